/*
 * Block tag that stores a boolean condition and always includes its body. Its end-tag worker does
 * nothing.
 */
package com.zalralix.ICS;

public class iftag extends block
{
  protected void worker() throws Exception {}

  public int doStartTag()
  { return EVAL_BODY_INCLUDE; }

  public void setCondition(boolean b)
  { btest = b; }

  public final boolean getCondition()
  { return btest; }

  protected String name = "IF";
  boolean btest;
}
