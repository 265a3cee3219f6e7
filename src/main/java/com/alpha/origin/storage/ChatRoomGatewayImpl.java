/*
 * Turns a PlayedRecord into one row of played_recently. An EntityInsertionAdapter holds the INSERT
 * statement and binds the record's ten getters to its placeholders. insert wraps one adapter call
 * in a transaction inside a Completable, so nothing runs until it is subscribed, and the work runs
 * on the subscribing thread.
 */
package com.alpha.origin.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obrovan.test.PlayedRecord;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

/**
 * The played_recently DAO, written out by hand in the form Room's generator gives (like ChatRoomDaoImpl).
 * An insert runs in one transaction; a second record with a stored favorites_id fails it (ABORT).
 */
public final class ChatRoomGatewayImpl implements ChatRoomGateway {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PlayedRecord> __insertionAdapterOfPlayedRecord;

    public ChatRoomGatewayImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayedRecord = new EntityInsertionAdapter<PlayedRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `played_recently` (`link_name`,`link_icon`,`link`,`sort`,`parent_id`,`favorites_id`,"
                        + "`user_id`,`create_date`,`product_type`,`played_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayedRecord value) {
                bindText(stmt, 1, value.getLinkName());
                bindText(stmt, 2, value.getLinkIcon());
                bindText(stmt, 3, value.getLink());
                bindText(stmt, 4, value.getSort());
                bindText(stmt, 5, value.getParentId());
                bindText(stmt, 6, value.getUserFavoritesId());
                bindText(stmt, 7, value.getUserId());
                stmt.bindLong(8, value.getCreateDate());
                bindText(stmt, 9, value.getProductType());
                stmt.bindLong(10, value.getPlayedTime());
            }
        };
    }

    /**
     * Maps a null string to bindNull and any other to bindString; with a null favorites id the row
     * then breaks the column's NOT NULL rule and the insert fails.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Completable insert(final PlayedRecord record) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the row back. The exception then reaches the subscriber through onError,
                // for example on a second record with a stored favorites_id.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPlayedRecord.insert(record);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }
}
