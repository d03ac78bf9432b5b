/*
 * SurfaceView for video output that resizes its surface buffer in response to pinch-scale
 * gestures. ScaleListener takes the starting size from VideoPlayerActivity, multiplies it by each
 * scale factor, and writes the result both to the holder's fixed size and to
 * VideoPlayerActivity.param_lp. While scaling, it hides the volume, brightness and seek controls.
 * The gesture-mode flags are fields of this view that the listener sets.
 */
package com.video.player.audiovideomaster.videoplayer2020.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import com.video.player.audiovideomaster.videoplayer2020.VideoPlayerActivity;

public class Size_New_data extends SurfaceView {
    /**
     * These are gesture-mode flags written by ScaleListener. Every scale callback sets isScaling
     * and clears the other three.
     */
    boolean isScrollingHorizontal, isScrollingVertical, isScaling, isAdjustingVolume;

    @SuppressLint("WrongConstant")
    public Size_New_data(Context context, AttributeSet attrs) {
        super(context, attrs);

        getHolder().setFormat(PixelFormat.TRANSPARENT);
        dip2px(context, 18.0f);
        // The detectors are created but not attached to any touch handling
        new ScaleGestureDetector(context, new ScaleListener());
        new GestureDetector(context, new DoubleTapListener());

    }

    /**
     * Converts dp to pixels, rounding to nearest. 18 dp at density 2.0 gives 36.0 + 0.5, truncated
     * to 36; at density 1.5 it gives 27.0 + 0.5, truncated to 27.
     */
    public static int dip2px(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }


    /**
     * Reports the incoming measure specs directly as the measured width and height, without
     * decoding them through MeasureSpec.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the size of the surface buffer, not the view's layout size, so the buffer is scaled to
     * fit the view on screen.
     */
    public void setFixedVideoSize(int width, int height) {
        getHolder().setFixedSize(width, height);
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int scaleHeight;
        private int scaleWidth;

        /**
         * Hides the overlay controls and records the current surface view size as the base that
         * onScale multiplies.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            isScaling = true;
            isScrollingHorizontal = false;
            isScrollingVertical = false;
            isAdjustingVolume = false;
            VideoPlayerActivity.volumn_image.setVisibility(GONE);
            VideoPlayerActivity.seekbar_vol.setVisibility(GONE);
            VideoPlayerActivity.video_bright_image.setVisibility(GONE);
            VideoPlayerActivity.seekBar.setVisibility(GONE);
            VideoPlayerActivity.parent_relative.setVisibility(GONE);
            scaleWidth = VideoPlayerActivity.getSurfsceviewWidth();
            scaleHeight = VideoPlayerActivity.getSurfsceviewHeight();
            Log.d("onScaleBegin", "fit_size=" + detector.getScaleFactor() + ", w=" + scaleWidth + ", h=" + scaleHeight);
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "fit_size=" + detector.getScaleFactor() + ", w=" + scaleWidth + ", h=" + scaleHeight);
        }

        public boolean onScale(ScaleGestureDetector detector) {
            isScaling = true;
            isScrollingHorizontal = false;
            isScrollingVertical = false;
            isAdjustingVolume = false;
            VideoPlayerActivity.volumn_image.setVisibility(GONE);
            VideoPlayerActivity.seekbar_vol.setVisibility(GONE);
            VideoPlayerActivity.seekBar.setVisibility(GONE);
            VideoPlayerActivity.video_bright_image.setVisibility(GONE);
            VideoPlayerActivity.parent_relative.setVisibility(GONE);
            // Compound assignment casts the float product back to int, truncating it: 1080 * 1.1
            // gives 1188, and 608 * 1.1 gives 668.8, stored as 668. The factors compound across
            // events, so the size follows the whole pinch.
            scaleWidth *= detector.getScaleFactor();
            scaleHeight *= detector.getScaleFactor();
            // Too small: fall back to the surface view's own size
            if (scaleWidth < 100) {
                scaleWidth = VideoPlayerActivity.getSurfsceviewWidth();
                scaleHeight = VideoPlayerActivity.getSurfsceviewHeight();
            }
            Log.d("onScale", "fit_size=" + detector.getScaleFactor() + ", w=" + scaleWidth + ", h=" + scaleHeight);
            setFixedVideoSize(scaleWidth, scaleHeight);
            // Also writes the size into the layout params held statically by VideoPlayerActivity.
            VideoPlayerActivity.param_lp.width = scaleWidth;
            VideoPlayerActivity.param_lp.height = scaleHeight;
            invalidate();
            return true;
        }
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onDown(MotionEvent event) {
            return true;
        }
        /**
         * Only logs the tap position. Returning true reports the double tap as handled.
         */
        public boolean onDoubleTap(MotionEvent event) {
            Log.d("Double Tap", "Tapped at: (" + event.getX() + "," + event.getY() + ")");
            return true;
        }
    }
}
