/*
 * Draws the vertical axis of a temperature chart: a column of labels, each sitting above a dashed
 * horizontal guide line, a unit mark in the empty slot at the top, and three translucent bands
 * behind them for the normal, low-fever and high-fever ranges. setYItem must run before the first
 * draw. It parses the first and last labels to get the value per row and the total value range.
 * onDraw uses those to turn a temperature into a pixel row. onMeasure fixes the view size and the
 * axis height that both rows and bands share. The band edges come from static fields on
 * CurveLineChart, chosen by the Celsius flag.
 */
package com.tuya.chart.view.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class YAxisView extends View {

    private int yAxisTextColor = Color.parseColor("#8E9091");
    private float yAxisFontSize = 14;
    private int normalTempAreaColor = Color.parseColor("#7ED321");
    private float normalTempColorOpacity = 0.1f;
    private int lowFeverTempAreaColor = Color.parseColor("#f5a623");
    private float lowFeverColorOpacity = 0.15f;
    private int highFeverTempAreaColor = Color.parseColor("#FF0002");
    private float highFeverColorOpacity = 0.15f;
    private int viewHeight;
    private int viewWidth;
    private int axisHeight;
    private Paint linePaint;
    private Paint textPaint;
    private Paint areaPaint;
    private Context context;
    private int fixedWidth;
    private int fixedHeight;
    /**
     * Every guide line uses this dash pattern: 20 pixels drawn, then 20 skipped.
     */
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{20, 20}, 1);
    /**
     * It starts empty, and onDraw throws while it is empty, so setYItem has to be called before
     * the view is first drawn.
     */
    private String[] yItems = new String[0];
    /**
     * Derived in setYItem: the value difference between adjacent rows, then that step times the
     * row count, then the top label's value.
     */
    private float valueStep;
    private float valueRange;
    private float firstValue;
    private boolean isCentigrade;

    public YAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        linePaint = new Paint();
        textPaint = new Paint();
        areaPaint = new Paint();
    }

    public YAxisView(Context context) {
        this(context, null);
    }

    public YAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY sets the size and AT_MOST throws. With UNSPECIFIED the previous viewWidth
        // is kept, which is 0 before the first exact measure.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("width must be EXACTLY,you should set like android:width=\"200dp\"");
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("height must be EXACTLY,you should set like android:height=\"200dp\"");
        }
        if (fixedWidth > 0) {
            viewWidth = dpToPx(fixedWidth);
        }

        // A height passed to setHeight is in dp. It overrides the measured height on the next
        // measure pass.
        if(fixedHeight > 0){
            viewHeight = dpToPx(fixedHeight);
        }

        // Leaves 40dp at the bottom for whatever sits below the last row. For example, 300px tall
        // at density 2 gives 300 - 80 = 220px of axis.
        axisHeight = viewHeight - dpToPx(40);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Reached when setYItem was never called or was given an empty array.
        if (yItems.length == 0) {
            throw new IllegalArgumentException("X or Y items is null");
        }

        textPaint.setTextSize(dpToPx(yAxisFontSize));
        textPaint.setColor(yAxisTextColor);
        textPaint.setAntiAlias(true);

        linePaint.setColor(Color.parseColor("#7A8FAC"));
        linePaint.setStrokeWidth(dpToPx(1));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(dashEffect);
        // The alpha must follow setColor, because setColor also sets alpha from the colour. 38 of
        // 255 is about 15% opacity.
        linePaint.setAlpha(38);

        Path path = new Path();

        // Integer division, so the remainder stays blank. For example, 220px over 6 labels gives
        // rows of 36px, and 4px are left over.
        int itemHeight = axisHeight / yItems.length;

        for (int i = 0; i < yItems.length; i++) {
            // Row i's line sits at the bottom of slot i + 1, and its label is drawn 6dp above it.
            // The slot from 0 to itemHeight holds no label and is used for the unit mark.
            float y = (i + 1) * itemHeight;
            path.reset();
            path.moveTo(0, y);
            path.lineTo(viewWidth, y);
            canvas.drawText(yItems[i], dpToPx(10), y - dpToPx(6), textPaint);
            canvas.drawPath(path, linePaint);
        }

        if (isCentigrade) {
            // Baseline halfway into the empty top slot.
            canvas.drawText("℃", dpToPx(10), (itemHeight - dpToPx(6)) / 2, textPaint);
        } else {
            canvas.drawText("℉", dpToPx(10), (itemHeight - dpToPx(6)) / 2, textPaint);
        }

        // This is the value at y = 0, one step above the first label. A value v maps to y =
        // (firstY - v) / valueRange * axisHeight, so the first label lands at axisHeight / count
        // and the last label at axisHeight. Example: labels 42 down to 36 (7 rows), step 1, range
        // 7, firstY 43, axisHeight 700. Then 37.5 maps to (43 - 37.5) / 7 * 700 = 550.
        float firstY = firstValue + valueStep;

        float normalMin, normalMax, lowFeverMax, highFeverMax;
        if (isCentigrade) {
            normalMin = CurveLineChart.normalTempMinCentigrade;
            normalMax = CurveLineChart.normalTempMaxCentigrade;
            lowFeverMax = CurveLineChart.lowFeverTempMaxCentigrade;
            highFeverMax = CurveLineChart.highFeverTempMaxCentigrade;
        } else {
            normalMin = CurveLineChart.normalTempMinFahrenheit;
            normalMax = CurveLineChart.normalTempMaxFahrenheit;
            lowFeverMax = CurveLineChart.lowFeverTempMaxFahrenheit;
            highFeverMax = CurveLineChart.highFeverTempMaxFahrenheit;
        }
        // Clears the colour and alpha left from the previous draw before the three bands are
        // filled.
        areaPaint.reset();
        areaPaint.setStyle(Paint.Style.FILL);
        //画正常的体温区域
        float normal1 = ((firstY - normalMin) / valueRange) * axisHeight;
        float normal2 = ((firstY - normalMax) / valueRange) * axisHeight;
        areaPaint.setColor(normalTempAreaColor);
        // Opacity from 0 to 1 is scaled to a 0..255 alpha. For example, 0.1 gives 25. It is set
        // after setColor so the colour's own alpha does not win.
        areaPaint.setAlpha((int) (normalTempColorOpacity * 255));
        // Higher temperatures map to smaller y, so normalMax gives the top edge and normalMin the
        // bottom.
        canvas.drawRect(0, normal2, viewWidth, normal1, areaPaint);
        //画低烧的体温区域
        float low1 = ((firstY - lowFeverMax) / valueRange) * axisHeight;
        areaPaint.setColor(lowFeverTempAreaColor);
        areaPaint.setAlpha((int) (lowFeverColorOpacity * 255));
        // This band shares its lower edge, normal2, with the normal band, so the two meet without
        // a gap or an overlap.
        canvas.drawRect(0, low1, viewWidth, normal2, areaPaint);
        //画高烧的体温区域
        float high1 = ((firstY - highFeverMax) / valueRange) * axisHeight;
        areaPaint.setColor(highFeverTempAreaColor);
        areaPaint.setAlpha((int) (highFeverColorOpacity * 255));
        // Spans highFeverMax down to lowFeverMax. Values above highFeverMax or below normalMin get
        // no band.
        canvas.drawRect(0, high1, viewWidth, low1, areaPaint);
    }

    /**
     * Stored in dp and read only in onMeasure.
     */
    public void setHeight(int height){
        fixedHeight = height;
    }

    public void setYAxisTextColor(int yAxisTextColor) {
        this.yAxisTextColor = yAxisTextColor;
    }

    public void setYAxisFontSize(float yAxisFontSize) {
        this.yAxisFontSize = yAxisFontSize;
    }

    /**
     * Chooses both the unit mark and which set of CurveLineChart thresholds the bands use. It
     * takes effect at the next draw.
     */
    public void setIsCentigrade(boolean isCentigrade) {
        this.isCentigrade = isCentigrade;
    }

    public void setNormalTempAreaColor(int normalTempAreaColor) {
        this.normalTempAreaColor = normalTempAreaColor;
    }

    public void setLowFeverTempAreaColor(int lowFeverTempAreaColor) {
        this.lowFeverTempAreaColor = lowFeverTempAreaColor;
    }

    public void setHighFeverTempAreaColor(int highFeverTempAreaColor) {
        this.highFeverTempAreaColor = highFeverTempAreaColor;
    }

    public void setNormalTempColorOpacity(float normalTempColorOpacity) {
        this.normalTempColorOpacity = normalTempColorOpacity;
    }

    public void setLowFeverColorOpacity(float lowFeverColorOpacity) {
        this.lowFeverColorOpacity = lowFeverColorOpacity;
    }

    public void setHighFeverColorOpacity(float highFeverColorOpacity) {
        this.highFeverColorOpacity = highFeverColorOpacity;
    }

    /**
     * Rounds to the nearest pixel. For example, 14dp at density 2.75 gives 38.5 + 0.5, truncated
     * to 39.
     */
    private int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Labels are expected top to bottom. Only the first and last are parsed, so the rows are
     * treated as evenly spaced. Example: "40","39","38","37","36" gives step (40 - 36) / 4 = 1 and
     * range 5. A non-numeric end label throws NumberFormatException, an empty array throws on
     * index 0, and a single label gives 0/0, which is NaN.
     */
    public void setYItem(String[] yItems) {
        int count = yItems.length;
        float first = Float.valueOf(yItems[0]);
        float last = Float.valueOf(yItems[count - 1]);
        valueStep = (first - last) / (count - 1);
        valueRange = valueStep * count;
        this.yItems = yItems;
        firstValue = first;
    }

}
