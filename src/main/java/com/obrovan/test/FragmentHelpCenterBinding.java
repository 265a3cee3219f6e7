/*
 * Binds the help center layout by finding its RecyclerView and TextView under a LinearLayout root.
 * inflate inflates unattached, adds the root to parent only on request, then calls bind.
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
 * Binding for fragment_help_center: the list of help titles and the "more questions" link.
 */
public final class FragmentHelpCenterBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textQuestionMore;

    private FragmentHelpCenterBinding(LinearLayout rootView, RecyclerView recyclerView, TextView textQuestionMore) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textQuestionMore = textQuestionMore;
    }

    @NonNull
    public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
        // Nested ifs take the place of the labeled block used by the other bindings, and id is
        // advanced before each lookup. When the list is absent the message names
        // recycler_help_center; when only the link is absent it names text_help_question_more.
        int id = R.id.recycler_help_center;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {
            id = R.id.text_help_question_more;
            TextView textQuestionMore = rootView.findViewById(id);
            if (textQuestionMore != null) {
                return new FragmentHelpCenterBinding((LinearLayout) rootView, recyclerView, textQuestionMore);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
