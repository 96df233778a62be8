/*
 * Checks a search index through ICS and reports the result through errno: 1 when the index exists
 * and -812 otherwise. Nothing is logged.
 */
package com.zalralix.ICS;

public class indexexists extends searchTag
{
	protected void worker() throws Exception
	{
    log.info("Deprecated tag ics:indexexists being used.");
    StringBuffer sbError = new StringBuffer();
    if (mICS.IndexExists(m_sIndex, m_sEngine, m_sCharSet, sbError))
        mICS.SetErrno(1);
    else
    	mICS.SetErrno(-812);
	}
}
