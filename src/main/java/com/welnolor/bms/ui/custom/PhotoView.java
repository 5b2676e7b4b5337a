/*
 * Holds a zoomable picture view and a full-screen picture browser built on it. ScalingPhotoView
 * draws its picture through drawMatrix, which is baseMatrix (the picture fitted and centred in the
 * view) followed by suppMatrix (the user's zoom and pan), and applyMatrix clamps the result so the
 * picture stays in view. Pinch, double-tap and drag gestures change only suppMatrix, while the
 * drawable, the view size and resetZoom rebuild baseMatrix. ShowBigPictureActivity reads a list of
 * picture addresses and a start index from its Intent, builds one zoom-enabled ScalingPhotoView
 * per ViewPager page, loads each picture through ImageLoaderManager, and closes on a single tap.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 看大图：可缩放的图片控件 ScalingPhotoView 和全屏图片浏览页 Demo.ShowBigPictureActivity。
 */
public final class PhotoView {

    private PhotoView() {
    }

    /**
     * An ImageView that, once enableZoom is called, fits its picture to the view and lets the user
     * zoom it: pinch to scale (1x to 4x), double tap to switch between 1x and 2.5x, drag to move a
     * zoomed picture. Taps and long presses still reach the click listeners.
     */
    public static class ScalingPhotoView extends ImageView {

        /**
         * Scales are those of suppMatrix, so 1 means the fitted size, not the bitmap's own pixels.
         */
        private static final float MIN_SCALE = 1f;
        private static final float MAX_SCALE = 4f;
        private static final float DOUBLE_TAP_SCALE = 2.5f;

        /**
         * Rebuilt by updateBaseMatrix from the drawable and the view size; it is left as identity
         * when either is missing.
         */
        private Matrix baseMatrix;
        /**
         * Holds only the user's zoom and pan, plus the corrections applyMatrix folds back into it.
         */
        private Matrix suppMatrix;
        private Matrix drawMatrix;
        /**
         * Reused buffer for getScale, so reading the scale allocates nothing on each gesture
         * event.
         */
        private final float[] matrixValues = new float[9];
        /**
         * Stays false until enableZoom, so a plain ScalingPhotoView behaves like an ordinary
         * ImageView.
         */
        private boolean zoomEnabled = false;
        private ScaleGestureDetector scaleDetector;
        private GestureDetector gestureDetector;

        public ScalingPhotoView(Context context) {
            super(context);
            initZoom(context);
        }

        public ScalingPhotoView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initZoom(context);
        }

        public ScalingPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initZoom(context);
        }

        private void initZoom(Context context) {
            baseMatrix = new Matrix();
            suppMatrix = new Matrix();
            drawMatrix = new Matrix();
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The step is clamped so the total stays within 1x to 4x: at scale 3.5 with
                    // factor 1.5 the product 5.25 is too big, so the factor becomes 4 / 3.5, about
                    // 1.14.
                    float scale = getScale();
                    float factor = detector.getScaleFactor();
                    if (scale * factor < MIN_SCALE) {
                        factor = MIN_SCALE / scale;
                    } else if (scale * factor > MAX_SCALE) {
                        factor = MAX_SCALE / scale;
                    }
                    // Scaling about the pinch focus keeps the point between the fingers still on
                    // screen.
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Fires only after the double-tap timeout has passed, so a double tap does not
                    // also count as a click.
                    return performClick();
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    performLongClick();
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Anything above 1x returns to 1x, otherwise it zooms to 2.5x; at 1x the
                    // factor is 2.5, and at 3x it is 1/3.
                    float target = getScale() > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
                    float factor = target / getScale();
                    suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                    applyMatrix();
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // With no pan during a pinch or at 1x, the drag request below is never made,
                    // so a pager around the view can still take the swipe.
                    if (scaleDetector.isInProgress() || getScale() <= MIN_SCALE) {
                        return false;
                    }
                    // The detector gives previous minus current position, so the values are
                    // negated to move the picture with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    // A zoomed picture keeps the drag instead of a pager around it.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
            });
        }

        /**
         * Turns zooming on and fits the current picture; pictures set later are fitted too.
         */
        public void enableZoom() {
            zoomEnabled = true;
            // MATRIX makes ImageView draw with the matrix given to setImageMatrix instead of its
            // own scale type.
            setScaleType(ScaleType.MATRIX);
            resetZoom();
        }

        /**
         * Back to the fitted picture at 1x.
         */
        public void resetZoom() {
            // resetZoom can run from setImageDrawable during the ImageView constructor, before
            // initZoom has created the matrices.
            if (suppMatrix == null) {
                return;
            }
            suppMatrix.reset();
            // The base is recomputed before the matrix is applied, so a new drawable or size is
            // fitted before the zoom is clamped against it.
            updateBaseMatrix();
            applyMatrix();
        }

        public float getScale() {
            // Only the X scale is read; every scaling step here uses the same factor on both axes.
            suppMatrix.getValues(matrixValues);
            return matrixValues[Matrix.MSCALE_X];
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            // Called by the ImageView constructor too, before the matrices exist.
            if (zoomEnabled && suppMatrix != null) {
                resetZoom();
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (zoomEnabled) {
                resetZoom();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Without zoom or a picture, touches go to the normal ImageView handling, including
            // its click listeners.
            if (!zoomEnabled || getDrawable() == null) {
                return super.onTouchEvent(event);
            }
            // The scale detector sees each event first, so its in-progress state is current when
            // onScroll checks it.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // The gesture is always consumed; clicks reach the listeners only through performClick
            // and performLongClick above.
            return true;
        }

        private void updateBaseMatrix() {
            Drawable drawable = getDrawable();
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            baseMatrix.reset();
            // Before layout the sizes are 0, and a drawable without intrinsic size cannot be
            // fitted, so the base stays identity.
            if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return;
            }
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER fits the whole picture and centres it: a 2000x1000 picture in a 1000x1000
            // view scales by 0.5 to 1000x500 and moves down 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }

        /**
         * Keeps the picture from leaving the view: a side smaller than the view is centred, a larger
         * one may not show a gap at its edges.
         */
        private void applyMatrix() {
            if (!zoomEnabled) {
                return;
            }
            drawMatrix.set(baseMatrix);
            // postConcat applies suppMatrix after the fit, so zoom and pan work in view
            // coordinates.
            drawMatrix.postConcat(suppMatrix);
            Drawable drawable = getDrawable();
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // mapRect gives where the picture's edges land in the view after both matrices.
                drawMatrix.mapRect(rect);
                int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                float dx = boundDelta(rect.left, rect.right, viewWidth);
                float dy = boundDelta(rect.top, rect.bottom, viewHeight);
                if (dx != 0 || dy != 0) {
                    // The correction goes into suppMatrix, so later gestures start from the
                    // clamped position instead of the unclamped one.
                    suppMatrix.postTranslate(dx, dy);
                    drawMatrix.set(baseMatrix);
                    drawMatrix.postConcat(suppMatrix);
                }
            }
            setImageMatrix(drawMatrix);
        }

        /**
         * Returns the shift along one axis. A 500 px side in a 1000 px view starting at 100 gets
         * (1000-500)/2 - 100 = 150, moving it to 250. A 2000 px side starting at 50 gets -50; one
         * from -1500 to 500 gets 500, closing the gap at the far edge.
         */
        private float boundDelta(float start, float end, int viewSize) {
            float size = end - start;
            if (size <= viewSize) {
                return (viewSize - size) / 2f - start;
            }
            if (start > 0) {
                return -start;
            }
            if (end < viewSize) {
                return viewSize - end;
            }
            return 0;
        }
    }

    /**
     * Holder for the browser activity; never created.
     */
    public static class Demo {

        private Demo() {
        }

        /**
         * 全屏看大图：左右滑动切换，双指或双击缩放，单击返回，顶部显示“第几张/共几张”。
         */
        public static class ShowBigPictureActivity extends BaseActivity {

            /**
             * Keys shared by start, which writes the extras, and initData, which reads them.
             */
            private static final String EXTRA_PICTURES = "pictures";
            private static final String EXTRA_POSITION = "position";

            private ViewPager viewPager;
            private TextView indexText;
            /**
             * Starts empty so the check below works when the Intent carries no list.
             */
            private ArrayList<String> pictures = new ArrayList<>();

            /**
             * @param pictures picture addresses, as the image loader takes them
             * @param position the picture shown first, counted from 0
             */
            public static void start(Context context, ArrayList<String> pictures, int position) {
                Intent intent = new Intent(context, ShowBigPictureActivity.class);
                intent.putStringArrayListExtra(EXTRA_PICTURES, pictures);
                intent.putExtra(EXTRA_POSITION, position);
                // Starting an activity from a non-Activity context, such as the application, needs
                // a new task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            protected void initView() {
                setContentView(R.layout.activity_show_big_picture);
                viewPager = (ViewPager) findViewById(R.id.vp_big_picture);
                indexText = (TextView) findViewById(R.id.tv_big_picture_index);
            }

            @Override
            protected void initData() {
                ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_PICTURES);
                if (list != null) {
                    pictures = list;
                }
                // With nothing to show, the page closes at once instead of showing an empty pager.
                if (pictures.isEmpty()) {
                    exitActivity();
                    return;
                }
                int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
                // An index outside the list falls back to the first picture: position 5 with 3
                // pictures shows picture 0.
                if (position < 0 || position >= pictures.size()) {
                    position = 0;
                }
                viewPager.setAdapter(new PicturePagerAdapter());
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        showIndex(position);
                    }
                });
                // The index is also shown directly, since the listener hears only changes of page
                // and the first page may already be selected.
                viewPager.setCurrentItem(position, false);
                showIndex(position);
            }

            private void showIndex(int position) {
                // Shown from 1: position 0 of 3 pictures reads "1/3".
                indexText.setText((position + 1) + "/" + pictures.size());
            }

            /**
             * Each page's object is the page view itself, which is why isViewFromObject compares
             * identity and destroyItem removes the object.
             */
            private class PicturePagerAdapter extends PagerAdapter {

                @Override
                public int getCount() {
                    return pictures.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ScalingPhotoView photoView = new ScalingPhotoView(container.getContext());
                    photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    // Zoom is enabled before the picture arrives, so a picture later handed in
                    // through setImageDrawable is fitted by that override.
                    photoView.enableZoom();
                    // Reached through onSingleTapConfirmed, so a double tap to zoom does not close
                    // the page.
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitActivity();
                        }
                    });
                    // The view is in the container before loading starts, and instantiateItem
                    // returns it as the page key.
                    container.addView(photoView);
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildSizedOptions(photoView,
                            pictures.get(position), R.drawable.upload_photo_error, R.drawable.img_picture_loading));
                    return photoView;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            }
        }
    }
}
