/*
 * Runs ics.QueryEvents into the list named by 'list', filtered by the optional 'name', 'type' and
 * 'enabled' arguments. 'list' is required: if it is absent, error -10004 is set and no query runs.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class QueryEvents extends Base{
    private static final String m_sTagName = "ics.queryevents";
    public final static String  m_sEnabledArgument  = "enabled";
    public final static String  m_sListArgument     = "list";
    public final static String  m_sNameArgument     = "name";
    public final static String  m_sTypeArgument     = "type";
    
    
    public QueryEvents(){
        super(false);
    }
    
    public boolean isCaseSensitive(){
        return(false);
    }
    
    public final int startTag(ICS ics,FTValList vIn){
		String sList;
		if((sList = vIn.getValString(m_sListArgument)) == null){
		    String sMessage = "Error: ics.queryevents tag missing argument " +
                            m_sListArgument + ".";
            _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
		}
		else{
		    String sNamePattern = vIn.getValString(m_sNameArgument);
		    // 'name' and 'type' may be null and are passed on as given, without validation.
		    String sType = vIn.getValString(m_sTypeArgument);
		    // bEnabled has three states: null when 'enabled' is absent, otherwise TRUE or FALSE,
		    // parsed case-insensitively.
		    Boolean bEnabled = null;
		    String sEnabled;
		    if((sEnabled = vIn.getValString(m_sEnabledArgument)) != null){
		        if("true".equalsIgnoreCase(sEnabled))
		            bEnabled = Boolean.TRUE;
		        else if("false".equalsIgnoreCase(sEnabled))
		            bEnabled = Boolean.FALSE;
		    }
		    // A present but unparsable 'enabled' stops the query with error -10010. For example,
		    // enabled="yes" leaves bEnabled null while sEnabled is set, so this branch fires.
		    if(sEnabled != null && bEnabled == null){
		        String sMessage = "Error: ics.queryevents tag has invalid value " +
                                sEnabled + " for argument " + m_sEnabledArgument + ".";
                _log.error(sMessage);
                ErrorCode.Set(ics,-10010,sMessage);
		    }
		    else
		        ics.QueryEvents(sNamePattern,sType,bEnabled,sList);
		}
        return(0);
    }
}
