/*
 * Shows AdvisoryEssay items in a RecyclerView, each with its title, creation date and a source
 * line, and passes taps to an ActivityCallback as the tapped position. The position travels as the
 * root view's tag from onBindViewHolder to onClick.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.Locale;

// 来源
public class FromSourceAdapter extends BaseRecyclerAdapter<AdvisoryEssay, FromSourceViewHolder> implements View.OnClickListener {

    private ActivityCallback listener;

    public FromSourceAdapter() {
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @Override
    @NonNull
    public FromSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FromSourceItemBinding binding = FromSourceItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new FromSourceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FromSourceViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        AdvisoryEssay item = getItem(position);

        // The tag is reset on every bind because a recycled view still carries the tag of its
        // previous row.
        holder.root.setTag(position);
        holder.root.setOnClickListener(this);

        holder.titleText.setText(item.getTitle());

        String time = DateUtils.format(new java.util.Date(item.getCreateDate()), "yyyy-MM-dd");
        holder.dateText.setText(time);

        holder.fromText.setText(String.format(
                Locale.SIMPLIFIED_CHINESE,
                context.getString(R.string.come_from),
                DeviceUtils2.getSource(context)));
    }

    @Override
    public void onViewRecycled(@NonNull FromSourceViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Does nothing until setListener supplies a callback. The tag is the Integer set in
            // onBindViewHolder.
            listener.onItemClick((Integer) v.getTag());
        }
    }

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
