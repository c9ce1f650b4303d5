/*
 * The indicator animates by redrawing itself. Each onDraw works out every dot's radius from the
 * time since startTime, then asks for another frame while animating is set. show, hide and the
 * attach and visibility callbacks only start or clear that flag, so the frame loop ends after the
 * next drawn frame once stopped.
 */
package com.evvator.miningexams.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evvator.miningexams.R;

/**
 * Loading indicator: a row of three dots that pulse one after another while the view is shown.
 * show() makes it visible and starts the pulse, hide() removes it and stops the pulse; the pulse
 * also stops on its own while the view is hidden or detached.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOT_COUNT = 3;
    /**
     * Length in milliseconds of one full pulse of a dot, growing and then shrinking.
     */
    private static final long PULSE_DURATION = 750;
    private static final int DEFAULT_SIZE_DP = 48;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean animating;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void show() {
        setVisibility(VISIBLE);
        startAnimation();
    }

    public void hide() {
        setVisibility(GONE);
        stopAnimation();
    }

    private void startAnimation() {
        // The guard keeps a second start from resetting startTime, which would make the running
        // dots jump back to their first phase.
        if (!animating) {
            animating = true;
            startTime = SystemClock.uptimeMillis();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void stopAnimation() {
        // This only clears the flag. A frame already requested still draws, and that onDraw then
        // requests no further frame.
        animating = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown is false when any ancestor is hidden, so the pulse stops even while this view's
        // own visibility stays VISIBLE.
        if (visibility == VISIBLE && isShown()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is 48 dp wide and half that high, plus padding. At density 2 that is 96
        // x 48 px, and resolveSize lets the parent's measure spec override it.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size / 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / DOT_COUNT;
        // The radius is 0.8 of half the smaller of cell width and content height, which leaves
        // gaps between the dots. For 96 x 48 px of content: cell 32, min 32, half 16, times 0.8
        // gives 12.8.
        float maxRadius = Math.min(cell, height) / 2f * 0.8f;
        float centerY = getPaddingTop() + height / 2f;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < DOT_COUNT; i++) {
            // Each dot runs the same pulse a third of a period after the one before it.
            float phase = ((elapsed + i * PULSE_DURATION / DOT_COUNT) % PULSE_DURATION) / (float) PULSE_DURATION;
            // sin(pi * phase) goes 0, 1, 0 over one period, so the radius ranges from 0.3 to 1.0
            // of maxRadius. Dot 1 is offset by 1 * 750 / 3 = 250 ms; at elapsed 0 its phase is
            // 0.333 and its scale is 0.3 + 0.7 * 0.866 = 0.906.
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.sin(Math.PI * phase));
            float centerX = getPaddingLeft() + cell * i + cell / 2f;
            canvas.drawCircle(centerX, centerY, maxRadius * scale, paint);
        }
        // When animating is false, no frame is requested and the last drawn frame stays.
        if (animating) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
