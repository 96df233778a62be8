/*
 * Each test renders a JSP page through Served.jsp against the data loaded from init.sql and
 * compares the text the page produces, with pipes separating the steps. The expected values follow
 * from that data: the fruit table holds five rows, apple, banana, cherry, lemon and plum by id, in
 * four columns, two of them red. Several tests run many steps on one page, so a list made by one
 * step is what a later step reads.
 */
package com.ralbevex.ics.jsp;

import static org.junit.Assert.assertEquals;
import static standin.Served.jsp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import standin.Served;

/** The JSP tags that reach the database and lists, on the tables of src/test/resources/init.sql. */
public class DatabaseTagsTest
{
    /**
     * Prints the name of every row of list l, each followed by a comma. The replace calls below
     * match the text listname="l">, which only the listloop tag has, so they add attributes to the
     * loop alone.
     */
    private static final String NAMES = "<ics:listloop listname=\"l\"><ics:listget listname=\"l\" fieldname=\"name\"/>,</ics:listloop>";

    /**
     * Puts a query that loads every fruit row into list l, in id order, before the given markup.
     */
    private static String fruit(String loop)
    {
        return "<ics:sql table=\"fruit\" listname=\"l\" sql=\"SELECT * FROM fruit ORDER BY id\"/>" + loop;
    }

    @Test
    public void selecttoSelectsByVariablesThatItsArgumentsSet() throws Exception
    {
        // where names the column and the nested argument supplies its value: red rows sorted by
        // name descending with limit 1 leave only cherry. The argument does not stay as a page
        // variable, so [] prints empty. With no what and no limit, all 5 rows and 4 columns come
        // back, and limit 2 gives 2 rows.
        assertEquals("cherry|1|[]|5/4|2", jsp("<ics:selectto table=\"fruit\" listname=\"l\" what=\"name\" where=\"color\" "
                + "orderby=\"name DESC\" limit=\"1\"><ics:argument name=\"color\" value=\"red\"/></ics:selectto>"
                + "<ics:listget listname=\"l\" fieldname=\"name\"/>|<ics:listget listname=\"l\" fieldname=\"#numRows\"/>|"
                + "[<ics:getvar name=\"color\"/>]|<ics:selectto table=\"fruit\" listname=\"all\"/>"
                + "<ics:listget listname=\"all\" fieldname=\"#numRows\"/>/<ics:listget listname=\"all\" fieldname=\"#numCols\"/>"
                + "|<ics:selectto table=\"fruit\" listname=\"two\" limit=\"2\"/><ics:listget listname=\"two\" fieldname=\"#numRows\"/>"));
    }

    @Test
    public void sqlRunsAQueryIntoAListAndAStatement() throws Exception
    {
        // The INSERT runs as a statement and leaves errno 0, and the later SELECT on the same page
        // reads the inserted row back.
        assertEquals("banana|0|note1", jsp("<ics:sql table=\"fruit\" listname=\"s\" sql=\"SELECT name FROM fruit WHERE id = 2\"/>"
                + "<ics:listget listname=\"s\" fieldname=\"name\"/>|<ics:sql table=\"notes\" listname=\"x\" "
                + "sql=\"INSERT INTO notes VALUES ('note1')\"/><ics:geterrno/>|<ics:sql table=\"notes\" listname=\"n\" "
                + "sql=\"SELECT name FROM notes\"/><ics:listget listname=\"n\" fieldname=\"name\"/>"));
    }

    @Test
    public void callsqlRunsANamedQuery() throws Exception
    {
        // redfruit is a query known by name; it returns the 2 red rows, apple first.
        assertEquals("2 apple", jsp("<ics:callsql qryname=\"redfruit\" listname=\"r\"/>"
                + "<ics:listget listname=\"r\" fieldname=\"#numRows\"/> <ics:listget listname=\"r\" fieldname=\"name\"/>"));
    }

    @Test
    public void catalogdefListsTheColumns() throws Exception
    {
        // Names and types come back in column order, in upper case, as the database reports them.
        assertEquals("ID:INTEGER,NAME:CHARACTER VARYING,COLOR:CHARACTER VARYING,PRICE:DECIMAL,",
                jsp("<ics:catalogdef table=\"fruit\" listname=\"l\"/><ics:listloop listname=\"l\">"
                + "<ics:listget listname=\"l\" fieldname=\"name\"/>:<ics:listget listname=\"l\" fieldname=\"type\"/>,</ics:listloop>"));
    }

    @Test
    public void literalAndSqlexpQuoteForTheColumnType() throws Exception
    {
        // A text column gets single quotes with the inner quote doubled, while a numeric column
        // gets the bare number. sqlexp makes one comparison per space-separated word and joins
        // them with type: OR when given, AND when type is left out, as the price case shows.
        assertEquals("'o''k'|2.5|(color = 'red' OR color = 'pink')|(price > 1 AND price > 2)", jsp(
                "<ics:literal table=\"fruit\" column=\"name\" string=\"o'k\" output=\"a\"/><ics:getvar name=\"a\"/>|"
                + "<ics:literal table=\"fruit\" column=\"price\" string=\"2.5\" output=\"b\"/><ics:getvar name=\"b\"/>|"
                + "<ics:sqlexp table=\"fruit\" column=\"color\" verb=\"=\" string=\"red pink\" type=\"OR\" output=\"e\"/>"
                + "<ics:getvar name=\"e\"/>|<ics:sqlexp table=\"fruit\" column=\"price\" verb=\">\" string=\"1 2\" output=\"f\"/>"
                + "<ics:getvar name=\"f\"/>"));
    }

    @Test
    public void flushcatalogDropsCachedResults() throws Exception
    {
        // The first run reads 1. The update then goes straight to the in-memory H2 database by its
        // name, bypassing the tags.
        String select = "<ics:selectto table=\"stock\" listname=\"s\" what=\"amount\"/><ics:listget listname=\"s\" fieldname=\"amount\"/>";
        assertEquals("1", jsp(select));
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:ics"))
        {
            c.createStatement().execute("UPDATE stock SET amount = 2");
        }
        // The first select still prints the cached 1; after flushcatalog for stock, the same
        // select reads the new 2.
        assertEquals("1|2", jsp(select + "|<ics:flushcatalog catalog=\"stock\"/>" + select));
    }

    @Test
    public void catalogmanagerChangesRowsAndABatchCommitsAllOrNothing() throws Exception
    {
        // The two %s slots take the table and the item. Replacing addrow with deleterow turns the
        // same markup into a delete.
        String add = "<ics:catalogmanager><ics:argument name=\"ftcmd\" value=\"addrow\"/><ics:argument name=\"tablename\" value=\"%s\"/>"
                + "<ics:argument name=\"item\" value=\"%s\"/></ics:catalogmanager>";
        String count = "<ics:sql table=\"basket\" listname=\"c\" sql=\"SELECT COUNT(*) AS n FROM basket\"/><ics:listget listname=\"c\" fieldname=\"n\"/>";
        // Adding pear gives 1 and deleting it gives 0. The first batch pairs a good row with a row
        // for a missing table, and the count stays 0, so the good row is not kept either. The
        // second batch, with two good rows, adds both and gives 2.
        assertEquals("1|0|0|2", jsp(String.format(add, "basket", "pear") + count + "|"
                + String.format(add.replace("addrow", "deleterow"), "basket", "pear") + count + "|<ics:batch>"
                + String.format(add, "basket", "kiwi") + String.format(add, "nosuchtable", "fig") + "</ics:batch>" + count
                + "|<ics:batch>" + String.format(add, "basket", "kiwi") + String.format(add, "basket", "fig") + "</ics:batch>" + count));
    }

    @Test
    public void treemanagerRecordsItsCommandsDirectlyOrInABatch() throws Exception
    {
        String tree = "<ics:treemanager><ics:argument name=\"ftcmd\" value=\"%s\"/><ics:argument name=\"tree\" value=\"site\"/></ics:treemanager>";
        // Each command is stored as a row whose args column holds the arguments as map text,
        // whether it ran directly or inside a batch. Reading by id keeps the order in which they
        // ran.
        assertEquals("addchild {tree=site},delchild {tree=site},move {tree=site},", jsp(String.format(tree, "addchild")
                + "<ics:batch>" + String.format(tree, "delchild") + String.format(tree, "move") + "</ics:batch>"
                + "<ics:sql table=\"ICS_TREECOMMANDS\" listname=\"l\" sql=\"SELECT ftcmd, args FROM ICS_TREECOMMANDS ORDER BY id\"/>"
                + "<ics:listloop listname=\"l\"><ics:listget listname=\"l\" fieldname=\"ftcmd\"/> "
                + "<ics:listget listname=\"l\" fieldname=\"args\"/>,</ics:listloop>"));
    }

    @Test
    public void queryeventsFiltersAndReadeventReads() throws Exception
    {
        String first = "<ics:listget listname=\"e\" fieldname=\"#numRows\"/>:<ics:listget listname=\"e\" fieldname=\"name\"/>";
        // name is a LIKE pattern: %ly among timed events gives 2 rows, hourly first. enabled
        // accepts TRUE in upper case and leaves 1 row. A value such as maybe sets -10010.
        // readevent reads a single event by name.
        assertEquals("2:hourly|1:nightly|-10010|user", jsp("<ics:queryevents list=\"e\" name=\"%ly\" type=\"timed\"/>" + first
                + "|<ics:queryevents list=\"e\" type=\"timed\" enabled=\"TRUE\"/>" + first
                + "|<ics:queryevents list=\"e\" enabled=\"maybe\"/><ics:geterrno/>"
                + "|<ics:readevent name=\"onsave\" list=\"r\"/><ics:listget listname=\"r\" fieldname=\"type\"/>"));
    }

    @Test
    public void hasdataTellsRowsFromAnEmptyOrMissingList() throws Exception
    {
        // No blue row exists, so selectto sets -101 and a complex error that quotes the prepared
        // SQL with its ? placeholder. After clearerrno, hasdata gives 0 for a list with rows, -16
        // for the empty list and -10005 for a list that was never made.
        assertEquals("-101 -101: No rows for SELECT * FROM fruit WHERE color = ?|0|-16|-10005", jsp("<ics:selectto table=\"fruit\" "
                + "listname=\"none\" where=\"color\"><ics:argument name=\"color\" value=\"blue\"/></ics:selectto><ics:geterrno/> "
                + "<%= ((COM.FutureTense.Interfaces.ICS) pageContext.getAttribute(\"ics\")).getComplexError() %>|"
                + fruit("<ics:clearerrno/><ics:hasdata listname=\"l\"/><ics:geterrno/>|<ics:hasdata listname=\"none\"/><ics:geterrno/>|"
                + "<ics:hasdata listname=\"nolist\"/><ics:geterrno/>")));
    }

    @Test
    public void listgetReadsFieldsCountsAndFiles() throws Exception
    {
        // The file is written where the pages live, and its path is then selected as a column
        // value.
        Path file = Files.writeString(Served.PAGES.resolve("doc.txt"), "file text");
        // #curRow, #numRows and #numCols give the position and size of the list, here 1, 5 and 4.
        // A field name starting with @ prints the content of the file whose path the column holds.
        assertEquals("apple|1|5|4|file text", jsp(fruit("<ics:listget listname=\"l\" fieldname=\"name\"/>|"
                + "<ics:listget listname=\"l\" fieldname=\"#curRow\"/>|<ics:listget listname=\"l\" fieldname=\"#numRows\"/>|"
                + "<ics:listget listname=\"l\" fieldname=\"#numCols\"/>|<ics:sql table=\"fruit\" listname=\"f\" sql=\"SELECT '"
                + file + "' AS doc\"/><ics:listget listname=\"f\" fieldname=\"@doc\"/>")));
    }

    @Test
    public void listloopRunsOverRowsRangesAndWraps() throws Exception
    {
        // startrow 2 with endrow 4 prints rows 2 and 3. maxrows 2 stops after two rows. wrapto 1
        // with maxrows 7 goes back to row 1 after row 5 and stops after 7 rows, so apple and
        // banana appear again.
        assertEquals("apple,banana,cherry,lemon,plum,|banana,cherry,|apple,banana,|apple,banana,cherry,lemon,plum,apple,banana,",
                jsp(fruit(NAMES + "|" + NAMES.replace("\"l\">", "\"l\" startrow=\"2\" endrow=\"4\">") + "|"
                + NAMES.replace("\"l\">", "\"l\" maxrows=\"2\">") + "|" + NAMES.replace("\"l\">", "\"l\" wrapto=\"1\" maxrows=\"7\">"))));
    }

    @Test
    public void copylistCopiesAList() throws Exception
    {
        // The copy named l2 reads the same first row as l.
        assertEquals("apple", jsp(fruit("<ics:copylist from=\"l\" to=\"l2\"/><ics:listget listname=\"l2\" fieldname=\"name\"/>")));
    }

    @Test
    public void ifEmptyAndIfNotEmptyTestAList() throws Exception
    {
        // %1$s reuses the one list name for the second tag, so each pair prints E or F followed by
        // + or -.
        String test = "<zh:ifEmpty list=\"%s\"><ics:then>E</ics:then><ics:else>F</ics:else></zh:ifEmpty>"
                + "<zh:ifNotEmpty list=\"%1$s\"><ics:then>+</ics:then><ics:else>-</ics:else></zh:ifNotEmpty>";
        // The selectto with no color argument leaves none empty. l has rows and prints F+, while
        // the empty list and a list never created both count as empty and print E-.
        assertEquals("F+|E-|E-", jsp("<ics:selectto table=\"fruit\" listname=\"none\" where=\"color\"/>" + fruit(
                String.format(test, "l") + "|" + String.format(test, "none") + "|" + String.format(test, "nolist"))));
    }
}
