package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.IList;

import com.zalralix.ICS.iftag;

/**
 * This tag checks if a variable or a list is NOT empty.
 * <code>
 * <zh:ifNotEmpty variable="ft.uri" buffer="emptycontent">
 *   We have content
 * </zh:ifNotEmpty>
 * <zh:ifNotEmpty list="Articles" buffer="emptycontent">
 *   Ok, we have articles available
 * </zh:ifNotEmpty>
 * </code>
 */
public class IfNotEmpty extends iftag {
  public int doStartTag() {
    // variable takes precedence over list; with neither set the condition is left untouched.
    if (varName != null) {
      String value = mICS.GetVar(varName);
      // The exact negation of IfEmpty: the value must be present and non-empty.
      setCondition(value != null && value.length() > 0);
    }
    else if (listName != null) {
      IList list = mICS.GetList(listName);
      setCondition(list != null && list.hasData());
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
  private String varName; // Name of variable
  private String listName; // Name of listobject

  private static final long serialVersionUID = 7191199134935103708L;
}
