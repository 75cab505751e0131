/*
 * Tests how a consigned product becomes an own product when a sale or a conversion order is
 * completed. The setup makes product 901201 consigned with 901202 as its own counterpart and gives
 * both lot-tracked attributes. It links warehouse 1000000 to an own-stock warehouse, adds the
 * document types that the conversion documents use, and puts three lots on hand from two vendors.
 * The helpers build a completed order and, on top of it, a draft invoice. Completing the invoice
 * or order must create output and receipt documents per lot, rewrite the invoice lines and create
 * requisitions. Missing prerequisites or short stock keep the invoice in draft.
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

/** Converting consigned products to own ones when a sale or a conversion order is completed */
class ConsignmentRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		customer(901201, null);
		product(901201, null);
		product(901202, null);
		product(901203, null);
		customer(901202, null);
		customer(901203, null);
		sql("INSERT INTO M_AttributeSet (M_AttributeSet_ID, AD_Client_ID, AD_Org_ID, Name, IsLot, IsInstanceAttribute, MandatoryType)"
			+ " VALUES (901201, 1000000, 0, 'Lote', 'Y', 'Y', 'N')");
		// Product 901201 is consigned, and GLPA_OwnProduct_ID names 901202 as the own product it
		// turns into.
		sql("UPDATE M_Product SET GLPA_IsConsigned = 'Y', GLPA_OwnProduct_ID = 901202 WHERE M_Product_ID = 901201");
		// Both products share the lot attribute set, so the lot instances of the consigned stock
		// can be reused for the own stock.
		sql("UPDATE M_Product SET M_AttributeSet_ID = 901201, C_Tax_ID = 1000000 WHERE M_Product_ID IN (901201, 901202)");
		// own stock goes to warehouse Propio; the consigned documents' types
		sql("INSERT INTO M_Warehouse (M_Warehouse_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_Location_ID) VALUES (901201, 1000000,"
			+ " 1000001, 'Propio', 'Propio', 1000000)");
		sql("INSERT INTO M_Locator (M_Locator_ID, AD_Client_ID, AD_Org_ID, M_Warehouse_ID, Value, X, Y, Z, PriorityNo, IsDefault)"
			+ " VALUES (901201, 1000000, 1000001, 901201, 'Propio-0-0-0', '0', '0', '0', 50, 'Y')");
		// GLPA_WarehouseTo_ID on warehouse 1000000 is the link from the stock warehouse to the
		// own-stock warehouse, so converted stock lands on locator 901201.
		sql("UPDATE M_Warehouse SET GLPA_WarehouseTo_ID = 901201 WHERE M_Warehouse_ID = 1000000");
		// The expected results below are filtered by these IDs: 901201 for the output of consigned
		// stock, 901202 for the receipt, 901203 for requisitions and 901204 for the conversion
		// order type.
		sql("INSERT INTO C_DocType (C_DocType_ID, AD_Client_ID, AD_Org_ID, Name, PrintName, DocBaseType, DocSubTypeSO, IsSOTrx,"
			+ " IsDocNoControlled, DocNoSequence_ID, GL_Category_ID, GLPA_IsConsigned) VALUES (901201, 1000000, 0, 'Salida Consignado',"
			+ " 'SC', 'CMD', NULL, 'Y', 'Y', 1000010, 1000000, 'N'), (901202, 1000000, 0, 'Recepcion Consignado', 'RC', 'MMR', NULL,"
			+ " 'N', 'Y', 1000009, 1000000, 'Y'), (901203, 1000000, 0, 'Requisicion Consignado', 'QC', 'POR', NULL, 'N', 'Y', 1000011,"
			+ " 1000000, 'Y'), (901204, 1000000, 0, 'Conversion Consignado', 'CC', 'CCO', 'SO', 'Y', 'Y', 1000002, 1000000, 'N')");
		// lots L1 3 and L2 4 received from vendor 901202, L3 6 from vendor 901203, on hand at Principal
		sql("INSERT INTO M_AttributeSetInstance (M_AttributeSetInstance_ID, AD_Client_ID, AD_Org_ID, M_AttributeSet_ID, Lot)"
			+ " VALUES (901201, 1000000, 0, 901201, 'L1'), (901202, 1000000, 0, 901201, 'L2'), (901203, 1000000, 0, 901201, 'L3')");
		// The two completed receipts give each lot its vendor: L1 and L2 come from 901202 and L3
		// from 901203.
		sql("INSERT INTO M_InOut (M_InOut_ID, AD_Client_ID, AD_Org_ID, DocumentNo, C_DocType_ID, IsSOTrx, MovementType, C_BPartner_ID,"
			+ " C_BPartner_Location_ID, M_Warehouse_ID, MovementDate, DateAcct, DocStatus, Processed) VALUES (901202, 1000000, 1000001,"
			+ " 'RC-1', 901202, 'N', 'V+', 901202, 901202, 1000000, '2026-11-01', '2026-11-01', 'CO', 'Y'), (901203, 1000000, 1000001,"
			+ " 'RC-2', 901202, 'N', 'V+', 901203, 901203, 1000000, '2026-11-01', '2026-11-01', 'CO', 'Y')");
		sql("INSERT INTO M_InOutLine (M_InOutLine_ID, AD_Client_ID, AD_Org_ID, M_InOut_ID, Line, M_Product_ID, C_UOM_ID, M_Locator_ID,"
			+ " M_AttributeSetInstance_ID, MovementQty, QtyEntered, Processed) VALUES (901201, 1000000, 1000001, 901202, 10, 901201, 100,"
			+ " 1000000, 901201, 3, 3, 'Y'), (901202, 1000000, 1000001, 901202, 20, 901201, 100, 1000000, 901202, 4, 4, 'Y'),"
			+ " (901203, 1000000, 1000001, 901203, 10, 901201, 100, 1000000, 901203, 6, 6, 'Y')");
		// The storage rows give 3 + 4 + 6 = 13 units of the consigned product on hand at locator
		// 1000000.
		sql("INSERT INTO M_Storage (M_Storage_ID, M_Product_ID, M_Locator_ID, M_AttributeSetInstance_ID, AD_Client_ID, AD_Org_ID,"
			+ " QtyOnHand, QtyReserved, QtyOrdered) VALUES (901201, 901201, 1000000, 901201, 1000000, 1000001, 3, 0, 0), (901202, 901201,"
			+ " 1000000, 901202, 1000000, 1000001, 4, 0, 0), (901203, 901201, 1000000, 901203, 1000000, 1000001, 6, 0, 0)");
	}

	/** A completed order of the customer at Principal, with lines of product, quantity and lot (0 for none) */
	static int completedOrder(int docType, int... lines) throws Exception {
		// The lines array is read in triples of product, quantity and lot, so its length must be a
		// multiple of three or the loop runs past its end.
		int order = Host.save("C_Order", 0, "C_DocTypeTarget_ID=" + docType, "C_BPartner_ID=901201", "C_BPartner_Location_ID=901201",
			"M_Warehouse_ID=1000000", "M_PriceList_ID=1000000", "C_PaymentTerm_ID=1000001", "DateOrdered=2026-12-02",
			"DateAcct=2026-12-02", "IsSOTrx=Y", "DocAction=CO").get_ID();
		for (int i = 0; i < lines.length; i += 3)
			Host.save("C_OrderLine", 0, "C_Order_ID=" + order, "M_Product_ID=" + lines[i], "QtyEntered=" + lines[i + 1],
				"QtyOrdered=" + lines[i + 1], "M_AttributeSetInstance_ID=" + lines[i + 2], "M_Locator_ID=1000000");
		// The returned status is trimmed before it is compared, and anything but CO fails the
		// helper.
		assertEquals("CO", Host.doc("C_Order", order, "CO").trim());
		return order;
	}

	/** A draft sales invoice of a completed sales order: qty of the consigned product and 2 of product 901203 */
	static int consignedSale(int qty) throws Exception {
		// Lot 0 leaves the lots open, so the conversion has to choose them from stock.
		int order = completedOrder(1000002, 901201, qty, 0, 901203, 2, 0);
		int invoice = Host.save("C_Invoice", 0, "C_DocTypeTarget_ID=1000003", "C_Order_ID=" + order, "C_BPartner_ID=901201",
			"C_BPartner_Location_ID=901201", "M_PriceList_ID=1000000", "C_PaymentTerm_ID=1000001", "DateInvoiced=2026-12-03",
			"DateAcct=2026-12-03", "IsSOTrx=Y", "DocAction=CO").get_ID();
		// Each invoice line is linked to the order line of the same product, found by order and
		// product.
		String line = "SELECT C_OrderLine_ID FROM C_OrderLine WHERE C_Order_ID = ? AND M_Product_ID = ?";
		Host.save("C_InvoiceLine", 0, "C_Invoice_ID=" + invoice, "C_OrderLine_ID=" + intValue(line, order, 901201), "M_Product_ID=901201",
			"QtyEntered=" + qty, "QtyInvoiced=" + qty);
		Host.save("C_InvoiceLine", 0, "C_Invoice_ID=" + invoice, "C_OrderLine_ID=" + intValue(line, order, 901203), "M_Product_ID=901203",
			"QtyEntered=2", "QtyInvoiced=2");
		return invoice;
	}

	@Test
	void consignedSaleNeedsASalesOrder() throws Exception {
		// The invoice comes from a Harness helper and has no order, so completion is refused on
		// that ground alone.
		int invoice = salesInvoice(901201, 901201, 5, "2026-12-03");

		String refused = assertThrows(Exception.class, () -> Host.doc("C_Invoice", invoice, "CO")).getMessage();

		assertTrue(refused.contains("La venta de consignado necesita una Orden de Venta"), refused);
		assertEquals("DR", text("SELECT DocStatus FROM C_Invoice WHERE C_Invoice_ID = ?", invoice));
	}

	@Test
	void invoiceWaitsForItsConsignedOutput() throws Exception {
		int invoice = salesInvoice(901201, 901201, 5, "2026-12-03");
		// A draft output of consigned stock is tied to the invoice through
		// GLPA_RelacionConsignado.glpa_salidaconsignado.
		sql("INSERT INTO M_InOut (M_InOut_ID, AD_Client_ID, AD_Org_ID, DocumentNo, Description, C_Invoice_ID, IsSOTrx, DocStatus)"
			+ " VALUES (901201, 1000000, 1000001, 'SC-1', 'Salida de producto consignado para la conversion a propio', ?, 'Y', 'DR')", invoice);
		sql("INSERT INTO GLPA_RelacionConsignado (GLPA_RelacionConsignado_ID, AD_Client_ID, AD_Org_ID, C_Invoice_ID, glpa_salidaconsignado)"
			+ " VALUES (901201, 1000000, 1000001, ?, 901201)", invoice);

		// The invoice cannot complete while its consigned output is not completed, and it stays in
		// draft.
		String refused = assertThrows(Exception.class, () -> Host.doc("C_Invoice", invoice, "CO")).getMessage();

		assertTrue(refused.contains("No se puede completar la factura: la salida de consignado no est"), refused);
		assertEquals("DR", text("SELECT DocStatus FROM C_Invoice WHERE C_Invoice_ID = ?", invoice));
	}

	@Test
	void completedSaleConvertsConsignedLotsToOwnStock() throws Exception {
		int invoice = consignedSale(5);

		assertEquals("CO", Host.doc("C_Invoice", invoice, "CO").trim());

		// Lists the completed documents of one movement type and document type that are tied to
		// the invoice through either column of GLPA_RelacionConsignado, one
		// product:locator:lot:quantity entry per line, sorted by lot.
		String lines = "SELECT string_agg(l.M_Product_ID || ':' || l.M_Locator_ID || ':' || l.M_AttributeSetInstance_ID || ':' || l.MovementQty,"
			+ " ' ' ORDER BY l.M_AttributeSetInstance_ID) FROM M_InOut io JOIN M_InOutLine l ON l.M_InOut_ID = io.M_InOut_ID"
			+ " WHERE io.DocStatus = 'CO' AND io.MovementType = ? AND io.C_DocType_ID = ? AND io.M_InOut_ID IN"
			+ " (SELECT M_InOut_ID FROM GLPA_RelacionConsignado WHERE C_Invoice_ID = ? UNION SELECT glpa_salidaconsignado"
			+ " FROM GLPA_RelacionConsignado WHERE C_Invoice_ID = ?)";
		// For 5 units, all 3 of L1 and 2 of the 4 in L2 leave the consigned product from locator
		// 1000000. L3 is not touched.
		assertEquals("901201:1000000:901201:3 901201:1000000:901202:2", text(lines, "C-", 901201, invoice, invoice));
		// The same lots and quantities are received as own product 901202 on locator 901201.
		assertEquals("901202:901201:901201:3 901202:901201:901202:2", text(lines, "V+", 901202, invoice, invoice));
		// Own-product stock for lot L1 at the own locator is now 3.
		assertEquals(3, intValue("SELECT SUM(QtyOnHand) FROM M_Storage WHERE M_Product_ID = 901202 AND M_Locator_ID = 901201"
			+ " AND M_AttributeSetInstance_ID = 901201"));
		// The consigned line is deactivated at 0 and an own-product line of 50 is active; with 20
		// for 901203 the invoice total is 70.
		assertEquals("901201:N:0 901202:Y:50 901203:Y:20|70", text("SELECT string_agg(l.M_Product_ID || ':' || l.IsActive || ':'"
			+ " || l.LineNetAmt, ' ' ORDER BY l.M_Product_ID) || '|' || MAX(i.GrandTotal) FROM C_InvoiceLine l JOIN C_Invoice i"
			+ " ON i.C_Invoice_ID = l.C_Invoice_ID WHERE i.C_Invoice_ID = ?", invoice));
		// The completed requisitions tied to the invoice hold two lines totalling the 5 units
		// sold.
		assertEquals("CO|5|2", text("SELECT MAX(r.DocStatus) || '|' || SUM(rl.Qty) || '|' || COUNT(*) FROM GLPA_RelacionConsignado rc"
			+ " JOIN M_Requisition r ON r.M_Requisition_ID = rc.M_Requisition_ID JOIN M_RequisitionLine rl"
			+ " ON rl.M_RequisitionLine_ID = rc.M_RequisitionLine_ID WHERE rc.C_Invoice_ID = ? AND r.C_DocType_ID = 901203", invoice));
	}

	@Test
	void saleOfMoreConsignedThanOnHandIsRefused() throws Exception {
		// 99 units against the 13 on hand is short, so completion is refused with the missing
		// quantity, and the invoice stays in draft.
		int invoice = consignedSale(99);

		String refused = assertThrows(Exception.class, () -> Host.doc("C_Invoice", invoice, "CO")).getMessage();

		assertTrue(refused.contains("No hay suficiente stock de producto consignado") && refused.contains("Faltan: "), refused);
		assertEquals("DR", text("SELECT DocStatus FROM C_Invoice WHERE C_Invoice_ID = ?", invoice));
	}

	@Test
	void conversionOrderConvertsItsLotsPerVendor() throws Exception {
		// Triples: 2 units of the consigned product from lot L3, then 1 unit from lot L2.
		int order = completedOrder(901204, 901201, 2, 901203, 901201, 1, 901202);

		// Each lot is converted under its own vendor: 1 unit of L2 for vendor 901202 and 2 of L3
		// for vendor 901203. Each gets a completed output and receipt whose partner is that
		// vendor.
		assertEquals("C-:CO:901201:901202:1 C-:CO:901201:901203:2 V+:CO:901202:901202:1 V+:CO:901203:901203:2", text("SELECT"
			+ " string_agg(io.MovementType || ':' || io.DocStatus || ':' || io.C_BPartner_ID || ':' || l.M_AttributeSetInstance_ID || ':'"
			+ " || l.MovementQty, ' ' ORDER BY io.MovementType, l.M_AttributeSetInstance_ID) FROM M_InOut io JOIN M_InOutLine l"
			+ " ON l.M_InOut_ID = io.M_InOut_ID WHERE io.C_Order_ID = ?", order));
		// One completed requisition line of the own product per vendor, with the quantity
		// converted from that vendor's lot.
		assertEquals("CO:901202:901202:1 CO:901202:901203:2", text("SELECT string_agg(r.DocStatus || ':' || rl.M_Product_ID || ':'"
			+ " || rl.C_BPartner_ID || ':' || rl.Qty, ' ' ORDER BY rl.C_BPartner_ID) FROM M_Requisition r JOIN M_RequisitionLine rl"
			+ " ON rl.M_Requisition_ID = r.M_Requisition_ID WHERE r.DateDoc = '2026-12-02' AND r.C_DocType_ID = 901203"));
	}
}
