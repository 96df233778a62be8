/*
 * Asks ICS to flush its output stream when the tag runs; the tag takes no attributes.
 */
package com.zalralix.ICS;

/* **************************************************************************
 * **************************************************************************
 * FlushStream
 * flush the output stream
 */

public class flushstream extends base
{
  protected void worker() throws Exception
  {
    mICS.FlushStream();
  }
}
