/*
 * Persistence model for the GLPA_Expedient_Expenses table on the PO base, exposing only a read
 * accessor for its Amt column. The table ID is resolved by name when the class initialises, and
 * initPO loads POInfo metadata for it within this object's transaction.
 */
package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;

import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.Env;
import org.compiere.util.KeyNamePair;

/** Generated Model for GLPA_Expedient_Expenses
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_Expedient_Expenses extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_Expedient_Expenses */
    public static final String Table_Name = "GLPA_Expedient_Expenses";

    /** AD_Table_ID=GLPA_Expedient_Expenses */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * These are package-access instance fields; get_AccessLevel turns accessLevel into 3.
     */
    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name Amt */
    public static final String COLUMNNAME_Amt = "Amt";

    /** Standard Constructor */
    public X_GLPA_Expedient_Expenses (Properties ctx, int GLPA_Expedient_Expenses_ID, String trxName)
    {
      super (ctx, GLPA_Expedient_Expenses_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_Expedient_Expenses (Properties ctx, ResultSet rs, String trxName)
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
      // Record 4 prints as X_GLPA_Expedient_Expenses[4].
      StringBuffer sb = new StringBuffer ("X_GLPA_Expedient_Expenses[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Get Amt.
		@return Amt	  */
	public BigDecimal getAmt () 
	{
		// The cast expects the stored value to already be a BigDecimal.
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_Amt);
		// A missing amount reads as Env.ZERO rather than null, so sums over expenses need no null
		// check; a stored 12.50 is returned unchanged.
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}
}
