/*
 * Sends an email through the ICS SendMail call when the closing tag is reached. It uses the to,
 * subject, body, reply-to, content type and charset attributes, plus any attachments gathered
 * between the start and end tags. doStartTag must run first: it creates the attachment list and
 * reads the ICS object from page scope, and both addAttachment and doEndTag then rely on them.
 */
package com.zalralix.ICS;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import java.io.File;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class sendmail extends base
{
	private	static final String		sTagDebug	= "$tagdebug$";
	
	private	ICS						mICS;
	private boolean					bdebug		= false;

	private String					to			= null;
	private String					subject		= null;
	private String					body		= null;
	private String					replyto		= null;
	private String					contenttype	= null;
	private String					charset		= null;
	private FTValList				attachments	= null;

    public int doStartTag() throws JspException
    {
		// A new list on each start means attachments from an earlier use of a pooled handler are
		// not sent again.
		attachments = new FTValList();
		mICS = (ICS) pageContext.getAttribute("ics", PageContext.PAGE_SCOPE);
        return EVAL_BODY_INCLUDE;
    }	// method doStartTag

	/**
	 * Left empty because the mail is sent in doEndTag instead.
	 */
	protected void worker() throws Exception
	{
		// Just a holder
	}	// method worker

    public int doEndTag() throws JspException
    {
		if ( log.isInfoEnabled() )
        {
			log.info( "Deprecated tag ics:sendmail being used to send email" );
        }

		// A false return is only logged; the page carries on and super.doEndTag still runs.
		if (!mICS.SendMail(to, subject, body, replyto, contenttype, charset, attachments) )
		{
			log.error( "sendmail failed to send email to " + to );
		}
		return super.doEndTag();
    }	// method doEndTag

	public void setTo(String n)
	{
		to = n;
	}	// method setTo

	public String getTo()
	{
		return to;
	}	// method getTo

	public void setBody(String n)
	{
		body = n;
	}	// method setBody

	public String getBody()
	{
		return body;
	}	// method getBody

	public void setReplyto(String n)
	{
		replyto = n;
	}	// method setReplyto

	public String getReplyto()
	{
		return replyto;
	}	// method getReplyto

	public void setContenttype(String n)
	{
		contenttype = n;
	}	// method setContenttype

	public String getContenttype()
	{
		return contenttype;
	}	// method getContenttype

	public void setCharSet(String s)
	{
		charset = s;
	}	// method setCharSet

	public String getCharSet()
	{
		return charset;
	}	// method getCharSet

	public void setSubject(String n)
	{
		subject = n;
	}	// method setSubject

	public String getSubject()
	{
		return subject;
	}	// method getSubject

	/**
	 * Stores the attachment under its name, and a String value is taken as a file path and wrapped
	 * in a File. With a null name, "docs/report.pdf" is stored under "report.pdf". An FTVAL with
	 * no name takes the last part of its getFile path, and any other value type with no name
	 * throws JspException.
	 */
	protected void addAttachment(String name, Object value)throws JspException
	{
		if ( value instanceof String)
        {
			value = new File((String) value);
        }
		// Get the name if not set ...
		if ( null == name )
		{
			if ( value instanceof File )
            {
				name = ((File) value).getName();
            }
			else if (value instanceof FTVAL )
			{
				String s;
				try
				{
					s = ((FTVAL) value).getFile();
				}
				catch (Exception e)
				{
					log.error( "could not get attachment in ics:sendmail", e );
					throw new JspException(e.getMessage());
				}
				name = new File(s).getName();
			}
			else
            {
				// Don't support any others
				log.error( "attachment type not supported in ics:sendmail tag" );
	            throw new JspException("Attachment type not supported.");
            }
		}

		attachments.put(name, value);
	}	// method addAttachment

	public void release()
	{
		to			= null;
		subject		= null;
		body		= null;
		replyto		= null;
		contenttype	= null;
		attachments	= null;
	}	// method release
}	// class sendmail
