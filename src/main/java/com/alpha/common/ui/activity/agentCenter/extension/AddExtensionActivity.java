/*
 * Form for creating or editing an extension entry: an expand code, an on/off status, a platform,
 * and a rebate value chosen between two bonus bounds read from the intent. onCreate reads the
 * extras and stored settings and runs refreshValues to derive the slider range and labels. It then
 * creates the presenter, hands it the bounds, mode and item, and fills the form from the item when
 * editing one. The slider, the rebate picker and the rebate label share one index: progress p
 * means the value min + 2p, shown as the percentage (value − 1800) / 2000 × 100. Text changes
 * recolour the submit button through showEditMode, and submit passes the form to the presenter.
 */
package com.alpha.common.ui.activity.agentCenter.extension;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.origin.widget.ConfirmDialog;
import com.obrovan.test.PlatformType;
import com.obrovan.test.ExtensionItem;
import com.obrovan.test.AppConfig;
import com.obrovan.test.SpanUtils;
import com.obrovan.test.PlatformInfo;
import com.obrovan.test.ActivityAddExtensionBinding;
import com.obrovan.test.PickerView;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.ColorTextItem;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.BonusGroup;
import com.obrovan.test.PickerBuilder;
import com.obrovan.test.BaseActivity;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class AddExtensionActivity extends BaseActivity implements AddExtensionView, View.OnClickListener {
    private ActivityAddExtensionBinding binding;
    private AddExtensionPresenter presenter;

    /**
     * Lower and upper bounds from the "min" and "max" extras; their getBonusGroupName() is used as
     * an int in every range and label calculation.
     */
    private BonusGroup minBonus, maxBonus;
    private PickerView<String> pickerView;

    /**
     * Number of value units the slider spans, max − min − startValue, never below 0; the slider's
     * maximum is half of it because each step adds 2.
     */
    private int bonusRange;
    /**
     * Loaded from the REBATE_ADJUSTABLE setting; when false, the rebate picker never opens and, in
     * edit mode, the slider is disabled.
     */
    private boolean seekEnabled;
    /**
     * Offset from the REBATE_OFFSET setting that shortens the range from the top; stays 0 when the
     * setting is empty or not an integer.
     */
    private int startValue = 0;

    /**
     * Created in initPicker and handed to the rebate picker; showRebateOptions later appends to
     * this same list object.
     */
    private List<String> keywords;

    /**
     * Valid only with a code of at least 5 characters and a non-empty platform name from the
     * presenter: "abcd" fails, while "abcde" passes once a platform is set. Used for the submit
     * button's colour and checked again on submit.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(binding.expandCodeInput.getText())) {
            return false;
        } else if (binding.expandCodeInput.getText().length() < 5) {
            return false;
        } else if (TextUtils.isEmpty(presenter.getPlatformName2())) {
            return false;
        }
        return true;
    }

    /**
     * Picker index and slider progress are the same number, so picker option i corresponds to the
     * value min + 2i.
     */
    private void setPickerIndex(int position) {
        pickerView.setSelection(position);
    }

    /**
     * Builds two coloured segments: the app's display name in the hint_highlight colour, then the
     * maximum bonus in the colour from KeyboardUtils.getThemeColor; the loop bound 2 matches both
     * arrays. It reads maxBonus, so it must run after the extras are loaded.
     */
    private SpannableStringBuilder buildHintText() {
        List<ColorTextItem> mItems = new ArrayList<>();

        int keyboardColor = KeyboardUtils.getThemeColor(this);

        String[] strings = new String[]{String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.extension_hint_name), AppConfig.DISPLAY_NAME.get(this)),
                String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.extension_hint_max_bonus), maxBonus.getBonusGroupName())
        };
        int[] colorRes = new int[]{
                ContextCompat.getColor(this, ColorIds.hint_highlight),
                keyboardColor
        };

        for (int i = 0; i < 2; i++) {
            ColorTextItem messageItem1 = new ColorTextItem();
            messageItem1.setStr(strings[i]);
            messageItem1.setTextColorId(colorRes[i]);
            mItems.add(messageItem1);
        }
        return SpanUtils.build(mItems, this);
    }

    /**
     * Creates the shared keywords list and the rebate picker; choosing option i moves the slider
     * to i through onPickerOptionSelected.
     */
    private void initPicker() {
        keywords = new ArrayList<>();
        //创建列表选择器
        PickerBuilder pickerBuilder = new PickerBuilder(this, this::onPickerOptionSelected);
        pickerBuilder.setTitleBackgroundColor(ContextCompat.getColor(this, ColorIds.picker_title_background));
        pickerBuilder.setBackgroundColor(ContextCompat.getColor(this, ColorIds.picker_background));
        pickerBuilder.setGravity(Gravity.CENTER);
        pickerBuilder.setCancelText(getString(StringRes.picker_cancel));
        pickerBuilder.setCancelColor(ContextCompat.getColor(this, ColorIds.picker_cancel_text));
        pickerBuilder.setConfirmColor(ContextCompat.getColor(this, ColorIds.picker_confirm_text));
        pickerBuilder.setConfirmText(getString(StringRes.picker_confirm));
        pickerView = pickerBuilder.build();
        pickerView.setItems(keywords);
    }

    private void initSeekBar() {
        // Fires for user drags and for programmatic setProgress calls alike, so each progress
        // change refreshes the label and the picker selection.
        binding.rebateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateBonusText(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void refreshValues() {
        ExpandTextWatcher expandTextWatcher = new ExpandTextWatcher();
        binding.expandCodeInput.addTextChangedListener(expandTextWatcher);
        binding.platformNameText.addTextChangedListener(expandTextWatcher);

        binding.statusSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        // Clamps to 0 when startValue would make the span negative: min 1900, max 1950 and start
        // 60 give 1900 > 1890, so the range is 0, while min 1800, max 1900 and start 10 give 90.
        if (minBonus.getBonusGroupName() > maxBonus.getBonusGroupName() - startValue) {
            bonusRange = 0;
        } else {
            bonusRange = (maxBonus.getBonusGroupName() - minBonus.getBonusGroupName()) - startValue;
        }
        initPicker();
        initSeekBar();
        // The maximum is set before setProgress, so the starting progress is not clamped to the
        // default maximum.
        binding.rebateSeekBar.setMax(bonusRange / 2);
        if (bonusRange > 20) {
            // When the span is over 20, the starting progress is (span-20)/2. The label shows
            // min+2*progress. Example: max 1960 shows 1940, which is (1940-1800)/2000*100 = 7.0.
            binding.rebateSeekBar.setProgress((bonusRange - 20) / 2);
            // The seek listener is already attached, so the setProgress above has run
            // updateBonusText; this text replaces that label with the unrounded percentage.
            // (bonusRange − 20) / 2 * 2 truncates the same way the progress did: a span of 25
            // gives progress 2 and value min + 4.
            binding.rebateText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）",
                    String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.rebate_percent_format), ((minBonus.getBonusGroupName() + (bonusRange - 20) / 2 * 2 - 1800) / 2000.0F * 100.0F)),
                    minBonus.getBonusGroupName() + (bonusRange - 20) / 2 * 2));
        } else {
            // Spans of 20 or less start at progress 0, showing the minimum itself.
            binding.rebateSeekBar.setProgress(0);
            binding.rebateText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）",
                    String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.rebate_percent_format), (minBonus.getBonusGroupName() - 1800) / 2000.0F * 100.0F),
                    minBonus.getBonusGroupName()));
        }
        // The outer labels show the minimum and min + bonusRange, which equals max − startValue
        // whenever the range was not clamped.
        binding.minValueText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", minBonus.getBonusGroupName()));
        binding.minPercentText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%", String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.rebate_percent_format), ((minBonus.getBonusGroupName() - 1800) / 2000.0F * 100.0F))));
        binding.maxValueText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d", minBonus.getBonusGroupName() + bonusRange));
        binding.maxPercentText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%",
                String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.rebate_percent_format), ((minBonus.getBonusGroupName() + bonusRange - 1800) / 2000.0F * 100.0F))));
    }

    /**
     * Moving the slider also fires the seek listener, so the label and picker index both end up
     * set from the chosen option.
     */
    private void onPickerOptionSelected(int option1, int option2, int option3, View v) {
        updateBonusText(option1);
        binding.rebateSeekBar.setProgress(option1);
    }

    /**
     * Keeps the status text and colour in step with the switch, matching the edit-mode prefill in
     * onCreate.
     */
    private void onSwitchChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            binding.statusText.setText(StringRes.status_enabled);
            binding.statusText.setTextColor(ContextCompat.getColor(AddExtensionActivity.this, ColorIds.status_enabled_text));
        } else {
            binding.statusText.setText(StringRes.status_disabled);
            binding.statusText.setTextColor(ContextCompat.getColor(AddExtensionActivity.this, ColorIds.status_disabled_text));
        }
    }

    /**
     * Runs for throttled platform-button clicks; the throws clause fits RxJava's Consumer
     * signature. The keyboard is hidden before the presenter opens the platform picker.
     */
    private void onSubmitTick(Object object1) throws Exception {
        KeyboardUtils.hideKeyboard(this, binding.expandCodeInput);
        presenter.showPlatformPicker();
    }

    /**
     * Confirm is the only handler wired in the link dialog: it copies the link to the clipboard,
     * dismisses the dialog and closes the screen with RESULT_OK.
     */
    private void onDialogConfirm(String data1, ConfirmDialog dialog, View v) {
        KeyboardUtils.copyToClipboard(this, data1, true);
        dialog.dismissDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The presenter records the index even when it lies past the list's end, but the name is shown
     * only for an index inside the list. Setting the name fires the text watcher, which recolours
     * the submit button.
     */
    private void onPlatformSelected(List data1, int option1, int option2, int option3, View v) {
        presenter.setSelectedIndex(option1);
        if (data1.size() > option1) {
            binding.platformNameText.setText(((PlatformType) data1.get(option1)).getPlatformName());
        }
    }

    /**
     * Skipped when the range is 0, where the slider maximum is also 0. Example: min 1800 and
     * progress 70 give (1800 + 140 − 1800) / 2000 = 0.07; the float widens to about 0.0700000003,
     * rounding to 3 places gives 0.070, and the format receives 7.0 with the value 1940.
     */
    private void updateBonusText(int progress) {
        if (bonusRange > 0) {
            float bonus = ((float) minBonus.getBonusGroupName() + progress * 2 - 1800.0F) / 2000.0F;
            BigDecimal bigDecimal = BigDecimal.valueOf(bonus);
            bigDecimal = bigDecimal.setScale(3, RoundingMode.HALF_UP);
            double bonusResult = bigDecimal.doubleValue();
            binding.rebateText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）",
                    String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.rebate_percent_format), bonusResult * 100),
                    minBonus.getBonusGroupName() + progress * 2));
            setPickerIndex(progress);
        }
    }

    /**
     * Only the background changes; the button stays clickable, and onClick checks isInputValid
     * again before submitting.
     */
    @Override
    public void showEditMode() {
        if (isInputValid()) {
            binding.submitButton.setBackgroundResource(DrawableIds.button_enabled_background);
        } else {
            binding.submitButton.setBackgroundResource(DrawableIds.button_disabled_background);
        }
    }

    @Override
    public void showPlatformInfo(PlatformInfo resp) {
        binding.expandCodeInput.setText(resp.getExpand());
        if (!TextUtils.isEmpty(resp.getExpand())) {
            binding.expandCodeInput.setSelection(resp.getExpand().length());
        }
    }

    @Override
    public void showRebateOptions(List<String> list) {
        keywords.addAll(list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.extension_back) {
            finish();
        } else if (id == IdRes.extension_submit) {
            if (isInputValid()) {
                // Sends the code, a fixed "10", status "1" or "0", the chosen value min + 2 ×
                // progress (min 1800 and progress 70 give "1940") and the presenter's platform
                // code.
                presenter.submitExtension(binding.expandCodeInput.getText().toString(), "10", binding.statusSwitch.isChecked() ? "1" : "0",
                        String.valueOf(minBonus.getBonusGroupName() + binding.rebateSeekBar.getProgress() * 2), presenter.getPlatformCode2());
            }
        } else if (id == IdRes.fetch_code) {
            presenter.loadPlatformInfo();
        } else if (id == IdRes.rebate_picker) {
            if (seekEnabled) {
                KeyboardUtils.hideKeyboard(this, binding.expandCodeInput);
                pickerView.show();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddExtensionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.fetchCodeButton.setOnClickListener(this);
        binding.rebatePickerButton.setOnClickListener(this);

        // Both bounds are dereferenced in refreshValues, so the "min" and "max" extras must be
        // present.
        minBonus = getIntent().getParcelableExtra("min");
        maxBonus = getIntent().getParcelableExtra("max");
        boolean mode = getIntent().getBooleanExtra("type", false);
        ExtensionItem model = getIntent().getParcelableExtra("data");

        seekEnabled = AppConfig.REBATE_ADJUSTABLE.load(this);
        String start = AppConfig.REBATE_OFFSET.get(this);
        if (!TextUtils.isEmpty(start)) {
            try {
                startValue = Integer.parseInt(start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs before the presenter exists; it sets up the range, slider, picker and labels, which
        // the edit-mode prefill below then overrides.
        refreshValues();
        presenter = new AddExtensionPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        presenter.buildRebateOptions(minBonus, maxBonus, startValue);
        presenter.setEditMode(mode);
        presenter.setExpandData(model);

        if (mode) {
            binding.titleText.setText(StringRes.edit_extension_title);
            binding.submitButton.setText(StringRes.save);
            ViewUtils.setVisible(binding.fetchCodeButton, false);
            // In edit mode the hidden input still receives the code below, so isInputValid's
            // length check applies to the existing code.
            ViewUtils.setVisible(binding.expandCodeInput, false);
            ViewUtils.setVisible(binding.expandCodeText, true);
            if (model != null) {
                binding.expandCodeInput.setText(model.getExpandCode());
                binding.expandCodeText.setText(model.getExpandCode());

                // Only the string "1" counts as enabled; any other status, null included, shows as
                // disabled.
                if ("1".equals(model.getStatus())) {
                    binding.statusSwitch.setChecked(true);
                    binding.statusText.setText(StringRes.status_enabled);
                    binding.statusText.setTextColor(ContextCompat.getColor(this, ColorIds.status_enabled_text));
                } else {
                    binding.statusSwitch.setChecked(false);
                    binding.statusText.setText(StringRes.status_disabled);
                    binding.statusText.setTextColor(ContextCompat.getColor(this, ColorIds.status_disabled_text));
                }
                // Progress is half the distance from the minimum: an item value of 1900 with min
                // 1800 gives progress 50, and the picker is set to the same index.
                binding.rebateSeekBar.setProgress((model.getBonusGroupName() - minBonus.getBonusGroupName()) / 2);
                binding.rebateSeekBar.setEnabled(seekEnabled);
                setPickerIndex((model.getBonusGroupName() - minBonus.getBonusGroupName()) / 2);
                // The label is built from the item's own value and replaces the text that the
                // setProgress above produced.
                binding.rebateText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%%（%d）",
                        String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.rebate_percent_format), ((model.getBonusGroupName() - 1800) / 2000.0F * 100.0F)),
                        model.getBonusGroupName()));
                presenter.setPlatformCode(model.getPlatformCode());

                if (!TextUtils.isEmpty(model.getPlatformName())) {
                    binding.platformNameText.setText(model.getPlatformName());
                }
            }
        } else {
            ViewUtils.setVisible(binding.fetchCodeButton, true);
            ViewUtils.setVisible(binding.expandCodeInput, true);
            ViewUtils.setVisible(binding.expandCodeText, false);
        }

        binding.hintText.setText(buildHintText());

        presenter.loadTypes(false);

        // throttled clicks: hide the keyboard and open the platform picker
        RxView.clicks(binding.platformButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(this::onSubmitTick);
    }

    @Override
    public void onDestroy() {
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

    @Override
    public void showPlatformName(String name) {
        binding.platformNameText.setText(name);
    }

    @Override
    public void showPlatformPicker(List<PlatformType> list, int selectedIndex) {
        // A new picker is built on every call with the given list, and a selection goes through
        // onPlatformSelected with that same list.
        PickerBuilder pickerBuilder = new PickerBuilder(this, (option1, option2, option3, v) ->
                onPlatformSelected(list, option1, option2, option3, v));
        pickerBuilder.setTitleBackgroundColor(ContextCompat.getColor(this, ColorIds.picker_title_background));
        pickerBuilder.setBackgroundColor(ContextCompat.getColor(this, ColorIds.picker_background));
        pickerBuilder.setGravity(Gravity.CENTER);
        pickerBuilder.setCancelText(getString(StringRes.picker_cancel));
        pickerBuilder.setCancelColor(ContextCompat.getColor(this, ColorIds.picker_cancel_text));
        pickerBuilder.setConfirmColor(ContextCompat.getColor(this, ColorIds.picker_confirm_text));
        pickerBuilder.setConfirmText(getString(StringRes.picker_confirm));
        //创建条件选择器
        PickerView<PlatformType> pickerView = pickerBuilder.build();
        pickerView.setItems(list);
        pickerView.setSelection(selectedIndex);
        pickerView.show();
    }

    @Override
    public void showQrCode(String url) {
        // Shows the url as plain text in a dialog with setDismissible(false); the confirm button
        // is the way out.
        ConfirmDialog dialog = new ConfirmDialog(this);
        View view = View.inflate(this, LayoutRes.dialog_extension_link, null);
        ((TextView) view.findViewById(IdRes.dialog_message)).setText(url);
        view.findViewById(IdRes.dialog_confirm).setOnClickListener(v ->
                onDialogConfirm(url, dialog, v));
        dialog.setCustomView(view);
        dialog.setDismissible(false);
        dialog.showDialog();
    }

    @Override
    public void showSubmitSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Attached to both the code input and the platform name, so a change to either re-evaluates
     * the submit button's look.
     */
    private class ExpandTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            showEditMode();
        }
    }
}
