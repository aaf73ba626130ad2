// Stand-in for MPAndroidChart's AxisBase: what an axis of the LineChart stand-in draws (range start, grid, labels).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public abstract class AxisBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private DashPathEffect gridDashEffect;
    private boolean drawLimitLinesBehindData;
    private boolean customAxisMin;
    private float axisMinimum;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Draws the grid lines dashed: [lineLength] on, [spaceLength] off, starting at [phase]. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashEffect;
    }

    /** The chart draws no limit lines, so this only records the choice. */
    public void setDrawLimitLinesBehindData(boolean behind) {
        drawLimitLinesBehindData = behind;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Fixes where the axis starts instead of taking the smallest value of the data. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    /** The chart sets the computed start when none was fixed. */
    public void calculateMinimum(float dataMin) {
        if (!customAxisMin) {
            axisMinimum = dataMin;
        }
    }
}
