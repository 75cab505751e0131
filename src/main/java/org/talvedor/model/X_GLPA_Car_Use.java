/*
 * Persistence model for the GLPA_Car_Use table on the PO base, exposing only its record key.
 * Table_ID comes from a name lookup at class initialisation, and initPO passes it to POInfo to
 * load the column metadata.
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

/** Generated Model for GLPA_Car_Use
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_Car_Use extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_Car_Use */
    public static final String Table_Name = "GLPA_Car_Use";

    /** AD_Table_ID=GLPA_Car_Use */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * These are package-access instance fields rather than constants; get_AccessLevel converts
     * accessLevel to 3.
     */
    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name GLPA_Car_Use_ID */
    public static final String COLUMNNAME_GLPA_Car_Use_ID = "GLPA_Car_Use_ID";

    /** Standard Constructor */
    public X_GLPA_Car_Use (Properties ctx, int GLPA_Car_Use_ID, String trxName)
    {
      super (ctx, GLPA_Car_Use_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_Car_Use (Properties ctx, ResultSet rs, String trxName)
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
      // For record 7 this prints X_GLPA_Car_Use[7].
      StringBuffer sb = new StringBuffer ("X_GLPA_Car_Use[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set GLPA_Car_Use_ID.
		@param GLPA_Car_Use_ID GLPA_Car_Use_ID	  */
	public void setGLPA_Car_Use_ID (int GLPA_Car_Use_ID)
	{
		// IDs below 1, such as 0 or -1, store null instead of the number, and positive IDs are
		// boxed. The key is written through set_ValueNoCheck, the same call the key setters of the
		// other models here use.
		if (GLPA_Car_Use_ID < 1) 
			set_ValueNoCheck (COLUMNNAME_GLPA_Car_Use_ID, null);
		else 
			set_ValueNoCheck (COLUMNNAME_GLPA_Car_Use_ID, Integer.valueOf(GLPA_Car_Use_ID));
	}
}
