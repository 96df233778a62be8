/*
 * Runs a table select for the ics.selectto tag and stores the rows under the list name the caller
 * supplies. The work happens in endTag, where listname and table are required and limit, orderby,
 * what and where are optional. The tag's attributes are published as ICS variables inside a pushed
 * variable scope, and the finally block pops that scope again before returning.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Util.ftErrors;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

import java.util.Iterator;
import java.util.Map;

public class SelectTo extends Base {
  private static final String m_sTagName = "ics.selectto";

  public static final String m_sLimitArgument = "limit";

  public static final String m_sListNameArgument = "listname";

  public static final String m_sOrderByArgument = "orderby";

  public static final String m_sTableArgument = "table";

  public static final String m_sWhatArgument = "what";

  public static final String m_sWhereArgument = "where";

  public SelectTo() {
    super(false);
  }

  /**
   * Listname is checked before table, so when both are missing only the listname error is
   * recorded. The method returns 0 on every path and reports failures through ErrorCode, the log
   * or the ICS error number.
   */
  public final int endTag(ICS ics, FTValList vIn) {
    int iLimit = -1; // no SelectTo default limit
    // get xml tag arguments
    String sListName;
    if ((sListName = vIn.getValString(m_sListNameArgument)) == null) {
      String sMessage = "Error: ics.selectto missing argument listname.";
      _log.error(sMessage);
      ErrorCode.Set(ics, -10004, sMessage);
    } else {
      String sTable;
      if ((sTable = vIn.getValString(m_sTableArgument)) == null) {
        String sMessage = "Error: ics.selectto missing argument table.";
        _log.error(sMessage);
        ErrorCode.Set(ics, -10004, sMessage);
      } else {
        String sLimit;
        if ((sLimit = vIn.getValString(m_sLimitArgument)) != null) {
          try {
            // A limit that does not parse as an int, such as "ten", is silently ignored and the
            // limit stays -1.
            iLimit = Integer.parseInt(sLimit);
          } catch (Exception ignored) {
          }
        }
        String sOrderBy = vIn.getValString(m_sOrderByArgument);
        String sWhat = vIn.getValString(m_sWhatArgument);
        String sWhere = vIn.getValString(m_sWhereArgument);
        // Pushing first keeps the attribute variables set below local to this call; PopVars in the
        // finally block discards them.
        ics.PushVars();
        try {
          Map oMap = (Map) getAttributes(ics);
          Iterator iterator = oMap.entrySet().iterator();
          while (iterator.hasNext()) {
            Map.Entry oEntry = (Map.Entry) iterator.next();
            ics.SetVar((String) oEntry.getKey(), (String) oEntry.getValue());
          }
          StringBuffer oStringBuffer = new StringBuffer();
          if (ics.SelectTo(sTable, sWhat, sWhere, sOrderBy, iLimit, sListName,
              true, oStringBuffer) == null) {
            // Error number -101 is logged at debug level only; any other failed select is logged
            // as an error together with the text it wrote into the buffer.
            if (ics.GetErrno() == -101) {
              _log.debug("Error " + ics.GetErrno() + " in tag " + m_sTagName
                  + " with table " + sTable + ": " + oStringBuffer);
            } else {
              _log.error("Error " + ics.GetErrno() + " in tag " + m_sTagName
                  + " with table " + sTable + ": " + oStringBuffer);
            }
          }
        } catch (Exception exception) {
          // An exception after PushVars is logged; the scope is still popped below.
          _log.error("Exception in tag " + m_sTagName + " with table " + sTable
              + ": " + exception, exception);
        } finally {
          // The complex error is read before PopVars and put back after it, so error details from
          // the select outlive the popped scope.
          ftErrors oftError = ics.getComplexError();
          ics.PopVars();
          ics.setComplexError(oftError);
        }
      }
    }
    return 0;
  }

  public boolean isCaseSensitive() {
    return false;
  }

  public final int startTag(ICS ics, FTValList vIn) {
    return 1;
  }

}
