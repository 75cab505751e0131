package org.talvedor.process;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;

import org.compiere.model.MRecordAccess;
import org.compiere.model.MWarehouse;
import org.compiere.util.DB;

public class GLPA_Record_Access_Warehouse extends GLPA_Record_Access_WarehouseAbstract {


	private int clientId = 0;
	/**
	 * Used as AD_Table_ID for every record-access row this process reads or writes.
	 */
	private int warehouseTableId = MWarehouse.Table_ID;

	@Override
	protected void prepare() {
		// The client is taken before super.prepare, which reads no parameters.
		clientId = getAD_Client_ID();
		super.prepare();  
	}

	@Override
	protected String doIt() throws Exception {

		
		// Each selected row carries a role, a warehouse and an access flag under the GRA_ column
		// aliases.
		LinkedHashMap<Integer, LinkedHashMap<String, Object>> selectionsValues = getSelectionValues();
		
			for ( Integer keyID : getSelectionKeys()) {
					
				LinkedHashMap<String, Object> value = selectionsValues.get(keyID);
			
				Integer roleIdGRA = (Integer)value.get("GRA_AD_Role_ID");
				Integer idWarehouse = (Integer)value.get("GRA_M_Warehouse_ID");
				// GRA_IsAccess true becomes IsExclude false, and false becomes true.
				boolean isAccess = (boolean)value.get("GRA_IsAccess");
			
			//Valida que ya exista el Registro de Acceso; sino existe se devuelve una instancia
				MRecordAccess recordAccessNew = getInstance(roleIdGRA, idWarehouse);

			//Se cambia el acceso al valor qeu se recibe en el modal
				recordAccessNew.setIsExclude(!isAccess);

			//Guarda el cambio
				recordAccessNew.saveEx();
			
			}

			return null;
		
	}


/**
* Validate if exist Record Access between Role and Warehouse
* Return record access if exist
* Return instance if not exist
* @param roleid, warehouseid
* @return MRecordAccess
*/

	public MRecordAccess getInstance(int roleid, int warehouseid) {

		// Starts as an unsaved record. It is kept when no row matches or the query fails, and
		// saveEx then inserts it.
		MRecordAccess recordAccess = new MRecordAccess(getCtx(), roleid , warehouseTableId, warehouseid, get_TrxName());

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			// Runs without a transaction name, outside the process transaction; a matching row is
			// then loaded into the process transaction.
			pstmt = DB.prepareStatement("SELECT * FROM AD_Record_Access WHERE 1=1 "
							+ " AND AD_Client_ID = " + clientId
							+ " AND AD_Role_ID = " + roleid
							+ " AND AD_Table_ID = " + warehouseTableId
							+ " AND Record_ID = " + warehouseid, null);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				recordAccess = new MRecordAccess(getCtx(), rs, get_TrxName());
			}
		} catch (SQLException e) {
			return recordAccess;
		} finally {
			DB.close(rs, pstmt);
			rs = null;
			pstmt = null;
		}

		return recordAccess;
	}

}
