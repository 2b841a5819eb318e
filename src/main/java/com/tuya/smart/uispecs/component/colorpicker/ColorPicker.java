/*
 * Its state is hue and centerCircleColor: reset and the setters change them and invalidate, and
 * onDraw reads them to paint a sweep-gradient ring, a white thumb at the hue on the ring's centre
 * line and, for a non-zero colour, a centre disc. onTouchEvent sets hue from a touch in the ring
 * band and reports its colour, while setHue and reset never notify the listener.
 */
package com.tuya.smart.uispecs.component.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/** A hue ring, 0° at three o'clock going clockwise, with a thumb on the hue chosen; a touch on the ring picks one. */
public class ColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private int centerCircleColor;
    private OnColorSelectedListener onColorSelectedListener;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPicker(Context context) {
        super(context);
    }

    public void reset() {
        hue = 0;
        centerCircleColor = 0;
        invalidate();
    }

    public void setHue(float degrees) {
        hue = degrees;
        invalidate();
    }

    public void setCenterCircleColor(int color) {
        centerCircleColor = color;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    /**
     * Saturation and value are fixed at 1, so hue 120, for example, gives opaque pure green.
     */
    private static int color(float hue) {
        return Color.HSVToColor(new float[]{hue, 1, 1});
    }

    /** The ring's outer radius; it is a quarter of that wide. */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Seven stops at 0, 60, ..., 360 degrees; the last one repeats red so the gradient closes
        // without a seam.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = color(i * 60);
        }
        paint.setShader(new SweepGradient(cx, cy, hues, null));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius() / 4);
        // The centre line sits at 7/8 of the radius with a stroke of 1/4, so a 200-pixel view has
        // radius 100 and a ring from 75 to 100.
        canvas.drawCircle(cx, cy, radius() * 7 / 8, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        double angle = Math.toRadians(hue);
        canvas.drawCircle(cx + (float) Math.cos(angle) * radius() * 7 / 8, cy + (float) Math.sin(angle) * radius() * 7 / 8,
                radius() / 8, paint);
        if (centerCircleColor != 0) {
            paint.setColor(centerCircleColor);
            canvas.drawCircle(cx, cy, radius() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        // Touches outside the band are not consumed, so a gesture that starts there gets no
        // further events.
        if (distance < radius() * 3 / 4 || distance > radius()) {
            return false;
        }
        // atan2 gives -180 to 180; adding 360 and taking the remainder maps a touch straight above
        // the centre (-90) to 270.
        hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        invalidate();
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(color(hue));
        }
        return true;
    }
}
