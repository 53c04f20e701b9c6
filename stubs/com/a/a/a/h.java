// Stand-in for android-async-http 1.4.5's renamed AsyncHttpResponseHandler: a(...) = onSuccess / onFailure.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class h extends AsyncHttpResponseHandler {
    public void a(int statusCode, Header[] headers, byte[] body) {
    }

    public void a(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        a(statusCode, headers, body);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        a(statusCode, headers, body, error);
    }
}
