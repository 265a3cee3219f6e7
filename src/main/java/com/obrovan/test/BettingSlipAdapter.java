/*
 * Binds pending bet orders to item_betting_slip rows. Storage, getItem and notification come from
 * BaseRecyclerAdapter; this class adds list edits and the binding. The delete button only passes
 * the row's position to ActivityCallback. The host decides what to do with it and can call
 * removeItem.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.List;

/**
 * The rows of the bet slip: each pending bet with its play, numbers, count and amount, and a
 * delete button that reports the row's position to the callback.
 */
public class BettingSlipAdapter extends BaseRecyclerAdapter<BetOrder, BettingSlipAdapter.Holder> {
    private ActivityCallback callback;

    public void setItems(List<BetOrder> data) {
        setData(data);
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it bypass the notify
     * calls.
     */
    public List<BetOrder> getItems() {
        return items;
    }

    /** New bets go first, so the screen scrolls to the top to show them. */
    public void addItem(BetOrder order) {
        items.add(0, order);
        notifyItemInserted(0);
    }

    /**
     * The position must be in range, or List.remove throws IndexOutOfBoundsException. A full
     * refresh rebinds every row.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_betting_slip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BetOrder order = getItem(position);
        // Parent and child names are joined with a space; trim drops the space when the parent is
        // missing, e.g. null and "Big" gives " Big", then "Big".
        String play = order.getPlayParentName() == null ? "" : order.getPlayParentName();
        if (order.getPlayChildName() != null) play += " " + order.getPlayChildName();
        holder.play.setText(play.trim());
        holder.number.setText(order.getLotteryNumber());
        // Shows the count, " x ", then the bet amount through the shared number format.
        holder.amount.setText(order.getBetCount() + " x " + NumberFormatUtils.getNumberFormat().format(order.getBetAmount()));
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so it stays right
            // after rows above have been removed.
            if (callback != null) callback.onItemClick(holder.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView play;
        final TextView number;
        final TextView amount;
        final View delete;

        Holder(View view) {
            super(view);
            play = view.findViewById(R.id.tv_slip_play);
            number = view.findViewById(R.id.tv_slip_number);
            amount = view.findViewById(R.id.tv_slip_amount);
            delete = view.findViewById(R.id.btn_slip_delete);
        }
    }
}
