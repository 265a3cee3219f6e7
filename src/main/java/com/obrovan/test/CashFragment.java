package com.obrovan.test;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alpha.tg050201.R;

/**
 * The cash entry of {@link BetInputFragment}: an amount typed for a lottery code, the cash it comes to at the
 * rate (amount times rate), and the cash limit description. Confirm reports the entry as a result (the cash),
 * or refuses an empty one with a message; the switch goes back to the amount entry.
 */
public class CashFragment extends BaseFragment {
    public interface Listener {
        void notifyResult(boolean result, String message);

        void toggleFragments();
    }

    private Listener listener;
    private String code;
    private double amount;
    private double rate;
    private String cashLimitDescription;
    private TextView codeText;
    private TextView cashText;
    private TextView limitText;
    private EditText amountInput;

    public static CashFragment newInstance(String code, double amount, double rate, String cashLimitDescription) {
        CashFragment fragment = new CashFragment();
        fragment.setArguments(AmountFragment.arguments(code, amount, rate, cashLimitDescription));
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cash_fragment, container, false);
    }

    @Override
    public void initView(View view) {
        Bundle args = requireArguments();
        code = args.getString("code");
        amount = args.getDouble("amount");
        rate = args.getDouble("rate");
        cashLimitDescription = args.getString("cashLimitDescription");
        codeText = view.findViewById(R.id.cash_code);
        cashText = view.findViewById(R.id.cash_value);
        limitText = view.findViewById(R.id.cash_limit);
        amountInput = view.findViewById(R.id.cash_amount_input);
        codeText.setText(code);
        limitText.setText(cashLimitDescription);
        amountInput.setText(amount > 0 ? NumberFormatUtils.format(amount) : "");
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                amount = AmountFragment.parse(s);
                refresh();
            }
        });
        view.findViewById(R.id.cash_confirm).setOnClickListener(v -> {
            if (listener == null) return;
            if (amount <= 0) listener.notifyResult(false, getString(R.string.enter_an_amount));
            else listener.notifyResult(true, cashText.getText().toString());
        });
        view.findViewById(R.id.cash_switch).setOnClickListener(v -> {
            if (listener != null) listener.toggleFragments();
        });
        refresh();
    }

    public void setCode(String code) {
        this.code = code;
        if (codeText != null) codeText.setText(code);
    }

    public void setCashLimitDescription(String cashLimitDescription) {
        this.cashLimitDescription = cashLimitDescription;
        if (limitText != null) limitText.setText(cashLimitDescription);
    }

    /** Shows the cash the typed amount comes to at the rate. */
    public void refresh() {
        if (cashText != null) cashText.setText(amount > 0 ? NumberFormatUtils.format(amount * rate) : "");
    }

    public void resetAmount() {
        amount = 0;
        if (amountInput != null) amountInput.setText("");
    }

    public void resetCash() {
        if (cashText != null) cashText.setText("");
    }

    public void reset() {
        resetAmount();
        resetCash();
    }

    public void setShown(boolean shown) {
        if (getView() != null) getView().setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
