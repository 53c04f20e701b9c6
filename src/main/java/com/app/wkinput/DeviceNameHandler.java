package com.app.wkinput;

import android.text.TextUtils;
import android.view.View;

import org.apache.http.Header;
import org.json.JSONObject;

class DeviceNameHandler extends com.a.a.a.y {
	final MainActivity activity;
	DeviceNameHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		super.a(statusCode, headers, error, errorResponse);
		activity.bottomLayout.setVisibility(View.GONE);
	}

	@Override
	public void a(int statusCode, Header[] headers, JSONObject jsonObject) {
		super.a(statusCode, headers, jsonObject);
		String name = ((JSONObject)jsonObject.opt("data")).optString("name");
		if (TextUtils.isEmpty(name) || name.contains("unknown")) {
			activity.deviceNameText.setText(activity.getResources().getString(R.string.device_name, ""));
		} else {
			PrefUtils.putSetting(activity, "devicename", name);
			activity.deviceNameText.setText(activity.getResources().getString(R.string.device_name, name));
		}
	}
}
