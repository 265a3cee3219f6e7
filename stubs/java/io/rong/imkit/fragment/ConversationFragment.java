package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.LinkedHashMap;

/**
 * Small stand-in for the IM SDK (not the SDK): one conversation's screen: the message list
 * (rc_list) above the input bar (rc_extension). setUri("rong://<pkg>/conversation/<type>?targetId=..")
 * names the conversation before the fragment is added. RongIM calls onEventMainThread with the
 * conversation's sent, inserted and received messages while the view exists.
 */
public class ConversationFragment extends Fragment implements IExtensionClickListener {
    protected ListView mList;
    protected RongExtension mRongExtension;
    private MessageListAdapter adapter;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public void setUri(Uri uri) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putParcelable("rc_uri", uri);
        if (getArguments() == null) setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        Uri uri = getArguments() == null ? null : getArguments().getParcelable("rc_uri");
        if (uri != null) {
            conversationType = Conversation.ConversationType.setValue(uri.getLastPathSegment());
            targetId = uri.getQueryParameter("targetId");
        }
        mList = view.findViewById(R.id.rc_list);
        adapter = onResolveAdapter(requireContext());
        adapter.setOnUserIconLongClick(m -> {
            UserInfo user = m.getUserInfo() != null ? m.getUserInfo() : RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
            onUserIconLongClick(m.getConversationType(), user, m.getTargetId(), m.getContent());
        });
        mList.setAdapter(adapter);
        mRongExtension = view.findViewById(R.id.rc_extension);
        mRongExtension.setExtensionClickListener(this);
        mRongExtension.setConversation(this, conversationType, targetId);
        for (Message m : RongIM.getInstance().getMessages(conversationType, targetId)) adapter.add(UIMessage.obtain(m));
        adapter.notifyDataSetChanged();
        mList.setSelection(adapter.getCount() - 1);
        RongIM.getInstance().addConversationFragment(this);
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        } else if (conversationType == Conversation.ConversationType.CHATROOM) {
            RongIM.getInstance().joinChatRoom(targetId, -1, null);   // as the SDK's conversation screen joins its chat room
            chatRoomRemoteHistory();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeConversationFragment(this);
        super.onDestroyView();
    }

    /** Called once a chat room's screen is shown; the room's earlier messages come by the poll. */
    public void chatRoomRemoteHistory() {
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    /** Whether this screen shows the message's conversation. */
    public boolean isShowing(Message m) {
        return adapter != null && m.getConversationType() == conversationType && m.getTargetId() != null && m.getTargetId().equals(targetId);
    }

    /** A message of this conversation that was sent, inserted or changed here: added, or its row updated. */
    public void onEventMainThread(Message message) {
        show(message);
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        show(event.getMessage());
    }

    private void show(Message message) {
        if (!isShowing(message)) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getMessageId() == message.getMessageId()) {
                adapter.getItem(i).setMessage(message);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        adapter.add(UIMessage.obtain(message));
        adapter.notifyDataSetChanged();
        mList.setSelection(adapter.getCount() - 1);
    }

    public void removeMessages(int[] messageIds) {
        if (adapter == null) return;
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            for (int id : messageIds) {
                if (adapter.getItem(i).getMessageId() == id) {
                    adapter.remove(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Sends the input bar's text as a TextMessage to this conversation and clears the input. */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) return;
        TextMessage message = TextMessage.obtain(text);
        MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
        if (mentionedInfo != null) message.setMentionedInfo(mentionedInfo);
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null);
        ((EditText) mRongExtension.findViewById(R.id.rc_edit_text)).setText("");
    }

    /** A long press on a sender's portrait in the list. */
    public void onUserIconLongClick(Conversation.ConversationType type, UserInfo userInfo, String targetId, MessageContent content) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRongExtension != null) mRongExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean origin) {
    }

    @Override
    public void onLocationResult(double lat, double lng, String poi, Uri thumb) {
    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup inputBoard) {
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup emoticonBoard) {
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoard) {
    }

    @Override
    public void onMenuClick(int root, int sub) {
    }

    @Override
    public void onEditTextClick(EditText editText) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onExtensionCollapsed() {
    }

    @Override
    public void onExtensionExpanded(int h) {
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
    }

    @Override
    public void onPhrasesClicked(String phrases, int position) {
    }
}
