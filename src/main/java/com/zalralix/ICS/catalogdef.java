/*
 * Loads a table's definition through ICS into the named list. A null result is logged together
 * with the error text from errbuf, and the page continues.
 */
package com.zalralix.ICS;

/* **************************************************************************
 * **************************************************************************
 * CatalogDef
 * get the definition of a table into a list with specified name
 */

public class catalogdef extends base
{
  public void setTable(String s)
  {
    table = s;
  }

  public String getTable(String s)
  {
    return table;
  }

  public void setListname(String s)
  {
    listname = s;
  }

  public String getListname(String s)
  {
    return listname;
  }

	protected void worker() throws Exception
	{
		StringBuffer errbuf = new StringBuffer();
		if (null == mICS.CatalogDef(table,listname,errbuf))
		   log.error("catalogdef failed for "+table+":"+errbuf);
	}

	private String table = null;
	private String listname = null;
}
