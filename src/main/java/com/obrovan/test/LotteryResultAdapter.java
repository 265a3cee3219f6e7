/*
 * Binds LotteryResult2 rows to RecyclerView items. Each row shows its time, period, value, span
 * and size ratio, and three of these texts are coloured from resource ids the result supplies.
 * Each row also holds a nested grid of numbers backed by its own NumberAdapter. setItems swaps in
 * a new list, and a null list counts as empty.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LotteryResultAdapter
        extends RecyclerView.Adapter<ResultViewHolder> {

    /**
     * Not final, so setItems can replace it. It may be null, which getItemCount treats as zero
     * rows.
     */
    private List<LotteryResult2> items;
    private final Context context;

    public LotteryResultAdapter(Context context, List<LotteryResult2> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        LotteryResult2 result = items.get(position);
        holder.timeText.setText(result.getTime());
        holder.periodText.setText(result.getPeriodNo());
        holder.valueText.setText(result.getValue());
        // getValueColorId must return a color resource id. ContextCompat.getColor resolves it
        // against this.context and throws Resources.NotFoundException for an unknown id.
        holder.valueText.setTextColor(ContextCompat.getColor(this.context, result.getValueColorId()));
        holder.spanText.setText(result.getSpan());
        holder.spanText.setTextColor(ContextCompat.getColor(this.context, result.getSpanColorId()));
        holder.sizeRatioText.setText(result.getSizeRatio());
        holder.sizeRatioText.setTextColor(ContextCompat.getColor(this.context, result.getSizeRatioColorId()));
        // The grid has one column per number, so all numbers fit in a single row; an empty list
        // still gets one column, since GridLayoutManager rejects a span of 0.
        holder.numberList.setLayoutManager(new GridLayoutManager(this.context, Math.max(1, result.getLotteryEntityList().size())));
        // A fresh NumberAdapter is built on every bind, so a recycled holder never keeps the
        // numbers of the row it showed before.
        NumberAdapter adapter = new NumberAdapter(this.context, result.getLotteryEntityList());
        holder.numberList.setAdapter(adapter);

    }

    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultViewHolder(
                LotteryResultItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * This only replaces the reference. The caller must still notify the adapter before
     * RecyclerView redraws with the new list.
     */
    public void setItems(List<LotteryResult2> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means RecyclerView never calls onBindViewHolder, which reads
        // items without a null check.
        return this.items == null ? 0 : this.items.size();
    }
}
