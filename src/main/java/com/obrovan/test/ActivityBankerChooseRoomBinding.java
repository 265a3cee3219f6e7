/*
 * Binds activity_banker_choose_room to five views: a back icon, a title, a result text, a recycler
 * and a grab text. inflate creates the tree and passes it to bind, which looks up each view by its
 * layout id and throws a NullPointerException naming the first one it cannot find. Field names are
 * shorter than the layout ids they come from, so a maintainer renaming ids must change the
 * matching R.id reference in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/** Binds R.layout.activity_banker_choose_room. */
public final class ActivityBankerChooseRoomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView result;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView grab;

    /**
     * Each field is assigned once from a parameter, and the assignments are independent of each
     * other, so their order has no effect.
     */
    private ActivityBankerChooseRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView title, @NonNull TextView result, @NonNull RecyclerView recycler, @NonNull TextView grab) {
        this.rootView = rootView;
        this.grab = grab;
        this.back = back;
        this.title = title;
        this.result = result;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankerChooseRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankerChooseRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, provides layout params for the root. Attachment happens only
        // through the addView call below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_banker_choose_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankerChooseRoomBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the current lookup, so a break leaves it naming the missing
        // view.
        missingId: {
            // Each field maps to a longer layout id: back to back_banker_choose_room, title to
            // text_banker_choose_room_title, result to text_banker_choose_room_result, recycler to
            // recycler_banker_choose_room, and grab to text_banker_choose_room_grab.
            id = R.id.back_banker_choose_room;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }
            id = R.id.text_banker_choose_room_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.text_banker_choose_room_result;
            TextView result = rootView.findViewById(id);
            if (result == null) {
                break missingId;
            }
            id = R.id.recycler_banker_choose_room;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.text_banker_choose_room_grab;
            TextView grab = rootView.findViewById(id);
            if (grab == null) {
                break missingId;
            }
            // The root must be a LinearLayout. This cast runs only after all five views are found.
            return new ActivityBankerChooseRoomBinding((LinearLayout) rootView, back, title, result, recycler, grab);
        }
        // For example, a layout lacking the grab text yields a message ending in
        // "id/text_banker_choose_room_grab".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
