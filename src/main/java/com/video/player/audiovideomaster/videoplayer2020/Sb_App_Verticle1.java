/*
 * Makes a SeekBar that stands on end by swapping width and height in measurement and size
 * callbacks, rotating the canvas a quarter turn when drawing, and setting progress from the
 * finger's vertical position. Each handled touch, and each call to updateThumb, runs onSizeChanged
 * again with the current size, so the parent is handed the swapped dimensions again after progress
 * changes.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Sb_App_Verticle1 extends SeekBar {
    public Sb_App_Verticle1(Context context) {
        super(context);
    }

    // Rotate the canvas so the horizontal seek bar is drawn vertically
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // Once the canvas is turned -90 degrees its x axis points up, so shifting by minus the
        // view height moves the horizontally drawn bar back into the visible area.
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    // Width and height are swapped for the vertical orientation
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures with the specs swapped, and its result is swapped back, so the view
        // reports its long side as its height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent is given the swapped size, so it lays out as if horizontal with a length
        // equal to this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            // With max 100 and height 400, a touch at y=100 gives 100 - 25 = 75.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Top of the bar is the maximum, bottom is zero
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Passing zero for the old size re-runs the size logic even though the size has
                // not changed.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Every event is consumed while the view is enabled, including a cancel, which changes
        // nothing.
        return true;
    }


    public void updateThumb() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);

    }

    public Sb_App_Verticle1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Sb_App_Verticle1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
