/*
 * Shows an editable list of LotteryRecord2 rows, each with a multiplier that can be typed or
 * stepped with plus and minus buttons. Every accepted text change writes the multiplier back to
 * the item, redraws the row amount as slips amount times multiplier, and reports the position and
 * value to the optional ItemValueCallback. An item whose canCallBack flag is false has exactly one
 * text change ignored, and the flag is then set back to true. An input filter limits the field to
 * six characters and turns a leading "0" into "1".
 */
package com.obrovan.test;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Locale;

public class MultipleAdapter
        extends BaseRecyclerAdapter<LotteryRecord2, LotteryViewHolder> {

    private final ItemValueCallback callback;

    public MultipleAdapter(ItemValueCallback callback) {
        this.callback = callback;
        // The ids come from getItemId, which returns the position itself.
        this.setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryViewHolder holder, int position) {
        LotteryRecord2 item = this.getItem(position);
        holder.periodNo.setText(item.getPeriodNo());
        holder.multipleEdit.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", item.getMultiple()));
        holder.amountText.setText(NumberFormatUtils.format(item.getSlipsAmount() * item.getMultiple()));
        // Listeners are set again on every bind and read the field's current text, not the item.
        // Plus therefore adds one to whatever is typed, and empty text makes it a no-op. The
        // resulting text change then reaches the TextWatcher, which stores the value.
        holder.plusButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(holder.multipleEdit.getText())) {
                holder.multipleEdit.setText(String.valueOf(Integer.parseInt(holder.multipleEdit.getText().toString()) + 1));
                // setText moves the cursor to the start, so it is put back at the end.
                holder.multipleEdit.setSelection(holder.multipleEdit.getText().length());
            }

        });
        holder.minusButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(holder.multipleEdit.getText())) {
                int multiple = Integer.parseInt(holder.multipleEdit.getText().toString());
                // Minus never goes below 1: "3" becomes "2", while "1" stays "1".
                if (multiple > 1) {
                    holder.multipleEdit.setText(String.valueOf(multiple - 1));
                    holder.multipleEdit.setSelection(holder.multipleEdit.getText().length());
                }
            }

        });
        // prizeTime is treated as epoch milliseconds by java.util.Date.
        holder.timeText.setText(DateUtils.format(new Date(item.getPrizeTime()), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    @NonNull
    public LotteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LotteryViewHolder holder = new LotteryViewHolder(MultipleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Typing "0" into an empty field gives "1", so the value never starts with zero. Input is
        // rejected once the existing text is longer than 5 characters or the result would be
        // longer than 6. For example, "12345" plus "6" gives length 6 and is allowed, and any
        // further input is dropped. Deleting still works, because the empty replacement is what
        // deletion inserts anyway. Six digits keep parseInt within int range.
        holder.multipleEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if (source.equals("0") && dest.toString().length() == 0) return "1";
            else if (dest.toString().length() > 5 || dest.length() - (dend - dstart) + (end - start) > 6) return "";
            else return null;
        }});
        holder.multipleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The item is looked up by the holder's current adapter position on each change,
                // because this watcher is created once per holder and outlives any single binding.
                if (MultipleAdapter.this.getItem(holder.getAdapterPosition()).isCanCallBack()) {
                    // Empty text counts as multiplier 0, so the amount shows zero.
                    int multiple = 0;
                    if (!TextUtils.isEmpty(s)) {
                        multiple = Integer.parseInt(s.toString());

                    }

                    MultipleAdapter.this.getItem(holder.getAdapterPosition()).setMultiple(multiple);
                    holder.amountText.setText(NumberFormatUtils.format(MultipleAdapter.this.getItem(holder.getAdapterPosition()).getSlipsAmount() * multiple));
                    if (MultipleAdapter.this.callback != null) {
                        MultipleAdapter.this.callback.onItemChanged(holder.getAdapterPosition(), multiple);
                    }

                } else {
                    // Skipping this one change and re-arming the flag means the next edit updates
                    // the item and fires the callback again.
                    MultipleAdapter.this.getItem(holder.getAdapterPosition()).setCanCallBack(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Asks the parent views not to intercept touch events, so touches reach the edit field
        // first.
        holder.multipleEdit.getParent().requestDisallowInterceptTouchEvent(true);
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull LotteryViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
}
