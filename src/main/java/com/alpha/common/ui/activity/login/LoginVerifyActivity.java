/*
 * Runs the second step of a login that needs a phone verification code. The page reads the account
 * code, password, phone number and user id from its intent and shows the number masked. It lets
 * the user request a code and then submit it together with the credentials. The network calls run
 * in LoginVerifyPresenterImpl, which answers through the LoginVerifyView methods here. A code that
 * was sent successfully comes back as onCodeSent, which locks the send button behind a countdown.
 * Confirming goes from the view to the presenter and back: confirmLogin checks hasPhoneCode, then
 * submitLogin builds the request that requestLogin sends.
 */
package com.alpha.common.ui.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.LoginRequest;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.WebLinkModel;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class LoginVerifyActivity extends BaseActivity implements LoginVerifyView, View.OnClickListener {
    private TextView mPhoneTV;//手机号码
    private EditText mCodeET;//验证码输入框
    private TextView mSendCodeBtn;//发送验证码按钮
    private Button mConfirmBtn;//确定按钮
    private String mPhoneNum;
    private String mUserCode;
    private String mPwd;
    private String mUserId;
    private LoginVerifyPresenter mPresenter;
    /**
     * Counts 300000 ms down in 1000 ms steps, so the send button shows about 300 seconds of wait.
     * Only onCodeSent starts it, and onDestroy cancels it.
     */
    private final CountDownTimer countDownT = new CountDownTimer(300000, 1000) { // 第一个参数表示总时间，第二个参数表示间隔时间。
        // Integer division drops the remainder, so a tick with 299500 ms left shows 299 followed
        // by the localized seconds label.
        @Override
        public void onTick(long millisUntilFinished) { // 每隔一个间隔时间调用一次该方法
            long second = millisUntilFinished / 1000;// 换算成秒
            mSendCodeBtn.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d%s", second, getString(StringRes.common_second)));
        }

        // Restores the label, the enabled and clickable states and the active background that
        // onCodeSent took away, so a new code can be requested.
        @Override
        public void onFinish() { // 计时结束时调用
            mSendCodeBtn.setText(StringRes.send_verify_code);
            mSendCodeBtn.setEnabled(true);
            mSendCodeBtn.setClickable(true);
            mSendCodeBtn.setBackgroundResource(DrawableIds.bt_bg_blue_selecter);
        }
    };

    /**
     * The annotation silences the lint warning for the two subscribe results, which are not kept.
     * The views are bound before the listeners that use them are attached.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_login_verify);
        mPhoneTV = (TextView) findViewById(IdRes.id_verify_phone_tv);
        mCodeET = (EditText) findViewById(IdRes.id_verify_code_et);
        mSendCodeBtn = (TextView) findViewById(IdRes.id_send_verify_code_tv);
        mConfirmBtn = (Button) findViewById(IdRes.id_confirm_btn);
        findViewById(IdRes.id_back).setOnClickListener(this);

        mPresenter = new LoginVerifyPresenterImpl(this, this);
        mPresenter.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mPhoneNum = getIntent().getStringExtra("number");
            mUserId = getIntent().getStringExtra("targetId");
            mUserCode = getIntent().getStringExtra("id");
            mPwd = getIntent().getStringExtra("value");

            // A number longer than 7 characters keeps its first 3 and last 4 characters, so
            // 12345678901 becomes 123****8901. Shorter or empty values are shown as they are.
            if (!TextUtils.isEmpty(mPhoneNum) && mPhoneNum.length() > 7) {
                mPhoneTV.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                        "%s****%s",
                        mPhoneNum.substring(0, 3),
                        mPhoneNum.substring(mPhoneNum.length() - 4)));
            } else {
                mPhoneTV.setText(mPhoneNum);
            }
        }

        mCodeET.addTextChangedListener(new CodeTextWatcher());
        // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a
        // double tap sends only one request.
        RxView.clicks(mSendCodeBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onSendCodeClick(o));

        RxView.clicks(mConfirmBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onConfirmClick(o));
    }

    /**
     * Nothing is sent when the intent carried no number. The literal "3" and the user id go to the
     * presenter unchanged.
     */
    private void onSendCodeClick(Object o) throws Exception {
        if (!TextUtils.isEmpty(mPhoneNum)) {
            mPresenter.sendVerifyCode(mPhoneNum, "3", mUserId);
        }
    }

    private void onConfirmClick(Object o) throws Exception {
        if (hasPhoneCode()) {
            mPresenter.confirmLogin();
        }
    }

    /**
     * The timer is cancelled first so that no tick writes to the button of a destroyed page. The
     * presenter then disposes its requests.
     */
    @Override
    public void onDestroy() {
        countDownT.cancel();
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Only a non-empty URL that starts with http is handed to the browser helper. Any other link
     * is dropped without a message.
     */
    @Override
    public void openServicerLink(WebLinkModel linkData) {
        if (!TextUtils.isEmpty(linkData.getUrl()) && (linkData.getUrl().startsWith("http") ||
                (linkData.getUrl().startsWith("https")))) {
            KeyboardUtils.openInBrowser(this, linkData.getUrl());
        }
    }

    @Override
    public boolean hasPhoneCode() {
        return !TextUtils.isEmpty(mCodeET.getText());
    }

    /**
     * Called back by the presenter's confirmLogin. The account code and password come from the
     * intent extras "id" and "value". The phone code is added only when the field holds text.
     */
    @Override
    public void submitLogin() {
        LoginRequest loginForm = new LoginRequest();
        loginForm.setUserCode(mUserCode);
        loginForm.setPassword(mPwd);
        if (!TextUtils.isEmpty(mCodeET.getText())) {
            loginForm.setPhoneCode(mCodeET.getText().toString());
        }
        mPresenter.requestLogin(loginForm);
    }

    @Override
    public void onBindRequired(String phone, String userId) {

    }

    /**
     * RESULT_OK reports the successful login to the launching page before this page closes.
     */
    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Runs after the server accepts the code request. The toast shows the masked number from
     * mPhoneTV, not the raw one, and is skipped when that text is empty.
     */
    @Override
    public void onCodeSent() {
        if (!TextUtils.isEmpty(mPhoneTV.getText())) {
            ToastUtils.show(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.sent_code_tip), mPhoneTV.getText().toString()), this);
        }
        countDownT.start();

        // A disabled view gets no click events, so a second code cannot be requested until the
        // countdown's onFinish enables the button again.
        mSendCodeBtn.setEnabled(false);
        mSendCodeBtn.setClickable(false);
        mSendCodeBtn.setBackgroundResource(DrawableIds.common_btn_dis_bg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.id_back) {
            finish();
        }
    }

    /**
     * Keeps the confirm button's background in step with whether the code field holds text. Only
     * afterTextChanged does any work.
     */
    private class CodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButton();
        }
    }

    /**
     * Switches only between the active and the default background. Whether confirming goes ahead
     * is decided again by hasPhoneCode on each click.
     */
    private void updateConfirmButton() {
        if (hasPhoneCode()) {
            mConfirmBtn.setBackgroundResource(DrawableIds.bt_bg_blue_selecter);
        } else {
            mConfirmBtn.setBackgroundResource(DrawableIds.common_bt_bg_def);
        }
    }
}
