/*
 * A fixed set of six severity instances, each holding the name that toString returns; callers
 * compare them with == rather than equals.
 */
package com.ralbevex.cs.core.logging;

/**
 * Log message severities; compared by identity.
 */
public final class Severity
{
    public static final Severity TRACE = new Severity("TRACE");
    public static final Severity DEBUG = new Severity("DEBUG");
    public static final Severity INFO  = new Severity("INFO");
    public static final Severity WARN  = new Severity("WARN");
    public static final Severity ERROR = new Severity("ERROR");
    public static final Severity FATAL = new Severity("FATAL");

    /**
     * Private, so the six constants are the only instances that can exist, which is what makes
     * comparing them by identity work.
     */
    private Severity(String sName)
    {
        m_sName = sName;
    }

    public String toString()
    {
        return(m_sName);
    }

    private final String m_sName;
}
