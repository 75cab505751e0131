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

/** Generated Model for GLPA_AssistanceControlEx
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_AssistanceControlEx extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_AssistanceControlEx */
    public static final String Table_Name = "GLPA_AssistanceControlEx";

    /** AD_Table_ID=GLPA_AssistanceControlEx */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name GLPA_AssistanceControl_ID */
    public static final String COLUMNNAME_GLPA_AssistanceControl_ID = "GLPA_AssistanceControl_ID";

    /** Column name TimeFrom */
    public static final String COLUMNNAME_TimeFrom = "TimeFrom";

    /** Column name TimeTo */
    public static final String COLUMNNAME_TimeTo = "TimeTo";

    /** Standard Constructor */
    public X_GLPA_AssistanceControlEx (Properties ctx, int GLPA_AssistanceControlEx_ID, String trxName)
    {
      super (ctx, GLPA_AssistanceControlEx_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_AssistanceControlEx (Properties ctx, ResultSet rs, String trxName)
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
      StringBuffer sb = new StringBuffer ("X_GLPA_AssistanceControlEx[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set GLPA_AssistanceControl_ID.
		@param GLPA_AssistanceControl_ID GLPA_AssistanceControl_ID	  */
	public void setGLPA_AssistanceControl_ID (int GLPA_AssistanceControl_ID)
	{
		if (GLPA_AssistanceControl_ID < 1) 
			set_Value (COLUMNNAME_GLPA_AssistanceControl_ID, null);
		else 
			set_Value (COLUMNNAME_GLPA_AssistanceControl_ID, Integer.valueOf(GLPA_AssistanceControl_ID));
	}

	/** Set TimeFrom.
		@param TimeFrom TimeFrom	  */
	public void setTimeFrom (Timestamp TimeFrom)
	{
		set_Value (COLUMNNAME_TimeFrom, TimeFrom);
	}

	/** Get TimeFrom.
		@return TimeFrom	  */
	public Timestamp getTimeFrom () 
	{
		return (Timestamp)get_Value(COLUMNNAME_TimeFrom);
	}

	/** Set TimeTo.
		@param TimeTo TimeTo	  */
	public void setTimeTo (Timestamp TimeTo)
	{
		set_Value (COLUMNNAME_TimeTo, TimeTo);
	}

	/** Get TimeTo.
		@return TimeTo	  */
	public Timestamp getTimeTo () 
	{
		return (Timestamp)get_Value(COLUMNNAME_TimeTo);
	}
}
