/*
 * Each call builds and shows a new short Toast in the given context.
 */
package com.fy.xqwk.main.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
