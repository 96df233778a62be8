/*
 * An indexadd whose worker calls IndexReplace instead of IndexAdd.
 */
package com.zalralix.ICS;

public class indexreplace extends indexadd
{
  public indexreplace() { m_bReplace = true; }
}
