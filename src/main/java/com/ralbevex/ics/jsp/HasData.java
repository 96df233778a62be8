package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> GetList
 * <li> SetErrno
 * </ul>              
 *
 * Tag : HasData
 *
*/
public class HasData extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    HasData()
    {
        super(false);
    }


    /**
     * Sets the errno based on whether a list has data or not
     *
     * @param ics      the current request's ICS instance
     * @param bDebug   debugging state flag
     *
     * @exception Exception on JSP processing error
     *
     * @return integer, 0 if we processed the body
     */
    protected int doEndTag(ICS ics, boolean bDebug) throws Exception
    {
        IList list;

        // Errno records the outcome: -10004 for a missing listname, -10005 for no such list, -16
        // for an empty list. A list with data leaves errno unchanged.
        if (m_sListName == null)
        {
            String err = "Error ics:hasdata missing argument listname";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else if ((list = ics.GetList(m_sListName, false)) == null)
        {
            ics.SetErrno(-10005);
        }
        else if (list.hasData() == false)
        {
            ics.SetErrno(-16);
        }

        return(super.doEndTag(ics, bDebug));
    }


    //----------------------------------------------------------------------------------


    /**
     * Get "listname" attribute value
     *
     * @return String
     */
    public String getListname() { return m_sListName; }

    /**
     * Release all allocated resources
     */
    public void release()
    {
        super.release();

        m_sListName = null;
    }

    /**
     * Set "listname" attribute value
     *
     * @param val Sring
     */
    public void setListname(String val) { m_sListName = val; }

    /** variable "listname" */
    private String m_sListName = null;

	private static final String m_sTagName = "ics:hasdata";
}
