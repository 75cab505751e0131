package org.talvedor.process;

import org.compiere.process.SvrProcess;

/**
 * Base for Glpa_ProcessRequest. It reads the request ID and the target DocStatus once in prepare.
 */
public abstract class GLPA_ProcessRequestAbstract extends SvrProcess
{
	/** Value name of the process                   */
	private static final String	VALUE_FOR_PROCESS	= "Glpa_ProcessRequest";
	/** Name of the process                         */
	private static final String	NAME_FOR_PROCESS	= "Glpa_ProcessRequest";
	/** Value ID of the process                     */
	private static final int		ID_FOR_PROCESS	= 170000043;

	/** Parameter name for R_Request_ID             */
	public static final String	R_REQUEST_ID	= "R_Request_ID";
	/** Parameter name for DocStatus                */
	public static final String	DOCSTATUS	= "DocStatus";

	/* Process Info Parameters */
	/** R_Request_ID                */
	private int	requestId	= 0;
	/** DocStatus                   */
	private String	docStatus	= null;

	/**
	 *  Prepare - e.g., get Parameters.
	 */
	@Override
	protected void prepare()
	{
		requestId	= getParameterAsInt(R_REQUEST_ID);
		// DocStatus is written to R_Request exactly as given, with no document workflow check in
		// between.
		docStatus	= getParameterAsString(DOCSTATUS);
	}

	/**
	 * Get R_Request_ID
	 * @return R_Request_ID
	 */
	protected int getRequestId ()
	{
		return requestId;
	}	//	getRequestId

	/**
	 * Set R_Request_ID
	 * @param requestId R_Request_ID
	 */
	protected void setRequestId (int requestId)
	{
		// Setters let a subclass replace parameter values before doIt reads them.
		this.requestId = requestId;
	}	//	setRequestId

	/**
	 * Get DocStatus
	 * @return DocStatus
	 */
	protected String getDocStatus ()
	{
		return docStatus;
	}	//	getDocStatus

	/**
	 * Set DocStatus
	 * @param docStatus DocStatus
	 */
	protected void setDocStatus (String docStatus)
	{
		this.docStatus = docStatus;
	}	//	setDocStatus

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
