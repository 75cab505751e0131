package org.talvedor.process;

import org.compiere.process.SvrProcess;

/**
 * Base for the warehouse record-access process; it carries only the process identifiers.
 */
public abstract class	GLPA_Record_Access_WarehouseAbstract extends SvrProcess {

	/** Process value 				*/
	private static final String VALUE_FOR_PROCESS = "10000000"; 
	/** Process name 				*/
	private static final String NAME_FOR_PROCESS = "GLPA_SB_Record_Access_Warehouse";
	/** Process id in ad     		*/
	private static final int ID_FOR_PROCESS = 90000011;
	

	
	/**
	 * No parameters to read; the subclass works only from the selected rows.
	 */
	@Override
	protected void prepare() 
	{
	
	}
	

	/** Get Process ID			*/
	public static final int getProcessId() {
		return ID_FOR_PROCESS;
	}
	
	/** Get Process Value		*/
	public static final String getProcessValue() {
		return VALUE_FOR_PROCESS;
	}
	
	/** Get Process Name		*/
	public static final String getProcessName() {
		return NAME_FOR_PROCESS;
	}
	
}
