/*
 * Checks save and document rules that share one customer and one product, 901001, created once for
 * the class. They cover product account changes copied between accounting schemas, prices derived
 * from a discount schema and copied to a consigned twin, and stock checks on movements. They also
 * cover invoice due dates, a line limit on sales invoices, order approval, and what voiding a
 * BALCO journal removes. Each test inserts its own rows; the one that adds a tolerance deletes it
 * in finally so later tests are not limited by it.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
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

/** Accounts, prices and document rules */
class PriceAndDocumentRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		customer(901001, null);
		product(901001, null);
	}

	@Test
	void accountChangesReachTheOtherSchema() throws Exception {
		sql("INSERT INTO M_Product_Acct (M_Product_ID, C_AcctSchema_ID, AD_Client_ID, AD_Org_ID, P_Asset_Acct, P_Revenue_Acct, P_Expense_Acct)"
			+ " VALUES (901001, 1000000, 1000000, 0, 11, 12, 13), (901001, 1000001, 1000000, 0, 21, 22, 23)");

		// Only the asset and revenue accounts change on schema 1000000. The other schema's row
		// takes those two values, while its expense account stays 23.
		Host.save("M_Product_Acct", "M_Product_ID=901001 AND C_AcctSchema_ID=1000000", "P_Asset_Acct=31", "P_Revenue_Acct=32");

		assertEquals("31|32|23", text("SELECT P_Asset_Acct || '|' || P_Revenue_Acct || '|' || P_Expense_Acct FROM M_Product_Acct"
			+ " WHERE M_Product_ID = 901001 AND C_AcctSchema_ID = 1000001"));
	}

	@Test
	void newPricesFollowTheSchemaAndReachTheTwin() throws Exception {
		sql("INSERT INTO M_PriceList_Version (M_PriceList_Version_ID, AD_Client_ID, AD_Org_ID, M_PriceList_ID, Name, ValidFrom,"
			+ " M_DiscountSchema_ID, M_Pricelist_Version_Base_ID) VALUES (901002, 1000000, 0, 1000001, 'Derivada', '2026-01-01', 1000000, 1000001)");
		sql("INSERT INTO M_DiscountSchemaLine (M_DiscountSchemaLine_ID, AD_Client_ID, AD_Org_ID, M_DiscountSchema_ID, SeqNo, OverUnderAmt,"
			+ " GLPA_PercentageOverprice) VALUES (901002, 1000000, 0, 1000000, 10, 0.8, 0), (901003, 1000000, 0, 1000000, 20, 0.75, 5)");
		product(901002, null);
		sql("UPDATE M_Product SET GLPA_IsConsigned = 'Y', GLPA_OwnProduct_ID = 901001 WHERE M_Product_ID = 901002");

		// List and standard prices are given as 0 and come back as 10.00. The expected 10.00
		// equals 8 / 0.8, the OverUnderAmt of the SeqNo 10 line, not 8 / 0.75 from the line with
		// the 5 percent overprice.
		Host.save("M_ProductPrice", 0, "M_PriceList_Version_ID=901002", "M_Product_ID=901001", "PriceLimit=8", "PriceList=0", "PriceStd=0");

		String prices = "SELECT PriceList || '|' || PriceStd || '|' || PriceLimit FROM M_ProductPrice WHERE M_PriceList_Version_ID = ? AND M_Product_ID = ?";
		assertEquals("10.00|10.00|8.00", text(prices, 901002, 901001));
		// Product 901002 is consigned with 901001 as its own product and is expected to get the
		// same three prices in the version.
		assertEquals("10.00|10.00|8.00", text(prices, 901002, 901002));

		// Editing price record 901002 is expected to reach product 901001's row in version 1000000
		// with the new list and standard prices.
		Host.save("M_ProductPrice", 901002, "PriceList=13", "PriceStd=12");
		assertEquals("13.00|12.00|10.00", text(prices, 1000000, 901001));
	}

	@Test
	void movementCannotTakeMoreThanOnHand() throws Exception {
		sql("INSERT INTO M_Locator (M_Locator_ID, AD_Client_ID, AD_Org_ID, M_Warehouse_ID, Value, X, Y, Z, PriorityNo, IsDefault)"
			+ " VALUES (901010, 1000000, 1000001, 1000000, 'Estante', '1', '0', '0', 50, 'N')");
		sql("INSERT INTO M_Storage (M_Storage_ID, M_Product_ID, M_Locator_ID, M_AttributeSetInstance_ID, AD_Client_ID, AD_Org_ID, QtyOnHand,"
			+ " QtyReserved, QtyOrdered) VALUES (901010, 901001, 1000000, 0, 1000000, 1000001, 5, 0, 0)");
		int movement = Host.save("M_Movement", 0, "C_DocType_ID=1000006", "MovementDate=2026-12-01").get_ID();
		int line = Host.save("M_MovementLine", 0, "M_Movement_ID=" + movement, "M_Product_ID=901001", "M_Locator_ID=1000000",
			"M_LocatorTo_ID=901010", "MovementQty=7").get_ID();

		// Storage holds 5 at the source locator, so preparing a move of 7 fails.
		String refused = assertThrows(Exception.class, () -> Host.doc("M_Movement", movement, "PR")).getMessage();
		assertTrue(refused.contains("La cantidad a mover es mayor que la cantidad disponible"), refused);

		Host.save("M_MovementLine", line, "MovementQty=4");
		// Moving 4 of the 5 completes and leaves 1 on hand at the source locator.
		assertEquals("CO", Host.doc("M_Movement", movement, "CO").trim());
		assertEquals(1, intValue("SELECT SUM(QtyOnHand) FROM M_Storage WHERE M_Product_ID = 901001 AND M_Locator_ID = 1000000"));
	}

	@Test
	void invoiceDueDateFollowsThePaymentTerm() throws Exception {
		int invoice = salesInvoice(901001, 901001, 1, "2026-11-10");

		// An invoice dated 10 November is due 10 December, which is both 30 days and one calendar
		// month later.
		assertEquals("2026-12-10", text("SELECT to_char(DueDate, 'YYYY-MM-DD') FROM C_Invoice WHERE C_Invoice_ID = ?", invoice));
	}

	@Test
	void salesInvoiceLinesAreLimitedByTheTolerance() throws Exception {
		sql("INSERT INTO GLPA_Tolerance (GLPA_Tolerance_ID, AD_Client_ID, AD_Org_ID, MaxAmt, ValidFrom, GLPA_CstmInvoiceRule)"
			+ " VALUES (909017, 1000000, 0, 1, '2020-01-01', 'Y')");
		// The tolerance's MaxAmt of 1 acts as a line count, as the message shows. finally removes
		// the row even when an assertion fails.
		try {
			int invoice = salesInvoice(901001, 901001, 1, "2026-11-12");
			String refused = assertThrows(Exception.class, () -> Host.save("C_InvoiceLine", 0, "C_Invoice_ID=" + invoice,
				"M_Product_ID=901001", "QtyEntered=1", "QtyInvoiced=1")).getMessage();
			assertTrue(refused.contains("OPERACION INVALIDA: No se permiten mas de 1 lineas"), refused);
		} finally {
			sql("DELETE FROM GLPA_Tolerance WHERE GLPA_Tolerance_ID = 909017");
		}
	}

	@Test
	void ordersNeedingApprovalAreNotCompleted() throws Exception {
		sql("INSERT INTO M_ProductPrice (M_ProductPrice_ID, AD_Client_ID, AD_Org_ID, M_PriceList_Version_ID, M_Product_ID, PriceList,"
			+ " PriceStd, PriceLimit) VALUES (901015, 1000000, 0, 1000001, 901001, 10, 10, 10)");
		String[] order = {"C_DocTypeTarget_ID=1000008", "IsSOTrx=N", "C_BPartner_ID=901001", "C_BPartner_Location_ID=901001",
			"M_PriceList_ID=1000001", "M_Warehouse_ID=1000000", "DateOrdered=2026-12-01", "DateAcct=2026-12-01", "DatePromised=2026-12-01", "DocAction=CO"};
		// Both purchase orders share every other field, so GLPA_RequiresApproval is the only
		// difference behind the refusal.
		int held = Host.save("C_Order", 0, Harness.join(order, "GLPA_RequiresApproval=Y")).get_ID();
		int free = Host.save("C_Order", 0, order).get_ID();
		// Each order gets one line at the price of 10 inserted above into version 1000001.
		for (int id : new int[] {held, free})
			Host.save("C_OrderLine", 0, "C_Order_ID=" + id, "M_Product_ID=901001", "QtyEntered=1", "QtyOrdered=1", "PriceEntered=10", "PriceActual=10");

		String refused = assertThrows(Exception.class, () -> Host.doc("C_Order", held, "CO")).getMessage();
		assertTrue(refused.contains("NECESITA APROBACION ANTES DE COMPLETAR"), refused);
		assertEquals("CO", Host.doc("C_Order", free, "CO").trim());
	}

	@Test
	void voidingBalcoJournalDropsItsAccountChanges() throws Exception {
		sql("INSERT INTO C_DocType (C_DocType_ID, AD_Client_ID, AD_Org_ID, Name, PrintName, DocBaseType, GL_Category_ID, GLPA_Uso_Documentos)"
			+ " VALUES (901037, 1000000, 0, 'Cambio consignado', 'BALCO', 'GLJ', 1000000, 'BALCO')");
		sql("INSERT INTO GLPA_ChangeAccountConsigned (GLPA_ChangeAccountConsigned_ID, AD_Client_ID, AD_Org_ID, Fact_Acct_ID)"
			+ " VALUES (901037, 1000000, 1000001, 9010371), (901038, 1000000, 1000001, 9010381)");
		String journal = "INSERT INTO GL_Journal (GL_Journal_ID, AD_Client_ID, AD_Org_ID, GL_JournalBatch_ID, C_DocType_ID, DocumentNo,"
			+ " Description, C_AcctSchema_ID, C_Currency_ID, C_ConversionType_ID, GL_Category_ID, DateDoc, DateAcct, C_Period_ID, PostingType,"
			+ " DocStatus, DocAction) VALUES (?, 1000000, 1000001, ?, ?, ?, 'Asiento', 1000000, 100, 114, 1000000, '2026-12-01',"
			+ " '2026-12-01', 1000024, 'A', 'DR', 'CO')";
		sql("INSERT INTO GL_JournalBatch (GL_JournalBatch_ID, AD_Client_ID, AD_Org_ID, DocumentNo, Description) VALUES (901037, 1000000, 1000001, 'LB-37', 'Lote')");
		// Only the BALCO journal, whose document type has GLPA_Uso_Documentos BALCO, gets a batch
		// and a line. That line's Description holds 9010371, the Fact_Acct_ID of change row
		// 901037.
		sql(journal, 901037, 901037, 901037, "BALCO-1");
		sql(journal, 901038, null, 1000007, "GLJ-1");
		sql("INSERT INTO GL_JournalLine (GL_JournalLine_ID, AD_Client_ID, AD_Org_ID, GL_Journal_ID, Line, Description)"
			+ " VALUES (901037, 1000000, 1000001, 901037, 10, '9010371')");

		assertEquals("VO", Host.doc("GL_Journal", 901037, "VO").trim());
		assertEquals("VO", Host.doc("GL_Journal", 901038, "VO").trim());

		// Voiding the BALCO journal removed change row 901037, whose Fact_Acct_ID is in its line,
		// while voiding the plain journal left 901038.
		assertEquals("901038", text("SELECT string_agg(GLPA_ChangeAccountConsigned_ID::text, ',') FROM GLPA_ChangeAccountConsigned"));
	}
}
