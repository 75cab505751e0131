/*
 * Covers employee attendance and related rules. A control day creates attendance rows for active
 * employees, and manual punches fill the latest attendance and credit a day off. Day-off rows keep
 * the employee's balances, a leave takes its employee and partner from its user, and custodian
 * limits need ordered, non-overlapping periods. The partners and employees inserted once at start
 * are shared by every test, and each test uses its own dates so the rows do not collide.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.refusal;
import static org.talvedor.Harness.join;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** Attendance, days off, leaves and custodian limits */
class AttendanceRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
		// Employee 902401 has a shift group and a partner. Employee 902402 has neither a group nor
		// an end date. Employee 902403 has no partner and an EndDate before every test date, so it
		// counts as no longer active.
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name) VALUES (902401, 1000000, 0, 'EMP2401', 'Empleada'),"
			+ " (902402, 1000000, 0, 'EMP2402', 'Empleado')");
		// a shift group working only on Mondays
		sql("INSERT INTO HR_ShiftGroup (HR_ShiftGroup_ID, AD_Client_ID, AD_Org_ID, Value, Name, OnMonday) VALUES (902401, 1000000, 0, 'L', 'Lunes', 'Y')");
		sql("INSERT INTO HR_Employee (HR_Employee_ID, AD_Client_ID, AD_Org_ID, AD_OrgTrx_ID, C_BPartner_ID, Name, HR_ShiftGroup_ID, EndDate)"
			+ " VALUES (902401, 1000000, 1000001, 1000001, 902401, 'Empleada', 902401, NULL), (902402, 1000000, 1000001, 1000001, 902402,"
			+ " 'Empleado', NULL, NULL), (902403, 1000000, 1000001, 1000001, NULL, 'Egresado', NULL, '2026-01-01')");
	}

	@Test
	void dayCreatesOneAttendancePerActiveEmployeeAndIsNotDeleted() throws Exception {
		int day = Host.save("GLPA_AssistanceControlDay", 0, "Date1=2026-08-03").get_ID();

		// Only active employees get a row, so 902401 has one and the departed 902403 has none.
		assertEquals(1, intValue("SELECT count(*) FROM GLPA_AssistanceControl WHERE GLPA_AssistanceControlDay_ID = ? AND HR_Employee_ID = 902401", day));
		assertEquals(0, intValue("SELECT count(*) FROM GLPA_AssistanceControl WHERE GLPA_AssistanceControlDay_ID = ? AND HR_Employee_ID = 902403", day));
		// Control days cannot be deleted; the refusal surfaces as an exception whose message is
		// checked.
		String refused = assertThrows(Exception.class, () -> Host.delete("GLPA_AssistanceControlDay", day)).getMessage();
		assertTrue(refused.contains("OPERACION INVALIDA: No se Puede Borrar el Registro"), refused);
	}

	@Test
	void manualPunchesFillTheLatestAttendanceAndCreditTheDayOff() throws Exception {
		// 2026-08-10 is a Monday, a working day of the employee's shift group
		int day = Host.save("GLPA_AssistanceControlDay", 0, "Date1=2026-08-10").get_ID();
		// Four punches on one day go in order into TimeSlotStart, TimeSlotEnd, TimeFrom and TimeTo
		// of the same attendance row.
		for (String time : new String[] {"08:00", "12:00", "13:00", "17:00"})
			Host.save("GLPA_AsistenciaManual", 0, "HR_Employee_ID=902401", "TimeSlotStart=2026-08-10 " + time);

		assertEquals("08:00 12:00 13:00 17:00", text("SELECT to_char(TimeSlotStart, 'HH24:MI') || ' ' || to_char(TimeSlotEnd, 'HH24:MI')"
			+ " || ' ' || to_char(TimeFrom, 'HH24:MI') || ' ' || to_char(TimeTo, 'HH24:MI') FROM GLPA_AssistanceControl"
			+ " WHERE GLPA_AssistanceControlDay_ID = ? AND HR_Employee_ID = 902401", day));
		// Once all four slots are filled, a fifth punch is refused with a message that the
		// attendance is complete.
		assertTrue(refusal("GLPA_AsistenciaManual", 0, "HR_Employee_ID=902401", "TimeSlotStart=2026-08-10 18:00")
			.contains("Asistencia Completada"));
		// A fully punched working day credits one FIN day off with nothing used yet, dated on that
		// day.
		assertEquals("FIN|1|0", text("SELECT GLPA_DayOffType || '|' || Qty || '|' || QtyUsed FROM GLPA_DiasPendientes"
			+ " WHERE C_BPartner_ID = 902401 AND Date1 = '2026-08-10'"));
	}

	@Test
	void daysOffKeepTheEmployeeBalances() throws Exception {
		// The expected values equal VAC Qty minus QtyUsed in the employee's Qty (10 − 3 = 7), and
		// FER plus FIN quantities in QtyAvailable (2 + 1 = 3).
		Host.save("GLPA_DiasPendientes", 0, "C_BPartner_ID=902402", "GLPA_DayOffType=VAC", "Qty=10", "QtyUsed=3", "Date1=2026-07-01");
		Host.save("GLPA_DiasPendientes", 0, "C_BPartner_ID=902402", "GLPA_DayOffType=FER", "Qty=2", "QtyUsed=0", "Date1=2026-07-02");
		int fin = Host.save("GLPA_DiasPendientes", 0, "C_BPartner_ID=902402", "GLPA_DayOffType=FIN", "Qty=1", "QtyUsed=0",
			"Date1=2026-07-03").get_ID();
		assertEquals("7|3", text("SELECT Qty || '|' || QtyAvailable FROM HR_Employee WHERE HR_Employee_ID = 902402"));

		// Deleting the FIN row takes its 1 off QtyAvailable (3 → 2) and leaves the VAC balance at
		// 7.
		Host.delete("GLPA_DiasPendientes", fin);
		assertEquals("7|2", text("SELECT Qty || '|' || QtyAvailable FROM HR_Employee WHERE HR_Employee_ID = 902402"));
	}

	@Test
	void leaveTakesEmployeeAndPartnerOfItsUser() throws Exception {
		// The user points to partner 902402, which is also the partner of employee 902402.
		sql("INSERT INTO AD_User (AD_User_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_BPartner_ID) VALUES (902402, 1000000, 0, 'u2402', 'Empleado', 902402)");

		int leave = Host.save("HR_Leave", 0, "AD_User_ID=902402", "DateDoc=2026-07-10", "StartDate=2026-07-10", "EndDate=2026-07-11").get_ID();

		// The leave gets both its employee and its partner from the user alone.
		assertEquals("902402|902402", text("SELECT HR_Employee_ID || '|' || C_BPartner_ID FROM HR_Leave WHERE HR_Leave_ID = ?", leave));
	}

	@Test
	void custodianLimitsNeedOrderedDatesAndDoNotOverlap() throws Exception {
		// Same employee, currency and amount for every attempt, so only the dates decide each
		// outcome.
		String[] base = {"HR_Employee_ID=902402", "C_Currency_ID=100", "Amount=500"};
		// Without a start date the limit is refused.
		assertTrue(refusal("glpa_custodio_limite", 0, base).contains("La Fecha Desde es obligatoria"));
		// An end date before the start date is refused.
		assertTrue(refusal("glpa_custodio_limite", 0, join(base, "GLPA_StartDate=2026-05-10", "GLPA_EndDate=2026-05-01"))
			.contains("La Fecha Hasta debe ser mayor que la Fecha Desde"));
		Host.save("glpa_custodio_limite", 0, join(base, "GLPA_StartDate=2026-05-01", "GLPA_EndDate=2026-05-31"));
		// A period starting inside the saved one is refused, and the message names the employee,
		// the currency and the new period in dd/MM/yyyy.
		assertTrue(refusal("glpa_custodio_limite", 0, join(base, "GLPA_StartDate=2026-05-20", "GLPA_EndDate=2026-06-10"))
			.contains("Ya existe un registro activo de limite de custodio para Empleado en USD que se solapa con el periodo 20/05/2026 - 10/06/2026"));
		// An open-ended period starting the day after the first one ends does not overlap it.
		Host.save("glpa_custodio_limite", 0, join(base, "GLPA_StartDate=2026-06-01"));
		// A second open-ended period overlaps the first one, and the missing end date is printed
		// as "Abierto".
		assertTrue(refusal("glpa_custodio_limite", 0, join(base, "GLPA_StartDate=2026-07-01")).contains("- Abierto"));
	}
}
