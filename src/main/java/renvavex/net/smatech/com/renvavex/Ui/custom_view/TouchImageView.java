/*
 * Keeps a zoom factor and a zoom matrix, and apply rebuilds the image matrix as a centred fit
 * followed by that zoom matrix. Pinch and double tap both go through zoomBy, which clamps the zoom
 * and scales about the gesture's point; scrolls pan the zoom matrix only while zoomed in. apply
 * reruns on size and drawable changes, so the fit tracks the view.
 */
package renvavex.net.smatech.com.renvavex.Ui.custom_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image that fits the view at zoom 1, zooms with a pinch (1 to 4) or a double tap, and pans
 * while zoomed in.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private float zoom = 1f;
    /**
     * Holds pans and scales in view pixels, applied after the fit; the identity matrix means the
     * plain fitted image.
     */
    private final Matrix zoomMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed-in image goes back to 1, otherwise to 2.5; dividing by zoom turns the
                // target into a factor. E.g. at zoom 3 the factor 1/3 gives 1.
                zoomBy((zoom > MIN_ZOOM ? MIN_ZOOM : DOUBLE_TAP_ZOOM) / zoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored at zoom 1; distances are negated because onScroll reports
                // previous minus current position.
                if (zoom > MIN_ZOOM) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return zoom;
    }

    /**
     * Sets the zoom about the view's centre; 1 shows the whole image.
     */
    public void setZoom(float scale) {
        // Resetting first makes the scale absolute: setZoom(2) from zoom 3 gives 2, not 6.
        zoomMatrix.reset();
        zoom = 1f;
        zoomBy(scale, getWidth() / 2f, getHeight() / 2f);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // E.g. zoom 3 with factor 2 clamps to 4, so the matrix scales by 4/3 about the focus.
        float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        zoomMatrix.postScale(target / zoom, target / zoom, focusX, focusY);
        zoom = target;
        // At 1 the matrix is reset, discarding any pan, so the image snaps back to the centred
        // fit.
        if (zoom == MIN_ZOOM) {
            zoomMatrix.reset();
        }
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        apply();
    }

    /**
     * The image is fitted to the view, then the zoom and pan are applied on top.
     */
    private void apply() {
        Drawable drawable = getDrawable();
        // No fit is possible without a drawable or a laid-out width; the zoomMatrix check covers a
        // setImageDrawable call from the superclass constructor, made before fields are assigned.
        if (drawable == null || getWidth() == 0 || zoomMatrix == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // E.g. a 200x100 image in a 400x400 view is scaled by 2 to 400x200 and placed at y 100.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in the image keeps the gesture, so the pager does not turn the page.
        getParent().requestDisallowInterceptTouchEvent(zoom > MIN_ZOOM);
        return true;
    }
}
