/*
 * Shows a full-screen WebView for the page URL passed in the "url" extra and turns certain
 * navigations into a platform-binding confirmation. Intent extras read in onCreate fill
 * matchValue, platformId and title. shouldOverrideUrlLoading and the bind button both open
 * showRestrictionDialog, whose confirm button runs bindPlatform. That request finishes the
 * activity with RESULT_OK whether it succeeds or fails. The disposables container must exist
 * before any request starts, and onDestroy disposes it together with the WebView. onPause and
 * onResume pause and resume the WebView in pairs through the paused flag.
 */
package com.alpha.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alpha.common.AnimRes;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.common.ui.activity.chess.CreditConversionActivity;
import com.obrovan.test.ApiClient;
import com.obrovan.test.LocaleUtils;
import com.obrovan.test.ApiObserver;
import com.obrovan.test.DeviceUtils3;
import com.obrovan.test.RequestHeaders;
import com.obrovan.test.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obrovan.test.Logger2;
import com.obrovan.test.BaseResponse;
import com.obrovan.test.ToastUtils;
import com.obrovan.test.PlatformBindRequest;

import java.lang.reflect.Method;
import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FullScreenWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate from the layout; the chrome client updates it on every progress
     * callback.
     */
    protected ProgressBar progressBar;
    protected WebView webView;

    /**
     * Set only after a reflective onPause call on the WebView succeeds, so onResume resumes only a
     * WebView that was really paused.
     */
    private boolean paused = false;
    /**
     * Created in onCreate before any request can start; bindPlatform adds its subscription here so
     * onDestroy can cancel a request that is still in flight.
     */
    private CompositeDisposable disposables;

    /**
     * Substring from the "value" extra; any navigation whose URL contains it is stopped and shown
     * as the binding dialog instead. Null or empty turns this check off.
     */
    private String matchValue;
    /**
     * Sent as the platform id in the bind request; it may be null if the extra is missing.
     */
    private String platformId;
    /**
     * Optional name placed into the dialog title format; null or empty falls back to the fixed
     * title.
     */
    private String title;

    /**
     * 设置可以支持https和http的链接混合显示
     */
    private void enableMixedContent() {
        // Any exception from the settings call is only logged, so page setup continues either way.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The mode constant is only set on API 21 and later, where setMixedContentMode
                // exists; 0 is the value of WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
                webView.getSettings().setMixedContentMode(0);
            }
        } catch (Exception e) {
            Logger2.log(e.getMessage());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // Every settings change here takes effect before onCreate loads the first URL, because
        // onCreate calls this method first.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("Browser_Type/Android_APP");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        enableMixedContent();

        // Returning true consumes long presses, so the WebView shows no text-selection or context
        // actions.
        webView.setOnLongClickListener(view -> true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // A page that closes its window with window.close() also closes this activity,
                // which is one of the few ways out because back is disabled.
                FullScreenWebViewActivity.this.finish();
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // BadTokenException can be thrown when the default alert dialog is shown for a
                // window that is no longer valid; returning true then tells the WebView the alert
                // was handled.
                try {
                    return super.onJsAlert(view, url, message, result);
                } catch (WindowManager.BadTokenException ignored) {
                    return true;
                }
            }

            @Override
            public void onProgressChanged(WebView webview, int progress) {
                // For example, progress 40 makes a hidden bar visible and sets it to 40; progress
                // 100 hides it until the next load reports less than 100.
                if (100 == progress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(webview, progress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops any load that has a certificate error, and the user
                // gets no prompt.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(matchValue) && !TextUtils.isEmpty(url) && url.contains(matchValue)) {
                    showRestrictionDialog();
                    return true;
                }
                // Only http and https URLs are loaded in the WebView.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                // Any other scheme (for example intent: or tel:) is reported as handled, so
                // nothing opens.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    /**
     * Posts the bind request on the IO scheduler and handles the result on the main thread,
     * reading the endpoint from a string resource and the user headers from RequestHeaders.
     */
    private void bindPlatform(String platformId) {
        PlatformBindRequest request = new PlatformBindRequest();
        request.setPlatformId(platformId);
        ApiClient.getInstance().getService()
                .bindPlatform(getString(StringRes.bindPlatformUrl),
                        RequestHeaders.getUserHeaders(this),
                        request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseResponse>(this) {
                    @Override
                    public void onSuccess(BaseResponse body) {
                        // On success the caller receives RESULT_OK and this screen closes.
                        FullScreenWebViewActivity.this.setResult(RESULT_OK);
                        FullScreenWebViewActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A null or empty server message falls back to the generic failure string
                        // resource.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(StringRes.requestFailed, FullScreenWebViewActivity.this);
                        } else {
                            ToastUtils.show(msg, FullScreenWebViewActivity.this);
                        }
                        // Failure also returns RESULT_OK and closes the screen, so the caller gets
                        // the same result code for both outcomes.
                        FullScreenWebViewActivity.this.setResult(RESULT_OK);
                        FullScreenWebViewActivity.this.finish();
                    }

                    @Override
                    public void onBind(Disposable disposable) {
                        // Registering the subscription lets onDestroy dispose it, so no callback
                        // reaches a destroyed activity.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onRequestDone() {
                    }
                });
    }

    /**
     * Dismisses the dialog first and then starts the bind request with the platformId read in
     * onCreate.
     */
    private void onConfirmClicked(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        bindPlatform(platformId);
    }

    /**
     * Used both by URL interception and by the bind button; cancel or a tap outside only dismisses
     * the dialog, and only confirm starts a request.
     */
    private void showRestrictionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // When the locale check is true, the title is always the fixed string and the title extra
        // is ignored.
        if (DeviceUtils3.needsLocaleFix(this)) {
            builder.setTitle(StringRes.dialogTitle);
        } else {
            if (!TextUtils.isEmpty(title)) {
                // Formats the title extra into the resource format using
                // Locale.SIMPLIFIED_CHINESE, so number and date formatting never follow the device
                // locale.
                builder.setTitle(String.format(Locale.SIMPLIFIED_CHINESE, getString(StringRes.dialogTitleFormat), title));
            } else {
                builder.setTitle(StringRes.dialogTitle);
            }
        }
        builder.setPositiveButton(StringRes.confirm, (dialogInterface, i) -> onConfirmClicked(dialogInterface, i));
        builder.setNegativeButton(StringRes.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // When the locale check is true, the base context is replaced by LocaleUtils.wrap before
        // the activity uses it, so resources load through the wrapped context.
        if (DeviceUtils3.needsLocaleFix(newBase)){
            super.attachBaseContext(LocaleUtils.wrap(newBase));
        }else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Back does nothing, so the screen is left only through finish(): a script closing the window
     * or a completed bind request.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled
    }

    @Override
    public void onClick(View view) {
        // The bind button opens the same confirmation dialog as a matching URL.
        if (view.getId() == IdRes.bindButton) {
            showRestrictionDialog();
        } else if (view.getId() == IdRes.creditConversionButton){
            startActivity(new Intent(this, CreditConversionActivity.class));
            // The custom enter and exit animations replace the default transition to
            // CreditConversionActivity; this screen stays in the back stack.
            overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 24 and lower with the locale check true, LocaleUtils.wrap is also called with the
        // activity before super.onCreate.
        if (DeviceUtils3.needsLocaleFix(this) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            LocaleUtils.wrap(this);
        }
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activityFullScreenWebView);

        webView = findViewById(IdRes.webView);
        progressBar = findViewById(IdRes.progressBar);

        findViewById(IdRes.bindButton).setOnClickListener(this);
        findViewById(IdRes.creditConversionButton).setOnClickListener(this);
        // disposables must exist before configureWebView, because a URL check there can lead to
        // bindPlatform and its onBind callback.
        disposables = new CompositeDisposable();
        configureWebView();

        // The extras are stored before loading, but the WebView client reads matchValue only when
        // a navigation happens, so the order inside this block does not matter for the check.
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            platformId = getIntent().getStringExtra("id");
            matchValue = getIntent().getStringExtra("value");
            title = getIntent().getStringExtra("title");
            // A missing or empty url leaves the WebView blank; the buttons still work.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The pending bind request is disposed first so its callbacks cannot run after the WebView
        // is torn down.
        disposables.dispose();
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.destroy();
            // Clearing the field makes the null checks in onPause and onResume skip the WebView
            // once it is destroyed.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // pause the WebView through reflection
                Method pauseMethod = webView.getClass().getMethod("onPause");
                pauseMethod.invoke(webView);
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The flag is cleared even when the WebView is already null, so a later onResume does
            // nothing.
            if (paused) {
                if (webView != null) {
                    // resume the WebView through reflection
                    Method resumeMethod = webView.getClass().getMethod("onResume");
                    resumeMethod.invoke(webView);
                }
                paused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
