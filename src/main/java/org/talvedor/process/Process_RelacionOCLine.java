/*
 * Applies a reviewer's decision to one relation line, choosing the step from the line's current
 * DocStatus. AP, NA and IN lines are refused with a message, WA goes through the first approval,
 * WC goes through the second, and any other status is left unchanged. Both approvals write the
 * DocStatus, Date1 and reason parameters plus the current user onto the line and save it. When the
 * new status is AP and the line is primary, the line is linked to a parent line found by
 * ParentLine.
 */
package org.talvedor.process;

import java.text.SimpleDateFormat;

import org.compiere.model.MUser;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.talvedor.model.X_GLPA_RelacionOCLine;
import org.talvedor.model.X_GLPA_RelacionOCxFC;

public class Process_RelacionOCLine extends Process_RelacionOCLineAbstract {
	/**
	 * Each message follows the "Linea n" label, and the callers append the line ID.
	 */
	private static final String MSG_APPROVED = ", ya fue Aprobada y no puede modificarse - ";
	private static final String MSG_NOT_APPROVED = ", ya fue Rechazada y no puede modificarse - ";
	private static final String MSG_PROCESSED = ", actualizada correctamente - ";
	private static final String MSG_NOTPROCESSED = "Ningun cambio realizado - ";
	private static final String MSG_INVALID = ", esta en espera de revision - ";
	@Override
	protected void prepare() {
		super.prepare();
	}

	@Override
	protected String doIt() throws Exception {
		String result = "";
		// The user running the process, read from the context.
		int idUser = Env.getContextAsInt(getCtx(), "#AD_User_ID");
		X_GLPA_RelacionOCLine line = new X_GLPA_RelacionOCLine(getCtx(), getRelacionOCLineId(), get_TrxName());

		String lineLabel = "Linea " + line.getLine();
		String status = line.getDocStatus();
		if ("AP".equals(status)) {
			return lineLabel + MSG_APPROVED + line.get_ID();
		}
		if ("NA".equals(status)) {
			return lineLabel + MSG_NOT_APPROVED + line.get_ID();
		}
		if ("WA".equals(status)) {
			result = FirstApproval(line, idUser); 
		}else
		if ("IN".equals(status)) {
			return lineLabel + MSG_INVALID + line.get_ID();
		}else 
		if ("WC".equals(status)) {
			result = SecondApproval(line, idUser);
		}

		else {
			// Unlike the other refusals, this message has no line label.
			return MSG_NOTPROCESSED + line.get_ID();
		}
		return result;
	}
	/**
	 * Used for WA lines. The reason is upper-cased but cleared when the decision is AP, and this
	 * is the only step that sets Processed.
	 */
	private String FirstApproval(X_GLPA_RelacionOCLine line, int idUser) {
		String finalReason = "";
		line.setDocStatus(getDocStatus());
		String lineLabel = "Linea " + line.getLine();
		line.setDate1(getDate1());

		if (getReasonForReturn() != null) {
			finalReason = getReasonForReturn().toUpperCase();
		}
		if("AP".equals(getDocStatus())) {
			if (line.isPrimary()) { line.set_CustomColumn("RelacionOCLineParent_ID", ParentLine(line)); }	
			finalReason = "";
		}

		line.setIsReValidate(true);
		line.setAD_User_ID(idUser);
		line.set_CustomColumn("Processed", "Y");
		line.setGLPA_Reason(finalReason);
		line.saveEx();
		return lineLabel + MSG_PROCESSED;
	}
	/**
	 * The new reason is appended on its own line, for example
	 * "OLD\nNEW REASON | dd/MM/yyyy | (user value)".
	 */
	private String SecondApproval(X_GLPA_RelacionOCLine line, int idUser) {
		// Reads the stored reason before anything is changed. The date in the appended entry is
		// the line's current Date1, which must not be null and is read before setDate1 below
		// overwrites it.
		String finalReason = line.getGLPA_Reason();
		String lineLabel = "Linea " + line.getLine();
		MUser user = new MUser(getCtx(), idUser, get_TrxName());
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		String previousDate = formatter.format(line.getDate1());
		if (getReasonForReturn() != null) {
			// Removing line breaks keeps each reason entry on its own line of the history.
			String newReason = getReasonForReturn().toUpperCase().replace("\n", "");
			finalReason = line.getGLPA_Reason() + "\n" + newReason + " | " + previousDate + " | (" + user.getValue() + ")";
		}
		// The reason is not cleared on approval here, so the history is kept.
		if("AP".equals(getDocStatus())) {
			if (line.isPrimary()) { line.set_CustomColumn("RelacionOCLineParent_ID", ParentLine(line)); }			
		}
		line.setDate1(getDate1());
		line.setDocStatus(getDocStatus());
		line.setIsReValidate(true);
		line.setAD_User_ID(idUser);
		line.setGLPA_Reason(finalReason);
		line.saveEx();
		return lineLabel + MSG_PROCESSED;
	}

	/**
	 * The parent is the non-primary AP line with the same partner, order and trimmed invoice
	 * number, or 0 when there is none. The line's InvoiceDocumentNo must not be null.
	 */
	private int ParentLine(X_GLPA_RelacionOCLine line) {
		X_GLPA_RelacionOCxFC fc = new X_GLPA_RelacionOCxFC(getCtx(), line.getGLPA_RelacionOCxFC_ID(), get_TrxName());
		// Relations of type PG never get a parent.
		if("PG".equals(fc.getTrxType())) { return 0;}
		String sql = ("SELECT GLPA_RelacionOCLine_ID FROM GLPA_RelacionOCLine  WHERE C_BPartner_ID = "+line.getC_BPartner_ID()+" AND C_Order_ID = "+line.getC_Order_ID()+" AND IsPrimary = 'N' AND DocStatus='AP'  AND TRIM(InvoiceDocumentNo)=?");
		int parent = DB.getSQLValueEx(get_TrxName(), sql, line.getInvoiceDocumentNo().trim());
		// A negative result from no matching row becomes 0.
		return Math.max(parent, 0);
	}
}
