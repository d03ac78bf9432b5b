/*
 * Robolectric tests of VideoPlayerActivity through its static player_media, its view_surface and
 * its control views. play() registers a 60-second media entry for a path, builds the player from
 * an intent, creates its surface by hand and idles the main looper. It then checks that the player
 * is playing that path. The first test covers each way a video is named: a shared file URI, a
 * search result list, a group and position, and the main screen's resume bar. The second test
 * drives seeking, the time labels, the play image, rotation, the volume range and teardown.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.GroupStore;
import unnamed.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Starts the player on the intent, creates its surface as the host would, and checks that it
     * plays the given file.
     */
    private static ActivityController<VideoPlayerActivity> play(Intent intent, String path) {
        // MediaInfo(60000, 0) gives a 60000 ms duration with no preparation delay, and the seek
        // clamps below rely on that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // Robolectric creates no real surface, so the callback is made by hand, and playback
        // starts from it.
        player.get().surfaceCreated(VideoPlayerActivity.view_surface.getHolder());
        // Idling runs the queued preparation callbacks, so isPlaying() is true by the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(path), shadowOf(VideoPlayerActivity.player_media).getDataSource());
        assertTrue(VideoPlayerActivity.player_media.isPlaying());
        return player;
    }

    private static Intent player() {
        return new Intent(AppFixture.app(), VideoPlayerActivity.class);
    }

    @Test
    public void playsTheVideoEachWayInNamesAndResumesTheLastFromTheMainScreen() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/Download/shared.mp4")));
        // An ACTION_VIEW on a file opens through the main screen, which passes the file URI on to
        // the player.
        ActivityController<Main_Activity> shared = Robolectric.buildActivity(Main_Activity.class, view).setup();
        play(AppFixture.nextStarted(VideoPlayerActivity.class), "file:///sdcard/Download/shared.mp4");
        // A full pause-to-resume cycle of the main screen must not start the player again. Any
        // intent left over may only be the permission request, which has no component.
        shared.pause().stop().restart().start().resume();
        for (Intent next; (next = shadowOf(AppFixture.app()).getNextStartedActivity()) != null; ) {
            assertNull("only the storage permission is asked again", next.getComponent());
        }

        MediaItem found = new MediaItem();
        found.path = "/sdcard/Movies/found.mp4";
        ArrayList<MediaItem> results = new ArrayList<>();
        results.add(found);
        results.add(new MediaItem());
        // "pos" 3 lies past the end of the two-item list, and the player is expected to play the
        // first item instead.
        play(player().putExtra("pos", 3).putExtra("data", results), found.path);

        AppFixture.mediaStore();
        AppFixture.addVideo(new File(storage.getRoot(), "Trips"), "t1.mp4", 100, 60000);
        File second = AppFixture.addVideo(new File(storage.getRoot(), "Trips"), "t2.mp4", 100, 60000);
        Main_Activity main = MainScreenTest.loaded();
        // Group "0" at position 1 picks the second video of the only folder, Trips.
        play(player().putExtra("group", "0").putExtra("position", 1), second.getPath());
        // The main screen's play bar then reopens the last video played, here t2.mp4.
        AppFixture.click(main.findViewById(R.id.ll_play));
        play(AppFixture.nextStarted(VideoPlayerActivity.class), second.getPath());
        assertEquals(second.getPath(), GroupStore.groups.get(0).getList_path().get(1).path);
    }

    @Test
    public void controlsSeekClampedShowTimeAndStateRotateAndSetTheVolumeRange() {
        ActivityController<VideoPlayerActivity> controller = play(player().putExtra("url", "/sdcard/clip.mp4"), "/sdcard/clip.mp4");
        VideoPlayerActivity player = controller.get();
        MediaPlayer media = VideoPlayerActivity.player_media;
        // Leaving and coming back makes the surface again; prepare() would throw on a device.
        shadowOf(media).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // A second surfaceCreated, as after leaving and returning, must keep the activity open and
        // playing with no invalid-state call.
        player.surfaceCreated(VideoPlayerActivity.view_surface.getHolder());
        assertFalse(player.isFinishing());
        assertTrue(media.isPlaying());
        // next_image jumps back 5 seconds, clamped at 0. From 0 it stays at 0, and from 20000 it
        // lands on 15000.
        AppFixture.click(player.findViewById(R.id.next_image));
        assertEquals(0, media.getCurrentPosition());
        media.seekTo(20000);
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.click(player.findViewById(R.id.next_image));
        assertEquals(15000, media.getCurrentPosition());
        // for_word_btn jumps forward 5 seconds. 15000 becomes 20000, and 58000 is clamped to the
        // 60000 duration.
        AppFixture.click(player.findViewById(R.id.for_word_btn));
        assertEquals(20000, media.getCurrentPosition());
        TextView total = player.findViewById(R.id.text_total);
        // The total label is filled in later as "01:00", while the current-time label uses its own
        // spaced "00 : 20 " form.
        AppFixture.waitFor(() -> total.getText().toString().equals("01:00"));
        assertEquals("00 : 20 ", ((TextView) player.findViewById(R.id.text_curr)).getText().toString());
        media.seekTo(58000);
        shadowOf(Looper.getMainLooper()).idle();
        AppFixture.click(player.findViewById(R.id.for_word_btn));
        assertEquals(60000, media.getCurrentPosition());


        // Two taps on the video area leave the play image showing pause while the media plays.
        AppFixture.click(player.findViewById(R.id.rl_view_parent));
        AppFixture.click(player.findViewById(R.id.rl_view_parent));
        assertEquals(R.drawable.gray_pause, shadowOf(VideoPlayerActivity.image_start.getDrawable()).getCreatedFromResId());
        media.pause();
        // After a pause, with state_cur set to 0, updateStartImage() is expected to show the play
        // image.
        VideoPlayerActivity.state_cur = 0;
        VideoPlayerActivity.updateStartImage();
        assertEquals(R.drawable.gray_play, shadowOf(VideoPlayerActivity.image_start.getDrawable()).getCreatedFromResId());

        // Each tap on full_image_s flips the requested orientation, starting with landscape.
        for (int orientation : new int[]{ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT}) {
            AppFixture.click(player.findViewById(R.id.full_image_s));
            assertEquals(orientation, player.getRequestedOrientation());
        }
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // The volume bar spans the full range of the music stream.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), VideoPlayerActivity.seekbar_vol.getMax());

        // Destroying the player shuts down its scheduler and clears the static player, so the next
        // player starts clean.
        controller.destroy();
        assertTrue(player.scheduler.isShutdown());
        assertNull(VideoPlayerActivity.player_media);
    }
}
