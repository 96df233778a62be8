/*
 * Runs the database tags on XML pages against the fruit and event data and compares the output,
 * with errno shown through ics.geterrno. List a is filled twice to show that a later selectto
 * replaces an earlier list.
 */
package com.ralbevex.ics.xml;

import static org.junit.Assert.assertEquals;
import static standin.Served.xml;

import org.junit.Test;

/** The XML tags that reach the database and lists, on the tables of src/test/resources/init.sql. */
public class DatabaseTagsTest
{
    @Test
    public void selecttoSelectsByItsArgumentsAndListgetReads() throws Exception
    {
        // Yellow rows sorted by name descending give lemon first, 2 rows, and #curRow 1, and the
        // color argument is not left as a variable. limit 3 caps the list at 3, and selecting into
        // a again without limit gives all 5.
        assertEquals("lemon|2|1|[]|3|5", xml("<ics.selectto table=\"fruit\" listname=\"y\" what=\"name, price\" where=\"color\" "
                + "orderby=\"name DESC\"><ics.argument name=\"color\" value=\"yellow\"/></ics.selectto>"
                + "<ics.listget listname=\"y\" fieldname=\"name\"/>|<ics.listget listname=\"y\" fieldname=\"#numRows\"/>|"
                + "<ics.listget listname=\"y\" fieldname=\"#curRow\"/>|[<ics.getvar name=\"color\"/>]"
                + "|<ics.selectto table=\"fruit\" listname=\"a\" limit=\"3\"/><ics.listget listname=\"a\" fieldname=\"#numRows\"/>"
                + "|<ics.selectto table=\"fruit\" listname=\"a\"/><ics.listget listname=\"a\" fieldname=\"#numRows\"/>"));
    }

    @Test
    public void literalAndSqlexpQuoteForTheColumnType() throws Exception
    {
        // For a text column the single quote is doubled inside quotes. sqlexp with no type makes
        // one LIKE per space-separated word and joins them with AND.
        assertEquals("'it''s'|(name LIKE 'a%' AND name LIKE '%e')", xml("<ics.literal table=\"fruit\" column=\"name\" "
                + "string=\"it's\" output=\"a\"/><ics.getvar name=\"a\"/>|<ics.sqlexp table=\"fruit\" column=\"name\" verb=\"LIKE\" "
                + "string=\"a% %e\" output=\"e\"/><ics.getvar name=\"e\"/>"));
    }

    @Test
    public void hasdataTellsAnEmptyOrMissingList() throws Exception
    {
        // where names color but no argument gives it a value, so no row matches. The empty list
        // gives -16, and a list never created gives -10005.
        assertEquals("-16|-10005", xml("<ics.selectto table=\"fruit\" listname=\"none\" where=\"color\"/>"
                + "<ics.hasdata listname=\"none\"/><ics.geterrno/>|<ics.hasdata listname=\"nolist\"/><ics.geterrno/>"));
    }

    @Test
    public void queryeventsAndReadeventFillLists() throws Exception
    {
        // enabled="true" leaves only nightly, while yes is refused with -10010. readevent reads
        // the event named hourly.
        assertEquals("nightly|-10010|timed", xml("<ics.queryevents list=\"e\" type=\"timed\" enabled=\"true\"/>"
                + "<ics.listget listname=\"e\" fieldname=\"name\"/>|<ics.queryevents list=\"e\" enabled=\"yes\"/><ics.geterrno/>|"
                + "<ics.readevent name=\"hourly\" list=\"r\"/><ics.listget listname=\"r\" fieldname=\"type\"/>"));
    }
}
