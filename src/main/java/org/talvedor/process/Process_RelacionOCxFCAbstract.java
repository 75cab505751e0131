/*
 * Base for a process that reads one record ID and one document status from its parameters in
 * prepare. Subclasses read them through the getters and may replace them through the setters. The
 * static methods expose the process ID, value and name.
 */
package org.talvedor.process;

import org.compiere.process.SvrProcess;

/**
 * Holds the parameters for applying a status to a relation header.
 */
public abstract class Process_RelacionOCxFCAbstract extends SvrProcess {

	private static final String VALUE_FOR_PROCESS = "GLPA_RelacionOCxFC";
	private static final String NAME_FOR_PROCESS = "Relacion OC vs FC";
	private static final int ID_FOR_PROCESS = 40000041;
	/**
	 * These constants must match the process parameter column names.
	 */
	public static final String GLPA_RELACIONOCXFC_ID = "GLPA_RelacionOCxFC_ID";
	public static final String DOCSTATUS = "DocStatus";

	private int relacionOCxFCId;
	private String docStatus;

	@Override
	protected void prepare() {
		// Both parameters are read by the names declared in the constants above, so the constants
		// and the parameter definitions must match.
		this.relacionOCxFCId = getParameterAsInt(GLPA_RELACIONOCXFC_ID);
		this.docStatus = getParameterAsString(DOCSTATUS);
	}

	protected int getRelacionOCxFCId() {
		return relacionOCxFCId;
	}

	/**
	 * Lets a subclass replace the ID read in prepare before it uses the value.
	 */
	protected void setRelacionOCxFCId(int relacionOCxFCId) {
		this.relacionOCxFCId = relacionOCxFCId;
	}

	protected String getDocStatus() {
		return docStatus;
	}

	protected void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	/**
	 * Returns the fixed process ID, so callers can refer to the process without an instance.
	 */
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
