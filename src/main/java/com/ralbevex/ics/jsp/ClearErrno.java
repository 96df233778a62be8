package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> SetErrno
 * </ul>              
 *
 * Tag : ClearErrno
 *
*/
public class ClearErrno extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    ClearErrno()
    {
        // This tag is the only one here built with true, and it adds no logic of its own, so
        // clearing errno happens inside the base class.
        super(true);
    }

    /**
     * End the tag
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
        return(super.doEndTag(ics, bDebug));
    }

    /**
     * Release all allocated resources
     */
    public void release()
    {
        super.release();
    }

	private static final String m_sTagName = "ics:clearerrno";
}
