/*
 * Binds the item_lottery_result_row layout through inflate or bind. bind resolves six child views
 * with the shared find helper, which throws as soon as one id is absent. The binding keeps the
 * root LinearLayout plus time, period, value, span and size-ratio texts and a RecyclerView of
 * numbers.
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
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding for item_lottery_result_row, one draw of {@link LotteryResultAdapter}. */
public final class LotteryResultItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Not annotated, but bind only builds a binding after find has returned non-null views for
     * every field.
     */
    public final TextView timeText;
    public final TextView periodText;
    public final TextView valueText;
    public final TextView spanText;
    public final TextView sizeRatioText;
    public final RecyclerView numberList;

    private LotteryResultItemBinding(LinearLayout rootView, TextView timeText, TextView periodText, TextView valueText,
                                     TextView spanText, TextView sizeRatioText, RecyclerView numberList) {
        this.rootView = rootView;
        this.timeText = timeText;
        this.periodText = periodText;
        this.valueText = valueText;
        this.spanText = spanText;
        this.sizeRatioText = sizeRatioText;
        this.numberList = numberList;
    }

    @NonNull
    public static LotteryResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so parent serves only for layout params; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_lottery_result_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryResultItemBinding bind(@NonNull View rootView) {
        // Arguments run left to right after the root cast, so the first missing view in this list
        // is the one reported. T is inferred from each parameter type, and a view of another class
        // fails with ClassCastException.
        return new LotteryResultItemBinding((LinearLayout) rootView,
                find(rootView, R.id.tv_result_time), find(rootView, R.id.tv_result_period),
                find(rootView, R.id.tv_result_value), find(rootView, R.id.tv_result_span),
                find(rootView, R.id.tv_result_size_ratio), find(rootView, R.id.rv_result_numbers));
    }

    /** Fails at once with the resource name instead of building a binding with a null field. */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
