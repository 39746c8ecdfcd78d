/*
 * Shows a web page in a WebView, with the address and toolbar title read from the intent extras
 * named by the two public constants, which callers use when starting this screen. initViews turns
 * on JavaScript, sets a plain WebViewClient and loads the address.
 */
package com.nornevo.jinshang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseActivity;

/**
 * 网页
 */
public class WebActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.web_view)
    WebView mWebView;

    private String mUrl;
    private String mTitle;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText(mTitle);
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {
        mUrl = intent.getStringExtra(EXTRA_URL);
        mTitle = intent.getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }
}
