// Stand-in for ShowcaseView (com.github.amlcurran:showcaseview, not served by any registry): an
// overlay that dims the screen except a circle around a target view and shows a title and a text
// about it. Only the members QuestionnaireActivity calls: setShowcase, setContentTitle,
// setContentText, hide.
package com.github.amlcurran.showcaseview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseView extends RelativeLayout {

    private final Paint dimPaint = new Paint();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout textBlock;
    private final TextView titleView;
    private final TextView textView;
    private float showcaseX = -1;
    private float showcaseY = -1;
    private float showcaseRadius = 0;

    public ShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        dimPaint.setColor(Color.parseColor("#CC000000"));
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textBlock.addView(titleView);
        textBlock.addView(textView);
        addView(textBlock, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Moves the clear circle onto the target, sliding there when animate is true, and puts the
     * texts in the half of the screen away from it.
     */
    public void setShowcase(ViewTarget target, boolean animate) {
        Point point = target.getPoint();
        int[] own = new int[2];
        getLocationInWindow(own);
        final float toX = point.x - own[0];
        final float toY = point.y - own[1];
        final float toRadius = target.getRadius() + 16 * getResources().getDisplayMetrics().density;
        if (animate && showcaseX >= 0) {
            final float fromX = showcaseX;
            final float fromY = showcaseY;
            final float fromRadius = showcaseRadius;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (Float) animation.getAnimatedValue();
                    moveShowcase(fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, fromRadius + (toRadius - fromRadius) * f);
                }
            });
            animator.start();
        } else {
            moveShowcase(toX, toY, toRadius);
        }
        LayoutParams params = (LayoutParams) textBlock.getLayoutParams();
        params.addRule(ALIGN_PARENT_TOP, 0);
        params.addRule(ALIGN_PARENT_BOTTOM, 0);
        params.addRule(toY > getHeight() / 2f ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
        textBlock.setLayoutParams(params);
    }

    private void moveShowcase(float x, float y, float radius) {
        showcaseX = x;
        showcaseY = y;
        showcaseRadius = radius;
        invalidate();
    }

    public void setContentTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContentText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Takes the overlay off the screen.
     */
    public void hide() {
        setVisibility(GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (showcaseX >= 0) {
            canvas.drawCircle(showcaseX, showcaseY, showcaseRadius, holePaint);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}
