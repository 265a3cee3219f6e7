/*
 * Static shortcuts that pass a Context to Glide and return either its photo disk-cache directory,
 * which may be null, or a RequestManager for that context.
 */
package com.alpha.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public final class GlideHelper {

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static com.bumptech.glide.RequestManager getRequestManager(@NonNull Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
