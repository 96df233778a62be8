/*
 * Removes the entry named by entryname from a search index through ICS. A false result is logged
 * with the entry name and the ICS error text, and the page continues without an exception.
 */
package com.zalralix.ICS;

public class indexremove extends searchTag
{
  public void setEntryname(String sName)
  {
    m_sEntryName = sName;
  }

  public String getEntryname()
  {
    return m_sEntryName;
  }

	protected void worker() throws Exception
	{
    log.info("Deprecated tag ics:indexremove being used.");
    StringBuffer sbError = new StringBuffer();
    if (!mICS.IndexRemove( m_sIndex
                         , m_sEntryName
                         , m_sEngine
                         , m_sCharSet
                         , sbError
                         ))
    {
      log.error("IndexRemove failed for entry: "+m_sEntryName
                 +" "+sbError.toString());
    }
	}

  protected String m_sEntryName = null;
}
