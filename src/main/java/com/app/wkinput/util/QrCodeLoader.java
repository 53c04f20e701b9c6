package com.app.wkinput.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.app.wkinput.SystemUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.wukongtv.channel.ChannelUtil;
import com.wukongtv.http.HttpManager;
import com.wukongtv.http.JsonResponseHandler;

/**
 * Client of the app's web service: the recommended apps, the TV's name and the pairing QR code.
 * Also writes the setup-outcome log lines.
 */
public class QrCodeLoader {
	private static final String TAG = "QrCodeLoader";
	// Host of the app's web service, beside the help page's static host.
	static final String BASE_URL = "http://api.inputhelp.example";

	/**
	 * Version code and URL-encoded channel, e.g. "/recommend/list?v=1&channel=default".
	 */
	public static void loadRecommendApps(JsonResponseHandler handler, Context context) {
		String url = String.format("%s/recommend/list?v=%s&channel=%s", BASE_URL,
				SystemUtils.getVersionCode(context), Uri.encode(ChannelUtil.getChannel(context)));
		HttpManager.getInstance().request(url, null, handler);
	}

	public static void loadDeviceName(JsonHttpResponseHandler handler) {
		// Model and host come from Build, each URL-encoded.
		String url = String.format("%s/device/name?m=%s&h=%s", BASE_URL,
				Uri.encode(Build.MODEL), Uri.encode(Build.HOST));
		HttpManager.getInstance().request(url, null, handler);
	}

	public static void requestQrCode(String ip, int versionCode, JsonHttpResponseHandler handler) {
		String url = String.format("%s/qrcode?ip=%s&v=%s", BASE_URL, Uri.encode(ip), versionCode);
		HttpManager.getInstance().request(url, null, handler);
	}

	/**
	 * Info and error lines share the tag "QrCodeLoader".
	 */
	public static void log(String message) {
		Log.i(TAG, message);
	}

	public static void logError(String message) {
		Log.e(TAG, message);
	}
}
