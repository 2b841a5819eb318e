/*
 * Draws several lines on one chart. The y titles are parsed as numbers, and their smallest and
 * largest values set the vertical range for both the labels and every line's points. Each map
 * entry becomes a path in its own colour, grey when none is set, and all entries share one set of
 * x positions. With tips on, the values at the selected index are stacked at that point's x.
 * Setters only store values, and only setPointsMap requests a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/** One line per key of the points map, in that key's colour, over the y titles (with their unit) and a grid. */
public class MultiLineChart extends BaseLineChart {
    private boolean showGrid;
    private int gridColor = Color.LTGRAY;
    private int axisLineColor = Color.GRAY;
    private String[] yTitles = new String[0];
    private String yUnit = "";
    private float perWidth = 40;
    private int xInterval = 1;
    private boolean showTips;
    private Map<String, String[]> pointsMap = new HashMap<>();
    private Map<String, String> colorsMap = new HashMap<>();

    public MultiLineChart(Context context) {
        super(context, 10, 20);
    }

    public void setIsShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setGridColor(String color) {
        gridColor = Color.parseColor(color);
    }

    public void setAxisLineColor(String color) {
        axisLineColor = Color.parseColor(color);
    }

    public void setYAxisTitleArray(String[] titles) {
        yTitles = titles;
    }

    public void setYAxisUnit(String unit) {
        yUnit = unit;
    }

    public void setXAxisPerWidth(float width) {
        perWidth = width;
    }

    public void setXAxisInterval(int interval) {
        xInterval = interval;
    }

    public void setIsShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setPointsMap(Map<String, String[]> pointsMap) {
        this.pointsMap = pointsMap;
        invalidate();
    }

    public void setPointsColorMap(Map<String, String> colorsMap) {
        this.colorsMap = colorsMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The range comes from the titles alone. For example, titles 0, 50, 100 give min 0 and max
        // 100. With no titles, max stays negative infinity and min stays positive infinity.
        float[] titles = values(yTitles);
        float max = Float.NEGATIVE_INFINITY;
        float min = Float.POSITIVE_INFINITY;
        for (float title : titles) {
            max = Math.max(max, title);
            min = Math.min(min, title);
        }
        // The grid and lines start 40 dp from the left, leaving room for the y labels drawn at x
        // 0.
        float left = dp(40);
        for (int i = 0; i < titles.length; i++) {
            float y = y(titles[i], max, min);
            if (showGrid) {
                canvas.drawLine(left, y, getWidth(), y, paint(gridColor, Paint.Style.STROKE, yTextSize));
            }
            canvas.drawText(yTitles[i] + yUnit, 0, y, paint(yTextColor, Paint.Style.FILL, yTextSize));
        }
        canvas.drawLine(left, top + axisHeight, getWidth(), top + axisHeight, paint(axisLineColor, Paint.Style.STROKE, yTextSize));

        // There are enough x slots for the longest of the x titles and every series, so each point
        // of every series has an x position.
        int count = xTitles.length;
        for (String[] points : pointsMap.values()) {
            count = Math.max(count, points.length);
        }
        float[] xs = new float[count];
        for (int i = 0; i < xs.length; i++) {
            // Each slot is perWidth dp wide and each point sits at its slot's centre. With
            // perWidth 40, point 0 is at left + dp(20) and point 1 at left + dp(60).
            xs[i] = left + dp(perWidth) * (i + 0.5f);
        }
        // Tips stack downward from top, one line per series that has a value at index, with the
        // first line already one step below top.
        float tipY = top;
        for (Map.Entry<String, String[]> entry : pointsMap.entrySet()) {
            float[] values = values(entry.getValue());
            float[] ys = new float[values.length];
            for (int i = 0; i < values.length; i++) {
                ys[i] = y(values[i], max, min);
            }
            String color = colorsMap.get(entry.getKey());
            // The tip below reuses this paint, switched to fill, so its text appears in the series
            // colour.
            paint(color == null ? Color.GRAY : Color.parseColor(color), Paint.Style.STROKE, yTextSize);
            canvas.drawPath(line(xs, ys, false), paint);
            // index is the selected point. A series with no value at index gets no tip, and a
            // negative index hides every tip.
            if (showTips && index >= 0 && index < values.length) {
                tipY += dp(yTextSize + 4);
                paint.setStyle(Paint.Style.FILL);
                // The tip shows the raw string from the map, not the parsed value.
                canvas.drawText(entry.getKey() + ": " + entry.getValue()[index] + yUnit, xs[index], tipY, paint);
            }
        }
        // X titles are laid out at the same slot centres as the points, with xInterval passed on.
        drawXTitles(canvas, xs, xInterval);
    }
}
