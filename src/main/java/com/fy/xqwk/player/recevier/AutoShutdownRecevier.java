/*
 * Runs when its broadcast arrives: clears the stored sleep value, sends the app's common
 * broadcast, then starts the player service with flag 5 and the download service with flag 0.
 */
package com.fy.xqwk.player.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fy.xqwk.player.data.SystemSetting;

public class AutoShutdownRecevier extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		SystemSetting setting = new SystemSetting(context, true);
		setting.setValue("sleep", "");
		context.sendBroadcast(new Intent("com.fy.xqwk.recevier.commonrecevier"));
		// setPackage makes the service intent explicit to this app, which newer Android versions
		// require.
		context.startService(new Intent("com.fy.xqwk.player.service.meidaplayer").setPackage(context.getPackageName()).putExtra("flag", 5));
		context.startService(new Intent("com.fy.xqwk.player.service.download").setPackage(context.getPackageName()).putExtra("flag", 0));
	}

}
