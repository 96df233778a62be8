/*
 * Asks ICS to flush the catalog named by the catalog attribute. Nothing is checked or logged about
 * the outcome.
 */
package com.zalralix.ICS;

/* **************************************************************************
 * **************************************************************************
 * FlushCatalog
 * flush the named catalog
 */

public class flushcatalog extends base
{
  public void setCatalog(String s)
  {
    catalog = s;
  }

  public String getCatalog()
  {
    return catalog;
  }

	protected void worker() throws Exception
	{
		mICS.FlushCatalog(catalog);
	}

	private String catalog = null;
}
