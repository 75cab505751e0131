package org.talneria.model;

import java.util.Properties;

import org.adempiere.core.domains.models.X_DD_OrderLine;

/**
 * DD_OrderLine model
 */
public class MDDOrderLine extends X_DD_OrderLine
{
	private static final long serialVersionUID = 20250101L;

	/**
	 * Standard Constructor
	 * @param ctx context
	 * @param DD_OrderLine_ID id
	 * @param trxName transaction
	 */
	public MDDOrderLine (Properties ctx, int DD_OrderLine_ID, String trxName)
	{
		super (ctx, DD_OrderLine_ID, trxName);
	}	//	MDDOrderLine
}	//	MDDOrderLine
