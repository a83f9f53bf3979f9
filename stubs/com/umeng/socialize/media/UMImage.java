// Stand-in for Umeng's UMImage: an image to share (the stand-in sends nothing, so it keeps nothing).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
