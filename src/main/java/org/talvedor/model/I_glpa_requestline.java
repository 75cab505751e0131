package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.adempiere.core.domains.models.I_M_Product;
import org.compiere.model.MTable;
import org.compiere.util.KeyNamePair;

/** Interface for glpa_requestline */
public interface I_glpa_requestline 
{

    /** TableName=glpa_requestline */
    public static final String Table_Name = "glpa_requestline";

    /**
     * Resolved once from MTable when the interface is first initialized, and fixed after that.
     * Only reading the inlined Table_Name literal leaves the lookup unrun.
     */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * Reads Table_ID by simple name, so it has to stay below it. It pairs the ID with
     * "glpa_requestline".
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

    /** Column name glpa_request_ID */
    public static final String COLUMNNAME_glpa_request_ID = "glpa_request_ID";

	/** Set Request.
	  * Request
	  */
	public void setglpa_request_ID (int glpa_request_ID);

	/** Get Request.
	  * Request
	  */
	public int getglpa_request_ID();

	/**
	 * Returns the parent request header of this line. I_glpa_request lives in this same package,
	 * which is why it needs no import.
	 */
	public I_glpa_request getglpa_request() throws RuntimeException;

    /** Column name glpa_requestline_ID */
    public static final String COLUMNNAME_glpa_requestline_ID = "glpa_requestline_ID";

	/** Set Linea.
	  * Linea
	  */
	public void setglpa_requestline_ID (int glpa_requestline_ID);

	/** Get Linea.
	  * Linea
	  */
	public int getglpa_requestline_ID();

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

    /** Column name M_Product_ID */
    public static final String COLUMNNAME_M_Product_ID = "M_Product_ID";

	/** Set Product.
	  * Product, Service, Item
	  */
	public void setM_Product_ID (int M_Product_ID);

	/** Get Product.
	  * Product, Service, Item
	  */
	public int getM_Product_ID();

	/**
	 * Returns the object form of M_Product_ID. PriceList, Qty and total each have their own
	 * setter, and nothing in this interface derives total from them. A quantity of 3 at 10.00 does
	 * not turn into a total of 30.00 here.
	 */
	public I_M_Product getM_Product() throws RuntimeException;

    /** Column name PriceList */
    public static final String COLUMNNAME_PriceList = "PriceList";

	/** Set List Price.
	  * List Price
	  */
	public void setPriceList (BigDecimal PriceList);

	/** Get List Price.
	  * List Price
	  */
	public BigDecimal getPriceList();

    /** Column name Qty */
    public static final String COLUMNNAME_Qty = "Qty";

	/** Set Quantity.
	  * Quantity
	  */
	public void setQty (BigDecimal Qty);

	/** Get Quantity.
	  * Quantity
	  */
	public BigDecimal getQty();

    /** Column name total */
    public static final String COLUMNNAME_total = "total";

	/** Set Total.
	  * Total
	  */
	public void settotal (BigDecimal total);

	/** Get Total.
	  * Total
	  */
	public BigDecimal gettotal();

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
}
