/*
 * Checks that UserAgentProvider reads the user agent from the WebView settings on first use and
 * serves later calls from its cache.
 */
package com.pelrotor.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebSettings;

@RunWith(RobolectricTestRunner.class)
public class UserAgentProviderTest {
    @Test
    public void userAgentIsReadFromWebViewThenCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowWebSettings.setDefaultUserAgent("TestAgent/1.0");
        // Starts uncached, so the first call has to ask WebView.
        UserAgentProvider.setUserAgent(null);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Called on a worker thread, because the call waits for work it posts to the main
            // looper, which this thread must keep running.
            Future<String> first = executor.submit(() -> UserAgentProvider.companion.getUserAgent(app));
            // The loop gives up after ten seconds, and the one-second get below then fails the
            // test instead of hanging.
            long deadline = System.currentTimeMillis() + 10_000;
            while (!first.isDone() && System.currentTimeMillis() < deadline) {
                // The WebView task runs on the main looper as soon as it is posted, whether or not
                // the worker already waits in take().
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertEquals("TestAgent/1.0", first.get(1, TimeUnit.SECONDS));

            // Cached: returns without the main looper running anything.
            ShadowWebSettings.setDefaultUserAgent("OtherAgent/2.0");
            assertEquals("TestAgent/1.0", executor.submit(() -> UserAgentProvider.companion.getUserAgent(app)).get(5, TimeUnit.SECONDS));
        } finally {
            executor.shutdownNow();
            // Clears the cache so later tests start uncached.
            UserAgentProvider.setUserAgent(null);
        }
    }
}
