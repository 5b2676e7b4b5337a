// Stand-in for android-pdf-viewer (not served here): only the members this app calls.
package com.github.barteksc.pdfviewer.util;

/** How a page is sized to the view: to its width, its height, or to fit both. */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
