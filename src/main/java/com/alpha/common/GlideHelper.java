package com.alpha.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Static entry points that hand out this module's typed request manager.
 */
public final class GlideHelper {

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // This can be null, as the annotation allows, so callers must check before use.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context) {
        // The cast only holds while Glide is set up to create GlideRequestManager instances.
        // Otherwise it throws ClassCastException.
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
