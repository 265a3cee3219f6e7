/*
 * Holds typed references to the views of one betting income row: a LinearLayout root with one
 * image and five text views. inflate builds the row from its layout and passes it to bind. bind
 * looks up each child by ID and either returns a binding or throws, naming the first child it
 * could not find. All fields are final, so a binding keeps the views found when bind ran.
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

public final class BettingIncomeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imageReward;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView textMoney;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textPeriod;
    @NonNull
    public final TextView textReward;
    @NonNull
    public final TextView textRule;

    private BettingIncomeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageReward, @NonNull LinearLayout layoutItem, @NonNull TextView textMoney, @NonNull TextView textName, @NonNull TextView textPeriod, @NonNull TextView textReward, @NonNull TextView textRule) {
        this.rootView = rootView;
        this.imageReward = imageReward;
        this.layoutItem = layoutItem;
        this.textMoney = textMoney;
        this.textName = textName;
        this.textPeriod = textPeriod;
        this.textReward = textReward;
        this.textRule = textRule;
    }

    @NonNull
    public static BettingIncomeItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null the exception below names
        // that view; lookups run in a fixed order and stop at the first miss.
        int id = R.id.image_order_item_reward;
        ImageView imageReward = rootView.findViewById(R.id.image_order_item_reward);
        if (imageReward != null) {
            // layoutItem is not found by ID: it is the root itself, so layoutItem and rootView
            // refer to the same object, and a root of another type throws ClassCastException here.
            LinearLayout layoutItem = (LinearLayout) rootView;
            id = R.id.text_order_item_money;
            TextView textMoney = rootView.findViewById(R.id.text_order_item_money);
            if (textMoney != null) {
                id = R.id.text_order_item_name;
                TextView textName = rootView.findViewById(R.id.text_order_item_name);
                if (textName != null) {
                    id = R.id.text_order_item_period;
                    TextView textPeriod = rootView.findViewById(R.id.text_order_item_period);
                    if (textPeriod != null) {
                        id = R.id.text_order_item_reward;
                        TextView textReward = rootView.findViewById(R.id.text_order_item_reward);
                        if (textReward != null) {
                            id = R.id.text_order_item_rule;
                            TextView textRule = rootView.findViewById(R.id.text_order_item_rule);
                            if (textRule != null) {
                                return new BettingIncomeItemBinding((LinearLayout) rootView, imageReward, layoutItem, textMoney, textName, textPeriod, textReward, textRule);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the int ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BettingIncomeItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so that bind always gets the row itself rather than the
        // parent; viewGroup still supplies the layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_banker_detail_betting_income_item, viewGroup, false);
        // When z is true the row is added by an explicit addView, so viewGroup must then be
        // non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public
    @NonNull
    LinearLayout getRoot() {
        return this.rootView;
    }
}
