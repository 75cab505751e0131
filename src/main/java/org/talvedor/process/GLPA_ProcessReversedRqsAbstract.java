/*
 * Base class for the requisition reversal process. prepare reads the M_Requisition_ID and
 * GLPA_Reason parameters into fields, and the subclass reads them back through protected getters.
 * The static getters return the value, name and numeric ID fixed for this process.
 */
package org.talvedor.process;

import org.compiere.process.SvrProcess;

public abstract class GLPA_ProcessReversedRqsAbstract extends SvrProcess 
{
	private static final String VALUE_FOR_PROCESS = "glpa_reversedrqs";
	private static final String NAME_FOR_PROCESS = "glpa_reversedrqs";
	private static final int ID_FOR_PROCESS = 170000034;
    public static final String M_REQUISITION_ID = "M_Requisition_ID";
    public static final String GLPA_REASON = "GLPA_Reason";
	
    private int requisitionId;
    private String reason;
	
	@Override
	protected void prepare() {
        // A missing ID parameter leaves requisitionId at zero, which doIt rejects.
        requisitionId = getParameterAsInt(M_REQUISITION_ID);
        // The reason may be null when the parameter is not supplied.
        reason = getParameterAsString(GLPA_REASON);
	}
	
    protected int getRequisitionId()
    {
        return requisitionId;
    }
	
    protected void setRequisitionId(int requisitionId)
    {
        this.requisitionId = requisitionId;
    }
	
    protected String getReason()
    {
        return reason;
    }
	
    protected void setReason(String reason)
    {
        this.reason = reason;
    }
	
	public static final int getProcessId() {
		return ID_FOR_PROCESS;
	}
	
	public static final String getProcessValue() {
		return VALUE_FOR_PROCESS;
	}
	
	public static final String getProcessName() {
		return NAME_FOR_PROCESS;
	}
}
