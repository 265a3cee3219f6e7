/*
 * Binds each ChatRecord to an ImageTextViewHolder2 inflated from ChatConversationListItemBinding.
 * The row shows NameUtil.format of the nickname and user code, and the avatar is loaded through
 * ImageLoader with no placeholder. Taps go to an ActivityCallback that can be set at any time.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Rows of the conversation-partner list: avatar and shown name; a tap reports the position. */
public class ConversationAdapter extends BaseRecyclerAdapter<ChatRecord, ImageTextViewHolder2> {
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageTextViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageTextViewHolder2(ChatConversationListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageTextViewHolder2 holder, int position) {
        ChatRecord item = getItem(position);
        holder.textView.setText(NameUtil.format(item.getNickName(), item.getUserCode()));
        ImageLoader.loadImageWithoutPlaceholder(holder.imageView, item.getImgUrl(), holder.itemView.getContext());
        // The lambda captures the position passed at bind time, so it reports where the row was
        // when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so setting it after rows are bound still takes
            // effect.
            if (listener != null) listener.onItemClick(position);
        });
    }
}
