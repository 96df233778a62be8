/*
 * Tests the tags that run other pages, send mail and mirror lists, each through a page Served
 * renders. Element and page files are written beside the test pages first. Sent mail is read back
 * from Host.OUTBOX, taking its last entry.
 */
package com.zalralix.ICS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.Served.jsp;

import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.Test;

import standin.Host;
import standin.Served;

/** Element calls, mail and mirror through the stand-in host. */
public class ElementMailMirrorTest
{
    @Test
    public void callelementRunsAnElementWithItsArgumentsAsVariables() throws Exception
    {
        Served.write("elem.jsp", "[<ics:getvar name=\"x\"/>]");
        // Arguments become variables only inside the element: it prints arg, and the caller's x
        // reads caller again afterwards. An element that does not exist writes nothing and lets
        // the page go on.
        assertEquals("a[arg]b-caller-c", jsp("<ics:setvar name=\"x\" value=\"caller\"/>a<ics:callelement element=\"elem\">"
                + "<ics:argument name=\"x\" value=\"arg\"/></ics:callelement>b-<ics:getvar name=\"x\"/>-"
                + "<ics:callelement element=\"nosuch\"/>c"));
    }

    @Test
    public void insertpageRunsAPageAndLogsAMissingOneOnlyWhenDebugIsOn() throws Exception
    {
        Served.write("inserted.jsp", "[<ics:getvar name=\"y\"/>]");
        assertEquals("[ip]", jsp("<ics:insertpage pagename=\"inserted\"><ics:argument name=\"y\" value=\"ip\"/></ics:insertpage>"));
        String message = "Error failed to insert page missing";
        // Without ics:debug on="true", a missing page leaves no log line; with it, the failure is
        // logged.
        assertFalse(Served.logOf(() -> jsp("<ics:insertpage pagename=\"missing\"/>")).contains(message));
        assertTrue(Served.logOf(() -> jsp("<ics:debug on=\"true\"/><ics:insertpage pagename=\"missing\"/>")).contains(message));
    }

    @Test
    public void sendmailSendsItsAttachments() throws Exception
    {
        // An attachment without a name is keyed by the file name in its value, and the charSet
        // attribute shows up as charset.
        jsp("<ics:sendmail to=\"a@example.com\" subject=\"s\" body=\"hi\" replyto=\"r@example.com\" contenttype=\"text/plain\" "
                + "charSet=\"UTF-8\"><ics:attachment value=\"/tmp/f.txt\"/><ics:attachment name=\"named.txt\" value=\"/tmp/g.txt\"/>"
                + "</ics:sendmail>");
        Map<String, Object> sent = Host.OUTBOX.get(Host.OUTBOX.size() - 1);
        assertEquals("{to=a@example.com, subject=s, body=hi, replyto=r@example.com, contenttype=text/plain, charset=UTF-8, "
                + "attachments={f.txt=/tmp/f.txt, named.txt=/tmp/g.txt}}", sent.toString());
        // attachment outside sendmail fails the page with a nesting error and status 500.
        HttpResponse<String> outside = Served.jspResponse("<ics:attachment value=\"/tmp/f.txt\"/>", "");
        assertEquals(500, outside.statusCode());
        assertTrue(outside.body().contains("Nesting error"));
    }

    @Test
    public void mirrorReportsItsListsAndTreeNodesAndNeedsATarget() throws Exception
    {
        // %s takes the target attribute. Each mirrored list reports its row count and each tree
        // node its tree and node, while nolist does not appear. Without target the tag leaves
        // -10004 and o stays empty, and the next run with target works again.
        String mirror = "<ics:mirror %s outputvariable=\"o\"><ics:mirrorlist listname=\"l\"/><ics:mirrorlist listname=\"nolist\"/>"
                + "<ics:mirrortreenode tree=\"site\" node=\"n1\"/></ics:mirror><ics:geterrno/>:<ics:getvar name=\"o\"/>";
        assertEquals("0:list l 5\ntreenode site n1\n|-10004:|0:list l 5\ntreenode site n1",
                jsp("<ics:sql table=\"fruit\" listname=\"l\" sql=\"SELECT * FROM fruit\"/>" + String.format(mirror, "target=\"copy\"")
                        + "|" + String.format(mirror, "") + "|" + String.format(mirror, "target=\"copy\"")));
    }
}
