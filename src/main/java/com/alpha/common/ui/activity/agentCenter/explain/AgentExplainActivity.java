/*
 * Displays an HTML string, passed in the "data" intent extra, inside a WebView, with a progress
 * bar that follows page loading. onCreate inflates the binding first, because every later step
 * reaches the views through it. It then creates the presenter, configures the WebView in
 * initWebView and loads the extra last, so the settings and clients are in place before any
 * content arrives. Links with a non-http scheme go to another app when one resolves, and Back
 * walks the WebView history before leaving the screen. Each lifecycle callback is forwarded to the
 * presenter.
 */
package com.alpha.common.ui.activity.agentCenter.explain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alpha.common.IdRes;
import com.obrovan.test.ActivityAgentExplainBinding;
import com.obrovan.test.Logger2;
import com.obrovan.test.BaseActivity;

import java.util.List;

public class AgentExplainActivity extends BaseActivity implements AgentExplainView, View.OnClickListener {

    private AgentExplainPresenter presenter;
    private ActivityAgentExplainBinding binding;

    /**
     * Guarded by the API check because setMixedContentMode only exists from Lollipop (API 21); any
     * exception is logged and the rest of the setup continues.
     */
    private void allowMixedContent() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            Logger2.log(e.getMessage());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.webView.getSettings().setSupportZoom(true); //--支持缩放
        binding.webView.getSettings().setAllowFileAccess(true); //--设置可以访问文件
        binding.webView.getSettings().setJavaScriptEnabled(true); //--设置可以运行 JS 脚本

        String ua = binding.webView.getSettings().getUserAgentString();//获取userAgent
        // Inserts a fixed token before every occurrence of "Android" in the default user agent;
        // the catch covers a null user-agent string, leaving the default in place.
        try {
            binding.webView.getSettings().setUserAgentString(ua.replace("Android",
                    "HFWSH_USER Android"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pages are fetched from the network rather than the HTTP cache.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAppCacheEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        //允许HTTPS使用HTTP
        allowMixedContent();
        // Returning true consumes every long press, so the WebView shows no selection or context
        // menu.
        binding.webView.setOnLongClickListener(v -> true);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden with INVISIBLE, which keeps its layout space; any lower
                // value shows it again first, so a later navigation reopens the bar after a
                // finished load.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == binding.progressBar.getVisibility()) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                    binding.progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load on any certificate error instead of
                // proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https go to an external activity. Returning true
                // keeps the WebView from loading them, and when no activity resolves, the link is
                // dropped without a message.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (canResolveIntent(intent)) {
                        startActivity(intent);
                    }
                    return true;
                }
                view.loadUrl(url);
                return false;
            }
        });
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which
     * startActivity needs for an implicit intent, so an empty result means startActivity would
     * throw ActivityNotFoundException.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.explain_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgentExplainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this);

        presenter = new AgentExplainPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        initWebView();

        // A missing or empty extra leaves the WebView blank; with a null base URL, relative links
        // in the HTML have no site to resolve against.
        final String TEST = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(TEST)) {
            binding.webView.loadDataWithBaseURL(null, TEST, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
