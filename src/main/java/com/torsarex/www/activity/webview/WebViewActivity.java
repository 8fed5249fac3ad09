/*
 * Shows one web page. start puts the title and URL into the intent. initView sets the title, keeps
 * link navigation inside this WebView through a plain WebViewClient, and drives the progress bar
 * from the chrome client.
 */
package com.torsarex.www.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;

/**
 * Shows a web page ("url" extra) under a title ("title" extra), with a loading bar.
 */
public class WebViewActivity extends BaseActivity {
    /** The pages that ship with the app (src/main/assets). */
    public static final String ASSET_PAGES = "file:///android_asset/";
    ProgressBar mProgressBar;
    WebView mWebView;

    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle(getIntent().getStringExtra("title"));
        // Without a WebViewClient, followed links would be handed to another app; the default
        // client loads them in this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is visible below 100 and hidden at 100, so it shows again for each new
                // page load.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
