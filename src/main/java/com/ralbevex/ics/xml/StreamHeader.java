/*
 * Streams a header named by the name argument with the value argument when the streamheader tag
 * starts, but only after both pass Utilities.isAllowedHeader.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class StreamHeader extends Base
{

	public static final String m_sNameArgument = "name";
	public static final String m_sValueArgument = "value";


	public StreamHeader() {
		super(false);
	}


	public boolean isCaseSensitive() {
		return false;
	}


	/**
	 * Missing arguments record -10004, and a rejected name or value records -10010. Name is tested
	 * before value, so only the first problem found is reported. Ics.StreamHeader runs only when
	 * both are present and both pass the check.
	 */
	public final int startTag(ICS ics, FTValList vIn) {
		String sName;
		if((sName = vIn.getValString(m_sNameArgument)) == null)
		{
			String sMessage = "Error: streamheader tag missing argument name.";
			_log.error(sMessage);
			ErrorCode.Set(ics, -10004, sMessage);
		} else
		{
			String sValue;
			if((sValue = vIn.getValString(m_sValueArgument)) == null)
			{
				String sMessage = "Error: streamheader tag missing argument value.";
				_log.error(sMessage);
				ErrorCode.Set(ics, -10004, sMessage);
			} else
			if(!Utilities.isAllowedHeader(sName))
			{
				String sMessage = "Invalid value for the streamheader argument name.";
				_log.error(sMessage);
				ErrorCode.Set(ics, -10010, sMessage);
			} else
			if(!Utilities.isAllowedHeader(sValue))
			{
				String sMessage = "Invalid value for the streamheader argument value.";
				_log.error(sMessage);
				ErrorCode.Set(ics, -10010, sMessage);
			} else
			{
				ics.StreamHeader(sName, sValue);
			}
		}
		return 0;
	}
}
