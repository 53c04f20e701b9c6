// Stand-in for Universal Image Loader 1.9.5's renamed ImageLoadingListener: a = started / complete / failed, b = cancelled.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;

public interface a_2 {
    void a(String imageUri, View view);

    void a(String imageUri, View view, Bitmap loadedImage);

    void a(String imageUri, View view, b_2 failReason);

    void b(String imageUri, View view);
}
