package standin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

/** Test helper: starts the stand-in host once, on pages that the tests write, and requests them. */
public final class Served
{
    public static final Path PAGES;
    private static final int PORT;
    private static int s_iPage = 0;

    static
    {
        try
        {
            // Tests write their pages and data files into this one temp folder, shared for the
            // whole run.
            PAGES = Files.createTempDirectory("pages");
            System.setProperty("standin.pages", PAGES.toString());
            // PORT is read back from the connector, so the tests follow whatever port the host
            // bound rather than this setting.
            System.setProperty("standin.port", "0");
            System.setProperty("standin.dbinit", "src/test/resources/init.sql");
            // Every property is set before Main.start(), which comes last.
            PORT = Main.start().getConnector().getLocalPort();
        }
        catch (Exception e)
        {
            // A failed start fails the loading of this class, so every test that uses Served fails
            // with it.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** writes a page; a .jsp page gets the ics and zh taglib directives first */
    public static String write(String name, String text) throws Exception
    {
        // Pages ending in .jsp get the directives so test bodies can use ics: and zh: tags without
        // declaring them. Other pages are written as given, in UTF-8.
        String head = name.endsWith(".jsp") ? "<%@ taglib prefix=\"ics\" uri=\"/ics\" %><%@ taglib prefix=\"zh\" uri=\"/zh\" %>" : "";
        Files.write(PAGES.resolve(name), (head + text).getBytes(StandardCharsets.UTF_8));
        return name;
    }

    /**
     * Synchronized so that parallel callers never get the same name. Names only grow (p1, p2,
     * ...), so a page is never overwritten.
     */
    public static synchronized String newName(String ext)
    {
        return "p" + (++s_iPage) + ext;
    }

    /** headers: name, value, ... */
    public static HttpResponse<String> get(HttpClient client, String path, String... headers) throws Exception
    {
        // Headers must come as name, value pairs.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + PORT + "/" + path));
        // HttpRequest.Builder.headers throws for an empty or odd-length array, hence the separate
        // branch for no headers.
        return client.send(headers.length > 0 ? request.headers(headers).build() : request.build(),
                           HttpResponse.BodyHandlers.ofString());
    }

    public static HttpResponse<String> post(String path, byte[] body) throws Exception
    {
        // A fresh client each time, so no cookies carry over from earlier requests.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + PORT + "/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofByteArray(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    public static HttpClient client()
    {
        // The cookie manager keeps the session cookie between requests made with this client.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    /** the response to a new JSP page with this body */
    public static HttpResponse<String> jspResponse(String body, String query) throws Exception
    {
        // The query is appended straight after the page name, so a non-empty one must start with
        // "?".
        return get(HttpClient.newHttpClient(), write(newName(".jsp"), body) + query);
    }

    /** the trimmed output of a new JSP page with this body */
    public static String jsp(String body) throws Exception
    {
        return jspResponse(body, "").body().trim();
    }

    /** the response to a new XML page with this body inside its root element */
    public static HttpResponse<String> xmlResponse(String body) throws Exception
    {
        return get(HttpClient.newHttpClient(), write(newName(".xml"), "<page>" + body + "</page>"));
    }

    /** the trimmed output of a new XML page with this body inside its root element */
    public static String xml(String body) throws Exception
    {
        return xmlResponse(body).body().trim();
    }

    /** what the log printed while the call ran */
    public static String logOf(Callable<?> call) throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            call.call();
        }
        finally
        {
            // Restored in finally, so a throwing call still leaves System.out as it was.
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }
}
