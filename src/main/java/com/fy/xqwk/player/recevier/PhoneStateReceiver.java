/*
 * On each phone-state broadcast, reads the current call state and, whenever it is ringing or
 * off-hook rather than idle, starts the player service with flag 1; idle does nothing.
 */
package com.fy.xqwk.player.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneStateReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm.getCallState()!=TelephonyManager.CALL_STATE_IDLE){
			context.startService(new Intent("com.fy.xqwk.player.service.meidaplayer").setPackage(context.getPackageName()).putExtra("flag", 1));
		}
	}

}
