// Stand-in for android-async-http 1.4.5's renamed FileAsyncHttpResponseHandler: a(...) = onProgress / onSuccess / onFailure.
package com.a.a.a;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

public class x extends FileAsyncHttpResponseHandler {
    public x(File file) {
        super(file);
    }

    public void a(int bytesWritten, int totalSize) {
    }

    public void a(int statusCode, Header[] headers, File file) {
    }

    public void a(int statusCode, Header[] headers, Throwable error, File file) {
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        a(bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        a(statusCode, headers, file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
        a(statusCode, headers, error, file);
    }
}
