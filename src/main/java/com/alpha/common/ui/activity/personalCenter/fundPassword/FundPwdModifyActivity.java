/*
 * Lets the user change a four-digit fund password by entering the old one and then the new one
 * twice, and sends both, encrypted, through ModifyFundPasswordPresenter. Three grid views hold the
 * entries, and each grid's completion callback recolours the submit button via isInputValid.
 * Tapping a grid makes it the only active grid and clears it. A throttled submit click deactivates
 * every grid and rechecks all three entries. It rejects a new/confirm mismatch with a toast and
 * otherwise passes the encrypted old and new passwords to the presenter. The presenter calls
 * onFinish when its request is done, which closes the screen without setting a result.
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

public class FundPwdModifyActivity extends BaseActivity implements FundPwdModifyView, View.OnClickListener {

    protected GridPasswordView oldPwdGrid;
    protected GridPasswordView newPwdGrid;
    protected GridPasswordView confirmPwdGrid;

    protected Button submitButton;
    /**
     * Created in onCreate; each lifecycle override dereferences it, so those overrides depend on
     * onCreate having run first.
     */
    private FundPwdModifyPresenter presenter;

    /**
     * Only the background is switched and the button keeps accepting clicks, so the submit handler
     * repeats the validity check itself.
     */
    private void updateSubmitButton() {
        if (isInputValid()) {
            submitButton.setBackgroundResource(DrawableIds.bg_submit_enabled);
        } else {
            submitButton.setBackgroundResource(DrawableIds.bg_submit_disabled);
        }
    }

    /**
     * The button is refreshed only from onPasswordCompleted, when a grid reports completion, not
     * on each keystroke; every onPasswordChanged here is left empty.
     */
    private void setPasswordListeners() {
        oldPwdGrid.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onPasswordCompleted(String password) {
                updateSubmitButton();
            }

            @Override
            public void onPasswordChanged(String password) {

            }
        });

        newPwdGrid.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onPasswordCompleted(String password) {
                updateSubmitButton();
            }

            @Override
            public void onPasswordChanged(String password) {

            }
        });

        confirmPwdGrid.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onPasswordCompleted(String password) {
                updateSubmitButton();
            }

            @Override
            public void onPasswordChanged(String password) {

            }
        });
    }

    /**
     * All three grids must be non-empty and exactly four characters long. Every emptiness check
     * runs before any length check, so a null password (TextUtils.isEmpty is true for null)
     * returns false before length() is called. New and confirm are not compared here: old 1111,
     * new 2222, confirm 3333 passes this check and is rejected at submit.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(oldPwdGrid.getPassWord())) {
            return false;
        }

        if (TextUtils.isEmpty(newPwdGrid.getPassWord())) {
            return false;
        }

        if (TextUtils.isEmpty(confirmPwdGrid.getPassWord())) {
            return false;
        }

        if (oldPwdGrid.getPassWord().length() != 4) {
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

    @Override
    public void onFinish() {
        // No setResult call precedes finish(), so a caller that started this screen for a result
        // gets the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back_fund_pwd_modify) {
            finish();
        } else if (v.getId() == IdRes.grid_fund_pwd_old) {
            // Each grid tap activates that grid alone and then clears it, so only that field is
            // re-typed while the other two keep their digits.
            oldPwdGrid.setActive(true);
            newPwdGrid.setActive(false);
            confirmPwdGrid.setActive(false);
            oldPwdGrid.clear();
        } else if (v.getId() == IdRes.grid_fund_pwd_new) {
            oldPwdGrid.setActive(false);
            newPwdGrid.setActive(true);
            confirmPwdGrid.setActive(false);
            newPwdGrid.clear();
        } else if (v.getId() == IdRes.grid_fund_pwd_confirm) {
            oldPwdGrid.setActive(false);
            newPwdGrid.setActive(false);
            confirmPwdGrid.setActive(true);
            confirmPwdGrid.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_fund_pwd_modify);

        oldPwdGrid = findViewById(IdRes.grid_fund_pwd_old);
        newPwdGrid = findViewById(IdRes.grid_fund_pwd_new);
        confirmPwdGrid = findViewById(IdRes.grid_fund_pwd_confirm);
        submitButton = findViewById(IdRes.btn_fund_pwd_submit);

        findViewById(IdRes.back_fund_pwd_modify).setOnClickListener(this);
        findViewById(IdRes.grid_fund_pwd_old).setOnClickListener(this);
        findViewById(IdRes.grid_fund_pwd_new).setOnClickListener(this);
        findViewById(IdRes.grid_fund_pwd_confirm).setOnClickListener(this);

        // The activity serves both as the Context and as the FundPwdModifyView callback target.
        presenter = new ModifyFundPasswordPresenter(this, this);
        presenter.onCreate(savedInstanceState);

        setPasswordListeners();


        // throttleFirst passes the first click and drops others for 1000 ms. Taps at 0, 300 and
        // 1100 ms submit at 0 and 1100 only.
        RxView.clicks(submitButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unused) throws Exception {
                // All three grids lose input before validation, whether or not the submit goes
                // ahead.
                oldPwdGrid.setActive(false);
                newPwdGrid.setActive(false);
                confirmPwdGrid.setActive(false);
                // Input that fails the check is dropped without a message; the button background
                // is the only hint.
                if (isInputValid()) {
                    // Only new and confirm are compared, on the plain digits; the old password is
                    // not compared locally. For example, new 2222 with confirm 2223 shows the
                    // mismatch toast and sends nothing.
                    if (newPwdGrid.getPassWord().equals(confirmPwdGrid.getPassWord()) == false) {
                        ToastUtils.show(StringRes.password_mismatch, FundPwdModifyActivity.this);
                        return;
                    }

                    // Each value is encrypted separately, old first and then new, matching the
                    // parameter order of changePayPassword.
                    presenter.changePayPassword(
                            PasswordEncryptor.encrypt(oldPwdGrid.getPassWord()),
                            PasswordEncryptor.encrypt(newPwdGrid.getPassWord())
                    );
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the base class on the way down, while onStart and
        // onResume call the base class first, so the presenter's calls nest inside the activity's
        // own lifecycle.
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
