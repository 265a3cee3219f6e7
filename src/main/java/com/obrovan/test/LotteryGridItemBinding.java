/*
 * Gives typed access to the avatar image and name text of one grid item in the all-lottery screen
 * layout. inflate builds the item layout and passes its root to bind. bind looks up both children
 * by id and constructs the binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing id.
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
 * 全部彩种页面网格Item界面
 */

public final class LotteryGridItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    private LotteryGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteryGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_all_lottery_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryGridItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error message names the first missing view.
        int id;
        missingId: {
            id = R.id.image_all_lottery_grid_item_avatar;
            ImageView avatarImage = rootView.findViewById(id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.image_all_lottery_grid_item_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
            return new LotteryGridItemBinding((LinearLayout) rootView, avatarImage, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
