/*
 * Implements the drag-grid listener with a callback that ignores every move.
 */
package com.welnolor.bms.ui.fragment;

import com.welnolor.bms.ui.view.DragGrid;

public final class NoOpDragListener implements DragGrid.DragListener {
    @Override
    public void dragGrid(int from, int to) {
    }
}
