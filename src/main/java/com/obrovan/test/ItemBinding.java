/*
 * View binding for a layout with a LinearLayout root and one required TextView. bind throws a
 * NullPointerException naming that id when the view is absent, and inflate attaches the root to
 * the parent only when asked.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView questionName;

    private ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView questionName) {
        this.rootView = rootView;
        this.questionName = questionName;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_help_question_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        TextView questionName = rootView.findViewById(R.id.text_help_question_item_name);
        if (questionName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text_help_question_item_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root itself is cast, so a layout whose root is not a LinearLayout fails here with a
        // ClassCastException.
        return new ItemBinding((LinearLayout) rootView, questionName);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
