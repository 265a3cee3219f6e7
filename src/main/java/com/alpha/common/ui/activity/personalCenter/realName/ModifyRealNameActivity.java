/*
 * Lets the user replace their real name. The screen shows the stored name masked, restricts what
 * can be typed and sends the new name to the server. Text changes recolour the submit button
 * through updateSubmitButton, and a submit click with an empty field does nothing. Otherwise
 * submitRealName sends an UpdateNameRequest off the main thread, shows a success or error toast,
 * and finishes the activity from the observer's onRequestDone. Request subscriptions go into a
 * CompositeDisposable created in onCreate.
 */
package com.alpha.common.ui.activity.personalCenter.realName;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.CompositeDisposable;
import com.obrovan.test.DeviceUtils3;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.UpdateNameRequest;
import com.obrovan.test.PatternTextWatcher;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.SymbolInputFilter;
import com.obrovan.test.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyRealNameActivity extends BaseActivity implements PatternTextWatcher.Listener, View.OnClickListener
{
    protected TextView nameHint;
    protected EditText nameInput;
    protected Button submitButton;
    private CompositeDisposable disposables;

    /**
     * Only the background drawable changes and the button stays clickable, so onClick has to check
     * hasInput again before submitting.
     */
    private void updateSubmitButton()
    {
        if(hasInput())
        {
            submitButton.setBackgroundResource(DrawableIds.button_enabled_bg);
        }
        else
        {
            submitButton.setBackgroundResource(DrawableIds.button_disabled_bg);
        }
    }

    private boolean hasInput()
    {
        // TextUtils.isEmpty treats only null or zero length as empty, so a name made only of
        // spaces counts as input and is sent as typed.
        return !TextUtils.isEmpty(nameInput.getText());
    }

    private void submitRealName(String realName)
    {
        UpdateNameRequest request = new UpdateNameRequest();
        request.setNewRealname(realName);
        ApiClient.getInstance().getService()
                .updateName(getString(StringRes.request_channel), RequestHeaders.getUserHeaders(ModifyRealNameActivity.this), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(this)
                {
                    @Override
                    public void onSuccess(BaseResponse response)
                    {
                        ToastUtils.show(StringRes.modify_success, ModifyRealNameActivity.this);
                    }

                    @Override
                    public void onRequestDone()
                    {
                        // Finishing from the done callback, not from onSuccess, ties closing the
                        // screen to ApiObserver's completion signal rather than to success alone.
                        ModifyRealNameActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String errMsg)
                    {
                        if(TextUtils.isEmpty(errMsg))
                        {
                            ToastUtils.show(StringRes.request_failed, ModifyRealNameActivity.this);
                        }
                        else
                        {
                            ToastUtils.show(errMsg, ModifyRealNameActivity.this);
                        }
                    }

                    @Override
                    public void onBind(Disposable d)
                    {
                        // The subscription is kept in disposables, which onCreate creates before
                        // any click can reach this method.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Called through the PatternTextWatcher registered in the non-overseas branch of onCreate;
        // in the overseas branch this activity registers no watcher, so typing does not recolour
        // the button.
        updateSubmitButton();
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == IdRes.modify_name_back)
        {
            finish();
        }
        else if(view.getId() == IdRes.modify_name_submit)
        {
            // The button may already look disabled, but the click still arrives here, so an empty
            // field is dropped before any request is built.
            if(!hasInput())
            {
                return;
            }
            submitRealName(nameInput.getText().toString());
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_modify_real_name);
        nameHint = (TextView)findViewById(IdRes.current_real_name);
        nameInput = (EditText)findViewById(IdRes.new_real_name_input);
        submitButton = (Button)findViewById(IdRes.modify_name_submit);
        findViewById(IdRes.modify_name_back).setOnClickListener(this);
        findViewById(IdRes.modify_name_submit).setOnClickListener(this);

        // isOverseas chooses between two input rules: overseas input goes through
        // SymbolInputFilter, and other input is capped at 16 characters and watched by
        // PatternTextWatcher.
        boolean hasSymbol = DeviceUtils3.isOverseas(this);
        if(hasSymbol)
        {
            nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
            nameInput.setFilters(new InputFilter[]{new SymbolInputFilter()});
        }
        else
        {
            nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            PatternTextWatcher patternTextWatcher = new PatternTextWatcher(nameInput, this);
            nameInput.addTextChangedListener(patternTextWatcher);
        }
        // Must exist before submitRealName can run, because its onBind adds each subscription to
        // this container.
        disposables = new CompositeDisposable();
        String realName = AppConfig.REAL_NAME.get(ModifyRealNameActivity.this);
        if(!TextUtils.isEmpty(realName))
        {
            // Mask every character except the last one
            if(realName.length() > 1)
            {
                // Example: a stored name "abcd" of length 4 gives three stars followed by "d",
                // shown as "***d". A one-character name shows just "*", and an empty stored name
                // leaves the hint as the layout set it.
                String str = "";
                for(int i = 0; i < realName.length() - 1; i++)
                {
                    str += "*";
                }
                str = str + realName.substring(realName.length() - 1, realName.length());
                nameHint.setText(str);
            }
            else
            {
                nameHint.setText("*");
            }
        }
    }
}
