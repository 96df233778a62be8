// Stand-in for the content server host's API; not part of the product.
package COM.FutureTense.Interfaces;

import java.util.LinkedHashMap;

/** A name/value list; values may be null. Keeps the order of insertion. */
public class FTValList extends LinkedHashMap<Object, Object>
{
    public String getValString(String name)
    {
        Object o = get(name);
        return(o == null ? null : o.toString());
    }

    public void setValString(String name, String value)
    {
        put(name, value);
    }

    public void removeAll()
    {
        clear();
    }
}
