/*
 * Wraps Context.startActivity for common launches: a plain launch, one with a list extra, one with
 * map extras, one that finishes the caller, and opening a URI with ACTION_VIEW. Failures while
 * building extras are logged through Logger, and the activity is still started.
 */
package com.fy.xqwk.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 主要功能:Intent传递类
 */
public class IntentUtils {
    private static final String TAG = "IntentUtils";

    /**
     * 传递普通的intent
     */
    public static void startActivity(Context context, Class className) {
        Intent intent = new Intent(context, className);
        context.startActivity(intent);
    }

    /**
     * 传递数组
     */
    public static void startActivityWithArray(Context context, Class className, String paramName, List<?> array) {
        Intent intent = new Intent(context, className);
        try {
            // The cast throws ClassCastException when the list's runtime type is not Serializable;
            // it is caught below and the activity starts without this extra.
            intent.putExtra(paramName, (Serializable) array);
        } catch (Exception e) {
            Logger.e(e, TAG);
            e.printStackTrace();
        }
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, or the cast after startActivity throws ClassCastException.
     */
    public static void startActivityFinish(Context context, Class className) {
        Intent intent = new Intent(context, className);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void startSchemeIntent(Context context, String url) {
        // A null or empty url starts nothing.
        if (url != null && !"".equals(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        }
    }

    public static void startActivity(Context context, Class className, HashMap<String, String> map) {
        Intent intent = new Intent(context, className);
        try {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = map.get(key);
                // Values are dispatched by runtime type; a null value, or one of any other type,
                // is skipped, so its key gets no extra.
                if (value instanceof String) {
                    intent.putExtra((String) key, String.valueOf(value));
                } else if (value instanceof Integer) {
                    intent.putExtra((String) key, Integer.parseInt(String.valueOf(value)));
                } else if (value instanceof Boolean) {
                    intent.putExtra((String) key, Boolean.parseBoolean(String.valueOf(value)));
                }
            }
        } catch (Exception e) {
            // An exception partway through keeps the extras added so far, and the activity still
            // starts.
            Logger.e(e, TAG);
            e.printStackTrace();
        }
        context.startActivity(intent);
    }
}
