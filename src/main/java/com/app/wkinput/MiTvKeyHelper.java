/*
 * Filters key codes and detects MiTV or MiBox builds. The Home key is sent as an HTTP GET to a
 * controller on localhost port 6095 and reported as consumed, while every other code is returned
 * unchanged.
 */
package com.app.wkinput;

import android.os.Build;
import android.view.KeyEvent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.wukongtv.net.HttpHelper;

public class MiTvKeyHelper {
    public static int dispatchKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                // Home key is forwarded to the local controller service and consumed
                HttpHelper.getInstance().get(String.format("http://localhost:6095/controller?action=keyevent&keycode=%s", "home"), null, new JsonHttpResponseHandler());
                // -1 tells the caller the key was handled here; the request is fired without
                // waiting for its response.
                return -1;
            default:
                return keyCode;
        }
    }

    public static boolean isMiTv() {
        // Host and model are lowercased and joined, so a match in either field is enough.
        String tag = Build.HOST.toLowerCase() + Build.MODEL.toLowerCase();
        if (tag.contains("mitv") || tag.contains("mibox")) {
            return true;
        }
        return false;
    }
}
