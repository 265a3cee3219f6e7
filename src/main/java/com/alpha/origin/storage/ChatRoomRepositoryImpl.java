/*
 * Forwards every call to one ChatRoomDao; only the two reads differ, and both are built on
 * getRecentRooms.
 */
package com.alpha.origin.storage;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/** ChatRoomRepository over the DAO. */
public class ChatRoomRepositoryImpl implements ChatRoomRepository {
    private final ChatRoomDao dao;

    public ChatRoomRepositoryImpl(ChatRoomDao dao) {
        this.dao = dao;
    }

    @Override
    public Completable save(ChatRoom room) {
        return dao.insertRoom(room);
    }

    @Override
    public Completable updateRooms(List<ChatRoom> rooms) {
        // Goes through the DAO's insertRooms, not a separate update statement.
        return dao.insertRooms(rooms);
    }

    @Override
    public Completable deleteRooms(List<ChatRoom> rooms) {
        return dao.deleteRooms(rooms);
    }

    @Override
    public Flowable<List<ChatRoom>> getAllRooms() {
        // take(1) passes the first list, then completes and cancels the DAO stream, so later
        // changes are never seen.
        return dao.getRecentRooms().take(1);
    }

    @Override
    public Flowable<List<ChatRoom>> loadAllRooms() {
        return dao.getRecentRooms();
    }
}
