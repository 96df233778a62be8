/*
 * Copies the ICS list named by from into a list named by to. A false result from CopyList is only
 * logged, so the page goes on.
 */
package com.zalralix.ICS;

/* **************************************************************************
 * **************************************************************************
 * CopyList
 */

public class copylist extends base
{
  public void setTo(String s)
  {
    to = s;
  }

  public String getTo()
  {
    return to;
  }

  public void setFrom(String s)
  {
    from = s;
  }

  public String getFrom()
  {
    return from;
  }

  protected void worker() throws Exception
  {
    if (!mICS.CopyList(from,to))
       log.error("Failed to copy list:"+from+" to:"+to);
  }

  private String to, from;
}
