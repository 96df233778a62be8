package com.ralbevex.ics.util;

import com.ralbevex.cs.core.util.BuildBase;

/**********************************************************************
 * This class holds the build and version information for the
 * Content Server products.
 ***********************************************************************/

public class FBuild extends BuildBase {
    /**
     * Shared by the constructor and getVersion, so every version string reports the same build
     * line.
     */
    private static final String m_sBuild =
"Build Date: Jun 14 2013 at 17:16:44 Build Number: 369 Revision:157925";

    /**********************************************************************
     * Base Constructor
     *********************************************************************/
    public FBuild(){
        // The empty fourth argument is passed the same way in getVersion, so both paths build the
        // version from identical fields.
        super(1998,
              "Oracle WebCenter Sites",
              "11.1.1.8.0",
              "",
              m_sBuild
              );
    }

    /**********************************************************************
     * Public static method to get the version
     * 
     * @param sComponent component to get the version of
     * 
     * @return String containing version
     *********************************************************************/
    public final static String getVersion(String sComponent){
        // A named component gets its own version line with 2005 as the first argument instead of
        // 1998; only a null component falls back to the product version.
        if(sComponent != null){
            return(BuildBase.version(2005,
                                     sComponent,
                                     "11.1.1.8.0",
                                     "",
                                     m_sBuild
                                     ));
        }
        // A fresh instance is built on each call because version() is an instance method of
        // BuildBase.
        return(new FBuild().version());
    }

    /**********************************************************************
     * Prints the version to standard output.
     * 
     * @param args command line arguments
     *********************************************************************/
    public static void main(String[] args) {
        // Prints the same string that getVersion(null) returns.
        System.out.println(new FBuild().version());
    }
}
