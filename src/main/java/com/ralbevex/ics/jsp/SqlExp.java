package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * Implements the JSP tag ics:sqlexp. See <code>/jsp/tags/sqlexp/tag.xml</code> for more information.
 */
public class SqlExp extends Base {
    private static final String m_sTagName = "ics:sqlexp";
    private String m_sColumn = null;
    private String m_sExpression = null;
    private String m_sOutput = null;
    private String m_sString = null;
    private String m_sTable = null;
    private String m_sType = null;
    private String m_sVerb = null;

    public SqlExp() {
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
        // column, output, string, table and verb are all required and checked in that order; the
        // first one missing sets -10004 and stops.
        if (m_sColumn == null) {
            String sMessage =  "Error: " + m_sTagName + " missing argument column.";
            _log.error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
        } else {
            if (m_sOutput == null) {
                String sMessage =  "Error: " + m_sTagName + " missing argument output.";
                _log.error(sMessage);
                ErrorCode.Set(ics, -10004, sMessage);
            } else {
                if (m_sString == null) {
                    String sMessage =  "Error: " + m_sTagName + " missing argument string.";
                    _log.error(sMessage);
                    ErrorCode.Set(ics, -10004, sMessage);
                } else {
                    if (m_sTable == null) {
                        String sMessage =  "Error: " + m_sTagName + " missing argument table.";
                        _log.error(sMessage);
                        ErrorCode.Set(ics, -10004, sMessage);
                    } else {
                        if (m_sVerb == null) {
                            String sMessage =  "Error: " + m_sTagName + " missing argument verb.";
                            _log.error(sMessage);
                            ErrorCode.Set(ics, -10004, sMessage);
                        } else {
                            // A missing type defaults to "AND"; expression may be null and is
                            // passed to ICS as is.
                            String sSqlExp =
                                ics.SQLExp(m_sTable, (m_sType != null) ? m_sType : "AND", m_sVerb, m_sString, m_sColumn,
                                        m_sExpression);
                            // The output variable is set only when ICS returned a value and errno
                            // is 0; otherwise it keeps whatever value it already had.
                            if ((sSqlExp != null) && (ics.GetErrno() == 0)) {
                                ics.SetVar(m_sOutput, sSqlExp);
                            }
                        }
                    }
                }
            }
        }

        // Base.doEndTag runs on every path, including after an argument error.
        return super.doEndTag(ics, bDebug);
    }

    public String getColumn() {
        return m_sColumn;
    }

    public String getExpression() {
        return m_sExpression;
    }

    public String getOutput() {
        return m_sOutput;
    }

    public String getString() {
        return m_sString;
    }

    public String getTable() {
        return m_sTable;
    }

    public String getType() {
        return m_sType;
    }

    public String getVerb() {
        return m_sVerb;
    }

    /**
     * Any member variables should be set to null and other resources should be released. The release() method is
     * called only once when the cleanup methods are invoked after using the tag handler object. See the Base class
     * source for more documentation.
     */
    @Override
    public void release() {
        super.release();
        // All seven arguments are cleared so none carries over to the next use of the handler.
        m_sColumn = null;
        m_sExpression = null;
        m_sOutput = null;
        m_sString = null;
        m_sTable = null;
        m_sType = null;
        m_sVerb = null;
    }

    public void setColumn(String sColumn) {
        m_sColumn = sColumn;
    }

    public void setExpression(String sExpression) {
        m_sExpression = sExpression;
    }

    public void setOutput(String sOutput) {
        m_sOutput = sOutput;
    }

    public void setString(String sString) {
        m_sString = sString;
    }

    public void setTable(String sTable) {
        m_sTable = sTable;
    }

    public void setType(String sType) {
        m_sType = sType;
    }

    public void setVerb(String sVerb) {
        m_sVerb = sVerb;
    }
}
