/*
 * Wraps an RxJava observer around API calls that return ApiResponse envelopes. It shows a loading
 * dialog from subscription until the first response, completion, error or cancel. Each response
 * code goes either to a subclass callback or to an app-wide action such as logout, a web link
 * screen or an account-disabled screen. The observer is also its own Disposable: onSubscribe
 * stores the upstream once and hands the observer itself to onBind, so a holder that disposes it
 * also dismisses the dialog and triggers onCancelled. Static counters shared by every instance
 * drive a failover that rotates the base server link after closely spaced errors while the device
 * is online.
 */
package com.obrovan.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alpha.origin.widget.ConfirmDialog;
import com.alpha.origin.widget.LoadingDialog;
import com.alpha.tg050201.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ApiObserver<T> implements Observer<ApiResponse<T>>, Disposable {

    private final Context context;
    private LoadingDialog loadingDialog;
    /**
     * When true, onNext and onComplete leave the loading dialog up; onError still dismisses it.
     */
    private final boolean keepDialog;
    private final boolean showLoading;
    /**
     * Applied to the loading dialog in initDialog; when true, back or an outside touch cancels the
     * dialog, which disposes the request.
     */
    private final boolean cancelable;
    /**
     * Holds the upstream Disposable after onSubscribe and the DISPOSED sentinel after dispose;
     * isDisposed compares against that sentinel.
     */
    private final AtomicReference<Disposable> upstreamRef = new AtomicReference<>();
    /**
     * Static, so shared by all observers: counts server-link switches made by onError, capped at
     * the number of known links until resetRetryCount sets it back to 0.
     */
    private static int retryCount = 0;
    /**
     * Time of the previous onError call, shared by all instances; because it starts at 0, the
     * first error after start is never counted as closely spaced.
     */
    private static long lastErrorTime = 0l;
    /**
     * Counts errors arriving within 2000 ms of the previous one; set back to 0 by any onNext or by
     * a link switch, not by a longer gap.
     */
    private static long errorCount = 0;

    /**
     * Default setup: loading dialog shown, dismissed on the first response, and cancelable by the
     * user.
     */
    public ApiObserver(Context context) {
        this.context = context;
        this.keepDialog = false;
        showLoading = true;
        cancelable = true;
        initDialog();
    }

    public ApiObserver(boolean cancelable, Context context) {
        this.context = context;
        this.keepDialog = false;
        showLoading = true;
        this.cancelable = cancelable;
        initDialog();
    }

    public ApiObserver(Context context, boolean keepDialog) {
        this.context = context;
        this.keepDialog = keepDialog;
        showLoading = true;
        cancelable = true;
        initDialog();
    }

    public ApiObserver(boolean cancelable, Context context, boolean keepDialog) {
        this.context = context;
        this.keepDialog = keepDialog;
        showLoading = true;
        this.cancelable = cancelable;
        initDialog();
    }

    public ApiObserver(Context context, boolean keepDialog, boolean showLoading) {
        this.context = context;
        this.keepDialog = keepDialog;
        this.showLoading = showLoading;
        cancelable = true;
        initDialog();
    }


    /**
     * Any exception from dismiss is ignored, so closing the dialog never fails the caller.
     */
    private void dismissDialog(final Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }


    /**
     * Every constructor builds the dialog, so onSubscribe can show it; the cancel listener turns a
     * user cancel into dispose.
     */
    private void initDialog() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setOnCancelListener(this::onDialogCancel);
    }

    /**
     * The isDisposed check avoids a second onCancelled callback when the request was already
     * disposed.
     */
    private void onDialogCancel(DialogInterface dialogInterface) {
        if (!isDisposed()) {
            dispose();
        }
    }


    /**
     * Opens the system settings screen with the generic settings action, then closes the offline
     * notice.
     */
    private void openSettings(ConfirmDialog alertDialog, View v) {
        Intent localIntent = new Intent("android.settings.SETTINGS");
        context.startActivity(localIntent);
        alertDialog.dismissDialog();
    }


    private void onClearClicked(View v) {
        clearSession();
    }

    /**
     * Reached from the sign-out button: logs out, then restarts the app through AppRestarter.
     */
    private void clearSession() {
        ActivityHelper.logout(context);
        AppRestarter.restart(context);
    }

    /**
     * Lets callers make the failover in onError switch links again after all switches are spent.
     */
    public static void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * The dialog is not cancelable and has only a sign-out button, so the user can leave it only
     * through clearSession.
     */
    private void showErrorDialog(int res) {
        final ConfirmDialog alertDialog = new ConfirmDialog(context);
        alertDialog.setTitleText(res);
        alertDialog.setDialogCancelable(false);
        alertDialog.setConfirmButton(R.string.sign_out, this::onClearClicked);
        alertDialog.showDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Dismisses the loading dialog whatever keepDialog says, then reports an empty message so
        // subclasses fall back to their own text.
        Logger2.logInfo(e.getMessage());
        dismissLoading();
        onFailure("");
        if (null != context) {
            if (NetworkUtils.isConnected(context)) {
                // Only errors within 2000 ms of the previous one count. Example from a fresh
                // start: errors at 10000, 11000 and 11500 ms. The first is far from lastErrorTime
                // 0. The second makes errorCount 1. The third makes it 2 and triggers a switch,
                // provided retryCount is below the number of links.
                if ((System.currentTimeMillis() - lastErrorTime) < 2000) {
                    errorCount++;
                    if (errorCount >= 2) {
                        Set<String> linkSet = AppConfig.serverLinks.get(context);
                        if (linkSet != null && linkSet.size() > 0 && retryCount < linkSet.size()) {
                            // Picks the next base link: the entry after the current one in the
                            // set's iteration order, wrapping to the first entry when the current
                            // one is last. It takes the first entry when the current link is empty
                            // or not in the set.
                            Iterator<String> iterator = linkSet.iterator();
                            String baseLink = AppConfig.baseLink.get(context);
                            if (!TextUtils.isEmpty(baseLink)) {
                                boolean contained = false;
                                int position = -1;
                                // When the current link is found, position ends as its index;
                                // otherwise the loop runs out and contained stays false.
                                while (iterator.hasNext()) {
                                    position++;
                                    if (baseLink.equals(iterator.next())) {
                                        contained = true;
                                        break;
                                    }
                                }
                                if (contained) {
                                    if (position == linkSet.size() - 1) {
                                        iterator = linkSet.iterator();
                                        if (iterator.hasNext()) {
                                            AppConfig.baseLink.put(iterator.next(), context);
                                        }
                                    } else {
                                        // Walks to the same index again and takes the entry after
                                        // it.
                                        int pos = -1;
                                        iterator = linkSet.iterator();
                                        while (iterator.hasNext()) {
                                            pos++;
                                            iterator.next();
                                            if (pos == position) {
                                                if (iterator.hasNext()) {
                                                    AppConfig.baseLink.put(iterator.next(), context);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    iterator = linkSet.iterator();
                                    if (iterator.hasNext()) {
                                        AppConfig.baseLink.put(iterator.next(), context);
                                    }
                                }
                            } else {
                                if (iterator.hasNext()) {
                                    AppConfig.baseLink.put(iterator.next(), context);
                                }
                            }

                            // After a switch, two more closely spaced errors are needed for the
                            // next one; retryCount grows toward the set size, which stops rotation
                            // after one pass through the links.
                            errorCount = 0l;
                            retryCount++;
                            // Points the shared client at the newly stored link and posts
                            // RelinkEvent on the default EventBus so subscribers can react to the
                            // change.
                            ApiClient.getInstance().setBaseUrl(AppConfig.baseLink.get(context));
                            Toast.makeText(context, R.string.reconnect_server_msg, Toast.LENGTH_SHORT).show();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RelinkEvent());
                        }
                    }
                }
            } else {
                // Offline: the static showing flag keeps a second notice from opening while one is
                // up; the dismiss listener clears it.
                if (!ConfirmDialog.showing) {
                    final ConfirmDialog alertDialog = new ConfirmDialog(context);
                    alertDialog.setTitleText(R.string.error_title);
                    alertDialog.setMessageText(R.string.network_error_note);
                    alertDialog.setDialogCancelable(true);
                    alertDialog.setOnDismiss(dialog -> ConfirmDialog.showing = false);
                    alertDialog.setConfirmButton(R.string.go_to_settings, v -> openSettings(alertDialog, v));
                    alertDialog.setCancelButton(R.string.action_close, v -> alertDialog.dismissDialog());
                    alertDialog.showDialog();
                }

            }
        }
        // Updated after every error, online or offline and also when context is null, so spacing
        // is always measured from the last error.
        lastErrorTime = System.currentTimeMillis();

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // setOnce stores only the first upstream; a later one is disposed and reported, and the
        // dialog and onBind are skipped for it.
        if (EndConsumerHelper.setOnce(this.upstreamRef, disposable, getClass())) {
            if (showLoading) {
                loadingDialog.show();
            }
            // Passes this observer, not the raw upstream, so whoever disposes it goes through
            // dispose below.
            onBind(this);

        }
    }

    /**
     * 使用此方法判断 Observer 是否终止或者取消订阅
     */
    @Override
    public final boolean isDisposed() {
        return this.upstreamRef.get() == DisposableHelper.DISPOSED;
    }

    /**
     * 取消订阅，会回调{@linkplain ApiObserver#onCancelled()}
     */
    @Override
    public final void dispose() {
        // Swaps in the DISPOSED sentinel and disposes the previous upstream. Dialog dismissal and
        // onCancelled run on every call, so callers check isDisposed first.
        DisposableHelper.dispose(this.upstreamRef);
        dismissLoading();
        onCancelled();
    }

    /**
     * 请求取消时调用
     */
    public void onCancelled() {
    }


    public abstract void onBind(Disposable d);

    protected void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // The dialog's base context is checked for an Activity, and dismissal is skipped
                // while that Activity is finishing or destroyed; isDestroyed exists only from API
                // 17, hence the version check.
                Context dialogContext = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
                if (dialogContext instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) dialogContext).isFinishing() && !((Activity) dialogContext).isDestroyed()) {
                            dismissDialog(loadingDialog);
                        }
                    } else {
                        if (!((Activity) dialogContext).isFinishing()) {
                            dismissDialog(loadingDialog);
                        }
                    }
                } else {
                    dismissDialog(loadingDialog);
                }
            }
            // Nulled whether or not it was dismissed, so later calls do nothing and this observer
            // never shows the dialog again.
            loadingDialog = null;
        }
    }

    @Override
    public void onComplete() {
        if (!keepDialog) {
            dismissLoading();
        }
        // Only completion calls onRequestDone; onError does not.
        onRequestDone();
    }

    @Override
    public void onNext(ApiResponse<T> apiResponse) {
        if (!keepDialog) {
            dismissLoading();
        }
        // Any response, whatever its code, clears the closely spaced error count used by onError.
        errorCount = 0l;
        if (apiResponse != null) {
            // Code 0 passes the data to onSuccess and 1 passes the server message to onFailure.
            // The session codes log out and dispose before showing a sign-out dialog. 303 and
            // -54088 open screens without disposing. Any other code disposes, then calls onFailure
            // and onServerError.
            switch (apiResponse.getCode()) {
                case 0:
                    onSuccess(apiResponse.getData());
                    break;
                case 1:
                    onFailure(apiResponse.getMsg());
                    break;
                case 110:
                case 111:
                case 170:
                case 503:
                    ActivityHelper.logout(context);
                    if (!isDisposed()) {
                        dispose();
                    }
                    showErrorDialog(R.string.you_logged_in_another_device);
                    break;
                case 302:
                    ActivityHelper.logout(context);
                    if (!isDisposed()) {
                        dispose();
                    }
                    showErrorDialog(R.string.you_logged_in_another_device_1);
                    break;
                case 303:
                    Bundle bundle = new Bundle();
                    // The bundle stays empty when the data is not a WebLinkModel.
                    if (null != apiResponse.getData() && apiResponse.getData() instanceof WebLinkModel) {
                        WebLinkModel linkModel = (WebLinkModel) apiResponse.getData();
                        bundle.putString("url", linkModel.getUrl());
                        bundle.putString("code", linkModel.getCode());
                        bundle.putString("remark", linkModel.getInfo());
                    }
                    AppRestarter.openWebLink(context, bundle);
                    break;
                case -54088:
                    Bundle bundle1 = new Bundle();
                    AccountDisabledInfo disabledAccount = new AccountDisabledInfo();
                    // Falls back to an empty AccountDisabledInfo, so the screen always receives a
                    // data entry.
                    bundle1.putParcelable("data", null != apiResponse.getData() && apiResponse.getData() instanceof AccountDisabledInfo ?
                            (AccountDisabledInfo) apiResponse.getData() : disabledAccount);
                    AppRestarter.openAccountDisabled(context, bundle1);
                    break;
                default:
                    if (!isDisposed()) {
                        dispose();
                    }
                    onFailure(apiResponse.getMsg());
                    onServerError(apiResponse.getCode(), apiResponse.getMsg());
                    break;
            }
        } else {
            // A null response disposes, which fires onCancelled, and then is reported as a failure
            // with an empty message.
            if (!isDisposed()) {
                dispose();
            }

            onFailure("");
        }
    }

    /**
     * Optional hook for codes not handled above; it runs after onFailure.
     */
    public void onServerError(int code, String msg) {
    }

    public abstract void onRequestDone();

    public abstract void onFailure(String msg);

    public abstract void onSuccess(T t);
}
