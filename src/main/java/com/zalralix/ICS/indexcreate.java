/*
 * Creates a search index through ICS from the index, engine and charset fields, plus the field
 * definitions that nested fieldargument tags add through setFieldargument. The field list stays
 * null if no field is given, and a false result is logged with the ICS error text rather than
 * thrown.
 */
package com.zalralix.ICS;

import COM.FutureTense.Interfaces.FTValList;

public class indexcreate extends searchTag
{
  public void setFieldargument(String sName, String sValue)
  {
    if (m_vlFieldArguments == null)
       m_vlFieldArguments = new FTValList();
    m_vlFieldArguments.setValString(sName,sValue);
  }

	protected void worker() throws Exception
	{
    log.info("Deprecated tag ics:indexcreate being used.");
    StringBuffer sbError = new StringBuffer();
    if (!mICS.IndexCreate( m_sIndex
                         , m_vlFieldArguments
                         , m_sEngine
                         , m_sCharSet
                         , sbError
                         ))
    {
      log.error("IndexCreate failed for index: "+m_sIndex+" "
                +sbError.toString());
    }
    // A pooled handler is reused without release() in between, so the next use starts with no
    // fields.
    m_vlFieldArguments = null;
	}

  public void release()
  { m_vlFieldArguments = null; }

  protected FTValList m_vlFieldArguments = null;
}
