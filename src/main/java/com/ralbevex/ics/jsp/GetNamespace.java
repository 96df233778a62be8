package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;

public class GetNamespace extends Base {
  /**
   * Constructor (create function tag)
   */
  public GetNamespace() {
    super(false);
  }

  /**
   * Get the namespace
   * 
   * @param ics
   *          the current request's ICS instance
   * @param bDebug
   *          debugging state flag
   * 
   * @exception Exception
   *              on JSP processing error
   * 
   * @return integer, 0 if we processed the body
   */
  protected int doEndTag(ICS ics, boolean bDebug) throws Exception {
    // Stream the current namespace or store it in the output variable
    
    if(output == null) {
      // With no output attribute the namespace is streamed into the page; otherwise it is stored
      // in that variable and nothing is streamed.
      ics.StreamEvalBytes(ics.getNamespace());
    } else {
      ics.SetVar(output, ics.getNamespace());
    }

    return(super.doEndTag(ics, bDebug));
  }
  
  public void setOutput(String s) {
    output = s;
  }
  public void release() {
    // Output is cleared before the base release so a reused instance streams by default.
    output = null;
    super.release();
  }
  
  private String output = null;
  
  
	private static final String m_sTagName = "ics:getnamespace";
}
