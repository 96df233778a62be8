package com.ralbevex.cs.core.logging.context;

import org.apache.logging.log4j.ThreadContext;

/**
 * The calling thread's logging context: its values show in the log lines that follow.
 */
public class LoggingContext
{
    public void setValue(String sName, String sValue)
    {
        // Log4j's thread context map is per thread, so the value stays on this thread until it is
        // removed.
        ThreadContext.put(sName, sValue);
    }

    public void remove(String sName)
    {
        ThreadContext.remove(sName);
    }
}
