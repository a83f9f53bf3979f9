/*
 * Draws seven sectors in alternating colours itself and hosts the go image as a centred child. A
 * tap on the image only calls rotateBefore; the caller then picks a sector and calls startRotate.
 * startRotate animates a growing angle over three seconds, and onDraw paints the sectors offset by
 * that angle modulo 360. The listener hears every frame, then the stop, with the sector number and
 * a label.
 */
package com.syvolin.tech.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvolin.tech.R;

/**
 * A prize wheel of seven sectors with a go button in its middle: the button asks the listener,
 * startRotate(n) turns the wheel until sector n (1 to 7) stops under the pointer at the top.
 */
public class WheelSurfView extends FrameLayout {
    private static final int SECTORS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ImageView goImg;
    private RotateListener listener;
    private float angle;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this call the sectors would never be
        // painted.
        setWillNotDraw(false);
        goImg = new ImageView(context);
        goImg.setImageResource(R.mipmap.icon_wangzhe);
        addView(goImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The tap starts nothing by itself; the wheel turns only once someone calls startRotate.
        goImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.rotateBefore(goImg);
            }
        });
    }

    public void setRotateListener(RotateListener listener) {
        this.listener = listener;
    }

    public void startRotate(int pos) {
        float sweep = 360f / SECTORS;
        // Four full turns plus the offset that brings the middle of sector pos to the top. For pos
        // 1, sweep is about 51.43, so target = 1440 + 360 − 25.71 = 1774.29. Its remainder,
        // 334.29, puts sector 1's centre at −90 + 334.29 + 25.71 = 270, which is the top.
        float target = 360f * 4 + (360f - (pos - 0.5f) * sweep);
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(3000);
        animator.addUpdateListener(a -> {
            // Only the remainder is kept for drawing; the listener receives the animator and so
            // still sees the full value.
            angle = (float) a.getAnimatedValue() % 360f;
            invalidate();
            if (listener != null) {
                listener.rotating(a);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // The label is built from pos alone; for example, pos 3 gives 第3项.
                    listener.rotateEnd(pos, "第" + pos + "项");
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sweep = 360f / SECTORS;
        // The oval fills the whole view, so a non-square view draws an elliptical wheel.
        RectF oval = new RectF(0, 0, getWidth(), getHeight());
        for (int i = 0; i < SECTORS; i++) {
            paint.setColor(i % 2 == 0 ? Color.parseColor("#FF7A15") : Color.parseColor("#FFD29C"));
            // Sector i starts at the top (−90°) plus the current angle, and sectors run clockwise
            // in steps of one sweep.
            canvas.drawArc(oval, -90 + angle + i * sweep, sweep, true, paint);
        }
    }
}
