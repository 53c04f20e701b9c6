// Stand-in for android-async-http 1.4.5's renamed AsyncHttpClient: a(boolean, boolean) = setEnableRedirects, a(url, handler) = get.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

public class b_2 extends AsyncHttpClient {
    public void a(boolean enableRedirects, boolean enableRelativeRedirects) {
        setEnableRedirects(enableRedirects, enableRelativeRedirects);
    }

    public RequestHandle a(String url, ResponseHandlerInterface handler) {
        return get(url, handler);
    }
}
