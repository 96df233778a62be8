package com.zalralix.ICS;

/**
 * Corresponds to ICS Function RemoveVar
 * @see COM.FutureTense.Interfaces.ICS#RemoveVar
 *
 */
public class removevar extends base
{
	// Params
	private String m_strName = null;


	/**
	 * The worker is called by doEndTag on base
	 */
	protected void worker() throws Exception
	{
		// The name is passed as set. It is null if the attribute was never given.
		mICS.RemoveVar(m_strName);
	}

	/**
	 * Set the variable name for the RemoveVar call
	 * @param n	Non-null and non-empty String
	 */
	public void setName(String n)
	{
		m_strName = n;
	}

	/**
	 * Get the variable name from the RemoveVar call
	 * @return	String
	 */
	public String getName()
	{
		return m_strName;
	}

}
