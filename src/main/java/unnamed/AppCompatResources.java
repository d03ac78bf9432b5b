/*
 * Resolves color state lists and drawables, with a compatibility path for older platforms. On API
 * 23 and up, getColorStateList goes straight to Context. Below that, it first checks a per-Context
 * cache. Otherwise it inflates the XML through ColorStateListInflaterCompat unless the resource is
 * a plain color, caching the result with the configuration it was built for. A plain color or a
 * failed inflation falls back to ContextCompat. All cache access is serialized by one lock, and
 * drawables are delegated to ResourceManagerInternal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class AppCompatResources {
    /**
     * Keeps one reusable TypedValue per thread, so isColorResource allocates nothing after the
     * first call on each thread.
     */
    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
    /**
     * Contexts are held as weak keys, so an entry disappears once its Context is unreachable.
     * WeakHashMap is not thread-safe, which is why every access holds cacheLock.
     */
    private static final WeakHashMap<Context, SparseArray<CachedColorState>> colorStateListCache = new WeakHashMap<>(0);
    private static final Object cacheLock = new Object();

    private static class CachedColorState {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CachedColorState(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray<CachedColorState> entries = colorStateListCache.get(context);
            if (entries != null) {
                if (entries.size() > 0) {
                    CachedColorState entry = entries.get(resId);
                    if (entry != null) {
                        // Only valid while the configuration it was inflated for is unchanged
                        if (entry.configuration.equals(context.getResources().getConfiguration())) {
                            return entry.colorStateList;
                        }
                        // A stale entry from an earlier configuration is removed, so the caller
                        // re-inflates the list and caches it again.
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }
        csl = inflateColorStateList(context, resId);
        if (csl != null) {
            cacheColorStateList(context, resId, csl);
            return csl;
        }
        // Reached for plain color values and failed inflations, leaving resolution to the
        // platform.
        return androidx.core.content.ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // Plain colors return null here, which skips caching and sends getColorStateList to the
        // ContextCompat fallback.
        if (isColorResource(context, resId)) {
            return null;
        }
        Resources r = context.getResources();
        XmlResourceParser xml = r.getXml(resId);
        try {
            return ColorStateListInflaterCompat.createFromXml(r, xml, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    // True for plain color values, which need no XML inflation
    private static boolean isColorResource(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // Passing true resolves references, so a color reached through an alias is checked by its
        // final type.
        r.getValue(resId, value, true);
        // Color formats occupy a contiguous range of TypedValue type codes, so one range test
        // covers all of them.
        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            return false;
        }
        return true;
    }

    private static void cacheColorStateList(Context context, int resId, ColorStateList value) {
        synchronized (cacheLock) {
            SparseArray<CachedColorState> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // append replaces an existing entry for the same resId and is cheapest when the key is
            // larger than every stored key.
            entries.append(resId, new CachedColorState(value, context.getResources().getConfiguration()));
        }
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = typedValueCache.get();
        if (tv != null) {
            return tv;
        }
        tv = new TypedValue();
        typedValueCache.set(tv);
        return tv;
    }
}
