/*
 * Tests GLPA_payment_core, which turns a staged payment record into a C_Payment allocated across
 * the invoices listed under it, and which can also void a draft record. The setup creates a
 * customer, a product, a bank account whose number the staged records quote, and a collection
 * document type marked 'COBC'. Staged records name the customer by tax ID and the account by
 * number. A successful run writes the resulting IDs back onto the staged row.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.customer;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.product;
import static org.talvedor.Harness.salesInvoice;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GLPA_payment_coreTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		customer(900801, "J000900801");
		product(900801, null);
		sql("INSERT INTO C_Bank (C_Bank_ID, AD_Client_ID, AD_Org_ID, Name, RoutingNo, IsOwnBank, BankType, C_Location_ID)"
			+ " VALUES (900801, 1000000, 0, 'Banco', '0001', 'Y', 'B', 1000000)");
		sql("INSERT INTO C_BankAccount (C_BankAccount_ID, AD_Client_ID, AD_Org_ID, C_Bank_ID, AccountNo, C_Currency_ID, BankAccountType,"
			+ " CurrentBalance, CreditLimit) VALUES (900801, 1000000, 1000001, 900801, '0102-0801', 100, 'C', 0, 0)");
		sql("INSERT INTO C_DocType (C_DocType_ID, AD_Client_ID, AD_Org_ID, Name, PrintName, DocBaseType, IsSOTrx, GL_Category_ID,"
			+ " GLPA_Uso_Documentos) VALUES (900801, 1000000, 1000001, 'Cobranza', 'Cobranza', 'ARR', 'Y', 1000000, 'COBC')");
	}

	@Test
	void paysListedInvoicesInOrderAndVoidsOnlyUnpaid() throws Exception {
		int first = salesInvoice(900801, 900801, 10, "2026-12-01");
		int second = salesInvoice(900801, 900801, 8, "2026-12-01");
		assertEquals("CO ", Host.doc("C_Invoice", first, "CO"));
		assertEquals("CO ", Host.doc("C_Invoice", second, "CO"));
		sql("INSERT INTO GLPA_payment_core (GLPA_payment_core_ID, AD_Client_ID, AD_Org_ID, Name, Name2, AccountNo, TaxID, C_Currency_ID,"
			+ " Date1, ReferenceNo, Amount, DocStatus) VALUES (900801, 1000000, 1000001, 'Transferencia', 'admin', '0102-0801',"
			+ " 'J000900801', 100, current_date, 'REF-801', 150, 'DR')");
		// Each link row reuses its invoice's ID as its own key and refers to the invoice by
		// DocumentNo.
		sql("INSERT INTO GLPA_invoice_payment_core (GLPA_invoice_payment_core_ID, AD_Client_ID, AD_Org_ID, GLPA_payment_core_ID,"
			+ " GLPA_value_invoice) SELECT C_Invoice_ID, 1000000, 1000001, 900801, DocumentNo FROM C_Invoice WHERE C_Invoice_ID IN (?, ?)",
			first, second);

		Host.run("GLPA_payment_core", "GLPA_payment_core_ID=900801", "AD_User_ID=1000000", "Status=CO");

		int payment = intValue("SELECT C_Payment_ID FROM GLPA_payment_core WHERE GLPA_payment_core_ID = 900801 AND DocStatus = 'CO'"
			+ " AND IsProcessing = 'Y' AND TenderType = 'T' AND C_BPartner_ID = 900801 AND AD_User_ID = 1000000 AND C_BankAccount_ID = 900801");
		// The C_Payment carries the full 150 and uses the 'COBC' document type 900801.
		assertEquals("CO|150|Y|900801|6000.00", text("SELECT DocStatus || '|' || PayAmt || '|' || IsAllocated || '|' || C_DocType_ID"
			+ " || '|' || GLPA_Ref_PayAmt FROM C_Payment WHERE C_Payment_ID = ?", payment));
		// The 150 is allocated in invoice order: 100 clears the first invoice, leaving 0 open, and
		// the other 50 goes to the second, leaving 30 of its 80 open.
		assertEquals("100 50", text("SELECT string_agg(Amount::text, ' ' ORDER BY C_Invoice_ID) FROM C_PaymentAllocate WHERE C_Payment_ID = ?", payment));
		assertEquals(0, intValue("SELECT invoiceopen(?, 0)", first));
		assertEquals(30, intValue("SELECT invoiceopen(?, 0)", second));

		// A second CO run on the completed record must not create another payment, and a VO run is
		// refused because the record is already complete.
		Host.run("GLPA_payment_core", "GLPA_payment_core_ID=900801", "AD_User_ID=1000000", "Status=CO");
		assertEquals(1, intValue("SELECT count(*) FROM C_Payment WHERE C_BPartner_ID = 900801"));
		Host.Result voiding = Host.run("GLPA_payment_core", "GLPA_payment_core_ID=900801", "AD_User_ID=1000000", "Status=VO");
		assertEquals("OPERACION INVALIDA: El pago REF-801 se encuentra en estado Completo/Cerrado", voiding.summary());

		// A draft record with no payment behind it can be voided directly.
		sql("INSERT INTO GLPA_payment_core (GLPA_payment_core_ID, AD_Client_ID, AD_Org_ID, Name, DocStatus) VALUES (900802, 1000000, 1000001, 'Zelle', 'DR')");
		assertTrue(!Host.run("GLPA_payment_core", "GLPA_payment_core_ID=900802", "Status=VO").error());
		assertEquals("VO", text("SELECT DocStatus FROM GLPA_payment_core WHERE GLPA_payment_core_ID = 900802"));
	}

	@Test
	void refusesPaymentWithoutRateOrOverTheInvoices() throws Exception {
		int invoice = salesInvoice(900801, 900801, 5, "2026-12-01");
		assertEquals("CO ", Host.doc("C_Invoice", invoice, "CO"));
		String core = "INSERT INTO GLPA_payment_core (GLPA_payment_core_ID, AD_Client_ID, AD_Org_ID, Name, Name2, AccountNo, TaxID,"
			+ " C_Currency_ID, Date1, ReferenceNo, Amount, DocStatus) VALUES (?, 1000000, 1000001, 'Transferencia', 'admin', '0102-0801',"
			+ " 'J000900801', 100, ?::timestamp, ?, 500, 'DR')";
		sql(core, 900803, "2026-12-01", "REF-803");
		// Both records quote 500 against the invoice above. The second is dated 2028-01-03, so its
		// run reports a missing exchange rate instead of the failed completion the first one gets.
		sql(core, 900804, "2028-01-03", "REF-804");
		sql("INSERT INTO GLPA_invoice_payment_core (GLPA_invoice_payment_core_ID, AD_Client_ID, AD_Org_ID, GLPA_payment_core_ID,"
			+ " GLPA_value_invoice) SELECT 900803, 1000000, 1000001, 900803, DocumentNo FROM C_Invoice WHERE C_Invoice_ID = ?", invoice);

		Host.Result over = Host.run("GLPA_payment_core", "GLPA_payment_core_ID=900803", "AD_User_ID=1000000", "Status=CO");
		assertTrue(over.error() && over.summary().contains("El pago no pudo completarse"), over.summary());
		Host.Result noRate = Host.run("GLPA_payment_core", "GLPA_payment_core_ID=900804", "AD_User_ID=1000000", "Status=CO");
		assertTrue(noRate.error() && noRate.summary().contains("No existe tasa de cambio"), noRate.summary());
		// Neither failure changes the staged status or leaves a C_Payment with either reference as
		// its document number.
		assertEquals("DR DR", text("SELECT string_agg(DocStatus, ' ') FROM GLPA_payment_core WHERE GLPA_payment_core_ID IN (900803, 900804)"));
		assertEquals(0, intValue("SELECT count(*) FROM C_Payment WHERE DocumentNo IN ('REF-803', 'REF-804')"));
	}
}
