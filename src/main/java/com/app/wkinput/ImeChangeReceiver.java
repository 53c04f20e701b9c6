package com.app.wkinput;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MainActivity while it shows: a change of input method moves the setup step.
 */
class ImeChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;
	ImeChangeReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Default is tested before enabled so that a default method reaches step 3; with neither,
		// the step stays as it is.
		if (SystemUtils.isDefaultInputMethod(activity)) {
			activity.reportInstallSuccess();
			activity.setStep(3);
		} else if (SystemUtils.isInputMethodEnabled(activity)) {
			activity.setStep(2);
		}
	}
}
