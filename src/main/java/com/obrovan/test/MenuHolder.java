/*
 * Keeps four views of a PersonalCenterItemBinding under other names: itemIcon as iconView,
 * itemName as titleView, unreadCount as badgeView and userType as rebateView; the fields are
 * package-private.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A personal centre menu cell: icon, title, unread badge and rebate line. */
public class MenuHolder extends RecyclerView.ViewHolder {
    final ImageView iconView;
    final TextView titleView;
    final TextView badgeView;
    final TextView rebateView;

    public MenuHolder(@NonNull PersonalCenterItemBinding binding) {
        super(binding.getRoot());
        iconView = binding.itemIcon;
        titleView = binding.itemName;
        badgeView = binding.unreadCount;
        rebateView = binding.userType;
    }
}
