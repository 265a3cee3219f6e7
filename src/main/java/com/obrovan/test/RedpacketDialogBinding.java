/*
 * Ties the open-red-packet dialog layout to typed fields. inflate creates the view tree, and bind
 * looks up the eight required children by id. bind then either returns a binding holding them or
 * throws, naming the first id it could not find. Callers use the public final fields instead of
 * repeating findViewById.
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

/** Binds R.layout.dialog_redpacket_open. */
public final class RedpacketDialogBinding implements ViewBinding {
    /**
     * The layout's root. bind casts the given view to LinearLayout, so a root of any other type
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvBlessing;

    @NonNull
    public final LinearLayout layoutOpenable;

    @NonNull
    public final ImageView btnOpen;

    @NonNull
    public final TextView btnLookOthers;

    private RedpacketDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivAvatar, @NonNull TextView tvUserName, @NonNull TextView tvStatus, @NonNull TextView tvBlessing, @NonNull LinearLayout layoutOpenable, @NonNull ImageView btnOpen, @NonNull TextView btnLookOthers) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
        this.tvStatus = tvStatus;
        this.tvBlessing = tvBlessing;
        this.layoutOpenable = layoutOpenable;
        this.btnOpen = btnOpen;
        this.btnLookOthers = btnLookOthers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to turn them into
     * LayoutParams.
     */
    @NonNull
    public static RedpacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedpacketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand afterwards, so the
        // returned root is the layout itself rather than the parent. Passing attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_redpacket_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedpacketDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the single throw below. id always
        // holds the last id tried, so the message names the missing view. Lookups run in field
        // order, so if both iv_avatar and tv_status are absent, the error names iv_avatar.
        missingId: {
            id = R.id.iv_close;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tv_blessing;
            TextView tvBlessing = rootView.findViewById(id);
            if (tvBlessing == null) {
                break missingId;
            }
            id = R.id.layout_openable;
            LinearLayout layoutOpenable = rootView.findViewById(id);
            if (layoutOpenable == null) {
                break missingId;
            }
            id = R.id.iv_open;
            ImageView btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }
            id = R.id.tv_look_others;
            TextView btnLookOthers = rootView.findViewById(id);
            if (btnLookOthers == null) {
                break missingId;
            }
            // Reached only when all eight lookups found a view.
            return new RedpacketDialogBinding((LinearLayout) rootView, btnClose, ivAvatar, tvUserName, tvStatus, tvBlessing, layoutOpenable, btnOpen, btnLookOthers);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
