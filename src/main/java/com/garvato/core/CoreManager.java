/*
 * Starts up the app's core layer in a fixed order. It sets the shared context, starts media, file,
 * GUID and download helpers, then maps each core interface to its implementation class in the
 * CoreManager2 registry. It announces the finished registration with an AppInitMsg, starts the SDK
 * adapter and looks up a set of cores. It then installs device-id and MAC providers backed by
 * StatisticClient and reports device info once. onTerminate, onForceUpdate and deInit2 are
 * separate teardown paths, and two getters cache their registry lookups in static fields.
 */
package com.garvato.core;

import android.content.Context;

import com.example.smartdns.SmartDnsBridge;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.basechannel.ChannelCore;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.AppTerminateEvent;
import com.yy.mobile.file.FileRequestManager;
import com.yy.mobile.guid.GuidManager;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.msg.AppInitMsg;
import com.yy.mobile.rapidboot.RapidBootLoggers;
import com.yy.mobile.richtext.media.MediaCache;
import com.yy.mobile.sdkwrapper.SdkWrapper;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdapter;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCoreImpl;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.rest.base.INavRestCoreImpl;
import com.yy.mobile.ui.utils.rest.base.NavRestCore;
import com.yy.mobile.ui.webview.WebViewCoreImpl;
import com.yy.mobile.ui.webview.purewebview.PureWebviewCoreImpl;
import com.yy.mobile.ui.webview.purewebview.PureWebviewCore;
import com.yy.mobile.util.Logger;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.yyapi.YYServiceApi;
import com.yy.mobile.yyapi.YYServiceApiImpl;
import com.garvato.core.adposmintor.IAdPosMonitorCore;
import com.garvato.core.adposmonitor.AdPosMonitorCoreImpl;
import com.garvato.core.anchortag.AnchorTagCoreImpl;
import com.garvato.core.anchortag.AnchorTagCore;
import com.garvato.core.artistname.ArtistNameCore;
import com.garvato.core.artistname.IArtistNameCore;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.AccountDbManager;
import com.garvato.core.auth.IAccountDb;
import com.garvato.core.config.ConfigManagerImpl;
import com.garvato.core.config.ConfigManager;
import com.garvato.core.db.CoreInstanceFactory;
import com.garvato.core.db.MobileLiveMusicHostImpl;
import com.garvato.core.dynamicload.datacollecter.DataCollecterClient;
import com.garvato.core.ent.EntServiceImpl;
import com.garvato.core.ent.EntDataCoreImpl;
import com.garvato.core.ent.EntService;
import com.garvato.core.ent.IEntDataCore;
import com.garvato.core.ent.v2.EntChannelInfoCore;
import com.garvato.core.ent.v2.DefaultEntCoreFactory;
import com.garvato.core.ent.v2.EntCoreManagerImpl;
import com.garvato.core.ent.v2.EntChannelInfo;
import com.garvato.core.forebackground.ForeBackgroundCore;
import com.garvato.core.forebackground.ISdkBackgroundCore;
import com.garvato.core.forebackground.SdkBackgroundCore;
import com.garvato.core.forebackground.IForeBackgroundCore;
import com.garvato.core.foundation.AppBasicsConfigImpl;
import com.garvato.core.foundation.CommonConcernCore;
import com.garvato.core.foundation.HttpDnsConfigCore;
import com.garvato.core.foundation.IBasicsConfigCore;
import com.garvato.core.foundation.IHttpDnsConfigCore;
import com.garvato.core.foundation.LocationCoreImpl;
import com.garvato.core.foundation.FoundationServiceCoreImpl;
import com.garvato.core.foundation.ICommonConcernCore;
import com.garvato.core.foundation.FoundationCore;
import com.garvato.core.foundation.IFoundationServiceCore;
import com.garvato.core.fpsstat.IFpsStatCore;
import com.garvato.core.httphostconfig.HttpHostConfigCoreImpl;
import com.garvato.core.httphostconfig.IHttpHostConfigCore;
import com.garvato.core.logincheck.IBindPhoneConfigCore;
import com.garvato.core.logincheck.BindPhoneConfigCore;
import com.garvato.core.logincheck.ILoginDayCore;
import com.garvato.core.logincheck.IUidCore;
import com.garvato.core.logincheck.LoginDayCore;
import com.garvato.core.logincheck.UidRefreshCore;
import com.garvato.core.logupload.LogUploadCore;
import com.garvato.core.logupload.LogUploadCoreImpl;
import com.garvato.core.mobilelive.MobileLiveMusicHost;
import com.garvato.core.performancemonitor.FpsStatCoreImpl;
import com.garvato.core.performancemonitor.LooperMonitor;
import com.garvato.core.push.IPushCore;
import com.garvato.core.push.PushCoreImpl;
import com.garvato.core.report.config.IReportListConfigCore;
import com.garvato.core.report.config.ReportListConfigImpl;
import com.garvato.core.report.ReportProtocolImpl;
import com.garvato.core.report.ReportProtocol;
import com.garvato.core.reportdeviceinfo.IReportDeviceInfoCore;
import com.garvato.core.reportdeviceinfo.ReportDeviceCoreImpl;
import com.garvato.core.sdkwrapper.SdkWrapperInfoProvider;
import com.garvato.core.setting.SuggestImpl;
import com.garvato.core.setting.DontDisturbCoreImpl;
import com.garvato.core.setting.DontDisturbCore;
import com.garvato.core.setting.SettingClientImpl;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.setting.ISuggestCore;
import com.garvato.core.share.ShareInfoCoreImpl;
import com.garvato.core.share.ShareTextCoreImpl;
import com.garvato.core.share.ShareConfigService;
import com.garvato.core.share.ShareStatReporter;
import com.garvato.core.shenqu.ShenquPageView;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.statistic.StatisticCoreImpl;
import com.garvato.core.update.UpdateCore;
import com.garvato.core.update.UpdateCoreImpl;
import com.garvato.core.updateversion.UpdateVersionCore;
import com.garvato.core.updateversion.UpdateVersionCoreImpl;
import com.garvato.core.uriprovider.UriProviderCore;
import com.garvato.core.uriprovider.UriProviderCoreImpl;
import com.garvato.core.user.UserCore;
import com.garvato.core.user.UserCoreImpl;
import com.garvato.core.user.UserCoreImpl2;
import com.garvato.core.user.UserInfoCoreImpl;
import com.garvato.core.user.UserInfoManager;
import com.garvato.core.user.UserRelationManager;
import com.garvato.core.utils.IConnectivityCore;
import com.garvato.core.utils.ConnectivityCoreImpl;
import com.garvato.core.utils.ChannelCoreProxyImpl;
import com.garvato.core.utils.ChannelCoreProxy;
import com.garvato.core.webview.ApiModuleRegistry;

import downloader.DownloadManager;

/**
 * Has only static members; appContext, the media cache settings and the obtainCore, initCores,
 * initUtils and initServices helpers come from CoreManager3.
 */
public class CoreManager extends CoreManager3 {
	/**
	 * Filled on the first getLoginCheckCore call; while the registry returns null it stays null
	 * and is looked up again on the next call.
	 */
	private static IUidCore loginCheckCore;
	/**
	 * Cached by getConnectivityCore in the same way as loginCheckCore: filled on first use and
	 * refetched while it is null.
	 */
	private static IConnectivityCore connectivityCore;

	/**
	 * Calls the AuthCoreImpl singleton directly rather than going through the IAuthCore
	 * registration made in init.
	 */
	public static void autoLogin() {
		AuthCoreImpl.get().doAutoLogin();
	}

	/**
	 * Meant to run at startup before any core is looked up, because the later lookups and helper
	 * setups depend on the registrations made in the first half.
	 */
	public static void init(Context context) {
		// Stored first because FileRequestManager.init below reads CoreManager.appContext rather
		// than the parameter.
		CoreManager.appContext = context;
		MediaCache.getInstance().init(mediaCachePath, mediaCacheSize);

		FileRequestManager.getInstance().init(CoreManager.appContext);
		LogFacade.info("CoreManager", "--------------------------------CoreManager init--------------------------------");
		GuidManager.getInstance().init();

		// The download manager takes its basic request parameters from a DataCollecterClient set
		// here.
		DownloadManager.getInstance().setBasicParamsProvider(new DataCollecterClient());

		// Each guarded registration keeps an implementation that is already registered for the
		// interface, so a class registered before init wins and a second init call does not
		// replace anything.
		if (!CoreManager2.isCoreRegistered(ChannelCoreProxy.class)) {
			CoreManager2.registerCore(ChannelCoreProxy.class, ChannelCoreProxyImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IAuthCore.class)) {
			CoreManager2.registerCore(IAuthCore.class, AuthCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IConnectivityCore.class)) {
			CoreManager2.registerCore(IConnectivityCore.class, ConnectivityCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(UserInfoManager.class)) {
			CoreManager2.registerCore(UserInfoManager.class, UserCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(EntService.class)) {
			CoreManager2.registerCore(EntService.class, EntServiceImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(PureWebviewCore.class)) {
			CoreManager2.registerCore(PureWebviewCore.class, PureWebviewCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(UpdateVersionCore.class)) {
			CoreManager2.registerCore(UpdateVersionCore.class, UpdateVersionCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IUidCore.class)) {
			CoreManager2.registerCore(IUidCore.class, UidRefreshCore.class);
		}

		if (!CoreManager2.isCoreRegistered(ISuggestCore.class)) {
			CoreManager2.registerCore(ISuggestCore.class, SuggestImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(UpdateCore.class)) {
			CoreManager2.registerCore(UpdateCore.class, UpdateCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(SettingCore.class)) {
			CoreManager2.registerCore(SettingCore.class, SettingClientImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(DontDisturbCore.class)) {
			CoreManager2.registerCore(DontDisturbCore.class, DontDisturbCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IPushCore.class)) {
			CoreManager2.registerCore(IPushCore.class, PushCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IReportDeviceInfoCore.class)) {
			CoreManager2.registerCore(IReportDeviceInfoCore.class, ReportDeviceCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(ILoginDayCore.class)) {
			CoreManager2.registerCore(ILoginDayCore.class, LoginDayCore.class);
		}

		if (!CoreManager2.isCoreRegistered(AnchorTagCore.class)) {
			CoreManager2.registerCore(AnchorTagCore.class, AnchorTagCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(LogUploadCore.class)) {
			CoreManager2.registerCore(LogUploadCore.class, LogUploadCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IArtistNameCore.class)) {
			CoreManager2.registerCore(IArtistNameCore.class, ArtistNameCore.class);
		}

		if (!CoreManager2.isCoreRegistered(IAccountDb.class)) {
			CoreManager2.registerCore(IAccountDb.class, AccountDbManager.class);
		}

		if (!CoreManager2.isCoreRegistered(UserCore.class)) {
			CoreManager2.registerCore(UserCore.class, UserCoreImpl2.class);
		}

		if (!CoreManager2.isCoreRegistered(UserRelationManager.class)) {
			CoreManager2.registerCore(UserRelationManager.class, UserInfoCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(ReportProtocol.class)) {
			CoreManager2.registerCore(ReportProtocol.class, ReportProtocolImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(UriProviderCore.class)) {
			CoreManager2.registerCore(UriProviderCore.class, UriProviderCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(EntChannelInfo.class)) {
			CoreManager2.registerCore(EntChannelInfo.class, EntChannelInfoCore.class);
		}

		if (!CoreManager2.isCoreRegistered(FoundationCore.class)) {
			CoreManager2.registerCore(FoundationCore.class, LocationCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(ShareStatReporter.class)) {
			CoreManager2.registerCore(ShareStatReporter.class, ShareTextCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(ShareConfigService.class)) {
			CoreManager2.registerCore(ShareConfigService.class, ShareInfoCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IAdPosMonitorCore.class)) {
			CoreManager2.registerCore(IAdPosMonitorCore.class, AdPosMonitorCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IForeBackgroundCore.class)) {
			CoreManager2.registerCore(IForeBackgroundCore.class, ForeBackgroundCore.class);
		}
		if (!CoreManager2.isCoreRegistered(ISdkBackgroundCore.class)) {
			CoreManager2.registerCore(ISdkBackgroundCore.class, SdkBackgroundCore.class);
		}

		if (!CoreManager2.isCoreRegistered(ICommonConcernCore.class)) {
			CoreManager2.registerCore(ICommonConcernCore.class, CommonConcernCore.class);
		}

		if (!CoreManager2.isCoreRegistered(ConfigManager.class)) {
			CoreManager2.registerCore(ConfigManager.class, ConfigManagerImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(MobileLiveMusicHost.class)) {
			CoreManager2.registerCore(MobileLiveMusicHost.class, MobileLiveMusicHostImpl.class);
		}

		// These two are registered without the isCoreRegistered guard, so an implementation
		// registered earlier for NavRestCore or IDialogLinkManagerCore does not stop this call.
		CoreManager2.forceRegisterCore(NavRestCore.class, INavRestCoreImpl.class);
		CoreManager2.forceRegisterCore(IDialogLinkManagerCore.class, IDialogLinkManagerCoreImpl.class);

		if (!CoreManager2.isCoreRegistered(IBasicsConfigCore.class)) {
			CoreManager2.registerCore(IBasicsConfigCore.class, AppBasicsConfigImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IHttpDnsConfigCore.class)) {
			CoreManager2.registerCore(IHttpDnsConfigCore.class, HttpDnsConfigCore.class);
		}

		if (!CoreManager2.isCoreRegistered(IFoundationServiceCore.class)) {
			CoreManager2.registerCore(IFoundationServiceCore.class, FoundationServiceCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IBindPhoneConfigCore.class)) {
			CoreManager2.registerCore(IBindPhoneConfigCore.class, BindPhoneConfigCore.class);
		}

		if (!CoreManager2.isCoreRegistered(IFpsStatCore.class)) {
			CoreManager2.registerCore(IFpsStatCore.class, FpsStatCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IHttpHostConfigCore.class)) {
			CoreManager2.registerCore(IHttpHostConfigCore.class, HttpHostConfigCoreImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IReportListConfigCore.class)) {
			CoreManager2.registerCore(IReportListConfigCore.class, ReportListConfigImpl.class);
		}

		if (!CoreManager2.isCoreRegistered(IEntDataCore.class)) {
			CoreManager2.registerCore(IEntDataCore.class, EntDataCoreImpl.class);
		}
		if (!CoreManager2.isCoreRegistered(StatisticCore.class)) {
			CoreManager2.registerCore(StatisticCore.class, StatisticCoreImpl.class);
		}

		//post event after every core implication registered
		EventBus.getDefault().post(new AppInitMsg("MAKE_FRIENDS_REGISTER"));

		// Registered after the AppInitMsg is posted, so it is the one guarded registration that is
		// not yet made when that message goes out.
		if (!CoreManager2.isCoreRegistered(ApiModuleRegistry.class)) {
			CoreManager2.registerCore(ApiModuleRegistry.class, WebViewCoreImpl.class);
		}

		RapidBootLoggers.logger.log("CoreFactory.registerCoreClass");
		// The SDK adapter setup is timed as one task; startTask and stopTask must use the same
		// name so the logger can pair them.
		RapidBootLoggers.processLogger.startTask("@SdkAdapterInitSdk");
		SdkAdapter.init(context, new SdkWrapperInfoProvider(context));
		RapidBootLoggers.processLogger.stopTask("@SdkAdapterInitSdk");
		// Makes the YYServiceApi implementation available through CoreApiManager before the
		// default handler manager is set up.
		CoreApiManager.getInstance().putApi(YYServiceApi.class, new YYServiceApiImpl());
		SdkWrapper.getInstance().initDefaultHandlerManager();

		// The results of these lookups are thrown away; the calls are made only for whatever the
		// lookup does, so removing them changes startup behavior.
		obtainCore(LogUploadCore.class);

		CoreManager2.getCore(UpdateVersionCore.class);
		CoreManager2.getCore(IUidCore.class);
		CoreManager2.getCore(UriProviderCore.class);
		//ent core factory
		EntCoreManagerImpl.getInstance().setFactoryClass(DefaultEntCoreFactory.class);

		// Runs after every registration above and before Env is initialised and StatisticClient is
		// looked up.
		initCores();
		Env.getInstance().init();

		// StatisticClient is not among the classes registered in this method, so the lookup can
		// return null and init is skipped in that case.
		StatisticClient tmp = CoreManager2.getCore(StatisticClient.class);
		if (tmp != null) {
			tmp.init(context);
		}

		// Each provider looks up StatisticClient when it is called, not when it is installed, so
		// they work only while that core can be obtained.
		initDeviceUtils(context);

		initNetworkUtils(context);

		initUtils();
		initServices();

		// The obtainCore result is dereferenced without a null check, so UpdateCore must be
		// obtainable here; it is registered above.
		obtainCore(UpdateCore.class).checkIfNeedReportUpdateSuccess();

		CoreManager2.getCore(IAdPosMonitorCore.class);

		CoreManager2.getCore(ShareConfigService.class);
		CoreManager2.getCore(ISdkBackgroundCore.class);

		CoreManager2.getCore(IDialogLinkManagerCore.class);
		CoreManager2.getCore(IFoundationServiceCore.class);
		CoreManager2.getCore(IBindPhoneConfigCore.class);
		CoreManager2.getCore(ApiModuleRegistry.class);

		// The flag makes the report happen at most once per stored preferences: on the first
		// launch it reads false and the report is sent, then it is set to true, so later launches
		// skip it.
		if (!PreferenceManager2.instance().getBoolean("reportedDeviceInfo", false)) {
			LogFacade.info("CoreManager", "reportDeviceInfo");
			CoreManager2.getCore(IReportDeviceInfoCore.class).reportDeviceInfo(CoreManager.appContext);
		}
		// Written on every init whether or not the report branch ran.
		PreferenceManager2.instance().putBoolean("reportedDeviceInfo", true);
	}

	/**
	 * The returned provider ignores the context it is given and always passes the appContext
	 * captured here to StatisticClient.
	 */
	public static void initDeviceUtils(final Context appContext) {
		DeviceUtils.setDeviceIdProvider(new DeviceUtils.DeviceIdProvider() {
			@Override
			public String getDeviceId(Context context) {
				return CoreManager3.obtainCore(StatisticClient.class).getDeviceId(appContext);
			}
		});
	}

	/**
	 * Works like initDeviceUtils: the MAC address comes from StatisticClient with the captured
	 * appContext, not the context passed to the callback.
	 */
	public static void initNetworkUtils(final Context appContext) {
		NetworkUtils2.setMacProvider(new NetworkUtils2.MacProvider() {
			@Override
			public String getMacAddress(Context context) {
				return CoreManager3.obtainCore(StatisticClient.class).getMacAddress(appContext);
			}
		});
	}

	/**
	 * All teardown is inside one try, so an exception in any step skips every step after it and is
	 * only logged. The order below runs from clearing the core container through releasing
	 * FoundationCore last.
	 */
	public static void onTerminate() {
		try {
			getCoreContainer().clear();
			obtainCore(LogUploadCore.class).cancelUpload();

			//pause shenqu page
			ShenquPageView mPageView = obtainCore(ShenquPageView.class);
			if (mPageView != null) {
				mPageView.pausePage();
			}

			AppConfig.getInstance().stopWatchingExternalStorage();
			HttpRequestManager.getInstance().stop();

			CoreInstanceFactory.release();
			EventBus.getDefault().post(new AppTerminateEvent());

			LogFacade.debug("zs", "zs---IProtoMgr.instance().deInit()--onTerminate()");
			LogFacade.flush();

			SmartDnsBridge.clearCache();

			LooperMonitor.uninstall();

			// Clears the preferences that PreferenceManager2 holds; this comes after the steps
			// above that may still read preferences.
			PreferenceManager2.instance().setPreferences(null);
			obtainCore(FoundationCore.class).release();
		} catch (Throwable e) {
			LogFacade.error("zs", "onTerminate()" + e);
		}
	}

	/**
	 * Releases only the SDK adapter; cores stay registered and no terminate event is posted.
	 */
	public static void onForceUpdate() {
		LogFacade.info("CoreManager", "OnForceUpdate");
		SdkAdapter.release();
	}

	/**
	 * Closes the logger and then releases the SDK adapter; none of the onTerminate steps run here.
	 */
	public static void deInit2() {
		LogFacade.debug("zs", "zs---IProtoMgr.instance().deInit()--onTerminate()");
		Logger.close();
		SdkAdapter.release();
	}

	/**
	 * Lazy cached lookup: the first non-null result from the registry is reused by every later
	 * call.
	 */
	public static IUidCore getLoginCheckCore() {
		if (loginCheckCore == null)
			loginCheckCore = CoreManager2.getCore(IUidCore.class);
		return loginCheckCore;
	}

	/**
	 * Looked up on every call, without caching.
	 */
	public static ChannelCore getChannelCore() {
		return CoreManager2.getCore(ChannelCore.class);
	}

	/**
	 * Same lazy caching as getLoginCheckCore, backed by the connectivityCore field.
	 */
	public static IConnectivityCore getConnectivityCore() {
		if (connectivityCore == null)
			connectivityCore = CoreManager2.getCore(IConnectivityCore.class);
		return connectivityCore;
	}
}
