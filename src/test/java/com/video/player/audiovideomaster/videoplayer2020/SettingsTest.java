/*
 * Robolectric tests of Seting_Actitvity, reading stored values back through PrefsHelper. One test
 * checks that both a checkbox and the row around it flip a stored "0"/"1" setting. The other
 * checks that the resume dialog saves the chosen index and that leaving the screen returns
 * RESULT_OK.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static String setting(String key) {
        return PrefsHelper.getSettings(AppFixture.app(), key);
    }

    @Test
    public void checkboxesAndRowsFlipTheirSettings() {
        // Saving "0" first fixes the starting state, so the first click must store "1".
        PrefsHelper.saveSettings(AppFixture.app(), "last_played", "0");
        Seting_Actitvity settings = Robolectric.buildActivity(Seting_Actitvity.class).setup().get();
        CheckBox lastPlayed = settings.findViewById(R.id.last_chek_box);
        CheckBox folder = settings.findViewById(R.id.folder_chk);
        assertFalse(lastPlayed.isChecked());
        assertFalse(folder.isChecked());
        AppFixture.click(lastPlayed);
        assertTrue(lastPlayed.isChecked());
        assertEquals("1", setting("last_played"));
        // Tapping the row flips the same setting as the checkbox itself, here back to "0".
        AppFixture.click(settings.findViewById(R.id.rl_play_last));
        assertFalse(lastPlayed.isChecked());
        assertEquals("0", setting("last_played"));
        AppFixture.click(folder);
        assertEquals("1", setting("auto_rotated1"));
        // For the folder option, the test expects the row tap to leave the box checked while
        // storing "0".
        AppFixture.click(settings.findViewById(R.id.rl_folder));
        assertTrue(folder.isChecked());
        assertEquals("0", setting("auto_rotated1"));
    }

    @Test
    public void resumeSavesTheChosenIndexAndBackReturnsOk() {
        Seting_Actitvity settings = Robolectric.buildActivity(Seting_Actitvity.class).setup().get();
        AppFixture.click(settings.findViewById(R.id.rl_resume));
        Dialog resume = ShadowDialog.getLatestDialog();
        String[] choices = settings.getResources().getStringArray(R.array.resume);
        // Choices are matched by their text from R.array.resume. The third choice is saved as its
        // index "2", and choosing it closes the dialog.
        AppFixture.click(AppFixture.find(resume.getWindow().getDecorView(), choices[2]));
        assertEquals("2", setting("show_resume1"));
        assertFalse(resume.isShowing());
        // Back is expected to set RESULT_OK with an intent that holds the extra "a".
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(shadowOf(settings).getResultIntent().hasExtra("a"));
    }
}
