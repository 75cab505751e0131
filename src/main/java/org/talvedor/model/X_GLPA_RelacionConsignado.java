/*
 * Holds one row of the GLPA_RelacionConsignado table on top of PO, linking an invoice and invoice
 * line, a shipment-or-receipt document and line (M_InOut), and a requisition and requisition line.
 * Table_ID is resolved from Table_Name once, when the class is initialized, and initPO uses it to
 * fetch the column metadata. Each accessor reads or writes one column through get_Value/set_Value,
 * keyed by a COLUMNNAME constant. The six ID columns share one convention: the setter stores null
 * for any value below 1, and the getter turns null back into 0.
 */
package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.util.Properties;

import org.compiere.model.I_Persistent;
import org.compiere.model.MTable;
import org.compiere.model.PO;
import org.compiere.model.POInfo;
import org.compiere.util.KeyNamePair;

/** Generated Model for GLPA_RelacionConsignado
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_RelacionConsignado extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_RelacionConsignado */
    public static final String Table_Name = "GLPA_RelacionConsignado";

    /** AD_Table_ID=GLPA_RelacionConsignado */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * Pairs the table ID resolved above with the table name.
     */
    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name C_Invoice_ID */
    public static final String COLUMNNAME_C_Invoice_ID = "C_Invoice_ID";

    /** Column name C_InvoiceLine_ID */
    public static final String COLUMNNAME_C_InvoiceLine_ID = "C_InvoiceLine_ID";

    /** Column name M_InOut_ID */
    public static final String COLUMNNAME_M_InOut_ID = "M_InOut_ID";

    /** Column name M_InOutLine_ID */
    public static final String COLUMNNAME_M_InOutLine_ID = "M_InOutLine_ID";

    /** Column name M_Requisition_ID */
    public static final String COLUMNNAME_M_Requisition_ID = "M_Requisition_ID";

    /** Column name M_RequisitionLine_ID */
    public static final String COLUMNNAME_M_RequisitionLine_ID = "M_RequisitionLine_ID";

    /** Standard Constructor */
    public X_GLPA_RelacionConsignado (Properties ctx, int GLPA_RelacionConsignado_ID, String trxName)
    {
      // Passes the context, record ID and transaction name straight to PO; no column defaults are
      // set here.
      super (ctx, GLPA_RelacionConsignado_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_RelacionConsignado (Properties ctx, ResultSet rs, String trxName)
    {
      // Builds the object from the ResultSet's current row, so the caller must position the cursor
      // first.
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
      // Metadata is fetched by the Table_ID resolved at class load, within this object's own
      // transaction.
      POInfo poi = POInfo.getPOInfo (ctx, Table_ID, get_TrxName());
      return poi;
    }

    public String toString()
    {
      // Shows only the record ID, so a record with ID 1000 prints as
      // X_GLPA_RelacionConsignado[1000].
      StringBuffer sb = new StringBuffer ("X_GLPA_RelacionConsignado[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set C_Invoice_ID.
		@param C_Invoice_ID C_Invoice_ID	  */
	public void setC_Invoice_ID (int C_Invoice_ID)
	{
		// Zero and negative IDs are stored as null, so setC_Invoice_ID(0) clears the link instead
		// of writing 0.
		if (C_Invoice_ID < 1) 
			set_Value (COLUMNNAME_C_Invoice_ID, null);
		else 
			set_Value (COLUMNNAME_C_Invoice_ID, Integer.valueOf(C_Invoice_ID));
	}

	/** Get C_Invoice_ID.
		@return C_Invoice_ID	  */
	public int getC_Invoice_ID () 
	{
		// The cast expects an Integer; an unset column reads as 0, which round-trips with the
		// setter's below-1 rule.
		Integer ii = (Integer)get_Value(COLUMNNAME_C_Invoice_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set C_InvoiceLine_ID.
		@param C_InvoiceLine_ID C_InvoiceLine_ID	  */
	public void setC_InvoiceLine_ID (int C_InvoiceLine_ID)
	{
		// Same rule as the invoice setter: -5 stores null, 42 stores 42.
		if (C_InvoiceLine_ID < 1) 
			set_Value (COLUMNNAME_C_InvoiceLine_ID, null);
		else 
			set_Value (COLUMNNAME_C_InvoiceLine_ID, Integer.valueOf(C_InvoiceLine_ID));
	}

	/** Get C_InvoiceLine_ID.
		@return C_InvoiceLine_ID	  */
	public int getC_InvoiceLine_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_C_InvoiceLine_ID);
		// Null maps to 0, so callers test for 0 rather than null to detect a missing invoice line.
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set M_InOut_ID.
		@param M_InOut_ID M_InOut_ID	  */
	public void setM_InOut_ID (int M_InOut_ID)
	{
		// Values below 1 become null, which leaves the shipment reference empty.
		if (M_InOut_ID < 1) 
			set_Value (COLUMNNAME_M_InOut_ID, null);
		else 
			set_Value (COLUMNNAME_M_InOut_ID, Integer.valueOf(M_InOut_ID));
	}

	/** Get M_InOut_ID.
		@return M_InOut_ID	  */
	public int getM_InOut_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_M_InOut_ID);
		if (ii == null)
			 return 0;
		// Unboxing happens only after the null check, so an empty column cannot throw here.
		return ii.intValue();
	}

	/** Set M_InOutLine_ID.
		@param M_InOutLine_ID M_InOutLine_ID	  */
	public void setM_InOutLine_ID (int M_InOutLine_ID)
	{
		// Same below-1-to-null rule as the other ID setters.
		if (M_InOutLine_ID < 1) 
			set_Value (COLUMNNAME_M_InOutLine_ID, null);
		else 
			set_Value (COLUMNNAME_M_InOutLine_ID, Integer.valueOf(M_InOutLine_ID));
	}

	/** Get M_InOutLine_ID.
		@return M_InOutLine_ID	  */
	public int getM_InOutLine_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_M_InOutLine_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set M_Requisition_ID.
		@param M_Requisition_ID M_Requisition_ID	  */
	public void setM_Requisition_ID (int M_Requisition_ID)
	{
		// Passing 0 clears the requisition link; 7 stores 7.
		if (M_Requisition_ID < 1) 
			set_Value (COLUMNNAME_M_Requisition_ID, null);
		else 
			set_Value (COLUMNNAME_M_Requisition_ID, Integer.valueOf(M_Requisition_ID));
	}

	/** Get M_Requisition_ID.
		@return M_Requisition_ID	  */
	public int getM_Requisition_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_M_Requisition_ID);
		if (ii == null)
			 return 0;
		return ii.intValue();
	}

	/** Set M_RequisitionLine_ID.
		@param M_RequisitionLine_ID M_RequisitionLine_ID	  */
	public void setM_RequisitionLine_ID (int M_RequisitionLine_ID)
	{
		// Values below 1 become null, in line with the requisition header setter above.
		if (M_RequisitionLine_ID < 1) 
			set_Value (COLUMNNAME_M_RequisitionLine_ID, null);
		else 
			set_Value (COLUMNNAME_M_RequisitionLine_ID, Integer.valueOf(M_RequisitionLine_ID));
	}

	/** Get M_RequisitionLine_ID.
		@return M_RequisitionLine_ID	  */
	public int getM_RequisitionLine_ID () 
	{
		Integer ii = (Integer)get_Value(COLUMNNAME_M_RequisitionLine_ID);
		// Null maps to 0, matching the convention shared by all six ID getters.
		if (ii == null)
			 return 0;
		return ii.intValue();
	}
}
