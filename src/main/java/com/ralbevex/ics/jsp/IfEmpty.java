package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.IList;

import com.zalralix.ICS.iftag;

/**
 * This tag checks if a variable or a list is empty or not.
 * <code>
 * <zh:ifEmpty variable="ft.uri" buffer="emptycontent">
 *   No content
 * </zh:ifEmpty>
 * <zh:ifEmpty list="Articles" buffer="emptycontent">
 *   No content
 * </zh:ifEmpty>
 * </code>
 */
public class IfEmpty extends iftag {
  public int doStartTag() {
    // variable wins when both attributes are set. With neither set the condition is left
    // untouched; IfEmptyTEI rejects both cases at translation time.
    if (varName != null) {
      // Is a variable set
      String value = mICS.GetVar(varName);
      // Unset and empty string both count as empty.
      setCondition(value == null || value.length() == 0);
    }
    else if (listName != null) {
      // or a list of content items
      IList iList = mICS.GetList(listName);
      // A missing list counts as empty, just like a list with no data.
      setCondition(iList == null || !iList.hasData());
    }
    return super.doStartTag();
  }

  //-------------------------------------------------------------------------
  public void setVariable(String varName) {
    this.varName = varName;
  }

  public void setList(String listName) {
    this.listName = listName;
  }

  //-------------------------------------------------------------------------
  private String varName;
  private String listName;
  private static final long serialVersionUID = -6317273396013008240L;
}
