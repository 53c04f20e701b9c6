/*
 * Handles a tap on a recommended app whose RecommendApp is stored as the view tag. An installed
 * app is launched; otherwise, when the device is online, the app is queued in the shared
 * DownloadManager, and when offline a network error toast is shown.
 */
package com.app.wkinput;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class RecommendAppClickListener implements View.OnClickListener {
	final MainActivity activity;
	RecommendAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		MobclickAgent.onEvent(activity, "click_recommend_app");
		RecommendApp app = (RecommendApp)view.getTag();
		// Items without a package id are ignored, after the click event has already been counted.
		if (!TextUtils.isEmpty(app.id)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("baoming", app.id);
			if (SystemUtils.isPackageInstalled(activity, app.id)) {
				SystemUtils.launchPackage(app.id, activity);
				MobclickAgent.onEvent(activity, "open_recommend_app_", map);
			} else if (SystemUtils.isNetworkConnected(activity)) {
				DownloadManager mgr = DownloadManager.getInstance();
				// Passes the activity's handler, which DownloadManager then keeps for starting
				// tasks and for queue checks.
				mgr.startDownload(app.downloadUrl, activity.handler, app.id, app.title);
				MobclickAgent.onEvent(activity, "install_recommend_app_", map);
			} else {
				Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
