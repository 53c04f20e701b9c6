// Stand-in for android-async-http 1.4.5's renamed JsonHttpResponseHandler: a(...) = onSuccess / onFailure.
package com.a.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class y extends JsonHttpResponseHandler {
    public void a(int statusCode, Header[] headers, JSONObject response) {
    }

    public void a(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
    }

    public void a(int statusCode, Header[] headers, String responseString, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        a(statusCode, headers, error, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        a(statusCode, headers, responseString, error);
    }
}
