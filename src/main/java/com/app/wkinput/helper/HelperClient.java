package com.app.wkinput.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.app.wkinput.ime.InputService;

/**
 * Takes the helper app's commands, which arrive as broadcasts: a text to put into the field
 * (extra "text") or a key code to send (extra "keycode"). Each one is posted to the handler.
 */
public class HelperClient extends BroadcastReceiver {
	public static final String ACTION_COMMAND = "com.wukongtv.ime.helper_command";

	private static HelperClient instance;
	private Handler handler;

	/**
	 * One receiver per process, registered on the application context so it outlives the caller;
	 * later calls ignore their context.
	 */
	public static synchronized HelperClient getInstance(Context context) {
		if (instance == null) {
			instance = new HelperClient();
			context.getApplicationContext().registerReceiver(instance, new IntentFilter(ACTION_COMMAND));
		}
		return instance;
	}

	/**
	 * Replaces any earlier handler; commands that arrive before one is set, or after null, are
	 * dropped.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (handler == null) {
			return;
		}
		Message msg = Message.obtain();
		// When both extras are present, text wins.
		if (intent.hasExtra("text")) {
			msg.what = InputService.SUPPORT_MESSAGE_TYPE_SET_TEXT;
			msg.obj = intent.getStringExtra("text");
		} else if (intent.hasExtra("keycode")) {
			msg.what = InputService.SUPPORT_MESSAGE_TYPE_SET_KEYCODE;
			// A keycode extra that is not an int gives 0.
			msg.arg1 = intent.getIntExtra("keycode", 0);
		} else {
			return;
		}
		handler.sendMessage(msg);
	}
}
