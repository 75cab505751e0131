package org.talneria.model;

import java.sql.ResultSet;
import java.util.Properties;

import org.adempiere.core.domains.models.X_HR_Employee;

/**
 * HR_Employee model
 */
public class MHREmployee extends X_HR_Employee
{
	private static final long serialVersionUID = 20250101L;

	/**
	 * Standard Constructor
	 * @param ctx context
	 * @param HR_Employee_ID id
	 * @param trxName transaction
	 */
	public MHREmployee (Properties ctx, int HR_Employee_ID, String trxName)
	{
		super (ctx, HR_Employee_ID, trxName);
	}	//	MHREmployee

	/**
	 * Load Constructor
	 * @param ctx context
	 * @param rs result set
	 * @param trxName transaction
	 */
	public MHREmployee (Properties ctx, ResultSet rs, String trxName)
	{
		super (ctx, rs, trxName);
	}	//	MHREmployee
}	//	MHREmployee
