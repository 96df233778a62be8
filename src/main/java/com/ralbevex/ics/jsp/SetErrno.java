package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * Implements the JSP tag ics:seterrno. See {@code /jsp/tags/seterrno/tag.xml} for more information.
 */
public class SetErrno extends Base {
    /**
     * The tag's name.
     */
    private static final String TAG_NAME = "ics:seterrno";
    
    /**
     * The value to be tracked as the current error.
     */
    private Integer m_iValue = null;

    /**
     * Default and only public constructor.
     * 
     */
    public SetErrno() {
        super(false);
    }

    /**
     * Implementation of {@link Base#doEndTag(ICS,boolean)} method. See the {@link Base} class source for more documentation.
     * 
     * @param ics the ICS object unique to each request
     * @param bDebug whether or not to print debugging info
     * @return indicates how to proceed
     * @throws Exception
     */
    @Override
    protected int doEndTag(final ICS ics, boolean bDebug) throws Exception {
        // A null value means setValue was never called, so the missing argument sets error -10004
        // instead of setting errno.
        if (m_iValue == null) {
            final String sMessage = "Error " + TAG_NAME + " missing or invalid argument value";
            _log.error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
        } else {
            ics.SetErrno(m_iValue.intValue());
        }

        return super.doEndTag(ics, bDebug);
    }

    /**
     * Returns the integer value for {@link COM.FutureTense.Interfaces.ICS#SetErrno(int)}.
     * 
     * @return currently set error number or -1
     */
    public int getValue() {
        // -1 is returned when no value was set, so it cannot be told apart from an explicit -1.
        return (null != m_iValue) ? m_iValue.intValue() : -1;
    }

    @Override
    public void release() {
        // Unlike the other tags, the field is cleared before super.release() is called.
        m_iValue = null;

        super.release();
    }

    /**
     * Sets the integer for {@link COM.FutureTense.Interfaces.ICS#SetErrno(int)}.
     * 
     * @param iValue the set error code
     */
    public void setValue(int iValue) {
        // Boxed so that null can mark "not set", which a plain int cannot.
        m_iValue = new Integer(iValue);
    }
}
