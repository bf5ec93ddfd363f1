/*
 * Shows a web page in a WebView under the app's title bar, where back finishes the screen. The
 * caller supplies the page title and address as intent extras.
 */
package com.fy.xqwk.main.html;

import android.os.Bundle;
import android.webkit.WebView;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;

/**
 * 网页界面: 标题取"title", 地址取"url"
 */
public class HtmlActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_act);
        initBack();
        initText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.html_webview);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
