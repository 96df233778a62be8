// Stand-in for the content server host's API; not part of the product.
package COM.FutureTense.Interfaces;

public class Utilities
{
    public static boolean goodString(String s)
    {
        return(s != null && s.length() > 0);
    }

    /** a header name or value may not hold a line break */
    public static boolean isAllowedHeader(String s)
    {
        return(s.indexOf('\r') < 0 && s.indexOf('\n') < 0);
    }
}
