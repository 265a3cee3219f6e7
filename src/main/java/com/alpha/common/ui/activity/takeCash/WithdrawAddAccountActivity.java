/*
 * Screen for adding a withdrawal account of type "01" or "02", read from the "type" intent extra,
 * which picks theme colors, title, hint and button drawables. The form needs a bound real name
 * from AppConfig, a picture picked from the gallery and a typed account number; each change
 * re-runs isFormValid to choose the submit background. A throttled submit hands the picture path
 * to the presenter's submitImage. onImageUploaded then builds a BindBankRequest from the returned
 * URL and passes it to submitAccount, and onFinished closes the screen with RESULT_OK. Without a
 * bound name, a link opens BindBankCardActivity, and its result refreshes the masked name.
 */
package com.alpha.common.ui.activity.takeCash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;
import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.personalCenter.bindBankCard.BindBankCardActivity;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.StatusBarUtil;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.WindowInsetsUtil;
import com.obrovan.test.BindBankRequest;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class WithdrawAddAccountActivity extends BaseActivity
        implements WithdrawAccountView, TextWatcher, View.OnClickListener {

    /**
     * These codes keep the two onActivityResult branches apart; they only need to differ from each
     * other within this activity.
     */
    private static final int REQUEST_SELECT_PICTURE = 1;
    private static final int REQUEST_BIND_CARD = 2;

    protected View headerView;
    protected TextView titleText;
    protected View contentContainer;
    protected TextView submitButton;
    protected ImageView bankLogo;
    protected TextView nameLabel;
    protected EditText accountNumberInput;
    protected TextView maskedNameText;
    protected TextView nameHintView;
    protected TextView bindCardLink;
    protected ImageView pictureView;
    /**
     * Read from AppConfig in refreshAccountName rather than typed by the user, and shown only in
     * masked form.
     */
    private String realName;
    /**
     * Selects the theme and the request type; null if the activity is started without the extra.
     */
    private String accountType;
    /**
     * Filesystem path from the MediaStore DATA column; it stays empty or null when it cannot be
     * resolved, and either value keeps the form invalid.
     */
    private String imagePath;
    private WithdrawAccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityWithdrawAddAccount);

        headerView = findViewById(IdRes.withdrawHeader);
        titleText = findViewById(IdRes.titleText);
        // Despite its name, this field holds the title bar view, which is resized below.
        contentContainer = findViewById(IdRes.titleBar);
        submitButton = findViewById(IdRes.submitText);
        bankLogo = findViewById(IdRes.uploadImage);
        nameLabel = findViewById(IdRes.accountNameLabel);
        accountNumberInput = findViewById(IdRes.accountNumberInput);
        maskedNameText = findViewById(IdRes.maskedNameText);
        nameHintView = findViewById(IdRes.bindCardHint);
        bindCardLink = findViewById(IdRes.bindCardLink);
        pictureView = findViewById(IdRes.pictureImage);

        findViewById(IdRes.withdrawBack).setOnClickListener(this);
        findViewById(IdRes.uploadImage).setOnClickListener(this);
        findViewById(IdRes.reminderEntry).setOnClickListener(this);

        // Created before the insets and listeners are set up; onDestroy calls it unconditionally.
        presenter = new TakeCashPresenter(this, this);

        StatusBarUtil.setTransparent(this, true);
        WindowInsetsUtil.applyInsets(this, findViewById(android.R.id.content));
        // Height is 44 dp plus the status bar height, which reserves room for the status bar made
        // transparent above; width matches the parent.
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(44.0F, this)
                                + StatusBarUtil.getStatusBarHeight(this));
        contentContainer.setLayoutParams(layoutParams);

        accountNumberInput.addTextChangedListener(this);
        // Without an intent, initView never runs, so the theme and the throttled click handlers
        // are not set up.
        if (getIntent() != null) {
            accountType = getIntent().getStringExtra("type");
            initView();
        }
    }

    /**
     * When the form is valid and the type is neither "01" nor "02", the background is left
     * unchanged; when the form is invalid, such types get the default disabled drawable.
     */
    private void refreshSubmitBackground() {
        if (isFormValid()) {
            switch (accountType) {
                case "01":
                    submitButton.setBackground(
                            ContextCompat.getDrawable(
                                    WithdrawAddAccountActivity.this, DrawableIds.typeOneSubmitEnabled));
                    break;
                case "02":
                    submitButton.setBackground(
                            ContextCompat.getDrawable(
                                    WithdrawAddAccountActivity.this, DrawableIds.typeTwoSubmitEnabled));
                    break;
            }
        } else {
            switch (accountType) {
                case "01":
                    submitButton.setBackground(
                            ContextCompat.getDrawable(
                                    WithdrawAddAccountActivity.this, DrawableIds.typeOneSubmitDisabled));
                    break;
                case "02":
                    submitButton.setBackground(
                            ContextCompat.getDrawable(
                                    WithdrawAddAccountActivity.this, DrawableIds.typeTwoSubmitDisabled));
                    break;
                default:
                    submitButton.setBackgroundResource(DrawableIds.defaultSubmitDisabled);
                    break;
            }
        }
    }

    /**
     * All three are required: a bound name, a resolved image path and non-empty account text. The
     * number's format is not checked.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(realName)) {
            return false;
        }
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        return !TextUtils.isEmpty(accountNumberInput.getText());
    }

    /**
     * Only the image upload starts here; the account fields are read later in onImageUploaded, not
     * at click time.
     */
    private void onSubmitClicked(Object o) throws Exception {
        if (isFormValid()) {
            presenter.submitImage(imagePath);
        }
    }

    private void onBindCardClicked(Object o) throws Exception {
        // The result comes back in onActivityResult under REQUEST_BIND_CARD.
        startActivityForResultWithAnim(new Intent(this, BindBankCardActivity.class), REQUEST_BIND_CARD);
    }

    private void refreshAccountName() {
        // Read again on each call, so a name bound on the card screen is picked up when it
        // returns.
        realName = AppConfig.BANK_ACCOUNT_NAME.get(this);
        if (!TextUtils.isEmpty(realName)) {
            ViewUtils.setVisible(nameHintView, false);
            ViewUtils.setVisible(bindCardLink, false);
            // Every character except the last becomes an asterisk; for example, a 3-character name
            // "abc" shows as "**c", and a 1-character name shows as a single "*".
            if (realName.length() > 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < realName.length() - 1; i++) {
                    builder.append("*");
                }
                builder.append(realName.substring(realName.length() - 1));
                maskedNameText.setText(builder.toString());
            } else {
                maskedNameText.setText("*");
            }
        } else {
            ViewUtils.setVisible(nameHintView, true);
            ViewUtils.setVisible(bindCardLink, true);
            bindCardLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * The Disposables returned by the click subscriptions are not kept, which is what the
     * CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private void initView() {
        refreshAccountName();
        // Types other than "01" and "02" keep the layout's default look.
        switch (accountType) {
            case "01":
                headerView.setBackgroundResource(ColorIds.typeOneTheme);
                titleText.setText(StringRes.accountTypeOneTitle);
                submitButton.setBackground(
                        ContextCompat.getDrawable(
                                WithdrawAddAccountActivity.this, DrawableIds.typeOneSubmitDisabled));
                bankLogo.setImageResource(DrawableIds.typeOneUploadIcon);
                nameLabel.setTextColor(
                        ContextCompat.getColor(
                                WithdrawAddAccountActivity.this, ColorIds.typeOneTheme));
                nameHintView.setTextColor(
                        ContextCompat.getColor(
                                WithdrawAddAccountActivity.this, ColorIds.typeOneTheme));
                bindCardLink.setTextColor(
                        ContextCompat.getColor(
                                WithdrawAddAccountActivity.this, ColorIds.typeOneTheme));
                accountNumberInput.setHint(StringRes.accountTypeOneHint);
                break;
            case "02":
                headerView.setBackgroundResource(ColorIds.typeTwoTheme);
                titleText.setText(StringRes.accountTypeTwoTitle);
                submitButton.setBackground(
                        ContextCompat.getDrawable(
                                WithdrawAddAccountActivity.this, DrawableIds.typeTwoSubmitDisabled));
                bankLogo.setImageResource(DrawableIds.typeTwoUploadIcon);
                nameLabel.setTextColor(
                        ContextCompat.getColor(
                                WithdrawAddAccountActivity.this, ColorIds.typeTwoTheme));
                nameHintView.setTextColor(
                        ContextCompat.getColor(
                                WithdrawAddAccountActivity.this, ColorIds.typeTwoTheme));
                bindCardLink.setTextColor(
                        ContextCompat.getColor(
                                WithdrawAddAccountActivity.this, ColorIds.typeTwoTheme));
                accountNumberInput.setHint(StringRes.accountTypeTwoHint);
                break;
        }

        // throttleFirst passes the first click and drops further clicks for 1000 ms, so a double
        // tap starts only one upload or one bind screen.
        RxView.clicks(submitButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onSubmitClicked);
        RxView.clicks(bindCardLink)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onBindCardClicked);
    }

    /**
     * The account name is set only when a bound name exists, and an empty number field becomes "".
     * For "01" and "02", the bank name and the label passed to submitAccount are that type's
     * title. Other types send no bank name and use the default title.
     */
    @Override
    public void onImageUploaded(String imgUrl) {
        BindBankRequest withdrawAccount = new BindBankRequest();
        if (!TextUtils.isEmpty(realName)) {
            withdrawAccount.setAccountName(realName);
        }
        withdrawAccount.setBankNo(
                !TextUtils.isEmpty(accountNumberInput.getText())
                        ? accountNumberInput.getText().toString()
                        : "");
        withdrawAccount.setType(accountType);
        withdrawAccount.setImgUrl(imgUrl);
        String title = getString(StringRes.defaultAccountTitle);
        if (accountType.equals("01")) {
            title = getString(StringRes.accountTypeOneTitle);
            withdrawAccount.setBankName(title);
        } else if (accountType.equals("02")) {
            title = getString(StringRes.accountTypeTwoTitle);
            withdrawAccount.setBankName(title);
        }
        presenter.submitAccount(withdrawAccount, title);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        refreshSubmitBackground();
    }

    /**
     * Returns "" when the resolver gives no cursor and null when the cursor has no rows; otherwise
     * it returns the first row's DATA column. After the column lookup, the finally block closes
     * the cursor on both paths.
     */
    public String getImagePath(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        } else {
            return "";
        }
        return null;
    }

    /**
     * The presenter is released before the framework teardown.
     */
    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFinished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or bind screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SELECT_PICTURE) {
            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    // Glide previews straight from the URI, while the stored path comes from
                    // MediaStore, so a preview can appear while a null path keeps submit disabled.
                    com.bumptech.glide.Glide.with(this).load(selectedImage.toString()).into(pictureView);
                    imagePath = getImagePath(data.getData());
                }
            }
            refreshSubmitBackground();
        } else if (requestCode == REQUEST_BIND_CARD) {
            refreshAccountName();
            refreshSubmitBackground();
            // RESULT_OK is set right away, so the caller receives it even if the user leaves
            // without submitting.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.withdrawBack) {
            finish();
        } else if (v.getId() == IdRes.uploadImage) {
            Intent pickPhoto =
                    new Intent(Intent.ACTION_PICK, (Uri) null);
            pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickPhoto, REQUEST_SELECT_PICTURE);
        } else if (v.getId() == IdRes.reminderEntry) {
            Bundle bundle = new Bundle();
            // The reminder screen gets the same type, so it uses the matching theme.
            bundle.putString("type", accountType);
            openActivityWithExtras(WithdrawReminderActivity.class, bundle);
        }
    }
}
