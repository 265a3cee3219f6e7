/*
 * Permission handler that passes the given permissions, with the context kept by
 * PermissionHandler, on to PermissionRequests.request.
 */
package com.obrovan.test;

import android.content.Context;

import java.util.List;

public class PermissionSettingsHandler extends PermissionHandler {
    public PermissionSettingsHandler(Context context) {
        super(context);
    }

    @Override
    public void onPermissions(List<String> perms) {
        PermissionRequests.request(context, perms);
    }
}
