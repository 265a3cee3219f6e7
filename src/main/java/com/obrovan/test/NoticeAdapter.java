package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of the user's messages: title and content; a tap reports the position.
 */
public class NoticeAdapter extends BaseRecyclerAdapter<MessageItem, NoticeAdapter.Holder> {
    private ActivityCallback callback;

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageItem item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) callback.onItemClick(holder.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, content;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            content = itemView.findViewById(android.R.id.text2);
        }
    }
}
