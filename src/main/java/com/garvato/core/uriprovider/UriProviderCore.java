/*
 * Declares the core call that applies one environment URI setting to the app's URL configuration.
 */
package com.garvato.core.uriprovider;

import com.garvato.core.CoreApi;
import com.garvato.core.EnvUriSetting;

/**
 * 用于修改配置core
 *
 */
public interface UriProviderCore extends CoreApi {
	void uriProviderInit(EnvUriSetting envUriSetting);

}
