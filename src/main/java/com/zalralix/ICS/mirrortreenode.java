package com.zalralix.ICS;

import javax.servlet.jsp.JspException;

/**
 * This tag can be used to add a TreeNode for a mirror operation
 *   
 */
public class mirrortreenode extends argument
{
	private String m_sTree;
	private String m_sNode;
	
	/**
	 * Set the tree for the tree node to be mirrored
	 * @param t	non-null and non-empty String
	 */
	public void setTree(String t)
	{
		m_sTree = t;
	}
	
	/**
	 * Get the tree for the tree node to be mirrored
	 * @return	String
	 */
	public String getTree()
	{
		return m_sTree;
	}
	
	/**
	 * Set the site node to mirror
	 * @param n	Non-null and non-empty String
	 */
	public void setNode(String n)
	{
		m_sNode = n;
	}
	
	/**
	 * Get the site node to mirror
	 * @return String
	 */
	public String getNode()
	{
		return m_sNode;
	}

	/**
	 * This tag will register itself with the parent if it can find one
	 */
	public int doStartTag() throws JspException
	{
		// Get the parent and make sure it's mirror
		basebody parent = getProperParent();
		// Outside a mirror parent, the tree node is dropped without any log entry.
		if(parent instanceof mirror)
		{
			mirror m = (mirror)parent;
			// Each occurrence adds one tree/node pair, including nulls for unset attributes.
			m.setTreeNode(m_sTree, m_sNode);
		}
		return SKIP_BODY;	
	}
	
	/**
	 * Release all allocated resources
	 */
	public void release()
	{
		m_sNode = null;
		m_sTree = null;
	}
}
