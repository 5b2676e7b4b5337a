// Stand-in for BasePopup 3.x (not served here): only the members this app calls, under the
// shortened names the app calls them by. A real popup on android.widget.PopupWindow: a
// full-window layer in the background color, with the content placed next to the anchor.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupWindow {

    /** How the gravity is read against the anchor. */
    public enum GravityMode {
        /** TOP puts the popup above the anchor, LEFT to its left, and so on. */
        RELATIVE_TO_ANCHOR,
        /** TOP lines the popup's top up with the anchor's top, and so on. */
        ALIGN_TO_ANCHOR_SIDE
    }

    private final Context context;
    private final PopupLayer layer;
    private final PopupWindow window;
    private View contentView;
    private View anchor;
    private View blurredView;
    private int gravity = Gravity.NO_GRAVITY;
    private GravityMode horizontalMode = GravityMode.RELATIVE_TO_ANCHOR;
    private GravityMode verticalMode = GravityMode.RELATIVE_TO_ANCHOR;
    private int offsetY;
    private int backgroundColor = Color.parseColor("#8f000000");
    private boolean blurBackground;

    public BasePopupWindow(Context context) {
        this.context = context;
        layer = new PopupLayer(context);
        window = new PopupWindow(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(this::clearBlur);
    }

    /** setContentView: inflates the layout as the popup's content, then calls {@link #N}. */
    public void V(int layoutResId) {
        if (contentView != null) {
            layer.removeView(contentView);
        }
        contentView = LayoutInflater.from(context).inflate(layoutResId, layer, false);
        layer.addView(contentView);
        N(contentView);
    }

    /** onViewCreated: called once the content view exists. */
    public void N(View contentView) {
    }

    /** findViewById in the content view. */
    public View i(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** dismiss. */
    public void f() {
        window.dismiss();
    }

    /**
     * computeGravity: where the popup ended up against the anchor, as a Gravity value, e.g. TOP |
     * CENTER_HORIZONTAL for a popup wholly above the anchor and overlapping it sideways.
     */
    public int d(Rect popupRect, Rect anchorRect) {
        int result;
        if (popupRect.bottom <= anchorRect.top) {
            result = Gravity.TOP;
        } else if (popupRect.top >= anchorRect.bottom) {
            result = Gravity.BOTTOM;
        } else {
            result = Gravity.CENTER_VERTICAL;
        }
        if (popupRect.right <= anchorRect.left) {
            result |= Gravity.LEFT;
        } else if (popupRect.left >= anchorRect.right) {
            result |= Gravity.RIGHT;
        } else {
            result |= Gravity.CENTER_HORIZONTAL;
        }
        return result;
    }

    /** onPopupLayout: called after each layout with the popup's and the anchor's rectangles. */
    public void I(Rect popupRect, Rect anchorRect) {
    }

    public BasePopupWindow setPopupGravityMode(GravityMode horizontalMode, GravityMode verticalMode) {
        this.horizontalMode = horizontalMode;
        this.verticalMode = verticalMode;
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Moves the popup down by this many pixels (up when negative). */
    public BasePopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** Color of the layer behind the content; 0 leaves the screen undimmed. */
    public BasePopupWindow setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** setBlurBackgroundEnable: blurs the window under the popup while it shows (Android 12+). */
    public BasePopupWindow S(boolean enabled) {
        blurBackground = enabled;
        return this;
    }

    public void showPopupWindow(View anchorView) {
        anchor = anchorView;
        layer.setBackgroundColor(backgroundColor);
        if (blurBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurredView = anchorView.getRootView();
            blurredView.setRenderEffect(RenderEffect.createBlurEffect(16f, 16f, Shader.TileMode.CLAMP));
        }
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }

    private void clearBlur() {
        if (blurredView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurredView.setRenderEffect(null);
        }
        blurredView = null;
    }

    /** Left/top of the popup for the anchor rectangle, by gravity and gravity mode. */
    private int[] place(Rect a, int w, int h) {
        int x;
        boolean relativeX = horizontalMode == GravityMode.RELATIVE_TO_ANCHOR;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = relativeX ? a.left - w : a.left;
                break;
            case Gravity.RIGHT:
                x = relativeX ? a.right : a.right - w;
                break;
            case Gravity.CENTER_HORIZONTAL:
                x = a.centerX() - w / 2;
                break;
            default:
                x = a.left;
                break;
        }
        int y;
        boolean relativeY = verticalMode == GravityMode.RELATIVE_TO_ANCHOR;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = relativeY ? a.top - h : a.top;
                break;
            case Gravity.BOTTOM:
                y = relativeY ? a.bottom : a.bottom - h;
                break;
            case Gravity.CENTER_VERTICAL:
                y = a.centerY() - h / 2;
                break;
            default:
                y = a.bottom;
                break;
        }
        return new int[]{x, y + offsetY};
    }

    /** The full-window layer: paints the background, places the content, closes on outside taps. */
    private class PopupLayer extends FrameLayout {

        PopupLayer(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (contentView == null || anchor == null) {
                super.onLayout(changed, left, top, right, bottom);
                return;
            }
            int[] self = new int[2];
            getLocationOnScreen(self);
            int[] at = new int[2];
            anchor.getLocationOnScreen(at);
            Rect anchorRect = new Rect(at[0] - self[0], at[1] - self[1],
                    at[0] - self[0] + anchor.getWidth(), at[1] - self[1] + anchor.getHeight());
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            int[] xy = place(anchorRect, w, h);
            int x = Math.max(0, Math.min(xy[0], getWidth() - w));
            int y = Math.max(0, Math.min(xy[1], getHeight() - h));
            contentView.layout(x, y, x + w, y + h);
            I(new Rect(x, y, x + w, y + h), anchorRect);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && contentView != null) {
                Rect r = new Rect();
                contentView.getHitRect(r);
                if (!r.contains((int) event.getX(), (int) event.getY())) {
                    window.dismiss();
                }
            }
            return true;
        }
    }
}
