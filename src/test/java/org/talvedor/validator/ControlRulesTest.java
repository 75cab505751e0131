/*
 * Covers three unrelated record rules. A packed-product code must stay with one partner and
 * product and have increasing dates. A vehicle use log has generated lines, one open entry per
 * vehicle, and guards on update and delete. Expedient expenses roll up into the expedient's costs,
 * and expense liquidations stay within the expense amount. Each test saves through Host and
 * expects refusals as exceptions or refusal messages.
 */
package org.talvedor.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.talvedor.Harness.intValue;
import static org.talvedor.Harness.refusal;
import static org.talvedor.Harness.sql;
import static org.talvedor.Harness.text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvedor.Harness;

import standin.Host;

/** Packed product codes, vehicle use logs and expedients */
class ControlRulesTest {

	@BeforeAll
	static void start() throws Exception {
		Harness.start();
	}

	/**
	 * Every record built here shares CPECode C-903, so the uniqueness and date checks compare them
	 * with one another.
	 */
	static String[] code(String value, String date, int partner, int product) {
		return new String[] {"Value=" + value, "Date1=" + date, "C_BPartner_ID=" + partner, "M_Product_ID=" + product,
			"GLPA_TipoCod=CPE", "CPECode=C-903"};
	}

	@Test
	void packedProductCodeBelongsToOnePartnerAndProductWithIncreasingDates() throws Exception {
		Host.save("GLPA_PackedProductCntrl", 0, code("1", "2026-03-01", 902201, 902201));
		Host.save("GLPA_PackedProductCntrl", 0, code("2", "2026-03-05", 902201, 902201));
		// Value 3 is dated before the latest saved date for the code and is refused.
		assertTrue(refusal("GLPA_PackedProductCntrl", 0, code("3", "2026-03-02", 902201, 902201)).contains("Fecha Incorrecta"));
		// The same code for another partner, or on the next line for another product, is refused
		// as already registered.
		assertTrue(refusal("GLPA_PackedProductCntrl", 0, code("3", "2026-03-09", 902202, 902201)).contains("Codigo Ya Registrado"));
		assertTrue(refusal("GLPA_PackedProductCntrl", 0, code("3", "2026-03-09", 902201, 902202)).contains("Codigo Ya Registrado"));
		// Only the two valid records were stored.
		assertEquals(2, intValue("SELECT count(*) FROM GLPA_PackedProductCntrl WHERE CPECode = 'C-903'"));

		// a code with letters cannot be checked, so a later date before it is not let through
		String[] lettered = Harness.join(code("A1", "2026-03-01", 902201, 902201), "CPECode=C-904");
		Host.save("GLPA_PackedProductCntrl", 0, lettered);
		assertThrows(Exception.class, () -> Host.save("GLPA_PackedProductCntrl", 0, Harness.join(lettered, "Value=A2", "Date1=2026-02-01")));
	}

	@Test
	void vehicleUseLogHasItsPartsAndOneOpenEntry() throws Exception {
		// Saving an exit (isApply=Y) creates one use line per list entry of reference 150000001.
		int exit = Host.save("GLPA_Car_Use", 0, "GLPA_Car_UseTo_ID=902301", "isApply=Y").get_ID();
		assertEquals(intValue("SELECT count(*) FROM AD_Ref_List WHERE AD_Reference_ID = 150000001"),
			intValue("SELECT count(*) FROM GLPA_Car_UseLine WHERE GLPA_Car_Use_ID = ?", exit));
		int entry = Host.save("GLPA_Car_Use", 0, "GLPA_Car_UseTo_ID=902301", "isApply=N").get_ID();
		// The vehicle already has an entry, so a second one is refused.
		assertTrue(refusal("GLPA_Car_Use", 0, "GLPA_Car_UseTo_ID=902301", "isApply=N").contains("Ya existe una entrada"));

		sql("UPDATE GLPA_Car_Use SET IsValid = 'Y' WHERE GLPA_Car_Use_ID = ?", entry);
		// Once an entry is validated it cannot be updated.
		assertTrue(refusal("GLPA_Car_Use", entry, "isApply=Y").contains("No se pueden realizar actualizaciones registro validado"));
		// An exit that has entries cannot be deleted.
		String refused = assertThrows(Exception.class, () -> Host.delete("GLPA_Car_Use", exit)).getMessage();
		assertTrue(refused.contains("OPERACION INVALIDA: No se puede eliminar salidas que posean entradas"), refused);

		int alone = Host.save("GLPA_Car_Use", 0, "GLPA_Car_UseTo_ID=902302", "isApply=Y").get_ID();
		Host.delete("GLPA_Car_Use", alone);
		// Deleting an exit with no entries removes its lines too.
		assertEquals(0, intValue("SELECT count(*) FROM GLPA_Car_UseLine WHERE GLPA_Car_Use_ID = ?", alone));
	}

	@Test
	void expensesRollUpAndLiquidationStaysWithinThem() throws Exception {
		sql("INSERT INTO GLPA_Expedient (GLPA_Expedient_ID, AD_Client_ID, AD_Org_ID, freight_cost, FreightAmt, glpa_fabric_cost,"
			+ " InsuranceAmt, InternCost, liquidation_cost) VALUES (903201, 1000000, 1000001, 400, 10, 100, 5, 20, 0)");
		int first = Host.save("GLPA_Expedient_Expenses", 0, "GLPA_Expedient_ID=903201", "Amt=50").get_ID();
		Host.save("GLPA_Expedient_Expenses", 0, "GLPA_Expedient_ID=903201", "Amt=15");
		// The expected values equal FreightAmt, glpa_fabric_cost, InsuranceAmt and InternCost (10
		// + 100 + 5 + 20 = 135) plus the expenses (50 + 15 = 65), giving 200. The percentage is
		// 200 / freight_cost 400 = 0.50.
		assertEquals("200|0.50", text("SELECT liquidation_cost || '|' || GLPA_Porcentaje_Operativo FROM GLPA_Expedient WHERE GLPA_Expedient_ID = 903201"));
		Host.delete("GLPA_Expedient_Expenses", first);
		// Removing the 50 expense gives 135 + 15 = 150 and 150 / 400 = 0.375, shown as 0.38.
		assertEquals("150|0.38", text("SELECT liquidation_cost || '|' || GLPA_Porcentaje_Operativo FROM GLPA_Expedient WHERE GLPA_Expedient_ID = 903201"));

		int expense = intValue("SELECT GLPA_Expedient_Expenses_ID FROM GLPA_Expedient_Expenses WHERE GLPA_Expedient_ID = 903201");
		Host.save("GLPA_Expedient_Liqui", 0, "GLPA_Expedient_Expenses_ID=" + expense, "Amount=10");
		// With only the 15 expense left, a first liquidation of 10 passes, and a second of 6 would
		// make 16 and is refused.
		assertTrue(refusal("GLPA_Expedient_Liqui", 0, "GLPA_Expedient_Expenses_ID=" + expense, "Amount=6")
			.contains("OPERACION INVALIDA: La sumatoria de todas las lineas (16.00) sobrepasa el monto indicado en Gastos Operativos (15.00)"));
	}
}
