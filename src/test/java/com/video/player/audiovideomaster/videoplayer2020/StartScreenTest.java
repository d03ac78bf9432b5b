/*
 * Exercises First_Activity's start screen: the terms dialog it opens on every launch, the update
 * dialog driven by stored preferences, its three buttons, and the rate dialog shown on back. start
 * builds the activity and idles the main looper so that posted dialogs appear. termsDialog and
 * links inspect a dialog's view tree, while AppFixture does the clicks, collects the text and
 * checks which activities were started.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private First_Activity start() {
        First_Activity activity = Robolectric.buildActivity(First_Activity.class).setup().get();
        // Without this idle, dialogs the activity posts while starting would not yet be shown.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AlertDialog termsDialog() {
        // getLatestDialog returns the most recently shown dialog, so this fails if any other
        // dialog opened after the terms dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppFixture.text(dialog.getWindow().getDecorView()).contains("Terms of Service"));
        return dialog;
    }

    /**
     * How many links to the policy page the view's texts hold.
     */
    private static int links(View view) {
        // Walks the tree depth-first and adds up matches. A text holding two spans to the page
        // counts 2, and spans to any other URL count 0.
        int count = 0;
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
                // Compares the whole URL exactly, so a trailing slash or an extra query would not
                // be counted.
                count += link.getURL().equals("https://policy.example/home") ? 1 : 0;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += links(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    public void termsDialogShowsEachLaunchAndCancelFinishes() {
        First_Activity activity = start();
        AlertDialog dialog = termsDialog();
        String shown = AppFixture.text(dialog.getWindow().getDecorView());
        assertTrue(shown.contains("1. Your prior permission."));
        assertTrue(shown.contains("If you click on Accept, you acknowledge"));
        assertTrue(shown.contains("our Terms of Service and implies that you have read our Privacy Policy."));
        // Only links to the policy page are counted, so this also checks where both links lead.
        assertEquals(2, links(dialog.getWindow().getDecorView()));
        AppFixture.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(activity.isFinishing());
        assertFalse(dialog.isShowing());

        // A fresh activity shows the dialog again, so accepting it once is not remembered across
        // launches.
        activity = start();
        AppFixture.click(termsDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogShowsTheStoredMessageAndOpensTheNewPackage() {
        // With these three values stored, the first dialog the screen shows is expected to be the
        // update dialog, carrying the stored message and package.
        PrefUtils.setString(AppFixture.app(), "APP_IS_ACTIVE", "0");
        PrefUtils.setString(AppFixture.app(), "APP_NEW_PAKAGE", "com.example.newplayer");
        PrefUtils.setString(AppFixture.app(), "APP_UPDATE_MASSAGE", "Please update");
        First_Activity activity = start();
        // Index 0 is the first dialog shown, which puts the update dialog ahead of any terms
        // dialog.
        AlertDialog update = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(AppFixture.text(update.getWindow().getDecorView()).contains("Please update"));
        AppFixture.click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        // The market link is built from the stored package, and accepting the update also finishes
        // the screen.
        assertEquals("market://details?id=com.example.newplayer", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsOpenMainPolicyAndShare() {
        First_Activity activity = start();
        // With nothing stored, the terms dialog is the only one shown, and no ad view has been
        // added to the native ad layout.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_native_layout)).getChildCount());
        AppFixture.click(activity.findViewById(R.id.start_btn));
        // nextStarted consumes the Main_Activity intent, so the next getNextStartedActivity
        // returns the policy page's intent.
        AppFixture.nextStarted(Main_Activity.class);
        AppFixture.click(activity.findViewById(R.id.privacy_img));
        assertEquals("https://policy.example/home", shadowOf(activity).getNextStartedActivity().getDataString());
        AppFixture.click(activity.findViewById(R.id.share_imag));
        // Sharing goes through a chooser, whose EXTRA_INTENT extra carries the actual send intent
        // with the text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.video.player.audiovideomaster.videoplayer2020"));
    }

    @Test
    public void backShowsTheRateDialogWhoseButtonsRateAndExit() {
        First_Activity activity = start();
        // Back shows the rate dialog instead of finishing the activity.
        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(AppFixture.text(rate.getWindow().getDecorView()).contains("Rate Us"));
        // The clicks below take index 0 as the Rate button and index 1 as the Exit button.
        Button[] buttons = AppFixture.buttons(rate.getWindow().getDecorView(), "Rate", "Exit");
        AppFixture.click(buttons[0]);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Rating opens the store page but leaves the screen open.
        assertFalse(activity.isFinishing());
        // A second back opens a new rate dialog, and its Exit button finishes the activity.
        activity.onBackPressed();
        AppFixture.click(AppFixture.buttons(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rate", "Exit")[1]);
        assertTrue(activity.isFinishing());
    }
}
