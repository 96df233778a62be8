package com.zendaren.ics.jsp;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> CallElement
 * </ul>              
 *
 * Tag : InsertPage
 *
*/
public class InsertPage extends Base {
  /**
   * Constructor (create function tag)
   */
  public InsertPage() {
    super(false);
  }

  /**
   * Create parameter list based upon tag attributes
   *
   * @param ics   current request's ICSinstance
   *
   * @return an Attributes Structure
   */
  protected final Object createAttributes(ICS ics) {
    return (new FTValList());
  }

  /**
   * Call the element
   *
   * @param ics      the current request's ICS instance
   * @param bDebug   debugging state flag
   *
   * @exception Exception on JSP processing error
   *
   * @return integer, 0 if we processed the body
   */
  protected int doEndTag(ICS ics, boolean bDebug) throws Exception {
    // Without a page name nothing is called; the missing argument is logged and recorded as error
    // -10004, and the tag still ends normally.
    if (m_sPagename == null) {
      String err = "Error: ics:insertpage missing argument pagename.";

      _log.error(err);
      ErrorCode.Set(ics, -10004, err);
    }
    else {
      FTValList attr = (FTValList) getAttributes();

      // This tag runs the page name through CallElement, the same call used by ics:callelement. A
      // failed call is only logged, and only when debugging is on; it never throws.
      if (ics.CallElement(m_sPagename, attr) == false && bDebug)
        _log.error("Error failed to insert page " + m_sPagename + " in tag " + m_sTagName);
    }

    return (super.doEndTag(ics, bDebug));
  }

  //----------------------------------------------------------------------------------

  /**
   * Get "pagename" attribute value
   *
   * @return String
   */
  public String getPagename() {
    return m_sPagename;
  }

  /**
   * Release all allocated resources
   */
  public void release() {
    super.release();

    m_sPagename = null;
  }

  /**
   * Set "pagename" attribute value
   *
   * @param val String
   */
  public void setPagename(String val) {
    m_sPagename = val;
  }

  /** variable "pagename" */
  private String m_sPagename = null;

	private static final String m_sTagName = "ics:insertpage";
}
