/*
 * Binds the guide detail screen's back view, title and RecyclerView. The one-argument inflate
 * creates the layout without a parent, and bind checks that the three views exist, in order,
 * before it builds the binding.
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

/**
 * Binding for activity_guide_detail: back button, title and the guide list.
 */
public final class GuideDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View backHelpGuideDetail;
    public final TextView titleView;
    public final RecyclerView guideList;

    private GuideDetailBinding(LinearLayout rootView, View backHelpGuideDetail, TextView titleView, RecyclerView guideList) {
        this.rootView = rootView;
        this.backHelpGuideDetail = backHelpGuideDetail;
        this.titleView = titleView;
        this.guideList = guideList;
    }

    @NonNull
    public static GuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the root only when asked keeps the parent's layout params
        // while attaching the root exactly once.
        View root = inflater.inflate(R.layout.activity_guide_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static GuideDetailBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup jumps past the return to the throw, and id then holds the missing view's
        // id. A layout without recycler_guide_detail fails naming that id, even though the back
        // view and title were found.
        missingId: {
            id = R.id.back_help_guide_detail;
            View back = rootView.findViewById(id);
            if (back == null) break missingId;
            id = R.id.text_guide_detail_title;
            TextView title = rootView.findViewById(id);
            if (title == null) break missingId;
            id = R.id.recycler_guide_detail;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;
            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return new GuideDetailBinding((LinearLayout) rootView, back, title, list);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
