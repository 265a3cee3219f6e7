/*
 * Each platform is a 32dp single-line centred cell. selectedPosition and click reports use tab
 * positions, not platform indexes, and toggleExpand only flips the flag and redraws.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform tab grid of ElectronicGameActivityNew. With more than 8 platforms a toggle cell sits at
 * tab position 8 (so platform i >= 8 is at tab i + 1); it shows the rest when expanded and reports -1.
 */
public class PlatformTabAdapter extends RecyclerView.Adapter<PlatformTabAdapter.Holder> {
    /**
     * The most platforms shown without a toggle; at exactly 8 no toggle cell exists.
     */
    private static final int COLLAPSED = 8;
    private final List<PlatformInfo> platforms = new ArrayList<>();
    private ActivityCallback listener;
    /**
     * A tab position, so it can point at the toggle cell; it is not shifted when the list or the
     * expansion changes.
     */
    private int selectedPosition;
    private boolean expanded;

    public void setOnItemSelectedListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void setData(List<PlatformInfo> list) {
        platforms.clear();
        platforms.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void toggleExpand() {
        expanded = !expanded;
        notifyDataSetChanged();
    }

    private boolean hasToggle() {
        return platforms.size() > COLLAPSED;
    }

    @Override
    public int getItemCount() {
        if (!hasToggle()) return platforms.size();
        // Example with 10 platforms: collapsed gives 9 cells (platforms 0-7 and the toggle at 8);
        // expanded gives 11, with platforms 8 and 9 at positions 9 and 10.
        return expanded ? platforms.size() + 1 : COLLAPSED + 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(32, parent.getContext())));
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine(true);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        boolean toggle = hasToggle() && position == COLLAPSED;
        if (toggle) {
            cell.setText(null);
            cell.setCompoundDrawablesWithIntrinsicBounds(0, expanded ? R.drawable.ic_arrow_up_white : R.drawable.ic_arrow_down_white, 0, 0);
        } else {
            cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Positions after the toggle are shifted back by one to reach the platform index, so
            // position 9 shows platform 8.
            cell.setText(platforms.get(hasToggle() && position > COLLAPSED ? position - 1 : position).getPlatformName());
        }
        cell.setTextColor(position == selectedPosition ? Color.WHITE : Color.DKGRAY);
        cell.setBackgroundColor(position == selectedPosition ? Color.rgb(0xE0, 0x3A, 0x3A) : Color.TRANSPARENT);
        cell.setOnClickListener(v -> {
            // The toggle reports -1; every other cell reports its tab position, which the listener
            // must map back to a platform index itself.
            if (listener != null) listener.onItemClick(toggle ? -1 : holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
