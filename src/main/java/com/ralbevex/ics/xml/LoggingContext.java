/*
 * Sets or removes one named value in the logging context returned by LoggingContextFactory, driven
 * by the tag's 'name' and 'value' arguments.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.ralbevex.cs.core.logging.context.LoggingContextFactory;
import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

import org.apache.commons.logging.LogFactory;

public class LoggingContext extends Base{
    private static final String m_sTagName = "ics.loggingcontext";
    public final static String  m_sNameArgument = "name";
    public final static String  m_sValueArgument = "value";

    public LoggingContext(){
        super(false);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    /*******************************************************
     * Sets the named logging context value, or removes it
     * when no value is given.
     *******************************************************/
    public final int startTag(ICS ics,FTValList vIn){
        // The context is fetched before the 'name' check, so it is obtained even when the tag then
        // fails with -10004.
        com.ralbevex.cs.core.logging.context.LoggingContext context = LoggingContextFactory.getLoggingContext();
        String sName;
        if((sName = vIn.getValString(m_sNameArgument)) == null){
            String sMessage = "Error ics.loggingcontext missing argument " + m_sNameArgument;
            // The missing-argument message goes to a fixed logger name rather than to _log.
            LogFactory.getLog("com.ralbevex.logging.cs.xml").error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
        }
        else{
            String sValue;
            // A 'value' that Utilities.goodString rejects removes the name instead of storing that
            // value, so the same tag both sets and clears entries.
            if(!Utilities.goodString(sValue = vIn.getValString(m_sValueArgument)))
                context.remove(sName);
            else
                context.setValue(sName,sValue);
        }
        return(0);
    }
}
