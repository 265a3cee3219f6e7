/*
 * RecyclerView holder that takes a GridItemBinding, uses its root as the item view and copies six
 * of its child views into public fields, so binding code can reach them without further lookups.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.widget.NestingGridView;

public class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public NestingGridView gridView;
    public ConstraintLayout container;
    public ImageView thumbView;

    public ItemViewHolder4(GridItemBinding binding) {
        super(binding.getRoot());

        imageView = binding.imageView;
        titleView = binding.titleView;
        subtitleView = binding.subtitleView;
        gridView = binding.gridView;
        container = binding.container;
        thumbView = binding.thumbView;
    }
}
