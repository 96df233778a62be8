package com.ralbevex.ics.jsp;

import java.util.Enumeration;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TagExtraInfo implementation for ifEmpty.
 * 
 */

public class IfEmptyTEI extends TagExtraInfo {
  private static final Log log = LogFactory.getLog("com.ralbevex.logging.cs");

  /**
   * Check if the tag has needed attributes and only needed attributes.
   * 
   * @see javax.servlet.jsp.tagext.TagExtraInfo#isValid(javax.servlet.jsp.tagext.TagData)
   */
  @SuppressWarnings("unchecked")
  public boolean isValid(TagData tagData) {
    boolean isValid = false;
    boolean foundList = false; // Flag that the "list" has been set.
    boolean foundVariable = false; // Flag that the "variable" has been set.
    // Check for needed argument. Does not check the tag-body.
    Enumeration<String> attributes = tagData.getAttributes();
    // Only whether an attribute is present is checked; its value is not examined.
    while (attributes.hasMoreElements()) {
      String attribute = attributes.nextElement();
      if ("list".equals(attribute)) {
        foundList = true;
      }
      if ("variable".equals(attribute)) {
        foundVariable = true;
      }
    }
    
    // We need exactly one of the attributes to be set.
    isValid = (foundList || foundVariable) && !(foundList && foundVariable);
    if (!isValid) {
      TagInfo tagInfo = getTagInfo();
      if (!foundList && !foundVariable) {
        log.error("Validation exception in tag '" + tagInfo.getTagName()
            + "': either 'list' or 'variable' has to be set");
      } else if (foundList && foundVariable) {
        log.error("Validation exception in tag '" + tagInfo.getTagName()
            + "': 'list' and 'variable' cannot be set at the same time");
      }
    }
    return isValid;
  }
}
