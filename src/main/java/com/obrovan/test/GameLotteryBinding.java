/*
 * Binds the item_home_game_lottery layout, a ConstraintLayout holding a banner image, a platform
 * list and two type-name labels, to typed fields. inflate builds the view unattached, adds it to
 * the parent only when asked, and then calls bind, which looks up each child in a fixed order. If
 * any lookup fails, bind throws with the resource name of the first missing view instead of
 * returning a binding with a null field. So every public field is non-null once a binding exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** View binding for R.layout.item_home_game_lottery: the first game type with its platforms. */
public final class GameLotteryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView imageGameBanner;
    @NonNull
    public final RecyclerView recyclerPlatforms;
    @NonNull
    public final TextView textTypeName;
    @NonNull
    public final TextView textTypeEnName;

    private GameLotteryBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageGameBanner,
            @NonNull RecyclerView recyclerPlatforms, @NonNull TextView textTypeName, @NonNull TextView textTypeEnName) {
        this.root = root;
        this.imageGameBanner = imageGameBanner;
        this.recyclerPlatforms = recyclerPlatforms;
        this.textTypeName = textTypeName;
        this.textTypeEnName = textTypeEnName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root instead of the parent, which bind
        // then casts to ConstraintLayout; attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_home_game_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameLotteryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names exactly the missing view; e.g.
        // if recycler_platforms is absent the search stops there and the two text views are never
        // looked up.
        missingId: {
            id = R.id.image_game_banner;
            ImageView imageGameBanner = rootView.findViewById(id);
            if (imageGameBanner == null) {
                break missingId;
            }
            id = R.id.recycler_platforms;
            RecyclerView recyclerPlatforms = rootView.findViewById(id);
            if (recyclerPlatforms == null) {
                break missingId;
            }
            id = R.id.text_type_name;
            TextView textTypeName = rootView.findViewById(id);
            if (textTypeName == null) {
                break missingId;
            }
            id = R.id.text_type_en_name;
            TextView textTypeEnName = rootView.findViewById(id);
            if (textTypeEnName == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here even when every child exists.
            return new GameLotteryBinding((ConstraintLayout) rootView, imageGameBanner, recyclerPlatforms, textTypeName, textTypeEnName);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
