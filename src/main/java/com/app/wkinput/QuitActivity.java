/*
 * A confirmation screen that MainActivity starts for a result. The exit button's listener receives
 * this activity. Backing out finishes without setting a result, so MainActivity sees
 * RESULT_CANCELED and stays open.
 */
package com.app.wkinput;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

public class QuitActivity extends Activity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit transition with a slide-out.
		overridePendingTransition(0, R.anim.out_from_up);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quit_activity);
		Button quitButton = (Button)findViewById(R.id.btn_exit);
		quitButton.setOnClickListener(new QuitClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatsHelper.flushStats(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatsHelper.trackPage(this, "QuitActivity");
	}

}
