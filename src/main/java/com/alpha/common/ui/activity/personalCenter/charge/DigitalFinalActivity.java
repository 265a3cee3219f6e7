/*
 * Shows a digital-currency recharge confirmation screen driven by Intent extras. It holds a
 * deposit address with a copy button, an optional QR image that can be saved to external storage,
 * an optional link to a web page, and a remark that must be filled in. On submit, the multiple
 * extra is multiplied by the rates extra, and the result goes with the other extras and the remark
 * to RechargePresenter. The presenter sends the request and calls onRechargeSuccess. onCreate must
 * bind the views and create the presenter before bindIntentData wires the click streams, and each
 * lifecycle callback is forwarded to the presenter.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.CommonWebViewActivity;
import com.alpha.common.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.obrovan.test.AccountInfo;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.NumberFormatUtils;
import com.obrovan.test.PatternTextWatcher;
import com.obrovan.test.SymbolInputFilter;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 数字货币充值确认页
 */
public class DigitalFinalActivity extends BaseActivity implements RechargeCallback, View.OnClickListener {
    /**
     * View references are looked up once in onCreate after setContentView and are null before
     * that, so bindIntentData and the click handlers can only run after those lookups.
     */
    protected TextView titleView;
    protected TextView linkView;
    protected TextView nameView;
    protected TextView addressView;
    protected TextView copyAddressButton;
    protected LinearLayout picLayout;
    protected TextView descView;
    protected ImageView qrImageView;
    protected TextView saveImageButton;
    protected LinearLayout typeLayout;
    protected EditText remarkEdit;
    protected TextView submitButton;

    /**
     * Created in onCreate with this activity as both Context and RechargeCallback; the submit
     * handler and onDestroy both use it.
     */
    private RechargeContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_digital_final);
        titleView = (TextView) findViewById(IdRes.tv_title);
        linkView = (TextView) findViewById(IdRes.tv_subtitle);
        nameView = (TextView) findViewById(IdRes.tv_name);
        addressView = (TextView) findViewById(IdRes.tv_address);
        copyAddressButton = (TextView) findViewById(IdRes.tv_copy_address);
        picLayout = (LinearLayout) findViewById(IdRes.ll_pic);
        descView = (TextView) findViewById(IdRes.tv_pic_desc);
        qrImageView = (ImageView) findViewById(IdRes.iv_qr_code);
        saveImageButton = (TextView) findViewById(IdRes.tv_save_image);
        typeLayout = (LinearLayout) findViewById(IdRes.ll_type);
        remarkEdit = (EditText) findViewById(IdRes.et_remark);
        submitButton = (TextView) findViewById(IdRes.tv_submit);

        findViewById(IdRes.btn_back).setOnClickListener(this);

        // RechargePresenter.onCreate does nothing, but the presenter must exist before
        // bindIntentData attaches the submit handler that calls it.
        presenter = new RechargePresenter(this, this);
        presenter.onCreate(savedInstanceState);

        bindIntentData();
    }

    @Override
    public void onDestroy() {
        // The presenter clears its request subscriptions and drops its callback reference while
        // the activity is still alive, before super tears it down.
        presenter.onDestroy();

        super.onDestroy();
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
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @SuppressLint("CheckResult")
    private void bindIntentData() {
        if (getIntent() != null) {
            final String name = getIntent().getStringExtra("name");
            final String linkUrl = getIntent().getStringExtra("subtitle");
            final String address = getIntent().getStringExtra("address");
            final String type = getIntent().getStringExtra("type");
            final String currencyNum = getIntent().getStringExtra("value");
            final String accountId = getIntent().getStringExtra("id");
            final String multiple = getIntent().getStringExtra("multiple");
            // rates defaults to 0 when the extra is absent, which makes every submitted total 0
            // whatever multiple says.
            final double rates = getIntent().getDoubleExtra("rates", 0);
            final String qrPath = getIntent().getStringExtra("pic");

            titleView.setText(getString(StringRes.digital_recharge_title));
            if (!TextUtils.isEmpty(linkUrl)) {
                linkView.setVisibility(View.VISIBLE);
            } else {
                linkView.setVisibility(View.GONE);
            }
            // throttleFirst passes the first tap in each 1000 ms window and drops the rest: taps
            // at 0 ms and 400 ms open one web page, while a tap at 1100 ms opens another. The
            // other buttons use the same guard.
            RxView.clicks(linkView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Bundle args = new Bundle();
                            args.putString("title", getString(StringRes.link_page_title));
                            args.putString("url", linkUrl);
                            openActivityWithExtras(CommonWebViewActivity.class, args);
                        }
                    });
            nameView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s", name, getString(StringRes.name_suffix)));
            addressView.setText(address);

            RxView.clicks(copyAddressButton)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The text currently shown is copied rather than the original extra,
                            // and an empty address copies nothing.
                            if (!TextUtils.isEmpty(addressView.getText())) {
                                KeyboardUtils.copyToClipboard(DigitalFinalActivity.this, addressView.getText().toString(), true);
                            }
                        }
                    });
            // The QR block and its save handler exist only when the pic extra is non-empty;
            // otherwise the whole block is hidden and the save button gets no listener.
            if (!TextUtils.isEmpty(qrPath)) {
                picLayout.setVisibility(View.VISIBLE);
                descView.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s%s%s", name, getString(StringRes.name_suffix), getString(StringRes.qr_code_tip)));
                ImageLoader.loadImageWithoutPlaceholder(qrImageView, qrPath, DigitalFinalActivity.this);

                RxView.clicks(saveImageButton)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                saveImageToGallery();
                            }
                        });
            } else {
                picLayout.setVisibility(View.GONE);
            }
            // The flag is true only when the type extra equals "0" exactly, so a missing or
            // different type hides the type row.
            ViewUtils.setVisible(typeLayout, "0".equals(type));
            // 限制输入框可输入的字符
            if (DeviceUtils3.shouldFilterSymbols(DigitalFinalActivity.this)) {
                // setFilters replaces any filters already on the EditText, including a length
                // limit from the layout; this filter works on the listed characters as they are
                // entered.
                remarkEdit.setFilters(new InputFilter[]{new SymbolInputFilter("['\"\\-?\\[\\]{}|,:;<>;&=#!@$%^*()_+=/\uff01\uff20\uff03\uff04\uff05\ufe3f\uff06\uff0a\uff08\uff09\uff3f\uff0b\uff0f\uff1f\u2019\uff02\uff5c\uff3b\uff3d\uff5b\uff5d\u3002\uff0c\uff1e\uff1c\\\\]")});
            } else {
                // Devices that skip the filter get a text watcher driven by a negated character
                // class instead.
                remarkEdit.addTextChangedListener(new PatternTextWatcher(remarkEdit, "[^\u4e00-\u9fa5|^A-Z|^a-z|^0-9|^\u2022|^\u00b7|^\u00b7|^_]"));
            }
            RxView.clicks(submitButton)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            submitRecharge(multiple, rates, currencyNum, accountId, o);
                        }
                    });
        }
    }

    /**
     * An empty remark only shows a toast and sends nothing.
     */
    private void submitRecharge(String multiple, double rates, String currencyNum, String accountId, Object o) throws Exception {
        if (!TextUtils.isEmpty(remarkEdit.getText())) {
            try {
                // The total is multiple times rates, e.g. multiple "3" with rates 2.5 gives 7.5. A
                // missing or non-numeric multiple throws here, is caught and printed, and no
                // request is sent.
                double totalFee = Double.parseDouble(multiple) * rates;
                // The product is formatted with two places and BigDecimal.ROUND_DOWN, then parsed
                // back to a double. The arguments go in the presenter's order: currencyNum becomes
                // the recharge type, accountId the company account, multiple the currency number
                // and the remark the recharge username.
                presenter.submitRecharge(Double.parseDouble(NumberFormatUtils.format(totalFee, 2, BigDecimal.ROUND_DOWN)), currencyNum, accountId, multiple, remarkEdit.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(StringRes.remark_empty, DigitalFinalActivity.this);
        }
    }

    /**
     * Reads the bitmap shown in the QR view on a new thread and saves it under the external
     * storage root, in a folder named by a string resource. The boolean outcome is reported with a
     * toast on the main thread.
     */
    private void saveImageToGallery() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // If the image has not loaded or has no bitmap, only onComplete is emitted and no
                // toast appears.
                if (qrImageView.getDrawable() != null) {
                    final Bitmap bitmap = ((BitmapDrawable) qrImageView.getDrawable()).getBitmap();
                    if (bitmap != null) {
                        emitter.onNext(KeyboardUtils.saveBitmapToDir(DigitalFinalActivity.this, bitmap, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(StringRes.image_save_dir)));
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Boolean>() {
                    // Any exception thrown while saving ends here with nothing shown to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            ToastUtils.show(getString(StringRes.save_image_success), DigitalFinalActivity.this);
                        } else {
                            ToastUtils.show(StringRes.save_image_failed, DigitalFinalActivity.this);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This screen never calls setRecords or deliverRecords, so the presenter has no list to hand
     * over here.
     */
    @Override
    public void showRecords(List<AccountInfo> list) {

    }

    @Override
    public void onRechargeSuccess() {
        // The record list is opened and this page finished, so Back from the records does not
        // return to the confirmation form.
        ToastUtils.show(StringRes.recharge_submitted, DigitalFinalActivity.this);
        openActivity(RechargeRecordActivity.class);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.btn_back) {
            finish();
        }
    }
}
