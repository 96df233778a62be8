/*
 * Adds or replaces one entry in a search index through ICS once the tag's body has run. Nested
 * text, date and file argument tags fill three name/value lists through the set...argument
 * methods. Attributes give the entry's name, detail, word list, delimiters, file list and date.
 * worker then passes all of these, together with the index, engine and charset fields from
 * searchTag, to IndexAdd, or to IndexReplace when m_bReplace is set.
 */
package com.zalralix.ICS;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.Utilities;

public class indexadd extends searchTag
{
  public void setTextargument(String sName, String sValue)
  {
    // Each list is created on first use, so a list that receives no arguments stays null and is
    // passed to ICS as null.
    if (m_vlTextArguments == null)
       m_vlTextArguments = new FTValList();
    String sOldValue = m_vlTextArguments.getValString(sName);
    // A later value for a name is joined after a comma when goodString accepts the old one. For
    // example, values "a" then "b" for name title give "a,b", and a third value "c" gives "a,b,c".
    if (Utilities.goodString(sOldValue))
       sValue = sOldValue+","+sValue;
    m_vlTextArguments.setValString(sName,sValue);
  }

  /**
   * Follows the same join-by-comma rule as text arguments, but keeps its own list.
   */
  public void setDateargument(String sName, String sValue)
  {
    if (m_vlDateArguments == null)
       m_vlDateArguments = new FTValList();
    String sOldValue = m_vlDateArguments.getValString(sName);
    if (Utilities.goodString(sOldValue))
       sValue = sOldValue+","+sValue;
    m_vlDateArguments.setValString(sName,sValue);
  }

  public void setFileargument(String sName, String sValue)
  {
    if (m_vlFileArguments == null)
       m_vlFileArguments = new FTValList();
    String sOldValue = m_vlFileArguments.getValString(sName);
    if (Utilities.goodString(sOldValue))
       sValue = sOldValue+","+sValue;
    m_vlFileArguments.setValString(sName,sValue);
  }

  public void setEntryname(String sEntryName)
  {
    m_sEntryName = sEntryName;
  }

  public String getEntryname()
  {
    return m_sEntryName;
  }

  public void setEntrydetail(String sDetail)
  {
    m_sEntryDetail = sDetail;
  }

  public String getEntrydetail()
  {
    return m_sEntryDetail;
  }

  public void setWordlist(String sList)
  {
    m_sWordList = sList;
  }

  public String getWordlist()
  {
    return m_sWordList;
  }

  public void setWordlistdelimiters(String sDelimiters)
  {
    m_sWordListDelimiters = sDelimiters;
  }

  public String getWordlistdelimiters()
  {
    return m_sWordListDelimiters;
  }

  public void setFilelist(String sList)
  {
    m_sFileList = sList;
  }

  public String getFilelist()
  {
    return m_sFileList;
  }

  public void setDate(String sDate)
  {
    m_sDate = sDate;
  }

  public String getDate()
  {
    return m_sDate;
  }
  
	protected void worker() throws Exception
	{
    StringBuffer sbError = new StringBuffer();
    boolean bRC;

    // m_bReplace is set only by the indexreplace constructor, so the same fields and collected
    // lists drive either call.
    if (m_bReplace)
    {
      log.info("Deprecated tag ics:indexreplace being used.");
      bRC = mICS.IndexReplace( m_sIndex
                             , m_sEntryName
                             , m_sEntryDetail
                             , m_sWordList
                             , m_sWordListDelimiters
                             , m_sFileList
                             , m_sDate
                             , m_vlTextArguments
                             , m_vlFileArguments
                             , m_vlDateArguments
                             , m_sEngine
                             , m_sCharSet
                             , sbError
                             );
    }
    else
    {
      log.info("Deprecated tag ics:indexadd being used.");
      bRC = mICS.IndexAdd( m_sIndex
                         , m_sEntryName
                         , m_sEntryDetail
                         , m_sWordList
                         , m_sWordListDelimiters
                         , m_sFileList
                         , m_sDate
                         , m_vlTextArguments
                         , m_vlFileArguments
                         , m_vlDateArguments
                         , m_sEngine
                         , m_sCharSet
                         , sbError
                         );
    }

    // Failure is logged with the ICS error text and not thrown, so the page continues.
    if (!bRC)
    {
    	String sTag = m_bReplace ? "IndexReplace" : "IndexAdd";
      log.error(sTag+" failed for entry: "+m_sEntryName+" "+sbError.toString());
    }
    // A pooled handler is reused without release() in between, so the next use starts with no
    // arguments to join to.
    m_vlTextArguments = null;
    m_vlFileArguments = null;
    m_vlDateArguments = null;
	}

  /**
   * m_bReplace is left unchanged because it comes from the constructor; clearing it would turn a
   * pooled indexreplace into an add.
   */
  public void release()
  {
    m_vlTextArguments     = null;
    m_vlFileArguments     = null;
    m_vlDateArguments     = null;
    m_sEntryName          = null;
    m_sEntryDetail        = null;
    m_sWordList           = null;
    m_sWordListDelimiters = null;
    m_sFileList           = null;
    m_sDate               = null;
  }

  /**
   * True makes worker call IndexReplace instead of IndexAdd.
   */
  protected boolean    m_bReplace             = false;
  /**
   * These lists are built by setTextargument, setFileargument and setDateargument. Each is null
   * until a value arrives and is cleared after every worker run.
   */
  protected FTValList  m_vlTextArguments      = null;
  protected FTValList  m_vlFileArguments      = null;
  protected FTValList  m_vlDateArguments      = null;
  protected String     m_sEntryName           = null;
  protected String     m_sEntryDetail         = null;
  protected String     m_sWordList            = null;
  protected String     m_sWordListDelimiters  = null;
  protected String     m_sFileList            = null;
  protected String     m_sDate                = null;
}
