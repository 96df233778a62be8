/*
 * Stores a build's product, version, optional label, first year and build text, and formats them
 * into one version line. The instance method passes its fields to the static formatter, which
 * callers can also use without an instance.
 */
package com.ralbevex.cs.core.util;

/**
 * Holds the fields of a build and formats its version line.
 */
public class BuildBase
{
    public BuildBase(int iFirstYear, String sProduct, String sVersion, String sLabel, String sBuild)
    {
        m_iFirstYear = iFirstYear;
        m_sProduct   = sProduct;
        m_sVersion   = sVersion;
        m_sLabel     = sLabel;
        m_sBuild     = sBuild;
    }

    public String version()
    {
        return(version(m_iFirstYear, m_sProduct, m_sVersion, m_sLabel, m_sBuild));
    }

    public static String version(int iFirstYear, String sProduct, String sVersion, String sLabel, String sBuild)
    {
        StringBuilder sb = new StringBuilder(sProduct).append(' ').append(sVersion);
        // A null or empty label adds nothing, not even its space: product P, version 2.0, label
        // beta, first year Y and build B give "P 2.0 beta (since Y) B", and without the label "P
        // 2.0 (since Y) B".
        if (sLabel != null && sLabel.length() > 0)
            sb.append(' ').append(sLabel);
        return(sb.append(" (since ").append(iFirstYear).append(") ").append(sBuild).toString());
    }

    private final int    m_iFirstYear;
    private final String m_sProduct;
    private final String m_sVersion;
    private final String m_sLabel;
    private final String m_sBuild;
}
