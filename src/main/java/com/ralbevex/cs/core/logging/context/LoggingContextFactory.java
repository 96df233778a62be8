package com.ralbevex.cs.core.logging.context;

/**
 * Hands out the logging context of the calling thread.
 */
public class LoggingContextFactory
{
    public static LoggingContext getLoggingContext()
    {
        // One shared instance serves every thread, because the context keeps no fields of its own.
        return(s_oContext);
    }

    /** stateless: each call acts on the calling thread's context */
    private static final LoggingContext s_oContext = new LoggingContext();
}
