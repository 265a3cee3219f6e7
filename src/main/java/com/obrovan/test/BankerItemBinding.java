/*
 * View binding for banker_room_item: inflate builds the layout, and bind resolves an icon and four
 * text views by id into final fields. Inside a labelled block, bind stores each id before it is
 * looked up. The first missing view breaks out with its id still set, so the exception names that
 * resource. The root is cast to LinearLayout without a check.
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

/** Binds R.layout.banker_room_item. */
public final class BankerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView type;

    @NonNull
    public final TextView roomNo;

    @NonNull
    public final TextView moneyNeeded;

    @NonNull
    public final TextView roomOwner;

    private BankerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView type, @NonNull TextView roomNo, @NonNull TextView moneyNeeded, @NonNull TextView roomOwner) {
        this.rootView = rootView;
        this.icon = icon;
        this.type = type;
        this.roomNo = roomNo;
        this.moneyNeeded = moneyNeeded;
        this.roomOwner = roomOwner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes get no parent layout params, until the
        // row is added to a container that gives it some.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the row root, then adds it only if asked;
        // attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.banker_room_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankerItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so a break leaves it naming the missing view.
        int id;
        missingId: {
            id = R.id.image_banker_room_icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.text_banker_room_type;
            TextView type = rootView.findViewById(id);
            if (type == null) {
                break missingId;
            }
            id = R.id.text_banker_room_no;
            TextView roomNo = rootView.findViewById(id);
            if (roomNo == null) {
                break missingId;
            }
            id = R.id.text_banker_room_money;
            TextView moneyNeeded = rootView.findViewById(id);
            if (moneyNeeded == null) {
                break missingId;
            }
            id = R.id.text_banker_room_owner;
            TextView roomOwner = rootView.findViewById(id);
            if (roomOwner == null) {
                break missingId;
            }
            // Runs only when all five views exist; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new BankerItemBinding((LinearLayout) rootView, icon, type, roomNo, moneyNeeded, roomOwner);
        }
        // getResourceName turns the failed id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
