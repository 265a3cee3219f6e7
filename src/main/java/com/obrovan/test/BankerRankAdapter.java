/*
 * Shows a room's banker queue in a RecyclerView, one row per RankEntity with its rank, user code
 * and money. setItems swaps the whole list and redraws every row.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/** The banker queue of a room: rank, account, money. */
public class BankerRankAdapter extends RecyclerView.Adapter<BankerRankAdapter.Holder> {
    private final List<RankEntity> items = new ArrayList<>();

    /**
     * ranks must not be null, because addAll throws on null. The items are copied, so later
     * changes to the caller's list do not show until setItems runs again.
     */
    public void setItems(List<RankEntity> ranks) {
        items.clear();
        items.addAll(ranks);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banker_rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RankEntity e = items.get(position);
        holder.rank.setText(e.getRank());
        holder.name.setText(e.getUserCode());
        holder.money.setText(e.getMoney());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView money;

        Holder(View v) {
            super(v);
            rank = v.findViewById(R.id.text_banker_rank_item_rank);
            name = v.findViewById(R.id.text_banker_rank_item_name);
            money = v.findViewById(R.id.text_banker_rank_item_money);
        }
    }
}
