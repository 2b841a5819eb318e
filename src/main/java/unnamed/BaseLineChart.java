/*
 * A base View for line charts. It holds one shared paint, the x titles, the text colours and
 * sizes, and turns dp into pixels. The width and height setters request a new layout, and
 * onMeasure uses them in place of the parent's spec when they are positive. onSizeChanged then
 * works out top and axisHeight from the margins given to the constructor. Subclasses map values to
 * heights with y(), join points with line() and label them with drawXTitles, all of which read top
 * and axisHeight, so drawing only makes sense after a layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/** What the line charts share: their size, the x titles under the points and the y axis's text, sizes in dp. */
public abstract class BaseLineChart extends View {
    /**
     * One Paint serves every draw, and paint() overwrites its colour, style, stroke width and text
     * size each time, so callers set it just before each use.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String[] xTitles = new String[0];
    protected int xTextColor = Color.GRAY;
    protected int yTextColor = Color.GRAY;
    protected float xTextSize = 12;
    protected float yTextSize = 12;
    protected int index;
    /** The plot's top and height, in px, between the margins above and below it. */
    protected float top;
    protected float axisHeight;
    private final float topMargin;
    private final float bottomMargin;
    private float widthDp;
    private float heightDp;

    public BaseLineChart(Context context, float topMargin, float bottomMargin) {
        super(context);
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void setXAxisWidth(float width) {
        widthDp = width;
        requestLayout();
    }

    public void setYAxisHeight(float height) {
        heightDp = height;
        requestLayout();
    }

    public void setXAxisTitleArray(String[] titles) {
        xTitles = titles;
        invalidate();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
     */
    public void setXTextColor(String color) {
        xTextColor = Color.parseColor(color);
    }

    /**
     * Text sizes are stored in dp and turned into px in paint(). This setter does not invalidate,
     * so a new size shows only at the next redraw.
     */
    public void setXTextFontSize(float size) {
        xTextSize = size;
    }

    public void setYTextColor(String color) {
        yTextColor = Color.parseColor(color);
    }

    public void setYTextFontSize(float size) {
        yTextSize = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, width 300 on a density-2 screen measures 600 px. A width of 0 or less falls
        // back to the parent's spec through getDefaultSize.
        setMeasuredDimension(widthDp > 0 ? (int) dp(widthDp) : getDefaultSize(0, widthMeasureSpec),
                heightDp > 0 ? (int) dp(heightDp) : getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        top = dp(topMargin);
        // For example, a 200 dp view with margins of 20 and 20 at density 2 gives top = 40 and
        // axisHeight = 400 − 40 − 40 = 320 px.
        axisHeight = h - top - dp(bottomMargin);
    }

    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    protected Paint paint(int color, Paint.Style style, float textSize) {
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(dp(2));
        paint.setTextSize(dp(textSize));
        return paint;
    }

    /** The height of value on an axis from min (at the bottom) to max (at the top). */
    protected float y(float value, float max, float min) {
        // With top 40, axisHeight 320, max 40 and min 30, the value 35 lands at 40 + 5/10 · 320 =
        // 200, the middle. If max equals min, the float division gives infinity or NaN rather than
        // throwing.
        return top + (max - value) / (max - min) * axisHeight;
    }

    /** A line through the points, straight or smooth from one to the next. */
    protected Path line(float[] xs, float[] ys, boolean smooth) {
        Path path = new Path();
        // When the arrays differ in length, the extra entries of the longer one are dropped.
        for (int i = 0; i < Math.min(xs.length, ys.length); i++) {
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else if (smooth) {
                // Both control points sit at the x midway between the two points, one at the
                // previous y and one at the current y, so the curve leaves and meets each point
                // level.
                float middle = (xs[i - 1] + xs[i]) / 2;
                path.cubicTo(middle, ys[i - 1], middle, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        return path;
    }

    /** The x titles, one every interval, centred under the points' xs. */
    protected void drawXTitles(Canvas canvas, float[] xs, int interval) {
        paint(xTextColor, Paint.Style.FILL, xTextSize).setTextAlign(Paint.Align.CENTER);
        // An interval of 0 or less still steps by one. Interval 2 draws the titles at 0, 2, 4 and
        // so on, stopping at the shorter of the two arrays.
        for (int i = 0; i < xTitles.length && i < xs.length; i += Math.max(interval, 1)) {
            // The text baseline sits 16 dp below the bottom of the plot.
            canvas.drawText(xTitles[i], xs[i], top + axisHeight + dp(16), paint);
        }
        // Restores left alignment on the shared paint, because paint() does not reset alignment.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    protected static float[] values(String[] texts) {
        float[] values = new float[texts.length];
        for (int i = 0; i < texts.length; i++) {
            // Float.parseFloat throws NumberFormatException on text that is not a number, and
            // NullPointerException on null.
            values[i] = Float.parseFloat(texts[i]);
        }
        return values;
    }
}
