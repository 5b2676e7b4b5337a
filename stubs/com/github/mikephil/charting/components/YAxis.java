// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** A value axis; the chart has a left one and a right one. */
public class YAxis extends AxisBase {
}
