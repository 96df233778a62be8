package com.zalralix.ICS;

import javax.servlet.jsp.JspException;

/**
 * Use this tag only as inner tag of ics:sendmail tag.
 * 
 * @see sendmail 
 */
public class attachment extends base
{
	/**
	 * Set attachment file name.
	 */
	public void setName(String fileName)
	{
		name = fileName;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * Set attachment.
	 */
	public void setValue(Object o)
	{
		value = o;
	}
	
	public Object getValue()
	{
		return value;
	}
	
	public int doEndTag() throws JspException
	{
		// Relies on worker having set parent; if worker threw, doStartTag already raised a
		// JspException.
		parent.addAttachment(name, value);
		return (super.doEndTag());
	}

	/**
	 * Runs from base.doStartTag, so parent is resolved before doEndTag passes the attachment to
	 * the enclosing sendmail tag.
	 */
	protected void worker() throws Exception
	{
		parent = (sendmail) findAncestorWithClass(this, sendmail.class);
		if (parent == null)
		{
			throw new Exception("Nesting error, this tag can only be used as inner tag of sendmail tag.");
		}
	}
	
	private sendmail parent = null;
	private String name = null;
	private Object value = null;
}
