/*
 * Records delivery of an original invoice against one line of a relation. The invoice parameter
 * supplies a document number, which is matched against the relation's lines by trimmed
 * InvoiceDocumentNo. The line must already be flagged IsPrimary and have status AP. It then gets a
 * delivery timestamp, and the matching C_Invoice row is flagged IsPrimary, both in the process
 * transaction.
 */
package org.talvedor.process;

import java.sql.Timestamp;
import java.util.Date;

import org.compiere.model.MInvoice;
import org.compiere.util.DB;
import org.talvedor.model.X_GLPA_RelacionOCLine;

public class Process_EntregaFacturaRelacionOCxFC extends Process_EntregaFacturaRelacionOCxFCAbstract {

	private static final  String MSG_NOT_Original = "La factura original no ha sido marcada como original";
	private static final  String MSG_NOT_Complete = "La linea de la relacion no esta completada";

	@Override
	protected void prepare() {
		super.prepare();

	}

	@Override
	protected String doIt() throws Exception {
		// The invoice is read only for its DocumentNo, which is compared untrimmed against the
		// trimmed column.
		MInvoice invoice = new MInvoice(getCtx(), getInvoiceId(), get_TrxName());
		String documentNo = invoice.getDocumentNo();

		String sql = "SELECT GLPA_RelacionOCLine_ID FROM GLPA_RelacionOCLine WHERE GLPA_RelacionOCxFC_ID = ? AND TRIM(InvoiceDocumentNo) = ?";
		// If several lines match, the first row's ID is used.
		int idRelacionOCLine = DB.getSQLValueEx(get_TrxName(), sql, getRelacionOCxFCId(), documentNo);

		X_GLPA_RelacionOCLine relacionLine = new X_GLPA_RelacionOCLine(getCtx(), idRelacionOCLine, get_TrxName());

		if (!relacionLine.get_ValueAsBoolean("IsPrimary")) {
			return MSG_NOT_Original;
		}

		if (!"AP".equals(relacionLine.getDocStatus())) {
			return MSG_NOT_Complete;
		}

		return CompleteDeliveryInvoice(relacionLine);
	}

	private String CompleteDeliveryInvoice(X_GLPA_RelacionOCLine relacionLine) {
		relacionLine.set_ValueOfColumn("IsPrimary", "Y");

		// This Date feeds only the result message; the saved column takes its own clock reading.
		Date date = new Date(); 
		relacionLine.set_ValueOfColumn("GLPA_DateDeliveryInvoice", new Timestamp(System.currentTimeMillis()));
		// The line is saved before C_Invoice is updated. Both share the transaction, so a failed
		// update undoes the line as well.
		relacionLine.saveEx();

		// Actualizar C_Invoice usando los datos de relacionLine
		updateCInvoicePrimary(relacionLine);

		return "Entrega registrada exitosamente, Fecha de entrega: " + date;
	}
	/**
	 * The invoice must match the line's partner, trimmed document number and DateInvoiced. When no
	 * ID above 0 is found, nothing is updated.
	 */
	private void updateCInvoicePrimary(X_GLPA_RelacionOCLine relacionLine) {
		int bpartnerId = relacionLine.getC_BPartner_ID();
		String documentNo = relacionLine.getInvoiceDocumentNo().trim();
		Timestamp dateInvoiced = relacionLine.getDateInvoiced();

		// Buscar la factura en C_Invoice
		String sqlFindInvoice = "SELECT C_Invoice_ID FROM C_Invoice WHERE C_BPartner_ID = ? AND DocumentNo = ? AND DateInvoiced = ? ";
		// DateInvoiced must equal the line's value exactly, time part included.
		int invoiceId = DB.getSQLValueEx(get_TrxName(), sqlFindInvoice, bpartnerId, documentNo, dateInvoiced);

		System.out.println("Buscando factura con BPartner_ID: " + bpartnerId + ", DocumentNo: " + documentNo + ", DateInvoiced: " + dateInvoiced);

		if (invoiceId > 0) {
			System.out.println("Factura encontrada con ID: " + invoiceId);

			// Actualizar la columna isPrimary a 'Y'
			String sqlUpdateInvoice = "UPDATE C_Invoice SET IsPrimary = 'Y' WHERE C_Invoice_ID = ?";
			// Updates the row by SQL without loading the invoice object; executeUpdateEx throws on
			// a database error.
			DB.executeUpdateEx(sqlUpdateInvoice, new Object[]{invoiceId}, get_TrxName());
		} else {
			System.out.println("No se encontr\u00c3\u00b3 la factura");
		}
	}

}
