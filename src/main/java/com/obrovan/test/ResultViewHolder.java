/*
 * Row holder that copies six views out of a LotteryResultItemBinding into final fields, so the
 * adapter reads them directly. The binding's root becomes itemView.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A draw row of {@link LotteryResultAdapter}: time, period, value, span, size ratio and the numbers. */
public class ResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView timeText;
    public final TextView periodText;
    public final TextView valueText;
    public final TextView spanText;
    public final TextView sizeRatioText;
    /**
     * A RecyclerView nested inside the row, separate from the outer list.
     */
    public final RecyclerView numberList;

    public ResultViewHolder(LotteryResultItemBinding binding) {
        super(binding.getRoot());
        timeText = binding.timeText;
        periodText = binding.periodText;
        valueText = binding.valueText;
        spanText = binding.spanText;
        sizeRatioText = binding.sizeRatioText;
        numberList = binding.numberList;
    }
}
