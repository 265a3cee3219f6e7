/*
 * Asks the user to confirm a phone number by SMS code, then opens BindDigitalActivity with a list
 * of DigiccyInfo it got as arguments. newInstance stores the list under "data", onCreate reads it
 * back, and onCreateView inflates the layout and calls initViews, which wires the views and
 * creates the presenter. Send and confirm clicks go to the presenter. The presenter answers
 * through onSmsCodeSent and onSmsCodeVerified, and the second of these starts the activity with
 * the same list and closes the dialog. The presenter is released in onDestroyView.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.common.AnimRes;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.StyleRes;
import com.alpha.common.ui.activity.personalCenter.bindBankCard.BindDigitalActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class BindDigitalDialog extends DialogFragment implements View.OnClickListener, PhoneVerifyView {

    private TextView phoneText;
    private EditText codeEdit;
    private Button sendCodeButton;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so initViews and the
     * click handlers can use it for the presenter, toasts and the keyboard.
     */
    private Context context;
    private ArrayList<DigiccyInfo> dataList;
    /**
     * Created again on each initViews call and told to clean up in onDestroyView, so it lives
     * exactly as long as the current view.
     */
    private PhoneVerifyContract presenter;

    @SuppressLint("CheckResult")
    private void initViews(View view) {
        // The presenter gets this dialog as its view, which is how onSmsCodeSent and
        // onSmsCodeVerified come to be called.
        presenter = new PhoneVerifyPresenter(context, this);

        Button confirmButton = view.findViewById(IdRes.confirm_button);
        phoneText = view.findViewById(IdRes.phone_text);
        codeEdit = view.findViewById(IdRes.code_edit);
        sendCodeButton = view.findViewById(IdRes.send_code_button);

        // 设置点击监听
        View closeView = view.findViewById(IdRes.close_view);
        View backView = view.findViewById(IdRes.back_view);
        View containerView = view.findViewById(IdRes.container_view);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        // Tapping the container also closes the dialog; see onClick.
        containerView.setOnClickListener(this);

        // 设置手机号
        String phone = AppConfig.PHONE.get(requireContext());
        if (!TextUtils.isEmpty(phone)) {
            if (TextUtils.isEmpty(phone)) {
                phone = "";
            } else if (phone.length() > 7) {
                // Keeps the first three and last four characters and stars the rest, one star per
                // hidden character: an 11-character value 12345678901 becomes 123****8901.
                StringBuilder result = new StringBuilder(phone.substring(0, 3));
                int repeat = phone.length() - 7;
                for (int i = 0; i < repeat; i++) {
                    result.append("*");
                }
                result.append(phone.substring(phone.length() - 4));
                phone = result.toString();
            } else {
                // With seven characters or fewer, no character is shown and the star count is one
                // less than the length: a 7-character value gives six stars, a 1-character value
                // gives an empty text.
                StringBuilder result = new StringBuilder();
                int repeat1 = phone.length() - 1;
                for (int i = 0; i < repeat1; i++) {
                    result.append("*");
                }
                phone = result.toString();
            }
            phoneText.setText(phone);
        }

        // 发送验证码
        RxView.clicks(sendCodeButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onSendCodeClick(o));

        // 确认验证码
        RxView.clicks(confirmButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onConfirmClick(o));
    }

    /**
     * Only reached through the click stream throttled to the first click per 500 ms, so rapid
     * repeated taps send one request.
     */
    private void onSendCodeClick(Object o) throws Exception {
        presenter.requestSmsCode();
    }

    private void onConfirmClick(Object o) throws Exception {
        // An empty field only shows a hint, so the presenter is only ever given a non-empty code.
        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            Toast.makeText(context, StringRes.code_empty_hint, Toast.LENGTH_SHORT).show();
        } else {
            presenter.submitSmsCode(codeEdit.getText().toString());
        }
    }

    /**
     * The list goes into the arguments bundle rather than a constructor, so it comes back if the
     * system recreates the fragment.
     */
    public static BindDigitalDialog newInstance(ArrayList<DigiccyInfo> dataList) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("data", dataList);
        BindDigitalDialog dialog = new BindDigitalDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onSmsCodeSent() {
        // The masked number from phoneText fills the format string; if no number was stored the
        // text stays empty and no toast appears.
        if (!TextUtils.isEmpty(phoneText.getText().toString())) {
            ToastUtils.show(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.code_sent_format), phoneText.getText().toString()), requireContext());
        }
        // After a code is sent, input opens and the send button turns off with its disabled
        // background; nothing in this class turns it back on.
        codeEdit.setEnabled(true);
        sendCodeButton.setEnabled(false);
        sendCodeButton.setBackgroundResource(DrawableIds.send_code_disabled_bg);
    }

    @Override
    public void onSmsCodeVerified() {
        try {
            Intent intent = new Intent(requireContext(), BindDigitalActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", dataList);
            intent.putExtras(bundle);
            // Started from the host activity, so the result for request code 101 goes to the
            // activity's onActivityResult, not to this fragment.
            requireActivity().startActivityForResult(intent, 101);
            requireActivity().overridePendingTransition(AnimRes.enter_anim, AnimRes.exit_anim);
            // The state-loss tolerant dismiss still works when this runs after the host has saved
            // its state.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            Logger2.logInfo(e.toString());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Close, back and container taps all dismiss the same way, then hide the keyboard from the
        // code field.
        if (i == IdRes.close_view || i == IdRes.back_view || i == IdRes.container_view) {
            dismiss();
            KeyboardUtils.hideKeyboard(context, codeEdit);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.dialog_style);
        // An empty list is the default for when the fragment was built without newInstance and has
        // no arguments.
        dataList = new ArrayList<>();
        if (getArguments() != null) {
            dataList = getArguments().getParcelableArrayList("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // Window features have to be requested before any content is added, so this comes
                // before inflating.
                getDialog().getWindow().requestFeature(1);
            }
        }
        View view = inflater.inflate(LayoutRes.dialog_bind_digital, container, false);
        // Must finish before any presenter callback, since those callbacks use the fields
        // initViews assigns.
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ties the presenter's cleanup to the view, to match its creation from onCreateView.
        presenter.onDestroy();
    }
}
