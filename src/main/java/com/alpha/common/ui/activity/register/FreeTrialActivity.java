/*
 * Trial-account registration screen: the presenter fetches a generated play account and shows it
 * through showPlayAccount, the user types a password and ticks the agreement, and submit sends the
 * account with the encrypted password to the presenter. The presenter's success callback then
 * closes the screen with RESULT_OK. The submit button's background is recomputed from isFormValid
 * whenever the password text or the checkbox changes. Each lifecycle step is forwarded to the
 * presenter, whose onDestroy drops pending requests.
 */
package com.alpha.common.ui.activity.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.PasswordEncryptor;

import java.util.Locale;

/**
 * FreeTrialActivity体验版试玩注册
 */
public class FreeTrialActivity extends BaseActivity implements RegisterView, View.OnClickListener {

    /**
     * Filled only by showPlayAccount; while it is empty the form stays invalid and submit does
     * nothing.
     */
    private TextView accountText;
    private EditText passwordInput;
    private Button submitButton;
    private CheckBox agreeCheckBox;
    private RegisterPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityFreeTrial);
        accountText = findViewById(IdRes.playAccountText);
        passwordInput = findViewById(IdRes.passwordInput);
        submitButton = findViewById(IdRes.freeTrialSubmit);
        agreeCheckBox = findViewById(IdRes.agreementCheckBox);
        TextView agreementInput = findViewById(IdRes.agreementText);
        TextView hintInput = findViewById(IdRes.freeTrialHint);

        submitButton.setOnClickListener(this);
        agreementInput.setOnClickListener(this);
        findViewById(IdRes.freeTrialBack).setOnClickListener(this);

        // The presenter must exist before the listeners below are attached and before
        // loadPlayAccount runs, because submit, the account load and every lifecycle override call
        // into it.
        presenter = new RegisterPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);

        passwordInput.addTextChangedListener(new SubmitStateWatcher());
        agreeCheckBox.setOnCheckedChangeListener(this::onAgreeChanged);

        // Fills the format string with two values read from AppConfig for this context; the fixed
        // locale makes number formatting independent of the device locale.
        hintInput.setText(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.freeTrialHintFormat), AppConfig.TRIAL_HINT_PRIMARY.get(this), AppConfig.TRIAL_HINT_SECONDARY.get(this)));
        presenter.loadPlayAccount();

        // Characters 7 up to, but not including, 13 of the agreement text become a link that opens
        // the bundled agreement page in the web view screen; these indices must be moved if that
        // string changes length or wording.
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementInput.getText());
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getString(StringRes.userAgreement));
                        bundle.putString("url", "file:///android_asset/html/agreement.html");
                        openActivityWithExtras(CommonWebViewActivity.class, bundle);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Color and underline are applied after the default drawing, so they
                        // replace the default link look.
                        ds.setColor(ContextCompat.getColor(FreeTrialActivity.this, ColorIds.agreementLink));
                        ds.setUnderlineText(true);
                    }
                },
                7, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );
        agreementInput.setText(builder, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        agreementInput.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        updateSubmitButton();
    }

    /**
     * Only the background changes; the button stays clickable either way, which is why onClick
     * checks isFormValid again.
     */
    private void updateSubmitButton() {
        if (isFormValid()) {
            submitButton.setBackgroundResource(DrawableIds.submitEnabled);
        } else {
            submitButton.setBackgroundResource(DrawableIds.submitDisabled);
        }
    }

    /**
     * Valid only with a non-empty account, a password of at least 6 characters and the agreement
     * ticked; for example, a 5-character password returns false even with the box checked.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(accountText.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(passwordInput.getText())) {
            return false;
        }
        if (passwordInput.getText().length() < 6) {
            return false;
        }
        return agreeCheckBox.isChecked();
    }

    @Override
    public void onRegisterSuccess() {
        // RESULT_OK tells the launching screen that registration went through; the login itself is
        // stored by the presenter.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showPlayAccount(String playAccount) {
        accountText.setText(playAccount);
    }

    /**
     * Back closes without a result. Submit re-checks the form and passes the password only after
     * PasswordEncryptor.encrypt. Tapping the agreement text flips the checkbox, which in turn
     * fires onAgreeChanged and refreshes the button.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.freeTrialBack) {
            finish();
        } else if (view.getId() == IdRes.freeTrialSubmit) {
            if (isFormValid()) {
                presenter.registerUser(accountText.getText().toString(), PasswordEncryptor.encrypt(passwordInput.getText().toString()));
            }
        } else if (view.getId() == IdRes.agreementText) {
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        }
    }

    /**
     * Presenter hooks run before super on the way down (stop, pause, destroy) and after super on
     * the way up (start, resume).
     */
    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Only afterTextChanged does work: it re-evaluates the button once the edit is applied, so the
     * length check sees the new text.
     */
    private class SubmitStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    }
}
