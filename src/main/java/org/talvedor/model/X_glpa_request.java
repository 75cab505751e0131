/*
 * Maps one row of the glpa_request table onto a persistent object whose values sit in the PO base
 * class's column buffer, reached through get_Value and set_Value with the COLUMNNAME_ constants of
 * the implemented interface. Integer reference setters store null for any ID below 1, and their
 * getters return 0 for null. The reference getters (partner, partner location, order, payment
 * term, price list, warehouse and sales representative) load the related record by the stored ID
 * in this object's transaction. GrandTotal reads as zero when empty. Processed and Processing read
 * as false when empty and accept either a Boolean or a "Y"/"N" text value.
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
import org.compiere.util.Env;
import org.adempiere.core.domains.models.I_AD_User;
import org.adempiere.core.domains.models.I_C_BPartner;
import org.adempiere.core.domains.models.I_C_BPartner_Location;
import org.adempiere.core.domains.models.I_C_Order;
import org.adempiere.core.domains.models.I_C_PaymentTerm;
import org.adempiere.core.domains.models.I_M_PriceList;
import org.adempiere.core.domains.models.I_M_Warehouse;

/** Generated Model for glpa_request
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_glpa_request extends PO implements I_glpa_request, I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** Standard Constructor */
    public X_glpa_request (Properties ctx, int glpa_request_ID, String trxName)
    {
      // Hands the ID to the PO base constructor; by the platform's convention, 0 creates a new
      // record and a positive ID loads the existing row.
      super (ctx, glpa_request_ID, trxName);
    }

    /** Load Constructor */
    public X_glpa_request (Properties ctx, ResultSet rs, String trxName)
    {
      // Loads the columns from the row the ResultSet is positioned on, with no separate query by
      // ID.
      super (ctx, rs, trxName);
    }

    /** AccessLevel
      * @return 3 - Client - Org 
      */
    protected int get_AccessLevel()
    {
      // Converts accessLevel to an int; the Javadoc records the value 3, Client - Org.
      return accessLevel.intValue();
    }

    /** Load Meta Data */
    protected POInfo initPO (Properties ctx)
    {
      // Column metadata for Table_ID is read within this object's transaction, and every column
      // access by name depends on it.
      POInfo poi = POInfo.getPOInfo (ctx, Table_ID, get_TrxName());
      return poi;
    }

    public String toString()
    {
      // Only the ID is printed, for example X_glpa_request[1000050].
      StringBuffer sb = new StringBuffer ("X_glpa_request[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set C_BPartner_ID.
		@param C_BPartner_ID C_BPartner_ID	  */
	public void setC_BPartner_ID (int C_BPartner_ID)
	{
		// IDs below 1 mean no partner, so 0 and negative values both store null.
		if (C_BPartner_ID < 1) 
			set_Value (COLUMNNAME_C_BPartner_ID, null);
		else 
			set_Value (COLUMNNAME_C_BPartner_ID, Integer.valueOf(C_BPartner_ID));
	}

	/** Get C_BPartner_ID.
		@return C_BPartner_ID	  */
	public int getC_BPartner_ID () 
	{
		// Null becomes 0, which keeps the int return type and lets getC_BPartner pass 0 when
		// nothing is set.
		Integer ii = (Integer)get_Value(COLUMNNAME_C_BPartner_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_C_BPartner getC_BPartner() throws RuntimeException
    {
		// Loads the partner with the stored ID through the table's model, in the same transaction
		// as this request.
		return (I_C_BPartner)MTable.get(getCtx(), I_C_BPartner.Table_Name)
			.getPO(getC_BPartner_ID(), get_TrxName());	}

	/** Set C_BPartner_Location_ID.
		@param C_BPartner_Location_ID C_BPartner_Location_ID	  */
	public void setC_BPartner_Location_ID (int C_BPartner_Location_ID)
	{
		if (C_BPartner_Location_ID < 1) 
			set_Value (COLUMNNAME_C_BPartner_Location_ID, null);
		else 
			set_Value (COLUMNNAME_C_BPartner_Location_ID, Integer.valueOf(C_BPartner_Location_ID));
	}

	/** Get C_BPartner_Location_ID.
		@return C_BPartner_Location_ID	  */
	public int getC_BPartner_Location_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_BPartner_Location_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_C_BPartner_Location getC_BPartner_Location() throws RuntimeException
    {
		return (I_C_BPartner_Location)MTable.get(getCtx(), I_C_BPartner_Location.Table_Name)
			.getPO(getC_BPartner_Location_ID(), get_TrxName());	}

	/** Set C_Order_ID.
		@param C_Order_ID C_Order_ID	  */
	public void setC_Order_ID (int C_Order_ID)
	{
		// Same below-1-to-null rule as the other references, so clearing the order link is done by
		// passing 0.
		if (C_Order_ID < 1) 
			set_Value (COLUMNNAME_C_Order_ID, null);
		else 
			set_Value (COLUMNNAME_C_Order_ID, Integer.valueOf(C_Order_ID));
	}

	/** Get C_Order_ID.
		@return C_Order_ID	  */
	public int getC_Order_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_Order_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_C_Order getC_Order() throws RuntimeException
    {
		// Loads the linked order by the stored C_Order_ID; when no order is set, the ID passed is
		// 0.
		return (I_C_Order)MTable.get(getCtx(), I_C_Order.Table_Name)
			.getPO(getC_Order_ID(), get_TrxName());	}

	/** Set C_PaymentTerm_ID.
		@param C_PaymentTerm_ID C_PaymentTerm_ID	  */
	public void setC_PaymentTerm_ID (int C_PaymentTerm_ID)
	{
		if (C_PaymentTerm_ID < 1) 
			set_Value (COLUMNNAME_C_PaymentTerm_ID, null);
		else 
			set_Value (COLUMNNAME_C_PaymentTerm_ID, Integer.valueOf(C_PaymentTerm_ID));
	}

	/** Get C_PaymentTerm_ID.
		@return C_PaymentTerm_ID	  */
	public int getC_PaymentTerm_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_PaymentTerm_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_C_PaymentTerm getC_PaymentTerm() throws RuntimeException
    {
		return (I_C_PaymentTerm)MTable.get(getCtx(), I_C_PaymentTerm.Table_Name)
			.getPO(getC_PaymentTerm_ID(), get_TrxName());	}

	/** Set glpa_namelistprice.
		@param glpa_namelistprice glpa_namelistprice	  */
	public void setglpa_namelistprice (String glpa_namelistprice)
	{
		// Text is stored as given; null or empty input is not changed into anything else.
		set_Value (COLUMNNAME_glpa_namelistprice, glpa_namelistprice);
	}

	/** Get glpa_namelistprice.
		@return glpa_namelistprice	  */
	public String getglpa_namelistprice () 
	{
		return (String)get_Value(COLUMNNAME_glpa_namelistprice);
	}

	/** Set glpa_namepayterm.
		@param glpa_namepayterm glpa_namepayterm	  */
	public void setglpa_namepayterm (String glpa_namepayterm)
	{
		set_Value (COLUMNNAME_glpa_namepayterm, glpa_namepayterm);
	}

	/** Get glpa_namepayterm.
		@return glpa_namepayterm	  */
	public String getglpa_namepayterm () 
	{
		return (String)get_Value(COLUMNNAME_glpa_namepayterm);
	}

	/** Set glpa_request_ID.
		@param glpa_request_ID glpa_request_ID	  */
	public void setglpa_request_ID (int glpa_request_ID)
	{
		// The key uses set_ValueNoCheck, which skips the updateable check of set_Value, so the ID
		// can be assigned on a key column that is not normally editable.
		if (glpa_request_ID < 1) 
			set_ValueNoCheck (COLUMNNAME_glpa_request_ID, null);
		else 
			set_ValueNoCheck (COLUMNNAME_glpa_request_ID, Integer.valueOf(glpa_request_ID));
	}

	/** Get glpa_request_ID.
		@return glpa_request_ID	  */
	public int getglpa_request_ID () 
	{
		// Returns 0 while the key is unset, for example on a new object before it has an ID.
		Integer ii = (Integer)get_Value(COLUMNNAME_glpa_request_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set glpa_value_salesrep.
		@param glpa_value_salesrep glpa_value_salesrep	  */
	public void setglpa_value_salesrep (String glpa_value_salesrep)
	{
		set_Value (COLUMNNAME_glpa_value_salesrep, glpa_value_salesrep);
	}

	/** Get glpa_value_salesrep.
		@return glpa_value_salesrep	  */
	public String getglpa_value_salesrep () 
	{
		return (String)get_Value(COLUMNNAME_glpa_value_salesrep);
	}

	/** Set glpa_value_socio.
		@param glpa_value_socio glpa_value_socio	  */
	public void setglpa_value_socio (String glpa_value_socio)
	{
		set_Value (COLUMNNAME_glpa_value_socio, glpa_value_socio);
	}

	/** Get glpa_value_socio.
		@return glpa_value_socio	  */
	public String getglpa_value_socio () 
	{
		return (String)get_Value(COLUMNNAME_glpa_value_socio);
	}

	/** Set GrandTotal.
		@param GrandTotal GrandTotal	  */
	public void setGrandTotal (BigDecimal GrandTotal)
	{
		// Stores the amount as given, null included; the getter below hides a null.
		set_Value (COLUMNNAME_GrandTotal, GrandTotal);
	}

	/** Get GrandTotal.
		@return GrandTotal	  */
	public BigDecimal getGrandTotal () 
	{
		// A null total reads as Env.ZERO, so arithmetic on the result never meets null.
		BigDecimal bd = (BigDecimal)get_Value(COLUMNNAME_GrandTotal);
		if (bd == null)
			 return Env.ZERO;
		return bd;
	}

	/** Set M_PriceList_ID.
		@param M_PriceList_ID M_PriceList_ID	  */
	public void setM_PriceList_ID (int M_PriceList_ID)
	{
		if (M_PriceList_ID < 1) 
			set_Value (COLUMNNAME_M_PriceList_ID, null);
		else 
			set_Value (COLUMNNAME_M_PriceList_ID, Integer.valueOf(M_PriceList_ID));
	}

	/** Get M_PriceList_ID.
		@return M_PriceList_ID	  */
	public int getM_PriceList_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_M_PriceList_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_M_PriceList getM_PriceList() throws RuntimeException
    {
		return (I_M_PriceList)MTable.get(getCtx(), I_M_PriceList.Table_Name)
			.getPO(getM_PriceList_ID(), get_TrxName());	}

	/** Set M_Warehouse_ID.
		@param M_Warehouse_ID M_Warehouse_ID	  */
	public void setM_Warehouse_ID (int M_Warehouse_ID)
	{
		if (M_Warehouse_ID < 1) 
			set_Value (COLUMNNAME_M_Warehouse_ID, null);
		else 
			set_Value (COLUMNNAME_M_Warehouse_ID, Integer.valueOf(M_Warehouse_ID));
	}

	/** Get M_Warehouse_ID.
		@return M_Warehouse_ID	  */
	public int getM_Warehouse_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_M_Warehouse_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_M_Warehouse getM_Warehouse() throws RuntimeException
    {
		return (I_M_Warehouse)MTable.get(getCtx(), I_M_Warehouse.Table_Name)
			.getPO(getM_Warehouse_ID(), get_TrxName());	}

	/** Set Processed.
		@param Processed Processed	  */
	public void setProcessed (boolean Processed)
	{
		// The flag is boxed to a Boolean before it reaches the column buffer.
		set_Value (COLUMNNAME_Processed, Boolean.valueOf(Processed));
	}

	/** Get Processed.
		@return Processed	  */
	public boolean isProcessed () 
	{
		// The buffer may hold a Boolean or a text flag: Boolean.TRUE gives true, "Y" gives true,
		// "N" or any other text gives false, and null gives false.
		Object oo = get_Value(COLUMNNAME_Processed);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set Processing.
		@param Processing Processing	  */
	public void setProcessing (boolean Processing)
	{
		// Written the same way as Processed, as a boxed Boolean.
		set_Value (COLUMNNAME_Processing, Boolean.valueOf(Processing));
	}

	/** Get Processing.
		@return Processing	  */
	public boolean isProcessing () 
	{
		// Reads the flag with the same rules as isProcessed: Boolean or "Y" means true, and null
		// or any other text means false.
		Object oo = get_Value(COLUMNNAME_Processing);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set ProcessingDate.
		@param ProcessingDate ProcessingDate	  */
	public void setProcessingDate (Timestamp ProcessingDate)
	{
		set_Value (COLUMNNAME_ProcessingDate, ProcessingDate);
	}

	/** Get ProcessingDate.
		@return ProcessingDate	  */
	public Timestamp getProcessingDate () 
	{
		// Unlike the number getters, this returns null when no date is stored.
		return (Timestamp)get_Value(COLUMNNAME_ProcessingDate);
	}

	/** Set SalesRep_ID.
		@param SalesRep_ID SalesRep_ID	  */
	public void setSalesRep_ID (int SalesRep_ID)
	{
		// Below 1 stores null, so 0 clears the sales representative.
		if (SalesRep_ID < 1) 
			set_Value (COLUMNNAME_SalesRep_ID, null);
		else 
			set_Value (COLUMNNAME_SalesRep_ID, Integer.valueOf(SalesRep_ID));
	}

	/** Get SalesRep_ID.
		@return SalesRep_ID	  */
	public int getSalesRep_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_SalesRep_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/**
	 * The column is SalesRep_ID, but the record is loaded from the user table (I_AD_User), using
	 * the ID returned by getSalesRep_ID.
	 */
	public I_AD_User getSalesRep() throws RuntimeException
    {
		return (I_AD_User)MTable.get(getCtx(), I_AD_User.Table_Name)
			.getPO(getSalesRep_ID(), get_TrxName());	}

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

	/** Set Value.
		@param Value Value	  */
	public void setValue (String Value)
	{
		// Stored as given; no uniqueness or format rule is applied in this setter.
		set_Value (COLUMNNAME_Value, Value);
	}

	/** Get Value.
		@return Value	  */
	public String getValue () 
	{
		return (String)get_Value(COLUMNNAME_Value);
	}
}
