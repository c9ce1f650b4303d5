package com.evvator.miningexams.pieview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a PieView's arc from empty to its current percentage over the animation's duration.
 */
public class PieAnimation extends Animation {

    private PieView pieView;

    public PieAnimation(PieView pieView) {
        this.pieView = pieView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // × 3.6 turns 0..100 into degrees; 50% halfway through with a linear interpolator gives
        // 90°.
        pieView.setPieAngle(pieView.getPercentage() * 3.6f * interpolatedTime);
    }
}
