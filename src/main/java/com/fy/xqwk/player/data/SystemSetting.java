package com.fy.xqwk.player.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.fy.xqwk.R;

/**
 * The player's settings, kept in their own SharedPreferences file.
 */
public class SystemSetting {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * isWrite opens an editor for setValue; a read-only setting has none.
     */
    public SystemSetting(Context context, boolean isWrite) {
        preferences = context.getSharedPreferences("player_setting", Context.MODE_PRIVATE);
        if (isWrite) {
            editor = preferences.edit();
        }
    }

    public void setValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The window background of the player screens; the app ships one skin.
     */
    public int getCurrentSkinResId() {
        return R.color.player_skin;
    }
}
