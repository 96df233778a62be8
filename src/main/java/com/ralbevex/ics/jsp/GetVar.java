package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> GetCgi
 * <li> GetVar
 * </ul>              
 *
 * Tag : GetVar
 *
*/
public class GetVar extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    GetVar()
    {
        super(false);
    }

    /**
     * Get the variable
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
        String value = null;

        if (m_sName == null)
        {
            String err = "Error ics:getvar missing argument name";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else
        {
            // Without an encoding the plain variable is read; with one the raw CGI value is read
            // instead. Either way a missing value becomes "".
            if( m_sEncoding == null )
            {
                if( (value=ics.GetVar(m_sName)) == null )
                    value = "";
            }
            else
            {
                FTVAL val;

                if((val = ics.GetCgi(m_sName)) != null )
                {
                    // The literal "default" means the value's own default toString; any other name
                    // is passed to toString as an encoding.
                    if (m_sEncoding.equals(m_sDefaultEncoding) )
                    {
                        if ((value = val.toString()) == null)
                            value = "";
                    }
                    else
                    {
                        if ((value = val.toString(m_sEncoding)) == null)
                            value = "";
                    }
                }
                else
                {
                    value = "";
                }
            }

            // value is set to non-null on every path through the else branch above, so this test
            // always passes.
            if( value != null )
            {
                if ( m_sOutput != null )
                    ics.SetVar(m_sOutput,value);
                else
                    ics.StreamEvalBytes(value);
            }
        }

        return(super.doEndTag(ics, bDebug));
    }

    //----------------------------------------------------------------------------------

    /**
     * Get "encoding" attribute value
     *
     * @return String
     */
    public String getEncoding() { return m_sEncoding; }

    /**
     * Get "name" attribute value
     *
     * @return String
     */
    public String getName() { return m_sName; }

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

        m_sEncoding  = null;
        m_sName      = null;
        m_sOutput    = null;
    }

    /**
     * Set "encoding" attribute value
     *
     * @param val String
     */
    public void setEncoding(String val) { m_sEncoding = val; }

    /**
     * Set "name" attribute value
     *
     * @param val String
     */
    public void setName(String val) { m_sName = val; }

    /** 
     * Set "output" attribute value
     *
     * @param val String
     */
    public void setOutput(String val) { m_sOutput = val; }

    /** variable "encoding" */
    private String m_sEncoding = null;

    /** variable "name" */
    private String m_sName     = null;

    /** variable "output" */
    private String m_sOutput   = null;

	private static final String m_sTagName = "ics:getvar";
	private static final String m_sDefaultEncoding = "default";
}
