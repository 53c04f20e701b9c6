// Stand-in for the maker's HTTP helper: GET requests through one AsyncHttpClient. The system property
// "wkinput.server" (e.g. http://127.0.0.1:8765), when set, replaces the scheme, host and port of every URL.
package com.wukongtv.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpManager {
    public static final String SERVER_PROPERTY = "wkinput.server";

    private static HttpManager instance;

    private final AsyncHttpClient client = new AsyncHttpClient();
    private FileCache cache;

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void setCache(FileCache cache) {
        this.cache = cache;
    }

    public void setAppName(String appName) {
        client.setUserAgent(appName);
    }

    public RequestHandle request(String url, RequestParams params, ResponseHandlerInterface handler) {
        return client.get(serverUrl(url), params, handler);
    }

    /** The URL with scheme, host and port taken from "wkinput.server" when it is set; path and query kept. */
    public static String serverUrl(String url) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.length() == 0 || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = url.length();
        for (char c : new char[] {'/', '?', '#'}) {
            int i = url.indexOf(c, start + 3);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(end);
    }
}
