/*
 * Binding for item_feedback. Unlike bindings built around a labeled block, the constructor itself
 * looks up every view through find, so a missing view fails during construction. bind only casts
 * the root, and inflate creates the layout unattached, adds it to the parent if asked, and then
 * binds.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for the item_feedback layout; its root view must be a LinearLayout.
 */
public final class FeedbackItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final ImageView attachmentImage;

    /**
     * The lookup order decides which missing view is reported first, and the root must already be
     * a LinearLayout.
     */
    private FeedbackItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        titleText = find(rootView, R.id.text_feedback_title);
        contentText = find(rootView, R.id.text_feedback_content);
        timeText = find(rootView, R.id.text_feedback_time);
        statusText = find(rootView, R.id.text_feedback_status);
        replyText = find(rootView, R.id.text_feedback_reply);
        attachmentImage = find(rootView, R.id.image_feedback_attachment);
    }

    /** Looks one view up; a missing one fails with its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // The generic return lets each field take its own view type. A view of the wrong type
        // fails with ClassCastException when it is assigned in the constructor, not here.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the return value; attaching is done below.
        View root = inflater.inflate(R.layout.item_feedback, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackItemBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout fails this cast with ClassCastException before any
        // lookup runs.
        return new FeedbackItemBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
