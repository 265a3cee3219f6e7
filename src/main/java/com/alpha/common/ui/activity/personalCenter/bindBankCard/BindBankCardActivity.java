/*
 * Collects a holder name and a card number. When the card field loses focus with text in it, the
 * presenter looks up the bank, and showBankCardInfo fills in the bank name. submit then sends the
 * bank name together with the name, the number and type "00".
 */
package com.alpha.common.ui.activity.personalCenter.bindBankCard;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alpha.tg050201.R;
import com.obrovan.test.BankInfo;
import com.obrovan.test.BindBankRequest;
import com.obrovan.test.ToastUtils;

/**
 * Binds a bank card as a withdraw account: holder name and card number, the bank looked up from
 * the number. Finishes with RESULT_OK once bound.
 */
public class BindBankCardActivity extends BindAccountActivity {
    private EditText nameEdit;
    private EditText cardNoEdit;
    private TextView bankNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        nameEdit = findViewById(R.id.et_bind_card_name);
        cardNoEdit = findViewById(R.id.et_bind_card_no);
        bankNameText = findViewById(R.id.tv_bind_card_bank);
        presenter = new BindBankCardPresenter2(this, this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The lookup runs when focus is lost rather than on each keystroke, and it is skipped for
        // an empty field, so a finished number is queried once per focus change.
        cardNoEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && !TextUtils.isEmpty(cardNoEdit.getText())) {
                presenter.queryBankInfo(cardNoEdit.getText().toString());
            }
        });
        findViewById(R.id.btn_bind_card_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String cardNo = cardNoEdit.getText().toString().trim();
        // Both fields are trimmed first, so input made only of whitespace counts as empty and
        // nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNo)) {
            ToastUtils.show(R.string.bind_bank_card_input, this);
            return;
        }
        BindBankRequest request = new BindBankRequest();
        request.setAccountName(name);
        request.setBankNo(cardNo);
        // Sends whatever the bank label shows; if no lookup has answered yet, this is the label's
        // existing text.
        request.setBankName(bankNameText.getText().toString());
        request.setType("00");
        presenter.submitBankCard(request);
    }

    @Override
    public void showBankCardInfo(BankInfo info) {
        bankNameText.setText(info.getBankName());
    }
}
