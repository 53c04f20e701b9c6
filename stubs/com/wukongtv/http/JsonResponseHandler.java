// Stand-in for the maker's JSON handler: parses the body as a JSON object and calls
// onSuccess(status, json, false), or onFailure(status, message) when the request fails or the body is no JSON object.
package com.wukongtv.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends AsyncHttpResponseHandler {
    public abstract void onSuccess(int statusCode, JSONObject json, boolean flag);

    public abstract void onFailure(int statusCode, String message);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        JSONObject json;
        try {
            json = new JSONObject(body == null ? "" : new String(body, getCharset()));
        } catch (Exception e) {
            onFailure(statusCode, "body is not a JSON object: " + e.getMessage());
            return;
        }
        onSuccess(statusCode, json, false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        onFailure(statusCode, error == null ? "request failed" : error.toString());
    }
}
