/*
 * Maps one row of the c_location_prospect table onto a persistent object. Every value lives in the
 * column buffer of the PO base class: setters write through set_Value and getters read through
 * get_Value, keyed by the COLUMNNAME_ constants of the implemented interface. The integer
 * reference setters store null for any ID below 1, and their getters turn null back into 0. The
 * getC_BPartner, getC_City, getC_Country and getC_Region methods load the referenced record by
 * that stored ID, in this object's transaction.
 */
package org.talvedor.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.adempiere.core.domains.models.I_C_BPartner;
import org.adempiere.core.domains.models.I_C_City;
import org.adempiere.core.domains.models.I_C_Country;
import org.adempiere.core.domains.models.I_C_Region;

/** Generated Model for c_location_prospect
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_c_location_prospect extends PO implements I_c_location_prospect, I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** Standard Constructor */
    public X_c_location_prospect (Properties ctx, int c_location_prospect_ID, String trxName)
    {
      // Hands the ID to the PO base constructor. By the platform's convention, 0 starts a new
      // unsaved record and a positive ID loads that row.
      super (ctx, c_location_prospect_ID, trxName);
    }

    /** Load Constructor */
    public X_c_location_prospect (Properties ctx, ResultSet rs, String trxName)
    {
      // Fills the columns from the row the ResultSet is currently on, instead of querying by ID.
      super (ctx, rs, trxName);
    }

    /** AccessLevel
      * @return 3 - Client - Org 
      */
    protected int get_AccessLevel()
    {
      // Converts the accessLevel value to an int; the Javadoc above records it as 3, Client - Org.
      return accessLevel.intValue();
    }

    /** Load Meta Data */
    protected POInfo initPO (Properties ctx)
    {
      // Fetches the column metadata for Table_ID in this object's transaction; get_Value and
      // set_Value resolve column names against it.
      POInfo poi = POInfo.getPOInfo (ctx, Table_ID, get_TrxName());
      return poi;
    }

    public String toString()
    {
      // Shows only the record ID, so a record with ID 1000020 prints as
      // X_c_location_prospect[1000020].
      StringBuffer sb = new StringBuffer ("X_c_location_prospect[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set Address1.
		@param Address1 Address1	  */
	public void setAddress1 (String Address1)
	{
		set_Value (COLUMNNAME_Address1, Address1);
	}

	/** Get Address1.
		@return Address1	  */
	public String getAddress1 () 
	{
		return (String)get_Value(COLUMNNAME_Address1);
	}

	/** Set C_BPartner_ID.
		@param C_BPartner_ID C_BPartner_ID	  */
	public void setC_BPartner_ID (int C_BPartner_ID)
	{
		// Any ID below 1 means no partner: both 0 and -3 store null, and getC_BPartner_ID later
		// reads that back as 0.
		if (C_BPartner_ID < 1) 
			set_Value (COLUMNNAME_C_BPartner_ID, null);
		else 
			set_Value (COLUMNNAME_C_BPartner_ID, Integer.valueOf(C_BPartner_ID));
	}

	/** Get C_BPartner_ID.
		@return C_BPartner_ID	  */
	public int getC_BPartner_ID () 
	{
		// A null column returns 0 instead of failing on unboxing, so callers test for 0, not null.
		Integer ii = (Integer)get_Value(COLUMNNAME_C_BPartner_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_C_BPartner getC_BPartner() throws RuntimeException
    {
		// Resolves the partner table's model and loads the record with the stored ID in the same
		// transaction; when the reference is unset, getC_BPartner_ID supplies 0.
		return (I_C_BPartner)MTable.get(getCtx(), I_C_BPartner.Table_Name)
			.getPO(getC_BPartner_ID(), get_TrxName());	}

	/** Set C_City_ID.
		@param C_City_ID C_City_ID	  */
	public void setC_City_ID (int C_City_ID)
	{
		if (C_City_ID < 1) 
			set_Value (COLUMNNAME_C_City_ID, null);
		else 
			set_Value (COLUMNNAME_C_City_ID, Integer.valueOf(C_City_ID));
	}

	/** Get C_City_ID.
		@return C_City_ID	  */
	public int getC_City_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_City_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_C_City getC_City() throws RuntimeException
    {
		return (I_C_City)MTable.get(getCtx(), I_C_City.Table_Name)
			.getPO(getC_City_ID(), get_TrxName());	}

	/** Set C_Country_ID.
		@param C_Country_ID C_Country_ID	  */
	public void setC_Country_ID (int C_Country_ID)
	{
		if (C_Country_ID < 1) 
			set_Value (COLUMNNAME_C_Country_ID, null);
		else 
			set_Value (COLUMNNAME_C_Country_ID, Integer.valueOf(C_Country_ID));
	}

	/** Get C_Country_ID.
		@return C_Country_ID	  */
	public int getC_Country_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_Country_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_C_Country getC_Country() throws RuntimeException
    {
		return (I_C_Country)MTable.get(getCtx(), I_C_Country.Table_Name)
			.getPO(getC_Country_ID(), get_TrxName());	}

	/** Set c_location_prospect_ID.
		@param c_location_prospect_ID c_location_prospect_ID	  */
	public void setc_location_prospect_ID (int c_location_prospect_ID)
	{
		// The key is written with set_ValueNoCheck, which bypasses the updateable check of
		// set_Value, so the ID can be assigned even though a key column is normally not editable.
		if (c_location_prospect_ID < 1) 
			set_ValueNoCheck (COLUMNNAME_c_location_prospect_ID, null);
		else 
			set_ValueNoCheck (COLUMNNAME_c_location_prospect_ID, Integer.valueOf(c_location_prospect_ID));
	}

	/** Get c_location_prospect_ID.
		@return c_location_prospect_ID	  */
	public int getc_location_prospect_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_c_location_prospect_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set C_Region_ID.
		@param C_Region_ID C_Region_ID	  */
	public void setC_Region_ID (int C_Region_ID)
	{
		if (C_Region_ID < 1) 
			set_Value (COLUMNNAME_C_Region_ID, null);
		else 
			set_Value (COLUMNNAME_C_Region_ID, Integer.valueOf(C_Region_ID));
	}

	/** Get C_Region_ID.
		@return C_Region_ID	  */
	public int getC_Region_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_Region_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	public I_C_Region getC_Region() throws RuntimeException
    {
		return (I_C_Region)MTable.get(getCtx(), I_C_Region.Table_Name)
			.getPO(getC_Region_ID(), get_TrxName());	}

	/** Set glpa_value_socio.
		@param glpa_value_socio glpa_value_socio	  */
	public void setglpa_value_socio (String glpa_value_socio)
	{
		// Text setters store the value exactly as given; unlike the ID setters, they do not turn
		// empty values into null.
		set_Value (COLUMNNAME_glpa_value_socio, glpa_value_socio);
	}

	/** Get glpa_value_socio.
		@return glpa_value_socio	  */
	public String getglpa_value_socio () 
	{
		return (String)get_Value(COLUMNNAME_glpa_value_socio);
	}

	/** Set Postal.
		@param Postal Postal	  */
	public void setPostal (String Postal)
	{
		set_Value (COLUMNNAME_Postal, Postal);
	}

	/** Get Postal.
		@return Postal	  */
	public String getPostal () 
	{
		return (String)get_Value(COLUMNNAME_Postal);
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
