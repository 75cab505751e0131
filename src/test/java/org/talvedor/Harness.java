package org.talvedor;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

import org.compiere.util.DB;
import org.junit.jupiter.api.Assertions;

import standin.Host;

/**
 * Test harness: starts the stand-in PostgreSQL cluster when it is not running, rebuilds the
 * database once per test run and boots the host as the launcher does.
 */
public final class Harness {

	private static boolean ready = false;

	private Harness() {
	}

	public static synchronized void start() throws Exception {
		if (ready)
			return;
		Process pg = new ProcessBuilder("bash", "stubs/pg", "start").directory(new File("."))
			.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		if (pg.waitFor() != 0)
			throw new IllegalStateException("stubs/pg start failed");
		Host.reset();
		Host.boot();
		ready = true;
	}

	/** Runs an update outside any transaction, for a test's own input */
	public static int sql(String sql, Object... params) {
		return DB.executeUpdateEx(sql, params, null);
	}

	/** The first column of the first row, as a number */
	public static BigDecimal value(String sql, Object... params) {
		return DB.getSQLValueBDEx(null, sql, params);
	}

	/** The first column of the first row, as an integer */
	public static int intValue(String sql, Object... params) {
		return DB.getSQLValueEx(null, sql, params);
	}

	/** The first column of the first row, as text */
	public static String text(String sql, Object... params) {
		return DB.getSQLValueStringEx(null, sql, params);
	}

	/** The values of a record or process run followed by more */
	public static String[] join(String[] values, String... more) {
		String[] all = Arrays.copyOf(values, values.length + more.length);
		System.arraycopy(more, 0, all, values.length, more.length);
		return all;
	}

	/** A customer with a location, in the default group */
	public static void customer(int id, String taxId) {
		sql("INSERT INTO C_BPartner (C_BPartner_ID, AD_Client_ID, AD_Org_ID, Value, Name, TaxID, C_BP_Group_ID, IsCustomer)"
			+ " VALUES (?, 1000000, 0, ?, ?, ?, 1000000, 'Y')", id, "C" + id, "Cliente " + id, taxId);
		sql("INSERT INTO C_BPartner_Location (C_BPartner_Location_ID, AD_Client_ID, AD_Org_ID, C_BPartner_ID, C_Location_ID, Name,"
			+ " IsBillTo, IsShipTo, IsPayFrom, IsRemitTo) VALUES (?, 1000000, 0, ?, 1000000, 'Sede', 'Y', 'Y', 'Y', 'Y')", id, id);
	}

	/** A stocked product priced 10 in the sales price list */
	public static void product(int id, Integer productClass) {
		sql("INSERT INTO M_Product (M_Product_ID, AD_Client_ID, AD_Org_ID, Value, Name, C_UOM_ID, M_Product_Category_ID,"
			+ " C_TaxCategory_ID, ProductType, IsStocked, IsSold, IsPurchased, M_Product_Class_ID) VALUES (?, 1000000, 0, ?, ?, 100,"
			+ " 1000000, 1000000, 'I', 'Y', 'Y', 'Y', ?)", id, "P" + id, "Producto " + id, productClass);
		sql("INSERT INTO M_ProductPrice (M_ProductPrice_ID, AD_Client_ID, AD_Org_ID, M_PriceList_Version_ID, M_Product_ID, PriceList,"
			+ " PriceStd, PriceLimit) VALUES (?, 1000000, 0, 1000000, ?, 10, 10, 10)", id, id);
	}

	/** A draft sales invoice (30 days term) of the customer with one line of the product, saved as the window does */
	public static int salesInvoice(int customer, int product, int qty, String date) throws Exception {
		int invoice = Host.save("C_Invoice", 0, "C_DocTypeTarget_ID=1000003", "C_BPartner_ID=" + customer,
			"C_BPartner_Location_ID=" + customer, "M_PriceList_ID=1000000", "C_PaymentTerm_ID=1000001", "DateInvoiced=" + date,
			"DateAcct=" + date, "IsSOTrx=Y").get_ID();
		Host.save("C_InvoiceLine", 0, "C_Invoice_ID=" + invoice, "M_Product_ID=" + product, "QtyEntered=" + qty, "QtyInvoiced=" + qty);
		return invoice;
	}

	/** The message with which saving a record is refused */
	public static String refusal(String table, int id, String... values) {
		return Assertions.assertThrows(Exception.class, () -> Host.save(table, id, values)).getMessage();
	}
}
