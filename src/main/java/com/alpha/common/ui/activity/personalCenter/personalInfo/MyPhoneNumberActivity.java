/*
 * Binds a phone number to the account: the user enters a number (with an area code when overseas),
 * requests an SMS code, may have to pass a captcha and an anti-cheat check, then submits.
 * loadBindPhone reads saved config into captchaFlag, antiCheatFlag and captchaId, which gate both
 * buttons and the captcha card. Captcha outcomes pass through verifyCaptcha into showStatus and
 * onCaptchaValidated, which store validateToken and set captchaPassed. Sending and binding go to a
 * PhoneBindPresenter, which answers through onCodeSent and onPhoneBound. Submission also requires
 * the number to equal lastPhone, and an already stored number switches the screen to a masked
 * read-only display.
 */
package com.alpha.common.ui.activity.personalCenter.personalInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.obrovan.test.AppConfig;
import com.obrovan.test.AreaCodeResponse;
import com.obrovan.test.AreaCode;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CaptchaManager;
import com.obrovan.test.DeviceUtils3;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.LoginConfig;
import com.obrovan.test.PickerBuilder;
import com.obrovan.test.PickerView;
import com.obrovan.test.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.obrovan.test.ViewUtils;
import com.netease.nis.captcha.CaptchaListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 手机号 视图逻辑层
 */
public class MyPhoneNumberActivity extends BaseActivity implements PhoneBindView, View.OnClickListener {

    protected LinearLayout phoneInputLayout,codeInputLayout,boundPhoneLayout;
    protected EditText phoneEdit;
    protected EditText codeEdit;
    protected TextView sendCodeButton;
    protected Button submitButton;
    protected TextView boundPhoneText;
    protected ConstraintLayout captchaLayout;
    protected View statusCard;
    protected TextView statusText;
    protected ImageView statusIcon,statusBadge;

    protected TextView areaCodeText,areaCodeHint;
    /**
     * Rebuilt on every showAreaPicker call; initAreaPickerView's button handlers read this field,
     * so it refers to the picker currently shown.
     */
    private PickerView<AreaCode> areaCodePicker;
    /**
     * From the "type" intent extra; when true a successful bind returns RESULT_OK and closes
     * instead of showing the bound number.
     */
    private boolean fromSettings;

    /**
     * Set by loadBindPhone; when true, submit first requests an anti-cheat token through
     * CaptchaManager.
     */
    private boolean antiCheatFlag;
    /**
     * Set by loadBindPhone; when true, canSendCode, canSubmit and both click handlers require
     * captchaPassed, and the captcha card is visible.
     */
    private boolean captchaFlag;
    private String captchaId;
    /**
     * Token from a passed captcha, sent to bindPhone as its validate argument; it keeps its last
     * value when later attempts fail.
     */
    private String validateToken;
    /**
     * Compared with the current input on submit, so editing the number after requesting a code
     * blocks binding until a new code is requested.
     */
    private String lastPhone;//上次获取验证码的手机号
    private PhoneBindPresenter presenter;

    /**
     * Filled only overseas, from AppConfig.AREA_CODE_LIST; otherwise it stays empty and the picker
     * has no choices.
     */
    private final List<AreaCode> areaCodes = new ArrayList<>();

    /**
     * Set true only by onCaptchaValidated with a non-empty token; close, cancel, error and a
     * failed validation set it false.
     */
    private boolean captchaPassed = false;

    /**
     * Runs five minutes (5 × 60 × 1000 = 300000 ms) in one-second ticks after a code is sent; the
     * send button stays disabled until onFinish.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(5 * 60 * 1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 299400 ms left shows 299.
            long sec = millisUntilFinished / 1000L;
            sendCodeButton.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d%s", sec, getString(StringRes.countdown_seconds)));
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button that onCodeSent disabled.
            sendCodeButton.setText(StringRes.get_verify_code);
            sendCodeButton.setEnabled(true);
            sendCodeButton.setClickable(true);
        }
    };

    /**
     * 网易易盾验证码SDK
     */
    private void showCaptcha() {
        // Every callback except onReady ends in verifyCaptcha, which updates the status card and
        // buttons on the main thread; lastResult records the latest outcome.
        CaptchaListener captchaListener = new CaptchaListener() {
            String lastResult = "";

            @Override
            public void onReady() {
            }

            @Override
            public void onValidate(String result, String validate, String message) {
                // A non-empty validate string means the captcha passed and becomes the token that
                // onCaptchaValidated stores.
                if (!TextUtils.isEmpty(validate)) {
                    lastResult = "success";
                    verifyCaptcha("success",validate);
                } else {
                    captchaPassed = false;
                    lastResult = "fail";
                }
                // Runs in both branches; on success it passes an empty token, which
                // onCaptchaValidated ignores, so only the status display and submit refresh
                // repeat.
                verifyCaptcha(lastResult,"");
            }

            @Override
            public void onClose() {
                // Closing the dialog without validating counts as not passed and revokes any
                // earlier pass.
                captchaPassed = false;
                lastResult = "not_pass";
                verifyCaptcha("not_pass","");
            }

            @Override
            public void onCancel() {
                captchaPassed = false;
                lastResult = "not_pass";
                verifyCaptcha("not_pass","");
            }

            @Override
            public void onError(int code, String message) {
                captchaPassed = false;
                lastResult = "not_pass";
                verifyCaptcha("not_pass","");
            }
        };
        // Uses the captchaId loaded by loadBindPhone; the listener above drives the status card.
        CaptchaManager.showCaptcha(this, captchaId, captchaListener);
    }

    /**
     * 验证码校验成功
     */
    private void onCaptchaValidated(String token) {
        // Empty tokens are ignored, so failure paths change only captchaPassed and never reach the
        // button refreshes here.
        if (!TextUtils.isEmpty(token)) {
            validateToken = token;
            captchaPassed = true;
            refreshSendCodeButton();
            refreshSubmitButton();
        }
    }

    /**
     * 立即绑定按钮 是否可点击
     */
    private void refreshSubmitButton() {
        // Only the background changes; the submit click handler checks canSubmit again before
        // doing anything.
        if (canSubmit()) {
            submitButton.setBackgroundResource(DrawableIds.bg_submit_enabled);
        } else {
            submitButton.setBackgroundResource(DrawableIds.bg_submit_disabled);
        }
    }

    private class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both inputs share this watcher, so any edit to the phone or code field re-evaluates
            // both buttons.
            refreshSubmitButton();
            refreshSendCodeButton();
        }
    }

    /**
     * Requires a non-empty number and, when captcha is on, a passed captcha; length rules are
     * enforced in the send-code click handler, not here.
     */
    private boolean canSendCode() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            return false;
        }
        return !captchaFlag || captchaPassed;
    }

    /**
     * Requires a non-empty number, exactly 11 characters when domestic, a non-empty code, and a
     * passed captcha when captcha is on; for example a domestic 10-character number fails.
     */
    private boolean canSubmit() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            return false;
        }
        //国内只判断位数11，国外判断是否输入
        if (!DeviceUtils3.isOverseas(this)){
            if (phoneEdit.getText().length() != 11) {
                return false;
            }
        }

        if (TextUtils.isEmpty(codeEdit.getText())) {
            return false;
        }
        return !captchaFlag || captchaPassed;
    }

    /**
     * 刷新 发送验证码按钮状态
     */
    private void refreshSendCodeButton() {
        // Only the background changes; the click handler repeats the checks and shows toasts.
        if (canSendCode()) {
            sendCodeButton.setBackgroundResource(DrawableIds.bg_send_code_enabled);
        } else {
            sendCodeButton.setBackgroundResource(DrawableIds.bg_send_code_disabled);
        }
    }


    @SuppressLint("CheckResult")
    public void verifyCaptcha(String resultStatus, String token){
        // Emits the status once on a new thread and observes on the main thread, so view updates
        // run on the main thread whatever thread the captcha callback used.
        Observable.create((ObservableEmitter<String> c) -> c.onNext(resultStatus))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    showStatus(v);
                    // Status is shown first, then the token is handled; the submit refresh below
                    // also covers failures, where onCaptchaValidated does nothing.
                    onCaptchaValidated(token);
                    refreshSubmitButton();
                });
    }

    /**
     * Passed as the anti-cheat callback: the anti-cheat result becomes the captcha argument while
     * validateToken goes as validate.
     */
    private void submitBindPhone(String validate) {
        presenter.bindPhone(
                phoneEdit.getText().toString(),
                codeEdit.getText().toString(),
                captchaFlag,
                antiCheatFlag,
                validateToken,
                validate,
                areaCodeText.getText().toString()
        );
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_my_phone_number);

        phoneInputLayout = findViewById(IdRes.phone_bind_phone_layout);
        phoneEdit = findViewById(IdRes.my_phone_edit);
        codeEdit = findViewById(IdRes.my_phone_verify_code_edit);
        sendCodeButton = findViewById(IdRes.my_phone_verify_code_button);
        codeInputLayout = findViewById(IdRes.phone_bind_code_layout);
        submitButton = findViewById(IdRes.phone_bind_submit_button);
        boundPhoneLayout = findViewById(IdRes.phone_bind_bound_layout);
        boundPhoneText = findViewById(IdRes.phone_bind_bound_text);
        captchaLayout = findViewById(IdRes.phone_bind_captcha_layout);
        statusCard = findViewById(IdRes.phone_bind_status_card);
        statusText = findViewById(IdRes.phone_bind_status_text);
        statusIcon = findViewById(IdRes.phone_bind_status_icon);
        statusBadge = findViewById(IdRes.phone_bind_status_badge);

        areaCodeText = findViewById(IdRes.my_area_code_edit);
        areaCodeHint = findViewById(IdRes.my_area_code_hint);

        //获取国外区号
        if (DeviceUtils3.isOverseas(this)){
            // Overseas only: parses the saved JSON list of area codes; a null parse result leaves
            // areaCodes empty.
            String areaCodeString = AppConfig.AREA_CODE_LIST.get(this);
            Gson gson = new Gson();
            AreaCodeResponse areaCodeResponse = gson.fromJson(areaCodeString, new TypeToken<AreaCodeResponse>() {}.getType());
            for (int i = 0; areaCodeResponse != null && i < areaCodeResponse.getAreaCode().size(); i++) {
                AreaCode item = new AreaCode();
                item.setCode(areaCodeResponse.getAreaCode().get(i));
                areaCodes.add(item);
            }
        }
        // The first overseas code becomes the default; otherwise the saved AREA_CODE is shown, the
        // only source when domestic.
        if (areaCodes != null && areaCodes.size() > 0){
            areaCodeText.setText(areaCodes.get(0).getCode());
        }else{
            areaCodeText.setText(AppConfig.AREA_CODE.get(this));
        }

        //设置区号UI
        ViewUtils.setVisible(areaCodeText, DeviceUtils3.isOverseas(this));
        // Overseas shows the tappable code, domestic shows the hint in its place.
        ViewUtils.setVisible(areaCodeHint, !DeviceUtils3.isOverseas(this));
        areaCodeText.setOnClickListener(this);

        findViewById(IdRes.my_phone_l).setOnClickListener(this);

        // Must run before the captcha card's visibility is set below, because it fills
        // captchaFlag, antiCheatFlag and captchaId.
        loadBindPhone();

        // Receives this activity as both context and PhoneBindView; the lifecycle overrides below
        // forward to it.
        presenter = new PersonalInfoPresenter(this, this);
        presenter.onCreate(savedInstanceState);
        fromSettings = getIntent().getBooleanExtra("type", false);
        //验证码初始化
        showStatus("");

        // A stored number means the phone is already bound, so the inputs are hidden and a masked
        // number shown.
        String phone = AppConfig.PHONE.get(this);
        if (!TextUtils.isEmpty(phone)) {
            ViewUtils.setVisible(phoneInputLayout, false);
            ViewUtils.setVisible(codeInputLayout, false);
            ViewUtils.setVisible(boundPhoneLayout, true);
            // Keeps the first three characters and everything from index 7 on, e.g. "13812345678"
            // becomes "138****5678"; numbers shorter than 7 characters are shown unmasked.
            boundPhoneText.setText(phone.length() >= 7
                    ? String.format(Locale.SIMPLIFIED_CHINESE, "%s****%s", phone.substring(0, 3), phone.substring(7))
                    : phone);
        } else {
            ViewUtils.setVisible(phoneInputLayout, true);
            ViewUtils.setVisible(codeInputLayout, true);
            ViewUtils.setVisible(boundPhoneLayout, false);
        }
        // Depends on captchaFlag, set by loadBindPhone above.
        ViewUtils.setVisible(captchaLayout, captchaFlag);

        phoneEdit.addTextChangedListener(new PhoneTextWatcher());
        codeEdit.addTextChangedListener(new PhoneTextWatcher());

        // throttleFirst ignores further taps within one second of an accepted tap.
        RxView.clicks(sendCodeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (!TextUtils.isEmpty(phoneEdit.getText())) {
                        if (!DeviceUtils3.isOverseas(this)){
                            // Domestic numbers must be exactly 11 characters.
                            if (phoneEdit.getText().length() != 11){
                                Context context = MyPhoneNumberActivity.this;
                                ToastUtils.show(StringRes.phone_format_error, context);
                                return;
                            }
                        }else{
                            // Overseas numbers need at least 6 characters.
                            if (phoneEdit.getText().length() < 6){
                                Context context = MyPhoneNumberActivity.this;
                                ToastUtils.show(StringRes.phone_format_error, context);
                                return;
                            }
                        }

                        if (captchaFlag && !captchaPassed) {
                            ToastUtils.show(StringRes.captcha_required, MyPhoneNumberActivity.this);
                            return;
                        }
                        presenter.sendVerifyCode(phoneEdit.getText().toString(),areaCodeText.getText().toString());
                        // Recorded when the request is made, before onCodeSent confirms it; submit
                        // compares the input against this value.
                        lastPhone = phoneEdit.getText().toString();
                    } else {
                        ToastUtils.show(StringRes.phone_empty, MyPhoneNumberActivity.this);
                    }
                });
        // Tapping the status card opens the captcha dialog.
        RxView.clicks(statusCard)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe(v -> showCaptcha());
        RxView.clicks(submitButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Does nothing when canSubmit is false; the disabled background already
                    // signals that.
                    if (canSubmit()) {
                        if (!TextUtils.isEmpty(lastPhone)) {
                            // A number changed since the code was requested is rejected with a
                            // toast.
                            if (lastPhone.equals(phoneEdit.getText().toString())) {
                                if (antiCheatFlag) {
                                    // Fetches an anti-cheat token first and submits through
                                    // submitBindPhone once it arrives.
                                    CaptchaManager.requestAntiCheatToken(
                                            MyPhoneNumberActivity.this,
                                            getSupportFragmentManager(),
                                            this::submitBindPhone);
                                } else {
                                    // Without anti-cheat the captcha argument is null.
                                    presenter.bindPhone(
                                            phoneEdit.getText().toString(),
                                            codeEdit.getText().toString(),
                                            captchaFlag,
                                            antiCheatFlag,
                                            validateToken,
                                            null,
                                            areaCodeText.getText().toString()
                                    );
                                }
                            } else {
                                ToastUtils.show(getString(StringRes.phone_not_match), MyPhoneNumberActivity.this);
                            }
                        } else {
                            ToastUtils.show(getString(StringRes.verify_code_not_requested), MyPhoneNumberActivity.this);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the presenter before super, the reverse of start and resume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks no longer update sendCodeButton after destroy.
        countDownTimer.cancel();
        presenter.onDestroy();
        super.onDestroy();
        //验证码资源释放
        CaptchaManager.release();
    }

    @Override
    public void onPhoneBound() {
        KeyboardUtils.hideKeyboard(MyPhoneNumberActivity.this, codeEdit);
        // Saves the number and area code currently in the fields; AppConfig.PHONE is what onCreate
        // checks to show the bound state next time.
        AppConfig.PHONE.put(phoneEdit.getText().toString(), this);
        //保存区号
        AppConfig.AREA_CODE.put(areaCodeText.getText().toString(), this);
        // From settings the result is returned and the screen closes; otherwise it switches to the
        // bound state in place with the same masking as onCreate.
        if (fromSettings) {
            setResult(RESULT_OK);
            finish();
        } else {
            ViewUtils.setVisible(phoneInputLayout, false);
            ViewUtils.setVisible(codeInputLayout, false);
            ViewUtils.setVisible(boundPhoneLayout, true);
            String phone = phoneEdit.getText().toString();
            boundPhoneText.setText(phone.length() >= 7
                    ? String.format(Locale.SIMPLIFIED_CHINESE, "%s****%s", phone.substring(0, 3), phone.substring(7))
                    : phone);
        }
    }

    @Override
    public void onCodeSent() {
        // verify_code_sent is a format string that receives the entered number.
        ToastUtils.show(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.verify_code_sent), phoneEdit.getText().toString()), MyPhoneNumberActivity.this);
        //启动倒计时
        countDownTimer.start();
        // Stays disabled until the countdown's onFinish.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setClickable(false);
    }

    public void showStatus(String state){
        // Handles the three statuses sent through verifyCaptcha; any other value, including the
        // empty string from onCreate, shows the default look.
        switch (state){
            case "fail":
                statusCard.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_captcha_fail));
                statusIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_fail));
                statusBadge.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_badge_fail));
                statusText.setText(StringRes.captcha_fail);
                statusText.setTextColor(ContextCompat.getColor(this, ColorIds.captcha_fail_text));
                break;
            case "not_pass":
                statusCard.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_captcha_fail));
                statusIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_not_pass));
                statusBadge.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_badge_fail));
                statusText.setText(StringRes.captcha_not_pass);
                statusText.setTextColor(ContextCompat.getColor(this, ColorIds.captcha_fail_text));
                break;
            case "success":
                statusCard.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_captcha_success));
                statusIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_success));
                statusBadge.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_badge_success));
                statusText.setText(StringRes.captcha_success);
                statusText.setTextColor(ContextCompat.getColor(this, ColorIds.captcha_success_text));
                break;
            default:
                statusCard.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_captcha_default));
                statusIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_default));
                statusBadge.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_badge_default));
                statusText.setText(StringRes.captcha_default);
                statusText.setTextColor(ContextCompat.getColor(this, ColorIds.captcha_default_text));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // my_phone_l closes the screen; the area-code text opens the picker.
        if (v.getId() == IdRes.my_phone_l) {
            finish();
        }else if (v.getId() == IdRes.my_area_code_edit){
            showAreaPicker();
        }
    }

    /**
     * 区号选择
     */
    public void showAreaPicker(){
        // options1 is the chosen index; it is bounds-checked and a null code is ignored, leaving
        // the shown code unchanged.
        PickerBuilder pickerBuilder = new PickerBuilder(MyPhoneNumberActivity.this, (options1, option2, options3, v) -> {
            if (areaCodes != null && areaCodes.size() > options1){
                if (areaCodes.get(options1).getCode() != null){
                    areaCodeText.setText(areaCodes.get(options1).getCode());
                }
            }
        });
        pickerBuilder.setLayout(LayoutRes.area_code_picker, this::initAreaPickerView);
        pickerBuilder.setTitleText(getString(StringRes.select_area_code));
        pickerBuilder.setTitleColor(ContextCompat.getColor(this, ColorIds.picker_text));
        pickerBuilder.setDividerColor(ContextCompat.getColor(this, ColorIds.picker_accent));
        pickerBuilder.setTextColorOut(ContextCompat.getColor(this, ColorIds.picker_text));
        pickerBuilder.setTextColorCenter(ContextCompat.getColor(this, ColorIds.picker_accent));
        pickerBuilder.setGravity(Gravity.CENTER);
        pickerBuilder.setCancelText(getString(StringRes.picker_cancel));
        pickerBuilder.setSubmitText(getString(StringRes.picker_confirm));
        pickerBuilder.setSubmitColor(ContextCompat.getColor(this, ColorIds.picker_text));
        pickerBuilder.setCancelColor(ContextCompat.getColor(this, ColorIds.picker_text));
        pickerBuilder.setBgColor(ContextCompat.getColor(this, ColorIds.picker_background));
        pickerBuilder.setTitleBgColor(ContextCompat.getColor(this, ColorIds.picker_background));

        // Kept in the field so the custom layout's buttons can reach this picker.
        areaCodePicker = pickerBuilder.build();
        areaCodePicker.setPicker(areaCodes);
        areaCodePicker.show();
    }

    private void initAreaPickerView(View view){
        final TextView tvTitle = view.findViewById(IdRes.tvTitle);
        final Button btnSubmit = view.findViewById(IdRes.btnSubmit);
        final Button btnCancel = view.findViewById(IdRes.btnCancel);

        tvTitle.setText(StringRes.select_area_code);
        // The custom layout's confirm button must call the picker's own confirm (returnData) before closing
        // (dismiss), otherwise the selection callback would not run.
        btnSubmit.setOnClickListener(v -> {
            areaCodePicker.returnData();
            areaCodePicker.dismiss();
        });
        btnCancel.setOnClickListener(v -> areaCodePicker.dismiss());
    }

    /**
     * 加载绑定手机的验证配置
     */
    public void loadBindPhone(){
        // Without saved config both flags stay false and captchaId stays null.
        String loginString = AppConfig.LOGIN_CONFIG.get(MyPhoneNumberActivity.this);
        if(TextUtils.isEmpty(loginString)){
            return;
        }

        Gson gson = new Gson();
        LoginConfig login;
        try {
            login = gson.fromJson(loginString, new TypeToken<LoginConfig>() {}.getType());
        } catch (JsonSyntaxException e) {
            return;
        }
        if(login != null && login.getBindPhone() != null){
            captchaId = login.getBindPhone().getCaptchaId();
            antiCheatFlag = login.getBindPhone().isAntiCheatFlag();
            captchaFlag = login.getBindPhone().isCaptchaFlag();
            //初始化防作弊校验
            if(antiCheatFlag){
                CaptchaManager.initAntiCheat(
                        MyPhoneNumberActivity.this,
                        login.getProductNumber());
            }
        }
    }


}
