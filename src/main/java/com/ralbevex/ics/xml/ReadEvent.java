/*
 * Passes the 'name' and 'list' arguments to ics.ReadEvent after checking that both are present.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class ReadEvent extends Base{
    private static final String m_sTagName = "ics.readevent";
    public final static String  m_sListArgument    = "list";
    public final static String  m_sNameArgument    = "name";
    
    public ReadEvent(){
        super(false);
    }
    
    public boolean isCaseSensitive(){
        return(false);
    }
    
    public final int startTag(ICS ics,FTValList vIn){
    	String sName;
    	// 'name' is checked before 'list'. Whichever is missing first is logged with error -10004
    	// and ics.ReadEvent is not called, so at most one message appears per use.
    	if((sName = vIn.getValString(m_sNameArgument)) == null){
            String sMessage = "Error: ics.readevent tag missing argument " +
                            m_sNameArgument + ".";
            _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
    	}
    	else{
    	    String sList;
    	    if((sList = vIn.getValString(m_sListArgument)) == null){
                String sMessage = "Error: ics.readevent tag missing argument " +
                                m_sListArgument + ".";
                _log.error(sMessage);
                ErrorCode.Set(ics,-10004,sMessage);
    	    }
    	    else
	            ics.ReadEvent(sName,sList);
    	}
    	// The tag always returns 0 and never streams anything itself, whether the call ran or an
    	// argument was missing.
    	return(0);
    }
}
