/*
 * Inflates the drawer, wires up Search and Reset, and leaves the rest to overridable hooks.
 * filtersByType decides whether the type spinner shows, onSearchClicked and onResetClicked choose
 * which listener is called, and startTime and endTime read the dates for any subclass's query.
 * Reset clears the fields before its hook runs.
 */
package com.alpha.common.ui.fragment.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alpha.tg050201.R;
import com.obrovan.test.TradeQuery;

import java.util.Collections;

/**
 * The filter drawer of the account detail: a date range and a trade type; search or reset.
 */
public class ScreenFragment extends Fragment {

    public interface ScreenListener {
        void onSearch(TradeQuery tradeQuery);

        void onReset();
    }

    /**
     * Private, so subclasses keep their own listener and override the click hooks instead.
     */
    private ScreenListener listener;
    protected EditText startEdit;
    protected EditText endEdit;
    protected Spinner typeSpinner;

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_screen, container, false);
        startEdit = root.findViewById(R.id.et_screen_start);
        endEdit = root.findViewById(R.id.et_screen_end);
        typeSpinner = root.findViewById(R.id.sp_screen_type);
        typeSpinner.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.trade_type_names)));
        // The spinner is filled even when it is hidden, so its selection stays at position 0.
        typeSpinner.setVisibility(filtersByType() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.btn_screen_search).setOnClickListener(v -> onSearchClicked());
        root.findViewById(R.id.btn_screen_reset).setOnClickListener(v -> {
            // Fields are cleared before onResetClicked runs, so a listener that builds a query on
            // reset sees no filters.
            startEdit.setText("");
            endEdit.setText("");
            typeSpinner.setSelection(0);
            onResetClicked();
        });
        return root;
    }

    protected String startTime() {
        // The null check covers calls made before onCreateView; empty text also gives null.
        return startEdit == null || TextUtils.isEmpty(startEdit.getText()) ? null : startEdit.getText().toString();
    }

    protected String endTime() {
        return endEdit == null || TextUtils.isEmpty(endEdit.getText()) ? null : endEdit.getText().toString();
    }

    /** Only the account detail filters by trade type; the record drawers built on this one don't. */
    protected boolean filtersByType() {
        return true;
    }

    protected void onSearchClicked() {
        if (listener != null) listener.onSearch(buildTradeQuery());
    }

    protected void onResetClicked() {
        if (listener != null) listener.onReset();
    }

    public TradeQuery buildTradeQuery() {
        TradeQuery query = new TradeQuery();
        query.setStartTime(startTime());
        query.setEndTime(endTime());
        // Position 0 means no type filter. Any later position picks the value at the same index of
        // trade_type_values, so position 2 sends that array's entry 2 as the only type. The names
        // and values arrays must therefore stay in the same order.
        int type = typeSpinner == null ? 0 : typeSpinner.getSelectedItemPosition();
        if (type > 0) query.setTradeTypeArray(Collections.singletonList(getResources().getStringArray(R.array.trade_type_values)[type]));
        return query;
    }
}
