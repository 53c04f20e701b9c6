// Stand-in for Universal Image Loader 1.9.5's renamed ImageLoaderConfiguration (a final class, so it is held, not extended).
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
    public final ImageLoaderConfiguration config;

    public h(ImageLoaderConfiguration config) {
        this.config = config;
    }
}
