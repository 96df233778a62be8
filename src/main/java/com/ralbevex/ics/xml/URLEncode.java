/*
 * URL-encodes the str argument of the tag in endTag and stores the result in the variable named by
 * output, or streams it with ics.StreamEvalBytes when output is absent.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

import java.net.URLEncoder;

public class URLEncode extends Base {

	public static final String m_sStrArgument = "str";
	public static final String m_sOutputArgument = "output";

	public URLEncode() {
		super(false);
	}

	public final int endTag(ICS ics, FTValList vIn) {
		String sStr;
		if ((sStr = vIn.getValString(m_sStrArgument)) == null) {
			String sMessage = "Error: argument tag missing argument str";
			_log.error(sMessage);
			ErrorCode.Set(ics, -10004, sMessage);
		} else {
			// The one-argument URLEncoder.encode uses the platform default charset and form
			// encoding, so "a b&c" becomes "a+b%26c".
			String sEncoded = URLEncoder.encode(sStr);
			String sOutput;
			if ((sOutput = vIn.getValString(m_sOutputArgument)) != null)
				ics.SetVar(sOutput, sEncoded);
			else
				ics.StreamEvalBytes(sEncoded);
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
