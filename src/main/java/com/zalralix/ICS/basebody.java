/*
 * Base for ICS tags that act at their end tag, using arguments gathered from their body. The ICS
 * object and debug flag are read when the page context is set. doStartTag empties m_ValIn and
 * includes the body, where nested argument tags add pairs through setAttribute. doEndTag then runs
 * worker and lets the page continue, wrapping any worker exception in a JspException.
 */
package com.zalralix.ICS;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Util.BoolStatus;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class basebody extends TagSupport
{
  public void setPageContext(PageContext pageContext)
  {
    super.setPageContext(pageContext);
    mICS = (ICS)pageContext.getAttribute("ics", PageContext.PAGE_SCOPE);

    BoolStatus bs = (BoolStatus)mICS.GetObj(sTagDebug);
    // Debug is on only when a BoolStatus is stored under the key and its value is true.
    bdebug = (bs != null) && (bs.value);
  }

  public int doEndTag()
    throws JspException
  {
    try { worker(); }
    catch (Exception e)
    {
    	log.error("Failure executing ics:? body tag: "+e.toString(),e);
      throw new JspException(e.getMessage());
    }
    return EVAL_PAGE;
  }

  /**
   * A pooled handler is reused without release() in between, so each use starts with no arguments.
   */
  public int doStartTag()
    throws JspException
  {
    m_ValIn.removeAll();
    return EVAL_BODY_INCLUDE;
  }

  protected abstract void worker() throws Exception;

  protected void setAttribute(String name, String value)
  { m_ValIn.setValString(name, value); }

  /**
   * Clears collected arguments when the handler is discarded.
   */
  public void release()
  {
    super.release();
    m_ValIn.removeAll();
  }
  
  boolean bdebug = false;
  protected ICS mICS;
  protected FTValList m_ValIn = new FTValList();
  protected final static String sTagDebug = "$tagdebug$";
  protected final static Log log = LogFactory.getLog("com.ralbevex.logging.cs.jsp");
}
