package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

/**
 * Implements the JSP tag ics:queryevents. See
 * <code>/jsp/tags/queryevents/tag.xml</code> for more information.
 */
public class QueryEvents extends Base {
	private static final String m_sTagName = "ics:queryevents";
	private String m_sEnabled = null;
	private String m_sList = null;
	private String m_sName = null;
	private String m_sType = null;

	public QueryEvents() {
		super(false);
	}

	/**
	 * Implementation of Base.doEndTag() method. See the Base class source for
	 * more documentation.
	 * 
	 * @param ics
	 *            the ICS object unique to each request
	 * @param bDebug
	 *            whether or not to print debugging info
	 * @return indicates how to proceed
	 * @throws Exception
	 */
	@Override
	protected int doEndTag(ICS ics, boolean bDebug) throws Exception {
		// The list argument is required; without it ICS is not queried and error -10004 is set.
		if (m_sList == null) {
			String sMessage = "Error: " + m_sTagName + " tag missing argument list.";
			_log.error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
		} else {
			// Null means no enabled filter; only "true" or "false", in any case, become a Boolean.
			Boolean bEnabled = null;
			if (m_sEnabled != null) {
				if ("true".equalsIgnoreCase(m_sEnabled)) {
					bEnabled = Boolean.TRUE;
				} else if ("false".equalsIgnoreCase(m_sEnabled)) {
					bEnabled = Boolean.FALSE;
				}
			}

			// An enabled value that is present but neither true nor false sets error -10010 and
			// skips the query, so it is not treated as "no filter".
			if ((m_sEnabled != null) && (bEnabled == null)) {
				String sMessage = "Error: " + m_sTagName + " tag has invalid value " + m_sEnabled
						+ " for argument enabled.";
				_log.error(sMessage);
                ErrorCode.Set(ics, -10010, sMessage);
			} else {
				// queryevents(String sName, String sType, Boolean pEnabled,
				// String sList)
				ics.QueryEvents(m_sName, m_sType, bEnabled, m_sList);
			}
		}

		// Base.doEndTag runs whether or not the query was made.
		return super.doEndTag(ics, bDebug);
	}

	public String getEnabled() {
		return m_sEnabled;
	}

	public String getList() {
		return m_sList;
	}

	public String getName() {
		return m_sName;
	}

	public String getType() {
		return m_sType;
	}

	/**
	 * Any member variables should be set to null and other resources should be
	 * released. The release() method is called only once when the cleanup
	 * methods are invoked after using the tag handler object. See the Base
	 * class source for more documentation.
	 */
	@Override
	public void release() {
		super.release();
		// Clearing enabled matters: a stale value would turn into a filter on the next use.
		m_sEnabled = null;
		m_sList = null;
		m_sName = null;
		m_sType = null;
	}

	public void setEnabled(String sEnabled) {
		m_sEnabled = sEnabled;
	}

	public void setList(String sList) {
		m_sList = sList;
	}

	public void setName(String sName) {
		m_sName = sName;
	}

	public void setType(String sType) {
		m_sType = sType;
	}
}
