// Stand-in for the content server host: its list of rows. Not part of the product.
package standin;

import COM.FutureTense.Interfaces.IList;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Rows of named columns; rows count from 1, column names match without case. */
public class ResultList implements IList
{
    ResultList(String name, String[] columns, List<String[]> rows)
    {
        m_sName = name;
        m_columns = columns;
        m_rows = rows;
    }

    ResultList copy(String name)
    {
        return new ResultList(name, m_columns, new ArrayList<>(m_rows));
    }

    public String name()
    {
        return m_sName;
    }

    public boolean hasData()
    {
        return !m_rows.isEmpty();
    }

    public boolean moveTo(int row)
    {
        if (row < 1 || row > m_rows.size())
            return false;
        m_iRow = row;
        return true;
    }

    public int currentRow()
    {
        return m_iRow;
    }

    public int numRows()
    {
        return m_rows.size();
    }

    public int numColumns()
    {
        return m_columns.length;
    }

    public String getValue(String column) throws NoSuchFieldException
    {
        for (int i = 0; i < m_columns.length; i++)
            if (m_columns[i].equalsIgnoreCase(column))
                return m_rows.isEmpty() ? null : m_rows.get(m_iRow - 1)[i];
        throw new NoSuchFieldException(column);
    }

    /** @return the text of the file that the column names */
    public String getFileString(String column) throws NoSuchFieldException, IOException
    {
        return new String(Files.readAllBytes(Paths.get(getValue(column))));
    }

    private final String m_sName;
    private final String[] m_columns;
    private final List<String[]> m_rows;
    private int m_iRow = 1;
}
