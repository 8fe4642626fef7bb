package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import com.duowan.mobile.R;
import com.yy.mobile.share.BaseCopyClickListener;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.mobilelive.ShareStatistics;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.download.DownloadFileInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前端以js的方式调用的UI代理类。
 */
public class UiModule implements IApiModule {

	private WeakReference<Activity> contextHolder;

	private UIDelegate uiDelegate;

	// 分享样式 00：分享默认 01：分享微信朋友 02：分享微信朋友圈 04：分享QQ好友 05：分享QQ空间 06：复制
	// 初始化，默认为00
	String onShareStyle = "00";

	/**
	 * 检查app是否安装
	 */
	private IApiMethod checkIsInstall = new IApiMethod() {

		@Override
		public String methodName() {
			return "checkIsInstall";
		}

		@Override
		public String invoke(String param, JsCallback callback, Context context) {
			Logger.verbose(this, "shobal checkIsInstall");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity == null) {
				Logger.warn(this, "stop invoke checkIsInstall checkIsInstall,contextHolder is null.");
				data.code = -1;
				if (callback != null) {
					callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			Iterator<String> objIterator = null;
			JSONObject paramJson = null;
			List<PackageInfo> packageInfoList = null;
			try {
				paramJson = new JSONObject(param);
				objIterator = paramJson.keys();
				if (activity.getPackageManager() != null) {
                    packageInfoList = activity.getPackageManager().getInstalledPackages(
                            0);
                }
			} catch (JSONException e) {
				data.code = -1;
				data.msg = e == null ? "null" : e.getMessage();
				Logger.warn(this, "checkIsInstall error=" + e);
				if (callback != null) {
					callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			} catch (Throwable e) {
				data.code = -1;
				data.msg = e == null ? "null" : e.getMessage();
				Logger.warn(this, "checkIsInstall error=" + e);
				if (callback != null) {
					callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			if (objIterator == null || CollectionUtils.isEmpty(packageInfoList)) {
				data.code = -1;
				Logger.warn(this, "packageInfoList or it is null");
				if (callback != null) {
					callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			try {
				while (objIterator.hasNext()) {
					String keyOfObj = objIterator.next();
					paramJson.put(keyOfObj, 0);
					for (int j = 0; j < packageInfoList.size(); j++) {
						PackageInfo pInfo = packageInfoList.get(j);
						if (pInfo.packageName.equals(keyOfObj)) {
							paramJson.put(keyOfObj, 1);
							break;
						}
					}
				}
			} catch (JSONException e) {
				data.code = -1;
				data.msg = e == null ? "null" : e.getMessage();
				Logger.warn(this, "checkIsInstall error=" + e);
				if (callback != null) {
					callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			if (callback != null) {
				callback.invokeCallback("'" + (paramJson == null ? "{}" : paramJson.toString()) + "'");
			}
			return paramJson == null ? "{}" : paramJson.toString();
		}
	};

	private IApiMethod downLoadAndOpen = new IApiMethod() {

		@Override
		public String methodName() {
			return "downLoadAndOpen";
		}

		@Override
		public String invoke(String param, JsCallback callback, Context context) {
			Logger.verbose(this, "shobal downLoadOrOpenApp");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity == null) {
				Logger.warn(this, "stop invoke uimodule downLoadAndOpen,contextHolder is null.");
				data.code = -1;
				if (callback != null) {
					callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			try {
				JSONObject paramJson = new JSONObject(param);

				String url = paramJson.getString("downLoadUrl");
				String packageName = paramJson.isNull("packageName") ? "" : paramJson.getString("packageName");
				String iconUrl = paramJson.isNull("iconUrl") ? "" : paramJson.getString("iconUrl");
				String fileName = paramJson.isNull("fileName") ? "" : paramJson.getString("fileName");
                String fileDescription = paramJson.isNull("fileDescription") ? "" : paramJson.getString("fileDescription");
                String fileType = paramJson.isNull("fileType") ? "" : paramJson.getString("fileType");

				try {
					Intent launchIntent;
					if(!CollectionUtils.isNullOrEmpty(packageName)) {
						activity.getPackageManager().getPackageInfo(packageName, 0);
						launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
						activity.startActivity(launchIntent);
						data.msg = "start app!";
						if (callback != null) {
							callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
						}
						return JsonResults.toJson(data);
					}
				} catch (Throwable e) {
					Logger.info(this, "not install pn=" + packageName);
				}
				if (CollectionUtils.isNullOrEmpty(url)) {
					data.code = -1;
					data.msg = " url is null!";
					Logger.info(this, "[downLoadOrOpenApp].[error url is null]");
					if (callback != null) {
						callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
					}
					return JsonResults.toJson(data);
				}
				int index = url.lastIndexOf(File.separatorChar);
				long longTime = System.currentTimeMillis();
				String storageName = longTime + "";
				if (index != -1) {
					storageName = url.substring(index + 1);
				}
				Logger.info(this, "downLoadUrl =" + url + ",packageName=" + packageName + ",storageName=" + storageName + ",fileName=" + fileName);
				if (uiDelegate != null) {
                    DownloadFileInfo fileInfo = new DownloadFileInfo(fileDescription,fileName,url,iconUrl,fileName, CollectionUtils.isNullOrEmpty(fileType)?"application/vnd.android.package-archive":fileType);
					uiDelegate.delegateDownLoadFile(fileInfo);
				}
			} catch (JSONException e) {
				data.msg = e.getMessage();
				data.code = -2;
				Logger.info(this, "[downLoadOrOpenApp].[error] " + e.getMessage());
			}
			if (callback != null) {
				callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	private IApiMethod playAnimation = new IApiMethod() {

		@Override
		public String methodName() {
			return "playAnimation";
		}

		@Override
		public String invoke(String param, final JsCallback callback, Context context) {
			Logger.verbose(this, "shobal playAnimation");
			ResultData data = new ResultData();
			try {
				if (uiDelegate != null) {
					JSONObject animObj = new JSONObject(param);
					uiDelegate.delegatePlayAnim(animObj);
				}
			} catch (Exception e) {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}
			if (callback != null) {
				callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};

	private IApiMethod share = new IApiMethod() {
		@Override
		public String methodName() {
			return "share";
		}

		@Override
		public String invoke(String param, final JsCallback callback, Context context) {
			ResultData data = new ResultData();
			final Activity act = contextHolder.get();
			if (null == act) {
				Logger.warn(this, "stop invoke uimodule share,contextHolder is null.");
				data.code = -1;
				if (callback != null) {
					callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			final ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
			if (shareApi == null) {
				Logger.warn("share", "shareapi is null");
				return JsonResults.toJson(data);
			}
			try {
				JSONObject paramObj = new JSONObject(param);
				Logger.info(this, "pramObj=" + paramObj.toString());
				final String content = paramObj.isNull("content") ? "" : paramObj.get("content").toString();
				final String title = paramObj.isNull("title") ? "" : paramObj.get("title").toString();
				final String imageUrl = paramObj.isNull("imageUrl") ? "" : paramObj.get("imageUrl").toString();
				final String shareUrl = paramObj.isNull("shareUrl") ? "" : paramObj.get("shareUrl").toString();
				final String musicUrl = paramObj.isNull("musicUrl") ? "" : paramObj.get("musicUrl").toString();
				final String videoUrl = paramObj.isNull("videoUrl") ? "" : paramObj.get("videoUrl").toString();
				final String pasteboard = paramObj.isNull("pasteboard") ? "" : paramObj.get("pasteboard").toString();
				final String weiboContent = paramObj.isNull("weiboContent") ? "" : paramObj.get("weiboContent").toString();
				String typeTemp = paramObj.isNull("componentType") ? "" : paramObj.get("componentType").toString();
				String platform = paramObj.isNull("platform") ? "" : paramObj.get("platform").toString();
				final int type = "ztyh5".equals(typeTemp) ? 10 : 0;
				ShareRequest shareReq = new ShareRequest();
				shareReq.title = title;
				shareReq.titleUrl = shareUrl;
				shareReq.text = content;
				shareReq.imageUrl = imageUrl;
				shareReq.url = shareUrl;
				shareReq.showText = true;
				shareReq.context = act;
				shareReq.notificationIcon = R.drawable.ic_launcher_yy;
				if(!StringUtils2.isEmpty(platform)){
					if(platform.equals("1")){
						shareReq.plateform = SharePlatform.Wechat;
					}else if(platform.equals("2")){
						shareReq.plateform = SharePlatform.WechatMoments;
					}else if(platform.equals("3")){
						shareReq.plateform = SharePlatform.Sina_Weibo;
					}else if(platform.equals("4")){
						shareReq.plateform = SharePlatform.QQ;
					}else if(platform.equals("5")){
						shareReq.plateform = SharePlatform.QZone;
					}
				}
				if (!CollectionUtils.isNullOrEmpty(pasteboard)) {
					// 且不为空
					shareReq.copyClickListener = new BaseCopyClickListener() {
						@Override
						public String makeCopyText() {
							// 返回复制的内容
							return pasteboard;
						}

						@Override
						public void onClick(final View view) {
							// 先执行父类的点击处理
							super.onClick(view);
							onShareStyle = "06";
							if (type == 10) {
								// 复制统计
								ShareStatistics.reportShare(onShareStyle, type);
							}
						}
					};
				}
				if (CollectionUtils.isNullOrEmpty(shareReq.imageUrl)) {
					Logger.info(this, "no imageurl, use default.");
					shareReq.imageData = BitmapFactory.decodeResource(act.getResources(), R.drawable.yy_bear_logo);
				}
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						BaseShareContentCustomizeCallback shareCallback = new BaseShareContentCustomizeCallback() {
							@Override
							public boolean onShare(BasePlatform platf, BasePlatform.ShareParams paramsCus) {
								String platformName = platf.getName()==null?"":platf.getName();
								Logger.info(this, "platformName=" + platformName);
								if (platformName.equals(shareApi.getSinaWeiboName())) {
									if (!TextUtils.isEmpty(weiboContent)) {
										paramsCus.setText(weiboContent);
									}
									onShareStyle = "00";
								} else if (platformName.equals(shareApi.getWechatMomentsName()) || platformName.equals(shareApi.getWechatName())) {
									if (!TextUtils.isEmpty(musicUrl)) {
										paramsCus.setMusicUrl(musicUrl);
										paramsCus.setShareType(5);
									}
									if (!TextUtils.isEmpty(videoUrl)) {
										paramsCus.setShareType(6);
									}
									onShareStyle = "02";
								} else {
									if ("QZone".equals(platformName)) {
										// 05：分享QQ空间
										onShareStyle = "05";
									} else if("QQ".equals(platformName)){
										// 04：分享QQ好友
										onShareStyle = "04";
									} else {
										if (platformName.equals(shareApi.getWechatName())) {
											onShareStyle = "01";
											// 01：分享微信朋友
										}
									}

								}
								if (type == 10) {
									// 分享统计
									ShareStatistics.reportShare(onShareStyle, type);
								}
								return false;
							}
						};
						BasePlatformActionListener api = new BasePlatformActionListener() {
							@Override
							public void onComplete(BasePlatform platform, int action, HashMap<String, Object> res) {
								Logger.info(this, "uimodule share ok,.");
								if (type == 10) {
									// 分享成功统计
									ShareStatistics.reportShareSuccess(onShareStyle, type);
								}
								try {
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("index", 0);
									jsonObject.put("error", "");
									if (callback != null) {
										callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
									}
								} catch (Exception e) {
									Logger.exception(this, e);
									ResultData data = new ResultData();
									data.code = -1;
									if (callback != null) {
										callback.invokeCallback(JsonResults.toJson(data));
									}
								}
							}

							@Override
							public void onError(BasePlatform platform, int action, Throwable t) {
								Logger.error(this, "uimodule share error=%s", t);
								try {
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("index", 1);
									jsonObject.put("error", t.getMessage());
									if (callback != null) {
										callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
									}
								} catch (Exception e) {
									Logger.exception(this, e);
									ResultData data = new ResultData();
									data.code = -1;
									if (callback != null) {
										callback.invokeCallback(JsonResults.toJson(data));
									}
								}
							}

							@Override
							public void onCancel(BasePlatform platform, int action) {
								Logger.debug(this, "uimodule share cancel ");
							}
						};
						shareApi.showShare(act, shareReq, shareCallback, api);
					}
				});
			} catch (Exception e) {
				Logger.warn(this, "stop invoke uimodule share,invalid context.");
				data.code = -1;
			}
			return JsonResults.toJson(data);
		}
	};

	private IApiMethod webHeightPx = new IApiMethod() {

		@Override
		public String methodName() {
			return "webHeightPx";
		}

		@Override
		public String invoke(String param, JsCallback callback, Context context) {
			Logger.verbose(this, "shobal webHeightPx");
			ResultData data = new ResultData();
			try {
				if (uiDelegate != null) {
					JSONObject animObj = new JSONObject(param);
					uiDelegate.delegateSetWebHeight(animObj);
				}
			} catch (Exception e) {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}
			if (callback != null) {
				callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	private IApiMethod closeAllWindow = new IApiMethod() {

		@Override
		public String methodName() {
			return "closeAllWindow";
		}

		@Override
		public String invoke(String param, JsCallback callback, Context context) {
			Logger.verbose("shobal", "invoke closeAllWindow");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity != null) {
                if (!(activity instanceof MainActivity)) {
                    NavigationUtils.toMain(activity);
                }
            } else {
                Logger.warn(this, "stop invoke popViewController,invalid context.");
                data.code = -1;
            }

			if (callback != null) {
				callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	
	
	private IApiMethod startDisplay = new IApiMethod() {

		@Override
		public String methodName() {
			return "startDisplay";
		}

		@Override
		public String invoke(String param, JsCallback callback, Context context) {
			Logger.verbose("shobal", "invoke startplayonlinevideo");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity == null) {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}

			if (callback != null) {
				callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	
	private IApiMethod gotoBrowser = new IApiMethod() {

		@Override
		public String methodName() {
			return "gotoBrowser";
		}

		@Override
		public String invoke(String param, JsCallback callback, Context context) {
			Logger.verbose("shobal", "invoke gotoBrowser");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity != null) {
				try {
					JSONObject obj = new JSONObject(param);
					String url = obj.optString("url", "");
					NavigationUtils.toUrl(activity, url);
				} catch (JSONException e) {
					Logger.warn(this, "gotoBrowser error:" + e.getMessage());
				}
			} else {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}

			if (callback != null) {
				callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	private IApiMethod showBackBtn = new IApiMethod() {

		@Override
		public String methodName() {
			return "showBackBtn";
		}

		@Override
		public String invoke(String param, JsCallback callback, Context context) {
			Logger.verbose("shobal", "invoke showBackBtn");
			ResultData data = new ResultData();
			final Activity activity = contextHolder.get();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isJsSupportWebApiAvaliabel()) {
							getJsSupportWebApi().showBackBtn();
						}
					}
				});
			} else {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}

			if (callback != null) {
				callback.invokeCallback("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
}
