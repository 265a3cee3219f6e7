/*
 * Builds each RecyclerView row by hand from a BallGroup. On every bind, a vertical LinearLayout is
 * cleared and refilled with a name label and lines of equal-width ball cells. The host sets the
 * list, base rate and marked row, and the bind reads them. Taps go out as adapter position and
 * ball index, and the adapter never changes a ball's checked flag itself.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ball rows of the room bet sheet's betting panel: one row per BallGroup with its name and its
 * balls, numColumns to a line, each ball with its odds when the row shows rates. A picked ball is
 * marked; a tap reports (row, ball) to the OddsListener, whose host updates the selection.
 */
public class OddsAdapter extends RecyclerView.Adapter<OddsAdapter.Holder> {

    public interface OddsListener {
        void onOddsChanged(int layoutPos, int ballPos);
    }

    private final List<BallGroup> items = new ArrayList<>();
    private OddsListener listener;
    private double baseRate;
    /**
     * -1 marks no row, since no adapter position equals it.
     */
    private int selectedPosition = -1;
    private int selectedIndex;

    public void setListener(OddsListener listener) {
        this.listener = listener;
    }

    /** The play's unit odds, shown for balls that carry no odds of their own. */
    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
        // Refreshes every row because each cell without its own odds shows this value.
        notifyDataSetChanged();
    }

    public void setItems(List<BallGroup> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void updateItem(int position, BallGroup group) {
        // Out-of-range positions are ignored, so a stale index cannot throw.
        if (position < 0 || position >= items.size()) return;
        items.set(position, group);
        notifyItemChanged(position);
    }

    /** The row last worked on (marked). */
    public void setSelectedPosition(int selectedPosition) {
        // Nothing is notified here; the mark appears on the next bind of the affected rows.
        this.selectedPosition = selectedPosition;
    }

    /** The presenter's folding row number. */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Holders are reused, so old children are removed before rebuilding; otherwise a recycled
        // row would also show the previous group's balls.
        row.removeAllViews();
        row.setSelected(position == selectedPosition);
        BallGroup group = items.get(position);
        if (!TextUtils.isEmpty(group.getRowName())) {
            TextView name = new TextView(row.getContext());
            // Only the text before the first "|" is shown; for example, "A|B" shows "A".
            name.setText(group.getRowName().split("\\|")[0]);
            name.setTextColor(Color.WHITE);
            row.addView(name);
        }
        List<BallEntity> balls = group.getBallEntityList();
        // A zero or negative column count falls back to five per line.
        int columns = group.getNumColumns() > 0 ? group.getNumColumns() : 5;
        LinearLayout line = null;
        for (int i = 0; balls != null && i < balls.size(); i++) {
            // A new line starts every columns cells, so 12 balls in 5 columns give lines of 5, 5
            // and 2. The weight sum keeps the last two cells at a fifth of the width each.
            if (i % columns == 0) {
                line = new LinearLayout(row.getContext());
                line.setWeightSum(columns);
                row.addView(line);
            }
            BallEntity ball = balls.get(i);
            // Copied into a final local for the lambda. The row index is read from the holder at
            // tap time, so it stays correct after rows move.
            final int ballPos = i;
            TextView cell = new TextView(row.getContext());
            // A ball without its own odds shows the base rate at two decimals, so 1.985 shows as
            // 1.99.
            String odds = !TextUtils.isEmpty(ball.getOdds()) ? ball.getOdds() : NumberFormatUtils.format(baseRate);
            cell.setText(group.isIsShowRate() || ball.isShowRate() ? ball.getText() + "\n" + odds : ball.getText());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(4, 8, 4, 8);
            cell.setSelected(ball.isChecked());
            cell.setTextColor(ball.isChecked() ? Color.RED : Color.WHITE);
            cell.setOnClickListener(v -> {
                if (listener != null) listener.onOddsChanged(holder.getAdapterPosition(), ballPos);
            });
            line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(LinearLayout view) {
            super(view);
        }
    }
}
