package com.zalralix.ICS;

/**
 * This class a base class for search and the search functional tags
 * 
 *
 */
public abstract class searchTag extends basebody
{
	/**
	 * These settings are shared by the search tags and passed straight to the ICS search calls.
	 */
	protected String m_sEngine									= null;
	protected String m_sCharSet									= null;
	protected String m_sIndex									= null;

	/**
	 * Set the search engine to use for the search
	 * @param sSearchEngine	Non-null and non-empty String
	 */
	public void setSearchengine(String sSearchEngine)
	{
		m_sEngine = sSearchEngine;
	}

	/**
	 * Set the character set of the search
	 * @param sCharSet	Non-null String
	 */
	public void setCharset(String sCharSet)
	{
		m_sCharSet = sCharSet;
	}

	/**
	 * Set the index used for the search
	 * @param sIndex	Non-null non-empty String
	 */
	public void setIndex(String sIndex)
	{
		m_sIndex = sIndex;
	}

	/**
	 * Get the character set for the search
	 * @return	String
	 */
	public String getCharset()
	{
		return m_sCharSet;
	}

	/**
	 * Get the search engine name
	 * @return	String
	 */
	public String getSearchengine()
	{
		return m_sEngine;
	}

	/**
	 * Get the index to use for the search
	 * @param sIndex	unused
	 * @return	String
	 */
	public String getIndex(String sIndex)
	{
		// The argument is ignored; the stored index is returned whatever is passed.
		return m_sIndex;
	}
	
	/**
	 * The worker is called when the close tag is seen
	 */
	protected abstract void worker() throws Exception;

	/**
	 * Release all allocated resources
	 */
	public void release()
	{
		// Clears only the settings declared here. Subclasses clear their own fields.
		m_sEngine						= null;
		m_sCharSet						= null;
		m_sIndex						= null;
	}

}
