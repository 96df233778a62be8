// Stand-in for the content server host: the ICS object of one request. Not part of the product.
package standin;

import COM.FutureTense.Interfaces.FTTreeNode;
import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Util.ftErrors;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import org.apache.commons.logging.LogFactory;

/**
 * One per request, shared by the pages that the request calls. Request parameters start out as
 * variables. Output goes to the current page's writer (inside a body tag, its body buffer).
 */
public class Host implements ICS
{
    /** the messages that SendMail kept: there is no mail server here */
    public static final List<Map<String, Object>> OUTBOX = Collections.synchronizedList(new ArrayList<>());

    private static final Pattern DELIMITED = Pattern.compile("\\$\\(([^)]*)\\)");

    private final HttpServletRequest m_req;
    private final HttpServletResponse m_resp;
    private final String m_sEncoding;
    private Map<String, String> m_vars = new HashMap<>();
    private final Deque<Object[]> m_pushed = new ArrayDeque<>();
    private final Map<String, Object> m_objects = new HashMap<>();
    private final Map<String, IList> m_lists = new HashMap<>();
    private int m_iErrno = 0;
    private ftErrors m_complexError = null;
    private PageContext m_page = null;
    private Writer m_out = null;

    Host(HttpServletRequest req, HttpServletResponse resp)
    {
        m_req = req;
        m_resp = resp;
        m_sEncoding = req.getCharacterEncoding() != null ? req.getCharacterEncoding() : "ISO-8859-1";
        for (Map.Entry<String, String[]> e : req.getParameterMap().entrySet())
            m_vars.put(e.getKey(), e.getValue()[0]);
    }

    /** called by each JSP page as it starts: its output goes to that page */
    public Host enter(PageContext page)
    {
        m_page = page;
        return this;
    }

    /** where output goes outside JSP pages */
    void setWriter(Writer out)
    {
        m_out = out;
    }

    // ---- variables, objects, session -------------------------------------------------------

    public String GetVar(String name)
    {
        return "errno".equals(name) ? Integer.toString(m_iErrno) : m_vars.get(name);
    }

    public void SetVar(String name, String value)
    {
        m_vars.put(name, value);
    }

    public void RemoveVar(String name)
    {
        m_vars.remove(name);
    }

    public void PushVars()
    {
        m_pushed.push(new Object[] {new HashMap<>(m_vars), m_complexError});
    }

    @SuppressWarnings("unchecked")
    public void PopVars()
    {
        Object[] saved = m_pushed.poll();
        if (saved != null)
        {
            m_vars = (Map<String, String>) saved[0];
            m_complexError = (ftErrors) saved[1];
        }
    }

    public void SetErrno(int errno)
    {
        m_iErrno = errno;
    }

    public int GetErrno()
    {
        return m_iErrno;
    }

    public Object GetObj(String name)
    {
        return m_objects.get(name);
    }

    public void SetObj(String name, Object value)
    {
        m_objects.put(name, value);
    }

    public String GetSSVar(String name)
    {
        HttpSession session = m_req.getSession(false);
        return session == null ? null : (String) session.getAttribute(name);
    }

    public void SetSSVar(String name, String value)
    {
        m_req.getSession().setAttribute(name, value);
    }

    public void RemoveSSVar(String name)
    {
        HttpSession session = m_req.getSession(false);
        if (session != null)
            session.removeAttribute(name);
    }

    public ftErrors getComplexError()
    {
        return m_complexError;
    }

    public void setComplexError(ftErrors error)
    {
        m_complexError = error;
    }

    // ---- request and response ----------------------------------------------------------------

    public FTVAL GetCgi(String name)
    {
        String value = m_req.getParameter(name);
        return value == null ? null : new FTVAL(value.getBytes(Charset.forName(m_sEncoding)), m_sEncoding);
    }

    public String getCookie(String name)
    {
        if (m_req.getCookies() != null)
            for (Cookie c : m_req.getCookies())
                if (c.getName().equals(name))
                    return c.getValue();
        return null;
    }

    public String GetProperty(String name)
    {
        return GetProperty(name, Main.setting("standin.propertyfile"), true);
    }

    /** reads the properties file from the properties folder */
    public String GetProperty(String name, String file, boolean cache)
    {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(Main.setting("standin.properties"), file)))
        {
            p.load(in);
        }
        catch (IOException e)
        {
            return null;
        }
        return p.getProperty(name);
    }

    public String encode(String base, Map args, boolean session)
    {
        StringBuilder url = new StringBuilder(base == null ? "" : base);
        char sep = url.indexOf("?") < 0 ? '?' : '&';
        for (Object o : args.entrySet())
        {
            Map.Entry e = (Map.Entry) o;
            url.append(sep).append(URLEncoder.encode(String.valueOf(e.getKey()), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return session ? m_resp.encodeURL(url.toString()) : url.toString();
    }

    public String getNamespace()
    {
        return Main.setting("standin.namespace");
    }

    public String ResolveVariables(String text)
    {
        return ResolveVariables(text, false);
    }

    /**
     * Not delimited: the text names one variable (Variables.x or SessionVariables.x). Delimited:
     * each $(...) inside the text is replaced.
     */
    public String ResolveVariables(String text, boolean delimited)
    {
        if (text == null || !delimited)
            return text == null || !isReference(text) ? text : resolve(text);
        Matcher m = DELIMITED.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find())
        {
            String value = isReference(m.group(1)) ? resolve(m.group(1)) : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value));
        }
        return m.appendTail(sb).toString();
    }

    private static boolean isReference(String name)
    {
        return name.startsWith("Variables.") || name.startsWith("SessionVariables.");
    }

    private String resolve(String name)
    {
        return name.startsWith("Variables.") ? GetVar(name.substring(10)) : GetSSVar(name.substring(17));
    }

    private Writer out()
    {
        return m_page != null ? m_page.getOut() : m_out;
    }

    public void StreamEvalBytes(String text)
    {
        try
        {
            if (text != null)
                out().write(text);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public void StreamHeader(String name, String value)
    {
        m_resp.setHeader(name, value);
    }

    public void FlushStream()
    {
        try
        {
            out().flush();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** there is no page cache here: the flag goes out as the header X-Standin-Cache-Disabled */
    public void DisableCache()
    {
        m_resp.addHeader("X-Standin-Cache-Disabled", "page");
    }

    public void DisableFragmentCache()
    {
        m_resp.addHeader("X-Standin-Cache-Disabled", "fragment");
    }

    // ---- lists and database ------------------------------------------------------------------

    public IList GetList(String name)
    {
        return m_lists.get(name);
    }

    public IList GetList(String name, boolean whole)
    {
        return m_lists.get(name);
    }

    public boolean CopyList(String from, String to)
    {
        IList list = m_lists.get(from);
        if (list == null)
            return false;
        m_lists.put(to, ((ResultList) list).copy(to));
        return true;
    }

    /** where: a comma list of columns whose values are the variables of the same names */
    public IList SelectTo(String table, String what, String where, String orderby, int limit, String listname,
                          boolean cache, StringBuffer errstr)
    {
        StringBuilder sql = new StringBuilder("SELECT ").append(what == null ? "*" : what).append(" FROM ").append(table);
        List<Object> params = new ArrayList<>();
        if (where != null && !where.trim().isEmpty())
            for (String column : where.split(","))
            {
                sql.append(params.isEmpty() ? " WHERE " : " AND ").append(column.trim()).append(" = ?");
                params.add(GetVar(column.trim()));
            }
        if (orderby != null && !orderby.trim().isEmpty())
            sql.append(" ORDER BY ").append(orderby);
        return query(table, sql.toString(), params, limit, cache, listname, errstr);
    }

    public IList SQL(String table, String sql, String listname, int limit, boolean cache, StringBuffer errstr)
    {
        return query(table, sql, List.of(), limit, cache, listname, errstr);
    }

    /** runs the query stored under qryname in the table of named queries */
    public IList CallSQL(String qryname, String listname, int limit, boolean cache, StringBuffer errstr)
    {
        IList named = query(null, "SELECT TBLNAME, SQLTEXT FROM ICS_NAMEDQUERIES WHERE NAME = ?",
                            Arrays.asList(qryname), -1, false, null, errstr);
        try
        {
            return named == null ? null : SQL(named.getValue("TBLNAME"), named.getValue("SQLTEXT"), listname, limit,
                                              cache, errstr);
        }
        catch (NoSuchFieldException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** no rows: errno -101, the empty list and a null result; a statement: an empty list */
    private IList query(String table, String sql, List<Object> params, int limit, boolean cache, String listname,
                        StringBuffer errstr)
    {
        try
        {
            ResultList list = Database.run(table, sql, params, limit, cache, listname);
            if (list == null)
                list = new ResultList(listname, new String[0], List.of());
            else if (listname != null)
                m_lists.put(listname, list);
            if (!list.hasData() && list.numColumns() > 0)
                return failed(-101, "No rows for " + sql, errstr);
            SetErrno(0);
            return list;
        }
        catch (SQLException e)
        {
            return failed(-100, e.getMessage(), errstr);
        }
    }

    private IList failed(int errno, String message, StringBuffer errstr)
    {
        errstr.append(message);
        SetErrno(errno);
        m_complexError = new ftErrors(errno, message);
        return null;
    }

    /** the table's columns: NAME, TYPE, SIZE */
    public IList CatalogDef(String table, String listname, StringBuffer errstr)
    {
        try (Connection c = Database.connect())
        {
            ResultSetMetaData md = Database.columns(c, table, null);
            List<String[]> rows = new ArrayList<>();
            for (int i = 1; i <= md.getColumnCount(); i++)
                rows.add(new String[] {md.getColumnName(i), md.getColumnTypeName(i), Integer.toString(md.getPrecision(i))});
            ResultList list = new ResultList(listname, new String[] {"NAME", "TYPE", "SIZE"}, rows);
            m_lists.put(listname, list);
            SetErrno(0);
            return list;
        }
        catch (SQLException e)
        {
            return failed(-100, e.getMessage(), errstr);
        }
    }

    /** the string as an SQL literal for the column's type; null on error */
    public String literal(String table, String column, String string)
    {
        try (Connection c = Database.connect())
        {
            switch (Database.columns(c, table, column).getColumnType(1))
            {
                case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
                case Types.DECIMAL: case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                    return new BigDecimal(string.trim()).toString();
                default:
                    return "'" + string.replace("'", "''") + "'";
            }
        }
        catch (SQLException | NumberFormatException e)
        {
            failed(e instanceof SQLException ? -100 : -10010, e.getMessage(), new StringBuffer());
            return null;
        }
    }

    /** a condition on the column (or the expression) for each word of the string, joined by type */
    public String SQLExp(String table, String type, String verb, String string, String column, String expression)
    {
        String[] words = string.trim().split("\\s+");
        List<String> terms = new ArrayList<>();
        for (String word : words)
        {
            String lit = literal(table, column, word);
            if (lit == null)
                return null;
            terms.add((expression != null ? expression : column) + " " + verb + " " + lit);
        }
        SetErrno(0);
        String exp = String.join(" " + type + " ", terms);
        return terms.size() > 1 ? "(" + exp + ")" : exp;
    }

    public boolean FlushCatalog(String table)
    {
        Database.flush(table);
        return true;
    }

    public boolean CatalogManager(FTValList args)
    {
        return CommitBatchedCommands(Collections.singletonList(new Object[] {false, args}));
    }

    public boolean CatalogManager(FTValList args, Object context)
    {
        return queue(false, args, context);
    }

    /** records each tree command in ICS_TREECOMMANDS */
    public boolean TreeManager(FTValList args)
    {
        return CommitBatchedCommands(Collections.singletonList(new Object[] {true, args}));
    }

    public boolean TreeManager(FTValList args, Object context)
    {
        return queue(true, args, context);
    }

    @SuppressWarnings("unchecked")
    private boolean queue(boolean tree, FTValList args, Object context)
    {
        FTValList copy = new FTValList();
        copy.putAll(args);
        ((List<Object[]>) context).add(new Object[] {tree, copy});
        return true;
    }

    public Object StartBatchContext()
    {
        return new ArrayList<Object[]>();
    }

    /** runs the queued commands in one transaction */
    @SuppressWarnings("unchecked")
    public boolean CommitBatchedCommands(Object context)
    {
        try
        {
            Database.commands((List<Object[]>) context);
            SetErrno(0);
            return true;
        }
        catch (SQLException e)
        {
            failed(-100, e.getMessage(), new StringBuffer());
            return false;
        }
    }

    /** events whose name matches the pattern (SQL LIKE), of the type, enabled or not */
    public IList QueryEvents(String name, String type, Boolean enabled, String list)
    {
        StringBuilder sql = new StringBuilder("SELECT * FROM ICS_EVENTS WHERE 1 = 1");
        List<Object> params = new ArrayList<>();
        Object[][] filters = {{" AND NAME LIKE ?", name}, {" AND TYPE = ?", type}, {" AND ENABLED = ?", enabled}};
        for (Object[] f : filters)
            if (f[1] != null)
            {
                sql.append(f[0]);
                params.add(f[1]);
            }
        return query(null, sql.append(" ORDER BY NAME").toString(), params, -1, false, list, new StringBuffer());
    }

    public IList ReadEvent(String name, String list)
    {
        return query(null, "SELECT * FROM ICS_EVENTS WHERE NAME = ?", Arrays.asList(name), -1, false, list,
                     new StringBuffer());
    }

    // ---- search ------------------------------------------------------------------------------

    public boolean IndexCreate(String index, FTValList fields, String engine, String charset, StringBuffer errstr)
    {
        // The field list, engine and charset are ignored here, so an index has no declared fields,
        // whereas the host builds the index with the fields that the list names.
        return SearchIndexes.create(index, errstr);
    }

    /** the entry's words: its name, word list, text and date arguments, date and files, split at any non-letter */
    public boolean IndexAdd(String index, String entry, String detail, String wordlist, String delimiters,
                            String filelist, String date, FTValList text, FTValList files, FTValList dates,
                            String engine, String charset, StringBuffer errstr)
    {
        // The delimiters argument is ignored here, so a word list is not split at the characters
        // it names as it is by the host. Values from the text and date lists are appended in their
        // list printout form.
        StringBuilder words = new StringBuilder().append(wordlist == null ? "" : wordlist).append(' ')
                .append(date == null ? "" : date);
        for (FTValList vl : new FTValList[] {text, dates})
            if (vl != null)
                words.append(' ').append(vl.values());
        List<Object> paths = new ArrayList<>();
        for (Object value : files == null ? List.of() : files.values())
            paths.addAll(Arrays.asList(value.toString().split(",")));
        if (filelist != null)
            paths.addAll(Arrays.asList(filelist.split(",")));
        try
        {
            for (Object path : paths)
                words.append(' ').append(new String(Files.readAllBytes(Paths.get(path.toString().trim()))));
        }
        catch (IOException e)
        {
            errstr.append("Cannot read ").append(e.getMessage());
            return false;
        }
        return SearchIndexes.add(index, entry, detail, words.toString(), errstr);
    }

    public boolean IndexReplace(String index, String entry, String detail, String wordlist, String delimiters,
                                String filelist, String date, FTValList text, FTValList files, FTValList dates,
                                String engine, String charset, StringBuffer errstr)
    {
        return IndexAdd(index, entry, detail, wordlist, delimiters, filelist, date, text, files, dates, engine,
                        charset, errstr);
    }

    public boolean IndexRemove(String index, String entry, String engine, String charset, StringBuffer errstr)
    {
        return SearchIndexes.remove(index, entry, errstr);
    }

    public boolean IndexDestroy(String index, String engine, String charset, StringBuffer errstr)
    {
        return SearchIndexes.destroy(index, errstr);
    }

    public boolean IndexExists(String index, String engine, String charset, StringBuffer errstr)
    {
        return SearchIndexes.exists(index);
    }

    /** the entries of the index and the additional indexes that hold every term: ENTRYNAME, ENTRYDETAIL */
    public IList Search(String index, String what, String relevance, String parser, int maxresults,
                        FTValList additional, String listname, String engine, String charset, StringBuffer errstr)
    {
        // Relevance and parser are ignored here, and rows carry only ENTRYNAME and ENTRYDETAIL,
        // with no relevance ranking as the host gives.
        List<String> indexes = new ArrayList<>(List.of(String.valueOf(index)));
        if (additional != null)
            for (Object o : additional.values())
                indexes.add(o.toString().trim());
        List<String[]> rows = SearchIndexes.search(indexes, what, maxresults, errstr);
        if (rows == null)
            return null;
        ResultList list = new ResultList(listname, new String[] {"ENTRYNAME", "ENTRYDETAIL"}, rows);
        m_lists.put(listname, list);
        return list;
    }

    /** the date (yyyy-MM-dd, optionally with HH:mm:ss) as yyyyMMddHHmmss */
    public boolean SearchDateToNative(String date, StringBuffer result, String engine, String charset,
                                      StringBuffer errstr)
    {
        try
        {
            String d = String.valueOf(date).trim();
            // Ten characters or fewer are read as a date at midnight, and longer text as a date
            // and time with a space before the time. For example, 2021-03-04 05:06:07 gives
            // 20210304050607, in this one form whatever the engine.
            LocalDateTime t = d.length() > 10 ? LocalDateTime.parse(d.replace(' ', 'T')) : LocalDate.parse(d).atStartOfDay();
            result.append(t.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            return true;
        }
        catch (RuntimeException e)
        {
            errstr.append("Cannot read date: ").append(date);
            return false;
        }
    }

    // ---- elements, mail, mirror --------------------------------------------------------------

    /** runs name.jsp from the pages folder inside the current page, with the arguments as variables */
    public boolean CallElement(String name, FTValList args)
    {
        // Here an element is only a page file named name.jsp in the pages folder, not an element
        // that the host looks up in its catalog; outside a JSP page no element can run.
        if (m_page == null || !new File(Main.setting("standin.pages"), name + ".jsp").isFile())
            return false;
        PageContext caller = m_page;
        PushVars();
        try
        {
            if (args != null)
                for (Map.Entry<Object, Object> e : args.entrySet())
                    SetVar(e.getKey().toString(), e.getValue() == null ? null : e.getValue().toString());
            // The caller's page is restored and the variables are popped in the finally block, so
            // a failed element still leaves the caller's output target and variables as they were.
            caller.include("/" + name + ".jsp", false);
            return true;
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Failed to call element " + name, e);
        }
        finally
        {
            m_page = caller;
            PopVars();
        }
    }

    /** keeps the message in OUTBOX; false without a recipient */
    public boolean SendMail(String to, String subject, String body, String replyto, String contenttype,
                            String charset, FTValList attachments)
    {
        if (to == null || to.trim().isEmpty())
            return false;
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("to", to);
        message.put("subject", subject);
        message.put("body", body);
        message.put("replyto", replyto);
        message.put("contenttype", contenttype);
        message.put("charset", charset);
        Map<String, String> files = new LinkedHashMap<>();
        if (attachments != null)
            attachments.forEach((k, v) -> files.put(k.toString(), v.toString()));
        message.put("attachments", files);
        OUTBOX.add(message);
        LogFactory.getLog(Host.class).info("outbox: " + message);
        return true;
    }

    /** no second server here: one line per list and tree node; -10004 without a target */
    public int Mirror(Vector lists, Vector treenodes, String target, String username, String password,
                      String cgiprefix, String inifile, int port, boolean useproxy, boolean secure,
                      int httpversion, StringBuffer output)
    {
        if (target == null || target.isEmpty())
            return -10004;
        for (Object o : lists)
            output.append("list ").append(((ResultList) o).name()).append(' ').append(((ResultList) o).numRows()).append('\n');
        if (treenodes != null)
            for (Object o : treenodes)
                output.append("treenode ").append(((FTTreeNode) o).tree).append(' ').append(((FTTreeNode) o).node).append('\n');
        return 0;
    }
}
