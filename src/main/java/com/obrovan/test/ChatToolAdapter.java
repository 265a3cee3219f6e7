/*
 * Binds ChatVideo items from the inherited list to item_chat_tool rows and forwards row taps to an
 * ActivityCallback set by the screen.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/** Rows of the chat tutorial videos: the cover image with the tool's title; a tap reports the position. */
public class ChatToolAdapter extends BaseRecyclerAdapter<ChatVideo, ChatToolAdapter.Holder> {
    /**
     * May stay null, in which case taps are ignored.
     */
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageLoader.loadImageWithoutPlaceholder(holder.image, getItem(position).getImgUrl(), holder.itemView.getContext());
        holder.title.setText(getItem(position).getTitle());
        // The lambda captures the position at bind time, so if items are inserted or removed
        // without rebinding this row, the reported position is stale.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        /**
         * Looks up both views once per holder. The layout must contain these ids, or the fields
         * are null and binding fails.
         */
        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image_chat_tool);
            title = view.findViewById(R.id.text_chat_tool_title);
        }
    }
}
