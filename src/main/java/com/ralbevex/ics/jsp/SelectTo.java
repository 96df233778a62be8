package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Util.ftErrors;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

import java.util.Iterator;
import java.util.Map;

/**
 * Implements the JSP tag ics:selectto. See <code>/jsp/tags/selectto/tag.xml</code> for more information.
 */
public class SelectTo extends Base {
    private static final String m_sTagName = "ics:selectto";
    /**
     * -1 is the default limit passed to ICS when the tag sets none, and release() restores it.
     */
    private int m_iLimit = -1;
    private String m_sListName = null;
    private String m_sOrderBy = null;
    private String m_sTable = null;
    private String m_sWhat = null;
    private String m_sWhere = null;

    public SelectTo() {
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
        // listname and table are required and checked in that order; either missing sets -10004
        // and skips the select.
        if (m_sListName == null) {
            String sMessage =  "Error: " + m_sTagName + " missing argument listname.";
            _log.error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
        } else {
            if (m_sTable == null) {
                String sMessage =  "Error: " + m_sTagName + " missing argument table.";
                _log.error(sMessage);
                ErrorCode.Set(ics, -10004, sMessage);
            } else {
                // Vars are pushed so the tag's attributes, copied in as variables below, are
                // discarded by PopVars afterward.
                ics.PushVars();
                try {
                    // Copy all of the tag arguments into the client variables.
                    Map oMap = (Map) getAttributes();
                    Iterator oIterator = oMap.entrySet().iterator();
                    while (oIterator.hasNext()) {
                        Map.Entry oEntry = (Map.Entry) oIterator.next();
                        // Each attribute key and value is cast to String; a non-String attribute
                        // raises ClassCastException, which the catch below only logs before the
                        // variables are popped.
                        ics.SetVar((String) oEntry.getKey(), (String) oEntry.getValue());
                    }

                    StringBuffer oStringBuffer = new StringBuffer();
                    // A null result is a failure; the message ICS wrote into oStringBuffer is
                    // added to the log.
                    if (ics.SelectTo(m_sTable, m_sWhat, m_sWhere, m_sOrderBy, m_iLimit, m_sListName, true,
                            oStringBuffer) == null) {
                        // -101 means no rows were found, which is only worth a debug message.
                        if (ics.GetErrno() == -101) {
                            _log.debug("Error " + ics.GetErrno() + " in tag " + m_sTagName + " with table " + m_sTable
                                    + ": " + oStringBuffer);
                        } else {
                            _log.error("Error " + ics.GetErrno() + " in tag " + m_sTagName + " with table " + m_sTable
                                    + ": " + oStringBuffer);
                        }
                    }
                } catch (Exception oException) {
                    // Any exception is logged and swallowed; the tag still ends normally through
                    // Base.doEndTag.
                    _log.error("Exception in tag " + m_sTagName + " with table " + m_sTable + ": " + oException,
                            oException);
                } finally {
                    // Pop the variables. ics.selectTo() sets up ftErrors() complexError
                    // which would be discarded along with the variables. Save a copy
                    // prior to popping the variables.
                    ftErrors oftError = ics.getComplexError();
                    ics.PopVars();
                    ics.setComplexError(oftError);
                }
            }
        }

        // Base.doEndTag runs on every path, including after a select failure.
        return super.doEndTag(ics, bDebug);
    }

    public int getLimit() {
        return m_iLimit;
    }

    public String getListname() {
        return m_sListName;
    }

    public String getOrderby() {
        return m_sOrderBy;
    }

    public String getTable() {
        return m_sTable;
    }

    public String getWhat() {
        return m_sWhat;
    }

    public String getWhere() {
        return m_sWhere;
    }

    /**
     * Any member variables should be set to null and other resources should be released. The release() method is
     * called only once when the cleanup methods are invoked after using the tag handler object. See the Base class
     * source for more documentation.
     */
    @Override
    public void release() {
        super.release();
        m_iLimit = -1;
        m_sListName = null;
        m_sOrderBy = null;
        m_sTable = null;
        m_sWhat = null;
        m_sWhere = null;
    }

    public void setLimit(int iLimit) {
        m_iLimit = iLimit;
    }

    public void setListname(String sListName) {
        m_sListName = sListName;
    }

    public void setOrderby(String sOrderBy) {
        m_sOrderBy = sOrderBy;
    }

    public void setTable(String sTable) {
        m_sTable = sTable;
    }

    public void setWhat(String sWhat) {
        m_sWhat = sWhat;
    }

    public void setWhere(String sWhere) {
        m_sWhere = sWhere;
    }
}
