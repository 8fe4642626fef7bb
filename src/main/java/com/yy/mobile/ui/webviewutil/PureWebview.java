/*
 * Wraps an Android WebView in a pull-to-refresh container and, when options ask for it, in a
 * layout with a status area that shows loading or network-error fragments. The constructor applies
 * the options, then init configures settings, the JavaScript bridge, the chrome client, a
 * URL-driven chain of filter clients and a user-agent suffix, and finally loads the initial URL if
 * one was given. Navigation goes through setUrl and loadUrl. The YYWebViewClient callbacks keep
 * mCurrentUrl, mRecvError and lastPageLoadSuccess up to date, switch the status fragments, and
 * forward events to the appearance callback and the event listener. The filter chain in mClient
 * gets the first say on each URL override. release nulls webView, after which the loading methods
 * do nothing.
 */
package com.yy.mobile.ui.webviewutil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.yy.mobile.http.httpsparser.UrlNormalizer;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DeviceModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.MobileAct;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.UiModule;
import com.yy.mobile.ui.webview.purewebview.IPureWebview;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.webview.purewebview.WebAppearanceCallback;
import com.yy.mobile.ui.webview.purewebview.PureWebviewOptions;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.ui.webview.webviewclient.CommonWebViewClient;
import com.yy.mobile.ui.webview.webviewclient.DoNothingClient;
import com.yy.mobile.ui.webview.webviewclient.PullAppClient;
import com.yy.mobile.ui.webview.webviewclient.PullBrowserClient;
import com.yy.mobile.ui.webview.webviewclient.SchemeDoNothingClient;
import com.yy.mobile.ui.webviewutil.statusfragment.LoadingFragment;
import com.yy.mobile.ui.webviewutil.statusfragment.NetworkErrorFragment;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.JavaScriptInterface;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.garvato.core.Env;
import com.garvato.core.download.DownloadFileInfo;
import com.garvato.core.download.DownloadCore;
import com.garvato.core.CoreManager2;

import org.json.JSONObject;

public class PureWebview implements IPureWebview,IWebviewCommonMethod {


	/**
	 * Name of a query parameter. If the current URL carries it, setExtraUAFromUrl appends its
	 * value to the WebView's user agent.
	 */
	private static final String WEB_URL_UA =  "selfDefUA";
	/**
	 * The loading and network-error fragments are both added under this tag, so hideStatus can
	 * find and remove whichever one is showing.
	 */
	public static final String STATUS_TAG="STATUS_TAG";

	private final String CLIENT_LOAD_URL = "objc://clientLoadUrl/";

	/**
	 * Starts empty, so the constructor loads only when options supplied a non-blank url. loadUrl,
	 * onPageStarted and shouldOverrideUrlLoading update it, and pull-to-refresh and retry reload
	 * it.
	 */
	private String mCurrentUrl = "";
	private PullToRefreshWebView mPtrWebView;
	private WebView webView;
	/**
	 * Head of a decorator chain of URL filters; each filter added later wraps the previous head.
	 */
	private CommonWebViewClient mClient;
	private Context mcontext;
	private BaseWebChromeClient mBridgeChromeClient;
	private WebAppearanceCallback mAppearanceCallback;
	private View statusParentView;
	/**
	 * Set to false when the URL carries selfDefDownload=0; onPageFinished then skips installing
	 * the download listener.
	 */
	private boolean mCanDownload = true;
	private WebViewFeature mWebViewFeature = new WebViewFeature();
	private YYWebViewClient webViewClient;
	private IJsSupportWebApi mIJsSupportWebApi;
	private JavaScriptInterface yyjsInterfaceV2 = null;
	/**
	 * Set by onReceivedError and cleared when a load starts. onPageFinished reads it to choose
	 * between showing the error view and marking the load a success.
	 */
	private boolean mRecvError = false;
	/**
	 * Nothing in this class resets it once it is true, so after one good page an offline refresh
	 * keeps that page instead of showing the error view.
	 */
	private boolean lastPageLoadSuccess = false;
	/**
	 * Copied from options.openStatus. It gates every status-fragment operation and picks the view
	 * that getRootView returns.
	 */
	private boolean isOpenStatus = false;
	private IWebViewEventListener mWebViewEventListener;

	private PullToRefreshBase.OnRefreshListener2<WebView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<WebView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<WebView> refreshView) {
			// While offline, no reload is attempted. The error view appears only if no page has
			// ever finished without error.
			if (!isNetworkAvailable()) {
				// 如果刷新失败并且上一次不是刷新成功
				if (!lastPageLoadSuccess) {
					showNetworkErr();
				}
				// Ends the refresh spinner after 500 ms so the pull gesture visibly finishes even
				// though nothing was loaded.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mPtrWebView.onRefreshComplete();
					}
				}, 500);

				return;
			} else {
				Logger.debug(this, "webdev, WebViewClient onPullDownToRefresh url = "
						+ mCurrentUrl + ", this = " + this);
				if (webView != null) {
					// The listener is removed before the reload; onPageFinished installs it again
					// when downloads are allowed.
					webView.setDownloadListener(null);
				}
				// refresh=true forces a reload even though the URL equals mCurrentUrl, which plain
				// setUrl would skip.
				setUrl(getCurrentUrl(),true);
			}
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<WebView> refreshView) {

		}
	};

	public PureWebview(Context context, PureWebviewOptions.WebviewParams options) {
		// The context must be an Activity because later code casts it for fragment transactions,
		// dialogs, UiModule and SimpleAppearanceCallback. A null context also ends up here and
		// throws NullPointerException.
		if (null == context || !(context instanceof Activity)) {
			throw new NullPointerException("null point about context in purewebview which is null or not activity");
		}
		mcontext = context;


		// With openStatus, the WebView comes from the inflated fragment_web layout, which also
		// holds the status container. Otherwise a bare PullToRefreshWebView is created, and it has
		// no status area.
		if (options != null && options.openStatus) {
			// 开启状态显示策略
			statusParentView = View.inflate(mcontext, R.layout.fragment_web, null);
			mPtrWebView = (PullToRefreshWebView) statusParentView.findViewById(R.id.ptr_webview);
			mPtrWebView.setOnRefreshListener(mRefreshListener);
			webView = (WebView)mPtrWebView.getRefreshableView();
		} else {
			// 不开启状态显示策略
			mPtrWebView = new PullToRefreshWebView(context);
			mPtrWebView.setOnRefreshListener(mRefreshListener);
			webView = (WebView)mPtrWebView.getRefreshableView();
		}

		// 做用户相关设置
		doUserSetting(options);

		// Must follow doUserSetting, which sets mCurrentUrl and the feature flags that init reads
		// through applyWebViewFeature, doWebClientFilter and setExtraUAFromUrl.
		init(context);
		// Without a url in the options nothing is loaded here, and the caller has to call setUrl.
		if (!StringUtils2.isBlank(mCurrentUrl)) {
			loadUrl(mCurrentUrl);
		}

	}


	@Override
	public WebView getWebView() {
		return webView;
	}

	@Override
	public PullToRefreshWebView getPullToRefreshWebView() {
		return mPtrWebView;
	}

	@Override
	public View getRootView() {
		// This is the view callers should attach to their layout. With the status strategy it is
		// the whole inflated layout, so the status fragments have a place to appear.
		if (isOpenStatus) {
			return statusParentView;
		} else {
			return mPtrWebView;
		}
	}

	@Override
	public void setWebViewEventLister(IWebViewEventListener webViewEventListener) {
		this.mWebViewEventListener = webViewEventListener;
	}

	/**
	 * The memory log and the debugging toggle are wrapped in a try/catch, so a failure there is
	 * logged and the rest of the setup still runs. From KitKat on, web contents debugging follows
	 * the environment's web-setting mode.
	 */
	private void init(Context context){
		try {

			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			Logger.info(this, "oncreateview the current memory left:" + mi.availMem);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (Env.getEnvConfig().getWebSettingMode() == Env.WebSetting.Debug) {
					WebView.setWebContentsDebuggingEnabled(true);
				} else {
					WebView.setWebContentsDebuggingEnabled(false);
				}
			}

		} catch (Exception e) {
			Logger.error(this,"webviewfragment setWebContentsDebuggingEnabled is error, error message is:" +e.getMessage());
		}
		doWebSetting();
		doWebClientFilter(mCurrentUrl);
		setExtraUAFromUrl(mCurrentUrl);
	}

	/**
	 * UiModule receives the value of this field when doWebSetting first builds the JS interface,
	 * which happens during construction; a later call only changes the field.
	 */
	public void setIJsSupportWebApi(IJsSupportWebApi api) {
		mIJsSupportWebApi = api;
	}

	/**
	 * A null options object leaves all defaults. The JavaScript setting applied here is later set
	 * again by applyWebViewFeature, according to whether feature 1 is present.
	 */
	private void doUserSetting(PureWebviewOptions.WebviewParams options) {
		if (options != null) {
			if (options.hidden) {
				mPtrWebView.setVisibility(View.INVISIBLE);
			}
			if (options.disableRefresh) {
				mPtrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
			if (options.disableJs) {
				webView.getSettings().setJavaScriptEnabled(false);
			}
			if (options.transparentBg) {
				// Color 0 is fully transparent; if there is a background drawable, its alpha is
				// also set to 0.
				webView.setBackgroundColor(0);
				if (webView.getBackground() != null) {
					webView.getBackground().setAlpha(0);
				}
			}
			if (!StringUtils2.isBlank(options.url)) {
				mCurrentUrl = options.url;
			}

			if (options.useFeature) {
				mWebViewFeature.addFeature(options.featureFlags);
			}
			if (options.openStatus) {
				isOpenStatus = true;
			}
		}
	}

	@Override
	public void setAppearanceCallback(WebAppearanceCallback callback){
		this.mAppearanceCallback = callback;
		if(null != mBridgeChromeClient){
			mBridgeChromeClient.setAppearanceCallack(mAppearanceCallback);
		}
	}

	/**
	 * Turns feature flags into settings. Flag 1 enables JavaScript, and its absence disables it.
	 * Flag 8 clears the cache including disk files. setCacheMode handles flag 16. Flag 32 clears
	 * form data and flag 64 clears history.
	 */
	private void applyWebViewFeature() {
		if (webView == null) {
			Logger.error(this, "warnning: fail apply webview feature, target webview is null.");
			return;
		}

		// 是否支持启用js
		try {
			if (mWebViewFeature.hasFeature(1)) {
				Logger.info(this, "applyWebViewFeature: support js true");
				webView.getSettings().setJavaScriptEnabled(true);
			} else {
				Logger.info(this, "applyWebViewFeature: support false");
				webView.getSettings().setJavaScriptEnabled(false);
			}
		} catch (Throwable t) {
			Logger.info(this, "t=" + t);
		}

		// clear cache
		if (mWebViewFeature.hasFeature(8)) {
			Logger.info(this, "applyWebViewFeature: clear cache");
			// 这里参数代表是否清除磁盘缓存
			webView.clearCache(true);
		}

		// 设置cache模式，是否启用cache
		setCacheMode();

		// clear form data
		if (mWebViewFeature.hasFeature(32)) {
			Logger.info(this, "applyWebViewFeature: clear from data");
			webView.clearFormData();
		}

		if (mWebViewFeature.hasFeature(64)) {
			Logger.info(this, "applyWebViewFeature: clear history");
			webView.clearHistory();
		}
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

	}

	/**
	 * Flag 16 selects the default cache mode, or LOAD_NORMAL before Honeycomb. Without it, caching
	 * is switched off with LOAD_NO_CACHE.
	 */
	private void setCacheMode() {
		if (mWebViewFeature.hasFeature(16)) {
			Logger.info(this, "applyWebViewFeature: enable cache");
			// cache mode
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置默认缓存模式
			} else {
				webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
			}

		} else {
			Logger.info(this, "applyWebViewFeature: disable cache");
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
	}


	/**
	 * The YYWebViewClient created here is the one that release destroys. applyWebViewFeature runs
	 * after the client is set and before the bridge and user-agent changes.
	 */
	private void doWebSetting() {
		webViewClient = new YYWebViewClient(webView);
		webView.setWebViewClient(webViewClient);

		applyWebViewFeature();

		webView.getSettings().setBuiltInZoomControls(false);

		// The bridge is built once and exposed to pages under the name AndroidJSInterfaceV2.
		if (yyjsInterfaceV2 == null) {
			yyjsInterfaceV2 = new JavaScriptInterface(webView);

			yyjsInterfaceV2.addApiModule(new DataModule());
			yyjsInterfaceV2.addApiModule(DeviceModule.sharedInstance());
			yyjsInterfaceV2.addApiModule(MobileAct.sharedInstance());
			UiModule uiModule = new UiModule((Activity) mcontext, mIJsSupportWebApi, uiDelegate, this);
			yyjsInterfaceV2.addApiModule(uiModule);
		}
		webView.addJavascriptInterface(yyjsInterfaceV2, "AndroidJSInterfaceV2");

		webView.getSettings().setUseWideViewPort(true);
		String userAgentString = webView.getSettings().getUserAgentString();
		// Appends the bridge version string to the default user agent; setExtraUAFromUrl may
		// append more after it.
		webView.getSettings().setUserAgentString(userAgentString + WVJSBridgeClient.sharedVersionString());
		webView.getSettings().setDomStorageEnabled(true);
		mBridgeChromeClient = new BaseWebChromeClient();
		if (mAppearanceCallback == null) {
			mAppearanceCallback = new SimpleAppearanceCallback((Activity)mcontext);
		}
		mBridgeChromeClient.setAppearanceCallack(mAppearanceCallback);
		webView.setWebChromeClient(mBridgeChromeClient);

	}

	/**
	 * Reads selfDefFilterIdList as comma-separated ints and selfDefFilterScheme as "!"-separated
	 * schemes, then builds one ClientParams per scheme, each holding the full id list. For
	 * example, ids "1,2" with schemes "a!b" give two params and up to four filters. Each call adds
	 * to the existing chain.
	 */
	private void doWebClientFilter(String url) {
		if (!StringUtils2.isEmpty(url)) {
			Uri uri = Uri.parse(UrlNormalizer.normalize(url).trim());
			String selffilterIdList = uri.getQueryParameter("selfDefFilterIdList");
			String selffilterscheme = uri.getQueryParameter("selfDefFilterScheme");
			if (!StringUtils2.isEmpty(selffilterIdList) && !StringUtils2.isEmpty(selffilterscheme)) {
				String[] idlist = selffilterIdList.split(",");
				if (null != idlist && idlist.length > 0) {
					String[] schemelist = selffilterscheme.split("!");
					if (null != idlist && idlist.length > 0 && null != schemelist && schemelist.length > 0) {
						for(int i = 0 ; i < schemelist.length ; i++){
							// 这里要生成对数个Client
							int arraylen = idlist.length;
							ClientParams tempparams = new ClientParams();
							tempparams.scheme = schemelist[i];
							tempparams.filterIdList = new int[arraylen];
							for(int j = 0 ; j < arraylen ; j ++){
								tempparams.filterIdList[j] = StringUtils2.toInt(idlist[j]);
							}
							addWebViweClientFilterList(tempparams);
						}
					}
				}

				// selfDefDownload is read only when both filter parameters are present.
				String downloadvalue = uri.getQueryParameter("selfDefDownload");
				if("0".equals(downloadvalue)){
					mCanDownload = false;
				}
			}
		}

	}

	@Override
	public void addWebViweClientFilterList(ClientParams params){
		if(null != params.filterIdList && params.filterIdList.length > 0){
			for(int j = params.filterIdList.length - 1 ; j >= 0; j --){
				CommonWebViewClient mtempClient = null;
				int filetyp = params.filterIdList[j];
				if(CommonWebViewClient.ClientType.valueOf(filetyp) == CommonWebViewClient.ClientType.APP){
					mtempClient = new PullAppClient();
				}else if(CommonWebViewClient.ClientType.valueOf(filetyp) == CommonWebViewClient.ClientType.BROWSER){
					mtempClient = new PullBrowserClient();
				}else if(CommonWebViewClient.ClientType.valueOf(filetyp) == CommonWebViewClient.ClientType.HOSTNOTHING){
					mtempClient = new DoNothingClient();
				}else if(CommonWebViewClient.ClientType.valueOf(filetyp) == CommonWebViewClient.ClientType.SCHEMENOTHING){
					mtempClient = new SchemeDoNothingClient();
				}
				if(null != mtempClient){
					mtempClient.setParams(params);
					addWebViewClientFilter(mtempClient);
				}
			}
		}
	}

	/**
	 * The first filter simply becomes the head; each later one receives the old head through
	 * setDecorate and takes its place.
	 */
	private void addWebViewClientFilter(CommonWebViewClient client) {
		if(null != mClient && null != client){
			client.setDecorate(mClient);
			mClient = client;
		}else{
			mClient = client;
		}
	}

	/**
	 * The raw selfDefUA value is appended to whatever user agent is current, including suffixes
	 * added earlier.
	 */
	private void setExtraUAFromUrl(String url) {
		Uri uri = Uri.parse(url);
		if (uri != null) {
			String selfDefUA = uri.getQueryParameter(WEB_URL_UA);

			if (!TextUtils.isEmpty(selfDefUA)) {
				String customUA = webView.getSettings().getUserAgentString();
				customUA += selfDefUA;
				webView.getSettings().setUserAgentString(customUA);
			}
		}
	}

	/**
	 * With this listener, download links open through an ACTION_VIEW intent instead of downloading
	 * inside the WebView.
	 */
	public void setWebViewDownLoadListener() {
		if (webView != null) {
			webView.setDownloadListener(new WebViewDownLoadListener());
		}
	}

	/**
	 * Does nothing unless the status strategy is on. It replaces the status container's content
	 * with the error fragment, and the retry click shows the loading view and force-reloads
	 * mCurrentUrl.
	 */
	private void showNetworkErr() {
		if (null != mcontext && mcontext instanceof Activity && isOpenStatus &&statusParentView != null) {
			View layoutView = statusParentView.findViewById(com.ixnofen.R.id.status_layout);

			// Fragment transactions target the container by id, so a container without a positive
			// id cannot host the fragment.
			if (layoutView.getId() <= 0) {
				Logger.error(this, "webdev, had not set layout id ");
				return;
			}

			NetworkErrorFragment fragment = NetworkErrorFragment.newInstance();
			fragment.setListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击网络错误页面重新加载
					showLoading(0, 0);
					setUrl(getCurrentUrl(),true);
				}
			});

			((Activity)mcontext).getFragmentManager().beginTransaction().replace(layoutView.getId(), fragment, STATUS_TAG)
					.commitAllowingStateLoss();
		}
	}


	/**
	 * type and style are passed straight to LoadingFragment.newInstance.
	 */
	private void showLoading(int type, int style) {
		if (null != mcontext && mcontext instanceof Activity && isOpenStatus && statusParentView != null) {
			View layoutView = statusParentView.findViewById(R.id.status_layout);

			if (layoutView == null || layoutView.getId() <= 0) {
				return;
			}

			LoadingFragment fragment = LoadingFragment.newInstance(type, style);
			((Activity)mcontext).getFragmentManager().beginTransaction().replace(layoutView.getId(), fragment, STATUS_TAG)
					.commitAllowingStateLoss();
		}
	}

	/**
	 * onPageFinished calls this on every page finish and shows the error view again afterwards if
	 * the load failed.
	 */
	private void hideStatus() {
		if (null != mcontext && mcontext instanceof Activity && isOpenStatus && statusParentView != null) {
			android.app.Fragment statusFragment = ((Activity)mcontext).getFragmentManager().findFragmentByTag(STATUS_TAG);

			if (statusFragment != null) {
				((Activity)mcontext).getFragmentManager().beginTransaction().remove(statusFragment).commitAllowingStateLoss();
			} else {
				Logger.warn(this, "status fragment is NULL");
			}
		}
	}

	@Override
	public void setUrl(String url) {
		setUrl(url, false);
	}
	/**
	 * An empty url shows a toast and loads nothing. Without refresh, a URL equal to mCurrentUrl is
	 * ignored. After a load, the filter parsing and the user-agent suffix are reapplied for the
	 * new URL.
	 */
	@Override
	public void setUrl(String url, boolean refresh) {
		if(null != webView && null != mcontext ){

			if (CollectionUtils.isEmpty(url)) {
				Toast.makeText(mcontext,mcontext.getString(R.string.yy_web_null_error), Toast.LENGTH_LONG).show();
				Logger.warn(this, "webdev, setUrl, url is nulll");
				return;
			}
			// The URL is normalized before the comparison, so spellings that normalize alike count
			// as the same URL.
			url = UrlNormalizer.normalize(url);

			if (refresh) {
				loadUrl(url);
			} else {
				if (!url.equals(mCurrentUrl)) {
					loadUrl(url);
				} else {
					return;
				}
			}
			doWebClientFilter(mCurrentUrl);
			setExtraUAFromUrl(mCurrentUrl);
		}
	}

	/**
	 * Network images stay blocked until onPageFinished unblocks them. The error flag is reset for
	 * the new load.
	 */
	private void loadUrl(String url) {
		Logger.info(this, "webdev, loadUrl, url = " + url);
		if (null != webView) {
			mCurrentUrl = url;
			// 页面加载完成前禁止加载网络图片
			webView.getSettings().setBlockNetworkImage(true);
			webView.loadUrl(mCurrentUrl);
			mRecvError = false;
		}
	}

	@Override
	public void loadJavaScript(String content) {
		if (null != webView ) {
			// On API 18 and below the content goes to loadUrl, so it has to be in a form loadUrl
			// runs, such as a javascript: URL. On newer levels evaluateJavascript runs it without
			// a result callback and falls back to loadUrl if it throws.
			if (Build.VERSION.SDK_INT <= 18) {
				webView.loadUrl(content);
			} else {
				try {
					webView.evaluateJavascript(content, null);
				} catch (Exception e) {
					Logger.error(this,e);
					webView.loadUrl(content);
				}

			}
		}
	}

	public boolean isNetworkAvailable() {
		return NetworkUtils2.isNetworkAvailable(mcontext);
	}

	public String getCurrentUrl() {
		return mCurrentUrl;
	}

	@Override
	public void release() {
		if (webView != null &&  null != yyjsInterfaceV2) {
			yyjsInterfaceV2.release();
		}
		if (webViewClient != null) {
			webViewClient.destory();
		}
		if(null != webView){
			ViewGroup parentview = (ViewGroup)webView.getParent();
			if(null != parentview){
				parentview.removeView(webView);
			}
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * WEBVIEW 客户端
	 */
	class YYWebViewClient extends BaseWebviewClient{
		/**
		 * 是否启动了下载页面资源
		 */
		private boolean mStartDownloadRes = false;
		YYWebViewClient(WebView webView) {
			super(webView);
		}

		/**
		 * 此处是覆盖Webview自带的页面加载动作的处理
		 * 这个函数的返回确定后续的动作：
		 * 如果返回值为false ， 继续性Webview的页面加载动作，而返回true的时候，不执行
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			Logger.warn(this, "webdev, WebViewClient shouldOverrideUrlLoading webView ="
					+ view + ",---url = " + url);
			if (url.startsWith(CLIENT_LOAD_URL)) {
				url = url.substring(CLIENT_LOAD_URL.length());
			}
			// The chain's answer is final if it returns TRUE (consume the URL) or FALSE (let the
			// WebView load it); any other result falls through to the steps below.
			if(null != mClient){
				CommonWebViewClient.LoadValue value = mClient.shouldOverrideUrlLoading(view, url);
				//根据链锁调用， 如果从对应的Client 出来的是True ， 不再继续执行
				if(CommonWebViewClient.LoadValue.TRUE.equals(value)){
					return  true;
				}else if(CommonWebViewClient.LoadValue.FALSE.equals(value)){
					return false;
				}
			}
			// Only URLs starting with "http" become the current URL, so links with other schemes
			// do not change what a refresh reloads.
			if (!StringUtils2.isEmpty(url) && url.startsWith("http")) {
				mCurrentUrl = url;
			}

			if (null != mAppearanceCallback) {
				mAppearanceCallback.onShouldOverrideUrlLoading(view, url);
			}
			if (mWebViewEventListener != null) {
				mWebViewEventListener.shouldOverrideUrlLoading(view, url);
			}

			// BaseWebviewClient makes the final decision when the chain did not.
			result = super.shouldOverrideUrlLoading(view, url);
			return result;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			Logger.info(this,"webdev, WebViewClient onLoadResource url = " +  url);
			super.onLoadResource(view, url);
			mStartDownloadRes = true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Logger.info(this,"webdev, WebViewClient onReceivedError failingUrl = "
					+ failingUrl + " errorCode = " + errorCode + " description = " + description);
			mRecvError = true;
			// The error view is shown at once. onPageFinished then hides the status view and,
			// because mRecvError is still set, shows the error view again.
			showNetworkErr();
			if (null != mAppearanceCallback) {
				mAppearanceCallback.onReceivedError(view, errorCode, description, failingUrl);
			}
			if (mWebViewEventListener != null) {
				mWebViewEventListener.onReceivedError(view,errorCode,description,failingUrl);
			}


		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Logger.info(this, "webdev, WebViewClient onPageStarted url = "
					+ url + ",----WebView=" + view);
			super.onPageStarted(view, url, favicon);
			// Cleared so an error from the previous page does not mark this load as failed.
			mRecvError = false;
			if(null != url && !url.contains("file://")){
				mCurrentUrl = url;
			}
			if (null != mAppearanceCallback) {
				mAppearanceCallback.onPageStarted(view, url, favicon);
			}
			if (mWebViewEventListener != null) {
				mWebViewEventListener.onPageStarted(view, url, favicon);
			}
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.info(this, "webdev, WebViewClient onPageFinished url = "
					+ url + ",----WebView=" + view);

			// Undoes the image blocking set in loadUrl.
			view.getSettings().setBlockNetworkImage(false);
			if(mCanDownload){
				setWebViewDownLoadListener();
			}
			super.onPageFinished(view, url);
			hideStatus();
			if (mRecvError) {
				showNetworkErr();
			} else {
				lastPageLoadSuccess = true;
			}
			if (mPtrWebView != null) {
				// Ends the refresh spinner whether the load succeeded or failed.
				mPtrWebView.onRefreshComplete();
			}
			if (null != mAppearanceCallback) {
				mAppearanceCallback.onPageFinished(view, url);
			}
			if (null != mWebViewEventListener) {
				mWebViewEventListener.onPageFinished(view, url);
			}
			if (mStartDownloadRes) {
				mStartDownloadRes = false;
			}
		}

	}


	private class WebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype,
									long contentLength) {
			Logger.info(this,"url=" + url + ",userAgent=" + userAgent
					+ ",contentDisposition=" + contentDisposition
					+ ",mimetype=" + mimetype + ",contentLength="
					+ contentLength);

			// The URL is handed to an external activity; if none can handle it, a short failure
			// toast appears.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (null != mcontext) {
				if (intent.resolveActivity(mcontext.getPackageManager()) != null) {
					mcontext.startActivity(intent);
				} else {
					Logger.info(this, "can not found activity by this intent:" + intent);
					Toast.makeText(mcontext, "下载失败", Toast.LENGTH_SHORT).show();
				}
			}

		}
	}



	/**
	 * Field initializers run before the constructor body, so this delegate already exists when
	 * doWebSetting passes it to UiModule.
	 */
	private UIDelegate uiDelegate = new UIDelegate() {
		@Override
		public void delegateProgress(JSONObject object) {

		}

		private Dialog mLoginDialog;

		@Override
		public void delegateLoginDialog(JSONObject object) {
			// The dialog is built on first use and reused afterwards; it is not shown again while
			// it is already showing.
			if (mLoginDialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
				builder.setPositiveButton(R.string.str_login, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						final Activity activity = (Activity) mcontext;
						if (activity != null) {
							NavigationUtils.toLogin(activity, true, false);
						}
						dialog.dismiss();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				builder.setTitle(R.string.info_title);
				builder.setMessage(R.string.str_login_dlg_title);
				mLoginDialog = builder.create();
			}
			if (!mLoginDialog.isShowing()) {
				mLoginDialog.show();
			}
		}

		@Override
		public void delegateToast(JSONObject object) {

		}

		@Override
		public void delegateSetWebHeight(final JSONObject param) {
			if(null != webView){
				webView.post(new Runnable() {
					@Override
					public void run() {
						try{
							// The height arrives in dp, is raised to at least 80, and is converted
							// to pixels with rounding. For example, 100 at density 2.0 gives
							// 200.5, which becomes 200. A missing or non-numeric value is caught
							// and logged.
							int height =  Integer.parseInt(param.get("height").toString());
							if (height <= 80){
								height = 80;
							}

							float scale = mcontext.getResources().getDisplayMetrics().density;
							int yDPHeith = (int) (height * scale + 0.5f);

							if (mAppearanceCallback != null) {
								Logger.info(this," height2=" + param.toString() + ",yDPHeight=" + yDPHeith + ",scale=" + scale);
								mAppearanceCallback.onHeightChanged(yDPHeith);
							}
							if (mWebViewEventListener != null) {
								mWebViewEventListener.changeHeight(yDPHeith);
							}
						}catch (Exception error){
							Logger.error(this," error="+error.getMessage());
						}

					}
				});
			}


		}

		@Override
		public void delegatePlayAnim(JSONObject object) {

		}

		@Override
		public void delegateDownLoadFile(DownloadFileInfo info) {
			// Queues the file in DownloadCore instead of opening it through the WebView.
			CoreManager2.getCore(DownloadCore.class).addFileToDownLoadList(info, -1);
		}

		@Override
		public void delegateRefreshEable(final Boolean isRefresh) {
			// The mode change runs on the view's thread. When refresh is enabled it allows pulling
			// from the start only.
			if (mPtrWebView != null){
				mPtrWebView.post(new Runnable() {
					@Override
					public void run() {
						if (mPtrWebView != null) {
							if (isRefresh){
								mPtrWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}else{
								mPtrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
							}

						}
					}
				});
			}
		}

		@Override
		public void delegateCloseWebDialog() {
		}
	};




}
