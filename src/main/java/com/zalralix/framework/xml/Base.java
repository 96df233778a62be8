package com.zalralix.framework.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the XML tags. The host creates a handler for each use of a tag, calls start, and when
 * that returns 1 evaluates the body (filling getAttributes from nested ics.argument elements)
 * and then calls endTag.
 */
public abstract class Base
{
    /**
     * @param bClearErrno true when errno is cleared each time the tag runs
     */
    protected Base(boolean bClearErrno)
    {
        m_bClearErrno = bClearErrno;
    }

    /**
     * The entry the host calls: clears errno when asked, then runs startTag.
     *
     * @return 1 to evaluate the body and endTag, 0 to skip them
     */
    public final int start(ICS ics, FTValList vIn)
    {
        // Cleared before startTag, so the errno a tag leaves is its own and not one left by an
        // earlier tag.
        if (m_bClearErrno)
            ics.SetErrno(0);
        return(startTag(ics, vIn));
    }

    public abstract boolean isCaseSensitive();

    public abstract int startTag(ICS ics, FTValList vIn);

    public int endTag(ICS ics, FTValList vIn)
    {
        return(0);
    }

    /** true when the host resolves variables in the arguments before the tag runs */
    public boolean isReplaceRequired()
    {
        return(true);
    }

    /** the arguments of the ics.argument elements nested in this use of the tag */
    public Object getAttributes(ICS ics)
    {
        return(m_vlAttributes);
    }

    protected boolean IsTrue(FTValList vIn, String sName)
    {
        // Case-insensitive, so "TRUE" and "True" count. Any other value, or null, is false.
        return("true".equalsIgnoreCase(vIn.getValString(sName)));
    }

    private final boolean m_bClearErrno;
    /**
     * One list per handler. The host creates a handler for each use, so arguments do not pass from
     * one use to the next.
     */
    private final FTValList m_vlAttributes = new FTValList();

    protected static final Log _log = LogFactory.getLog("com.ralbevex.logging.cs.xml");
}
