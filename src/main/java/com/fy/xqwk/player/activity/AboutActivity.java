/*
 * Shows the about screen with its own layout, a back button and the about title, through
 * SettingActivity helpers.
 */
package com.fy.xqwk.player.activity;

import android.os.Bundle;

import com.fy.xqwk.R;

public class AboutActivity extends SettingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_about);

		setBackButton();
		
		setTopTitle(getResources().getString(R.string.about_title));
		
	}
	
}
