/*
 * One class serves as both branches of a conditional: the public constructor builds THEN, the
 * protected one given false builds ELSE, and doStartTag includes the body only when the parent
 * iftag's condition matches the branch.
 */
package com.zalralix.ICS;

public class thentag extends iftag
{
	boolean isthen;
	boolean btest;
	public thentag()
	{
		this( true );
	}	// constructor
	
	protected thentag( boolean b )
	{
		isthen = b;
		if ( b )
			name = "THEN";
		else
			name = "ELSE";
	}	// constructor
	
	protected void worker() throws Exception
	{	
	}	// method worker

	public int doStartTag( )
	{
		iftag p = (iftag) getParent();
		btest = p.getCondition();
		if ( !isthen && !btest || isthen && btest )
			{
			log.debug( name + " returning true" );
			return EVAL_BODY_INCLUDE;
			}
		else
			{
			log.debug( name + " returning SKIP_BODY" );
			return SKIP_BODY;
			}
	}	// method doStartTag
}	// class thentag
