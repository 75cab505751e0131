/*
 * Persistence model for GLPA_Car_UseLine rows on the PO base. Each line holds a GLPA_Car_Use_ID
 * column, named like the key of X_GLPA_Car_Use, and a free-text GLPA_Vehicle_Parts value. Table_ID
 * is resolved by name at class initialisation, and initPO uses it to load POInfo metadata for this
 * object's transaction.
 */
package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;

import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.KeyNamePair;

/** Generated Model for GLPA_Car_UseLine
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_Car_UseLine extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_Car_UseLine */
    public static final String Table_Name = "GLPA_Car_UseLine";

    /** AD_Table_ID=GLPA_Car_UseLine */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * These are instance fields with package access; accessLevel is read by get_AccessLevel.
     */
    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name GLPA_Car_Use_ID */
    public static final String COLUMNNAME_GLPA_Car_Use_ID = "GLPA_Car_Use_ID";

    /** Column name GLPA_Vehicle_Parts */
    public static final String COLUMNNAME_GLPA_Vehicle_Parts = "GLPA_Vehicle_Parts";

    /** Standard Constructor */
    public X_GLPA_Car_UseLine (Properties ctx, int GLPA_Car_UseLine_ID, String trxName)
    {
      super (ctx, GLPA_Car_UseLine_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_Car_UseLine (Properties ctx, ResultSet rs, String trxName)
    {
      super (ctx, rs, trxName);
    }

    /** AccessLevel
      * @return 3 - Client - Org 
      */
    protected int get_AccessLevel()
    {
      return accessLevel.intValue();
    }

    /** Load Meta Data */
    protected POInfo initPO (Properties ctx)
    {
      POInfo poi = POInfo.getPOInfo (ctx, Table_ID, get_TrxName());
      return poi;
    }

    public String toString()
    {
      // For example, record 12 renders as X_GLPA_Car_UseLine[12].
      StringBuffer sb = new StringBuffer ("X_GLPA_Car_UseLine[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set GLPA_Car_Use_ID.
		@param GLPA_Car_Use_ID GLPA_Car_Use_ID	  */
	public void setGLPA_Car_Use_ID (int GLPA_Car_Use_ID)
	{
		// A reference below 1 stores null, so 0 leaves the line without a GLPA_Car_Use_ID value.
		// Unlike the key setter in X_GLPA_Car_Use, this column is written with set_Value.
		if (GLPA_Car_Use_ID < 1) 
			set_Value (COLUMNNAME_GLPA_Car_Use_ID, null);
		else 
			set_Value (COLUMNNAME_GLPA_Car_Use_ID, Integer.valueOf(GLPA_Car_Use_ID));
	}

	/** Set GLPA_Vehicle_Parts.
		@param GLPA_Vehicle_Parts GLPA_Vehicle_Parts	  */
	public void setGLPA_Vehicle_Parts (String GLPA_Vehicle_Parts)
	{
		// The string is stored as given, including null; no length or content check happens here.
		set_Value (COLUMNNAME_GLPA_Vehicle_Parts, GLPA_Vehicle_Parts);
	}
}
