package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.UserInfo;

/** Small stand-in for the IM SDK (not the SDK): the row of a private conversation: name, time, latest text. */
@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    protected static class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public ImageView notificationBlockImage;
        public ImageView readStatus;
    }

    @Override
    public View newView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_base_conversation, null);
        ViewHolder holder = new ViewHolder();
        holder.title = view.findViewById(R.id.rc_conversation_title);
        holder.time = view.findViewById(R.id.rc_conversation_time);
        holder.content = view.findViewById(R.id.rc_conversation_content);
        holder.notificationBlockImage = view.findViewById(R.id.rc_conversation_msg_block);
        holder.readStatus = view.findViewById(R.id.rc_conversation_status);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(getTitle(data.getConversationTargetId()));
        holder.time.setText(RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), view.getContext()));
        holder.content.setText(getSummary(data));
        // The block icon stays hidden here, unlike the SDK, which shows it for a muted
        // conversation.
        holder.notificationBlockImage.setVisibility(View.GONE);
        holder.readStatus.setVisibility(View.GONE);
    }

    public Spannable getSummary(UIConversation data) {
        return data.getConversationContent();
    }

    @Override
    public String getTitle(String id) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info == null || info.getName() == null ? id : info.getName();
    }

    @Override
    public Uri getPortraitUri(String id) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info == null ? null : info.getPortraitUri();
    }
}
