/*
 * Supplies the Robolectric set-up that the app tests share. mediaStore registers the media
 * provider, addVideo and addRow write files and their media-store rows, and grantStorage and
 * backend prepare permissions and the local backend. waitFor, click, nextStarted, text, buttons
 * and find drive and inspect the UI. The static fields carry state between calls: the next
 * DATE_ADDED value and the one backend started on first use.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.security.net.config.ApplicationConfig;
import android.security.net.config.ConfigNetworkSecurityPolicy;
import android.security.net.config.ManifestConfigSource;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.AdSettingsBackend;
import libcore.net.NetworkSecurityPolicy;

/**
 * The host's part for tests: the media-store and backend stand-ins, permissions, and running the
 * main looper while other threads post to it.
 */
final class AppFixture {
    /**
     * Counts down from here, so the first video gets 2000000000 and the next 1999999999.
     */
    private static long dateAdded = 2000000000;
    private static AdSettingsBackend backend;
    private static File backendData;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void mediaStore() {
        // Registers MediaProvider under the media authority so that MediaStore URIs resolve to it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Writes a video file of the given size and adds its row, each one added before the last.
     */
    static File addVideo(File folder, String name, int size, int durationMs) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes zero bytes of the requested size, so the file.length() stored in the row
            // equals size.
            out.write(new byte[size]);
        }
        addRow(file, durationMs, dateAdded--);
        return file;
    }

    /**
     * Adds a video file's media-store row, as the device's media scanner would.
     */
    static void addRow(File file, int durationMs, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        // The type follows the extension: "clip.mp4" gives "video/mp4", and a name without a dot
        // puts the whole name after "video/".
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/" + file.getName().substring(file.getName().lastIndexOf('.') + 1));
        values.put(MediaStore.Video.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        app().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Points the app at a backend stand-in that serves the given apps, as the host would, under
     * the cleartext rules that a device takes from the manifest.
     */
    static void backend(String appsJson) throws IOException {
        // Installs a network security policy built from the app manifest before any request is
        // made.
        NetworkSecurityPolicy.setInstance(new ConfigNetworkSecurityPolicy(new ApplicationConfig(new ManifestConfigSource(app()))));
        // The backend and its data file are created once and reused by later calls; only the JSON
        // is rewritten.
        if (backend == null) {
            backendData = File.createTempFile("apps", ".json");
            backend = new AdSettingsBackend(backendData.getPath());
            // Publishes the backend's address as the base_url system property.
            System.setProperty("base_url", backend.baseUrl());
            System.setProperty("java.vm.name", "Dalvik");
        }
        // Overwrites the file on each call, so the backend serves the most recent JSON.
        try (FileOutputStream out = new FileOutputStream(backendData)) {
            out.write(appsJson.getBytes("UTF-8"));
        }
    }

    /**
     * Runs the main looper until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each round runs what is queued on the main looper, then sleeps 10 ms so other threads
        // can post more; after ten seconds it fails with "timed out".
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view and runs what the tap posted.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted(Class<?> activity) {
        // Takes the next started activity off the queue, so consecutive calls see successive
        // starts.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * All the text a view shows, its children's included.
     */
    static String text(View view) {
        // Works depth-first: each TextView, buttons included, adds its text plus a newline, so a
        // layout with a "Play" label and a "Stop" button gives "Play\nStop\n"; other views add
        // nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /**
     * The buttons with the given texts, in that order.
     */
    static Button[] buttons(View root, String... texts) {
        Button[] found = new Button[texts.length];
        for (int i = 0; i < texts.length; i++) {
            // A text with no match leaves null in its slot; a match that is not a Button throws
            // ClassCastException.
            found[i] = (Button) find(root, texts[i]);
        }
        return found;
    }

    static View find(View view, String text) {
        // Returns the first exact, case-sensitive match in depth-first order, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
