/*
 * Plays one video on a SurfaceView through a MediaPlayer and drives its on-screen controls.
 * onCreate builds the views and the player in inition, wires the buttons and a 200 ms clock tick
 * in setdata, then hooks the progress bar. The surface callback prepares the player, and
 * onPrepared starts playback plus a thread that moves both progress bars each second. The player,
 * the control views and state_cur live in static fields so the static show/hide helpers and the
 * delayed hide task can reach them. state_cur is -1 after creation, 0 before prepare and 2 once
 * prepared; onDestroy stops the tick and frees the player.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.player.audiovideomaster.videoplayer2020.views.Size_New_data;

import java.util.ArrayList;
import java.util.IllegalFormatConversionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.GroupStore;
import unnamed.MediaItem;
import unnamed.PrefsHelper;
import unnamed.TimeFormatKt;

/**
 * Serves as its own MediaPlayer, surface and thread callback. Of these, onError, onPrepared,
 * surfaceCreated and run do work, while onCompletion, onInfo, onSeekComplete, onVideoSizeChanged,
 * surfaceChanged and surfaceDestroyed are empty or just return false.
 */
public class VideoPlayerActivity extends AppCompatActivity
        implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable {

    public static Size_New_data view_surface;
    public static MediaPlayer player_media;
    public static SeekBar seekBar, seekbar_vol;
    public static Activity playerActivity;
    /**
     * Holds -1 for a new player, 0 while preparing and 2 once prepared and started.
     * updateStartImage shows the pause icon only for 2, and surfaceCreated skips prepare for 2.
     */
    public static int state_cur = -1;
    /**
     * Main-thread handler that onClickToggleClear uses to post and cancel hideControlsTask.
     */
    public static Handler handler = new Handler();
    ScheduledExecutorService scheduler;
    TextView currentTime, totalTime, currentTimeAlt, totalTimeAlt;
    SeekBar progressBar, progressBarAlt;
    ImageButton nextButton, prevButton, forwardButton, rewindButton;
    ImageView backImage, fullscreenImage;
    RelativeLayout parentLayout;
    SurfaceHolder surfaceHolder;
    boolean isLandscape = false;
    /**
     * Written by the forward and rewind clicks only; run() keeps its own local of the same name.
     */
    private int currentPosition;
    /**
     * Jump sizes in milliseconds for the rewind and forward buttons, matching MediaPlayer
     * positions.
     */
    private int rewindStepMs = 5000;
    private int forwardStepMs = 5000;
    /**
     * Paired with isLandscape by the fullscreen click, whose trace shows how the two flip
     * together.
     */
    boolean allowRotation = true;
    public static LinearLayout btm_video_call;
    public static LinearLayout container_video;
    public static ImageView image_start, video_bright_image, volumn_image;
    public static RelativeLayout.LayoutParams param_lp;
    public static RelativeLayout parent_relative;
    public static Runnable hideControlsTask;

    /**
     * Body of the delayed hide task; hides the bottom bar, title container and play icon together.
     */
    public static void dismissControlView() {
        btm_video_call.setVisibility(View.INVISIBLE);
        container_video.setVisibility(View.INVISIBLE);
        image_start.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the static surface view, so these return usable sizes only after inition has run and
     * layout has happened.
     */
    public static int getSurfsceviewHeight() {
        return view_surface.getHeight();
    }

    public static int getSurfsceviewWidth() {
        return view_surface.getWidth();
    }

    /**
     * The bottom bar's visibility alone decides the branch, so all three views always end up in
     * the same state. The icon is refreshed in both branches to match state_cur.
     */
    public static void onClickToggleClear() {
        if (btm_video_call.getVisibility() == View.VISIBLE) {
            updateStartImage();
            btm_video_call.setVisibility(View.INVISIBLE);
            container_video.setVisibility(View.INVISIBLE);
            image_start.setVisibility(View.INVISIBLE);
        } else {
            updateStartImage();
            image_start.setVisibility(View.VISIBLE);
            btm_video_call.setVisibility(View.VISIBLE);
            container_video.setVisibility(View.VISIBLE);
            // hide the controls again after two seconds
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 2000);
        }
    }

    /**
     * Only builds the hide task and does not post it. The parent click handler calls this first so
     * that hideControlsTask is set before onClickToggleClear removes and posts it.
     */
    public static void startDismissControlViewTimer() {
        hideControlsTask = new Runnable() {
            public void run() {
                VideoPlayerActivity.dismissControlView();
            }
        };
    }

    public static void updateStartImage() {
        if (state_cur == 2) {
            image_start.setImageResource(R.drawable.gray_pause);
        } else {
            image_start.setImageResource(R.drawable.gray_play);
        }
    }

    /**
     * Created with the activity on the main thread, so updateTimeDisplay runs there. Every message
     * from the scheduler triggers one refresh, and the message content is ignored.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            updateTimeDisplay();
        }
    };

    /**
     * Must run before setdata and seekBarProgresschanged, which use the views, scheduler and
     * player set here. It registers this activity as the surface callback, so preparing waits
     * until the surface exists.
     */
    public void inition() {
        playerActivity = this;
        view_surface = findViewById(R.id.serface_view);
        surfaceHolder = view_surface.getHolder();
        surfaceHolder.addCallback(this);
        parent_relative = findViewById(R.id.forword_rl);
        // The forward overlay starts hidden; nothing in this class shows it again.
        parent_relative.setVisibility(View.GONE);
        param_lp = (RelativeLayout.LayoutParams) view_surface.getLayoutParams();
        image_start = findViewById(R.id.play_image);
        fullscreenImage = findViewById(R.id.full_image_s);
        progressBar = findViewById(R.id.sb_prog);
        progressBarAlt = findViewById(R.id.sb_prog1);
        currentTime = findViewById(R.id.text_curr);
        totalTime = findViewById(R.id.text_total);
        currentTimeAlt = findViewById(R.id.text_curr1);
        totalTimeAlt = findViewById(R.id.text_total1);
        btm_video_call = findViewById(R.id.corner_btm_ll);
        TextView title = findViewById(R.id.title);
        backImage = findViewById(R.id.prev_image);
        ImageView thumb = findViewById(R.id.image_thumb);
        parentLayout = findViewById(R.id.rl_view_parent);
        container_video = findViewById(R.id.container_title);
        prevButton = findViewById(R.id.prevvv);
        nextButton = findViewById(R.id.view_nextt);
        forwardButton = findViewById(R.id.for_word_btn);
        rewindButton = findViewById(R.id.next_image);
        video_bright_image = findViewById(R.id.image_bright);
        seekBar = findViewById(R.id.broghtsdb);
        volumn_image = findViewById(R.id.image_volumn);
        seekbar_vol = findViewById(R.id.sb_volumn);
        ImageView rot_image = findViewById(R.id.screen_rotate);

        // Single-thread scheduler; setdata puts the 200 ms display tick on it and onDestroy shuts
        // it down.
        scheduler = Executors.newScheduledThreadPool(1);
        player_media = new MediaPlayer();
        // Resets the shared static state, which may still be 2 from an earlier player. Without
        // this, surfaceCreated would skip prepare for the new player.
        state_cur = -1;
        // Failures while resolving the path, such as a missing or non-numeric group extra or a bad
        // index, also land in this catch and lead to finish().
        try {
            player_media.setDataSource(videoPath());
            Log.d("TAG", "init1233: " +Environment.getExternalStorageDirectory().getPath() + "/screencast/2016-03-22-10-54-37.mp4");
        } catch (Exception e) {
            Log.v("CUSTOM_VIDEO_PLAYER", e.getMessage());
            finish();
        }
        // All listeners point back to this activity, so onPrepared and onError below receive this
        // player's events.
        player_media.setOnCompletionListener(this);
        player_media.setOnErrorListener(this);
        player_media.setOnInfoListener(this);
        player_media.setOnPreparedListener(this);
        player_media.setOnSeekCompleteListener(this);
        player_media.setOnVideoSizeChangedListener(this);
        getWindowManager().getDefaultDisplay();
    }

    /**
     * The video that the intent names: "url" from another app, the first item of "data" from the
     * search, or item "position" of folder "group", which is remembered for the play bars.
     */
    private String videoPath() {
        // The checks run in order, so a "url" extra wins over "data", and "data" wins over group
        // and position.
        Intent intent = getIntent();
        if (intent.getStringExtra("url") != null) {
            return intent.getStringExtra("url");
        }
        if (intent.getSerializableExtra("data") != null) {
            return ((ArrayList<MediaItem>) intent.getSerializableExtra("data")).get(0).path;
        }
        String group = intent.getStringExtra("group");
        int position = intent.getIntExtra("position", 0);
        // The group string is parsed as an index into GroupStore.groups. If position is missing it
        // defaults to 0, the first item of that group.
        MediaItem item = GroupStore.groups.get(Integer.parseInt(group)).getList_path().get(position);
        // Stored as strings under fixed keys. The last call keys the item's title by its bucket
        // name, keeping one remembered title per folder.
        PrefsHelper.saveSettings(this, "last_pos1", String.valueOf(position));
        PrefsHelper.saveSettings(this, "last_group_pos1", group);
        PrefsHelper.saveSettings(this, item.bucket_name, item.title);
        return item.path;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: inition creates the views, player and scheduler that setdata and
     * seekBarProgresschanged use.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activuity);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        inition();
        setdata();
        seekBarProgresschanged();
    }

    public void onCompletion(MediaPlayer mediaplayer) {
    }

    /**
     * Returning false leaves the error unhandled, so MediaPlayer goes on to call onCompletion.
     */
    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED)
            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Server Died " + extra);
        else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v("CUSTOM_VIDEO_PLAYER", "Media Error, Error Unknown " + extra);
        }
        return false;
    }

    public boolean onInfo(MediaPlayer mediaplayer, int what, int extra) {
        return false;
    }

    /**
     * Sets state 2 first, so a surface created again later does not prepare twice. Both bars take
     * the duration in milliseconds as their maximum, so a bar's progress is a playback position.
     */
    public void onPrepared(MediaPlayer mediaplayer) {
        mediaplayer.getVideoWidth();
        mediaplayer.getVideoHeight();
        state_cur = 2;
        progressBar.setMax(mediaplayer.getDuration());
        progressBarAlt.setMax(mediaplayer.getDuration());
        mediaplayer.start();
        // Starts the per-second progress loop in run(), which exits on its own at the end or once
        // the player is released.
        new Thread(this).start();
        image_start.setVisibility(View.GONE);
    }

    public void onSeekComplete(MediaPlayer mediaplayer) {
    }

    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
    }

    /**
     * The local starts at 0 and the loop runs only if the player exists when the thread starts.
     */
    public void run() {
        int currentPosition = 0;
        if (player_media != null) {
            currentPosition = player_media.getCurrentPosition();
            int total = player_media.getDuration();

            // update the progress bars once a second until playback ends
            while (player_media != null && currentPosition < total) {
                try {
                    Thread.sleep(1000);
                    currentPosition = player_media.getCurrentPosition();
                    // These programmatic updates report fromUser as false, so the seek listener
                    // does not seek back to them.
                    progressBar.setProgress(currentPosition);
                    progressBarAlt.setProgress(currentPosition);
                } catch (Exception e) {
                    // Any exception, such as the player being released under the loop or an
                    // interrupted sleep, ends the thread quietly.
                    return;
                }
            }
        }
    }

    public void seekBarProgresschanged() {

        // Because progress is in milliseconds, a drag to 90000 seeks to 90000 ms and shows that
        // time in the label right away.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                try {

                    if (player_media != null) {
                        // Only user drags seek, which keeps the run() updates from feeding back
                        // into the player.
                        if (fromUser) {
                            player_media.getDuration();

                            player_media.seekTo(progress);

                            VideoPlayerActivity.this.currentTime.setText(TimeFormatKt.stringForTime(progress));
                        }
                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }

            public void onStartTrackingTouch(SeekBar arg0) {

            }

            public void onStopTrackingTouch(SeekBar arg0) {


            }
        });
    }

    @SuppressLint("WrongConstant")
    public void setdata() {
        // The volume bar runs from 0 to the music stream's maximum step count.
        int maxVolume = ((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        seekbar_vol.setMax(maxVolume);

        progressBarAlt.setProgress(0);
        progressBar.setProgress(0);
        // Fires every 200 ms after a 200 ms delay on the scheduler thread. It only posts a
        // message, so the text views are touched on uiHandler's thread.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                uiHandler.sendMessage(uiHandler.obtainMessage());
            }
        }, 200, 200, TimeUnit.MILLISECONDS);
        backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("nextt_video", "nextt_video");
                onBackPressed();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("nextt_video", "nextt_video");
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("nextt_video", "nextt_video");
            }
        });
        // Clamps to the end. At 58000 ms of a 60000 ms video, 58000 + 5000 = 63000 is past the
        // end, so it seeks to 60000.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (player_media != null) {
                    currentPosition = player_media.getCurrentPosition();

                    if (forwardStepMs + currentPosition <= player_media.getDuration()) {
                        player_media.seekTo(forwardStepMs + currentPosition);
                    } else {
                        player_media.seekTo(player_media.getDuration());
                    }
                }
            }
        });
        // Clamps to the start. At 3000 ms, 3000 - 5000 is below 0, so it seeks to 0; at 12000 ms
        // it seeks to 7000.
        rewindButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (player_media != null) {
                    currentPosition = player_media.getCurrentPosition();

                    if (currentPosition - rewindStepMs >= 0) {
                        player_media.seekTo(currentPosition - rewindStepMs);
                    } else {
                        player_media.seekTo(0);
                    }
                }
            }
        });
        // Toggles between orientations. Starting portrait: isLandscape false, so it requests
        // landscape, allowRotation becomes true and isLandscape becomes true. The next click
        // requests portrait and sets both back to false.
        fullscreenImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                if (isLandscape) {
                    allowRotation = false;
                } else {
                    allowRotation = true;
                }
                isLandscape = allowRotation;
            }
        });
        // Rebuilds the hide task first so hideControlsTask is never null when onClickToggleClear
        // cancels or posts it.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoPlayerActivity.startDismissControlViewTimer();
                VideoPlayerActivity.onClickToggleClear();
            }
        });
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The display has to be attached before prepare(). Any failure while preparing ends the
        // activity. A surface made again on return finds the player playing and only attaches it.
        player_media.setDisplay(holder);
        if (state_cur == 2) {
            return;
        }
        state_cur = 0;
        try {
            player_media.prepare();
        } catch (Exception e) {
            finish();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Stops the ticks and releases this activity's player, which also ends the progress thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        scheduler.shutdownNow();
        // Releases only when this instance is the one that last set the static fields in inition.
        // Nulling the field also stops the run() loop and the seek and button handlers, which
        // check for null.
        if (playerActivity == this) {
            player_media.release();
            player_media = null;
        }
    }

    /**
     * Refreshes only while playing, so the labels freeze on pause. At 125000 ms: seconds = 125 %
     * 60 = 5 and minutes = 2.08 % 60, cast to 2, giving "02 : 05 ".
     */
    private void updateTimeDisplay() {
        try {
            if (player_media != null && player_media.isPlaying()) {

                float time = player_media.getCurrentPosition();

                int seconds = (int) (time / 1000) % 60;
                int minutes = (int) ((time / (1000 * 60)) % 60);

                currentTime.setText(String.format(String.format("%02d : %02d ", minutes, seconds)));
                // The total uses the shared stringForTime formatter, while the current time uses
                // the minute and second split above.
                totalTime.setText(TimeFormatKt.stringForTime(player_media.getDuration()));

                currentTimeAlt.setText(String.format(String.format("%02d : %02d ", minutes, seconds)));
                totalTimeAlt.setText(TimeFormatKt.stringForTime(player_media.getDuration()));
            }
        } catch (IllegalFormatConversionException e) {
        }
    }

}
