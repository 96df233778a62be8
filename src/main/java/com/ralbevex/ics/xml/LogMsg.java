/*
 * Writes the 'msg' argument to a commons-logging log chosen by 'name', at the level given by
 * 'severity'. A static table maps lowercase level names to Severity values, and startTag turns the
 * chosen Severity into the matching Log call.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.logging.Severity;
import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**********************************************************************
 * LogMsg
 *
 * A tag that writes a message to a log
 **********************************************************************/
public class LogMsg extends Base{
    private static final String m_sTagName = "ics.logmsg";
    public final static String  m_sNameArgument = "name";
    public final static String  m_sSeverityArgument = "severity";
    public final static String  m_sTextArgument = "msg";
    /**
     * Filled once in the static block and only read afterwards. Its keys are lowercase because
     * lookups lowercase the argument first.
     */
    private static final Map    m_mSeverity = new HashMap();
    static{
        m_mSeverity.put("debug",Severity.DEBUG);
        m_mSeverity.put("error",Severity.ERROR);
        m_mSeverity.put("fatal",Severity.FATAL);
        m_mSeverity.put("info",Severity.INFO);
        m_mSeverity.put("trace",Severity.TRACE);
        m_mSeverity.put("warn",Severity.WARN);
    }

    public LogMsg(){
        super(false);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    /*******************************************************
     * startTag
     *
     * Logs 'msg' to the log named by 'name' at the given
     * 'severity', defaulting to info.
     *******************************************************/
    public final int startTag(ICS ics,FTValList vIn){
        String sText;
        if((sText = vIn.getValString(m_sTextArgument)) == null){
            String sMessage = "Error ics.logmsg missing argument " + m_sTextArgument;
            // A missing 'msg' is reported to a fixed logger name rather than the tag's own _log,
            // and sets error -10004. Nothing else is logged.
            LogFactory.getLog("com.ralbevex.logging.cs.xml").error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
        }
        else{
            String sName;
            // Without name, messages go to com.ralbevex.logging.cs.
            if((sName = vIn.getValString(m_sNameArgument)) == null)
                sName = "com.ralbevex.logging.cs";
            Log log = LogFactory.getLog(sName);
            String sSeverity;
            Severity oSeverity;
            // A missing 'severity' and an unknown one both fall back to INFO, with no error set.
            // For example, severity="Warn" becomes "warn" and maps to WARN, while
            // severity="verbose" finds no entry and logs at info.
            if((sSeverity = vIn.getValString(m_sSeverityArgument)) == null)
                oSeverity = Severity.INFO;
            else if((oSeverity = (Severity)(m_mSeverity.get(sSeverity.toLowerCase()))) == null)
                oSeverity = Severity.INFO;
            // Every value that the table or the fallback can yield is one of these six, so exactly
            // one branch logs the message.
            if(oSeverity == Severity.TRACE)
                log.trace(sText);
            else if(oSeverity == Severity.DEBUG)
                log.debug(sText);
            else if(oSeverity == Severity.INFO)
                log.info(sText);
            else if(oSeverity == Severity.WARN)
                log.warn(sText);
            else if(oSeverity == Severity.ERROR)
                log.error(sText);
            else if(oSeverity == Severity.FATAL)
                log.fatal(sText);
        }
        return(0);
    }
}
