/*
 * Shows one row per envelope item, each bound through EnvelopesDetailItemBinding. setData replaces
 * the whole list and addData appends a page. label, set before binding, decides which row gets the
 * sender mark.
 */
package com.obrovan.test;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The grabs of a war envelope; the label names the sender, whose row is marked. */
public class EnvelopeDetailAdapter extends RecyclerView.Adapter<EnvelopeDetailAdapter.Holder> {
    private final List<EnvelopeItem> data = new ArrayList<>();
    private String type;
    private String label;

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setData(List<EnvelopeItem> items) {
        // Clearing before adding replaces the list rather than merging into it, and
        // notifyDataSetChanged redraws everything because rows may differ at any position. items
        // must be non-null.
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(List<EnvelopeItem> items) {
        // The old size gives the insert position. With 10 rows and 5 new items, rows 10 to 14 are
        // announced and the existing rows are not rebound.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(EnvelopesDetailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EnvelopeItem item = data.get(position);
        // A null label marks no one. With label "42", an item with userId "42" and nickname "host"
        // shows as "host *", while every other row shows its plain nickname.
        boolean sender = label != null && label.equals(item.getUserId());
        holder.binding.name.setText(sender ? item.getNickName() + " *" : item.getNickName());
        holder.binding.amount.setText(NumberFormatUtils.format(item.getMoney()));
        holder.binding.time.setText(DateFormat.format("HH:mm:ss", item.getTime()));
        ImageLoader.loadImage(holder.binding.avatar, item.getUserIcon(), io.rong.imkit.R.drawable.rc_ic_def_msg_portrait,
                holder.itemView.getContext());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final EnvelopesDetailItemBinding binding;

        Holder(EnvelopesDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
