/*
 * Adapter for a list of chip images. The items come from the base adapter's data list, and the
 * labels come from a separate array indexed by position. Each bind sets the image, selection and
 * alpha from the item and installs a click handler that reports the holder's current position. The
 * adapter never changes an item's selection itself, so a callback that wants a new selection must
 * update the items and redraw the list.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/**
 * The row of bet-unit chips (one image each, over it the amount the caller labels it with); a
 * selected chip is drawn at full opacity and the others dimmed. A tap is passed to the click
 * listener with the chip's position.
 */
public class BetUnitAdapter extends BaseRecyclerAdapter<SelectableResource, BetUnitAdapter.UnitHolder> {
    private ActivityCallback listener;
    private String[] labels;

    /** The callers pass the chip style, 0 (the only style the room sheet has). */
    public BetUnitAdapter(int style) {
    }

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    /** The chips' amounts, by position (the room sheet's bet multiples). */
    public void setLabels(String[] labels) {
        // The array is kept by reference, not copied, so later changes to it appear on the next
        // bind.
        this.labels = labels;
    }

    public void setOnSelectListener(ActivityCallback listener) {
        // Forwards to setOnItemClickListener. Both names share one listener slot, so whichever
        // call comes last wins.
        setOnItemClickListener(listener);
    }

    public void setItems(java.util.List<SelectableResource> items) {
        setData(items);
    }

    public java.util.List<SelectableResource> getItems() {
        return getData();
    }

    @NonNull
    @Override
    public UnitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnitHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_bet_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UnitHolder holder, int position) {
        SelectableResource item = getItem(position);
        holder.image.setImageResource(item.getResId());
        holder.image.setSelected(item.isSelected());
        // Unselected chips are drawn at alpha 0.5 and selected chips at 1.
        holder.image.setAlpha(item.isSelected() ? 1f : 0.5f);
        // A null array, or a position past the array's end, leaves the chip without a label.
        holder.label.setText(labels != null && position < labels.length ? labels[position] : null);
        holder.image.setOnClickListener(v -> {
            // getAdapterPosition is read at click time rather than using the bound position, so
            // the index stays correct after items move. It is RecyclerView.NO_POSITION (-1) while
            // the row is being removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    static class UnitHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        UnitHolder(android.view.View view) {
            super(view);
            image = view.findViewById(R.id.image_item_bet_unit);
            label = view.findViewById(R.id.text_item_bet_unit);
        }
    }
}
