package com.zalralix.ICS;

/**
 * This tag can be used to perform a date to native conversion for the search engine
 *   <ics:searchdatetonative date="someDate" searchengine="sql" charset="utf8" outputvariable="VarResult">
 *   	</ics:searchdatetonative>
 *
 */
public class searchdatetonative extends searchTag
{
	protected String m_sDateToConvert				= null;
	protected String m_sOutputVariable				= null;

	/**
	 * Set the date to convert
	 * @param sDate	Non-null and non-empty String
	 */
	public void setDate(String sDate)
	{
		m_sDateToConvert = sDate;
	}

	/**
	 * Get the date to convert
	 * @return	String
	 */
	public String getDate()
	{
		return m_sDateToConvert;
	}

	/**
	 * Set the output variable for the result date string
	 * @param sVarName	Non-null and non-empty String
	 */
	public void setOutputvariable(String sVarName)
	{
		m_sOutputVariable = sVarName;
	}

	/**
	 * Get the output variable for the result date string
	 * @return	String
	 */
	public String getOutputvariable()
	{
		return m_sOutputVariable;
	}

	/**
	 * The worker is called when the close tag is seen
	 */
	protected void worker() throws Exception
	{
		// log warning ...
		log.info( "Deprecated tag ics:searchdatetonative being used." );
		
		StringBuffer sbError				= new StringBuffer();
		StringBuffer sbResult				= new StringBuffer();

		// The output variable is written only on success. On failure it is left untouched and the
		// error text is logged.
		if( mICS.SearchDateToNative(m_sDateToConvert, sbResult, m_sEngine, m_sCharSet, sbError) == true )
		{
			mICS.SetVar(m_sOutputVariable, sbResult.toString());
		} else {
			log.error( "SearchDateToNative failed for: " + m_sDateToConvert + " " + sbError.toString() );
		}
	}
}
