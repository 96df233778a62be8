/*
 * Groups ICS TreeManager and CatalogManager calls from nested tags into one batch that is
 * committed at the end tag. The first queued call starts a batch context, and later calls share
 * it. Any call that returns false marks the batch as failed.
 */
package com.zalralix.ICS;

import COM.FutureTense.Interfaces.FTValList;

public class batchtag extends basebody
{
  protected boolean callManager(FTValList vl, boolean bTreeManager)
  {
    boolean bRC = false;
    if (m_context == null)
       m_context = mICS.StartBatchContext();
    if (bTreeManager)
    	bRC = mICS.TreeManager(vl, m_context);
    else
    	bRC = mICS.CatalogManager(vl, m_context);
    if (!bRC) m_bErrorEncountered = true;
    return (bRC);
  }

  public boolean queueCatalogManager(FTValList vl)
  { return (callManager(vl, false)); }

  public boolean queueTreeManager(FTValList vl)
  { return (callManager(vl, true)); }

  public void worker()
  {
    // Commit happens only if something was queued and every call succeeded; for example, three
    // calls with the second one failing lead to no commit at all.
    if ((m_context != null) && (!m_bErrorEncountered))
      mICS.CommitBatchedCommands(m_context);
    // A pooled handler is reused without release() in between, so the next batch starts afresh.
    m_bErrorEncountered  = false;
    m_context            = null;
  }

  public void release()
  {
    m_bErrorEncountered  = false;
    m_context            = null;
  }

  protected boolean m_bErrorEncountered   = false;
  protected Object  m_context             = null;
}
