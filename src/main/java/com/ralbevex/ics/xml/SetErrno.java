/*
 * Sets the ICS error number from the value argument of the ics.seterrno tag when the tag starts,
 * and logs and records an error code instead when the value is missing or not an integer.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class SetErrno extends Base
{

  private static final String m_sTagName = "ics.seterrno";
  public static final String m_sValueArgument = "value";


  public SetErrno() {
    super(false);
  }


  public boolean isCaseSensitive() {
    return false;
  }


  public final int startTag(ICS ics, FTValList vIn) {
    String sValue;
    if((sValue = vIn.getValString(m_sValueArgument)) == null)
    {
      String sMessage = "Error ics.seterrno missing argument value";
      _log.error(sMessage);
      ErrorCode.Set(ics, -10004, sMessage);
    } else
    {
      try
      {
        // Integer.parseInt accepts "42" or "-5" but rejects " 42" or "4.2"; those end in the catch
        // below with -10010.
        ics.SetErrno(Integer.parseInt(sValue));
      }
      catch(Exception exception)
      {
        String sMessage = "Exception parsing value in tag ics.seterrno";
        _log.error(sMessage, exception);
        ErrorCode.Set(ics, -10010, sMessage);
      }
    }
    return 0;
  }
}
