/*
 * RecyclerView adapter over BetLine items: each item's lottery name fills a TextView cell, and at
 * most one cell is marked through the view's selected state. Taps go to a single
 * OnItemClickListener. The overloaded setData turns play nodes into BetLines, so the same grid
 * serves lotteries and plays.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/**
 * The lottery picker grid of the chat plan page: one cell per lottery name, the selected one
 * marked; a tap reports the cell's position.
 */
public class LotteryGridAdapter extends BaseRecyclerAdapter<BetLine, RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * -1 selects no cell; setSelectedPosition redraws the whole grid so both the old and the new
     * cell change.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /** The room bet sheet's play grid (pcdd): one cell per play, by its name. */
    public void setData(java.util.ArrayList<LotteryPlayNode> plays) {
        java.util.List<BetLine> cells = new java.util.ArrayList<>();
        for (LotteryPlayNode play : plays) {
            BetLine cell = new BetLine();
            // The play id goes into the lottery id field and the play name into the lottery name,
            // which is what onBindViewHolder shows.
            cell.setLotteryId(play.getLotteryPlayId());
            cell.setLotteryName(play.getPlayName());
            cells.add(cell);
        }
        super.setData(cells);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_grid_name, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(getItem(position).getLotteryName());
        view.setSelected(position == selectedPosition);
        view.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound one, so a row that has moved
            // since binding reports where it is now.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }
}
