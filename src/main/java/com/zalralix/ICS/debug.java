/*
 * Stores a BoolStatus under the debug key, which base and basebody read. Only "true", in any
 * letter case, switches debugging on.
 */
package com.zalralix.ICS;

import COM.FutureTense.Util.BoolStatus;

public class debug extends base
{
	public void setOn(String n)
	{ bon = "true".equalsIgnoreCase(n); }

	public String getOn()
	{ return String.valueOf(bon); }

	protected void worker() throws Exception
	{
		mICS.SetObj(sTagDebug, new BoolStatus(bon));
	}

	public void release()
	{
		bon = false;
	}

	private boolean bon = false;
}
