// Stand-in for Android's media provider (authority "media"), which Robolectric lacks: one SQLite
// table of files (videos and images, told apart by media_type) and one of video thumbnails,
// answering queries with the caller's projection, selection, arguments and sort order.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // SQLiteDatabase.create(null) opens an in-memory database. This stub therefore starts
        // empty and loses every row along with the provider instance, unlike Android's media
        // store, which keeps its rows in a database file.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, bucket_id TEXT, bucket_display_name TEXT, _size INTEGER, datetaken INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, resolution TEXT, width INTEGER, height INTEGER,"
                + " duration INTEGER, mime_type TEXT, media_type INTEGER)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, video_id INTEGER,"
                + " kind INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    /**
     * The media type a URI is limited to: 3 for video, 1 for images, 0 for every file.
     */
    private static int mediaType(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.contains("video")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        return path.contains("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : 0;
    }

    private static boolean isThumbnails(Uri uri) {
        return uri.getPathSegments().contains("thumbnails");
    }

    /**
     * The caller's selection, limited to the URI's media type and, for an item URI, to its id; the
     * values of those limits are added to the arguments.
     */
    private static String where(Uri uri, String selection, List<String> args) {
        StringBuilder where = new StringBuilder(selection == null ? "1" : "(" + selection + ")");
        if (!isThumbnails(uri) && mediaType(uri) != 0) {
            where.append(" AND media_type = ?");
            args.add(String.valueOf(mediaType(uri)));
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.append(" AND _id = ?");
            args.add(last);
        }
        return where.toString();
    }

    private static List<String> args(String[] selectionArgs) {
        return new ArrayList<>(selectionArgs == null ? Collections.<String>emptyList() : Arrays.asList(selectionArgs));
    }

    private static String table(Uri uri) {
        return isThumbnails(uri) ? "thumbnails" : "files";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = args(selectionArgs);
        String where = where(uri, selection, args);
        return db.query(table(uri), projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    /**
     * A new file row takes its name, title, folder bucket and date added from its path where the
     * values leave them out.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!isThumbnails(uri)) {
            File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
            File folder = file.getAbsoluteFile().getParentFile();
            String name = file.getName();
            putIfAbsent(row, MediaStore.MediaColumns.DISPLAY_NAME, name);
            putIfAbsent(row, MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            putIfAbsent(row, MediaStore.Video.Media.BUCKET_ID, String.valueOf(folder.getPath().toLowerCase().hashCode()));
            putIfAbsent(row, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.getName());
            putIfAbsent(row, MediaStore.MediaColumns.DATE_ADDED, String.valueOf(System.currentTimeMillis() / 1000));
            putIfAbsent(row, MediaStore.Files.FileColumns.MEDIA_TYPE, String.valueOf(mediaType(uri)));
        }
        long id = db.insert(table(uri), null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    private static void putIfAbsent(ContentValues row, String key, String value) {
        if (!row.containsKey(key)) {
            row.put(key, value);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = args(selectionArgs);
        String where = where(uri, selection, args);
        return db.delete(table(uri), where, args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = args(selectionArgs);
        String where = where(uri, selection, args);
        return db.update(table(uri), values, where, args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, whereas Android's media provider answers with a MIME type for
        // its media URIs.
        return null;
    }
}
