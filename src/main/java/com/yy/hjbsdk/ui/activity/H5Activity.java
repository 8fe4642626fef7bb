package com.yy.hjbsdk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.hjbsdk.api.callback.ICallback;
import com.yy.hjbsdk.api.callback.IDailyCommCallback;
import com.yy.hjbsdk.api.req.WxWithdrawReq;
import com.yy.hjbsdk.c.CallbackRegistry;
import com.yy.hjbsdk.c.DisplayUtils;
import com.yy.hjbsdk.c.Logger;
import com.yy.hjbsdk.c.UrlUtils;
import com.yy.hjbsdk.ui.a.ImageUtils;
import com.yy.hjbsdk.ui.b.CustomWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Activity extends Activity {

	public static final String PARAM_URL = "url";
	public static final String PARAM_TITLE = "title";
	public static final String PARAM_METHOD = "method";
	public static final String PARAM_CALLBACK_ID = "callbackId";
	public static final String METHOD_POST = "post";
	public static final String METHOD_GET = "get";

	/**
	 * Null when the intent has no id or the registry has no entry for it; results are then
	 * dropped, but the activity still finishes.
	 */
	private ICallback mCallback;
	RelativeLayout mTitleBarBgLayout;
	WebView webView;
	TextView mTvTitle;
	/**
	 * The URL the activity was opened with; the auth flow later parses it as JSON to read appId,
	 * appVersion and doDailyCommissionParams.
	 */
	String mUrl;

	private PayWebViewClient webViewClient = new PayWebViewClient();

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				@SuppressWarnings("unchecked")
				Map<String, String> param = (Map<String, String>) msg.obj;
				// 解析：col(标题背景颜色)，title(标题内容)，title_col(标题内容的颜色)
				String col = param.get("col");
				if (col != null && col.trim().length() > 0) {
					// Color.parseColor accepts forms such as "#ff0000"; any other text throws, the
					// exception is logged and the old background stays.
					Logger.logDebug(this, "set bgCol = %s", col);
					try {
						mTitleBarBgLayout.setBackgroundColor(Color.parseColor(col));
					} catch (IllegalArgumentException e) {
						Logger.logWarn(this, "set bgCol error = %s", e);
					}
				}
				String title = param.get("title");
				if (title != null && title.trim().length() > 0) {
					try {
						// The title arrives URL-encoded, so for example "a+b%21" is shown as "a
						// b!".
						title = URLDecoder.decode(title, "UTF-8");
						Logger.logDebug(this, "set title = %s", title);
						mTvTitle.setText(title);
					} catch (UnsupportedEncodingException e) {
						Logger.logWarn(this, "set title error = %s", e);
					}
				}
				String titleCol = param.get("title_col");
				if (titleCol != null && titleCol.trim().length() > 0) {
					Logger.logDebug(this, "set titleCol = %s", titleCol);
					try {
						mTvTitle.setTextColor(Color.parseColor(titleCol));
					} catch (IllegalArgumentException e) {
						Logger.logWarn(this, "set titleCol error = %s", e);
					}
				}
				break;
			case 2:
				try {
					Logger.logInfo("try hideSoftInputFromWindow ");
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Failures here, such as having no focused view, are only logged, so hiding
					// the keyboard cannot stop the page from closing.
					imm.hideSoftInputFromWindow(H5Activity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Throwable e) {
					Logger.logError(this, "hideSoftInputFromWindow exception:%s", e);
				}
				break;
			}
		}
	};

	/**
	 * Normal exit from the back icon or back key: reports code 0 with an empty map, unlike the
	 * backhome scheme, which reports 1 with the URL's parameters.
	 */
	final void back() {
		Map<String, String> result = new HashMap<String, String>();
		back2App(0, result);
	}

	private void back2App(int retCode, Map<String, String> result) {
		if (mCallback != null) {
			mCallback.onResult(retCode, result);
		}
		finish();
	}

	private void initView() {
		try {
			String callbackId = getIntent().getStringExtra(PARAM_CALLBACK_ID);
			// The entry is removed rather than read, so the registry no longer holds the callback
			// once this activity has it; any failure here leaves mCallback null.
			mCallback = (ICallback) CallbackRegistry.callbacks.remove(callbackId);
			Logger.logInfo("mCallback = %s", "" + mCallback);
		} catch (Exception e) {
			Logger.logException(this, "%s", e);
		}
		// Must run before setContentView, which is called at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mUrl = getIntent().getStringExtra(PARAM_URL);
		String method = getIntent().getStringExtra(PARAM_METHOD);
		String title = getIntent().getStringExtra(PARAM_TITLE);
		LinearLayout rootView = new LinearLayout(this);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mTitleBarBgLayout = new RelativeLayout(this);
		// Fixed 48dp title bar; the background and title colors set here are the defaults that
		// titleconfig overrides.
		mTitleBarBgLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 48)));
		mTitleBarBgLayout.setBackgroundColor(Color.parseColor("#fafafa"));
		ImageView img = new ImageView(this);
		img.setImageDrawable(ImageUtils.getDrawable(ImageUtils.ICON_BACK, H5Activity.this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this, 42), DisplayUtils.dpToPx(this, 42));
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		img.setPadding(DisplayUtils.dpToPx(this, 10), DisplayUtils.dpToPx(this, 10), DisplayUtils.dpToPx(this, 10), DisplayUtils.dpToPx(this, 10));
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Queues the keyboard hide before back() finishes the activity, so the hide runs
				// on a later handler pass.
				mHandler.sendEmptyMessage(2);
				back();
			}
		});
		mTitleBarBgLayout.addView(img, params);
		mTvTitle = new TextView(this);
		mTvTitle.setText(title);
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPx(this, 17));
		mTvTitle.setTextColor(Color.parseColor("#333333"));
		RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mTitleBarBgLayout.addView(mTvTitle, titleParam);
		rootView.addView(mTitleBarBgLayout);
		// split line view
		TextView lineView = new TextView(this);
		// A 0.7dp grey divider between the title bar and the page.
		RelativeLayout.LayoutParams headparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 0.7f));
		lineView.setBackgroundColor(Color.parseColor("#cecece"));
		rootView.addView(lineView, headparams);

		// web view
		webView = new CustomWebView(this);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
			android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(param);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptEnabled(true);
		// Cache, form data and history are cleared and caching is turned off, so nothing from an
		// earlier opening is reused.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.clearFormData();
		webView.clearHistory();
		// Called before the WebView is added to the layout; loadUrl defers the actual load through
		// post.
		loadUrl(mUrl, method);

		rootView.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setContentView(rootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

	}

	final void loadUrl(final String url, final String method) {
		// post queues the load on the UI thread, which also lets the auth callback call this
		// method.
		webView.post(new Runnable() {
			@Override
			public void run() {
				if (METHOD_POST.equals(method)) {
					// For POST, the query string becomes the form body: "x/p?a=1&b=2" posts
					// "a=1&b=2" to "x/p", and a URL with no '?' posts a null body.
					String[] split = url.split("\\?");
					String baseUrl = split[0];
					String param = null;
					if (split.length > 1) {
						param = split[1];
					}
					byte[] postData = null;
					if (param != null) {
						postData = param.getBytes();
					}
					webView.postUrl(baseUrl, postData);
				} else {
					webView.loadUrl(url);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the back icon, without the keyboard hide, and the
		// event is consumed so the default key handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class PayWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result;
			// Returns code 1 and the URL's query parameters to the caller, then finishes.
			if (url.startsWith("sdklite://backhome")) {
				Logger.logInfo("HJB_H5_BACK_HOME_SCHEME:url = %s", url);
				Map<String, String> param = UrlUtils.parseParams(url);
				back2App(1, param);
				result = true;
			} else if (url.startsWith("sdklite://titleconfig")) {
				Logger.logInfo("HJB_H5_TITLE_CONFIG_SCHEME:url = %s", url);
				Map<String, String> param = UrlUtils.parseParams(url);
				// Sent to the handler as what 1; the map's col, title and title_col keys drive the
				// restyle.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = param;
				mHandler.sendMessage(msg);
				result = true;
			} else if (url.startsWith("sdklite://auth")) {
				Logger.logInfo("HJB_H5_WX_AUTH_SCHEME:url = %s", url);
				final Map<String, String> param = UrlUtils.parseParams(url);
				// Without a callback of this type nothing happens, yet the URL is still reported
				// as handled, so the WebView stays on the current page.
				if (mCallback != null && mCallback instanceof IDailyCommCallback) {
					Logger.logDebug(this, "call IDailyCommCallback.wxAuth()");
					IDailyCommCallback wxAuthCallback = (IDailyCommCallback) mCallback;
					wxAuthCallback.wxAuth(new IDailyCommCallback.IWxAuthCallback() {
						@Override
						public void call(IDailyCommCallback.WxAuthInfo wxAuthInfo) {
							Logger.logInfo("wxAuthInfo.yyUid = %s", "" + wxAuthInfo.yyUid);
							Logger.logInfo("wxAuthInfo.openId = %s", "" + wxAuthInfo.openId);
							Logger.logInfo("wxAuthInfo.nickname = %s", "" + wxAuthInfo.nickname);
							Logger.logDebug(this, "call IWxAuthCallback.call()");
							// Parsed from the launch URL, not the sdklite URL; a null result or a
							// missing key leaves the matching value null.
							JSONObject json = UrlUtils.parseJson(H5Activity.this.mUrl);
							JSONObject dailyCommissionParams = null;
							String appId = null;
							String appVersion = null;
							try {
								if (json != null) {
									if (json.has("doDailyCommissionParams")) {
										dailyCommissionParams = json.getJSONObject("doDailyCommissionParams");
									}
									if (json.has("appId")) {
										appId = json.getString("appId");
									}
									if (json.has("appVersion")) {
										appVersion = json.getString("appVersion");
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							WxWithdrawReq req = new WxWithdrawReq();
							// doType and withdrawType come from the sdklite URL's parameters; the
							// other fields come from the auth info and the launch URL.
							req.setDoType(param.get("doType"));
							req.setWithdrawType(param.get("withdrawType"));
							req.setDailyCommissionParams(dailyCommissionParams);
							req.setNickname(wxAuthInfo.nickname);
							req.setOpenId(wxAuthInfo.openId);
							req.setTicket(wxAuthInfo.ticket);
							req.setYyPassport(wxAuthInfo.yyPassport);
							req.setYyUid(wxAuthInfo.yyUid);
							req.setAppId(appId);
							req.setAppVersion(appVersion);
							Map<String, String> buildRequestUrl = UrlUtils.buildRequestUrl(req, "doWeixinWithdraw");
							// send post request
							String url = UrlUtils.toUrl(buildRequestUrl);
							Logger.logDebug(this, "reload url by doWeixinWithdraw begin");
							// Loaded by POST, so the query part of the built URL is sent as the
							// request body to its base URL.
							H5Activity.this.loadUrl(url, "post");
							Logger.logDebug(this, "reload url by doWeixinWithdraw end");
						}
					}, param);
				}
				result = true;
			} else {
				// Any other URL gets the WebViewClient default, so the WebView handles the
				// navigation itself.
				result = super.shouldOverrideUrlLoading(view, url);
			}
			return result;
		}
	}
}
