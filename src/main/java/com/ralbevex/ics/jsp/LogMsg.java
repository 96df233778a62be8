package com.ralbevex.ics.jsp;

import COM.FutureTense.Interfaces.ICS;

import com.ralbevex.cs.core.logging.Severity;
import com.zalralix.framework.jsp.Base;
import com.zalralix.framework.util.ErrorCode;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the JSP tag ics:logmsg. See
 * <code>/jsp/tags/logmsg/tag.xml</code> for more information.
 */
public class LogMsg extends Base {
	/**
	 * Used only to build the error message when the msg argument is missing.
	 */
	private static final String m_sTagName = "ics:logmsg";
	/**
	 * Read-only after the static block; keys are lower-case, so lookups must lower-case the
	 * requested severity first.
	 */
	private static final Map m_mSeverity = new HashMap();

	static {
		// Maps the lower-case severity names to their Severity constants.
		m_mSeverity.put("debug", Severity.DEBUG);
		m_mSeverity.put("error", Severity.ERROR);
		m_mSeverity.put("fatal", Severity.FATAL);
		m_mSeverity.put("info", Severity.INFO);
		m_mSeverity.put("trace", Severity.TRACE);
		m_mSeverity.put("warn", Severity.WARN);
	}

	private String m_sMsg = null;
	private String m_sName = null;
	private String m_sSeverity = null;

	public LogMsg() {
		// Every tag in this package passes false to the Base constructor.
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
		// A missing msg logs to the fixed jsp logger and sets error code -10004 instead of logging
		// anything for the page.
		if (m_sMsg == null) {
			String sMessage = "Error " + m_sTagName + " missing argument msg";
			LogFactory.getLog("com.ralbevex.logging.cs.jsp").error(sMessage);
            ErrorCode.Set(ics, -10004, sMessage);
		} else {
			// Use the requested logger, or the default one.
			String sName = (m_sName != null) ? m_sName : "com.ralbevex.logging.cs";
			Log log = LogFactory.getLog(sName);

			// Unknown or missing severities fall back to INFO.
			Severity oSeverity;
			if (m_sSeverity == null) {
				oSeverity = Severity.INFO;
			} else {
				// Lookup is case-insensitive, so "WARN" and "Warn" both map to Severity.WARN; any
				// other string falls back to INFO.
				if ((oSeverity = (Severity) m_mSeverity.get(m_sSeverity.toLowerCase())) == null) {
					oSeverity = Severity.INFO;
				}
			}

			// Each branch calls the matching commons-logging method; oSeverity is never null here,
			// so exactly one branch runs.
			if (oSeverity == Severity.TRACE) {
				log.trace(m_sMsg);
			} else if (oSeverity == Severity.DEBUG) {
				log.debug(m_sMsg);
			} else if (oSeverity == Severity.INFO) {
				log.info(m_sMsg);
			} else if (oSeverity == Severity.WARN) {
				log.warn(m_sMsg);
			} else if (oSeverity == Severity.ERROR) {
				log.error(m_sMsg);
			} else if (oSeverity == Severity.FATAL) {
				log.fatal(m_sMsg);
			}
		}

		// Base.doEndTag runs on every path, including after an argument error.
		return super.doEndTag(ics, bDebug);
	}

	public String getMsg() {
		return m_sMsg;
	}

	public String getName() {
		return m_sName;
	}

	public String getSeverity() {
		return m_sSeverity;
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
		// Fields are cleared so a reused handler cannot carry a message or severity into the next
		// tag.
		m_sMsg = null;
		m_sName = null;
		m_sSeverity = null;
	}

	public void setMsg(String sMsg) {
		m_sMsg = sMsg;
	}

	public void setName(String sName) {
		m_sName = sName;
	}

	public void setSeverity(String sSeverity) {
		m_sSeverity = sSeverity;
	}
}
