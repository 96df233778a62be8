/*
 * Builds a SQL expression for the ics.sqlexp tag through ics.SQLExp and stores the result in the
 * ICS variable named by output. All work happens in endTag, which requires column, output, string,
 * table and verb and reports the first of them that is missing. Expression is optional, and type
 * falls back to AND.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.util.ErrorCode;
import com.zalralix.framework.xml.Base;

public class SqlExp extends Base
{

	private static final String m_sTagName = "ics.sqlexp";
	public static final String m_sTableArgument = "table";
	public static final String m_sTypeArgument = "type";
	public static final String m_sVerbArgument = "verb";
	public static final String m_sStringArgument = "string";
	public static final String m_sColumnArgument = "column";
	public static final String m_sExpressionArgument = "expression";
	public static final String m_sOutputArgument = "output";


	public SqlExp() {
		super(false);
	}
	
	
	/**
	 * The nested checks run in the order column, output, string, table, verb. Each missing
	 * argument logs and records -10004 and stops before ics.SQLExp is called.
	 */
	public final int endTag(ICS ics, FTValList vIn) {
		String sColumn;
		if((sColumn = vIn.getValString(m_sColumnArgument)) == null)
		{
			String sMessage = "Error: ics.sqlexp missing argument column.";
			_log.error(sMessage);
			ErrorCode.Set(ics, -10004, sMessage);
		} else
		{
			String sOutput;
			if((sOutput = vIn.getValString(m_sOutputArgument)) == null)
			{
				String sMessage = "Error: ics.sqlexp missing argument output.";
				_log.error(sMessage);
				ErrorCode.Set(ics, -10004, sMessage);
			} else
			{
				String sString;
				if((sString = vIn.getValString(m_sStringArgument)) == null)
				{
					String sMessage = "Error: ics.sqlexp missing argument string.";
					_log.error(sMessage);
					ErrorCode.Set(ics, -10004, sMessage);
				} else
				{
					String sTable;
					if((sTable = vIn.getValString(m_sTableArgument)) == null)
					{
						String sMessage = "Error: ics.sqlexp missing argument table.";
						_log.error(sMessage);
						ErrorCode.Set(ics, -10004, sMessage);
					} else
					{
						String sVerb;
						if((sVerb = vIn.getValString(m_sVerbArgument)) == null)
						{
							String sMessage = "Error: ics.sqlexp missing argument verb.";
							_log.error(sMessage);
							ErrorCode.Set(ics, -10004, sMessage);
						} else
						{
							// Expression may be null and is then handed to ics.SQLExp as null.
							String sExpression = vIn.getValString(m_sExpressionArgument);
							String sType;
							if((sType = vIn.getValString(m_sTypeArgument)) == null)
								sType = "AND";
							String sValue;
							// The output variable is set only when a result is returned and the
							// error number is 0, so a failed call leaves any earlier value of that
							// variable in place.
							if((sValue = ics.SQLExp(sTable, sType, sVerb, sString, sColumn, sExpression)) != null && ics.GetErrno() == 0)
								ics.SetVar(sOutput, sValue);
						}
					}
				}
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
