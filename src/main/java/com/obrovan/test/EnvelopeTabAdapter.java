/*
 * Renders each EnvelopeTab as a text tab from envelope_tab_item, shows the tab at selectedPosition
 * in bold, and passes taps to an ActivityCallback as an adapter position. setSelectedPosition only
 * stores the value and notifies nothing, so the caller must refresh the bound rows before the bold
 * style moves.
 */
package com.obrovan.test;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/** The envelope room types as tabs; the selected one is bold, a tap reports the position. */
public class EnvelopeTabAdapter extends BaseRecyclerAdapter<EnvelopeTab, EnvelopeTabAdapter.Holder> {
    /**
     * -1 means no tab is bold, because no adapter position equals it.
     */
    private int selectedPosition = -1;
    private ActivityCallback listener;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setOnTabClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.envelope_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(getItem(position).getTypeName());
        // Both branches set a typeface, so a recycled holder that was bold is reset to normal.
        holder.name.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row that
            // has moved reports its current index. It can be NO_POSITION (-1) while the row is
            // being removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_envelope_tab_name);
        }
    }
}
