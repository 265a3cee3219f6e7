/*
 * Shows winner entries. Each row's four TextViews, found once when the Holder is built, get the
 * rank, user code, lottery name and prize total of the ChatItem at that position.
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
 * The winners list: rank, user, lottery and prize of each entry.
 */
public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.Holder> {
    /**
     * The caller's list is kept by reference, so changes to it appear only after a notify call.
     */
    private final List<ChatItem> items;

    public RewardAdapter(List<ChatItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatItem item = items.get(position);
        holder.rank.setText(item.getRankingNo());
        holder.user.setText(item.getUserCode());
        holder.lottery.setText(item.getLotteryName());
        holder.prize.setText(item.getPrizeTotal());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView user;
        final TextView lottery;
        final TextView prize;

        /**
         * Looks up the views once per inflated row, and rebinding reuses them.
         */
        Holder(View view) {
            super(view);
            rank = view.findViewById(R.id.text_reward_rank);
            user = view.findViewById(R.id.text_reward_user);
            lottery = view.findViewById(R.id.text_reward_lottery);
            prize = view.findViewById(R.id.text_reward_prize);
        }
    }
}
