package org.talneria.model;

import java.util.Properties;

import org.adempiere.core.domains.models.X_DD_Order;

/**
 * DD_Order model
 */
public class MDDOrder extends X_DD_Order
{
	private static final long serialVersionUID = 20250101L;

	/**
	 * Standard Constructor
	 * @param ctx context
	 * @param DD_Order_ID id
	 * @param trxName transaction
	 */
	public MDDOrder (Properties ctx, int DD_Order_ID, String trxName)
	{
		super (ctx, DD_Order_ID, trxName);
	}	//	MDDOrder

	/**
	 * Add to Description
	 * @param description text
	 */
	public void addDescription (String description)
	{
		String desc = getDescription();
		if (desc == null)
			setDescription(description);
		else
			setDescription(desc + " | " + description);
	}	//	addDescription
}	//	MDDOrder
