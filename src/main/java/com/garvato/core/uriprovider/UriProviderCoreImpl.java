/*
 * Applies one environment URI setting to each URL holder in a fixed order: UrlConfig, then
 * LiveUriProvider, then LianMaiUrls, and last the share API when one is registered.
 */
package com.garvato.core.uriprovider;

import com.yy.mobile.share.ShareApi;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.LianMaiUrls;
import com.garvato.core.LiveUriProvider;
import com.garvato.core.UrlConfig;

/**
 * 用于修改线上线下配置url
 *
 */
public class UriProviderCoreImpl extends AbstractBaseCore implements UriProviderCore {

	@Override
	public void uriProviderInit(EnvUriSetting envUriSetting) {
		UrlConfig.applyEnvironment(envUriSetting);
		LiveUriProvider.applyEnvironment(envUriSetting);
		LianMaiUrls.applyEnvironment(envUriSetting);

		// The share API is optional; when it is not registered, only the share step is skipped and
		// the other three holders still receive the setting.
		if (CoreApiManager.getInstance().getApi(ShareApi.class) != null) {
			CoreApiManager.getInstance().getApi(ShareApi.class).shareUriProviderInit(envUriSetting);
		}
	}
}
