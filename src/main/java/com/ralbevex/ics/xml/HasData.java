package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

/***********************************************************
 * HasData
 *
 * This class is used to check to see if there is data in a
 * list and sets the errno code based on the result. If the
 * list does not exist, -10005 is placed in the errno. If the
 * list has no data, -16 is placed in the errno.
 *
 * Syntax:
 *   <ics.hasdata
 *      listname=name of list to check>
 ***********************************************************/
public class HasData extends Base{
    private static final String m_sTagName = "ics.hasdata";
    public final static String  m_sListArgument = "listname";

    public HasData(){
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
    public final int startTag(ICS ics, FTValList vIn){
		IList oIList;
		String sList;
		// Three outcomes: missing listname gives -10004, unknown list -10005, empty list -16; a
		// list with data leaves errno as it was.
		if((sList = vIn.getValString(m_sListArgument)) == null){
            String sMessage = "Error ics.hasdata missing argument " + m_sListArgument;
            _log.error(sMessage);
            ErrorCode.Set(ics,-10004,sMessage);
		}
		else if((oIList = ics.GetList(sList, false)) == null){
        	ics.SetErrno(-10005);
		}
		else if(!oIList.hasData()){
            ics.SetErrno(-16);
		}
        return(0);
    }
}
