// Stand-in for MPAndroidChart's XAxis: the horizontal axis of the LineChart stand-in.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
