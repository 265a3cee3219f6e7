/*
 * Binds the dialog_line_select layout, whose FrameLayout root contains an outside area, a
 * status-bar view, a close text and the line RecyclerView. inflate creates the views and bind
 * resolves all four ids in order. bind returns a binding only when every view is present and
 * otherwise throws NullPointerException with the first absent id's resource name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** View binding for R.layout.dialog_line_select: the line list over the home. */
public final class LineSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    /**
     * Typed as plain View, so any view class can sit under this id; the same holds for
     * statusBarView.
     */
    @NonNull
    public final View outsideView;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TextView closeView;
    @NonNull
    public final RecyclerView recyclerView;

    private LineSelectBinding(@NonNull FrameLayout root, @NonNull View outsideView, @NonNull View statusBarView,
            @NonNull TextView closeView, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.outsideView = outsideView;
        this.statusBarView = statusBarView;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LineSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the dialog's own root, which
        // bind requires. A given parent still supplies layout params, and addView attaches the
        // view only if asked.
        View root = inflater.inflate(R.layout.dialog_line_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineSelectBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id on the view that failed, and the code after the block turns it into
        // the error message.
        missingId: {
            id = R.id.lineOutside;
            View outsideView = rootView.findViewById(id);
            if (outsideView == null) {
                break missingId;
            }
            id = R.id.line_select_status_bar;
            View statusBarView = rootView.findViewById(id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.lineClose;
            TextView closeView = rootView.findViewById(id);
            if (closeView == null) {
                break missingId;
            }
            id = R.id.line_select_list;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new LineSelectBinding((FrameLayout) rootView, outsideView, statusBarView, closeView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
