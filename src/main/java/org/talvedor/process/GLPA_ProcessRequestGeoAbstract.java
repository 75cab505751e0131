package org.talvedor.process;

import org.compiere.process.SvrProcess;

/**
 * Base for GLPA_ProcessRequestGeo. Its only parameter is glpa_request_ID, read once in prepare.
 */
public abstract class GLPA_ProcessRequestGeoAbstract extends SvrProcess
{
	/** Value name of the process                   */
	private static final String	VALUE_FOR_PROCESS	= "GLPA_ProcessRequestGeo";
	/** Name of the process                         */
	private static final String	NAME_FOR_PROCESS	= "GLPA_ProcessRequestGeo";
	/** Value ID of the process                     */
	private static final int		ID_FOR_PROCESS	= 180000001;

	/** Parameter name for glpa_request_ID           */
	public static final String	GLPA_REQUEST_ID	= "glpa_request_ID";

	/* Process Info Parameters */
	/** glpa_request_ID                */
	private int	requestId	= 0;

	/**
	 *  Prepare - e.g., get Parameters.
	 */
	@Override
	protected void prepare()
	{
		// If this parameter is not supplied, the field keeps its initial value of 0.
		requestId	= getParameterAsInt(GLPA_REQUEST_ID);
	}

	/**
	 * Get glpa_request ID
	 * @return requestId
	 */
	protected int getrequestId ()
	{
		return requestId;
	}	//	getrequestId

	/**
	 * Set glpa_request ID
	 * @param requestId glpa_request ID
	 */
	protected void setrequestId (int requestId)
	{
		// Setters let a subclass replace the ID before doIt reads it.
		this.requestId = requestId;
	}	//	setrequestId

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
