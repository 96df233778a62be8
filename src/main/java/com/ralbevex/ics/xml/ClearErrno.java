/*
 * Handles a tag whose startTag does no work of its own: it streams nothing, sets no variable and
 * always returns 0.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.xml.Base;

public class ClearErrno extends Base{
    private static final String m_sTagName = "ics.clearerrno";

    public ClearErrno(){
        super(true);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    public final int startTag(ICS ics, FTValList vIn){
    	return(0);
    }
}
