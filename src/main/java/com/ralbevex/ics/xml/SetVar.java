/*
 * Assigns an ICS variable from the name and value arguments of the ics.setvar tag when the tag
 * starts.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class SetVar extends Base {
  private static final String m_sTagName = "ics.setvar";
  public static final String m_sNameArgument = "name";
  public static final String m_sValueArgument = "value";

  public SetVar() {
    super(false);
  }

  public boolean isCaseSensitive() {
    return false;
  }

  /**
   * Name is checked before value, so a tag missing both records only the name error. An empty
   * value is non-null and is stored as given. Returns 0 on every path.
   */
  public final int startTag(ICS ics, FTValList vIn) {
    String sName;
    if ((sName = vIn.getValString(m_sNameArgument)) == null) {
      String sMessage = "Error ics.setvar missing argument name";
      _log.error(sMessage);
      ErrorCode.Set(ics, -10004, sMessage);
    } else {
      String sValue;
      if ((sValue = vIn.getValString(m_sValueArgument)) == null) {
        String sMessage = "Error ics.setvar missing argument value";
        _log.error(sMessage);
        ErrorCode.Set(ics, -10004, sMessage);
      } else {
        ics.SetVar(sName, sValue);
      }
    }
    return 0;
  }
}
