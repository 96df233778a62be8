/*
 * Each test runs ics. tags on an XML page through Served and compares the output. xml is used for
 * a fragment, xmlResponse when headers matter, and write with get or post for requests that need
 * cookies or parameters. Errno shows through ics.geterrno. Tag and attribute names match in any
 * case, encode needs its session attribute, and resolvevariables gets its name as written.
 */
package com.ralbevex.ics.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Served.xml;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import standin.Served;

/** The XML tags that need no database, each on an .xml page run by the stand-in host. */
public class XmlTagsTest
{
    @Test
    public void errnoIsSetReadAndClearedAndABadValueIsRefused() throws Exception
    {
        // A value that is not a number is refused with -10010.
        assertEquals("-5|0|-10010", xml("<ics.seterrno value=\"-5\"/><ics.geterrno/>|<ics.clearerrno/><ics.geterrno/>|"
                + "<ics.seterrno value=\"five\"/><ics.geterrno/>"));
    }

    @Test
    public void variablesAreSetAndReadWhateverTheCaseOfTheTag() throws Exception
    {
        // Mixed-case tag and attribute names still work, and markup around the tags, here the p
        // element, passes through unchanged.
        assertEquals("<p>1</p>|1", xml("<ICS.SetVar NAME=\"a\" Value=\"1\"/><p><ics.getvar name=\"a\"/></p>|"
                + "<ics.getvar name=\"a\" output=\"b\"/><ics.getvar name=\"b\"/>"));
    }

    @Test
    public void getvarWithAnEncodingDecodesTheParameterBytes() throws Exception
    {
        // These are the same bytes as in the JSP test: without an encoding each byte is its own
        // character, and with UTF-8 they form one.
        String page = Served.write(Served.newName(".xml"), "<page><ics.getvar name=\"n\"/>|<ics.getvar name=\"n\" encoding=\"UTF-8\"/></page>");
        assertEquals("Ã©|é", Served.post(page, "n=%C3%A9".getBytes(StandardCharsets.US_ASCII)).body());
    }

    @Test
    public void cookiesPropertiesAndNamespaceAreRead() throws Exception
    {
        // The properties file is written into Served.PAGES before the page runs, and file names it
        // directly.
        Files.writeString(Served.PAGES.resolve("xml.properties"), "q=from file\n");
        String page = Served.write(Served.newName(".xml"), "<page><ics.getcookie name=\"c\"/>|"
                + "<ics.getproperty name=\"q\" file=\"xml.properties\"/>|<ics.getnamespace/></page>");
        assertEquals("yum|from file|ics", Served.get(HttpClient.newHttpClient(), page, "Cookie", "c=yum").body());
    }

    @Test
    public void encodeTakesItsParametersFromArgumentElementsAndNeedsSession() throws Exception
    {
        // Argument values are resolved, so y gets "b c" from Variables.v and is encoded as b+c.
        // Without session, the tag leaves -10004 and prints nothing.
        assertEquals("a.xml?x=1&y=b+c|-10004", xml("<ics.setvar name=\"v\" value=\"b c\"/>"
                + "<ics.encode base=\"a.xml\" session=\"false\"><ics.argument name=\"x\" value=\"1\"/>"
                + "<ics.argument name=\"y\" value=\"$(Variables.v)\"/></ics.encode>|<ics.encode base=\"a.xml\"/><ics.geterrno/>"));
    }

    @Test
    public void resolvevariablesGetsItsArgumentsUnresolved() throws Exception
    {
        // The name arrives as the literal $(Variables.a): without delimited it is printed as it
        // is, and with delimited it resolves to A. The same text stored through setvar reads back
        // as A.
        assertEquals("$(Variables.a)|A|A", xml("<ics.setvar name=\"a\" value=\"A\"/><ics.setvar name=\"b\" value=\"$(Variables.a)\"/>"
                + "<ics.resolvevariables name=\"$(Variables.a)\"/>|<ics.resolvevariables name=\"$(Variables.a)\" delimited=\"true\"/>|"
                + "<ics.getvar name=\"b\"/>"));
    }

    @Test
    public void logmsgAndTheLoggingContextShowInTheLog() throws Exception
    {
        // loggingcontext with a value adds that entry to the context map of later log lines, and
        // without a value it removes the entry. logmsg without name or severity logs at INFO to
        // com.ralbevex.logging.cs.
        String log = Served.logOf(() -> xml("<ics.logmsg msg=\"m1\" severity=\"error\" name=\"xlog\"/>"
                + "<ics.loggingcontext name=\"user\" value=\"ann\"/><ics.logmsg msg=\"m2\"/>"
                + "<ics.loggingcontext name=\"user\"/><ics.logmsg msg=\"m3\"/>"));
        assertTrue(log, log.contains("ERROR xlog {} - m1"));
        assertTrue(log, log.contains("INFO  com.ralbevex.logging.cs {user=ann} - m2"));
        assertTrue(log, log.contains("INFO  com.ralbevex.logging.cs {} - m3"));
    }

    @Test
    public void disablecacheDisablesThePageOrTheFragmentCache() throws Exception
    {
        // Both calls on one page each add one header value, in call order.
        assertEquals("[page, fragment]", Served.xmlResponse("<ics.disablecache/><ics.disablecache recursive=\"false\"/>")
                .headers().allValues("X-Standin-Cache-Disabled").toString());
    }

    @Test
    public void streamheaderSetsAResponseHeaderWithoutLineBreaks() throws Exception
    {
        // A value holding a line break is refused with -10010 and sets no header, which the body
        // shows. A Content-Type given this way is the one the response carries.
        HttpResponse<String> r = Served.xmlResponse("<ics.streamheader name=\"X-Test\" value=\"yes\"/>"
                + "<ics.streamheader name=\"X-Bad\" value=\"a&#10;b\"/><ics.geterrno/>"
                + "<ics.streamheader name=\"Content-Type\" value=\"text/plain;charset=UTF-8\"/>");
        assertEquals("yes", r.headers().firstValue("X-Test").get());
        assertEquals("text/plain;charset=UTF-8", r.headers().firstValue("Content-Type").get());
        assertEquals("-10010", r.body().trim());
    }

    @Test
    public void cdataAndUrlCodingWriteTheirText() throws Exception
    {
        // urlencode writes a space as + and &, given as &amp; in the XML, as %26. urldecode turns
        // both %20 and + into spaces.
        assertEquals("<![CDATA[x]]>|a+b%26c|a b c", xml("<ics.cdata>x</ics.cdata>|<ics.urlencode str=\"a b&amp;c\"/>|"
                + "<ics.urldecode str=\"a%20b+c\"/>"));
    }
}
