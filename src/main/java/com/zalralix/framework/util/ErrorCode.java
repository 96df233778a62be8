package com.zalralix.framework.util;

import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Util.ftErrors;

/**
 * Records an error for the request: errno, and the message as the complex error.
 */
public class ErrorCode
{
    public static void Set(ICS ics, int iErrno, String sMessage)
    {
        // Both are set, so geterrno and getComplexError report the same code.
        ics.SetErrno(iErrno);
        ics.setComplexError(new ftErrors(iErrno, sMessage));
    }
}
