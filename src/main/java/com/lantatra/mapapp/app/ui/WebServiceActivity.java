/*
 * Shows a URL passed through the intent in a WebView that stays hidden until the page finishes
 * loading without a network error. A progress bar follows the load progress and hides once it
 * reaches 100 or on any error callback, and the page's title becomes the navigation title. Back
 * steps through the WebView's history before closing the screen. On destroy the WebView is
 * stopped, set to a blank page and its history is cleared.
 */
package com.lantatra.mapapp.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantatra.mapapp.R;
import com.lantatra.mapapp.app.base.BaseActivity;
import com.lantatra.mapapp.app.util.CommonUtils;
import com.lantatra.mapapp.databinding.ActivityWebServiceBinding;

public class WebServiceActivity extends BaseActivity<ActivityWebServiceBinding> {


    /**
     * intent传递参数，url地址
     */
    public static final String INTENT_PARAM_KEY_URL = "URL";

    /**
     * Set only by onReceivedError and reset in load; while it is true, onPageFinished leaves the
     * WebView invisible.
     */
    private boolean mWebContentLoadFailed;
    private String mUrl;

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebServiceActivity.class);
        intent.putExtra(INTENT_PARAM_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra(INTENT_PARAM_KEY_URL);
        }
        // A hardware layer is requested only when the view is already hardware accelerated.
        if (viewDataBinding.webView.isHardwareAccelerated()) {
            viewDataBinding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Hidden so that a partly loaded or failed page is never shown; onPageFinished makes it
        // visible again.
        viewDataBinding.webView.setVisibility(View.INVISIBLE);

        viewDataBinding.navigation.onClickLeftView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        viewDataBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the previous navigation title stays.
                if (!CommonUtils.isEmpty(title)) {
                    viewDataBinding.navigation.setMianTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressChanged(newProgress);
            }
        });
        initWebView();
        load(mUrl);
    }



    /**
     * The lint suppression covers the KITKAT version check below.
     */
    @SuppressLint("ObsoleteSdkInt")
    private void initWebView() {
        WebSettings settings = viewDataBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load fetch from the network and ignore the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        viewDataBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (viewDataBinding.webView==null){
                    return;
                }
                viewDataBinding.webViewProgressbar.setVisibility(View.GONE);
                // Reveals the view only when the finished URL is the WebView's current URL. An
                // intermediate URL finishing during a redirect chain therefore does not show the
                // page early.
                if (TextUtils.equals(url, view.getUrl()) && !mWebContentLoadFailed && viewDataBinding.webView!=null) {
                    viewDataBinding.webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                //加载资源失败
                viewDataBinding.webViewProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on an SSL error; this
                // override only adds hiding the progress bar.
                super.onReceivedSslError(view, handler, error);
                viewDataBinding.webViewProgressbar.setVisibility(View.GONE);
            }

            // This older onReceivedError signature is the only callback that marks the load as
            // failed; HTTP errors and SSL errors only hide the progress bar.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //网络错误
                mWebContentLoadFailed = true;
                viewDataBinding.webViewProgressbar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * A value of 100 hides the bar, and any other value shows it at that percentage.
     */
    private void progressChanged(int newProgress) {
        if (viewDataBinding.webViewProgressbar==null){
            return;
        }
        if (newProgress == 100) {
            viewDataBinding.webViewProgressbar.setVisibility(View.GONE);
        } else {
            viewDataBinding.webViewProgressbar.setVisibility(View.VISIBLE);
            viewDataBinding.webViewProgressbar.setProgress(newProgress);
        }
    }

    /**
     * The emptiness check reads the mUrl field, and initView passes that same field in. A missing
     * extra therefore loads nothing and the WebView stays invisible.
     */
    private void load(String url) {
        mWebContentLoadFailed = false;
        if (!TextUtils.isEmpty(mUrl)) {
            viewDataBinding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (viewDataBinding.webView.canGoBack()) {
            viewDataBinding.webView.goBack();
        } else {
            finish();
        }
    }
    /**
     * Detaches the chrome client and blanks the page before super.onDestroy, so no further title
     * or progress callbacks reach this screen.
     */
    @Override
    protected void onDestroy() {
        if (viewDataBinding.webView != null) {
            viewDataBinding.webView.stopLoading();
            viewDataBinding.webView.loadUrl("about:blank");
            viewDataBinding.webView.clearHistory();
            viewDataBinding.webView.setWebChromeClient(null);
        }
        super.onDestroy();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web_service;
    }
}
