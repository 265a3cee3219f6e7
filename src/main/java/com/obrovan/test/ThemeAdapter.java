/*
 * Lists themes as rows. Each bind fills the row from its ThemeColor and shows the check mark when
 * that theme's id equals selectedThemeId. A tap passes the row's current adapter position to the
 * click listener, which ThemeGroupAdapter uses inside each family row.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The themes to pick from: each row shows the theme's colour and name, and a mark on the chosen one;
 * a tap reports the row's position to the listener.
 */
public class ThemeAdapter extends BaseRecyclerAdapter<KeyboardUtils.ThemeColor, ThemeAdapter.Holder> {
    /**
     * -1 until set; a row shows the mark only when its theme's id equals this value.
     */
    private int selectedThemeId = -1;
    private ActivityCallback itemClickListener;

    public int getSelectedThemeId() {
        return selectedThemeId;
    }

    /**
     * Does not refresh any rows; rows already on screen keep their old mark until they are bound
     * again.
     */
    public void setSelectedThemeId(int selectedThemeId) {
        this.selectedThemeId = selectedThemeId;
    }

    public void setItemClickListener(ActivityCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ThemeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        KeyboardUtils.ThemeColor theme = getItem(position);
        // The value from getAccentAttr is passed to setBackgroundResource, so it must be a
        // resource id that call accepts.
        holder.binding.colorView.setBackgroundResource(theme.getAccentAttr());
        holder.binding.nameText.setText(theme.getNameRes());
        // Sets the visibility on every bind, so a recycled holder never keeps a mark from its
        // previous theme.
        ViewUtils.setVisible(holder.binding.checkImage, theme.getId() == selectedThemeId);
        // The listener is read when the row is tapped, not when it is bound, so a listener set
        // later still receives taps on rows already shown.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it reflects moves since the bind; while the row
            // is being removed it can be RecyclerView.NO_POSITION (-1), and that value is passed
            // on unchanged.
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ThemeItemBinding binding;

        Holder(ThemeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
