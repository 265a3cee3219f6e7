/*
 * Binds a list of lottery balls to text rows, taking each row's text, text colour and background
 * from the ball. The list is kept by reference, so changes to it show up at the next bind or
 * notify. A zero resource id stands for "use the default": black text, or the background colour
 * from colorUpperT0. Any other id is resolved through the context given at construction.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;

import java.util.List;

public class NumberAdapter extends RecyclerView.Adapter<TextItemViewHolder> {
    private final List<LotteryBall> items;
    private final Context context;

    public NumberAdapter(Context context, List<LotteryBall> lotteryBallList) {
        this.items = lotteryBallList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TextItemViewHolder holder, int position) {
        LotteryBall item = items.get(position);
        holder.textView.setText(item.getText());
        // A text colour id of 0 means black; any other value is looked up as a colour resource.
        if (item.getTextColorResId() == 0) holder.textView
                .setTextColor(Color.BLACK);else holder.textView.setTextColor(ContextCompat.getColor(context, item.getTextColorResId()));
        // A background of 0 falls back to a plain colour; any other id is set as a background
        // resource, so it may also be a drawable.
        if (item.getTextBgResId() == 0) holder.textView
                .setBackgroundColor(ContextCompat.getColor(context, ColorIds.colorUpperT0));else holder.textView.setBackgroundResource(item.getTextBgResId());
    }

    @NonNull
    @Override
    public TextItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextItemBinding binding = TextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TextItemViewHolder(binding.getRoot(), binding.textView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
