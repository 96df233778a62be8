package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;

import java.util.Map;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> encode
 * </ul>              
 *
 * Tag : Encode
 *
*/
public class Encode extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    Encode()
    {
        super(false);
    }

    /**
     * Call the encode() function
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
        // Encode the parameters with encode() 
        String url = ics.encode(m_sBase, (Map) getAttributes(), m_bSession);

        // With an output variable the URL is stored and nothing is printed; without one it goes
        // straight to the JSP writer, not through StreamEvalBytes.
        if ( m_sOutput != null )
            ics.SetVar(m_sOutput, url);
        else
            pageContext.getOut().print(url);

        return(super.doEndTag(ics, bDebug));
    }

    //----------------------------------------------------------------------------------


    /**
     * Get "base" attribute value
     *
     * @return String
     */
    public String getBase() { return m_sBase; }

    /**
     * Get "session" attribute value
     *
     * @return boolean
     */
    public boolean getSession() { return m_bSession; }

    /**
     * Get "output" attribute value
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

        m_sBase     = null;
        // Session defaults to true both here and at the field, so a reused instance returns to the
        // same default as a new one.
        m_bSession  = true;
        m_sOutput   = null;
    }

    /**
     * Set "base" attribute value
     *
     * @param val String
     */
    public void setBase(String val) { m_sBase = val; }

    /**
     * Set "session" attribute value
     *
     * @param val boolean
     */
    public void setSession(boolean val) { m_bSession = val; }

    /**
     * Set "output" attribute value
     *
     * @param val String
     */
    public void setOutput(String val) { m_sOutput = val; }

    /** variable "base" attribute */
    private String m_sBase      = null;

    /** variable "session" attribute */
    private boolean m_bSession  = true;

    /** variable "output" attribute */
    private String m_sOutput    = null;
}
