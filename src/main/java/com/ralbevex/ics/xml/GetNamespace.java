/*
 * Returns the ICS namespace for the tag: with an 'output' argument it goes into that variable,
 * otherwise it is streamed.
 */
package com.ralbevex.ics.xml;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import com.zalralix.framework.xml.Base;

public class GetNamespace extends Base{
    public GetNamespace(){
        super(false);
    }

    public boolean isCaseSensitive(){
        return(false);
    }

    /*********************************************************
     * startTag
     *
     * Open tag processing routine.
     *********************************************************/
    public final int startTag(ICS ics, FTValList vIn){
        String output = vIn.getValString("output");
        // ics.getNamespace is called in exactly one of the two branches, so the value is fetched
        // once per tag.
        if (output == null) {
        	ics.StreamEvalBytes(ics.getNamespace());
        } else {
        	ics.SetVar(output, ics.getNamespace());
        }
        return(0);
    }
}
