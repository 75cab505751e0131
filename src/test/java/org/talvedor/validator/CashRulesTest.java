/*
 * Checks cash-side rules. Prompt-payment lines and cash-replenishment lines keep their header
 * totals in step on save and delete. A replenishment refuses an invoice selected twice and refuses
 * new lines once one line is valid. A payment selection line may not pay more than its order
 * allows within a tolerance, and saving a payment selection check with a payment copies the line
 * description onto the payment. Each test inserts its own headers with fixed IDs and relies on the
 * partner inserted at start.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** Prompt payments, cash replenishment and pay selections */
class CashRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		// Partner 1000000 is the vendor on the pay-selection order and payment below.
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name) VALUES (1000000, 1000000, 0, 'PROV', 'Proveedor')");
	}

	@Test
	void promptPaymentLinesKeepTheHeaderTotals() throws Exception {
		sql("INSERT INTO GLPA_GeneratePPH (GLPA_GeneratePPH_ID, AD_Client_ID, AD_Org_ID) VALUES (902001, 1000000, 1000001)");
		// Each line adds to four header totals: PayAmt to GrandTotal, GLPA_Ref_PayAmt to
		// GLPA_Ref_GrandTotal, TotalCr to TotalDr and GLPA_Ref_Amount to GLPA_Ref_Amount.
		String[] line = {"GLPA_GeneratePPH_ID=902001", "PayAmt=100", "GLPA_Ref_PayAmt=4000", "TotalCr=2", "GLPA_Ref_Amount=80"};
		Host.save("GLPA_GeneratePPD", 0, line);
		int second = Host.save("GLPA_GeneratePPD", 0, Harness.join(line, "PayAmt=50", "TotalCr=1")).get_ID();
		String totals = "SELECT GrandTotal || '|' || GLPA_Ref_GrandTotal || '|' || TotalDr || '|' || GLPA_Ref_Amount FROM GLPA_GeneratePPH"
			+ " WHERE GLPA_GeneratePPH_ID = 902001";
		// Traced: GrandTotal 100 + 50 = 150, GLPA_Ref_GrandTotal 4000 + 4000 = 8000, TotalDr 2 + 1
		// = 3, GLPA_Ref_Amount 80 + 80 = 160.
		assertEquals("150|8000|3|160", text(totals));
		Host.delete("GLPA_GeneratePPD", second);
		// Deleting the second line takes its amounts back off, leaving only the first line's
		// values.
		assertEquals("100|4000|2|80", text(totals));
	}

	@Test
	void replenishmentTotalsAndInvoicesSelectedOnce() throws Exception {
		sql("INSERT INTO GLPA_CashReplenish (GLPA_CashReplenish_ID, AD_Client_ID, AD_Org_ID) VALUES (902101, 1000000, 1000001)");
		// Lines start not valid so that they still count toward the totals without reaching
		// GrandTotal.
		String[] line = {"GLPA_CashReplenish_ID=902101", "PriceEntered=20", "GLPA_Ref_PriceEntered=800", "IsValid=N"};
		Host.save("GLPA_LineReplenish", 0, Harness.join(line, "C_Invoice_ID=902101"));
		int second = Host.save("GLPA_LineReplenish", 0, Harness.join(line, "C_Invoice_ID=902102", "PriceEntered=5")).get_ID();
		String totals = "SELECT TotalLines || '|' || GLPA_Ref_TotalLines || '|' || COALESCE(GrandTotal, 0) FROM GLPA_CashReplenish"
			+ " WHERE GLPA_CashReplenish_ID = 902101";
		// TotalLines is 20 + 5 = 25 and GLPA_Ref_TotalLines is 800 + 800 = 1600. GrandTotal is
		// still null while no line is valid, and COALESCE turns it into 0.
		assertEquals("25|1600|0", text(totals));
		// An invoice already on the replenishment cannot be selected again.
		String twice = assertThrows(Exception.class, () -> Host.save("GLPA_LineReplenish", 0, Harness.join(line, "C_Invoice_ID=902101")))
			.getMessage();
		assertTrue(twice.contains("La Factura ya ha Sido Seleccionada Anteriormente."), twice);

		Host.save("GLPA_LineReplenish", second, "IsValid=Y");
		// Marking the second line valid brings its PriceEntered of 5 into GrandTotal.
		assertEquals("25|1600|5", text(totals));
		// Once a line is valid, new lines are refused and the totals are left unchanged.
		String validated = assertThrows(Exception.class, () -> Host.save("GLPA_LineReplenish", 0, Harness.join(line, "C_Invoice_ID=902103")))
			.getMessage();
		assertTrue(validated.contains("Se Han Cargado Todas Las Facturas"), validated);
		assertEquals("25|1600|5", text(totals));
	}

	@Test
	void paySelectionStaysWithinTheOrderAndTolerance() throws Exception {
		// A ToleranceUp of 5 with a ValidFrom in the past applies to the pay selection below.
		sql("INSERT INTO GLPA_Tolerance (GLPA_Tolerance_ID, AD_Client_ID, AD_Org_ID, GLPA_ToleranceUp, ValidFrom) VALUES (902901, 1000000, 0, 5, '2020-01-01')");
		sql("INSERT INTO C_Order (C_Order_ID, AD_Client_ID, AD_Org_ID, DocumentNo, GrandTotal, C_Currency_ID, C_ConversionType_ID, IsSOTrx,"
			+ " C_BPartner_ID) VALUES (902901, 1000000, 1000001, 'OC-2901', 100, 100, 114, 'N', 1000000)");
		sql("INSERT INTO C_PaySelection (C_PaySelection_ID, AD_Client_ID, AD_Org_ID, Name, PayDate, DateDoc, C_Currency_ID, TotalAmt)"
			+ " VALUES (902901, 1000000, 1000001, 'Pagos', current_date, current_date, 100, 0)");
		String[] line = {"C_PaySelection_ID=902901", "C_Order_ID=902901", "C_BPartner_ID=1000000", "C_Currency_ID=100", "PaymentRule=S",
			"Line=10"};

		// For an order whose GrandTotal is 100, a pay amount of 104 is accepted and 106 is
		// refused, so the ceiling that the tolerance allows lies between those two amounts.
		Host.save("C_PaySelectionLine", 0, Harness.join(line, "PayAmt=104", "OpenAmt=104"));
		String over = assertThrows(Exception.class, () -> Host.save("C_PaySelectionLine", 0, Harness.join(line, "PayAmt=106", "OpenAmt=106")))
			.getMessage();
		assertTrue(over.contains("OPERACION INVALIDA:El Monto a Pagar Sobrepasa el Monto Abierto de la Orden de Compra."), over);
	}

	@Test
	void paySelectionCheckGivesItsLineDescriptionToThePayment() throws Exception {
		// The selection, bank, account, draft payment, check and line are inserted straight into
		// the database. Only the final save of the check runs the rule under test.
		sql("INSERT INTO C_PaySelection (C_PaySelection_ID, AD_Client_ID, AD_Org_ID, Name, PayDate, C_Currency_ID) VALUES (903001, 1000000, 1000001, 'P', current_date, 100)");
		sql("INSERT INTO C_Bank (C_Bank_ID, AD_Client_ID, AD_Org_ID, Name, RoutingNo, IsOwnBank, C_Location_ID) VALUES (903001, 1000000, 0, 'B', '1', 'Y', 1000000)");
		sql("INSERT INTO C_BankAccount (C_BankAccount_ID, AD_Client_ID, AD_Org_ID, C_Bank_ID, AccountNo, C_Currency_ID, BankAccountType,"
			+ " CurrentBalance, CreditLimit) VALUES (903001, 1000000, 1000001, 903001, '3001', 100, 'C', 0, 0)");
		sql("INSERT INTO C_Payment (C_Payment_ID, AD_Client_ID, AD_Org_ID, DocumentNo, C_Currency_ID, PayAmt, DocStatus, DocAction, DateTrx,"
			+ " DateAcct, TenderType, IsReceipt, C_BankAccount_ID, C_BPartner_ID, C_DocType_ID) VALUES (903001, 1000000, 1000001, 'PG-3001', 100,"
			+ " 10, 'DR', 'CO', current_date, current_date, 'X', 'N', 903001, 1000000, 1000004)");
		sql("INSERT INTO C_PaySelectionCheck (C_PaySelectionCheck_ID, AD_Client_ID, AD_Org_ID, C_PaySelection_ID, C_BPartner_ID, PayAmt,"
			+ " PaymentRule) VALUES (903001, 1000000, 1000001, 903001, 1000000, 10, 'S')");
		sql("INSERT INTO C_PaySelectionLine (C_PaySelectionLine_ID, AD_Client_ID, AD_Org_ID, C_PaySelection_ID, C_PaySelectionCheck_ID,"
			+ " Line, Description) VALUES (903001, 1000000, 1000001, 903001, 903001, 10, 'Pago de flete')");

		// Setting the payment on the check copies the description of the selection line that
		// belongs to the check onto that payment.
		Host.save("C_PaySelectionCheck", 903001, "C_Payment_ID=903001");

		assertEquals("Pago de flete", text("SELECT Description FROM C_Payment WHERE C_Payment_ID = 903001"));
	}
}
