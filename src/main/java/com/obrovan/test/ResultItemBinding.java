/*
 * Binds the title-over-numbers row layout. inflate creates it, and bind looks up the title
 * TextView and the nested RecyclerView. bind returns them in a binding, or throws
 * NullPointerException naming the missing id. The title is checked first, so if both views are
 * absent the message names tv_result_title.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding for item_result_title_numbers: a title over a nested list of numbers ({@link ResultItemHolder}). */
public final class ResultItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    private ResultItemBinding(LinearLayout rootView, TextView titleText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so the returned root is the row
        // itself. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_result_title_numbers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultItemBinding bind(@NonNull View rootView) {
        TextView titleText = rootView.findViewById(R.id.tv_result_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_result_title)));
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_result_numbers);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_result_numbers)));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new ResultItemBinding((LinearLayout) rootView, titleText, recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
