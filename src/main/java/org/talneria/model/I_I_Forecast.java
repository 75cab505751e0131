package org.talneria.model;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.adempiere.core.domains.models.I_AD_User;
import org.adempiere.core.domains.models.I_M_Forecast;
import org.adempiere.core.domains.models.I_M_ForecastLine;
import org.adempiere.core.domains.models.I_M_Product;
import org.adempiere.core.domains.models.I_M_Warehouse;
import org.compiere.model.MTable;
import org.compiere.util.KeyNamePair;

/** Generated Interface for I_Forecast
 */
public interface I_I_Forecast 
{

    /** TableName=I_Forecast */
    String Table_Name = "I_Forecast";

    /**
     * Table_ID is not a compile-time constant, so it is resolved through MTable once, when the
     * interface is first initialized, by looking up Table_Name. Reading Table_Name alone does not
     * trigger that lookup, because it is a constant inlined into callers. Reading Table_ID or
     * Model does. The value is then fixed for the life of the class loader.
     */
    int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * Model pairs the resolved table ID with the table name. It is built from Table_ID's value at
     * initialization, so it never reflects a table ID registered later. It must stay declared
     * after Table_ID, because a forward reference in this initializer would not compile.
     */
    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 2 - Client 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(2);

    /** Column name ActivityName */
    String COLUMNNAME_ActivityName = "ActivityName";

	/** Set Activity Name	  */
	void setActivityName (String ActivityName);

	/** Get Activity Name	  */
	String getActivityName();

    /** Column name ActivityValue */
    String COLUMNNAME_ActivityValue = "ActivityValue";

	/** Set Activity.
	  * User defined activity
	  */
	void setActivityValue (String ActivityValue);

	/** Get Activity.
	  * User defined activity
	  */
	String getActivityValue();

    /** Column name AD_Client_ID */
    String COLUMNNAME_AD_Client_ID = "AD_Client_ID";

	/** Get Client.
	  * Client/Tenant for this installation.
	  */
	int getAD_Client_ID();

    /** Column name AD_Org_ID */
    String COLUMNNAME_AD_Org_ID = "AD_Org_ID";

	/** Set Organization.
	  * Organizational entity within client
	  */
	void setAD_Org_ID (int AD_Org_ID);

	/** Get Organization.
	  * Organizational entity within client
	  */
	int getAD_Org_ID();

    /** Column name BPartnerValue */
    String COLUMNNAME_BPartnerValue = "BPartnerValue";

	/** Set BPartner Value.
	  * Key for the Business Partner
	  */
	void setBPartnerValue (String BPartnerValue);

	/** Get BPartner Value.
	  * Key for the Business Partner
	  */
	String getBPartnerValue();

    /** Column name BudgetitemConceptName */
    String COLUMNNAME_BudgetitemConceptName = "BudgetitemConceptName";

	/** Set BudgetitemConceptName	  */
	void setBudgetitemConceptName (String BudgetitemConceptName);

	/** Get BudgetitemConceptName	  */
	String getBudgetitemConceptName();

    /** Column name BudgetitemName */
    String COLUMNNAME_BudgetitemName = "BudgetitemName";

	/** Set BudgetitemName	  */
	void setBudgetitemName (String BudgetitemName);

	/** Get BudgetitemName	  */
	String getBudgetitemName();

    /** Column name BudgetitemValue */
    String COLUMNNAME_BudgetitemValue = "BudgetitemValue";

	/** Set BudgetitemValue	  */
	void setBudgetitemValue (String BudgetitemValue);

	/** Get BudgetitemValue	  */
	String getBudgetitemValue();

    /** Column name Created */
    String COLUMNNAME_Created = "Created";

	/** Get Created.
	  * Date this record was created
	  */
	Timestamp getCreated();

    /** Column name CreatedBy */
    String COLUMNNAME_CreatedBy = "CreatedBy";

	/** Get Created By.
	  * User who created this records
	  */
	int getCreatedBy();

    /** Column name DatePromised */
    String COLUMNNAME_DatePromised = "DatePromised";

	/** Set Promised Date.
	  * Date Order was promised
	  */
	void setDatePromised (Timestamp DatePromised);

	/** Get Promised Date.
	  * Date Order was promised
	  */
	Timestamp getDatePromised();

    /** Column name Description */
    String COLUMNNAME_Description = "Description";

	/** Set Description.
	  * Optional short description of the record
	  */
	void setDescription (String Description);

	/** Get Description.
	  * Optional short description of the record
	  */
	String getDescription();

    /** Column name ForecastName */
    String COLUMNNAME_ForecastName = "ForecastName";

	/** Set ForecastName	  */
	void setForecastName (String ForecastName);

	/** Get ForecastName	  */
	String getForecastName();

    /** Column name GLPA_CarteraIniciativa */
    String COLUMNNAME_GLPA_CarteraIniciativa = "GLPA_CarteraIniciativa";

	/** Set GLPA_CarteraIniciativa	  */
	void setGLPA_CarteraIniciativa (boolean GLPA_CarteraIniciativa);

	/** Get GLPA_CarteraIniciativa	  */
	boolean isGLPA_CarteraIniciativa();

    /** Column name GLPA_Monto_Costo */
    String COLUMNNAME_GLPA_Monto_Costo = "GLPA_Monto_Costo";

	/** Set GLPA_Monto_Costo	  */
	void setGLPA_Monto_Costo (BigDecimal GLPA_Monto_Costo);

	/** Get GLPA_Monto_Costo	  */
	BigDecimal getGLPA_Monto_Costo();

    /** Column name GLPA_Monto_Venta */
    String COLUMNNAME_GLPA_Monto_Venta = "GLPA_Monto_Venta";

	/** Set GLPA_Monto_Venta	  */
	void setGLPA_Monto_Venta (BigDecimal GLPA_Monto_Venta);

	/** Get GLPA_Monto_Venta	  */
	BigDecimal getGLPA_Monto_Venta();

    /** Column name I_ErrorMsg */
    String COLUMNNAME_I_ErrorMsg = "I_ErrorMsg";

	/** Set Import Error Message.
	  * Messages generated from import process
	  */
	void setI_ErrorMsg (String I_ErrorMsg);

	/** Get Import Error Message.
	  * Messages generated from import process
	  */
	String getI_ErrorMsg();

    /** Column name I_Forecast_ID */
    String COLUMNNAME_I_Forecast_ID = "I_Forecast_ID";

	/** Set I_Forecast ID	  */
	void setI_Forecast_ID (int I_Forecast_ID);

	/** Get I_Forecast ID	  */
	int getI_Forecast_ID();

    /** Column name I_IsImported */
    String COLUMNNAME_I_IsImported = "I_IsImported";

	/** Set Imported.
	  * Has this import been processed
	  */
	void setI_IsImported (boolean I_IsImported);

	/** Get Imported.
	  * Has this import been processed
	  */
	boolean isI_IsImported();

    /** Column name IsActive */
    String COLUMNNAME_IsActive = "IsActive";

	/** Set Active.
	  * The record is active in the system
	  */
	void setIsActive (boolean IsActive);

	/** Get Active.
	  * The record is active in the system
	  */
	boolean isActive();

    /** Column name IsApproved */
    String COLUMNNAME_IsApproved = "IsApproved";

	/** Set Approved.
	  * Indicates if this document requires approval
	  */
	void setIsApproved (boolean IsApproved);

	/** Get Approved.
	  * Indicates if this document requires approval
	  */
	boolean isApproved();

    /** Column name M_Forecast_ID */
    String COLUMNNAME_M_Forecast_ID = "M_Forecast_ID";

	/** Set Forecast.
	  * Material Demand Forecast
	  */
	void setM_Forecast_ID (int M_Forecast_ID);

	/** Get Forecast.
	  * Material Demand Forecast
	  */
	int getM_Forecast_ID();

	/**
	 * Returns the forecast record referenced by M_Forecast_ID. The throws clause names an
	 * unchecked exception, so callers are not forced to catch it. It only documents that resolving
	 * the reference can fail at run time.
	 */
	public I_M_Forecast getM_Forecast() throws RuntimeException;

    /** Column name M_ForecastLine_ID */
    String COLUMNNAME_M_ForecastLine_ID = "M_ForecastLine_ID";

	/** Set Forecast Line.
	  * Forecast Line
	  */
	void setM_ForecastLine_ID (int M_ForecastLine_ID);

	/** Get Forecast Line.
	  * Forecast Line
	  */
	int getM_ForecastLine_ID();

	/**
	 * Returns the forecast line referenced by M_ForecastLine_ID. As with the other reference
	 * getters, the declared RuntimeException is unchecked and imposes no handling on callers.
	 */
	public I_M_ForecastLine getM_ForecastLine() throws RuntimeException;

    /** Column name M_Product_ID */
    String COLUMNNAME_M_Product_ID = "M_Product_ID";

	/** Set Product.
	  * Product, Service, Item
	  */
	void setM_Product_ID (int M_Product_ID);

	/** Get Product.
	  * Product, Service, Item
	  */
	int getM_Product_ID();

	/**
	 * Returns the product referenced by M_Product_ID. ProductValue is a separate text column, and
	 * nothing in this interface keeps the two in step. Setting one does not change the other.
	 */
	public I_M_Product getM_Product() throws RuntimeException;

    /** Column name M_Warehouse_ID */
    String COLUMNNAME_M_Warehouse_ID = "M_Warehouse_ID";

	/** Set Warehouse.
	  * Storage Warehouse and Service Point
	  */
	void setM_Warehouse_ID (int M_Warehouse_ID);

	/** Get Warehouse.
	  * Storage Warehouse and Service Point
	  */
	int getM_Warehouse_ID();

	/**
	 * Returns the warehouse referenced by M_Warehouse_ID. WarehouseValue is held independently as
	 * text, so the ID and the key can disagree unless the code that fills them aligns them.
	 */
	public I_M_Warehouse getM_Warehouse() throws RuntimeException;

    /** Column name OrgValue */
    String COLUMNNAME_OrgValue = "OrgValue";

	/** Set Organization Key	  */
	void setOrgValue (String OrgValue);

	/** Get Organization Key	  */
	String getOrgValue();

    /** Column name PartnersName */
    String COLUMNNAME_PartnersName = "PartnersName";

	/** Set Partner	  */
	void setPartnersName (String PartnersName);

	/** Get Partner	  */
	String getPartnersName();

    /** Column name Processed */
    String COLUMNNAME_Processed = "Processed";

	/** Set Processed.
	  * The document has been processed
	  */
	void setProcessed (boolean Processed);

	/** Get Processed.
	  * The document has been processed
	  */
	boolean isProcessed();

    /** Column name Processing */
    String COLUMNNAME_Processing = "Processing";

	/** Set Process Now	  */
	void setProcessing (boolean Processing);

	/** Get Process Now	  */
	boolean isProcessing();

    /** Column name ProductValue */
    String COLUMNNAME_ProductValue = "ProductValue";

	/** Set Product Key.
	  * Key of the Product
	  */
	void setProductValue (String ProductValue);

	/** Get Product Key.
	  * Key of the Product
	  */
	String getProductValue();

    /** Column name Qty */
    String COLUMNNAME_Qty = "Qty";

	/** Set Quantity.
	  * Quantity
	  */
	void setQty (BigDecimal Qty);

	/** Get Quantity.
	  * Quantity
	  */
	BigDecimal getQty();

    /** Column name QtyCalculated */
    String COLUMNNAME_QtyCalculated = "QtyCalculated";

	/** Set Calculated Quantity.
	  * Calculated Quantity
	  */
	void setQtyCalculated (BigDecimal QtyCalculated);

	/** Get Calculated Quantity.
	  * Calculated Quantity
	  */
	BigDecimal getQtyCalculated();

    /** Column name SalesRep_ID */
    String COLUMNNAME_SalesRep_ID = "SalesRep_ID";

	/** Set Sales Representative.
	  * Sales Representative or Company Agent
	  */
	void setSalesRep_ID (int SalesRep_ID);

	/** Get Sales Representative.
	  * Sales Representative or Company Agent
	  */
	int getSalesRep_ID();

	/**
	 * Unlike the other reference getters, this one drops the _ID suffix and returns an I_AD_User,
	 * so a sales representative is modelled as a user record. SalesRep_Name is a separate string
	 * column and is not derived from this reference. The declared RuntimeException is unchecked.
	 */
	public I_AD_User getSalesRep() throws RuntimeException;

    /** Column name SalesRep_Name */
    String COLUMNNAME_SalesRep_Name = "SalesRep_Name";

	/** Set SalesRep_Name	  */
	void setSalesRep_Name (String SalesRep_Name);

	/** Get SalesRep_Name	  */
	String getSalesRep_Name();

    /** Column name Updated */
    String COLUMNNAME_Updated = "Updated";

	/** Get Updated.
	  * Date this record was updated
	  */
	Timestamp getUpdated();

    /** Column name UpdatedBy */
    String COLUMNNAME_UpdatedBy = "UpdatedBy";

	/** Get Updated By.
	  * User who updated this records
	  */
	int getUpdatedBy();

    /** Column name UserElementValue1 */
    String COLUMNNAME_UserElementValue1 = "UserElementValue1";

	/** Set User Element List 1.
	  * User defined list element #1
	  */
	void setUserElementValue1 (String UserElementValue1);

	/** Get User Element List 1.
	  * User defined list element #1
	  */
	String getUserElementValue1();

    /** Column name UUID */
    String COLUMNNAME_UUID = "UUID";

	/** Set Immutable Universal Unique Identifier.
	  * Immutable Universally Unique Identifier
	  */
	void setUUID (String UUID);

	/** Get Immutable Universal Unique Identifier.
	  * Immutable Universally Unique Identifier
	  */
	String getUUID();

    /** Column name WarehouseValue */
    String COLUMNNAME_WarehouseValue = "WarehouseValue";

	/** Set Warehouse Key	  */
	void setWarehouseValue (String WarehouseValue);

	/** Get Warehouse Key	  */
	String getWarehouseValue();
}
