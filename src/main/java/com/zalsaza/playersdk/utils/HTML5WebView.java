/*
 * A WebView set up for HTML5 pages, with JavaScript, DOM storage, app cache, database and
 * geolocation turned on and a mobile Safari user agent. It also hosts full-screen custom views in
 * a separate container. Each constructor calls initWebView, which builds rootLayout holding a
 * hidden customViewContainer; getLayout exposes it. CustomViewChromeClient swaps visibility
 * between this WebView and that container, sets the hosting Activity's title and progress, and
 * asks the user for geolocation permission. PageWebViewClient watches resource loads and passes
 * the first URL matching a fixed cache prefix to the UrlListener, then stops and pauses the page.
 */
package com.zalsaza.playersdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class HTML5WebView extends WebView {

	private FrameLayout contentContainer;
	private FrameLayout rootLayout;

	private Context context;

	private View customView;
	private FrameLayout customViewContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;

	private CustomViewChromeClient chromeClient;

	private FrameLayout spareContainer;

	static final String TAG = "HTML5WebView";

	/**
	 * Match-parent size in both directions; shared by all instances.
	 */
	static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Receives the first resource URL that contains the cache prefix.
     */
    public interface UrlListener{
        public void onCacheUrlFound(String url);
    }
    private UrlListener urlListener = null;

	public HTML5WebView(Context context) {
		super(context);
		initWebView(context);
	}

	public HTML5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView(context);
	}

	public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebView(context);
	}

    public void setGetUrl(UrlListener listener){
        this.urlListener = listener;
    }

	private void initWebView(Context context) {

		this.context = context;

		// The context must be an Activity, or construction throws ClassCastException; the chrome
		// client also casts it later.
		Activity activity = (Activity) this.context;

		rootLayout = new FrameLayout(context);
		customViewContainer = new FrameLayout(context);
		// Stays hidden until onShowCustomView puts a view in it.
		customViewContainer.setVisibility(View.GONE);
		rootLayout.addView(customViewContainer, FULL_SCREEN_PARAMS);

		chromeClient = new CustomViewChromeClient();
		this.setWebChromeClient(chromeClient);
		this.setWebViewClient(new PageWebViewClient());

		WebSettings webSettings = getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(true);
		webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 7_1 like Mac OS X) AppleWebKit/537.51.2 (KHTML, like Gecko) Version/7.0 Mobile/11D5145e Safari/9537.53");

		webSettings.setAppCacheEnabled(true);
		// Mode 0 is Context.MODE_PRIVATE; the cache lives in an app-private directory.
		webSettings.setAppCachePath(context.getDir("cache", 0).getPath());
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 1024 * 1024 * 10 = 10,485,760 bytes, i.e. 10 MiB.
		webSettings.setAppCacheMaxSize(1024*1024*10);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDatabasePath(context.getDir("database", 0).getPath());
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

		webSettings.setDomStorageEnabled(true);
	}

	public FrameLayout getLayout() {
		return rootLayout;
	}

	public boolean isCustomViewShowing() {
		return customView != null;
	}

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	private class CustomViewChromeClient extends WebChromeClient {

		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {

			// The WebView is hidden first, even when the request below is refused.
			HTML5WebView.this.setVisibility(View.GONE);
			// Only one custom view at a time; a second request is ended at once through its own
			// callback.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			customViewContainer.addView(view);
			customView = view;
			customViewCallback = callback;
			customViewContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			// Does nothing when no custom view is shown, so hideCustomView may be called at any
			// time.
			if (customView == null)
				return;

			customView.setVisibility(View.GONE);
			customViewContainer.removeView(customView);
			customView = null;
			customViewContainer.setVisibility(View.GONE);
			// The callback is told only after the view is removed, and then the WebView is shown
			// again.
			customViewCallback.onCustomViewHidden();
			HTML5WebView.this.setVisibility(View.VISIBLE);
		}

	
		@Override
		public void onReceivedTitle(WebView view, String title) {
			Activity activity = (Activity) context;
			activity.setTitle(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			Activity activity = (Activity) context;
			// Scales page progress 0–100 to the window progress range 0–10000; for example, 45
			// becomes 4500.
			activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
					newProgress * 100);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			new AlertDialog.Builder(context)
					.setMessage(origin + " wants to use your location.")
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The third argument false means the grant is not remembered, so the
							// page is asked again next time.
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Dismissing the dialog counts as a refusal, so the callback is
							// answered on every path.
							callback.invoke(origin, false, false);
						}
					})
					.show();
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back walks the page history only while no custom view is shown, and returns true once it
		// has navigated back. Otherwise the key goes to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && customView == null) {
			if (canGoBack()) {
				goBack();
			} else {
				result = super.onKeyDown(keyCode, event);
			}

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private class PageWebViewClient extends WebViewClient {
        /**
         * Set only once a listener has received a URL. Without a listener it stays false, and
         * every matching resource is logged and stops the page again.
         */
        private boolean urlHandled = false;

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		// Hands the first matching cache URL to the listener, then stops loading the page.
		@Override
		public void onLoadResource(WebView view, String url) {
			if(url.contains("http://cache.m.iqiyi.com/jp/tmts") && !urlHandled){
                if(urlListener != null){
                    urlListener.onCacheUrlFound(url);
                    urlHandled = true;
                }
                Log.i(TAG, "onLoadResource: "+url);
                view.stopLoading();
				// Pausing the WebView after stopping the load keeps it idle once the URL has been
				// found.
				view.onPause();
			}
		}
	}
	
}
