/*
 * Sends a read-receipt request for one message when the view it is set on is clicked. It hands
 * itself to a ReadReceiptCallback so the answer can update that message and its view holder.
 */
package com.alpha.book.ui.fragment.chat;

import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;

class ReadReceiptClickListener implements View.OnClickListener {
    /**
     * Package-visible so ReadReceiptCallback can read these when the request answers.
     */
    final UIMessage message;
    final ChatMessageAdapter chatMessageAdapter;
    final ChatMessageAdapter.MessageHolder holder;

    ReadReceiptClickListener(ChatMessageAdapter chatMessageAdapter, UIMessage message, ChatMessageAdapter.MessageHolder messageHolder) {
        this.chatMessageAdapter = chatMessageAdapter;
        this.message = message;
        this.holder = messageHolder;
    }

    @Override
    public void onClick(View v) {
        RongIMClient.getInstance().sendReadReceiptRequest(message.getMessage(), new ReadReceiptCallback(this));
    }
}
