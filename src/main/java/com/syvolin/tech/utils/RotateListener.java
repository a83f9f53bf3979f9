package com.syvolin.tech.utils;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Told when a WheelSurfView's go button is tapped, while the wheel turns and where it stopped.
 */
public interface RotateListener {
    void rotateBefore(ImageView goImg);

    void rotating(ValueAnimator animator);

    void rotateEnd(int position, String des);
}
