/*
 * Looks up resource ids by name in the app's own package, for mipmap and string types;
 * getIdentifier returns 0 when no such resource exists.
 */
package com.obrovan.test;

import android.content.Context;

public class ResourceUtils {

    private static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getMipmapId(Context context, String name) {
        return getResourceId(context, name, "mipmap");
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, "string");
    }


}
