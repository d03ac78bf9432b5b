package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.video.player.audiovideomaster.videoplayer2020.R;

import java.io.File;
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
        File font = temp.newFile("body_font.ttf");
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), font.toPath(), StandardCopyOption.REPLACE_EXISTING);
        int id = R.drawable.gray_play;
        assertNull(TypefaceCompat.getCachedTypeface(resources, id, Typeface.BOLD));

        Typeface typeface = TypefaceCompat.createFromResourceFile(context, resources, id, font.getPath(), Typeface.BOLD);

        assertNotNull(typeface);
        assertEquals(Typeface.BOLD, typeface.getStyle());
        assertSame(typeface, TypefaceCompat.getCachedTypeface(resources, id, Typeface.BOLD));
        assertNull(TypefaceCompat.getCachedTypeface(resources, id, Typeface.NORMAL));
        assertEquals(Typeface.BOLD_ITALIC, TypefaceCompat.createStyledTypeface(context, typeface, Typeface.BOLD_ITALIC).getStyle());
    }

}
