/*
 * Shows a list of LotteryBall entries as single text cells. Each bind sets the text, the text
 * colour and the background, and a resource id of 0 selects a default for each.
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

public class TextListAdapter2 extends RecyclerView.Adapter<TextItemViewHolder> {

    /**
     * Held as passed in. getItemCount reads its size live, so changes to the caller's list show
     * once the adapter is notified.
     */
    private final List<LotteryBall> items;  // 文字列表
    private final Context context;

    public TextListAdapter2(Context mcontext, List<LotteryBall> items) {
        this.items = items;
        this.context = mcontext;
    }

    @NonNull
    @Override
    public TextItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTextBinding binding = ItemTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the binding's root view and its text view, and bind only touches the
        // text view.
        return new TextItemViewHolder(binding.getRoot(), binding.textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TextItemViewHolder holder, int position) {
        // 设置文字内容
        final LotteryBall lotteryBall = items.get(position);
        holder.textView.setText(lotteryBall.getText());
        // 0 means no colour resource, so black is used. Both branches set a colour, which resets
        // recycled cells.
        if (lotteryBall.getTextColorResId() == 0){
            holder.textView.setTextColor(Color.BLACK);
        }else {
            holder.textView.setTextColor(ContextCompat.getColor(context,lotteryBall.getTextColorResId()));
        }
        // 0 falls back to the shared default background colour; any other id is applied as a
        // background resource.
        if (lotteryBall.getTextBgResId() == 0){
            holder.textView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.defaultItemBackground));
        }else {
            holder.textView.setBackgroundResource(lotteryBall.getTextBgResId());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
