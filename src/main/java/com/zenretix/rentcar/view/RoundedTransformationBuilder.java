/*
 * Collects border color, border width, corner radius and oval mode. build() then copies them into
 * a Picasso Transformation that paints the source through a bitmap shader onto a same-size
 * ARGB_8888 bitmap, shaped as a rounded rectangle or oval, and strokes the border over it. If no
 * setter is called, every field stays zero, which gives square corners and no border.
 */
package com.zenretix.rentcar.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;

import com.squareup.picasso.Transformation;

/**
 * Builds a Picasso Transformation that rounds the corners of the picture (radius in px), or
 * makes it an oval, with an optional border.
 */
public class RoundedTransformationBuilder {
    private int borderColor;
    private float borderWidth;
    private float cornerRadius;
    private boolean oval;

    public RoundedTransformationBuilder borderColor(int color) {
        borderColor = color;
        return this;
    }

    public RoundedTransformationBuilder borderWidthDp(float width) {
        // Only the border is given in dp and converted with the system display metrics, so 2 dp
        // becomes 4 px at density 2; cornerRadius is used as raw px.
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                Resources.getSystem().getDisplayMetrics());
        return this;
    }

    public RoundedTransformationBuilder cornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public RoundedTransformationBuilder oval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public Transformation build() {
        // Copied into finals so that setter calls made after build() change neither the built
        // transformation nor its key.
        final int color = borderColor;
        final float border = borderWidth;
        final float radius = cornerRadius;
        final boolean isOval = oval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(out);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
                draw(canvas, rect, paint);
                if (border > 0) {
                    Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                    stroke.setStyle(Paint.Style.STROKE);
                    stroke.setStrokeWidth(border);
                    stroke.setColor(color);
                    // A stroke is centered on its path, so insetting by half the width keeps the
                    // whole border inside the bitmap: a 4 px border is drawn on a rect inset by 2
                    // px.
                    rect.inset(border / 2, border / 2);
                    draw(canvas, rect, stroke);
                }
                // Picasso requires the source to be recycled when a different bitmap is returned.
                source.recycle();
                return out;
            }

            private void draw(Canvas canvas, RectF rect, Paint paint) {
                if (isOval) {
                    canvas.drawOval(rect, paint);
                } else {
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
            }

            @Override
            public String key() {
                // Picasso caches results by this key, so every setting is part of it.
                return "rounded r=" + radius + " b=" + border + " c=" + color + " oval=" + isOval;
            }
        };
    }
}
