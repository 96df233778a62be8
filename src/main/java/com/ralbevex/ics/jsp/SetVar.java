package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * Implements the JSP tag ics:setvar. See
 * <code>/jsp/tags/setvar/tag.xml</code>.
 */
public class SetVar extends Base {
    /**
     * The tag's name.
     */
    private static final String TAG_NAME = "ics:setvar";
    
    /**
     * The key by which the value can be retrieved.
     */
    private String m_sName = null;

    /** 
     * The value.
     */
    private String m_sValue = null;

    /**
     * Default constructor.
     * 
     */
    public SetVar() {
        super(false);
    }

    /**
     * Implementation of Base.doEndTag() method. See the
     * Base class source for more documentation.
     * 
     * @param ics the ICS object unique to each request
     * @param bDebug whether or not to print debugging info
     * @return indicates how to proceed
     * @throws Exception
     */
    @Override
    protected int doEndTag(ICS ics, boolean bDebug) throws Exception {
        // Only null is rejected; an empty name or value passes despite the "empty" wording in the
        // messages.
        if (null == m_sName) {
            final String sMessage = "Error " + TAG_NAME + " missing or empty argument name";
            _log.error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
        } else if (null == m_sValue) {
            final String sMessage = "Error " + TAG_NAME + " missing or empty argument value";
            _log.error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
        } else {
            // Reached only when both name and value are non-null.
            ics.SetVar(m_sName, m_sValue);
        }

        // Base.doEndTag runs on every path, including after an argument error.
        return super.doEndTag(ics, bDebug);
    }

    /**
     * Name of the ICS variable to set.
     * 
     * @return key
     */
    public String getName() {
        return m_sName;
    }

    /**
     * Value to assign to the ICS variable.
     * 
     * @return value
     */
    public String getValue() {
        return m_sValue;
    }

    @Override
    public void release() {
        super.release();
        // Both fields are cleared so a reused handler sees no leftover key or value.
        m_sName = null;
        m_sValue = null;
    }

    /**
     * Sets the key.
     * 
     * @param sName key to be set
     */
    public void setName(String sName) {
        m_sName = sName;
    }

    /**
     * Sets the value.
     * 
     * @param sValue value to be related to the key
     */
    public void setValue(String sValue) {
        m_sValue = sValue;
    }
}
