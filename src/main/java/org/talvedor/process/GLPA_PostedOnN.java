package org.talvedor.process;

import java.util.ArrayList;
import java.util.List;

import org.compiere.model.MTable;
import org.compiere.util.DB;

/**
 * Contabilizado N: marks as not posted the documents of one table and document type, of the
 * client running it, whose accounting date lies within the range.
 */
public class GLPA_PostedOnN extends GLPA_PostedOnNAbstract
{
	@Override
	protected void prepare()
	{
		super.prepare();
	}

	@Override
	protected String doIt() throws Exception
	{
		String tableName = MTable.getTableName(getCtx(), getTable());
		StringBuilder sql = new StringBuilder("UPDATE ").append(tableName)
			.append(" SET Posted = 'N' WHERE AD_Client_ID = ? AND C_DocType_ID = ?");
		List<Object> params = new ArrayList<>();
		params.add(getAD_Client_ID());
		params.add(getDocTypeId());
		// A blank bound leaves that side of the range open.
		if (getDateAcct() != null)
		{
			sql.append(" AND DateAcct >= ?");
			params.add(getDateAcct());
		}
		if (getDateAcctTo() != null)
		{
			sql.append(" AND DateAcct <= ?");
			params.add(getDateAcctTo());
		}
		int updated = DB.executeUpdateEx(sql.toString(), params.toArray(), get_TrxName());
		return "Documentos marcados como no contabilizados: " + updated;
	}
}
