/*
 * Binds the R.layout.fragment_red_packet_password layout: it holds the root CardView and three
 * child views found by id. inflate builds the layout, optionally adds it to a parent and then
 * calls bind. bind looks up the password grid, the close image and the amount text in that order.
 * It returns the binding only if all three are found and throws otherwise.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.alpha.tg050201.R;

public final class RedPacketPasswordBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final GridPasswordView passwordView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView amountText;

    private RedPacketPasswordBinding(@NonNull CardView rootView, @NonNull GridPasswordView passwordView, @NonNull ImageView closeImage, @NonNull TextView amountText) {
        this.rootView = rootView;
        this.passwordView = passwordView;
        this.closeImage = closeImage;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand below. With attachToParent true
        // and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_red_packet_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketPasswordBinding bind(@NonNull View rootView) {
        // id is set before each lookup. When a lookup fails, it still holds the id of the missing
        // view for the error message.
        int id;
        id = R.id.gpv_red_packet_password_pwd;
        GridPasswordView passwordView = rootView.findViewById(id);
        if (passwordView != null) {
            id = R.id.image_red_packet_password_close;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage != null) {
                id = R.id.text_red_packet_password_amount;
                TextView amountText = rootView.findViewById(id);
                if (amountText != null) {
                    // The root is cast to CardView, so a root of any other type throws
                    // ClassCastException here.
                    return new RedPacketPasswordBinding((CardView) rootView, passwordView, closeImage, amountText);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/entry name of the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
