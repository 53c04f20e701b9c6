/*
 * Each time a broadcast reaches it, starts UpdateService with an int extra of 1, just as
 * MainActivity does in onCreate.
 */
package com.app.wkinput;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent(context, UpdateService.class);
		serviceIntent.putExtra("extra", 1);
		context.startService(serviceIntent);
	}

}
