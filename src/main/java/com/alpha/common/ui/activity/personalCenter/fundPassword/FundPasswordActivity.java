/*
 * Lets the user enter a new four-digit fund password twice and sends it, encrypted, through
 * SetFundPasswordPresenter. Two grid views hold the entries, and their change listeners recolour
 * the submit button through isInputValid. Tapping a grid clears it and makes it the only active
 * grid. A throttled submit click rechecks the input, rejects mismatched entries with a toast, and
 * otherwise hands the encrypted password to the presenter. The presenter calls back onFinish,
 * which closes the screen with RESULT_OK, and each lifecycle step is forwarded to the presenter.
 */
package com.alpha.common.ui.activity.personalCenter.fundPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.ToastUtils;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;

public class FundPasswordActivity extends BaseActivity implements FundPasswordView, View.OnClickListener {

    protected GridPasswordView newPwdGrid;
    protected GridPasswordView confirmPwdGrid;
    protected Button confirmButton;

    /**
     * Created in onCreate; the lifecycle overrides below dereference it, so they depend on
     * onCreate having run first.
     */
    private FundPasswordPresenter presenter;

    /**
     * Both grids must be non-empty and exactly four characters long. The emptiness checks run
     * first, and TextUtils.isEmpty is also true for null, so length() is never reached on a null
     * password. For example, "123" fails the length check, while "1234" with "5678" passes here,
     * because equality is checked only at submit time.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(newPwdGrid.getPassWord())) {
            return false;
        }
        if (TextUtils.isEmpty(confirmPwdGrid.getPassWord())) {
            return false;
        }
        if (newPwdGrid.getPassWord().length() != 4) {
            return false;
        }
        if (confirmPwdGrid.getPassWord().length() != 4) {
            return false;
        }
        return true;
    }

    /**
     * Only the background changes and the button stays clickable, which is why the submit handler
     * calls isInputValid again.
     */
    private void updateSubmitButton() {
        if (isInputValid()) {
            confirmButton.setBackgroundResource(DrawableIds.bg_submit_enabled);
        } else {
            confirmButton.setBackgroundResource(DrawableIds.bg_submit_disabled);
        }
    }

    private void setPasswordListeners() {
        // Refreshes the button on every change in either grid, deletions included, so its look
        // follows the current text; the completion callback is left empty.
        newPwdGrid.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onPasswordChanged(String password) {
                updateSubmitButton();
            }

            @Override
            public void onPasswordCompleted(String password) {

            }
        });

        confirmPwdGrid.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onPasswordChanged(String password) {
                updateSubmitButton();
            }

            @Override
            public void onPasswordCompleted(String password) {

            }
        });
    }

    @Override
    public void onFinish() {
        // The result is set before finish() so that a caller which started this screen for a
        // result receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Tapping a grid discards its digits and moves input to it while deactivating the other
        // grid, so the user re-types only that field.
        if (v.getId() == IdRes.back_fund_password) {
            finish();
        } else if (v.getId() == IdRes.grid_fund_password_new) {
            newPwdGrid.clear();
            newPwdGrid.setActive(true);
            confirmPwdGrid.setActive(false);
        } else if (v.getId() == IdRes.grid_fund_password_confirm) {
            confirmPwdGrid.clear();
            newPwdGrid.setActive(false);
            confirmPwdGrid.setActive(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_fund_password);

        newPwdGrid = findViewById(IdRes.grid_fund_password_new);
        confirmPwdGrid = findViewById(IdRes.grid_fund_password_confirm);
        confirmButton = findViewById(IdRes.btn_fund_password_submit);

        findViewById(IdRes.back_fund_password).setOnClickListener(this);
        findViewById(IdRes.grid_fund_password_new).setOnClickListener(this);
        findViewById(IdRes.grid_fund_password_confirm).setOnClickListener(this);

        // The activity is passed both as the Context and as the FundPasswordView that the
        // presenter calls back.
        presenter = new SetFundPasswordPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        setPasswordListeners();

        // throttleFirst lets the first click through and drops the rest for 1000 ms. Taps at 0,
        // 400 and 1200 ms submit at 0 and 1200 only, so a quick double tap sends one request.
        RxView.clicks(confirmButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unused) throws Exception {
                // Both grids are deactivated whatever the outcome, so neither keeps input after a
                // submit attempt.
                newPwdGrid.setActive(false);
                confirmPwdGrid.setActive(false);
                // Invalid input is ignored without a message; the disabled background is the only
                // hint.
                if (isInputValid()) {
                    // Equality is compared on the plain digits before encryption. For example,
                    // 1234 against 1243 shows the mismatch toast and sends nothing.
                    if (newPwdGrid.getPassWord().equals(confirmPwdGrid.getPassWord()) == false) {
                        ToastUtils.show(StringRes.password_mismatch, FundPasswordActivity.this);
                        return;
                    }

                    // Only the encrypted form leaves the activity, and the presenter puts it into
                    // the request unchanged.
                    presenter.setPayPassword(PasswordEncryptor.encrypt(newPwdGrid.getPassWord()));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // On the way down the presenter is torn down before the base class. On the way up
        // (onStart, onResume) the base class runs first, so the presenter's calls sit inside the
        // activity's own lifecycle.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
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
