/*
 * Base for the line approval process: prepare copies the line ID, Date1, DocStatus and reason
 * parameters into fields that the subclass reads through the getters.
 */
package org.talvedor.process;

import java.sql.Timestamp;

import org.compiere.process.SvrProcess;

public abstract class Process_RelacionOCLineAbstract extends SvrProcess {

	private static final String VALUE_FOR_PROCESS = "GLPA_RelacionOCLine";
	private static final String NAME_FOR_PROCESS = "Relacion OC vs FC Line";
	/**
	 * Process identity returned by the static getters; the validation base class carries the same
	 * value, name and ID.
	 */
	private static final int ID_FOR_PROCESS = 40000042;
	/**
	 * Parameter names looked up in prepare. DocStatus here is the status to set on the line, not
	 * the line's current one.
	 */
	public static final String GLPA_RELACIONOCLINE_ID = "GLPA_RelacionOCLine_ID";
	public static final String DATE1 = "Date1";
	public static final String DOCSTATUS = "DocStatus";
	public static final String GLPA_REASONFORRETURN = "GLPA_ReasonForReturn";

	private int relacionOCLineId;
	private Timestamp date1;
	private String docStatus;
	private String reasonForReturn;
	
	@Override
	protected void prepare() {
		this.relacionOCLineId = getParameterAsInt(GLPA_RELACIONOCLINE_ID);
		// Date1 becomes the line's new Date1 in both approval steps.
		this.date1 = getParameterAsTimestamp(DATE1);
		this.docStatus = getParameterAsString(DOCSTATUS);
		// May be null when the parameter is not given. Approval checks for null.
		this.reasonForReturn= getParameterAsString(GLPA_REASONFORRETURN);
	}

	protected int getRelacionOCLineId() {
		return relacionOCLineId;
	}

	protected void setRelacionOCLineId(int relacionOCLineId) {
		this.relacionOCLineId = relacionOCLineId;
	}

	protected Timestamp getDate1() {
		return date1;
	}

	/**
	 * Setters let a subclass replace a parameter value after prepare.
	 */
	protected void setDate1(Timestamp date1) {
		this.date1 = date1;
	}

	protected String getDocStatus() {
		return docStatus;
	}

	protected void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	protected String getReasonForReturn() {
		return reasonForReturn;
	}

	protected void setReasonForReturn(String reasonForReturn) {
		this.reasonForReturn = reasonForReturn;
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
