/*
 * Handles the JSON reply to the QR-code request for the keyboard layout. A failure logs an event,
 * shows the placeholders and schedules QrRetryRunnable 3 s later, and a JSON error on success is
 * routed into that same failure path. A success whose status contains 0 and whose data holds a
 * non-empty imgUrl loads that image into both QR views, blanks their captions and makes them
 * unfocusable; other replies change nothing.
 */
package com.app.wkinput.ime;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class QrCodeResponseHandler extends JsonHttpResponseHandler {

	final KeyboardLayout layout;
	
	QrCodeResponseHandler(KeyboardLayout layout) {
		super();
		this.layout = layout;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable e) {
		MobclickAgent.onEvent(layout.context,"get_qrcode_url_faild");
		layout.showQrPlaceholder();
		// postDelayed runs the retry on the view's UI thread; retries continue every 3 s while
		// requests keep failing.
		layout.postDelayed(new QrRetryRunnable(this), 3000);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		
			try {
				if (response != null) {
					final String status = response.getString("status");
					if (!TextUtils.isEmpty(status)) {
						if (status.contains("0")) {
							final JSONObject json = (JSONObject) response.get("data");
							final String imageUrl = json.optString("imgUrl");
							if (!TextUtils.isEmpty(imageUrl)) {
								if(layout.qrImageOne != null){
									if (!TextUtils.isEmpty(imageUrl)) {
										layout.captionOne.setText(" ");
										ImageLoader.getInstance().displayImage(imageUrl, layout.qrImageOne, layout.qrLoadListener);
										layout.qrImageOne.setFocusable(false);
										layout.captionTwo.setText(" ");
										ImageLoader.getInstance().displayImage(imageUrl, layout.qrImageTwo, layout.qrLoadListener);
										layout.qrImageTwo.setFocusable(false);
									}
								}
							}
						}
					}
				}
			} catch (final JSONException e) {
				e.printStackTrace();
				onFailure(statusCode, headers, (String) null, e);
			}
		
	}

}
