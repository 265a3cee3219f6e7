/*
 * Keeps the entry's values in fields and repaints them all through show(). Every setter stores its
 * value and then calls show, which does nothing until initView has found the views. Typed text
 * flows the other way: through the TextWatcher into amount and, unless suppressed, on to the
 * Listener. The two check boxes update their state fields on click and report them.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alpha.tg050201.R;

/**
 * The amount entry of {@link BetInputFragment}: the amount typed for a lottery code at a rate, an amount option
 * and a cash option (state 1 on, 0 off; the amount can be typed while its option is on), the cash limit
 * description and a switch to the cash entry. The owner sets the amount option by setStatus; a user's tick of
 * it is reported by onStatusChanged, of the cash option by onOptionSelected. While paused, typed amounts are
 * not reported.
 */
public class AmountFragment extends BaseFragment {
    public interface Listener {
        void onOptionSelected(int option);

        void onAmountChanged(double amount);

        void onStatusChanged(int status);

        void onSwitchRequested();
    }

    private Listener listener;
    private String code;
    private double amount;
    private double rate;
    private String cashLimitDescription;
    private int amountState = 1;
    private int cashState;
    private boolean paused;
    private boolean showing;
    private TextView codeText;
    private TextView rateText;
    private TextView limitText;
    private EditText amountInput;
    private CheckBox amountOption;
    private CheckBox cashOption;

    /**
     * Values travel in the arguments so that they survive the fragment being recreated; initView
     * reads them from there.
     */
    public static AmountFragment newInstance(String code, double amount, double rate, String cashLimitDescription) {
        AmountFragment fragment = new AmountFragment();
        fragment.setArguments(arguments(code, amount, rate, cashLimitDescription));
        return fragment;
    }

    static Bundle arguments(String code, double amount, double rate, String cashLimitDescription) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putDouble("amount", amount);
        bundle.putDouble("rate", rate);
        bundle.putString("cashLimitDescription", cashLimitDescription);
        return bundle;
    }

    /** The typed amount; 0 when empty or not a number. */
    static double parse(CharSequence text) {
        try {
            // For example, "12.5" gives 12.5, while "" and "abc" throw NumberFormatException and
            // give 0.
            return Double.parseDouble(text.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.amount_fragment, container, false);
    }

    @Override
    public void initView(View view) {
        // requireArguments throws if the fragment was made without arguments, so create it with
        // newInstance. These four values replace whatever the setters stored before the view
        // existed; the two states keep their field values.
        Bundle args = requireArguments();
        code = args.getString("code");
        amount = args.getDouble("amount");
        rate = args.getDouble("rate");
        cashLimitDescription = args.getString("cashLimitDescription");
        codeText = view.findViewById(R.id.amount_code);
        rateText = view.findViewById(R.id.amount_rate);
        limitText = view.findViewById(R.id.amount_cash_limit);
        amountInput = view.findViewById(R.id.amount_input);
        amountOption = view.findViewById(R.id.amount_option);
        cashOption = view.findViewById(R.id.cash_option);
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // amount follows the text even while paused or during show, so getAmount always
                // matches the field; only the report is suppressed.
                amount = parse(s);
                // showing is true while show() writes the text itself, so programmatic updates are
                // not echoed back to the listener as typed amounts.
                if (!showing && !paused && listener != null) listener.onAmountChanged(amount);
            }
        });
        amountOption.setOnClickListener(v -> {
            // A CheckBox flips its checked state before the click listener runs, so isChecked
            // already holds the new value: checking gives 1 and enables typing.
            amountState = amountOption.isChecked() ? 1 : 0;
            amountInput.setEnabled(amountState == 1);
            if (listener != null) listener.onStatusChanged(amountState);
        });
        cashOption.setOnClickListener(v -> {
            cashState = cashOption.isChecked() ? 1 : 0;
            if (listener != null) listener.onOptionSelected(cashState);
        });
        view.findViewById(R.id.amount_switch).setOnClickListener(v -> {
            if (listener != null) listener.onSwitchRequested();
        });
        show();
    }

    private void show() {
        // Before initView the views are null, so until then the setters only store values.
        if (amountInput == null) return;
        showing = true;
        codeText.setText(code);
        // Zero or a negative amount shows an empty field rather than a number. For example, after
        // reset the field is blank and parses back to 0.
        amountInput.setText(amount > 0 ? NumberFormatUtils.format(amount) : "");
        amountInput.setEnabled(amountState == 1);
        rateText.setText(getString(R.string.rate) + " " + NumberFormatUtils.format(rate));
        limitText.setText(cashLimitDescription);
        // setChecked does not fire the click listeners, so setStatus and reset never reach
        // onStatusChanged or onOptionSelected.
        amountOption.setChecked(amountState == 1);
        cashOption.setChecked(cashState == 1);
        // Cleared only after every view is updated, so the watcher reports again only for text the
        // user types.
        showing = false;
    }

    public void setAmounts(double amount, double rate) {
        this.amount = amount;
        this.rate = rate;
        show();
    }

    public void setStatus(int status) {
        amountState = status;
        show();
    }

    public void setCode(String code, double amount) {
        this.code = code;
        this.amount = amount;
        show();
    }

    public void setRate(double mode) {
        rate = mode;
        show();
    }

    public void setCashLimitDescription(String cashLimitDescription) {
        this.cashLimitDescription = cashLimitDescription;
        show();
    }

    public void resetAmount() {
        amount = 0;
        show();
    }

    public void resetCash() {
        cashState = 0;
        show();
    }

    /**
     * Gives the same state as a new instance: amount 0, amount option on, cash option off.
     */
    public void reset() {
        amount = 0;
        amountState = 1;
        cashState = 0;
        show();
    }

    public boolean isAmountEnabled() {
        return amountState == 1;
    }

    public boolean isCashEnabled() {
        return cashState == 1;
    }

    public double getAmount() {
        return amount;
    }

    public int getAmountState() {
        return amountState;
    }

    public int getCashState() {
        return cashState;
    }

    /**
     * While paused, typed text still updates amount; only onAmountChanged is held back, and resume
     * does not send the missed value.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
