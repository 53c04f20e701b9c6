// Stand-in for Universal Image Loader 1.9.5's renamed DisplayImageOptions (a final class, so it is held, not extended).
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    public final DisplayImageOptions options;

    public d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
