/*
 * Binds the help center screen. inflate creates activity_help_center, and bind finds the back
 * view, the guide view and the LinearLayout container in that order, throwing on the first one
 * that is absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_help_center: back and guide buttons over the container of the category and
 * article fragments.
 */
public final class HelpCenterBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View backHelpCenter;
    public final View guideNew;
    public final LinearLayout helpCenterContainer;

    private HelpCenterBinding(LinearLayout rootView, View backHelpCenter, View guideNew, LinearLayout helpCenterContainer) {
        this.rootView = rootView;
        this.backHelpCenter = backHelpCenter;
        this.guideNew = guideNew;
        this.helpCenterContainer = helpCenterContainer;
    }

    @NonNull
    public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating with false, so the root is added to
        // parent once, and only on request.
        View root = inflater.inflate(R.layout.activity_help_center, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HelpCenterBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id at the view that was not found. For example, a layout without
        // mGuideNew gives a message naming that id, not back_help_center.
        missingId: {
            id = R.id.back_help_center;
            View backHelpCenter = rootView.findViewById(id);
            if (backHelpCenter == null) break missingId;
            id = R.id.mGuideNew;
            View guideNew = rootView.findViewById(id);
            if (guideNew == null) break missingId;
            id = R.id.layout_help_center_container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) break missingId;
            // The root is cast to LinearLayout; a layout with another root type fails here with
            // ClassCastException.
            return new HelpCenterBinding((LinearLayout) rootView, backHelpCenter, guideNew, container);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
