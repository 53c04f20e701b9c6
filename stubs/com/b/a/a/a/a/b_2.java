// Stand-in for Universal Image Loader 1.9.5's renamed UnlimitedDiskCache.
package com.b.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b_2 extends UnlimitedDiskCache {
    public b_2(File cacheDir) {
        super(cacheDir);
    }
}
