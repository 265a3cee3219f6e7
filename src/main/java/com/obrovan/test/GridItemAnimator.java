/*
 * Turns off change cross-fades on a DefaultItemAnimator, so an item update keeps and reuses its
 * existing view holder.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** The item animator of the home's game grid: a changed cell is redrawn in place, without a cross-fade. */
public class GridItemAnimator extends DefaultItemAnimator {
    public GridItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning true lets RecyclerView rebind the same holder instead of creating a second one
        // for the change.
        return true;
    }
}
