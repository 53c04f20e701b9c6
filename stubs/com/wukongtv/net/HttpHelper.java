// Stand-in for the maker's second HTTP helper: hands each GET on to HttpManager.
package com.wukongtv.net;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.wukongtv.http.HttpManager;

public class HttpHelper {
    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
        return HttpManager.getInstance().request(url, params, handler);
    }
}
