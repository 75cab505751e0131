/*
 * Checks requisition rules. Deleting an order line removes its requisition links, writes the
 * link's quantity back to the requisition line, and clears the order references of other rows that
 * point at it. Chat messages of a requisition and R_RequestUpdate results cannot be changed or
 * deleted, and a new buyer row sets the requisition's buyer. Requisition 901801 is inserted once
 * in start() and shared by all three tests.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.refusal;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.compiere.model.PO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** Order lines, chat messages and buyers of requisitions */
class RequisitionRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		sql("INSERT INTO M_Requisition (M_Requisition_ID, AD_Client_ID, AD_Org_ID, DocumentNo, DateDoc, DateRequired, AD_User_ID,"
			+ " M_Warehouse_ID, PriorityRule, DocStatus) VALUES (901801, 1000000, 1000001, 'RQV', now(), now(), 1000000, 1000000, '5', 'DR')");
	}

	@Test
	void deletingOrderLineReleasesItsLinks() throws Exception {
		sql("INSERT INTO C_Order (C_Order_ID, AD_Client_ID, AD_Org_ID, DocumentNo, IsSOTrx, DocStatus, C_Currency_ID)"
			+ " VALUES (901802, 1000000, 1000001, 'OV18', 'Y', 'DR', 100)");
		sql("INSERT INTO C_OrderLine (C_OrderLine_ID, AD_Client_ID, AD_Org_ID, C_Order_ID, Line, C_Tax_ID, QtyOrdered, QtyEntered)"
			+ " VALUES (901802, 1000000, 1000001, 901802, 10, 1000000, 0, 0)");
		sql("INSERT INTO M_RequisitionLine (M_RequisitionLine_ID, AD_Client_ID, AD_Org_ID, M_Requisition_ID, Line, Qty)"
			+ " VALUES (901802, 1000000, 1000001, 901801, 10, 2)");
		sql("INSERT INTO GLPA_RequisitionOrderLine (GLPA_RequisitionOrderLine_ID, AD_Client_ID, AD_Org_ID, C_OrderLine_ID,"
			+ " M_RequisitionLine_ID, Qty) VALUES (901802, 1000000, 1000001, 901802, 901802, 7)");
		sql("INSERT INTO GLPA_RelacionConsignado (GLPA_RelacionConsignado_ID, AD_Client_ID, AD_Org_ID, C_Order_ID, C_OrderLine_ID)"
			+ " VALUES (901802, 1000000, 1000001, 901802, 901802)");
		sql("INSERT INTO M_InOutLine (M_InOutLine_ID, AD_Client_ID, AD_Org_ID, C_OrderLine_ID) VALUES (901802, 1000000, 1000001, 901802)");

		// The order line has a requisition link with Qty 7, a GLPA_RelacionConsignado row and an
		// M_InOutLine that all refer to it.
		Host.delete("C_OrderLine", 901802);

		// The link row goes, and the requisition line's Qty changes from 2 to the link's 7,
		// replacing it rather than adding to 9.
		assertEquals(0, intValue("SELECT count(*) FROM C_OrderLine WHERE C_OrderLine_ID = 901802"));
		assertEquals(0, intValue("SELECT count(*) FROM GLPA_RequisitionOrderLine WHERE C_OrderLine_ID = 901802"));
		assertEquals(7, intValue("SELECT Qty FROM M_RequisitionLine WHERE M_RequisitionLine_ID = 901802"));
		// The consignment relation and the M_InOutLine rows remain, with their order references
		// set to null.
		assertEquals(1, intValue("SELECT count(*) FROM GLPA_RelacionConsignado WHERE GLPA_RelacionConsignado_ID = 901802"
			+ " AND C_OrderLine_ID IS NULL AND C_Order_ID IS NULL"));
		assertEquals(1, intValue("SELECT count(*) FROM M_InOutLine WHERE M_InOutLine_ID = 901802 AND C_OrderLine_ID IS NULL"));
	}

	@Test
	void chatMessagesCannotBeChangedOrDeleted() throws Exception {
		PO message = Host.save("glpa_chat_requisition", 0, "M_Requisition_ID=901801", "AD_User_ID=1000000", "glpa_message=Hola");
		int id = message.get_ID();

		Exception change = assertThrows(Exception.class, () -> Host.save("glpa_chat_requisition", id, "glpa_message=Adios"));
		assertTrue(change.getMessage().contains("OPERACION INVALIDA: No se permite modificar los mensajes del chat"), change.getMessage());
		Exception delete = assertThrows(Exception.class, () -> Host.delete("glpa_chat_requisition", id));
		assertTrue(delete.getMessage().contains("OPERACION INVALIDA: No se permite eliminar los mensajes del chat"), delete.getMessage());
		// Both refusals leave the message text as first saved.
		assertEquals("Hola", text("SELECT glpa_message FROM glpa_chat_requisition WHERE glpa_chat_requisition_ID = ?", id));

		sql("INSERT INTO R_RequestUpdate (R_RequestUpdate_ID, AD_Client_ID, AD_Org_ID, R_Request_ID, Result)"
			+ " VALUES (901803, 1000000, 1000001, 901803, 'Nota')");
		// R_RequestUpdate edits are refused with the same chat message.
		String update = refusal("R_RequestUpdate", 901803, "Result=Otra");
		assertTrue(update.contains("OPERACION INVALIDA: No se permite modificar los mensajes del chat"), update);
		assertEquals("Nota", text("SELECT Result FROM R_RequestUpdate WHERE R_RequestUpdate_ID = 901803"));
	}

	@Test
	void newBuyerIsSetOnTheRequisition() throws Exception {
		// Saving a buyer row for user 1000000 puts that user into glpa_buyer on the requisition.
		Host.save("glpa_buyers_requisition", 0, "M_Requisition_ID=901801", "AD_User_ID=1000000");

		assertEquals(1000000, intValue("SELECT glpa_buyer FROM M_Requisition WHERE M_Requisition_ID = 901801"));
	}
}
