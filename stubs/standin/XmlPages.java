// Stand-in for the content server host: its XML page evaluator. Not part of the product.
package standin;

import COM.FutureTense.Interfaces.FTValList;

import com.zalralix.framework.xml.Base;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Runs an .xml page: each element named in the tag registry gets a new handler, started with its
 * attributes; when the start returns 1 its children run, then endTag. An ics.argument element adds
 * to its owner's arguments. Text and other elements are copied; the root element only holds the page.
 */
public class XmlPages extends HttpServlet
{
    private static final Properties TAGS = new Properties();

    static
    {
        try (InputStream in = XmlPages.class.getResourceAsStream("/com/ralbevex/ics/xml/tags.properties"))
        {
            TAGS.load(in);
        }
        catch (IOException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        File page = new File(getServletContext().getRealPath(req.getServletPath()));
        if (!page.isFile())
        {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        Host ics = (Host) req.getAttribute("ics");
        resp.setContentType("text/html;charset=UTF-8");
        StringWriter out = new StringWriter();
        ics.setWriter(out);
        try
        {
            children(ics, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(page).getDocumentElement(),
                     null, out);
        }
        catch (Exception e)
        {
            throw new ServletException("Failed to run " + page, e);
        }
        resp.getWriter().write(out.toString());
    }

    private void children(Host ics, Node parent, Base owner, Writer out) throws Exception
    {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.TEXT_NODE)
                out.write(escape(n.getNodeValue()));
            else if (n.getNodeType() == Node.CDATA_SECTION_NODE)
                out.write(n.getNodeValue());
            else if (n.getNodeType() == Node.ELEMENT_NODE)
                element(ics, (Element) n, owner, out);
    }

    private void element(Host ics, Element e, Base owner, Writer out) throws Exception
    {
        String name = e.getTagName().toLowerCase();
        String tagClass = TAGS.getProperty(name);
        NamedNodeMap attrs = e.getAttributes();
        if (name.equals("ics.argument"))
        {
            if (owner != null)
                ((FTValList) owner.getAttributes(ics)).setValString(ics.ResolveVariables(e.getAttribute("name"), true),
                                                                    ics.ResolveVariables(e.getAttribute("value"), true));
        }
        else if (tagClass == null)
        {
            out.write("<" + e.getTagName());
            for (int i = 0; i < attrs.getLength(); i++)
                out.write(" " + attrs.item(i).getNodeName() + "=\"" + escape(attrs.item(i).getNodeValue()).replace("\"", "&quot;") + "\"");
            out.write(">");
            children(ics, e, owner, out);
            out.write("</" + e.getTagName() + ">");
        }
        else
        {
            Base tag = (Base) Class.forName(tagClass).getDeclaredConstructor().newInstance();
            FTValList args = new FTValList();
            for (int i = 0; i < attrs.getLength(); i++)
            {
                Attr a = (Attr) attrs.item(i);
                args.setValString(tag.isCaseSensitive() ? a.getName() : a.getName().toLowerCase(),
                                  tag.isReplaceRequired() ? ics.ResolveVariables(a.getValue(), true) : a.getValue());
            }
            if (tag.start(ics, args) == 1)
            {
                children(ics, e, tag, out);
                tag.endTag(ics, args);
            }
        }
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
