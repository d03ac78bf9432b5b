/*
 * Value types that describe a parsed font resource, with FontResultEntry as the shared marker
 * type. A ProviderFontEntry carries a FontRequest plus a fetch strategy and timeout for asking a
 * font provider. A FontFamilyFilesEntry holds an array of FontFileEntry, each giving a font
 * resource id, a weight and an italic flag. All fields are final and are set once in the
 * constructors.
 */
package unnamed;

import androidx.core.provider.FontRequest;

// Parsed font resources: a font-provider request or a family of bundled font files.
public final class FontResources {
    private FontResources() {
    }

    // Either kind of font resource.
    public interface FontResultEntry {
    }

    // A font to fetch from a provider, with how to wait for it.
    public static final class ProviderFontEntry implements FontResultEntry {
        private final FontRequest request;
        private final int fetchStrategy;
        /**
         * The timeout is stored without range checks or unit conversion; callers decide what it
         * means.
         */
        private final int timeout;

        public ProviderFontEntry(FontRequest request, int fetchStrategy, int timeout) {
            this.request = request;
            this.fetchStrategy = fetchStrategy;
            this.timeout = timeout;
        }

        public FontRequest getRequest() {
            return request;
        }

        /** 0 blocks until the font arrives; anything else fetches asynchronously. */
        public int getFetchStrategy() {
            return fetchStrategy;
        }

        public int getTimeout() {
            return timeout;
        }
    }

    // A family of font files bundled as resources.
    public static final class FontFamilyFilesEntry implements FontResultEntry {
        private final FontFileEntry[] entries;

        public FontFamilyFilesEntry(FontFileEntry[] entries) {
            // The array is stored as given, and getEntries returns that same array, so a change
            // made through either side is visible to both.
            this.entries = entries;
        }

        public FontFileEntry[] getEntries() {
            return entries;
        }
    }

    // One font file of a family: its resource, weight and slant.
    public static final class FontFileEntry {
        private final int resourceId;
        private final int weight;
        private final boolean italic;

        public FontFileEntry(int resourceId, int weight, boolean italic) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
        }

        public int getResourceId() {
            return resourceId;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isItalic() {
            return italic;
        }
    }
}
