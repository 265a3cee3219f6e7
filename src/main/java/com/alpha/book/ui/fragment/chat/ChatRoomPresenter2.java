/*
 * Keeps the locally stored chat rooms in step with each room list the server returns. When
 * onChatRoomsUpdated gets a list, it first saves a changed speak status to AppConfig and posts an
 * AdminEvent. matchLocalRooms then reads every stored room on an io thread and matches each one by
 * room id against the server's ordinary and system rooms. Matched rooms go with their server entry
 * to RoomUtil.copyRoomToStorage and are written back through updateRooms, and unmatched ones are
 * deleted. All subscriptions go into the base presenter's disposables, and their errors are
 * dropped.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.origin.storage.ChatRoom;
import com.alpha.origin.storage.ChatRoomRepository;
import com.alpha.origin.storage.ChatRoomRepositoryFactory;
import com.obrovan.test.AdminEvent;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BasePresenter;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.ChatRoomListResult;
import com.obrovan.test.ChatRoomListView;
import com.obrovan.test.RoomUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 聊天室列表
 */
public class ChatRoomPresenter2 extends BasePresenter {

    /**
     * Created from the context through ChatRoomRepositoryFactory, and every read and write of
     * stored rooms here goes through it.
     */
    private final ChatRoomRepository storage;

    public ChatRoomPresenter2(Context context, ChatRoomListView chatRoomView) {
        super(context, chatRoomView);
        storage = ChatRoomRepositoryFactory.createRepository(context);
    }

    @Override
    public void onChatRoomsUpdated(final ChatRoomListResult chatRoomListResponse) {
        // 发言状态变化时保存并通知
        if (checkSpeakStatus
                && !TextUtils.isEmpty(chatRoomListResponse.getSpeakStatus())
                && !chatRoomListResponse.getSpeakStatus().equals(
                speakStatus)) {
            // The new value is stored before the event is posted, so it is already saved when the
            // event goes out.
            AppConfig.SPEAK_STATE.put(chatRoomListResponse.getSpeakStatus(), context);
            EventBus.getDefault().post(new AdminEvent());
        }

        matchLocalRooms(chatRoomListResponse);
    }

    private void matchLocalRooms(final ChatRoomListResult chatRoomListResponse) {
        // Collects the stored rooms the filter rejects. It is filled on the computation thread and
        // read only after toList completes, when the chain calls syncRooms.
        final List<ChatRoom> chatRooms = new ArrayList<>();
        disposables.add(storage.getAllRooms()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMapIterable(ListRefreshFunction.INSTANCE)
                .filter(room -> {
                    // Rooms with no id never match, so they end up in the delete list.
                    if (room != null && !TextUtils.isEmpty(room.getRoomId())) {
                        if (chatRoomListResponse.getChatRooms() != null
                                && chatRoomListResponse.getChatRooms().size() > 0) {
                            // Ordinary rooms are checked before system rooms, and the first entry
                            // with the same id is used.
                            for (ChatRoomInfo chatRoomInfo : chatRoomListResponse.getChatRooms()) {
                                if (room.getRoomId().equals(chatRoomInfo.getRoomId())) {
                                    // copyRoomToStorage gets the stored room and the server entry,
                                    // and the room then passes the filter and is kept.
                                    RoomUtil.copyRoomToStorage(room,
                                            chatRoomInfo);
                                    return true;
                                }
                            }
                        }

                        if (chatRoomListResponse.getSystemChatRooms() != null
                                && chatRoomListResponse.getSystemChatRooms().size() > 0) {
                            for (ChatRoomInfo chatRoomInfo : chatRoomListResponse
                                    .getSystemChatRooms()) {
                                if (room.getRoomId().equals(chatRoomInfo.getRoomId())) {
                                    RoomUtil.copyRoomToStorage(room, chatRoomInfo);
                                    return true;
                                }
                            }
                        }
                    }
                    // A room with no match in either list is set aside for deletion and left out
                    // of the kept list.
                    chatRooms.add(room);
                    return false;
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newRooms -> syncRooms(chatRooms, newRooms), throwable -> {
                }));
    }

    /**
     * Swaps the arguments into storeRooms' order, with kept rooms first and unmatched rooms
     * second.
     */
    private void syncRooms(List<ChatRoom> oldRooms, List<ChatRoom> newRooms) throws Exception {
        storeRooms(newRooms, oldRooms);
    }

    private void storeRooms(List<ChatRoom> newRooms, List<ChatRoom> oldRooms) {
        // The update runs even when the kept list is empty. It and the delete are separate
        // subscriptions with no order between them.
        disposables.add(storage.updateRooms(newRooms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                        },
                        throwable -> {
                        }));
        // The delete is skipped when every stored room matched.
        if (oldRooms.size() > 0) {
            disposables.add(storage.deleteRooms(oldRooms)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                            },
                            throwable -> {
                            }));
        }
    }

    // 将房间列表原样作为 Iterable 返回，供 ListRefreshFunction 展开
    static Iterable access$6200(List list) throws Exception {
        return list;
    }
}
