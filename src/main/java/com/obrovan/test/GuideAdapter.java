/*
 * Shows each HelpGuideGroup's title in a text row and reports taps through an optional
 * ActivityCallback set by setOnItemClickListener.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * The guide entries of one help category, by title; a tap reports the position.
 */
public class GuideAdapter extends BaseRecyclerAdapter<HelpGuideGroup, TextViewHolder> {
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        holder.textView.setText(getItem(position).getTitle());
        // The listener is set again on every bind, replacing the one from the holder's earlier
        // use. The position is read at tap time, so it follows the item if it has moved since
        // binding. A null listener makes taps do nothing.
        holder.textView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }
}
