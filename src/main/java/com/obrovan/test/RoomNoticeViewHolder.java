/*
 * Copies the six views out of a RoomNoticeItemBinding into final fields and uses the binding's
 * root as the item view. Adapters then reach the views without keeping the binding.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.book.widget.MarqueeView;

/**
 * Holds the views of a room row with its scrolling notice (RoomNoticeItemBinding) for RoomNoticeAdapter.
 */
public class RoomNoticeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView roomIcon;
    public final TextView onlineCount;
    public final TextView roomNo;
    public final TextView roomName;
    public final MarqueeView marqueeView;
    public final ImageView lockIcon;

    public RoomNoticeViewHolder(RoomNoticeItemBinding binding) {
        // The binding's root becomes itemView, the view RecyclerView recycles together with this
        // holder.
        super(binding.getRoot());
        roomIcon = binding.roomIcon;
        onlineCount = binding.onlineCount;
        roomNo = binding.roomNo;
        roomName = binding.roomName;
        marqueeView = binding.marqueeView;
        lockIcon = binding.lockIcon;
    }
}
