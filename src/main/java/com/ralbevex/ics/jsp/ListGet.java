package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> GetList
 * </ul>              
 *
 * Tag : ListGet
 *
*/
public class ListGet extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    ListGet()
    {
        super(false);
    }

    /**
     * Retrieve a field from a list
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
	IList list;
	String msg;

	// listname is checked before fieldname, so when both are missing only the listname error is
	// reported.
	if( m_sListName == null )
	{
            String err = "Error: ics:listget missing argument listname.";

	    _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
	}
        else if ( m_sFieldName == null )
        {
            String err = "Error: ics:listget missing argument fieldname.";

	    _log.error(err);
	    ErrorCode.Set(ics, -10004, err);
        }
	else
	{
            // A missing list is logged only at debug level but still sets errno -10005.
            if((list = ics.GetList(m_sListName,false)) == null)
            {
                msg = "Warning: ics:listget no list named "+m_sListName+".";

                _log.debug(msg);
	        ErrorCode.Set(ics, -10005, msg);
            }
            else
            {
                try
                {
                    String ret;

                    // "@" names a file-backed column, read after dropping the prefix; #curRow,
                    // #numCols and #numRows return list metadata as decimal text. Anything else is
                    // a column value from the current row.
                    if ( m_sFieldName.startsWith("@") )
                        ret = list.getFileString(m_sFieldName.substring(1));
                    else if ( m_sFieldName.equals("#curRow") )
                        ret = Integer.toString(list.currentRow());
                    else if ( m_sFieldName.equals("#numCols") )
                        ret = Integer.toString(list.numColumns());
                    else if ( m_sFieldName.equals("#numRows") )
                        ret = Integer.toString(list.numRows());
                    else
                    {
                        // On an empty list ret stays null, and null is then passed to SetVar or
                        // StreamEvalBytes.
                        if( list.hasData() == true )
                            ret = list.getValue(m_sFieldName);
                        else
                        {
                            _log.debug("Can't get data from empty list: "+m_sListName);
                            ret = null;
                        }
                    }

                    if( m_sOutput != null )
                        ics.SetVar(m_sOutput,ret);
                    else
                        ics.StreamEvalBytes(ret);
                }
                catch(Exception ex)
                {
                    // Exceptions from reading the list or writing the output are logged and
                    // swallowed, so the tag always reaches the base end tag.
                    _log.error("Exception getting data from list",ex);
                }
            }
	}

	return(super.doEndTag(ics, bDebug));
    }

    //----------------------------------------------------------------------------------

    /**
     * Get the "fieldname" attribute value
     *
     * @return String
     */
    public String getFieldname() { return m_sFieldName; }

    /**
     * Get the "listname" attribute value
     *
     * @return String
     */
    public String getListname() { return m_sListName; }

    /**
     * Get the "output" attribute value
     *
     * @return String
     */
    public String getOutput() { return m_sOutput; }

    /**
     * Release all allocated reources
     */
    public void release()
    {
        super.release();

        m_sFieldName = null;
        m_sListName  = null;
        m_sOutput    = null;
    }

    /**
     * Set the "fieldname" attribute value
     *
     * @param val String
     */
    public void setFieldname(String val) { m_sFieldName = val; }

    /**
     * Set the "listname" attribute value
     *
     * @param val String
     */
    public void setListname(String val) { m_sListName = val; }

    /**
     * Set the "output" attribute value
     *
     * @param val String
     */
	public void setOutput(String val) { m_sOutput = val; }
    
    /** variable "fieldname" */
    private String m_sFieldName = null;

    /** variable "listname" */
    private String m_sListName  = null;

    /** variable "output" */
    private String m_sOutput    = null;

	private static final String m_sTagName = "ics:listget";
}
