/*
 * RecyclerView holder that keeps references to the views of a PersonalCenterItemBinding for reuse
 * when binding rows.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// 自定义 ViewHolder
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public TextView title;
    public TextView subtitle;
    public TextView time;

    public MessageViewHolder(PersonalCenterItemBinding binding) {
        super(binding.getRoot());

        avatar = binding.itemIcon;
        title = binding.itemName;
        // subtitle holds the userType view and time holds the unreadCount view, so the field names
        // differ from the bound views.
        subtitle = binding.userType;
        time = binding.unreadCount;
    }
}
