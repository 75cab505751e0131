package org.talvedor.process;

import org.compiere.process.SvrProcess;

/**
 * Base for GLPA_ProcessProspect. Its only parameter is the prospect record ID, read once in
 * prepare.
 */
public abstract class GLPA_ProcessProspectAbstract extends SvrProcess
{
	/** Value name of the process                   */
	private static final String	VALUE_FOR_PROCESS	= "GLPA_ProcessProspect";
	/** Name of the process                         */
	private static final String	NAME_FOR_PROCESS	= "GLPA_ProcessProspect";
	/** Value ID of the process                     */
	private static final int		ID_FOR_PROCESS	= 180000000;

	/** Parameter name for c_bpartner_prospect_ID   */
	public static final String	C_BPARTNER_PROSPECT_ID	= "c_bpartner_prospect_ID";

	/* Process Info Parameters */
	/** c_bpartner_prospect_ID      */
	private int	bpartnerprospect	= 0;

	/**
	 *  Prepare - e.g., get Parameters.
	 */
	@Override
	protected void prepare()
	{
		// If this parameter is not supplied, the field stays at 0, and doIt then reports the
		// prospect as not found.
		bpartnerprospect	= getParameterAsInt(C_BPARTNER_PROSPECT_ID);
	}

	/**
	 * Get c_bpartner_prospect ID
	 * @return c_bpartner_prospect ID
	 */
	protected int getbpartnerprospect ()
	{
		return bpartnerprospect;
	}	//	getbpartnerprospect

	/**
	 * Set c_bpartner_prospect ID
	 * @param bpartnerprospect c_bpartner_prospect ID
	 */
	protected void setbpartnerprospect (int bpartnerprospect)
	{
		this.bpartnerprospect = bpartnerprospect;
	}	//	setbpartnerprospect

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
