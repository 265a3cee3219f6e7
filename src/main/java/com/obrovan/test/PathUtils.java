/*
 * Resolves a uri to a filesystem path by scheme, querying the content resolver for the DATA column
 * on content uris.
 */
package com.obrovan.test;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Turns a picked picture's uri into a file path. */
public class PathUtils {
    /**
     * A file uri gives its own path; a content uri gives the file path the content provider holds for
     * it; anything else, or a provider that holds none, gives null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (!"content".equalsIgnoreCase(uri.getScheme())) return null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            // Reached when the query or getColumnIndexOrThrow fails, for example when a provider
            // has no DATA column.
            return null;
        }
        return null;
    }
}
