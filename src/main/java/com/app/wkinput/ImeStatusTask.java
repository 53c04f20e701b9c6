/*
 * Tries in the background to make this app the default input method and reports the outcome as a
 * ResultCallback code. With skipChecks it returns 0 at once. Otherwise it first tries through
 * ImeSwitcher's connection, returning 1 if that made the app default and publishing 2 as progress
 * if not. It then tries the root path and returns 3 on success or 0 otherwise. The untyped
 * AsyncTask overrides only cast their arguments and forward them to the typed helpers.
 */
package com.app.wkinput;

import android.content.Context;
import android.os.AsyncTask;

import com.app.wkinput.adb.ImeSwitcher;

final class ImeStatusTask extends AsyncTask {
	final ResultCallback callback;
	final Context context;
	final boolean skipChecks;
	ImeStatusTask(boolean skipChecks, Context context, ResultCallback callback) {
		super();
		this.skipChecks = skipChecks;
		this.context = context;
		this.callback = callback;
	}
	
	protected Integer checkImeStatus(Void... params) {
		Integer result;
		if (skipChecks) {
			result = Integer.valueOf(0);
		} else {
			boolean bAdb = ImeSwitcher.isConnected();
			// Either connection lets this path run; the boolean passed depends on whether IME
			// settings are supported.
			if (bAdb || ImeSwitcher.isAlternateConnected()) {
				if (ImeSwitcher.supportsImeSettings()) {
					ImeSwitcher.setDefaultIme(true);
				} else {
					ImeSwitcher.setDefaultIme(false);
				}
				// Disconnects before checking the result. On a miss it publishes 2 and falls
				// through to the root attempt instead of returning.
				ImeSwitcher.disconnect();
				boolean bDefault = SystemUtils.isDefaultInputMethod(context);
				if (bDefault) {
					return Integer.valueOf(1);
				}
				publishProgress(new Integer[] {
					Integer.valueOf(2)
				});
			}
			if (ImeSwitcher.supportsImeSettings()) {
				ImeSwitcher.setDefaultImeRoot(true);
			} else {
				ImeSwitcher.setDefaultImeRoot(false);
			}
			// If this check finds the app default the result is 3; otherwise it is 0, the same
			// code as a skipped check.
			boolean isDefault = SystemUtils.isDefaultInputMethod(context);
			result = Integer.valueOf(0);
			if (isDefault) {
				result = Integer.valueOf(3);
			}
		}
		return result;
	}

	
	protected void onCheckResult(Integer integer) {
		super.onPostExecute(integer);
		if (callback != null) {
			callback.onResult(integer.intValue());
		}
	}

	
	/**
	 * Progress codes reach the same callback as the final result, so a callback can receive 2 and
	 * then 0 or 3.
	 */
	protected void onCheckProgress(Integer values[]) {
		super.onProgressUpdate(values);
		if (callback != null) {
			callback.onResult(values[0].intValue());
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return checkImeStatus((Void[])params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		onCheckResult((Integer)obj);
	}

	@Override
	protected void onProgressUpdate(Object values[]) {
		onCheckProgress((Integer[])values);
	}
}
