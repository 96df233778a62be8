/*
 * Looks up a property by 'name', optionally in the file named by 'file', and streams it or stores
 * it in the 'output' variable.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.xml.Base;

public class GetProperty extends Base{
    public final static String m_sNameArgument = "name";
    public final static String m_sFileArgument = "file";
    public final static String m_sOutputArgument = "output";
    
    public GetProperty(){
        super(false);
    }
    
    public boolean isCaseSensitive(){
        return(false);
    }
    
    public final int startTag(ICS ics,FTValList vIn){
    	String sName;
    	// A missing 'name' is only logged here: no errno is set, and nothing is streamed or
    	// stored.
    	if((sName = vIn.getValString(m_sNameArgument)) == null){
            String sMessage = "Error: getproperty tag missing argument " + m_sNameArgument;
            _log.error(sMessage);
    	}
    	else{
    	    String sFile;
    	    String sValue;
    	    if((sFile = vIn.getValString(m_sFileArgument)) != null)
    	        sValue = ics.GetProperty(sName, sFile, true);
    	    else
    	        sValue = ics.GetProperty(sName);
    	    
    	    // An unknown property is logged and then output as an empty string, so an 'output'
    	    // variable is still assigned.
    	    if(sValue == null){
        		String sMessage = "Error: no such property "+sName;
        		_log.error(sMessage);
        		sValue = "";
    	    }
    	    String sOutput;
            if((sOutput = vIn.getValString(m_sOutputArgument)) != null)
                ics.SetVar(sOutput,sValue);
            else
                ics.StreamEvalBytes(sValue);
    	}
    	return(0);
    }
}
