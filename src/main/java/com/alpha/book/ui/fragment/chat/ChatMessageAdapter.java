/*
 * Extends the IM kit's message list adapter with two settings the owning screen supplies. Before
 * each row is bound by the kit, a follow-bet message with no room id is given roomId. After
 * binding, the row's receipt-request view gets a new click listener, and in chat room mode both
 * receipt views are hidden.
 */
package com.alpha.book.ui.fragment.chat;

import android.content.Context;
import android.view.View;

import com.alpha.extra.iMlib.message.ChatFollowingSlipsMessage;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * The message list of the chat screens: a shared bet without a room gets this room's id (the
 * follow-bet dialog needs it), a tap on a sent private message's receipt view asks for read
 * receipts (ReadReceiptClickListener), and chat rooms show no receipt views.
 */
public class ChatMessageAdapter extends MessageListAdapter {
    /**
     * Stays null until setRoomId is called; until then follow-bet messages keep a null room id.
     */
    private String roomId;
    private boolean chatRoomMode;

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setChatRoomMode(boolean chatRoomMode) {
        this.chatRoomMode = chatRoomMode;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // Runs before super.bindView and writes into the message content object itself. A later
        // rebind of the same message therefore finds a room id already set and skips this step.
        if (data.getContent() instanceof ChatFollowingSlipsMessage && ((ChatFollowingSlipsMessage) data.getContent()).getRoomId() == null) {
            ((ChatFollowingSlipsMessage) data.getContent()).setRoomId(roomId);
        }
        super.bindView(v, position, data);
        MessageHolder holder = (MessageHolder) v.getTag();
        // A new listener is set on every bind and tied to this row's message and holder, so a
        // recycled row never acts on an old message.
        holder.readReceiptRequestView.setOnClickListener(new ReadReceiptClickListener(this, data, holder));
        // Applied after super.bindView, so it overrides whatever visibility the kit set. The
        // listener above stays on the hidden view.
        if (chatRoomMode) {
            holder.readReceiptRequestView.setVisibility(View.GONE);
            holder.readReceiptStatusText.setVisibility(View.GONE);
        }
    }
}
