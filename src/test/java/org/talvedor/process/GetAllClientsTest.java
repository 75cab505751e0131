/*
 * Runs the GetAllClients process twice and checks after each run that GLPA_AllClients,
 * GLPA_AllWarehouses and GLPA_AllLocators hold as many rows as AD_Client, M_Warehouse and
 * M_Locator. It then checks that each copied locator points to the copy of its own warehouse.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.compiere.util.DB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GetAllClientsTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	private static int count(String sql) {
		return DB.getSQLValue(null, sql);
	}

	@Test
	void copiesClientsWarehousesAndLocatorsOnce() {
		// The second pass must also leave the counts equal, so a rerun of the process may not add
		// rows that are already copied.
		for (int run = 0; run < 2; run++) {
			assertFalse(Host.run("GetAllClients").error());
			assertEquals(count("SELECT count(*) FROM AD_Client"), count("SELECT count(*) FROM GLPA_AllClients"));
			assertEquals(count("SELECT count(*) FROM M_Warehouse"), count("SELECT count(*) FROM GLPA_AllWarehouses"));
			assertEquals(count("SELECT count(*) FROM M_Locator"), count("SELECT count(*) FROM GLPA_AllLocators"));
		}
		// Each copied locator is joined to its warehouse copy and to the real locator through
		// My_ID; any row whose real warehouse differs from the copy's My_ID is a wrong link.
		assertEquals(0, count("SELECT count(*) FROM GLPA_AllLocators l JOIN GLPA_AllWarehouses w"
			+ " ON w.GLPA_AllWarehouses_ID = l.GLPA_AllWarehouses_ID JOIN M_Locator ml ON ml.M_Locator_ID = l.My_ID"
			+ " WHERE ml.M_Warehouse_ID <> w.My_ID"));
	}
}
