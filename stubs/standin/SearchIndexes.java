// Stand-in for the content server host: its search engine, kept in memory. Not part of the product.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Indexes of entries; an entry is found when its words hold every word of the search term. */
final class SearchIndexes
{
    /** index name to entry name to {detail, words} */
    private static final Map<String, Map<String, Object[]>> s_indexes = new HashMap<>();

    static synchronized boolean create(String index, StringBuffer err)
    {
        if (index == null || s_indexes.containsKey(index))
            return fail(err, "Index exists already or has no name: " + index);
        s_indexes.put(index, new LinkedHashMap<>());
        return true;
    }

    static synchronized boolean exists(String index)
    {
        return s_indexes.containsKey(index);
    }

    static synchronized boolean destroy(String index, StringBuffer err)
    {
        return s_indexes.remove(index) != null || fail(err, "No such index: " + index);
    }

    static synchronized boolean add(String index, String entry, String detail, String text, StringBuffer err)
    {
        Map<String, Object[]> entries = s_indexes.get(index);
        if (entries == null)
            return fail(err, "No such index: " + index);
        entries.put(entry, new Object[] {detail, words(entry + " " + text)});
        return true;
    }

    static synchronized boolean remove(String index, String entry, StringBuffer err)
    {
        Map<String, Object[]> entries = s_indexes.get(index);
        if (entries == null)
            return fail(err, "No such index: " + index);
        return entries.remove(entry) != null || fail(err, "No such entry: " + entry);
    }

    /** @return rows of {entry name, detail}, at most max when max is above 0; null for a missing index */
    @SuppressWarnings("unchecked")
    static synchronized List<String[]> search(List<String> indexes, String what, int max, StringBuffer err)
    {
        Set<String> terms = words(what);
        List<String[]> rows = new ArrayList<>();
        for (String index : indexes)
        {
            Map<String, Object[]> entries = s_indexes.get(index);
            if (entries == null)
            {
                fail(err, "No such index: " + index);
                return null;
            }
            for (Map.Entry<String, Object[]> e : entries.entrySet())
                if (((Set<String>) e.getValue()[1]).containsAll(terms) && (max <= 0 || rows.size() < max))
                    rows.add(new String[] {e.getKey(), (String) e.getValue()[0]});
        }
        return rows;
    }

    private static Set<String> words(String text)
    {
        Set<String> words = new HashSet<>(Arrays.asList(String.valueOf(text).toLowerCase().split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        return words;
    }

    private static boolean fail(StringBuffer err, String message)
    {
        err.append(message);
        return false;
    }
}
