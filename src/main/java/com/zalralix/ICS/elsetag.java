/*
 * A thentag constructed with the flag false.
 */
package com.zalralix.ICS;

public class elsetag extends thentag
{
  public elsetag()
  {
    super(false);
  }
}
