package com.fy.xqwk.player.activity;

import android.os.Bundle;

import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.player.data.SystemSetting;

/**
 * The player screens' base: the app's activity with the player's skin as window background.
 */
public class BaseActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(new SystemSetting(this, false).getCurrentSkinResId());
    }
}
