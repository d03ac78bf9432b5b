/*
 * A SeekBar drawn and driven vertically. Measure, size and draw swap or rotate the axes so that
 * the horizontal bar appears to run bottom to top. onTouchEvent computes progress from the touch
 * position itself, and the listener stored here is notified by onTouchEvent and setProgress.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Sb_App_Verticle extends SeekBar {


    protected int width;
    protected int height;
    protected int oldWidth;
    protected int oldHeight;

    protected SeekBar.OnSeekBarChangeListener seekBarListener;

    public Sb_App_Verticle(Context context) {
        super(context);
    }

    public Sb_App_Verticle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Sb_App_Verticle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The listener is kept here and told by onTouchEvent and setProgress, not by the superclass.
     */
    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBarListener = listener;
    }

    /**
     * Rotating by -90 and translating by -getHeight() maps drawing x 0 to the view's bottom and x
     * getHeight() to its top, so minimum progress sits at the bottom.
     */
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the result back, so the bar's length becomes the view's height, then adds 30
        // pixels to that height.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth() + 30);
    }

    protected synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass receives the swapped size, so it lays out the track along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
        width = w;
        height = h;
        oldWidth = oldw;
        oldHeight = oldh;
    }

    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                setPressed(true);

                if (seekBarListener != null)

                    seekBarListener.onStartTrackingTouch(this);
                break;

            case MotionEvent.ACTION_MOVE:
                // The top of the view maps to max and the bottom to 0. With max 100 and height
                // 200, a y of 50 gives 100 - 25 = 75; touches outside the view fall outside 0..max
                // and are clamped by the superclass.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());

                super.setProgress(progress); // Draw progress
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (seekBarListener != null)
                    seekBarListener.onProgressChanged(this, getProgress(), true);

                break;

            case MotionEvent.ACTION_UP:
                setSelected(false);
                setPressed(false);

                if (seekBarListener != null)
                    seekBarListener.onStopTrackingTouch(this);
                break;
        }

        return true;
    }

    public synchronized void setProgress(int progress) {


        // Negative values become 0 here; the superclass still applies its own upper bound of max.
        if (progress >= 0) {
            super.setProgress(progress);
        } else {
            super.setProgress(0);
        }
        onSizeChanged(width, height, oldWidth, oldHeight);

        try {
            if (seekBarListener != null)
                seekBarListener.onProgressChanged(Sb_App_Verticle.this, getProgress(), true);
        } catch (NullPointerException e) {
            Log.e("SNckjxdSAnc", e + "");
        }
        invalidate();


    }
}
