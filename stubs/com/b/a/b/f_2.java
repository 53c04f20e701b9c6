// Stand-in for Universal Image Loader 1.9.5's renamed DisplayImageOptions.Builder.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 extends DisplayImageOptions.Builder {
    public f_2 c(boolean cacheInMemory) {
        cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 b(boolean cacheOnDisk) {
        cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 a(boolean considerExifParams) {
        considerExifParams(considerExifParams);
        return this;
    }

    public d_2 a() {
        return new d_2(build());
    }
}
