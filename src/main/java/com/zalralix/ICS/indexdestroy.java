/*
 * Deletes the whole search index through ICS. A false result is logged with the error text, and
 * the page continues.
 */
package com.zalralix.ICS;

public class indexdestroy extends searchTag
{
	protected void worker() throws Exception
	{
    log.info("Deprecated tag ics:indexdestroy being used.");
    StringBuffer sbError = new StringBuffer();
    if (!mICS.IndexDestroy(m_sIndex, m_sEngine, m_sCharSet, sbError))
    {
      log.error("IndexDestroy failed for index: "+m_sIndex+" "
                +sbError.toString());
    }
	}
}
