// Stand-in for the content server host's API; not part of the product.
package COM.FutureTense.Interfaces;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The raw bytes of a request value and the encoding the request decoded them with. */
public class FTVAL
{
    public FTVAL(byte[] bytes, String encoding)
    {
        m_bytes = bytes;
        m_sEncoding = encoding;
    }

    public String toString()
    {
        return(toString(m_sEncoding));
    }

    /** @return the bytes decoded with the encoding, null for an unknown encoding */
    public String toString(String encoding)
    {
        try
        {
            return(new String(m_bytes, encoding));
        }
        catch (IOException e)
        {
            return(null);
        }
    }

    /** @return the path of a file holding the bytes */
    public String getFile() throws IOException
    {
        File f = File.createTempFile("ftval", null);
        f.deleteOnExit();
        Files.write(f.toPath(), m_bytes);
        return(f.getPath());
    }

    private final byte[] m_bytes;
    private final String m_sEncoding;
}
