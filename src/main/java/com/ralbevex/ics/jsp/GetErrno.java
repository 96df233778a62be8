package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> GetErrno
 * <li> GetVar
 * </ul>              
 *
 * Tag : GetErrno
 *
*/
public class GetErrno extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    GetErrno()
    {
        super(false);
    }

    /**
     * Get the error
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
	// Get the current errno
        ics.StreamEvalBytes(ics.GetVar("errno"));

        // Streams errno with no null check, so the result rests on how StreamEvalBytes treats a
        // null errno variable.
        return(super.doEndTag(ics, bDebug));
    }

    //----------------------------------------------------------------------------------


    /**
     * Release all allocated resources
     */
    public void release()
    {
        super.release();
    }

	private static final String m_sTagName = "ics:geterrno";
}
