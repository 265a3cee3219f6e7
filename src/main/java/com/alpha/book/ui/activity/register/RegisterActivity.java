/*
 * Drives an account sign-up screen: it reads stored settings to pick which fields show, which are
 * required and which verification mode applies, checks the form on every edit, and submits through
 * the presenter. onCreate loads the stored captcha and anti-cheat settings, sets up views and
 * input filters, asks the presenter for server settings (delivered to showAreaCodes, which applies
 * field visibility and required flags), and wires throttled clicks. isFormValid reads the shared
 * required flags, captchaPassed and verifyCode, and updateSubmitButton recolors the register
 * button from it after each text, checkbox or captcha change. submitRegister adds stricter checks
 * and may fetch an anti-cheat token before doRegister builds the request. Presenter callbacks
 * report SMS, success, restriction and errors; success posts a LoginEvent that this activity also
 * receives in onLoginEvent to finish itself.
 */
package com.alpha.book.ui.activity.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.register.FreeTrialActivity;
import com.alpha.common.ui.activity.register.PhoneRegisterPresenter;
import com.alpha.common.ui.activity.register.PhoneRegisterPresenterImpl;
import com.alpha.common.ui.activity.register.PhoneRegisterView;
import com.alpha.tg050201.R;
import com.obrovan.test.AppConfig;
import com.obrovan.test.AreaCode;
import com.obrovan.test.AreaCodeResponse;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.CaptchaHelper;
import com.obrovan.test.CaptchaManager;
import com.obrovan.test.ClipboardUtils;
import com.obrovan.test.SystemConfigItem;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.FieldConfig;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.LoginConfig;
import com.obrovan.test.LoginEvent;
import com.obrovan.test.PatternTextWatcher;
import com.obrovan.test.PickerBuilder;
import com.obrovan.test.PickerView;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.RegisterActivityBinding;
import com.obrovan.test.RegisterRequest;
import com.obrovan.test.RegisterResult;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.PasswordEncryptor;
import com.obrovan.test.SymbolInputFilter;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nis.captcha.CaptchaListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity implements PhoneRegisterView, PatternTextWatcher.Listener, View.OnClickListener {
    /**
     * Toggled by the eye icon in onClick; true shows the password as plain text.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;
    /**
     * Text of the image code currently shown, refreshed with each new bitmap; compared
     * case-sensitively with the typed code when captchaFlag is false.
     */
    private String verifyCode;

    /**
     * Only digits and x/X pass the domestic ID filter; filterIdInput further limits x/X to the
     * final position.
     */
    private final String[] allowedIdChars = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x","X"};

    private boolean antiCheatFlag;//是否启用易盾验证
    /**
     * When true, the slide captcha replaces the local image code, and the form needs captchaPassed
     * instead of a matching verifyCode.
     */
    private boolean captchaFlag;
    /**
     * Read in loadRegisterConfig and passed to CaptchaManager.showCaptcha, so the config must load
     * before the captcha can start.
     */
    private String captchaId;
    /**
     * Validation string from the last successful captcha; sent with the request only when
     * captchaFlag is set.
     */
    private String captchaValidate;
    /**
     * Area code for the phone number; set by initViews, changed by the picker, and saved to
     * AppConfig after a successful registration.
     */
    private String areaCode;
    private RegisterActivityBinding binding;
    private PhoneRegisterPresenter presenter;
    /**
     * Set only by setCaptchaValidate on a non-empty result; every captcha close, error, cancel,
     * registration error and request failure sets it back to false.
     */
    private boolean captchaPassed = false;//通过验证
    /**
     * Passed to updateCaptchaStatus to choose between the two style sets in the result methods
     * below.
     */
    private boolean captchaInverted = false;//为 true 时使用 versionx 样式
    /**
     * 国家代码选择框
     */
    private PickerView<AreaCode> areaPicker;


    /**
     * Filled only in the overseas branch of initViews; backs the picker and supplies the fallback
     * code in doRegister.
     */
    private final List<AreaCode> areaCodes = new ArrayList<>();

    /**
     * RxView click consumer, hence the unused argument and the throws clause. An invalid form
     * returns silently, since the gray button already shows it. Checks then run in order (image
     * code, password match, username pattern), and the first failure shows a message and focuses
     * that field.
     */
    private void submitRegister(Object ignored) throws Exception {
        if (isFormValid()) {
            // A wrong image code also replaces the bitmap, so the user must read and type a fresh
            // one.
            if (!captchaFlag && !binding.editVerifyCode.getText().toString().equals(verifyCode)) {
                refreshCaptchaImage();
                ToastUtils.show(R.string.register_verify_code_intput_error, this);
                binding.editVerifyCode.requestFocus();
                return;
            }
            if (!binding.editPassword.getText().toString().equals(binding.editConfirmPassword.getText().toString())) {
                ToastUtils.show(R.string.login_password_donot_match, this);
                binding.editConfirmPassword.requestFocus();
                return;
            }
            // The username must be 8 to 14 ASCII letters or digits and may not be all digits or
            // all letters: "abc12345" passes, "12345678" and "abcdefgh" fail.
            if (!binding.editUsername.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,14}$")) {
                ToastUtils.show(R.string.login_username_donot_valid, this);
                binding.editUsername.requestFocus();
                return;
            }

            // With anti-cheat on, registration waits for the token callback, which then calls
            // doRegister with it; otherwise doRegister runs at once with a null token.
            if (antiCheatFlag) {
                CaptchaManager.requestAntiCheatToken(this, getSupportFragmentManager(), this::doRegister);
            } else {
                doRegister(null);
            }
        }
    }

    private void onVerifyClick(Object ignored) throws Exception {
        startCaptcha();
    }

    private void requestSmsCode(Object ignored) throws Exception {
        if (TextUtils.isEmpty(binding.editPhone.getText())) {
            ToastUtils.show(R.string.my_phone_number_hint, this);
        } else {
            presenter.sendSmsCode(binding.editPhone.getText().toString(), binding.textAreaCode.getText().toString());
        }
    }

    /**
     * options1 indexes areaCodes in the order shown by setPicker; the bounds and null-code checks
     * leave the current code unchanged on a stale index.
     */
    private void onAreaSelected(int options1, int option2, int options3, View v) {
        if (areaCodes != null && areaCodes.size() > options1 && areaCodes.get(options1).getCode()!=null) {
            areaCode = areaCodes.get(options1).getCode();
            binding.textAreaCode.setText(areaCode);
        }
    }

    /**
     * Wires the custom picker layout's own buttons, since the builder is given a layout and this
     * callback to bind it.
     */
    private void bindPickerActions(View v) {
        Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);


        btnSubmit.setOnClickListener(value -> this.onPickerConfirm(value));

        btnCancel.setOnClickListener(value -> this.onPickerCancel(value));
    }

    /**
     * Called from every text watcher, the agreement checkbox and captcha updates; it only changes
     * the button background, and submitRegister still checks validity on click.
     */
    private void updateSubmitButton() {
        if (isFormValid()) {
            binding.btnRegister.setBackgroundResource(R.drawable.shape_round_corner_chatbet);
        } else {
            binding.btnRegister.setBackgroundResource(R.drawable.shape_round_corner_gray);
        }
    }

    /**
     * The bitmap and its code must come from the same helper call pair, so verifyCode always
     * matches the image on screen.
     */
    private void refreshCaptchaImage() {
        binding.imageVerifyCode.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
        verifyCode = CaptchaHelper.getInstance().getCode();
    }

    /**
     * Builds the request from the current field values; the password goes out only in its
     * PasswordEncryptor form. token is null unless anti-cheat produced one.
     */
    private void doRegister(String token) {

        RegisterRequest request = new RegisterRequest();
        request.setUserCode(binding.editUsername.getText().toString());
        request.setPassword(PasswordEncryptor.encrypt(binding.editPassword.getText().toString()));
        request.setRealName(binding.editRealName.getText().toString());
        request.setIdCard(binding.editIdCard.getText().toString());
        request.setPhone(binding.editPhone.getText().toString());
        request.setWechat(binding.editWechat.getText().toString());
        request.setEmail(binding.editEmail.getText().toString());
        request.setQq(binding.editQq.getText().toString());
        request.setUserType("00");
        // An area code is attached only when a phone number was typed. Priority: the code chosen
        // in this screen, then on overseas builds the first listed code, otherwise the stored
        // default.
        if (!TextUtils.isEmpty(binding.editPhone.getText().toString())) {
            if (!TextUtils.isEmpty(areaCode)) {
                request.setAreaCode(areaCode);
            } else if (DeviceUtils3.isOverseas(this)) {
                request.setAreaCode(areaCodes.get(0).getCode());
            } else {
                request.setAreaCode(AppConfig.AREA_CODE.get(this));
            }
        }
        // Hidden optional fields are left unset rather than sent empty.
        if (ViewUtils.isVisible(binding.editExpandCode)) {
            request.setExpandCode(binding.editExpandCode.getText().toString());
        }

        if (ViewUtils.isVisible(binding.editSmsCode)) {
            request.setSmsPhoneCode(binding.editSmsCode.getText().toString());
        }
        if (captchaFlag) {
            request.setYdNECaptchaValidate(captchaValidate);
        }
        if (antiCheatFlag) {
            request.setYdtoken(token);
        }
        // The result arrives through onRegisterSuccess or onRegisterError.
        presenter.registerUser(token, request);

    }

    /**
     * Reads the stored register settings JSON; if it is empty or has no register section,
     * captchaFlag and antiCheatFlag keep their false defaults and the image code is used. onCreate
     * calls this before updateVerifyViews and before any captcha can start.
     */
    private void loadRegisterConfig() {
        String config = AppConfig.REGISTER_CONFIG.get(this);
        if (!TextUtils.isEmpty(config)) {
            Gson jsonParser = new Gson();
            LoginConfig loginConfig = jsonParser.fromJson(config, new TypeToken<LoginConfig>() {
            }.getType());
            if (loginConfig != null && loginConfig.getRegister() != null) {
                captchaId = loginConfig.getRegister().getCaptchaId();
                antiCheatFlag = loginConfig.getRegister().isAntiCheatFlag();
                captchaFlag = loginConfig.getRegister().isCaptchaFlag();
                // The anti-cheat module is set up here, ahead of any requestAntiCheatToken call in
                // submitRegister.
                if (antiCheatFlag) {
                    CaptchaManager.initAntiCheat(this, loginConfig.getProductNumber());
                }
            }
        }
    }

    /**
     * Shows the gift image in a dialog that back-press cannot cancel; only its two buttons close
     * it.
     */
    private void showGiftDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_registered_gift, null);
        ImageView imageView = view.findViewById(R.id.iv_registered_gift_content);
        String imageUrl = AppConfig.GIFT_IMAGE.get(this);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageWithoutPlaceholder(imageView, imageUrl, this);
        }
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout define the dialog's visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            //添加按键事件监听
            view.findViewById(R.id.btn_know).setOnClickListener(view1 -> dialog.dismiss());
            view.findViewById(R.id.iv_close_gift).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
            if (dialog.getWindow() != null) {
                // The size is set after show(), since the window layout is applied once the dialog
                // is displayed.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

        }
    }

    /**
     * Opens the captcha with the stored captchaId; each listener callback reports a status string
     * through notifyCaptchaResult so the view updates on the main thread.
     */
    private void startCaptcha() {
        CaptchaListener listener = new CaptchaListener() {
            String lastStatus = "";

            @Override
            public void onReady() {
            }

            @Override
            public void onValidate(String result, String validate, String message) {
                //validate不为空 就代表验证成功
                if (!TextUtils.isEmpty(validate)) {
                    lastStatus = "success";
                    notifyCaptchaResult(lastStatus, validate);
                } else {
                    captchaPassed = false;
                    lastStatus = "fail";
                }
                notifyCaptchaResult(lastStatus, "");
            }

            @Override
            public void onClose() {
                //主动点击关闭按钮回调
                captchaPassed = false;
                lastStatus = "not_pass";
                notifyCaptchaResult(lastStatus, "");
            }

            @Override
            public void onError(int i, String s) {
                //验证出错回调
                captchaPassed = false;
                lastStatus = "not_pass";
                notifyCaptchaResult(lastStatus, "");
            }

            @Override
            public void onCancel() {
                //验证码弹框消失回调
                captchaPassed = false;
                lastStatus = "not_pass";
                notifyCaptchaResult(lastStatus, "");
            }
        };
        CaptchaManager.showCaptcha(this, captchaId, listener);
    }

    /**
     * An empty value is ignored, so this can only grant a pass; revoking it is left to the
     * listener and error callbacks.
     */
    private void setCaptchaValidate(String captchaValidate) {
        if (!TextUtils.isEmpty(captchaValidate)) {
            this.captchaValidate = captchaValidate;
            captchaPassed = true;
            updateSubmitButton();
        }
    }

    /**
     * Read-only check used both for the button color and before submit. Hidden fields are skipped;
     * a visible optional field may be empty but, if filled, must meet the same rule as when
     * required. Example: on a non-overseas build with phone optional, "12345" fails (5 < 11) while
     * an empty phone passes.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(binding.editUsername.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.editPassword.getText())) {
            return false;
        }

        if (binding.editPassword.getText().length() < 6) {
            return false;
        }

        if (ViewUtils.isVisible(binding.editRealName) && realNameRequired && TextUtils.isEmpty(binding.editRealName.getText())) {
            return false;
        }
        // ID length minimum is 6 on overseas builds and 18 otherwise; the domestic input filter
        // also caps it at 18, so there it must be exactly 18.
        if (ViewUtils.isVisible(binding.editIdCard)) {//身份证号码
            if (DeviceUtils3.isOverseas(this)) {
                if (idCardRequired) {
                    if (TextUtils.isEmpty(binding.editIdCard.getText()) || binding.editIdCard.getText().length() < 6) {
                        return false;
                    }
                } else if (!TextUtils.isEmpty(binding.editIdCard.getText()) && binding.editIdCard.getText().length() < 6) {
                    return false;
                }
            } else {
                if (idCardRequired) {
                    if (TextUtils.isEmpty(binding.editIdCard.getText()) || binding.editIdCard.getText().length() < 18) {
                        return false;
                    }
                } else if (!TextUtils.isEmpty(binding.editIdCard.getText()) && binding.editIdCard.getText().length() < 18) {
                    return false;
                }
            }
        }
        // Phone minimum is 6 digits overseas and 11 otherwise; when required and the SMS row is
        // visible, an SMS code must also be typed.
        if (ViewUtils.isVisible(binding.layoutPhone)) {//手机号码
            if (DeviceUtils3.isOverseas(this)) {
                if (phoneRequired) {
                    if (TextUtils.isEmpty(binding.editPhone.getText()) || binding.editPhone.getText().length() < 6 || (ViewUtils.isVisible(binding.layoutSmsCode) && TextUtils.isEmpty(binding.editSmsCode.getText()))) {
                        return false;
                    }
                } else if (!TextUtils.isEmpty(binding.editPhone.getText()) && binding.editPhone.getText().length() < 6) {
                    return false;
                }
            } else {
                if (phoneRequired) {
                    if (TextUtils.isEmpty(binding.editPhone.getText()) || binding.editPhone.getText().length() < 11 || (ViewUtils.isVisible(binding.layoutSmsCode) && TextUtils.isEmpty(binding.editSmsCode.getText()))) {
                        return false;
                    }
                } else if (!TextUtils.isEmpty(binding.editPhone.getText()) && binding.editPhone.getText().length() < 11) {
                    return false;
                }
            }
        }
        if (ViewUtils.isVisible(binding.editWechat)) {//微信号
            if (wechatRequired) {
                // WeChat IDs must be 5 to 20 characters of letters, digits, '-' or '_'.
                if (TextUtils.isEmpty(binding.editWechat.getText()) || !binding.editWechat.getText().toString().matches("[-_a-zA-Z0-9]{5,20}")) {
                    return false;
                }
            } else if (!TextUtils.isEmpty(binding.editWechat.getText()) && !binding.editWechat.getText().toString().matches("[-_a-zA-Z0-9]{5,20}")) {
                return false;
            }
        }
        if (ViewUtils.isVisible(binding.editEmail)) {//邮箱
            if (emailRequired) {
                // The same email pattern is used for required and optional cases; it needs a local
                // part, '@', and a domain with at least one dot.
                if (TextUtils.isEmpty(binding.editEmail.getText()) || !binding.editEmail.getText().toString().matches("^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$")) {
                    return false;
                }
            } else if (!TextUtils.isEmpty(binding.editEmail.getText()) && !binding.editEmail.getText().toString().matches("^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$")) {
                return false;
            }
        }
        if (ViewUtils.isVisible(binding.editQq)) {//QQ
            if (qqRequired) {
                if (TextUtils.isEmpty(binding.editQq.getText()) || binding.editQq.getText().length() < 5) {
                    return false;
                }
            } else if (!TextUtils.isEmpty(binding.editQq.getText()) && binding.editQq.getText().length() < 5) {
                return false;
            }
        }
        // expandCodeRequired starts true, so a visible expand code field is mandatory unless the
        // server config says otherwise.
        if (ViewUtils.isVisible(binding.editExpandCode) && expandCodeRequired && TextUtils.isEmpty(binding.editExpandCode.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.editConfirmPassword.getText())) {
            return false;
        }

        // Exactly one verification path applies: the slide captcha pass or a typed image code
        // equal to verifyCode.
        if (captchaFlag) {
            if (!captchaPassed) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(binding.editVerifyCode.getText())) {
                return false;
            }
            if (!binding.editVerifyCode.getText().toString().equals(verifyCode)) {
                return false;
            }
        }

        // The agreement checkbox is the last gate, so an unchecked box keeps the button gray even
        // with every field valid.
        return binding.checkAgreement.isChecked();
    }

    /**
     * The required flags default to optional (expand code to required) and are overwritten by
     * applyFieldConfig when the server config arrives.
     */
    private boolean realNameRequired = false;
    private boolean idCardRequired = false;
    private boolean phoneRequired = false;
    private boolean wechatRequired = false;
    private boolean emailRequired = false;
    private boolean qqRequired = false;
    private boolean expandCodeRequired = true;
    /**
     * Parses the server's field JSON into name-to-settings entries; each known name sets that
     * field's visibility, required flag and hint, and unknown names or null entries are skipped.
     * Each key touches only its own views, so map order does not matter.
     */
    private void applyFieldConfig(String value) {
        Gson jsonParser = new Gson();
        Map<String, FieldConfig> map = jsonParser.fromJson(value, new TypeToken<HashMap<String, FieldConfig>>() {
        }.getType());
        if (map != null && map.size() > 0) {
            for (String key : map.keySet()) {
                switch (key) {
                    case "realName"://名字
                        if (map.get(key) != null) {
                            ViewUtils.setVisible(binding.editRealName, map.get(key).isShow());
                            realNameRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                binding.editRealName.setHint(realNameRequired ? R.string.register_input_realname_hint : R.string.register_input_realname_unnecessary_hint);
                            }
                        }
                        break;
                    case "email"://邮箱
                        if (map.get(key) != null) {
                            ViewUtils.setVisible(binding.editEmail, map.get(key).isShow());
                            emailRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                binding.editEmail.setHint(emailRequired ? R.string.register_input_mail_hint : R.string.register_input_mail_unnecessary_hint);
                            }
                        }
                        break;
                    case "idCard":
                        if (map.get(key) != null) {
                            ViewUtils.setVisible(binding.editIdCard, map.get(key).isShow());
                            idCardRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                binding.editIdCard.setHint(idCardRequired ? R.string.register_input_idcard_hint : R.string.register_input_idcard_unnecessary_hint);
                            }
                        }
                        break;
                    case "qq":
                        if (map.get(key) != null) {
                            ViewUtils.setVisible(binding.editQq, map.get(key).isShow());
                            qqRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                binding.editQq.setHint(qqRequired ? R.string.register_input_qq_hint : R.string.register_input_qq_unnecessary_hint);
                            }
                        }
                        break;
                    case "phone":
                        if (map.get(key) != null) {
                            ViewUtils.setVisible(binding.layoutPhone, map.get(key).isShow());
                            ViewUtils.setVisible(binding.editPhone, map.get(key).isShow());
                            phoneRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                binding.editPhone.setHint(phoneRequired ? R.string.register_input_phone_hint : R.string.register_input_phone_unnecessary_hint);
                            }
                            // When SMS verification is stored as "1", the phone row and SMS row
                            // are forced visible and the phone becomes required, overriding the
                            // entry's own show and need values.
                            if ("1".equals(AppConfig.SMS_VERIFY.get(this))) {
                                ViewUtils.setVisible(binding.layoutSmsCode, true);
                                binding.editPhone.setHint(R.string.register_input_phone_hint);
                                ViewUtils.setVisible(binding.layoutPhone, true);
                                ViewUtils.setVisible(binding.editPhone, true);
                                phoneRequired = true;
                            } else {
                                ViewUtils.setVisible(binding.layoutSmsCode, false);
                            }

                        }
                        break;
                    case "wechat":
                        if (map.get(key) != null) {
                            ViewUtils.setVisible(binding.editWechat, map.get(key).isShow());
                            wechatRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                binding.editWechat.setHint(wechatRequired ? R.string.register_input_wechat_hint : R.string.register_input_wechat_unnecessary_hint);
                            }
                        }
                        break;
                    case "expandCode":
                        if (map.get(key) != null) {
                            ViewUtils.setVisible(binding.editExpandCode, map.get(key).isShow());
                            expandCodeRequired = map.get(key).isNeed();
                            if (map.get(key).isShow()) {
                                binding.editExpandCode.setHint(expandCodeRequired ? R.string.register_input_recommender : R.string.register_input_recommender_unnecessary);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Overseas builds fill the picker from the stored code list and preselect its first entry; with
     * no stored list they keep the stored default area code. Other builds hide the code selector
     * and use the stored default area code.
     */
    private void initViews() {
        // Overseas builds turn each stored code string into an AreaCode for the picker.
        if (DeviceUtils3.isOverseas(this)) {
            Gson jsonParser = new Gson();
            AreaCodeResponse response = jsonParser.fromJson(AppConfig.AREA_CODE_LIST.get(this), new TypeToken<AreaCodeResponse>() {
            }.getType());
            for (int i = 0; response != null && i < response.getAreaCode().size(); i++) {
                AreaCode ac = new AreaCode();
                ac.setCode(response.getAreaCode().get(i));
                areaCodes.add(ac);
            }
            // With a parsed list the first stored code becomes the default; if parsing yields
            // null, the stored single code is used.
            areaCode = response != null ? response.getAreaCode().get(0) : AppConfig.AREA_CODE.get(this);
        } else {
            // Non-overseas builds hide the code selector but always show the phone field.
            ViewUtils.setVisible(binding.textAreaCode, false);
            ViewUtils.setVisible(binding.layoutPhone, true);
            ViewUtils.setVisible(binding.editPhone, true);
            binding.editPhone.setBackgroundResource(R.drawable.shape_round_border_eee);
            areaCode = AppConfig.AREA_CODE.get(this);
        }
        // Only the overseas branch fills areaCodes, so the label is preset only there.
        if (areaCodes != null && areaCodes.size() > 0) {
            binding.textAreaCode.setText(areaCodes.get(0).getCode());
        }
        //账号输入
        binding.editUsername.addTextChangedListener(new ButtonStateWatcher());
        //密码输入
        binding.editPassword.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> " ".contentEquals(source) ? "" : null});
        binding.editPassword.addTextChangedListener(new ButtonStateWatcher());
        //确认密码
        binding.editConfirmPassword.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> " ".contentEquals(source) ? "" : null});
        binding.editConfirmPassword.addTextChangedListener(new ButtonStateWatcher());
        //名字
        if (DeviceUtils3.isOverseas(this)) {
            binding.editRealName.setFilters(new InputFilter[]{new SymbolInputFilter()});
        } else {
            binding.editRealName.addTextChangedListener(new PatternTextWatcher(binding.editRealName, this));
        }
        //邮箱
        binding.editEmail.addTextChangedListener(new ButtonStateWatcher());
        //身份证号码
        binding.editIdCard.addTextChangedListener(new ButtonStateWatcher());
        final List<String> allowedCodes = Arrays.asList(allowedIdChars);
        InputFilter idCardInput = (source, start, end, dest, dstart, dend) -> filterIdInput(allowedCodes, source, start, end, dest, dstart, dend);

        // Overseas ID input passes a symbol filter plus an 18-character cap; domestic input is
        // capped at 18 and passed through filterIdInput.
        if (DeviceUtils3.isOverseas(this)) {
            binding.editIdCard.setFilters(new InputFilter[]{new SymbolInputFilter("['\"\\-?\\[\\]{}|,:;<>;&=#!@$%^*()_+=/！＠＃＄％︿＆＊（）＿＋／？’＂｜［］｛｝。，＞＜\\\\]"),
                    new InputFilter.LengthFilter(18)
            });
        } else {
            binding.editIdCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), idCardInput});
        }

        //手机号
        binding.editPhone.addTextChangedListener(new ButtonStateWatcher());
        //微信
        binding.editWechat.addTextChangedListener(new ButtonStateWatcher());
        //QQ
        binding.editQq.addTextChangedListener(new ButtonStateWatcher());
        //推荐人/推广码
        binding.editExpandCode.addTextChangedListener(new ButtonStateWatcher());
        //验证码
        binding.editVerifyCode.addTextChangedListener(new ButtonStateWatcher());
        //短信验证码
        binding.editSmsCode.addTextChangedListener(new ButtonStateWatcher());
        //协议
        binding.checkAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChecked(buttonView, isChecked));
        // Creates the first image code so verifyCode is set before any comparison in isFormValid.
        refreshCaptchaImage();

        SpannableStringBuilder sp = new SpannableStringBuilder(binding.textAgreementTip.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.register_agreement2));
                bundle.putString("url", "file:///android_asset/html/agreement.html");
                openActivityWithExtras(CommonWebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(KeyboardUtils.getPrimaryColor(RegisterActivity.this));
                ds.setUnderlineText(true);
            }
        };
        // The link covers characters 7 through 12 of the tip text, so that string resource must be
        // at least 13 characters long or setSpan throws.
        sp.setSpan(clickableSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文本内容
        binding.textAgreementTip.setText(sp, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is needed for taps on the span to reach its onClick.
        binding.textAgreementTip.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Shows either the slide captcha row or the image code row, never both; called again after
     * server config arrives.
     */
    private void updateVerifyViews() {
        if (captchaFlag) {
            ViewUtils.setVisible(binding.layoutCaptcha, true);
            ViewUtils.setVisible(binding.layoutVerifyCode, false);
        } else {
            ViewUtils.setVisible(binding.layoutCaptcha, false);
            ViewUtils.setVisible(binding.layoutVerifyCode, true);
        }
    }

    /**
     * Runs on the main thread via notifyCaptchaResult: restyles the captcha row, records a
     * non-empty validate string, then refreshes the button.
     */
    private void onCaptchaResult(String captchaValidate, String result) throws Exception {
        updateCaptchaStatus(captchaInverted, result);
        setCaptchaValidate(captchaValidate);
        updateSubmitButton();
    }

    /**
     * Returning "" rejects the whole insert; null accepts it unchanged. Any character outside
     * allowedCodes rejects it, and x/X is rejected while the field holds fewer than 17 characters.
     * Example: with "12345678901234567" typed, "X" is accepted as the 18th character; with "12345"
     * typed, "x" is rejected.
     */
    private CharSequence filterIdInput(List allowedCodes, CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String allowedCode;
        for (int i = 0; i < source.toString().length(); i++) {
            allowedCode = String.valueOf(source.charAt(i));
            if (!allowedCodes.contains(allowedCode)) {
                return "";
            } else if (binding.editIdCard.getText().toString().length() < 17 && ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i))))) {
                return "";
            }
        }

        return null;
    }

    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        updateSubmitButton();

    }

    /**
     * returnData hands the current selection to the builder's select callback, which reaches
     * onAreaSelected, before the picker closes.
     */
    private void onPickerConfirm(View view) {
        areaPicker.returnData();
        areaPicker.dismiss();
    }

    private void onPickerCancel(View view) {
        areaPicker.dismiss();
    }


    /**
     * Locks the resend button and the phone field so the number that received the code cannot be
     * changed, and opens the SMS code field.
     */
    @Override
    public void onSmsCodeSent() {
        binding.btnSendSms.setEnabled(false);
        binding.editPhone.setEnabled(false);
        binding.editSmsCode.setFocusableInTouchMode(true);
        binding.editSmsCode.setEnabled(true);
    }

    /**
     * Builds a new picker on every tap from the current areaCodes and stores it in areaPicker for
     * the confirm and cancel buttons.
     */
    public void showAreaPicker() {
        PickerBuilder pickerBuilder = new PickerBuilder(this, (options1, option2, options3, v) -> onAreaSelected(options1, option2, options3, v));
        pickerBuilder.setLayout(R.layout.pickerview_options_custom_white, v -> bindPickerActions(v));
        pickerBuilder.setTitleText("");
        pickerBuilder.setTitleBgColor(ContextCompat.getColor(this, R.color.colorPrimary));//设置标题栏背景色
        pickerBuilder.setDividerColor(ContextCompat.getColor(this, R.color.grey_dedee0));//设置分割线的颜色
        pickerBuilder.setTextColorCenter(ContextCompat.getColor(this, R.color.colorPrimary));//设置选中项的颜色
        pickerBuilder.setTextColorOut(ContextCompat.getColor(this, R.color.grey_dedee0));//设置没有被选中项的颜色
        pickerBuilder.setGravity(Gravity.CENTER);
        pickerBuilder.setCancelText(getString(R.string.cancel));//取消按钮文字
        pickerBuilder.setSubmitText(getString(R.string.confirm));//确认按钮文字
        pickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary));//确定按钮文字颜色
        pickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary));//取消按钮文字颜色
        pickerBuilder.setBgColor(ContextCompat.getColor(this, R.color.white));
        pickerBuilder.setTitleColor(ContextCompat.getColor(this, R.color.white));
        areaPicker = pickerBuilder.build();
        areaPicker.setPicker(areaCodes);
        areaPicker.show();
    }

    /**
     * A null result changes nothing. Otherwise the login is saved and a LoginEvent is posted; this
     * activity's own onLoginEvent receives it and finishes with RESULT_OK.
     */
    @Override
    public void onRegisterSuccess(RegisterResult result) {
        if (result != null) {
            ActivityHelper.saveLogin(this, result);
            LoginEvent event = new LoginEvent();
            event.setUserId(result.getUserId());
            event.setUserCode(result.getUserCode());
            event.setBalance(result.getBalance());
            event.setExpandCode(result.getExpandCode());
            event.setAddDefaultExpand(result.isAddDefaultExpand());
            event.setMaxBonusGroup(result.getBonusGroupName());
            event.setMinBonusGroup(result.getMinBonusGroupName());

            event.setUserName(binding.editUsername.getText().toString());
            // The area code is stored as the new default only when a phone number was part of the
            // registration.
            if (!TextUtils.isEmpty(binding.editPhone.getText().toString())) {
                AppConfig.AREA_CODE.put(areaCode, this);
            }
            EventBus.getDefault().post(event);
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_register) {
            finish();
        } else if (v.getId() == R.id.text_register_test_play) {
            startActivityWithAnim(new Intent(this, FreeTrialActivity.class));
        } else if (v.getId() == R.id.image_register_verify_code) {
            refreshCaptchaImage();
        } else if (v.getId() == R.id.text_register_agreement_tip) {
            // Tapping the agreement text toggles the box, which fires onAgreementChecked.
            binding.checkAgreement.setChecked(!binding.checkAgreement.isChecked());
        } else if (v.getId() == R.id.image_register_password_switch) {
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                binding.imagePasswordSwitch.setImageResource(R.drawable.ic_agent_pwd_visible);
                binding.editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.imagePasswordSwitch.setImageResource(R.drawable.ic_agent_pwd_invisible);
                binding.editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the cursor back to the end after the transformation is swapped.
            binding.editPassword.setSelection(binding.editPassword.getText().toString().length());
        } else if (v.getId() == R.id.image_register_confirm_password_switch) {
            confirmPasswordVisible = !confirmPasswordVisible;
            if (confirmPasswordVisible) {
                binding.imageConfirmPasswordSwitch.setImageResource(R.drawable.ic_agent_pwd_visible);
                binding.editConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.imageConfirmPasswordSwitch.setImageResource(R.drawable.ic_agent_pwd_invisible);
                binding.editConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.editConfirmPassword.setSelection(binding.editConfirmPassword.getText().toString().length());
        } else if (v.getId() == R.id.iv_registered_gift) {
            showGiftDialog();
        } else if (v.getId() == R.id.area_code) {
            showAreaPicker();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegisterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backRegister.setOnClickListener(this);
        binding.textTestPlay.setOnClickListener(this);
        binding.imageVerifyCode.setOnClickListener(this);
        binding.textAgreementTip.setOnClickListener(this);
        binding.imagePasswordSwitch.setOnClickListener(this);
        binding.imageConfirmPasswordSwitch.setOnClickListener(this);
        binding.imageRegisteredGift.setOnClickListener(this);
        binding.textAreaCode.setOnClickListener(this);
        presenter = new PhoneRegisterPresenterImpl(this, this);
        loadRegisterConfig();
        updateCaptchaStatus(captchaInverted, "");
        initViews();

        String smallImage = AppConfig.REGISTER_BANNER.get(this);
        if (!TextUtils.isEmpty(smallImage)) {
            ImageLoader.loadImageWithoutPlaceholder(binding.imageRegisterBanner,smallImage, this);
        }
        String bigImage = AppConfig.GIFT_ENTRANCE.get(this);
        if (!TextUtils.isEmpty(bigImage)) {
            ViewUtils.setVisible(binding.imageRegisteredGift,true);
            ImageLoader.loadImageWithoutPlaceholder(binding.imageRegisteredGift,bigImage, this);
        }
        presenter.loadAreaCodes();
        ConfigItem recommended = AppConfig.EXPAND_CODE;
        // A stored expand code fills the field and locks it from editing; onAccountRestricted is
        // what unlocks it.
        if (!TextUtils.isEmpty(recommended.get(this))) {
            binding.editExpandCode.setText(recommended.get(this));
            binding.editExpandCode.clearFocus();
            binding.editExpandCode.setFocusable(false);
            binding.editExpandCode.setFocusableInTouchMode(false);
            binding.editExpandCode.setKeyListener(null);
            binding.editExpandCode.setInputType(InputType.TYPE_NULL);
        } else {//剪切板中带有推广码时自动填充，并清空剪切板
            // Otherwise a clipboard text containing "ttpaste=" supplies the code: the text after
            // that marker, cut before "ttcode=" and before the first "&". Example:
            // "xttpaste=AB12ttcode=9&z" gives "AB12", which is stored, shown and locked.
            String clip = ClipboardUtils.getText(this);
            if (!TextUtils.isEmpty(clip) && clip.contains("ttpaste=")) {
                String paste = clip.substring(clip.indexOf("ttpaste=") + 8);
                if (paste.contains("ttcode=")) {
                    paste = paste.substring(0, paste.indexOf("ttcode="));
                }
                if (paste.contains("&")) {
                    paste = paste.substring(0, paste.indexOf("&"));
                }
                if (!TextUtils.isEmpty(paste)) {
                    recommended.put(paste, this);
                    binding.editExpandCode.setText(paste);
                    binding.editExpandCode.clearFocus();
                    binding.editExpandCode.setFocusable(false);
                    binding.editExpandCode.setFocusableInTouchMode(false);
                    binding.editExpandCode.setKeyListener(null);
                    binding.editExpandCode.setInputType(InputType.TYPE_NULL);
                }
                // The clipboard is overwritten whenever the marker was present, even if no code
                // was extracted.
                KeyboardUtils.copyToClipboard(this, "", false);
            }
        }
        updateVerifyViews();
        // throttleFirst ignores further taps within one second of the first, preventing duplicate
        // submits, captcha launches and SMS requests.
        RxView.clicks(binding.btnRegister).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::submitRegister);
        RxView.clicks(binding.layoutCaptchaVerify).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::onVerifyClick);
        RxView.clicks(binding.btnSendSms).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(this::requestSmsCode);
        // Registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitButton();
    }

    @Override
    public void onFinished() {
        finish();

    }

    @Override
    public void onRegisterError(int errorCode) {
        refreshCaptchaImage();
        captchaPassed = false;
        updateCaptchaStatus(captchaInverted, "");
        updateSubmitButton();

    }


    @SuppressLint("CheckResult")
    public void notifyCaptchaResult(String result, String validate) {
        Observable.<String>create(emitter -> emitter.onNext(result)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onCaptchaResult(validate, value));
    }

    /**
     * Maps a status string to a style; "", null-free unknown values and any other string fall to
     * the default look.
     */
    public void updateCaptchaStatus(boolean isOld, String result) {
        switch (result) {
            case "not_pass":
                notPassResult(isOld);
                break;
            case "fail":
                failResult(isOld);
                break;
            case "success":
                successResult(isOld);
                break;
            default:
                defResult(isOld);
                break;
        }
    }

    /**
     * 默认的样式
     *
     * @param isOld 是否使用 versionx 样式
     */
    private void defResult(boolean isOld) {
        //默认的view样式、
        if (isOld) {
            binding.layoutCaptchaVerify.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_versionx));
            binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.verX_green_0fcfa6));
        } else {
            binding.layoutCaptchaVerify.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_start_verification));
            binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        }

        binding.imageCaptchaIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_verification));
        binding.imageCaptchaArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_verification_right));
        binding.textCaptcha.setText(R.string.captcha_verification);

    }

    /**
     * 验证成功的样式
     *
     * @param isOld 是否使用 versionx 样式
     */
    private void successResult(boolean isOld) {
        //验证成功后的view样式
        if (isOld) {
            binding.layoutCaptchaVerify.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_versionx));
            binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.verX_green_0fcfa6));
        } else {
            binding.layoutCaptchaVerify.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_success));
            binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.captcha_success_text_color));
        }
        binding.imageCaptchaIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_success));
        binding.imageCaptchaArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_success_right));
        binding.textCaptcha.setText(R.string.captcha_success);
    }

    /**
     * 验证失败的样式
     *
     * @param isOld 是否使用 versionx 样式
     */
    private void failResult(boolean isOld) {
        if (isOld) {
            binding.layoutCaptchaVerify.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_versionx));
            binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.verX_green_0fcfa6));
        } else {
            binding.layoutCaptchaVerify.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_fail));
            binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.red_ec0022));
        }
        binding.imageCaptchaIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_fail));
        binding.imageCaptchaArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_fail_right));

        binding.textCaptcha.setText(R.string.captcha_fail);
    }

    /**
     * 操作提前手动取消的样式
     *
     * @param isOld 是否使用 versionx 样式
     */
    private void notPassResult(boolean isOld) {
        if (isOld) {
            binding.layoutCaptchaVerify.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_versionx));
            binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.verX_green_0fcfa6));
        } else {
            binding.layoutCaptchaVerify.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_captcha_fail));
            binding.textCaptcha.setTextColor(ContextCompat.getColor(this, R.color.red_ec0022));
        }

        binding.imageCaptchaIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_not_pass));
        binding.imageCaptchaArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_captcha_fail_right));
        binding.textCaptcha.setText(R.string.captcha_not_pass);
    }

    /**
     * A failed request revokes the captcha pass so the user must verify again before the form is
     * valid.
     */
    @Override
    public void onRequestFailed() {
        captchaPassed = false;
        updateSubmitButton();
    }

    @Override
    public void onAccountRestricted() {
        AppConfig.EXPAND_CODE.show(this);
        binding.editExpandCode.setText("");
        binding.editExpandCode.setFocusable(true);
        binding.editExpandCode.setFocusableInTouchMode(true);
        binding.editExpandCode.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onDestroy() {
        // The presenter and bus are released before super.onDestroy, and the captcha module after
        // it.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        CaptchaManager.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showAreaCodes(List<SystemConfigItem> response) {
        if (response != null && response.size() > 0) {
            for (SystemConfigItem entry : response) {
                switch (entry.getKey()) {
                    case "REGISTER_COLUMN":
                        applyFieldConfig(entry.getValue());
                        break;
                    case "ALLOW_PLAY_FOR_FREE":
                        ViewUtils.setVisible(binding.textTestPlay, "1".equals(entry.getValue()));
                        AppConfig.ALLOW_FREE_PLAY.save("1".equals(entry.getValue()), this);
                        break;
                }

            }
            updateVerifyViews();
        }

    }

    /**
     * Shared by most text fields; only the after-change hook acts, refreshing the button color.
     */
    private class ButtonStateWatcher implements TextWatcher {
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
