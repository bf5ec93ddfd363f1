package com.fy.xqwk.player.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener once, on the main thread, after a delay.
 */
public class QuickTimer {

    public interface OnTimeListener {
        void onTimer();
    }

    public void start(final OnTimeListener listener, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTimer();
            }
        }, delayMillis);
    }
}
