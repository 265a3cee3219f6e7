/*
 * Screen for topping up through a chosen receiving account: the account list arrives in the
 * launching intent, and the user picks an account, then types an amount or taps a quick amount.
 * selectAccount is the one place that sets selectedAccount, exchangeRate and quickMoneys. The
 * amount watcher, the quick-amount taps and the submit handler all read that state. applyMultiple
 * keeps the raw amount in multiple and shows amount times rate in amountView. Submit checks that
 * converted value against the account's range, then either calls the presenter's submitRecharge or
 * goes straight to DigitalFinalActivity. The presenter must exist before initViews runs, and every
 * lifecycle override forwards to it.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;
import com.alpha.common.DimenRes2;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.widget.DisableClickWebView;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.AccountInfo;
import com.obrovan.test.AccountListAdapter;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BottomDialog;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.DividerDecoration;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.QuickMoneyAdapter2;
import com.obrovan.test.ScreenUtils;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import com.jakewharton.rxbinding2.view.RxView;

public class DigitalChargeActivity extends BaseActivity implements RechargeCallback,ActivityCallback,View.OnClickListener{
    
protected TextView titleView;
protected View anchorView;
protected ImageView iconView;
protected TextView bankNameView;
protected LinearLayout inputLayout;
protected TextView nameView;
protected EditText amountInput;
protected TextView rateView;
protected TextView amountView;
protected RecyclerView quickRecycler;
protected TextView fastCreateLayout;
protected CardView fastCreateCard1;
protected ImageView fastIconView;
protected TextView fastCreateNameView;
protected CardView fastCreateCard2;
protected ImageView fastIconView2;
protected TextView fastCreateNameView2;
protected DisableClickWebView webView;
protected TextView tutorialView;
protected TextView submitButton;
protected TextView currencyView;
protected TextView hintView;

    /**
     * Built in onCreate before initViews, which already calls setRecords on it. Each lifecycle
     * override dereferences it, so it has to be assigned before any of them runs.
     */
    private RechargeContract presenter;
    private QuickMoneyAdapter2 quickAdapter;
    // Set before clearing the amount input programmatically so the next change is ignored
    private boolean ignoreAmountChange = false;

    /**
     * Comma-split quick amounts of the selected account. A null or empty quick string still gives
     * a one-element list holding "", because "".split(",") returns one empty element.
     */
    private List<String> quickMoneys;
    private AccountInfo selectedAccount;
    /**
     * Raw amount text last passed to applyMultiple. Submit parses it again, and it is forwarded as
     * the "multiple" extra.
     */
    private String multiple;
    /**
     * Taken from the selected account and used as the multiplier for both the displayed amount and
     * the submitted value.
     */
    private double exchangeRate;

    /**
     * multiple is stored before parsing, so it holds the new text even when the parse fails. In
     * that case the exception is printed and amountView keeps its previous value. For example,
     * "100" with rate 7.25 gives 725.0, which is then formatted for display.
     */
    private void applyMultiple(String amountText) {
        multiple = amountText;
        try {
            double converted = Double.parseDouble(amountText) * exchangeRate;
            amountView.setText(NumberFormatUtils.format(converted, 2, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the rate through the same formatter as the amount, with 4 instead of 2 as the first
     * numeric argument.
     */
    private void showRate(double rate) {
        rateView.setText(NumberFormatUtils.format(rate, 4, 1));
    }

    /**
     * An empty description returns before touching the web view, so the previous account's
     * description stays on screen.
     */
    private void loadDescription(String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        String content;
        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices fall back to
        // the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            //noinspection deprecation
            content = Html.fromHtml(html).toString();
        }
        // The HTML is first decoded to plain text and only then parsed again; this handles
        // descriptions whose markup arrives entity-escaped, such as "&lt;p&gt;".
        String html2 = centerImages(content);
        // Loads the rewritten markup as an inline UTF-8 document with no base URL.
        webView.loadDataWithBaseURL(null, html2, "text/html", "utf-8", null);
    }

    /**
     * Only the exact string "1" gets the submit label; any other value, null included, gets the
     * next-step label. This matches onSubmitClick, where "1" goes through the presenter and every
     * other type skips it.
     */
    private void updateTypeLabel(String companyType) {
        if ("1".equals(companyType)) {
            submitButton.setText(StringRes.charge_submit);
        } else {
            submitButton.setText(StringRes.charge_next_step);
        }
    }

    /**
     * Rewrites the description so images fit the web view: paragraphs that contain an image are
     * centred, and each img gets width limits as attributes and as an inline style. If parsing
     * yields null, the input is returned unchanged.
     */
    private String centerImages(String html) {
        Document doc = Jsoup.parse(html);
        if (doc == null) {
            return html;
        }
        ArrayList<Element> paragraphs = doc.select("p:has(img)");
        if (paragraphs != null) {
            for (Element element : paragraphs) {
                // Replaces any style the paragraph already had rather than appending to it.
                element.attr("style", "text-align:center");
                element.attr("max-width", ScreenUtils.getScreenWidth(this) + "px");
                element.attr("height", "auto");
            }
        }
        ArrayList<Element> images = doc.select("img");
        if (images != null) {
            for (Element element : images) {
                element.attr("max-width", "100%");
                element.attr("height", "auto");
                // The inline style likewise overwrites any existing style on the image.
                element.attr("style", "max-width:100%;height:auto");
            }
        }
        // Jsoup.parse wraps fragments in html, head and body, so the returned string is a full
        // document.
        return doc.toString();
    }

    /**
     * Quick amounts are laid out in a six-column grid. The adapter's listener is this activity, so
     * taps arrive in onItemClick.
     */
    private void initQuickList() {
        quickRecycler.setHasFixedSize(true);
        quickRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        quickRecycler.addItemDecoration(((DividerDecoration.DividerBuilder) ((DividerDecoration.DividerBuilder) new DividerDecoration.DividerBuilder(this).colorRes(ColorIds.divider_light))
                .sizeRes(DimenRes2.quick_divider_size))
                .build());
        quickAdapter = new QuickMoneyAdapter2();
        quickAdapter.setListener(this);
        quickRecycler.setAdapter(quickAdapter);
    }

    /**
     * Zoom is turned off and caching is set to LOAD_NO_CACHE so every description load is fresh.
     * Long clicks are consumed, which stops the selection and context menu from appearing.
     */
    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setOnLongClickListener(v -> true);
    }

    /**
     * Order matters here. The input filter and the amount watcher are installed before the
     * intent's account is applied. That way selectAccount's ignoreAmountChange flag is consumed by
     * the watcher when it clears the input, rather than staying set and swallowing the user's
     * first edit.
     */
    private void initViews() {
        currencyView.setText(AppConfig.CURRENCY.get(this));
        initQuickList();
        initWebView();
        // In conversion mode the watcher listens to amountView, the converted value, not to the
        // typed input, and the hint line is shown.
        if (DeviceUtils3.isConversionMode(this)) {
            amountView.addTextChangedListener(new ConversionWatcher());
            ViewUtils.setVisible(hintView, true);
        } else {
            ViewUtils.setVisible(hintView, false);
        }

        // Typing "." into an empty field becomes "0.". Returning null keeps the typed text, and
        // returning "" drops it.
        amountInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // For source text, more than three characters after the dot is rejected: ".1234"
                // is 5 long and is dropped.
                if (source.toString().contains(".")) {
                    int index = source.toString().indexOf(".");
                    if (source.toString().substring(index).length() > 4) {
                        return "";
                    }
                }
                // The check is made on the text before the insertion. With "1.234", ".234" is 4
                // long, so one more character is accepted and gives "1.2345". After that, ".2345"
                // is 5 long and every further insertion is dropped, wherever it is placed.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    if (dest.toString().substring(index).length() > 4) {
                        return "";
                    }
                }
                return null;
            }
        }});

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                DigitalChargeActivity outer = DigitalChargeActivity.this;
                // The flag is one-shot: it skips just the single change made by the code's own
                // setText("").
                if (outer.ignoreAmountChange) {
                    outer.ignoreAmountChange = false;
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    outer.applyMultiple(s.toString());
                    if (outer.quickAdapter != null && outer.quickMoneys != null && outer.quickMoneys.size() > 0) {
                        int selectedIndex = -1;
                        for (int i = 0; i < outer.quickMoneys.size(); i++) {
                            if (s.toString().equals(outer.quickMoneys.get(i))) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        outer.quickAdapter.setSelectedPosition(selectedIndex);
                        outer.quickAdapter.notifyDataSetChanged();
                    }
                } else if (outer.quickAdapter != null && outer.quickMoneys != null && outer.quickMoneys.size() > 0) {
                    outer.applyMultiple(outer.quickMoneys.get(0));
                    outer.quickAdapter.setSelectedPosition(0);
                    outer.quickAdapter.notifyDataSetChanged();
                }
            }
        });

        // The "data" list goes to the presenter and "value" preselects an account. Without that
        // account selectedAccount stays null, and the click handlers below return without acting
        // until the user picks one.
        if (getIntent() != null) {
            ArrayList<AccountInfo> records = getIntent().getParcelableArrayListExtra("data");
            presenter.setRecords(records);
            AccountInfo account = getIntent().getParcelableExtra("value");
            if (account != null) {
                selectAccount(account);
            }
        }
    }

    /**
     * Opening the account picker is left to the presenter, which holds the records given in
     * initViews.
     */
    private void onDeliverClick(Object o) throws Exception {
        presenter.deliverRecords();
    }

    private void onFastAddressClick(Object o) throws Exception {
        // Opens the first quick-create address. The card is hidden by selectAccount when that
        // address is empty, and the check here repeats that condition.
        if (selectedAccount != null && !TextUtils.isEmpty(selectedAccount.getFastCreateAddress())) {
            KeyboardUtils.openUrl(this, selectedAccount.getFastCreateAddress());
        }
    }

    private void onFastAddress2Click(Object o) throws Exception {
        if (selectedAccount != null && !TextUtils.isEmpty(selectedAccount.getFastCreateAddress2())) {
            KeyboardUtils.openUrl(this, selectedAccount.getFastCreateAddress2());
        }
    }

    /**
     * Opens the tutorial link in CommonWebViewActivity, passing "title" and "url" extras.
     */
    private void onTutorialClick(Object o) throws Exception {
        if (selectedAccount == null || TextUtils.isEmpty(selectedAccount.getUseTutorialLink())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(StringRes.tutorial_title));
        bundle.putString("url", selectedAccount.getUseTutorialLink());
        openActivity(CommonWebViewActivity.class, bundle);
    }

    /**
     * The range check uses amountView, the converted value, not the typed amount. With min "10"
     * and max "5000", "725.00" passes and "5.00" shows the formatted range toast. A parse failure
     * here is printed and the code continues to the branch below.
     */
    private void onSubmitClick(Object o) throws Exception {
        AccountInfo account = selectedAccount;
        if (account == null) {
            return;
        }
        try {
            if (amountView.getText() != null) {
                double value = Double.parseDouble(amountView.getText().toString());
                if (Double.parseDouble(account.getIncomeAmountMin()) > value
                        || Double.parseDouble(account.getIncomeAmountMax()) < value) {
                    String warn = String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.amount_range_format),
                            account.getIncomeAmountMin(),
                            account.getIncomeAmountMax());
                    ToastUtils.show(warn, this);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only company type "1" calls the presenter. Every other type opens the next screen
        // directly through onRechargeSuccess.
        if ("1".equals(account.getCompanyType())) {
            try {
                double m = Double.parseDouble(multiple);
                double converted = m * exchangeRate;
                // Recomputes the value from multiple and exchangeRate and rounds it through the
                // display formatter. For example, "100" at 7.25 gives 725.0 before formatting. The
                // result is parsed back to a double, so the submitted number matches what
                // amountView showed.
                double finalValue = Double.parseDouble(NumberFormatUtils.format(converted, 2, 1));
                presenter.submitRecharge(finalValue, account.getOnOrOff(),
                        account.getCompanyAccountId(), multiple, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onRechargeSuccess();
        }
    }

    /**
     * A position outside the adapter's range is ignored and leaves the dialog open. Otherwise the
     * dialog is dismissed before the account is applied.
     */
    private void onAccountSelected(AccountListAdapter adapter, BottomDialog dialog, int position) {
        if (adapter.getItemCount() > position && position > -1) {
            dialog.dismiss();
            AccountInfo account = adapter.getItem(position);
            selectAccount(account);
        }
    }

    private void selectAccount(AccountInfo account) {
        selectedAccount = account;
        String icon = account.getAccountIcon();
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.loadImage(iconView, icon, ColorIds.divider_light, this);
            ImageLoader.loadImage(fastIconView, icon, ColorIds.divider_light, this);
            ImageLoader.loadImage(fastIconView2, icon, ColorIds.divider_light, this);
        }
        // The amount input row is shown only when showInputMoney is exactly "1".
        ViewUtils.setVisible(inputLayout, "1".equals(account.getShowInputMoney()));
        // An empty bank name leaves the title and name labels from the previously selected
        // account.
        if (!TextUtils.isEmpty(account.getBankName())) {
            titleView.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.bank_title_format), account.getBankName()));
            bankNameView.setText(account.getBankName());
            if (DeviceUtils3.isConversionMode(this)) {
                nameView.setText(account.getBankName());
            } else {
                nameView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s(%s)", getString(StringRes.bank_label), account.getBankName()));
            }
        }
        exchangeRate = account.getExchangeRate();
        String quick = account.getQuickMoney() != null ? account.getQuickMoney() : "";
        quickMoneys = Arrays.asList(quick.split(","));
        showRate(exchangeRate);
        updateTypeLabel(account.getCompanyType());
        if (quickAdapter != null) {
            if (quickMoneys.size() > 0) {
                // The flag is set before the input is cleared, so the watcher skips that change.
                // The first quick amount is then applied and selected explicitly.
                ignoreAmountChange = true;
                amountInput.setText("");
                quickAdapter.setSelectedPosition(0);
                applyMultiple(quickMoneys.get(0));
                quickAdapter.setData(quickMoneys);
            } else {
                quickAdapter.setData(null);
            }
        }
        ViewUtils.setVisible(fastCreateCard1, !TextUtils.isEmpty(account.getFastCreateAddress()));
        fastCreateNameView.setText(account.getFastCreateName());
        ViewUtils.setVisible(fastCreateCard2, !TextUtils.isEmpty(account.getFastCreateAddress2()));
        fastCreateNameView2.setText(account.getFastCreateName2());
        // The quick-create header is hidden only when both addresses are empty.
        if (TextUtils.isEmpty(account.getFastCreateAddress()) && TextUtils.isEmpty(account.getFastCreateAddress2())) {
            fastCreateLayout.setVisibility(View.GONE);
        } else {
            fastCreateLayout.setVisibility(View.VISIBLE);
        }
        // onOrOff "01" shows the account's remark; any other value shows its channel description.
        if ("01".equals(account.getOnOrOff())) {
            loadDescription(account.getRemark());
        } else {
            loadDescription(account.getChannelDescribe());
        }
        ViewUtils.setVisible(tutorialView, !TextUtils.isEmpty(account.getUseTutorialLink()));
    }

    @Override
    public void onRechargeSuccess() {
        if (selectedAccount == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", selectedAccount.getBankName());
        bundle.putString("type", selectedAccount.getCompanyType());
        bundle.putString("multiple", multiple);
        bundle.putString("value", selectedAccount.getOnOrOff());
        bundle.putString("id", selectedAccount.getCompanyAccountId());
        bundle.putDouble("rates", exchangeRate);
        if (!TextUtils.isEmpty(selectedAccount.getReceivingAddress())) {
            bundle.putString("address", selectedAccount.getReceivingAddress());
        }
        if (!TextUtils.isEmpty(selectedAccount.getUseTutorialLink())) {
            bundle.putString("subtitle", selectedAccount.getUseTutorialLink());
        }
        if (!TextUtils.isEmpty(selectedAccount.getAccountImgUrl())) {
            bundle.putString("pic", selectedAccount.getAccountImgUrl());
        }
        openActivity(DigitalFinalActivity.class, bundle);
    }

    @Override
    public void showRecords(List<AccountInfo> data) {
        LinearLayout container = new LinearLayout(this);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(ContextCompat.getColor(this, ColorIds.popup_background));

        View divider = new View(this);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(0.5f, this)));
        divider.setBackgroundColor(ContextCompat.getColor(this, ColorIds.divider_gray));
        container.addView(divider);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        DividerDecoration.DividerBuilder builder = (DividerDecoration.DividerBuilder) ((DividerDecoration.DividerBuilder) new DividerDecoration.DividerBuilder(this)
                .colorRes(ColorIds.divider_gray))
                .sizeRes(DimenRes2.list_divider_size);
        recyclerView.addItemDecoration(builder.build());

        AccountListAdapter adapter = new AccountListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(data);

        container.addView(recyclerView);

        BottomDialog.Builder dialogBuilder = BottomDialog.Builder.create(this, container);
        dialogBuilder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BottomDialog dialog = dialogBuilder.build();

        // The lambda captures this adapter and dialog, so onAccountSelected can read the tapped
        // item and dismiss this particular dialog.
        adapter.setOnItemClickListener(position -> DigitalChargeActivity.this.onAccountSelected(adapter, dialog, position));
        dialog.show(anchorView, 2, 0);
    }

    @Override
    public void onItemClick(int position) {
        ignoreAmountChange = true;
        amountInput.setText("");
        if (quickAdapter != null && quickAdapter.getItemCount() > position && position > -1) {
            quickAdapter.setSelectedPosition(position);
            quickAdapter.notifyDataSetChanged();
            applyMultiple(quickAdapter.getItem(position));
        }
    }

    /**
     * Only the back icon is registered with this listener, so other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.iv_back) {
            finish();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_digital_charge);

        titleView = findViewById(IdRes.tv_title);
        anchorView = findViewById(IdRes.ll_select_account);
        iconView = findViewById(IdRes.iv_icon);
        bankNameView = findViewById(IdRes.tv_bank_name);
        inputLayout = findViewById(IdRes.ll_input);
        nameView = findViewById(IdRes.tv_name);
        amountInput = findViewById(IdRes.et_amount);
        rateView = findViewById(IdRes.tv_rate);
        amountView = findViewById(IdRes.tv_amount);
        quickRecycler = findViewById(IdRes.rv_quick_money);
        fastCreateLayout = findViewById(IdRes.tv_fast_create);
        fastCreateCard1 = findViewById(IdRes.cv_fast_create);
        fastIconView = findViewById(IdRes.iv_fast_icon);
        fastCreateNameView = findViewById(IdRes.tv_fast_create_name);
        fastCreateCard2 = findViewById(IdRes.cv_fast_create2);
        fastIconView2 = findViewById(IdRes.iv_fast_icon2);
        fastCreateNameView2 = findViewById(IdRes.tv_fast_create_name2);
        webView = findViewById(IdRes.web_view);
        tutorialView = findViewById(IdRes.tv_tutorial);
        submitButton = findViewById(IdRes.tv_submit);
        currencyView = findViewById(IdRes.tv_currency);
        hintView = findViewById(IdRes.tv_hint);

        findViewById(IdRes.iv_back).setOnClickListener(this);

        presenter = new RechargePresenter(this, this);
        presenter.onCreate(savedInstanceState);
        initViews();

        RxView.clicks(anchorView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onDeliverClick(o));
        RxView.clicks(fastCreateCard1).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onFastAddressClick(o));
        RxView.clicks(fastCreateCard2).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onFastAddress2Click(o));
        RxView.clicks(tutorialView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onTutorialClick(o));
        RxView.clicks(submitButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onSubmitClick(o));
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /**
     * Watches amountView and shows its value next to the same value divided by the configured
     * exchange rate; Math.pow(rate, -1) is the reciprocal. For example, "725" at rate 7.25 gives
     * 100 before formatting.
     */
    private class ConversionWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                try {
                    hintView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s=%s%s",
                            s.toString(),
                            AppConfig.CURRENCY.get(DigitalChargeActivity.this),
                            NumberFormatUtils.format(2,
                                    Double.parseDouble(s.toString()) * Math.pow(AppConfig.EXCHANGE_RATE.get(DigitalChargeActivity.this).floatValue(), -1)),
                            AppConfig.DISPLAY_CURRENCY.get(DigitalChargeActivity.this)));
                } catch (Exception e) {
                    hintView.setText("");
                    e.printStackTrace();
                }
            } else {
                hintView.setText("");
            }
        }
    }
}
