/*
 * Tests Glpa_ProcessRequest, which sets an R_Request's DocStatus and stores the business partner
 * linked to the running user, user 1000000 according to the error text. The first run fails
 * because that user has no partner and leaves DocStatus null. The second run succeeds once the
 * user is linked.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GLPA_ProcessRequestTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	@Test
	void setsStatusAndPartnerOfTheUserRunningIt() {
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name) VALUES (900101, 1000000, 0, 'PR1', 'Solicitante')");
		sql("INSERT INTO R_Request (R_Request_ID, AD_Client_ID, AD_Org_ID, DocumentNo, Summary) VALUES (900101, 1000000, 1000001, 'R1', 'S')");

		assertEquals("Error: No se encontró un C_BPartner asociado al usuario AD_User_ID: 1000000",
			Host.run("Glpa_ProcessRequest", "R_Request_ID=900101", "DocStatus=CO").summary());
		assertNull(text("SELECT DocStatus FROM R_Request WHERE R_Request_ID = 900101"));

		sql("UPDATE AD_User SET C_BPartner_ID = 900101 WHERE AD_User_ID = 1000000");
		// The link is cleared in finally, so the shared user row goes back to having no partner
		// for later tests even when the assertion fails.
		try {
			assertEquals("Request 900101 procesado exitosamente.",
				Host.run("Glpa_ProcessRequest", "R_Request_ID=900101", "DocStatus=CO").summary().trim());
		} finally {
			sql("UPDATE AD_User SET C_BPartner_ID = NULL WHERE AD_User_ID = 1000000");
		}
		assertEquals("CO", text("SELECT DocStatus FROM R_Request WHERE R_Request_ID = 900101"));
		assertEquals(900101, intValue("SELECT GLPA_C_BPartner_ID FROM R_Request WHERE R_Request_ID = 900101"));
	}
}
