package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> getCookie
 * </ul>              
 *
 * Tag : GetCookie
 *
*/
public class GetCookie extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    GetCookie()
    {
        super(false);
    }

    /**
     * Call getCookie()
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
        // Without a cookie name the missing argument is logged and recorded as error -10004, and
        // nothing is output.
        if( m_sName == null )
        {
            String err = "Error ics:getcookie missing argument name";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else
        {
            String value = null;

            // An absent cookie becomes an empty string, so the output variable is always set, or
            // empty text streamed, and never null.
            if ((value = ics.getCookie(m_sName)) == null) value = "";

            // With an output variable the value is stored and nothing is streamed.
            if (m_sOutput != null ) 
                ics.SetVar(m_sOutput,value);
            else
                ics.StreamEvalBytes(value);
        }

        return(super.doEndTag(ics, bDebug));
    }

    //----------------------------------------------------------------------------------

    /**
     * Get name attribute value
     *
     * @return String
     */
    public String getName() { return m_sName; }

    /**
     * Get output attribute value
     *
     * @return String
     */
    public String getOutput() { return m_sOutput; }

    /**
     * Release all allocated resources
     */
    public void release() 
    {
        super.release();

        m_sName    = null;
        m_sOutput  = null;
    }

    /**
     * Set name attribute value
     *
     * @param val String
     */
    public void setName(String val) { m_sName = val; }

    /** 
     * Set output attribute value
     *
     * @param val String
     */
    public void setOutput(String val) { m_sOutput = val; }


    // Name of user's cookie to get
    private String m_sName   = null;

    // Output variable
    private String m_sOutput = null;

	private static final String m_sTagName = "ics:getcookie";
}
