package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * Implements the JSP tag ics:resolvevariables. See
 * <code>/jsp/tags/resolvevariables/tag.xml</code> for more information.
 */
public class ResolveVariables extends Base {
    private static final String m_sTagName = "ics:resolvevariables";
    /**
     * Defaults to false, and release() restores that default rather than null since the field is
     * primitive.
     */
    private boolean m_bDelimited = false;
    private String m_sName = null;
    private String m_sOutput = null;

    public ResolveVariables() {
        super(false);
    }

    /**
     * Implementation of Base.doEndTag() method. See the Base class source for
     * more documentation.
     * 
     * @param ics
     *            the ICS object unique to each request
     * @param bDebug
     *            whether or not to print debugging info
     * @return indicates how to proceed
     * @throws Exception
     */
    @Override
    protected int doEndTag(ICS ics, boolean bDebug) throws Exception {
        if (m_sName == null) {
            String sMessage = "Error: " + m_sTagName + " missing argument name.";
            _log.error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
        } else {
            // The delimited flag is passed through to ICS unchanged.
            String sValue = ics.ResolveVariables(m_sName, m_bDelimited);

            // With an output name the resolved value is stored as an ICS variable; without one it
            // is streamed into the page through StreamEvalBytes instead.
            if (m_sOutput != null) {
                ics.SetVar(m_sOutput, sValue);
            } else {
                ics.StreamEvalBytes(sValue);
            }
        }

        // Base.doEndTag runs on every path, including after an argument error.
        return super.doEndTag(ics, bDebug);
    }

    public String getName() {
        return m_sName;
    }

    public boolean getDelimited() {
        return m_bDelimited;
    }

    public String getOutput() {
        return m_sOutput;
    }

    /**
     * Any member variables should be set to default values and other resources
     * should be released. The release() method is called only once when the
     * cleanup methods are invoked after using the tag handler object. See the
     * Base class source for more documentation.
     */
    @Override
    public void release() {
        super.release();
        m_bDelimited = false;
        m_sName = null;
        m_sOutput = null;
    }

    public void setDelimited(boolean bDelimited) {
        m_bDelimited = bDelimited;
    }

    public void setName(String sName) {
        m_sName = sName;
    }

    public void setOutput(String sOutput) {
        m_sOutput = sOutput;
    }
}
