/*
 * Room DAO over chat_rooms that returns reads as RxJava streams and writes as Completables, which
 * run only when subscribed. Every read orders by enter_time, newest first, and caps the result at
 * 20 rows. The envelope filters use SQL IS, so a NULL envelope_type can be matched instead of
 * being silently skipped.
 */
package com.alpha.origin.storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;


import java.util.List;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

@Dao
public interface ChatRoomDao {

    @Query("SELECT * FROM chat_rooms ORDER BY enter_time DESC LIMIT 20")
    Flowable<List<ChatRoom>> getRecentRooms();

    /**
     * With REPLACE, an insert whose room_id already exists deletes the old row and writes the new
     * one, including its enter_time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertRoom(ChatRoom... room);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertRooms(List<ChatRoom> rooms);

    @Delete
    Completable deleteRooms(List<ChatRoom> rooms);

    /**
     * 根据红包类别获取最近使用的房间
     *
     * @param chatRoomType 属于哪个类别
     * @return 近期使用的房间列表
     */
    @Query("SELECT * FROM chat_rooms WHERE envelope_type IS :chatRoomType ORDER BY enter_time DESC LIMIT 20")
    Single<List<ChatRoom>> getRoomsByEnvelopeType(String chatRoomType);

    /**
     * 拿出来非某一个类别的房间
     */
    @Query("SELECT * FROM chat_rooms WHERE envelope_type IS NOT :chatRoomType ORDER BY enter_time DESC LIMIT 20")
    Single<List<ChatRoom>> getRoomsExcludingEnvelopeType(String chatRoomType);

}
