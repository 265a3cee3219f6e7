/*
 * Binds the red packet list layout's child views to typed fields. inflate builds the layout and
 * calls bind, which looks up each required view by ID in order and throws a NullPointerException
 * naming the first missing one. When every view is found, the private constructor keeps the root,
 * the condition text, the close image, the count text and the RecyclerView.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class RedPacketListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView conditionDesc;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView redNumText;

    @NonNull
    public final RecyclerView recyclerRedPacket;

    /**
     * Every argument comes from a lookup in bind that passed its null check, so none is null.
     */
    private RedPacketListBinding(@NonNull RelativeLayout rootView, @NonNull TextView conditionDesc,
            @NonNull ImageView closeImage, @NonNull RelativeLayout mLlContent,
            @NonNull NestedScrollView scrollView, @NonNull TextView redNumText,
            @NonNull LinearLayout mllRecycler, @NonNull RecyclerView recyclerRedPacket) {
        this.rootView = rootView;
        this.conditionDesc = conditionDesc;
        this.closeImage = closeImage;
        this.redNumText = redNumText;
        this.recyclerRedPacket = recyclerRedPacket;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true. Inflation itself never attaches, so
     * root is the layout's own root view.
     */
    @NonNull
    public static RedPacketListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_red_packet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException. When
     * several views are missing, only the first in lookup order is reported.
     */
    @NonNull
    public static RedPacketListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported
        int id;
        missingId: {
            id = R.id.conditionDesc;
            TextView conditionDesc = rootView.findViewById(id);
            if (conditionDesc == null) {
                break missingId;
            }
            id = R.id.image_red_packet_close;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.mLlContent;
            RelativeLayout mLlContent = rootView.findViewById(id);
            if (mLlContent == null) {
                break missingId;
            }
            id = R.id.mScrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.mTvRedNum;
            TextView redNumText = rootView.findViewById(id);
            if (redNumText == null) {
                break missingId;
            }
            id = R.id.mllRecycler;
            LinearLayout mllRecycler = rootView.findViewById(id);
            if (mllRecycler == null) {
                break missingId;
            }
            id = R.id.recycler_red_packet;
            RecyclerView recyclerRedPacket = rootView.findViewById(id);
            if (recyclerRedPacket == null) {
                break missingId;
            }

            return new RedPacketListBinding((RelativeLayout) rootView, conditionDesc, closeImage,
                    mLlContent, scrollView, redNumText, mllRecycler, recyclerRedPacket);
        }
        // id still holds the ID of the failed lookup; getResourceName converts it to a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
