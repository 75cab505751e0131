/*
 * Base for the delivery process: prepare reads the relation and invoice IDs from the process
 * parameters into fields, and subclasses read them through the getters.
 */
package org.talvedor.process;

import org.compiere.process.SvrProcess;

public abstract class Process_EntregaFacturaRelacionOCxFCAbstract extends SvrProcess {
	private static final String VALUE_FOR_PROCESS = "GLPA_FacturaOriginalRelacionOCxFC";
	private static final String NAME_FOR_PROCESS = "Entrega F Original";
	/**
	 * Static identity of the process, returned by the three static getters below.
	 */
	private static final int ID_FOR_PROCESS = 170000023;
	/**
	 * Parameter names looked up in prepare; they must match the process parameter column names.
	 */
	public static final String GLPA_RELACIONOCXFC_ID = "GLPA_RelacionOCxFC_ID";
	public static final String C_INVOICE_ID = "C_Invoice_ID";
	
	private int relacionOCxFCId;
	private int invoiceId;
	
	@Override
	protected void prepare() {
		this.relacionOCxFCId = getParameterAsInt(GLPA_RELACIONOCXFC_ID);
		this.invoiceId = getParameterAsInt(C_INVOICE_ID);
	}

	protected int getRelacionOCxFCId() {
		return relacionOCxFCId;
	}

	/**
	 * Setters let a subclass replace the parameter values after prepare.
	 */
	protected void setRelacionOCxFCId(int relacionOCxFCId) {
		this.relacionOCxFCId = relacionOCxFCId;
	}

	
	protected int getInvoiceId() {
		return invoiceId;
	}

	protected void setInvoiceId(int invoiceId) {
		this.invoiceId = invoiceId;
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
