/*
 * Loads typefaces from three sources: fonts offered by a content provider, font files bundled as
 * raw resources, and plain file paths. The first two pick the variant nearest the requested style
 * with distance and copy its bytes into a temporary cache file through createFromStream. That file
 * is then loaded through createFromFontFile, which checks the font header before asking the
 * platform. Every failure to find, open or read a font ends in null rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

// Builds typefaces from font files, bundled font families and font-provider results.
class TypefaceFactory {
    /** The family each typeface built by createFromFontFamilyFiles came from. */
    private final Map<Typeface, FontResources.FontFamilyFilesEntry> families =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** Reads the provider font closest to the style; null when none can be read. */
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fonts, int style) {
        FontsContractCompat.FontInfo best = null;
        for (FontsContractCompat.FontInfo font : fonts) {
            // Strict less-than keeps the earliest of equally near fonts; an empty array leaves
            // best null.
            if (best == null || distance(font.getWeight(), font.isItalic(), style) < distance(best.getWeight(), best.isItalic(), style)) {
                best = font;
            }
        }
        if (best == null) {
            return null;
        }
        // The descriptor is opened with the caller's cancellation signal and closed once the copy
        // is done; a missing file surfaces as an IOException, which also yields null.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(best.getUri(), "r", cancellationSignal)) {
            return pfd == null ? null : createFromStream(context, new FileInputStream(pfd.getFileDescriptor()), style);
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the family's font file closest to the style and remembers the family for getFontFamily. */
    public Typeface createFromFontFamilyFiles(Context context, FontResources.FontFamilyFilesEntry entry, Resources resources, int style) {
        FontResources.FontFileEntry best = null;
        for (FontResources.FontFileEntry file : entry.getEntries()) {
            if (best == null || distance(file.getWeight(), file.isItalic(), style) < distance(best.getWeight(), best.isItalic(), style)) {
                best = file;
            }
        }
        if (best == null) {
            return null;
        }
        try (InputStream in = resources.openRawResource(best.getResourceId())) {
            Typeface typeface = createFromStream(context, in, style);
            if (typeface != null) {
                // Only typefaces that were built get recorded. The weak map drops an entry once
                // its typeface is no longer referenced elsewhere, and the synchronized wrapper
                // lets loads on several threads share it.
                families.put(typeface, entry);
            }
            return typeface;
        } catch (IOException | Resources.NotFoundException e) {
            return null;
        }
    }

    /** Loads the font file at path in the given style; null when it is missing or not a font. */
    public Typeface createFromFontFile(Context context, Resources resources, int id, String path, int style) {
        // readInt takes the first four bytes big-endian; a file shorter than that throws
        // EOFException and so returns null.
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            // Typeface.createFromFile gives the default typeface for a file that is not a font, so
            // the file must open with a TrueType, OpenType or font-collection tag.
            int tag = in.readInt();
            if (tag != 0x00010000 && tag != 0x4F54544F && tag != 0x74727565 && tag != 0x74746366) {
                return null;
            }
            // Typeface.create applies the bold or italic style on top of the loaded face.
            return Typeface.create(Typeface.createFromFile(path), style);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The family a typeface was built from, or null when it was not built by this factory. */
    public FontResources.FontFamilyFilesEntry getFontFamily(Typeface typeface) {
        return families.get(typeface);
    }

    /** Copies the font to a temporary file, since typefaces load from files. */
    private Typeface createFromStream(Context context, InputStream in, int style) throws IOException {
        // The copy goes into the app's cache directory under a unique name, so concurrent loads do
        // not overwrite each other.
        File file = File.createTempFile("font", ".ttf", context.getCacheDir());
        try {
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Stops when read returns -1 at end of stream; a read of zero bytes also ends the
                // copy.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return createFromFontFile(context, context.getResources(), 0, file.getPath(), style);
        } finally {
            // Removes the copy whether loading succeeded, returned null or threw.
            file.delete();
        }
    }

    /** How far a font is from the style: weight difference, plus a large penalty for the wrong slant. */
    private static int distance(int weight, boolean italic, int style) {
        // For example, with BOLD requested, an upright weight-600 font scores 100 and an italic
        // weight-700 font scores 1000, so the upright one wins; a style of 0 wants an upright
        // weight of 400.
        int wantedWeight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean wantedItalic = (style & Typeface.ITALIC) != 0;
        return Math.abs(weight - wantedWeight) + (italic == wantedItalic ? 0 : 1000);
    }
}
