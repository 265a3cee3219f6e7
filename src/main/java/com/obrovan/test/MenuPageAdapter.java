/*
 * Fills each grid cell from its MenuItem2 and reports taps by position: every bound item view
 * carries its position as a tag and shares this adapter as its click listener, and onClick hands
 * that tag to the ActivityCallback.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Red-packet menu page grid: icon and label of each MenuItem2; a disabled item is dimmed. */
public class MenuPageAdapter extends BaseRecyclerAdapter<MenuItem2, MenuHolder> implements View.OnClickListener {
    private ActivityCallback clickListener;

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(PersonalCenterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        MenuItem2 item = getItem(position);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // A disabled item is only drawn at half opacity; its tap is still reported.
        holder.itemView.setAlpha(item.isDisable() ? 0.5f : 1f);
        // Only a positive drawable id is applied, so an item without an icon leaves the icon view
        // as it was.
        if (item.getId() > 0) {
            holder.iconView.setImageResource(item.getId());
        }
        holder.titleView.setText(item.getLabel());
        ViewUtils.setVisible(holder.badgeView, false);
        ViewUtils.setVisible(holder.rebateView, false);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(ActivityCallback listener) {
        this.clickListener = listener;
    }
}
