/*
 * Screen for composing a red envelope and sending it into a chat. The intent extra "type" selects
 * the mode. Types "01" and "02" take their limits from the intent and create a war envelope
 * through the presenter; "02" also needs a one-character digit. Any other type loads its limits
 * from the presenter, calls prepareNormalEnvelope, and sends only once the fund password dialog
 * reports onSuccess. Input filters and watchers cap the amount at two decimals, clamp amount and
 * count to their maxima, and recolour the send button. A created war envelope is posted as a chat
 * room message; a sent normal envelope is returned to the caller through setResult.
 */
package com.alpha.book.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.common.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.alpha.extra.iMlib.message.EnvelopeNiuniuMessage;
import com.alpha.tg050201.R;
import com.obrovan.test.ActivitySendGroupEnvelopesBinding;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.FundPasswordInputDialog;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.RedPacketAccount;
import com.obrovan.test.SendGroupEnvelopesPresenter;
import com.obrovan.test.RedPacketPresenter;
import com.obrovan.test.SendGroupEnvelopesView;
import com.obrovan.test.ViewUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class SendGroupEnvelopesActivity extends BaseActivity implements SendGroupEnvelopesView, FundPasswordInputDialog.Callback, View.OnClickListener {

    private ActivitySendGroupEnvelopesBinding binding;

    private SendGroupEnvelopesPresenter presenter;

    /**
     * A value of 0 means "no limit": isInputValid skips the lower-bound check and the watchers
     * skip the upper clamp while the matching field is 0.
     */
    private double minAmount = 0;
    private double maxAmount = 0;
    private int minCount = 0;
    private int maxCount = 0;
    /**
     * Time of the last accepted tap on the set fund password button; 0 until the first tap.
     */
    private long lastClickTime;
    private String id;
    /**
     * Chat room that receives the envelope message after a war envelope is created.
     */
    private String targetId;
    /**
     * Mode read from the intent. If the extra is absent it stays null, and every type check then
     * takes its else branch.
     */
    private String type;

    /**
     * The fund password tip dialog, kept so both of its button handlers can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * 检查发送红包信息是否有效
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(binding.editAmount.getText())) {
            return false;
        } else if (TextUtils.isEmpty(binding.editCount.getText())) {
            return false;
        } else if ("02".equals(type) && TextUtils.isEmpty(binding.editDigit.getText())) {
            return false;
        } else {
            // A parse failure is logged and the input counts as invalid, so text that passes the
            // filters but is not a number never reaches the Double/Integer parses in the send paths.
            try {
                double amount = Double.parseDouble(binding.editAmount.getText().toString());
                // A zero amount is rejected whatever minAmount is; for example "0.00" parses to 0.
                if (amount == 0) {
                    return false;
                } else if (this.minAmount > 0 && this.minAmount > amount) {
                    return false;
                }

                // The count must parse as an integer. Text like "2.5" throws, and the catch below
                // returns false.
                int number = Integer.parseInt(binding.editCount.getText().toString());
                if (number == 0) {
                    return false;
                } else if (this.minCount > 0 && this.minCount > number) {
                    return false;
                }

            } catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * 刷新发送按钮状态
     */
    private void updateSubmitButton() {
        // Only the background changes here; taps are not blocked. sendEnvelope runs isInputValid
        // again on its own.
        if (isInputValid()) {
            binding.sendButton.setBackgroundResource(R.drawable.shape_round_corner_primary_3dp);
        } else {
            binding.sendButton.setBackgroundResource(R.drawable.shape_round_corner_gray_3dp);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, binding.editAmount);
        KeyboardUtils.hideKeyboard(this, binding.editCount);
    }

    private void setupInputListeners() {
        // 金额最多保留两位小数
        binding.editAmount.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
            // A "." typed into an empty field becomes "0.".
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            // Once the text holds a dot followed by two digits, every further insertion is
            // rejected wherever the cursor is. For example, "12.34" gives the tail ".34" of length
            // 3.
            if (dest.toString().contains(".")) {
                String subStr = dest.toString().substring(dest.toString().indexOf("."));
                if (subStr.length() > 2) {
                    return "";
                }
            }

            // Pasted text with more than two decimals is cut down: "1.2345" gives index 1 and
            // becomes "1" + ".23" = "1.23".
            if (!TextUtils.isEmpty(source) && source.toString().contains(".")) {
                int index = source.toString().indexOf(".");
                CharSequence subSeq = source.subSequence(index, source.length());
                if (subSeq.length() > 2) {
                    return source.toString().substring(0, index) + source.toString().substring(index, index + 3);
                }
            }

            // Returning null keeps the input as typed.
            return null;
        }});
        binding.editAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // An empty amount shows the currency symbol followed by 0.00 as the total.
                    binding.textTotalAmount.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s0.00", AppConfig.CURRENCY_SYMBOL.get(SendGroupEnvelopesActivity.this)));
                } else {
                    try {
                        // An amount above maxAmount is replaced with the formatted maximum, e.g.
                        // typing 250 with maxAmount 200. setText re-enters this watcher, which
                        // then shows the clamped value as the total.
                        if (maxAmount > 0 && maxAmount < Double.parseDouble(s.toString())) {
                            binding.editAmount.setText(NumberFormatUtils.format(maxAmount));
                            binding.editAmount.setSelection(binding.editAmount.getText().length());
                        } else {
                            // The total mirrors the raw field text, prefixed with the currency
                            // symbol.
                            binding.textTotalAmount.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", AppConfig.CURRENCY_SYMBOL.get(SendGroupEnvelopesActivity.this), s));
                        }
                    } catch (Exception e) {
                        // If the text does not parse, the total keeps its previous value.
                        e.printStackTrace();
                    }
                }
                // Runs after every change, including the nested one caused by the clamp above.
                updateSubmitButton();
            }
        });

        binding.editCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // Works like the amount clamp: with maxCount 50, entering 80 is replaced
                        // by the formatted 50. Empty text is left alone.
                        if (maxCount > 0 && maxCount < Integer.parseInt(s.toString())) {
                            binding.editCount.setText(NumberFormatUtils.format(maxCount));
                            binding.editCount.setSelection(binding.editCount.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                updateSubmitButton();
            }
        });

        // 只允许输入一个字符
        binding.editDigit.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
            // Any character already present blocks further input, so the field holds at most one
            // character until it is deleted.
            if (dest.toString().length() > 0) {
                return "";
            }

            if (!TextUtils.isEmpty(source) && source.length() > 1) {
                // A multi-character paste keeps only its first character.
                return source.subSequence(0, 1);
            }

            return null;
        }});

        binding.editDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    private void initFromIntent() {
        // The limits and the count hint come from the intent only for types "01" and "02". Other
        // types get theirs from showRedPacketConfig.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            targetId = getIntent().getStringExtra("targetId");
            type = getIntent().getStringExtra("type");
            if ("01".equals(type) || "02".equals(type)) {
                binding.editCount.setHint(R.string.send_envelope_war_number_hint);
                minAmount = getIntent().getDoubleExtra("min", 0);
                maxAmount = getIntent().getDoubleExtra("max", 0);
                minCount = getIntent().getIntExtra("number", 0);
                maxCount = getIntent().getIntExtra("count", 0);
            }
        }
        // Runs even when there is no intent; type then stays null and the else branch applies.
        if ("01".equals(type)) {
            ViewUtils.setVisible(binding.editBlessing, false);
            ViewUtils.setVisible(binding.textAmountRange, true);
            ViewUtils.setVisible(binding.textCountRange, true);
            ViewUtils.setVisible(binding.textDigitTip, false);
            binding.textBottomTip.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.send_group_envelopes_bottom_format), getString(R.string.send_envelopes_5minutes_expired)));
            // When no maximum is set (0), its slot in the range text is left empty.
            binding.textAmountRange.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.send_envelope_war_amount_format), NumberFormatUtils.format(minAmount), (maxAmount > 0 ? NumberFormatUtils.format(maxAmount) : "")));
            binding.textCountRange.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.send_envelope_war_number_format), String.valueOf(minCount), (maxCount > 0 ? String.valueOf(maxCount) : "")));

            setInputVisible(false);
        } else if ("02".equals(type)) {
            ViewUtils.setVisible(binding.editBlessing, false);
            ViewUtils.setVisible(binding.textAmountRange, true);
            ViewUtils.setVisible(binding.textCountRange, true);
            ViewUtils.setVisible(binding.textDigitTip, true);
            binding.textBottomTip.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.send_group_envelopes_bottom_format), getString(R.string.send_envelopes_5minutes_expired)));
            binding.textAmountRange.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.send_envelope_war_amount_format), NumberFormatUtils.format(minAmount), (maxAmount > 0 ? NumberFormatUtils.format(maxAmount) : "")));
            binding.textCountRange.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.send_envelope_war_number_format), String.valueOf(minCount), (maxCount > 0 ? String.valueOf(maxCount) : "")));

            // Only type "02" shows the digit row, which matches the extra digit check in
            // isInputValid.
            setInputVisible(true);
        } else {
            ViewUtils.setVisible(binding.editBlessing, true);
            ViewUtils.setVisible(binding.textAmountRange, false);
            ViewUtils.setVisible(binding.textCountRange, false);
            ViewUtils.setVisible(binding.textDigitTip, false);
            binding.textBottomTip.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(R.string.send_group_envelopes_bottom_format), getString(R.string.send_envelopes_24hours_expired)));
            setInputVisible(false);

            // The presenter must already exist here; onCreate creates it before calling
            // initFromIntent.
            presenter.loadRedPacketConfig();
        }
    }

    /**
     * Called by the throttled send button subscription, where o is the click event. Nothing
     * happens when isInputValid fails.
     */
    private void sendEnvelope(Object o) throws Exception {
        if (isInputValid()) {
            if ("01".equals(type)) {
                presenter.createWarEnvelope(
                        id,
                        Double.parseDouble(binding.editAmount.getText().toString()),
                        Integer.parseInt(binding.editCount.getText().toString()),
                        0);
            } else if ("02".equals(type)) {
                presenter.createWarEnvelope(
                        id,
                        Double.parseDouble(binding.editAmount.getText().toString()),
                        Integer.parseInt(binding.editCount.getText().toString()),
                        Integer.parseInt(binding.editDigit.getText().toString()));
            } else {
                // Only the amount text is passed here. The count, the blessing and the fund
                // password are read later in onSuccess.
                presenter.prepareNormalEnvelope(binding.editAmount.getText().toString());
            }
        }
    }

    private void onSetFundPasswordClick(View v) {
        // Taps within 1000 ms of the last accepted one are ignored, so the setup screen is not
        // opened twice.
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            Intent intent = new Intent(this, FundPasswordActivity.class);
            // Request code 1 is matched in onActivityResult, which opens the fund password input
            // once setup returns RESULT_OK.
            startActivityForResultWithAnim(intent, 1);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void onCancelFundPasswordClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setInputVisible(boolean visible) {
        ViewUtils.setVisible(binding.digitRow, visible);
        ViewUtils.setVisible(binding.digitLabel, visible);
        ViewUtils.setVisible(binding.editDigit, visible);
        ViewUtils.setVisible(binding.digitDivider, visible);
    }

    /**
     * tip1 and tip2 are string resource ids. The set button opens fund password setup; the other
     * button only dismisses the dialog.
     */
    private void showFundPasswordTipDialog(int tip1, int tip2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_fund_password, null);
        ((TextView) view.findViewById(R.id.text_dialog_fund_password_tip1)).setText(tip1);
        ((TextView) view.findViewById(R.id.text_dialog_fund_password_tip2)).setText(tip2);
        Button submit = view.findViewById(R.id.btn_dialog_fund_password_set);
        submit.setText(R.string.bind_bank_card_bind);
        submit.setOnClickListener(v -> {
            onSetFundPasswordClick(v);
        });
        view.findViewById(R.id.btn_dialog_fund_password_pass).setOnClickListener(v -> {
            onCancelFundPasswordClick(v);
        });
        builder.setView(view);
        builder.setCancelable(true);
        // Stored in dialog so both button handlers can dismiss it.
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showRedPacketConfig(RedPacketAccount conf) {
        String currency = AppConfig.CURRENCY_UNIT.get(this);
        minAmount = conf.getRedpacketMoneyMin();
        maxAmount = conf.getRedpacketMoneyMax();
        binding.editAmount.setHint(getString(R.string.betting_please_input_money) + "(" + NumberFormatUtils.format(minAmount) + currency + "~" + NumberFormatUtils.format(maxAmount) + currency + ")");

        minCount = conf.getRedpacketMin();
        maxCount = conf.getRedpacketMax();
        binding.editCount.setHint(getString(R.string.red_packet_count_hint) + "(" + minCount + getString(R.string.unit_ge) + "~" + maxCount + getString(R.string.unit_ge) + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled setup, does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                showFundPasswordInput();
                break;
        }
    }

    @Override
    public void showFundPasswordInput() {
        FundPasswordInputDialog f = new FundPasswordInputDialog();
        f.setCallback(this);
        Bundle args = new Bundle();
        // The dialog receives the shown total under the key "value", currency symbol included.
        args.putString("value", binding.textTotalAmount.getText().toString());
        f.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.add(f, "send_rp_pwd");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved. If that state is later restored, the transaction can be lost.
        t.commitAllowingStateLoss();
    }

    @Override
    public void onWarEnvelopeCreated(String envelopeId) {
        // Without a RongIM instance nothing is sent and the screen stays open.
        if (RongIM.getInstance() != null) {
            try {
                // The message fields are re-read from the inputs. The digit is 0 unless type is
                // "02" and the digit field has text.
                EnvelopeNiuniuMessage message = EnvelopeNiuniuMessage.obtain(
                        this,
                        Integer.parseInt(binding.editCount.getText().toString()),
                        Double.parseDouble(binding.editAmount.getText().toString()),
                        ("02".equals(type) && !TextUtils.isEmpty(binding.editDigit.getText())) ? Integer.parseInt(binding.editDigit.getText().toString()) : 0,
                        this.type,
                        "",
                        envelopeId);
                // Addressed to the chat room given by targetId.
                Message imMessage = Message.obtain(targetId, Conversation.ConversationType.CHATROOM, message);
                RongIM.getInstance().sendMessage(imMessage,
                        null,
                        null,
                        new IRongCallback.ISendMessageCallback() {

                            @Override
                            public void onAttached(Message msg) {
                            }

                            @Override
                            public void onSuccess(Message msg) {
                                // Only a successful send closes the screen. On error it stays
                                // open.
                                SendGroupEnvelopesActivity.this.close();
                            }

                            @Override
                            public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                            }
                        }
                );
            } catch (Exception e) {
                // A parse failure is only logged, and no message is sent.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEnvelopeSent(String envelopeId) {
        Intent intent = new Intent();
        intent.putExtra("envelopesID", envelopeId);
        intent.putExtra("envelopeName", getString(R.string.red_packet_get_tip));
        // An empty blessing falls back to the default blessing string.
        intent.putExtra("envelopeMessage", TextUtils.isEmpty(binding.editBlessing.getText()) ? getString(R.string.red_packet_blessing) : binding.editBlessing.getText().toString());
        intent.putExtra("userLevelIcon", AppConfig.USER_LEVEL_ICON.get(this));
        // The mark type comes from the login state: an empty stored user id gives UnLogin,
        // otherwise the guest flag picks Guest or Login.
        intent.putExtra(
                "userMarkType",
                TextUtils.isEmpty(AppConfig.USER_ID.get(this)) ? "kUserMarkType_UnLogin" : (AppConfig.IS_GUEST.load(this) ? "kUserMarkType_Guest" : "kUserMarkType_Login"));

        hideKeyboard();
        // The result is set before finish so the caller receives the envelope data.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void close() {
        hideKeyboard();
        finish();
    }

    @Override
    public void onSuccess(String fundPassword) {
        try {
            if ("01".equals(type)) {
                presenter.createWarEnvelope(id,
                        Double.parseDouble(binding.editAmount.getText().toString()),
                        Integer.parseInt(binding.editCount.getText().toString()),
                        0);
            } else if ("02".equals(type)) {
                presenter.createWarEnvelope(id,
                        Double.parseDouble(binding.editAmount.getText().toString()),
                        Integer.parseInt(binding.editCount.getText().toString()),
                        Integer.parseInt(binding.editDigit.getText().toString()));
            } else {
                presenter.sendNormalEnvelope(NumberFormatUtils.format(Double.parseDouble(binding.editAmount.getText().toString())),
                        Integer.parseInt(binding.editCount.getText().toString()),
                        TextUtils.isEmpty(binding.editBlessing.getText()) ? getString(R.string.red_packet_blessing) : binding.editBlessing.getText().toString(),
                        fundPassword);
            }
        } catch (Exception e){
            // A parse failure is only logged, and no request is made.
            e.printStackTrace();
        }
    }

    @Override
    public void onFundPasswordNotSet() {
        // The set button in this dialog leads to the setup screen, and from there back to the
        // password input through onActivityResult.
        showFundPasswordTipDialog(R.string.fund_password_set_tip, R.string.fund_password_set_quick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_send_group_envelopes:
                close();
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any of the setup below touches the views.
        binding = ActivitySendGroupEnvelopesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(this);

        // Created before initFromIntent, which may call loadRedPacketConfig on it.
        presenter = new RedPacketPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        binding.textCurrencyUnit.setText(AppConfig.CURRENCY_UNIT.get(this));

        setupInputListeners();

        // 1秒内只响应一次点击
        RxView.clicks(binding.sendButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> sendEnvelope(o));

        // Runs last, after the presenter and the listeners exist. The listeners read type and the
        // limits only when text changes.
        initFromIntent();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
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
}
