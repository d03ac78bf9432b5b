/*
 * Scans MediaStore in a started service. onStartCommand reads the "action" extra and starts a new
 * thread that runs one of three scans: the photo path scan for "photo", the video album scan for
 * "tools" or the image album scan for "album". When the scan ends, the thread stops the service
 * for that start id. Both album scans walk MediaStore rows and keep the first row seen for each
 * bucket id as an AlbumFolder. They fill its list_path through getVideoData, which loads that
 * bucket's videos, gets each one's thumbnail path from getThumbnailPathForLocalFile and sorts them
 * by title. Each result list stays local to the method that builds it, and no instance state is
 * shared.
 */
package com.video.player.audiovideomaster.videoplayer2020.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import unnamed.AlbumFolder;
import unnamed.MediaItem;

/**
 * Started-only service that reads MediaStore on a thread of its own for each start, keeps the
 * album and photo lists it builds in locals, and stops itself when the scan ends.
 */
public class File_Last_Services extends Service {

    /**
     * Returns the DATA path from the thumbnails row for the given video id. It returns null when
     * no row matches, and "0" when anything throws, including a null cursor from the query.
     */
    public static String getThumbnailPathForLocalFile(Context context, long fileId) {
        Cursor cursor = null;
        String data = null;
        String[] projection = new String[]{MediaStore.Video.Media.DATA};

        //Create MICRO_KIND thumbnail
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);

        // The getThumbnail call above runs first so that a thumbnail row exists before this query.
        // Its Bitmap result is dropped.
        try {
            // The id is concatenated into the selection rather than bound. Because it is a long,
            // only digits and a minus sign can appear in it.
            cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
            if (cursor.moveToFirst()) {
                data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            } else {

                cursor.close();
            }
            cursor.close();
            return data;
        } catch (final Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            // "0" is distinct from the null returned for a missing thumbnail row; both end up in
            // MediaItem.video_thumnail.
            return "0";
        }

    }

    /**
     * Case-insensitive ordering on MediaItem.title. A null title on either side throws
     * NullPointerException.
     */
    public static Comparator<MediaItem> string_title = new Comparator<MediaItem>() {
        public int compare(MediaItem s1, MediaItem s2) {
            return s1.title.compareToIgnoreCase(s2.title);
        }
    };

    /**
     * Loads every video whose BUCKET_ID equals bucket_id, builds one MediaItem per row and returns
     * them sorted by title. Range lint is suppressed because getColumnIndex returns -1 for a
     * column that is absent.
     */
    @SuppressLint("Range")
    public static ArrayList<MediaItem> getVideoData(Context context, String bucket_id) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.MediaColumns._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME};
        // The bucket id is bound through the ? placeholder, so it is matched as a value and not
        // parsed as SQL.
        String selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
        String arr_bucket_id[] = new String[]{bucket_id};
        // Rows come back oldest first by DATE_TAKEN. The title sort below reorders them, and
        // because Collections.sort is stable, items whose titles compare equal ignoring case keep
        // this date order.
        Cursor cursor = context.getContentResolver()
                .query(uri, projection, selection, arr_bucket_id, MediaStore.Video.Media.DATE_TAKEN + " ASC");
        ArrayList<MediaItem> videos = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {

                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String videos_title_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                final String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                final String video_size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // Each video costs one thumbnail generation request and one thumbnail query, which
                // makes this the heaviest step of the loop. video_id is parsed as the long
                // MediaStore id.
                final String video_raw_data = getThumbnailPathForLocalFile(context, Long.parseLong(video_id));
                Long timeStamp = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                String RES = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                Log.e("TAG", "getVideoData:>>> " + bucket_id);
                Log.e("size", video_size);

                MediaItem videoFolderItem = new MediaItem();
                videoFolderItem.path = path;
                // title is taken from DISPLAY_NAME rather than TITLE, so string_title sorts the
                // list by display name.
                videoFolderItem.title = videos_title_name;
                videoFolderItem.duration = duration;
                // Uses the requested bucket id, which the selection guarantees equals the row's
                // own BUCKET_ID.
                videoFolderItem.bucket_id = bucket_id;
                videoFolderItem.video_thumnail = video_raw_data;
                videoFolderItem.video_id = video_id;
                videoFolderItem.size = video_size;
                videoFolderItem.mime_type = mime_type;
                videoFolderItem.bucket_name = bucketName;
                // The pattern "MMM dd" gives an abbreviated month name and a zero-padded day, so
                // day 7 prints as 07.
                videoFolderItem.date = String.valueOf(DateFormat.format("MMM dd", new Date(timeStamp)).toString());
                videos.add(videoFolderItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Collections.sort(videos, string_title);
        return videos;
    }

    /**
     * Collects the DATA path of every image into a local list, newest DATE_TAKEN first. Any
     * exception, including a null cursor, ends the scan silently.
     */
    public void GetAllPhotos() {

        try {

            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.Media.DATA};
            Cursor mediaCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
            ArrayList<String> imagePaths = new ArrayList<>();
            if (mediaCursor.moveToFirst()) {
                // Column indexes are resolved once, before the loop. Only DATA uses the throwing
                // lookup, so a missing path column sends the scan to the catch.
                int bucketNameColumn = mediaCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dateColumn = mediaCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                int dataColumn = mediaCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                do {
                    String bucketName = mediaCursor.getString(bucketNameColumn);
                    imagePaths.add(mediaCursor.getString(dataColumn));
                } while (mediaCursor.moveToNext());
                // The message is built but never sent
                Message message = new Message();
                message.what = 21;
                message.obj = imagePaths;
            }
            mediaCursor.close();
        } catch (Exception ignored) {
        }

    }

    /**
     * Returns the directory that holds mediaPath: /sdcard/DCIM/Camera/a.jpg gives
     * /sdcard/DCIM/Camera. A relative path is first resolved against the process working
     * directory, and a root path has no parent, so it yields null.
     */
    public String GetParentPath(String mediaPath) {
        File file = new File(mediaPath);
        return file.getAbsoluteFile().getParent();
    }

    /**
     * Builds one AlbumFolder per distinct image BUCKET_ID. Its name, directory and id come from
     * the first row seen for that bucket, and the query has no sort order, so the provider decides
     * which row that is. list_path is filled by getVideoData with the same bucket id, so it holds
     * the videos that share that bucket id.
     */
    @SuppressLint("Range")
    public void GetPhotoAlbumLis() {
        try {

            ArrayList<AlbumFolder> list = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            // Holds the bucket ids already turned into folders. contains is a linear search, so
            // deduplication costs roughly rows times buckets.
            ArrayList< String > bucket_id_list = new ArrayList<>();
            AlbumFolder albumFolds = null;
            Log.e("array size", bucket_id_list.size() + "===" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A new AlbumFolder is built for every row, but only those with an unseen
                    // bucket id are kept.
                    albumFolds = new AlbumFolder();
                    albumFolds.bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    if(!bucket_id_list.contains(albumFolds.bucket_id)) {
                        albumFolds.name_folder1 = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        albumFolds.path_folder1 = GetParentPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                        albumFolds.id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        // Runs a full video query plus a thumbnail lookup per video for each new
                        // bucket, all on the scan thread.
                        albumFolds.list_path = getVideoData(getApplicationContext(), albumFolds.bucket_id + "");
                        list.add(albumFolds);
                        bucket_id_list.add(albumFolds.bucket_id);
                    }
                }

                cursor.close();
                Message message = new Message();
                message.what = 21;
                message.obj = list;
            }
            Log.e("array size folder", list.size() + "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the same grouping as GetPhotoAlbumLis, but over the video table: one AlbumFolder per
     * distinct video BUCKET_ID, with list_path holding that bucket's videos.
     */
    @SuppressLint("Range")
    public void GetVideoAlbumLis() {
        try {
            ArrayList<AlbumFolder> list = new ArrayList<>();
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};

            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            ArrayList< String > bucket_id_list = new ArrayList<>();
            AlbumFolder albumFolds = null;
            Log.e("array size", bucket_id_list.size() + "===" + cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    albumFolds = new AlbumFolder();
                    albumFolds.bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    if(!bucket_id_list.contains(albumFolds.bucket_id)) {
                        albumFolds.name_folder1 = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        // Images.Media.DATA and Video.Media.DATA both name the shared
                        // MediaColumns.DATA column, so this reads the video's own path.
                        albumFolds.path_folder1 = GetParentPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                        albumFolds.id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        albumFolds.list_path = getVideoData(getApplicationContext(), albumFolds.bucket_id + "");
                        list.add(albumFolds);
                        bucket_id_list.add(albumFolds.bucket_id);
                    }
                }
                cursor.close();
                Message message = new Message();
                message.what = 21;
                message.obj = list;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * If the intent is redelivered as null on restart, getStringExtra throws and action stays
     * null. equalsIgnoreCase then throws inside the thread, and the catch still lets stopSelf run.
     * An action other than the three names runs no scan and just stops.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String nameModule = null;
        try {
            nameModule = intent.getStringExtra("action");
        } catch (Exception ignored) {
        }
        final String action = nameModule;
        // The scans query MediaStore and make thumbnails, so they run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (action.equalsIgnoreCase("photo")) {
                        GetAllPhotos();
                    } else if (action.equalsIgnoreCase("tools")) {
                        GetVideoAlbumLis();
                    } else if (action.equalsIgnoreCase("album")) {
                        GetPhotoAlbumLis();

                    }
                } catch (Exception ignored) {
                }
                // stopSelf(startId) stops the service only if no later start has arrived, so
                // overlapping starts keep it alive until the newest start's scan ends.
                stopSelf(startId);
            }
        }).start();
        // Returns the framework's default start mode. The scan keeps running on its own thread
        // after this returns.
        return super.onStartCommand(intent, flags, startId);
    }

}
