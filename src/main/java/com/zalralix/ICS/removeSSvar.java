package com.zalralix.ICS;

/**
 * Corresponds to ICS Function RemoveSSVar
 * @see COM.FutureTense.Interfaces.ICS#RemoveSSVar
 *
 */
public class removeSSvar extends base
{
	// Params
	private String m_strName = null;


	/**
	 * The worker is called by doEndTag on base
	 */
	protected void worker() throws Exception
	{
		// The name is passed as set. It is null if the attribute was never given.
		mICS.RemoveSSVar(m_strName);
	}

	/**
	 * Set the variable name for the RemoveSSVar call
	 * @param n	Non-null and non-empty String
	 */
	public void setName(String n)
	{
		m_strName = n;
	}

	/**
	 * Get the variable name from the RemoveSSVar call
	 * @return	String
	 */
	public String getName()
	{
		return m_strName;
	}
}
