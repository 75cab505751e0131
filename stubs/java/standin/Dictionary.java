/*
 * STAND-IN: builds the ADempiere database, which cannot be had here, from the served
 * io.github.adempiere:base jar. Every org.adempiere.core.domains.models.I_* interface becomes a
 * table, with its AD_Table, AD_Column, AD_Element and AD_Sequence rows; a second pass adds the same
 * dictionary rows for the tables and columns that the project's own schema created.
 */
package standin;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.adempiere.core.domains.models.I_AD_Table;

public class Dictionary {

	/** First id handed out by the AD_Sequence rows: above every seed id */
	static final int FIRST_ID = 2000000;
	/** Ids ADempiere or the project rely on */
	static final Map<String, Integer> FIXED_TABLE_IDS = Map.of("M_Warehouse", 190);

	/** A column: name, SQL type, AD_Reference_ID */
	record Col(String name, String sqlType, int reference) {}

	private final Connection conn;
	private int nextTableId = 100;
	private int nextColumnId = 100;
	private int nextElementId = 100;
	private int nextSequenceId = 100;
	private final Map<String, Integer> elements = new HashMap<>();

	public Dictionary(Connection conn) {
		this.conn = conn;
	}

	/** Creates every table of the served interfaces and their dictionary rows */
	public void createCore() throws Exception {
		Map<String, List<Col>> tables = new LinkedHashMap<>();
		File jar = new File(I_AD_Table.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> names = new ArrayList<>();
		try (JarFile jf = new JarFile(jar)) {
			jf.stream().map(e -> e.getName())
				.filter(n -> n.startsWith("org/adempiere/core/domains/models/I_") && n.endsWith(".class") && !n.contains("$"))
				.forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
		}
		Collections.sort(names);
		ClassLoader loader = I_AD_Table.class.getClassLoader();
		for (String name : names) {
			Class<?> c = Class.forName(name, false, loader);
			String table = c.getSimpleName().substring(2);
			List<Col> cols = new ArrayList<>();
			for (Field f : c.getDeclaredFields()) {
				if (!f.getName().startsWith("COLUMNNAME_"))
					continue;
				String col = f.getName().substring("COLUMNNAME_".length());
				Col column = column(table, col, javaType(c, col));
				// ADempiere's date columns (not date-times) are stored without their time of day
				if (column.reference() == 16 && col.matches("Date.*|.*Date|Valid(From|To)") && !col.contains("Time"))
					column = new Col(col, column.sqlType(), 15);
				cols.add(column);
			}
			tables.put(table, cols);
		}
		try (Statement st = conn.createStatement()) {
			for (Map.Entry<String, List<Col>> e : tables.entrySet())
				st.addBatch(createTable(e.getKey(), e.getValue()));
			st.addBatch("CREATE INDEX AD_Column_Table ON AD_Column (AD_Table_ID)");
			st.executeBatch();
		}
		for (String t : FIXED_TABLE_IDS.keySet())
			if (!tables.containsKey(t))
				throw new IllegalStateException("no table " + t);
		register(tables, "D");
	}

	/**
	 * Adds dictionary rows for the tables and columns of the public schema that have none.
	 * @param sqlText the SQL that created them; its identifiers give the names their case
	 */
	public void addFromCatalogue(String sqlText) throws Exception {
		Map<String, String> cased = new HashMap<>();
		Matcher m = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*").matcher(sqlText);
		while (m.find())
			cased.putIfAbsent(m.group().toLowerCase(), m.group());
		loadCounters();
		Map<String, String> known = new HashMap<>();
		Map<String, Integer> tableIds = new HashMap<>();
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT TableName, AD_Table_ID FROM AD_Table")) {
			while (rs.next()) {
				known.put(rs.getString(1).toLowerCase(), rs.getString(1));
				tableIds.put(rs.getString(1), rs.getInt(2));
			}
		}
		Map<String, List<Col>> newTables = new LinkedHashMap<>();
		Map<String, List<Col>> newColumns = new LinkedHashMap<>();
		Set<String> registered = new HashSet<>();
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT lower(t.TableName) || '.' || lower(c.ColumnName)"
				+ " FROM AD_Column c JOIN AD_Table t ON t.AD_Table_ID = c.AD_Table_ID")) {
			while (rs.next())
				registered.add(rs.getString(1));
		}
		String sql = "SELECT c.relname, a.attname, format_type(a.atttypid, a.atttypmod) FROM pg_attribute a"
			+ " JOIN pg_class c ON c.oid = a.attrelid JOIN pg_namespace n ON n.oid = c.relnamespace"
			+ " WHERE n.nspname = 'public' AND c.relkind = 'r' AND a.attnum > 0 AND NOT a.attisdropped"
			+ " ORDER BY c.relname, a.attnum";
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			while (rs.next()) {
				String t = rs.getString(1);
				if (registered.contains(t + "." + rs.getString(2)))
					continue;
				String table = known.containsKey(t) ? known.get(t) : cased.getOrDefault(t, t);
				String col = cased.getOrDefault(rs.getString(2), rs.getString(2));
				String type = rs.getString(3);
				Class<?> jt = type.startsWith("timestamp") || type.equals("date") ? Timestamp.class
					: type.matches("numeric\\(\\d+,0\\)|integer|bigint") ? int.class
					: type.startsWith("numeric") ? BigDecimal.class
					: type.equals("character(1)") && col.matches("(?i)(Is|Processed|Processing).*") ? boolean.class
					: String.class;
				Col c = column(table, col, jt);
				(known.containsKey(t) ? newColumns : newTables).computeIfAbsent(table, k -> new ArrayList<>()).add(c);
			}
		}
		register(newTables, "U");
		for (Map.Entry<String, List<Col>> e : newColumns.entrySet())
			insertColumns(tableIds.get(e.getKey()), e.getKey(), e.getValue());
	}

	private void loadCounters() throws Exception {
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(
			"SELECT (SELECT max(AD_Table_ID) FROM AD_Table WHERE AD_Table_ID<" + FIRST_ID + "),"
			+ " (SELECT max(AD_Column_ID) FROM AD_Column WHERE AD_Column_ID<" + FIRST_ID + "),"
			+ " (SELECT max(AD_Element_ID) FROM AD_Element WHERE AD_Element_ID<" + FIRST_ID + "),"
			+ " (SELECT max(AD_Sequence_ID) FROM AD_Sequence WHERE AD_Sequence_ID<" + FIRST_ID + ")")) {
			rs.next();
			nextTableId = Math.max(rs.getInt(1) + 1, 1000);
			nextColumnId = rs.getInt(2) + 1;
			nextElementId = rs.getInt(3) + 1;
			nextSequenceId = rs.getInt(4) + 1;
		}
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT upper(ColumnName), AD_Element_ID FROM AD_Element")) {
			while (rs.next())
				elements.put(rs.getString(1), rs.getInt(2));
		}
	}

	/** The Java type of a column, from its getter (or setter) */
	static Class<?> javaType(Class<?> c, String col) {
		for (String getter : new String[] {"get" + col, "is" + (col.startsWith("Is") ? col.substring(2) : col), "is" + col}) {
			try {
				Method m = c.getMethod(getter);
				return m.getReturnType();
			} catch (NoSuchMethodException e) {
				// next form
			}
		}
		for (Method m : c.getMethods())
			if (m.getName().equals("set" + col) && m.getParameterCount() == 1)
				return m.getParameterTypes()[0];
		return String.class;
	}

	static Col column(String table, String col, Class<?> jt) {
		boolean id = col.endsWith("_ID");
		if (col.equalsIgnoreCase(table + "_ID"))
			return new Col(col, "numeric(10)", 13);
		if (jt == int.class || jt == Integer.class)
			return new Col(col, "numeric(10)", col.endsWith("_Acct") ? 25 : id ? 19 : 11);
		if (jt == String.class && id)
			return new Col(col, "numeric(10)", 10);
		if (jt == BigDecimal.class)
			return new Col(col, "numeric", col.matches(".*(Amt|Price|Total|Cost).*") ? 12 : col.contains("Qty") ? 29 : 22);
		if (jt == Timestamp.class)
			return new Col(col, "timestamp", 16);
		if (jt == boolean.class || jt == Boolean.class)
			return new Col(col, "char(1)", 20);
		if (jt == byte[].class)
			return new Col(col, "bytea", 23);
		return new Col(col, "varchar", 10);
	}

	static String createTable(String table, List<Col> cols) {
		StringBuilder sb = new StringBuilder("CREATE TABLE \"").append(table.toLowerCase()).append("\" (");
		for (int i = 0; i < cols.size(); i++) {
			Col c = cols.get(i);
			if (i > 0)
				sb.append(", ");
			sb.append('"').append(c.name().toLowerCase()).append("\" ").append(c.sqlType());
			if (c.name().equals("IsActive"))
				sb.append(" DEFAULT 'Y' NOT NULL");
			else if (c.name().equals("Created") || c.name().equals("Updated"))
				sb.append(" DEFAULT now() NOT NULL");
			else if (c.reference() == 20)
				sb.append(" DEFAULT 'N'");
			if (c.reference() == 13)
				sb.append(" PRIMARY KEY");
		}
		return sb.append(')').toString();
	}

	private void register(Map<String, List<Col>> tables, String entityType) throws Exception {
		// Every table is registered with AccessLevel '3', change log off and IsDocument 'Y' only
		// when it has a DocStatus column. ADempiere's dictionary sets these per table.
		try (PreparedStatement tps = conn.prepareStatement("INSERT INTO AD_Table (AD_Table_ID, AD_Client_ID, AD_Org_ID,"
				+ " TableName, Name, AccessLevel, EntityType, IsView, IsDeleteable, IsChangeLog, IsHighVolume,"
				+ " IsSecurityEnabled, IsDocument, ReplicationType, CreatedBy, UpdatedBy)"
				+ " VALUES (?,0,0,?,?,'3',?,'N','Y','N','N','N',?,'L',0,0)");
			PreparedStatement sps = conn.prepareStatement("INSERT INTO AD_Sequence (AD_Sequence_ID, AD_Client_ID, AD_Org_ID,"
				+ " Name, Description, IsTableID, IsAutoSequence, IncrementNo, StartNo, CurrentNext, CurrentNextSys,"
				+ " IsAudited, StartNewYear, CreatedBy, UpdatedBy) VALUES (?,0,0,?,?,'Y','Y',1,?,?,?,'N','N',0,0)")) {
			for (Map.Entry<String, List<Col>> e : tables.entrySet()) {
				String table = e.getKey();
				Integer fixed = FIXED_TABLE_IDS.get(table);
				while (fixed == null && FIXED_TABLE_IDS.containsValue(nextTableId))
					nextTableId++;
				int tableId = fixed != null ? fixed : nextTableId++;
				boolean doc = e.getValue().stream().anyMatch(c -> c.name().equals("DocStatus"));
				tps.setInt(1, tableId);
				tps.setString(2, table);
				tps.setString(3, table);
				tps.setString(4, entityType);
				tps.setString(5, doc ? "Y" : "N");
				tps.addBatch();
				if (e.getValue().stream().anyMatch(c -> c.reference() == 13)) {
					sps.setInt(1, nextSequenceId++);
					sps.setString(2, table);
					sps.setString(3, "Table " + table);
					sps.setInt(4, FIRST_ID);
					sps.setInt(5, FIRST_ID);
					sps.setInt(6, FIRST_ID);
					sps.addBatch();
				}
				insertColumns(tableId, table, e.getValue());
			}
			tps.executeBatch();
			sps.executeBatch();
		}
	}

	private void insertColumns(int tableId, String table, List<Col> cols) throws Exception {
		boolean hasKey = cols.stream().anyMatch(c -> c.reference() == 13);
		try (PreparedStatement eps = conn.prepareStatement("INSERT INTO AD_Element (AD_Element_ID, AD_Client_ID, AD_Org_ID,"
				+ " ColumnName, Name, PrintName, EntityType, CreatedBy, UpdatedBy) VALUES (?,0,0,?,?,?,'D',0,0)");
			PreparedStatement cps = conn.prepareStatement("INSERT INTO AD_Column (AD_Column_ID, AD_Client_ID, AD_Org_ID,"
				+ " AD_Table_ID, ColumnName, Name, AD_Element_ID, AD_Reference_ID, FieldLength, IsKey, IsParent,"
				+ " IsMandatory, IsUpdateable, IsIdentifier, IsTranslated, IsEncrypted, IsAllowLogging, IsSelectionColumn,"
				+ " IsAlwaysUpdateable, IsSyncDatabase, EntityType, Version, SeqNo, CreatedBy, UpdatedBy)"
				+ " VALUES (?,0,0,?,?,?,?,?,?,?,?,'N',?,?,'N','N','Y','N','N','N','D',0,?,0,0)")) {
			int seq = 0;
			for (Col c : cols) {
				Integer element = elements.get(c.name().toUpperCase());
				if (element == null) {
					element = nextElementId++;
					elements.put(c.name().toUpperCase(), element);
					eps.setInt(1, element);
					eps.setString(2, c.name());
					eps.setString(3, c.name());
					eps.setString(4, c.name());
					eps.addBatch();
				}
				// IsParent is guessed here rather than taken from ADempiere's dictionary. In a
				// table without its own key, every reference-19 column except client, org and the
				// audit user columns counts as a parent, and so does AD_Org_ID in OrgAccess
				// tables.
				boolean parent = !hasKey && c.reference() == 19
					&& !c.name().matches("AD_Client_ID|AD_Org_ID|CreatedBy|UpdatedBy")
					|| !hasKey && c.name().equals("AD_Org_ID") && table.endsWith("OrgAccess");
				cps.setInt(1, nextColumnId++);
				cps.setInt(2, tableId);
				cps.setString(3, c.name());
				cps.setString(4, c.name());
				cps.setInt(5, element);
				cps.setInt(6, c.reference());
				// FieldLength is 1, 22, 7 or 4000 by type alone, and IsMandatory is always 'N'.
				// ADempiere's dictionary gives each column its own length and mandatory flag.
				cps.setInt(7, c.reference() == 20 ? 1 : c.sqlType().startsWith("numeric") ? 22 : c.sqlType().equals("timestamp") ? 7 : 4000);
				cps.setString(8, c.reference() == 13 ? "Y" : "N");
				cps.setString(9, parent ? "Y" : "N");
				cps.setString(10, c.reference() == 13 || c.name().matches("AD_Client_ID|Created|CreatedBy") ? "N" : "Y");
				cps.setString(11, c.name().matches("Name|Value|DocumentNo") ? "Y" : "N");
				cps.setInt(12, seq += 10);
				cps.addBatch();
			}
			eps.executeBatch();
			cps.executeBatch();
		}
	}
}
