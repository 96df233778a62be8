/*
 * Runs an SQL statement through ICS against a table and stores the rows in the named list, with an
 * optional row limit given as text. Parse errors and SQL failures are logged but not thrown, so
 * the page continues.
 */
package com.zalralix.ICS;

/* **************************************************************************
 * **************************************************************************
 * execsql
 * execute a sql statement and place the results into a list with specified name.
 */

public class execsql extends base
{
  public void setTable(String s)
  {
    table = s;
  }

  public String getTable()
  {
    return table;
  }

  public void setSql(String s)
  {
    sql = s;
  }

  public String getSql()
  {
    return sql;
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
    // -1 is used when limit is unset or not a number; for example, limit "10x" logs the parse
    // failure and the statement still runs with -1.
    int nLimit = -1;
    StringBuffer errbuf = new StringBuffer();

    try
    {
      if (limit != null)
         nLimit = Integer.parseInt(limit);
    }
    catch (Exception e)
    {
    	log.error("Failure parsing limit int in execsql", e);
    }

    // A null result means failure, and both the statement and the errbuf text go to the log.
    if (null == mICS.SQL(table,sql,listname,nLimit,true,errbuf))
      log.error("sql failed for "+sql+":"+errbuf);
  }

  public void release()
  {
    table = null;
    sql = null;
    limit = null;
    listname = null;
  }

  String table    = null;
  String sql      = null;
  String limit    = null;
  String listname = null;
}
