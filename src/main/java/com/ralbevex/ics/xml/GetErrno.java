/*
 * Streams the current value of the 'errno' variable straight into the page. The tag takes no
 * arguments and has no 'output' option.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.xml.Base;

public class GetErrno extends Base{
    private static final String m_sTagName = "ics.geterrno";

    public GetErrno(){
        super(false);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    public final int startTag(ICS ics, FTValList vIn){
        ics.StreamEvalBytes(ics.GetVar("errno"));
    	return(0);
    }
}
