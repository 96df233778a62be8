package com.zalralix.ICS;

import javax.servlet.jsp.JspException;

/**
 * Add a listname to be mirrored
 *
 */
public class mirrorlist extends argument
{
	private String m_strName;
	
	/**
	 * Set the listname
	 * @param n	Non-null and non-empty String
	 */
	public void setListname(String n)
	{
		m_strName = n;
	}
	
	/**
	 * Get the listname
	 * @return	String
	 */
	public String getListname()
	{
		return m_strName;
	}
		
	/**
	 * This tag will call through to the mirror tag to set the list name
	 */
	public int doStartTag() throws JspException
	{
		// Get the parent and make sure it's mirror
		basebody parent = getProperParent();
		// Outside a mirror parent, the list name is dropped without any log entry.
		if(parent instanceof mirror)
		{
			mirror m = (mirror)parent;
			m.setListName(m_strName);
		}
		return SKIP_BODY;	
	}
}
