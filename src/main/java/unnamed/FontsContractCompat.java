/*
 * Holds FontInfo, an immutable record of one provider-supplied font with its content Uri, weight
 * and italic flag. It also holds fetchTypeface, which never contacts a provider: every call
 * reports a failure and returns null. Callers must therefore rely on the callback's failure path
 * or on a fallback typeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;

import androidx.core.provider.FontRequest;

// Font-provider results and fetching; no font provider is available here, so fetches fail.
public final class FontsContractCompat {
    /** Failure reason reported when no provider answers the request. */
    public static final int FAIL_REASON_PROVIDER_NOT_FOUND = -1;

    private FontsContractCompat() {
    }

    // One font returned by a provider: where to read it, its weight and slant.
    public static final class FontInfo {
        private final Uri uri;
        private final int weight;
        private final boolean italic;

        public FontInfo(Uri uri, int weight, boolean italic) {
            this.uri = uri;
            this.weight = weight;
            this.italic = italic;
        }

        public Uri getUri() {
            return uri;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }
    }

    /** Reports FAIL_REASON_PROVIDER_NOT_FOUND to the callback, if any, and returns null. */
    public static Typeface fetchTypeface(Context context, FontRequest request, FontResourceHelper.FontCallback callback, Handler handler, boolean isBlocking, int timeout, int style) {
        if (callback != null) {
            // The failure is posted through FontCallback.notifyFailure. It reaches the callback
            // later, on the handler's thread (the main thread when the handler is null), after
            // fetchTypeface has already returned. The isBlocking, timeout and style arguments do
            // not change this.
            callback.notifyFailure(FAIL_REASON_PROVIDER_NOT_FOUND, handler);
        }
        return null;
    }
}
