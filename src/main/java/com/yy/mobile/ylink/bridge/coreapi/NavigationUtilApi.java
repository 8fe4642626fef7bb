/*
 * Abstract contract listing the navigation operations the app can perform: starting activities,
 * following redirect URLs, and opening channels, web views, video, photo pickers, login, recharge
 * and the main screen with its tabs. It holds no state and every method is abstract, so all
 * behavior comes from the implementing class. Many entries are overloads that differ only in the
 * order or type of positional arguments, so the compiler picks the target purely by the argument
 * types at each call site.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;

import com.garvato.core.moment.MomentInfo;

import java.util.HashMap;

/**
 * Desc:一些业务的跳转操作都写这里
 */
public abstract class NavigationUtilApi extends BaseApi {


    /**
     * Both starters accept any Context; the ForResult variant also carries a requestCode that the
     * caller matches in its result callback.
     */
    public abstract void slideStartActivity(Context activity, Intent intent);
    public abstract void slideStartActivityForResult(Context activity, Intent intent, int requestCode);

    /**
     * Redirects accept either a String or a Uri, optionally with an untyped extra argument whose
     * meaning is left to the implementation.
     */
    public abstract void navTo(Activity activity, String redirectUrl);
    public abstract void navTo(Activity activity, Uri uri);
    public abstract void navTo(Activity activity, String redirectUrl, Object arg);
    public abstract void navTo(Activity activity, Uri redirectUri, Object arg);

    public abstract void toPayOneTab(Context context);
    public abstract void toNewPersonPageActivity(Context context, long uid, boolean isRefresh, int channelType);
    /**
     * The four channel overloads disagree on id order: the first and last take top then sub, the
     * second takes sub then top, and the third takes both as Strings, sub first.
     */
    public abstract void universalToChannel(Context context, long topSid, long subSid, long uid, String from, String initalTab, HashMap<String, String> extras);
    public abstract void universalToChannel(Context context, long subChannelId, long topChannelId, long uid, String nickname, String noticeWords, String iconUrl, int online, HashMap<String, String> extras);
    public abstract void universalToChannel(Context context, String subChannelId, String topChannelId, String chatSessionId, HashMap<String, String> extras);
    public abstract void universalToChannel(Context context, long topChannelId, long subChannelId, String subChannelName, String noticeWords, HashMap<String, String> extras);
    /**
     * The longer short-video overload adds a scale ratio and a string flag ahead of the extras
     * map.
     */
    public abstract void toShortVideoDisplayActivity(Context from, long videoId, String videoOId, HashMap<String, Object> extras);
    public abstract void toShortVideoDisplayActivity(Context from, long videoId, String videoOId, float scaleRatio, String useOpenApiWhichReturned, HashMap<String, Object> extras);
    public abstract void toMyChatMessage(Activity act, String uid);
    public abstract void toPersonalChat(Activity act, long uid);
    public abstract void toFeedBack(Context context, String from);
    public abstract void toPhotoPickActivityForResult(Context context, boolean isSingle, boolean isOnlyImage, int requestCode);
    public abstract void toQrcodePhotoPickActivityForResult(Context context, boolean isSingle, boolean isOnlyImage, int requestCode, String from);
    public abstract void toMultiPhotoDisplayActivity(Activity act, String from);
    public abstract void toPlayPreviewVideo(Activity from, String src);
    /**
     * Three login entries exist: this one with back-to-main and from-other flags, one tagged with
     * a source string, and one further down that carries a MomentInfo.
     */
    public abstract void toLogin(Context activity, boolean needBackMain, boolean fromOther);
    public abstract void toLoginFrom(Context activity, String from);
    public abstract void toBindPhoneNumberActivity(Activity activity, boolean fromUnion);
    public abstract void toBindPhoneNumberNewActivity(Activity activity);
    /**
     * These two share an identical parameter list, so only the method name selects the flow; the
     * text and link arguments are all Strings and easy to transpose.
     */
    public abstract void showAnchorAuthJianqian(Context context, String adWaitingText, String adLink, String normalWaitingText, String normalLink, String normalSuccText, boolean isOnlyNormalAuth, long channelId, long wordsChange, long expiredTime);
    public abstract void showAnchorAuthDialog(Context context, String adWaitingText, String adLink, String normalWaitingText, String normalLink, String normalSuccText, boolean isOnlyNormalAuth, long channelId, long wordsChange, long expiredTime);
    public abstract void showDialogFailed(Context activity, long mSid, long channelId, long expiredTime);
    public abstract void toUserReportActivity(long channelId, long yyuid,String title, Context context);
    public abstract void toAnchorOpenLiveFailed(Activity activity, long mSid, long channelId, long expiredTime);
    /**
     * toAnchorInfo is overloaded on a boolean attention flag, an int source code, or neither.
     */
    public abstract void toAnchorInfo(Context activity, long uid, boolean isAttention);
    public abstract void toAnchorInfo(Context context, long uid, int from);
    public abstract void toAnchorInfo(Context context, long uid);
    public abstract void toLianMaiFailed(Activity activity);
    public abstract void toMobileLiveCameraPerviewViaMain(Activity activity);
    public abstract void toLivingPerviewPage(Activity activity);
    public abstract void toRealNameCertificateWebView(Activity activity, long ownerUid);
    public abstract void toGenaralWebView(Activity activity, String url);
    /**
     * The JSSupported web view overloads are told apart only by positional types. The int-typed
     * pair differs by a trailing String, and the title-typed pair differs by one trailing boolean
     * while its middle booleans mean different things. Adding, dropping or reordering a flag can
     * therefore bind silently to another overload.
     */
    public abstract void toJSSupportedWebView(Activity activity, String urlToLoad);
    public abstract void toJSSupportedWebView(Activity activity, String urlToLoad, boolean canShowShareBtn, boolean isLightcolor);
    public abstract void toJSSupportedWebView(Activity activity, String urlToLoad, int type, boolean canShowShareBtn, boolean isLightcolor, String param);
    public abstract void toJSSupportedWebView(Activity activity, String urlToLoad, String title, boolean disableBackAndNativeShare, boolean activePostNotifyEnable);
    public abstract void toJSSupportedWebView(Activity activity, String urlToLoad, int type, boolean isNative, boolean shouldWebNative);
    public abstract void toJSSupportedWebView(Activity activity, String urlToLoad, String title, boolean isNative, boolean activePostNotifyEnable, boolean shouldWebNative);
    public abstract void toJSSupportedWebView(Activity activity, String urlToLoad, String url);
    public abstract void navToBrower(Context activity,String url);
    public abstract void shortcutRechargeYYPayWebviewActivity(Context context, String title, String url);
    /**
     * Unlike its neighbours, this returns a String for the given activity class rather than
     * navigating.
     */
    public abstract String shortcutRechargeReturnUri(Class<?> activity);
    public abstract void toRechargeActivity(Context activity, boolean isFirstCharge);
    public abstract void toSignDetail(Activity activity);
    public abstract void toCameraPerviewActivity(Context activity);
    public abstract void toCameraPerviewActivity(Context activity, String channel, String topChannel);
    public abstract void toChannel(Context context, long yyuid, long channelId, String chatSessionId);
    public abstract void toGameVoiceChannel(Context context, long channelId, long anchorId, String gameId, String GameName, String showName);
    public abstract void showPopupWebView(Activity context, String webviewUrl, FragmentManager fm);
    public abstract void toLogin(Context context,  MomentInfo mShareInfo);
    public abstract void toMainExit(Context context, boolean fromMe);
    public abstract void toMain(Context context);
    public abstract void toMain(Context context, String mNotifTag, int mNotifyId, NotificationCompat.Builder notifybuilder, NotificationManager mNotificationManager);
    public abstract void splashAdToMain(Context context, String goUri);
    /**
     * The third parameter is named isToLogin here, while the Makefriends implementation calls it
     * clearTask and uses it only to add clear-top flags to the home intent.
     */
    public abstract void toLoginAndMain(Context context, Intent intent, boolean isToLogin);
    public abstract void toMobileLiveReplayWithTitle(Context from, String pid, long videoId, String url, String replayUrl, String title, int fromWhere);
    public abstract void toMobileLivePricyLeave(Context context, int result, boolean isBegin, String pid);
    /**
     * This takes seventeen positional arguments, several of them adjacent longs and Strings. The
     * compiler cannot catch a swapped pair, so match each argument against the declaration.
     */
    public abstract void toMobileReplayLeave(Context context, boolean fromList, long textSize, long userTypeId, long channelId, long subChannelId, long bg, int replayType, String nickname, String onePercentPriceBaseline, String message, String showOrder, String statue, String token, long xGravity, long yGravity, long currentMillis);
    public abstract void toShareMomentActivity(Context context, MomentInfo mShareInfo);
    public abstract void toShenquDetailViaMain(Activity context, long momentId, String uid, String title);
    public abstract void toMobileLiveMShowActivity(Context context, long mediaId, long momentId);
    public abstract void toNewShenquViaMain(Context from);
    /**
     * Tab ids are an int for toMainTabLiving but a String for toMainTab.
     */
    public abstract void toMainTabLiving(Context context, int mainTabId);
    public abstract void toMainTab(Context context, String mainTabId);
    public abstract void toNearbyTab(Context context);
    public abstract void toInteractTab(Activity context, String mainTabId);
    public abstract void toUnicomWspxActivity(Context from);
    public abstract void toProfile(Context context, long uid, int tabId);
}
