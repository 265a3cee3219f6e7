/*
 * RecyclerView holder built from a ChatRoomSelectorItemBinding, exposing its container and
 * tvChatRoomName views as public fields for an adapter to fill.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout layout;
    public TextView titleView;


    public LayoutViewHolder(ChatRoomSelectorItemBinding chatroomSelectorItem) {
        super(chatroomSelectorItem.getRoot());
        layout = chatroomSelectorItem.container;
        titleView = chatroomSelectorItem.tvChatRoomName;
    }
}
