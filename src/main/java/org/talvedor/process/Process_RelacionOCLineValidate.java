/*
 * Sends a rejected (NA) or invalid (IN) relation line back for review. Its status becomes WC, so
 * the approval process handles it next with its second step. AP and WA lines are refused, and
 * other statuses are left alone. The reason history is rebuilt from the old reason, date and
 * reviewer, followed by the new reason, new date and current user.
 */
package org.talvedor.process;

import java.text.SimpleDateFormat;

import org.compiere.model.MUser;
import org.compiere.util.Env;
import org.talvedor.model.X_GLPA_RelacionOCLine;

public class Process_RelacionOCLineValidate extends Process_RelacionOCLineValidateAbstract {

	private static final String MSG_APPROVED = ", ya fue Aprobada y no puede modificarse";
	private static final String MSG_NOT_APPROVED = ", ya fue Rechazada y no puede modificarse";
	private static final String MSG_PROCESSED = ", actualizada correctamente";
	private static final String MSG_NOTPROCESSED = "Ningun cambio realizado";
	private static final String MSG_WAITING_APPROVAL = ", se encuentra en espera de aprobacion";

	@Override
	protected void prepare() {
		super.prepare();
	}

	@Override
	protected String doIt() throws Exception {
		String result = "";
		int idUser = Env.getContextAsInt(getCtx(), "#AD_User_ID");
		X_GLPA_RelacionOCLine line = new X_GLPA_RelacionOCLine(getCtx(), getRelacionOCLineId(), get_TrxName());

		String lineLabel = "Linea " + line.getLine();
		String docStatus = line.getDocStatus();
		
		if ("AP".equals(docStatus)) {
			return lineLabel + MSG_APPROVED + line.get_ID();
		
		}else if ("WA".equals(docStatus)) {
			return lineLabel + MSG_WAITING_APPROVAL + line.get_ID();
			
		}else if ("IN".equals(docStatus) || "NA".equals(docStatus)) {
			result = Revalidate(line, idUser);
			
		}else{
			return MSG_NOTPROCESSED + line.get_ID();
		}
		return result;
	}
	private String Revalidate(X_GLPA_RelacionOCLine line, int idUser) {
		// The previous reviewer is read from the line before setAD_User_ID replaces it.
		MUser user = new MUser(getCtx(), line.getAD_User_ID(), get_TrxName());
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		// Both dates must be non-null; the old one is read before setDate1 overwrites it.
		String previousDate = formatter.format(line.getDate1());
		String newDate = formatter.format(getDate1());
		String lastReason = "";
		if(null != line.getGLPA_Reason()) {
			lastReason = line.getGLPA_Reason().replace("\n", "");
		}	
		
		// Example: stored reason "A\nB" becomes "AB | dd/MM/yyyy | (u1)", using the old date and
		// the previous reviewer's value.
		String finalReason = lastReason +  " | "+ previousDate + " | (" + user.getValue() + ")";
		
		String lineLabel = "Linea " + line.getLine();
		line.setDocStatus("WC");
		line.setAD_User_ID(idUser);
		line.setIsReValidate(true);
		line.setDate1(getDate1());

		MUser currentUser = new MUser(getCtx(), idUser, get_TrxName());
		
		// Requires the reason parameter; a null value ends the process with an exception.
		line.setGLPA_Reason(finalReason + "\n" + getReasonForReturn().toUpperCase().replace("\n","")  +  " | "+ newDate + " | (" + currentUser.getValue() + ")");
		line.saveEx();
		return lineLabel + MSG_PROCESSED + line.get_ID();
	}
}
