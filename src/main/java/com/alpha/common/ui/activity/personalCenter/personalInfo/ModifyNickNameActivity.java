/*
 * Lets the user edit and save their nickname. onCreate fills the input from the stored value,
 * attaches an InputFilter that caps its width and a TextWatcher that strips disallowed characters,
 * then focuses it. Saving sends an update request, and onSuccess stores the new name in AppConfig
 * and pushes it with the stored user ID and avatar URL to ImConnectionManager. onRequestDone
 * closes the screen only if nickNameSaved was set. Request subscriptions go into a
 * CompositeDisposable that onDestroy clears.
 */
package com.alpha.common.ui.activity.personalCenter.personalInfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.expansion.iMlib.ImConnectionManager;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.ConfigItem;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.UpdateNickNameRequest;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener {

    protected EditText nickNameInput;
    private CompositeDisposable disposables;
    /**
     * Set true by onSuccess and false by onFailure; onRequestDone reads it to decide whether to
     * show the saved toast and finish.
     */
    private boolean nickNameSaved = false;

    /**
     * Removes every character other than ASCII letters, digits and the CJK ideograph range 一 to 龥,
     * then trims: "ab c!好" gives "abc好".
     */
    private String filterNickName(String paramString) throws PatternSyntaxException {
        return Pattern.compile("[^a-zA-Z0-9一-龥]").matcher(paramString).replaceAll("").trim();
    }

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == IdRes.NICK_NAME_BACK) {
            finish();
        } else if (paramView.getId() == IdRes.SAVE) {
            // Only an empty field is rejected here; the watcher has already removed disallowed
            // characters, so the text sent is the filtered one.
            if (TextUtils.isEmpty(this.nickNameInput.getText())) {
                ToastUtils.show(StringRes.NICK_NAME_EMPTY, this);
                return;
            } else {
                UpdateNickNameRequest localNickNameRequest = new UpdateNickNameRequest();
                localNickNameRequest.setNickName(this.nickNameInput.getText().toString());
                ApiClient.getInstance().getService()
                        .updateNickName(getString(StringRes.REQUEST_TAG), RequestHeaders.getUserHeaders(this), localNickNameRequest)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<BaseResponse>(this) {
                            @Override
                            public void onRequestDone() {
                                // The flag lets this callback tell a saved name from a failed one,
                                // so only a success leads to the toast and finish.
                                if (nickNameSaved) {
                                    ToastUtils.show(StringRes.NICK_NAME_SAVED, ModifyNickNameActivity.this);
                                    ModifyNickNameActivity.this.finish();
                                }
                            }

                            @Override
                            public void onFailure(String paramAnonymousString) {
                                ModifyNickNameActivity.this.nickNameSaved = false;
                                if (TextUtils.isEmpty(paramAnonymousString)) {
                                    ToastUtils.show(StringRes.NETWORK_ERROR, ModifyNickNameActivity.this);
                                    return;
                                } else {
                                    ToastUtils.show(paramAnonymousString, ModifyNickNameActivity.this);
                                    return;
                                }
                            }

                            @Override
                            public void onBind(Disposable paramAnonymousDisposable) {
                                ModifyNickNameActivity.this.disposables.add(paramAnonymousDisposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse paramBaseResponse) {
                                ModifyNickNameActivity.this.nickNameSaved = true;
                                // Reads the input again instead of keeping the sent value, so it
                                // stores whatever the field holds when the response arrives.
                                AppConfig.NICK_NAME.put(ModifyNickNameActivity.this.nickNameInput.getText().toString(), ModifyNickNameActivity.this);
                                ImConnectionManager imConnectionManager = ImConnectionManager.getInstance();
                                ModifyNickNameActivity localModifyNickNameActivity = ModifyNickNameActivity.this;
                                // The IM profile is refreshed with the new nickname plus the
                                // stored user ID and avatar URL, then the current user info is
                                // updated.
                                imConnectionManager.setUserInfo(localModifyNickNameActivity, AppConfig.USER_ID.get(localModifyNickNameActivity), nickNameInput.getText().toString(), AppConfig.AVATAR_URL.get(ModifyNickNameActivity.this));
                                ImConnectionManager.getInstance().updateCurrentUserInfo(ModifyNickNameActivity.this);
                            }
                        });
                return;
            }
        } else if (paramView.getId() == IdRes.CLEAR) {
            this.nickNameInput.setText("");
            return;
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(LayoutRes.MODIFY_NICK_NAME);
        nickNameInput = (EditText) findViewById(IdRes.NICK_NAME_INPUT);
        findViewById(IdRes.NICK_NAME_BACK).setOnClickListener(this);
        findViewById(IdRes.SAVE).setOnClickListener(this);
        findViewById(IdRes.CLEAR).setOnClickListener(this);
        disposables = new CompositeDisposable();

        ConfigItem localConfigItem = AppConfig.NICK_NAME;
        if (!TextUtils.isEmpty(localConfigItem.get(this))) {
            this.nickNameInput.setText(localConfigItem.get(this));
            // Moves the cursor to the end of the prefilled name.
            this.nickNameInput.setSelection(localConfigItem.get(this).length());
        }
        // Limits the nickname to 16 units, wide characters counting as two
        this.nickNameInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, Spanned paramAnonymousSpanned, int paramAnonymousInt3, int paramAnonymousInt4) {
                // Rejects a blank insertion into an empty field, such as typing a space first.
                if ((TextUtils.isEmpty(paramAnonymousCharSequence.toString().trim())) && (paramAnonymousSpanned.length() == 0))
                    return "";
                // The width sums the current text outside the replaced range plus the whole
                // insertion, so a replace is judged by the resulting text.
                paramAnonymousInt2 = 0;
                for (int i = 0; i < paramAnonymousSpanned.length(); i++) {
                    // Characters in the range being replaced are skipped, as they will not remain.
                    if (i >= paramAnonymousInt3 && i < paramAnonymousInt4)
                        continue;
                    // Characters that KeyboardUtils.isChineseChar accepts count 2, others count 1.
                    if (KeyboardUtils.isChineseChar(paramAnonymousSpanned.charAt(i))) {
                        paramAnonymousInt2 += 2;
                        continue;
                    }
                    paramAnonymousInt2 += 1;
                }
                for (paramAnonymousInt1 = 0; paramAnonymousInt1 < paramAnonymousCharSequence.length(); paramAnonymousInt1++) {
                    if (KeyboardUtils.isChineseChar(paramAnonymousCharSequence.charAt(paramAnonymousInt1))) {
                        paramAnonymousInt2 += 2;
                        continue;
                    }
                    paramAnonymousInt2 += 1;
                }
                // Example: 10 single-width characters plus an insertion of two wide ones makes 14
                // and is kept, while four wide ones make 18 and the whole insertion is dropped.
                // Returning "" discards the insertion, and null keeps it as typed.
                if (paramAnonymousInt2 > 16)
                    return "";
                return null;
            }
        }});
        this.nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable paramAnonymousEditable) {
            }

            @Override
            public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
            }

            @Override
            public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
                // Filters the whole field on each change, so pasted text is filtered as well as
                // typed text.
                String text = nickNameInput.getText().toString();
                String str = filterNickName(text);
                // Only rewrites when filtering changed something. The setText call fires this
                // watcher again, and that second pass finds the text already filtered and stops.
                if (!text.equals(str)) {
                    nickNameInput.setText(str);
                    // The cursor goes to the end, since the old position may be past the shorter
                    // text.
                    nickNameInput.setSelection(str.length());
                }
            }
        });
        this.nickNameInput.requestFocus();
    }

    @Override
    public void onDestroy() {
        // Disposes a save request still pending so its callbacks do not reach a finished activity.
        disposables.clear();
        super.onDestroy();
    }
}
