/*
 * Builds a URL in endTag from the 'base' argument and the tag's attributes, then streams it or
 * stores it in the variable named by 'output'. Both 'base' and 'session' must be present. If
 * either is missing, the tag logs the problem, sets error -10004 and produces no URL.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

import java.util.Map;

public class Encode extends Base{
    public final static String m_sBaseArgument    = "base";
    public final static String m_sSessionArgument = "session";
    public final static String m_sOutputArgument  = "output";

    public Encode(){
        super(false);
    }

    public final int endTag(ICS ics, FTValList vIn){
        String sBase;
        // 'base' is checked before 'session', so when both are missing only the 'base' message is
        // reported.
        if((sBase = vIn.getValString(m_sBaseArgument)) == null){
            String sMessage = "Error: argument tag missing argument " + m_sBaseArgument;
            _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
        }
        else if(vIn.getValString(m_sSessionArgument) == null){
            String sMessage = "Error: argument tag missing argument " + m_sSessionArgument;
            _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
        }
        else{
            // the tag attributes become the URL parameters
            Map map = (Map)(getAttributes(ics));
            
            // IsTrue turns the 'session' argument into the boolean third parameter of ics.encode.
            // Its presence was already required above, but only its value matters here.
            String sURL = ics.encode(sBase,map,IsTrue(vIn,m_sSessionArgument));
            // stream the URL or pass it back in an output variable
            String sOutput;
            if((sOutput = vIn.getValString(m_sOutputArgument)) != null)
                ics.SetVar(sOutput,sURL);
            else
                ics.StreamEvalBytes(sURL);
        }
        return(0);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    public final int startTag(ICS ics, FTValList vIn){
        // the work is done in endTag, so return 1
        return(1);
    }
}
