package org.talvedor.model;

import java.math.BigDecimal;

import org.compiere.model.MTable;
import org.compiere.util.KeyNamePair;

/** Interface for C_Order_Payment */
public interface I_C_Order_Payment 
{

    /** TableName=C_Order_Payment */
    public static final String Table_Name = "C_Order_Payment";

    /** AD_Table_ID=C_Order_Payment */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name C_Order_Payment_ID */
    public static final String COLUMNNAME_C_Order_Payment_ID = "C_Order_Payment_ID";

	/** Set Data Payment order.	  */
	public void setC_Order_Payment_ID (int C_Order_Payment_ID);

	/** Get Data Payment order.	  */
	public int getC_Order_Payment_ID();
}
