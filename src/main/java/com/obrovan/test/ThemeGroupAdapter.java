/*
 * Lists colour families for the theme picker, each row holding its own nested list of themes.
 * onCreateViewHolder sets up the inner RecyclerView once, and every bind fills the header and
 * gives the inner list a fresh ThemeAdapter that carries the selected id and passes theme taps up
 * as a pair of positions. Both adapters hold their own copy of the selected id.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The colour families of the full theme picker: each row shows the family's flag, name and
 * description over its themes; a tap on a theme reports the family's and the theme's positions.
 */
public class ThemeGroupAdapter extends BaseRecyclerAdapter<ThemeGroup, ThemeGroupAdapter.Holder> {

    public interface OnThemeClickListener {
        void onThemeSelected(int groupPosition, int themePosition);
    }

    /**
     * Copied into each inner ThemeAdapter at bind time; changing it affects rows only when they
     * are bound again.
     */
    private int selectedThemeId = -1;
    private OnThemeClickListener onThemeClickListener;

    public int getSelectedThemeId() {
        return selectedThemeId;
    }

    public void setSelectedThemeId(int selectedThemeId) {
        this.selectedThemeId = selectedThemeId;
    }

    public void setOnThemeClickListener(OnThemeClickListener onThemeClickListener) {
        this.onThemeClickListener = onThemeClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ThemeMoreItemBinding binding = ThemeMoreItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Set once per holder rather than per bind, since a RecyclerView keeps its layout manager
        // and two lists cannot share one.
        binding.recyclerThemeMore.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // Turns nested scrolling off so the inner list does not take part in scrolling inside the
        // outer list.
        binding.recyclerThemeMore.setNestedScrollingEnabled(false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ThemeGroup group = getItem(position);
        // getFlagColorResId must be a colour resource id; ContextCompat.getColor throws
        // Resources.NotFoundException for an id it cannot resolve.
        holder.binding.viewThemeMoreFlag.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), group.getFlagColorResId()));
        holder.binding.textThemeMoreName.setText(group.getMainColorName());
        holder.binding.textThemeMoreDescribe.setText(group.getColorDescribe());
        // A fresh inner adapter on every bind, so a recycled row never keeps the themes, selected
        // id or listener of its previous family.
        ThemeAdapter themes = new ThemeAdapter();
        themes.setSelectedThemeId(selectedThemeId);
        themes.setData(group.getThemeList());
        // The lambda captures the holder, not the position, so the family position is read at tap
        // time and stays right after moves.
        themes.setItemClickListener(themePosition -> {
            if (onThemeClickListener != null) {
                // Reports the family's position and the theme's position within it; a tap on the
                // third theme of the second family gives (1, 2).
                onThemeClickListener.onThemeSelected(holder.getBindingAdapterPosition(), themePosition);
            }
        });
        holder.binding.recyclerThemeMore.setAdapter(themes);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ThemeMoreItemBinding binding;

        Holder(ThemeMoreItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
