package com.alpha.book.ui.activity.chat;

import android.content.Context;

import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.ChatRecord;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.RoomRequest;
import com.obrovan.test.eg2;
import com.obrovan.test.fb2;
import com.obrovan.test.jb2;

import java.util.List;

/**
 * 聊天记录
 */
public class ChatPresenterImpl implements ChatPresenter {
    private final Context context;
    private ChatListView view;

    /**
     * The view is held strongly and is never cleared in this class.
     */
    public ChatPresenterImpl(Context context, ChatListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads the chat records for one room. Only a successful result reaches the view. Failures are
     * silent, and the subscription is not tracked, so it is not disposed with the screen.
     */
    @Override
    public void handleChatId(String roomId) {
        RoomRequest request = new RoomRequest();
        request.setRoomId(roomId);
        ApiClient.getInstance().getApi().getChatRecords("lottery-api-tg0502", RequestHeaders.getUserHeaders(context), request)
                .T(eg2.c())
                .H(fb2.a())
                .d(new ApiObserver<List<ChatRecord>>(context) {
                    @Override
                    public void onResult(List<ChatRecord> result) {
                        view.showChatRecords(result);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSubscribed(jb2 disposable) {

                    }
                });
    }
}
