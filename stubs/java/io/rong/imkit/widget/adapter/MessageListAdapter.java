package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * Small stand-in for the IM SDK (not the SDK): the rows of the message list (layout rc_item_message):
 * portrait, name, time, send state, read receipt, and the content drawn by the provider that
 * RongIM.registerMessageTemplate registered for the content's class (plain text when none).
 */
public class MessageListAdapter extends BaseAdapter {
    public Context context;
    private final List<UIMessage> messages = new ArrayList<>();
    private Consumer<UIMessage> userIconLongClick;

    public static class MessageHolder {
        public ImageView leftIconView;
        public ImageView rightIconView;
        public TextView nameView;
        public TextView time;
        public LinearLayout layout;
        public ViewGroup contentView;
        public ProgressBar progressBar;
        public ImageView warning;
        public View readReceiptRequestView;
        public TextView readReceiptStatusText;
    }

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setOnUserIconLongClick(Consumer<UIMessage> listener) {
        userIconLongClick = listener;
    }

    public void add(UIMessage message) {
        messages.add(message);
    }

    public void add(UIMessage message, int index) {
        messages.add(index, message);
    }

    public void addCollection(Collection<UIMessage> collection) {
        messages.addAll(collection);
    }

    public void remove(int position) {
        messages.remove(position);
    }

    public void removeAll() {
        messages.clear();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_message, group, false);
        MessageHolder h = new MessageHolder();
        h.leftIconView = view.findViewById(R.id.rc_left);
        h.rightIconView = view.findViewById(R.id.rc_right);
        h.nameView = view.findViewById(R.id.rc_title);
        h.time = view.findViewById(R.id.rc_time);
        h.layout = view.findViewById(R.id.rc_layout);
        h.contentView = view.findViewById(R.id.rc_content);
        h.progressBar = view.findViewById(R.id.rc_progress);
        h.warning = view.findViewById(R.id.rc_warning);
        h.readReceiptRequestView = view.findViewById(R.id.rc_read_receipt_request);
        h.readReceiptStatusText = view.findViewById(R.id.rc_read_receipt_status);
        view.setTag(h);
        return view;
    }

    protected void bindView(View v, int position, UIMessage data) {
        MessageHolder h = (MessageHolder) v.getTag();
        boolean send = data.getMessageDirection() == Message.MessageDirection.SEND;
        h.layout.setGravity(send ? Gravity.END : Gravity.START);
        h.leftIconView.setVisibility(send ? View.GONE : View.VISIBLE);
        h.rightIconView.setVisibility(send ? View.VISIBLE : View.GONE);
        UserInfo user = data.getUserInfo() != null ? data.getUserInfo() : RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
        h.nameView.setText(user != null && user.getName() != null ? user.getName() : data.getSenderUserId());
        ImageView icon = send ? h.rightIconView : h.leftIconView;
        Glide.with(context).load(user == null ? null : user.getPortraitUri()).placeholder(R.drawable.rc_ic_def_msg_portrait).into(icon);
        icon.setOnLongClickListener(x -> {
            if (userIconLongClick != null) userIconLongClick.accept(data);
            return true;
        });
        // Every row shows its time here, unlike the SDK, which shows a time only between messages
        // that are far enough apart.
        h.time.setText(DateFormat.format("HH:mm", data.getSentTime()));
        h.progressBar.setVisibility(send && data.getSentStatus() == Message.SentStatus.SENDING ? View.VISIBLE : View.GONE);
        h.warning.setVisibility(send && data.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);

        boolean receiptAsked = data.getReadReceiptInfo() != null && data.getReadReceiptInfo().isReadReceiptMessage();
        boolean receiptable = send && data.getSentStatus() == Message.SentStatus.SENT
                && data.getConversationType() == Conversation.ConversationType.PRIVATE && context.getResources().getBoolean(R.bool.rc_read_receipt);
        h.readReceiptRequestView.setVisibility(receiptable && !receiptAsked ? View.VISIBLE : View.GONE);
        h.readReceiptStatusText.setVisibility(receiptable && receiptAsked ? View.VISIBLE : View.GONE);
        h.readReceiptStatusText.setText(context.getString(R.string.rc_read_receipt_status, 0));
        h.readReceiptRequestView.setOnClickListener(x -> RongIMClient.getInstance().sendReadReceiptRequest(data.getMessage(),
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                }));

        MessageContent content = data.getContent();
        IContainerItemProvider.MessageProvider<MessageContent> provider = content == null ? null : RongIM.getInstance().getMessageTemplate(content.getClass());
        Object kind = provider != null ? provider : TextView.class;
        View child = h.contentView.getChildCount() > 0 ? h.contentView.getChildAt(0) : null;
        if (child == null || child.getTag(R.id.rc_content) != kind) {
            h.contentView.removeAllViews();
            child = provider != null ? provider.newView(context, h.contentView) : new TextView(context);
            child.setTag(R.id.rc_content, kind);
            h.contentView.addView(child);
        }
        if (provider != null) {
            provider.bindView(child, position, content, data);
            child.setOnClickListener(x -> provider.onItemClick(x, position, content, data));
            child.setOnLongClickListener(x -> {
                provider.onItemLongClick(x, position, content, data);
                return true;
            });
        } else {
            ((TextView) child).setText(content instanceof RecallNotificationMessage ? context.getString(R.string.rc_recalled_message)
                    : data.getContentSpannable() != null ? data.getContentSpannable() : "");
        }
    }
}
