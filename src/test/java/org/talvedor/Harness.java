package org.talvedor;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

import org.compiere.util.DB;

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
}
