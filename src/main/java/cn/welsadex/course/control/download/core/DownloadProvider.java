/*
 * Serves download records from a SQLite "downloads" table, and their HTTP headers from a
 * "request_headers" table, as a ContentProvider. The static UriMatcher sorts each URI into the
 * my_downloads or all_downloads collection, a single numeric row under either, or that row's
 * headers. Insert and update copy only chosen columns from the caller's values into a fresh
 * ContentValues, and write through the helper made in onCreate. Insert, update and delete notify
 * both collection URIs and, in some cases, start DownloadService. Query wraps results in
 * DownloadCursor, and openFile reads the stored "_data" path through query.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.util.Log;

import cn.welsadex.course.control.download.config.DownloadConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * Allows application to interact with the download manager.
 */
public final class DownloadProvider extends ContentProvider {

    /* URI match codes */

    private static final int MY_DOWNLOADS = 1;

    private static final int MY_DOWNLOADS_ID = 2;

    private static final int ALL_DOWNLOADS = 3;

    private static final int ALL_DOWNLOADS_ID = 4;

    private static final int REQUEST_HEADERS_URI = 5;

    /**
     * Filled once in the static block at the end of the class; match() returns -1
     * (UriMatcher.NO_MATCH) for any URI outside the six registered patterns.
     */
    private static final UriMatcher URI_MATCHER;

    /**
     * Null until onCreate runs; every CRUD method dereferences it, so none of them may be called
     * before onCreate.
     */
    private SQLiteOpenHelper dbHelper = null;

    /**
     * URIs that are notified whenever the downloads change.
     */

    private static final Uri[] NOTIFY_URIS;

    /**
     * Download executor; supplies the current time for new rows.
     */
    DownloadExecutor downloadStore;

    /**
     * Initializes the content provider when it is created.
     */
    @Override
    public boolean onCreate() {
        // Only built when nothing was assigned beforehand, so a DownloadExecutor placed into this
        // package-private field ahead of onCreate is kept.
        if (downloadStore == null) {
            downloadStore = new ContextDownloadStore(getContext());
        }
        dbHelper = new DownloadDatabaseHelper(this, getContext());
        return true;
    }

    /**
     * For item URIs the row id is appended to each notify URI: a change on all_downloads/7
     * notifies my_downloads/7 and all_downloads/7. Collection URIs notify both bare collections.
     * Long.parseLong gets only digits here, because the "#" patterns admit only numeric segments.
     */
    private void notifyChangeForUri(Uri uri, int match) {
        Long id = null;
        if (match == MY_DOWNLOADS_ID || match == ALL_DOWNLOADS_ID) {
            String idString = getDownloadId(uri);
            id = Long.parseLong(idString);
        }
        for (Uri notifyUri : NOTIFY_URIS) {
            if (id != null) {
                notifyUri = ContentUris.withAppendedId(notifyUri, id);
            }
            getContext().getContentResolver().notifyChange(notifyUri, null);
        }
    }

    /**
     * Updates a row in the database
     */
	@Override
    public int update(final Uri uri, ContentValues values, String where, String[] selectionArgs) {
        int count;
        boolean startService = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Setting "deleted" to 1 is enough to start the service once the update has run, whichever
        // process calls.
        if (values.containsKey("deleted") && values.getAsInteger("deleted") == 1) {
            startService = true;
        }
        // A call from another process keeps only the listed columns. Any other key, such as
        // "status" or "_data", is silently dropped, and an update carrying only such keys becomes
        // a no-op.
        if (Binder.getCallingPid() != Process.myPid()) {    // call from another process: only selected columns are copied
            ContentValues filteredValues;
            filteredValues = new ContentValues();
            copyStringField("user_id", values, filteredValues);
            copyStringField("lecture_ID", values, filteredValues);
            copyIntegerField("visibility", values, filteredValues);

            // A remote change to "control" also starts the service after the update.
            Integer i = values.getAsInteger("control");
            if (i != null) {
                filteredValues.put("control", i);
                startService = true;
            }

            copyIntegerField("download_type", values, filteredValues);
            copyIntegerField("control", values, filteredValues);
            copyStringField("title", values, filteredValues);
            copyStringField("description", values, filteredValues);
            copyStringField("icon_url", values, filteredValues);
            copyIntegerField("deleted", values, filteredValues);

            values = filteredValues;
        } else {    // call from own process
            // A same-process update that sets "_data" also fills in a missing title from the file
            // name. For example, "_data" of /sdcard/x/lesson.mp4 on a row with an empty title
            // writes the title "lesson.mp4". The lookup uses this provider's own query on the same
            // URI.
            String filename = values.getAsString("_data");
            if (filename != null) {
                Cursor c = query(uri, new String[]{"title"}, null, null, null);
                if (!c.moveToFirst() || c.getString(0).length() == 0) {
                    values.put("title", new File(filename).getName());
                }
                c.close();
            }

            // Writing status 189 from the own process starts the service after the update.
            Integer i = values.getAsInteger("status");
            boolean isRestart = (i != null && i == 189);
            if (isRestart) {
                startService = true;
            }
        }

        // All four download codes go on to the same logic; this switch only rejects header URIs
        // and unknown URIs.
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case MY_DOWNLOADS:
            case MY_DOWNLOADS_ID:
                break;

            case ALL_DOWNLOADS:
            case ALL_DOWNLOADS_ID:
                break;

            default:
                Log.d("DownloadManager", "updating unknown/invalid URI: " + uri);
                throw new UnsupportedOperationException("Cannot update URI: " + uri);
        }

        // For item URIs the id from the path is added to the caller's selection, so an update on
        // my_downloads/7 can only touch row 7.
        WhereClause whereClause = buildWhereClause(uri, where, selectionArgs, match);

        // An empty value set skips the database entirely and reports 0. A failing db.update is
        // caught and also reported as 0.
        if (values.size() > 0) {
            try {

                count = db.update("downloads", values, whereClause.getSelection(), whereClause.getArgs());
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            }
        } else {
            count = 0;
        }

        // Observers are notified even when no row changed.
        notifyChangeForUri(uri, match);

        if (startService) {
            Context context = getContext();
            context.startService(new Intent(context, DownloadService.class));
        }

        return count;
    }

    /**
     * Inserts a row in the database
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = URI_MATCHER.match(uri);

        // New downloads can only be created through the bare my_downloads URI; item URIs and
        // all_downloads throw.
        if (match != MY_DOWNLOADS) {
            Log.d("DownloadManager", "calling insert on an unknown/invalid URI: " + uri);
            throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
        }

        // Only the columns copied below reach the new row. Keys starting with "http_header_" are
        // read later from the unfiltered values and go to the headers table instead.
        ContentValues filteredValues = new ContentValues();

        copyStringField("uri", values, filteredValues);
        copyStringField("lecture_ID", values, filteredValues);
        copyStringField("user_id", values, filteredValues);
        copyBooleanField("no_integrity", values, filteredValues);
        copyStringField("hint", values, filteredValues);
        copyStringField("mimetype", values, filteredValues);

        // Missing values get defaults: download_type 0, quality -1 and visibility 2.
        Integer download_type = values.getAsInteger("download_type");
        download_type = download_type == null ? 0 : download_type;
        filteredValues.put("download_type", download_type);

        Integer quality = values.getAsInteger("quality");
        quality = quality == null ? -1 : quality;
        filteredValues.put("quality", quality);

        Integer vis = values.getAsInteger("visibility");
        if (vis == null) {
            filteredValues.put("visibility", 2);
        } else {
            filteredValues.put("visibility", vis);
        }

        copyIntegerField("control", values, filteredValues);

        // Every new row starts at status 189 with current_bytes 0, and lastmod comes from the
        // executor's clock rather than from the caller.
        filteredValues.put("status", 189);
        filteredValues.put("lastmod", downloadStore.now());
        copyStringField("video_id", values, filteredValues);
        copyStringField("cookiedata", values, filteredValues);
        copyStringField("referer", values, filteredValues);
        // Title, description and icon_url are always present on a new row, as the empty string
        // when the caller omits them.
        copyStringFieldWithDefault("title", values, filteredValues, "");
        copyStringFieldWithDefault("description", values, filteredValues, "");
        copyStringFieldWithDefault("icon_url", values, filteredValues, "");

        // A missing, zero or negative size is stored as -1: a total_bytes of 0 becomes -1, while
        // 1024 is kept as 1024.
        Long size = values.getAsLong("total_bytes");
        if (size == null || size <= 0) {
            filteredValues.put("total_bytes", -1);
        } else {
            filteredValues.put("total_bytes", size);
        }

        filteredValues.put("current_bytes", 0);

        Context context = getContext();
        context.startService(new Intent(context, DownloadService.class));

        // SQLiteDatabase.insert returns -1 on failure. In that case the method returns null
        // without writing headers, starting the service again or notifying.
        long row = db.insert("downloads", null, filteredValues);
        if (row == -1) {
            Log.d("DownloadManager", "couldn't insert into downloads database");
            return null;
        }

        // Header rows reference the new download through its row id, so they can only be written
        // after the download row exists.
        insertRequestHeaders(db, row, values);

        context.startService(new Intent(context, DownloadService.class));

        notifyChangeForUri(uri, match);

        // The returned URI always uses the my_downloads base, for example my_downloads/12 for row
        // 12.
        return ContentUris.withAppendedId(DownloadContract.MY_DOWNLOADS_URI, row);
    }

    /**
     * Starts a database query
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        Cursor ret = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        int match = URI_MATCHER.match(uri);
        // -1 is UriMatcher.NO_MATCH, so any URI outside the registered patterns ends here.
        if (match == -1) {
            if (DownloadConfig.DEBUG_MODE) {
                Log.v("DownloadManager", "querying unknown URI: " + uri);
            }
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Header queries accept no projection, selection or sort order; selectionArgs is not
        // checked and goes unused on this path.
        if (match == REQUEST_HEADERS_URI) {
            if (projection != null || selection != null || sortOrder != null) {
                throw new UnsupportedOperationException("Request header queries do not support " + "projections, selections or sorting");
            }
            ret = queryRequestHeaders(db, uri);
        } else {
            // The where clause is built the same way as in update and delete, so item URIs are
            // limited to their own row.
            WhereClause where = buildWhereClause(uri, selection, selectionArgs, match);
            if (DownloadConfig.VERBOSE_LOG) {
                logQuery(projection, selection, selectionArgs, sortOrder, db);
            }

            ret = db.query("downloads", projection, where.getSelection(), where.getArgs(), null/*groupBy*/, null/*having*/, sortOrder);

            if (ret != null) {
                // Cursors for download rows are wrapped in DownloadCursor before they are
                // returned.
                ret = new DownloadCursor(this, ret);
            }

            if (ret != null) {
                // Registers the queried URI on the cursor, so the cursor hears the notifyChange
                // calls made after inserts, updates and deletes.
                ret.setNotificationUri(getContext().getContentResolver(), uri);
                if (DownloadConfig.VERBOSE_LOG) {
                    Log.v("DownloadManager", "created cursor " + ret + " on behalf of " + Binder.getCallingPid());
                }
            } else {
                if (DownloadConfig.DEBUG_MODE) {
                    Log.v("DownloadManager", "query failed in downloads database");
                }
            }
        }

        return ret;
    }

    /**
     * Builds one verbose log line from the query arguments, telling apart null arrays, empty
     * arrays and each indexed element.
     */
    private void logQuery(String[] projection, String selection, String[] selectionArgs, String sortOrder, SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("starting query, database is ");
        if (db != null) {
            sb.append("not ");
        }
        sb.append("null; ");
        if (projection == null) {
            sb.append("projection is null; ");
        } else if (projection.length == 0) {
            sb.append("projection is empty; ");
        } else {
            for (int i = 0; i < projection.length; ++i) {
                sb.append("projection[");
                sb.append(i);
                sb.append("] is ");
                sb.append(projection[i]);
                sb.append("; ");
            }
        }
        sb.append("selection is ");
        sb.append(selection);
        sb.append("; ");
        if (selectionArgs == null) {
            sb.append("selectionArgs is null; ");
        } else if (selectionArgs.length == 0) {
            sb.append("selectionArgs is empty; ");
        } else {
            for (int i = 0; i < selectionArgs.length; ++i) {
                sb.append("selectionArgs[");
                sb.append(i);
                sb.append("] is ");
                sb.append(selectionArgs[i]);
                sb.append("; ");
            }
        }
        sb.append("sort is ");
        sb.append(sortOrder);
        sb.append(".");
        Log.v("DownloadManager", sb.toString());
    }

    /**
     * Returns the content-provider-style MIME types of the various types accessible through this content provider.
     */
    @Override
    public String getType(final Uri uri) {
        // Only my_downloads URIs have a MIME type; all_downloads and header URIs throw like
        // unknown ones.
        int match = URI_MATCHER.match(uri);
        String ret;
        switch (match) {

            case MY_DOWNLOADS:
                ret = "vnd.android.cursor.dir/download";
                break;

            case MY_DOWNLOADS_ID:
                ret = "vnd.android.cursor.item/download";
                break;

            default:
                if (DownloadConfig.DEBUG_MODE) {
                    Log.v("DownloadManager", "calling getType on an unknown URI: " + uri);
                }
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return ret;
    }

    /**
     * Deletes a row in the database
     */
    @Override
    public int delete(final Uri uri, final String where, final String[] whereArgs) {
        // Uses the same four accepted codes as update; header and unknown URIs throw.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        int match = URI_MATCHER.match(uri);

        switch (match) {

            case MY_DOWNLOADS:
            case MY_DOWNLOADS_ID:
                break;
            case ALL_DOWNLOADS:
            case ALL_DOWNLOADS_ID:
                break;

            default:
                Log.d("DownloadManager", "deleting unknown/invalid URI: " + uri);
                throw new UnsupportedOperationException("Cannot delete URI: " + uri);
        }

        WhereClause whereClause = buildWhereClause(uri, where, whereArgs, match);
        // Header rows go first, because their download ids are found by running the same selection
        // against "downloads", which no longer works once those rows are deleted.
        deleteRequestHeaders(db, whereClause.getSelection(), whereClause.getArgs());

        count = db.delete("downloads", whereClause.getSelection(), whereClause.getArgs());

        Context context = getContext();
        // The service is started after every delete, even when nothing matched.
        context.startService(new Intent(context, DownloadService.class));

        notifyChangeForUri(uri, match);

        return count;
    }

    /**
     * Remotely opens a file
     */
    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        if (DownloadConfig.VERBOSE_LOG) {
            logOpenFile(uri, mode);
        }

        // Resolves the path through this provider's query, so the same URI matching and
        // where-clause rules apply.
        Cursor cursor = query(uri, new String[]{"_data"}, null, null, null);
        int count = (cursor != null) ? cursor.getCount() : 0;
        // Exactly one row is required. A null or empty cursor reports "No entry", and two or more
        // rows report "Multiple items".
        if (count != 1) {
            if (cursor != null) {
                cursor.close();
            }
            if (count == 0) {
                throw new FileNotFoundException("No entry for " + uri);
            }
            throw new FileNotFoundException("Multiple items at " + uri);
        }

        String path;
        try {
            cursor.moveToFirst();
            path = cursor.getString(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (path == null) {
            throw new FileNotFoundException("No filename found.");
        }
        // The stored path must pass DownloadFileUtils.isPathAllowed before anything is opened.
        if (!DownloadFileUtils.isPathAllowed(path)) {
            throw new FileNotFoundException("Invalid filename.");
        }

        // Only the mode "r" is accepted, for example "rw" throws. Path checks run first, so a bad
        // path is reported ahead of a bad mode.
        if (!"r".equals(mode)) {
            throw new FileNotFoundException("Bad mode for " + uri + ": " + mode);
        }

        ParcelFileDescriptor ret = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);

        if (ret == null) {
            if (DownloadConfig.DEBUG_MODE) {
                Log.v("DownloadManager", "couldn't open file");
            }
            throw new FileNotFoundException("couldn't open file");
        }
        return ret;
    }

    /**
     * Create a cursor for a query to retrieve the HTTP request headers associated with a particular row in the database.
     */
    private Cursor queryRequestHeaders(SQLiteDatabase db, Uri uri) {
        // The id is the numeric second path segment, so my_downloads/7/headers queries
        // "download_id=7".
        String where = "download_id=" + getDownloadId(uri);
        String[] projection = new String[]{"header", "value"};
        Cursor cursor = db.query("request_headers", projection, where, null, null, null, null);
        return new DownloadCursor(this, cursor);
    }

    /**
     * @return The id of the download concerned by a given URI.
     */
    private String getDownloadId(Uri uri) {
        // Index 1 is the segment after the collection name: my_downloads/42 and
        // all_downloads/42/headers both give "42". Callers pass only item or header URIs, which
        // always have that segment.
        List<String> pathSegments = uri.getPathSegments();
        return pathSegments.get(1);
    }

    /**
     * Insert request headers for a download into the DB.
     */
    private void insertRequestHeaders(SQLiteDatabase db, long downloadId, ContentValues values) {
        // One ContentValues is reused: download_id stays fixed while header and value are
        // overwritten for each row inserted.
        ContentValues rowValues = new ContentValues();
        rowValues.put("download_id", downloadId);
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            String key = entry.getKey();
            // Each "http_header_" entry holds one "Name: value" line. Splitting with limit 2 keeps
            // later colons in the value, so "Host: a:80" gives header "Host" and value "a:80". A
            // line without any colon throws.
            if (key.startsWith("http_header_")) {
                String headerLine = entry.getValue().toString();
                if (!headerLine.contains(":")) {
                    throw new IllegalArgumentException("Invalid HTTP header line: " + headerLine);
                }
                String[] parts = headerLine.split(":", 2);
                rowValues.put("header", parts[0].trim());
                rowValues.put("value", parts[1].trim());
                db.insert("request_headers", null, rowValues);
            }
        }
    }

    /**
     * Delete request headers for downloads matching the given query.
     */
    private void deleteRequestHeaders(SQLiteDatabase db, String where, String[] whereArgs) {
        // Looks up the ids of the matching downloads and then deletes the header rows of each one.
        String[] projection = new String[]{"_id"};
        Cursor cursor = db.query("downloads", projection, where, whereArgs, null, null, null, null);
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String idWhere = "download_id=" + id;
                db.delete("request_headers", idWhere, null);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * @param userSelection WHERE  clause provided by user query.
     * @param match Type of URI (one of MY_DOWNLOADS, MY_DOWNLOADS_ID, ALL_DOWNLOADS, ALL_DOWNLOADS_ID).
     * @return The properly cleaned-up WHERE clause built from the user selection and additional filtering parameters.
     */
    private WhereClause buildWhereClause(Uri uri, String userSelection, String[] userParameters, int match) {
        // The caller's selection and arguments are appended first, and "_id = ?" with the path id
        // follows only for item URIs. For collection URIs the caller's selection is used as given.
        WhereClause selection = new WhereClause();
        selection.append(userSelection, userParameters);

        if (match == MY_DOWNLOADS_ID || match == ALL_DOWNLOADS_ID) {
            String id = getDownloadId(uri);
            selection.append("_id = ?", new String[]{id});
        }
        return selection;
    }

    /**
     * Logs Open File
     */
    private void logOpenFile(Uri uri, String mode) {
        // Verbose diagnostics: lists every row id under my_downloads in id order, then the "_data"
        // path for the requested URI and whether a file exists there.
        Log.v("DownloadManager", "openFile uri: " + uri + ", mode: " + mode + ", uid: " + Binder.getCallingUid());
        Cursor cursor = query(DownloadContract.MY_DOWNLOADS_URI, new String[]{"_id"}, null, null, "_id");
        if (cursor == null) {
            Log.v("DownloadManager", "null cursor in openFile");
        } else {
            if (!cursor.moveToFirst()) {
                Log.v("DownloadManager", "empty cursor in openFile");
            } else {
                do {
                    Log.v("DownloadManager", "row " + cursor.getInt(0) + " available");
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor = query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            Log.v("DownloadManager", "null cursor in openFile");
        } else {
            if (!cursor.moveToFirst()) {
                Log.v("DownloadManager", "empty cursor in openFile");
            } else {
                String filename = cursor.getString(0);
                Log.v("DownloadManager", "filename in openFile: " + filename);
                if (new File(filename).isFile()) {
                    Log.v("DownloadManager", "file exists in openFile");
                }
            }
            cursor.close();
        }
    }

    /**
     * A missing or null value leaves the column out of the destination. Insert then falls back to
     * the table default, and update leaves the stored value unchanged.
     */
    private static final void copyStringField(String column, ContentValues from, ContentValues to) {
        String fromVal = from.getAsString(column);
        if (fromVal != null) {
            to.put(column, fromVal);
        }
    }

    /**
     * Copy an integer field from the input values to the output values.
     */
    private static final void copyIntegerField(String column, ContentValues from, ContentValues to) {
        Integer fromVal = from.getAsInteger(column);
        if (fromVal != null) {
            to.put(column, fromVal);
        }
    }

    /**
     * Copy a boolean field from the input values to the output values.
     */
    private static final void copyBooleanField(String column, ContentValues from, ContentValues to) {
        Boolean fromVal = from.getAsBoolean(column);
        if (fromVal != null) {
            to.put(column, fromVal);
        }
    }

    /**
     * Guarantees the column is present in the destination, for example a missing title becomes
     * def.
     */
    private static final void copyStringFieldWithDefault(String column, ContentValues from, ContentValues to, String def) {
        copyStringField(column, from, to);
        if (!to.containsKey(column)) {
            to.put(column, def);
        }
    }

    static {
        // All patterns share one authority. Both "/#/headers" forms map to REQUEST_HEADERS_URI, so
        // header queries work under either collection.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("cn.welsadex.course.tv.download.content.provider", "my_downloads", MY_DOWNLOADS);
        URI_MATCHER.addURI("cn.welsadex.course.tv.download.content.provider", "my_downloads/#", MY_DOWNLOADS_ID);
        URI_MATCHER.addURI("cn.welsadex.course.tv.download.content.provider", "all_downloads", ALL_DOWNLOADS);
        URI_MATCHER.addURI("cn.welsadex.course.tv.download.content.provider", "all_downloads/#", ALL_DOWNLOADS_ID);
        URI_MATCHER.addURI("cn.welsadex.course.tv.download.content.provider", "my_downloads/#/headers", REQUEST_HEADERS_URI);
        URI_MATCHER.addURI("cn.welsadex.course.tv.download.content.provider", "all_downloads/#/headers", REQUEST_HEADERS_URI);
        // Both collections are notified on every change, so observers of either one see it.
        NOTIFY_URIS = new Uri[]{DownloadContract.MY_DOWNLOADS_URI, DownloadContract.ALL_DOWNLOADS_URI};
    }
}
