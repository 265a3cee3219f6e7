/*
 * The first chase tab: one multiple applied to a typed number of periods. The count input reloads
 * rows through the presenter, while the multiple input only reapplies the multiple to the rows
 * already loaded. Loaded rows go into MultipleAdapter, and every change to the list or to a row
 * asks the presenter to refresh the total. The presenter reports back through notifyValue, which
 * is passed on to the host's OnValueChangedListener. The presenter is created in initView and
 * destroyed in onDestroyView, so presenter calls are valid only between those two.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.List;

/**
 * The first tab of the intelligent chase: the same multiple on each of the coming periods. The
 * number of periods and the multiple are typed in; each row's multiple can then be changed.
 */
public class TrackingListFragment extends BaseFragment implements MultipleTrendView, ItemValueCallback {
    private EditText countInput;
    private EditText multipleInput;
    private MultipleAdapter adapter;
    private MultipleTrendContract presenter;
    private OnValueChangedListener valueListener;
    /**
     * From the "value" argument, or 0 without arguments; the presenter reads it through getValue.
     */
    private double value;
    private String lotteryId;

    public interface OnValueChangedListener {
        void onFirstTabValueChanged(int multiple, double totalMoney);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            value = getArguments().getDouble("value");
            lotteryId = getArguments().getString("id");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tracking_list, container, false);
    }

    @Override
    public void initView(View view) {
        countInput = view.findViewById(R.id.edit_count);
        multipleInput = view.findViewById(R.id.edit_multiple);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The presenter must exist before the watchers are added and before submitAmounts, since
        // both call into it.
        presenter = new HomeTrendPresenter(requireContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new MultipleAdapter(this);
        recyclerView.setAdapter(adapter);
        countInput.addTextChangedListener(new Watcher(true));
        multipleInput.addTextChangedListener(new Watcher(false));
        // An initial load with whatever the inputs hold now; with both inputs empty it is
        // loadRecords(0, 0, 1, lotteryId, 0).
        submitAmounts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the view; the next initView creates a new one.
        presenter.onDestroy();
    }

    private static int number(EditText input) {
        // Empty text counts as 0; otherwise the whole text is parsed as a decimal int.
        return TextUtils.isEmpty(input.getText()) ? 0 : Integer.parseInt(input.getText().toString());
    }

    /** Loads as many periods as typed, each at the typed multiple. */
    public void submitAmounts() {
        // With count "5" and multiple "2" this calls loadRecords(2, 0, 1, lotteryId, 5). The
        // results arrive in onItemsLoaded.
        presenter.loadRecords(number(multipleInput), 0, 1, lotteryId, number(countInput));
    }

    public void clearInputFocus() {
        countInput.clearFocus();
        multipleInput.clearFocus();
    }

    public List<LotteryRecord2> getItems() {
        // Returns the adapter's current rows, including any per-row multiple changes.
        return adapter.getData();
    }

    public void setValueListener(OnValueChangedListener listener) {
        this.valueListener = listener;
    }

    @Override
    public void onItemsLoaded(List<LotteryRecord2> list) {
        adapter.setData(list);
        // The total is recomputed from the adapter's list after setData, not from the argument.
        presenter.refreshTotal(adapter.getData());
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public void notifyValue(int count, double totalAmount) {
        if (valueListener != null) valueListener.onFirstTabValueChanged(count, totalAmount);
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(int position, int multiple) {
        // Position and multiple are ignored; the whole list is totalled again.
        presenter.refreshTotal(adapter.getData());
    }

    private class Watcher implements TextWatcher {
        /**
         * True for the count input, which reloads the rows; false for the multiple input, which
         * updates the existing rows.
         */
        private final boolean reload;

        Watcher(boolean reload) {
            this.reload = reload;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        public void afterTextChanged(Editable s) {
            // Programmatic setText calls also reach this method, so changing either input in code
            // triggers a reload or an update as well.
            if (reload) submitAmounts();
            else presenter.onAmountsChanged(number(multipleInput), 0, 1, adapter.getData());
        }
    }
}
