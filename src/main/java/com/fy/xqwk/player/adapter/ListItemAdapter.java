package com.fy.xqwk.player.adapter;

import android.widget.TextView;

/**
 * Rows of the artist, album, directory and player-list pages: textView's tag is the row's
 * search condition.
 */
public class ListItemAdapter {

    public static class ViewHolder {
        public TextView textView;
    }
}
