package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge menu: one row per payment group; tapping a group opens or closes it, an open group lists its channels,
 * and tapping a channel hands the group and channel positions to the listener.
 */
public class ChargeMenuAdapter extends RecyclerView.Adapter<ChargeMenuAdapter.Holder> {

    public interface OnChargeItemClickListener {
        void onChildItemClick(int groupPosition, int childPosition);

        void toggleChild(int index);
    }

    private final List<PayType> items = new ArrayList<>();
    private OnChargeItemClickListener listener;

    public void setListener(OnChargeItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<PayType> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public PayType getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PayType item = items.get(position);
        holder.name.setText(item.getPayTopTypeName());
        holder.name.setOnClickListener(v -> {
            if (listener != null) listener.toggleChild(holder.getAdapterPosition());
        });
        holder.channels.removeAllViews();
        holder.channels.setVisibility(item.isShowChild() ? View.VISIBLE : View.GONE);
        if (!item.isShowChild() || item.getOnAndOffList() == null) return;
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (int i = 0; i < item.getOnAndOffList().size(); i++) {
            TextView channel = (TextView) inflater.inflate(R.layout.item_charge_channel, holder.channels, false);
            channel.setText(item.getOnAndOffList().get(i).getChannelName());
            final int child = i;
            channel.setOnClickListener(v -> {
                if (listener != null) listener.onChildItemClick(holder.getAdapterPosition(), child);
            });
            holder.channels.addView(channel);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final LinearLayout channels;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.charge_menu_name);
            channels = itemView.findViewById(R.id.charge_menu_channels);
        }
    }
}
