/*
 * Fragment that collects a source platform, a target platform and an amount for a transfer.
 * initView binds the views, creates the presenter and reads the local currency. Taps on the two
 * platform rows open a picker whose pick fills the first or second id, name and currency fields.
 * The amount watcher refreshes the submit button and, when DeviceUtils3.isEnabled, a
 * converted-amount line built from rate info received through onRateInfoLoaded. A throttled submit
 * tap opens a CreditConfirmDialog, and onTransferSubmit passes the amount and both ids to the
 * presenter; after onPlatformsUpdated the presenter, the platforms field and the adapter share one
 * list.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class PlatformTransferFragment extends BaseFragment implements PlatformTransferView, CreditConfirmDialog.ConfirmListener, ActivityCallback, View.OnClickListener {

    /**
     * Labels for the first and second platform picks, showing name and balance; both are cleared
     * by onFormReset and onPlatformListLoaded.
     */
    protected TextView firstBalanceView;
    protected TextView secondBalanceView;
    /**
     * Shows either the conversion hint or the "amount scur = converted currency" line built by
     * updateConversion.
     */
    protected TextView convertedAmountView;
    protected EditText amountInput;
    protected TextView currencyIconView;
    protected Button submitButton;
    protected RecyclerView recyclerView;
    private PlatformAdapter3 adapter;
    /**
     * Selection state for the first side (picker type 1); ids and names are reset to empty
     * strings, not null, while firstCurrency is set only in the multi-currency pick path and is
     * never cleared by the reset methods.
     */
    private String firstPlatformId;
    private String firstPlatformName;
    private String firstCurrency;
    /**
     * Same state for the second side (picker type 2); a pick is rejected when its platform id
     * equals the other side's.
     */
    private String secondPlatformId;
    private String secondPlatformName;
    private String secondCurrency;
    /**
     * Read from AppConfig in initView; the multi-currency picker will not open while it is empty,
     * and platforms marked main take it as their currency.
     */
    private String localCurrency;
    private ArrayList<GameAccount> platforms;
    /**
     * Null until onRateInfoLoaded gets a non-null value; updateConversion does nothing until this
     * holds a positive rate.
     */
    private CurrencyExchangeInfo exchangeRateInfo;
    /**
     * Set true by onPlatformsUpdated; readable and writable from outside through isLoaded and
     * setLoaded.
     */
    private boolean loaded = false;
    /**
     * Declared as WithdrawView but assigned a PlatformTransferPresenter in initView; its
     * getBankCards list backs both pickers and the adapter.
     */
    private WithdrawView presenter;
    /**
     * Rebuilds the converted-amount line from the typed text; !(rate > 0) also rejects NaN.
     * Example: typing 10 with rate 0.5 multiplies to 5.0, which is passed to
     * NumberFormatUtils.format with 2 and labelled with the currency equal to localCurrency.
     */
    private void updateConversion(Editable editable) {
        if (exchangeRateInfo == null || !(exchangeRateInfo.getExchangeRate() > 0)){
            return;
        }
        if (!TextUtils.isEmpty(editable.toString())) {
            // All three currencies must be known; otherwise the line is left as it was.
            if (!TextUtils.isEmpty(firstCurrency) && !TextUtils.isEmpty(secondCurrency) && !TextUtils.isEmpty(localCurrency)) {
                // The same currency on both sides needs no conversion, so the hint is shown
                // instead.
                if (firstCurrency.equals(secondCurrency)) {
                    convertedAmountView.setText(getString(StringRes.conversion_hint));
                } else if (firstCurrency.equals(localCurrency)) {
                    // Text such as "." fails to parse; the exception is only logged and the
                    // previous line remains.
                    try {
                        convertedAmountView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s=%s%s", editable.toString(), exchangeRateInfo.getScur(), NumberFormatUtils.format(2, Double.parseDouble(editable.toString()) * exchangeRateInfo.getExchangeRate()), firstCurrency));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else if(secondCurrency.equals(localCurrency)) {
                    try {
                        convertedAmountView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s=%s%s", editable.toString(), exchangeRateInfo.getScur(), NumberFormatUtils.format(2, Double.parseDouble(editable.toString()) * exchangeRateInfo.getExchangeRate()), secondCurrency));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Empty input restores the hint, but only when a positive rate exists, because of the
            // early return.
            convertedAmountView.setText(getString(StringRes.conversion_hint));
        }
    }
    /**
     * Only the background changes and the button stays clickable, so submitCredit checks canSubmit
     * again.
     */
    private void updateSubmitButton() {
        if (canSubmit()) {
            submitButton.setBackgroundResource(DrawableIds.bg_submit_enabled);
        } else {
            submitButton.setBackgroundResource(DrawableIds.bg_submit_disabled);
        }
    }
    /**
     * Sets up the platform list; the adapter reports back to this fragment through setListener,
     * and its timers are cancelled in onDestroyView.
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(requireActivity())
                .colorResId(ColorIds.divider_color)
                .sizeResId(DimenRes2.divider_height)
                .setSizeRes(DimenRes2.divider_margin, DimenRes2.divider_margin)
                .build());
        adapter = new PlatformAdapter3();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Receives each throttled submit click and ignores the click object; the throws clause fits
     * the lambda passed to RxJava's subscribe. An amount that parses to zero, such as "0.00", gets
     * a toast; otherwise a confirm dialog with both names and the amount is added.
     */
    private void submitCredit(Object obj) throws Exception {
        if (canSubmit()) {
            try {
                // A parse failure, for example on ".", lands in the catch and is only logged.
                if (Double.parseDouble(amountInput.getText().toString()) == 0) {
                    ToastUtils.show(StringRes.amount_zero_tip, requireContext());
                } else {
                    CreditConfirmDialog creditConfirmDialog = CreditConfirmDialog.newInstance(firstPlatformName, secondPlatformName, Double.parseDouble(amountInput.getText().toString()));
                    creditConfirmDialog.setConfirmListener(this);
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.add(creditConfirmDialog, "tg_chess_credit_confirm");
                    // commitAllowingStateLoss lets the dialog be added even after the fragment's
                    // state was saved, at the cost of it not being restored.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Handles a multi-currency pick; options1 indexes presenter.getBankCards() and type selects
     * the side (1 first, 2 second).
     */
    private void onPlatformPicked(int type, TextView targetView, int options1, int options2, int options3, View clickedView) {
        if (type == 1) {
            // Picking the platform already chosen on the other side only shows a toast and keeps
            // the current selection.
            if (!TextUtils.isEmpty(secondPlatformId) && secondPlatformId.equals(presenter.getBankCards().get(options1).getPlatformId())) {
                ToastUtils.show(StringRes.same_platform_tip, requireContext());
            } else {
                firstPlatformId = presenter.getBankCards().get(options1).getPlatformId();
                firstPlatformName = presenter.getBankCards().get(options1).getPlatformName();
                // A main account (getIsMain "1") counts as localCurrency instead of its own
                // currency field.
                if ("1".equals(presenter.getBankCards().get(options1).getIsMain())) {
                    firstCurrency = localCurrency;
                } else {
                    firstCurrency = presenter.getBankCards().get(options1).getCurrency();
                }
                // Label is the name, seven spaces, then the balance formatted with 2 followed by
                // the app currency icon.
                targetView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s       %s", presenter.getBankCards().get(options1).getPlatformName(), NumberFormatUtils.format(2, presenter.getBankCards().get(options1).getBalance()) +
                        AppConfig.CURRENCY_ICON.get(requireContext())));
                // Once both currencies are known, differing ones send the non-local currency to
                // presenter.showMessage (the first one if neither is local); equal ones restore
                // the app currency icon.
                if (!TextUtils.isEmpty(firstCurrency) && !TextUtils.isEmpty(secondCurrency)) {
                    if (!firstCurrency.equals(secondCurrency)) {
                        if (firstCurrency.equals(localCurrency)) {
                            presenter.showMessage(secondCurrency);
                        } else {
                            presenter.showMessage(firstCurrency);
                        }
                    } else {
                        currencyIconView.setText(AppConfig.CURRENCY_ICON.get(requireContext()));
                    }
                }
            }
        } else if (type == 2) {
            // Mirror of the type 1 branch for the second side, checked against the first id.
            if (!TextUtils.isEmpty(firstPlatformId) && firstPlatformId.equals(presenter.getBankCards().get(options1).getPlatformId())) {
                ToastUtils.show(StringRes.same_platform_tip, requireContext());
            } else {
                secondPlatformId = presenter.getBankCards().get(options1).getPlatformId();
                secondPlatformName = presenter.getBankCards().get(options1).getPlatformName();
                if ("1".equals(presenter.getBankCards().get(options1).getIsMain())) {
                    secondCurrency = localCurrency;
                } else {
                    secondCurrency = presenter.getBankCards().get(options1).getCurrency();
                }
                targetView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s       %s", presenter.getBankCards().get(options1).getPlatformName(), NumberFormatUtils.format(2, presenter.getBankCards().get(options1).getBalance()) +
                        AppConfig.CURRENCY_ICON.get(requireContext())));
                if (!TextUtils.isEmpty(firstCurrency) && !TextUtils.isEmpty(secondCurrency)) {
                    if (!firstCurrency.equals(secondCurrency)) {
                        if (firstCurrency.equals(localCurrency)) {
                            presenter.showMessage(secondCurrency);
                        } else {
                            presenter.showMessage(firstCurrency);
                        }
                    } else {
                        currencyIconView.setText(AppConfig.CURRENCY_ICON.get(requireContext()));
                    }
                }
            }
        }
        // Runs after either side, even a rejected pick. Clearing the amount next fires the text
        // watcher, which updates the button again to its disabled look since the amount is empty.
        updateSubmitButton();
        amountInput.setText("");
        // Set here because the watcher shows the hint only when a rate exists; this overload takes
        // the string resource id.
        convertedAmountView.setText(StringRes.conversion_hint);
    }
    /**
     * Pick handler used when DeviceUtils3.isEnabled is false: same same-platform check, but no
     * currency tracking, balance without the icon, and the typed amount is kept.
     */
    private void onPlatformPickedLegacy(int type, TextView targetView, int options1, int options2, int options3, View clickedView) {
        if (type == 1) {
            if (!TextUtils.isEmpty(secondPlatformId) && secondPlatformId.equals(presenter.getBankCards().get(options1).getPlatformId())) {
                ToastUtils.show(StringRes.same_platform_tip, requireContext());
            } else {
                firstPlatformId = presenter.getBankCards().get(options1).getPlatformId();
                firstPlatformName = presenter.getBankCards().get(options1).getPlatformName();
                targetView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s       %s", presenter.getBankCards().get(options1).getPlatformName(), NumberFormatUtils.format(presenter.getBankCards().get(options1).getBalance())));
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(firstPlatformId) && firstPlatformId.equals(presenter.getBankCards().get(options1).getPlatformId())) {
                ToastUtils.show(StringRes.same_platform_tip, requireContext());
            } else {
                secondPlatformId = presenter.getBankCards().get(options1).getPlatformId();
                secondPlatformName = presenter.getBankCards().get(options1).getPlatformName();
                targetView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s       %s", presenter.getBankCards().get(options1).getPlatformName(), NumberFormatUtils.format(presenter.getBankCards().get(options1).getBalance())));
            }
        }
        this.updateSubmitButton();
    }
    /**
     * Always attaches an empty argument bundle.
     */
    public static PlatformTransferFragment newInstance() {
        Bundle args = new Bundle();
        PlatformTransferFragment fragment = new PlatformTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle){
        return layoutInflater.inflate(LayoutRes.fragment_platform_transfer, viewGroup, false);
    }
    /**
     * Opens the picker for one side, choosing the handler by DeviceUtils3.isEnabled; the lambda
     * captures type and textView so the pick updates the right side.
     */
    private void showPlatformPicker(TextView textView, int type) {
        if (DeviceUtils3.isEnabled(requireContext())) {
            // This path also needs localCurrency. With no card list it calls
            // presenter.setSubmitEnabled(true) instead; with a list but no currency, nothing
            // happens.
            if (presenter.getBankCards() != null && !TextUtils.isEmpty(localCurrency)) {
                PickerView<GameAccount> pv = new PickerBuilder(requireContext(), (options1, options2, options3, v) -> onPlatformPicked(type, textView, options1, options2, options3, v)).setTitleText(getString(StringRes.select_platform_title))
                        .setTitleColor(ContextCompat.getColor(requireContext(), ColorIds.picker_title_color)).setCancelColor(ContextCompat.getColor(requireContext(), ColorIds.picker_cancel_color))
                        .setTextGravity(Gravity.CENTER).setCancelText(getString(StringRes.cancel))
                        .setSubmitText(getString(StringRes.confirm)).build();
                pv.setPicker(presenter.getBankCards());
                pv.show();
            } else if (presenter.getBankCards() == null) {
                presenter.setSubmitEnabled(true);
            }
        } else {
            // This path needs only the card list and does nothing when it is null.
            if (presenter.getBankCards() != null) {
                PickerView<GameAccount> pv = new PickerBuilder(requireContext(), (options1, options2, options3, v) -> onPlatformPickedLegacy(type, textView, options1, options2, options3, v)).setTitleText(getString(StringRes.select_platform_title))
                        .setTitleColor(ContextCompat.getColor(requireContext(), ColorIds.picker_title_color)).setCancelColor(ContextCompat.getColor(requireContext(), ColorIds.picker_cancel_color))
                        .setTextGravity(Gravity.CENTER).setCancelText(getString(StringRes.cancel))
                        .setSubmitText(getString(StringRes.confirm)).build();
                pv.setPicker(presenter.getBankCards());
                pv.show();
            }
        }
    }
    /**
     * Needs non-empty amount text and both platform ids; a zero amount passes here and is stopped
     * in submitCredit, and currencies are not checked.
     */
    private boolean canSubmit() {
        if (TextUtils.isEmpty(amountInput.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(firstPlatformId)) {
            return false;
        }
        if (TextUtils.isEmpty(secondPlatformId)) {
            return false;
        }
        return true;
    }

    public ArrayList<GameAccount> getPlatforms() {
        return platforms;
    }

    /**
     * A null argument keeps any earlier rate info and icon.
     */
    @Override
    public void onRateInfoLoaded(CurrencyExchangeInfo exchangeRateInfo) {
        if (exchangeRateInfo != null){
            this.exchangeRateInfo = exchangeRateInfo;
            currencyIconView.setText(exchangeRateInfo.getIcon());
        }
    }

    public boolean isLoaded() {
        return loaded;
    }
    /**
     * Clears the amount (which fires the text watcher), ids, names and labels; currencies and rate
     * info are kept.
     */
    @Override
    public void onFormReset() {
        amountInput.setText("");
        firstPlatformId = "";
        firstPlatformName = "";
        firstBalanceView.setText("");
        secondPlatformId = "";
        secondPlatformName = "";
        secondBalanceView.setText("");
    }

    public void setPlatforms(ArrayList<GameAccount> platforms) {
        this.platforms = platforms;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Starts the adapter countdown for index, then resubmits the presenter's list; skipped when
     * there is no list.
     */
    @Override
    public void onItemRefresh(int index) {
        if (presenter.getBankCards() != null) {
            adapter.startCountdown(index);
            adapter.setData(presenter.getBankCards());
        }
    }
    /**
     * Marks the fragment loaded and wraps the incoming items in a new ArrayList that becomes the
     * shared list of the presenter, the platforms field and the adapter.
     */
    @Override
    public void onPlatformsUpdated(List<GameAccount> list) {
        setLoaded(true);
        ArrayList<GameAccount> arrayList = new ArrayList<>();
        // Each new item takes currency and currency icon from the presenter's previous card at the
        // same index, plus the app local icon. This needs a non-null previous list no longer than
        // the new one and in the same order; the items are the incoming list's own objects, so it
        // sees the changes too.
        if (DeviceUtils3.isEnabled(requireContext())) {
            arrayList.addAll(list);
            for (int i = 0; i < presenter.getBankCards().size(); i++) {
                arrayList.get(i).setCurrency(presenter.getBankCards().get(i).getCurrency());
                arrayList.get(i).setCurrencyIcon(presenter.getBankCards().get(i).getCurrencyIcon());
                arrayList.get(i).setLocalCurrencyIcon(AppConfig.CURRENCY_ICON.get(requireContext()));
            }
        }else {
            arrayList.addAll(list);
        }
        presenter.setBankCards(arrayList);
        setPlatforms(arrayList);
        // The adapter is null until initView runs initRecyclerView.
        if (adapter != null) {
            adapter.setData(arrayList);
        }
    }
    /**
     * Resets the form as onFormReset does and shows the given list, without storing it in the
     * presenter or platforms.
     */
    @Override
    public void onPlatformListLoaded(List<GameAccount> list) {
        amountInput.setText("");
        firstPlatformId = "";
        firstPlatformName = "";
        firstBalanceView.setText("");
        secondPlatformId = "";
        secondPlatformName = "";
        secondBalanceView.setText("");
        if (adapter != null) {
            adapter.setData(list);
        }
    }
    /**
     * Parses the amount again and passes it with both platform ids to
     * presenter.showWithdrawResult; a parse failure is only logged.
     */
    @Override
    public void onTransferSubmit() {
        try {
            presenter.showWithdrawResult(Double.parseDouble(amountInput.getText().toString()), firstPlatformId, secondPlatformId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onItemClick(int position) {
        // Guards only against positions past the end before reading the item's platform id.
        if (adapter != null && adapter.getItemCount() > position ){
            String platformId = adapter.getItem(position).getPlatformId();
            presenter.showError(platformId);
        }
    }
    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the picker opens; layout_first_platform fills the first
        // side (type 1), layout_second_platform the second (type 2).
        if (v.getId() == IdRes.layout_first_platform) {
            KeyboardUtils.hideKeyboard(requireContext(), amountInput);
            showPlatformPicker(firstBalanceView, 1);
        } else if (v.getId() == IdRes.layout_second_platform) {
            KeyboardUtils.hideKeyboard(requireContext(), amountInput);
            showPlatformPicker(secondBalanceView, 2);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown timers started through onItemRefresh and lets the presenter release
        // itself; initView creates a new presenter for the next view.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
    /**
     * Order matters: views are bound first, the presenter exists before any handler can use it,
     * and localCurrency is read before a picker can open.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        firstBalanceView = view.findViewById(IdRes.tv_first_platform);
        secondBalanceView = view.findViewById(IdRes.tv_second_platform);
        amountInput = view.findViewById(IdRes.et_amount);
        currencyIconView = view.findViewById(IdRes.tv_currency_icon);
        submitButton = view.findViewById(IdRes.btn_submit);
        recyclerView = view.findViewById(IdRes.recycler_view);
        convertedAmountView = view.findViewById(IdRes.tv_converted_amount);

        view.findViewById(IdRes.layout_first_platform).setOnClickListener(this);
        view.findViewById(IdRes.layout_second_platform).setOnClickListener(this);

        presenter = new PlatformTransferPresenter(requireContext(), this);
        localCurrency = AppConfig.LOCAL_CURRENCY.get(requireContext());
        currencyIconView.setText(AppConfig.CURRENCY_ICON.get(requireContext()));
        initRecyclerView();
        // throttleFirst passes the first tap and drops further taps within 1000 ms, so a quick
        // double tap opens one dialog.
        RxView.clicks(submitButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(s -> submitCredit(s));
        // At most 2 digits can be typed after the decimal point.
        amountInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
                if (DeviceUtils3.isEnabled(requireContext())){
                    updateConversion(editable);
                }
            }
        });
        presenter.setSubmitEnabled(true);
    }
    /**
     * Limits how many digits may be typed after the decimal point.
     */
    public static class DecimalInputFilter implements InputFilter {

        /**
         * Maximum number of digits allowed after the first ".".
         */
        private final int maxDecimals;

        public DecimalInputFilter(int maxDecimals) {
            this.maxDecimals = maxDecimals;
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.toString();
            if ("".equals(source.toString())) {
                return null;
            }
            // Java's split drops trailing empty parts, so "3." yields one part and typing the
            // first decimal is allowed.
            String[] splits = result.split("\\.");
            if (splits.length > 1) {
                // With maxDecimals 2: dest "3.45" gives 2 + 1 - 2 = 1, cutting one character so
                // typing "6" inserts nothing; dest "3.4" gives 0 and the keystroke passes.
                int diff = splits[1].length() + 1 - maxDecimals;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            // Returning null keeps the inserted text unchanged.
            return null;
        }
    }


}
