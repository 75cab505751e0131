package org.talvedor.process;

import java.sql.Timestamp;

import org.compiere.process.SvrProcess;

/**
 * Base for the GLPA_PostedOnN process. It reads the table, document type and accounting date range
 * once in prepare, so a subclass only has to implement doIt.
 */
public abstract class GLPA_PostedOnNAbstract extends SvrProcess
{
	/** Value name of the process                   */
	private static final String	VALUE_FOR_PROCESS	= "GLPA_PostedOnN";
	/** Name of the process                         */
	private static final String	NAME_FOR_PROCESS	= "Contabilizado N";
	/** Value ID of the process                     */
	private static final int		ID_FOR_PROCESS	= 100000098;

	/** Parameter name for Table ID                 */
	public static final String	AD_TABLE_ID	= "AD_Table_ID";
	/** Parameter name for Doc Type                 */
	public static final String	C_DOCTYPE_ID	= "C_DocType_ID";
	/** Parameter name for Date                     */
	public static final String	DATEACCT	= "DateAcct";

	/* Process Info Parameters */
	/** Table ID                    */
	private int	table	= 0;
	/** Doc Type ID                 */
	private int	docTypeId	= 0;
	/** Date Acct                   */
	private Timestamp	dateAcct	= null;
	/** Date Acct To                */
	private Timestamp	dateAcctTo	= null;

	/**
	 *  Prepare - e.g., get Parameters.
	 */
	@Override
	protected void prepare()
	{
		// Both ID parameters are read once here. Subclasses should use the getters, and can
		// override values through the setters before doIt uses them.
		table	= getParameterAsInt(AD_TABLE_ID);
		docTypeId	= getParameterAsInt(C_DOCTYPE_ID);
		dateAcct	= getParameterAsTimestamp(DATEACCT);
		// DateAcct is a range parameter. The same name yields the lower bound above and, through
		// the To accessor, the upper bound. Either bound can be left blank.
		dateAcctTo	= getParameterToAsTimestamp(DATEACCT);
	}

	/**
	 * Get Table ID
	 * @return table ID
	 */
	protected int getTable ()
	{
		return table;
	}	//	getTable

	/**
	 * Set Table ID
	 * @param table_ID table ID
	 */
	protected void setTable (int table_ID)
	{
		this.table = table_ID;
	}	//	setTable

	/**
	 * Get Doc Type ID
	 * @return Doc Type ID
	 */
	protected int getDocTypeId ()
	{
		return docTypeId;
	}	//	getDocTypeId

	/**
	 * Set Doc Type ID
	 * @param docTypeId Doc Type ID
	 */
	protected void setDocTypeId (int docTypeId)
	{
		this.docTypeId = docTypeId;
	}	//	setDocTypeId

	/**
	 * Get From Date
	 * @return date
	 */
	protected Timestamp getDateAcct ()
	{
		return dateAcct;
	}	//	getDateAcct

	/**
	 * Set From Date
	 * @param ts date
	 */
	protected void setDateAcct (Timestamp ts)
	{
		this.dateAcct = ts;
	}	//	setDateAcct

	/**
	 * Get To Date
	 * @return date
	 */
	protected Timestamp getDateAcctTo ()
	{
		return dateAcctTo;
	}	//	getDateAcctTo

	/**
	 * Set To Date
	 * @param ts date
	 */
	protected void setDateAcctTo (Timestamp ts)
	{
		this.dateAcctTo = ts;
	}	//	setDateAcctTo

	/**
	 * Get Process ID
	 * @return  ID of the process
	 */
	public static final int getProcessId()
	{
		// These identity values are static, so they can be read without a process instance.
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
