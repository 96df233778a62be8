/*
 * Checks that FBuild.main prints exactly the product's version line, and that a named component
 * gets a version line of its own.
 */
package com.ralbevex.ics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class FBuildTest
{
    @Test
    public void mainPrintsTheProductVersionLineAndComponentsGetTheirOwn() throws Exception
    {
        // System.out is swapped for a buffer and put back in finally, so a failing main cannot
        // leave later output going into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            FBuild.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        String line = printed.toString("UTF-8").trim();
        assertEquals(FBuild.getVersion(null), line);
        assertTrue(line, line.contains("11.1.1.8.0") && line.contains("Build Number: 369 Revision:157925"));
        String component = FBuild.getVersion("X");
        // A component's line starts with the name passed in; the product line, asked for with
        // null, must not.
        assertTrue(component, component.startsWith("X 11.1.1.8.0") && component.contains("2005"));
        assertTrue(line.contains("1998") && !line.startsWith("X "));
    }
}
