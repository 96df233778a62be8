package com.zendaren.ics.jsp;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> CallElement
 * </ul>              
 *
 * Tag : CallElement
 *
*/
public class CallElement extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    CallElement()
    {
        super(false);
    }

    /**
     * Create parameter list based upon tag attributes
     *
     * @param ics   current request's ICSinstance
     *
     * @return an Attributes Structure
     */
    protected final Object createAttributes(ICS ics)
    {
        return(new FTValList());
    }

    /**
     * Call the element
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
        // Without an element name nothing is called; the missing argument is logged and recorded
        // as error -10004, and the tag still ends normally through the base class.
        if( m_sElement == null )
        {
            String err = "Error: ics:callelement missing argument element.";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else
        {
            FTValList attr = (FTValList) getAttributes();

            // A failed call is silent by default; it only raises an exception when the JVM was
            // started with the system property enableErrorPropagation set to exactly "true".
            if (ics.CallElement(m_sElement, attr) == false)
              if (enableErrorPropagation) throw new Exception("Error failed to call element " + m_sElement + " in tag " + m_sTagName);
        }

        return(super.doEndTag(ics, bDebug));
    }


    //----------------------------------------------------------------------------------


    /**
     * Get "element" attribute value
     *
     * @return String
     */
    public String getElement() { return m_sElement; }

    /**
     * Release all allocated resources
     */
    public void release()
    {
        super.release();

        m_sElement = null;
    }

    /**
     * Set "element" attribute value
     *
     * @param val String
     */
    public void setElement(String val) { m_sElement = val; }

    /** variable "element" */
    private String m_sElement = null;

	private static final String m_sTagName = "ics:callelement";
	/**
	 * Read once when the class loads, so changing the system property later has no effect on this
	 * tag.
	 */
	private static boolean enableErrorPropagation = false;
	static { enableErrorPropagation = "true".equals(System.getProperty("enableErrorPropagation")); }
}
