/*
 * The room screens' view of storage in RxJava terms: each write returns a Completable that does
 * its work when subscribed, and each read returns a Flowable of the whole list.
 */
package com.alpha.origin.storage;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/** The recently entered rooms (at most 20, latest first), as the room screens read and write them. */
public interface ChatRoomRepository {
    Completable save(ChatRoom room);

    Completable updateRooms(List<ChatRoom> rooms);

    Completable deleteRooms(List<ChatRoom> rooms);

    /** The stored rooms once (the stream completes). */
    Flowable<List<ChatRoom>> getAllRooms();

    /** The stored rooms, again after every change. */
    Flowable<List<ChatRoom>> loadAllRooms();
}
