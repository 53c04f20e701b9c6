/*
 * On click, sets result code 1 with the activity's own intent and finishes the quit activity.
 */
package com.app.wkinput;

import android.view.View;

class QuitClickListener implements View.OnClickListener {
	final QuitActivity activity;
	QuitClickListener(QuitActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.setResult(1, activity.getIntent());
		activity.finish();
	}
}
