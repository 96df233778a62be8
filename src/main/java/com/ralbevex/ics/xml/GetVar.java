package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.xml.Base;

public class GetVar extends Base{
    public final static String m_sNameArgument     = "name";
    public final static String m_sOutputArgument   = "output";
    public final static String m_sEncodingArgument = "encoding";
    private final static String m_sDefaultEncoding = "default";

    public GetVar(){
        super(false);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    /*********************************************************
     * startTag
     *
     * Open tag processing routine. Fetches the named variable,
     * or with 'encoding' the CGI value in that encoding, and
     * streams it or stores it in the 'output' variable.
     *********************************************************/
    public final int startTag(ICS ics, FTValList vIn){
    	String sName;
    	// Stays null only when name is missing, which skips both streaming and SetVar below.
    	String sValue = null;
    	if((sName = vIn.getValString(m_sNameArgument)) == null){
    		String sMessage = "Error: getvar tag missing argument "+m_sNameArgument+".";
            _log.error(sMessage);
    	}
    	else{
    	    // is 'encoding' set?
    	    String sEncoding;
    	    // Without encoding the value comes from GetVar; with it, from GetCgi, so the two paths
    	    // can read different scopes.
    	    if((sEncoding = vIn.getValString(m_sEncodingArgument)) == null){
        		// fetch the variable
        		if((sValue = ics.GetVar(sName)) == null)
        		    sValue = "";
    	    }
    	    else{
    	        // is set, so use the encoding
    	        FTVAL oValue;
    	        // fetch the variable
    	        if((oValue = ics.GetCgi(sName)) == null)
    	            sValue = "";
    	        else{
    	            // The literal "default" uses the value's own toString; any other string is
    	            // passed as the encoding name.
    	            if(sEncoding.equals(m_sDefaultEncoding)){
    	                if((sValue = oValue.toString()) == null)
    	                    sValue = "";
    	            } // if using default encoding
    	            else{
    	                // use specified encoding
    	                if((sValue = oValue.toString(sEncoding)) == null)
    	                    sValue = "";
    	            } // if using specified encoding
    	        } // if value was found in the cgi scope
    	    } // if encoding was specified
        } // if a variable name was specified
        // Every path with a name leaves a non-null value, so an empty string is still written to
        // output.
        if(sValue != null){
            String sOutput;
            if((sOutput = vIn.getValString(m_sOutputArgument)) != null)
                ics.SetVar(sOutput,sValue);
            else
                ics.StreamEvalBytes(sValue);
        }
        return(0);
    }
}
