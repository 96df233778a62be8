package com.zalralix.ICS;

import COM.FutureTense.Interfaces.FTTreeNode;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Interfaces.Utilities;

import java.util.Vector;

/**
 * This tag allows you to mirror lists of assets to another system
 *   <ics:mirror target="someip" username="oiuser" password="password" port="8282" 
 *   			cgiprefix="" targetinifile="futuretense.ini" useproxy="false" 
 *   			secure="false" httpversion="1" outputvariable="outvar">
 *   		<ics:mirrorlist listname="listname"/>
 *   		<ics:mirrortreenode tree="SiteEntry" node="day1"/>
 *   	</ics:mirror>
 *
 */
public class mirror extends basebody
{
	/**
	 * All settings are passed to ICS.Mirror as given. Fields that are never set reach it as null,
	 * and the port as 0.
	 */
	protected String			m_sTarget					= null;
	protected String			m_sUsername					= null;
	protected String			m_sPassword					= null;
	protected String			m_sCGIPrefix				= null;
	protected String			m_sTargetIniFile			= null;
	protected String			m_sUseProxy					= null;
	protected String			m_sSecure					= null;
	protected String			m_sHTTPVersion				= null;
	protected String			m_sOutputVariable			= null;
	protected int				m_nPort						= 0;
	/**
	 * Stays null until a mirrortreenode child registers, and is passed to Mirror as null in that
	 * case.
	 */
	protected Vector			m_vTreeNodes				= null;
	/**
	 * Collects list names from mirrorlist children in document order. Duplicates are kept.
	 */
	protected Vector			m_vListNames				= new Vector();

	/**
	 * Set the target of the mirror operation, IP Address or URL
	 * @param t	Non-null String
	 */
	public void setTarget(String t)
	{
		m_sTarget = t;
	}

	/**
	 * Get the target of the mirror operation
	 * @return	String
	 */
	public String getTarget()
	{
		return m_sTarget;
	}

	/**
	 * Set the username used for the mirror operation on the remote server
	 * @param u	Non-null and non-empty String
	 */
	public void setUsername(String u)
	{
		m_sUsername = u;
	}

	/**
	 * Get the username used for the mirror operation on the remote server
	 * @return	String
	 */
	public String getUsername()
	{
		return m_sUsername;
	}

	/**
	 * Set the password for the mirror operation
	 * @param p	Non-null and non-empty String
	 */
	public void setPassword(String p)
	{
		m_sPassword = p;
	}

	/**
	 * Get the password for the mirror operation
	 * @return	String
	 */
	public String getPassword()
	{
		return m_sPassword;
	}

	/**
	 * Set the cgi prefix of the JSTLServer on the mirror target
	 * @param p	Non-null and non-empty String
	 */
	public void setCgiprefix(String p)
	{
		m_sCGIPrefix = p;
	}

	/**
	 * Get the cgi prefix of the JSTLServer on the mirror target
	 * @return	String
	 */
	public String getCgiprefix()
	{
		return m_sCGIPrefix;
	}

	/**
	 * Set the targetinifile used on the remote system
	 * @param f	Non-null and non-empty string
	 */
	public void setTargetinifile(String f)
	{
		m_sTargetIniFile = f;

	}

	/**
	 * Get the target inifile for a remote system
	 * @return	String
	 */
	public String getTargetinifile()
	{
		return m_sTargetIniFile;
	}

	/**
	 * Set the port number for the mirror target
	 * @param sPort	Non-null and non-empty String
	 */
	public void setPort(String sPort)
	{
		try
		{
			// If the port is null or not a number, the error is logged and the previous port (0 by
			// default) is kept.
			m_nPort = Integer.parseInt(sPort);
		}
		catch (Exception e)
		{
			log.error( "Failure setting port in mirror tag", e );
		}
	}

	/**
	 * Get the port for the mirror target
	 * @return	String
	 */
	public String getPort()
	{
		// Stored as an int but exposed as a String, to match the String setter.
		return Integer.toString(m_nPort);
	}

	/**
	 * Set whether a proxy server is used during the operation
	 * @param sUse	Non-null String, either "true" or "false"
	 */
	public void setUseproxy(String sUse)
	{
		m_sUseProxy = sUse;
	}

	/**
	 * Get whether a proxy server is used during the operation
	 * @return	String
	 */
	public String getUseproxy()
	{
		return m_sUseProxy;
	}

	/**
	 * Set whether the operation is secure
	 * @param s	Non-null String, either "true" or "false"
	 */
	public void setSecure(String s)
	{
		m_sSecure = s;
	}

	/**
	 * Is the mirror operation going to be secure
	 * @return	String
	 */
	public String getSecure()
	{
		return m_sSecure;
	}

	/**
	 * Set the http version used for the mirror operation to the remote server
	 * @param sHttpVersion	Non-null and non-empty String
	 */
	public void setHttpversion(String sHttpVersion)
	{
		m_sHTTPVersion = sHttpVersion;
	}

	/**
	 * Get the HTTP version used for the mirror operation
	 * @return	String
	 */
	public String getHttpversion()
	{
		return m_sHTTPVersion;
	}

	/**
	 * Set the variable that the tag stores the results of the mirror operation in
	 * @param v	Non-null and non-empty String
	 */
	public void setOutputvariable(String v)
	{
		m_sOutputVariable = v;
	}

	/**
	 * Get the output variable used to store the results of the mirror operation
	 * @return	String
	 */
	public String getOutputvariable()
	{
		return m_sOutputVariable;
	}

	/**
	 * The ics:mirrorlist argument tag will call through to this to set up a list name
	 * to mirror
	 * @param sName	Non-null and non-empty String
	 */
	public void setListName(String sName)
	{
		// Called by each mirrorlist child, so a name can be added more than once.
		m_vListNames.addElement(sName);
	}

	/**
	 * The ics:mirrortreenode argument tag will call through to this tag to set up a site node
	 * 	the tree and node are then added to vector used to hold such information
	 * @param sTree	Non-null and non-empty String
	 * @param sNode	Non-null and non-empty String
	 */
	public void setTreeNode(String sTree, String sNode)
	{
		if(m_vTreeNodes == null)
			m_vTreeNodes = new Vector();

		FTTreeNode node = new FTTreeNode(sTree, sNode);

		m_vTreeNodes.addElement(node);

	}

	/**
	 * The worker is called when the close tag is found.
	 */
	protected void worker() throws Exception
	{
		boolean bSecure								= false;
		boolean bUseProxy							= false;
		int nHTTPVersion							= 1;
		IList il									= null;
		Vector vILists								= new Vector();
		StringBuffer sbOutput						= new StringBuffer();
		int nRC										= -1;
		String sListName							= null;

		int nCount									= m_vListNames.size();
		for(int ni = 0; ni < nCount; ni++)
		{
			sListName = (String)m_vListNames.elementAt(ni);

			// Names with no matching list are logged and skipped. The mirror still runs with
			// whatever lists were found, even if none were.
			il = mICS.GetList(sListName);

			if(il != null)
			{
				vILists.addElement(il);
			}
			else
			{
			    log.error( "Failed to find for mirror - ignoring. " + sListName );
			}
		}

		try
		{
			// If the version is missing or not a number, it stays at 1.
			nHTTPVersion = Integer.parseInt(m_sHTTPVersion);
		}
		catch(Exception e)
		{
		    log.error( "Failure setting http version in mirror tag", e );
		}

		// Only "true", in any case, turns these on. Null or any other text means false.
		if("true".equalsIgnoreCase(m_sSecure))
			bSecure = true;

		if("true".equalsIgnoreCase(m_sUseProxy))
			bUseProxy = true;

		nRC = mICS.Mirror(vILists,
						  m_vTreeNodes,
						  m_sTarget, 
						  m_sUsername,
						  m_sPassword,
						  m_sCGIPrefix,
						  m_sTargetIniFile,
						  m_nPort,  
						  bUseProxy,
						  bSecure,
						  nHTTPVersion,  
						  sbOutput);

		// A pooled handler is reused without release() in between, so the next use starts with no
		// lists or tree nodes.
		m_vListNames.removeAllElements();
		m_vTreeNodes = null;

		// The return code is stored as errno so the page can check it. A nonzero code is also
		// logged.
		mICS.SetErrno(nRC);

		if(nRC != 0)
		{
		    log.error( "Mirror failed. Code: " + nRC );
		}

		// The output is written only when Utilities.goodString accepts the variable name.
		if(Utilities.goodString(m_sOutputVariable))
			mICS.SetVar(m_sOutputVariable, sbOutput.toString());
	}	// method worker

	/**
	 * Release all allocated resources
	 */
	public void release()
	{
		m_vListNames				= null;
		m_vTreeNodes				= null;
		m_sTarget					= null;
		m_sUsername					= null;
		m_sPassword					= null;
		m_sCGIPrefix				= null;
		m_sTargetIniFile			= null;
		m_sUseProxy					= null;
		m_sSecure					= null;
		m_sHTTPVersion				= null;
		m_sOutputVariable			= null;
		m_nPort						= 0;
	}
}
