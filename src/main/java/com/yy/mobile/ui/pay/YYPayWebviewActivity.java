/*
 * Shows a payment web page whose URL comes from the PAGE_URL extra. The page's title goes to the
 * title bar, and the back button closes the screen. Every link the page follows is loaded in this
 * same WebView. For the yybridge recharge callback URL, YYBridge brings the registered business
 * activity to the front and starts order verification, and this screen finishes.
 */
package com.yy.mobile.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class YYPayWebviewActivity extends BaseActivity {

	public static final String PAGE_URL = "page_url";

	private SimpleTitleBar mTitleBar;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_webview);
		initTitleBar();
		initWebView();
		String pageURL = getIntent().getStringExtra(PAGE_URL);
		// Without the extra the WebView stays blank and the title keeps the loading text.
		if (pageURL != null) {
			mWebView.loadUrl(pageURL);
		}
	}

	private void initTitleBar() {
		mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitlte(getString(R.string.loading));
		mTitleBar.setLeftImageButton(R.drawable.icon_nav_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

    private void initWebView() {
	    mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebChromeClient(new WebChromeClient(){
        	@Override
        	public void onReceivedTitle(WebView view, String title) {
        		super.onReceivedTitle(view, title);
        		mTitleBar.setTitlte(title);
        	}
        });
        mWebView.setWebViewClient(new WebViewClient(){
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		mWebView.loadUrl(url);
        		if (YYBridge.getInstance().isRechargeUri(url, view.getContext())) {// 判断是否可自行解析URL
        			finish();
        		}
        		// Returning true after loading the URL here keeps every navigation inside this
        		// WebView, including the bridge URL that ends the screen.
        		return true;
        	}
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }

}
