/*
 * Resolves the variable references in the 'name' argument with ics.ResolveVariables and streams
 * the result or stores it under 'output'. Because isReplaceRequired returns false, startTag
 * receives its arguments unresolved and does the resolving itself.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class ResolveVariables extends Base{
    private static final String m_sTagName          = "ics.resolvevariables";
    public final static String  m_sDelimitedArgument  = "delimited";
    public final static String  m_sNameArgument       = "name";
    public final static String  m_sOutputArgument     = "output";

    public ResolveVariables(){
        super(false);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    /*******************************************************
     * The tag resolves its own arguments, so no replacement
     * is done beforehand.
     *******************************************************/
    public boolean isReplaceRequired(){
        return(false);
    }

    public final int startTag(ICS ics,FTValList vIn){
    	String sName;
    	if((sName = vIn.getValString(m_sNameArgument)) == null){
            String sMessage = "Error: ics.resolvevariables missing argument " + m_sNameArgument + ".";
            _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
    	}
    	else{
    	    // 'delimited' is read through IsTrue and only affects how 'name' is resolved. The
    	    // output name below is always resolved with false.
    	    boolean bDelimited = IsTrue(vIn,m_sDelimitedArgument);
    	    String sOutput;
    	    // The 'output' argument is itself resolved first, so it can name the target variable
    	    // indirectly. The resolved string, not the raw argument, becomes the variable that
    	    // SetVar writes.
    	    if((sOutput = vIn.getValString(m_sOutputArgument)) != null)
    	        sOutput = ics.ResolveVariables(sOutput,false);
    	    String sValue = ics.ResolveVariables(sName,bDelimited);
    	    if(sOutput != null)
    	        ics.SetVar(sOutput,sValue);
    	    else
    	        ics.StreamEvalBytes(sValue);
    	}
    	return(0);
    }
}
