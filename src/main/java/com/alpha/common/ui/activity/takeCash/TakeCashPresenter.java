/*
 * Binds a bank account and uploads a withdrawal image, each as an RxJava request that runs on an
 * IO thread and delivers its result on the main thread. Results reach the WithdrawAccountView held
 * in callback. Each subscription's Disposable is collected in one shared composite, so onDestroy
 * can cancel every pending request and release the view. On failure, both requests show the
 * server's message, or a generic error string when that message is empty. buildMultipartBody
 * assembles the upload form, adding a device-id "flag" part after the file parts.
 */
package com.alpha.common.ui.activity.takeCash;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.R;
import com.obrovan.test.ApiClient;
import com.obrovan.test.AppConfig;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.BaseResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ConfigItem;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UploadedFile;
import com.obrovan.test.BindBankRequest;

import java.io.File;
import java.util.List;
import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TakeCashPresenter implements WithdrawAccountPresenter {
    private final Context context;
    /**
     * Not final because onDestroy sets it to null, which ends the presenter's hold on the view.
     */
    private WithdrawAccountView callback;
    /**
     * Filled through each observer's onBind. After dispose, a CompositeDisposable disposes
     * anything added to it at once, so this presenter cannot start working requests after
     * onDestroy.
     */
    private final CompositeDisposable disposables;

    public TakeCashPresenter(Context context, @NonNull WithdrawAccountView callBack) {
        this.context = context;
        this.callback = callBack;
        this.disposables = new CompositeDisposable();
    }

    /**
     * 提现 绑定银行卡
     **/
    @Override
    public void submitAccount(final BindBankRequest info, final String bankNo) {
        // Sends info with the language string resource and the user headers; bankNo is not sent
        // and is used only in the success toast.
        ApiClient.getInstance().getService().bindBankInfo(context.getString(R.string.accept_language),
                RequestHeaders.getUserHeaders(context),
                info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(context) {

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A null or empty message falls back to the generic server error string.
                        if (TextUtils.isEmpty(msg))
                            ToastUtils.show(R.string.server_error, context);
                        else
                            ToastUtils.show(msg, context);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Formats with a fixed locale instead of the device default, substituting
                        // bankNo into the success message.
                        ToastUtils.show(String.format(Locale.SIMPLIFIED_CHINESE, context.getString(R.string.format_recharge_success), bankNo), context);
                        ConfigItem info3 = AppConfig.BANK_ACCOUNT_NAME;
                        // Remember the account name only if none is stored yet
                        if (TextUtils.isEmpty(info3.get(context))) {
                            info3.put(info.getAccountName(), context);
                        }
                        // Only a successful bind notifies the view; a failure just shows a toast.
                        callback.onFinished();
                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Builds a form-data body with one part per path, all under the field name fileName and each
     * carrying the file's own name, then a plain-text "flag" part holding the device id. For
     * example, submitImage passes one path, so the body has two parts: "imagefiles" and "flag".
     */
    public MultipartBody buildMultipartBody(String fileName, String[] filePaths, MediaType mediaType) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (String filePath : filePaths) {
            File file = new File(filePath);

            // The file is not read here. OkHttp reads it when the body is written, so a bad path
            // shows up as a request failure rather than an exception in this method.
            RequestBody requestBody = RequestBody.create(mediaType, file);
            builder.addFormDataPart(fileName, file.getName(), requestBody);
        }
        builder.addFormDataPart("flag", null, RequestBody.create(MediaType.parse("text/plain"), AppConfig.DEVICE_ID.get(context)));
        // Without this, OkHttp's builder defaults to multipart/mixed instead of form-data.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * 提现图片上传
     **/
    @Override
    public void submitImage(String path) {
        MultipartBody requestBody = buildMultipartBody("imagefiles", new String[]{path}, MediaType.parse("image/*"));
        ApiClient.getInstance().getService().uploadQiniu(context.getString(R.string.accept_language),
                RequestHeaders.getMultipartHeaders(context, requestBody.boundary()),
                requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<UploadedFile>>(context) {

                    @Override
                    public void onRequestDone() {
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (TextUtils.isEmpty(msg))
                            ToastUtils.show(R.string.server_error, context);
                        else
                            ToastUtils.show(msg, context);
                    }

                    @Override
                    public void onSuccess(List<UploadedFile> response) {
                        // Only the first uploaded file's URL is passed on; a null or empty list is
                        // reported as a failed upload.
                        if (response != null && response.size() > 0) {
                            callback.onImageUploaded(response.get(0).getUrl());
                        } else {
                            ToastUtils.show(R.string.upload_fail, context);
                        }

                    }

                    @Override
                    public void onBind(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels in-flight requests so their observers no longer run against a destroyed screen.
        disposables.dispose();
        callback = null;
    }
}
