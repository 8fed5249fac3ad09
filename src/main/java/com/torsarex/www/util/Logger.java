package com.torsarex.www.util;

import android.util.Log;

/**
 * Log output.
 */
public class Logger {

    private static final String TAG = "torsarex";
    /** Logcat cuts a line at about 4000 characters. */
    private static final int CHUNK = 3000;

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Logs a long text, such as a response body, in pieces that logcat keeps whole. */
    public static void LogOutput(String msg) {
        for (int i = 0; i < msg.length(); i += CHUNK) {
            Log.i(TAG, msg.substring(i, Math.min(msg.length(), i + CHUNK)));
        }
    }
}
