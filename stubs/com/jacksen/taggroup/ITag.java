// Stand-in for SuperTagGroup (not served here): only the members this app calls.
package com.jacksen.taggroup;

/** One tag as SuperTagGroup shows it; the setters restyle it before it is added. */
public interface ITag {

    /** setBackgroundColor. */
    void x(int color);

    /** setCornerRadius, in pixels. */
    void y(float radius);

    /** setBorderColor. */
    void m(int color);
}
