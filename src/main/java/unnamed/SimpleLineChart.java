/*
 * Draws a single series. The y labels split yAxisMax into yAxisNum equal steps, and the points are
 * spread evenly across the width. The chart shows a shaded area under the line, a dot and value
 * label for each point, and x titles beneath. Only setPointArray requests a redraw; the other
 * setters take effect on the next draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** One line of points on an axis from 0 to yAxisMax in yAxisNum steps, shaded under the line. */
public class SimpleLineChart extends BaseLineChart {
    private float yAxisMax = 100;
    private int yAxisNum = 4;
    private int pointColor = Color.parseColor("#1082FE");
    private String[] points = new String[0];
    private int pointTextColor = Color.GRAY;
    private float pointTextSize = 12;
    private int shadowColor = Color.parseColor("#1082FE");
    private float shadowOpacity = 0.2f;

    public SimpleLineChart(Context context) {
        super(context, 20, 20);
    }

    public void setYAxisMax(float max) {
        yAxisMax = max;
    }

    public void setYAxisNum(int num) {
        yAxisNum = num;
    }

    public void setPointColor(String color) {
        pointColor = Color.parseColor(color);
    }

    public void setPointArray(String[] points) {
        this.points = points;
        invalidate();
    }

    public void setPointTextColor(String color) {
        pointTextColor = Color.parseColor(color);
    }

    public void setPointTextFontSize(float size) {
        pointTextSize = size;
    }

    public void setShadowColor(String color) {
        shadowColor = Color.parseColor(color);
    }

    public void setShadowColorOpacity(float opacity) {
        shadowOpacity = opacity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = dp(40);
        for (int i = 0; i <= yAxisNum; i++) {
            // With max 100 and 4 steps, the labels are 0, 25, 50, 75 and 100. Whole values print
            // without decimals, so 25.0 shows as 25, while 12.5 stays 12.5.
            float value = yAxisMax * i / yAxisNum;
            canvas.drawText(value % 1 == 0 ? String.valueOf((int) value) : String.valueOf(value), 0, y(value, yAxisMax, 0), paint(yTextColor, Paint.Style.FILL, yTextSize));
        }
        float[] values = values(points);
        float[] xs = new float[values.length];
        float[] ys = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each point sits at the centre of an equal share of the width right of the labels.
            // For example, 4 points on a 400-unit span fall at 50, 150, 250 and 350 past left.
            xs[i] = left + (getWidth() - left) * (i + 0.5f) / values.length;
            ys[i] = y(values[i], yAxisMax, 0);
        }
        // The early return comes after the labels, so an empty chart still shows its y axis, and
        // before xs[0] would be read.
        if (values.length == 0) {
            return;
        }
        Path line = line(xs, ys, false);
        // The shadow copies the line, then closes down to the base at top + axisHeight, under the
        // last point and then the first.
        Path shadow = new Path(line);
        shadow.lineTo(xs[xs.length - 1], top + axisHeight);
        shadow.lineTo(xs[0], top + axisHeight);
        shadow.close();
        // An opacity of 0.2 gives alpha 51 of 255, set on the paint that the next line draws the
        // shadow with.
        paint(shadowColor, Paint.Style.FILL, pointTextSize).setAlpha((int) (shadowOpacity * 255));
        canvas.drawPath(shadow, paint);
        canvas.drawPath(line, paint(pointColor, Paint.Style.STROKE, pointTextSize));
        for (int i = 0; i < values.length; i++) {
            // The selected index gets a larger dot, 5 dp against 3.
            canvas.drawCircle(xs[i], ys[i], dp(i == index ? 5 : 3), paint(pointColor, Paint.Style.FILL, pointTextSize));
            paint(pointTextColor, Paint.Style.FILL, pointTextSize).setTextAlign(Paint.Align.CENTER);
            // Labels show the raw strings, centred 8 dp above each dot.
            canvas.drawText(points[i], xs[i], ys[i] - dp(8), paint);
        }
        drawXTitles(canvas, xs, 1);
    }
}
