/*
 * Acts on the main screen's input method setup result codes. Codes 1 and 3 report success and move
 * to step 3, code 2 is only logged, and code 0 checks the system state directly.
 */
package com.app.wkinput;

import android.content.Intent;

import com.app.wkinput.util.QrCodeLoader;

class MainResultListener implements ResultCallback {
	final MainActivity activity;
	MainResultListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(int result) {
		switch(result) {
		case 0: // Guide
			// For code 0 the step follows the system: if the app is the default input method it
			// goes to step 3, and if it is only enabled it goes to step 2.
			if (SystemUtils.isDefaultInputMethod(activity)) {
				QrCodeLoader.log("guide set default ime success");
				activity.reportInstallSuccess();
				activity.setStep(3);
			} else if (SystemUtils.isInputMethodEnabled(activity)) {
				activity.setStep(2);
				QrCodeLoader.log("guide activate ime success");
			}
			// The help screen opens only while pending is false, and this sets it to true, so a
			// repeated 0 doesn't open it again.
			if (!activity.pending) {
				Intent intent = new Intent(activity, HelpActivity.class);
				activity.startActivity(intent);
				activity.pending  = true;
			}
			break;
		case 1: // Adb
			QrCodeLoader.log("adb set default ime success");
			activity.reportInstallSuccess();
			activity.setStep(3);
			break;
		case 2: // Failure
			QrCodeLoader.log("adb set default ime failure");
			break;
		case 3: // Root
			QrCodeLoader.log("root set default ime success");
			activity.reportInstallSuccess();
			activity.setStep(3);
			break;
		}
	}
}
