/*
 * Handles the JSON reply of a device name request for the main screen. A failure hides the bottom
 * layout. A success shows the name taken from the reply's data object and stores it in the
 * "devicename" setting.
 */
package com.app.wkinput;

import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class DeviceNameHandler extends JsonHttpResponseHandler {
	final MainActivity activity;
	DeviceNameHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, error, errorResponse);
		activity.bottomLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
		super.onSuccess(statusCode, headers, jsonObject);
		// optString yields an empty string when the data object has no name field.
		String name = ((JSONObject)jsonObject.opt("data")).optString("name");
		// Empty names and names containing "unknown" are shown as a blank label and are not saved,
		// so any name stored earlier stays.
		if (TextUtils.isEmpty(name) || name.contains("unknown")) {
			activity.deviceNameText.setText(activity.getResources().getString(R.string.device_name, ""));
		} else {
			PrefUtils.putSetting(activity, "devicename", name);
			activity.deviceNameText.setText(activity.getResources().getString(R.string.device_name, name));
		}
	}
}
