package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * Implements the JSP tag ics:readevent. See <code>/jsp/tags/readevent/tag.xml</code> for more information.
 */
public class ReadEvent extends Base {
    private static final String m_sTagName = "ics:readevent";
    private String m_sName = null;
    private String m_sList = null;

    public ReadEvent() {
        super(false);
    }

    /**
     * Implementation of Base.doEndTag() method. See the Base class source for more documentation.
     * 
     * @param ics the ICS object unique to each request
     * @param bDebug whether or not to print debugging info
     * @return indicates how to proceed
     * @throws Exception
     */
    @Override
    protected int doEndTag(ICS ics, boolean bDebug) throws Exception {
        // Both name and list are required; name is checked first, so when both are missing only
        // the name error is logged and -10004 set.
        if (m_sName == null) {
            String sMessage =  "Error: " + m_sTagName + " tag missing argument name.";
            _log.error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
        } else {
            if (m_sList == null) {
                String sMessage =  "Error: " + m_sTagName + " tag missing argument list.";
                _log.error(sMessage);
                ErrorCode.Set(ics, -10004, sMessage);
            } else {
                // Reached only when both arguments are non-null.
                ics.ReadEvent(m_sName, m_sList);
            }
        }

        // Base.doEndTag runs on every path, including after an argument error.
        return super.doEndTag(ics, bDebug);
    }

    public String getList() {
        return m_sList;
    }

    public String getName() {
        return m_sName;
    }

    /**
     * Any member variables should be set to null and other resources should be released. The release() method is
     * called only once when the cleanup methods are invoked after using the tag handler object. See the Base class
     * source for more documentation.
     */
    @Override
    public void release() {
        super.release();
        // Both fields are cleared so a reused handler sees no leftover arguments.
        m_sList = null;
        m_sName = null;
    }

    public void setList(String sList) {
        m_sList = sList;
    }

    public void setName(String sName) {
        m_sName = sName;
    }
}
