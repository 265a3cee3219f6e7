/*
 * Shows banner images from each item's drawable resource and reports taps by adapter position to
 * an optional callback.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BannerAdapter extends BaseRecyclerAdapter<BannerItem, ZoneViewHolder> implements View.OnClickListener {

    private ActivityCallback itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ZoneViewHolder holder, int position) {
        BannerItem item = getItem(position);

        // The position is stored as the view's tag on every bind, so a recycled view reports its
        // current row; the adapter itself is the shared click listener.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(this);
        holder.imageView.setImageResource(item.getBgResId());
    }

    @Override
    public @NonNull ZoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZoneViewHolder(ZoneItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setOnItemClickListener(ActivityCallback listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set; the tag is cast back to the Integer stored at
        // bind.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }
}
