// Stand-in for the content server host's API; not part of the product.
package COM.FutureTense.Interfaces;

import java.io.IOException;

/** Rows of named columns with a current row; rows count from 1. */
public interface IList
{
    boolean hasData();
    boolean moveTo(int row);
    int currentRow();
    int numRows();
    int numColumns();
    String getValue(String column) throws NoSuchFieldException;
    String getFileString(String column) throws NoSuchFieldException, IOException;
}
