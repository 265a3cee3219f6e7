/*
 * Submits a feedback entry and uploads a picture for it, reporting back to a FeedbackView.
 * submitFeedback sends a FeedbackRequest and calls onSubmitSuccess when the server accepts it.
 * uploadImage builds a multipart body through buildImageUpload, posts it, and then either passes
 * the first returned URL to showPicture or calls clearPicture on failure. Calls run on the io
 * scheduler with results observed on the main thread, and every subscription joins one
 * CompositeDisposable that onDestroy clears before dropping the view.
 */
package com.alpha.common.ui.activity.personalCenter.opinion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alpha.common.StringRes;
import com.obrovan.test.ApiClient;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.AppConfig;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.FeedbackRequest;
import com.obrovan.test.ImageCompressor;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.UploadedFile;

import java.io.File;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter2 implements FeedbackPresenter {

    private final Context context;
    private FeedbackView view;
    private final CompositeDisposable disposables;

    public FeedbackPresenter2(Context paramContext, @NonNull FeedbackView paramFeedbackView) {
        this.context = paramContext;
        this.view = paramFeedbackView;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void submitFeedback(String paramString1, String paramString2, String paramString3, String paramString4) {
        // Parameters map in order to title, type, content and attachment; an empty or null
        // attachment is left unset on the request.
        FeedbackRequest localFeedbackRequest = new FeedbackRequest();
        localFeedbackRequest.setTitle(paramString1);
        localFeedbackRequest.setType(paramString2);
        localFeedbackRequest.setContent(paramString3);
        if (!TextUtils.isEmpty(paramString4))
            localFeedbackRequest.setAttachment(paramString4);

        ApiClient.getInstance().getService()
                .addCustomerFeedback(this.context.getString(StringRes.REQUEST_TAG), RequestHeaders.getUserHeaders(this.context), localFeedbackRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(this.context) {
                    @Override
                    public void onSuccess(BaseResponse paramAnonymousBaseResponse) {
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(String paramAnonymousString) {
                        // On failure only a toast is shown and the view gets no callback.
                        if (TextUtils.isEmpty(paramAnonymousString)) {
                            ToastUtils.show(com.alpha.common.StringRes.NETWORK_ERROR, FeedbackPresenter2.this.context);
                            return;
                        } else {
                            ToastUtils.show(paramAnonymousString, FeedbackPresenter2.this.context);
                            return;
                        }
                    }

                    @Override
                    public void onBind(Disposable paramAnonymousDisposable) {
                        FeedbackPresenter2.this.disposables.add(paramAnonymousDisposable);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    /**
     * Builds a form-data body with one part per image under the given field name, followed by a
     * flag part holding the device ID as plain text. Each path is compressed through
     * ImageCompressor with 400 and the chosen format. A path whose compression returns null is
     * skipped, so if every path fails the body carries only the flag part.
     */
    public MultipartBody buildImageUpload(String paramString, String[] paramArrayOfString, MediaType paramMediaType) {
        MultipartBody.Builder localBuilder = new MultipartBody.Builder();
        File localFile;
        for (String path : paramArrayOfString) {
            localFile = new File(path);
            // The format is png only when the file name ends in lower-case "png": "a.png" gives
            // png, while "a.PNG" or "a.jpeg" gives jpg.
            Object paramObject = "png";
            if (!localFile.getName().endsWith((String) paramObject))
                paramObject = "jpg";
            paramObject = ImageCompressor.compress(path, 400, (String) paramObject);
            if (paramObject != null) {
                RequestBody localRequestBody = RequestBody.create(paramMediaType, (byte[]) paramObject);
                // The part keeps the original file name even though the bytes were recompressed.
                localBuilder.addFormDataPart(paramString, localFile.getName(), localRequestBody);
            }
        }
        localBuilder.addFormDataPart("flag", null, RequestBody.create(MediaType.parse("text/plain"), AppConfig.DEVICE_ID.get(this.context)));
        // FORM type makes the body multipart/form-data.
        localBuilder.setType(MultipartBody.FORM);
        return localBuilder.build();
    }

    @Override
    public void onCreate(Bundle paramBundle) {
    }

    @Override
    public void onDestroy() {
        // Disposes pending calls before the view is nulled, since the success and failure
        // callbacks call into it.
        this.disposables.clear();
        this.view = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void uploadImage(String paramString) {
        // The boundary passes into the headers, so the multipart boundary sent matches the
        // body.
        MultipartBody localMultipartBody = buildImageUpload("imagefiles", new String[]{paramString}, MediaType.parse("image/*"));
        ApiClient.getInstance().getService()
                .uploadQiniu(context.getString(StringRes.REQUEST_TAG), RequestHeaders.getMultipartHeaders(this.context, localMultipartBody.boundary()), localMultipartBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<UploadedFile>>(this.context) {
                    @Override
                    public void onSuccess(List<UploadedFile> paramAnonymousList) {
                        // A null or empty list from the server counts as a failed upload and shows
                        // the upload-failed toast, but it does not clear the picture as onFailure
                        // does.
                        if ((paramAnonymousList != null) && (paramAnonymousList.size() > 0)) {
                            // Only the first entry is used, matching the single path sent.
                            view.showPicture(paramAnonymousList.get(0).getUrl());
                            return;
                        } else {
                            ToastUtils.show(com.alpha.common.StringRes.UPLOAD_FAILED, FeedbackPresenter2.this.context);
                            return;
                        }
                    }

                    @Override
                    public void onFailure(String paramAnonymousString) {
                        if (TextUtils.isEmpty(paramAnonymousString)) {
                            ToastUtils.show(StringRes.NETWORK_ERROR, FeedbackPresenter2.this.context);
                        } else {
                            ToastUtils.show(paramAnonymousString, FeedbackPresenter2.this.context);
                        }
                        // Clears the picture after the toast on every failed request.
                        FeedbackPresenter2.this.view.clearPicture();
                    }

                    @Override
                    public void onBind(Disposable paramAnonymousDisposable) {
                        // Registers the upload so onDestroy can dispose it.
                        FeedbackPresenter2.this.disposables.add(paramAnonymousDisposable);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }
}
