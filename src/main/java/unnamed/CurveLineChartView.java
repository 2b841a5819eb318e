/*
 * Puts a 40 dp YAxisView on the left and a CurveLineChart inside a HorizontalScrollView that fills
 * the rest, then passes each panel setter to one view or the other. The y axis height and the
 * Celsius flag go to both views, so the bands and the curve share one scale. The x settings,
 * points and point text colours go to the chart, and the band colours and opacities go to the
 * axis. Setters that write chart fields directly do not invalidate, so their values show at the
 * next redraw. setPointArray and setIsCentigrade redraw at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tuya.chart.view.curveLineChart.CurveLineChart;
import com.tuya.chart.view.curveLineChart.YAxisView;

/** The temperature chart: the y axis with its fever bands beside the curve, which scrolls sideways. */
public class CurveLineChartView extends LinearLayout {
    public final YAxisView yAxis;
    public final CurveLineChart chart;
    private final HorizontalScrollView scrollView;

    public CurveLineChartView(Context context) {
        super(context);
        yAxis = new YAxisView(context);
        chart = new CurveLineChart(context);
        scrollView = new HorizontalScrollView(context);
        // Fill viewport stretches the chart to the scroll view's width when the chart is narrower,
        // so a short series still fills the space.
        scrollView.setFillViewport(true);
        scrollView.addView(chart);
        // The axis is 40 dp wide in px, so a 400 px row leaves 400 − 40 · density for the chart.
        addView(yAxis, new LayoutParams((int) (40 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the scroll view all the width left after the axis.
        addView(scrollView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // Sets the Fahrenheit flag and axis items on both views before any panel setter runs.
        setIsCentigrade(false);
    }

    /** Scrolls to the index-th point. */
    public void setIndex(final int index) {
        chart.setIndex(index);
        // Posted so the scroll runs after the current pass, once the chart's xs and the scroll
        // view's width have been set by layout.
        post(new Runnable() {
            @Override
            public void run() {
                // An index outside the points is skipped, which avoids both a scroll and an array
                // index error.
                if (index >= 0 && index < chart.points.length) {
                    // Centres the point. A point at x 500 in a 300 px scroll view scrolls to 350.
                    // HorizontalScrollView clamps the scroll position to its range, so early
                    // points stay at 0.
                    scrollView.scrollTo((int) chart.xs()[index] - scrollView.getWidth() / 2, 0);
                }
            }
        });
    }

    public void setYAxisHeight(float height) {
        // The same number goes to both views, truncated to an int for the axis.
        yAxis.setHeight((int) height);
        chart.setYAxisHeight(height);
    }

    public void setYTextColor(String color) {
        yAxis.setYAxisTextColor(Color.parseColor(color));
    }

    public void setYTextFontSize(float size) {
        yAxis.setYAxisFontSize(size);
    }

    public void setXAxisWidth(float width) {
        chart.setXAxisWidth(width);
    }

    public void setXAxisTitleArray(String[] titles) {
        chart.setXAxisTitleArray(titles);
    }

    public void setXTextColor(String color) {
        chart.setXTextColor(color);
    }

    public void setXTextFontSize(float size) {
        chart.setXTextFontSize(size);
    }

    public void setPointColor(String color) {
        chart.pointColor = Color.parseColor(color);
    }

    public void setPointArray(String[] points) {
        // Points stay as strings, and their count bounds the index that setIndex accepts.
        chart.points = points;
        chart.invalidate();
    }

    public void setPointTextFontSize(float size) {
        chart.pointTextSize = size;
    }

    public void setXAxisIntervalNum(int interval) {
        chart.xAxisIntervalNum = interval;
    }

    public void setIsCentigrade(boolean isCentigrade) {
        chart.isCentigrade = isCentigrade;
        yAxis.setIsCentigrade(isCentigrade);
        // The axis takes its items from CurveLineChart.yItems for the chosen unit, so the axis and
        // the chart use one set of steps.
        yAxis.setYItem(CurveLineChart.yItems(isCentigrade));
        yAxis.invalidate();
        chart.invalidate();
    }

    public void setNormalTempAreaColor(String color) {
        yAxis.setNormalTempAreaColor(Color.parseColor(color));
    }

    public void setLowFeverTempAreaColor(String color) {
        yAxis.setLowFeverTempAreaColor(Color.parseColor(color));
    }

    public void setHighFeverTempAreaColor(String color) {
        yAxis.setHighFeverTempAreaColor(Color.parseColor(color));
    }

    public void setNormalTempColorOpacity(float opacity) {
        yAxis.setNormalTempColorOpacity(opacity);
    }

    public void setLowFeverColorOpacity(float opacity) {
        yAxis.setLowFeverColorOpacity(opacity);
    }

    public void setHighFeverColorOpacity(float opacity) {
        yAxis.setHighFeverColorOpacity(opacity);
    }

    public void setPointNormalTextColor(String color) {
        chart.normalTextColor = Color.parseColor(color);
    }

    public void setPointLowFeverTextColor(String color) {
        chart.lowFeverTextColor = Color.parseColor(color);
    }

    public void setPointHighFeverTextColor(String color) {
        chart.highFeverTextColor = Color.parseColor(color);
    }

    public void setPointOtherTextColor(String color) {
        chart.otherTextColor = Color.parseColor(color);
    }
}
