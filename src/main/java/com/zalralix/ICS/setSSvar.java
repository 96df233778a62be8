package com.zalralix.ICS;

/**
 * Corresponds to ICS Function SetSSVar
 * @see COM.FutureTense.Interfaces.ICS#SetSSVar
 *
 */
public class setSSvar extends base
{
	// Params
	private String m_strName = null;
	private String m_strValue = null;

	/**
	 * The worker is called by doEndTag on base
	 */
	protected void worker() throws Exception
	{
		// Name and value are passed as set, including null for an omitted attribute.
		mICS.SetSSVar(m_strName, m_strValue);
	}

	/**
	 * Release all allocated resources
	 */
	public void release()
	{
	    // The base class is released first, then this tag's own fields are cleared.
	    super.release();

	    m_strName = null;
	    m_strValue = null;
	}

	/**
	 * Set the variable name for the SetSSVar call
	 * @param n	Non-null and non-empty String
	 */
	public void setName(String n)
	{
		m_strName = n;
	}

	/**
	 * Get the variable name from the SetSSVar call
	 * @return	String
	 */
	public String getName()
	{
	    return m_strName;
	}

	/**
	 * Set the variable value for the SetSSVar call
	 * @param n	Non-null and non-empty String
	 */
	public void setValue(String n)
	{
		m_strValue = n;
	}

	/**
	 * Get the variable value from the SetSSVar call
	 * @return	String
	 */
	public String getValue()
	{
	    return m_strValue;
	}
}
