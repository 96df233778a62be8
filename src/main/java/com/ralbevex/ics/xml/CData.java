/*
 * Emits a CDATA wrapper around a tag's body. startTag streams the opening marker and endTag
 * streams the closing one, so whatever the body streams between those two calls ends up inside the
 * section.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.xml.Base;

/*******************************************************************
 * Wraps the tag body in a CDATA section.
 *******************************************************************/
public class CData extends Base {
	private static final String m_sTagName = "ics.cdata";

	public CData() {
		super(false);
	}

	public boolean isCaseSensitive() {
		return (false);
	}

	@Override
	public int endTag(ICS ics, FTValList vIn) {
		ics.StreamEvalBytes("]]>");
		return (0);
	}

	public final int startTag(ICS ics, FTValList vIn){
		ics.StreamEvalBytes("<![CDATA[");
		return (1);
	}
}
