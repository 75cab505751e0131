/*
 * Checks credit segments, which cap a partner's credit use per product class within the partner's
 * total limit. start() sets up, once for both tests, a customer with 100 in GLPA_Credit_Limit_USD
 * and a product of class ALI. One test shows that a segment above that limit is refused. The other
 * completes invoices against a segment of 50 until it is used up, then waives the check once by
 * clearing IsValid_CreditLimit.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.customer;
import static org.talvedor.Harness.product;
import static org.talvedor.Harness.salesInvoice;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** Credit segments of a partner per product class */
class CreditRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		customer(900201, null);
		sql("UPDATE C_BPartner SET GLPA_Credit_Limit_USD = 100 WHERE C_BPartner_ID = 900201");
		sql("INSERT INTO M_Product_Class (M_Product_Class_ID, AD_Client_ID, AD_Org_ID, Value, Name) VALUES (900201, 1000000, 0, 'ALI', 'Alimentos')");
		product(900201, 900201);
	}

	@Test
	void segmentLimitStaysWithinThePartnerLimit() throws Exception {
		// 150 is above the partner's limit of 100 set in start(), so the save is refused.
		String refused = assertThrows(Exception.class, () -> Host.save("GP_BPartnerCreditSegment", 0, "C_BPartner_ID=900201",
			"M_Product_Class_ID=900201", "CreditLimit=150")).getMessage();
		assertTrue(refused.contains("OPERACION INVALIDA: El Segmento de credito no puede ser superior al credito total del cliente"), refused);
	}

	@Test
	void completingOverTheSegmentLimitIsRefusedUnlessAllowedOnce() throws Exception {
		int segment = Host.save("GP_BPartnerCreditSegment", 0, "C_BPartner_ID=900201", "M_Product_Class_ID=900201", "CreditLimit=50").get_ID();
		assertEquals("CO ", Host.doc("C_Invoice", salesInvoice(900201, 900201, 3, "2026-12-01"), "CO"));
		// The first invoice's argument 3 shows up as 30.00 used on the segment.
		assertEquals("30.00", text("SELECT SO_CreditUsed FROM GP_BPartnerCreditSegment WHERE GP_BPartnerCreditSegment_ID = ?", segment));

		// The argument 4 would raise use from 30.00 to 70.00, past the limit of 50.00, so
		// completion fails and the message quotes all three amounts.
		int over = salesInvoice(900201, 900201, 4, "2026-12-01");
		String refused = assertThrows(Exception.class, () -> Host.doc("C_Invoice", over, "CO")).getMessage();
		assertTrue(refused.contains("OPERACION INVALIDA: no posee suficiente credito para Alimentos Limite: 50.00 Usado Anterior: 30.00"
			+ " Usado Nuevo: 70.00"), refused);
		// The refused invoice stays in draft.
		assertEquals("DR", text("SELECT DocStatus FROM C_Invoice WHERE C_Invoice_ID = ?", over));

		// Clearing IsValid_CreditLimit lets one completion past the limit; afterwards the flag
		// reads 'Y' again, so a later overrun is refused again.
		sql("UPDATE GP_BPartnerCreditSegment SET IsValid_CreditLimit = 'N' WHERE GP_BPartnerCreditSegment_ID = ?", segment);
		assertEquals("CO ", Host.doc("C_Invoice", over, "CO"));
		assertEquals("70.00|Y", text("SELECT SO_CreditUsed || '|' || IsValid_CreditLimit FROM GP_BPartnerCreditSegment"
			+ " WHERE GP_BPartnerCreditSegment_ID = ?", segment));
	}
}
