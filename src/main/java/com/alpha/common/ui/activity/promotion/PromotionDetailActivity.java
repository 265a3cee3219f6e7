/*
 * Shows one promotion's name and HTML content in a WebView, using the id and optional title passed
 * as intent extras. PromotionDetailPresenter loads the detail and returns it through showDetail.
 * Scripts in the page can call Android.confirmActivityPrize, which asks the presenter to confirm a
 * prize. On success the presenter calls request(), which loads the detail again with the same id.
 * Lifecycle calls are forwarded to the presenter.
 */
package com.alpha.common.ui.activity.promotion;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.obrovan.test.BaseActivity;
import com.obrovan.test.Logger2;
import com.obrovan.test.DiscountActivity;
import com.obrovan.test.UrlDownloadListener;

/**
 * 优惠详情Activity
 */
public class PromotionDetailActivity extends BaseActivity implements PromotionDetailView,View.OnClickListener {

    protected TextView nameView;
    protected TextView titleView;
    protected WebView webView;
    private PromotionDetailPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_promotion_detail);
        titleView = findViewById(IdRes.title);
        nameView = findViewById(IdRes.promotion_name);
        TextView sourceView = findViewById(IdRes.source);
        ImageView sourceImg = findViewById(IdRes.source_image);
        webView = (WebView) findViewById(IdRes.web_view);
        findViewById(IdRes.detail_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the title view keeps its layout text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        presenter = new PromotionDetailPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        // The WebView is configured before the detail request, so loaded content gets these
        // settings.
        initWebView();
        // The same id extra is reused by request() for reloads.
        presenter.loadDetail(getIntent().getStringExtra("id"));
    }

    /**
     * 开启混合模式
     */
    private void enableMixedContent() {
        try {
            // setMixedContentMode exists only from API 21; any exception is logged and the WebView
            // keeps its default mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.requestFocus();
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener(view -> {
            //如果要判断点击的url,应该使用webView.getHitTestResult();
            return true;
        });
        webView.getSettings().setJavaScriptEnabled(true);
        String ua = webView.getSettings().getUserAgentString();
        String userAgentString = ua;
        try {
            // Inserts a marker before "Android" in the default user agent; if the string has no
            // "Android", it is left unchanged.
            userAgentString = ua.replace("Android", "HFWSH_USER Android");
            webView.getSettings().setUserAgentString(userAgentString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page scripts see the bridge as the global object "Android"; only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new JsBridge(), "Android");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.setDownloadListener(new UrlDownloadListener(this));
        webView.getSettings().setSupportZoom(false);
        enableMixedContent();
    }


    /**
     * 与js通信类
     */
    private class JsBridge {

        /**
         * WebView calls this on its own background thread, not the main thread. The presenter's
         * request delivers its result on the main thread, and exceptions here are only printed.
         */
        @JavascriptInterface
        public void confirmActivityPrize(String availableId) {
            Logger2.logInfo("availableId:" + availableId);
            try {
                presenter.confirmPrize(availableId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.detail_back) {
            finish();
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

    @Override
    public void request() {
        presenter.loadDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void showDetail(DiscountActivity promotionDetail) {
        nameView.setText(promotionDetail.getName());
        // With empty content, the WebView keeps whatever it showed before and only the name
        // changes.
        if (!TextUtils.isEmpty(promotionDetail.getContent())) {
            // The flag overload of Html.fromHtml exists from API 24; older versions use the
            // single-argument form. In both cases toString keeps only the parsed text, which is
            // then loaded after a style block that makes tables full width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                webView.loadDataWithBaseURL(null, "<style>table{width:100%;box-sizing: border-box;table-layout: auto;}</style>" + Html.fromHtml(promotionDetail.getContent(), Html.FROM_HTML_MODE_LEGACY).toString(), "text/html", "utf-8", null);
            } else {
                webView.loadDataWithBaseURL(null, "<style>table{width:100%;box-sizing: border-box;table-layout: auto;}</style>" + Html.fromHtml(promotionDetail.getContent()).toString(), "text/html", "utf-8", null);
            }
        }
    }
}
