package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;

import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.Env;
import org.adempiere.core.domains.models.I_M_Product;

/** Generated Model for glpa_requestline
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_glpa_requestline extends PO implements I_glpa_requestline, I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** Standard Constructor */
    public X_glpa_requestline (Properties ctx, int glpa_requestline_ID, String trxName)
    {
      super (ctx, glpa_requestline_ID, trxName);
    }

    /** Load Constructor */
    public X_glpa_requestline (Properties ctx, ResultSet rs, String trxName)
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
      StringBuffer sb = new StringBuffer ("X_glpa_requestline[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set glpa_request_ID.
		@param glpa_request_ID glpa_request_ID	  */
	public void setglpa_request_ID (int glpa_request_ID)
	{
		if (glpa_request_ID < 1) 
			set_Value (COLUMNNAME_glpa_request_ID, null);
		else 
			set_Value (COLUMNNAME_glpa_request_ID, Integer.valueOf(glpa_request_ID));
	}

	/** Get glpa_request_ID.
		@return glpa_request_ID	  */
	public int getglpa_request_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_glpa_request_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_glpa_request getglpa_request() throws RuntimeException
    {
		return (I_glpa_request)MTable.get(getCtx(), I_glpa_request.Table_Name)
			.getPO(getglpa_request_ID(), get_TrxName());	}

	/** Set glpa_requestline_ID.
		@param glpa_requestline_ID glpa_requestline_ID	  */
	public void setglpa_requestline_ID (int glpa_requestline_ID)
	{
		if (glpa_requestline_ID < 1) 
			set_ValueNoCheck (COLUMNNAME_glpa_requestline_ID, null);
		else 
			set_ValueNoCheck (COLUMNNAME_glpa_requestline_ID, Integer.valueOf(glpa_requestline_ID));
	}

	/** Get glpa_requestline_ID.
		@return glpa_requestline_ID	  */
	public int getglpa_requestline_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_glpa_requestline_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set M_Product_ID.
		@param M_Product_ID M_Product_ID	  */
	public void setM_Product_ID (int M_Product_ID)
	{
		if (M_Product_ID < 1) 
			set_Value (COLUMNNAME_M_Product_ID, null);
		else 
			set_Value (COLUMNNAME_M_Product_ID, Integer.valueOf(M_Product_ID));
	}

	/** Get M_Product_ID.
		@return M_Product_ID	  */
	public int getM_Product_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_M_Product_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_M_Product getM_Product() throws RuntimeException
    {
		return (I_M_Product)MTable.get(getCtx(), I_M_Product.Table_Name)
			.getPO(getM_Product_ID(), get_TrxName());	}

	/** Set PriceList.
		@param PriceList PriceList	  */
	public void setPriceList (BigDecimal PriceList)
	{
		set_Value (COLUMNNAME_PriceList, PriceList);
	}

	/** Get PriceList.
		@return PriceList	  */
	public BigDecimal getPriceList () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_PriceList);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set Qty.
		@param Qty Qty	  */
	public void setQty (BigDecimal Qty)
	{
		set_Value (COLUMNNAME_Qty, Qty);
	}

	/** Get Qty.
		@return Qty	  */
	public BigDecimal getQty () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_Qty);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set total.
		@param total total	  */
	public void settotal (BigDecimal total)
	{
		set_Value (COLUMNNAME_total, total);
	}

	/** Get total.
		@return total	  */
	public BigDecimal gettotal () 
	{
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_total);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set UUID.
		@param UUID UUID	  */
	public void setUUID (String UUID)
	{
		set_Value (COLUMNNAME_UUID, UUID);
	}

	/** Get UUID.
		@return UUID	  */
	public String getUUID () 
	{
		return (String)get_Value(COLUMNNAME_UUID);
	}
}
