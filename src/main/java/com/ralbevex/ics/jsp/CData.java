package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> StreamEvalBytes
 * </ul>              
 *
 * Tag : CData
 *
*/
public class CData extends Base
{
    /**
     * Constructor (create generic tag)
     */
    public
    CData()
    {
        super(false);
    }

    /**
     * Close the container tag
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
        // Closes the section opened in doStartTag; both markers are streamed unconditionally, so a
        // body that itself contains this sequence ends the section early.
        ics.StreamEvalBytes("]]>");

        return(super.doEndTag(ics, bDebug));
    }

    /**
     * Open the container tag
     *
     * @param ics      the current request's ICS instance
     * @param bDebug   debugging state flag
     * 
     * @exception Exception on JSP processing error
     * 
     * @return integer, 0 if we processed the body
     */
    protected int doStartTag(ICS ics, boolean bDebug) throws Exception
    {
        // Must be streamed before the base start tag so that the body output falls inside the
        // CDATA section.
        ics.StreamEvalBytes("<![CDATA[");

        return(super.doStartTag(ics, bDebug));
    }

    /**
     * Release all allocated resources
     */
    public void release()
    {
        super.release();
    }

	private static final String m_sTagName = "ics:cdata";
}
