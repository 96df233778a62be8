package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> GetProperty
 * </ul>              
 *
 * Tag : GetProperty
 *
*/
public class GetProperty extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    GetProperty()
    {
        super(false);
    }

    /**
     * Get the value from a property 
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
        // Without a property name the missing argument is logged and recorded as error -10004, and
        // nothing is output.
        if (m_sName == null)
        {
            String err = "Error ics:getproperty missing argument name";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else
        {
            String value;

            // When a file is given the three-argument lookup is used with true; otherwise the
            // default property lookup is used.
            if (m_sFile != null)
                value = ics.GetProperty(m_sName,m_sFile,true);
            else
                value = ics.GetProperty(m_sName);

            // A missing property is logged as an error but still yields an empty string, so the
            // page keeps rendering.
            if (value == null)
            {
                String err = "No such property "+m_sName;
                _log.error(err);
                value = "";
            }

            if (m_sOutput != null)
                ics.SetVar(m_sOutput,value);
            else
                ics.StreamEvalBytes(value);
        }

        return(super.doEndTag(ics, bDebug));
    }

    //----------------------------------------------------------------------------------

    /**
     * Get "file" attribute value
     *
     * @return String
     */
    public String getFile() { return m_sFile; }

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

        m_sFile    = null;
        m_sName    = null;
        m_sOutput  = null;
    }

    /**
     * Set "file" attribute value
     *
     * @param val String
     */
    public void setFile(String val) { m_sFile = val; }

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


    /** variable "file" */
    private String m_sFile   = null;

    /** variable "name" */
    private String m_sName   = null;

    /** variable "output" */
    private String m_sOutput = null;

	private static final String m_sTagName = "ics:getproperty";
}
