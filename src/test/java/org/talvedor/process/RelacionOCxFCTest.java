/*
 * Checks the purchase-order-versus-invoice relation documents and their lines. The tests build FC
 * relations and lines with the two helpers. They then drive the GLPA_RelacionOCxFC,
 * GLPA_RelacionOCLine, GLPA_RelacionOCLineValidate and GLPA_FacturaOriginalRelacionOCxFC runs and
 * check both the returned summary text and the stored columns. The runs cover completing and
 * voiding a relation, approving a line or sending it back with a reason history, and delivering an
 * original invoice. Some lines reuse invoice numbers with a trailing space to show that the space
 * does not stop matching.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.join;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** Purchase order versus invoice relations */
class RelacionOCxFCTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	/** A relation of type FC, delivered or not */
	static int relation(boolean delivered) throws Exception {
		// Saves a draft header; only IsDelivered varies, so callers pick whether completion can
		// get past the delivery check.
		return Host.save("GLPA_RelacionOCxFC", 0, "DateDoc=2026-10-05", "TrxType=FC", "DocStatus=DR",
			"IsDelivered=" + (delivered ? "Y" : "N")).get_ID();
	}

	static int line(int relation, int line, String status, String invoice, String primary) throws Exception {
		return Host.save("GLPA_RelacionOCLine", 0, "GLPA_RelacionOCxFC_ID=" + relation, "Line=" + line, "DocStatus=" + status,
			"C_BPartner_ID=901101", "C_Order_ID=901101", "InvoiceDocumentNo=" + invoice, "DateInvoiced=2026-10-01",
			"TotalAmt=" + (100 + line), "IsPrimary=" + primary, "Date1=2026-10-02", "AD_User_ID=1000000", "GLPA_Reason=PREVIA").get_ID();
	}

	@Test
	void relationStatusNeedsDeliveryAndNoWaitingLines() throws Exception {
		int pending = relation(false);
		// An undelivered relation is refused before its lines are looked at, and it has no lines
		// here at all.
		assertEquals("La relacion no ha sido entregada",
			Host.run("GLPA_RelacionOCxFC", "GLPA_RelacionOCxFC_ID=" + pending, "DocStatus=CO").summary());

		// The order row gives the waiting-line summary its DocumentNo OC-1101.
		sql("INSERT INTO C_Order (C_Order_ID, AD_Client_ID, AD_Org_ID, DocumentNo) VALUES (901101, 1000000, 1000001, 'OC-1101')");
		int relation = relation(true);
		line(relation, 10, "WA", "F-1101", "N");
		String waiting = Host.run("GLPA_RelacionOCxFC", "GLPA_RelacionOCxFC_ID=" + relation, "DocStatus=CO").summary();
		// A line still in WA blocks completion; the summary names its line number, order number
		// and invoice number, and the header stays unprocessed.
		assertTrue(waiting.contains(" - Numero de Linea: 10 OC-1101 F-1101"), waiting);
		assertEquals("N", text("SELECT Processed FROM GLPA_RelacionOCxFC WHERE GLPA_RelacionOCxFC_ID = ?", relation));

		// Voiding is accepted even with a waiting line and voids every line along with the header.
		assertEquals("Relacion y lineas anuladas",
			Host.run("GLPA_RelacionOCxFC", "GLPA_RelacionOCxFC_ID=" + relation, "DocStatus=VO").summary());
		assertEquals("VO|Y|VO", text("SELECT h.DocStatus || '|' || h.Processed || '|' || l.DocStatus FROM GLPA_RelacionOCxFC h"
			+ " JOIN GLPA_RelacionOCLine l ON l.GLPA_RelacionOCxFC_ID = h.GLPA_RelacionOCxFC_ID WHERE h.GLPA_RelacionOCxFC_ID = ?", relation));
	}

	@Test
	void linesAreApprovedTwiceAndSentBack() throws Exception {
		int relation = relation(true);
		int parent = line(relation, 10, "AP", "F-1102", "N");
		int first = line(relation, 20, "WA", "F-1102 ", "Y");
		String[] approve = {"Date1=2026-10-10", "DocStatus=AP", "GLPA_ReasonForReturn=visto"};

		assertTrue(Host.run("GLPA_RelacionOCLine", join(approve, "GLPA_RelacionOCLine_ID=" + first)).summary()
			.startsWith("Linea 20, actualizada correctamente"));
		assertEquals("AP|" + parent + "||Y|1000000", text("SELECT DocStatus || '|' || RelacionOCLineParent_ID || '|' ||"
			+ " COALESCE(GLPA_Reason, '') || '|' || IsReValidate || '|' || AD_User_ID FROM GLPA_RelacionOCLine WHERE GLPA_RelacionOCLine_ID = ?", first));
		// An approved line is locked, so the same approval run a second time is refused.
		assertTrue(Host.run("GLPA_RelacionOCLine", join(approve, "GLPA_RelacionOCLine_ID=" + first)).summary()
			.contains("ya fue Aprobada y no puede modificarse"));

		int second = line(relation, 30, "WC", "F-1103", "N");
		Host.run("GLPA_RelacionOCLine", "GLPA_RelacionOCLine_ID=" + second, "Date1=2026-10-11", "DocStatus=NA",
			"GLPA_ReasonForReturn=monto errado");
		// Sending back appends a newline, the return reason in upper case, the line's own Date1 as
		// dd/MM/yyyy and the user name in parentheses. The run's Date1 is not used here.
		assertEquals("NA|PREVIA\nMONTO ERRADO | 02/10/2026 | (admin)", text("SELECT DocStatus || '|' || GLPA_Reason"
			+ " FROM GLPA_RelacionOCLine WHERE GLPA_RelacionOCLine_ID = ?", second));

		Host.run("GLPA_RelacionOCLineValidate", "GLPA_RelacionOCLine_ID=" + second, "Date1=2026-10-12", "DocStatus=WC",
			"GLPA_ReasonForReturn=corregido");
		// Validating closes the previous entry by appending the run's date and user, drops the
		// newline before it, and starts a new upper-case entry with the run's date.
		assertEquals("WC|PREVIAMONTO ERRADO | 02/10/2026 | (admin) | 11/10/2026 | (admin)\nCORREGIDO | 12/10/2026 | (admin)",
			text("SELECT DocStatus || '|' || GLPA_Reason FROM GLPA_RelacionOCLine WHERE GLPA_RelacionOCLine_ID = ?", second));
		assertTrue(Host.run("GLPA_RelacionOCLineValidate", "GLPA_RelacionOCLine_ID=" + parent, "Date1=2026-10-12",
			"GLPA_ReasonForReturn=x").summary().startsWith("Linea 10"));
	}

	@Test
	void deliveryOfOriginalInvoiceMarksIt() throws Exception {
		int relation = relation(true);
		line(relation, 10, "AP", "F-1104", "Y");
		line(relation, 20, "AP", "F-1105", "N");
		line(relation, 30, "AP", "F-1106 ", "Y");
		// The invoices carry the plain document numbers, with no trailing space.
		sql("INSERT INTO C_Invoice (C_Invoice_ID, AD_Client_ID, AD_Org_ID, C_BPartner_ID, DocumentNo, DateInvoiced)"
			+ " VALUES (901104, 1000000, 1000001, 901101, 'F-1104', '2026-10-01'), (901105, 1000000, 1000001, 901101, 'F-1105', '2026-10-01'),"
			+ " (901106, 1000000, 1000001, 901101, 'F-1106', '2026-10-01')");

		// Delivering F-1104 marks that invoice as original and stamps GLPA_DateDeliveryInvoice on
		// its relation line.
		assertTrue(Host.run("GLPA_FacturaOriginalRelacionOCxFC", "GLPA_RelacionOCxFC_ID=" + relation, "C_Invoice_ID=901104")
			.summary().startsWith("Entrega registrada exitosamente, Fecha de entrega: "));
		assertEquals("Y", text("SELECT IsPrimary FROM C_Invoice WHERE C_Invoice_ID = 901104"));
		Host.run("GLPA_FacturaOriginalRelacionOCxFC", "GLPA_RelacionOCxFC_ID=" + relation, "C_Invoice_ID=901106");
		assertEquals("Y", text("SELECT IsPrimary FROM C_Invoice WHERE C_Invoice_ID = 901106"));
		assertEquals(1, intValue("SELECT count(*) FROM GLPA_RelacionOCLine WHERE InvoiceDocumentNo = 'F-1104'"
			+ " AND GLPA_DateDeliveryInvoice IS NOT NULL"));

		assertEquals("La factura original no ha sido marcada como original", Host.run("GLPA_FacturaOriginalRelacionOCxFC",
			"GLPA_RelacionOCxFC_ID=" + relation, "C_Invoice_ID=901105").summary());
		assertEquals("N", text("SELECT IsPrimary FROM C_Invoice WHERE C_Invoice_ID = 901105"));
	}
}
