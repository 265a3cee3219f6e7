/*
 * Row holder for an order item. It copies the title, time, icon, close, arrow and layout views and
 * two expandable text views out of a generated binding, so binding code can reach them as fields.
 */
package com.obrovan.test;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.widget.ExpandableTextView;

public class OrderItemHolder extends RecyclerView.ViewHolder {
    public FrameLayout frameLayout;
    public ImageView iconView;
    public ImageView closeView;
    public TextView titleView;
    public TextView timeView;
    public ExpandableTextView detailView;
    public ExpandableTextView descView;
    public ImageView arrowView;
    public LinearLayout rowLayout;

    /**
     * The binding root becomes the item view. Every field is filled from the binding, and the
     * binding itself is not kept.
     */
    public OrderItemHolder(OrderItemBinding binding) {
        super(binding.getRoot());
        this.titleView = binding.titleView;
        this.descView = binding.descView;
        this.iconView = binding.iconView;
        this.rowLayout = binding.rowLayout;
        this.frameLayout = binding.frameLayout;
        this.arrowView = binding.arrowView;
        this.detailView = binding.detailView;
        this.closeView = binding.closeView;
        this.timeView = binding.timeView;
    }
}
