package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;

/**
 * This class is a JSP tag wrapper for the following ICS function(s):
 * <ul>
 * <li>DisableCache
 * <li>DisableFragmentCache
 * </ul>
 * 
 * Tag : DisableCache
 * 
 */
public class DisableCache extends Base {
  /**
   * Constructor (create function tag)
   */
  public DisableCache() {
    super(false);
  }

  /**
   * Disable the cache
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
    // recursive defaults to true and selects DisableCache; false selects DisableFragmentCache.
    if (m_bRecursive)
      ics.DisableCache();
    else
      ics.DisableFragmentCache();

    return(super.doEndTag(ics, bDebug));
  }

  //----------------------------------------------------------------------------------


  public boolean getRecursive() {
    return m_bRecursive; 
  }
    
  public void release() {
    super.release();
    // Restores the default true rather than false, so a reused tag instance goes back to
    // DisableCache.
    m_bRecursive = true;
  }

  public void setRecursive(boolean val) {
    m_bRecursive = val;
  }

  private boolean m_bRecursive = true;
}
