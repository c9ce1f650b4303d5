package com.evvator.miningexams.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops the loaded image to its centred square and draws it as a
 * circle on a transparent background (used for the profile pictures in the winners list).
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // The circle's diameter is the shorter side, so the image is cropped and never stretched.
        int size = Math.min(source.getWidth(), source.getHeight());

        // Centre square of the source, e.g. a 200x300 image keeps rows 50..249.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (squared != source) {
            source.recycle();
        }

        // ARGB_8888 so the corners outside the circle stay transparent.
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();
        // Shader and canvas are both size x size, so the square maps 1:1 and the circle shows only
        // the pixels it covers.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        // Only circle goes back to Picasso; squared is not needed once it has been drawn.
        squared.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso uses this key to tell cached results apart, so it must change whenever the
        // output does.
        return "circle";
    }
}
