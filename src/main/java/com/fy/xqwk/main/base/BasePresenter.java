/*
 * Shared presenter base holding a log tag and the device serial number, read once from
 * Build.SERIAL.
 */
package com.fy.xqwk.main.base;

import android.os.Build;

public class BasePresenter {
    protected static final String TAG = BasePresenter.class.getName();
    public static String SerialNumber= Build.SERIAL;
}
