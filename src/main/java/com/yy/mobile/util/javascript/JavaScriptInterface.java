/*
 * Forwards JavaScript calls from a WebView to registered API modules and sends their results back
 * to page script. invoke finds a module by name through ApiModuleManager and hands it a callback
 * built from the page's callback name. When the module reports a result, the callback posts a
 * javascript: URL on the main thread that calls window.YYApiCore.invokeWebMethod. The WebView is
 * held weakly, and release removes the bridge name and unregisters all modules.
 */
package com.yy.mobile.util.javascript;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yy.mobile.util.javascript.apiModule.ApiModuleManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonHelper2;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;

public class JavaScriptInterface {

	/**
	 * The first %s is the escaped callback name inside single quotes; the second is the result
	 * inserted as-is into JSON.parse, so it must already be a valid JavaScript expression, and
	 * script errors go only to console.log.
	 */
	private final static String INVOKE_WEB_METHOD = "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log(e)}";
	private WeakReference<WebView> webViewHolder = null;
	private ApiModuleManager v2ApiModuleManager;
	private Handler mtHandler;

	public JavaScriptInterface(WebView webView) {
		v2ApiModuleManager = new ApiModuleManager();
		// Bound to the main looper so that results reported from any thread reach the WebView on
		// the UI thread.
		mtHandler = new Handler(Looper.getMainLooper());
		if (null != webView) {
			webViewHolder = new WeakReference<WebView>(webView);
		}
	}

	/**
	 * add ApiModule
	 * 
	 * @param apiModule
	 */
	public void addApiModule(IApiModule apiModule) {
		v2ApiModuleManager.registerModule(apiModule);
	}

	/**
	 * remove ApiModule
	 * 
	 * @param moduleName
	 */
	public void removeApiModule(String moduleName) {
		v2ApiModuleManager.unregisterModuleByName(moduleName);
	}

	/**
	 * release this
	 */
	@TargetApi(11)
	public void release() {
		if (null != webViewHolder) {
			WebView webView = webViewHolder.get();
			if (null != webView) {// remove JavascriptInterface when Api level
									// > 11
				if (Build.VERSION.SDK_INT > 11) {
					// Uses the name "AndroidJSInterfaceV2", so it removes the bridge only if it
					// was added under that exact name.
					webView.removeJavascriptInterface("AndroidJSInterfaceV2");
				}
			}
		}

		if (v2ApiModuleManager != null) {
			v2ApiModuleManager.unregisterAll();
		}
	}

	@JavascriptInterface
	public String invoke(String module, String name, String parameters,
			String callback) {
		try {
			IApiModule coreModule = v2ApiModuleManager.getModule(module);
			if (null != coreModule) {
				return coreModule.handleRequest(name, parameters,
						genJSCallback(callback));
			}
		} catch (Throwable e) {
			LogFacade.exception(this, "invoke module = " + module + ", name = "
					+ name + ", parameters = " + parameters
					+ ", error happen e = " + e, e);
		}
		// Reached when no module is registered under that name or when the module throws, giving
		// the page a ResultData of -1 serialized by JsonHelper2.
		return JsonHelper2.toJson(new ResultData(-1));
	}

	private void invokeJSCallback(final String callback, final String param) {
		if (null != webViewHolder) {
			final WebView webView = webViewHolder.get();
			if (null != webView) {
				// The WebView is taken from the weak reference when the result arrives and is held
				// by the Runnable until it runs; if it has already been collected, the result is
				// dropped.
				mtHandler.post(new Runnable() {

					@Override
					public void run() {
						try {
							String url = String.format(INVOKE_WEB_METHOD,
									escapeJsString(callback), param);
							LogFacade.verbose(this, url);
							webView.loadUrl(url);
						} catch (Exception e) {
							LogFacade.error(this, e);
						}
					}
				});
			}
		}
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || c == '_' || c == '.'
					|| c == '$') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	private IApiModule.ResultCallback genJSCallback(final String callback) {
		// A null or empty callback name gives the module a null callback.
		return null != callback && callback.length() > 0 ? new IApiModule.ResultCallback() {

			@Override
			public void onResult(String param) {
				invokeJSCallback(callback, param);
			}

		} : null;
	}
}
