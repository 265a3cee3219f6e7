/*
 * Keeps its own list of red-packet rows, turns each row's status into a label plus money, and
 * reports taps as adapter positions to an ActivityCallback. setData replaces the whole list and
 * redraws it. setRedPacketType changes how every row's status is read from the next bind onward.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of the room's red-packet list; a tap reports the row's position. */
public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.Holder> {
    private final List<RedPacketItem> data = new ArrayList<>();
    private ActivityCallback listener;
    private String redPacketType;

    public void setOnRedPacketClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list have no
     * effect; null gives an empty list.
     */
    public void setData(List<RedPacketItem> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public RedPacketItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(RedPacketItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RedPacketItem item = data.get(position);
        // A type of "-1" overrides every row's status, so each row shows the no-red-packet text.
        // Otherwise "2" shows the claimed text, "0" the get tip, and anything else (null included)
        // the no-red-packet text. For example, status "2" with money "5" gives the claimed text, a
        // space, then 5.
        String status = "-1".equals(redPacketType) ? "-1" : item.getStatus();
        int text;
        if ("2".equals(status)) text = R.string.red_packet_claimed;
        else if ("0".equals(status)) text = R.string.red_packet_get_tip;
        else text = R.string.no_red_packet;
        holder.binding.label.setText(holder.itemView.getContext().getString(text)
                + (item.getMoney() == null ? "" : " " + item.getMoney()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it reflects any moves since the row was bound.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RedPacketItemBinding binding;

        Holder(RedPacketItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
