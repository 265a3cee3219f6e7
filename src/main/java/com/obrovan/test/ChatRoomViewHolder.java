/*
 * Copies the row binding's views into final fields once, at construction, so an adapter's bind
 * step reads them without any lookups.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a chat-room row (ChatRoomItemBinding) for ChatRoomAdapter and EnvelopeAdapter;
 * avatarView and avatarImage are the same view under the two adapters' names.
 */
public class ChatRoomViewHolder extends RecyclerView.ViewHolder {

    public final ImageView avatarView;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView descText;
    public final View entryView;
    public final ImageView selectIcon;

    public ChatRoomViewHolder(ChatRoomItemBinding binding) {
        // The binding's root becomes itemView, the view that RecyclerView recycles and positions
        // for this holder.
        super(binding.getRoot());
        avatarView = binding.avatar;
        avatarImage = binding.avatar;
        nameText = binding.name;
        descText = binding.desc;
        entryView = binding.entry;
        selectIcon = binding.selectIcon;
    }
}
