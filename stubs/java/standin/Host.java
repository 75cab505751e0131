/*
 * STAND-IN: does the part of the ADempiere host program that cannot be had here (its menu,
 * windows and login): boots the real ADempiere 3.9.4 classes against the stand-in database,
 * logs in, runs processes, saves and deletes records and runs document actions.
 *   reset | login | run <process value> [Name=value[..to] ...] [--record id] [--select key Column=value ...]
 *   save <table> <id, 0 or where clause> Column=value ... | delete <table> <id> | doc <table> <id> <DocAction>
 * Database settings: ADEMPIERE_DB_HOST (localhost), ADEMPIERE_DB_PORT (54329),
 * ADEMPIERE_DB_USER / ADEMPIERE_DB_PASSWORD (adempiere), as environment or system properties.
 */
package standin;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import org.compiere.db.CConnection;
import org.compiere.db.Database;
import org.compiere.model.MPInstance;
import org.compiere.model.MProcess;
import org.compiere.model.MTable;
import org.compiere.model.ModelValidationEngine;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.model.Query;
import org.compiere.process.DocAction;
import org.compiere.process.ProcessInfo;
import org.compiere.process.ProcessInfoParameter;
import org.compiere.util.CLogMgt;
import org.compiere.util.DB;
import org.compiere.util.Env;
import org.compiere.util.Ini;
import org.compiere.util.TimeUtil;
import org.compiere.util.Trx;
import org.adempiere.util.ProcessUtil;

public class Host {

	public static final int CLIENT = 1000000;
	public static final int ORG = 1000001;
	public static final int ROLE = 1000000;
	public static final int USER = 1000000;

	private static boolean booted = false;

	static String setting(String name, String dflt) {
		String v = System.getProperty(name, System.getenv(name));
		return v == null || v.isEmpty() ? dflt : v;
	}

	static String host() { return setting("ADEMPIERE_DB_HOST", "localhost"); }
	static int port() { return Integer.parseInt(setting("ADEMPIERE_DB_PORT", "54329")); }
	static String user() { return setting("ADEMPIERE_DB_USER", "adempiere"); }
	static String password() { return setting("ADEMPIERE_DB_PASSWORD", "adempiere"); }

	/** Drops and rebuilds the stand-in database: dictionary, core seed, functions, project schema */
	public static void reset() throws Exception {
		String url = "jdbc:postgresql://" + host() + ":" + port() + "/adempiere?reWriteBatchedInserts=true";
		try (Connection c = DriverManager.getConnection(url, user(), password())) {
			try (Statement st = c.createStatement()) {
				st.execute("DROP SCHEMA IF EXISTS public CASCADE; CREATE SCHEMA public");
			}
			Dictionary dictionary = new Dictionary(c);
			dictionary.createCore();
			execute(c, "ANALYZE");
			execute(c, Files.readString(stubs().resolve("sql/seed.sql")));
			execute(c, Files.readString(stubs().resolve("sql/functions.sql")));
			String schema = resource("/org/talvedor/db/schema.sql");
			execute(c, schema);
			dictionary.addFromCatalogue(schema);
			execute(c, resource("/org/talvedor/db/registration.sql"));
			execute(c, "ANALYZE");
		}
	}

	static Path stubs() {
		return Path.of(setting("ADEMPIERE_STUBS", "stubs"));
	}

	static String resource(String name) throws Exception {
		try (InputStream in = Host.class.getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static void execute(Connection c, String sql) throws Exception {
		try (Statement st = c.createStatement()) {
			st.execute(sql);
		}
	}

	/** Boots ADempiere against the stand-in database and logs in as the seed user */
	public static synchronized void boot() {
		if (booted)
			return;
		Ini.setClient(true);
		Ini.setProperty(Ini.P_LOGMIGRATIONSCRIPT, false);
		CLogMgt.setLevel(Level.WARNING);
		CConnection cc = CConnection.get(Database.DB_POSTGRESQL, host(), port(), "adempiere", user(), password());
		DB.setDBTarget(cc);
		Properties ctx = Env.getCtx();
		Env.setContext(ctx, "#AD_Language", "en_US");
		Env.setContext(ctx, "#AD_Client_ID", CLIENT);
		Env.setContext(ctx, "#AD_Org_ID", ORG);
		Env.setContext(ctx, "#AD_Role_ID", ROLE);
		Env.setContext(ctx, "#AD_User_ID", USER);
		Env.setContext(ctx, "#Date", TimeUtil.getDay(System.currentTimeMillis()));
		booted = true;
		completeLogin();
	}

	/** Logs the seed user in again (the first boot logs in already) */
	public static synchronized void login() {
		if (booted)
			completeLogin();
		else
			boot();
	}

	/** Completes a login of the seed user, as the login window does: the validators' login runs */
	private static void completeLogin() {
		String error = ModelValidationEngine.get().loginComplete(CLIENT, ORG, ROLE, USER);
		if (error != null && !error.isEmpty())
			throw new IllegalStateException(error);
	}

	/** Result of a process run */
	public record Result(boolean error, String summary) {
		@Override
		public String toString() {
			return (error ? "ERROR: " : "") + (summary == null ? "(no summary)" : summary);
		}
	}

	/**
	 * Runs a process by its value as the menu does
	 * @param args Name=value or Name=from..to, --record id, --select key Column=value ...
	 */
	public static Result run(String value, String... args) {
		boot();
		Properties ctx = Env.getCtx();
		MProcess process = new Query(ctx, MProcess.Table_Name, "Value=?", null).setParameters(value).first();
		if (process == null)
			throw new IllegalArgumentException("No AD_Process " + value);
		int record = 0;
		List<ProcessInfoParameter> params = new ArrayList<>();
		List<Integer> keys = new ArrayList<>();
		LinkedHashMap<Integer, LinkedHashMap<String, Object>> selection = new LinkedHashMap<>();
		LinkedHashMap<String, Object> current = null;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--record")) {
				record = Integer.parseInt(args[++i]);
			} else if (args[i].equals("--select")) {
				int key = Integer.parseInt(args[++i]);
				keys.add(key);
				current = new LinkedHashMap<>();
				selection.put(key, current);
			} else {
				String name = args[i].substring(0, args[i].indexOf('='));
				String text = args[i].substring(args[i].indexOf('=') + 1);
				if (current != null) {
					current.put(name, selectionValue(name, text));
					continue;
				}
				int reference = DB.getSQLValue(null, "SELECT AD_Reference_ID FROM AD_Process_Para WHERE AD_Process_ID=? AND ColumnName=?",
					process.getAD_Process_ID(), name);
				String[] range = text.split("\\.\\.", -1);
				params.add(new ProcessInfoParameter(name, typed(reference, range[0]),
					range.length > 1 ? typed(reference, range[1]) : null, null, null));
			}
		}
		MPInstance instance = new MPInstance(process, record);
		instance.saveEx();
		ProcessInfo pi = new ProcessInfo(process.getName(), process.getAD_Process_ID(), 0, record);
		pi.setAD_PInstance_ID(instance.getAD_PInstance_ID());
		pi.setClassName(process.getClassname());
		pi.setAD_Client_ID(Env.getAD_Client_ID(ctx));
		pi.setAD_User_ID(Env.getAD_User_ID(ctx));
		pi.setAD_Org_ID(Env.getAD_Org_ID(ctx));
		pi.setParameter(params.toArray(new ProcessInfoParameter[0]));
		if (!keys.isEmpty()) {
			pi.setIsSelection(true);
			pi.setSelectionKeys(keys);
			pi.setSelectionValues(selection);
		}
		Trx trx = Trx.get(Trx.createTrxName("Run"), true);
		ProcessUtil.startJavaProcess(ctx, pi, trx, true);
		return new Result(pi.isError(), pi.getSummary());
	}

	/** A process parameter value typed from its AD_Reference_ID */
	static Object typed(int reference, String text) {
		if (text == null || text.isEmpty())
			return null;
		switch (reference) {
		case 11: case 13: case 18: case 19: case 25: case 30: case 31:
			return Integer.valueOf(text);
		case 12: case 22: case 29: case 37:
			return new BigDecimal(text);
		case 15: case 16:
			return timestamp(text);
		default:
			return text;
		}
	}

	/** A browser selection value typed from its column name */
	static Object selectionValue(String name, String text) {
		String column = name.contains("_") ? name.substring(name.indexOf('_') + 1) : name;
		if (column.endsWith("_ID"))
			return Integer.valueOf(text);
		if (column.startsWith("Is"))
			return Boolean.valueOf("Y".equals(text) || "true".equalsIgnoreCase(text));
		if (text.matches("-?\\d+(\\.\\d+)?"))
			return new BigDecimal(text);
		if (text.matches("\\d{4}-\\d{2}-\\d{2}.*"))
			return timestamp(text);
		return text;
	}

	static Timestamp timestamp(String text) {
		try {
			return new Timestamp(new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(text).getTime());
		} catch (Exception e) {
			throw new IllegalArgumentException("Not a date: " + text);
		}
	}

	/** Loads (or creates, id 0) a record, sets the values and saves it as a window does */
	public static PO save(String table, int id, String... values) throws Exception {
		return save(table, String.valueOf(id), values);
	}

	/**
	 * Loads (or creates, id 0) a record, sets the values and saves it as a window does
	 * @param record the id, or a where clause for a table without a single key
	 */
	public static PO save(String table, String record, String... values) throws Exception {
		return inTransaction("Save", trxName -> {
			MTable mTable = MTable.get(Env.getCtx(), table);
			PO po = record.matches("\\d+") ? mTable.getPO(Integer.parseInt(record), trxName) : mTable.getPO(record, trxName);
			POInfo info = POInfo.getPOInfo(Env.getCtx(), po.get_Table_ID());
			for (String v : values) {
				String name = v.substring(0, v.indexOf('='));
				String text = v.substring(v.indexOf('=') + 1);
				int index = info.getColumnIndex(name);
				if (index < 0)
					throw new IllegalArgumentException("No column " + table + "." + name);
				po.set_ValueOfColumn(info.getColumnName(index), columnValue(info.getColumnClass(index), text));
			}
			po.saveEx();
			return po;
		});
	}

	/** Work on records inside one transaction */
	interface Work<T> {
		T apply(String trxName) throws Exception;
	}

	/** Runs the work in a new transaction, committed when it succeeds and rolled back otherwise */
	static <T> T inTransaction(String name, Work<T> work) throws Exception {
		boot();
		Trx trx = Trx.get(Trx.createTrxName(name), true);
		try {
			T result = work.apply(trx.getTrxName());
			trx.commit(true);
			return result;
		} finally {
			trx.rollback();
			trx.close();
		}
	}

	static Object columnValue(Class<?> type, String text) {
		if (text.isEmpty() || text.equals("null"))
			return null;
		if (type == Integer.class)
			return Integer.valueOf(text);
		if (type == BigDecimal.class)
			return new BigDecimal(text);
		if (type == Timestamp.class)
			return timestamp(text);
		if (type == Boolean.class)
			return Boolean.valueOf("Y".equals(text) || "true".equalsIgnoreCase(text));
		return text;
	}

	/** Deletes a record as a window does */
	public static void delete(String table, int id) throws Exception {
		inTransaction("Delete", trxName -> {
			PO po = MTable.get(Env.getCtx(), table).getPO(id, trxName);
			if (po == null)
				throw new IllegalArgumentException("No " + table + " " + id);
			po.deleteEx(true);
			return po;
		});
	}

	/** Runs a document action and saves the document, as the document's window does */
	public static String doc(String table, int id, String action) throws Exception {
		return inTransaction("Doc", trxName -> {
			PO po = MTable.get(Env.getCtx(), table).getPO(id, trxName);
			DocAction document = (DocAction) po;
			boolean ok = document.processIt(action);
			po.saveEx();
			return (ok ? "" : "ERROR: ") + document.getDocStatus()
				+ (document.getProcessMsg() == null ? "" : " " + document.getProcessMsg());
		});
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: reset | login | run <value> ... | save <table> <id or where> Col=value ... | delete <table> <id> | doc <table> <id> <action>");
			System.exit(2);
		}
		int rc = 0;
		try {
			String[] rest = Arrays.copyOfRange(args, 1, args.length);
			switch (args[0]) {
			case "reset":
				reset();
				System.out.println("Database reset");
				break;
			case "login":
				login();
				System.out.println("Logged in");
				break;
			case "run":
				Result r = run(rest[0], Arrays.copyOfRange(rest, 1, rest.length));
				System.out.println(r);
				rc = r.error() ? 1 : 0;
				break;
			case "save":
				PO po = save(rest[0], rest[1], Arrays.copyOfRange(rest, 2, rest.length));
				System.out.println(describe(po));
				break;
			case "delete":
				delete(rest[0], Integer.parseInt(rest[1]));
				System.out.println("Deleted " + rest[0] + " " + rest[1]);
				break;
			case "doc":
				String s = doc(rest[0], Integer.parseInt(rest[1]), rest[2]);
				System.out.println(s);
				rc = s.startsWith("ERROR") ? 1 : 0;
				break;
			default:
				throw new IllegalArgumentException("Unknown command " + args[0]);
			}
		} catch (Exception e) {
			System.out.println("ERROR: " + e.getMessage());
			rc = 1;
		}
		System.exit(rc);
	}

	static String describe(PO po) {
		StringBuilder sb = new StringBuilder(po.get_TableName()).append(" ").append(po.get_ID());
		for (int i = 0; i < po.get_ColumnCount(); i++)
			if (po.get_Value(i) != null)
				sb.append("\n  ").append(po.get_ColumnName(i)).append("=").append(po.get_Value(i));
		return sb.toString();
	}
}
