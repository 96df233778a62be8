package com.zalralix.ICS;

/**
 * Corresponds to ICS Function PushVars
 * @see COM.FutureTense.Interfaces.ICS#PushVars
 *
 */
public class pushvars extends base
{
    /**
     * The worker is called by doEndTag on base
     */
    protected void worker() throws Exception
	{
		// Meant to be matched by a later ics:popvars.
		mICS.PushVars();
	}
}
