/*
 * Creates Typefaces from font resources through a platform-specific factory chosen once when the
 * class loads. Successful results go into a 16-entry LRU cache keyed by package name, resource id
 * and style. A resource entry is either fetched from a font provider or built from font family
 * files; only in the files case is the callback told of success or failure here. getCachedTypeface
 * reads back what the create methods stored.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.LruCache;

public class TypefaceCompat {
    /**
     * Holds at most 16 typefaces and evicts the least recently used one first.
     */
    private static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    private static TypefaceFactory implementation;

    // Picks the factory that matches the running platform version
    static {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            implementation = new TypefaceFactoryApi28();
        } else if (sdk >= 26) {
            implementation = new TypefaceFactoryApi26();
        } else if (sdk >= 24 && TypefaceFactoryApi24.isUsable()) {
            implementation = new TypefaceFactoryApi24();
        } else if (Build.VERSION.SDK_INT >= 21) {
            implementation = new TypefaceFactoryApi21();
        } else {
            implementation = new TypefaceFactory();
        }
    }

    private static String createResourceKey(Resources resources, int resId, int style) {
        // The key format is package-resId-style: package pkg, id 7 and style 1 give "pkg-7-1", so
        // the same font in another style is cached separately.
        return resources.getResourcePackageName(resId) + "-" + resId + "-" + style;
    }

    public static Typeface getCachedTypeface(Resources resources, int resId, int style) {
        return typefaceCache.get(createResourceKey(resources, resId, style));
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts, int style) {
        return implementation.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    public static Typeface createFromResourceEntry(Context context, FontResources.FontResultEntry entry, Resources resources, int resId, int style, FontResourceHelper.FontCallback fontCallback, Handler handler, boolean isRequestFetch) {
        Typeface typeface;
        if (entry instanceof FontResources.ProviderFontEntry) {
            FontResources.ProviderFontEntry providerEntry = (FontResources.ProviderFontEntry) entry;
            // For a request fetch, the fetch blocks when the entry's fetch strategy is 0, and the
            // entry's timeout applies. Otherwise it blocks only when there is no callback to
            // notify, and it passes a timeout of -1.
            boolean isBlockingFetch = isRequestFetch ? providerEntry.getFetchStrategy() == 0 : fontCallback == null;
            int timeout = isRequestFetch ? providerEntry.getTimeout() : -1;
            typeface = FontsContractCompat.fetchTypeface(context, providerEntry.getRequest(), fontCallback, handler, isBlockingFetch, timeout, style);
        } else {
            typeface = implementation.createFromFontFamilyFiles(context, (FontResources.FontFamilyFilesEntry) entry, resources, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.notifySuccess(typeface, handler);
                } else {
                    // A null typeface built from the font files is reported to the callback as
                    // failure code -3.
                    fontCallback.notifyFailure(-3, handler);
                }
            }
        }
        // Only non-null results are cached, so a failed load is attempted again on the next
        // request.
        if (typeface != null) {
            typefaceCache.put(createResourceKey(resources, resId, style), typeface);
        }
        return typeface;
    }

    private static Typeface createFromLegacyTypeface(Context context, Typeface baseTypeface, int style) {
        // Maps the base typeface back to its font family files. Null means it has none, and the
        // caller then falls back to Typeface.create.
        FontResources.FontFamilyFilesEntry initialFontInfo = implementation.getFontFamily(baseTypeface);
        if (initialFontInfo == null) {
            return null;
        }
        return implementation.createFromFontFamilyFiles(context, initialFontInfo, context.getResources(), style);
    }

    public static Typeface createFromResourceFile(Context context, Resources resources, int id, String path, int style) {
        Typeface typeface = implementation.createFromFontFile(context, resources, id, path, style);
        if (typeface != null) {
            typefaceCache.put(createResourceKey(resources, id, style), typeface);
        }
        return typeface;
    }

    public static Typeface createStyledTypeface(Context context, Typeface typeface, int style) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // On API 21 and up, and whenever the legacy rebuild returns null, the platform applies the
        // style to the typeface.
        if (Build.VERSION.SDK_INT < 21) {
            Typeface creatingTypeface = createFromLegacyTypeface(context, typeface, style);
            if (creatingTypeface != null) {
                return creatingTypeface;
            }
        }
        return Typeface.create(typeface, style);
    }
}
