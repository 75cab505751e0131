package org.talvedor.model;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.adempiere.core.domains.models.I_C_Currency;
import org.compiere.model.MTable;
import org.compiere.util.KeyNamePair;
import org.adempiere.core.domains.models.I_HR_Employee;

/** Interface for glpa_custodio_limite */
public interface I_glpa_custodio_limite 
{

    /** TableName=glpa_custodio_limite */
    public static final String Table_Name = "glpa_custodio_limite";

    /**
     * Resolved a single time, through MTable, when this interface is first initialized. It stays
     * fixed after that, even if the lookup gave a value that later changes. The inlined Table_Name
     * literal alone does not start the lookup.
     */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    /**
     * Has to stay after Table_ID, which it reads by simple name. A forward reference there would
     * not compile. It pairs the ID with "glpa_custodio_limite".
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

    /** Column name C_Currency_ID */
    public static final String COLUMNNAME_C_Currency_ID = "C_Currency_ID";

	/** Set Currency.
	  * The Currency for this record
	  */
	public void setC_Currency_ID (int C_Currency_ID);

	/** Get Currency.
	  * The Currency for this record
	  */
	public int getC_Currency_ID();

	/**
	 * Returns the object form of C_Currency_ID, typed as the core currency model.
	 */
	public I_C_Currency getC_Currency() throws RuntimeException;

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

    /** Column name glpa_custodio_limite_ID */
    public static final String COLUMNNAME_glpa_custodio_limite_ID = "glpa_custodio_limite_ID";

	/** Set Custodios.
	  * Custodios
	  */
	public void setglpa_custodio_limite_ID (int glpa_custodio_limite_ID);

	/** Get Custodios.
	  * Custodios
	  */
	public int getglpa_custodio_limite_ID();

    /** Column name GLPA_EndDate */
    public static final String COLUMNNAME_GLPA_EndDate = "GLPA_EndDate";

	/** Set End Date.
	  * Last effective date (inclusive)
	  */
	public void setGLPA_EndDate (Timestamp GLPA_EndDate);

	/** Get End Date.
	  * Last effective date (inclusive)
	  */
	public Timestamp getGLPA_EndDate();

    /** Column name GLPA_StartDate */
    public static final String COLUMNNAME_GLPA_StartDate = "GLPA_StartDate";

	/** Set Start Date.
	  * First effective day (inclusive)
	  */
	public void setGLPA_StartDate (Timestamp GLPA_StartDate);

	/** Get Start Date.
	  * First effective day (inclusive)
	  */
	public Timestamp getGLPA_StartDate();

    /** Column name HR_Employee_ID */
    public static final String COLUMNNAME_HR_Employee_ID = "HR_Employee_ID";

	/** Set Employee.
	  * Employee
	  */
	public void setHR_Employee_ID (int HR_Employee_ID);

	/** Get Employee.
	  * Employee
	  */
	public int getHR_Employee_ID();

	/**
	 * I_HR_Employee comes from org.adempiere.core.domains.models. GLPA_StartDate
	 * and GLPA_EndDate are documented as inclusive, but they are set independently, so nothing in
	 * this interface keeps the start on or before the end.
	 */
	public I_HR_Employee getHR_Employee() throws RuntimeException;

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
