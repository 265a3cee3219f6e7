package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the binding's sticker view as imageView and user-name text as textView for the adapter.
 */
public class ImageTextViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;

    public ImageTextViewHolder2(ChatConversationListItemBinding chatConversationListItemBinding) {
        super(chatConversationListItemBinding.getRoot());
        this.imageView = chatConversationListItemBinding.stickerView;
        this.textView = chatConversationListItemBinding.userNameText;
        TextView contentText = chatConversationListItemBinding.contentText;
        TextView timeText = chatConversationListItemBinding.timeText;
        TextView unreadText = chatConversationListItemBinding.unreadText;
    }
}
