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

/** Generated Model for GLPA_GeneratePPH
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_GeneratePPH extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_GeneratePPH */
    public static final String Table_Name = "GLPA_GeneratePPH";

    /** AD_Table_ID=GLPA_GeneratePPH */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name GLPA_Ref_Amount */
    public static final String COLUMNNAME_GLPA_Ref_Amount = "GLPA_Ref_Amount";

    /** Column name GLPA_Ref_GrandTotal */
    public static final String COLUMNNAME_GLPA_Ref_GrandTotal = "GLPA_Ref_GrandTotal";

    /** Column name GrandTotal */
    public static final String COLUMNNAME_GrandTotal = "GrandTotal";

    /** Column name TotalDr */
    public static final String COLUMNNAME_TotalDr = "TotalDr";

    /** Standard Constructor */
    public X_GLPA_GeneratePPH (Properties ctx, int GLPA_GeneratePPH_ID, String trxName)
    {
      super (ctx, GLPA_GeneratePPH_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_GeneratePPH (Properties ctx, ResultSet rs, String trxName)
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
      StringBuffer sb = new StringBuffer ("X_GLPA_GeneratePPH[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set GLPA_Ref_Amount.
		@param GLPA_Ref_Amount GLPA_Ref_Amount	  */
	public void setGLPA_Ref_Amount (BigDecimal GLPA_Ref_Amount)
	{
		set_Value (COLUMNNAME_GLPA_Ref_Amount, GLPA_Ref_Amount);
	}

	/** Set GLPA_Ref_GrandTotal.
		@param GLPA_Ref_GrandTotal GLPA_Ref_GrandTotal	  */
	public void setGLPA_Ref_GrandTotal (BigDecimal GLPA_Ref_GrandTotal)
	{
		set_Value (COLUMNNAME_GLPA_Ref_GrandTotal, GLPA_Ref_GrandTotal);
	}

	/** Set GrandTotal.
		@param GrandTotal GrandTotal	  */
	public void setGrandTotal (BigDecimal GrandTotal)
	{
		set_Value (COLUMNNAME_GrandTotal, GrandTotal);
	}

	/** Get GrandTotal.
		@return GrandTotal	  */
	public BigDecimal getGrandTotal () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_GrandTotal);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set TotalDr.
		@param TotalDr TotalDr	  */
	public void setTotalDr (BigDecimal TotalDr)
	{
		set_Value (COLUMNNAME_TotalDr, TotalDr);
	}
}
