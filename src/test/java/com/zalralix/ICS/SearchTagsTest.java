package com.zalralix.ICS;

import static org.junit.Assert.assertEquals;
import static standin.Served.jsp;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import standin.Served;

/** The search index tags, run through the stand-in's in-memory search engine. */
public class SearchTagsTest
{
    /**
     * Gives a search into list r followed by r's #numRows, so the page writes how many entries
     * matched every term; each later search overwrites r.
     */
    private static String found(String index, String terms)
    {
        return "<ics:search index=\"" + index + "\" searchterm=\"" + terms + "\" listname=\"r\"/>"
                + "<ics:listget listname=\"r\" fieldname=\"#numRows\"/>";
    }

    @Test
    public void indexesAreCreatedTestedAndDestroyed() throws Exception
    {
        // Expected -812|1|-812: indexexists writes nothing itself and leaves errno -812 while the
        // index is missing, 1 once indexcreate has made it, and -812 again after indexdestroy.
        assertEquals("-812|1|-812", jsp("<ics:indexexists index=\"life\"/><ics:geterrno/>|<ics:indexcreate index=\"life\">"
                + "<ics:fieldargument name=\"title\" value=\"text\"/></ics:indexcreate><ics:indexexists index=\"life\"/><ics:geterrno/>|"
                + "<ics:indexdestroy index=\"life\"/><ics:indexexists index=\"life\"/><ics:geterrno/>"));
    }

    @Test
    public void entriesAreAddedFromAllTheirArgumentsThenReplacedAndRemoved() throws Exception
    {
        // Both files hold words that the first search needs, so two fileargument values under the
        // same name must both be read from these paths.
        Path file = Files.writeString(Served.PAGES.resolve("zebra.txt"), "zebra crossing");
        Path other = Files.writeString(Served.PAGES.resolve("yak.txt"), "yak herd");
        // Trace of 1|first|1|second|0|0|0: the seven-term search matches e1 only if the repeated
        // body values, the date, both files, the word list and the entry name were all indexed.
        // Replace brings in detail second and the word green and drops alpha. After remove, green
        // matches nothing. Adding e2 with gamma does not bring alpha back.
        assertEquals("1|first|1|second|0|0|0", jsp("<ics:indexcreate index=\"t1\"/>"
                + "<ics:indexadd index=\"t1\" entryname=\"e1\" entrydetail=\"first\" wordlist=\"red apple\">"
                + "<ics:textargument name=\"body\" value=\"alpha\"/><ics:textargument name=\"body\" value=\"beta\"/>"
                + "<ics:dateargument name=\"when\" value=\"2020-01-02\"/><ics:fileargument name=\"doc\" value=\"" + file + "\"/>"
                + "<ics:fileargument name=\"doc\" value=\"" + other + "\"/>"
                + "</ics:indexadd>" + found("t1", "alpha beta zebra yak red 2020 e1") + "|<ics:listget listname=\"r\" fieldname=\"entrydetail\"/>|"
                + "<ics:indexreplace index=\"t1\" entryname=\"e1\" entrydetail=\"second\" wordlist=\"green\"/>" + found("t1", "green")
                + "|<ics:listget listname=\"r\" fieldname=\"entrydetail\"/>|" + found("t1", "alpha") + "|"
                + "<ics:indexremove index=\"t1\" entryname=\"e1\"/>" + found("t1", "green") + "|"
                + "<ics:indexadd index=\"t1\" entryname=\"e2\" entrydetail=\"third\" wordlist=\"blue\">"
                + "<ics:textargument name=\"body\" value=\"gamma\"/></ics:indexadd>" + found("t1", "alpha")));
    }

    @Test
    public void searchFindsEntriesHoldingEveryTermInAllItsIndexes() throws Exception
    {
        String add = "<ics:indexadd index=\"%s\" entryname=\"%s\" wordlist=\"%s\"/>";
        // Trace of a2|4|2: only a2 holds both two and common, whatever the term order. Adding s3
        // through the semicolon list with its space gives all four common entries. Maxresults 2
        // cuts the three matches in s1 and s2 to two.
        assertEquals("a2|4|2", jsp("<ics:indexcreate index=\"s1\"/><ics:indexcreate index=\"s2\"/><ics:indexcreate index=\"s3\"/>"
                + String.format(add, "s1", "a1", "common one") + String.format(add, "s1", "a2", "common two")
                + String.format(add, "s2", "b1", "common three") + String.format(add, "s3", "c1", "common four")
                + "<ics:search index=\"s1\" additionalindex=\"s2\" searchterm=\"two common\" listname=\"r\"/>"
                + "<ics:listget listname=\"r\" fieldname=\"entryname\"/>|"
                + "<ics:search index=\"s1\" additionalindex=\"s2; s3\" searchterm=\"common\" listname=\"r\"/>"
                + "<ics:listget listname=\"r\" fieldname=\"#numRows\"/>|"
                + "<ics:search index=\"s1\" additionalindex=\"s2\" searchterm=\"common\" maxresults=\"2\" listname=\"r\"/>"
                + "<ics:listget listname=\"r\" fieldname=\"#numRows\"/>"));
    }

    @Test
    public void searchdatetonativeWritesTheNativeDateOrNothing() throws Exception
    {
        // The date and time become fourteen digits, yyyyMMddHHmmss; an unreadable date such as
        // soon sets no variable, so getvar writes nothing between the brackets.
        assertEquals("20210304050607|[]", jsp("<ics:searchdatetonative date=\"2021-03-04 05:06:07\" outputvariable=\"d\"/>"
                + "<ics:getvar name=\"d\"/>|<ics:searchdatetonative date=\"soon\" outputvariable=\"e\"/>[<ics:getvar name=\"e\"/>]"));
    }
}
