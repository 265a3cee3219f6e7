/*
 * Supplies only view creation. Every row inflates the platform's two-line layout and keeps its
 * text1 and text2 views in the holder. Binding and the data list are left to the subclass and
 * BaseRecyclerAdapter.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Rows of two lines (android's simple_list_item_2); subclasses fill the two texts. */
public abstract class TwoLineAdapter<T> extends BaseRecyclerAdapter<T, TwoLineAdapter.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    /**
     * Package-private with final fields, so subclasses in this package fill text1 and text2
     * directly.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView text1, text2;

        Holder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(android.R.id.text1);
            text2 = itemView.findViewById(android.R.id.text2);
        }
    }
}
