/*
 * Shows a full-window dialog where the user enters an amount and picks one of three modes to grab
 * the banker seat for a lottery, then opens the banker room. newInstance stores the lottery id,
 * name, code and status as arguments, and onCreate reads them back and builds the presenter with
 * this dialog as its callback. initView wires the buttons, the confirm click and the amount field.
 * The amount field formats and filters input, and the confirm click sends the comma-free amount,
 * the parsed id and the chosen mode to the presenter. onResult compares the saved balance with the
 * room's minimum before starting the room activity, and dismisses the dialog in every case.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alpha.book.ui.activity.banker.GrabBankerRoomActivity;
import com.alpha.tg050201.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class GrabBankerDialog extends BaseDialogFragment<GrabBankerDialogBinding> implements ResultCallback3,View.OnClickListener {

    /**
     * Saved in onAttach and used for the empty-amount toast and for hiding the keyboard.
     */
    private Context context;

    private BankerPresenter presenter;

    private String lotteryId;

    private String lotteryCode;

    private String gameName;

    /**
     * The amount field's text with commas stripped, refreshed by the text watcher on every change
     * and parsed as a double on submit.
     */
    private String amount;

    /**
     * Mode sent with the grab request: "0", "1" or "2", set by the last tapped mode button;
     * onCreate starts it at "0", the same value the free button sets.
     */
    private String bankerType;

    private String status;

    /**
     * Called at the start of onResult, before the balance check; the cancel and close clicks do
     * not call it.
     */
    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;

    /**
     * The keys written here must match the ones onCreate reads. Arguments are kept by the
     * fragment, so the values survive recreation.
     */
    public static GrabBankerDialog newInstance(String lotteryId,String gameName,String lotteryCode,String status){
        Bundle bundle = new Bundle();
        GrabBankerDialog fragment = new GrabBankerDialog();
        bundle.putString("id", lotteryId);
        bundle.putString("name", gameName);
        bundle.putString("code", lotteryCode);
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected GrabBankerDialogBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return GrabBankerDialogBinding.inflate(inflater, container, false);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onResult(BankerRoomInfo bankerRoomInfo) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (bankerRoomInfo != null) {
            try {
                // The balance string is parsed on every result. If it is not numeric, the parse
                // throws, the catch below logs it, and neither the toast nor the room opens. For
                // example, a minimum of 100 against a balance of 50 shows the toast.
                double balance = Double.parseDouble(AppConfig.BALANCE.get(requireContext()));
                if (bankerRoomInfo.getMinMoney() > balance) {
                    ToastUtils.show(R.string.banker_less_than_min_money, requireContext());
                } else {
                    // Room id, chat room id and room number come from the result, while code and
                    // status come from this dialog's arguments; type is always "0" from here.
                    Intent intent = new Intent(requireActivity(), GrabBankerRoomActivity.class);
                    Bundle b = new Bundle();
                    b.putString("value", bankerRoomInfo.getRoomId());
                    b.putString("id",String.valueOf(bankerRoomInfo.getLotteryId()));
                    b.putString("targetId", bankerRoomInfo.getRongyunChatRoomId());
                    b.putString("code", lotteryCode);
                    b.putString("title", gameName + " - " + bankerRoomInfo.getRoomNo());
                    b.putString("number", bankerRoomInfo.getRoomNo());
                    b.putString("type", "0");
                    b.putString("speakMode", bankerRoomInfo.getSpeechMode());
                    b.putString("status", status);
                    intent.putExtras(b);
                    requireActivity().startActivity(intent);
                    requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                }
            } catch (Exception e) {
                Logger2.logInfo(e.toString());
            }
        }
        // Reached whether the room opened, the balance was too low, an error was logged or the
        // result was null.
        dismiss();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.btnCancel.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.vCancel.setOnClickListener(this);
        binding.container.setOnClickListener(this);
        binding.tvFreeButton.setOnClickListener(this);
        binding.tvBannedButton.setOnClickListener(this);
        binding.tvFixedButton.setOnClickListener(this);

        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap sends one grab request.
        RxView.clicks(binding.btnConfirm)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(this::submitGrab);

        // Runs before each edit: a returned string replaces the typed text, "" rejects it and null
        // keeps it. The LengthFilter caps the field at 11 characters, counting the commas the
        // watcher inserts.
        binding.etAmount.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {

            // a leading zero is replaced by 1
            if (source.equals("0") && dest.toString().length() == 0) {
                return "1";
            }

            // a leading dot becomes "0."
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }

            if (dest.toString().contains(".")) {

                int index = dest.toString().indexOf(".");
                int mlength = dest.toString().substring(index).length();

                // Example: for dest "12.34" the index is 2 and ".34" has length 3, so a digit
                // typed at position 5 is refused, which allows at most two decimals.
                if (mlength > 2 && dstart > index) {
                    //如果长度大于2位且当前输入框位于"."的后面，则不可输入
                    return "";
                }

            }
            //如果输入的字符和范围与原来相符，则不做任何改变
            return null;
        }, new InputFilter.LengthFilter(11)});
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detached so that setText below does not call this method again in a loop.
                binding.etAmount.removeTextChangedListener(this);
                try {
                    amount = s.toString();
                    if (amount.contains(",")) {
                        amount = amount.replaceAll(",", "");
                    }
                    // Parsed as a whole number, so empty text or text with a dot throws. The catch
                    // leaves the field as typed, while amount still holds the comma-free text.
                    long longVal = Long.parseLong(amount);
                    DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.SIMPLIFIED_CHINESE) ;
                    decimalFormatSymbols.setDecimalSeparator('.');
                    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.SIMPLIFIED_CHINESE);
                    decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

                    // show the amount with thousands separators
                    decimalFormat.applyPattern("#,###.##");

                    // Example: "1234567" becomes "1,234,567". The comma is the grouping separator
                    // that the strip above removes on the next pass.
                    String formatResult = decimalFormat.format(longVal);
                    binding.etAmount.setText(formatResult);
                    // setText puts the cursor back at the start, so it is moved to the end for
                    // further typing.
                    binding.etAmount.setSelection(binding.etAmount.getText().length());

                    // A value of 0, such as from "0" or "00", formats as "0" and is cut to an
                    // empty field.
                    if (binding.etAmount.getText().toString().startsWith("0")) {
                        binding.etAmount.setText(binding.etAmount.getText().toString().substring(1));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Reattached only after all setText calls, so the watcher sees the user's next
                // edit.
                binding.etAmount.addTextChangedListener(this);
            }
        });
    }

    private void submitGrab(Object o) throws Exception {
        // Checks the displayed text, but sends the stripped amount. For example, "1,500" in the
        // field sends 1500.0.
        if (!TextUtils.isEmpty(binding.etAmount.getText().toString()) && (!binding.etAmount.getText().toString().startsWith("0"))) {
            presenter.grabBanker(Long.parseLong(lotteryId), Double.parseDouble(amount), bankerType);
        } else {
            Toast.makeText(context, R.string.fund_must_not_be_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Cancel, close, the backdrop view and the outer container all dismiss and hide the
        // keyboard; any other click is one of the three mode buttons.
        if (v.getId() == R.id.btn_cancel || v.getId() == R.id.btn_close || v.getId() == R.id.v_cancel || v.getId() == R.id.container) {
            dismiss();
            KeyboardUtils.hideKeyboard(context, binding.etAmount);
        }
        else {
            if (v.getId() == R.id.tv_free_button) {
                // Each mode button marks its own icon as selected and the other two as unselected,
                // so the last tapped one looks chosen, then stores its code in bankerType.
                binding.tvFreeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_selected_button, 0, 0, 0);
                binding.tvBannedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_unselected_button, 0, 0, 0);
                binding.tvFixedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_unselected_button, 0, 0, 0);
                bankerType = "0";
            } else if (v.getId() == R.id.tv_banned_button) {
                binding.tvFreeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_unselected_button, 0, 0, 0);
                binding.tvBannedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_selected_button, 0, 0, 0);
                binding.tvFixedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_unselected_button, 0, 0, 0);
                bankerType = "2";
            } else if (v.getId() == R.id.tv_fixed_button) {
                binding.tvFreeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_unselected_button, 0, 0, 0);
                binding.tvBannedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_unselected_button, 0, 0, 0);
                binding.tvFixedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banker_create_room_selected_button, 0, 0, 0);
                bankerType = "1";
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment requires setStyle before the dialog is created, which is why it runs here
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullWindowDialogTheme);

        presenter = new BankerPresenterImpl(requireContext(), this);
        bankerType = "0";

        // The arguments come from newInstance; submitGrab later parses lotteryId as a long.
        if (getArguments() != null) {
            lotteryId = getArguments().getString("id");
            lotteryCode = getArguments().getString("code");
            gameName = getArguments().getString("name");
            status = getArguments().getString("status");
        }
    }
}
