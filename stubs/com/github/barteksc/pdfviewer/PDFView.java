// Stand-in for android-pdf-viewer (not served here): only the members this app calls, under the
// shortened names the app calls them by. Pages are rendered with android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.RenderParams;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of a PDF file one after another (down, or across when swipe-horizontal is
 * on), with spacing between them. Drag and fling scroll; a double tap zooms in steps (1.75x, 3x,
 * back to 1x) when enabled.
 */
public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";
    private static final float MID_ZOOM = 1.75f;
    private static final float MAX_ZOOM = 3f;

    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int[][] pageSizes = new int[0][];
    private boolean swipeHorizontal;
    private boolean doubleTapEnabled = true;
    private boolean annotationRendering;
    private float spacingPx;
    private FitPolicy fitPolicy = FitPolicy.WIDTH;
    private DefaultScrollHandle scrollHandle;
    private int pendingPage = -1;
    private float zoom = 1f;
    private float scrollX;
    private float scrollY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                moveTo(scrollX + distanceX, scrollY + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float[] max = maxScroll();
                scroller.fling((int) scrollX, (int) scrollY, (int) -velocityX, (int) -velocityY, 0, (int) max[0], 0, (int) max[1]);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapEnabled) {
                    return false;
                }
                float next = zoom < MID_ZOOM ? MID_ZOOM : zoom < MAX_ZOOM ? MAX_ZOOM : 1f;
                zoomAround(next, e.getX(), e.getY());
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Settings for one file, then {@link #load}. */
    public class Configurator {

        private final File file;
        private int defaultPage;
        private boolean horizontal;
        private boolean doubleTap = true;
        private boolean annotations;
        private DefaultScrollHandle handle;
        private int spacingDp;
        private FitPolicy policy = FitPolicy.WIDTH;

        private Configurator(File file) {
            this.file = file;
        }

        /** defaultPage: the page shown first (0-based). */
        public Configurator a(int page) {
            defaultPage = page;
            return this;
        }

        /** enableAnnotationRendering: also draw text and highlight annotations (Android 15+). */
        public Configurator b(boolean enable) {
            annotations = enable;
            return this;
        }

        /** enableDoubletap: double tap zooms. */
        public Configurator c(boolean enable) {
            doubleTap = enable;
            return this;
        }

        /** scrollHandle: shows the page number at the edge. */
        public Configurator f(DefaultScrollHandle scrollHandle) {
            handle = scrollHandle;
            return this;
        }

        /** spacing: dp between pages. */
        public Configurator g(int spacing) {
            spacingDp = spacing;
            return this;
        }

        /** pageFitPolicy. */
        public Configurator e(FitPolicy fitPolicy) {
            policy = fitPolicy;
            return this;
        }

        /** swipeHorizontal: pages side by side instead of one under the other. */
        public Configurator h(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public void load() {
            open(this);
        }
    }

    private void open(Configurator config) {
        recycle();
        swipeHorizontal = config.horizontal;
        doubleTapEnabled = config.doubleTap;
        annotationRendering = config.annotations;
        spacingPx = config.spacingDp * getResources().getDisplayMetrics().density;
        fitPolicy = config.policy;
        if (config.handle != null && config.handle != scrollHandle) {
            scrollHandle = config.handle;
            scrollHandle.setupLayout(this);
        }
        try {
            descriptor = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageSizes = new int[renderer.getPageCount()][];
            for (int i = 0; i < pageSizes.length; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    pageSizes[i] = new int[]{page.getWidth(), page.getHeight()};
                }
            }
            pendingPage = Math.max(0, Math.min(config.defaultPage, pageSizes.length - 1));
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a platform without a working PdfRenderer (e.g. a JVM host).
            Log.e(TAG, "cannot open " + config.file, e);
            recycle();
        }
        requestLayout();
        invalidate();
    }

    private void recycle() {
        cache.evictAll();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException | RuntimeException ignored) {
                // already closed
            }
            descriptor = null;
        }
        pageSizes = new int[0][];
        zoom = 1f;
        scrollX = 0;
        scrollY = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /** Page size on screen at zoom 1, by the fit policy. */
    private float[] fittedSize(int page) {
        float pw = pageSizes[page][0];
        float ph = pageSizes[page][1];
        float sw = getWidth() / pw;
        float sh = getHeight() / ph;
        float scale = fitPolicy == FitPolicy.WIDTH ? sw : fitPolicy == FitPolicy.HEIGHT ? sh : Math.min(sw, sh);
        return new float[]{pw * scale * zoom, ph * scale * zoom};
    }

    /** Rectangle of a page in document coordinates (before scrolling). */
    private RectF pageRect(int page) {
        float along = 0f;
        float across = maxAcross();
        for (int i = 0; i < page; i++) {
            along += (swipeHorizontal ? fittedSize(i)[0] : fittedSize(i)[1]) + spacingPx * zoom;
        }
        float[] size = fittedSize(page);
        if (swipeHorizontal) {
            float top = (Math.max(across, getHeight()) - size[1]) / 2f;
            return new RectF(along, top, along + size[0], top + size[1]);
        }
        float left = (Math.max(across, getWidth()) - size[0]) / 2f;
        return new RectF(left, along, left + size[0], along + size[1]);
    }

    /** Furthest scroll in x and y. */
    private float[] maxScroll() {
        if (pageSizes.length == 0) {
            return new float[]{0, 0};
        }
        RectF last = pageRect(pageSizes.length - 1);
        float width = swipeHorizontal ? last.right : Math.max(last.right, maxAcross());
        float height = swipeHorizontal ? Math.max(last.bottom, maxAcross()) : last.bottom;
        return new float[]{Math.max(0, width - getWidth()), Math.max(0, height - getHeight())};
    }

    private float maxAcross() {
        float across = 0f;
        for (int i = 0; i < pageSizes.length; i++) {
            across = Math.max(across, swipeHorizontal ? fittedSize(i)[1] : fittedSize(i)[0]);
        }
        return across;
    }

    private void moveTo(float x, float y) {
        float[] max = maxScroll();
        scrollX = Math.max(0, Math.min(max[0], x));
        scrollY = Math.max(0, Math.min(max[1], y));
        if (scrollHandle != null && pageSizes.length > 0) {
            float fraction = swipeHorizontal ? (max[0] == 0 ? 0 : scrollX / max[0]) : (max[1] == 0 ? 0 : scrollY / max[1]);
            scrollHandle.setScroll(fraction, currentPage() + 1);
        }
        invalidate();
    }

    /** Scrolls to a point of the document, 0 = start, 1 = end (used by the scroll handle). */
    public void setPositionOffset(float fraction) {
        float[] max = maxScroll();
        float f = Math.max(0, Math.min(1, fraction));
        if (swipeHorizontal) {
            moveTo(f * max[0], scrollY);
        } else {
            moveTo(scrollX, f * max[1]);
        }
    }

    /** The page at the middle of the view. */
    private int currentPage() {
        float middle = swipeHorizontal ? scrollX + getWidth() / 2f : scrollY + getHeight() / 2f;
        for (int i = 0; i < pageSizes.length; i++) {
            RectF r = pageRect(i);
            if ((swipeHorizontal ? r.right : r.bottom) + spacingPx * zoom >= middle) {
                return i;
            }
        }
        return Math.max(0, pageSizes.length - 1);
    }

    private void zoomAround(float newZoom, float focusX, float focusY) {
        float ratio = newZoom / zoom;
        zoom = newZoom;
        cache.evictAll();
        moveTo((scrollX + focusX) * ratio - focusX, (scrollY + focusY) * ratio - focusY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cache.evictAll();
        moveTo(scrollX, scrollY);
    }

    /** Once laid out after a load, scrolls to the default page. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPage >= 0 && getWidth() > 0 && getHeight() > 0 && pageSizes.length > 0) {
            RectF page = pageRect(pendingPage);
            pendingPage = -1;
            moveTo(swipeHorizontal ? page.left : 0, swipeHorizontal ? 0 : page.top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF view = new RectF(scrollX, scrollY, scrollX + getWidth(), scrollY + getHeight());
        for (int i = 0; i < pageSizes.length; i++) {
            RectF r = pageRect(i);
            if (!RectF.intersects(r, view)) {
                continue;
            }
            RectF dst = new RectF(r);
            dst.offset(-scrollX, -scrollY);
            paint.setColor(Color.WHITE);
            canvas.drawRect(dst, paint);
            Bitmap bitmap = pageBitmap(i, dst.width(), dst.height());
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, dst, paint);
            }
        }
    }

    /** The page rendered at about its shown size (at most 2048 px wide), cached. */
    private Bitmap pageBitmap(int index, float width, float height) {
        float scale = Math.min(1f, 2048f / width);
        int w = Math.max(1, (int) (width * scale));
        int h = Math.max(1, (int) (height * scale));
        String key = index + ":" + w + "x" + h;
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            render(page, bitmap);
            cache.put(key, bitmap);
            return bitmap;
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot render page " + index, e);
            return null;
        }
    }

    private void render(PdfRenderer.Page page, Bitmap bitmap) {
        if (annotationRendering && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                page.render(bitmap, null, null, new RenderParams.Builder(RenderParams.RENDER_MODE_FOR_DISPLAY)
                        .setRenderFlags(RenderParams.FLAG_RENDER_TEXT_ANNOTATIONS | RenderParams.FLAG_RENDER_HIGHLIGHT_ANNOTATIONS)
                        .build());
                return;
            } catch (LinkageError e) {
                // This device's PdfRenderer has no annotation flags; render without them.
            }
        }
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
    }
}
