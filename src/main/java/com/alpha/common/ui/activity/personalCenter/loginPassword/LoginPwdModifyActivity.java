/*
 * Lets the user change the login password through three inputs, a submit button whose background
 * tracks validity, and a back control. Each input change restyles the button. A submit click
 * re-checks the same rules and rejects mismatched new and confirm values with a toast. It then
 * passes the old and new passwords through PasswordEncryptor.encrypt and sends them to
 * PasswordPresenterImpl. The presenter calls onSuccess, which closes the screen, and lifecycle
 * calls are forwarded to it.
 */
package com.alpha.common.ui.activity.personalCenter.loginPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ModifyPasswordRequest;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.ToastUtils;

public class LoginPwdModifyActivity extends BaseActivity implements PasswordView, View.OnClickListener {

  protected EditText oldPasswordInput;
  protected EditText newPasswordInput;
  protected EditText confirmPasswordInput;
  /**
   * Only its background changes with validity; it stays clickable, so onClick validates the form
   * again.
   */
  protected Button submitButton;

  private PasswordPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.activityLoginPwdModify);

    oldPasswordInput = findViewById(IdRes.oldPassword);
    newPasswordInput = findViewById(IdRes.newPassword);
    confirmPasswordInput = findViewById(IdRes.confirmPassword);
    submitButton = findViewById(IdRes.submit);

    findViewById(IdRes.pwdBack).setOnClickListener(this);
    findViewById(IdRes.submit).setOnClickListener(this);

    // The button background is not set here, so until the first edit it keeps whatever the layout
    // gives it.
    addTextWatchers();

    presenter = new PasswordPresenterImpl(this, this);
    presenter.onCreate(savedInstanceState);
  }

  private void updateSubmitButton() {
    if (isInputValid()) {
      submitButton.setBackgroundResource(DrawableIds.submitEnabledBg);
    } else {
      submitButton.setBackgroundResource(DrawableIds.submitDisabledBg);
    }
  }

  /**
   * Stateless and non-static so it can reach updateSubmitButton; each field gets its own instance.
   */
  private class PasswordTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
      updateSubmitButton();
    }
  }

  private void addTextWatchers() {
    oldPasswordInput.addTextChangedListener(new PasswordTextWatcher());
    newPasswordInput.addTextChangedListener(new PasswordTextWatcher());
    confirmPasswordInput.addTextChangedListener(new PasswordTextWatcher());
  }


  /**
   * Requires a non-empty old password, a new password of 6 to 16 characters inclusive and a
   * non-empty confirmation; e.g. 5 characters fail, 16 pass, 17 fail. Whether new and confirm
   * match is checked only in onClick.
   */
  private boolean isInputValid() {
    if (TextUtils.isEmpty(oldPasswordInput.getText()))
      return false;
    if (TextUtils.isEmpty(newPasswordInput.getText()))
      return false;
    if (newPasswordInput.getText().length() < 6 || newPasswordInput.getText().length() > 16)
      return false;
    return !TextUtils.isEmpty(confirmPasswordInput.getText());
  }

  /**
   * Called by the presenter after a successful change; failures leave the screen open for another
   * try.
   */
  @Override public void onSuccess() {
    finish();
  }

  @Override public void onClick(View v) {
    if (v.getId() == IdRes.pwdBack) {
      finish();
    } else if (v.getId() == IdRes.submit) {
      // An invalid form makes the click do nothing, without any message.
      if (isInputValid()) {
        // The mismatch is reported only here, after the field rules pass, and no request is built.
        if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
          ToastUtils.show(StringRes.passwordMismatch, this);
          return;
        }
        // The confirmation is not sent; the request carries only the encrypted old and new
        // passwords.
        ModifyPasswordRequest changePasswordRequest = new ModifyPasswordRequest();
        changePasswordRequest.setOldPassword(PasswordEncryptor.encrypt(oldPasswordInput.getText().toString()));
        changePasswordRequest.setNewPassword(PasswordEncryptor.encrypt(newPasswordInput.getText().toString()));
        presenter.changePassword(changePasswordRequest);
      }
    }
  }

  @Override public void onDestroy() {
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override public void onPause() {
    presenter.onPause();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override public void onStop() {
    presenter.onStop();
    super.onStop();
  }
}
