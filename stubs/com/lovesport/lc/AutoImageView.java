// Stand-in for the layout-scaling library's view: a plain ImageView.
package com.lovesport.lc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoImageView extends ImageView {
    public AutoImageView(Context context) {
        super(context);
    }

    public AutoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
