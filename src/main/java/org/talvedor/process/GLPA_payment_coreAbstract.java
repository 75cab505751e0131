/*
 * Holds the three parameters of the payment core process: prepare copies the record ID, user ID
 * and status parameters into fields that the subclass reads through its getters. The static
 * getters return the process's registered ID, search value and name.
 */
package org.talvedor.process;

import org.compiere.process.SvrProcess;

public abstract class GLPA_payment_coreAbstract extends SvrProcess
{

	private static final String VALUE_FOR_PROCESS = "GLPA_payment_core";
	private static final String NAME_FOR_PROCESS = "Pagos LPA-Core";

	private static final int ID_FOR_PROCESS = 100000178;
	public static final String GLPA_PAYMENT_CORE_ID = "GLPA_payment_core_ID";
	public static final String AD_USER_ID = "AD_User_ID";
	public static final String STATUS = "Status";

	private int paymentcoreId;
	private int userId;
	private String status;
	
	@Override
	protected void prepare()
	{
		paymentcoreId = this.getParameterAsInt(GLPA_PAYMENT_CORE_ID);
		userId = this.getParameterAsInt(AD_USER_ID);
		// Status is read as a string; the subclass compares it with CO to choose between
		// completing and voiding.
		status = this.getParameterAsString(STATUS);
	}

	protected int getpaymentcoreId()
	{
		return paymentcoreId;
	}

	protected void setpaymentcoreId(int paymentcoreId)
	{
		this.paymentcoreId = paymentcoreId;
	}
	
	protected int getUserId()
	{
		return userId;
	}

	protected void setUserId(int userId)
	{
		this.userId = userId;
	}

	protected String getStatus()
	{
		return status;
	}

	protected void setStatus(String status)
	{
		this.status = status;
	}

	public static final int getProcessId()
	{
		return ID_FOR_PROCESS;
	}

	public static final String getProcessValue()
	{
		return VALUE_FOR_PROCESS;
	}

	public static final String getProcessName()
	{
		return NAME_FOR_PROCESS;
	}
	
}
