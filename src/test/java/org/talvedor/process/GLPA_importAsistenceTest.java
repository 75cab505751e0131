/*
 * Tests GLPA_importAsistence, which reads punch rows from i_AssistanceControl for one control day.
 * It fills in start, end and break times for each employee who already has a control row on that
 * day. Punches are matched to employees by national code, and punches with no control row or on
 * another date stay unimported.
 */
package org.talvedor.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

class GLPA_importAsistenceTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	static String times(String sql, int employee) {
		return text(sql + " FROM GLPA_AssistanceControl c WHERE c.HR_Employee_ID = ?", employee);
	}

	@Test
	void importsPunchesAsStartEndAndBreaks() throws Exception {
		sql("INSERT INTO HR_Employee (HR_Employee_ID, AD_Client_ID, AD_Org_ID, AD_OrgTrx_ID, Name, NationalCode) VALUES"
			+ " (900901, 1000000, 1000001, 900999, 'Par', 'V900901'), (900902, 1000000, 1000001, 900999, 'Impar', 'V900902'),"
			+ " (900903, 1000000, 1000001, 900999, 'Sin control', 'V900903')");
		// The day's generated ID is what both the control rows and the process parameter use.
		int day = Host.save("GLPA_AssistanceControlDay", 0, "Date1=2026-09-14").get_ID();
		sql("INSERT INTO GLPA_AssistanceControl (GLPA_AssistanceControl_ID, AD_Client_ID, AD_Org_ID, GLPA_AssistanceControlDay_ID,"
			+ " HR_Employee_ID) VALUES (900901, 1000000, 1000001, ?, 900901), (900902, 1000000, 1000001, ?, 900902)", day, day);
		String punch = "INSERT INTO i_AssistanceControl (i_AssistanceControl_ID, AD_Client_ID, AD_Org_ID, NationalCode, Date1)"
			+ " VALUES (?, 1000000, 1000001, ?, ?::timestamp)";
		int id = 900901;
		// The punches are inserted out of order, yet the result sorts them: the earliest is the
		// start, the latest is the end and the two middle ones form a break.
		for (String time : new String[] {"13:00", "08:00", "17:00", "12:00"})
			sql(punch, id++, "V900901", "2026-09-14 " + time);
		// This employee's code is written in lowercase and still matches. With three punches there
		// is a start and a break but no end time.
		for (String time : new String[] {"08:00", "12:00", "13:00"})
			sql(punch, id++, "v900902", "2026-09-14 " + time);
		sql(punch, id++, "V900903", "2026-09-14 08:00");
		sql(punch, id++, "V900901", "2026-09-15 08:00");

		Host.run("GLPA_importAsistence", "GLPA_AssistanceControlDay_ID=" + day);

		String header = "SELECT to_char(c.TimeSlotStart, 'HH24:MI') || '-' || COALESCE(to_char(c.TimeTo, 'HH24:MI'), '') || '|' ||"
			+ " (SELECT string_agg(to_char(x.TimeTo, 'HH24:MI') || '/' || to_char(x.TimeFrom, 'HH24:MI'), ',') FROM GLPA_AssistanceControlEx x"
			+ " WHERE x.GLPA_AssistanceControl_ID = c.GLPA_AssistanceControl_ID)";
		// A break is stored with TimeTo 12:00 and TimeFrom 13:00.
		assertEquals("08:00-17:00|12:00/13:00", times(header, 900901));
		assertEquals("08:00-|12:00/13:00", times(header, 900902));
		assertEquals(7, intValue("SELECT count(*) FROM i_AssistanceControl WHERE I_IsImported = 'Y' AND Processed = 'Y'"
			+ " AND i_AssistanceControl_ID BETWEEN 900901 AND 900999"));
		// After nine inserts id is 900910. The last two rows, 900908 for the employee without a
		// control row and 900909 for the next day, must both stay 'N'.
		assertEquals("N N", text("SELECT string_agg(I_IsImported, ' ') FROM i_AssistanceControl WHERE i_AssistanceControl_ID >= ?", id - 2));
	}
}
