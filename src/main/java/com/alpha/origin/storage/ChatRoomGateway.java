package com.alpha.origin.storage;

import androidx.room.Dao;
import androidx.room.Insert;

import com.obrovan.test.PlayedRecord;

import io.reactivex.Completable;

/** Room DAO for the played_recently table (one row per PlayedRecord, keyed by favorites_id). */
@Dao
public interface ChatRoomGateway {

    /** Room's default conflict strategy (ABORT): a second record with a stored id fails the insert. */
    @Insert
    Completable insert(PlayedRecord record);
}
