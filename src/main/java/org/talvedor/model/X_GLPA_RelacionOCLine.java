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

/** Generated Model for GLPA_RelacionOCLine
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_RelacionOCLine extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_RelacionOCLine */
    public static final String Table_Name = "GLPA_RelacionOCLine";

    /** AD_Table_ID=GLPA_RelacionOCLine */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name AD_User_ID */
    public static final String COLUMNNAME_AD_User_ID = "AD_User_ID";

    /** Column name C_BPartner_ID */
    public static final String COLUMNNAME_C_BPartner_ID = "C_BPartner_ID";

    /** Column name C_Order_ID */
    public static final String COLUMNNAME_C_Order_ID = "C_Order_ID";

    /** Column name Date1 */
    public static final String COLUMNNAME_Date1 = "Date1";

    /** Column name DateInvoiced */
    public static final String COLUMNNAME_DateInvoiced = "DateInvoiced";

    /** Column name DocStatus */
    public static final String COLUMNNAME_DocStatus = "DocStatus";

    /** Column name GLPA_Reason */
    public static final String COLUMNNAME_GLPA_Reason = "GLPA_Reason";

    /** Column name GLPA_RelacionOCxFC_ID */
    public static final String COLUMNNAME_GLPA_RelacionOCxFC_ID = "GLPA_RelacionOCxFC_ID";

    /** Column name InvoiceDocumentNo */
    public static final String COLUMNNAME_InvoiceDocumentNo = "InvoiceDocumentNo";

    /** Column name IsPrimary */
    public static final String COLUMNNAME_IsPrimary = "IsPrimary";

    /** Column name IsReValidate */
    public static final String COLUMNNAME_IsReValidate = "IsReValidate";

    /** Column name Line */
    public static final String COLUMNNAME_Line = "Line";

    /** Standard Constructor */
    public X_GLPA_RelacionOCLine (Properties ctx, int GLPA_RelacionOCLine_ID, String trxName)
    {
      super (ctx, GLPA_RelacionOCLine_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_RelacionOCLine (Properties ctx, ResultSet rs, String trxName)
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
      StringBuffer sb = new StringBuffer ("X_GLPA_RelacionOCLine[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set AD_User_ID.
		@param AD_User_ID AD_User_ID	  */
	public void setAD_User_ID (int AD_User_ID)
	{
		if (AD_User_ID < 1) 
			set_Value (COLUMNNAME_AD_User_ID, null);
		else 
			set_Value (COLUMNNAME_AD_User_ID, Integer.valueOf(AD_User_ID));
	}

	/** Get AD_User_ID.
		@return AD_User_ID	  */
	public int getAD_User_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_AD_User_ID);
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

	/** Set C_Order_ID.
		@param C_Order_ID C_Order_ID	  */
	public void setC_Order_ID (int C_Order_ID)
	{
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
		return (Timestamp)get_Value(COLUMNNAME_Date1);
	}

	/** Get DateInvoiced.
		@return DateInvoiced	  */
	public Timestamp getDateInvoiced () 
	{
		return (Timestamp)get_Value(COLUMNNAME_DateInvoiced);
	}

	/** Set DocStatus.
		@param DocStatus DocStatus	  */
	public void setDocStatus (String DocStatus)
	{
		set_Value (COLUMNNAME_DocStatus, DocStatus);
	}

	/** Get DocStatus.
		@return DocStatus	  */
	public String getDocStatus () 
	{
		return (String)get_Value(COLUMNNAME_DocStatus);
	}

	/** Set GLPA_Reason.
		@param GLPA_Reason GLPA_Reason	  */
	public void setGLPA_Reason (String GLPA_Reason)
	{
		set_Value (COLUMNNAME_GLPA_Reason, GLPA_Reason);
	}

	/** Get GLPA_Reason.
		@return GLPA_Reason	  */
	public String getGLPA_Reason () 
	{
		return (String)get_Value(COLUMNNAME_GLPA_Reason);
	}

	/** Get GLPA_RelacionOCxFC_ID.
		@return GLPA_RelacionOCxFC_ID	  */
	public int getGLPA_RelacionOCxFC_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_GLPA_RelacionOCxFC_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Get InvoiceDocumentNo.
		@return InvoiceDocumentNo	  */
	public String getInvoiceDocumentNo () 
	{
		return (String)get_Value(COLUMNNAME_InvoiceDocumentNo);
	}

	/** Get IsPrimary.
		@return IsPrimary	  */
	public boolean isPrimary () 
	{
		Object oo = get_Value(COLUMNNAME_IsPrimary);
		if (oo != null) 
		{
			 if (oo instanceof Boolean) 
				 return ((Boolean)oo).booleanValue(); 
			return "Y".equals(oo);
		}
		return false;
	}

	/** Set IsReValidate.
		@param IsReValidate IsReValidate	  */
	public void setIsReValidate (boolean IsReValidate)
	{
		set_Value (COLUMNNAME_IsReValidate, Boolean.valueOf(IsReValidate));
	}

	/** Set Line.
		@param Line Line	  */
	public void setLine (int Line)
	{
		if (Line < 1) 
			set_Value (COLUMNNAME_Line, null);
		else 
			set_Value (COLUMNNAME_Line, Integer.valueOf(Line));
	}

	/** Get Line.
		@return Line	  */
	public int getLine () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_Line);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}
}
