// Stand-in for Universal Image Loader 1.9.5's renamed ImageLoaderConfiguration.Builder.
package com.b.a.b;

import android.content.Context;

import com.b.a.a.a.a.b_2;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j extends ImageLoaderConfiguration.Builder {
    public j(Context context) {
        super(context);
    }

    public j a(int threadPoolSize) {
        threadPoolSize(threadPoolSize);
        return this;
    }

    public j b(int threadPriority) {
        threadPriority(threadPriority);
        return this;
    }

    public j a(d_2 options) {
        defaultDisplayImageOptions(options.options);
        return this;
    }

    public j a(b_2 diskCache) {
        diskCache(diskCache);
        return this;
    }

    public h a() {
        return new h(build());
    }
}
