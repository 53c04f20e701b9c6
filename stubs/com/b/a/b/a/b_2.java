// Stand-in for Universal Image Loader 1.9.5's renamed FailReason: a copy of the reason UIL gave.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {
    public b_2(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
