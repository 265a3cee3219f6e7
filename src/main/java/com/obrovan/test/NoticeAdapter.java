/*
 * Lists the user's messages, reusing TwoLineAdapter's rows: the title goes on the first line and
 * the content on the second.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;

/**
 * Rows of the user's messages: title and content; a tap reports the position.
 */
public class NoticeAdapter extends TwoLineAdapter<MessageItem> {
    private ActivityCallback callback;

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageItem item = getItem(position);
        holder.text1.setText(item.getTitle());
        holder.text2.setText(item.getContent());
        // Reports the holder's current position at tap time; taps are dropped while no callback is
        // set.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) callback.onItemClick(holder.getAdapterPosition());
        });
    }
}
