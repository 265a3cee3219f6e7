/*
 * Binds the home game grid cell layout: a ConstraintLayout root with an icon and two name
 * TextViews. inflate inflates without attaching, adds to parent only on request, and passes the
 * root to bind. bind finds image_game_icon, text_game_name and text_game_en_name in that order and
 * builds the binding, or throws a NullPointerException naming the first of them that is absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** View binding for R.layout.item_home_game: one game type in the grid. */
public final class GameItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView imageGameIcon;
    @NonNull
    public final TextView textGameName;
    @NonNull
    public final TextView textGameEnName;

    private GameItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageGameIcon,
            @NonNull TextView textGameName, @NonNull TextView textGameEnName) {
        this.root = root;
        this.imageGameIcon = imageGameIcon;
        this.textGameName = textGameName;
        this.textGameEnName = textGameEnName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand means attachToParent true requires a non-null
        // parent, and bind always runs on the inflated root rather than on the parent.
        View root = inflater.inflate(R.layout.item_home_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameItemBinding bind(@NonNull View rootView) {
        int id;
        // id changes before each lookup, so a break leaves the id of the view not found. With only
        // text_game_en_name gone, the first two lookups succeed and the message names
        // text_game_en_name.
        missingId: {
            id = R.id.image_game_icon;
            ImageView imageGameIcon = rootView.findViewById(id);
            if (imageGameIcon == null) {
                break missingId;
            }
            id = R.id.text_game_name;
            TextView textGameName = rootView.findViewById(id);
            if (textGameName == null) {
                break missingId;
            }
            id = R.id.text_game_en_name;
            TextView textGameEnName = rootView.findViewById(id);
            if (textGameEnName == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; another root type
            // throws a ClassCastException here.
            return new GameItemBinding((ConstraintLayout) rootView, imageGameIcon, textGameName, textGameEnName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
