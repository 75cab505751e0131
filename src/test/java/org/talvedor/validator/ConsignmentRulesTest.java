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

/** V12, V13: completing sales invoices of consigned products */
class ConsignmentRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		customer(901201, null);
		product(901201, null);
		product(901202, null);
		sql("UPDATE M_Product SET GLPA_IsConsigned = 'Y', GLPA_OwnProduct_ID = 901202 WHERE M_Product_ID = 901201");
	}

	@Test
	void consignedSaleNeedsASalesOrder() throws Exception {
		int invoice = salesInvoice(901201, 901201, 5, "2026-12-03");

		String refused = assertThrows(Exception.class, () -> Host.doc("C_Invoice", invoice, "CO")).getMessage();

		assertTrue(refused.contains("La venta de consignado necesita una Orden de Venta"), refused);
		assertEquals("DR", text("SELECT DocStatus FROM C_Invoice WHERE C_Invoice_ID = ?", invoice));
	}

	@Test
	void invoiceWaitsForItsConsignedOutput() throws Exception {
		int invoice = salesInvoice(901201, 901201, 5, "2026-12-03");
		sql("INSERT INTO M_InOut (M_InOut_ID, AD_Client_ID, AD_Org_ID, DocumentNo, Description, C_Invoice_ID, IsSOTrx, DocStatus)"
			+ " VALUES (901201, 1000000, 1000001, 'SC-1', 'Salida de producto consignado para la conversion a propio', ?, 'Y', 'DR')", invoice);
		sql("INSERT INTO GLPA_RelacionConsignado (GLPA_RelacionConsignado_ID, AD_Client_ID, AD_Org_ID, C_Invoice_ID, glpa_salidaconsignado)"
			+ " VALUES (901201, 1000000, 1000001, ?, 901201)", invoice);

		String refused = assertThrows(Exception.class, () -> Host.doc("C_Invoice", invoice, "CO")).getMessage();

		assertTrue(refused.contains("No se puede completar la factura: la salida de consignado no est"), refused);
		assertEquals("DR", text("SELECT DocStatus FROM C_Invoice WHERE C_Invoice_ID = ?", invoice));
	}
}
