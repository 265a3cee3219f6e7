/*
 * Keeps a local chat-room store in step with the server and feeds a view with rooms.
 * showEmptyState reads the stored rooms into the view. hideEmptyState fetches the envelope tabs,
 * requests the first 50 rooms of each tab whose status is "1", merges the answers and hands them
 * to syncLocalRooms, which updates matching stored rooms and deletes the rest through saveRooms.
 * updateMessage asks the server whether a room passes its password check and routes to showResult
 * or showFailure, while showError and isEmpty set and test the lotteryType string. All
 * subscriptions share one CompositeDisposable that onDestroy disposes before clearing the view.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alpha.origin.storage.ChatRoom;
import com.alpha.origin.storage.ChatRoomRepository;
import com.alpha.origin.storage.ChatRoomRepositoryFactory;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ApiResponse;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.RedEnvelopeChatInfo;
import com.obrovan.test.UserBettingQuery;
import com.obrovan.test.ChatRoomListResult;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.EnvelopeTab;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomStatus;
import com.obrovan.test.RoomIdRequest;
import com.obrovan.test.RoomUtil;
import com.obrovan.test.ThrowingPredicate;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ChatRoomPresenter implements ChatStateView {

    private final Context context;

    private ChatResultView2 view;
    /**
     * Starts from the stored LOTTERY_TYPE value and is replaced by showError; isEmpty compares it
     * with "3".
     */
    private String lotteryType;
    /**
     * Local room store from ChatRoomRepositoryFactory; every read and write on it is subscribed on
     * the io scheduler.
     */
    private ChatRoomRepository storage;
    private CompositeDisposable disposables;

    public ChatRoomPresenter(Context context, ChatResultView2 view) {
        this.context = context;
        this.view = view;
        this.disposables = new CompositeDisposable();

        this.storage = ChatRoomRepositoryFactory.createRepository(context);
        this.lotteryType = AppConfig.LOTTERY_TYPE.get(context);
    }

    /**
     * Builds one paged room query for a tab type and subscribes it on io; it is not moved to the
     * main thread because its result only feeds the zip in hideEmptyState.
     */
    private Observable<ApiResponse<ChatRoomListResult>> fetchRoomPage(int page, int size, String typeId) {
        UserBettingQuery request = new UserBettingQuery();
        request.setCurrent(page);
        request.setSize(size);
        request.setTypeId(typeId);

        return ApiClient.getInstance().getService().queryChatRooms(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(context),
                request
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Matches stored rooms against server rooms. A stored room is passed with its matching server
     * item to RoomUtil.copyChatToStorage and kept when both of its ids are non-empty and its room
     * id equals some server item's chatId; every other room goes to storageList. For example,
     * stored rooms "7" and "9" checked against a server list holding only chatId "7" keep room 7
     * for updating and queue room 9 for deletion. Errors from the read or the filter are dropped,
     * and nothing changes.
     */
    private void syncLocalRooms(List<RedEnvelopeChatInfo> response) {
        // Filled on the computation thread while filtering and read only after toList completes
        // and the result reaches the main thread, so the filter has finished with it by then.
        final List<ChatRoom> storageList = new ArrayList<>();
        // sync local database with server data
        disposables.add(storage.getAllRooms()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMapIterable((Function<List<ChatRoom>, Iterable<ChatRoom>>) room -> room)
                .filter(new ThrowingPredicate<ChatRoom>() {

                    @Override
                    public boolean test(ChatRoom room) throws Exception {
                        if (room != null && !TextUtils.isEmpty(room.getRoomId()) && !TextUtils.isEmpty(room.getRongChatId())) {
                            if (response != null && response.size() > 0) {
                                for (RedEnvelopeChatInfo item : response) {
                                    if (room.getRoomId().equals(item.getChatId())) {
                                        RoomUtil.copyChatToStorage(room, item);
                                        return true;
                                    }
                                }
                            }
                        }
                        // A null room, a room with an empty id, or a room with no match lands
                        // here, including every room when the server list is null or empty.
                        storageList.add(room);
                        return false;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChatRoom>>() {

                    @Override
                    public void accept(List<ChatRoom> sources) throws Exception {
                        saveRooms(sources, storageList);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Writes back the matched rooms and removes the unmatched ones as two separate io jobs; the
     * update and the delete are not ordered against each other, and their results and errors are
     * ignored.
     */
    private void saveRooms(List<ChatRoom> sources, List<ChatRoom> storageList) {
        disposables.add(storage.updateRooms(sources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {

                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
        // The delete call is skipped when every stored room matched the server.
        if (storageList.size() > 0) {
            disposables.add(storage.deleteRooms(storageList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {

                        @Override
                        public void run() throws Exception {

                        }
                    }, new Consumer<Throwable>() {

                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    }));
        }
    }

    /**
     * Loads every stored room into the view; on a read error the view gets null instead, so it
     * must accept a null list. The null checks on view cover the case where onDestroy has already
     * cleared it.
     */
    @Override
    public void showEmptyState() {
        disposables.add(storage.loadAllRooms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChatRoom>>() {

                    @Override
                    public void accept(List<ChatRoom> data) throws Exception {
                        if (view != null) view.setStorageItems(data);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        if (view != null) view.setStorageItems(null);
                    }
                }));
    }

    @Override
    public void showError(String state) {
        this.lotteryType = state;
    }

    @Override
    public void hideEmptyState() {
        // Without a user token no server call is made, and the local store stays as it is.
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(context))) {
            return;
        }
        ApiClient.getInstance().getService().queryHbTypes(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(context)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<EnvelopeTab>>(context, false, false) {

                    @Override
                    public void onSuccess(List<EnvelopeTab> data) {
                        if (data != null && data.size() > 0) {

                            final List<Observable<ApiResponse<ChatRoomListResult>>> observables = new ArrayList<>();
                            for (EnvelopeTab tab : data) {
                                // Only tabs with status "1" are queried, each for page 1 with 50
                                // rooms, so a stored room that is not on any first page counts as
                                // unmatched during the sync.
                                if ("1".equals(tab.getStatus())) {
                                    observables.add(fetchRoomPage(1, 50, tab.getTypeId()));
                                }
                            }

                            // zip waits for one response from every tab query and then emits once
                            // with all of them. If any query fails, the whole zip errors, onError
                            // drops it and no sync happens. If no tab has status "1", the source
                            // list is empty and zip completes without emitting.
                            Observable.zip(observables, new Function<Object[], List<RedEnvelopeChatInfo>>() {

                                @Override
                                public List<RedEnvelopeChatInfo> apply(Object[] results) throws Exception {
                                    final List<RedEnvelopeChatInfo> chatList = new ArrayList<>();
                                    if (results != null && results.length > 0) {
                                        for (int i = 0; i < results.length; i++) {
                                            // Each element is the response of the query at the
                                            // same index in observables, which makes the cast
                                            // hold; null responses and missing room lists are
                                            // skipped.
                                            ApiResponse<ChatRoomListResult> response = (ApiResponse<ChatRoomListResult>) results[i];
                                            if (response != null && response.getData() != null && response.getData().getHbChatRoomInfoRspList() != null) {
                                                chatList.addAll(response.getData().getHbChatRoomInfoRspList());
                                            }
                                        }
                                    }
                                    return chatList;
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<List<RedEnvelopeChatInfo>>() {

                                        @Override
                                        public void onSubscribe(Disposable disposable) {
                                            disposables.add(disposable);
                                        }

                                        @Override
                                        public void onNext(List<RedEnvelopeChatInfo> lists) {
                                            // An empty merged list skips the sync, so a server
                                            // reply with no rooms leaves the stored rooms
                                            // untouched rather than deleting them all.
                                            if (lists != null && lists.size() > 0) {
                                                syncLocalRooms(lists);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {

                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    @Override
    public boolean isEmpty() {
        // True only when lotteryType is exactly "3"; a null value gives false.
        return "3".equals(lotteryType);
    }

    @Override
    public void updateMessage(int lotteryCode, String currentIssue, ChatRoomInfo chatRoom) {
        // chatRoom must not be null, because its room id is read before the request is made.
        RoomIdRequest request = new RoomIdRequest();
        request.setRoomId(chatRoom.getRoomId());
        ApiClient.getInstance().getService().queryCheckChatRoomPassword(
                "lottery-api-tg0502",
                RequestHeaders.getUserHeaders(context),
                request
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RoomStatus>(context) {

                    @Override
                    public void onSuccess(RoomStatus data) {
                        // A null body counts as a failed check and goes to showFailure with the
                        // same three arguments.
                        if (data != null && data.isResult()) {
                            view.showResult(lotteryCode, currentIssue, chatRoom);
                        } else {
                            view.showFailure(lotteryCode, currentIssue, chatRoom);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // An empty error message falls back to the generic network error string.
                        if (TextUtils.isEmpty(error)) {
                            ToastUtils.show(com.alpha.tg050201.R.string.network_error, context);
                        } else {
                            ToastUtils.show(error, context);
                        }
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending callbacks from reaching the view after it is set to null.
        disposables.dispose();
        view = null;
    }
}
