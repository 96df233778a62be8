/*
 * Variant of argument whose pair becomes a field definition of an indexcreate owner; any other
 * owner ignores it. Unlike indexadd's arguments, a repeated name is passed on as is, with no old
 * value read or joined.
 */
package com.zalralix.ICS;

import javax.servlet.jsp.JspException;

public class fieldargument extends argument
{
	public void setName(String n)
	{ m_strName = n; }

	public String getName()
	{ return m_strName; }

	public void setValue(String n)
	{ m_strValue = n; }

	public String getValue()
	{ return m_strValue; }

	public int doStartTag()
		throws JspException
	{ 
		basebody parent = getProperParent();
		if (parent instanceof indexcreate)
		{
			_log.info("Deprecated tag ics:fieldargument being used.");
			indexcreate ic = (indexcreate)parent;
			ic.setFieldargument(m_strName, m_strValue);
		}
		return SKIP_BODY;
	}

	private String m_strName;
	private String m_strValue;
}
