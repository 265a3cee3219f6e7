/*
 * Shows a recharge screen for one payment account, passed in as the "data" intent extra, and
 * starts the payment that matches that account. onCreate fills the views from the AccountInfo:
 * name, icon, an HTML remark, a grid of quick amounts and an optional remark field. An input
 * filter and a watcher on the amount field keep it to two decimals, keep the quick-amount
 * selection in step with the text, and enable the pay button. A throttled pay click checks the
 * amount range, then opens another screen, shows a bank-choice dialog or asks the presenter to
 * create an order. The presenter answers in onRechargeCreated, which picks the next step from the
 * action type. The needOpenRecord flag carries one request across a trip out of the app, so that
 * onResume can open the recharge records.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.ViewIds;
import com.alpha.common.LayoutIds;
import com.alpha.common.StringIds;
import com.alpha.common.ui.activity.CommonWViewHtmlActivity;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.alpha.common.widget.DisableClickWebView;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.ActivityCallback;
import com.obrovan.test.PatternTextWatcher;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.obrovan.test.FeatureUtil;
import com.obrovan.test.BottomDialogBuilder;
import com.obrovan.test.AppConfig;
import com.obrovan.test.SymbolInputFilter;
import com.obrovan.test.BottomDialog2;
import com.obrovan.test.ContentView;
import com.obrovan.test.ChargeAction;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.BankItem;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.MiniProgramInfo;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.AccountInfo;
import com.obrovan.test.QuickMoneyAdapter2;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.BankItemAdapter;
import com.google.gson.Gson;
import com.obrovan.test.BaseActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Serves as the presenter's PayCallback, the click listener for the back and explain views, and
 * the ActivityCallback through which the quick-amount adapter reports taps to onItemClick.
 */
public class ChargeActivity extends BaseActivity implements PayCallback, View.OnClickListener, ActivityCallback {
    /**
     * Created in onCreate before the account is checked, so it exists even when the screen
     * finishes at once; every lifecycle override below forwards to it.
     */
    private PayContract presenter;

    protected TextView inputLabel;
    protected EditText remarkInput;
    protected EditText amountInput;
    protected ConstraintLayout contentLayout;
    protected RecyclerView quickMoneyList;
    protected TextView actionText;
    protected TextView bankNameText;
    protected TextView accountNameText;
    protected DisableClickWebView remarkWebView;
    protected TextView rateText;
    protected TextView payButton;
    protected TextView accountNameLabel;
    protected LinearLayout accountInfoLayout;
    protected ImageView bankIcon;
    protected TextView moneyHintText;
    protected TextView convertText;
    /**
     * Used as the prefix of the titles passed to the offline and online payment screens.
     */
    private String pageTitle;
    /**
     * Time of the last accepted pay attempt in goToPayment; zero means no attempt has been made
     * yet.
     */
    private long lastClickTime;
    /**
     * Read from the intent; onCreate finishes the activity when it is null, so later methods rely
     * on it being set.
     */
    private AccountInfo account;

    private QuickMoneyAdapter2 quickMoneyAdapter;
    /**
     * Fixed-size list view over quickMoneys, used for exact text lookups; it stays null when the
     * account has no quick amounts.
     */
    private List<String> quickMoneyValues;
    /**
     * Quick amounts split on commas; onItemClick indexes it with adapter positions, which match
     * because the adapter shows the list built on this same array.
     */
    String[] quickMoneys;

    // 快速支付弹窗中选中的银行位置
    private int selectedIndex = -1;

    /**
     * Set just before the mini program is launched; onResume clears it and opens the records only
     * once.
     */
    private boolean needOpenRecord = false;

    /**
     * Sets up the amount field: the filter limits what can be typed, and the watcher keeps the
     * quick-amount grid and the pay button state in step with the text.
     */
    private void setupAmountInput() {
        // A null return keeps the typed text, an empty string drops it, and any other string
        // replaces it.
        amountInput.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // 判断首位输入的是不是小数点
            if (source.equals(".") && dest.toString().length() == 0) {
                // Typing "." into an empty field gives "0." instead, so the text always starts
                // with a digit.
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                // For "12.3", index is 2 and the tail ".3" has length 2, so typing is still
                // allowed; for "12.34" the tail ".34" has length 3 and further input is dropped
                // wherever the cursor sits.
                int len = dest.toString().substring(index).length();
                if (len > 2) {// 判断小数点后输入的位数
                    return "";
                }
            }
            return null;
        }});

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The converted figure is shown only in foreign-currency mode, which matches the
                // visibility set in onCreate.
                if (FeatureUtil.isForeignCurrency(ChargeActivity.this)) {
                    updateConversion(s);
                }

                if (!TextUtils.isEmpty(s)) {
                    // set quick money pay item selected
                    int idx = quickMoneyValues != null ? quickMoneyValues.indexOf(s.toString()) : -1;
                    if (idx > -1 && idx < quickMoneyValues.size()) {
                        quickMoneyAdapter.setSelectedPosition(idx);
                        quickMoneyAdapter.notifyDataSetChanged();
                        // Any non-empty text enables paying; whether the number is valid is
                        // checked later in checkAmountValid and goToPayment.
                        setPayButtonEnabled(true);
                    } else {
                        quickMoneyAdapter.setSelectedPosition(-1);
                        quickMoneyAdapter.notifyDataSetChanged();
                        setPayButtonEnabled(true);
                    }
                }
                else {
                    // Clearing the field removes the highlight and disables the button again.
                    quickMoneyAdapter.setSelectedPosition(-1);
                    quickMoneyAdapter.notifyDataSetChanged();
                    setPayButtonEnabled(false);
                }

            }
        });


    }

    /**
     * Builds "amount, source currency = converted value, currency", where the converted value is
     * the amount times EXCHANGE_RATE passed through NumberFormatUtils.format with 2; if parsing
     * throws, the exception is caught and the old text stays.
     */
    private void updateConversion(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            try {
                convertText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s=%s%s", s.toString(), AppConfig.SOURCE_CURRENCY.get(this),
                        NumberFormatUtils.format(2, Double.parseDouble(s.toString()) * AppConfig.EXCHANGE_RATE.get(this)), AppConfig.CURRENCY.get(this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no amount, the hint text is restored.
            convertText.setText(getString(StringIds.convert_hint));
        }
    }

    /**
     * Besides clickability, the enabled look is a full-alpha background (255), and the disabled
     * look is alpha 115, about 45 percent.
     */
    private void setPayButtonEnabled(boolean flag) {
        if (flag) {
            payButton.setClickable(true);
            payButton.setFocusable(true);
            payButton.getBackground().setAlpha(255);
            payButton.setTextColor(ContextCompat.getColor(this, ColorIds.pay_button_enabled));
        } else {
            payButton.setClickable(false);
            payButton.setFocusable(false);
            payButton.getBackground().setAlpha(115);
            payButton.setTextColor(ContextCompat.getColor(this, ColorIds.pay_button_disabled));
        }
    }

    /**
     * Returns true only for text that parses to a number above zero; empty and non-positive values
     * show a toast, while a parse failure returns false with no toast.
     */
    private boolean checkAmountValid() {
        // 检查金额是否填写
        if (TextUtils.isEmpty(amountInput.getText())) {
            ToastUtils.show(StringIds.amount_empty, this);
            return false;
        }
        // 检查金额是否正确
        try {
            double amount = Double.parseDouble(amountInput.getText().toString());
            if (amount <= 0) {
                ToastUtils.show(StringIds.amount_invalid, this);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The grid uses four columns; the data may be null when the account has no quick amounts.
     */
    private void initQuickMoneyList() {
        quickMoneyAdapter = new QuickMoneyAdapter2();
        quickMoneyAdapter.setSelectedPosition(-1);
        quickMoneyAdapter.setListener(this);

        quickMoneyList.setHasFixedSize(true);
        quickMoneyList.setItemAnimator(new DefaultItemAnimator());
        quickMoneyList.setLayoutManager(new GridLayoutManager(this, 4));
        quickMoneyList.setAdapter(quickMoneyAdapter);

        quickMoneyAdapter.setData(quickMoneyValues);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadRemarkHtml(WebView webView, String html) {
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Consuming the long click stops text selection and the context menu from appearing in the
        // remark view.
        webView.setOnLongClickListener(v -> {
            return true;
        });
        // The flag overload of Html.fromHtml is used from API 24 on; older devices get the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            webView.loadDataWithBaseURL(null, Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString(), "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, Html.fromHtml(html).toString(), "text/html", "utf-8", null);
        }
    }

    /**
     * The Object parameter and the throws clause let this method serve as the RxJava consumer of
     * the pay button's click stream.
     */
    private void onPayClick(Object o) throws Exception {
        goToPayment();
    }

    /**
     * RxJava consumer for the action text clicks; the presenter handles customer service.
     */
    private void onActionClick(Object o) throws Exception {
        presenter.openCustomerService();
    }

    /**
     * Runs when the bank dialog is confirmed: nothing happens unless the amount is valid and the
     * chosen index is inside the list, and the dialog closes before the order is requested.
     */
    private void onConfirmTransfer(BankItemAdapter bankItemAdapter, BottomDialog2 dialog, View v) {
        if (!checkAmountValid()) return;
        if (bankItemAdapter.getData() == null || bankItemAdapter.getData().size() <= 0) return;
        if (selectedIndex < 0 || selectedIndex >= bankItemAdapter.getData().size()) return;

        dialog.dismiss();
        // The chosen bank's item key goes in the bank argument, and a null remark text is sent as
        // an empty string.
        presenter.submitRecharge(Double.parseDouble(amountInput.getText().toString()), account.getOnOrOff(),
                account.getChannelId(), account.getPayTypeCode(), account.getCompanyAccountId(), (
                        (BankItem) bankItemAdapter.getData().get(selectedIndex)).getItemKey(),
                (remarkInput.getText() != null) ? remarkInput.getText().toString() : "");
    }

    /**
     * Stores the tapped position both here and in the adapter, so the choice survives the dialog
     * being closed and reopened.
     */
    private void selectQuickPayItem(BankItemAdapter quickPayAdapter, int idx) {
        selectedIndex = idx;
        quickPayAdapter.setSelectedPosition(idx);
        quickPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.back) {
            finish();
        } else if (v.getId() == ViewIds.explain) {
            openActivity(ChargeExplainActivity.class);
        }
    }

    /**
     * Second guard against double taps next to the Rx throttle: a call within 1000 ms of the last
     * accepted one does nothing.
     */
    private void goToPayment() {
        // avoid repeat click
        if (lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime) > 1000) {
            lastClickTime = System.currentTimeMillis();

            if (account != null) {
                try {
                    // With min "10", max "5000" and amount "5", the toast shows both limits and
                    // stops here; an empty amount throws NumberFormatException, which is caught,
                    // so the flow goes on and checkAmountValid reports the empty field.
                    if (Double.parseDouble(account.getIncomeAmountMin()) > Double.parseDouble(amountInput.getText().toString())
                            || Double.parseDouble(account.getIncomeAmountMax()) < Double.parseDouble(amountInput.getText().toString())) {
                        ToastUtils.show(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringIds.amount_out_of_range),
                                account.getIncomeAmountMin(), account.getIncomeAmountMax()), this);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Branch order matters: accountType "0" wins over payTypeCode "01", and both come
                // before the companyType check.
                if ("0".equals(account.getAccountType())) {
                    // 检查金额是否填写
                    if (!checkAmountValid()) return;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", account);
                    bundle.putString("value", amountInput.getText().toString());
                    openActivityWithExtras(ChargeBankActivity.class, bundle);

                } else if ("01".equals(account.getPayTypeCode())) {
                    // 检查金额是否填写
                    if (!checkAmountValid()) return;
                    // The order for this pay type is sent only after a bank is chosen in the
                    // dialog.
                    showBankList(account.getBankList());
                } else {
                    // These accounts need a remark; the remark field is made visible for exactly
                    // this case in onCreate.
                    if ("1".equals(account.getCompanyType())) {
                        if (!checkAmountValid()) return;
                        if (!TextUtils.isEmpty(remarkInput.getText())) {
                            presenter.submitRecharge(Double.parseDouble(amountInput.getText().toString()), account.getOnOrOff(),
                                    account.getChannelId(), account.getPayTypeCode(), account.getCompanyAccountId(), "",
                                    remarkInput.getText().toString());
                        } else {
                            ToastUtils.show(StringIds.remark_empty, this);
                        }
                    } else {
                        if (!checkAmountValid()) return;
                        // For an onOrOff value of "01", the offline screen opens directly with no
                        // order request; otherwise an order is requested with empty bank and
                        // remark.
                        if ("01".equals(account.getOnOrOff())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", account.getCompanyAccountId());
                            bundle.putString("pic", account.getAccountImgUrl());
                            bundle.putString("title", pageTitle + getString(StringIds.offline_title_suffix));
                            bundle.putString("type", account.getAccountType());
                            bundle.putDouble("data", Double.parseDouble(amountInput.getText().toString()));
                            bundle.putBoolean("value", true);
                            bundle.putString("remark", account.getFrontRemark());
                            openActivityWithExtras(ChargeOfflineActivity2.class, bundle);
                        } else {
                            presenter.submitRecharge(Double.parseDouble(amountInput.getText().toString()), account.getOnOrOff(),
                                    account.getChannelId(), account.getPayTypeCode(), account.getCompanyAccountId(), "", "");
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list shows nothing; the dialog cannot be cancelled, so only the cancel and confirm
     * buttons close it.
     */
    private void showBankList(List<BankItem> mList) {
        if (mList == null) return;
        // A fresh view and adapter are built on each call; only selectedIndex carries over between
        // openings.
        ContentView contentView = new ContentView(getLayoutInflater().inflate(LayoutIds.dialog_fast_pay, null));
        BankItemAdapter bankItemAdapter = new BankItemAdapter();
        bankItemAdapter.setData(mList);
        // restore last selection
        bankItemAdapter.setSelectedPosition(selectedIndex);
        BottomDialogBuilder builder = BottomDialog2.builder(this);
        builder.setContentView(contentView);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(false);
        builder.setFullWidth(true);

        // show
        BottomDialog2 dialog = builder.build();
        dialog.show();


        //设置点击事件
        dialog.findView(ViewIds.dialog_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.findView(ViewIds.dialog_confirm).setOnClickListener(v -> {
            onConfirmTransfer(bankItemAdapter, dialog, v);
        });

        // The bank list is part of the dialog's content view, so it is looked up through the
        // dialog after it has been built.
        RecyclerView recyclerView = (RecyclerView) dialog.findView(ViewIds.bank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankItemAdapter.setOnItemClickListener(idx -> {
            selectQuickPayItem(bankItemAdapter, idx);
        });
        recyclerView.setAdapter(bankItemAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The account is read and checked before any view is filled, and the quick-amount values must
     * exist before initQuickMoneyList gives them to the adapter.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_charge);
        inputLabel = (TextView) findViewById(ViewIds.remark_label);
        remarkInput = (EditText) findViewById(ViewIds.remark_input);
        amountInput = (EditText) findViewById(ViewIds.amount_input);
        contentLayout = (ConstraintLayout) findViewById(ViewIds.amount_layout);
        quickMoneyList = (RecyclerView) findViewById(ViewIds.quick_money_list);
        actionText = (TextView) findViewById(ViewIds.action_text);
        bankNameText = (TextView) findViewById(ViewIds.bank_name);
        accountNameText = (TextView) findViewById(ViewIds.account_name);
        remarkWebView = (DisableClickWebView) findViewById(ViewIds.remark_web_view);
        rateText = (TextView) findViewById(ViewIds.rate_text);
        payButton = (TextView) findViewById(ViewIds.pay_button);
        accountNameLabel = (TextView) findViewById(ViewIds.account_name_label);
        accountInfoLayout = (LinearLayout) findViewById(ViewIds.account_info_layout);
        bankIcon = (ImageView) findViewById(ViewIds.bank_icon);
        moneyHintText = (TextView) findViewById(ViewIds.money_hint);
        convertText = (TextView) findViewById(ViewIds.convert_text);

        findViewById(ViewIds.back).setOnClickListener(this);
        findViewById(ViewIds.explain).setOnClickListener(this);

        // Created before the account check, so onDestroy still has a presenter when the screen
        // finishes at once.
        presenter = new PayPresenter(this, this);
        presenter.onCreate(bundle);


        // get data
        if (getIntent() != null) {

            pageTitle = getIntent().getStringExtra("title");
            account = getIntent().getParcelableExtra("data");

        }

        // Without an account nothing can be shown or paid, so the screen closes before the views
        // are filled.
        if (account == null) {
            finish();
            return;
        }
        // The converted-amount line and its hint depend on the same foreign-currency check used in
        // the amount watcher.
        ViewUtils.setVisible(convertText, FeatureUtil.isForeignCurrency(this));
        if (FeatureUtil.isForeignCurrency(this)) {
            moneyHintText.setText(AppConfig.CONVERT_MONEY_HINT.get(this));
        } else {
            moneyHintText.setText(AppConfig.MONEY_HINT.get(this));
        }
        // get quick money list
        if (!TextUtils.isEmpty(account.getQuickMoney())) {
            quickMoneys = account.getQuickMoney().split(",");
            quickMoneyValues = Arrays.asList(quickMoneys);
        }

        // set account data

        if (account.getBankName() != null) {
            // A bank name takes priority over a channel name; in the channel branch, the channel
            // description takes priority over the general remark.
            bankNameText.setText(account.getBankName());
            if (!TextUtils.isEmpty(account.getRemark())) {
                loadRemarkHtml(remarkWebView, account.getRemark());
            }


            if (!TextUtils.isEmpty(account.getAccountIcon())) {
                ImageLoader.loadImage(bankIcon, account.getAccountIcon(), DrawableIds.default_bank_icon, ChargeActivity.this);
            }

        } else if (account.getChannelName() != null) {
            bankNameText.setText(account.getChannelName());
            if (!TextUtils.isEmpty(account.getChannelDescribe())) {
                loadRemarkHtml(remarkWebView, account.getChannelDescribe());
            } else if (!TextUtils.isEmpty(account.getRemark())) {
                loadRemarkHtml(remarkWebView, account.getRemark());
            }
            if (!TextUtils.isEmpty(account.getChannelIcon())) {
                ImageLoader.loadImage(bankIcon, account.getChannelIcon(), DrawableIds.default_bank_icon, this);
            }

        } else {
            // With neither name set, the name is blanked and the web view gets empty content.
            bankNameText.setText("");
            loadRemarkHtml(remarkWebView, "");
        }

        accountNameText.setText(account.getAccountName());

        // Fills the rate template with the configured rate and currency.
        rateText.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringIds.rate_format), AppConfig.RATE.get(this), AppConfig.CURRENCY.get(this)));


        // The amount input area is shown only when showInputMoney is "1".
        ViewUtils.setVisible(contentLayout, "1".equals(account.getShowInputMoney()));
        if (account.getAccountName() != null) {
            ViewUtils.setVisible(accountInfoLayout, true);
            ViewUtils.setVisible(accountNameLabel, true);
            // With an account name row shown, the bank name is aligned to the end; otherwise it is
            // aligned to the start.
            bankNameText.setGravity(Gravity.END);

        } else {
            ViewUtils.setVisible(accountInfoLayout, false);
            ViewUtils.setVisible(accountNameLabel, false);
            bankNameText.setGravity(Gravity.START);
        }

        // The remark input appears only when accountType is not "0" and companyType is "1", the
        // same case in which goToPayment requires a remark.
        if ("0".equals(account.getAccountType())) {
            inputLabel.setVisibility(View.GONE);
            remarkInput.setVisibility(View.GONE);
        } else {
            if ("1".equals(account.getCompanyType())) {
                inputLabel.setVisibility(View.VISIBLE);
                remarkInput.setVisibility(View.VISIBLE);
                // if there is prompt information
                if (!TextUtils.isEmpty(account.getFrontRemark())) {
                    remarkInput.setHint(account.getFrontRemark());
                }
                if (FeatureUtil.isForeignCurrency(this)) {
                    // Foreign-currency mode blocks the listed characters with an input filter;
                    // otherwise a watcher checks each change against a pattern.
                    remarkInput.setFilters(new InputFilter[]{new SymbolInputFilter("['\"\\-?\\[\\]{}|,:;<>;&=#!@$%^*()_+=/\uff01\uff20\uff03\uff04\uff05\ufe3f\uff06\uff0a\uff08\uff09\uff3f\uff0b\uff0f\uff1f\u2019\uff02\uff5c\uff3b\uff3d\uff5b\uff5d\u3002\uff0c\uff1e\uff1c\\\\]")});
                } else {
                    remarkInput.addTextChangedListener(new PatternTextWatcher(remarkInput, "[^\u4e00-\u9fa5|^A-Z|^a-z|^0-9|^\u2022|^\u00b7|^\u00b7|^_]"));
                }

            } else {
                inputLabel.setVisibility(View.GONE);
                remarkInput.setVisibility(View.GONE);
            }
        }
        // throttleFirst lets the first click in each 1000 ms window through; the returned
        // Disposable is not kept, which is why CheckResult is suppressed.
        RxView.clicks(payButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onPayClick);

        // action text click
        RxView.clicks(actionText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onActionClick);


        // set pay button state
        setPayButtonEnabled(false);

        // input limit
        setupAmountInput();

        // quick money list
        initQuickMoneyList();
    }

    @Override
    public void onPaySuccess() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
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
        // Opens the records on the first resume after the mini program launch, which is normally
        // the user coming back to the app.
        if (needOpenRecord) {
            needOpenRecord = false;
            openActivity(RechargeRecordActivity.class);
        }
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onItemClick(int effectiveIdx) {
        // setText fires the amount watcher, which already selects the matching item and enables
        // the button; the cursor is then moved to the end of the text.
        amountInput.setText(quickMoneys[effectiveIdx]);
        amountInput.setSelection(quickMoneys[effectiveIdx].length());
        quickMoneyAdapter.setSelectedPosition(effectiveIdx);
        quickMoneyAdapter.notifyDataSetChanged();
    }

    /**
     * A null action does nothing; other action types not matched below are ignored as well.
     */
    @Override
    public void onRechargeCreated(String payTypeCode, ChargeAction action, double amount, String bankId, String payTypeName) {
        Bundle bundle = new Bundle();
        if (action != null) {
            // 线下支付类型
            if ("01".equals(payTypeCode)) {
                // Guard for the offline case, which needs the account's ID, image and type.
                if (account == null) {
                    return;
                }
                bundle.putString("id", account.getCompanyAccountId());
                bundle.putString("pic", account.getAccountImgUrl());
                bundle.putString("title", pageTitle + getString(StringIds.offline_title_suffix));
                bundle.putString("type", account.getAccountType());
                bundle.putDouble("data", amount);
                bundle.putString("order", action.getOrderId());
                bundle.putString("format", action.getOrderMoney());
                openActivityWithExtras(ChargeOfflineActivity2.class, bundle);
            }
            else {
                // 链接
                if ("0".equals(action.getType())) {
                    // Types 0, 1 and 4 all open the same online screen and differ only in the key
                    // under which the content is passed: "url", "pic" or "base64".
                    bundle.putString("url", action.getContent());
                    bundle.putDouble("data", Double.parseDouble(amountInput.getText().toString()));
                    bundle.putString("title", pageTitle + getString(StringIds.online_title_suffix));
                    bundle.putString("type", payTypeName);
                    bundle.putString("value", action.getStepDescribe());
                    openActivityWithExtras(ChargeOnlineActivity.class, bundle);
                }
                // 图片
                else if ("1".equals(action.getType())) {
                    bundle.putString("pic", action.getContent());
                    bundle.putDouble("data", Double.parseDouble(amountInput.getText().toString()));
                    bundle.putString("title", pageTitle + getString(StringIds.online_title_suffix));
                    bundle.putString("type", payTypeName);
                    bundle.putString("value", action.getStepDescribe());
                    openActivityWithExtras(ChargeOnlineActivity.class, bundle);
                }
                // 普通网页链接
                else if ("2".equals(action.getType())) {
                    bundle.putString("title", getString(StringIds.web_title));
                    bundle.putString("url", action.getContent());
                    openActivityWithExtras(CommonWebViewActivity.class, bundle);
                }
                // 加载页面代码
                else if ("3".equals(action.getType())) {
                    bundle.putString("title", getString(StringIds.web_title));
                    bundle.putString("data", action.getContent());
                    openActivityWithExtras(CommonWViewHtmlActivity.class, bundle);
                }
                // base64
                else if ("4".equals(action.getType())) {
                    bundle.putString("base64", action.getContent());
                    bundle.putDouble("data", Double.parseDouble(amountInput.getText().toString()));
                    bundle.putString("title", pageTitle + getString(StringIds.online_title_suffix));
                    bundle.putString("type", payTypeName);
                    bundle.putString("value", action.getStepDescribe());
                    openActivityWithExtras(ChargeOnlineActivity.class, bundle);
                }
                // 复制链接
                else if ("5".equals(action.getType())) {
                    // Type 5 only copies the content to the clipboard and opens nothing.
                    KeyboardUtils.copyToClipboard(this, action.getContent(), true);
                }
                // 加载页面代码
                else if ("6".equals(action.getType())) {
                    bundle.putString("title", getString(StringIds.web_title));
                    bundle.putString("data", action.getContent());
                    // Type 6 opens the same HTML screen as type 3, with the extra "type" flag set
                    // to true.
                    bundle.putBoolean("type", true);
                    openActivityWithExtras(CommonWViewHtmlActivity.class, bundle);
                }
                // 小程序
                else if ("9".equals(action.getType())) {
                    if (!TextUtils.isEmpty(action.getContent())) {
                        // The content is a JSON object parsed into MiniProgramInfo; without an app
                        // id nothing is launched.
                        MiniProgramInfo miniProgramInfo = new Gson().fromJson(action.getContent(), MiniProgramInfo.class);
                        if (miniProgramInfo != null && !TextUtils.isEmpty(miniProgramInfo.getAppid())) {
                            // Set before sendReq, so the records open on the next resume once the
                            // user comes back from the mini program.
                            needOpenRecord = true;

                            // The request is sent through the WeChat SDK, registered with the app
                            // id from the parsed content.
                            IWXAPI weChatLauncher = WXAPIFactory.createWXAPI(this, miniProgramInfo.getAppid());
                            WXLaunchMiniProgram.Req launchParams = new WXLaunchMiniProgram.Req();
                            launchParams.userName = miniProgramInfo.getXiaochengxuid();
                            launchParams.miniprogramType = 0;
                            launchParams.path = miniProgramInfo.getLujing();
                            weChatLauncher.sendReq(launchParams);
                        }
                    }
                }
                else if ("10".equals(action.getType())) {
                    // Type 10 hands the content to the browser.
                    KeyboardUtils.openInBrowser(this, action.getContent());
                }
            }
        }
    }
}
