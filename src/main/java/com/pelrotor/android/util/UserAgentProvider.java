/*
 * Caches the WebView user agent string in a static field. On the first call,
 * UserAgentLoader.getUserAgent posts a UserAgentTask to the main looper and then blocks on a
 * one-slot queue until the task offers the string. Later calls return the cached value. The caller
 * must not be on the main thread, because take() would then wait for a task that can only run
 * after the caller returns.
 */
package com.pelrotor.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import unnamed.ConstructorMarker;

public final class UserAgentProvider {
    /**
     * Shared loader instance; the ConstructorMarker constructor only delegates to the private one.
     */
    public static final UserAgentProvider.UserAgentLoader companion = new UserAgentProvider.UserAgentLoader(null);
    private static String userAgent;

    public static final String getUserAgent() {
        return userAgent;
    }

    public static final void setUserAgent(String value) {
        userAgent = value;
    }

    public static final class UserAgentLoader {
        public final String getUserAgent(Context context) {
            try {
                if (UserAgentProvider.getUserAgent() != null) {
                    return UserAgentProvider.getUserAgent();
                } else {
                    // The user agent is read from a WebView on the main thread
                    BlockingQueue<String> queue = new ArrayBlockingQueue<>(1);
                    (new Handler(Looper.getMainLooper())).post(new UserAgentTask(context, queue));
                    UserAgentProvider.setUserAgent(queue.take());
                    return UserAgentProvider.getUserAgent();
                }
            } catch (Throwable thrown) {
                // Checked exceptions, such as the InterruptedException that take() can throw,
                // leave this method unwrapped and undeclared.
                throw sneakyThrow(thrown);
            }
        }

        private UserAgentLoader() {
        }

        public UserAgentLoader(ConstructorMarker marker) {
            this();
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
