package com.zalralix.ICS;

/**
 * Corresponds to ICS Function PopVars
 * @see COM.FutureTense.Interfaces.ICS#PopVars
 *
 */
public class popvars extends base
{
    /**
     * The worker is called by doEndTag on base
     */
    protected void worker() throws Exception
	{
		// Meant to pair with an earlier ics:pushvars on the same page.
		mICS.PopVars();
	}
}
