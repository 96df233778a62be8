/*
 * Converts a string to its literal form for a table column through ics.literal and stores it in
 * the 'output' variable. All the work happens in endTag after startTag returns 1, so the arguments
 * are read only when the tag closes.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

/***********************************************************
 * Literal
 *
 * Converts a string into its literal form for the given
 * table and column and stores it in the 'output' variable.
 *
 * Syntax: <ics.literal
 *            table= column= string= output= >
 ************************************************************/
public class Literal extends Base{
    private static final String m_sTagName      = "ics.literal";
    public final static String  m_sColumnArgument = "column";
    public final static String  m_sOutputArgument = "output";
    public final static String  m_sStringArgument = "string";
    public final static String  m_sTableArgument  = "table";

    public Literal(){
        super(false);
    }

    /**********************************************************************
     *
     *
     * Method:
     *  isCaseSensitive
     *
     * Implement abstract method
     **********************************************************************/
    public boolean isCaseSensitive(){
        return(false);
    }

    /*******************************************************
     * endTag
     *
     * Close tag processing routine.
     *******************************************************/
    public final int endTag(ICS ics, FTValList vIn){
        String sColumn;
        // The four required arguments are checked in the order column, output, string, table. The
        // first missing one is logged with error -10004 and the later ones are never checked, so
        // at most one message is reported per use.
        if((sColumn = vIn.getValString(m_sColumnArgument)) == null){
		    String sMessage = "Error: ics.literal missing argument " + m_sColumnArgument + ".";
		    _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
		}
		else{
		    String sOutput;
            if((sOutput = vIn.getValString(m_sOutputArgument)) == null){
		        String sMessage = "Error: ics.literal missing argument " + m_sOutputArgument + ".";
			    _log.error(sMessage);
                ErrorCode.Set(ics,-10004,sMessage);
		    }
		    else{
		        String sString;
		        if((sString = vIn.getValString(m_sStringArgument)) == null){
		            String sMessage = "Error: ics.literal missing argument " + m_sStringArgument + ".";
				    _log.error(sMessage);
	                ErrorCode.Set(ics,-10004,sMessage);
		        }
		        else{
		            String sTable;
    		        if((sTable = vIn.getValString(m_sTableArgument)) == null){
                        String sMessage = "Error: ics.literal missing argument " + m_sTableArgument + ".";
					    _log.error(sMessage);
                        ErrorCode.Set(ics,-10004,sMessage);
    		        }
    		        else{
    		            // ics.literal takes table, column and string in that order, which differs
    		            // from the order in which the arguments were validated.
    		            String sValue = ics.literal(sTable, sColumn, sString);
    		            // The result is never streamed. When ics.literal returns null, the
    		            // 'output' variable is left untouched and keeps whatever value it had
    		            // before the tag, and no errno is set.
    		            if(sValue != null)
                            ics.SetVar(sOutput,sValue);
    		        }
		        }
		    }
    	}
        // Every path returns 0, whether the conversion succeeded or an argument was missing.
        // Failures show only in errno and the log.
        return(0);
    }

    /*******************************************************
     * startTag
     *
     * Open tag processing routine.
     *******************************************************/
    public final int startTag(ICS ics, FTValList vIn){
        // the work is done in endTag, so return 1
        return(1);
    }
}
