/*
 * Extends the conversation fragment to handle text messages whose JSON extra has type "100". Such
 * a message names another message by UId, and both are deleted locally and remotely instead of
 * being shown. Both incoming-message handlers parse the extra with the inherited gson and
 * intercept type "100". Every other message falls through to the superclass.
 */
package com.alpha.book.ui.fragment.chat;

import android.text.TextUtils;

import com.obrovan.test.ChatExtra;
import com.google.gson.JsonSyntaxException;
import com.obrovan.test.PrivateChatDeleteMsgEvent;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;

public class RecallAwareChatFragment extends ChatConversationFragment {

    /**
     * Looks up the adapter row whose UId matches and collects the incoming message plus that row's
     * message. If no row matches, only the incoming message is collected; a match gives two ids to
     * delete.
     */
    private void deleteRecalledMessages(Message recalledMessage, final String recalledMessageUid) {
        Message replacementTip = null;
        for (int i = 0; i < getMessageAdapter().getCount(); i++) {
            if (recalledMessageUid.equals(getMessageAdapter().getItem(i).getUId())) {
                replacementTip = getMessageAdapter().getItem(i).getMessage();
                break;
            }
        }

        Message[] messages = new Message[replacementTip == null ? 1 : 2];
        messages[0] = recalledMessage;
        if (replacementTip != null) {
            messages[1] = replacementTip;
        }

        // Without a conversation type and a target id, nothing is deleted, not even locally.
        if (recalledMessage.getConversationType() != null && recalledMessage.getTargetId() != null) {
            final int[] messageIds = new int[messages.length];
            for (int j = 0; j < messages.length; j++) {
                messageIds[j] = messages[j].getMessageId();
            }

            // Only a successful local delete posts PrivateChatDeleteMsgEvent; errors are ignored.
            RongIM.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    EventBus.getDefault().post(new PrivateChatDeleteMsgEvent());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });

            // The remote delete is issued at once, without waiting for the local result, and has
            // no callback.
            RongIM.getInstance().deleteRemoteMessages(recalledMessage.getConversationType(), recalledMessage.getTargetId(),
                    messages, null);
        }
    }

    @Override
    public void onEventMainThread(Message message) {
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage2 = (TextMessage) message.getContent();
            if (!TextUtils.isEmpty(textMessage2.getExtra())) {
                try {
                    ChatExtra extra = gson.fromJson(textMessage2.getExtra(), ChatExtra.class);
                    if (extra != null && !TextUtils.isEmpty(extra.getType())) {
                        String type = extra.getType();
                        switch (type) {
                            // A type "100" message is never passed on, even when its messageUId is
                            // empty and nothing is deleted.
                            case "100":
                                if (!TextUtils.isEmpty(extra.getMessageUId())) {
                                    deleteRecalledMessages(message, extra.getMessageUId());
                                }
                                return;
                            default:
                                break;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            // Text messages with empty content are dropped here, whatever their extra says. Only
            // this handler applies that filter.
            if (TextUtils.isEmpty(textMessage2.getContent())) {
                return;
            }
        }
        super.onEventMainThread(message);
    }

    @Override
    public void onEventMainThread(Event.OnReceiveMessageEvent msg) {
        Message message = msg.getMessage();
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            if (!TextUtils.isEmpty(textMessage.getExtra())) {
                try {
                    ChatExtra extra = gson.fromJson(textMessage.getExtra(), ChatExtra.class);
                    if (extra != null && !TextUtils.isEmpty(extra.getType())) {
                        switch (extra.getType()) {
                            case "100":
                                if (!TextUtils.isEmpty(extra.getMessageUId())) {
                                    deleteRecalledMessages(message, extra.getMessageUId());
                                }
                                return;
                            default:
                                break;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onEventMainThread(msg);
    }
}
