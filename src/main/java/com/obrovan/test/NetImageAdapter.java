/*
 * Shows HeadImage entries whose pictures are loaded from network URLs through ImageLoader, with a
 * placeholder drawable. The adapter itself is the click listener for every row. It tags each
 * container with its position and forwards clicks to an optional ActivityCallback.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.common.DrawableIds;

public class NetImageAdapter
        extends BaseRecyclerAdapter<HeadImage, RoomViewHolder>
        implements View.OnClickListener {
    private ActivityCallback clickListener;

    public NetImageAdapter() {
        this.setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        HeadImage item = this.getItem(position);
        ImageLoader.loadImage(holder.icon, item.getNetUrl(), DrawableIds.imagePlaceholder, context);
        // The position is kept as the tag so the single shared onClick can tell which row was
        // tapped. It is the position at bind time.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
    }

    @Override
    @NonNull
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new RoomViewHolder(RoomItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RoomViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setClickListener(ActivityCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored in onBindViewHolder. Without a listener the click is
        // ignored.
        if (clickListener != null) clickListener.onItemClick((Integer) v.getTag());
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which matches setHasStableIds(true) in the constructor.
        return (long)position;
    }
}
