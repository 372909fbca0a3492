/*
 * Loads one address, taken from the starting intent and passed through RemoteDataStore.redirect,
 * into a WebView with JavaScript turned on. The arrow and the system back key both go through
 * onBackPressed, which pops the page history first. The WebView is destroyed when the activity is.
 */
package com.lw.linwear.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.linwear.R;

/**
 * Shows a web page (the agreements, help pages) with the title and address given in the extras
 * web_title and web_url. Links open inside the page; back goes back a page before it closes.
 */
@Route(path = RouterHub.APP_WEB_ACTIVITY)
public class WebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(getStringExtra(C.EXT_WEB_TITLE));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the view load followed links itself instead of passing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getStringExtra(C.EXT_WEB_URL);
        // Without an address nothing is loaded and the view stays blank. The title is still set.
        if (url != null) {
            mWebView.loadUrl(RemoteDataStore.redirect(url));
        }
    }

    @Override
    public void onBackPressed() {
        // Both back paths end here, so each press goes one page back until the history is empty,
        // and then the activity closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy(), and mWebView is not used after this point.
        mWebView.destroy();
        super.onDestroy();
    }
}
