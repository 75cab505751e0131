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

/** Generated Model for GLPA_RelacionOCxFC
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_RelacionOCxFC extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_RelacionOCxFC */
    public static final String Table_Name = "GLPA_RelacionOCxFC";

    /** AD_Table_ID=GLPA_RelacionOCxFC */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name DocStatus */
    public static final String COLUMNNAME_DocStatus = "DocStatus";

    /** Column name GLPA_RelacionOCxFC_ID */
    public static final String COLUMNNAME_GLPA_RelacionOCxFC_ID = "GLPA_RelacionOCxFC_ID";

    /** Column name ReceptionDate */
    public static final String COLUMNNAME_ReceptionDate = "ReceptionDate";

    /** Column name TrxType */
    public static final String COLUMNNAME_TrxType = "TrxType";

    /** Standard Constructor */
    public X_GLPA_RelacionOCxFC (Properties ctx, int GLPA_RelacionOCxFC_ID, String trxName)
    {
      super (ctx, GLPA_RelacionOCxFC_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_RelacionOCxFC (Properties ctx, ResultSet rs, String trxName)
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
      StringBuffer sb = new StringBuffer ("X_GLPA_RelacionOCxFC[")
        .append(get_ID()).append("]");
      return sb.toString();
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

	/** Get GLPA_RelacionOCxFC_ID.
		@return GLPA_RelacionOCxFC_ID	  */
	public int getGLPA_RelacionOCxFC_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_GLPA_RelacionOCxFC_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set ReceptionDate.
		@param ReceptionDate ReceptionDate	  */
	public void setReceptionDate (Timestamp ReceptionDate)
	{
		set_Value (COLUMNNAME_ReceptionDate, ReceptionDate);
	}

	/** Get ReceptionDate.
		@return ReceptionDate	  */
	public Timestamp getReceptionDate () 
	{
		return (Timestamp)get_Value(COLUMNNAME_ReceptionDate);
	}

	/** Get TrxType.
		@return TrxType	  */
	public String getTrxType () 
	{
		return (String)get_Value(COLUMNNAME_TrxType);
	}
}
