// Stand-in for the content server host's API; not part of the product.
package COM.FutureTense.Util;

/** The detailed error of a request: its code and message. */
public class ftErrors
{
    public ftErrors(int errno, String message)
    {
        this.errno = errno;
        this.message = message;
    }

    public String toString()
    {
        return(errno + ": " + message);
    }

    public final int errno;
    public final String message;
}
