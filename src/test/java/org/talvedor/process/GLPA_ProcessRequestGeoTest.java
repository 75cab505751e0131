/*
 * Tests GLPA_ProcessRequestGeo, which turns a glpa_request and its lines into a draft sales order.
 * It resolves the partner, sales rep, payment term and price list from the values and names stored
 * on the request. The shared setup builds one customer with a location, a sales rep with a user
 * and a sales order document type. It also adds one lot-controlled product and one plain product
 * with prices, plus two lots of the lot product in stock at one locator. Lot product lines are
 * expected to split across lots by earliest guarantee date, and a request created nine days
 * earlier is refused.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GLPA_ProcessRequestGeoTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_BP_Group_ID, IsCustomer)"
			+ " VALUES (900701, 1000000, 0, 'J000900701', 'Cliente Geo', 1000000, 'Y'), (900702, 1000000, 0, 'VEND702', 'Vendedor', 1000000, 'N')");
		sql("INSERT INTO C_BPartner_Location (C_BPartner_Location_ID, AD_Client_ID, AD_Org_ID, C_BPartner_ID, C_Location_ID, Name,"
			+ " IsBillTo, IsShipTo, IsPayFrom, IsRemitTo) VALUES (900701, 1000000, 0, 900701, 1000000, 'Sede', 'Y', 'Y', 'Y', 'Y')");
		sql("INSERT INTO AD_User (AD_User_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_BPartner_ID) VALUES (900702, 1000000, 0, 'v702', 'Vendedor', 900702)");
		sql("INSERT INTO C_DocType (C_DocType_ID, AD_Client_ID, AD_Org_ID, Name, PrintName, DocBaseType, DocSubTypeSO, IsSOTrx,"
			+ " IsDocNoControlled, DocNoSequence_ID, GL_Category_ID) VALUES (900701, 1000000, 0, 'Orden de Venta Principal', 'OV',"
			+ " 'SOO', 'SO', 'Y', 'Y', 1000002, 1000000)");
		sql("INSERT INTO M_AttributeSet (M_AttributeSet_ID, AD_Client_ID, AD_Org_ID, Name, IsLot, IsInstanceAttribute, MandatoryType)"
			+ " VALUES (900701, 1000000, 0, 'Lote', 'Y', 'Y', 'N')");
		sql("INSERT INTO M_Product (M_Product_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_UOM_ID, M_Product_Category_ID, C_TaxCategory_ID,"
			+ " C_Tax_ID, ProductType, IsStocked, IsSold, M_AttributeSet_ID) VALUES (900701, 1000000, 0, 'GEO-L', 'Con lote', 100, 1000000,"
			+ " 1000000, 1000000, 'I', 'Y', 'Y', 900701), (900702, 1000000, 0, 'GEO-S', 'Simple', 100, 1000000, 1000000, 1000000, 'I', 'Y', 'Y', NULL)");
		// On version 1000000 the lot product lists at 12 with standard 10, and the plain one lists
		// at 6 with standard 5. Order lines are expected to carry the standard price as
		// PriceActual and the list price as PriceList.
		sql("INSERT INTO M_ProductPrice (M_ProductPrice_ID, AD_Client_ID, AD_Org_ID, M_PriceList_Version_ID, M_Product_ID, PriceList,"
			+ " PriceStd, PriceLimit) VALUES (900701, 1000000, 0, 1000000, 900701, 12, 10, 8), (900702, 1000000, 0, 1000000, 900702, 6, 5, 4)");
		// 'PRONTO' guarantees earlier than 'TARDE', so its 4 units on hand are drawn before the 10
		// of 'TARDE'.
		sql("INSERT INTO M_AttributeSetInstance (M_AttributeSetInstance_ID, AD_Client_ID, AD_Org_ID, M_AttributeSet_ID, Lot, GuaranteeDate)"
			+ " VALUES (900701, 1000000, 0, 900701, 'TARDE', '2099-09-01'), (900702, 1000000, 0, 900701, 'PRONTO', '2099-02-01')");
		sql("INSERT INTO M_Storage (M_Storage_ID, M_Product_ID, M_Locator_ID, M_AttributeSetInstance_ID, AD_Client_ID, AD_Org_ID,"
			+ " QtyOnHand, QtyReserved) VALUES (900701, 900701, 1000000, 900701, 1000000, 1000001, 10, 0),"
			+ " (900702, 900701, 1000000, 900702, 1000000, 1000001, 4, 0)");
	}

	/**
	 * Created is set back by the given number of days so that a test can place a request inside or
	 * outside the expiry window.
	 */
	static void request(int id, int daysAgo) {
		sql("INSERT INTO glpa_request (glpa_request_ID, AD_Client_ID, AD_Org_ID, Value, glpa_value_socio, glpa_value_salesrep,"
			+ " glpa_namepayterm, glpa_namelistprice, M_Warehouse_ID, C_BPartner_Location_ID, Created) VALUES (?, 1000000, 1000001, ?,"
			+ " 'J000900701', 'VEND702', '30 Dias', 'Ventas', 1000000, 900701, now() - make_interval(days => ?))", id, "GEO" + id, daysAgo);
	}

	@Test
	void createsDraftOrderSplittingLotProductByEarliestGuarantee() {
		request(900703, 0);
		String line = "INSERT INTO glpa_requestline (glpa_requestline_ID, AD_Client_ID, AD_Org_ID, glpa_request_ID, M_Product_ID, Qty)"
			+ " VALUES (?, 1000000, 1000001, 900703, ?, ?)";
		// The 6.7 units requested end up as 4 from 'PRONTO', which is all of its stock, plus 2
		// from 'TARDE'. Only the whole 6 reach the order, so the fraction is dropped.
		sql(line, 900703, 900701, new BigDecimal("6.7"));
		sql(line, 900704, 900702, BigDecimal.valueOf(2));

		Host.Result result = Host.run("GLPA_ProcessRequestGeo", "glpa_request_ID=900703");

		int order = intValue("SELECT C_Order_ID FROM glpa_request WHERE glpa_request_ID = 900703 AND Processed = 'Y'");
		assertEquals("Success: Orden de Venta Creada: " + text("SELECT DocumentNo FROM C_Order WHERE C_Order_ID = ?", order), result.summary());
		// The order stays in draft with action PR and uses the setup's document type, and the
		// header holds the IDs resolved from the request.
		assertEquals("DR|PR|900701|900701|1000000|1000001|900702|1000000", text("SELECT DocStatus || '|' || DocAction || '|' ||"
			+ " C_DocTypeTarget_ID || '|' || C_BPartner_ID || '|' || M_PriceList_ID || '|' || C_PaymentTerm_ID || '|' || SalesRep_ID"
			+ " || '|' || C_Campaign_ID FROM C_Order WHERE C_Order_ID = ?", order));
		// The plain product takes no lot, so its line shows instance 0 at price 5 against list 6.
		assertEquals("900701:4:900702:10:12 900701:2:900701:10:12 900702:2:0:5:6", text("SELECT string_agg(M_Product_ID || ':' ||"
			+ " QtyOrdered || ':' || M_AttributeSetInstance_ID || ':' || PriceActual || ':' || PriceList, ' ' ORDER BY M_Product_ID,"
			+ " QtyOrdered DESC) FROM C_OrderLine WHERE C_Order_ID = ? AND C_Tax_ID = 1000000", order));
		// The resolved partner, price list, payment term and sales rep are also written back onto
		// the request row.
		assertEquals("900701|1000000|1000001|900702", text("SELECT C_BPartner_ID || '|' || M_PriceList_ID || '|' || C_PaymentTerm_ID"
			+ " || '|' || SalesRep_ID FROM glpa_request WHERE glpa_request_ID = 900703"));
	}

	@Test
	void defaultLotElsewhereAndPriceLimitUnderList() {
		// the system client has a price list of the same name
		sql("INSERT INTO M_PriceList (M_PriceList_ID, AD_Client_ID, AD_Org_ID, Name, C_Currency_ID, IsSOPriceList, IsTaxIncluded,"
			+ " EnforcePriceLimit, PricePrecision, IsDefault) VALUES (900710, 0, 0, 'Ventas Limite', 100, 'Y', 'N', 'N', 2, 'N'),"
			+ " (900711, 1000000, 0, 'Ventas Limite', 100, 'Y', 'N', 'Y', 2, 'N')");
		sql("INSERT INTO M_PriceList_Version (M_PriceList_Version_ID, AD_Client_ID, AD_Org_ID, M_PriceList_ID, Name, ValidFrom,"
			+ " M_DiscountSchema_ID) VALUES (900711, 1000000, 0, 900711, 'Limite 2025', '2025-01-01', 1000000)");
		// the product's default lot has stock only at another locator of the warehouse
		sql("INSERT INTO M_AttributeSetInstance (M_AttributeSetInstance_ID, AD_Client_ID, AD_Org_ID, M_AttributeSet_ID, Lot)"
			+ " VALUES (900703, 1000000, 0, 900701, 'OTRO')");
		sql("INSERT INTO M_Locator (M_Locator_ID, AD_Client_ID, AD_Org_ID, M_Warehouse_ID, Value, X, Y, Z, PriorityNo, IsDefault)"
			+ " VALUES (900711, 1000000, 1000001, 1000000, 'Geo-2', '2', '0', '0', 50, 'N')");
		sql("INSERT INTO M_Product (M_Product_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_UOM_ID, M_Product_Category_ID, C_TaxCategory_ID,"
			+ " C_Tax_ID, ProductType, IsStocked, IsSold, M_AttributeSet_ID, M_AttributeSetInstance_ID) VALUES (900703, 1000000, 0, 'GEO-D',"
			+ " 'Lote por defecto', 100, 1000000, 1000000, 1000000, 'I', 'Y', 'Y', 900701, 900703)");
		sql("INSERT INTO M_ProductPrice (M_ProductPrice_ID, AD_Client_ID, AD_Org_ID, M_PriceList_Version_ID, M_Product_ID, PriceList,"
			+ " PriceStd, PriceLimit) VALUES (900711, 1000000, 0, 900711, 900703, 12, 9, 8)");
		// The default lot 'OTRO' has its 10 units only at locator 900711, while the two other lots
		// sit at locator 1000000.
		sql("INSERT INTO M_Storage (M_Storage_ID, M_Product_ID, M_Locator_ID, M_AttributeSetInstance_ID, AD_Client_ID, AD_Org_ID,"
			+ " QtyOnHand, QtyReserved) VALUES (900711, 900703, 1000000, 900701, 1000000, 1000001, 10, 0),"
			+ " (900712, 900703, 1000000, 900702, 1000000, 1000001, 4, 0), (900713, 900703, 900711, 900703, 1000000, 1000001, 10, 0)");
		request(900711, 0);
		sql("UPDATE glpa_request SET glpa_namelistprice = 'Ventas Limite' WHERE glpa_request_ID = 900711");
		sql("INSERT INTO glpa_requestline (glpa_requestline_ID, AD_Client_ID, AD_Org_ID, glpa_request_ID, M_Product_ID, Qty)"
			+ " VALUES (900711, 1000000, 1000001, 900711, 900703, 5)");

		Host.run("GLPA_ProcessRequestGeo", "glpa_request_ID=900711");

		// The 5 units come from 'PRONTO' (4) and then 'TARDE' (1), not from the default lot. Each
		// line is priced at standard 9 with the list's limit 8, both below the list price 12.
		assertEquals("900702:4:9:8 900701:1:9:8", text("SELECT string_agg(M_AttributeSetInstance_ID || ':' || QtyOrdered || ':' ||"
			+ " PriceActual || ':' || PriceLimit, ' ' ORDER BY Line) FROM C_OrderLine l JOIN glpa_request r ON r.C_Order_ID = l.C_Order_ID"
			+ " WHERE r.glpa_request_ID = 900711"));
	}

	@Test
	void refusesExpiredRequest() {
		// A request created nine days before the run is refused as expired and keeps Processed =
		// 'N'.
		request(900705, 9);

		Host.Result result = Host.run("GLPA_ProcessRequestGeo", "glpa_request_ID=900705");

		assertTrue(result.summary().startsWith("El pedido ha expirado."), result.summary());
		assertEquals("N", text("SELECT Processed FROM glpa_request WHERE glpa_request_ID = 900705"));
	}
}
