/*
 * Tests that the GLPA_PostedOnN process resets Posted from 'Y' to 'N' only on rows of the chosen
 * table that have the given document type and an accounting date inside the given range. Each test
 * inserts its own invoices already flagged 'Y', looks up the table ID by name, runs the process
 * and then reads Posted back row by row.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GLPA_PostedOnNTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	@Test
	void marksDocumentsOfTypeWithinRangeAsNotPosted() {
		String insert = "INSERT INTO C_Invoice (C_Invoice_ID, AD_Client_ID, AD_Org_ID, C_DocType_ID, DocumentNo, DateAcct,"
			+ " DateInvoiced, Posted) VALUES (?, 1000000, 1000001, ?, ?, ?::timestamp, ?::timestamp, 'Y')";
		// Only the first two invoices match both filters: the third is dated April, outside the
		// March range, and the fourth has another document type, so the summary must count 2.
		sql(insert, 900501, 900550, "PN1", "2026-03-05", "2026-03-05");
		sql(insert, 900502, 900550, "PN2", "2026-03-20", "2026-03-20");
		sql(insert, 900503, 900550, "PN3", "2026-04-02", "2026-04-02");
		sql(insert, 900504, 900551, "PN4", "2026-03-10", "2026-03-10");
		int table = intValue("SELECT AD_Table_ID FROM AD_Table WHERE TableName = 'C_Invoice'");

		Host.Result result = Host.run("GLPA_PostedOnN", "AD_Table_ID=" + table, "C_DocType_ID=900550",
			"DateAcct=2026-03-01..2026-03-31");

		assertEquals("Documentos marcados como no contabilizados: 2", result.summary());
		assertEquals(2, intValue("SELECT count(*) FROM C_Invoice WHERE C_Invoice_ID IN (900501, 900502) AND Posted = 'N'"));
		assertEquals(2, intValue("SELECT count(*) FROM C_Invoice WHERE C_Invoice_ID IN (900503, 900504) AND Posted = 'Y'"));
	}

	@Test
	void blankBoundLeavesRangeOpen() {
		String insert = "INSERT INTO C_Invoice (C_Invoice_ID, AD_Client_ID, AD_Org_ID, C_DocType_ID, DocumentNo, DateAcct,"
			+ " DateInvoiced, Posted) VALUES (?, 1000000, 1000001, 900552, ?, ?::timestamp, ?::timestamp, 'Y')";
		sql(insert, 900511, "PO1", "2020-01-05", "2020-01-05");
		sql(insert, 900512, "PO2", "2026-06-01", "2026-06-01");
		int table = intValue("SELECT AD_Table_ID FROM AD_Table WHERE TableName = 'C_Invoice'");

		// Nothing before the two dots means no lower bound, so the 2020 invoice is reset while the
		// June 2026 one, past the upper bound, keeps 'Y'.
		Host.run("GLPA_PostedOnN", "AD_Table_ID=" + table, "C_DocType_ID=900552", "DateAcct=..2026-01-01");

		assertEquals("N", Harness.text("SELECT Posted FROM C_Invoice WHERE C_Invoice_ID = 900511"));
		assertEquals("Y", Harness.text("SELECT Posted FROM C_Invoice WHERE C_Invoice_ID = 900512"));
	}
}
