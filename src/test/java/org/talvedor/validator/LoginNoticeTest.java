/*
 * Checks that login files a note for unprinted sales invoices. Of the four invoices inserted, only
 * LN1 qualifies: LN2 is printed, LN3 is not a sales invoice, and LN4 is dated today rather than
 * three days back.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** A notice per unprinted sales invoice at login */
class LoginNoticeTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	@Test
	void notesUnprintedSalesInvoicesOnce() {
		String insert = "INSERT INTO C_Invoice (C_Invoice_ID, AD_Client_ID, AD_Org_ID, DocumentNo, DateInvoiced, IsSOTrx,"
			+ " IsPrinted) VALUES (?, 1000000, 1000001, ?, current_date - ?, ?, ?)";
		sql(insert, 904101, "LN1", 3, "Y", "N");
		sql(insert, 904102, "LN2", 3, "Y", "Y");
		sql(insert, 904103, "LN3", 3, "N", "N");
		sql(insert, 904104, "LN4", 0, "Y", "N");

		Host.login();
		// Logging in twice still leaves exactly one note, so the second login adds none for the
		// same invoice.
		Host.login();

		assertEquals(1, intValue("SELECT count(*) FROM AD_Note WHERE Record_ID = 904101 AND AD_Message_ID = 445"
			+ " AND AD_User_ID = 1000000 AND Reference = 'Numero de documento: LN1'"));
		assertEquals(0, intValue("SELECT count(*) FROM AD_Note WHERE Record_ID IN (904102, 904103, 904104)"));
	}
}
