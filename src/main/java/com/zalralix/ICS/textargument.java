package com.zalralix.ICS;

import javax.servlet.jsp.JspException;

/**
 * This tag is used to add a text argument to the ics:indexadd 
 * 
 * <ics:indexadd index="dazzlesearch" idfield="ID" doctype="cs_doc" lang="0">
 *  	<ics:textargument name="title" value="The Title"/>
 * </ics:indexadd>
 * 
 */
public class textargument extends argument
{
    private String m_strName;
    private String m_strValue;

    public void setName(String n)
    {
        m_strName = n;
    }	// method setName

    public String getName() 
    {
    	return m_strName;
    }	// method getName

    public void setValue(String n)
    {
        m_strValue = n;
    }	// method setValue

    public String getValue() 
    {
    	return m_strValue;
    }	// method getValue
    
    /**
     * This tag will call through to indexadd to set the text argument value
     */
    public int doStartTag() throws JspException
    {
    	// Get the parent and make sure it's indexadd
    	basebody parent = getProperParent();
    	// Outside an indexadd parent, the argument is ignored without logging, and the deprecation
    	// notice is not logged either.
    	if(parent instanceof indexadd)
    	{
    		_log.info( "Deprecated tag ics:textargument being used." );
    		indexadd ia = (indexadd)parent;
    		// Name and value are passed as set, including null for an omitted attribute.
    		ia.setTextargument(m_strName, m_strValue);
    	}
    	return SKIP_BODY;	
    }	// method doStartTag
}	// class textargument
