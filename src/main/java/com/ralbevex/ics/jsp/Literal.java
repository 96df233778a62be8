package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> literal
 * </ul>              
 *
 * Tag : Literal
 *
*/
public class Literal extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    Literal()
    {
        super(false);
    }

    /**
     * Get "string" based upon "column", "table", and "output" arguments
     *
     * @param ics      the current request's ICS instance
     * @param bDebug   debugging state flag
     *
     * @exception Exception on JSP processing error
     *
     * @return integer, 0 if we processed the body
     */
    protected int doEndTag(ICS ics, boolean bDebug) throws Exception
    {
        // All four arguments are required, checked in this order: column, output, string, table.
        // Only the first missing one is reported as -10004.
        if( m_sColumn == null )
        {
            String err = "Error: ics:literal missing argument column.";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else if( m_sOutput == null )
        {
            String err = "Error: ics:literal missing argument output.";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else if( m_sString == null )
        {
            String err = "Error: ics:literal missing argument string.";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else if (m_sTable == null )
        {
            String err = "Error: ics:literal missing argument table.";

            _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
        else
        {
            String lit;

            // A null result leaves the output variable untouched, so it keeps any earlier value.
            if((lit = ics.literal(m_sTable,m_sColumn,m_sString)) != null)
                ics.SetVar(m_sOutput,lit);
        }

        return(super.doEndTag(ics, bDebug));
    }

    // -------------------------------------------------------------------------

    /**
     * Get "column" attribute value
     *
     * @return String
     */
    public String getColumn() { return m_sColumn; }

    /**
     * Get "output" attribute value
     *
     * @return String
     */
    public String getOutput() { return m_sOutput; }

    /**
     * Get "string" attribute value
     *
     * @return String
     */
    public String getString() { return m_sString; }

    /**
     * Get "table" attribute value
     *
     * @return String
     */
    public String getTable() { return m_sTable; }

    /**
     * Release all allocated resources
     */
    public void release()
    {
        super.release();

        m_sColumn = null;
        m_sOutput = null;
        m_sString = null;
        m_sTable  = null;
    }

    /**
     * Set "column" attribute value
     *
     * @param val String
     */
    public void setColumn(String val) { m_sColumn = val; }

    /**
     * Set "output" attribute value
     *
     * @param val String
     */
    public void setOutput(String val) { m_sOutput = val; }

    /**
     * Set "string" attribute value
     *
     * @param val String
     */
    public void setString(String val) { m_sString = val; }

    /**
     * Set "table" attribute value
     *
     * @param val String
     */
    public void setTable(String val) { m_sTable = val; }

    /** variable "column" */
    private String m_sColumn = null;

    /** variable "output" */
    private String m_sOutput = null;

    /** variable "string" */
    private String m_sString = null;

    /** variable "table" */
    private String m_sTable  = null;

	private static final String m_sTagName = "ics:literal";
}
