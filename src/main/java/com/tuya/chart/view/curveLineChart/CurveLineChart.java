/*
 * Draws temperature readings as a smooth line with dots and value labels on a fixed scale. The
 * scale has eight ticks, 42 down to 35 in Celsius or 108 down to 94 in Fahrenheit. onDraw parses
 * the string points with the inherited values helper and places them with xs and the inherited y
 * helper. It draws the curve, then each dot and its label, colouring each label by textColor's
 * band, and finally the x-axis titles. The band limits are public static fields, so a change to
 * one affects every chart.
 */
package com.tuya.chart.view.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import unnamed.BaseLineChart;

/** Temperatures as a smooth curve on YAxisView's scale, each value in the colour of its band. */
public class CurveLineChart extends BaseLineChart {
    /**
     * Band limits in degrees, each band's maximum inclusive; a reading below the normal minimum or
     * above the high-fever maximum takes otherTextColor.
     */
    public static float normalTempMinCentigrade = 36.0f;
    public static float normalTempMaxCentigrade = 37.3f;
    public static float lowFeverTempMaxCentigrade = 38.0f;
    public static float highFeverTempMaxCentigrade = 41.0f;
    public static float normalTempMinFahrenheit = 96.8f;
    public static float normalTempMaxFahrenheit = 99.1f;
    public static float lowFeverTempMaxFahrenheit = 100.4f;
    public static float highFeverTempMaxFahrenheit = 105.8f;
    /**
     * Listed from the top down, evenly spaced by 1 in Celsius and 2 in Fahrenheit; onDraw derives
     * its step from the first and last entries only, so every entry must parse as a number.
     */
    private static final String[] CENTIGRADE_ITEMS = {"42", "41", "40", "39", "38", "37", "36", "35"};
    private static final String[] FAHRENHEIT_ITEMS = {"108", "106", "104", "102", "100", "98", "96", "94"};

    /**
     * Readings as strings; each is parsed for its position and drawn unchanged as its label.
     */
    public String[] points = new String[0];
    public int pointColor = Color.parseColor("#7ED321");
    public float pointTextSize = 12;
    public int xAxisIntervalNum = 1;
    public boolean isCentigrade;
    public int normalTextColor = Color.parseColor("#7ED321");
    public int lowFeverTextColor = Color.parseColor("#F5A623");
    public int highFeverTextColor = Color.parseColor("#FF0002");
    public int otherTextColor = Color.GRAY;

    public CurveLineChart(Context context) {
        super(context, 0, 40);
    }

    /** The y axis's values, from the top down, for YAxisView.setYItem. */
    public static String[] yItems(boolean centigrade) {
        return centigrade ? CENTIGRADE_ITEMS : FAHRENHEIT_ITEMS;
    }

    /** The x of each point, the width shared out evenly among them. */
    public float[] xs() {
        float[] xs = new float[points.length];
        for (int i = 0; i < xs.length; i++) {
            // Each point sits at the centre of an equal slot: with width 400 and 4 points, xs are
            // 50, 150, 250 and 350. No points gives an empty array.
            xs[i] = getWidth() * (i + 0.5f) / xs.length;
        }
        return xs;
    }

    /**
     * Picks the band colour for a reading; 37.6 in Celsius is above 37.3 and at most 38.0, so it
     * gets lowFeverTextColor.
     */
    private int textColor(float value) {
        boolean centigrade = isCentigrade;
        if (value < (centigrade ? normalTempMinCentigrade : normalTempMinFahrenheit)) {
            return otherTextColor;
        } else if (value <= (centigrade ? normalTempMaxCentigrade : normalTempMaxFahrenheit)) {
            return normalTextColor;
        } else if (value <= (centigrade ? lowFeverTempMaxCentigrade : lowFeverTempMaxFahrenheit)) {
            return lowFeverTextColor;
        } else if (value <= (centigrade ? highFeverTempMaxCentigrade : highFeverTempMaxFahrenheit)) {
            return highFeverTextColor;
        }
        return otherTextColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String[] items = yItems(isCentigrade);
        float first = Float.parseFloat(items[0]);
        // Step between ticks: (42 - 35) / 7 = 1 in Celsius and (108 - 94) / 7 = 2 in Fahrenheit.
        float step = (first - Float.parseFloat(items[items.length - 1])) / (items.length - 1);
        float[] values = values(points);
        float[] xs = xs();
        float[] ys = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            // The range given to y runs from one step above the top tick down by eight steps: 43
            // to 35 in Celsius, 110 to 94 in Fahrenheit.
            ys[i] = y(values[i], first + step, first + step - step * items.length);
        }
        // The curve is drawn before the dots and labels so they sit on top of it.
        canvas.drawPath(line(xs, ys, true), paint(pointColor, Paint.Style.STROKE, pointTextSize));
        for (int i = 0; i < values.length; i++) {
            canvas.drawCircle(xs[i], ys[i], dp(3), paint(pointColor, Paint.Style.FILL, pointTextSize));
            // paint is called here only to set the label's colour and centring; drawText then uses
            // the paint field, so the two must be the same object. The label sits 8 dp above its
            // dot.
            paint(textColor(values[i]), Paint.Style.FILL, pointTextSize).setTextAlign(Paint.Align.CENTER);
            canvas.drawText(points[i], xs[i], ys[i] - dp(8), paint);
        }
        drawXTitles(canvas, xs, xAxisIntervalNum);
    }
}
