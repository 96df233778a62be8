package com.zalralix.ICS;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Util.BoolStatus;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Repeats its body over rows of an ICS list. The loop starts at startrow, ends before endrow,
 * stops after maxrows passes, or stops at the end of the list. If wrapto is set, it can jump back
 * to that row until maxrows is reached.
 */
public class listloop extends BodyTagSupport
{
	private ICS m_oICS						= null;
	String		listname					= null;
	int			startrow					= 1;
	int			endrow						= -1;
	int			maxrows						= -1;
	int			count						= 0;
	int			wrapto						= -1;
	int			wrapcount					= 0;
	IList		il;

	private boolean		bdebug			= false;
	
	static final Log log = LogFactory.getLog("com.ralbevex.logging.cs.jsp");
	
	 /**
	 * Release all allocated resources.
	 */
	public void release()
	{
		super.release();
		m_oICS				= null;
		listname			= null;
		startrow			= 1;
		endrow				= -1;
		maxrows				= -1;
		count				= 0;
		wrapto				= -1;
		wrapcount			= 0;
		il					= null;
	}

	public int doStartTag()
	{
		// Set the ICS Object up
		int result = SKIP_BODY;
		String errmsg;
		m_oICS = (ICS) pageContext.getAttribute("ics", PageContext.PAGE_SCOPE);
		
		BoolStatus bs = (BoolStatus) m_oICS.GetObj("$tagdebug$");
        bdebug = (bs == null ? false : bs.value);
		
		// Tag handlers can be reused without release() being called in between, so the per-use
		// counters are reset here.
		count = 0;
		wrapcount = 0;
		
		il = m_oICS.GetList(listname,true);
		if( il == null )
        {
            errmsg = new StringBuffer("ics:listloop tag failure: list '").append(listname).append("' not found! ")
            			.append(" pagename: ").append(m_oICS.GetVar("pagename"))
            			.append(" element: ").append(m_oICS.ResolveVariables("CS.elementname")).toString();
            
            log.error(errmsg);
        }
		else
		{
			// only work if there is data and the start row is before the end row
			// (or no end row is set)
			if( il.hasData() )
			{
				// count tracks the current row minus one. For example, startrow 3 gives count 2
				// before the first pass.
				if (startrow > 1) { count = startrow - 1; }
				// endrow is exclusive, so an endrow equal to startrow skips the body entirely.
				if( endrow == -1 || startrow < endrow )
				{
					// this will only work if the starting row is 
					// in range
					log.debug(listname + " moving to row " + startrow);
					if (il.moveTo(startrow))
					{
						result = EVAL_BODY_AGAIN;
					}
				}
			}
		}

		return result;
	}

	public int doAfterBody() throws JspException
	{
		boolean bDone = false;
		if ( il != null )
		{
			int currentrow = il.currentRow();
			log.debug(listname + " at " + currentrow + " ending at " + endrow + " maxrows:" + maxrows);
			// check for end of the it hasn't wrapped lists
			if (maxReached())
			{
				bDone = true;
			}
			else if (endrow > 0) 
			{
				// With startrow 1 and endrow 4, the body runs for rows 1, 2 and 3.
				bDone = currentrow == (endrow - 1);
			}
	
			// Now start checking for the wrap cases
			if (!bDone)
			{
				// check for end of list and loop
				// need to adjust for the list count
				int totalrowcount = il.numRows() - 1;  
				// Each wrap adds the rows from wrapto to the end of the list. With 5 rows and
				// wrapto 2, the first pass ends at count 4, and after one wrap it ends at 4 +
				// 1*(5-1) = 8.
				bDone = (count == (totalrowcount + (wrapcount * (il.numRows()- (wrapto-1)))));  
				
				if (!bDone)
				{
					il.moveTo(currentrow + 1);
				}
				
				// if it's done, then check for list wrapping
				if (bDone)
				{
					if ( wrapto != -1 )
					{
						// Wrapping only happens when maxrows limits
						// the loop and has not been reached yet
						
						if ( (maxrows != -1) && (!maxReached()) )
						{
							log.debug(listname + " loop wrapping to " + wrapto);
							// If wrapto is not a valid row, moveTo fails and the loop ends.
							bDone = !(il.moveTo(wrapto));
							wrapcount++;
							log.debug(listname + " current row:" + il.currentRow());
						}
					}
				}
			}
		}
		else
		{
			log.error("List not found in listloop! " + listname);
			bDone = true;
		}
		BodyContent content;
		if( (content = getBodyContent()) != null )
		{
			try
			{
				// The buffered body is written out and cleared on each pass, so no output repeats.
				content.writeOut( content.getEnclosingWriter() );
				content.clearBody();
			}
			catch(Exception exception)
			{
				log.error("Exception writing content in listloop tag", exception);
			}
		}
		// count only advances when another pass follows.
		if (!bDone) count++;
		return(bDone ? SKIP_BODY : EVAL_BODY_AGAIN);
	}

	public void setListname(String l)
	{
		listname = l;
	}

	public String getListname()
	{
		return listname;
	}

	public void setStartrow(int l )
	{
		startrow = l;
	}

	public int getStartrow() {
		return startrow;
	}
	
	public void setEndrow(int l)
	{
		endrow = l;
	}

	public int getEndrow()
	{
		return endrow;
	}

	public void setMaxrows(int l)
	{
		maxrows = l;
	}
	
	public int getMaxrows()
	{
		return maxrows;
	}

	public void setWrapto(int i) { wrapto = i;}

	/**
	 * A null value leaves the current wrapto unchanged. A number that fails to parse is logged and
	 * ignored.
	 */
	public void setWrapto(String s) {
		try {
			if (s != null)
			{
				wrapto = Integer.parseInt(s);
			}
		} 
		catch (Exception e)
		{
			log.error("Failure setting wrapto in listloop.setWrapto:"+ e.getMessage(), e);
		}
	}

	public int getWrapto() { return wrapto; }

	public void setStartrow(String s) {
		try {
			if (s != null)
			{
				startrow = Integer.parseInt(s);
			}
		} 
		catch (Exception e)
		{
			log.error("Failure setting startrow in listloop.setStartrow:"+ e.getMessage(), e);
		}
	}

	public void setEndrow(String s) {
		try {
			if (s != null)
			{
				endrow = Integer.parseInt(s);
			}
		} 
		catch (Exception e)
		{
			log.error("Failrue setting endrow in listloop.setEndrow:"+ e.getMessage(), e);
		}
	}

	// Final List check
	private final boolean maxReached()
	{
		// This routine checks to see if maxrows has been reached and returns
		// true if it has and no more looping is allowed
		int maxnumber = count;
		
		// maxrows counts passes from startrow. With startrow 3 and maxrows 2, this is true once
		// count reaches 3, after two passes.
		if (startrow > 1) {
			 maxnumber = count - (startrow - 1);
		}
		
		// maxrows of -1 means no limit; the count is relative to the start row
		return (maxrows > -1)?(maxnumber == maxrows - 1):false;
	}

	public void setMaxrows(String s) {
		try {
			if (s != null)
			{
				maxrows = Integer.parseInt(s);
			}
		} 
		catch (Exception e)
		{
			log.error("Failure setting maxrows in listloop.setMaxrows:"+ e.getMessage(), e);
		}
	}
	
}
