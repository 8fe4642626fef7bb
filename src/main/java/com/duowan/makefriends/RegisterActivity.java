/*
 * Hosts a web registration page in a WebView and passes its result back to the game engine. The
 * page comes from the "url" intent extra, and the title text comes from "title". Page scripts
 * reach sendCommand and call through the object exposed as "external". Both callbacks switch to
 * the UI thread and act only while the current page has the start URL's scheme, host and port.
 * sendCommand parses the JSON result and hands token, passport and account info to Register on the
 * GL thread before closing.
 */
package com.duowan.makefriends;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RegisterActivity extends Activity {
	
	private boolean stepByStepGoBack = false;
	private WebView webView;
	private String startUrl;
	
	private boolean isStartOrigin(String url) {
		if (url == null || startUrl == null) return false;
		Uri a = Uri.parse(url), b = Uri.parse(startUrl);
		return TextUtils.equals(a.getScheme(), b.getScheme()) && TextUtils.equals(a.getHost(), b.getHost())
				&& a.getPort() == b.getPort();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.web_register);
		final WebView mWebView = (WebView) this.findViewById(R.id.webView);
		webView = mWebView;
		startUrl = getIntent().getStringExtra("url");
		
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		
		// Page scripts can call this activity's @JavascriptInterface methods through the name
		// "external".
		mWebView.addJavascriptInterface(this, "external");
		mWebView.loadUrl(getIntent().getStringExtra("url"));
		mWebView.setWebViewClient(new WebViewClient() {
        	public boolean shouldOverrideUrlLoading(WebView view, String Url) {
        		// Opens every followed link in this same WebView rather than an outside browser;
        		// returning true means the load was handled here.
        		view.loadUrl(Url);
                return true;
            }
        });
		
		stepByStepGoBack = getIntent().getBooleanExtra("stepByStepGoBack", false);
		//标题栏
		final View backBtn = findViewById(R.id.webViewBackBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// History is walked back only when the intent asked for it; otherwise back closes
				// the page at once.
				if (stepByStepGoBack && mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
			}
		});
		
		final Display display = getWindowManager().getDefaultDisplay();
		int Height = display.getHeight();
		// Scales against a 1136-pixel reference height, so a 1920-pixel screen gives about 1.69
		// and an 88*1.69 = 148 pixel title bar.
		float scale = Height / 1136.0f;
		
		final FrameLayout titleLayout = (FrameLayout)findViewById(R.id.titleLayout);
		// The cast requires the title layout's parent to be a LinearLayout.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)titleLayout.getLayoutParams();
		param.height = (int)(88.0f * scale);
		titleLayout.setLayoutParams(param);
		
		final TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(getIntent().getStringExtra("title"));
	}
	
	@JavascriptInterface
	public void sendCommand(final String cmd, final String params) {
		Log.i("RegisterActivity", "sendCommand cmd=" + cmd);
		// JavaScript interface calls arrive off the UI thread, so WebView access and finish() are
		// posted to it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Drops the result if the page has moved to another origin since loading.
				if (!isStartOrigin(webView.getUrl())) return;
				try {
					JSONTokener jsonParser = new JSONTokener(params);
					JSONObject person = (JSONObject) jsonParser.nextValue();
					final String token = person.getString("token");
					final String passport = person.getString("passport");
					final String accountInfo = person.getString("acctInfo");
					
					Log.i("RegisterActivity", String.format("onRegisterResult passport=%s accountInfo=%s",
							passport, accountInfo));
					
					Cocos2dxHelper.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Register.onRegisterFinished(token, passport, accountInfo);
						}
					});
					
					finish();
				} catch (JSONException e) {
					// A malformed result or a missing key still reports completion, with empty
					// strings, so the engine is not left waiting.
					Cocos2dxHelper.runOnGLThread(new Runnable() {
						public void run() {
							Register.onRegisterFinished("", "", "");
						}
					});
					
					finish();
				}
			}
		});
	}
	
	@JavascriptInterface
	public void call(String cmd) {
		Log.i("RegisterActivity", "call cmd=" + cmd);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any call from the start origin closes the page; the command text is only logged.
				if (isStartOrigin(webView.getUrl())) finish();
			}
		});
	}
}
