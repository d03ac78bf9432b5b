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
        UserAgentProvider.setUserAgent(null);
        Thread[] worker = new Thread[1];
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> worker[0] = new Thread(r));
        try {
            Future<String> first = executor.submit(() -> UserAgentProvider.companion.getUserAgent(app));
            long deadline = System.currentTimeMillis() + 10_000;
            while (!first.isDone() && System.currentTimeMillis() < deadline) {
                // The WebView task hands its result over only while the worker waits in take().
                if (worker[0] != null && worker[0].getState() == Thread.State.WAITING) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                Thread.sleep(5);
            }
            assertEquals("TestAgent/1.0", first.get(1, TimeUnit.SECONDS));

            // Cached: returns without the main looper running anything.
            ShadowWebSettings.setDefaultUserAgent("OtherAgent/2.0");
            assertEquals("TestAgent/1.0", executor.submit(() -> UserAgentProvider.companion.getUserAgent(app)).get(5, TimeUnit.SECONDS));
        } finally {
            executor.shutdownNow();
            UserAgentProvider.setUserAgent(null);
        }
    }
}
