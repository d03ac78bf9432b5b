/*
 * Checks that the AppCompatResources in this package resolves colours and drawables from the app's
 * own resources under Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.video.player.audiovideomaster.videoplayer2020.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCompatResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colorStateListComesFromAppColor() {
        // The literal is an opaque ARGB value. As a Java int it is negative, which is how
        // getDefaultColor returns it.
        assertEquals(0xFF1565C0, AppCompatResources.getColorStateList(context, R.color.colorPrimary).getDefaultColor());
    }

    @Test
    public void drawableComesFromAppPng() {
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.gray_play);
        // A PNG resource must come back as a BitmapDrawable, not as some other drawable type.
        assertTrue(drawable instanceof BitmapDrawable);
        assertEquals(48, drawable.getIntrinsicWidth());
    }
}
