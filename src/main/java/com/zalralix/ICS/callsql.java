/*
 * Calls a named stored query through ICS and puts the results into the named list, with an
 * optional row limit given as text. Failures are logged but never thrown, so the page continues.
 */
package com.zalralix.ICS;

/* **************************************************************************
 * **************************************************************************
 * CallSQL
 * call a stored procedure in the db and place the results into a list with specified name.
 */

public class callsql extends base
{
  public void setQryname(String s)
  {
    qry = s;
  }

  public String getQryname(String s)
  {
    return qry;
  }

  public void setLimit(String s)
  {
    limit = s;
  }

  public String getLimit()
  {
    return limit;
  }

  public void setListname(String s)
  {
    listname = s;
  }

  public String getListname()
  {
    return listname;
  }

  protected void worker() throws Exception
  {
    // -1 is passed when no limit is set or the limit fails to parse; for example, limit "abc" logs
    // the error and the query still runs with -1.
    int nLimit = -1;
    StringBuffer errbuf = new StringBuffer();
    
    try
    {
    	if (limit != null)
    		nLimit = Integer.parseInt(limit);
    }
    catch (Exception e)
    {
    	log.error("Exception parsing int in callsql tag", e);
    }

    // A null result marks failure, and errbuf holds the ICS error text for the log.
    if (null == mICS.CallSQL(qry,listname,nLimit,true,errbuf))
      log.error("callsql failed for "+qry+":"+errbuf);
  }

  public void release()
  {
    limit    = null;
    listname = null;
    qry      = null;
  }

  String limit    = null;
  String listname = null;
  String qry      = null;
}
