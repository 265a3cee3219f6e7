/*
 * Gets the database singleton on each call and returns its cached played-records gateway.
 */
package com.alpha.origin.storage;

import android.content.Context;

/** Hands out the local storage gateways over the app's one database. */
public class StorageProvider {

    public static ChatRoomGateway getGateway(Context context) {
        return ChatRoomDatabase.getInstance(context).playedRecordDao();
    }
}
