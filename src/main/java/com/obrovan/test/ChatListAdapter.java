/*
 * Adapts ChatRoomUser items into rows built from ChatConversationListItemBinding and held by
 * ImageTextViewHolder2, showing the nickname or name and the avatar. Taps go to the
 * ActivityCallback set through setListener.
 */
package com.obrovan.test;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Rows of a chat room's member list: avatar and name; a tap reports the position. */
public class ChatListAdapter extends BaseRecyclerAdapter<ChatRoomUser, ImageTextViewHolder2> {
    private ActivityCallback listener;

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageTextViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageTextViewHolder2(ChatConversationListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageTextViewHolder2 holder, int position) {
        ChatRoomUser user = getItem(position);
        // Falls back to the plain name when the nickname is null or empty.
        holder.textView.setText(!TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : user.getName());
        ImageLoader.loadImageWithoutPlaceholder(holder.imageView, user.getImgUrl(), holder.itemView.getContext());
        // The listener field is read at tap time, so a listener set later still takes effect;
        // while it is null, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }
}
