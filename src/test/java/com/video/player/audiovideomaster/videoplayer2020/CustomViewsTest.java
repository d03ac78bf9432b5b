/*
 * Robolectric tests for the two vertical seek bar views. touch() sends one move event at a chosen
 * height and reads back the progress. The first test checks the height-to-progress mapping on both
 * classes. The second checks that a press and a release reach the change listener as the start and
 * stop of tracking.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    /**
     * Sends one ACTION_MOVE at x 10 and the given y. The bar must already be laid out so that its
     * height is known.
     */
    private static int touch(SeekBar bar, float y) {
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        return bar.getProgress();
    }

    @Test
    public void verticalSeekBarsMapTheTopToTheMaximumAndTheBottomToZero() {
        for (SeekBar bar : new SeekBar[]{new Sb_App_Verticle(AppFixture.app()), new Sb_App_Verticle1(AppFixture.app())}) {
            bar.setMax(100);
            // On a bar 400 pixels tall, y 100 is a quarter of the way down, so progress is
            // expected to be 100 - 100 * 100 / 400 = 75.
            bar.layout(0, 0, 40, 400);
            assertEquals(100, touch(bar, 0));
            assertEquals(75, touch(bar, 100));
            assertEquals(0, touch(bar, 400));
            // y 450 lies below the bar, and progress is expected to clamp to 0 rather than go
            // negative.
            assertEquals(0, touch(bar, 450));
        }
    }

    @Test
    public void verticalSeekBarTellsItsListenerWhenTrackingStartsAndStops() {
        Sb_App_Verticle bar = new Sb_App_Verticle(AppFixture.app());
        bar.layout(0, 0, 40, 400);
        List<String> events = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                events.add("start");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                events.add("stop");
            }
        });
        // A down and an up at the same spot, with no move between them, should still produce
        // exactly one start and one stop.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(Arrays.asList("start", "stop"), events);
    }
}
