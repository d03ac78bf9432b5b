/*
 * Queries the device's external video collection through a CursorLoader and turns the rows into a
 * VideoListData handed to a listener. The constructor starts loader 0 on the activity's
 * LoaderManager. The LoaderManager then calls onCreateLoader to build the query ordered by
 * sortMode, and later onLoadFinished with the cursor. onLoadFinished refills videoData through
 * loadCursor, groups the items by folder with FolderUtils and passes the same videoData to the
 * registered listener. The context must be an AppCompatActivity, and registerListener must run
 * before a load finishes for that load to reach the listener.
 */
package com.video.player.audiovideomaster.videoplayer2020;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

import unnamed.FolderUtils;
import unnamed.MediaItem;
import unnamed.VideoListData;
import unnamed.VideoSource;

public class VideoLoader implements LoaderManager.LoaderCallbacks<Cursor>, VideoSource, VideoSource.AlbumListener
{
    /**
     * Null until registerListener; while null, onLoadFinished still fills videoData but notifies
     * no one.
     */
    private VideoSource.VideoListener listener;
    private Context context;
    private AppCompatActivity activity;
    /**
     * One object reused by every load: loadCursor calls clearAll on it before adding rows, so the
     * listener receives the same instance, refilled, each time.
     */
    private VideoListData videoData = new VideoListData();
    /**
     * Columns requested from the provider. Every column read in loadCursor must appear here:
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, and
     * getColumnIndex returns -1.
     */
    private static final String[] projection =
             { MediaStore.Video.Media.DATA
            ,MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID
            , MediaStore.Video.Media._ID,MediaStore.Video.Media.SIZE,MediaStore.Video.Media.DATE_TAKEN
            ,MediaStore.Video.Media.RESOLUTION
            ,MediaStore.Video.Media.HEIGHT
            ,MediaStore.Video.Media.WIDTH
            ,MediaStore.Video.Media.DATE_ADDED
            ,MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.MediaColumns.DISPLAY_NAME

    };

    /**
     * Picks the ORDER BY clause in onCreateLoader; any value outside 0 to 5 falls back to newest
     * added first.
     */
    private int sortMode;

    //Concrete methods from interface to override
    @Override
    public void onAlbumListUpdate(VideoListData newVideoData) {}

    // 0->named asc   1->named desc
    // 2->Date created asc   3->date created desc
    // 4->Size asc   5->Size desc
    public VideoLoader(Context context,int sortOrder)
    {
        this.context = context;
        this.sortMode = sortOrder;
        // Throws ClassCastException if the context is not an AppCompatActivity.
        activity = (AppCompatActivity)context;
        // Results arrive later in onLoadFinished, not during construction. If the activity already
        // has a loader with id 0, LoaderManager reuses it with its earlier query, so this
        // sortOrder applies only when a new loader is created.
        activity.getLoaderManager().initLoader(0,null,this);
    }

    private void loadCursor(Cursor cursor)
    {
        // Clearing first keeps a reload from piling onto the previous results; CursorLoader
        // delivers a fresh cursor when the media store changes.
        videoData.clearAll();
        // For an empty cursor getCount is 0, so the loop body never runs and videoData stays
        // empty.
        cursor.moveToFirst();
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        for(int i=0;i<cursor.getCount();i++)
        {
            // Each per-video map below is keyed by the file path from DATA, so lookups elsewhere
            // need that exact path.
            videoData.getVideoListBackUp().add(cursor.getString(dataColumn));
            videoData.getVideoIdHashMap().put( cursor.getString(dataColumn),cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
            videoData.getVideoTitleHashMap().put( cursor.getString(dataColumn),cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
            videoData.getVideoHeightHashMap().put( cursor.getString(dataColumn),cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)));
            videoData.getVideoWidthHashMap().put( cursor.getString(dataColumn),cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)));
            videoData.getVideoDurationHashMap().put( cursor.getString(dataColumn),cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
            // Read as long because a file size in bytes can exceed the int range.
            videoData.getVideoSizeHashMap().put( cursor.getString(dataColumn),cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));



            // Reads the same row again through getColumnIndex to fill the MediaItem.
            String data=cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            String title=cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            int duration=cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            String bucket_id=cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
            String bucket_name=cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
            String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
            String video_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
            long dateTaken=cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));


            MediaItem mediaItem = new MediaItem();
            mediaItem.path = data;
            // The title shown is DISPLAY_NAME, the file name, not the TITLE column.
            mediaItem.title = video_name;
            mediaItem.duration = duration;
            mediaItem.bucket_id = bucket_id;
            // Holds the same _ID string as video_id.
            mediaItem.video_thumnail = video_id;
            mediaItem.video_id = video_id;
            mediaItem.size = size;
            mediaItem.mime_type = mime_type;
            mediaItem.width = width;
            mediaItem.height = height;

            mediaItem.bucket_name = bucket_name;

            // DATE_TAKEN is in milliseconds since the epoch; it is formatted as a three-letter
            // month and a two-digit day, with no year.
            mediaItem.date = String.valueOf(DateFormat.format("MMM dd",new Date(dateTaken)).toString());
            videoData.getNewVideoListBackUp().add(mediaItem);

            // Advancing once per pass keeps the cursor in step with the getCount bound.
            cursor.moveToNext();
        }
    }

    //Concrete abstract methods
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle arg1) {
        CursorLoader cursorLoader = null;
        // Sorting is done by the provider in SQL. Modes 2 and 3 order by DATE_ADDED, the time the
        // file entered the media store, not DATE_TAKEN.
        switch(sortMode) {
            case 0:
                cursorLoader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");
                break;
            case 1:
                cursorLoader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DISPLAY_NAME + " DESC");
                break;
            case 2:
                cursorLoader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_ADDED + " ASC");
                break;
            case 3:
                cursorLoader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                break;
            case 4:
                cursorLoader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.SIZE + " ASC");
                break;
            case 5:
                cursorLoader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.SIZE + " DESC");
                break;
            default:
                cursorLoader = new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                break;
        }
        return cursorLoader;
    }


    @Override
    public void registerListener(VideoListener listener) {
        // Replaces any earlier listener; only one is held at a time.
        this.listener = listener;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // A null cursor leaves videoData unchanged and notifies no one.
        if(cursor != null)
        {
            loadCursor(cursor);
            // Runs after loadCursor so the folder grouping sees this load's items, not the
            // previous load's.
            FolderUtils.generateFolderHashMap(videoData.getNewVideoListBackUp(),videoData.getFolderListHashMapBackUp());
            if(listener != null)
                listener.onVideoListUpdate(videoData);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
