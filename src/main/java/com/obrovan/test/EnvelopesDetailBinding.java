/*
 * View binding for activity_envelopes_detail. inflate creates the layout, and bind looks up each
 * required child by id and keeps it in a final field, so callers skip repeated findViewById. Every
 * lookup must succeed: the first missing id ends binding with a NullPointerException that names
 * that resource, and the root must be a LinearLayout or the cast fails. The binding only holds
 * view references, so it stays valid as long as the inflated hierarchy does.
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

/** Binds R.layout.activity_envelopes_detail. */
public final class EnvelopesDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind fixes its type, so a layout whose root is not a
     * LinearLayout throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backEnvelopesDetail;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textRedpacketDesc;

    @NonNull
    public final TextView textMoney;

    @NonNull
    public final TextView textMoneyUnit;

    @NonNull
    public final TextView textMoneyHint;

    @NonNull
    public final TextView textMyRecord;

    @NonNull
    public final RecyclerView recyclerEnvelopes;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private EnvelopesDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backEnvelopesDetail, @NonNull ImageView imageAvatar, @NonNull TextView textName, @NonNull TextView textRedpacketDesc, @NonNull TextView textMoney, @NonNull TextView textMoneyUnit, @NonNull TextView textMoneyHint, @NonNull TextView textMyRecord, @NonNull RecyclerView recyclerEnvelopes) {
        this.rootView = rootView;
        this.backEnvelopesDetail = backEnvelopesDetail;
        this.imageAvatar = imageAvatar;
        this.textName = textName;
        this.textRedpacketDesc = textRedpacketDesc;
        this.textMoney = textMoney;
        this.textMoneyUnit = textMoneyUnit;
        this.textMoneyHint = textMoneyHint;
        this.textMyRecord = textMyRecord;
        this.recyclerEnvelopes = recyclerEnvelopes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnvelopesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attaches nothing. With no parent, the root's XML layout
        // parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnvelopesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching and does the add below. Passing true would make inflate
        // return the parent instead of the layout root, which bind needs.
        View root = inflater.inflate(R.layout.activity_envelopes_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this dereference throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnvelopesDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block. The code after the block runs only
        // on failure, because success returns from inside it.
        missingId: {
            id = R.id.back_envelopes_detail;
            ImageView backEnvelopesDetail = rootView.findViewById(id);
            if (backEnvelopesDetail == null) {
                break missingId;
            }
            id = R.id.image_envelopes_detail_avatar;
            ImageView imageAvatar = rootView.findViewById(id);
            if (imageAvatar == null) {
                break missingId;
            }
            id = R.id.text_envelopes_detail_name;
            TextView textName = rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }
            id = R.id.text_envelopes_detail_desc;
            TextView textRedpacketDesc = rootView.findViewById(id);
            if (textRedpacketDesc == null) {
                break missingId;
            }
            id = R.id.text_envelopes_detail_money;
            TextView textMoney = rootView.findViewById(id);
            if (textMoney == null) {
                break missingId;
            }
            id = R.id.text_envelopes_detail_money_unit;
            TextView textMoneyUnit = rootView.findViewById(id);
            if (textMoneyUnit == null) {
                break missingId;
            }
            id = R.id.text_envelopes_detail_money_hint;
            TextView textMoneyHint = rootView.findViewById(id);
            if (textMoneyHint == null) {
                break missingId;
            }
            id = R.id.text_envelopes_detail_my_record;
            TextView textMyRecord = rootView.findViewById(id);
            if (textMyRecord == null) {
                break missingId;
            }
            id = R.id.recycler_envelopes_detail;
            RecyclerView recyclerEnvelopes = rootView.findViewById(id);
            if (recyclerEnvelopes == null) {
                break missingId;
            }
            // Reached only when all nine views exist. The cast requires the layout root to be a
            // LinearLayout.
            return new EnvelopesDetailBinding((LinearLayout) rootView, backEnvelopesDetail, imageAvatar, textName, textRedpacketDesc, textMoney, textMoneyUnit, textMoneyHint, textMyRecord, recyclerEnvelopes);
        }
        // Turns the numeric id into its package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
