/*
 * Lists a packet's grabs in a RecyclerView, reusing EnvelopeDetailAdapter's Holder and row
 * binding. setData replaces the adapter's own list and redraws. Each bind fills in the name, the
 * amount, a formatted time and the avatar.
 */
package com.obrovan.test;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The grabs of a red packet: avatar, name, amount, time (rows as EnvelopeDetailAdapter's). */
public class RedpacketRecordAdapter extends RecyclerView.Adapter<EnvelopeDetailAdapter.Holder> {
    /**
     * Owned by the adapter and never replaced, only refilled, so incoming lists are copied in
     * rather than shared.
     */
    private final List<RedpacketDetail.Grab> data = new ArrayList<>();

    /**
     * Clears before adding, so repeated calls replace the rows instead of appending. A null
     * argument makes addAll throw NullPointerException after the clear.
     */
    public void setData(List<RedpacketDetail.Grab> items) {
        data.clear();
        data.addAll(items);
        // Redraws everything, because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public EnvelopeDetailAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnvelopeDetailAdapter.Holder(EnvelopesDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EnvelopeDetailAdapter.Holder holder, int position) {
        RedpacketDetail.Grab g = data.get(position);
        holder.binding.name.setText(g.getNickName());
        holder.binding.amount.setText(g.getMoney());
        // Reads the long as milliseconds in the device's time zone and shows a 24-hour clock down
        // to the second. Two grabs 500 ms apart can therefore show the same time.
        holder.binding.time.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", g.getTime()));
        // Hands the icon, a default portrait drawable and the row's context to ImageLoader.
        ImageLoader.loadImage(holder.binding.avatar, g.getUserIcon(), io.rong.imkit.R.drawable.rc_ic_def_msg_portrait,
                holder.itemView.getContext());
    }
}
