/*
 * Core API for collecting IApiModule instances, which register adds and getApiModules returns as a
 * list for the web layer.
 */
package com.garvato.core.webview;

import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.CoreApi;

import java.util.List;

/**
 * JsWeb IApiModule的注册。
 */
public interface ApiModuleRegistry extends CoreApi {

	void register(IApiModule apiModule);

	List<IApiModule> getApiModules();
}
