/*
 * Binds dialog_grab_banker, whose root is a FrameLayout, to typed fields for the cancel area, the
 * close icon, the amount field, three mode buttons, and the cancel and confirm buttons. inflate
 * creates the view unattached, attaches it only on request and delegates to bind. bind looks up
 * the eight children in a fixed order. It either returns a binding in which every field is
 * non-null or throws naming the first id it could not find.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binds R.layout.dialog_grab_banker: the banker amount, the three speech modes, confirm and cancel. */
public final class GrabBankerDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View vCancel;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final TextView tvFreeButton;
    @NonNull
    public final TextView tvBannedButton;
    @NonNull
    public final TextView tvFixedButton;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;

    private GrabBankerDialogBinding(@NonNull FrameLayout rootView, @NonNull View vCancel, @NonNull ImageView btnClose,
                                    @NonNull EditText etAmount, @NonNull TextView tvFreeButton, @NonNull TextView tvBannedButton,
                                    @NonNull TextView tvFixedButton, @NonNull Button btnCancel, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        // container is the very root object, not looked up separately, so changes through
        // container or rootView affect the same FrameLayout.
        this.container = rootView;
        this.vCancel = vCancel;
        this.btnClose = btnClose;
        this.etAmount = etAmount;
        this.tvFreeButton = tvFreeButton;
        this.tvBannedButton = tvBannedButton;
        this.tvFixedButton = tvFixedButton;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrabBankerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that the returned View is the layout root, which bind casts;
        // parent.addView is done here only when asked.
        View root = inflater.inflate(R.layout.dialog_grab_banker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GrabBankerDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it holds the missing view's id; e.g.
        // with btn_cancel absent the message names btn_cancel and btn_confirm is never searched.
        missingId: {
            id = R.id.v_cancel;
            View vCancel = rootView.findViewById(id);
            if (vCancel == null) break missingId;
            id = R.id.btn_close;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) break missingId;
            id = R.id.et_amount;
            EditText etAmount = rootView.findViewById(id);
            if (etAmount == null) break missingId;
            id = R.id.tv_free_button;
            TextView tvFreeButton = rootView.findViewById(id);
            if (tvFreeButton == null) break missingId;
            id = R.id.tv_banned_button;
            TextView tvBannedButton = rootView.findViewById(id);
            if (tvBannedButton == null) break missingId;
            id = R.id.tv_fixed_button;
            TextView tvFixedButton = rootView.findViewById(id);
            if (tvFixedButton == null) break missingId;
            id = R.id.btn_cancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) break missingId;
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) break missingId;
            // The root is cast to FrameLayout, so a layout with a different root type throws
            // ClassCastException here even when all eight children exist.
            return new GrabBankerDialogBinding((FrameLayout) rootView, vCancel, btnClose, etAmount, tvFreeButton,
                    tvBannedButton, tvFixedButton, btnCancel, btnConfirm);
        }
        // Reached only through a break; getResourceName gives the full name, such as
        // package:id/btn_close, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
