/*
 * Builds a typed holder over an inflated item_order_notice view. inflate creates the view
 * unattached and optionally adds it to the parent, and bind looks up all nine child views by id.
 * Every lookup goes through one helper that throws when an id is missing, so each public field of
 * a returned binding is non-null.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.ExpandableTextView;
import com.alpha.tg050201.R;

/** Binding for item_order_notice, the row of {@link OrderItemHolder}: icon, title, time, texts, arrow and close. */
public final class OrderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final FrameLayout frameLayout;
    public final ImageView iconView;
    public final ImageView closeView;
    public final TextView titleView;
    public final TextView timeView;
    public final ExpandableTextView detailView;
    public final ExpandableTextView descView;
    public final ImageView arrowView;
    public final LinearLayout rowLayout;

    private OrderItemBinding(LinearLayout rootView, FrameLayout frameLayout, ImageView iconView, ImageView closeView,
                             TextView titleView, TextView timeView, ExpandableTextView detailView,
                             ExpandableTextView descView, ImageView arrowView, LinearLayout rowLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.closeView = closeView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.detailView = detailView;
        this.descView = descView;
        this.arrowView = arrowView;
        this.rowLayout = rowLayout;
    }

    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root rather than the parent.
        // Attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_order_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderItemBinding bind(@NonNull View rootView) {
        // The root is cast to LinearLayout, so a layout with another root type fails here with
        // ClassCastException. Arguments are evaluated left to right, so the first missing id in
        // this list is the one reported.
        return new OrderItemBinding((LinearLayout) rootView,
                find(rootView, R.id.fl_order_notice), find(rootView, R.id.iv_order_notice_icon),
                find(rootView, R.id.iv_order_notice_close), find(rootView, R.id.tv_order_notice_title),
                find(rootView, R.id.tv_order_notice_time), find(rootView, R.id.tv_order_notice_detail),
                find(rootView, R.id.tv_order_notice_desc), find(rootView, R.id.iv_order_notice_arrow),
                find(rootView, R.id.ll_order_notice_row));
    }

    /** Fails at once with the resource name instead of building a binding with a null field. */
    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the constructor parameter, so each caller receives its declared view
        // type. A view of the wrong class fails with ClassCastException at that call site.
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName gives the full package:type/entry name, so the message points at the
            // exact id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
