/*
 * View binding for the banker detail fragment: inflate builds the layout, and bind resolves five
 * required child views by id into final fields. bind works through the ids in order inside a
 * labelled block and stores each id before it is looked up. The first missing view breaks out, and
 * the stored id is turned into its resource name for the exception message. The root must be a
 * LinearLayout, because it is cast without a check.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binds R.layout.fragment_banker_detail: the date range row and the banker's record list. */
public final class BankerDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textBankerDetailStartTime;
    @NonNull
    public final TextView textBankerDetailEndTime;
    @NonNull
    public final TextView textBankerDetailSelectDay;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private BankerDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView textBankerDetailStartTime,
                                @NonNull TextView textBankerDetailEndTime, @NonNull TextView textBankerDetailSelectDay,
                                @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.textBankerDetailStartTime = textBankerDetailStartTime;
        this.textBankerDetailEndTime = textBankerDetailEndTime;
        this.textBankerDetailSelectDay = textBankerDetailSelectDay;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the inflater returns the layout root, not the parent, then
        // adds the root only when asked; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_banker_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankerDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        missingId: {
            id = R.id.text_banker_detail_start_time;
            TextView start = rootView.findViewById(id);
            if (start == null) break missingId;
            id = R.id.text_banker_detail_end_time;
            TextView end = rootView.findViewById(id);
            if (end == null) break missingId;
            id = R.id.text_banker_detail_select_day;
            TextView day = rootView.findViewById(id);
            if (day == null) break missingId;
            id = R.id.refresh_layout;
            SwipeRefreshLayout refresh = rootView.findViewById(id);
            if (refresh == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) break missingId;
            // Reached only when all five lookups succeeded; a root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new BankerDetailBinding((LinearLayout) rootView, start, end, day, refresh, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // e.g. a layout without recycler_view fails with a message that names the recycler_view
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
