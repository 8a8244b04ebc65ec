/*
 * Logs at info level with the caller's class name before the message; a null caller throws.
 */
package com.dalbetro.japppipe;

import android.util.Log;

public class ADLog {
    public static void i(Object caller, String tag, String message) {
        Log.i(tag, caller.getClass().getName() + ": " + message);
    }
}
