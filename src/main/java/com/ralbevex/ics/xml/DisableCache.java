/*
 * Turns off caching for the current page in one of two ways, chosen by the 'recursive' argument.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.xml.Base;

public class DisableCache extends Base {
	public static final String m_sRecursiveArgument = "recursive";

	public DisableCache() {
		super(false);
	}

	public boolean isCaseSensitive() {
		return (false);
	}

	public final int startTag(ICS ics, FTValList vIn){
		// Only the exact lowercase string "false" selects fragment-only disabling. A missing
		// argument, "FALSE" or "no" all count as recursive.
		boolean bRecursive = !"false".equals(vIn.getValString(m_sRecursiveArgument));
        
        if(bRecursive)
            ics.DisableCache();
        else
            ics.DisableFragmentCache();

        return 0;
	}
}
