package com.welnolor.bms.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.welnolor.bms.ui.adapter.DragAdapter;

/**
 * 可拖动排序的 GridView（首页模块图标）。
 * A long press lifts the cell under the finger: a copy of it follows the finger, and each time the
 * finger comes over another cell the item moves there (DragAdapter.moveItem, which also hides the
 * lifted slot). Lifting the finger drops it and shows the slot again.
 * The grid is as tall as all its rows, so it can sit in a ScrollView.
 */
public class DragGrid extends GridView {

    public interface DragListener {
        /**
         * The item at position from has just been moved to position to.
         */
        void dragGrid(int from, int to);
    }

    private GestureDetector gestureDetector;
    private boolean dragging = false;
    private int dragPosition = INVALID_POSITION;
    private BitmapDrawable dragImage;
    private final Rect dragBounds = new Rect();
    private int touchOffsetX;
    private int touchOffsetY;

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag(e);
            }
        });
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragging) {
            onDragEvent(ev);
            return true;
        }
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return;
        }
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null || cell.getWidth() <= 0 || cell.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        dragImage = new BitmapDrawable(getResources(), bitmap);
        dragImage.setAlpha(200);
        touchOffsetX = x - cell.getLeft();
        touchOffsetY = y - cell.getTop();
        dragBounds.set(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        dragImage.setBounds(dragBounds);
        getOverlay().add(dragImage);

        dragging = true;
        dragPosition = position;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The press and the click on the cell are given up for the drag.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();

        DragAdapter adapter = getDragAdapter();
        if (adapter != null) {
            adapter.setShowDropItem(false);
            // A move onto itself changes no order; it marks the lifted slot, which the adapter hides.
            adapter.moveItem(position, position);
        }
    }

    private void onDragEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragBounds.offsetTo(x - touchOffsetX, y - touchOffsetY);
                dragImage.setBounds(dragBounds);
                invalidate();
                int position = pointToPosition(x, y);
                if (position != INVALID_POSITION && position != dragPosition) {
                    DragAdapter adapter = getDragAdapter();
                    if (adapter != null) {
                        adapter.moveItem(dragPosition, position);
                    }
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
    }

    private void stopDrag() {
        dragging = false;
        dragPosition = INVALID_POSITION;
        if (dragImage != null) {
            getOverlay().remove(dragImage);
            dragImage = null;
        }
        DragAdapter adapter = getDragAdapter();
        if (adapter != null) {
            adapter.setShowDropItem(true);
            adapter.notifyDataSetChanged();
        }
        invalidate();
    }

    private DragAdapter getDragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
    }
}
