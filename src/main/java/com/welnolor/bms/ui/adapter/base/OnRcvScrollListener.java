/*
 * Scroll listener that reads visible positions from Linear, Grid or StaggeredGrid managers and
 * turns scroll events into four callbacks: reaching the bottom, showing or hiding a toolbar, and
 * total scroll offset. onScrolled updates lastVisiblePosition, which onScrollStateChanged later
 * reads, so the bottom check depends on a prior onScrolled call. The toolbar state, the
 * accumulated distance and the totals persist across events for the listener's lifetime.
 */
package com.welnolor.bms.ui.adapter.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts at 0, so a one-item list can report the bottom on the first idle state even before
     * any scroll.
     */
    private int lastVisiblePosition;
    /**
     * Buffer sized to the span count, allocated once and reused for both last and first position
     * queries.
     */
    private int[] lastPositions;
    /**
     * Sum of dy in the direction that would flip the toolbar, reset to 0 after each flip.
     */
    private int scrolledDistance = 0;
    private boolean isToolbarShown = true;
    private int totalDy = 0;
    private int totalDx = 0;

    private int updateVisiblePositions(int layoutType, RecyclerView.LayoutManager layoutManager, int firstVisibleItem) {
        // Codes come from getLayoutType: 0 linear, 1 grid, 2 staggered.
        switch (layoutType) {
            case 0:
                lastVisiblePosition =
                        ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisibleItem =
                        ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case 1:
                lastVisiblePosition =
                        ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisibleItem =
                        ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case 2:
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                        (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null)
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);
                // Writes the per-span first completely visible positions into the same buffer, and
                // the largest is used as the first item; with spans [0, 1] that gives 1, so the
                // top-of-list case needs every span's value to be 0.
                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                firstVisibleItem = findMax(lastPositions);
                break;
        }
        return firstVisibleItem;
    }

    // Shows the toolbar at the top of the list, otherwise toggles it by the accumulated scroll distance
    private void handleScrollDistance(int firstVisibleItem, int dy) {
        if (firstVisibleItem == 0) {
            if (!isToolbarShown) {
                onToolbarShow();
                isToolbarShown = true;
            }
        } else {
            // The check runs before the current dy is added, so with the toolbar shown and dy of 8
            // per event the totals go 8, 16, 24 and the hide fires on the fourth event.
            if (scrolledDistance > 20 && isToolbarShown) {
                onToolbarHide();
                isToolbarShown = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -20 && !isToolbarShown) {
                onToolbarShow();
                isToolbarShown = true;
                scrolledDistance = 0;
            }
        }

        // Only dy moving toward a flip is added; while shown, an upward dy of -5 is ignored rather
        // than lowering the sum.
        if ((isToolbarShown && dy > 0) || (!isToolbarShown && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    private int findMax(int[] lastPositions) {
        // Expects a non-empty array; the span count gives at least one entry.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private int getLayoutType(RecyclerView.LayoutManager layoutManager) {
        int layoutType;
        // Grid is tested first because GridLayoutManager is a subclass of LinearLayoutManager and
        // would otherwise map to 0.
        if (layoutManager instanceof GridLayoutManager) {
            layoutType = 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            layoutType = 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            layoutType = 2;
        } else {
            // Any other manager makes onScrolled throw.
            throw new RuntimeException(
                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
        return layoutType;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // The bottom is reported only when scrolling stops, at least one child is attached and the
        // last visible index reaches the final item; with 20 items, lastVisiblePosition 19 fires
        // it.
        if (visibleItemCount > 0
                && newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition >= totalItemCount - 1) {
            onReachBottom();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibleItem = 0;
        int layoutType = getLayoutType(layoutManager);
        firstVisibleItem = updateVisiblePositions(layoutType, layoutManager, firstVisibleItem);
        handleScrollDistance(firstVisibleItem, dy);

        totalDx += dx;
        totalDy += dy;
        // Totals are clamped at 0, so after totalDy 10 and then dy -30 the total is 0, and a later
        // dy of 5 makes it 5.
        totalDx = totalDx >= 0 ? totalDx : 0;
        totalDy = totalDy >= 0 ? totalDy : 0;
        onScrollChanged(totalDx, totalDy);
    }

    public abstract void onReachBottom();

    public abstract void onToolbarShow();

    public abstract void onToolbarHide();

    public abstract void onScrollChanged(int totalDx, int totalDy);
}
