package com.evvator.miningexams.pieview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round percentage chart: a faint full disc (main background), an arc from the top covering
 * the percentage (percentage background), and a centre disc in the percentage colour carrying the
 * inner text (e.g. "68%").
 */
public class PieView extends View {

    private int percentage = 0;
    /**
     * Sweep drawn at the moment, in degrees; setPercentage sets it at once and PieAnimation grows
     * it from 0 to the percentage.
     */
    private float pieAngle = 0;
    private String innerText = "";
    private final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint percentagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieView(Context context) {
        super(context);
        init();
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setColor(Color.parseColor("#2E1565C0"));
        percentagePaint.setStyle(Paint.Style.FILL);
        percentagePaint.setColor(Color.parseColor("#1565C0"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setPercentageBackgroundColor(int color) {
        percentagePaint.setColor(color);
        invalidate();
    }

    public void setMainBackgroundColor(int color) {
        mainPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Values outside 0..100 are drawn as the nearest end.
     */
    public void setPercentage(int percentage) {
        // E.g. 120 is kept as 100 and drawn as a full 360° sweep; −5 is kept as 0.
        this.percentage = Math.max(0, Math.min(100, percentage));
        setPieAngle(this.percentage * 3.6f);
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPieAngle(float pieAngle) {
        this.pieAngle = pieAngle;
        invalidate();
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
        invalidate();
    }

    public String getInnerText() {
        return innerText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        // With no room left after padding, nothing is drawn.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = size / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(bounds, mainPaint);
        // −90° starts the sweep at twelve o'clock and runs clockwise; useCenter draws a wedge to
        // the centre, not just an outline.
        canvas.drawArc(bounds, -90, pieAngle, true, percentagePaint);
        // The centre disc leaves an outer ring in which the arc shows the progress.
        canvas.drawCircle(cx, cy, radius * 0.72f, percentagePaint);
        // Text size is 22% of the diameter, e.g. 44 px on a 200 px pie.
        textPaint.setTextSize(size * 0.22f);
        // ascent is negative and descent positive, so this moves the baseline so the glyphs sit
        // centred on cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(innerText, cx, textY, textPaint);
    }
}
