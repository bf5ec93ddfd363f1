/*
 * Writes msg to the Android log at error level under tag.
 */
package com.fy.xqwk.main.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
