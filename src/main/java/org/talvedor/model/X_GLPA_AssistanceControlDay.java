/*
 * Maps rows of the GLPA_AssistanceControlDay table onto the PO persistence base. Table_ID is
 * looked up by table name when the class initialises, and initPO hands it to POInfo to load the
 * column metadata. The setters and getters then read and write named columns through set_Value and
 * get_Value. Only a date column and the record key are exposed.
 */
package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.KeyNamePair;

/** Generated Model for GLPA_AssistanceControlDay
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_AssistanceControlDay extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_AssistanceControlDay */
    public static final String Table_Name = "GLPA_AssistanceControlDay";

    /** AD_Table_ID=GLPA_AssistanceControlDay */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * These are package-access instance fields, built from Table_ID when each object is
     * constructed; get_AccessLevel reads accessLevel.
     */
    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name Date1 */
    public static final String COLUMNNAME_Date1 = "Date1";

    /** Column name GLPA_AssistanceControlDay_ID */
    public static final String COLUMNNAME_GLPA_AssistanceControlDay_ID = "GLPA_AssistanceControlDay_ID";

    /** Standard Constructor */
    public X_GLPA_AssistanceControlDay (Properties ctx, int GLPA_AssistanceControlDay_ID, String trxName)
    {
      super (ctx, GLPA_AssistanceControlDay_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_AssistanceControlDay (Properties ctx, ResultSet rs, String trxName)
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
      // Uses the class-wide Table_ID together with this object's transaction name.
      POInfo poi = POInfo.getPOInfo (ctx, Table_ID, get_TrxName());
      return poi;
    }

    public String toString()
    {
      // Yields the class name plus the record ID, e.g. ID 15 gives
      // X_GLPA_AssistanceControlDay[15].
      StringBuffer sb = new StringBuffer ("X_GLPA_AssistanceControlDay[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set Date1.
		@param Date1 Date1	  */
	public void setDate1 (Timestamp Date1)
	{
		set_Value (COLUMNNAME_Date1, Date1);
	}

	/** Get Date1.
		@return Date1	  */
	public Timestamp getDate1 () 
	{
		// No default is substituted, so a null from get_Value reaches the caller as null.
		return (Timestamp)get_Value(COLUMNNAME_Date1);
	}

	/** Set GLPA_AssistanceControlDay_ID.
		@param GLPA_AssistanceControlDay_ID GLPA_AssistanceControlDay_ID	  */
	public void setGLPA_AssistanceControlDay_ID (int GLPA_AssistanceControlDay_ID)
	{
		// Any value below 1 clears the key: 0 or -3 store null, while 42 stores 42. Unlike Date1,
		// the key is written with set_ValueNoCheck.
		if (GLPA_AssistanceControlDay_ID < 1) 
			set_ValueNoCheck (COLUMNNAME_GLPA_AssistanceControlDay_ID, null);
		else 
			set_ValueNoCheck (COLUMNNAME_GLPA_AssistanceControlDay_ID, Integer.valueOf(GLPA_AssistanceControlDay_ID));
	}
}
