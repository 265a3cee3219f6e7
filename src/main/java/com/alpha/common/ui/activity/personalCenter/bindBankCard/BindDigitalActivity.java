package com.alpha.common.ui.activity.personalCenter.bindBankCard;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.alpha.tg050201.R;
import com.obrovan.test.BindBankRequest;
import com.obrovan.test.DigiccyInfo;
import com.obrovan.test.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a digital-currency wallet address (account type "03") as a withdraw account. The
 * currencies on offer come in the extras under "data"; the chosen one is bound with the address.
 * Finishes with RESULT_OK once bound.
 */
public class BindDigitalActivity extends BindAccountActivity {
    private EditText addressEdit;
    private Spinner currencySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_digital);
        addressEdit = findViewById(R.id.et_bind_digital_address);
        currencySpinner = findViewById(R.id.sp_bind_digital_currency);
        List<String> names = new ArrayList<>();
        ArrayList<DigiccyInfo> currencies = getIntent().getParcelableArrayListExtra("data");
        if (currencies != null) {
            for (DigiccyInfo currency : currencies) names.add(currency.getDigiccyName());
        }
        currencySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        presenter = new BindBankCardPresenter2(this, this);
        findViewById(R.id.btn_bind_digital_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(R.string.bind_bank_card_input, this);
            return;
        }
        BindBankRequest request = new BindBankRequest();
        request.setBankNo(address);
        request.setType("03");
        request.setDigiccyName((String) currencySpinner.getSelectedItem());
        presenter.submitBankCard(request);
    }
}
