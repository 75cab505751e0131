package org.talneria.model;

import java.util.Properties;

import org.adempiere.core.domains.models.X_PP_MRP;

/**
 * PP_MRP model
 */
public class MPPMRP extends X_PP_MRP
{
	private static final long serialVersionUID = 20250101L;

	/**
	 * Standard Constructor
	 * @param ctx context
	 * @param PP_MRP_ID id
	 * @param trxName transaction
	 */
	public MPPMRP (Properties ctx, int PP_MRP_ID, String trxName)
	{
		super (ctx, PP_MRP_ID, trxName);
	}	//	MPPMRP
}	//	MPPMRP
