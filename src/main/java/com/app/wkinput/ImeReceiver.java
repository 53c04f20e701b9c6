/*
 * Handles two broadcasts. Remote key events go to the input service's static handler as
 * MSG_REMOTE_CONTROL messages, and an input-method change starts the status task again when this
 * app is no longer the default.
 */
package com.app.wkinput;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.app.wkinput.ime.InputService;

public class ImeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (intent.getAction().equals("com.wukongtv.ime.key_event")) {
			// A broadcast without the keycode extra sends 0.
			int keycode = intent.getIntExtra("keycode", 0);
			Handler handler = InputService.handler;
			// If the handler is null, the key is dropped without any error.
			if (handler != null) {
				Message msg = Message.obtain();
				msg.what = InputService.MSG_REMOTE_CONTROL;
				msg.arg1 = keycode;
				handler.sendMessage(msg);
			}
		} else if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
			if (!SystemUtils.isDefaultInputMethod(context)) {
				ProxyActivity.launchTask(context, false, null);
			}
		}

	}

}
