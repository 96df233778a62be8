// Stand-in for the content server host's API; not part of the product.
package COM.FutureTense.Util;

public class BoolStatus
{
    public BoolStatus(boolean value)
    {
        this.value = value;
    }

    public boolean value;
}
