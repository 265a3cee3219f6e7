package com.alpha.book.ui.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.tg050201.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.ChatRoomListRequest;
import com.obrovan.test.ChatRoomListResult;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ResultResponse;
import com.obrovan.test.RoomRequest;
import com.obrovan.test.SettingItem;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.ib2;
import com.obrovan.test.jb2;

/**
 * 聊天室
 */
public class ChatRoomPresenterImpl implements ChatRoomPresenter {
    private Context context;
    private ChatRoomView view;
    /**
     * Collects every request subscription so onDestroy can dispose them all together.
     */
    private ib2 disposables;
    private String speakStatus;

    public ChatRoomPresenterImpl(Context context, ChatRoomView view) {
        this.context = context;
        this.view = view;
        this.disposables = new ib2();
    }

    @Override
    public void onCreate(Bundle data) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadRoomList(String roomNo, int index, int size, boolean isRefresh) {
        ChatRoomListRequest request = new ChatRoomListRequest();
        request.setRoomNo(roomNo);
        request.setCurrent(index);
        request.setSize(size);
        // A user who is not logged in is sent as an empty user id, never null.
        SettingItem loginInfo = AppConfig.userId;
        if (!TextUtils.isEmpty(loginInfo.get(context))) {
            request.setUserId(loginInfo.get(context));
        } else {
            request.setUserId("");
        }

        ApiClient.getInstance().getApi().getChatRoomList("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<ChatRoomListResult>(context) {
                    @Override
                    public void onResult(ChatRoomListResult result) {
                        // A null result or null system room list is shown as an empty list, the
                        // same as a failed request.
                        if (result != null && result.getSystemChatRooms() != null) {
                            speakStatus = result.getSpeakStatus();
                            view.showRoomInfo(result.getTotal(), result, isRefresh);
                        } else {
                            fallbackToEmptyRoomList(isRefresh);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showText(msg, context);
                        }
                        fallbackToEmptyRoomList(isRefresh);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSubscribed(jb2 disposable) {
                        disposables.b(disposable);
                    }
                });
    }

    /**
     * Passes an empty result with index and size 0 so the view can end a refresh or load-more
     * without data.
     */
    private void fallbackToEmptyRoomList(boolean isRefresh) {
        view.showRoomList(new ChatRoomListResult(), 0, 0, isRefresh);
    }

    @Override
    public void checkRoom(ChatRoomInfo item, String roomNum, String chatId, String groupId) {
        RoomRequest request = new RoomRequest();
        request.setRoomId(roomNum);
        ApiClient.getInstance().getApi().checkRoomAccess("lottery-api-tg0502", RequestHeaders.getCommonHeaders(context), request)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<ResultResponse>(context) {
                    @Override
                    public void onResult(ResultResponse result) {
                        // Only an explicit true result passes; a null body counts as a failed
                        // check.
                        if (result != null && result.isResult()) {
                            view.onRoomCheckPassed(item, roomNum, chatId, groupId);
                        } else {
                            view.onRoomCheckFailed(item);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // An empty error message falls back to the generic network error text.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showResource(R.string.network_error, context);
                        } else {
                            ToastUtils.showText(msg, context);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSubscribed(jb2 disposable) {
                        disposables.b(disposable);
                    }
                });
    }

    @Override
    public boolean isSpeakForbidden() {
        return "3".equals(speakStatus);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Disposing first stops pending callbacks. The view is then set to null, so a callback
     * arriving after this would hit a null view.
     */
    @Override
    public void onDestroy() {
        disposables.f();

        this.view = null;
    }
}
