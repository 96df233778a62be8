/*
 * Prints the named ICS session variable into the page output. A missing variable prints nothing
 * and logs an error instead of failing the tag.
 */
package com.zalralix.ICS;

/* **************************************************************************
 * **************************************************************************
 * SSvar
 * print a session variable
 */

public class csSSvar extends base
{
	public void setName(String n)
	{ m_strName = n; }

	public String getName()
	{ return m_strName; }

	protected void worker() throws Exception
	{
		String sValue = mICS.GetSSVar(m_strName);
		if (sValue == null)
		{
			sValue = "";
			log.error("No such session variable!: "+m_strName);
		}
		pageContext.getOut().print(sValue);
	}

	private String m_strName = null;
}
