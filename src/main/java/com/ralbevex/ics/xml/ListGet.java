package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class ListGet extends Base{
    private static final String m_sTagName = "ics.listget";
    public final static String  m_sFieldArgument  = "fieldname";
    public final static String  m_sListArgument   = "listname";
    public final static String  m_sOutputArgument = "output";

    public ListGet(){
        super(false);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    /*******************************************************
     * startTag
     *
     * Open tag processing routine.
     *******************************************************/
    public final int startTag(ICS ics,FTValList vIn){
        // the work is done in endTag, so return 1
        return(1);
    }

    /*******************************************************
     * endTag
     *
     * Close tag processing routine.
     *******************************************************/
    public final int endTag(ICS ics,FTValList vIn){
		String sList;
		// Checks run in order listname, fieldname, list lookup; the first failure sets errno and
		// stops.
		if((sList = vIn.getValString(m_sListArgument)) == null){
            String sMessage = "Error: ics.listget missing argument " + m_sListArgument + ".";
            _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
		}
		else{
		    String sField;
		    if((sField = vIn.getValString(m_sFieldArgument)) == null){
		        String sMessage = "Error: ics.listget missing argument " + m_sFieldArgument + ".";
	            _log.error(sMessage);
	            ErrorCode.Set(ics,-10004,sMessage);
		    }
		    else{
	            IList oIList;
        		if((oIList = ics.GetList(sList, false)) == null){
        		    // A missing list is only a debug log entry but still sets errno -10005.
        		    String sMessage = "Warning: ics.listget no list named " + sList + ".";
        		    _log.debug(sMessage);
        		    ErrorCode.Set(ics,-10005,sMessage);
        		} // if this is a null list
        		else{
        		    // exceptions are logged, not thrown
        	        try{
                	    String sValue;
                	    // do we need to retrieve contents of the 
            	        // file pointed to by this list?
                	    if(sField.startsWith("@")){
                	        sValue = oIList.getFileString(sField.substring(1));
                	        //Then strip off the leading "@"
                	    }
                	    else if(sField.equals("#curRow")){
                	    	sValue = Integer.toString(oIList.currentRow());
                	    }
                	    else if(sField.equals("#numCols")){
                	    	sValue = Integer.toString(oIList.numColumns());
                	    }
                	    else if(sField.equals("#numRows")){
                	    	sValue = Integer.toString(oIList.numRows());
                	    }
                	    else
                	        sValue = oIList.getValue(sField);

                	    // check to see if the output argument was passed
                	    String sOutput;
                	    if((sOutput = vIn.getValString(m_sOutputArgument)) != null)
                	        ics.SetVar(sOutput, sValue);
                	    else
                	        ics.StreamEvalBytes(sValue);
                	} // of try block
        	        catch(Exception e){
        	            _log.error("Exception in ListGet in pagename "+ics.GetVar("pagename")+": "+e,e);
        	        }
    		    } // if the list exists
		    } // if a field name was specified
		} // if a list name was specified
		return(0);
    }
}
