package com.zendaren.ics.jsp;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.ICS.batchtag;
import com.zalralix.framework.jsp.Base;

/**
 * This class is a JSP tag wrapper for the following 
 * ICS function(s):
 * <ul>
 * <li> CatalogManager
 * </ul>              
 *
 * Tag : CatalogManager
 *
*/
public class CatalogManager extends Base
{
    /**
     * Constructor (create function tag)
     */
    public
    CatalogManager()
    {
        super(false);
    }

    /**
     * Create parameter list based upon tag attributes
     *
     * @param ics   current request's ICSinstance
     *
     * @return an Attributes Structure
     */
    protected final Object createAttributes(ICS ics)
    {
        return(new FTValList());
    }

    /**
     * Make a call to the CatalogManager function
     *
     * @param ics      the current request's ICS instance
     * @param bDebug   debugging state flag
     *
     * @exception Exception on JSP processing error
     *
     * @return integer, 0 if we processed the body
     */
    protected int doEndTag(ICS ics, boolean bDebug) throws Exception
    {
        FTValList attr = (FTValList) getAttributes();

        // Do we have a batchtag we are part of ?
        batchtag BatchTag = (batchtag) findAncestorWithClass(this, batchtag.class);

        // Inside a batchtag ancestor the request is queued on that batch instead of being run now,
        // so any effect appears only when the batch runs it.
        if (BatchTag != null)
            BatchTag.queueCatalogManager(attr);
        else
            ics.CatalogManager(attr);

        // Reached in both cases, whether the call was queued or run immediately.
        return(super.doEndTag(ics, bDebug));
    }

    /**
     * Release all allocated resources
     */
    public void release()
    {
        super.release();
    }

	private static final String m_sTagName = "ics:catalogmanager";
}
