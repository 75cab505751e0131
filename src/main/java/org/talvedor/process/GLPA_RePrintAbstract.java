/*
 * Base class for the reprint process. prepare copies the GLPA_RePrintType and GLPA_NewDocFormat
 * parameters into fields, and subclasses read or replace them through the protected accessors. The
 * static getters return the value, name and ID fixed for this process.
 */
package org.talvedor.process;

import org.compiere.process.SvrProcess;

public abstract class
	GLPA_RePrintAbstract extends SvrProcess {

	/** Process value 				*/
	private static final String VALUE_FOR_PROCESS = "GLPA_RePrint"; 
	/** Process name 				*/
	private static final String NAME_FOR_PROCESS = "RePrint";
	/** Process id in ad     		*/
	private static final int ID_FOR_PROCESS = 90000003;
	
	/*Parameters*/
	public static final String GLPA_REPRINTTYPE = "GLPA_RePrintType";
public static final String GLPA_NEWDOCFORMAT = "GLPA_NewDocFormat";
	
	/* Parametros */
	private String rePrintType;
private String newDocFormat;

	
	@Override
	protected void prepare() 
	{
	
		// Both values are read as strings; a parameter that is not supplied leaves its field null.
		rePrintType = getParameterAsString(GLPA_REPRINTTYPE);
newDocFormat = getParameterAsString(GLPA_NEWDOCFORMAT);
	}
	
	/**
	 * Get RePrintType 
	 */
	protected String getRePrintType () {
		return rePrintType;
	}

	/**
	 * Set RePrintType
	 */
	protected void setRePrintType(String rePrintType) {
		this.rePrintType = rePrintType;
	}
	

	/**
	 * Get NewDocFormat 
	 */
	protected String getNewDocFormat () {
		return newDocFormat;
	}

	/**
	 * Set NewDocFormat
	 */
	protected void setNewDocFormat(String newDocFormat) {
		this.newDocFormat = newDocFormat;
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
