/*
 * Holds FontCallback, which receives the results of font loads. notifySuccess and notifyFailure
 * never call the abstract handlers directly. They post them to the given Handler, or to a new
 * main-looper Handler when none is given, so results always arrive asynchronously on that thread.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

// Callback types for loading font resources.
public final class FontResourceHelper {
    private FontResourceHelper() {
    }

    // Receives a font load's result on the handler's thread (the main thread when it is null).
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);

        public final void notifySuccess(Typeface typeface, Handler handler) {
            orMain(handler).post(() -> onFontRetrieved(typeface));
        }

        public final void notifyFailure(int reason, Handler handler) {
            orMain(handler).post(() -> onFontRetrievalFailed(reason));
        }

        private static Handler orMain(Handler handler) {
            return handler != null ? handler : new Handler(Looper.getMainLooper());
        }
    }
}
