// Stand-in for MPAndroidChart's ILineDataSet: what the LineChart stand-in reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;

/**
 * Declares only these getters; the library's interface inherits many more from IDataSet, setters
 * included.
 */
public interface ILineDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawIconsEnabled();

    boolean isDrawFilledEnabled();

    IFillFormatter getFillFormatter();

    Drawable getFillDrawable();

    int getFillColor();

    int getValueTextColor();

    float getValueTextSize();

    boolean isHighlightEnabled();

    DashPathEffect getDashPathEffectHighlight();

    float getFormLineWidth();

    float getFormSize();

    DashPathEffect getFormLineDashEffect();
}
