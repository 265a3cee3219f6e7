/*
 * Dialog that resets a forgotten login password. newInstance stores userId, areaCode and userCode
 * as fragment arguments. The send button requests an SMS code for userId and areaCode. The confirm
 * button checks the inputs, then sends the code and the encrypted new password under userCode.
 * Both calls run on the io scheduler and report on the main thread through the inner Observer,
 * which toasts the outcome and registers its subscription in disposables so onDestroyView can
 * cancel it.
 */
package com.obrovan.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alpha.tg050201.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Second step of "forgot password": after the user is verified, sends a code to the account's
 * phone and sets the new login password (typed twice).
 */
public class RetrievePasswordDialog extends DialogFragment {

    /**
     * Called only after a successful reset, once the dialog has been dismissed.
     */
    public interface Listener {
        void onPasswordRetrieved();
    }

    private Listener listener;
    /**
     * Collects every subscription this dialog starts, and is cleared when the view goes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText codeInput;
    private EditText passwordInput;
    private EditText confirmInput;

    /**
     * The only code here that sets arguments. Every requireArguments call below throws
     * IllegalStateException on an instance built another way, and these keys must match the
     * getString keys used there.
     */
    public static RetrievePasswordDialog newInstance(String userId, String areaCode, String userCode) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("areaCode", areaCode);
        args.putString("userCode", userCode);
        RetrievePasswordDialog dialog = new RetrievePasswordDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three inputs are kept as fields because submit reads them when the button is tapped.
        View view = inflater.inflate(R.layout.dialog_retrieve_password, container, false);
        codeInput = view.findViewById(R.id.edit_retrieve_code);
        passwordInput = view.findViewById(R.id.edit_retrieve_password);
        confirmInput = view.findViewById(R.id.edit_retrieve_password_confirm);
        view.findViewById(R.id.btn_retrieve_send_code).setOnClickListener(v -> sendCode());
        view.findViewById(R.id.btn_retrieve_confirm).setOnClickListener(v -> submit());
        return view;
    }

    private void sendCode() {
        PhoneCodeRequest request = new PhoneCodeRequest();
        // Uses userId and areaCode; userCode is read only by submit.
        request.setUserId(requireArguments().getString("userId"));
        request.setAreaCode(requireArguments().getString("areaCode"));
        ApiClient.getInstance().getService()
                .smsYunXinPhoneAlt(getString(R.string.apiBase), RequestHeaders.getUserHeaders(requireContext()), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>(R.string.smsCodeSent));
    }

    private void submit() {
        String password = passwordInput.getText().toString();
        // Rejects an empty code or a password under six characters. For example, "abc12" (5
        // characters) shows the hint and sends nothing.
        if (TextUtils.isEmpty(codeInput.getText()) || password.length() < 6) {
            ToastUtils.show(R.string.retrieve_password_input_hint, requireContext());
            return;
        }
        // Exact string comparison after the length check, so "abc123" against "abc124" stops here.
        if (!password.equals(confirmInput.getText().toString())) {
            ToastUtils.show(R.string.login_password_donot_match, requireContext());
            return;
        }
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setUserCode(requireArguments().getString("userCode"));
        request.setPhoneCode(codeInput.getText().toString());
        // The two fields are encrypted separately, but they are equal at this point, so both
        // values come from the same text.
        request.setNewLoginPwd(PasswordEncryptor.encrypt(password));
        request.setVerifyLoginPwd(PasswordEncryptor.encrypt(confirmInput.getText().toString()));
        ApiClient.getInstance().getService()
                .resetLoginPassword(getString(R.string.apiBase), RequestHeaders.getUserHeaders(requireContext()), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>(R.string.retrieve_password_success) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Keeps the base success toast before closing.
                        super.onSuccess(response);
                        // The state-loss variant does not throw if the response arrives after the
                        // host has saved its state.
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onPasswordRetrieved();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests so no callback touches a destroyed view. Unlike dispose, clear
        // leaves the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    /** Toasts the success text or the server's message. */
    private class Observer<T> extends ApiObserver<T> {
        private final int successText;

        /**
         * requireContext runs when the button is tapped, so the dialog must be attached then, or
         * it throws IllegalStateException.
         */
        Observer(int successText) {
            super(requireContext());
            this.successText = successText;
        }

        @Override
        public void onBind(Disposable d) {
            // Stores the subscription handed to onBind so onDestroyView can cancel it.
            disposables.add(d);
        }

        @Override
        public void onSuccess(T t) {
            ToastUtils.show(successText, requireContext());
        }

        @Override
        public void onFailure(String msg) {
            // Falls back to the generic failure text when the message is null or empty.
            ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.request_failed) : msg, requireContext());
        }

        /**
         * Left empty, so the base onRequestDone body does not run for these requests.
         */
        @Override
        public void onRequestDone() {
        }
    }
}
