// Stand-in for MPAndroidChart (not served here): only the members this app calls.
package com.github.mikephil.charting.data;

/** One data point: x, y and any object the caller attaches. */
public class Entry {

    private float x;
    protected float y;
    private Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
