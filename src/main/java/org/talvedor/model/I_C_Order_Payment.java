package org.talvedor.model;

/** Interface for C_Order_Payment */
public interface I_C_Order_Payment 
{

    /** TableName=C_Order_Payment */
    public static final String Table_Name = "C_Order_Payment";
}
