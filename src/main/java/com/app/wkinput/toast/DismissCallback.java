package com.app.wkinput.toast;

import android.view.View;

/**
 * An callback when dismiss toast.
 */
public interface DismissCallback {
	/**
	 * called when dismiss a toast.
	 */
	public void onDismissed(View view);
}
