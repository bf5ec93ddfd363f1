package com.fy.xqwk.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fy.xqwk.main.utils.DateUtils;

public class Common {

    public static boolean getNetIsAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows msg in the given toast, made on first use, so that repeated messages replace each
     * other; returns the toast for the next call.
     */
    public static Toast showMessage(Toast toast, Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
        return toast;
    }

    public static String formatSecondTime(int millisecond) {
        return DateUtils.formatSecondTime(millisecond);
    }
}
