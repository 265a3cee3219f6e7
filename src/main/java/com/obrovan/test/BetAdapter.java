/*
 * Shows an editable list of bet records, each with a period label, a multiple, and an amount equal
 * to the record's slip amount times that multiple. The multiple can be changed with the plus and
 * minus buttons or by typing, within 1 to 10000 for the buttons and up to 10000 for typing. Each
 * accepted change is stored back into the record, refreshes the amount text and reports the row
 * position and new value to the ItemValueCallback. A TextWatcher is attached only while the
 * quantity field has focus, so text set during binding is not reported. Delete clicks go to a
 * DeleteListener with the position stored on the delete button's tag.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.Locale;

public class BetAdapter extends BaseRecyclerAdapter<LotteryRecord2, BetHolder> {
    /**
     * May be null; every update path checks it before notifying.
     */
    private final ItemValueCallback changeListener;
    /**
     * Null means delete clicks do nothing, not even closing the row layout; can be set directly or
     * through setDeleteListener.
     */
    public DeleteListener deleteListener;

    public BetAdapter(ItemValueCallback listener) {
        this.changeListener = listener;
        // Stable ids come from getItemId, which returns the position itself.
        this.setHasStableIds(true);
    }

    /**
     * Steps only when the field is non-empty and below 10000, so the buttons never go past 10000:
     * 9999 becomes 10000, while 10000 stays unchanged and nothing is updated. The cursor is moved
     * to the end of the new text.
     */
    private void increaseQuantity(BetHolder holder, String currencySymbol, View v) {
        if (!TextUtils.isEmpty(holder.quantityEdit.getText())
                && Integer.parseInt(holder.quantityEdit.getText().toString()) < 10000) {
            holder.quantityEdit.setText(String.valueOf(
                    Integer.parseInt(holder.quantityEdit.getText().toString()) + 1));
            holder.quantityEdit.setSelection(holder.quantityEdit.getText().length());
            // The record, the amount and the listener are updated only when the increase button
            // does not hold focus.
            if (!holder.increaseButton.hasFocus()) {
                int quantity = 0;
                if (!TextUtils.isEmpty(holder.quantityEdit.getText())) {
                    quantity = Integer.parseInt(holder.quantityEdit.getText().toString());
                }
                // Uses the holder's current adapter position rather than the position captured at
                // bind time.
                getItem(holder.getAdapterPosition()).setMultiple((quantity));
                // For example, a slip amount of 2 and a quantity of 3 shows the currency symbol
                // followed by the formatted 6.
                holder.amountView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        currencySymbol, NumberFormatUtils.format(
                                getItem(holder.getAdapterPosition()).getSlipsAmount() * quantity)));
                if (changeListener != null) {
                    changeListener.onItemChanged(holder.getAdapterPosition(), quantity);
                }
            }
        }
    }

    /**
     * Never goes below 1. At 1 the text is left as is, but the record and listener are still
     * updated with 1 if the focus check passes. An empty field does nothing.
     */
    private void decreaseQuantity(BetHolder holder, String currencySymbol, View v) {
        if (!TextUtils.isEmpty(holder.quantityEdit.getText())) {
            int quantity = Integer.parseInt(holder.quantityEdit.getText().toString());
            if (quantity > 1) {
                holder.quantityEdit.setText(String.valueOf(quantity - 1));
                holder.quantityEdit.setSelection(holder.quantityEdit.getText().length());
            }
            // The same focus check as for increasing, tested on the increase button.
            if (!holder.increaseButton.hasFocus()) {
                int count = 0;
                if (!TextUtils.isEmpty(holder.quantityEdit.getText())) {
                    count = Integer.parseInt(holder.quantityEdit.getText().toString());
                }
                getItem(holder.getAdapterPosition()).setMultiple(count);
                holder.amountView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                        currencySymbol, NumberFormatUtils.format(
                                getItem(holder.getAdapterPosition()).getSlipsAmount() * count)));
                if (changeListener != null) {
                    changeListener.onItemChanged(holder.getAdapterPosition(), count);
                }
            }
        }
    }

    /**
     * Closes the row's layout before notifying. The position comes from the tag set in
     * onBindViewHolder, so it is the position at the last bind.
     */
    private void deleteItem(BetHolder holder, View v) {
        if (deleteListener != null) {
            holder.itemLayout.close();
            deleteListener.onDeleteClick((Integer) v.getTag());
        }
    }

    /**
     * The id equals the position, so ids move with rows when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        // stable id
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull BetHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        String currencySymbol = AppConfig.CURRENCY_SYMBOL.get(context);
        LotteryRecord2 item = getItem(position);

        // Period numbers longer than 8 characters drop their first 8, e.g. "ABCDEFGH042" shows
        // "042" plus the period unit. Shorter values are shown whole.
        if (!TextUtils.isEmpty(item.getPeriodNo()) && item.getPeriodNo().length() > 8) {
            holder.periodView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                    item.getPeriodNo().substring(8), context.getString(R.string.unit_period)));
        } else {
            holder.periodView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                    item.getPeriodNo(), context.getString(R.string.unit_period)));
        }
        // Set while the watcher is detached, unless the field already has focus, so binding does
        // not report a change.
        holder.quantityEdit.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", item.getMultiple()));
        holder.amountView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", currencySymbol,
                NumberFormatUtils.format(item.getSlipsAmount() * item.getMultiple())));

        // Listeners are replaced on every bind and capture this holder and the current currency
        // symbol.
        holder.increaseButton.setOnClickListener(v -> increaseQuantity(holder, currencySymbol, v));
        holder.decreaseButton.setOnClickListener(v -> decreaseQuantity(holder, currencySymbol, v));

        // A new watcher is created on each bind; the focus listener below attaches and detaches
        // this instance.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Ignores changes made while the field is unfocused.
                if (holder.quantityEdit.hasFocus()) {
                    // An empty field counts as 0 and is stored and reported as 0.
                    int quantity = 0;
                    if (!TextUtils.isEmpty(s)) {
                        quantity = Integer.parseInt(s.toString());
                    }
                    // Values above 10000 are replaced with 10000. That setText fires the watcher
                    // again, and the second pass stores and reports 10000.
                    if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) > 10000) {
                        holder.quantityEdit.setText(String.valueOf(10000));
                        holder.quantityEdit.setSelection(holder.quantityEdit.getText().length());
                    } else {
                        getItem(holder.getAdapterPosition()).setMultiple(quantity);
                        holder.amountView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s",
                                currencySymbol, NumberFormatUtils.format(
                                        getItem(holder.getAdapterPosition()).getSlipsAmount() * quantity)));
                        if (changeListener != null) {
                            changeListener.onItemChanged(holder.getAdapterPosition(), quantity);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        // Attaching the watcher only on focus gain and removing it on focus loss keeps
        // programmatic text changes on an unfocused field from being reported.
        holder.quantityEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //获得焦点
                holder.quantityEdit.addTextChangedListener(watcher);
            } else {
                //失去焦点
                holder.quantityEdit.removeTextChangedListener(watcher);
            }
        });

        // This tag is read by deleteItem as the position to report.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(v -> deleteItem(holder, v));
    }

    @NonNull
    @Override
    public BetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BetHolder(BetItemBinder.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull BetHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Receives the bound position of the row whose delete button was clicked.
     */
    public interface DeleteListener {

        public void onDeleteClick(int position);
    }
}
