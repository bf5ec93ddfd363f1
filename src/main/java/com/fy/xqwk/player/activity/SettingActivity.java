package com.fy.xqwk.player.activity;

/**
 * The player's setting screens: a title bar with a back button.
 */
public class SettingActivity extends BaseActivity {

    protected void setBackButton() {
        initBack();
    }

    protected void setTopTitle(String title) {
        initText(title);
    }
}
