package org.talvedor.model;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Properties;

import org.compiere.model.I_Persistent;
import org.compiere.model.PO;
import org.compiere.model.POInfo;

/** Generated Model for c_bpartner_prospect
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_c_bpartner_prospect extends PO implements I_c_bpartner_prospect, I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** Standard Constructor */
    public X_c_bpartner_prospect (Properties ctx, int c_bpartner_prospect_ID, String trxName)
    {
      super (ctx, c_bpartner_prospect_ID, trxName);
    }

    /** Load Constructor */
    public X_c_bpartner_prospect (Properties ctx, ResultSet rs, String trxName)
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
      StringBuffer sb = new StringBuffer ("X_c_bpartner_prospect[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Get AD_OrgTrx_ID.
		@return AD_OrgTrx_ID	  */
	public int getAD_OrgTrx_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_AD_OrgTrx_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set C_BPartner_ID.
		@param C_BPartner_ID C_BPartner_ID	  */
	public void setC_BPartner_ID (int C_BPartner_ID)
	{
		if (C_BPartner_ID < 1) 
			set_Value (COLUMNNAME_C_BPartner_ID, null);
		else 
			set_Value (COLUMNNAME_C_BPartner_ID, Integer.valueOf(C_BPartner_ID));
	}

	/** Get C_BPartner_ID.
		@return C_BPartner_ID	  */
	public int getC_BPartner_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_BPartner_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set C_BP_Group_ID.
		@param C_BP_Group_ID C_BP_Group_ID	  */
	public void setC_BP_Group_ID (int C_BP_Group_ID)
	{
		if (C_BP_Group_ID < 1) 
			set_Value (COLUMNNAME_C_BP_Group_ID, null);
		else 
			set_Value (COLUMNNAME_C_BP_Group_ID, Integer.valueOf(C_BP_Group_ID));
	}

	/** Get C_BP_Group_ID.
		@return C_BP_Group_ID	  */
	public int getC_BP_Group_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_BP_Group_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set C_BP_Segment_ID.
		@param C_BP_Segment_ID C_BP_Segment_ID	  */
	public void setC_BP_Segment_ID (int C_BP_Segment_ID)
	{
		if (C_BP_Segment_ID < 1) 
			set_Value (COLUMNNAME_C_BP_Segment_ID, null);
		else 
			set_Value (COLUMNNAME_C_BP_Segment_ID, Integer.valueOf(C_BP_Segment_ID));
	}

	/** Get C_BP_Segment_ID.
		@return C_BP_Segment_ID	  */
	public int getC_BP_Segment_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_BP_Segment_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Get c_bpartner_prospect_ID.
		@return c_bpartner_prospect_ID	  */
	public int getc_bpartner_prospect_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_c_bpartner_prospect_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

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

	/** Get EMail.
		@return EMail	  */
	public String getEMail () 
	{
		return (String)get_Value(COLUMNNAME_EMail);
	}

	/** Set glpa_isprospect.
		@param glpa_isprospect glpa_isprospect	  */
	public void setglpa_isprospect (String glpa_isprospect)
	{
		set_Value (COLUMNNAME_glpa_isprospect, glpa_isprospect);
	}

	/** Set glpa_isprospect_updated.
		@param glpa_isprospect_updated glpa_isprospect_updated	  */
	public void setglpa_isprospect_updated (Timestamp glpa_isprospect_updated)
	{
		set_Value (COLUMNNAME_glpa_isprospect_updated, glpa_isprospect_updated);
	}

	/** Get glpa_namelistprice.
		@return glpa_namelistprice	  */
	public String getglpa_namelistprice () 
	{
		return (String)get_Value(COLUMNNAME_glpa_namelistprice);
	}

	/** Get glpa_namepayterm.
		@return glpa_namepayterm	  */
	public String getglpa_namepayterm () 
	{
		return (String)get_Value(COLUMNNAME_glpa_namepayterm);
	}

	/** Get glpa_value_salesrep.
		@return glpa_value_salesrep	  */
	public String getglpa_value_salesrep () 
	{
		return (String)get_Value(COLUMNNAME_glpa_value_salesrep);
	}

	/** Get glpa_value_socio.
		@return glpa_value_socio	  */
	public String getglpa_value_socio () 
	{
		return (String)get_Value(COLUMNNAME_glpa_value_socio);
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

	/** Set Name.
		@param Name Name	  */
	public void setName (String Name)
	{
		set_Value (COLUMNNAME_Name, Name);
	}

	/** Get Name.
		@return Name	  */
	public String getName () 
	{
		return (String)get_Value(COLUMNNAME_Name);
	}

	/** Get PersonType.
		@return PersonType	  */
	public String getPersonType () 
	{
		return (String)get_Value(COLUMNNAME_PersonType);
	}

	/** Set Phone.
		@param Phone Phone	  */
	public void setPhone (String Phone)
	{
		set_Value (COLUMNNAME_Phone, Phone);
	}

	/** Get Phone.
		@return Phone	  */
	public String getPhone () 
	{
		return (String)get_Value(COLUMNNAME_Phone);
	}

	/** Set Processed.
		@param Processed Processed	  */
	public void setProcessed (boolean Processed)
	{
		set_Value (COLUMNNAME_Processed, Boolean.valueOf(Processed));
	}

	/** Get Processed.
		@return Processed	  */
	public boolean isProcessed () 
	{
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
		set_Value (COLUMNNAME_Processing, Boolean.valueOf(Processing));
	}

	/** Set ProcessingDate.
		@param ProcessingDate ProcessingDate	  */
	public void setProcessingDate (Timestamp ProcessingDate)
	{
		set_Value (COLUMNNAME_ProcessingDate, ProcessingDate);
	}

	/** Set SalesRep_ID.
		@param SalesRep_ID SalesRep_ID	  */
	public void setSalesRep_ID (int SalesRep_ID)
	{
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
}
