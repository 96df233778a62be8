/*
 * Marker type: argument tags skip block ancestors when looking for the tag that owns their pair.
 */
package com.zalralix.ICS;

public abstract class block extends basebody
{
}
