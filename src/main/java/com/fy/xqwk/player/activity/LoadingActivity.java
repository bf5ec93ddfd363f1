/*
 * Shows a full-screen portrait splash image, then after a QuickTimer delay of 1000 saves isStartup
 * as false and hands over to ListMainActivity.
 */
package com.fy.xqwk.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fy.xqwk.R;
import com.fy.xqwk.player.data.SystemSetting;
import com.fy.xqwk.player.util.QuickTimer;

public class LoadingActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features and flags are set before any content is added, since
		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		super.onCreate(savedInstanceState);
		
		ImageView imageView = new ImageView(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(R.drawable.loading_img);
		
		setContentView(imageView);
		
		new QuickTimer().start(new QuickTimer.OnTimeListener() {
			
			@Override
			public void onTimer() {
				SystemSetting setting = new SystemSetting(LoadingActivity.this,
						true);
				setting.setValue("isStartup", "false");
				
				// No song list extra is sent, so ListMainActivity restores the list saved under
				// sound_list and auto-plays nothing.
				Intent intent = new Intent(LoadingActivity.this,
						ListMainActivity.class);
				
				LoadingActivity.this.startActivity(intent);
				// finish drops the splash so Back from the list does not return to it.
				LoadingActivity.this.finish();
			}
			
		}, 1000);
		
	}

}
