/*
 * Reprint process whose run returns an empty message without doing anything.
 */
package org.talvedor.process;

public class GLPA_RePrint extends GLPA_RePrintAbstract 
{
	@Override
	protected void prepare() 
	{
		super.prepare();
	}

	@Override
	protected String doIt() throws Exception {
		return "";		
	}
	

}
