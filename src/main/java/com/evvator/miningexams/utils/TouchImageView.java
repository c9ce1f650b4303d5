package com.evvator.miningexams.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView the user can zoom: the image first fits the view, centred; pinch zooms between 1x
 * and 4x around the fingers, a drag moves a zoomed image without leaving a gap at its edges, and a
 * double tap zooms to 2x at the tap or back to the fitted image.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private Matrix imageMatrix;
    private float zoom = MIN_ZOOM;
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageMatrix = new Matrix();
        // With MATRIX, setImageMatrix places the image; other scale types ignore the matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x counts as zoomed, so a double tap there always returns to the
                // fitted image.
                if (zoom > MIN_ZOOM)
                    fitImage();
                else
                    zoomBy(DOUBLE_TAP_ZOOM / zoom, e.getX(), e.getY());
                return true;
            }
        });
        // The view has no size yet, so this only resets the matrix; onSizeChanged fits the image
        // once the view is laid out.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before imageMatrix exists.
        if (imageMatrix != null)
            fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit inside the view, centred, and resets the zoom.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // zoom is relative to the fitted scale, so 1x means the fitted image, not the image's own
        // pixels.
        zoom = MIN_ZOOM;
        imageMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            // E.g. a 1000x500 image in a 400x400 view: scale 0.4, drawn at 400x200 and moved down
            // 100.
            float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        setImageMatrix(imageMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamp first, then apply only the factor actually reached, so zoom and matrix stay in
        // step; e.g. a pinch of 2 at 3x becomes 4/3.
        float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        factor = newZoom / zoom;
        zoom = newZoom;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        // Zooming around an off-centre finger can leave gaps, which this closes.
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    /**
     * An image narrower (shorter) than the view is centred; a wider (taller) one may not leave a
     * gap between its edge and the view's.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        // The image's bounds in view coordinates under the current matrix.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        float dx = 0, dy = 0;
        if (bounds.width() <= getWidth())
            dx = (getWidth() - bounds.width()) / 2f - bounds.left;
        else if (bounds.left > 0)
            dx = -bounds.left;
        else if (bounds.right < getWidth())
            dx = getWidth() - bounds.right;
        if (bounds.height() <= getHeight())
            dy = (getHeight() - bounds.height()) / 2f - bounds.top;
        else if (bounds.top > 0)
            dy = -bounds.top;
        else if (bounds.bottom < getHeight())
            dy = getHeight() - bounds.bottom;
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen carries on the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger above 1x; lastX/lastY still update, so the next drag
                // starts from the current point.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && zoom > MIN_ZOOM) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInBounds();
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Always consumes the touch, so the later events of the gesture keep arriving.
        return true;
    }
}
