package com.zalralix.framework.jsp;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Util.BoolStatus;

import com.zalralix.ICS.basebody;

import java.util.Map;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the JSP function tags. The public tag entry points hand the request's ICS and the tag
 * debug flag to the hooks doStartTag(ICS, boolean) and doEndTag(ICS, boolean). Nested argument
 * tags add to the attributes created for each use of the tag.
 */
public abstract class Base extends basebody
{
    /**
     * @param bClearErrno true when errno is cleared each time the tag runs
     */
    protected
    Base(boolean bClearErrno)
    {
        m_bClearErrno = bClearErrno;
    }

    public int doStartTag() throws JspException
    {
        try
        {
            // Cleared before the hook runs, so an errno left by an earlier tag does not show after
            // this one.
            if (m_bClearErrno)
                mICS.SetErrno(0);
            // Made fresh on each start, so a reused handler does not carry arguments over from its
            // last use.
            m_oAttributes = createAttributes(mICS);
            return(doStartTag(mICS, isDebug()));
        }
        catch (Exception e)
        {
            _log.error("Exception executing jsp tag start: "+e.toString(), e);
            // Only the message goes into the JspException. The stack trace is in the log line
            // above.
            throw new JspException(e.getMessage());
        }
    }

    public int doEndTag() throws JspException
    {
        try
        {
            return(doEndTag(mICS, isDebug()));
        }
        catch (Exception e)
        {
            _log.error("Exception executing jsp tag end: "+e.toString(), e);
            throw new JspException(e.getMessage());
        }
    }

    protected int doStartTag(ICS ics, boolean bDebug) throws Exception
    {
        return(EVAL_BODY_INCLUDE);
    }

    protected int doEndTag(ICS ics, boolean bDebug) throws Exception
    {
        return(EVAL_PAGE);
    }

    protected Object createAttributes(ICS ics)
    {
        return(new FTValList());
    }

    public Object getAttributes()
    {
        return(m_oAttributes);
    }

    /**
     * Works only while createAttributes returns a Map. An override that returns another type fails
     * here with ClassCastException.
     */
    protected void setAttribute(String name, String value)
    {
        ((Map) m_oAttributes).put(name, value);
    }

    /** the function tags do their work in the hooks */
    protected void worker() throws Exception
    {
    }

    public void release()
    {
        super.release();
        // Dropped on release. The next doStartTag creates a new one.
        m_oAttributes = null;
    }

    private boolean isDebug()
    {
        // A missing debug object counts as off.
        BoolStatus bs = (BoolStatus) mICS.GetObj(sTagDebug);
        return((bs != null) && bs.value);
    }

    private final boolean m_bClearErrno;
    private Object m_oAttributes = null;

    protected static final Log _log = LogFactory.getLog("com.ralbevex.logging.cs.jsp");
}
