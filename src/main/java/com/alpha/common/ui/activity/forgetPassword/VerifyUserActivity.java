/*
 * Collects a user code and a four-character second field, asks a presenter to verify them and
 * opens a password-retrieval dialog on success. Text watchers restyle the confirm button as the
 * fields change. A throttled click stream submits through onConfirmClicked, which checks the same
 * rule again before sending. The presenter reports back through onUserVerified and the dialog
 * through onPasswordRetrieved, and each lifecycle callback is passed on to the presenter.
 */
package com.alpha.common.ui.activity.forgetPassword;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.RetrievePasswordDialog;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.UserCodeResult;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class VerifyUserActivity extends BaseActivity implements VerifyUserView, RetrievePasswordDialog.Listener, View.OnClickListener {
    private Button confirmButton;
    private EditText userCodeInput;
    private EditText lastFourInput;
    private VerifyUserPresenter presenter;

    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            VerifyUserActivity.this.updateConfirmButton();
        }
    }

    /**
     * Only the background changes and the button stays clickable, which is why onConfirmClicked
     * repeats the validity check before it sends.
     */
    private void updateConfirmButton() {
        if (isInputValid()) {
            this.confirmButton.setBackgroundResource(DrawableIds.bg_button_enabled);
        } else {
            this.confirmButton.setBackgroundResource(DrawableIds.bg_button_disabled);
        }
    }

    @SuppressLint({"CheckResult"})
    private void setupListeners() {
        InputWatcher inputWatcher = new InputWatcher();
        this.userCodeInput.addTextChangedListener(inputWatcher);
        this.lastFourInput.addTextChangedListener(inputWatcher);
        // throttleFirst lets the first click through and drops further clicks for 1000 ms, so a
        // double tap sends a single request.
        RxView.clicks(this.confirmButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(o -> onConfirmClicked(o));
    }

    private void onConfirmClicked(Object obj) throws Exception {
        if (isInputValid()) {
            this.presenter.requestVerification(this.userCodeInput.getText().toString(), this.lastFourInput.getText().toString());
        }
    }

    private boolean isInputValid() {
        if (TextUtils.isEmpty(this.userCodeInput.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(this.lastFourInput.getText())) {
            return false;
        }
        // Valid means a non-empty user code and exactly four characters in the second field: "123"
        // fails and "1234" passes. The characters themselves are not checked.
        return this.lastFourInput.getText().toString().length() == 4;
    }

    @Override
    public void onUserVerified(UserCodeResult userInfo) {
        // The dialog receives the id and area code from the response together with the code the
        // user typed.
        RetrievePasswordDialog retrievePasswordDialog = RetrievePasswordDialog.newInstance(userInfo.getUserId(), userInfo.getAreaCode(), this.userCodeInput.getText().toString());
        retrievePasswordDialog.setListener(this);
        FragmentTransaction fragmentTransactionBeginTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransactionBeginTransaction.add(retrievePasswordDialog, "tg_retrieve_password");
        // State loss is allowed because the response arrives asynchronously and may land after the
        // activity has saved its state.
        fragmentTransactionBeginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onPasswordRetrieved() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The transparent status bar is requested before super.onCreate and before the layout is
        // inflated.
        StatusBarUtil.setTransparent(this, true);
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_verify_user);
        View viewFindViewById = findViewById(IdRes.status_bar_placeholder);
        this.userCodeInput = (EditText) findViewById(IdRes.user_code_input);
        this.lastFourInput = (EditText) findViewById(IdRes.last_four_input);
        this.confirmButton = (Button) findViewById(IdRes.confirm_button);
        findViewById(IdRes.iv_back).setOnClickListener(this);
        // The presenter has to exist before setupListeners runs, since a confirm click calls it.
        this.presenter = new VerifyUserPresenterImpl(this, this);
        this.presenter.onCreate(bundle);
        ViewGroup.LayoutParams layoutParams = viewFindViewById.getLayoutParams();
        // The placeholder gets the status bar's height so that content starts below the
        // transparent bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewFindViewById.setLayoutParams(layoutParams);
        setupListeners();
    }

    @Override
    public void onDestroy() {
        // The presenter is told before super on the way down (pause, stop, destroy) and after
        // super on the way up (start, resume).
        this.presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.onStart();
    }

    @Override
    public void onStop() {
        this.presenter.onStop();
        super.onStop();
    }
}
