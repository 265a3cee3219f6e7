/*
 * Presents a sign-in form for a user code and password, optionally gated by a captcha and an
 * anti-cheat token according to a JSON login filter read from app config. onCreate reads that
 * filter first, so captchaFlag, antiCheatFlag and captchaId are set before the captcha row is
 * shown or hidden and before any tap arrives. A login tap is handed to the presenter's
 * confirmLogin, and submitLogin, a view callback, builds a LoginRequest with the encrypted
 * password plus, depending on the flags, the captcha validate string and an anti-cheat token.
 * Captcha outcomes are moved to the main thread, where they restyle the captcha button and set
 * captchaPassed, which together with the two text fields decides the login button's background
 * through hasPhoneCode. Lifecycle calls are forwarded to the presenter, and an EventBus LoginEvent
 * closes the screen as a success.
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

import com.alpha.book.ui.activity.register.RegisterActivity;
import com.alpha.common.ui.activity.forgetPassword.VerifyUserActivity;
import com.alpha.common.ui.activity.login.LoginVerifyActivity;
import com.alpha.common.ui.activity.login.LoginVerifyPresenter;
import com.alpha.common.ui.activity.login.LoginVerifyPresenterImpl;
import com.alpha.common.ui.activity.login.LoginVerifyView;
import com.alpha.common.ui.activity.register.FreeTrialActivity;
import com.alpha.tg050201.R;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.LoginConfig;
import com.obrovan.test.AppConfig;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.WebLinkModel;
import com.obrovan.test.LoginEvent;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.CaptchaManager;
import com.google.gson.Gson;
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

public class LoginActivity extends BaseActivity implements LoginVerifyView, View.OnClickListener {

    /**
     * Inflated in onCreate; every view access goes through it, so nothing that touches views may
     * run before that.
     */
    private ActivityLoginBinding binding;
    /**
     * Built only after the filter is loaded and the views are set up, and afterwards receives each
     * lifecycle call of this screen.
     */
    private LoginVerifyPresenter presenter;
    /**
     * When true, hasPhoneCode also demands captchaPassed and every request carries
     * captchaValidate; stays false when the login filter is empty or lacks a loginFilter section.
     */
    private boolean captchaFlag;  // 验证码开关
    /**
     * Written only by setCaptchaValidate with a non-empty value and cleared to "" in hideLoading;
     * null until the first captcha pass.
     */
    private String captchaValidate;  // 验证码token
    /**
     * Selects the submitLogin path that first asks CaptchaManager for an anti-cheat token.
     */
    private boolean antiCheatFlag;
    private boolean passwordVisible = false;
    /**
     * Taken from the login filter and handed to showCaptcha; null when the filter gives none.
     */
    private String captchaId;
    /**
     * Becomes true only when a non-empty validate token reaches setCaptchaValidate; cleared by
     * captcha failure, close, cancel or error and by hideLoading.
     */
    private boolean captchaPassed = false;

    @Override
    public void openServicerLink(WebLinkModel webLink) {
        // Ignores empty URLs and any that do not begin with http, such as a relative path or
        // another scheme.
        if (!TextUtils.isEmpty(webLink.getUrl()) && (webLink.getUrl().startsWith("http") || webLink.getUrl().startsWith("https"))) {
            KeyboardUtils.openUrl(this, webLink.getUrl());
        }
    }

    /**
     * One instance serves both edit fields, so an edit to either re-evaluates the login button.
     */
    private class LoginInputWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshLoginButton();
        }
    }

    /**
     * Only swaps the background; the button stays enabled, so taps still reach confirmLogin when
     * the form is incomplete.
     */
    private void refreshLoginButton(){
        if(hasPhoneCode()){
            binding.buttonLogin.setBackgroundResource(R.drawable.shape_round_corner_chatbet);
        }else{
            binding.buttonLogin.setBackgroundResource(R.drawable.shape_round_corner_gray);
        }
    }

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
        // Must run before the captcha view is styled and before layoutCaptcha's visibility is set
        // below, since it fills captchaFlag and captchaId.
        loadLoginFilter();
        // An empty status falls to the default case, giving the start-verification look.
        updateCaptchaView(false,"");
        initViews();
        presenter = new LoginVerifyPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        ViewUtils.setVisible(binding.layoutCaptcha, captchaFlag);
        // throttleFirst keeps the first tap and drops the rest for one second: taps at 0 ms and
        // 400 ms give one confirmLogin, a third at 1100 ms gives another.
        RxView.clicks(binding.buttonLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onLoginButtonClick);
        RxView.clicks(binding.buttonCaptcha).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onCaptchaButtonClick);
        // Needed for onLoginEvent to be delivered; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        LoginInputWatcher watcher = new LoginInputWatcher();
        binding.editUserCode.addTextChangedListener(watcher);
        binding.editPassword.addTextChangedListener(watcher);
        // The online service and free trial entries follow the same config switch.
        ViewUtils.setVisible(binding.textOnlineService, AppConfig.ALLOW_FREE_PLAY.load(this));
        ViewUtils.setVisible(binding.textFreeTrial, AppConfig.ALLOW_FREE_PLAY.load(this));
        String mCustomEntranceLogo = AppConfig.CUSTOM_ENTRANCE_LOGO.get(this);
        // With no custom logo configured the layout's own image is kept.
        if (!TextUtils.isEmpty(mCustomEntranceLogo)) {
            ImageLoader.loadImageWithoutPlaceholder(binding.imageLogo, mCustomEntranceLogo, this);
        }
    }

    private void onCaptchaButtonClick(Object ignored) throws Exception {
        startCaptcha();
    }

    /**
     * Runs on the main thread through verifyCaptchaAsync; the view is restyled for the status
     * first, and an empty token then leaves captchaValidate and captchaPassed as they were.
     */
    private void handleCaptchaResult(String token, String status) throws Exception {
        updateCaptchaView(false, status);
        setCaptchaValidate(token);
        refreshLoginButton();
    }

    private void onLoginButtonClick(Object ignored) throws Exception {
        presenter.confirmLogin();
    }

    /**
     * Requires both fields non-empty and, only when captcha is on, a passed captcha. Example: code
     * and password filled, captchaFlag true, captchaPassed false gives false; with captchaFlag
     * false the same input gives true.
     */
    @Override
    public boolean hasPhoneCode() {
        if(TextUtils.isEmpty(binding.editUserCode.getText())){
            return false;
        }
        if(TextUtils.isEmpty(binding.editPassword.getText())){
            return false;
        }
        if(captchaFlag){
           return captchaPassed;
        }
        return true;
    }

    @Override
    public void submitLogin() {
        // On this path the request is built later in loginWithToken, once CaptchaManager delivers
        // a token; both paths fill the same fields apart from that token.
        if (antiCheatFlag) {
            CaptchaManager.requestAntiCheatToken(this, getSupportFragmentManager(), this::loginWithToken);
        } else {
            LoginRequest mRequest = new LoginRequest();
            mRequest.setUserCode(binding.editUserCode.getText().toString());
            // Only the encrypted form of the password goes into the request.
            mRequest.setPassword(PasswordEncryptor.encrypt(binding.editPassword.getText().toString()));
            // The validate string is sent only when captcha is on; it is still null if no captcha
            // has passed yet.
            if (captchaFlag) {
                mRequest.setYdNECaptchaValidate(captchaValidate);
            }
            presenter.requestLogin(mRequest);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_login) {
            presenter.closePage();
        } else if (v.getId() == R.id.text_login_register){
            startActivityWithAnim(new Intent(this, RegisterActivity.class));
        } else if (v.getId() == R.id.text_login_free_trail) {
            startActivityWithAnim(new Intent(this, FreeTrialActivity.class));
        } else if (v.getId() == R.id.text_login_forget_pwd){
            // Request code 2 identifies this launch in onActivityResult.
            if (AppConfig.FORGET_PASSWORD_ENABLED.load(this)) { //true 打开 false 关闭
                Intent intent = new Intent(this, VerifyUserActivity.class);
                startActivityForResultWithAnim(intent, 2);
            } else {
                ToastUtils.show(R.string.please_contact_online_server, this);
            }
        } else if (v.getId() == R.id.text_login_wechat) {
        } else if (v.getId() == R.id.image_login_password_switch) {
            // Each tap flips between plain and masked text and swaps the eye icon to match.
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                binding.imagePasswordSwitch.setImageResource(R.drawable.ic_agent_pwd_visible);
                binding.editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.imagePasswordSwitch.setImageResource(R.drawable.ic_agent_pwd_invisible);
                binding.editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end after the transformation change, so typing continues
            // after the last character.
            binding.editPassword.setSelection(binding.editPassword.getText().toString().length());
        }
    }

    // Applies the captcha result on the main thread.
    @SuppressLint("CheckResult")
    public void verifyCaptchaAsync(String status, String token) {
        // Emits the status on a fresh thread and observes it on the main thread, so
        // handleCaptchaResult touches views on the main thread whatever thread the captcha
        // listener calls from.
        Observable.<String>create(emitter -> emitter.onNext(status))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleCaptchaResult(token, result));
    }

    private void startCaptcha(){
        CaptchaListener mCaptchaListener = new CaptchaListener() {
            // Holds the latest outcome for this listener; each startCaptcha creates a new
            // listener, so it starts empty every time.
            String status = "";
            @Override
            public void onReady() {

            }

            @Override
            public void onValidate(String result, String validate, String message) {
                // A non-empty validate string is the only pass signal; it is posted with the token
                // so setCaptchaValidate can mark the captcha as passed.
                if (!TextUtils.isEmpty(validate)) {
                    status = "success";
                    verifyCaptchaAsync("success", validate);
                } else {
                    // Cleared at once on the listener's thread, before the status reaches the main
                    // thread.
                    captchaPassed = false;
                    status = "fail";
                }
                // Posts the status once more with an empty token, which restyles the view but
                // changes neither captchaValidate nor captchaPassed, since setCaptchaValidate
                // ignores empty input.
                verifyCaptchaAsync(status, "");
            }

            @Override
            public void onClose() {
                // Closing, cancelling and errors all map to not_pass and clear the pass.
                captchaPassed = false;
                status = "not_pass";
                verifyCaptchaAsync("not_pass", "");
            }

            @Override
            public void onCancel() {
                captchaPassed = false;
                status = "not_pass";
                verifyCaptchaAsync("not_pass", "");
            }

            @Override
            public void onError(int code, String message) {
                captchaPassed = false;
                status = "not_pass";
                verifyCaptchaAsync("not_pass", "");
            }
        };
        CaptchaManager.showCaptcha(this, captchaId, mCaptchaListener);
    }

    /**
     * Styles the captcha button for "success", "fail", "not_pass" or anything else as the initial
     * state; loading only swaps background and text colour for a shared loading look, while icons
     * and label still follow status. status must not be null, since a switch on a null String
     * throws NullPointerException.
     */
    private void updateCaptchaView(boolean loading, String status) {
        switch (status) {
            case "success":
                if (loading) {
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
                if (loading) {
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
            // Shares the fail background and colour but shows its own icon and label.
            case "not_pass":
                if (loading) {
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
                if (loading) {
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
         * Ignoring empty input lets the empty-token posts from the listener arrive without erasing
         * an earlier pass.
         */
        private void setCaptchaValidate(String validate){
            if(!TextUtils.isEmpty(validate)){
                captchaValidate = validate;
                captchaPassed = true;
                refreshLoginButton();
            }
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBindRequired(String mobile, String bindToken) {
        // Carries the phone number, bind token, user code and encrypted password to the
        // verification screen under these keys; the password is encrypted the same way as in
        // submitLogin.
        Bundle mBundle = new Bundle();
        mBundle.putString("number", mobile);
        mBundle.putString("targetId", bindToken);
        mBundle.putString("id", binding.editUserCode.getText().toString());
        mBundle.putString("value", PasswordEncryptor.encrypt(binding.editPassword.getText().toString()));
        openActivityWithExtras(LoginVerifyActivity.class, mBundle);
    }

    @Override
    public void hideLoading() {
        // With captcha on, every call restores the initial captcha look and drops the pass, so
        // each new attempt needs a fresh captcha and the login button turns gray again.
        if (captchaFlag) {
            updateCaptchaView(false, "");
            captchaValidate = "";
            captchaPassed = false;
            refreshLoginButton();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Callback for requestAntiCheatToken; builds the same request as the plain path in submitLogin
     * and adds the anti-cheat token.
     */
    private void loginWithToken(String token) {
        LoginRequest mRequest = new LoginRequest();
        mRequest.setUserCode(binding.editUserCode.getText().toString());
        mRequest.setPassword(PasswordEncryptor.encrypt(binding.editPassword.getText().toString()));
        if (captchaFlag) {
            mRequest.setYdNECaptchaValidate(captchaValidate);
        }
        mRequest.setYdtoken(token);
        presenter.requestLogin(mRequest);
    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void onLoginSuccess() {
        // Tells the launching screen that sign-in succeeded before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the presenter is torn down; CaptchaManager.release runs after
        // super.onDestroy.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
        CaptchaManager.release();
    }

    /**
     * Reads the LOGIN_FILTER string and parses it into LoginConfig with Gson; when it is empty or
     * has no loginFilter section, captchaId stays null and both flags stay false.
     */
    public void loadLoginFilter() {
        ConfigItem mUrlOption = AppConfig.LOGIN_FILTER;
        if (!TextUtils.isEmpty(mUrlOption.get(this))) {
            LoginConfig mConfigOption = new Gson().fromJson(mUrlOption.get(this), new TypeToken<LoginConfig>() {
            }.getType());
            if (mConfigOption != null && mConfigOption.getLoginFilter() != null) {
                captchaId = mConfigOption.getLoginFilter().getCaptchaId();
                antiCheatFlag = mConfigOption.getLoginFilter().isAntiCheatFlag();
                captchaFlag = mConfigOption.getLoginFilter().isCaptchaFlag();
                // Anti-cheat setup with the product number happens only when enabled, before any
                // submitLogin can ask for a token.
                if (antiCheatFlag) {
                    CaptchaManager.initAntiCheat(this, mConfigOption.getProductNumber());
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Presenter pause and stop run before super, while start and resume run after it,
        // mirroring the lifecycle order.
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

    /**
     * Delivered on the main thread; any LoginEvent is treated as success, whatever it holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        onLoginSuccess();
    }
}
