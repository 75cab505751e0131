package org.talvedor.process;

import org.compiere.process.SvrProcess;

/**
 * Base for the requisition distribution browser process. It reads the order header parameters
 * once in prepare; the selected MRP records come from the browser selection.
 */
public abstract class GLPA_Requisition_DistributionAbstract extends SvrProcess
{
	/** Value name of the process                   */
	private static final String	VALUE_FOR_PROCESS	= "GLPA_Requisition_Distribution";
	/** Name of the process                         */
	private static final String	NAME_FOR_PROCESS	= "GLPA_Requisition_Distribution";
	/** Value ID of the process                     */
	private static final int		ID_FOR_PROCESS	= 180000002;

	/** Parameter name for AD_OrgTrx_ID             */
	public static final String	AD_ORGTRX_ID	= "AD_OrgTrx_ID";
	/** Parameter name for C_BPartner_ID            */
	public static final String	C_BPARTNER_ID	= "C_BPartner_ID";
	/** Parameter name for C_DocType_ID             */
	public static final String	C_DOCTYPE_ID	= "C_DocType_ID";
	/** Parameter name for M_Warehouse_ID           */
	public static final String	M_WAREHOUSE_ID	= "M_Warehouse_ID";
	/** Parameter name for ReferenceNo              */
	public static final String	REFERENCENO	= "ReferenceNo";
	/** Parameter name for M_Locator_ID             */
	public static final String	M_LOCATOR_ID	= "M_Locator_ID";
	/** Parameter name for M_LocatorTo_ID           */
	public static final String	M_LOCATORTO_ID	= "M_LocatorTo_ID";

	/* Process Info Parameters */
	private int	orgTrxId	= 0;
	private int	bPartnerId	= 0;
	private int	docTypeId	= 0;
	private int	warehouseId	= 0;
	private String	referenceNo	= null;
	private int	locatorId	= 0;
	private int	locatorToId	= 0;

	/**
	 *  Prepare - e.g., get Parameters.
	 */
	@Override
	protected void prepare()
	{
		orgTrxId	= getParameterAsInt(AD_ORGTRX_ID);
		bPartnerId	= getParameterAsInt(C_BPARTNER_ID);
		docTypeId	= getParameterAsInt(C_DOCTYPE_ID);
		warehouseId	= getParameterAsInt(M_WAREHOUSE_ID);
		referenceNo	= getParameterAsString(REFERENCENO);
		locatorId	= getParameterAsInt(M_LOCATOR_ID);
		locatorToId	= getParameterAsInt(M_LOCATORTO_ID);
	}

	/** Get AD_OrgTrx_ID            */
	protected int getOrgTrxId ()
	{
		return orgTrxId;
	}	//	getOrgTrxId

	/** Get C_BPartner_ID           */
	protected int getBPartnerId ()
	{
		return bPartnerId;
	}	//	getBPartnerId

	/** Get C_DocType_ID            */
	protected int getDocTypeId ()
	{
		return docTypeId;
	}	//	getDocTypeId

	/** Get M_Warehouse_ID          */
	protected int getWarehouseId ()
	{
		return warehouseId;
	}	//	getWarehouseId

	/** Get ReferenceNo             */
	protected String getReferenceNo ()
	{
		return referenceNo;
	}	//	getReferenceNo

	/** Get M_Locator_ID            */
	protected int getLocatorId ()
	{
		return locatorId;
	}	//	getLocatorId

	/** Get M_LocatorTo_ID          */
	protected int getLocatorToId ()
	{
		return locatorToId;
	}	//	getLocatorToId

	/**
	 * Get Process ID
	 * @return  ID of the process
	 */
	public static final int getProcessId()
	{
		return ID_FOR_PROCESS;
	}   //  getProcessId

	/**
	 * Get Process Value
	 * @return  Value name of the process
	 */
	public static final String getProcessValue()
	{
		return VALUE_FOR_PROCESS;
	}   //  getProcessValue

	/**
	 * Get Process Name
	 * @return  Name of the process
	 */
	public static final String getProcessName ()
	{
		return NAME_FOR_PROCESS;
	}   //  getProcessName
}
