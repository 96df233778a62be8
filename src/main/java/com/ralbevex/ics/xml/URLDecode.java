/*
 * Decodes the str argument of the tag from URL form in endTag. It stores the result in the
 * variable named by output or, when output is absent, writes it through ics.StreamEvalBytes.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

import java.net.URLDecoder;

public class URLDecode extends Base
{

	public static final String m_sStrArgument = "str";
	public static final String m_sOutputArgument = "output";


	public URLDecode() {
		super(false);
	}
	
	
	public final int endTag(ICS ics, FTValList vIn) {
		String sStr;
		if((sStr = vIn.getValString(m_sStrArgument)) == null)
		{
			String sMessage = "Error: argument tag missing argument str";
			_log.error(sMessage);
			ErrorCode.Set(ics, -10004, sMessage);
		}else
		{
			try
			{
				// The one-argument URLDecoder.decode uses the platform default charset and turns +
				// into a space, so "a+b%21" becomes "a b!".
				String sDecoded = URLDecoder.decode(sStr);
				String sOutput;
				if((sOutput = vIn.getValString(m_sOutputArgument)) != null)
					ics.SetVar(sOutput, sDecoded);
				else
					ics.StreamEvalBytes(sDecoded);
			}
			catch(IllegalArgumentException exception)
			{
				// A "%" not followed by two hex digits records -10010, and nothing is written.
				String sMessage = "Exception decoding str in tag ics.urldecode";
				_log.error(sMessage, exception);
				ErrorCode.Set(ics, -10010, sMessage);
			}
		}
		return 0;
	}

	public boolean isCaseSensitive() {
		return false;
	}


	public final int startTag(ICS ics, FTValList vIn) {
		return 1;
	}

}
