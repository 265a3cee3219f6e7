/*
 * Hosts a WebView screen that renders HTML passed in the launching intent's "data" extra, with a
 * title and an optional subtitle bar driven by the "title" and "subtitle" extras. onCreate binds
 * the views and configures the WebView through initWebView before loading any HTML, so settings,
 * clients and the script bridge exist before a page runs. Link clicks pass through
 * shouldOverrideUrlLoading: with the boolean "type" extra set they leave the app, otherwise web
 * links stay here and other schemes go to a matching app. Page script can call jumpLogin to log
 * out and force an app restart, and onDestroy tears the WebView down.
 */
package com.alpha.common.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.alpha.origin.widget.ConfirmDialog;
import com.obrovan.test.ActivityHelper;
import com.obrovan.test.AppRestarter;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.KeyboardUtils;
import com.obrovan.test.Logger2;
import com.obrovan.test.ViewUtils;

import java.util.List;

/**
 * Implements the click listener itself so the back, reload and close views share one onClick
 * dispatcher.
 */
public class CommonWViewHtmlActivity extends BaseActivity  implements View.OnClickListener {
    protected TextView titleView;
    protected TextView closeView;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected RelativeLayout reloadLayout, subtitleLayout;
    private String subtitle;
    /**
     * Read from the "type" extra; when true every intercepted navigation is opened outside and the
     * screen finishes.
     */
    private boolean openExternal;

    /**
     * Reached only from the confirm button of the dialog shown after jumpLogin, which is not
     * cancelable.
     */
    private void restartApp() {
        AppRestarter.restart(this);
    }

    //https页面加载http
    private void allowMixedContent() {
        try {
            // Mixed-content mode exists only from API 21, so older versions keep their default;
            // any exception is logged rather than stopping setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            Logger2.log(e.getMessage());
        }
    }

    private void initWebView() {
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        final String agent = webView.getSettings().getUserAgentString();
        //设置UA header
        try {
            // Every "Android" in the default agent becomes "HFWSH_USER Android", e.g. "Linux;
            // Android 13" turns into "Linux; HFWSH_USER Android 13"; the try keeps a null agent
            // from aborting setup.
            webView.getSettings().setUserAgentString(agent.replace("Android", "HFWSH_" + "USER Android"));
        } catch (Exception e) {

        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Page scripts see this object as AndroidLoginUtil and can call only its
        // @JavascriptInterface method, jumpLogin.
        webView.addJavascriptInterface(new JsBridge(), "AndroidLoginUtil");
        allowMixedContent();
        // Returning true consumes long presses, suppressing the WebView's default long-press
        // handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                try {
                    // The default alert can throw BadTokenException once the window is gone;
                    // returning true then reports the alert as handled instead of crashing.
                    return super.onJsAlert(view, url, message, result);
                }catch (WindowManager.BadTokenException e){
                    return true;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar becomes invisible but keeps its layout space; any lower value
                // shows it again and sets the progress, so a later load brings it back.
                if (newProgress == 100) {
                    //webView加载完成后progressBar才隐藏（不消失）
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading of any page whose certificate fails validation.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // After handing the URL out, the activity finishes and true is returned so the
                // WebView does not load it as well.
                if (openExternal) {
                    KeyboardUtils.openUrl(CommonWViewHtmlActivity.this, url);
                    finish();
                } else {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        // Once the user has followed a web link, the close text appears so the
                        // screen can be left without stepping back through history.
                        ViewUtils.setVisible(closeView, true);
                        return false;
                    } else {
                        // Other schemes, e.g. tel: or mailto:, start an external app only if one
                        // resolves; otherwise the click is dropped, and true keeps the WebView
                        // from loading the scheme.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (canHandleIntent(intent)) {
                            startActivitySafely(intent);
                        }
                    }
                }

                return true;
            }
        });
    }

    private boolean canHandleIntent(Intent intent) {
        PackageManager packageManager = this.getPackageManager();
        List<ResolveInfo> resolver = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches with MATCH_DEFAULT_ONLY, meaning it accepts the
        // default category that startActivity adds.
        return resolver.size() > 0;
    }

    private class JsBridge {
        @JavascriptInterface
        public void jumpLogin(String msg) {
            try {
                ActivityHelper.logout(CommonWViewHtmlActivity.this);
                runOnUiThread(() -> showConfirmDialog(msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showConfirmDialog(String errorMsg) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(errorMsg);
        dialog.setCancelable(false);
        dialog.setPositiveButton(StringRes.dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartApp();
            }
        });
        dialog.show();
    }

    protected void releaseWebView() {
        // Does nothing unless the WebView still has a ViewGroup parent, so a second call after
        // removal is skipped.
        if (webView != null && webView.getParent() != null &&
                (webView.getParent() instanceof ViewGroup)) {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the screen only when none remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // The on-screen back button mirrors onBackPressed but calls finish directly.
        if (view.getId() == IdRes.back_button) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (view.getId() == IdRes.reload_layout) {
            //刷新
            webView.reload();
        } else if (view.getId() == IdRes.close_text) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_common_html);
        titleView = findViewById(IdRes.title_text);
        closeView = findViewById(IdRes.close_text);
        webView = findViewById(IdRes.web_view);
        progressBar = findViewById(IdRes.progress_bar);
        reloadLayout = findViewById(IdRes.reload_layout);
        subtitleLayout = findViewById(IdRes.subtitle_layout);
        findViewById(IdRes.back_button).setOnClickListener(this);
        findViewById(IdRes.reload_layout).setOnClickListener(this);
        findViewById(IdRes.close_text).setOnClickListener(this);
        ViewUtils.setVisible(reloadLayout, false);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        initWebView();
        // Read after initWebView is safe because the client checks the field at click time and no
        // page has been loaded yet.
        openExternal = getIntent().getBooleanExtra("type", false);
        subtitle = getIntent().getStringExtra("subtitle");
        if (!TextUtils.isEmpty(subtitle)) {
            ViewUtils.setVisible(subtitleLayout, true);
        } else {
            ViewUtils.setVisible(subtitleLayout, false);
        }
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            // With a null base URL relative links resolve against about:blank; with no "data"
            // extra nothing is loaded and the page stays blank.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy while the view hierarchy is still attached.
        releaseWebView();
        super.onDestroy();
    }
}
