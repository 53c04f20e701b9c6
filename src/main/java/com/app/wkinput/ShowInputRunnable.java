/*
 * Shows the soft keyboard for the main activity's input field when run, using the input method
 * service from the field's context.
 */
package com.app.wkinput;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowInputRunnable implements Runnable {
	final MainActivity activity;
	ShowInputRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((InputMethodManager)activity.inputField.getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.inputField, 0);
	}

}
