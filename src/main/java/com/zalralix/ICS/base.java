/*
 * Runs one action for a bodiless ICS tag. At start it reads the ICS object from the page-scope
 * attribute "ics" and sets bdebug from the BoolStatus stored under "$tagdebug$", then calls the
 * subclass's worker. Any exception from worker is logged and rethrown as a JspException carrying
 * only its message, and the body is always skipped.
 */
package com.zalralix.ICS;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Util.BoolStatus;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class base extends TagSupport
{
  public int doStartTag()
    throws JspException
  { 
    mICS = (ICS)pageContext.getAttribute("ics", PageContext.PAGE_SCOPE);

    BoolStatus bs = (BoolStatus)mICS.GetObj(sTagDebug);
    bdebug = (bs != null) && (bs.value);

    try
    {
      worker();
    }
    catch (Exception e)
    {
    	log.error("Exception executing ics:? jsp tag: "+e.toString(),e);
      throw new JspException(e.getMessage());
    }

    return SKIP_BODY;
  }

  protected abstract void worker() throws Exception;

  protected boolean bdebug = false;
  protected ICS mICS;
  protected final static String sTagDebug = "$tagdebug$";
  protected final static Log log = LogFactory.getLog("com.ralbevex.logging.cs.jsp");
}
