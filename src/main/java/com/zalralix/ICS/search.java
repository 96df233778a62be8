package com.zalralix.ICS;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.IList;

/**
 * This tag can be used to perform a search
 *   <ics:search searchterm="term1 term2 term3 \"term1\"" index="opt" 
 *   			additionalindex="global1.opt; global1.opt2" relevanceterm="relTerm"
 *   			queryparser="sql" maxresults="10" listname="list1">
 *   	</ics:search>
 *
 */
public class search extends searchTag
{
	/**
	 * Holds one entry per additional index, keyed additionalindex0, additionalindex1 and so on.
	 */
	protected FTValList			m_vlAdditionalIndexes			= null;
	protected int				m_nIndexCount				= 0;
	protected String				m_sWhat						= null;
	protected String				m_sRelevance				= null;
	protected String				m_sQueryParser				= null;
	protected String				m_sListName					= null;
	protected int					m_nMaxResults				= 0;
	
	/**
	 * Add a valid index name to the additionalindex call of the API
	 * @param sIndex	Non-null and non-empty String
	 */
	public void addAdditionalindex(String sIndex)
	{
		if(m_vlAdditionalIndexes == null)
			m_vlAdditionalIndexes = new FTValList();

		// Keys are numbered in call order starting at 0. The counter goes back to 0 in release()
		// and when the additionalindex attribute is set.
		String sName = "additionalindex" + Integer.toString(m_nIndexCount++);

		m_vlAdditionalIndexes.setValString(sName, sIndex);
	}

	/**
	 * Set "additionalindex" attribute value
	 * @param sIndexes	index names separated by ';'
	 */
	public void setAdditionalindex(String sIndexes)
	{
		// A pooled handler is reused without release() in between, so the list is started afresh.
		m_vlAdditionalIndexes = null;
		m_nIndexCount = 0;
		String[] aIndexes = sIndexes.split(";");
		for(int ni = 0; ni < aIndexes.length; ni++)
			addAdditionalindex(aIndexes[ni].trim());
	}

	/**
	 * Set the search term for the search
	 * @param sTerm	Non-null and non-empty String
	 */
	public void setSearchterm(String sTerm)
	{
		m_sWhat	= sTerm;
	}

	/**
	 * Get the search term for the search
	 * @return	String
	 */
	public String getSearchterm()
	{
		return m_sWhat;
	}

	/**
	 * Set the relevance term
	 * @param sTerm	Non-null and non-empty String
	 */
	public void setRelevanceterm(String sTerm)
	{
		m_sRelevance	= sTerm;
	}

	/**
	 * Get the relevance term for the search
	 * @return	String
	 */
	public String getRelevanceterm()
	{
		return m_sRelevance;
	}

	/**
	 * Set the queryparser
	 * @param sParser	Non-null and non-empty String
	 */
	 public void setQueryparser(String sParser)
	{
		m_sQueryParser	= sParser;
	}

	/**
	 * Get the queryparser
	 * @return	String
	 */
	public String getQueryparser()
	{
		return m_sQueryParser;
	}

	/**
	 * Set the listname for the search
	 * @param sName	Non-null and non-empty String
	 */
	public void setListname(String sName)
	{
		m_sListName	= sName;
	}

	/**
	 * Get the listname for the search
	 * @return	String
	 */
	public String getListname()
	{
		return m_sListName;
	}

	/**
	 * Set the max number of results
	 * @param sMax	Non-null and non-empty String
	 */
	public void setMaxresults(String sMax)
	{
		try
		{
			// If the value is null or not a number, the error is logged and the previous value (0
			// by default) is kept.
			m_nMaxResults = Integer.parseInt(sMax);
		}
		catch (Exception e)
		{
			log.error( "Failure setting max results in search tag", e );
		}
	}

	/**
	 * Get the max number of results allowed for the search
	 * @return	String
	 */
	public String getMaxresults()
	{
		return Integer.toString(m_nMaxResults);
	}

	/**
	 * The worker is called when the close tag is seen
	 */
	protected void worker()throws Exception
	{
		// log warning ...
		log.info( "Deprecated tag ics:search being used." );
		
	    StringBuffer sbError		= new StringBuffer();

	    // Index, engine and charset come from the searchTag setters. A failure does not throw; it
	    // is only logged with the text from sbError.
	    IList il = mICS.Search(m_sIndex, 
	    					   m_sWhat, 
	    					   m_sRelevance, 
	    					   m_sQueryParser, 
	    					   m_nMaxResults, 
	    					   m_vlAdditionalIndexes, 
	    					   m_sListName, 
	    					   m_sEngine, 
	    					   m_sCharSet, 
	    					   sbError);
	    if(il == null)
	        {
	            log.error( "search failed for query: " + m_sWhat + " " + sbError.toString() );
	        }
	}

	/**
	 * Release all allocated resources
	 */
	public void release()
	{
		super.release();
		m_vlAdditionalIndexes = null;
		m_nIndexCount = 0;
		m_sWhat	= null;
		m_sRelevance	= null;
		m_sQueryParser	= null;
		m_sListName	= null;
		m_nMaxResults = 0;
	}
}
