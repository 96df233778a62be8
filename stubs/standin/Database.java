// Stand-in for the content server host: its database (H2 through JDBC). Not part of the product.
package standin;

import COM.FutureTense.Interfaces.FTValList;

import java.io.FileReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.h2.tools.RunScript;

/** SQL that a page gives runs as given; SQL built here binds its values as parameters. */
final class Database
{
    private static String s_sUrl;
    /** cached results: table (upper case) to SQL, parameters and limit to rows */
    private static final Map<String, Map<String, ResultList>> s_cache = new HashMap<>();

    static void init(String url, String script) throws Exception
    {
        s_sUrl = url;
        try (Connection c = connect())
        {
            c.createStatement().execute("CREATE TABLE IF NOT EXISTS ICS_NAMEDQUERIES"
                    + " (NAME VARCHAR(64) PRIMARY KEY, TBLNAME VARCHAR(64), SQLTEXT VARCHAR(4000))");
            c.createStatement().execute("CREATE TABLE IF NOT EXISTS ICS_EVENTS"
                    + " (NAME VARCHAR(64) PRIMARY KEY, TYPE VARCHAR(32), ENABLED BOOLEAN, TIMES VARCHAR(255))");
            c.createStatement().execute("CREATE TABLE IF NOT EXISTS ICS_TREECOMMANDS"
                    + " (ID IDENTITY PRIMARY KEY, FTCMD VARCHAR(64), ARGS VARCHAR(4000))");
            if (script != null)
                try (Reader r = new FileReader(script))
                {
                    RunScript.execute(c, r);
                }
        }
    }

    static Connection connect() throws SQLException
    {
        return DriverManager.getConnection(s_sUrl);
    }

    /**
     * Runs one statement. A query gives its rows (at most limit when limit is above 0), cached
     * under the table when asked; any other statement drops the table's cached results and gives null.
     */
    static ResultList run(String table, String sql, List<Object> params, int limit, boolean cache, String listname)
            throws SQLException
    {
        String key = sql + params + " limit " + limit;
        if (cache)
            synchronized (s_cache)
            {
                ResultList hit = s_cache.getOrDefault(upper(table), Map.of()).get(key);
                if (hit != null)
                    return hit.copy(listname);
            }
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql))
        {
            for (int i = 0; i < params.size(); i++)
                ps.setObject(i + 1, params.get(i));
            if (!ps.execute())
            {
                flush(table);
                return null;
            }
            ResultList list = rows(listname, ps.getResultSet(), limit);
            if (cache)
                synchronized (s_cache)
                {
                    s_cache.computeIfAbsent(upper(table), k -> new HashMap<>()).put(key, list.copy(listname));
                }
            return list;
        }
    }

    static void flush(String table)
    {
        synchronized (s_cache)
        {
            s_cache.remove(upper(table));
        }
    }

    /** the metadata of the table's columns, or of one column */
    static ResultSetMetaData columns(Connection c, String table, String column) throws SQLException
    {
        return c.createStatement().executeQuery("SELECT " + (column == null ? "*" : column) + " FROM " + table
                + " WHERE 1=0").getMetaData();
    }

    /**
     * Runs the manager commands ({Boolean tree, FTValList args}) in one transaction and drops the
     * cached results of the tables they change.
     */
    static void commands(List<Object[]> commands) throws SQLException
    {
        try (Connection c = connect())
        {
            c.setAutoCommit(false);
            try
            {
                for (Object[] command : commands)
                    command(c, (Boolean) command[0], (FTValList) command[1]);
                c.commit();
            }
            catch (SQLException e)
            {
                c.rollback();
                throw e;
            }
            for (Object[] command : commands)
                flush((Boolean) command[0] ? "ICS_TREECOMMANDS" : ((FTValList) command[1]).getValString("tablename"));
        }
    }

    private static void command(Connection c, boolean tree, FTValList args) throws SQLException
    {
        FTValList columns = new FTValList();
        columns.putAll(args);
        String ftcmd = (String) columns.remove("ftcmd");
        List<Object> values = new ArrayList<>();
        String sql;
        if (tree)
        {
            // A tree command is only stored as a row holding its ftcmd and its other arguments; no
            // tree is changed, unlike in the host's tree manager.
            sql = "INSERT INTO ICS_TREECOMMANDS (FTCMD, ARGS) VALUES (?, ?)";
            values.add(ftcmd);
            values.add(columns.toString());
        }
        else
        {
            String table = (String) columns.remove("tablename");
            List<String> names = new ArrayList<>();
            for (Map.Entry<Object, Object> e : columns.entrySet())
            {
                names.add((String) e.getKey());
                values.add(e.getValue());
            }
            // Only addrow and deleterow are built here, each from the columns it is given. Any
            // other ftcmd, such as updaterow, which the host's catalog manager accepts, ends in
            // this SQLException and rolls back the whole batch.
            if ("addrow".equals(ftcmd) && !names.isEmpty())
                sql = "INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES ("
                        + String.join(", ", Collections.nCopies(names.size(), "?")) + ")";
            else if ("deleterow".equals(ftcmd) && !names.isEmpty())
                sql = "DELETE FROM " + table + " WHERE " + String.join(" = ? AND ", names) + " = ?";
            else
                throw new SQLException("Unknown or incomplete command " + ftcmd + " on " + table);
        }
        try (PreparedStatement ps = c.prepareStatement(sql))
        {
            for (int i = 0; i < values.size(); i++)
                ps.setObject(i + 1, values.get(i));
            ps.executeUpdate();
        }
    }

    private static ResultList rows(String name, ResultSet rs, int limit) throws SQLException
    {
        ResultSetMetaData md = rs.getMetaData();
        String[] columns = new String[md.getColumnCount()];
        for (int i = 0; i < columns.length; i++)
            columns[i] = md.getColumnLabel(i + 1);
        List<String[]> rows = new ArrayList<>();
        while ((limit <= 0 || rows.size() < limit) && rs.next())
        {
            String[] row = new String[columns.length];
            for (int i = 0; i < row.length; i++)
                row[i] = rs.getString(i + 1);
            rows.add(row);
        }
        return new ResultList(name, columns, rows);
    }

    private static String upper(String table)
    {
        return String.valueOf(table).toUpperCase();
    }
}
