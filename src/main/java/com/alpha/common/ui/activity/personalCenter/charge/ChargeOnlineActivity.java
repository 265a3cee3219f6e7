/*
 * Shows one payment channel's pay code and details, all taken from the Intent extras read in
 * onCreate, and hands the user off to the matching payment app. The pay code image comes from the
 * first non-empty source in this order: a base64 image, a picture reference loaded by ImageLoader,
 * or a URL rendered as a QR code off the main thread. Confirming captures the screen on the
 * computation scheduler and saves it to the gallery. If the save succeeds, a dialog offers to open
 * the app picked by the first character of payType; if it fails, a toast is shown. The loading
 * dialog must be created in onCreate before any click, because onClick shows it without a null
 * check.
 */
package com.alpha.common.ui.activity.personalCenter.charge;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.alpha.common.widget.ResizableImageView;
import com.alpha.origin.widget.LoadingDialog;
import com.obrovan.test.ImageLoader;
import com.obrovan.test.QrCodeEncoder;
import com.obrovan.test.BitmapDecoder;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.ViewUtils;
import com.obrovan.test.BaseActivity;

import java.util.Locale;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChargeOnlineActivity extends BaseActivity implements View.OnClickListener {

    protected TextView titleText;
    protected TextView subtitleText;
    protected TextView valueText;
    protected LinearLayout valueLayout;
    protected TextView amountText;
    protected ImageView qrImage;
    protected Button payButton;
    protected ResizableImageView iconImage;
    /**
     * Channel type code from the "type" extra; only its first character is read, and "1" to "6"
     * select an app while any other value selects none.
     */
    private String payType;

    /**
     * Created once in onCreate; onNext and onError both dismiss it only when it is still showing.
     */
    private LoadingDialog progressDialog;


    private void initProgressDialog() {
        progressDialog = new LoadingDialog(ChargeOnlineActivity.this);
    }


    /**
     * Emits whether saving a capture of this screen (with its pay code) to the gallery succeeded.
     * The confirm click runs it on the computation scheduler, and the emitted flag decides between
     * the open-app dialog and the failure toast.
     */
    private void loadPayQrCode(ObservableEmitter<Boolean> emitter) throws Exception {
        // The screen is captured before saving, so the saved image holds whatever the QR view
        // shows at that moment, including a blank area if the code has not loaded yet.
        emitter.onNext(KeyboardUtils.saveBitmap(ChargeOnlineActivity.this, KeyboardUtils.captureActivityScreen(ChargeOnlineActivity.this)));
        emitter.onComplete();
    }

    private void createQrBitmap(String url, ObservableEmitter<Bitmap> emitter) throws Exception {
        // The side length is 280 dp converted to pixels for this device, so the code keeps the
        // same physical size across densities; no onComplete follows the single emission.
        emitter.onNext(QrCodeEncoder.encode(url, (int) ViewUtils.dpToPx(280.0F, ChargeOnlineActivity.this)));
    }

    private void showQrBitmap(Bitmap bitmap) throws Exception {
        // Runs on the main thread because loadPicture observes on AndroidSchedulers.mainThread
        // before subscribing.
        qrImage.setImageBitmap(bitmap);
    }

    // The first character of the type selects the payment app to open
    private void openPaymentApp() {
        // A null or empty type does nothing, which also keeps substring(0, 1) from throwing on an
        // empty string.
        if (!TextUtils.isEmpty(payType)) {
            switch (payType.substring(0, 1)) {
                case "1":
                    if (KeyboardUtils.isPackageInstalled(ChargeOnlineActivity.this, "com.tencent.mobileqq")) {
                        // Each branch starts the recharge record screen and closes this one before
                        // launching the app, so the record screen is in place beneath the launched
                        // app. The install check comes first, and a missing package shows that
                        // app's toast instead.
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        KeyboardUtils.launchApp(ChargeOnlineActivity.this, "com.tencent.mobileqq");
                    } else {
                        ToastUtils.show(StringRes.qq_not_installed, ChargeOnlineActivity.this);
                    }
                    break;
                case "2":
                    if (KeyboardUtils.isPackageInstalled(ChargeOnlineActivity.this, "com.eg.android.AlipayGphone")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        KeyboardUtils.launchApp(ChargeOnlineActivity.this, "com.eg.android.AlipayGphone");
                    } else {
                        ToastUtils.show(StringRes.alipay_not_installed, ChargeOnlineActivity.this);
                    }
                    break;
                case "3":
                    if (KeyboardUtils.isPackageInstalled(ChargeOnlineActivity.this, "com.tencent.mm")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        KeyboardUtils.launchApp(ChargeOnlineActivity.this, "com.tencent.mm");
                    } else {
                        ToastUtils.show(StringRes.wechat_not_installed, ChargeOnlineActivity.this);
                    }
                    break;
                case "4":
                    if (KeyboardUtils.isPackageInstalled(ChargeOnlineActivity.this, "com.wangyin.payment")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        KeyboardUtils.launchApp(ChargeOnlineActivity.this, "com.wangyin.payment");
                    } else {
                        ToastUtils.show(StringRes.jd_pay_not_installed, ChargeOnlineActivity.this);
                    }
                    break;
                case "5":
                    if (KeyboardUtils.isPackageInstalled(ChargeOnlineActivity.this, "com.baidu.wallet")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        KeyboardUtils.launchApp(ChargeOnlineActivity.this, "com.baidu.wallet");
                    } else {
                        ToastUtils.show(StringRes.baidu_wallet_not_installed, ChargeOnlineActivity.this);
                    }
                    break;
                case "6":
                    if (KeyboardUtils.isPackageInstalled(ChargeOnlineActivity.this, "com.unionpay")) {
                        openActivity(RechargeRecordActivity.class);
                        finish();
                        KeyboardUtils.launchApp(ChargeOnlineActivity.this, "com.unionpay");
                    } else {
                        ToastUtils.show(StringRes.unionpay_not_installed, ChargeOnlineActivity.this);
                    }
                    break;
                // Unknown type codes fall through silently, so confirming the dialog then only
                // dismisses it.
                default:
                    break;

            }
        }
    }

    // Shows the picture if given, otherwise renders the url as a QR code
    @SuppressLint("CheckResult")
    private void loadPicture(String pic, String url) {
        // A non-empty pic always wins over url; when both are empty the QR view is left as the
        // layout defines it.
        if (TextUtils.isEmpty(pic)) {
            if (!TextUtils.isEmpty(url)) {
                // Encoding runs on the io scheduler and the bitmap is set on the main thread; the
                // error handler is empty, so a failed encode leaves the image unchanged.
                Observable.<Bitmap>create(emitter -> createQrBitmap(url, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> showQrBitmap(bitmap), throwable -> { });
            }
        } else {
            ImageLoader.loadImageWithoutPlaceholder(qrImage, pic, ChargeOnlineActivity.this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.online_back) {
            finish();
        } else if (v.getId() == IdRes.online_confirm) {
            // The loading dialog stays up until the save result or error arrives, and the true
            // flag is passed on to LoadingDialog.showMessage.
            progressDialog.showMessage(StringRes.loading, true);
            Observable.<Boolean>create(emitter -> loadPayQrCode(emitter)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Boolean result) {
                    // The dialog is dismissed before any result is handled, so neither the failure
                    // toast nor the open-app dialog appears over it.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (result) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ChargeOnlineActivity.this);
                        // The title is the open-app format string filled with the app's display
                        // name, for example type "3..." uses pay_app_wechat; an empty or unknown
                        // type leaves the dialog with no title but still shows the buttons.
                        if (!TextUtils.isEmpty(payType)) {
                            switch (payType.substring(0, 1)) {
                                case "1":
                                    builder.setTitle(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.open_app_title_format), getString(StringRes.pay_app_qq)));
                                    break;
                                case "2":
                                    builder.setTitle(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.open_app_title_format), getString(StringRes.pay_app_alipay)));
                                    break;
                                case "3":
                                    builder.setTitle(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.open_app_title_format), getString(StringRes.pay_app_wechat)));
                                    break;
                                case "4":
                                    builder.setTitle(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.open_app_title_format), getString(StringRes.pay_app_jd)));
                                    break;
                                case "5":
                                    builder.setTitle(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.open_app_title_format), getString(StringRes.pay_app_baidu)));
                                    break;
                                case "6":
                                    builder.setTitle(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.open_app_title_format), getString(StringRes.pay_app_unionpay)));
                                    break;
                                default:
                                    break;
                            }
                        }
                        builder.setPositiveButton(StringRes.dialog_confirm, (dialog, which) -> {
                            // openPaymentApp may finish this activity, so the dialog is dismissed
                            // after the hand-off has been started.
                            openPaymentApp();
                            dialog.dismiss();
                        });
                        builder.setNegativeButton(StringRes.dialog_cancel, (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder.setCancelable(true);
                        builder.show();
                    } else {
                        ToastUtils.show(StringRes.action_failed, ChargeOnlineActivity.this);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On error only the loading dialog is closed; the user sees no toast or
                    // dialog.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_charge_online);

        titleText = findViewById(IdRes.online_title);
        subtitleText = findViewById(IdRes.online_subtitle);
        findViewById(IdRes.online_label);
        valueText = findViewById(IdRes.online_value);
        valueLayout = findViewById(IdRes.online_amount_layout);
        amountText = findViewById(IdRes.online_amount);
        qrImage = findViewById(IdRes.online_qr_image);
        payButton = findViewById(IdRes.online_pay_button);
        iconImage = findViewById(IdRes.online_type_icon);

        findViewById(IdRes.online_back).setOnClickListener(ChargeOnlineActivity.this);
        findViewById(IdRes.online_confirm).setOnClickListener(ChargeOnlineActivity.this);


        initProgressDialog();
        // The pay button starts hidden and nothing shown here makes it visible again.
        ViewUtils.setVisible(payButton, false);
        payType = getIntent().getStringExtra("type");
        titleText.setText(getIntent().getStringExtra("title"));
        String value = getIntent().getStringExtra("value");
        valueText.setText(value);

        String subTitle = getIntent().getStringExtra("subtitle");
        // The subtitle row is hidden when the extra is missing or empty, so no blank line takes up
        // space.
        if (!TextUtils.isEmpty(subTitle)) {
            ViewUtils.setVisible(subtitleText, true);
            subtitleText.setText(subTitle);
        } else {
            ViewUtils.setVisible(subtitleText, false);
        }

        // The amount defaults to 0 when the extra is missing, and the amount row appears only for
        // values above 0; for example 50.0 is formatted through %s as "50.0".
        double data = getIntent().getDoubleExtra("data", 0);
        if (data > 0) {
            ViewUtils.setVisible(valueLayout, true);
            amountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s", data));
        } else {
            ViewUtils.setVisible(valueLayout, false);
        }
        String url = getIntent().getStringExtra("url");
        String pic = getIntent().getStringExtra("pic");
        String base64 = getIntent().getStringExtra("base64");

        // Base64 has the highest priority and is decoded here on the main thread, while pic and
        // url go through loadPicture.
        if (!TextUtils.isEmpty(base64)) {
            Bitmap bitmap = BitmapDecoder.fromBase64(base64);
            qrImage.setImageBitmap(bitmap);
        } else {
            loadPicture(pic, url);
        }

        if (!TextUtils.isEmpty(payType)) {
            // Only types starting with "1", "4" or "6" set an icon; every other type keeps the
            // image that the layout assigns.
            switch (payType.substring(0, 1)) {
                case "1":
                    iconImage.setImageResource(DrawableIds.ic_pay_qq);
                    break;
                case "4":
                    iconImage.setImageResource(DrawableIds.ic_pay_jd);
                    break;
                case "6":
                    iconImage.setImageResource(DrawableIds.ic_pay_unionpay);
                    break;
                default:
                    break;
            }
        }

    }
}
