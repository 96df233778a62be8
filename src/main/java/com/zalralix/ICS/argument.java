/*
 * Passes a name/value pair from a JSP tag to the tag that owns it. At start it finds the nearest
 * basebody ancestor that is not a block and stores the pair as a string in that owner's argument
 * list, then skips its own body.
 */
package com.zalralix.ICS;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class argument extends TagSupport
{
	protected final static Log _log 
	   = LogFactory.getLog("com.ralbevex.logging.cs.jsp");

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
    parent.setAttribute(m_strName, m_strValue);

    return SKIP_BODY;
  }

  // skip enclosing block tags to reach the real owner of the argument
  protected basebody getProperParent()
  {
    Tag t = 
    	findAncestorWithClass(this, basebody.class);
    // Each block found becomes the new search start, so nested blocks such as iftag are passed
    // over.
    while (t instanceof block)
    	t = findAncestorWithClass(t,basebody.class);
    return (basebody)t;
  }

	private String m_strName;
	private String m_strValue;
}
