/*
 * Takes one wallet address and submits it through the shared bind presenter. The address goes in
 * the request's bank-number field, and no holder name or bank name is set.
 */
package com.alpha.common.ui.activity.personalCenter.bindBankCard;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alpha.tg050201.R;
import com.obrovan.test.BindBankRequest;
import com.obrovan.test.ToastUtils;

/**
 * Binds a digital-currency wallet address (account type "03") as a withdraw account. The
 * currencies on offer come in the extras under "data". Finishes with RESULT_OK once bound.
 */
public class BindDigitalActivity extends BindAccountActivity {
    private EditText addressEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_digital);
        addressEdit = findViewById(R.id.et_bind_digital_address);
        presenter = new BindBankCardPresenter2(this, this);
        findViewById(R.id.btn_bind_digital_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String address = addressEdit.getText().toString().trim();
        // The address is trimmed, so a blank one shows the same input toast as the bank-card
        // screen and sends nothing.
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(R.string.bind_bank_card_input, this);
            return;
        }
        BindBankRequest request = new BindBankRequest();
        // The address travels in the bank-number field; type "03" tells it apart from a bank
        // card's "00".
        request.setBankNo(address);
        request.setType("03");
        presenter.submitBankCard(request);
    }
}
