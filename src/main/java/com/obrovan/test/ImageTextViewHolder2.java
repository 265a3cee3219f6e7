/*
 * RecyclerView holder that keeps the sticker image and user-name text from a
 * ChatConversationListItemBinding. The content, time and unread views are read into locals only,
 * so after construction just imageView and textView are reachable.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageTextViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;

    public ImageTextViewHolder2(ChatConversationListItemBinding chatConversationListItemBinding) {
        super(chatConversationListItemBinding.getRoot());
        this.imageView = chatConversationListItemBinding.sticker;
        this.textView = chatConversationListItemBinding.tvChatUserName;
        TextView contentText = chatConversationListItemBinding.tvChatContent;
        TextView timeText = chatConversationListItemBinding.tvTime;
        TextView unreadText = chatConversationListItemBinding.tvUnread;
    }
}
