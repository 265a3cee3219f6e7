/*
 * Shows a list of records loaded for four numeric inputs (count, gold, price and bonus) and keeps
 * a total over them up to date. initView wires the views, creates the presenter and the adapter,
 * then calls submitAmounts for the first load. onItemsLoaded takes a loaded list, shrinks the
 * count to fit it, shows the rows and asks the presenter to refresh the total. A change to the
 * count field reloads records, while a change to gold, price or bonus only recomputes against the
 * rows already shown. The textWatchReady flag lets the code rewrite the count field without
 * starting another load.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;

import java.util.List;

public class QuantityInputFragment extends BaseFragment implements MultipleTrendView, ItemValueCallback {
    protected RecyclerView recyclerView;
    protected EditText countInput;
    protected EditText goldInput;
    protected EditText priceInput;
    protected EditText bonusInput;
    private MultipleAdapter adapter;
    private MultipleTrendContract presenter;
    /**
     * While false, the next change to countInput is absorbed: CountWatcher only sets the flag back
     * to true instead of reloading. onItemsLoaded clears it before writing the count, so its own
     * setText does not start a reload.
     */
    private boolean textWatchReady;
    /**
     * Read from the arguments under the key "value" and returned by getValue; it is 0.0 when the
     * key is absent, and nothing after onCreate changes it.
     */
    private double value;
    private OnValueChangedListener valueListener;
    /**
     * Read from the "id" argument and passed to every loadRecords call; it stays null when the
     * fragment has no arguments.
     */
    private String targetId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.value = getArguments().getDouble("value");
            this.targetId = getArguments().getString("id");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is only created in initView. If the view was destroyed before initView ran,
        // this call throws.
        this.presenter.onDestroy();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutRes.fragment_quantity_input, viewGroup, false);
    }

    /**
     * The presenter is created before setupInputs, so the watchers it attaches always have a
     * presenter to call. submitAmounts runs last, after the adapter is set, to request the first
     * list using the fields' current values.
     */
    @Override
    public void initView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(IdRes.recycler_view);
        this.countInput = (EditText) view.findViewById(IdRes.edit_count);
        this.goldInput = (EditText) view.findViewById(IdRes.edit_gold);
        this.priceInput = (EditText) view.findViewById(IdRes.edit_price);
        this.bonusInput = (EditText) view.findViewById(IdRes.edit_bonus);
        this.presenter = new HomeTrendPresenter(requireContext(), this);
        // Reset so that the first count change after setup is absorbed rather than triggering a
        // reload.
        this.textWatchReady = false;
        setupInputs();
        // setupInputs has already attached the focus listeners, so if countInput held focus with
        // empty text, losing it here sets its text to "1".
        this.countInput.clearFocus();
        this.countInput.setSelected(false);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list view's own
        // size, so updates skip a full relayout of it.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.adapter = new MultipleAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        // Divider colour and thickness are resource IDs resolved against this context.
        DividerDecoration.DividerBuilder dividerBuilder = new DividerDecoration.DividerBuilder(requireContext());
        dividerBuilder.colorRes(ColorIds.divider_color);
        dividerBuilder.sizeRes(DimenRes2.divider_size);
        this.recyclerView.addItemDecoration(dividerBuilder.build());
        submitAmounts();
    }

    /**
     * Gives all four fields the same three behaviours: an input filter, a watcher that reacts to
     * edits, and a focus listener that writes "1" into a field left empty. Writing "1" passes
     * through the watcher, so leaving the count empty reloads with count 1 when textWatchReady is
     * true, and leaving another field empty recomputes the total with 1 for that field.
     */
    private void setupInputs() {
        this.countInput.setFilters(new InputFilter[]{new CountInputFilter()});
        this.countInput.addTextChangedListener(new CountWatcher());
        this.countInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                // z is true when the field gains focus, so the default is written only when focus
                // is lost and the text is empty.
                if (!z && TextUtils.isEmpty(QuantityInputFragment.this.countInput.getText())) {
                    QuantityInputFragment.this.countInput.setText("1");
                }
            }
        });
        this.goldInput.setFilters(new InputFilter[]{new GoldInputFilter()});
        this.goldInput.addTextChangedListener(new GoldWatcher());
        this.goldInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (!z && TextUtils.isEmpty(QuantityInputFragment.this.goldInput.getText())) {
                    QuantityInputFragment.this.goldInput.setText("1");
                }
            }
        });
        this.priceInput.setFilters(new InputFilter[]{new PriceInputFilter()});
        this.priceInput.addTextChangedListener(new PriceWatcher());
        this.priceInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (!z && TextUtils.isEmpty(QuantityInputFragment.this.priceInput.getText())) {
                    QuantityInputFragment.this.priceInput.setText("1");
                }
            }
        });
        this.bonusInput.setFilters(new InputFilter[]{new BonusInputFilter()});
        this.bonusInput.addTextChangedListener(new BonusWatcher());
        this.bonusInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (!z && TextUtils.isEmpty(QuantityInputFragment.this.bonusInput.getText())) {
                    QuantityInputFragment.this.bonusInput.setText("1");
                }
            }
        });
    }

    /**
     * Parses each field, reading an empty one as 0, and requests records with gold, price, bonus,
     * the target ID and the count, in that order. Example: count "3", gold empty, price "20" and
     * bonus "5" give loadRecords(0, 20, 5, targetId, 3). For digit input, the six-character cap
     * keeps each value at most 999999, well inside int range.
     */
    public void submitAmounts() {
        this.presenter.loadRecords(TextUtils.isEmpty(this.goldInput.getText()) ? 0 : Integer.parseInt(this.goldInput.getText().toString()), TextUtils.isEmpty(this.priceInput.getText()) ? 0 : Integer.parseInt(this.priceInput.getText().toString()), TextUtils.isEmpty(this.bonusInput.getText()) ? 0 : Integer.parseInt(this.bonusInput.getText().toString()), this.targetId, TextUtils.isEmpty(this.countInput.getText()) ? 0 : Integer.parseInt(this.countInput.getText().toString()));
    }

    /**
     * Only redraws the rows with whatever data was last set; the null check covers calls that
     * arrive before initView creates the adapter.
     */
    @Override
    public void notifyDataChanged() {
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Trims the count field down to the number of items received, then shows the list and
     * recomputes the total. Example: with count "10" and 7 items, textWatchReady becomes false and
     * the field is set to "7". CountWatcher then sees the flag false and only sets it back to
     * true, so no second load starts. With count "5" and 7 items, the field is left alone and the
     * flag is set to true.
     */
    @Override
    public void onItemsLoaded(List<LotteryRecord2> list) {
        if (list != null) {
            if (!TextUtils.isEmpty(this.countInput.getText())) {
                if (list.size() < Integer.parseInt(this.countInput.getText().toString())) {
                    this.textWatchReady = false;
                    EditText editText = this.countInput;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(list.size());
                    editText.setText(sb.toString());
                    // Moves the cursor after the new digits so that further typing appends to
                    // them.
                    this.countInput.setSelection(this.countInput.getText().length());
                } else {
                    this.textWatchReady = true;
                }
            }
            BaseRecyclerAdapter baseRecyclerAdapter = this.adapter;
            if (baseRecyclerAdapter != null) {
                baseRecyclerAdapter.setData(list);
                // refreshTotal reads the adapter's data after setData, so the total covers exactly
                // the rows now on screen.
                this.presenter.refreshTotal(this.adapter.getData());
                return;
            }
            return;
        }
        // A null list clears the rows and refreshes the total from the now empty data.
        BaseRecyclerAdapter baseRecyclerAdapter2 = this.adapter;
        if (baseRecyclerAdapter2 != null) {
            baseRecyclerAdapter2.clear();
            this.presenter.refreshTotal(this.adapter.getData());
        }
    }

    public List<LotteryRecord2> getItems() {
        // Throws if called before initView creates the adapter.
        return this.adapter.getData();
    }

    /**
     * A change reported for any single row recomputes the total over every row.
     */
    @Override
    public void onItemChanged(int i, int i2) {
        this.presenter.refreshTotal(this.adapter.getData());
    }

    /**
     * Handles a count edit. An empty count clears the rows and refreshes the total with no rows;
     * otherwise it reloads with the typed count and the other three fields, reading empty ones as
     * 0.
     */
    private void submitEditedAmount(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            BaseRecyclerAdapter baseRecyclerAdapter = this.adapter;
            if (baseRecyclerAdapter != null) {
                baseRecyclerAdapter.clear();
                this.presenter.refreshTotal(this.adapter.getData());
            }
        } else {
            this.presenter.loadRecords(TextUtils.isEmpty(this.goldInput.getText()) ? 0 : Integer.parseInt(this.goldInput.getText().toString()), TextUtils.isEmpty(this.priceInput.getText()) ? 0 : Integer.parseInt(this.priceInput.getText().toString()), TextUtils.isEmpty(this.bonusInput.getText()) ? 0 : Integer.parseInt(this.bonusInput.getText().toString()), this.targetId, Integer.parseInt(editable.toString()));
        }
    }

    /**
     * Only the field that holds focus reacts; if that field is empty, its focus listener writes
     * "1" into it.
     */
    public void clearInputFocus() {
        this.countInput.clearFocus();
        this.goldInput.clearFocus();
        this.priceInput.clearFocus();
        this.bonusInput.clearFocus();
    }

    @Override
    public double getValue() {
        return this.value;
    }

    public void setValueListener(OnValueChangedListener onValueChangedListener) {
        this.valueListener = onValueChangedListener;
    }

    /**
     * Forwards the index and value to the registered listener; when no listener is set, the call
     * has no effect.
     */
    @Override
    public void notifyValue(int i, double d) {
        OnValueChangedListener onValueChangedListener = this.valueListener;
        if (onValueChangedListener != null) {
            onValueChangedListener.onValueChanged(i, d);
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged(int i, double d);
    }

    /**
     * In InputFilter, returning null keeps the typed text as it is, returning "" drops it, and any
     * other value replaces it.
     */
    class CountInputFilter implements InputFilter {
        CountInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            // The fields' filters apply the same rules. A leading "0" typed into an empty field
            // becomes "1", so values never start with zero. Once the existing text is over 5
            // characters, further input is rejected, capping fields near six characters. The
            // resulting length is checked as well, so pasted text cannot exceed six characters.
            if (charSequence.equals("0") && spanned.toString().length() == 0) {
                return "1";
            }
            // Example: with field "12345", typing "6" passes, because the existing length 5 is not
            // over 5 and 5 - 0 + 1 = 6 is not over 6. A further digit typed into "123456" is
            // dropped, because the existing length is now 6.
            if (spanned.toString().length() > 5 || spanned.length() - (i4 - i3) + (i2 - i) > 6) {
                return "";
            }
            return null;
        }
    }

    class GoldWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        GoldWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            MultipleTrendContract trendContract = QuantityInputFragment.this.presenter;
            int i = 0;
            // The edited field's value comes from editable; the other two come from their fields,
            // with 0 for an empty one.
            int parseInt = TextUtils.isEmpty(editable) ? 0 : Integer.parseInt(editable.toString());
            int parseInt2 = TextUtils.isEmpty(QuantityInputFragment.this.priceInput.getText()) ? 0 : Integer.parseInt(QuantityInputFragment.this.priceInput.getText().toString());
            if (!TextUtils.isEmpty(QuantityInputFragment.this.bonusInput.getText())) {
                i = Integer.parseInt(QuantityInputFragment.this.bonusInput.getText().toString());
            }
            // Changes to gold, price and bonus recompute against the current items without
            // reloading. adapter must already exist, which initView guarantees before the
            // watchers fire from user input.
            trendContract.onAmountsChanged(parseInt, parseInt2, i, QuantityInputFragment.this.adapter.getData());
        }
    }

    /**
     * Works like GoldWatcher, except that the price comes from the edited text; the arguments stay
     * in gold, price, bonus order.
     */
    class PriceWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        PriceWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            MultipleTrendContract trendContract = QuantityInputFragment.this.presenter;
            int i = 0;
            int parseInt = TextUtils.isEmpty(QuantityInputFragment.this.goldInput.getText()) ? 0 : Integer.parseInt(QuantityInputFragment.this.goldInput.getText().toString());
            int parseInt2 = TextUtils.isEmpty(editable) ? 0 : Integer.parseInt(editable.toString());
            if (!TextUtils.isEmpty(QuantityInputFragment.this.bonusInput.getText())) {
                i = Integer.parseInt(QuantityInputFragment.this.bonusInput.getText().toString());
            }
            trendContract.onAmountsChanged(parseInt, parseInt2, i, QuantityInputFragment.this.adapter.getData());
        }
    }

    /**
     * Same pattern, with the bonus taken from the edited text and gold and price read from their
     * fields.
     */
    class BonusWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        BonusWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            MultipleTrendContract trendContract = QuantityInputFragment.this.presenter;
            int i = 0;
            int parseInt = TextUtils.isEmpty(QuantityInputFragment.this.goldInput.getText()) ? 0 : Integer.parseInt(QuantityInputFragment.this.goldInput.getText().toString());
            int parseInt2 = TextUtils.isEmpty(QuantityInputFragment.this.priceInput.getText()) ? 0 : Integer.parseInt(QuantityInputFragment.this.priceInput.getText().toString());
            if (!TextUtils.isEmpty(editable)) {
                i = Integer.parseInt(editable.toString());
            }
            trendContract.onAmountsChanged(parseInt, parseInt2, i, QuantityInputFragment.this.adapter.getData());
        }
    }

    /**
     * Reloads on a count edit only when the flag allows it and the adapter exists. Otherwise it
     * uses up the flag by setting it to true, so exactly one change is skipped.
     */
    class CountWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        CountWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (QuantityInputFragment.this.textWatchReady && QuantityInputFragment.this.adapter != null) {
                QuantityInputFragment.this.submitEditedAmount(editable);
            } else {
                QuantityInputFragment.this.textWatchReady = true;
            }
        }
    }

    /**
     * Same rules as CountInputFilter. Example: typing "0" into an empty gold field inserts "1",
     * while typing "0" after "1" gives "10".
     */
    class GoldInputFilter implements InputFilter {
        GoldInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            if (charSequence.equals("0") && spanned.toString().length() == 0) {
                return "1";
            }
            if (spanned.toString().length() > 5 || spanned.length() - (i4 - i3) + (i2 - i) > 6) {
                return "";
            }
            return null;
        }
    }

    /**
     * Same rules as CountInputFilter, applied to the price field.
     */
    class PriceInputFilter implements InputFilter {
        PriceInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            if (charSequence.equals("0") && spanned.toString().length() == 0) {
                return "1";
            }
            if (spanned.toString().length() > 5 || spanned.length() - (i4 - i3) + (i2 - i) > 6) {
                return "";
            }
            return null;
        }
    }

    /**
     * Same rules as CountInputFilter, applied to the bonus field.
     */
    class BonusInputFilter implements InputFilter {
        BonusInputFilter() {
        }

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            if (charSequence.equals("0") && spanned.toString().length() == 0) {
                return "1";
            }
            if (spanned.toString().length() > 5 || spanned.length() - (i4 - i3) + (i2 - i) > 6) {
                return "";
            }
            return null;
        }
    }
}
