/*
 * Runs the app once end to end for a person to look at, not to check. It has no assertions and
 * leaves only console output and PNG files. start fills the backend and media store, builds the
 * splash and lets its timers and fetch finish. It then builds the activity the splash started,
 * from that very intent. show dumps each screen and its open dialogs through print and save.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): launches the app from its launcher activity, doing the host's part: the
 * backend stand-in on this machine, the media store filled from the video files in -Dvideos=DIR,
 * then each screen the app opens, printed with its texts and saved as target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppFixture.backend(new String(Files.readAllBytes(Paths.get("stubs/backend/apps.json")), "UTF-8"));
        AppFixture.mediaStore();
        // listFiles gives null when the directory is missing or is not a directory, so that case
        // adds no rows instead of throwing.
        File[] files = new File(System.getProperty("videos", ".")).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // The match ignores case and must cover the whole name, so clip.MP4 counts but
            // clip.mp4.txt does not.
            if (file.isFile() && file.getName().matches("(?i).*\\.(mp4|mkv|webm|avi|3gp|mov)")) {
                // The modified time is converted from milliseconds to seconds, so 5500 ms is
                // stored as 5.
                AppFixture.addRow(file, 0, file.lastModified() / 1000);
                System.out.println("media store: " + file);
            }
        }
        Activity splash = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        // The splash is captured before the looper advances, while it is still on screen.
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppFixture.waitFor(() -> shadowOf(AppFixture.app()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent peeked just above. First_Activity is
        // therefore built with exactly the data and extras the splash sent.
        Intent next = shadowOf(AppFixture.app()).getNextStartedActivity();
        Activity first = Robolectric.buildActivity(First_Activity.class, next).setup().get();
        // Runs work the start screen posted while starting, so its dialogs are showing when show
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        show(first);
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        print(activity.getWindow().getDecorView());
        save(activity.getWindow().getDecorView(), name);
        // ShadowDialog keeps every dialog shown since the test began, so only those still open are
        // dumped. Two open dialogs would both be saved under the same -dialog name, and the second
        // would overwrite the first.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== " + name + " dialog");
                print(dialog.getWindow().getDecorView());
                save(dialog.getWindow().getDecorView(), name + "-dialog");
            }
        }
    }

    private static void print(View view) {
        // Prints only visible, non-empty texts, walking the view tree depth-first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // For a view that is not a group, the condition fails at once and the loop never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View view, String name) throws Exception {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height. Real pixels come only from the NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }
}
