/*
 * Exposes the session's user id and token to other code through a read-only query. Every query
 * builds a new cursor from the current settings, so it always reflects the latest login. All
 * writes are ignored.
 */
package com.obrovan.test;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The signed-in user for RequestHeaders.getUserHeaders: content://<package_name>.user/user, one
 * row with the columns code (the user id) and token, read from the session settings.
 */
public class UserProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // There is nothing to prepare, because values are read at query time.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns exactly one row whatever the uri, projection or selection, with columns in the
        // order code, token.
        MatrixCursor cursor = new MatrixCursor(new String[]{"code", "token"});
        cursor.addRow(new Object[]{AppConfig.USER_ID.get(getContext()), AppConfig.USER_TOKEN.get(getContext())});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Reports no MIME type. Insert returns null, and delete and update report 0 rows, so the
        // data can only be changed through AppConfig.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
