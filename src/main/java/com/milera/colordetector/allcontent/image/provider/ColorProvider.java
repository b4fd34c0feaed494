/*
 * Exposes a SQLite table named "color" through content URIs: a collection URI ending in "color"
 * and a single-row URI "color/<key>". onCreate creates the database helper and registers both
 * patterns in the static matcher. Every operation then matches the incoming URI to choose its
 * behaviour and throws IllegalArgumentException for an unmatched one. Queries register their
 * cursor for change notifications, and insert, update and delete notify observers of the URI they
 * were called with, so clients holding such cursors see writes.
 */
package com.milera.colordetector.allcontent.image.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import database.ColorColumns;
import database.DatabaseHelper;

public class ColorProvider extends ContentProvider {

    public DatabaseHelper databaseHelper;
    /**
     * Static, so every instance shares it; until onCreate registers the patterns, match returns
     * NO_MATCH and each operation throws.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int ALL_ROWS = 1;
    private static final int SINGLE_ROW = 2;

    /**
     * The fixed prefix plus the class's simple name; for ColorProvider this gives
     * "com.milera.colordetector.provider.ColorProvider".
     */
    public static String getAuthority(Class<? extends ContentProvider> provider) {
        return "com.milera.colordetector.provider." + provider.getSimpleName();
    }

    public static Uri getContentUri() {
        return Uri.parse("content://" + getAuthority(ColorProvider.class) + "/" + "color");
    }

    @Override
    public final boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        // Uses the runtime class, so a subclass registers under its own simple name, while
        // getContentUri always builds ColorProvider's authority.
        final String authority = getAuthority(this.getClass());
        uriMatcher.addURI(authority, "color", ALL_ROWS);
        // The "*" matches exactly one further segment, so "color/red" is SINGLE_ROW and
        // "color/red/x" matches neither pattern.
        uriMatcher.addURI(authority, "color" + "/*", SINGLE_ROW);
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int uriType = uriMatcher.match(uri);
        Cursor cursor;
        switch (uriType) {
            case ALL_ROWS:
                queryBuilder.setTables("color");
                cursor = queryBuilder.query(getDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case SINGLE_ROW:
                queryBuilder.setTables("color");
                // The path segment is quoted and escaped so it cannot alter the SQL
                queryBuilder.appendWhere(ColorColumns.keyColumn + "=");
                queryBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                // The builder ANDs the caller's selection with the key condition appended above.
                cursor = queryBuilder.query(getDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        Context context = getContext();
        if (context != null) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        // Positions the cursor on the first row before returning; on an empty result this returns
        // false and the cursor stays before the first row.
        cursor.moveToFirst();
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        int rowsUpdated;
        switch (uriType) {
            case ALL_ROWS:
                // Only the collection URI is accepted here; a single-row URI falls to the default
                // branch and throws.
                rowsUpdated = getDatabase().update("color", values, selection,
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    /**
     * Every operation, reads included, gets its database through this helper call.
     */
    public final SQLiteDatabase getDatabase() {
        return databaseHelper.getWritableDatabase();
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted;
        // A single-row URI adds its key to the caller's selection, as in query; an unknown URI is
        // rejected.
        switch (uriMatcher.match(uri)) {
            case SINGLE_ROW:
                // With selection "a=?", args {"x"} and URI color/red, this yields "(a=?) AND
                // (<keyColumn>=?)" with args {"x","red"}; an empty selection leaves just the key
                // clause.
                selection = DatabaseUtils.concatenateWhere(selection, ColorColumns.keyColumn + "=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{uri.getPathSegments().get(1)});
                break;
            case ALL_ROWS:
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        rowsDeleted = getDatabase().delete("color", selection,
                selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public final String getType(Uri uri) {
        int uriType = uriMatcher.match(uri);
        String contentType;
        switch (uriType) {
            case ALL_ROWS:
                // Collection URIs report the Android "dir" cursor type and single-row URIs the
                // "item" type.
                contentType = "vnd.android.cursor.dir/vnd.ben.color";
                break;
            case SINGLE_ROW:
                contentType = "vnd.android.cursor.item/vnd.ben.color";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return contentType;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case ALL_ROWS:
                // The new row's id is discarded; the request URI itself is returned instead of a
                // row URI.
                getDatabase().insert("color", null, values);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }
}
