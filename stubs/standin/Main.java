// Stand-in for the content server host: starts embedded Tomcat serving a folder of pages. Not part of the product.
package standin;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.logging.log4j.ThreadContext;
import org.apache.tomcat.util.descriptor.web.JspConfigDescriptorImpl;
import org.apache.tomcat.util.descriptor.web.JspPropertyGroup;
import org.apache.tomcat.util.descriptor.web.JspPropertyGroupDescriptorImpl;

/**
 * Settings (system properties): standin.port, standin.pages (the folder of pages),
 * standin.properties (the folder of properties files; the pages folder by default),
 * standin.propertyfile (the default properties file), standin.namespace, standin.db (JDBC URL),
 * standin.dbinit (an SQL script run at start).
 */
public class Main
{
    private static final Map<String, String> DEFAULTS = Map.of(
            "standin.port", "8080",
            "standin.pages", "examples",
            "standin.propertyfile", "ics.properties",
            "standin.namespace", "ics",
            "standin.db", "jdbc:h2:mem:ics;DB_CLOSE_DELAY=-1");

    /** held so that the level stays set */
    private static final Logger TOMCAT_LOG = Logger.getLogger("org.apache");

    public static String setting(String name)
    {
        String value = System.getProperty(name, DEFAULTS.get(name));
        return value == null && name.equals("standin.properties") ? setting("standin.pages") : value;
    }

    public static void main(String[] args) throws Exception
    {
        Tomcat tomcat = start();
        System.out.println("Serving " + new File(setting("standin.pages")).getAbsolutePath() + " at http://127.0.0.1:"
                           + tomcat.getConnector().getLocalPort() + "/");
        tomcat.getServer().await();
    }

    /** starts the host on 127.0.0.1; port 0 takes a free port */
    public static Tomcat start() throws Exception
    {
        TOMCAT_LOG.setLevel(Level.WARNING);
        Database.init(setting("standin.db"), setting("standin.dbinit"));
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("standin").toString());
        tomcat.setPort(Integer.parseInt(setting("standin.port")));
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        tomcat.getConnector().setURIEncoding("ISO-8859-1");
        Context ctx = tomcat.addWebapp("", new File(setting("standin.pages")).getAbsolutePath());
        ctx.setParentClassLoader(Main.class.getClassLoader());
        ctx.addServletContainerInitializer(new Setup(ctx), null);
        tomcat.start();
        return tomcat;
    }

    /** every .jsp page gets the request's Host as "ics" in page scope; .xml pages are evaluated */
    private static class Setup implements ServletContainerInitializer
    {
        private final Context m_ctx;

        Setup(Context ctx)
        {
            m_ctx = ctx;
        }

        public void onStartup(Set<Class<?>> classes, ServletContext sc)
        {
            JspPropertyGroup group = new JspPropertyGroup();
            group.addUrlPattern("*.jsp");
            group.addIncludePrelude("/WEB-INF/standin-prelude.jspf");
            m_ctx.setJspConfigDescriptor(new JspConfigDescriptorImpl(
                    List.of(new JspPropertyGroupDescriptorImpl(group)), List.of()));
            Filter perRequest = (req, resp, chain) -> {
                req.setAttribute("ics", new Host((HttpServletRequest) req, (HttpServletResponse) resp));
                try
                {
                    chain.doFilter(req, resp);
                }
                finally
                {
                    ThreadContext.clearMap();
                }
            };
            sc.addFilter("ics", perRequest).addMappingForUrlPatterns(null, false, "/*");
            sc.addServlet("xml", new XmlPages()).addMapping("*.xml");
        }
    }
}
