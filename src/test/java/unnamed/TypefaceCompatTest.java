/*
 * Checks how the TypefaceCompat in this package builds typefaces from a font file, from a font
 * resource entry and from FontInfo lists, and how it caches them by resources, id and style. The
 * real font is the DejaVu Sans file in the system font folder, so these tests need that file on
 * the machine. The gray_play PNG supplies bytes that are not a font.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;

import com.video.player.audiovideomaster.videoplayer2020.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void fontFileBecomesCachedStyledTypeface() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        // newFile has already created an empty file, which is why the copy needs REPLACE_EXISTING.
        File font = temp.newFile("body_font.ttf");
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), font.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Here the id serves only as a cache key, because the font's path is passed separately.
        int id = R.drawable.gray_play;
        // The cache starts empty, so the later hit shows that createFromResourceFile filled it.
        assertNull(TypefaceCompat.getCachedTypeface(resources, id, Typeface.BOLD));

        Typeface typeface = TypefaceCompat.createFromResourceFile(context, resources, id, font.getPath(), Typeface.BOLD);

        assertNotNull(typeface);
        assertEquals(Typeface.BOLD, typeface.getStyle());
        assertSame(typeface, TypefaceCompat.getCachedTypeface(resources, id, Typeface.BOLD));
        // The style is part of the cache key, so the bold entry does not answer a NORMAL lookup.
        assertNull(TypefaceCompat.getCachedTypeface(resources, id, Typeface.NORMAL));
        // A bold typeface can be restyled to BOLD_ITALIC.
        assertEquals(Typeface.BOLD_ITALIC, TypefaceCompat.createStyledTypeface(context, typeface, Typeface.BOLD_ITALIC).getStyle());
    }

    @Test
    public void fileThatIsNotAFontFailsTheLoadAndIsNotCached() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        int id = R.drawable.gray_play;
        // An array lets the anonymous callback write the result. The value stays 0 if no callback
        // runs, becomes 1 on success, and holds the reason on failure.
        int[] failure = {0};
        FontResourceHelper.FontCallback callback = new FontResourceHelper.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                failure[0] = 1;
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                failure[0] = reason;
            }
        };
        FontResources.FontFamilyFilesEntry family = new FontResources.FontFamilyFilesEntry(
                new FontResources.FontFileEntry[]{new FontResources.FontFileEntry(id, 400, false)});

        // The call returns null at once. The failure reaches the callback only through the main
        // looper, which the idle below runs.
        assertNull(TypefaceCompat.createFromResourceEntry(context, family, resources, id, Typeface.ITALIC, callback, null, false));
        shadowOf(Looper.getMainLooper()).idle();

        // The reason must be exactly -3, so a success, which leaves 1, or a missing callback,
        // which leaves 0, both fail here.
        assertEquals(-3, failure[0]);
        assertNull(TypefaceCompat.getCachedTypeface(resources, id, Typeface.ITALIC));
    }

    @Test
    public void fontInfoLoadsTheFontClosestToTheStyle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The PNG's bytes are copied under a .ttf name, so only the content, not the name, shows
        // that it is not a font.
        File png = temp.newFile("not_a_font.ttf");
        try (InputStream in = context.getResources().openRawResource(R.drawable.gray_play)) {
            Files.copy(in, png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        FontsContractCompat.FontInfo[] fonts = {
                new FontsContractCompat.FontInfo(Uri.fromFile(png), 400, false),
                new FontsContractCompat.FontInfo(Uri.fromFile(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")), 700, false)};

        // BOLD picks the weight-700 entry, which is the real font file.
        assertEquals(Typeface.BOLD, TypefaceCompat.createFromFontInfo(context, null, fonts, Typeface.BOLD).getStyle());
        // NORMAL picks the weight-400 entry, the PNG. It fails to load, and the call returns null
        // instead of falling back to the other entry.
        assertNull(TypefaceCompat.createFromFontInfo(context, null, fonts, Typeface.NORMAL));
    }
}
