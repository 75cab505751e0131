package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.adempiere.core.domains.models.I_C_AllocationLine;
import org.adempiere.core.domains.models.I_C_Invoice;
import org.compiere.model.MTable;
import org.compiere.util.KeyNamePair;

/** Interface for c_order_pay_allocate */
public interface I_c_order_pay_allocate 
{

    /** TableName=c_order_pay_allocate */
    public static final String Table_Name = "c_order_pay_allocate";

    /**
     * Resolved once through MTable when the interface is first initialized, then fixed for the
     * life of the class. Reading only the Table_Name literal does not start this lookup, but
     * reading Table_ID, Model or accessLevel does.
     */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * Reads Table_ID by simple name, so it has to stay declared after it. Otherwise the forward
     * reference is a compile error. It pairs that ID with "c_order_pay_allocate".
     */
    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name AD_Client_ID */
    public static final String COLUMNNAME_AD_Client_ID = "AD_Client_ID";

	/** Get Client.
	  * Client/Tenant for this installation.
	  */
	public int getAD_Client_ID();

    /** Column name AD_Org_ID */
    public static final String COLUMNNAME_AD_Org_ID = "AD_Org_ID";

	/** Set Organization.
	  * Organizational entity within client
	  */
	public void setAD_Org_ID (int AD_Org_ID);

	/** Get Organization.
	  * Organizational entity within client
	  */
	public int getAD_Org_ID();

    /** Column name Amount */
    public static final String COLUMNNAME_Amount = "Amount";

	/** Set Amount.
	  * Amount
	  */
	public void setAmount (BigDecimal Amount);

	/** Get Amount.
	  * Amount
	  */
	public BigDecimal getAmount();

    /** Column name C_AllocationLine_ID */
    public static final String COLUMNNAME_C_AllocationLine_ID = "C_AllocationLine_ID";

	/** Set Allocation Line.
	  * Allocation Line
	  */
	public void setC_AllocationLine_ID (int C_AllocationLine_ID);

	/** Get Allocation Line.
	  * Allocation Line
	  */
	public int getC_AllocationLine_ID();

	/**
	 * Returns the object form of C_AllocationLine_ID, linking this row to a core allocation line.
	 */
	public I_C_AllocationLine getC_AllocationLine() throws RuntimeException;

    /** Column name C_Invoice_ID */
    public static final String COLUMNNAME_C_Invoice_ID = "C_Invoice_ID";

	/** Set Invoice.
	  * Invoice Identifier
	  */
	public void setC_Invoice_ID (int C_Invoice_ID);

	/** Get Invoice.
	  * Invoice Identifier
	  */
	public int getC_Invoice_ID();

	/**
	 * Returns the object form of C_Invoice_ID. Amount, DiscountAmt, WriteOffAmt, OverUnderAmt,
	 * InvoiceAmt and RemainingAmt each have their own setter, and nothing in this interface
	 * derives one of them from the others.
	 */
	public I_C_Invoice getC_Invoice() throws RuntimeException;

    /** Column name C_Order_Pay_Allocate_ID */
    public static final String COLUMNNAME_C_Order_Pay_Allocate_ID = "C_Order_Pay_Allocate_ID";

	/** Set Data line from Order Payments.	  */
	public void setC_Order_Pay_Allocate_ID (int C_Order_Pay_Allocate_ID);

	/** Get Data line from Order Payments.	  */
	public int getC_Order_Pay_Allocate_ID();

    /** Column name C_Order_Payment_ID */
    public static final String COLUMNNAME_C_Order_Payment_ID = "C_Order_Payment_ID";

	/** Set Data Payment order.	  */
	public void setC_Order_Payment_ID (int C_Order_Payment_ID);

	/** Get Data Payment order.	  */
	public int getC_Order_Payment_ID();

	/**
	 * I_C_Order_Payment is not imported, so it resolves from this same package, unlike the
	 * org.compiere types of the other reference getters. Moving this interface to another package
	 * would need an import for it.
	 */
	public I_C_Order_Payment getC_Order_Payment() throws RuntimeException;

    /** Column name Created */
    public static final String COLUMNNAME_Created = "Created";

	/** Get Created.
	  * Date this record was created
	  */
	public Timestamp getCreated();

    /** Column name CreatedBy */
    public static final String COLUMNNAME_CreatedBy = "CreatedBy";

	/** Get Created By.
	  * User who created this records
	  */
	public int getCreatedBy();

    /** Column name DiscountAmt */
    public static final String COLUMNNAME_DiscountAmt = "DiscountAmt";

	/** Set Discount Amount.
	  * Calculated amount of discount
	  */
	public void setDiscountAmt (BigDecimal DiscountAmt);

	/** Get Discount Amount.
	  * Calculated amount of discount
	  */
	public BigDecimal getDiscountAmt();

    /** Column name InvoiceAmt */
    public static final String COLUMNNAME_InvoiceAmt = "InvoiceAmt";

	/** Set Invoice Amount.
	  * Amount of the Invoice
	  */
	public void setInvoiceAmt (BigDecimal InvoiceAmt);

	/** Get Invoice Amount.
	  * Amount of the Invoice
	  */
	public BigDecimal getInvoiceAmt();

    /** Column name IsActive */
    public static final String COLUMNNAME_IsActive = "IsActive";

	/** Set Active.
	  * The record is active in the system
	  */
	public void setIsActive (boolean IsActive);

	/** Get Active.
	  * The record is active in the system
	  */
	public boolean isActive();

    /** Column name OverUnderAmt */
    public static final String COLUMNNAME_OverUnderAmt = "OverUnderAmt";

	/** Set Over/Under Payment.
	  * Over-Payment (unallocated) or Under-Payment (partially allocated) Amount
	  */
	public void setOverUnderAmt (BigDecimal OverUnderAmt);

	/** Get Over/Under Payment.
	  * Over-Payment (unallocated) or Under-Payment (partially allocated) Amount
	  */
	public BigDecimal getOverUnderAmt();

    /** Column name RemainingAmt */
    public static final String COLUMNNAME_RemainingAmt = "RemainingAmt";

	/** Set Remaining Amount.
	  * Remaining Amount
	  */
	public void setRemainingAmt (BigDecimal RemainingAmt);

	/** Get Remaining Amount.
	  * Remaining Amount
	  */
	public BigDecimal getRemainingAmt();

    /** Column name Updated */
    public static final String COLUMNNAME_Updated = "Updated";

	/** Get Updated.
	  * Date this record was updated
	  */
	public Timestamp getUpdated();

    /** Column name UpdatedBy */
    public static final String COLUMNNAME_UpdatedBy = "UpdatedBy";

	/** Get Updated By.
	  * User who updated this records
	  */
	public int getUpdatedBy();

    /** Column name UUID */
    public static final String COLUMNNAME_UUID = "UUID";

	/** Set UUID.
	  * Immutable Universally Unique Identifier
	  */
	public void setUUID (String UUID);

	/** Get UUID.
	  * Immutable Universally Unique Identifier
	  */
	public String getUUID();

    /** Column name WriteOffAmt */
    public static final String COLUMNNAME_WriteOffAmt = "WriteOffAmt";

	/** Set Write-off Amount.
	  * Amount to write-off
	  */
	public void setWriteOffAmt (BigDecimal WriteOffAmt);

	/** Get Write-off Amount.
	  * Amount to write-off
	  */
	public BigDecimal getWriteOffAmt();
}
