/*
 * Wraps the inflated fragment_game_list layout, whose root is itself a RecyclerView, and exposes
 * the list as gameRecycler. inflate builds the view unattached, adds it to the parent only when
 * asked, then hands it to bind, which looks up game_recycler and throws naming the id if it is
 * absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding for fragment_game_list: the game grid of GameListFragment. */
public final class GameListBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView gameRecycler;

    private GameListBinding(RecyclerView rootView, RecyclerView gameRecycler) {
        this.rootView = rootView;
        this.gameRecycler = gameRecycler;
    }

    @NonNull
    public static GameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than the parent, which bind
        // can then cast to RecyclerView.
        View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static GameListBinding bind(@NonNull View rootView) {
        int id = R.id.game_recycler;
        RecyclerView gameRecycler = rootView.findViewById(id);
        if (gameRecycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new GameListBinding((RecyclerView) rootView, gameRecycler);
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }
}
