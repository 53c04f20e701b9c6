// Stand-in for Universal Image Loader 1.9.5's renamed ImageLoader: hands each call on to the one ImageLoader.
package com.b.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    public void a(h config) {
        ImageLoader.getInstance().init(config.config);
    }

    public void a(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    public void a(String url, ImageView view, final a_2 listener) {
        ImageLoader.getInstance().displayImage(url, view, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View v) {
                listener.a(uri, v);
            }

            @Override
            public void onLoadingComplete(String uri, View v, Bitmap bitmap) {
                listener.a(uri, v, bitmap);
            }

            @Override
            public void onLoadingFailed(String uri, View v, FailReason reason) {
                listener.a(uri, v, new b_2(reason));
            }

            @Override
            public void onLoadingCancelled(String uri, View v) {
                listener.b(uri, v);
            }
        });
    }
}
