/*
 * Draws chat room rows in a Rong IM conversation list. newView inflates the row layout and stores
 * a ViewHolder in the view's tag; bindView reads that holder back and fills the title, formatted
 * time, one line of content, read and send-state icons and the do-not-disturb icon. The content
 * comes from one of three paths: plain content, a mentioned prefix or a draft prefix. Each path
 * ellipsizes to the content view's width minus a margin, and posts the work to run after layout
 * when the view is not yet wider than 60 pixels.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

@ConversationProviderTag(conversationType = "chatroom", portraitPosition = 1)
public class ChatroomConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    /**
     * Renders immediately once the view is wider than 60 pixels; otherwise the work is posted to
     * run after the view has been measured.
     */
    private void setContentText(ViewHolder holder, UIConversation conversation) {
        if (holder.contentView.getWidth() > 60 && conversation.getConversationContent() != null) {
            setEllipsizedText(holder, conversation.getConversationContent() != null ?
                    conversation.getConversationContent().toString() : "", conversation.getConversationTargetId());
        } else {
            final CharSequence charSequence = conversation.getConversationContent();
            // The content is read and captured now, while the target id is read from the
            // conversation only when the task runs.
            holder.contentView.post(() -> setContentOrEllipsized(holder, charSequence, conversation));
        }
    }

    /**
     * Drops a leading target id plus one following character before ellipsizing; e.g. title "r1"
     * and content "r1:hello" shows "hello". Math.min keeps substring in range when the content
     * equals the title. An empty title ellipsizes the full content, and empty content shows the
     * new-message string instead.
     */
    private void setEllipsizedText(ViewHolder holder, String conversationContent, String title) {
        CharSequence msg;
        if (!TextUtils.isEmpty(conversationContent) && !TextUtils.isEmpty(title)) {
            if (conversationContent.startsWith(title)) {
                msg = TextUtils.ellipsize(conversationContent.substring(Math.min(title.length() + 1, conversationContent.length())),
                        holder.contentView.getPaint(),
                        holder.contentView.getWidth() - 60, TextUtils.TruncateAt.END);
            } else {
                msg = TextUtils.ellipsize(conversationContent, holder.contentView.getPaint(),
                        holder.contentView.getWidth() - 60, TextUtils.TruncateAt.END);
            }
        } else {
            if (TextUtils.isEmpty(conversationContent)) {
                msg = holder.contentView.getContext().getString(R.string.chat_conversation_new_message);
            } else {
                msg = TextUtils.ellipsize(conversationContent, holder.contentView.getPaint(),
                        holder.contentView.getWidth() - 60, TextUtils.TruncateAt.END);
            }
        }

        holder.contentView.setText(msg, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows the draft label followed by the draft text, colouring only the label; the same width
     * check as setContentText decides between building now and posting.
     */
    private void setDraftText(ViewHolder holder, View view, UIConversation conversationData) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = view.getContext().getString(R.string.rc_message_content_draft);
        if (holder.contentView.getWidth() > 60) {
            CharSequence msg = TextUtils.ellipsize(content + " " + conversationData.getDraft(), holder.contentView.getPaint(),
                    holder.contentView.getWidth() - 60, TextUtils.TruncateAt.END);
            SpannableString spannableString = new SpannableString(msg);

            // The span covers content.length() characters from the start, i.e. the label alone,
            // not the space or the draft.
            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.rc_draft_color)), 0,
                    content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            // Applies the library's emoji handling to the builder before it is set on the view.
            AndroidEmoji.ensure(spannableStringBuilder);
            holder.contentView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        } else {
            // Runs after layout; if the view is still 60 pixels wide or less, the full text is
            // shown without ellipsizing.
            holder.contentView.post(() -> {
                CharSequence msg;
                if (holder.contentView.getWidth() > 60) {
                    msg = TextUtils.ellipsize(content + " " + conversationData.getDraft(), holder.contentView.getPaint(),
                            holder.contentView.getWidth() - 60, TextUtils.TruncateAt.END);
                    SpannableString spannableString = new SpannableString(msg);

                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.rc_draft_color)), 0,
                            content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                } else {
                    SpannableString spannableString = new SpannableString(content + " " + conversationData.getDraft());

                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.rc_draft_color)), 0,
                            content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                }
                AndroidEmoji.ensure(spannableStringBuilder);
                holder.contentView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            });
        }
    }

    /**
     * Same flow as setDraftText, but with the mentioned label and the conversation content instead
     * of the draft.
     */
    private void setMentionedText(ViewHolder holder, View view, UIConversation conversationData) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = view.getContext().getString(R.string.rc_message_content_mentioned);
        if (holder.contentView.getWidth() > 60) {
            CharSequence msg = TextUtils.ellipsize(content + " " + conversationData.getConversationContent(), holder.contentView.getPaint(),
                    holder.contentView.getWidth() - 60, TextUtils.TruncateAt.END);

            SpannableString spannableString = new SpannableString(msg);

            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.rc_mentioned_color)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            AndroidEmoji.ensure(spannableStringBuilder);
            holder.contentView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        } else {
            holder.contentView.post(() -> {
                CharSequence msg;
                if (holder.contentView.getWidth() > 60) {
                    msg = TextUtils.ellipsize(content + " " + conversationData.getConversationContent(), holder.contentView.getPaint(),
                            holder.contentView.getWidth() - 40, TextUtils.TruncateAt.END);
                    SpannableString spannableString = new SpannableString(msg);

                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.rc_mentioned_color)), 0,
                            content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                } else {
                    SpannableString spannableString = new SpannableString(content + " " + conversationData.getConversationContent());

                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.rc_mentioned_color)), 0,
                            content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                }
                AndroidEmoji.ensure(spannableStringBuilder);
                holder.contentView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            });
        }
    }

    /**
     * Ellipsizes once here, then setEllipsizedText strips the title and ellipsizes again against
     * the same width. Null content becomes an empty string, which then shows the new-message text.
     */
    private void setContentOrEllipsized(ViewHolder holder, CharSequence contentOrDraft, UIConversation conversation) {
        CharSequence msg;
        if (holder.contentView.getWidth() > 60 && contentOrDraft != null) {
            msg = (CharSequence) TextUtils.ellipsize(contentOrDraft, holder.contentView.getPaint(),
                    holder.contentView.getWidth() - 60, TextUtils.TruncateAt.END);
            setEllipsizedText(holder, msg != null ? msg.toString() : "", conversation.getConversationTargetId());
        } else {
            setEllipsizedText(holder, contentOrDraft != null ? contentOrDraft.toString() : "",
                    conversation.getConversationTargetId());
        }
    }


    /**
     * Expects a view produced by newView, since the holder is taken from its tag; a null
     * conversation just clears the three text views.
     */
    @Override
    public void bindView(View view, int i, UIConversation conversationData) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (conversationData == null) {
            holder.titleView.setText(null);
            holder.timeView.setText(null);
            holder.contentView.setText(null);
        } else {
            // Every chat room row gets the same title string rather than a per-room name.
            holder.titleView.setText(R.string.chat_multi_chat_room);
            String time = RongDateUtils.getConversationListFormatDate(conversationData.getUIConversationTime(), view.getContext());
            holder.timeView.setText(time);
            //set content view
            if (TextUtils.isEmpty(conversationData.getDraft()) && !conversationData.getMentionedFlag()) {
                boolean isReadReceipt;

                // A missing resource counts as read receipts being off; in that case statusView
                // visibility is left as it was.
                try {
                    isReadReceipt = view.getResources().getBoolean(R.bool.rc_read_receipt);
                } catch (Resources.NotFoundException e) {
                    RLog.e("PrivateConversationProvider", "rc_read_receipt not configure in rc_config.xml");
                    e.printStackTrace();
                    isReadReceipt = false;
                }

                if (isReadReceipt) {
                    // The read icon needs all three conditions: status READ, sent by the current
                    // user, and not a recall notice.
                    if (conversationData.getSentStatus() == Message.SentStatus.READ &&
                            conversationData.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId()) &&
                            !(conversationData.getMessageContent() instanceof RecallNotificationMessage)) {
                        holder.statusView.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusView.setVisibility(View.GONE);
                    }
                }

                setContentText(holder, conversationData);
            } else if (conversationData.getMentionedFlag()) {
                setMentionedText(holder, view, conversationData);
                holder.statusView.setVisibility(View.GONE);
            } else {
                setDraftText(holder, view, conversationData);
                holder.statusView.setVisibility(View.GONE);
            }

            ProviderTag tag = null;
            // The provider tag for the message's class decides, through showWarning, whether
            // send-state icons apply at all.
            if (RongContext.getInstance() != null && conversationData.getMessageContent() != null) {
                tag = RongContext.getInstance().getMessageProviderTag(conversationData.getMessageContent().getClass());
            }
            if (conversationData.getSentStatus() != null && (conversationData.getSentStatus() == Message.SentStatus.FAILED || conversationData.getSentStatus() == Message.SentStatus.SENDING) && tag != null && tag.showWarning() && conversationData.getConversationSenderId() != null && conversationData.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())) {
                int resourceId = R.drawable.rc_conversation_list_msg_send_failure;
                // The failure icon's bitmap width sizes both icons as squares, so the sending icon
                // is drawn at that same size.
                int right = BitmapFactory.decodeResource(view.getResources(), resourceId).getWidth();
                Drawable draft = null;
                // With a draft present, draft stays null and the previous compound drawables are
                // left in place.
                if (conversationData.getSentStatus() == Message.SentStatus.FAILED && TextUtils.isEmpty(conversationData.getDraft())) {
                    draft = ContextCompat.getDrawable(view.getContext(), R.drawable.rc_conversation_list_msg_send_failure);
                } else if (conversationData.getSentStatus() == Message.SentStatus.SENDING && TextUtils.isEmpty(conversationData.getDraft())) {
                    draft = ContextCompat.getDrawable(view.getContext(), R.drawable.rc_conversation_list_msg_sending);
                }
                if (draft != null) {
                    draft.setBounds(0, 0, right, right);
                    holder.contentView.setCompoundDrawablePadding(10);
                    holder.contentView.setCompoundDrawables(draft, null, null, null);
                }
            } else {
                // Clears the icons when no warning applies, since a reused row may still carry
                // one.
                holder.contentView.setCompoundDrawables(null, null, null, null);
            }

            Conversation.ConversationNotificationStatus conversationNotificationStatus = conversationData.getNotificationStatus();

            // Only DO_NOT_DISTURB shows the block icon; a null status hides it.
            if (conversationNotificationStatus != null && conversationNotificationStatus.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                holder.mentionBlockView.setVisibility(View.VISIBLE);
            } else {
                holder.mentionBlockView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Uri getPortraitUri(String userId) {
        // Returns null when the user cache has no entry for this id.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        return userInfo == null ? null : userInfo.getPortraitUri();
    }

    @Override
    public String getTitle(String userId) {
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        // Falls back to the raw id when the cache has no user info.
        return userInfo != null ? userInfo.getName() : userId;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent; the holder set as the tag below is what bindView casts back.
        View result = LayoutInflater.from(context).inflate(R.layout.rc_item_base_conversation, null);

        ViewHolder holder = new ViewHolder();
        holder.titleView = result.findViewById(R.id.rc_conversation_title);
        holder.timeView = result.findViewById(R.id.rc_conversation_time);
        holder.contentView = result.findViewById(R.id.rc_conversation_content);
        holder.mentionBlockView = result.findViewById(R.id.rc_conversation_msg_block);
        holder.statusView = result.findViewById(R.id.rc_conversation_status);
        result.setTag(holder);
        return result;
    }

    /**
     * Caches the row's child views so that binding avoids repeated findViewById lookups.
     */
    protected static class ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView contentView;
        public ImageView mentionBlockView;
        public ImageView statusView;
    }
}
