/*
 * Reads the cookie named by the 'name' argument and streams its value or stores it in the variable
 * named by 'output'. A missing 'name' is logged and sets error -10004, and nothing is output.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class GetCookie extends Base{
    private static final String m_sTagName = "ics.getcookie";
    public final static String  m_sNameArgument   = "name";
    public final static String  m_sOutputArgument = "output";

    public GetCookie(){
        super(false);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    /*********************************************************
     * startTag
     *
     * Open tag processing routine. Streams the cookie value or
     * stores it in the 'output' variable.
     *********************************************************/
    public final int startTag(ICS ics, FTValList vIn){
        String sName;
        if((sName = vIn.getValString(m_sNameArgument)) == null){
            String sMessage = "Error ics.getcookie missing argument name";
            _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
        }
        else{
            String sValue = ics.getCookie(sName);
            // A missing cookie becomes an empty string. With 'output', the variable is therefore
            // still set, to empty, and any earlier contents are overwritten rather than kept.
            if(sValue == null)
                sValue = "";
                
            String sOutput;
            if((sOutput = vIn.getValString(m_sOutputArgument)) != null)
                ics.SetVar(sOutput,sValue);
            else
                ics.StreamEvalBytes(sValue);
        }
        return(0);
    }
}
