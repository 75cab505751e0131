/*
 * Moves a relation header to the status given as the DocStatus parameter, but only once it is
 * flagged IsDelivered. VO voids the header and sets every line to VO. CO completes it only when no
 * line is still WA, and otherwise returns the list of waiting lines. IP reopens it unless it was
 * RT, and RT is allowed only from CO and stamps the reception date. Any other combination returns
 * an empty message without saving.
 */
package org.talvedor.process;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.compiere.util.DB;
import org.talvedor.model.X_GLPA_RelacionOCxFC;
import org.talvedor.util.UtilCstm;

public class Process_RelacionOCxFC extends Process_RelacionOCxFCAbstract {
	
	private static final String MSG_NOT_DELIVERED_YET = "La relacion no ha sido entregada";
	private static final String MSG_WAITING_APPROVAL = "Existen Ordenes/Facturas por aprobacion";

	/**
	 * Instance state: valid is reset on each IsLinesAP call, and the msg field is hidden by local
	 * variables of the same name.
	 */
	String lineSeparator = System.lineSeparator();
	boolean valid = true;
	String msg = null;

	@Override
	protected void prepare() {
		super.prepare();
	}

	@Override
	protected String doIt() throws Exception {
		X_GLPA_RelacionOCxFC fc = new X_GLPA_RelacionOCxFC(getCtx(), getRelacionOCxFCId(), get_TrxName());

		// Verificar si la relacion ha sido entregada
		if (!fc.get_ValueAsBoolean("IsDelivered")) {
			return MSG_NOT_DELIVERED_YET;
		}

		return CompleteRelacion(fc);
	}
	/**
	 * True when the relation has no line in WA.
	 */
	private boolean IsLinesAP(X_GLPA_RelacionOCxFC fc) {
		valid = true;
		String sql = ("SELECT COUNT(*) FROM GLPA_RelacionOCLine ocl WHERE GLPA_RelacionOCxFC_ID=" + getRelacionOCxFCId() + " AND ocl.DocStatus='WA'");
		int count = DB.getSQLValue(get_TrxName(), sql);
		if (count > 0) {
			valid = false;
		}
		return valid;
	}
	/**
	 * Lists each WA line with its order and invoice numbers, with the header placed before the
	 * first row, e.g. "\nExisten Ordenes/Facturas por aprobacion\n - Numero de Linea: 10 PO1
	 * INV2".
	 */
	private String LinesNotAP(X_GLPA_RelacionOCxFC fc) {
		String msg = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = ("SELECT ocl.Line, o.DocumentNo, ocl.InvoiceDocumentNo FROM GLPA_RelacionOCLine ocl"
				+ " INNER JOIN C_Order o ON o.C_Order_ID = ocl.C_Order_ID"
				+ " WHERE GLPA_RelacionOCxFC_ID=" + getRelacionOCxFCId() + " AND ocl.DocStatus='WA'");
		try {
			pstmt = DB.prepareStatement (sql, get_TrxName());
			rs = pstmt.executeQuery ();
			while (rs.next ())
			{
				String line;
				String doc="";
				String invoice="";
				doc = rs.getString(2);
				invoice = rs.getString(3);
				if(UtilCstm.isEmpty(msg, true)) {
					msg+=lineSeparator;
					msg+=MSG_WAITING_APPROVAL;
				}

				msg += lineSeparator;
				if(doc == null) {
					doc = "";
				}
				if(invoice == null) {
					invoice = "";
				}
				line = " - "+"Numero de Linea: "+rs.getString(1)+" "+doc+" "+invoice;
				msg += line;
			}
		}
		catch (SQLException ex)
		{
			// On an SQL error, the lines gathered so far are returned.
			System.out.println (ex);
		} finally {
			DB.close (rs, pstmt);
			rs = null; pstmt = null;
		}
		return msg;
	}

	private String CompleteRelacion(X_GLPA_RelacionOCxFC fc) {
		// The old status is kept because the IP and RT checks depend on it after setDocStatus.
		String lastDocStatus = fc.getDocStatus();
		String msg = "";
		fc.setDocStatus(getDocStatus());

		if("VO".equals(getDocStatus())) {
			fc.set_CustomColumn("Processed", "Y");
			// Lines are voided by SQL before the header is saved, in the same transaction.
			DB.executeUpdate ("UPDATE GLPA_RelacionOCLine SET DocStatus='VO' WHERE GLPA_RelacionOCxFC_ID=" + getRelacionOCxFCId(), get_TrxName());
			fc.saveEx();
			msg = "Relacion y lineas anuladas";
			return msg;
		}
		if("CO".equals(getDocStatus())) {
			if (!IsLinesAP(fc)){
				return LinesNotAP(fc);
			}
			fc.set_CustomColumn("Processed", "Y");
			fc.saveEx();
			msg = "Relacion y lineas completadas";
			return msg;
		}
		if("IP".equals(getDocStatus()) && !"RT".equals(lastDocStatus)) {
			fc.set_CustomColumn("Processed", "N");
			fc.saveEx();
			msg = "Relacion prcocesada";
			return msg;
		}
		if("RT".equals(getDocStatus()) && "CO".equals(lastDocStatus)) {
			fc.setReceptionDate(new Timestamp(System.currentTimeMillis()));
			fc.saveEx();
			msg = "Relacion reactivada";
			return msg;
		}
		// No branch matched, so the status set above is not saved.
		return "";
	}
}
