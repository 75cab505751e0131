package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.compiere.model.MTable;
import org.compiere.util.KeyNamePair;

/** Interface for c_bpartner_prospect */
public interface I_c_bpartner_prospect 
{

    /** TableName=c_bpartner_prospect */
    public static final String Table_Name = "c_bpartner_prospect";

    /** AD_Table_ID=c_bpartner_prospect */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

	public int getAD_Client_ID();

	/** Set AD_Org_ID	  */
	public void setAD_Org_ID (int AD_Org_ID);

	/** Get AD_Org_ID	  */
	public int getAD_Org_ID();

    /** Column name AD_OrgTrx_ID */
    public static final String COLUMNNAME_AD_OrgTrx_ID = "AD_OrgTrx_ID";

	/** Get AD_OrgTrx_ID	  */
	public int getAD_OrgTrx_ID();

    /** Column name C_BPartner_ID */
    public static final String COLUMNNAME_C_BPartner_ID = "C_BPartner_ID";

	/** Set C_BPartner_ID	  */
	public void setC_BPartner_ID (int C_BPartner_ID);

	/** Get C_BPartner_ID	  */
	public int getC_BPartner_ID();

    /** Column name C_BP_Group_ID */
    public static final String COLUMNNAME_C_BP_Group_ID = "C_BP_Group_ID";

	/** Set C_BP_Group_ID	  */
	public void setC_BP_Group_ID (int C_BP_Group_ID);

	/** Get C_BP_Group_ID	  */
	public int getC_BP_Group_ID();

    /** Column name C_BP_Segment_ID */
    public static final String COLUMNNAME_C_BP_Segment_ID = "C_BP_Segment_ID";

	/** Set C_BP_Segment_ID	  */
	public void setC_BP_Segment_ID (int C_BP_Segment_ID);

	/** Get C_BP_Segment_ID	  */
	public int getC_BP_Segment_ID();

    /** Column name c_bpartner_prospect_ID */
    public static final String COLUMNNAME_c_bpartner_prospect_ID = "c_bpartner_prospect_ID";

	/** Get c_bpartner_prospect_ID	  */
	public int getc_bpartner_prospect_ID();

    /** Column name C_PaymentTerm_ID */
    public static final String COLUMNNAME_C_PaymentTerm_ID = "C_PaymentTerm_ID";

	/** Set C_PaymentTerm_ID	  */
	public void setC_PaymentTerm_ID (int C_PaymentTerm_ID);

	/** Get C_PaymentTerm_ID	  */
	public int getC_PaymentTerm_ID();

	public Timestamp getCreated();

    /** Column name EMail */
    public static final String COLUMNNAME_EMail = "EMail";

	/** Get EMail	  */
	public String getEMail();

    /** Column name glpa_isprospect */
    public static final String COLUMNNAME_glpa_isprospect = "glpa_isprospect";

	/** Set glpa_isprospect	  */
	public void setglpa_isprospect (String glpa_isprospect);

    /** Column name glpa_isprospect_updated */
    public static final String COLUMNNAME_glpa_isprospect_updated = "glpa_isprospect_updated";

	/** Set glpa_isprospect_updated	  */
	public void setglpa_isprospect_updated (Timestamp glpa_isprospect_updated);

    /** Column name glpa_namelistprice */
    public static final String COLUMNNAME_glpa_namelistprice = "glpa_namelistprice";

	/** Get glpa_namelistprice	  */
	public String getglpa_namelistprice();

    /** Column name glpa_namepayterm */
    public static final String COLUMNNAME_glpa_namepayterm = "glpa_namepayterm";

	/** Get glpa_namepayterm	  */
	public String getglpa_namepayterm();

    /** Column name glpa_value_salesrep */
    public static final String COLUMNNAME_glpa_value_salesrep = "glpa_value_salesrep";

	/** Get glpa_value_salesrep	  */
	public String getglpa_value_salesrep();

    /** Column name glpa_value_socio */
    public static final String COLUMNNAME_glpa_value_socio = "glpa_value_socio";

	/** Get glpa_value_socio	  */
	public String getglpa_value_socio();

	/** Set IsActive	  */
	public void setIsActive (boolean IsActive);

	/** Get IsActive	  */
	public boolean isActive();

    /** Column name M_PriceList_ID */
    public static final String COLUMNNAME_M_PriceList_ID = "M_PriceList_ID";

	/** Set M_PriceList_ID	  */
	public void setM_PriceList_ID (int M_PriceList_ID);

	/** Get M_PriceList_ID	  */
	public int getM_PriceList_ID();

    /** Column name Name */
    public static final String COLUMNNAME_Name = "Name";

	/** Set Name	  */
	public void setName (String Name);

	/** Get Name	  */
	public String getName();

    /** Column name PersonType */
    public static final String COLUMNNAME_PersonType = "PersonType";

	/** Get PersonType	  */
	public String getPersonType();

    /** Column name Phone */
    public static final String COLUMNNAME_Phone = "Phone";

	/** Set Phone	  */
	public void setPhone (String Phone);

	/** Get Phone	  */
	public String getPhone();

    /** Column name Processed */
    public static final String COLUMNNAME_Processed = "Processed";

	/** Set Processed	  */
	public void setProcessed (boolean Processed);

	/** Get Processed	  */
	public boolean isProcessed();

    /** Column name Processing */
    public static final String COLUMNNAME_Processing = "Processing";

	/** Set Processing	  */
	public void setProcessing (boolean Processing);

    /** Column name ProcessingDate */
    public static final String COLUMNNAME_ProcessingDate = "ProcessingDate";

	/** Set ProcessingDate	  */
	public void setProcessingDate (Timestamp ProcessingDate);

    /** Column name SalesRep_ID */
    public static final String COLUMNNAME_SalesRep_ID = "SalesRep_ID";

	/** Set SalesRep_ID	  */
	public void setSalesRep_ID (int SalesRep_ID);

	/** Get SalesRep_ID	  */
	public int getSalesRep_ID();
}
