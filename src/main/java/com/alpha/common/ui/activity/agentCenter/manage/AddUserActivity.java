/*
 * Screen where an agent creates a subordinate user: it collects an account, a password, an
 * optional real name and phone number with area code, a rebate level, and one of two captcha
 * kinds. onCreate reads the login config to choose between a captcha dialog run by CaptchaManager
 * and a locally drawn image captcha, wires the inputs, then creates the presenter and asks it for
 * the rebate range. The presenter calls back through the AddUserView methods to fill the seek bar,
 * the option list and the preview text, and calls onAddUserSuccess when the account is made. Every
 * text change re-runs isFormValid to recolour the submit button. Captcha dialog results pass
 * through verifyCaptcha onto the main thread, where they update the status bar and store the
 * validation token that createSubUser sends.
 */
package com.alpha.common.ui.activity.agentCenter.manage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.obrovan.test.CaptchaHelper;
import com.obrovan.test.FieldConfig;
import com.obrovan.test.PatternTextWatcher;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.LoginConfig;
import com.obrovan.test.AppConfig;
import com.obrovan.test.SymbolInputFilter;
import com.obrovan.test.AreaCode;
import com.obrovan.test.AreaCodeResponse;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.PickerView;
import com.obrovan.test.ActivityAddUserBinding;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.CaptchaManager;
import com.obrovan.test.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obrovan.test.BonusGroup;
import com.obrovan.test.PickerBuilder;
import com.obrovan.test.BaseActivity;
import com.netease.nis.captcha.CaptchaListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddUserActivity extends BaseActivity implements AddUserView, PatternTextWatcher.Listener, View.OnClickListener {
    private ActivityAddUserBinding binding;
    private AddUserPresenter presenter;

    /**
     * Text of the image captcha now on screen; onSubmitClick compares the typed code against it
     * with an exact, case-sensitive equals.
     */
    private String captchaCode;
    /**
     * Option picker entries, appended by showPreviewList; the picker index is used directly as
     * seek bar progress in onOptionPicked.
     */
    private List<String> optionItems;
    private PickerView<String> optionPicker;
    /**
     * Flags and dialog id come from loadAgentConfig; they stay false and null when the config is
     * empty or does not parse.
     */
    private boolean antiCheatEnabled;
    private boolean captchaEnabled;
    private String captchaId;
    /**
     * Token from a passed captcha dialog; createSubUser gets it whichever captcha mode is active.
     */
    private String validateToken;
    private String areaCode;
    private PickerView<AreaCode> areaPicker;
    private boolean passwordVisible = false;
    private boolean captchaPassed = false;
    /**
     * Filled only for overseas builds in initInputs; the area picker shows this list and
     * onAreaSelected indexes into it.
     */
    private final List<AreaCode> areaCodes = new ArrayList<>();
    /**
     * Both start false, which leaves phone and real name optional until applyFieldRules reads the
     * field config.
     */
    private boolean phoneRequired = false;
    private boolean realNameRequired = false;

    /**
     * The custom area picker layout brings its own confirm and cancel buttons, so they are bound
     * here when the layout is inflated.
     */
    private void bindPickerButtons(View view) {
        Button confirmButton = (Button) view.findViewById(IdRes.btn_picker_confirm);
        Button cancelButton = (Button) view.findViewById(IdRes.btn_picker_cancel);
        confirmButton.setOnClickListener(clicked -> onPickerConfirm(clicked));
        cancelButton.setOnClickListener(clicked -> onPickerCancel(clicked));
    }

    private void refreshCaptchaImage() {
        // The code is read after the new bitmap is drawn and saved for the comparison in
        // onSubmitClick.
        this.binding.ivCaptcha.setImageBitmap(CaptchaHelper.getInstance().createBitmap());
        this.captchaCode = CaptchaHelper.getInstance().getCode();
    }

    private void startCaptchaVerify() {
        // Every outcome of the dialog goes through verifyCaptcha, which moves the status update
        // onto the main thread.
        CaptchaListener captchaListener = new CaptchaListener() {
            String result = "";

            @Override
            public void onCancel() {
                // Cancel, close and error all count as not passed, which clears captchaPassed and
                // shows the failed bar.
                AddUserActivity.this.captchaPassed = false;
                this.result = "not_pass";
                AddUserActivity.this.verifyCaptcha("not_pass", "");
            }

            @Override
            public void onClose() {
                AddUserActivity.this.captchaPassed = false;
                this.result = "not_pass";
                AddUserActivity.this.verifyCaptcha("not_pass", "");
            }

            @Override
            public void onError(int i, String str) {
                AddUserActivity.this.captchaPassed = false;
                this.result = "not_pass";
                AddUserActivity.this.verifyCaptcha("not_pass", "");
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onValidate(String str, String str2, String str3) {
                // A non-empty second argument is the validation token; it travels through
                // verifyCaptcha into onCaptchaResult, where setValidateToken stores it and marks
                // the captcha passed.
                if (!TextUtils.isEmpty(str2)) {
                    this.result = "success";
                    AddUserActivity.this.verifyCaptcha("success", str2);
                } else {
                    AddUserActivity.this.captchaPassed = false;
                    this.result = "fail";
                }
                AddUserActivity.this.verifyCaptcha(this.result, "");
            }
        };
        CaptchaManager.showCaptcha(this, this.captchaId, captchaListener);
    }

    /**
     * An empty token is ignored, so a failed or cancelled result never sets captchaPassed back to
     * true.
     */
    private void setValidateToken(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.validateToken = str;
            this.captchaPassed = true;
            updateSubmitButton();
        }
    }

    /**
     * Chooses the bar background, icons, text and colour from the status string; any unknown
     * value, including the empty string passed in onCreate, shows the idle look.
     */
    public void updateCaptchaStatus(String str) {
        switch (str) {
            case "success":
                this.binding.layoutCaptchaBar.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_captcha_success));
                this.binding.ivCaptchaStatus.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_success));
                this.binding.ivCaptchaEnd.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_end_success));
                this.binding.tvCaptchaStatus.setText(StringRes.captcha_status_success);
                this.binding.tvCaptchaStatus.setTextColor(ContextCompat.getColor(this, ColorIds.captcha_text_success));
                return;
            case "fail":
                this.binding.layoutCaptchaBar.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_captcha_failed));
                this.binding.ivCaptchaStatus.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_fail));
                this.binding.ivCaptchaEnd.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_end_failed));
                this.binding.tvCaptchaStatus.setText(StringRes.captcha_status_fail);
                this.binding.tvCaptchaStatus.setTextColor(ContextCompat.getColor(this, ColorIds.captcha_text_failed));
                return;
            case "not_pass":
                this.binding.layoutCaptchaBar.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_captcha_failed));
                this.binding.ivCaptchaStatus.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_not_pass));
                this.binding.ivCaptchaEnd.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_end_failed));
                this.binding.tvCaptchaStatus.setText(StringRes.captcha_status_not_pass);
                this.binding.tvCaptchaStatus.setTextColor(ContextCompat.getColor(this, ColorIds.captcha_text_failed));
                return;
            default:
                this.binding.layoutCaptchaBar.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_captcha_idle));
                this.binding.ivCaptchaStatus.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_idle));
                this.binding.ivCaptchaEnd.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_captcha_end_idle));
                this.binding.tvCaptchaStatus.setText(StringRes.captcha_status_idle);
                this.binding.tvCaptchaStatus.setTextColor(ContextCompat.getColor(this, ColorIds.captcha_text_idle));
                return;
        }
    }

    /**
     * Checks run in order and the first failure returns false. Password must have at least 6
     * characters. A required phone needs at least 6 characters on overseas builds and 11
     * otherwise, which with the 11-character input filter means exactly 11 digits. The last check
     * depends on captcha mode: dialog mode needs captchaPassed, image mode only needs some text
     * typed, since the code itself is compared later in onSubmitClick.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(this.binding.etAccount.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(this.binding.etPassword.getText())) {
            return false;
        }
        if (this.realNameRequired && TextUtils.isEmpty(this.binding.etRealName.getText())) {
            return false;
        }
        if (this.binding.etPassword.getText().length() < 6) {
            return false;
        }
        if (this.phoneRequired) {
            if (DeviceUtils3.isOverseas(this)) {
                if (TextUtils.isEmpty(this.binding.etPhone.getText()) || this.binding.etPhone.getText().length() < 6) {
                    return false;
                }
            } else if (TextUtils.isEmpty(this.binding.etPhone.getText()) || this.binding.etPhone.getText().length() < 11) {
                return false;
            }
        }
        return this.captchaEnabled ? this.captchaPassed : !TextUtils.isEmpty(this.binding.etCaptchaCode.getText());
    }

    /**
     * Only the background changes with validity; the button stays clickable, and onSubmitClick
     * re-runs isFormValid.
     */
    public void updateSubmitButton() {
        if (isFormValid()) {
            this.binding.btnSubmit.setBackgroundResource(DrawableIds.bg_submit_enabled);
        } else {
            this.binding.btnSubmit.setBackgroundResource(DrawableIds.bg_submit_disabled);
        }
    }

    private void initOptionPicker() {
        // The list starts empty and is handed to the picker now; showPreviewList adds to it later.
        this.optionItems = new ArrayList<>();
        PickerBuilder builder = new PickerBuilder(this, (i, i2, i3, view) -> onOptionPicked(i, i2, i3, view));
        builder.setDividerColor(ContextCompat.getColor(this, ColorIds.picker_divider));
        builder.setCenterTextColor(ContextCompat.getColor(this, ColorIds.picker_text_center));
        builder.setContentTextSize(17);
        builder.setCancelText(getString(StringRes.picker_cancel));
        builder.setCancelColor(ContextCompat.getColor(this, ColorIds.picker_cancel));
        builder.setSubmitColor(ContextCompat.getColor(this, ColorIds.picker_submit));
        builder.setSubmitText(getString(StringRes.picker_confirm));
        this.optionPicker = builder.build();
        this.optionPicker.setPicker(this.optionItems);
    }

    private void bindSeekBar() {
        this.binding.seekBarBonus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // The fromUser flag is passed on so the presenter can tell drags by the user from
                // progress set in code.
                AddUserActivity.this.presenter.updateBonusPreview(i, z);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Overseas builds take their area codes from config, and the list must hold at least one entry
     * because the first one becomes the default; with none stored, the configured default is used.
     * Other builds hide the area code view and use a single configured default.
     */
    private void initInputs() {
        // The config list is parsed into AreaCode items in order; index 0 is the default code
        // shown in tvAreaCode.
        if (DeviceUtils3.isOverseas(this)) {
            AreaCodeResponse config = (AreaCodeResponse) new JsonParser().fromJson(AppConfig.AREA_CODE_LIST.get(this), new TypeToken<AreaCodeResponse>() {
            }.getType());
            for (int i = 0; config != null && i < config.getAreaCode().size(); i++) {
                AreaCode item = new AreaCode();
                item.setCode((String) config.getAreaCode().get(i));
                this.areaCodes.add(item);
            }
            this.areaCode = config != null ? (String) config.getAreaCode().get(0) : AppConfig.DEFAULT_AREA_CODE.get(this);
            ViewUtils.setVisible(this.binding.tvAreaCode, true);
        } else {
            ViewUtils.setVisible(this.binding.tvAreaCode, false);
            this.areaCode = AppConfig.DEFAULT_AREA_CODE.get(this);
        }
        List<AreaCode> list = this.areaCodes;
        if (list != null && list.size() > 0) {
            this.binding.tvAreaCode.setText(this.areaCodes.get(0).getCode());
        }
        initOptionPicker();
        // One watcher instance can serve both account and password because it keeps no state.
        FormTextWatcher watcher = new FormTextWatcher();
        this.binding.etAccount.addTextChangedListener(watcher);
        this.binding.etPhone.addTextChangedListener(new FormTextWatcher());
        // Overseas numbers may be up to 18 characters, others at most 11, which fits the length
        // checks in isFormValid.
        if (DeviceUtils3.isOverseas(this)) {
            this.binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else {
            this.binding.etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        this.binding.etCaptchaCode.addTextChangedListener(new FormTextWatcher());
        // Overseas real names only pass through a symbol filter; other builds check the name with
        // PatternTextWatcher, which reports back to this activity as its listener.
        if (DeviceUtils3.isOverseas(this)) {
            this.binding.etRealName.setFilters(new InputFilter[]{new SymbolInputFilter()});
        } else {
            EditText editText = this.binding.etRealName;
            editText.addTextChangedListener(new PatternTextWatcher(editText, this));
        }
        this.binding.etPassword.addTextChangedListener(watcher);
        // Draws the first image captcha so captchaCode is set before any submit.
        refreshCaptchaImage();
    }

    /**
     * Reads a JSON map of field name to FieldConfig; only the "phone" and "realName" keys are used
     * and other keys are ignored. isNeed sets the required flag read by isFormValid, isShow sets
     * the layout's visibility, and both together pick the hint. When the config is empty or a key
     * is missing, that field keeps its layout visibility and stays optional.
     */
    private void applyFieldRules() {
        ConfigItem configItem = AppConfig.REGISTER_FIELDS;
        if (!TextUtils.isEmpty(configItem.get(this))) {
            Map map = (Map) new JsonParser().fromJson(configItem.get(this), new TypeToken<HashMap<String, FieldConfig>>() {
            }.getType());
            if (map != null && map.size() > 0) {
                for (String str : (Set<String>) map.keySet()) {
                    if (str.equals("phone")) {
                        if (map.get(str) != null) {
                            this.phoneRequired = ((FieldConfig) map.get(str)).isNeed();
                            ViewUtils.setVisible(this.binding.layoutPhone, ((FieldConfig) map.get(str)).isShow());
                            if (((FieldConfig) map.get(str)).isShow()) {
                                this.binding.etPhone.setHint(((FieldConfig) map.get(str)).isNeed() ? StringRes.hint_phone_required : StringRes.hint_phone_optional);
                            } else {
                                this.binding.etPhone.setHint(((FieldConfig) map.get(str)).isNeed() ? StringRes.hint_phone_required_hidden : StringRes.hint_phone_optional);
                            }
                        }
                    } else if (str.equals("realName") && map.get(str) != null) {
                        this.realNameRequired = ((FieldConfig) map.get(str)).isNeed();
                        ViewUtils.setVisible(this.binding.layoutRealName, ((FieldConfig) map.get(str)).isShow());
                        if (((FieldConfig) map.get(str)).isShow()) {
                            this.binding.etRealName.setHint(((FieldConfig) map.get(str)).isNeed() ? StringRes.hint_real_name_required : StringRes.hint_real_name_optional);
                        } else {
                            this.binding.etRealName.setHint(((FieldConfig) map.get(str)).isNeed() ? StringRes.hint_real_name_required_hidden : StringRes.hint_real_name_optional);
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-checks the whole form after each edit so the submit button colour tracks the inputs.
     */
    private class FormTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            AddUserActivity.this.updateSubmitButton();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    /**
     * Arguments arrive as token first, status second, the reverse of verifyCaptcha's order.
     */
    private void onCaptchaResult(String str, String str2) throws Exception {
        updateCaptchaStatus(str2);
        setValidateToken(str);
        updateSubmitButton();
    }

    private void onOptionPicked(int i, int i2, int i3, View view) {
        // Picker index i is used as seek bar progress, so entry i of the option list lines up with
        // slider step i.
        this.presenter.updateBonusPreview(i, false);
        this.binding.seekBarBonus.setProgress(i);
    }

    /**
     * Same request as the direct call in onSubmitClick, plus the anti-cheat token from
     * CaptchaManager as the last argument.
     */
    private void submitRequest(String str, String str2) {
        this.presenter.createSubUser(str, this.binding.etAccount.getText().toString(), this.binding.seekBarBonus.getProgress(), this.binding.etPassword.getText().toString(), this.binding.etRealName.getText().toString(), this.binding.etPhone.getText().toString(), this.areaCode, this.captchaEnabled, this.antiCheatEnabled, this.validateToken, str2);
    }

    private void onPickerConfirm(View view) {
        // returnData hands the current wheel position to onAreaSelected before the picker closes.
        this.areaPicker.returnData();
        this.areaPicker.dismiss();
    }

    private void onPickerCancel(View view) {
        this.areaPicker.dismiss();
    }

    private void onCaptchaTrigger(Object obj) throws Exception {
        startCaptchaVerify();
    }

    /**
     * Without a rebate range from the presenter nothing is checked and only a toast is shown. An
     * invalid form returns silently, as the button colour already shows it. In image mode a wrong
     * code draws a new image, so the user must read it again. With anti-cheat on, the request
     * waits for CaptchaManager to return a token; otherwise it goes out at once with a null token.
     */
    private void onSubmitClick(Object obj) throws Exception {
        if (this.presenter.hasRebateRange()) {
            if (isFormValid()) {
                // Account: 8-14 letters and digits, neither all digits nor all letters
                if (!this.binding.etAccount.getText().toString().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,14}$")) {
                    ToastUtils.show(StringRes.error_account_format, this);
                    this.binding.etAccount.requestFocus();
                } else if (this.captchaEnabled || this.binding.etCaptchaCode.getText().toString().equals(this.captchaCode)) {
                    if (this.antiCheatEnabled) {
                        CaptchaManager.requestAntiCheatToken(this, getSupportFragmentManager(), str -> submitRequest("10", str));
                    } else {
                        this.presenter.createSubUser("10", this.binding.etAccount.getText().toString(), this.binding.seekBarBonus.getProgress(), this.binding.etPassword.getText().toString(), this.binding.etRealName.getText().toString(), this.binding.etPhone.getText().toString(), this.areaCode, this.captchaEnabled, this.antiCheatEnabled, this.validateToken, null);
                    }
                } else {
                    refreshCaptchaImage();
                    ToastUtils.show(StringRes.error_captcha_code, this);
                    this.binding.etCaptchaCode.requestFocus();
                }
            }
        } else {
            ToastUtils.show(StringRes.error_no_rebate_range, this);
        }
    }

    /**
     * Picks that are out of range or have a null code are ignored, leaving the earlier area code
     * in place.
     */
    private void onAreaSelected(int i, int i2, int i3, View view) {
        List<AreaCode> list = this.areaCodes;
        if (list != null && list.size() > i && this.areaCodes.get(i).getCode() != null) {
            this.areaCode = this.areaCodes.get(i).getCode();
            this.binding.tvAreaCode.setText(this.areaCodes.get(i).getCode());
        }
    }

    /**
     * Reached through the listener interfaces the activity implements; it re-checks the form in
     * the same way as FormTextWatcher.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        updateSubmitButton();
    }

    /**
     * Public and called from onCreate before initInputs and the captcha layout switch, because
     * both read the flags set here. Bad JSON returns early and leaves image captcha mode in force.
     * Anti-cheat is set up only when its flag is on, using the config's product number.
     */
    public void loadAgentConfig() {
        ConfigItem configItem = AppConfig.LOGIN_CONFIG;
        if (!TextUtils.isEmpty(configItem.get(this))) {
            LoginConfig loginConfig;
            try {
                loginConfig = (LoginConfig) new JsonParser().fromJson(configItem.get(this), new TypeToken<LoginConfig>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                return;
            }
            if (loginConfig != null && loginConfig.getAddAgent() != null) {
                this.captchaId = loginConfig.getAddAgent().getCaptchaId();
                this.antiCheatEnabled = loginConfig.getAddAgent().isAntiCheatFlag();
                this.captchaEnabled = loginConfig.getAddAgent().isCaptchaFlag();
                if (this.antiCheatEnabled) {
                    CaptchaManager.initAntiCheat(this, loginConfig.getProductNumber());
                }
            }
        }
    }

    @Override
    public void onAddUserSuccess() {
        // -1 is Activity.RESULT_OK, telling the caller that a user was created.
        setResult(-1);
        finish();
    }

    @Override
    public void showBonusPreview(int i, double d) {
        // d is a fraction and is shown times 100 as a percent, followed by i in full-width
        // parentheses; d = 0.05 and i = 1900 give 5 in the rebate format, then "%（1900）".
        this.binding.tvCurrentBonus.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.format_rebate_percent), Double.valueOf(d * 100.0d)), Integer.valueOf(i)));
    }

    public void showAreaPicker() {
        // Built again on each tap so it always shows the current areaCodes list.
        PickerBuilder builder = new PickerBuilder(this, (i, i2, i3, view) -> onAreaSelected(i, i2, i3, view));
        builder.setLayoutRes(LayoutRes.layout_area_picker, view -> bindPickerButtons(view));
        builder.setTitleText("");
        builder.setTitleColor(ContextCompat.getColor(this, ColorIds.area_picker_text));
        builder.setDividerColor(ContextCompat.getColor(this, ColorIds.area_picker_secondary));
        builder.setCenterTextColor(ContextCompat.getColor(this, ColorIds.area_picker_text));
        builder.setOuterTextColor(ContextCompat.getColor(this, ColorIds.area_picker_secondary));
        builder.setContentTextSize(17);
        builder.setCancelText(getString(StringRes.picker_cancel));
        builder.setSubmitText(getString(StringRes.picker_confirm));
        builder.setCancelColor(ContextCompat.getColor(this, ColorIds.area_picker_text));
        builder.setSubmitColor(ContextCompat.getColor(this, ColorIds.area_picker_text));
        builder.setTitleBackgroundColor(ContextCompat.getColor(this, ColorIds.area_picker_background));
        builder.setBackgroundColor(ContextCompat.getColor(this, ColorIds.area_picker_background));
        this.areaPicker = builder.build();
        this.areaPicker.setPicker(this.areaCodes);
        this.areaPicker.show();
    }

    @SuppressLint({"CheckResult"})
    public void verifyCaptcha(final String str, final String str2) {
        // Deliver the status on the main thread before updating the views
        Observable.<String>create(emitter -> emitter.onNext(str))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> onCaptchaResult(str2, status));
    }

    /**
     * Appends to the list already given to optionPicker, so repeated calls add entries rather than
     * replacing them.
     */
    @Override
    public void showPreviewList(List<String> list) {
        this.optionItems.addAll(list);
    }

    @Override
    public void showRebateRange(BonusGroup minGroup, BonusGroup defaultGroup, int range) {
        bindSeekBar();
        if (range > 20) {
            this.binding.seekBarBonus.setProgress((range - 20) / 2);
            this.binding.tvCurrentBonus.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.format_rebate_percent), Float.valueOf((defaultGroup.getBonusGroupName() - 1800 - 20) / 2000.0f * 100.0f)), Integer.valueOf(defaultGroup.getBonusGroupName() - 20)));
        } else {
            this.binding.seekBarBonus.setProgress(0);
            this.binding.tvCurrentBonus.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.format_rebate_percent), Float.valueOf((minGroup.getBonusGroupName() - 1800) / 2000.0f * 100.0f)), Integer.valueOf(minGroup.getBonusGroupName())));
        }
        this.binding.seekBarBonus.setMax(range / 2);
        this.binding.tvMinBonus.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", Integer.valueOf(minGroup.getBonusGroupName())));
        this.binding.tvMinRebate.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.format_rebate_percent), Float.valueOf((minGroup.getBonusGroupName() - 1800) / 2000.0f * 100.0f))));
        this.binding.tvMaxBonus.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", Integer.valueOf(minGroup.getBonusGroupName() + range)));
        this.binding.tvMaxRebate.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.format_rebate_percent), Float.valueOf((minGroup.getBonusGroupName() + range - 1800) / 2000.0f * 100.0f))));
    }

    @Override
    public void showSliderValue(int i) {
        // Keeps the option picker's selected index in step with the seek bar value set by the
        // presenter.
        this.optionPicker.setSelectOptions(i);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.iv_back) {
            finish();
        } else if (view.getId() == IdRes.iv_password_eye) {
            // Toggles between plain and masked text and swaps the eye icon to match.
            boolean visible = !this.passwordVisible;
            this.passwordVisible = visible;
            if (visible) {
                this.binding.ivPasswordEye.setImageResource(DrawableIds.ic_eye_open);
                this.binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                this.binding.ivPasswordEye.setImageResource(DrawableIds.ic_eye_closed);
                this.binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            EditText editText = this.binding.etPassword;
            // Puts the cursor back at the end of the password after the transformation change.
            editText.setSelection(editText.getText().toString().length());
        } else if (view.getId() == IdRes.tv_bonus_select) {
            this.optionPicker.show();
        } else if (view.getId() == IdRes.iv_captcha) {
            refreshCaptchaImage();
        } else if (view.getId() == IdRes.tv_area_code) {
            showAreaPicker();
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before any listener or config step, since they all reach views
        // through it.
        this.binding = ActivityAddUserBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.ivBack.setOnClickListener(this);
        this.binding.ivPasswordEye.setOnClickListener(this);
        this.binding.tvBonusSelect.setOnClickListener(this);
        this.binding.ivCaptcha.setOnClickListener(this);
        this.binding.tvAreaCode.setOnClickListener(this);
        loadAgentConfig();
        // Starts the captcha bar in the idle look.
        updateCaptchaStatus("");
        initInputs();
        // The presenter is created only after the config and inputs are set up, as its callbacks
        // use the pickers and views.
        this.presenter = new AddUserPresenterImpl(this, this);
        this.presenter.onCreate(bundle);
        // Dialog mode shows the tap-to-verify bar and hides the image captcha; image mode does the
        // reverse.
        if (this.captchaEnabled) {
            ViewUtils.setVisible(this.binding.layoutCaptchaVerify, true);
            ViewUtils.setVisible(this.binding.layoutImageCaptcha, false);
        } else {
            ViewUtils.setVisible(this.binding.layoutCaptchaVerify, false);
            ViewUtils.setVisible(this.binding.layoutImageCaptcha, true);
        }
        // Field rules run after initInputs, so their hints and visibility override the defaults
        // set there.
        applyFieldRules();
        this.presenter.loadRebateRange();
        // Ignore repeated taps within one second
        RxView.clicks(this.binding.layoutCaptchaBar).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(obj -> onCaptchaTrigger(obj));
        // Submit taps are throttled like the captcha bar, so a quick double tap sends at most one
        // create request.
        RxView.clicks(this.binding.btnSubmit).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(obj -> onSubmitClick(obj));
    }

    @Override
    public void onDestroy() {
        // Presenter hooks run before super in teardown callbacks and after super in startup
        // callbacks; CaptchaManager is released last.
        this.presenter.onDestroy();
        super.onDestroy();
        CaptchaManager.release();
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
