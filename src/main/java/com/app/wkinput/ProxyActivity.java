/*
 * Runs the input-method status check in two ways: other classes call the static launchTask, and
 * the activity runs it itself when started. If this app is not the default input method, the task
 * runs with a listener that holds this activity; otherwise FinishProxyRunnable is posted to run
 * after onCreate returns.
 */
package com.app.wkinput;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.c;
import com.wukongtv.sdk.SdkManager;
import com.wukongtv.util.ChannelUtils;

public class ProxyActivity extends Activity {
	Handler handler = new Handler();

	public static void launchTask (Context context, boolean skipChecks, ResultCallback callback) {
		// Creates a new ImeStatusTask on each call, because an AsyncTask instance cannot be
		// executed twice.
		new ImeStatusTask(skipChecks, context, callback).execute(new Void[0]);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String channel = ChannelUtils.getChannel(this);
		com.umeng.a.a_2.a(channel);
		c.a(channel);
		SdkManager.init(this, "Example Remote");
		if (!SystemUtils.isDefaultInputMethod(this)) {
			launchTask(this, false, new ProxyFinishListener(this));
		} else {
			handler.post(new FinishProxyRunnable(this));
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	
}
