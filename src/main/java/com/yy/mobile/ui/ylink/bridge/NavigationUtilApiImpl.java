/*
 * Implements the bridge's navigation API, mostly by forwarding each call unchanged to the static
 * NavigationUtils helpers, to the AnchorAuthDialogUtil singleton, or to the channel navigator of
 * the MobileLiveUiHost core fetched from CoreManager3. The methods that open the main screen build
 * their own Intents around getMainActivityClass(), adding CLEAR_TOP and SINGLE_TOP so an existing
 * main instance already in the task is brought forward instead of a second one being stacked. The
 * class is abstract, and getMainActivityClass() and isMainActivity() only return fixed defaults,
 * so a concrete subclass decides which activity those Intents target and how toNewShenquViaMain
 * branches. Calls that go through MobileLiveUiHost do nothing when CoreManager3 has no such core
 * registered.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.anchorauthdialog.AnchorAuthDialogUtil;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveUiHost;
import com.garvato.core.moment.MomentInfo;

import java.util.HashMap;

public abstract class NavigationUtilApiImpl extends NavigationUtilApi {

    @Override
    public void slideStartActivity(Context context, Intent intent) {
        NavigationUtils.slideStartActivity(context, intent);
    }

    @Override
    public void slideStartActivityForResult(Context context, Intent intent, int requestCode) {
        NavigationUtils.slideStartActivityForResult(context, intent, requestCode);
    }

    @Override
    public void navToBrower(Context context, String url) {
        NavigationUtils.navToBrower(context, url);
    }

    @Override
    public void navTo(Activity activity, String url) {
        NavigationUtils.navTo(activity, url);
    }

    @Override
    public void navTo(Activity activity, Uri uri) {
        NavigationUtils.navTo(activity, uri);
    }

    @Override
    public void navTo(Activity activity, String url, Object args) {
        NavigationUtils.navTo(activity, url, args);
    }

    @Override
    public void navTo(Activity activity, Uri uri, Object args) {
        NavigationUtils.navTo(activity, uri, args);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url) {
        NavigationUtils.toJSSupportedWebView(context, url);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, String fromType) {
        NavigationUtils.toJSSupportedWebView(context, url, fromType);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, boolean onlySupportNightMode, boolean fullScreenMode) {
        NavigationUtils.toJSSupportedWebView(context, url, onlySupportNightMode, fullScreenMode);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, String fromType, boolean onlySupportNightMode, boolean fullScreenMode) {
        NavigationUtils.toJSSupportedWebView(context, url, fromType, onlySupportNightMode, fullScreenMode);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, String fromType, boolean onlySupportNightMode, boolean fullScreenMode, boolean supportHorizontal) {
        NavigationUtils.toJSSupportedWebView(context, url, fromType, onlySupportNightMode, fullScreenMode, supportHorizontal);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, int mode, boolean onlySupportNightMode, boolean fullScreenMode) {
        NavigationUtils.toJSSupportedWebView(context, url, mode, onlySupportNightMode, fullScreenMode);
    }

    @Override
    public void toJSSupportedWebView(Activity context, String url, int mode, boolean onlySupportNightMode, boolean fullScreenMode, String fromType) {
        NavigationUtils.toJSSupportedWebView(context, url, mode, onlySupportNightMode, fullScreenMode, fromType);
    }

    @Override
    public void toGenaralWebView(Activity context, String url) {
    }

    @Override
    public void showPopupWebView(Activity context, String url, FragmentManager fm) {
    }

    @Override
    public void toBindPhoneNumberActivity(Activity context, boolean isAutoLogin){
        // Opens the new bind-phone page whatever isAutoLogin is; the flag only reaches the live UI
        // host below.
        NavigationUtils.toBindPhoneNumberNewActivity(context);
        // getCore is called once for the check and again for the call, so the null check only
        // guards against the core being absent, not against it changing between the two calls.
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null){
            CoreManager3.getCore(MobileLiveUiHost.class).setShowing(isAutoLogin);
        }
    }

    @Override
    public void toChannel(Context context, long topSid, long subSid, String aesKey) {
        // The extra fifth argument of the NavigationUtils overload is always passed as null from
        // this bridge.
        NavigationUtils.toChannel(context, topSid, subSid, aesKey, null);
    }

    @Override
    public void toLoginFrom(Context context, String loginOrigin) {
        NavigationUtils.toLoginFrom(context, loginOrigin);
    }

    @Override
    public void toRechargeActivity(Context context, boolean onlyRecharge) {
        NavigationUtils.toRechargeActivity(context, onlyRecharge);
    }

    @Override
    public void toSignDetail(Activity context) {
    }

    /**
     * 跳转到个人页。
     */
    @Override
    public void toAnchorInfo(Context context, long uid) {
        NavigationUtils.toPersonPage(context, uid);
    }

    /**
     * 跳转到个人页。
     */
    @Override
    public void toAnchorInfo(Context context, long uid, int opacitySource) {
        NavigationUtils.toPersonPage(context, uid, opacitySource);
    }

    /**
     * 跳转到个人页。
     */
    @Override
    public void toAnchorInfo(Context context, long uid, boolean closeActIfContextNotActivity) {
        NavigationUtils.toPersonPage(context, uid, closeActIfContextNotActivity);
    }

    @Override
    public void toMobileLivePricyLeave(Context context, int where, boolean leave, String from) {
        // The fourth argument is fixed to true here, so bridge callers cannot choose it.
        NavigationUtils.toMobileLivePricyLeave(context, where, leave, true, from);
    }

    @Override
    public void toMobileReplayLeave(Context context, boolean v2, long uid, long duration, long pos, long topSid, long subSid, int userCount, String token, String programInfo,
                                       String aesKey, String name, String icon, String backGroundIcon, long pushTopSid, long pushSubSid, long fid) {
        NavigationUtils.toMobileReplayLeave(context, v2, uid, duration, pos, topSid, subSid, userCount, token, programInfo, aesKey, name, icon, backGroundIcon, pushTopSid,
                pushSubSid, fid);
    }

    @Override
    public void universalToChannel(Context context, long topSid, long subSid, String from, String tag, HashMap<String, String> extra) {
        // When no MobileLiveUiHost core is registered the request is dropped without any log or
        // fallback navigation; the three overloads below behave the same way.
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null) {
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().universalToChannel(context, topSid, subSid, from, tag, extra);
        }
    }

    @Override
    public void universalToChannel(Context context, long topSid, long subSid, long chatId, String from, String tag, HashMap<String, String> extra) {
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null) {
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().universalToChannel(context, topSid, subSid, chatId, from, tag, extra);
        }
    }

    @Override
    public void universalToChannel(Context context, long topSid, long subSid, long anchorId, String from, String tag, String chatName, int chatNumber, HashMap<String, String> extra) {
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null) {
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().universalToChannel(context, topSid, subSid, anchorId, from, tag, chatName, chatNumber, extra);
        }
    }

    @Override
    public void universalToChannel(Context context, String channelList, String channelShareId, String channelKey, HashMap<String, String> extra) {
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null) {
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().universalToChannel(context, channelList, channelShareId, channelKey, extra);
        }
    }

    @Override
    public void toLivingPerviewPage(Activity activity) {
        NavigationUtils.toLivingPerviewPage(activity, -100);
    }

    @Override
    public void toAnchorOpenLiveFailed(Activity activity, long errorCode, long sid, long ssid) {
        NavigationUtils.toAnchorOpenLiveFailed(activity, errorCode, sid, ssid);
    }

    @Override
    public void showAnchorAuthJianqian(Context context, String title, String leftBtnTxt, String rightBtnTxt, String textInfo, String url, boolean single, long errorCode, long sid, long ssid) {
        AnchorAuthDialogUtil.getInstance().showAnchorAuthJianqian(context, title, leftBtnTxt, rightBtnTxt, textInfo, url, single, errorCode, sid, ssid);
    }

    @Override
    public String shortcutRechargeReturnUri(Class<?> clazz) {
        return "";
    }

    @Override
    public void toLianMaiFailed(Activity activity) {
        NavigationUtils.toLianMaiFailed(activity);
    }

    @Override
    public void shortcutRechargeYYPayWebviewActivity(Context context, String url, String fromType) {
    }

    @Override
    public void toLogin(Context context, boolean isContactMobile, boolean fromPrivilege) {
        //参数fromPrivilege在这里是没有用到的
        NavigationUtils.toLogin(context, isContactMobile, isContactMobile);
    }

    @Override
    public void toPlayPreviewVideo(Activity activity, String filePath) {
        NavigationUtils.toPlayPreviewVideo(activity, filePath);
    }

    @Override
    public void toMobileLiveReplayWithTitle(Context context, String uid, long startTime, String programId, String ispName, String bVName, int channelType) {
        NavigationUtils.toMobileLiveReplayWithTitle(context, uid, startTime, programId, ispName, bVName, channelType);
    }

    @Override
    public void toMobileLiveMShowActivity(Context context, long uid, long subCid) {
        NavigationUtils.toMobileLiveMShowActivity(context, uid, subCid);
    }

    @Override
    public void toShortVideoDisplayActivity(Context context, long index, String dataCategory, HashMap<String, Object> bundleInfo) {
        // This overload has no scale or from parameter, so it passes a scale of 0.0F and calls the
        // NavigationUtils overload without a from argument.
        NavigationUtils.toShortVideoDisplayActivity(context, index, dataCategory, 0.0F, bundleInfo);
    }

    @Override
    public void toShortVideoDisplayActivity(Context context, long index, String dataCategory, float scale, String from, HashMap<String, Object> bundleInfo) {
        NavigationUtils.toShortVideoDisplayActivity(context, index, dataCategory, scale, from, bundleInfo);
    }

    @Override
    public void toProfile(Context context, long userId, int reqType) {
    }

    @Override
    public void toMain(Context context, String tag, int id, NotificationCompat.Builder builder, NotificationManager notificationManager) {
        // The Intent targets whatever getMainActivityClass() returns, so the subclass override
        // decides which activity the notification opens.
        Intent intent = new Intent(context, getMainActivityClass());
        // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing main instance and
        // delivers this Intent to that instance through onNewIntent instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.parse("garvato://Shenqu/TinyVideo/Follow"));
        // With request code 0 and flags 0, Android hands back an already existing PendingIntent
        // when an equal Intent is registered, keeping its original extras rather than replacing
        // them.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        // The notification is posted under the given tag and id, so posting again with the same
        // pair replaces the earlier notification rather than adding a new one.
        notificationManager.notify(tag, id, builder.build());
    }

    @Override
    public void toMain(Context context) {
        // Same main-screen Intent as the notification path, but started directly from the given
        // context.
        Intent i = new Intent(context, getMainActivityClass());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
        // Passing 0 and 0 turns off the enter and exit animations; this only applies when the
        // context is an Activity, since overridePendingTransition exists only there.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    public void toLoginAndMain(Context context, Intent subIntent, boolean isClear) {
        // The array order matters: startActivities puts the last Intent on top, so subIntent is
        // shown and pressing back returns to the main screen beneath it.
        Intent mainIntent = new Intent(context, getMainActivityClass());
        Intent[] intents = new Intent[]{mainIntent, subIntent};
        // The flags go only on the main Intent; subIntent is started with whatever flags the
        // caller already set on it.
        if (isClear) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Context.startActivities is only available from API level 11, so the check is SDK_INT >
        // 10.
        if (Build.VERSION.SDK_INT > 10) {
            context.startActivities(intents);
        } else {

            // On older API levels the two activities are started one after the other, main first,
            // which leaves subIntent on top as in the other branch.
            context.startActivity(mainIntent);
            context.startActivity(subIntent);

        }
    }

    @Override
    public void toPayOneTab(Context context) {
    }

    @Override
    public void toNewShenquViaMain(Context context) {
        // With the default isMainActivity() this is always false, so the direct path is taken only
        // when a subclass overrides the check.
        if (isMainActivity(context)) {
            NavigationUtils.toShenquMainActivity(context);
        } else {
            Intent i = new Intent(context, getMainActivityClass());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The main activity is expected to read this extra to select its tab; key and value
            // are the same string.
            i.putExtra("extra_main_shenqu_tab", "extra_main_shenqu_tab");
            // Uses this class's own slideStartActivity, which forwards to
            // NavigationUtils.slideStartActivity, so the slide transition applies here, unlike
            // toMain.
            slideStartActivity(context, i);
        }
    }

    @Override
    public void toShenquDetailViaMain(Activity context, long uid, String from, String player) {
    }

    @Override
    public void toLogin(Context context, MomentInfo info) {
        NavigationUtils.toLogin(context, info);
    }

    @Override
    public void toShareMomentActivity(Context context, MomentInfo info) {
    }

    @Override
    public void toFeedBack(Context context, String type) {
        NavigationUtils.toFeedBack(context, type);
    }

    @Override
    public void toRealNameCertificateWebView(Activity context, long pUid){
    }

    @Override
    public void toPhotoPickActivityForResult(Context context, boolean isVideo, boolean onlyVideo, int videoLength) {
        NavigationUtils.toPhotoPickActivityForResult(context, isVideo, onlyVideo, videoLength);
    }

    @Override
    public void toQrcodePhotoPickActivityForResult(Context context, boolean isVideo, boolean onlyVideo, int videoLength, String fromFeedback) {
        NavigationUtils.toQrcodePhotoPickActivityForResult(context, isVideo, onlyVideo, videoLength, fromFeedback);
    }

    @Override
    public void toCameraPerviewActivity(Context context) {
        NavigationUtils.toCameraPerviewActivity(context);
    }

    @Override
    public void toCameraPerviewActivity(Context context, String wallpaperPhotoUrl, String url) {
        NavigationUtils.toCameraPerviewActivity(context, wallpaperPhotoUrl, url);
    }

    @Override
    public void toGameVoiceChannel(Context context, long sid, long ssid, String autherId, String from, String tpl) {
        NavigationUtils.toGameVoiceChannel(context, sid, ssid, autherId, from, tpl);
    }

    /**
     * 跳转到绑定手机号页面(新版)
     */
    @Override
    public void toBindPhoneNumberNewActivity(Activity context){
        NavigationUtils.toBindPhoneNumberNewActivity(context);
    }

    /**
     * 启动主页面, 并带上EXTRA_START_FROM_ANCHOR_PER标记
     */
    @Override
    public void toMobileLiveCameraPerviewViaMain(Activity context){
        // The context is logged before navigation so the caller that triggered this path shows up
        // in the dev_user log.
        LogFacade.info("dev_user", "toMobileLiveCameraPerviewViaMain,context="+context);
        Intent i = new Intent(context, getMainActivityClass());
        i.putExtra("EXTRA_START_FROM_ANCHOR_PER", 0x6f);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Started with plain startActivity, so neither the slide transition nor the disabled
        // animation of toMain applies.
        context.startActivity(i);
    }

    @Override
    public void toNewPersonPageActivity(Context context, long uid, boolean clearTop, int type) {
        NavigationUtils.toPersonPage(context, uid, clearTop, type);
    }

    @Override
    public void showAnchorAuthDialog(Context context, String title, String leftBtnTxt, String rightBtnTxt, String textInfo, String url, boolean single, long errorCode, long sid, long ssid) {
        AnchorAuthDialogUtil.getInstance().showAnchorAuthDialog(context, title, leftBtnTxt, rightBtnTxt, textInfo, url, single, errorCode, sid, ssid);
    }

    @Override
    public void showDialogFailed(Context context, long pUid, long sid, long ssid){
        AnchorAuthDialogUtil.getInstance().showDialogFailed(context, LoginUtil.getCurrentUserId(), sid, ssid);
    }

    /**
     * Every method that opens the main screen from this class builds its Intent from this value;
     * the base returns Object.class, so a subclass must return the real activity class for those
     * Intents to open it.
     */
    protected Class<?> getMainActivityClass() {
        return Object.class;
    }

    /**
     * Only toNewShenquViaMain consults this; returning false sends every call down its
     * Intent-building branch.
     */
    protected boolean isMainActivity(Context context) {
        return false;
    }

    @Override
    public void toPersonalChat(Activity activity, long uid) {
    }

    @Override
    public void toMyChatMessage(Activity activity, String title) {
    }

    @Override
    public void toUnicomWspxActivity(Context activity) {
        NavigationUtils.toUnicomWspxActivity(activity);
    }

    @Override
    public void toMultiPhotoDisplayActivity(Activity activity, String photos) {
    }

    @Override
    public void toUserReportActivity(long pUid, long channelId, String nickName, Context activity) {
        NavigationUtils.toImUserReportActivity(pUid, channelId, nickName, activity);
    }
}
