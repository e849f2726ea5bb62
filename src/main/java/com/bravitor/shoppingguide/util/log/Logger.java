/*
 * Writes messages to Logcat under one fixed tag, at info level through log and at debug level
 * through debug.
 */
package com.bravitor.shoppingguide.util.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
