/*
 * Binds activity_charge_km to a back view, a title, a channel recycler, a card-secret field and a
 * confirm button. inflate builds the tree and calls bind. bind resolves the views through nested
 * null checks, and any failed check drops through to one throw at the end. The fields carry no
 * nullness annotations, but the private constructor is reached only after every lookup has
 * returned non-null.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_charge_km: the card-secret recharge (title, channel list, secret, confirm).
 */
public final class ActivityChargeKmBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * btnBack is typed as a plain View, so the layout may use any view class for that id.
     */
    public final View btnBack;
    public final TextView textChargeKmTitle;
    public final RecyclerView recyclerChargeKm;
    public final EditText editChargeKmCardSecret;
    public final Button btnConfirm;

    private ActivityChargeKmBinding(LinearLayout rootView, View btnBack, TextView textChargeKmTitle, RecyclerView recyclerChargeKm,
                                    EditText editChargeKmCardSecret, Button btnConfirm) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.textChargeKmTitle = textChargeKmTitle;
        this.recyclerChargeKm = recyclerChargeKm;
        this.editChargeKmCardSecret = editChargeKmCardSecret;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static ActivityChargeKmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChargeKmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_charge_km, parent, false);
        // parent must be non-null when attachToParent is true. The root is attached only through
        // this call.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityChargeKmBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a check fails, control leaves the
        // nested ifs with id naming that view. For example, if recycler_charge_km is absent, id
        // equals R.id.recycler_charge_km at the throw.
        int id = R.id.btnBack;
        View btnBack = rootView.findViewById(id);
        if (btnBack != null) {
            id = R.id.text_charge_km_title;
            TextView title = rootView.findViewById(id);
            if (title != null) {
                id = R.id.recycler_charge_km;
                RecyclerView recycler = rootView.findViewById(id);
                if (recycler != null) {
                    id = R.id.edit_charge_km_card_secret;
                    EditText secret = rootView.findViewById(id);
                    if (secret != null) {
                        id = R.id.btn_confirm;
                        Button confirm = rootView.findViewById(id);
                        if (confirm != null) {
                            // The root must be a LinearLayout. The cast is reached only after all
                            // five views are found.
                            return new ActivityChargeKmBinding((LinearLayout) rootView, btnBack, title, recycler, secret, confirm);
                        }
                    }
                }
            }
        }
        // Every failed null check ends here, and getResourceName turns the remembered id into
        // "package:type/entry" text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
