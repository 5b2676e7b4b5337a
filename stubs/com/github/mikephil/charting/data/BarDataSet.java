// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars; a stacked bar takes its segment colors from the color list in order. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Entries here carry no icons, so this only records the choice. */
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }
}
