// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.components;

/** The small text drawn in the chart's bottom-right corner. */
public class Description extends ComponentBase {

    public String getText() {
        return "Description Label";
    }
}
