/*
 * Tests the glpa_reversedrqs process, which sends a completed requisition whose management status
 * is pending ('PE') back to draft and resets its approval data. Each test creates its own
 * requisition through the helper, runs the process and reads the header and line back.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GLPA_ProcessReversedRqsTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	/** A completed, approved requisition with one approved line */
	static void requisition(int id, String status) {
		// The status argument fills GLPA_status_gestion, the field the process requires to be 'PE'
		// before it reverts anything.
		sql("INSERT INTO M_Requisition (M_Requisition_ID, AD_Client_ID, AD_Org_ID, DocumentNo, DateDoc, DateRequired, AD_User_ID,"
			+ " M_Warehouse_ID, PriorityRule, DocStatus, DocAction, IsApproved, Processed, GLPA_status_gestion, glpa_buyer,"
			+ " GLPA_Reason) VALUES (?, 1000000, 1000001, ?, now(), now(), 1000000, 1000000, '5', 'CO', 'CL', 'Y', 'Y', ?,"
			+ " 1000000, 'Primera')", id, "RQ" + id, status);
		// The line starts with Qty 8, approved 5, denied 3 and solicited 4, so a reset shows as
		// solicited becoming 8 and the other two dropping to 0.
		sql("INSERT INTO M_RequisitionLine (M_RequisitionLine_ID, AD_Client_ID, AD_Org_ID, M_Requisition_ID, Line, M_Product_ID,"
			+ " C_UOM_ID, Qty, PriceActual, LineNetAmt, GLPA_Approved_Quantity, GLPA_Denied_Quantity, GLPA_Solicited_Quantity,"
			+ " GLPA_Approved_By, ReferenceNo) VALUES (?, 1000000, 1000001, ?, 10, 900201, 100, 8, 1, 8, 5, 3, 4, 1000000, 'X')",
			id, id);
	}

	@Test
	void revertsPendingRequisitionToDraft() {
		requisition(900201, "PE");

		Host.Result result = Host.run("glpa_reversedrqs", "M_Requisition_ID=900201", "GLPA_Reason=Cantidad errada");

		assertEquals("Success Requisicion revertida exitosamente. Lineas actualizadas: 1", result.summary());
		String header = "SELECT DocStatus || DocAction || IsApproved || Processed || GLPA_status_gestion || COALESCE(glpa_buyer::text, '-')"
			+ " FROM M_Requisition WHERE M_Requisition_ID = 900201";
		// The expected string is DocStatus 'DR', DocAction 'PR', IsApproved 'N', Processed 'N',
		// status 'PE' kept, and '-' for the cleared buyer.
		assertEquals("DRPRNNPE-", text(header));
		// The new reason is added after the old one and a ' | ', with the running user's name and
		// a dd/MM/yyyy HH:mm:ss timestamp in front of the given text.
		assertTrue(text("SELECT GLPA_Reason FROM M_Requisition WHERE M_Requisition_ID = 900201")
			.matches("Primera \\| Talvedor Admin \\(\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\\): Cantidad errada"));
		assertEquals(1, intValue("SELECT count(*) FROM M_RequisitionLine WHERE M_RequisitionLine_ID = 900201"
			+ " AND GLPA_Approved_Quantity = 0 AND GLPA_Denied_Quantity = 0 AND GLPA_Solicited_Quantity = 8"
			+ " AND GLPA_Approved_By IS NULL AND GLPA_Approved_Date IS NULL AND ReferenceNo IS NULL"));
	}

	@Test
	void refusesRequisitionNotPendingOrOnPurchaseOrder() {
		// Status 'AP' is refused even though the document is completed and approved.
		requisition(900202, "AP");
		assertTrue(Host.run("glpa_reversedrqs", "M_Requisition_ID=900202").summary()
			.startsWith("Error La requisicion debe estar en estado 'Pendiente' (PE)"));
		assertEquals("CO", text("SELECT DocStatus FROM M_Requisition WHERE M_Requisition_ID = 900202"));

		requisition(900203, "PE");
		sql("INSERT INTO C_Order (C_Order_ID, AD_Client_ID, AD_Org_ID, DocumentNo, IsSOTrx) VALUES (900203, 1000000, 1000001, 'OC1', 'N')");
		sql("INSERT INTO C_OrderLine (C_OrderLine_ID, AD_Client_ID, AD_Org_ID, C_Order_ID) VALUES (900203, 1000000, 1000001, 900203)");
		// A line already tied to an order line blocks the revert even with status 'PE'. In both
		// refusals DocStatus stays 'CO'.
		sql("UPDATE M_RequisitionLine SET C_OrderLine_ID = 900203 WHERE M_RequisitionLine_ID = 900203");
		assertTrue(Host.run("glpa_reversedrqs", "M_Requisition_ID=900203").summary()
			.startsWith("Error No se puede revertir la requisicion"));
		assertEquals("CO", text("SELECT DocStatus FROM M_Requisition WHERE M_Requisition_ID = 900203"));
	}
}
