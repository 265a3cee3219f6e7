/*
 * Binds LotteryItem zones into ZoneViewHolder rows, showing each lottery name and picking an image
 * by the item's code. The adapter itself is the single click listener for every row. The row
 * position is stored as the image view's tag at bind time, read back in onClick, and forwarded to
 * the ActivityCallback given to setListener.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

public class BankerZoneAdapter extends BaseRecyclerAdapter<LotteryItem, ZoneViewHolder> implements View.OnClickListener {

    private ActivityCallback listener;

    @Override
    public void onBindViewHolder(@NonNull ZoneViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        LotteryItem item = getItem(position);

        // The tag is rewritten on every bind, so a recycled view reports its current position
        // rather than the one it first held.
        holder.imageView.setTag(position);
        holder.imageView.setOnClickListener(this);
        holder.nameView.setText(item.getLotteryName());
        //根据编码设置图片
        String bitmapCode = item.getCode();
        // getCode must not return null, because switching on a null String throws
        // NullPointerException. A code outside the five cases leaves the image untouched, so a
        // recycled row keeps its previous drawable.
        switch (bitmapCode) {
            case "more":
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.banker_more_zone));
                break;
            case "gfcz":
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.banker_offical_zone));
                break;
            case "ffcz":
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.banker_ff_zone));
                break;
            case "3fcz":
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.banker_3fc_zone));
                break;
            case "5fcz":
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.banker_5fc_zone));
                break;
        }

    }

    @NonNull
    @Override
    public ZoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZoneViewHolder(ZoneItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(ActivityCallback listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks before setListener are ignored; the Integer cast relies on the tag set in
        // onBindViewHolder.
        if (listener != null) {
            listener.onItemClick((Integer) view.getTag());
        }
    }
}
