/*
 * Reads the installed package's versionCode and versionName from the PackageManager, using this
 * app's own package name.
 */
package com.fy.xqwk.main.updateversion;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fy.xqwk.main.utils.L;

/**
 * 本机安装包的版本信息
 */
public class VersionMsg {
    private static final String TAG = "VersionMsg";

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            L.e(TAG, e.toString());
            // -1 sorts below any remote code of 0 or more, so the update check then treats the
            // build as outdated.
            return -1;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.e(TAG, e.toString());
            return "";
        }
    }
}
