/*
 * Checks purchase order versus invoice relations: document numbers counted per type and month, and
 * a header GrandTotal that follows its lines. It also checks refusal of an invoice already in a
 * relation, locking of lines whose invoice has a delivery date, and a seven-day window for editing
 * a relation in status RT.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** Numbering, totals and checks of purchase order versus invoice relations */
class RelacionRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	/**
	 * Adds one line in status WA for partner 901201 with the given invoice number and total, and
	 * returns its id.
	 */
	static int line(int relation, String invoice, String amount) throws Exception {
		return Host.save("GLPA_RelacionOCLine", 0, "GLPA_RelacionOCxFC_ID=" + relation, "DocStatus=WA", "C_BPartner_ID=901201",
			"InvoiceDocumentNo=" + invoice, "DateInvoiced=2026-11-03", "TotalAmt=" + amount).get_ID();
	}

	@Test
	void relationsAreNumberedPerTypeAndMonth() throws Exception {
		String[] relation = {"DateDoc=2026-12-07", "TrxType=FC"};
		// FC-01-1226 is type FC, then a two-digit count within the month, then month 12 and year
		// 26 of DateDoc. The other tests date their relations in November, so they do not move
		// this count.
		assertEquals("FC-01-1226", Host.save("GLPA_RelacionOCxFC", 0, relation).get_ValueAsString("DocumentNo"));
		int second = Host.save("GLPA_RelacionOCxFC", 0, relation).get_ID();
		assertEquals("FC-02-1226|02", text("SELECT DocumentNo || '|' || SeqNo FROM GLPA_RelacionOCxFC WHERE GLPA_RelacionOCxFC_ID = ?", second));
	}

	@Test
	void linesKeepTheTotalAndAreNotRepeated() throws Exception {
		int relation = Host.save("GLPA_RelacionOCxFC", 0, "DateDoc=2026-11-05", "TrxType=FC").get_ID();
		line(relation, "F-1201", "100");
		int other = line(relation, "F-1202", "50");
		assertEquals(150, intValue("SELECT GrandTotal FROM GLPA_RelacionOCxFC WHERE GLPA_RelacionOCxFC_ID = ?", relation));

		// The leading space does not hide the repeat of F-1201, and the message quotes the number
		// as given.
		String repeated = assertThrows(Exception.class, () -> line(relation, " F-1201", "100")).getMessage();
		assertTrue(repeated.contains("La factura  F-1201 ya existe en una relacion. No puede asignarse multiples veces."), repeated);

		Host.delete("GLPA_RelacionOCLine", other);
		// Deleting the line of 50 brings the total from 150 back to 100.
		assertEquals(100, intValue("SELECT GrandTotal FROM GLPA_RelacionOCxFC WHERE GLPA_RelacionOCxFC_ID = ?", relation));

		int delivered = line(relation, "F-1203", "70");
		sql("UPDATE GLPA_RelacionOCLine SET GLPA_DateDeliveryInvoice = '2026-11-20' WHERE GLPA_RelacionOCLine_ID = ?", delivered);
		String locked = assertThrows(Exception.class, () -> Host.save("GLPA_RelacionOCLine", delivered, "IsPrimary=Y")).getMessage();
		// The date in the message is written day/month/year.
		assertTrue(locked.contains("No se puede modificar el campo 'Original' porque la factura ya tiene fecha de entrega: 20/11/2026"), locked);
	}

	@Test
	void reactivatedRelationIsEditableOnlyWithinTheLimit() throws Exception {
		int relation = Host.save("GLPA_RelacionOCxFC", 0, "DateDoc=2026-11-06", "TrxType=FC").get_ID();
		int line = line(relation, "F-1204", "10");
		sql("UPDATE GLPA_RelacionOCxFC SET DocStatus = 'RT', ReceptionDate = now() - interval '3 days' WHERE GLPA_RelacionOCxFC_ID = ?", relation);
		// A ReceptionDate 3 days back is inside the limit, so this edit passes; at 10 days back it
		// is past the 7 allowed.
		Host.save("GLPA_RelacionOCLine", line, "TotalAmt=11");

		sql("UPDATE GLPA_RelacionOCxFC SET ReceptionDate = now() - interval '10 days' WHERE GLPA_RelacionOCxFC_ID = ?", relation);
		String expired = assertThrows(Exception.class, () -> Host.save("GLPA_RelacionOCLine", line, "TotalAmt=12")).getMessage();
		assertTrue(expired.contains("Tiempo de expiracion culminado.") && expired.contains("(maximo permitido: 7 dias)"), expired);
	}
}
