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

/** Generated Model for GLPA_AssistanceControl
 *  @author Adempiere (generated) 
 *  @version Release 3.9.4 - $Id$ */
public class X_GLPA_AssistanceControl extends PO implements I_Persistent 
{

	/**
	 *
	 */
	private static final long serialVersionUID = 20250101L;

    /** TableName=GLPA_AssistanceControl */
    public static final String Table_Name = "GLPA_AssistanceControl";

    /** AD_Table_ID=GLPA_AssistanceControl */
    public static final int Table_ID = MTable.getTable_ID(Table_Name);

    KeyNamePair Model = new KeyNamePair(Table_ID, Table_Name);

    /** AccessLevel = 3 - Client - Org 
     */
    BigDecimal accessLevel = BigDecimal.valueOf(3);

    /** Column name GLPA_AssistanceControl_ID */
    public static final String COLUMNNAME_GLPA_AssistanceControl_ID = "GLPA_AssistanceControl_ID";

    /** Column name GLPA_AssistanceControlDay_ID */
    public static final String COLUMNNAME_GLPA_AssistanceControlDay_ID = "GLPA_AssistanceControlDay_ID";

    /** Column name HR_Employee_ID */
    public static final String COLUMNNAME_HR_Employee_ID = "HR_Employee_ID";

    /** Column name TimeFrom */
    public static final String COLUMNNAME_TimeFrom = "TimeFrom";

    /** Column name TimeSlotEnd */
    public static final String COLUMNNAME_TimeSlotEnd = "TimeSlotEnd";

    /** Column name TimeSlotStart */
    public static final String COLUMNNAME_TimeSlotStart = "TimeSlotStart";

    /** Column name TimeTo */
    public static final String COLUMNNAME_TimeTo = "TimeTo";

    /** Standard Constructor */
    public X_GLPA_AssistanceControl (Properties ctx, int GLPA_AssistanceControl_ID, String trxName)
    {
      super (ctx, GLPA_AssistanceControl_ID, trxName);
    }

    /** Load Constructor */
    public X_GLPA_AssistanceControl (Properties ctx, ResultSet rs, String trxName)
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
      StringBuffer sb = new StringBuffer ("X_GLPA_AssistanceControl[")
        .append(get_ID()).append("]");
      return sb.toString();
    }

	/** Set GLPA_AssistanceControl_ID.
		@param GLPA_AssistanceControl_ID GLPA_AssistanceControl_ID	  */
	public void setGLPA_AssistanceControl_ID (int GLPA_AssistanceControl_ID)
	{
		if (GLPA_AssistanceControl_ID < 1) 
			set_ValueNoCheck (COLUMNNAME_GLPA_AssistanceControl_ID, null);
		else 
			set_ValueNoCheck (COLUMNNAME_GLPA_AssistanceControl_ID, Integer.valueOf(GLPA_AssistanceControl_ID));
	}

	/** Set GLPA_AssistanceControlDay_ID.
		@param GLPA_AssistanceControlDay_ID GLPA_AssistanceControlDay_ID	  */
	public void setGLPA_AssistanceControlDay_ID (int GLPA_AssistanceControlDay_ID)
	{
		if (GLPA_AssistanceControlDay_ID < 1) 
			set_Value (COLUMNNAME_GLPA_AssistanceControlDay_ID, null);
		else 
			set_Value (COLUMNNAME_GLPA_AssistanceControlDay_ID, Integer.valueOf(GLPA_AssistanceControlDay_ID));
	}

	/** Set HR_Employee_ID.
		@param HR_Employee_ID HR_Employee_ID	  */
	public void setHR_Employee_ID (int HR_Employee_ID)
	{
		if (HR_Employee_ID < 1) 
			set_Value (COLUMNNAME_HR_Employee_ID, null);
		else 
			set_Value (COLUMNNAME_HR_Employee_ID, Integer.valueOf(HR_Employee_ID));
	}

	/** Set TimeFrom.
		@param TimeFrom TimeFrom	  */
	public void setTimeFrom (Timestamp TimeFrom)
	{
		set_Value (COLUMNNAME_TimeFrom, TimeFrom);
	}

	/** Get TimeFrom.
		@return TimeFrom	  */
	public Timestamp getTimeFrom () 
	{
		return (Timestamp)get_Value(COLUMNNAME_TimeFrom);
	}

	/** Set TimeSlotEnd.
		@param TimeSlotEnd TimeSlotEnd	  */
	public void setTimeSlotEnd (Timestamp TimeSlotEnd)
	{
		set_Value (COLUMNNAME_TimeSlotEnd, TimeSlotEnd);
	}

	/** Get TimeSlotEnd.
		@return TimeSlotEnd	  */
	public Timestamp getTimeSlotEnd () 
	{
		return (Timestamp)get_Value(COLUMNNAME_TimeSlotEnd);
	}

	/** Set TimeSlotStart.
		@param TimeSlotStart TimeSlotStart	  */
	public void setTimeSlotStart (Timestamp TimeSlotStart)
	{
		set_Value (COLUMNNAME_TimeSlotStart, TimeSlotStart);
	}

	/** Get TimeSlotStart.
		@return TimeSlotStart	  */
	public Timestamp getTimeSlotStart () 
	{
		return (Timestamp)get_Value(COLUMNNAME_TimeSlotStart);
	}

	/** Set TimeTo.
		@param TimeTo TimeTo	  */
	public void setTimeTo (Timestamp TimeTo)
	{
		set_Value (COLUMNNAME_TimeTo, TimeTo);
	}

	/** Get TimeTo.
		@return TimeTo	  */
	public Timestamp getTimeTo () 
	{
		return (Timestamp)get_Value(COLUMNNAME_TimeTo);
	}
}
