/*
 * Each test builds a small page from ics: and zh: tags and has Served render it, then compares the
 * text or the response. jsp is used for plain markup, and write with get or post when a request
 * needs cookies, parameters, a session or headers. Pipes separate the results of the steps. A
 * failing tag is mostly checked by the errno it leaves, read through ics:geterrno; the page stops
 * with status 500 only in the last test.
 */
package com.ralbevex.ics.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.Served.jsp;

import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import standin.Served;

/** The JSP tags that need no database, each on a page served by the stand-in host. */
public class JspTagsTest
{
    @Test
    public void errnoIsSetReadAndCleared() throws Exception
    {
        // The -5 reads back as set, and clearerrno returns errno to 0.
        assertEquals("-5|0", jsp("<ics:seterrno value=\"-5\"/><ics:geterrno/>|<ics:clearerrno/><ics:geterrno/>"));
    }

    @Test
    public void aMissingRequiredArgumentSetsErrno10004() throws Exception
    {
        // getvar without name does not stop the page. Errno becomes -10004, and the complex error,
        // read through the ics page attribute, carries the same number and the tag name.
        assertEquals("-10004|-10004: Error ics:getvar missing argument name", jsp("<ics:getvar/><ics:geterrno/>|"
                + "<%= ((COM.FutureTense.Interfaces.ICS) pageContext.getAttribute(\"ics\")).getComplexError() %>"));
    }

    @Test
    public void variablesAreSetReadCopiedAndRemoved() throws Exception
    {
        // output copies the value into b instead of writing it, so only the two reads print 1.
        // After removevar the read prints nothing, which is why the expected text ends at the
        // pipe.
        assertEquals("1|1|", jsp("<ics:setvar name=\"a\" value=\"1\"/><ics:getvar name=\"a\"/>|"
                + "<ics:getvar name=\"a\" output=\"b\"/><ics:getvar name=\"b\"/>|<ics:removevar name=\"a\"/><ics:getvar name=\"a\"/>"));
    }

    @Test
    public void getvarWithAnEncodingDecodesTheParameterBytes() throws Exception
    {
        // The posted bytes are percent-encoded UTF-8 for one accented letter. With no encoding,
        // and with the value default, each byte comes out as its own character; only
        // encoding="UTF-8" joins the two bytes into one character.
        String page = Served.write(Served.newName(".jsp"), "<%@ page contentType=\"text/html;charset=UTF-8\" %>"
                + "<ics:getvar name=\"n\"/>|<ics:getvar name=\"n\" encoding=\"default\"/>|<ics:getvar name=\"n\" encoding=\"UTF-8\"/>");
        assertEquals("Ã©|Ã©|é", Served.post(page, "n=%C3%A9".getBytes(StandardCharsets.US_ASCII)).body());
    }

    @Test
    public void popvarsRestoresThePushedVariables() throws Exception
    {
        // pushvars saves the variables, so the 2 set after it is printed, then popvars brings back
        // 1, which gives 21.
        assertEquals("21", jsp("<ics:setvar name=\"a\" value=\"1\"/><ics:pushvars/><ics:setvar name=\"a\" value=\"2\"/>"
                + "<ics:getvar name=\"a\"/><ics:popvars/><ics:getvar name=\"a\"/>"));
    }

    @Test
    public void sessionVariablesLastAcrossRequestsUntilRemoved() throws Exception
    {
        // One client keeps the session cookie across requests. The first page only sets s; the
        // second page prints kept and then removes s, so asking for that page again prints nothing
        // before the pipe.
        HttpClient client = Served.client();
        Served.get(client, Served.write(Served.newName(".jsp"), "<ics:setssvar name=\"s\" value=\"kept\"/>"));
        String page = Served.write(Served.newName(".jsp"), "<ics:getssvar name=\"s\"/>|<ics:removessvar name=\"s\"/><ics:getssvar name=\"s\"/>");
        assertEquals("kept|", Served.get(client, page).body());
        assertEquals("|", Served.get(client, page).body());
    }

    @Test
    public void cookiesPropertiesAndNamespaceAreRead() throws Exception
    {
        // ics.properties is read unless file names another file. Both files are written into
        // Served.PAGES before the page runs, and the cookie is sent as a request header.
        Files.writeString(Served.PAGES.resolve("ics.properties"), "p=default file\n");
        Files.writeString(Served.PAGES.resolve("other.properties"), "p=other file\n");
        String page = Served.write(Served.newName(".jsp"), "<ics:getcookie name=\"c\"/>|<ics:getproperty name=\"p\"/>|"
                + "<ics:getproperty name=\"p\" file=\"other.properties\"/>|<ics:getnamespace/>");
        assertEquals("yum|default file|other file|ics", Served.get(HttpClient.newHttpClient(), page, "Cookie", "c=yum").body());
    }

    @Test
    public void encodeBuildsUrlsFromNestedArguments() throws Exception
    {
        // Nested arguments become the query string, form-encoded, so a space becomes + and &
        // becomes %26. With no arguments the base is left as it is, and output stores the URL
        // instead of writing it.
        assertEquals("a.jsp?x=1+2&y=%26|b.jsp|[c.jsp?z=3]", jsp("<ics:encode base=\"a.jsp\" session=\"false\">"
                + "<ics:argument name=\"x\" value=\"1 2\"/><ics:argument name=\"y\" value=\"&\"/></ics:encode>|"
                + "<ics:encode base=\"b.jsp\" session=\"false\"/>|<ics:encode base=\"c.jsp\" session=\"false\" output=\"u\">"
                + "<ics:argument name=\"z\" value=\"3\"/></ics:encode>[<ics:getvar name=\"u\"/>]"));
        // Once a session exists, encode without session="false" adds a jsessionid path parameter;
        // with session="false" it is left out.
        String withSession = jsp("<ics:setssvar name=\"k\" value=\"v\"/><ics:encode base=\"a.jsp\"/>|<ics:encode base=\"a.jsp\" session=\"false\"/>");
        assertTrue(withSession, withSession.matches("a\\.jsp;jsessionid=\\w+\\|a\\.jsp"));
    }

    @Test
    public void resolvevariablesReadsOneNameOrEachDelimitedName() throws Exception
    {
        // Without delimited, the name is read as one variable reference. With delimited="true",
        // each $(...) inside the text is replaced from plain or session variables and the rest is
        // kept: x, A, y- and B.
        assertEquals("A|xAy-B", jsp("<ics:setvar name=\"a\" value=\"A\"/><ics:setssvar name=\"b\" value=\"B\"/>"
                + "<ics:resolvevariables name=\"Variables.a\"/>|"
                + "<ics:resolvevariables name=\"x$(Variables.a)y-$(SessionVariables.b)\" delimited=\"true\"/>"));
    }

    @Test
    public void logmsgLogsAtTheSeverityToTheNamedLogger() throws Exception
    {
        // logOf captures the log written while the page runs. The expected line holds the level,
        // the logger named by name, an empty context map and the message.
        String log = Served.logOf(() -> jsp("<ics:logmsg msg=\"hello page\" severity=\"WARN\" name=\"pagelog\"/>"));
        assertTrue(log, log.contains("WARN  pagelog {} - hello page"));
        // msg is required: with only a severity, the tag sets -10004.
        assertEquals("-10004", jsp("<ics:logmsg severity=\"warn\"/><ics:geterrno/>"));
    }

    @Test
    public void disablecacheDisablesThePageOrTheFragmentCache() throws Exception
    {
        // The cache state shows as a response header: page by default, and fragment with
        // recursive="false".
        assertEquals("[page]", Served.jspResponse("<ics:disablecache/>", "").headers().allValues("X-Standin-Cache-Disabled").toString());
        assertEquals("[fragment]", Served.jspResponse("<ics:disablecache recursive=\"false\"/>", "").headers()
                .allValues("X-Standin-Cache-Disabled").toString());
    }

    @Test
    public void flushstreamSendsWhatIsWrittenSoFar() throws Exception
    {
        // The text is the same either way, but only the page that calls flushstream gets a
        // response with Transfer-Encoding.
        HttpResponse<String> flushed = Served.jspResponse("a<ics:flushstream/>b", "");
        assertEquals("ab", flushed.body());
        assertTrue(flushed.headers().firstValue("Transfer-Encoding").isPresent());
        assertFalse(Served.jspResponse("ab", "").headers().firstValue("Transfer-Encoding").isPresent());
    }

    @Test
    public void cdataWrapsTheBody() throws Exception
    {
        // The body is wrapped as it is, markup included.
        assertEquals("<![CDATA[x <b>]]>", jsp("<ics:cdata>x <b></ics:cdata>"));
    }

    @Test
    public void ifRunsThenOrElse() throws Exception
    {
        String branches = "><ics:then>T</ics:then><ics:else>E</ics:else></ics:if>";
        // branches holds the rest of the if tag after its attributes, so the same then/else pair
        // serves both conditions.
        assertEquals("T|E", jsp("<ics:if condition=\"true\"" + branches + "|<ics:if condition=\"false\"" + branches));
    }

    @Test
    public void ifEmptyAndIfNotEmptyTestAVariable() throws Exception
    {
        String tests = "<zh:ifEmpty variable=\"v\"><ics:then>empty</ics:then><ics:else>set</ics:else></zh:ifEmpty>"
                + "<zh:ifNotEmpty variable=\"v\"><ics:then>+</ics:then><ics:else>-</ics:else></zh:ifNotEmpty>";
        // An unset variable counts as empty, so the first round prints empty and -. Once v is x,
        // the two tags flip to set and +.
        assertEquals("empty-|set+", jsp(tests + "|<ics:setvar name=\"v\" value=\"x\"/>" + tests));
    }

    @Test
    public void ifEmptyNeedsExactlyOneOfVariableAndList() throws Exception
    {
        // Giving neither attribute, or both at once, fails the page with status 500 rather than
        // setting errno.
        assertEquals(500, Served.jspResponse("<zh:ifEmpty><ics:then>x</ics:then></zh:ifEmpty>", "").statusCode());
        assertEquals(500, Served.jspResponse("<zh:ifNotEmpty variable=\"v\" list=\"l\"/>", "").statusCode());
    }
}
