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

/** Generated Model for GLPA_Expedient
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_Expedient extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_Expedient */
    public static final String Table_Name = "GLPA_Expedient";

    /** AD_Table_ID=GLPA_Expedient */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name freight_cost */
    public static final String COLUMNNAME_freight_cost = "freight_cost";

    /** Column name FreightAmt */
    public static final String COLUMNNAME_FreightAmt = "FreightAmt";

    /** Column name glpa_fabric_cost */
    public static final String COLUMNNAME_glpa_fabric_cost = "glpa_fabric_cost";

    /** Column name GLPA_Porcentaje_Operativo */
    public static final String COLUMNNAME_GLPA_Porcentaje_Operativo = "GLPA_Porcentaje_Operativo";

    /** Column name InsuranceAmt */
    public static final String COLUMNNAME_InsuranceAmt = "InsuranceAmt";

    /** Column name InternCost */
    public static final String COLUMNNAME_InternCost = "InternCost";

    /** Column name liquidation_cost */
    public static final String COLUMNNAME_liquidation_cost = "liquidation_cost";

    /** Standard Constructor */
    public X_GLPA_Expedient (Properties ctx, int GLPA_Expedient_ID, String trxName)
    {
      super (ctx, GLPA_Expedient_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_Expedient (Properties ctx, ResultSet rs, String trxName)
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
      StringBuffer sb = new StringBuffer ("X_GLPA_Expedient[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Get freight_cost.
		@return freight_cost	  */
	public BigDecimal getfreight_cost () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_freight_cost);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Get FreightAmt.
		@return FreightAmt	  */
	public BigDecimal getFreightAmt () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_FreightAmt);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Get glpa_fabric_cost.
		@return glpa_fabric_cost	  */
	public BigDecimal getglpa_fabric_cost () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_glpa_fabric_cost);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set GLPA_Porcentaje_Operativo.
		@param GLPA_Porcentaje_Operativo GLPA_Porcentaje_Operativo	  */
	public void setGLPA_Porcentaje_Operativo (BigDecimal GLPA_Porcentaje_Operativo)
	{
		set_Value (COLUMNNAME_GLPA_Porcentaje_Operativo, GLPA_Porcentaje_Operativo);
	}

	/** Get InsuranceAmt.
		@return InsuranceAmt	  */
	public BigDecimal getInsuranceAmt () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_InsuranceAmt);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Get InternCost.
		@return InternCost	  */
	public BigDecimal getInternCost () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_InternCost);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set liquidation_cost.
		@param liquidation_cost liquidation_cost	  */
	public void setliquidation_cost (BigDecimal liquidation_cost)
	{
		set_Value (COLUMNNAME_liquidation_cost, liquidation_cost);
	}

	/** Get liquidation_cost.
		@return liquidation_cost	  */
	public BigDecimal getliquidation_cost () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_liquidation_cost);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}
}
