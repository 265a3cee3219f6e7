/*
 * Runs a screen that moves credit between two of the user's platforms. initView wires the
 * selectors, the amount input and a throttled submit button to a PlatformTransferPresenter, and
 * presenter callbacks load the grid and reset the form. The source and target selectors open a
 * picker over presenter.getBankCards(). onPlatformPicked stores each side's id, name and currency,
 * and asks the presenter about the non-local currency when the two sides differ. Typing an amount
 * updates the submit background and the converted-amount text, which uses the rate from
 * onRateInfoLoaded. Submitting checks the input and opens a CreditConfirmDialog, and
 * onTransferSubmit passes the amount and both ids to presenter.showWithdrawResult.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Each side of the transfer is held as an id, a name and a currency. An empty or null id means
 * that side is not chosen, and isInputValid then reports the form as not ready.
 */
public class TransferFragment extends BaseBindingFragment<TransferBinding> implements PlatformTransferView,
        CreditConfirmDialog.ConfirmListener,ActivityCallback,View.OnClickListener {

    /**
     * Created in setupRecyclerView, so it is null until initView runs; the callbacks that use it
     * check for null first.
     */
    private PlatformAdapter3 platformAdapter;
    /**
     * Set true by onFormReset and onPlatformListLoaded, and set false by disableForm and
     * markNotLoaded. refreshBalances only calls the presenter while this is false.
     */
    private boolean dataLoaded = false;
    /**
     * Created in initView. Every method here that calls it without a null check relies on initView
     * having run first.
     */
    private WithdrawView presenter;

    private String sourcePlatformId;
    private String sourcePlatformName;
    private String targetPlatformId;
    private String targetPlatformName;
    /**
     * Read from AppConfig in initView and again each time a picker opens. A card whose isMain is
     * "1" takes this currency instead of its own.
     */
    private String localCurrency;
    private String sourceCurrency;
    private String targetCurrency;
    private boolean autoLoad = false;
    /**
     * Rebuilt on every showPlatformPicker call, so the footer buttons always act on the most
     * recently shown picker.
     */
    private PickerView<GameAccount> platformPicker;
    /**
     * Stays null until onRateInfoLoaded receives a non-null value; updateConvertedAmount does
     * nothing while it is null or its rate is not positive.
     */
    private CurrencyExchangeInfo exchangeRateInfo;

    /**
     * autoLoad true makes initView call presenter.setSubmitEnabled(true) as soon as the view is
     * set up.
     */
    public TransferFragment(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * Subscribed to the throttled submit clicks; the emitted click object is not read. Nothing is
     * shown unless both platforms are chosen and the amount text is non-empty.
     */
    private void showCreditConfirm(Object o) throws Exception {
        if (isInputValid()) {
            try {
                double amount = Double.parseDouble(binding.amountInput.getText().toString());
                // For example, "0.00" parses to 0.0 and stops here with a toast. Text such as "."
                // throws NumberFormatException, which the catch below logs, so no dialog appears.
                if (amount == 0) {
                    ToastUtils.show(StringRes.transferAmountZero, requireContext());
                    return;
                }
                CreditConfirmDialog creditConfirmDialog = CreditConfirmDialog.newInstance(sourcePlatformName, targetPlatformName, Double.parseDouble(binding.amountInput.getText().toString()));
                creditConfirmDialog.setConfirmListener(this);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Added through the child fragment manager under a fixed tag.
                // commitAllowingStateLoss does not throw when the state has already been saved,
                // but the dialog can then be lost on restore.
                transaction.add(creditConfirmDialog, "tg_chess_credit_confirm");
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wired to the footer's confirm button in bindPickerFooter. The picker's data is returned
     * while it is still open, and only then is it dismissed.
     */
    private void onPickerReset(View view) {
        platformPicker.returnData();
        platformPicker.dismiss();
    }

    /**
     * Wired to the footer's cancel button; it closes the picker without returning data.
     */
    private void onPickerDismiss(View view) {
        platformPicker.dismiss();
    }

    // type 1 picks the source platform, type 2 the target platform
    private void onPlatformPicked(int type, TextView textView, int options1, int options2, int options3, View view) {
        // options1 indexes presenter.getBankCards() at pick time, so the list is assumed unchanged
        // since the picker was shown. For example, if the target id is "A" and the chosen card's
        // id is also "A", a toast appears and the source fields keep their old values.
        if (type == 1) {
            if (!TextUtils.isEmpty(targetPlatformId) && targetPlatformId.equals(presenter.getBankCards().get(options1).getPlatformId())) {
                ToastUtils.show(StringRes.samePlatformSelected, requireContext());
            } else {
                sourcePlatformId = presenter.getBankCards().get(options1).getPlatformId();
                sourcePlatformName = presenter.getBankCards().get(options1).getPlatformName();
                // A main card uses localCurrency; any other card uses its own currency field.
                if ("1".equals(presenter.getBankCards().get(options1).getIsMain())) {
                    sourceCurrency = localCurrency;
                } else {
                    sourceCurrency = presenter.getBankCards().get(options1).getCurrency();
                }
                // The label shows the name and the balance, formatted with 2 places, followed by
                // the local currency icon whatever this side's currency is.
                textView.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                        "%s       %s",
                        presenter.getBankCards().get(options1).getPlatformName(),
                        NumberFormatUtils.format(2, presenter.getBankCards().get(options1).getBalance())+AppConfig.LOCAL_CURRENCY_ICON.get(requireContext())));
                // The presenter gets only the currency that is not local. For example, with local
                // currency L: source L and target Y sends "Y", and source Y and target L also
                // sends "Y". Source Y and target Z sends the source "Y". When the two currencies
                // are equal, the unit label returns to the local icon.
                if (!TextUtils.isEmpty(sourceCurrency) && !TextUtils.isEmpty(targetCurrency)) {
                    if (!sourceCurrency.equals(targetCurrency)) {
                        if(sourceCurrency.equals(localCurrency)){
                            presenter.showMessage(targetCurrency);
                        } else{
                            presenter.showMessage(sourceCurrency);
                        }
                    }else {
                        binding.currencyUnitText.setText(AppConfig.LOCAL_CURRENCY_ICON.get(requireContext()));
                    }
                }
            }
        } else if (type == 2) {
            // Mirrors the source branch: a card matching the chosen source id is rejected, and
            // otherwise the target id, name and currency are stored.
            if (!TextUtils.isEmpty(sourcePlatformId) && sourcePlatformId.equals(presenter.getBankCards().get(options1).getPlatformId())) {
                ToastUtils.show(StringRes.samePlatformSelected, requireContext());
            } else {
                targetPlatformId = presenter.getBankCards().get(options1).getPlatformId();
                targetPlatformName = presenter.getBankCards().get(options1).getPlatformName();
                if ("1".equals(presenter.getBankCards().get(options1).getIsMain())) {
                    targetCurrency = localCurrency;
                } else {
                    targetCurrency = presenter.getBankCards().get(options1).getCurrency();
                }
                textView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s       %s",
                        presenter.getBankCards().get(options1).getPlatformName(),
                        NumberFormatUtils.format(2, presenter.getBankCards().get(options1).getBalance())+AppConfig.LOCAL_CURRENCY_ICON.get(requireContext())));
                if (!TextUtils.isEmpty(sourceCurrency) && !TextUtils.isEmpty(targetCurrency)) {
                    if (!sourceCurrency.equals(targetCurrency)) {
                        if(sourceCurrency.equals(localCurrency)){
                            presenter.showMessage(targetCurrency);
                        } else{
                            presenter.showMessage(sourceCurrency);
                        }
                    }else {
                        binding.currencyUnitText.setText(AppConfig.LOCAL_CURRENCY_ICON.get(requireContext()));
                    }
                }
            }
        }
        // Runs after a rejection too, so any pick clears the typed amount. Clearing the text also
        // fires the amount TextWatcher, after which the converted text is set back to the hint.
        updateSubmitButton();
        binding.amountInput.setText("");
        binding.convertedAmountText.setText(StringRes.convertedAmountHint);
    }

    /**
     * Inflate callback for the custom picker layout; it finds the title and the two buttons by id
     * and connects them to this fragment's handlers.
     */
    private void bindPickerFooter(View view) {
        TextView titleView = view.findViewById(IdRes.pickerTitle);
        Button confirmButton = view.findViewById(IdRes.pickerConfirm);
        Button cancelButton = view.findViewById(IdRes.pickerCancel);
        titleView.setText(getString(StringRes.selectPlatformTitle));
        confirmButton.setOnClickListener(v -> onPickerReset(v));
        cancelButton.setOnClickListener(v -> onPickerDismiss(v));
    }

    /**
     * Returns without showing anything when there are no cards or no local currency. Only the
     * null-cards case calls presenter.setSubmitEnabled(true); an empty currency on its own returns
     * silently.
     */
    private void showPlatformPicker(TextView textView, int type) {
        localCurrency = AppConfig.LOCAL_CURRENCY.get(requireContext());   // saved at the start, perhaps after this page was made
        if (presenter.getBankCards() == null || TextUtils.isEmpty(localCurrency)) {
            if (presenter.getBankCards() == null) {
                presenter.setSubmitEnabled(true);
            }
            return;
        }
        // The lambda captures type and textView, so one handler serves both selectors.
        PickerBuilder builder = new PickerBuilder(requireContext(), (options1, option2, options3, v) -> {
            onPlatformPicked(type, textView, options1, option2, options3, v);
        });
        builder.setLayoutRes(LayoutRes.platformPickerLayout, this::bindPickerFooter);
        builder.setTitleText(getString(StringRes.selectPlatformTitle));
        builder.setTitleColor(ContextCompat.getColor(requireContext(), ColorIds.pickerTextColor));
        builder.setBgColor(ContextCompat.getColor(requireContext(), ColorIds.pickerBackgroundColor));
        builder.setTextColorCenter(ContextCompat.getColor(requireContext(), ColorIds.pickerTextColor));
        builder.setTitleBgColor(ContextCompat.getColor(requireContext(), ColorIds.pickerBackgroundColor));
        builder.setContentTextSize(17);
        builder.setCancelText(getString(StringRes.cancel));
        builder.setSubmitText(getString(StringRes.confirm));
        builder.setCancelColor(ContextCompat.getColor(requireContext(), ColorIds.pickerTextColor));
        builder.setSubmitColor(ContextCompat.getColor(requireContext(), ColorIds.pickerTextColor));
        builder.setDividerColor(ContextCompat.getColor(requireContext(), ColorIds.pickerLineColor));
        builder.setTextColorOut(ContextCompat.getColor(requireContext(), ColorIds.pickerLineColor));
        platformPicker = builder.build();
        // The picker lists the presenter's cards as they are at this moment.
        platformPicker.setItems(presenter.getBankCards());
        platformPicker.show();
    }

    /**
     * Only checks that the amount text is present and that both sides are chosen. Parsing the
     * amount and rejecting zero happen in showCreditConfirm.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(binding.amountInput.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(sourcePlatformId)) {
            return false;
        }
        if (TextUtils.isEmpty(targetPlatformId)) {
            return false;
        }
        return true;
    }

    /**
     * Works only with a positive rate and all three currencies known. Equal currencies show the
     * hint. Otherwise the local side's currency labels the product amount × rate, and a
     * neither-local pair leaves the text unchanged. For example, "100" at rate 0.5 passes 50.0 to
     * NumberFormatUtils.format.
     */
    private void updateConvertedAmount(Editable s) {
        if (exchangeRateInfo != null && exchangeRateInfo.getExchangeRate() > 0) {
            if (!TextUtils.isEmpty(s.toString())) {
                if (!TextUtils.isEmpty(sourceCurrency) && !TextUtils.isEmpty(targetCurrency) && !TextUtils.isEmpty(localCurrency)) {
                    if (sourceCurrency.equals(targetCurrency)) {
                        binding.convertedAmountText.setText(getString(StringRes.convertedAmountHint));
                    } else if (sourceCurrency.equals(localCurrency)) {
                        try {
                            // Format is typed amount, getScur(), "=", the converted value, then
                            // the local currency. A parse failure is logged and leaves the
                            // previous text.
                            String convert = String.format(Locale.SIMPLIFIED_CHINESE, "%s%s=%s%s", s.toString(), exchangeRateInfo.getScur(), NumberFormatUtils.format(2, Double.parseDouble(s.toString()) * exchangeRateInfo.getExchangeRate()), sourceCurrency);
                            binding.convertedAmountText.setText(convert);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (targetCurrency.equals(localCurrency)) {
                        try {
                            String convert = String.format(Locale.SIMPLIFIED_CHINESE, "%s%s=%s%s", s.toString(), exchangeRateInfo.getScur(), NumberFormatUtils.format(2, Double.parseDouble(s.toString()) * exchangeRateInfo.getExchangeRate()), targetCurrency);
                            binding.convertedAmountText.setText(convert);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                binding.convertedAmountText.setText(getString(StringRes.convertedAmountHint));
            }

        }
    }

    /**
     * Changes only the background; the enabled state is set elsewhere, and clicks still go through
     * the checks in showCreditConfirm.
     */
    private void updateSubmitButton() {
        if (isInputValid()) {
            binding.submitButton.setBackgroundResource(DrawableIds.buttonEnabledBackground);
        } else {
            binding.submitButton.setBackgroundResource(DrawableIds.buttonDisabledBackground);
        }
    }

    /**
     * A three-column grid; the fragment is registered as the adapter's listener.
     */
    private void setupRecyclerView() {
        binding.platformList.setHasFixedSize(true);
        binding.platformList.setItemAnimator(new DefaultItemAnimator());
        binding.platformList.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        platformAdapter = new PlatformAdapter3();
        platformAdapter.setListener(this);
        binding.platformList.setAdapter(platformAdapter);
    }

    @Override
    public void onRateInfoLoaded(CurrencyExchangeInfo rateInfo) {
        // A null rate is ignored, so the previous rate and unit icon stay in place.
        if (rateInfo != null) {
            exchangeRateInfo = rateInfo;
            binding.currencyUnitText.setText(rateInfo.getIcon());
        }
    }

    @Override
    public TransferBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return TransferBinding.inflate(inflater, container, false);
    }

    /**
     * Re-enables the form and clears both selected sides. Currencies and exchangeRateInfo are left
     * as they were.
     */
    @Override
    public void onFormReset() {
        ViewUtils.setViewEnabled(binding.platformList, true);
        binding.sourcePlatformLayout.setEnabled(true);
        binding.targetPlatformLayout.setEnabled(true);
        binding.submitButton.setEnabled(true);
        dataLoaded = true;
        binding.amountInput.setEnabled(true);
        binding.amountInput.setText("");
        sourcePlatformId = "";
        sourcePlatformName = "";
        binding.sourcePlatformText.setText("");
        targetPlatformId = "";
        targetPlatformName = "";
        binding.targetPlatformText.setText("");
    }

    /**
     * Lets the next refreshBalances call reach the presenter.
     */
    public void markNotLoaded() {
        this.dataLoaded = false;
    }

    /**
     * Returns early when no binding exists. Setting "0" before disabling fires the TextWatcher,
     * which refreshes the submit background.
     */
    public void disableForm() {
        if (binding == null) {
            return;
        }

        binding.amountInput.setText("0");
        binding.submitButton.setEnabled(false);
        binding.sourcePlatformLayout.setEnabled(false);
        binding.targetPlatformLayout.setEnabled(false);
        binding.amountInput.setEnabled(false);
        ViewUtils.setViewEnabled(binding.platformList, false);
        dataLoaded = false;
    }

    /**
     * Does nothing if the fragment is not attached. When transfer is disabled it shows a toast;
     * otherwise it calls the presenter only while visible, logged in and not yet loaded.
     */
    public void refreshBalances(boolean showLoading) {
        if (!isAdded()) {
            return;
        }

        if (AppConfig.TRANSFER_DISABLED.load(requireContext())) {
            ToastUtils.show(StringRes.transferNotAvailable, requireContext());
            return;
        }

        if (isVisible() && !TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext())) && !dataLoaded) {
            presenter.setSubmitEnabled(showLoading);
        }

    }

    /**
     * Starts that item's countdown, then rebinds the whole grid from the presenter's cards.
     */
    @Override
    public void onItemRefresh(int position) {
        if (AppConfig.TRANSFER_DISABLED.load(requireContext())) {
            return;
        }
        if (presenter.getBankCards() != null) {
            platformAdapter.startCountdown(position);
            platformAdapter.setData(presenter.getBankCards());
        } else {
            ToastUtils.show(StringRes.transferNotAvailable, requireContext());
        }
    }

    @Override
    public void onPlatformsUpdated(List<GameAccount> categories) {
        // Copies the incoming list before enriching it. Each incoming entry takes its currency from
        // the current card with the same platform id, so list length and order do not matter.
        List<GameAccount> temp = new ArrayList<>(categories);
        // current must be non-null here. A new entry with no matching id keeps its own currency
        // and icon.
        List<GameAccount> current = presenter.getBankCards();
        for (GameAccount item : temp) {
            for (GameAccount prev : current) {
                if (TextUtils.equals(item.getPlatformId(), prev.getPlatformId())) {
                    item.setCurrency(prev.getCurrency());
                    item.setCurrencyIcon(prev.getCurrencyIcon());
                    break;
                }
            }
            // Each entry gets the local currency icon, matched or not.
            item.setLocalCurrencyIcon(AppConfig.LOCAL_CURRENCY_ICON.get(requireContext()));
        }
        presenter.setBankCards(temp);
        if (platformAdapter != null) {
            platformAdapter.setData(presenter.getBankCards());
        }
    }

    /**
     * Resets the form like onFormReset, then hands the list straight to the adapter; the
     * presenter's card list is not set here.
     */
    @Override
    public void onPlatformListLoaded(List<GameAccount> categories) {
        ViewUtils.setViewEnabled(binding.platformList, true);
        binding.sourcePlatformLayout.setEnabled(true);
        binding.targetPlatformLayout.setEnabled(true);
        binding.submitButton.setEnabled(true);
        dataLoaded = true;
        binding.amountInput.setEnabled(true);
        binding.amountInput.setText("");
        sourcePlatformId = "";
        sourcePlatformName = "";
        binding.sourcePlatformText.setText("");
        targetPlatformId = "";
        targetPlatformName = "";
        binding.targetPlatformText.setText("");
        if (platformAdapter != null) {
            platformAdapter.setData(categories);
        }
    }

    /**
     * The amount is parsed again from the input at call time; a parse failure is logged and
     * nothing is sent.
     */
    @Override
    public void onTransferSubmit() {
        try {
            presenter.showWithdrawResult(Double.parseDouble(binding.amountInput.getText().toString()), sourcePlatformId, targetPlatformId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local currency and presenter are set up before any listener can fire. Only the first
     * submit click in each 1000 ms window reaches showCreditConfirm. The length filter allows 9
     * characters, such as "123456.78". An empty user token leaves the inputs disabled.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        localCurrency = AppConfig.LOCAL_CURRENCY.get(requireContext());
        binding.currencyUnitText.setText(AppConfig.LOCAL_CURRENCY_ICON.get(requireContext()));
        binding.sourcePlatformLayout.setOnClickListener(this);
        binding.targetPlatformLayout.setOnClickListener(this);
        presenter = new PlatformTransferPresenter(requireContext(), this);
        setupRecyclerView();
        RxView.clicks(binding.submitButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> showCreditConfirm(o));
        binding.amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
                updateConvertedAmount(s);
            }
        });
        if (TextUtils.isEmpty(AppConfig.USER_TOKEN.get(requireContext()))) {
            binding.sourcePlatformLayout.setEnabled(false);
            binding.targetPlatformLayout.setEnabled(false);
            binding.submitButton.setEnabled(false);
            binding.amountInput.setEnabled(false);
        }
        if (autoLoad) {
            presenter.setSubmitEnabled(true);
        }
    }

    /**
     * Passes the platform id only when pos is inside the adapter's current count.
     */
    @Override
    public void onItemClick(int pos) {
        if (platformAdapter != null && platformAdapter.getItemCount() > pos) {
            String id = platformAdapter.getItem(pos).getPlatformId();
            presenter.showError(id);
        }
    }

    /**
     * Hides the keyboard before opening the picker; the source selector uses type 1 and the target
     * selector type 2.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.sourcePlatformSelector) {
            KeyboardUtils.hideKeyboard(requireContext(), binding.amountInput);
            showPlatformPicker(binding.sourcePlatformText, 1);
        } else if (view.getId() == IdRes.targetPlatformSelector) {
            KeyboardUtils.hideKeyboard(requireContext(), binding.amountInput);
            showPlatformPicker(binding.targetPlatformText, 2);
        }
    }

    /**
     * Cancels the adapter's timers and releases the presenter once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (platformAdapter != null) {
            platformAdapter.cancelAllTimers();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Used when the system recreates the fragment; autoLoad then stays false.
     */
    public TransferFragment() {}
}
