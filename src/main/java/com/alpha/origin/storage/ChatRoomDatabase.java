/*
 * Builds one database file, chat_room.db, once per process and hands out one DAO object per table,
 * each created on first use. Room calls createOpenHelper to get the SQLite helper. Its callback
 * creates both tables when the file is new and starts change tracking on every open.
 * createInvalidationTracker names the same two tables, so writes to them reach observing queries.
 * Column names in onCreate must stay in step with the hand-written DAOs' SQL.
 */
package com.alpha.origin.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.JvmClassMappingKt;

/**
 * The database of recently entered rooms (table chat_rooms, one row per ChatRoom) and of recently
 * played lotteries (table played_recently, one row per PlayedRecord). Written out by
 * hand in the form Room's generator gives, like ChatRoomDaoImpl, so no annotation processor is needed.
 */
public class ChatRoomDatabase extends RoomDatabase {
    /**
     * volatile, so a thread that sees a non-null instance outside the lock also sees it fully
     * built.
     */
    private static volatile ChatRoomDatabase instance;
    private ChatRoomDao chatRoomDao;
    private ChatRoomGateway playedRecordDao;

    public static ChatRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatRoomDatabase.class) {
                if (instance == null) {
                    // Built with the application context, so the singleton keeps no activity
                    // alive; the second null check stops two threads that both passed the first
                    // from building two databases.
                    instance = new RoomDatabase.Builder<>(JvmClassMappingKt.getKotlinClass(ChatRoomDatabase.class),
                            "chat_room.db", ChatRoomDatabase::new, context.getApplicationContext()).build();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls share one DAO object; playedRecordDao follows the
     * same pattern.
     */
    public synchronized ChatRoomDao chatRoomDao() {
        if (chatRoomDao == null) chatRoomDao = new ChatRoomDaoImpl(this);
        return chatRoomDao;
    }

    public synchronized ChatRoomGateway playedRecordDao() {
        if (playedRecordDao == null) playedRecordDao = new ChatRoomGatewayImpl(this);
        return playedRecordDao;
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // room_id is the primary key, so there is at most one row per room;
                        // envelope_type becomes '-1' when an insert leaves it out.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_rooms` (`room_id` TEXT NOT NULL, `room_name` TEXT, "
                                + "`room_type` TEXT, `room_desc` TEXT, `room_icon` TEXT, `chat_icon` TEXT, `rong_chat_id` TEXT, "
                                + "`open_level` TEXT, `password_level` TEXT, `ban_level` TEXT, `type` TEXT, "
                                + "`online_amount` INTEGER NOT NULL, `room_password` TEXT, `ban_speak_time` TEXT, `room_no` TEXT, "
                                + "`forbid_private` TEXT, `sys_message` TEXT, `quick_dialog` TEXT, `enter_time` INTEGER NOT NULL, "
                                + "`envelope_type` TEXT DEFAULT '-1', `envelope_type_name` TEXT, `envelope_type_icon` TEXT, "
                                + "`min_money` REAL NOT NULL, `max_money` REAL NOT NULL, `min_number` INTEGER NOT NULL, "
                                + "`max_number` INTEGER NOT NULL, `user_send_flag` TEXT, PRIMARY KEY(`room_id`))");
                        // These columns must match those named in ChatRoomGatewayImpl's INSERT;
                        // favorites_id is the non-null primary key.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `played_recently` (`link_name` TEXT, `link_icon` TEXT, `link` TEXT, "
                                + "`sort` TEXT, `parent_id` TEXT, `favorites_id` TEXT NOT NULL, `user_id` TEXT, "
                                + "`create_date` INTEGER NOT NULL, `product_type` TEXT, `played_time` INTEGER NOT NULL, "
                                + "PRIMARY KEY(`favorites_id`))");
                    }

                    @Override
                    public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        // Starts Room's change tracking on each open, which observable queries
                        // rely on to emit again after a write.
                        internalInitInvalidationTracker(db);
                    }
                }).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Must list the same table names as onCreate; writes to a table missing here would not
        // notify observers.
        return new InvalidationTracker(this, "chat_rooms", "played_recently");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "chat_rooms", "played_recently");
    }
}
