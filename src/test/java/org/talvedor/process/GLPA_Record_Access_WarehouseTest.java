/*
 * Tests that the process run as "10000000" writes one record access row per selected role and
 * warehouse pair. It updates a row that already exists and inserts one where none exists.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GLPA_Record_Access_WarehouseTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	@Test
	void createsNewAccessAndUpdatesExistingOne() {
		sql("INSERT INTO M_Warehouse (M_Warehouse_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_Location_ID)"
			+ " VALUES (900301, 1000000, 1000001, 'RA2', 'Acceso 2', 1000000)");
		// The existing access for warehouse 1000000 starts with IsExclude 'N'.
		sql("INSERT INTO AD_Record_Access (AD_Role_ID, AD_Table_ID, Record_ID, AD_Client_ID, AD_Org_ID, IsExclude,"
			+ " IsReadOnly, IsDependentEntities) VALUES (1000000, 190, 1000000, 1000000, 0, 'N', 'N', 'N')");

		assertFalse(Host.run("10000000",
			"--select", "1", "GRA_AD_Role_ID=1000000", "GRA_M_Warehouse_ID=1000000", "GRA_IsAccess=N",
			"--select", "2", "GRA_AD_Role_ID=1000000", "GRA_M_Warehouse_ID=900301", "GRA_IsAccess=Y").error());

		// Access 'N' turns IsExclude to 'Y' on the existing row without adding a second row, while
		// access 'Y' creates a new row with IsExclude 'N'.
		String where = " FROM AD_Record_Access WHERE AD_Role_ID = 1000000 AND AD_Table_ID = 190 AND Record_ID = ?";
		assertEquals(1, intValue("SELECT count(*)" + where, 1000000));
		assertEquals("Y", text("SELECT IsExclude" + where, 1000000));
		assertEquals(1, intValue("SELECT count(*)" + where, 900301));
		assertEquals("N", text("SELECT IsExclude" + where, 900301));
	}
}
