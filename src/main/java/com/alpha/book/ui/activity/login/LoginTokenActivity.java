/*
 * Drives a login screen where the user enters a user code and password, optionally passes a
 * captcha, and the activity builds a LoginRequest that a LoginVerifyPresenter sends. Stored login
 * settings read by loadLoginFilter decide whether the captcha row is shown and required, and
 * whether an extra anti-cheat token must be fetched before submitting. Captcha listener callbacks
 * pass through reportCaptchaResult to the main thread, where the captcha button is restyled, the
 * validate string stored and the login button re-evaluated. The presenter calls back through the
 * LoginVerifyView methods, and a LoginEvent on the EventBus also ends the screen as a success.
 */
package com.alpha.book.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alpha.book.ui.activity.MainActivityV2;
import com.alpha.book.ui.activity.MainActivityX;
import com.alpha.book.ui.activity.register.RegisterActivity;
import com.alpha.common.ui.activity.forgetPassword.VerifyUserActivity;
import com.alpha.common.ui.activity.login.LoginVerifyActivity;
import com.alpha.common.ui.activity.login.LoginVerifyPresenter;
import com.alpha.common.ui.activity.login.LoginVerifyPresenterImpl;
import com.alpha.common.ui.activity.login.LoginVerifyView;
import com.alpha.common.ui.activity.register.FreeTrialActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.DeviceUtils2;
import com.obrovan.test.LoginConfig;
import com.obrovan.test.AppConfig;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.WebLinkModel;
import com.obrovan.test.LoginEvent;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.CaptchaManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obrovan.test.ActivityLoginBinding;
import com.google.gson.reflect.TypeToken;
import com.obrovan.test.LoginRequest;
import com.netease.nis.captcha.CaptchaListener;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts both as the presenter's view and as the click listener for the plain links and icons, while
 * the login and captcha buttons are wired separately through throttled RxView streams.
 */
public class LoginTokenActivity extends BaseActivity implements LoginVerifyView, View.OnClickListener {

    /**
     * Inflated at the start of onCreate; every other method reads views through it, so nothing
     * here may run before that.
     */
    private ActivityLoginBinding binding;

    private LoginVerifyPresenter presenter;

    /**
     * Set only by loadLoginFilter; false by default, so a missing or unparseable config means no
     * captcha row, no captcha requirement and no validate string in the request.
     */
    private boolean captchaFlag;
    /**
     * When true, submitLogin fetches an anti-cheat token first and submits from that token's
     * callback instead of directly.
     */
    private boolean antiCheatFlag;

    /**
     * Flipped by the password switch icon; false means the password is masked.
     */
    private boolean passwordVisible = false;
    /**
     * Becomes true only when a non-empty validate string is saved, and false again on captcha
     * close, cancel, error, empty validate or hideLoading; hasPhoneCode treats it as "captcha
     * passed".
     */
    private boolean captchaRunning = false;
    /**
     * Selects the alternate styling in updateCaptchaView, where every status gets the same
     * background and green text.
     */
    private boolean captchaStyleX = false;
    /**
     * Read from config and handed to CaptchaManager.showCaptcha; stays null when the config has no
     * login filter.
     */
    private String captchaId;
    /**
     * Validate string from the last passed captcha, attached to the request only while captchaFlag
     * is set.
     */
    private String captchaValidate;


    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backLogin.setOnClickListener(this);
        binding.textRegister.setOnClickListener(this);
        binding.textFreeTrial.setOnClickListener(this);
        binding.textForgetPassword.setOnClickListener(this);
        binding.textWechat.setOnClickListener(this);
        binding.imagePasswordSwitch.setOnClickListener(this);

        // Config must be parsed before captchaFlag is used below to show or hide the captcha row.
        loadLoginFilter();
        // An empty status falls through to the default branch, which shows the initial "start
        // verification" look.
        updateCaptchaView(captchaStyleX, "");

        initViews();

        // Created after the views are bound because the presenter calls back into this view.
        presenter = new LoginVerifyPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        ViewUtils.setVisible(binding.layoutCaptcha, captchaFlag);

        // throttleFirst keeps only the first tap in each one-second window, so a double tap
        // triggers a single confirmLogin.
        RxView.clicks(binding.buttonLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> onLoginClick(click));

        RxView.clicks(binding.buttonCaptcha)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(click -> onCaptchaClick(click));

        // Paired with the unregister at the top of onDestroy so onLoginEvent is only delivered
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    /**
     * The presenter is told to stop before super.onStop, mirroring onStart where it starts after
     * super.
     */
    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    /**
     * Unregistering first means no LoginEvent can reach onLoginSuccess while the presenter is
     * being torn down.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
        CaptchaManager.release();
    }

    /**
     * One instance is shared by both input fields; any edit to either re-evaluates the login
     * button.
     */
    private class LoginInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    }

    /**
     * Only the background changes; the button itself stays clickable in both states.
     */
    private void updateLoginButton() {
        if (hasPhoneCode()) {
            binding.buttonLogin.setBackgroundResource(R.drawable.shape_round_corner_chatbet);
        } else {
            binding.buttonLogin.setBackgroundResource(R.drawable.shape_round_corner_gray);
        }
    }

    /**
     * Delivered on the main thread, so onLoginSuccess can start activities and finish safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        onLoginSuccess();
    }

    private void initViews() {
        LoginInputWatcher watcher = new LoginInputWatcher();
        binding.editUserCode.addTextChangedListener(watcher);
        binding.editPassword.addTextChangedListener(watcher);

        // The online-service link and the free-trial link both follow the same flag.
        ViewUtils.setVisible(binding.textOnlineService, AppConfig.ALLOW_FREE_PLAY.load(this));
        ViewUtils.setVisible(binding.textFreeTrial, AppConfig.ALLOW_FREE_PLAY.load(this));

        // The logo is loaded only for a non-empty URL; otherwise the layout's own image remains.
        String imageUrl = AppConfig.LOGO_URL.get(this);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageWithoutPlaceholder(binding.imageLogo, imageUrl, this);
        }
    }

    /**
     * Called on the main thread from reportCaptchaResult: restyle by status first, then store the
     * validate string, which is ignored when empty.
     */
    private void applyCaptchaResult(String validate, String result) throws Exception {
        updateCaptchaView(captchaStyleX, result);
        saveCaptchaValidate(validate);
        updateLoginButton();
    }

    private void onLoginClick(Object o) throws Exception {
        presenter.confirmLogin();
    }

    private void onCaptchaClick(Object o) throws Exception {
        showCaptcha();
    }

    /**
     * Recognises "success", "fail" and "not_pass"; any other string, including empty, shows the
     * initial verification state. A null status would throw, since a switch on a String
     * dereferences it.
     */
    private void updateCaptchaView(boolean styleX, String verificationStatus) {
        switch (verificationStatus) {
            case "success":
                if (styleX) {
                    binding.buttonCaptcha.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_versionx));
                    binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.verX_green_0fcfa6));
                } else {
                    binding.buttonCaptcha.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_success));
                    binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.captcha_success_text_color));
                }
                binding.imageCaptchaStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_success));
                binding.imageCaptchaArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_success_right));
                binding.textCaptcha.setText(R.string.captcha_success);
                break;
            case "fail":
                if (styleX) {
                    binding.buttonCaptcha.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_versionx));
                    binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.verX_green_0fcfa6));
                } else {
                    binding.buttonCaptcha.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_fail));
                    binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.red_ec0022));
                }
                binding.imageCaptchaStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_fail));
                binding.imageCaptchaArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_fail_right));
                binding.textCaptcha.setText(R.string.captcha_fail);
                break;
            // Uses the fail colours but its own status icon and text.
            case "not_pass":
                if (styleX) {
                    binding.buttonCaptcha.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_versionx));
                    binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.verX_green_0fcfa6));
                } else {
                    binding.buttonCaptcha.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_fail));
                    binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.red_ec0022));
                }
                binding.imageCaptchaStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_not_pass));
                binding.imageCaptchaArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_fail_right));
                binding.textCaptcha.setText(R.string.captcha_not_pass);
                break;
            default:
                if (styleX) {
                    binding.buttonCaptcha.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_versionx));
                    binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.verX_green_0fcfa6));
                } else {
                    binding.buttonCaptcha.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_start_verification));
                    binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
                }
                binding.imageCaptchaStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_verification));
                binding.imageCaptchaArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_verification_right));
                binding.textCaptcha.setText(R.string.captcha_verification);
                break;
        }
    }

    /**
     * An empty validate changes nothing, so reports carrying "" never clear captchaRunning; the
     * listener callbacks do that themselves.
     */
    private void saveCaptchaValidate(String validate) {
        if (!TextUtils.isEmpty(validate)) {
            captchaValidate = validate;
            captchaRunning = true;
            updateLoginButton();
        }
    }

    /**
     * Opens the link only when it starts with "http"; empty URLs and other schemes are ignored.
     */
    @Override
    public void openServicerLink(WebLinkModel linkModel) {
        if (!TextUtils.isEmpty(linkModel.getUrl())) {
            if (linkModel.getUrl().startsWith("https") || linkModel.getUrl().startsWith("http")) {
                KeyboardUtils.openUrl(this, linkModel.getUrl());
            }
        }
    }

    /**
     * True only when both fields are non-empty and the captcha is either not required or passed;
     * for example captchaFlag true with captchaRunning false gives false even with both fields
     * filled.
     */
    @Override
    public boolean hasPhoneCode() {
        if (TextUtils.isEmpty(binding.editUserCode.getText())) return false;
        if (TextUtils.isEmpty(binding.editPassword.getText())) return false;
        return !captchaFlag || captchaRunning;
    }

    /**
     * The password is encrypted before it goes into the request; the captcha validate string is
     * added only when the captcha is enabled.
     */
    @Override
    public void submitLogin() {
        if (antiCheatFlag)
        {
            CaptchaManager.requestAntiCheatToken(this, getSupportFragmentManager(), loginValidate -> submitLogin(loginValidate));
        } else {
            LoginRequest request = new LoginRequest();
            request.setUserCode(binding.editUserCode.getText().toString());
            request.setPassword(PasswordEncryptor.encrypt(binding.editPassword.getText().toString()));
            if (captchaFlag) {
                request.setYdNECaptchaValidate(captchaValidate);
            }
            presenter.requestLogin(request);
        }
    }

    /**
     * Builds the same request as the direct path, plus the anti-cheat token received from
     * CaptchaManager.
     */
    private void submitLogin(String loginValidate) {
        LoginRequest request = new LoginRequest();
        request.setUserCode(binding.editUserCode.getText().toString());
        request.setPassword(PasswordEncryptor.encrypt(binding.editPassword.getText().toString()));
        if (captchaFlag) {
            request.setYdNECaptchaValidate(captchaValidate);
        }
        request.setYdtoken(loginValidate);
        presenter.requestLogin(request);
    }

    /**
     * Passes the country code, challenge id, user code and encrypted password to
     * LoginVerifyActivity under the keys "number", "targetId", "id" and "value".
     */
    @Override
    public void onBindRequired(String countryCode, String challengeId) {
        Bundle bundle = new Bundle();
        bundle.putString("number", countryCode);
        bundle.putString("targetId", challengeId);
        bundle.putString("id", binding.editUserCode.getText().toString());
        bundle.putString("value", PasswordEncryptor.encrypt(binding.editPassword.getText().toString()));
        openActivityWithExtras(LoginVerifyActivity.class, bundle);
    }

    /**
     * Every listener outcome goes through reportCaptchaResult, so view changes always happen on
     * the main thread; close, cancel and error all map to "not_pass" and clear captchaRunning.
     */
    private void showCaptcha() {
        CaptchaListener listener = new CaptchaListener() {
            // Holds the latest outcome so onValidate can report it again after choosing success or
            // fail.
            String retCode = "";

            @Override
            public void onClose() {
                captchaRunning = false;
                retCode = "not_pass";
                reportCaptchaResult("not_pass", "");
            }

            @Override
            public void onCancel() {
                captchaRunning = false;
                retCode = "not_pass";
                reportCaptchaResult("not_pass", "");
            }

            @Override
            public void onError(int i, String s) {
                captchaRunning = false;
                retCode = "not_pass";
                reportCaptchaResult("not_pass", "");
            }

            @Override
            public void onReady() {

            }

            // A non-empty validate reports success together with the token, which
            // saveCaptchaValidate stores; an empty one counts as fail. The follow-up report
            // carries an empty validate, so it only restyles the view.
            @Override
            public void onValidate(String result, String validate, String message) {
                if (!TextUtils.isEmpty(validate)) {
                    retCode = "success";
                    reportCaptchaResult("success", validate);
                } else {
                    captchaRunning = false;
                    retCode = "fail";
                }

                reportCaptchaResult(retCode, "");
            }
        };

        CaptchaManager.showCaptcha(this, captchaId, listener);
    }

    /**
     * Emits the status on an io thread and observes it on the main thread, so applyCaptchaResult
     * touches views on the main thread whichever thread the captcha callback ran on.
     */
    @SuppressLint("CheckResult")
    public void reportCaptchaResult(String result, String validate) {
        Observable.<String>create(emitter -> {
            emitter.onNext(result);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> applyCaptchaResult(validate, status));
    }

    @Override
    public void onCodeSent() {

    }

    /**
     * With the captcha enabled, each finished request resets the captcha view, clears the validate
     * string and running flag, and greys the button, so another attempt needs a fresh captcha.
     */
    @Override
    public void hideLoading() {
        if (captchaFlag) {
            updateCaptchaView(captchaStyleX, "");
            captchaValidate = "";
            captchaRunning = false;
            updateLoginButton();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Chooses the main screen variant with DeviceUtils2.isVersionX, then finishes so this screen
     * leaves the back stack.
     */
    @Override
    public void closePage() {
        if (DeviceUtils2.isVersionX(this)) {
            openActivity(MainActivityX.class);
        } else {
            openActivity(MainActivityV2.class);
        }
        finish();
    }

    @Override
    public void onLoginSuccess() {
        // RESULT_OK lets a caller that started this screen for a result see the successful login.
        setResult(RESULT_OK);

        if (DeviceUtils2.isVersionX(this)) {
            openActivity(MainActivityX.class);
        } else {
            openActivity(MainActivityV2.class);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        // Back goes through the presenter, which may call closePage on this view.
        if (v.getId() == R.id.back_login) {
            presenter.closePage();
        } else if (v.getId() == R.id.text_login_register) {
            startActivityWithAnim(new Intent(this, RegisterActivity.class));
        } else if (v.getId() == R.id.text_login_free_trail) {
            startActivityWithAnim(new Intent(this, FreeTrialActivity.class));
        } else if (v.getId() == R.id.text_login_forget_pwd) {
            // Request code 2 identifies the forgot-password flow's result in onActivityResult.
            startActivityForResultWithAnim(new Intent(this, VerifyUserActivity.class), 2);
        } else if (v.getId() == R.id.text_login_wechat) {
        } else if (v.getId() == R.id.image_login_password_switch) {
            // Swapping the transformation method toggles between masked and plain text, and the
            // following call keeps the cursor at the end of the password.
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                binding.imagePasswordSwitch.setImageResource(R.drawable.ic_agent_pwd_visible);
                binding.editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.imagePasswordSwitch.setImageResource(R.drawable.ic_agent_pwd_invisible);
                binding.editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.editPassword.setSelection(binding.editPassword.getText().toString().length());
        }
    }

    /**
     * Parses the LOGIN_CONFIG JSON; an empty value, a syntax error, a null result or a missing
     * login filter returns early, leaving both flags false and captchaId null.
     */
    public void loadLoginFilter() {
        ConfigItem configItem = AppConfig.LOGIN_CONFIG;
        if (!TextUtils.isEmpty(configItem.get(this))) {
            LoginConfig loginConfig;
            try {
                loginConfig = new Gson().fromJson(configItem.get(this), new TypeToken<LoginConfig>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                return;
            }
            if (loginConfig == null || loginConfig.getLoginFilter() == null) return;
            captchaId = loginConfig.getLoginFilter().getCaptchaId();
            antiCheatFlag = loginConfig.getLoginFilter().isAntiCheatFlag();
            captchaFlag = loginConfig.getLoginFilter().isCaptchaFlag();
            // Anti-cheat is initialised with the product number only when the flag is set, before
            // submitLogin can request a token.
            if (antiCheatFlag) {
                CaptchaManager.initAntiCheat(this, loginConfig.getProductNumber());
            }
        }
    }

}
