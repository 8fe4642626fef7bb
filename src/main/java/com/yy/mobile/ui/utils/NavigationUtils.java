/*
 * Static helpers that open in-app and external screens, holding no state between calls. Screens
 * built into this module are started by class through four animated start helpers, which log and
 * swallow any failure from the launch. Other screens are reached by implicit intents that name an
 * action plus a KEY extra and are handed to Small.startAction. Main-screen, profile and channel
 * routes are forwarded to NavigationUtilApi, NavRestHandler or the MobileLiveUiHost channel
 * navigator. Web pages are reached by building a URL and passing it to toJSSupportedWebView. Most
 * routes cast their Context to Activity, so callers are expected to pass an Activity.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.android.small.Small;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.httpsparser.HttpSchemeHelper;
import com.yy.mobile.sdkwrapper.login.LoginProtocolApi;
import com.yy.mobile.ui.login.CountrySelectActivity;
import com.yy.mobile.ui.login.LoginActivity;
import com.yy.mobile.ui.login.MobilePhoneNumLoginActivity;
import com.yy.mobile.ui.login.MobilePhoneTokenAuthActivity;
import com.yy.mobile.ui.login.PolicyActivity;
import com.yy.mobile.ui.login.SMSDownVerificationActivity;
import com.yy.mobile.ui.login.SMSUpVerificationActivity;
import com.yy.mobile.ui.login.SetPasswordActivity;
import com.yy.mobile.ui.login.xiaomi.XiaoMiThirdPartyLoginActivity;
import com.yy.mobile.ui.setting.AboutActivity;
import com.yy.mobile.ui.setting.MsgNoticeActivity;
import com.yy.mobile.ui.setting.PushSettingActivity;
import com.yy.mobile.ui.setting.SettingActivity;
import com.yy.mobile.ui.setting.VRQrCodeActivity;
import com.yy.mobile.ui.setting.VRSettingActivity;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.LianMaiUrls;
import com.garvato.core.UrlConfig;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.mobilelive.MobileLiveUiHost;
import com.garvato.core.moment.MomentInfo;
import java.util.ArrayList;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.statistic.StatisticClient;

import java.util.HashMap;

/**
 * 应用内部范围的页面间跳转
 *
 */
public class NavigationUtils {
    private static final String TAG = "NavigationUtils";

    /**
     * Starts the intent with a right-to-left slide. The Activity cast sits inside the try, so a
     * non-Activity context, a missing target or an oversized extras parcel all end the same way:
     * one logged exception, no screen, and nothing thrown to the caller.
     */
    public static void slideStartActivity(Context context, Intent intent) {
        {
            // makeCustomAnimation pairs the enter animation of the new screen with the exit
            // animation of the current one. toBundle turns that pair into the options bundle the
            // framework reads at launch.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_from_right, R.anim.slide_out_from_left);
            try {
                ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
            } catch (Throwable t) {
                // The log text names parcel size, but the catch takes every Throwable, so the
                // attached exception is what shows the real cause.
                LogFacade.exception(context, "[rowan][start activity exception] parcel data too large!", t);
            }
        }
    }

    /**
     * Same launch path and failure handling as slideStartActivity, but with the live-room slide
     * animation pair, so live template screens get their own transition.
     */
    public static void slideStartLiveTemplateActivity(Context context, Intent intent) {
        {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeCustomAnimation(context, R.anim.live_room_slide_in_from_right, R.anim.live_room_slide_out_from_left);
            try {
                ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
            } catch (Throwable t) {
                LogFacade.exception(context, "[rowan][start activity exception] parcel data too large!", t);
            }
        }
    }

    /**
     * For-result variant of slideStartActivity. The result reaches the calling Activity's
     * onActivityResult tagged with requestCode only if the launch itself did not throw, since a
     * failure is logged and swallowed here.
     */
    public static void slideStartActivityForResult(Context context, Intent intent, int requestCode) {
        {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_from_right, R.anim.slide_out_from_left);
            try {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, options.toBundle());
            } catch (Throwable t) {
                LogFacade.exception(context, "[rowan][start activity exception] parcel data too large!", t);
            }
        }
    }

    /**
     * Same launch and failure handling as slideStartActivity, with a cross-fade instead of a
     * slide.
     */
    public static void fadeStartActivity(Context context, Intent intent) {
        {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeCustomAnimation(context, R.anim.fade_in, R.anim.fade_out);
            try {
                ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
            } catch (Throwable t) {
                LogFacade.exception(context, "[rowan][start activity exception] parcel data too large!", t);
            }
        }
    }

    /**
     * Opens the URL in an external app. The address first passes through
     * HttpSchemeHelper.upgradeToHttps and is then wrapped in a chooser with no title, so the
     * system shows its app picker. The chooser intent itself is launched with the slide animation.
     */
    public static void navToBrower(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(HttpSchemeHelper.upgradeToHttps(url)));
        NavigationUtils.slideStartActivity(context, Intent.createChooser(intent, null));
    }

    public static void navTo(Activity context, String navString) {
        // The four navTo overloads hand a nav string or Uri, with an optional param object, to the
        // NavRestHandler singleton; all parsing and routing happen there, not here.
        NavRestHandler.getInstance().handleNavString(context, navString);
    }

    public static void navTo(Activity context, Uri navUri) {
        // Uri overload: handleNav receives the Uri as given, with no string handling in this
        // class.
        NavRestHandler.getInstance().handleNav(context, navUri);
    }

    public static void navTo(Activity context, String navString, Object param) {
        // The param object is forwarded untouched for the handler to use alongside the nav string.
        NavRestHandler.getInstance().handleNavString(context, navString, param);
    }

    public static void navTo(Activity context, Uri navUri, Object param) {
        NavRestHandler.getInstance().handleNav(context, navUri, param);
    }

    public static void toPhotoPickActivityForResult(Context context, boolean isMulti, boolean isPreview, int maxNum) {
    }

    public static void toQrcodePhotoPickActivityForResult(Context context, boolean isMulti, boolean isPreview, int maxNum,
                                                          String albumName) {
    }


    /**
     * 进入短视频列表页
     *
     * @param context
     * @param videoTopic
     * @param isOnlyShowContainsTopic
     */
    public static void toVideoTopicGroupActivity(Activity context, String videoTopic, int isOnlyShowContainsTopic) {
        // toTinyVideoTopicActivity reuses this same action with a different KEY value, so the KEY
        // extra is what tells the two routes apart.
        Intent intent = new Intent("SHENQU_ACTION_SHORTVIDEO_TOPIC");
        intent.putExtra("KEY", "ToActivityVideoTopicGroup");
        // group_topic is left out entirely when EmptyCheckUtil reports the topic empty, so the
        // receiver sees a missing key rather than an empty value.
        if (!EmptyCheckUtil.isEmpty(videoTopic)) {
            intent.putExtra("group_topic", videoTopic);
        }
        // The int argument travels under the NAV_ID key, not under its own name.
        intent.putExtra("NAV_ID", isOnlyShowContainsTopic);
        // CLEAR_TOP finishes every screen above an existing instance of the target in the task
        // instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Small.startAction(intent, context);
    }

    public static void toTurnChairActivity(Context context) {
        // The cast to Activity below is outside any try, so a non-Activity context throws
        // ClassCastException here.
        Intent intent = new Intent("LIVE_ACTION_TURN_CHAIR");
        intent.putExtra("KEY", "ToSwivelChairActivity");
        Small.startAction(intent, (Activity) context);
    }

    /**
     * 进入短视频列表页
     *
     * @param context
     * @param videoTopic
     */
    public static void toTinyVideoTopicActivity(Activity context, String videoTopic, int isOnlyShowContainsTopic) {
        Intent intent = new Intent("SHENQU_ACTION_SHORTVIDEO_TOPIC");
        intent.putExtra("KEY", "ToActivityTinyVideoTopic");
        // Unlike toVideoTopicGroupActivity, video_topic is written even when null or empty, and no
        // CLEAR_TOP flag is set.
        intent.putExtra("video_topic", videoTopic);
        intent.putExtra("NAV_ID", isOnlyShowContainsTopic);
        Small.startAction(intent, context);
    }

    /**
     * Same route as the three-argument overload but without the NAV_ID extra, so the receiver
     * finds that key absent.
     */
    public static void toTinyVideoTopicActivity(Activity context, String videoTopic) {
        Intent intent = new Intent("SHENQU_ACTION_SHORTVIDEO_TOPIC");
        intent.putExtra("KEY", "ToActivityTinyVideoTopic");
        intent.putExtra("video_topic", videoTopic);
        Small.startAction(intent, context);
    }

    public static void toSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toEditProfile(Context context, long uid) {
    }

    public static void toLogin(Context context, long yyId, long simpleType) {
        // Logs the calling context, then opens LoginActivity with an intent that carries no
        // extras.
        LogFacade.info("login", "toLogin, act = " + context);
        Intent intent = new Intent(context, LoginActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toLogin(Context context, long uid) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // The number goes in as a long under key_yy_number, so the reader has to use getLongExtra.
        loginIntent.putExtra("key_yy_number", uid);
        // CLEAR_TOP plus SINGLE_TOP: if LoginActivity is already in the task, the screens above it
        // are finished and the existing instance receives this intent through onNewIntent instead
        // of being recreated.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NavigationUtils.slideStartActivity(context, loginIntent);
    }

    public static void toLogin(Context context, long uid, boolean isBinding) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra("key_yy_number", uid);
        // Same launch as toLogin(Context, long), plus the key_yy_binding boolean.
        loginIntent.putExtra("key_yy_binding", isBinding);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NavigationUtils.slideStartActivity(context, loginIntent);
    }

    public static void toLogin(Context context, MomentInfo momentInfo) {

    }

    public static void toLoginFrom(Context context, String from) {
        // The from tag is both logged and passed under key_login_succeed_by for the login screen
        // to read.
        LogFacade.info("login", "toLogin, act = " + context + " tag=" + from);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_login_succeed_by", from);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toLogin(Context context, boolean isAccess, boolean isAutoLogin) {
        LogFacade.info("login", "toLogin, act = " + context);
        // Opens the plain login screen, the same launch as toLogin(Context).
        Intent intent = new Intent(context, LoginActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toLogin(Context context) {
        LogFacade.info("login", "toLogin, act = " + context);
        Intent intent = new Intent(context, LoginActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toLogin(Context context, int requestCode) {
        // The only toLogin overload that waits for a result; the caller's onActivityResult
        // receives requestCode if the launch succeeds.
        LogFacade.info("login", "toLogin, act = " + context);
        Intent intent = new Intent(context, LoginActivity.class);
        NavigationUtils.slideStartActivityForResult(context, intent, requestCode);
    }

    public static void toQuPaiProduction(Context context, long quPaiUid) {
        // Checks connectivity first. When NetworkUtils2 reports no network, a long toast is shown
        // and no route is tried.
        if (NetworkUtils2.isNetworkAvailable(context)) {
            Intent intent = new Intent("SHENQU_ACTION_SHENQU_LIST");
            intent.putExtra("KEY", "ToActivityProduction");
            // QuPaiUid is written as a long extra.
            intent.putExtra("QuPaiUid", quPaiUid);
            Small.startAction(intent, (Activity) context);
        } else {
            Toast.makeText(context, R.string.str_network_not_capable, Toast.LENGTH_LONG).show();
        }
    }

    public static void toAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toAppMarket(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market URI is built from this app's own package name, so it points at the store
            // listing of the running app.
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            // No animation options are passed. When no app handles the market scheme, the
            // framework throws ActivityNotFoundException, which the catch turns into a short toast
            // and an error log.
            ActivityCompat.startActivity((Activity) context, intent, null);

        } catch (Exception e) {
            Toast.makeText(context, "未检测到有安装应用市场", Toast.LENGTH_SHORT).show();
            LogFacade.error("toAppMarket", "no market installed");
        }
    }

    public static void toMainExit(final Activity activity, boolean navLogin) {
        // The main-screen routes below look up the NavigationUtilApi implementation through
        // CoreApiManager on every call; this class only forwards the arguments.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMainExit(activity, navLogin);
    }

    public static void toMain(Activity activity) {
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMain(activity);
    }

    public static void splashAdToMain(Activity activity, String url) {
        // The splash ad URL is passed straight through with the activity.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).splashAdToMain(activity, url);
    }

    public static void toLoginAndMain(Activity activity, Intent mainintent, boolean isCancelable) {
        // mainintent and isCancelable reach NavigationUtilApi.toLoginAndMain unchanged.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toLoginAndMain(activity, mainintent, isCancelable);
    }

    public static void toMainLivingTab(Activity activity, int type) {
        // Forwards to toMainTabLiving, the same target as toMainTabLiving(Activity, int) below.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMainTabLiving(activity, type);
    }

    public static void toMainTab(Activity activity, String mainTab) {
        // mainTab is a string tab id, whereas the living-tab routes take an int type.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMainTab(activity, mainTab);
    }

    public static void toMainTabLiving(Activity activity, int type) {
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMainTabLiving(activity, type);
    }

    public static void toInteractTab(Activity activity, String navTab) {
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toInteractTab(activity, navTab);
    }

    public static void toNearbyTab(Activity activity) {
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toNearbyTab(activity);
    }

    public static void toMainUpdate(Activity activity, boolean force) {
    }

    public static void toUrl(Activity context, String encodedUrl) {
        // Opens the URL exactly as given. Unlike navToBrower there is no https upgrade and no
        // chooser, so the system resolves the handler itself.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(encodedUrl));
        NavigationUtils.slideStartActivity(context, i);
    }

    public static void toSharpGirls(Activity context, String fromtag) {

    }

    public static void toJSSupportedWebView(Activity context, String fromtag, boolean needToken) {
    }

    public static void toJSSupportedWebView(Activity context, String url) {
    }

    public static void toJSSupportedWebView(Activity context, String url, int tabKey, int pageSource, int navBarStyle) {
    }

    public static void toJSSupportedWebView(Activity context, String url, String title) {
        // Forwards with needTopbar and isLoadTimeOutAlert both false.
        toJSSupportedWebView(context, url, title, false, false);
    }

    public static void toJSSupportedWebView(Activity context, String url, boolean needTopbar, boolean isLoadTimeOutAlert) {

    }

    public static void toJSSupportedWebView(Activity context, String url, String title, boolean needTopbar, boolean isLoadTimeOutAlert) {

    }

    public static void toJSSupportedWebView(Activity context, String url, String title, boolean needToken, boolean needTopbar, boolean isLoadTimeOutAlert) {

    }

    public static void toJSSupportedWebView(Activity context, String url, int pageSource, boolean navBarRNStyle, boolean isOixyPage) {
        // Forwards to the six-argument overload with needToken set to false.
        toJSSupportedWebView(context, url, pageSource, navBarRNStyle, isOixyPage, false);
    }

    public static void toJSSupportedWebView(Activity context, String url, int pageSource, boolean navBarRNStyle,
                                            boolean isOixyPage, boolean needToken, boolean needTopbar) {

    }

    public static void toJSSupportedWebView(Activity context, String url, int pageSource, boolean navBarRNStyle,
                                            boolean isOxiyPage, boolean needToken) {

    }

    public static void toOnePieceJSSupportedWebView(Activity context, String url, int tabKey, int pageSource,
                                                    int navBarStyle) {

    }

    public static void toJSSupportedWebView(Activity context, String url, int pageSource, boolean navBarRNStyle,
                                            boolean isOixyPage, int tabKey, int navBarStyle, int pageType) {

    }

    public static void toJSSupportedWebView(Activity context, String url, int pageSource, boolean navBarRNStyle,
                                            boolean isOixyPage, String tabId){

    }

    public static void toFeedBack(Context context, String from) {
    }

    public static void toProfile(Context ctx, long uid, int mobileType) {
        // All toProfile, toPersonPage and toUserInfo overloads funnel into toPersonPage(Context,
        // long).
        toPersonPage(ctx, uid);
    }

    public static void toProfile(Context context, long uid) {
        toPersonPage(context, uid);
    }

    public static void toPersonPage(Context context, long uid) {
        // Delegates to NavigationUtilApi.toProfile with 0 as the third argument, whichever
        // overload led here.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toProfile(context, uid, 0);
    }

    public static void toPersonPage(Context context, long uid, boolean isbaraback) {
        toPersonPage(context , uid);
    }

    public static void toPersonPage(Context context, long uid, int mobileType) {
        toPersonPage(context, uid);
    }

    public static void toPersonPage(Context context , long uid , boolean isbaraback , int mobileType) {
        toPersonPage(context, uid);
    }

    public static void toPhotoDisplay(Context context, String url) {
    }

    public static void toShenquMainActivity(Context context) {
        Intent intent = new Intent("SHENQU_ACTION_SHENQU_LIST");
        intent.putExtra("KEY", "ToActivityShenquMain");
        Small.startAction(intent, (Activity) context);
    }

    public static void toMyMessage(Context context) {
    }

    public static void toMeVideo(Context ctx, String from) {
        // The from argument travels under key_jump_from_path.
        Intent intent = new Intent("SHENQU_ACTION_ME_SHORT_VIDEO");
        intent.putExtra("KEY", "ToActivityMeVideo");
        intent.putExtra("key_jump_from_path", from);
        Small.startAction(intent, (Activity) ctx);
    }

    public static void toMsgNotice(Context context) {
        Intent intent = new Intent(context, MsgNoticeActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toPushSettingActivity(Context context) {
        Intent intent = new Intent(context, PushSettingActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toVRSettingActivity(Context context) {
        Intent intent = new Intent(context, VRSettingActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    /**
     * 跳转到VR设置页
     *
     * @param context Context
     * @param bundle  Bundle
     */
    public static void toVRSettingActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VRSettingActivity.class);
        // putExtras copies every entry of the bundle into the intent, so the screen reads the
        // caller's keys directly.
        intent.putExtras(bundle);
        NavigationUtils.slideStartActivity(context, intent);
    }

    /**
     * 跳转到VR二维码页
     *
     * @param context Context
     * @param bundle  Bundle
     */
    public static void toVRQrCodeActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VRQrCodeActivity.class);
        intent.putExtras(bundle);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toAddFriendSetting(Context context) {
    }

    public static void toRechargeActivity(Context context, boolean isShenquChannel) {

    }

    public static void toRechargeActivity(Context context, boolean isShenquChannel, int type, boolean autoFinishAfterGoto) {
    }

    public static void toMyShenquInfo(Context ctx, long yyUid) {
        Intent intent = new Intent("SHENQU_ACTION_SHENQU_LIST");
        intent.putExtra("KEY", "ToActivityMyShenquInfo");
        // The uid is written as a long under key_yyuid.
        intent.putExtra("key_yyuid", yyUid);
        Small.startAction(intent, (Activity) ctx);
    }


    public static void toOrderDetail(Context ctx, long OrderDetail) {
        // PLAY_TOGETHER_START route; the order value goes in as a long under OrderDetail.
        Intent intent = new Intent("PLAY_TOGETHER_START");
        intent.putExtra("KEY", "toOrderDetailActivity");
        intent.putExtra("OrderDetail", OrderDetail);
        Small.startAction(intent, (Activity) ctx);
    }

    public static void toUserInfo(Context ctx, long uid) {
        toPersonPage(ctx, uid);
    }

    public static void toMessageCenterActivity(Context context) {
    }

    public static void toMessageHistoryActivity(Context context, String sendUid, int groupId) {
    }

    public static void toMessageDetailActivity(Context ctx, Bundle bundle) {
    }

    public static void toSearchActivity(Context ctx, int searchType) {
    }

    public static void toStaggeredGridAcitivity(Context ctx, long sUid, String sUrl, long topicId) {
    }

    public static void toVideoLocalActivity(Context context, int isDraft, int cameraWorkflowStrategy) {
        // Passes null topic and path, so neither optional extra is written.
        toVideoLocalActivity(context, isDraft, cameraWorkflowStrategy, null, null);
    }

    public static void toVideoLocalActivity(Context context, int isDraft, int cameraWorkflowStrategy, String fromTopic, String jumpToPath) {
        // SHENQU_ACTION_SHORTVIDEO_LIST route. The workflow strategy int is always written; the
        // two strings are written only when present.
        Intent intent = new Intent("SHENQU_ACTION_SHORTVIDEO_LIST");
        intent.putExtra("KEY", "ToActivityVideoLocal");
        intent.putExtra("key_camera_workflow_strategy", cameraWorkflowStrategy);
        // Each optional extra is written only when StringUtils3.isNullOrEmptyBoxed returns false
        // for its value.
        if (!StringUtils3.isNullOrEmptyBoxed(fromTopic)) {
            intent.putExtra("key_from_topic", fromTopic);
        }
        if (!StringUtils3.isNullOrEmptyBoxed(jumpToPath)) {
            intent.putExtra("key_jump_to_path", jumpToPath);
        }
        Small.startAction(intent, (Activity) context);
    }


    public static void toGalleryNewDetailActivity(Context context, long uid,
                                                  long ppid,
                                                  long rootId,
                                                  int picSource,
                                                  int bizType) {

    }

    public static void toGalleryNewDetailMsgCenterActivity(Context context,
                                                           String from,
                                                           int picSource,
                                                           int bizType) {

    }

    public static void toBindPhoneNumberActivity(Context context) {
        // Builds the bind-phone web URL as indexV2Url followed by a query string holding appid,
        // action=1, a ticket, ticketType=2, the current user id and device data, appended in that
        // order.
        StringBuffer sb = new StringBuffer(UrlConfig.indexV2Url);
        sb.append("?");
        sb.append("appid=" + "APP_ID_PLACEHOLDER");
        sb.append("&" + "action=1");
        // A new OTP is fetched from the login protocol on every call and placed in the ticket
        // parameter.
        String ticket = LoginProtocolApi.Holder.getInstance().getOTP("APP_ID_PLACEHOLDER");
        sb.append("&" + "ticket=" + ticket);
        sb.append("&" + "ticketType=2");
        sb.append("&" + "yyuid=" + LoginUtil.getCurrentUserId());
        sb.append("&" + "deviceData=" + LoginProtocolApi.Holder.getInstance().getDeviceData());
        // The Context is cast to Activity outside any try, so a non-Activity context throws
        // ClassCastException.
        NavigationUtils.toJSSupportedWebView((Activity) context, sb.toString());
    }

    public static void toBindPhoneNumberNewActivity(Activity context) {
        // Builds the same URL as toBindPhoneNumberActivity; this variant takes an Activity, so no
        // cast is needed.
        StringBuffer sb = new StringBuffer(UrlConfig.indexV2Url);
        sb.append("?");
        sb.append("appid=" + "APP_ID_PLACEHOLDER");
        sb.append("&" + "action=1");
        String ticket = LoginProtocolApi.Holder.getInstance().getOTP("APP_ID_PLACEHOLDER");
        sb.append("&" + "ticket=" + ticket);
        sb.append("&" + "ticketType=2");
        sb.append("&" + "yyuid=" + LoginUtil.getCurrentUserId());
        sb.append("&" + "deviceData=" + LoginProtocolApi.Holder.getInstance().getDeviceData());
        NavigationUtils.toJSSupportedWebView(context, sb.toString());
    }


    public static void toBindPhoneNumberWithoutBack(Activity context) {
    }

    public static void toPhotoCenterActivity(Context context) {
        // The statistics event for the current user is reported before the launch, so it is
        // counted even when the gallery screen cannot be opened.
        CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(),
                "0301", "0002");
        Intent intent = new Intent();
        // Implicit action named after a screen class; it resolves only if an installed activity
        // declares this action.
        intent.setAction("com.yy.mobile.ui.gallery.GalleryLivingListActivity");
        try {
            // Launched directly rather than through slideStartActivity, so the catch below can
            // show a toast. The toast uses the application context.
            ActivityCompat.startActivity((Activity) context, intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_from_right, R.anim.slide_out_from_left).toBundle());
        } catch (Throwable activityNotFound) {
            LogFacade.error(context, "had not found activity com.yy.mobile.ui.gallery.GalleryLivingListActivity");
            ToastHelper.showToast(context.getApplicationContext(), "该模块正在更新中，敬请期待");
        }
    }

    public static void toSafeCenterActivity(Context context) {
    }

    public static void toMobileLiveCameraPerviewViaMain(Activity context) {
        LogFacade.info("tbeck", "toMobileLiveCameraPerviewViaMain,context=" + context);
        // Logs the context at info level before forwarding to NavigationUtilApi.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMobileLiveCameraPerviewViaMain(context);
    }


    public static void toLivingPerviewPage(Activity context, int type) {
    }

    public static void toLivingTopicListPage(Activity context) {
    }

    public static void toLivingMorePage(Activity context, String pageId, LiveNavTarget target, SubLiveNavItem item, int pageType) {
    }

    public static void toLivingMorePageFrom(Activity context, String pageId, LiveNavTarget target, SubLiveNavItem item, int pageType) {
    }

    public static void toLivingLabelPage(Activity context, String labelStrId, String labelStrName) {
    }

    public static void toLivingTopicDetailPage(Context context, int topicId) {
    }

    public static void toPlayPreviewVideo(Activity activity, String sourceUrl) {
    }

    public static void toShortVideoDisplayActivity(Context context, long shenquId, String videoUrl, float dpi, HashMap<String, Object> extendExtra) {
        // Passes a null snapshot URL, so only extendExtra, when non-null, reaches the extend key.
        toShortVideoDisplayActivity(context, shenquId, videoUrl, dpi, null, extendExtra);
    }

    public static void toShortVideoDisplayActivity(Context context, long shenquId, String videoUrl, float dpi, String snapshotUrl,
                                                   HashMap<String, Object> params) {

        // SHENQU_ACTION_PLAY route. videoUrl and shenquId are always written, even if videoUrl is
        // null.
        Intent intent = new Intent("SHENQU_ACTION_PLAY");
        intent.putExtra("KEY", "ToActivityShortVideoDisplay");
        // All payload goes into one Bundle, which is attached at the end with putExtras.
        Bundle extras = new Bundle();
        extras.putString("videoUrl", videoUrl);
        extras.putLong("shenquId", shenquId);
        // dpi is written only when positive. For example, dpi=1.5f is stored, while 0f or a
        // negative value leaves the key absent.
        if (dpi > 0f) {
            extras.putFloat("dpi", dpi);
        }

        // A snapshot URL is carried inside the params map rather than as its own extra. When
        // params is null a new map is made; when it is the caller's map, the entry is added to
        // that same map.
        if (snapshotUrl != null) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("extra_key_play_snapshort_url", snapshotUrl);
        }

        // extend is written only when a map exists, so with both snapshotUrl and params null the
        // key is absent. The map is stored as Serializable, so its values must be serializable
        // when the intent is parceled.
        if (params != null) {
            extras.putSerializable("extend", params);
        }
        intent.putExtras(extras);
        Small.startAction(intent, (Activity) context);
    }

    public static void toShortVideoRecordActivity(Context context, int cameraWorkflowStrategy) {
        // Passes null topic and path, so only the workflow strategy is sent.
        toShortVideoRecordActivity(context, cameraWorkflowStrategy, null, null);
    }

    public static void toShortVideoRecordActivity(Context context, int cameraWorkflowStrategy, String fromTopic, String jumpToPath) {
        // Same extras layout as toVideoLocalActivity, under the SHENQU_ACTION_VIDEO_RECORD action
        // and KEY ToActivityVideoRecord.
        Intent intent = new Intent("SHENQU_ACTION_VIDEO_RECORD");
        intent.putExtra("KEY", "ToActivityVideoRecord");
        intent.putExtra("key_camera_workflow_strategy", cameraWorkflowStrategy);
        if (!StringUtils3.isNullOrEmptyBoxed(fromTopic)) {
            intent.putExtra("key_from_topic", fromTopic);
        }
        if (!StringUtils3.isNullOrEmptyBoxed(jumpToPath)) {
            intent.putExtra("key_jump_to_path", jumpToPath);
        }
        Small.startAction(intent, (Activity) context);
    }

    public static void toMomentListActivity(Context appContext, long mUid, long mZoneId, int tabIndex) {
    }


    public static void toMomentDetailActivity(Context context, String momentInfoStr) {
    }

    public static void toAnchorOpenLiveFailed(Activity context, long uid, long tid, long sid) {
        String imei = DeviceUtils.getImei(context);
        // Both branches replace this initial value; tid and sid go out as tcid and scid.
        String url = "";
        // TextUtils.isEmpty is true for null and empty strings, so imei is appended only for a
        // real id. For example, uid=1, tid=2, sid=3 with no id gives a query of
        // uid=1&tcid=2&scid=3.
        if (!TextUtils.isEmpty(imei)) {
            url = "http://order.example/order/openlive/whynot.action?uid=" + uid + "&tcid=" + tid + "&scid=" + sid + "&imei=" + imei;
        } else {
            url = "http://order.example/order/openlive/whynot.action?uid=" + uid + "&tcid=" + tid + "&scid=" + sid;
        }
        // The full URL, including the imei when present, is logged at warn level.
        LogFacade.warn("NavigationUtils", "toAnchorOpenLiveFailed url =" + url);
        toJSSupportedWebView(context, url);
    }


    public static void toMobilePhoneAuthTokenActivity(Context context) {
        // The phone login screens below are started by class with the slide animation, so failures
        // are logged by slideStartActivity rather than thrown.
        Intent intent = new Intent(context, MobilePhoneTokenAuthActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toSMSDownVerificationActivity(Context context) {
        Intent intent = new Intent(context, SMSDownVerificationActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toSMSUpVerificationActivity(Context context) {
        Intent intent = new Intent(context, SMSUpVerificationActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toSMSUpVerificationActivity(Context context, int from) {
        Intent intent = new Intent(context, SMSUpVerificationActivity.class);
        // from is written as an int extra.
        intent.putExtra("from", from);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toSendSMS(String number, String content, Context context) {
        // The number is appended to the smsto scheme as given, and the message text travels in the
        // sms_body extra.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        // Goes through slideStartActivity, so a device with no messaging app gets a logged
        // exception instead of a crash.
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toMobilePhoneNumLoginActivity(Context context) {
        Intent intent = new Intent(context, MobilePhoneNumLoginActivity.class);
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void toSetPasswordActivity(String user, String verifyCode, Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        // The phone number and the SMS code go under the user and smsCode keys.
        intent.putExtra("user", user);
        intent.putExtra("smsCode", verifyCode);
        slideStartActivity(context, intent);
    }

    public static void toCountrySelectActivity(Context context) {
        Intent intent = new Intent(context, CountrySelectActivity.class);
        // The result returns to the caller's onActivityResult under request code 345, which the
        // caller has to match.
        slideStartActivityForResult(context, intent, 345);
    }

    public static void toPolicyActivity(Context context) {
        Intent intent = new Intent(context, PolicyActivity.class);
        slideStartActivity(context, intent);
    }

    public static void toLianMaiFailed(Activity context) {
        // The URL is read from LianMaiUrls at call time and logged before the page opens.
        String url = LianMaiUrls.lianMaiFailedUrl;
        LogFacade.warn("NavigationUtils", "toLianMaiFailed url =" + url);
        toJSSupportedWebView(context, url);
    }

    public static void toXiaoMiThirdPartyLoginActivity(Context context) {
        Intent intent = new Intent(context, XiaoMiThirdPartyLoginActivity.class);
        slideStartActivity(context, intent);
    }

    public static void toMain(Context context, String pushData, int messageId, NotificationCompat.Builder builder, NotificationManager manager) {
        // Push entry point: the notification builder and manager are forwarded, with the push
        // payload and message id, to NavigationUtilApi.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMain(context, pushData, messageId, builder, manager);
    }

    public static void toImUserReportActivity(long uid, long targetUid, String nick, Context context) {
    }

    /** Opens the channel with no custom params. */
    public static void toChannel(Context ctx, long sid, long token, String pageId) {
        toChannel(ctx, sid, token, pageId, (HashMap<String, String>) null);
    }

    public static void toChannel(Context ctx, long sid, long token, String pageId, HashMap<String, String> customParams) {
        // When no MobileLiveUiHost is registered, nothing opens and nothing is logged. The host is
        // looked up twice, once for the check and once for the call. sid and token are passed as
        // decimal strings, so sid=123 becomes "123".
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null)
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().openChannel(ctx, String.valueOf(sid),
                    String.valueOf(token), pageId, customParams);
    }

    public static void toChannel(Context ctx, long sid, long token, String tagId, String tagName, String pageId, String channelName, HashMap<String, String> customParams) {
        // Makes the same openChannel call as the five-argument overload, with the same four
        // forwarded values.
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null)
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().openChannel(ctx, String.valueOf(sid),
                    String.valueOf(token), pageId, customParams);
    }

    public static void toChannel(Context ctx, long sid, long token, String pageId, String from, HashMap<String, String> customParams) {
        // openChannelFrom takes sid and token as longs and adds the from tag.
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null)
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().openChannelFrom(ctx, sid, token, pageId,
                    from, customParams);
    }

    public static void toGameVoiceChannel(Context ctx, long sid, long token, String cid, String rtype, String stype) {
        // Opens through openChannelFrom with the given sid and token, a fixed page id, from set to
        // "0" and no custom params.
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null)
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().openChannelFrom(ctx, sid, token, "手游语音", "0", null);
    }


    public static void toMobileReplayLeave(final Context ctx, final boolean isIntentReplay, final long praiseNum, final long guestNum, final long guanzhuNum,
                                           final long timeLength, final long anchorId, final int mobileType, final String replayId, final String playurl,
                                           final String bgImgurl, final String mobileLiveTitle, final String title, final String errorMsg, final long tid, final long sid, final long spacingCreate) {
        // Fills in isLiveTurn=false and LeaveType=-1, then continues down the chain.
        toMobileReplayLeave(ctx, isIntentReplay, praiseNum, guestNum, guanzhuNum,
                timeLength, anchorId, mobileType, replayId, playurl,
                bgImgurl, mobileLiveTitle, title, errorMsg, false, -1, tid, sid, spacingCreate);
    }

    public static void toMobileReplayLeave(final Context ctx, final boolean isIntentReplay, final long praiseNum, final long guestNum, final long guanzhuNum,
                                           final long timeLength, final long anchorId, final int mobileType, final String replayId, final String playurl,
                                           final String bgImgurl, final String mobileLiveTitle, final String title, final String errorMsg,
                                           final boolean isLiveTurn, final int LeaveType, final long tid, final long sid, final long spacingCreate) {
        // Adds landscapeLive=false; the full-argument method builds the intent.
        NavigationUtils.toMobileReplayLeaveWithLandscapeLive(ctx, isIntentReplay, praiseNum, guestNum, guanzhuNum,
                timeLength, anchorId, mobileType, replayId, playurl,
                bgImgurl, mobileLiveTitle, title, errorMsg, isLiveTurn, LeaveType, tid, sid, spacingCreate, false);
    }

    public static void toMobileReplayLeaveWithLandscapeLive(final Context ctx, final boolean isIntentReplay, final long praiseNum, final long guestNum,
                                                            final long guanzhuNum, final long timeLength, final long anchorId, final int mobileType,
                                                            final String replayId, final String playurl, final String bgImgurl, final String mobileLiveTitle,
                                                            final String title, final String errorMsg, final boolean isLiveTurn, final int LeaveType, final long tid, final long sid, final long spacingCreate, final boolean landscapeLive) {
        // Each argument goes under a key named like it, except spacingCreate, sent as timeStart,
        // and landscapeLive, sent as isLandscape.
        Intent intent = new Intent("START_ACTION_REPLAY");
        intent.putExtra("KEY", "toMobileReplayLeaveWithLandscapeLive");
        intent.putExtra("isIntentReplay", isIntentReplay);
        intent.putExtra("praiseNum", praiseNum);
        intent.putExtra("guestNum", guestNum);
        intent.putExtra("guanzhuNum", guanzhuNum);
        intent.putExtra("timeLength", timeLength);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("mobileType", mobileType);
        intent.putExtra("replayId", replayId);
        intent.putExtra("playurl", playurl);
        intent.putExtra("bgImgurl", bgImgurl);
        intent.putExtra("mobileLiveTitle", mobileLiveTitle);
        intent.putExtra("title", title);
        intent.putExtra("errorMsg", errorMsg);
        intent.putExtra("isLiveTurn", isLiveTurn);
        intent.putExtra("LeaveType", LeaveType);
        intent.putExtra("tid", tid);
        intent.putExtra("sid", sid);
        intent.putExtra("timeStart", spacingCreate);
        intent.putExtra("isLandscape", landscapeLive);
        // The intent goes out through Small with the caller cast to Activity.
        Small.startAction(intent, (Activity) ctx);
    }

    /**
     * 移动直播，回放个人精彩视频页面
     */
    public static void toMobileLivePersonalReplayActivity(Context ctx, long anchorUid) {
        // Shares the START_ACTION_REPLAY action with the other replay routes; the KEY value tells
        // them apart, and the overload taking a path uses a different KEY.
        Intent intent = new Intent("START_ACTION_REPLAY");
        intent.putExtra("KEY", "toMobileLivePersonalReplayActivity");
        intent.putExtra("uid", anchorUid);
        Small.startAction(intent, (Activity) ctx);
    }

    /**
     * 移动直播，回放个人精彩视频页面
     */
    public static void toMobileLivePersonalReplayActivity(Context ctx, long anchorUid, int path) {
        Intent intent = new Intent("START_ACTION_REPLAY");
        intent.putExtra("KEY", "toMobileLivePersonalReplayActivityPath");
        intent.putExtra("uid", anchorUid);
        // path travels under toMobileLiveReplayPath.
        intent.putExtra("toMobileLiveReplayPath", path);
        Small.startAction(intent, (Activity) ctx);
    }

    public static void toMobileLiveMultiMicActivity(final Context context, final long channelSid) {
        // The channel sid is written as a long under channel_sid.
        Intent intent = new Intent("START_ACTION_MULTI_MIC");
        intent.putExtra("KEY", "toMobileLiveMultiMicActivity");
        intent.putExtra("channel_sid", channelSid);
        Small.startAction(intent, (Activity) context);

    }


    public static void toMobileLiveReplayWithTitle(final Context context, final String replayId, final long anchorId, final String playurl, final String imgUrl, final String title, final int path) {
        Intent intent = new Intent("START_ACTION_REPLAY");
        // anchorId goes under uid and the path under toMobileLiveReplayPath, the same keys the
        // personal replay route uses.
        intent.putExtra("KEY", "toMobileLiveReplayWithTitle");
        intent.putExtra("replayId", replayId);
        intent.putExtra("uid", anchorId);
        intent.putExtra("playurl", playurl);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("title", title);
        intent.putExtra("toMobileLiveReplayPath", path);
        Small.startAction(intent, (Activity) context);
    }

    public static void toMobileLiveMShowActivity(final Context ctx, final long tid, final long sid) {
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toMobileLiveMShowActivity");
        intent.putExtra("tid", tid);
        intent.putExtra("sid", sid);
        // tid and sid keep their own key names here, unlike toMobileLiveWithCidAndCtype.
        Small.startAction(intent, (Activity) ctx);
    }

    public static void toMobileLiveWithCidAndCtype(final Context ctx, final long sid, final long tid, final int livePageMark, final String anchorId, final String channelKey,
                                                   final boolean isCameraFront, final long channelExtendData) {
        // The extras do not follow the parameter names: sid goes under cid, tid under sid,
        // livePageMark under ctype, anchorId under programId, channelKey under screenShootUrl and
        // channelExtendData under channelType. Only isCameraFront keeps its name.
        Intent intent = new Intent("START_ACTION_LIVE_ROOM");
        intent.putExtra("KEY", "toMobileLiveWithCidAndCtype");
        intent.putExtra("cid", sid);
        intent.putExtra("sid", tid);
        intent.putExtra("ctype", livePageMark);
        intent.putExtra("programId", anchorId);
        intent.putExtra("screenShootUrl", channelKey);
        intent.putExtra("isCameraFront", isCameraFront);
        intent.putExtra("channelType", channelExtendData);
        Small.startAction(intent, (Activity) ctx);
    }

    public static void toMobileLivePricyLeave(final Context context, final int mobileType, final boolean iskickoff, final boolean isPricyReason, final String errorMsg) {
        // iskickoff is logged at warn level before the route starts.
        LogFacade.warn("toMobileLivePricyLeave", "toMobileLivePricyLeave =" + iskickoff);
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toMobileLivePricyLeave");
        intent.putExtra("mobileType", mobileType);
        intent.putExtra("iskickoff", iskickoff);
        intent.putExtra("isPricyReason", isPricyReason);
        intent.putExtra("errorMsg", errorMsg);
        Small.startAction(intent, (Activity) context);
    }

    public static void toCameraPerviewActivity(final Context context, final String fromKey, final String fromValue) {
        // Carries the origin as a fromKey and fromValue pair.
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toCameraPerviewActivity");
        intent.putExtra("fromKey", fromKey);
        intent.putExtra("fromValue", fromValue);
        Small.startAction(intent, (Activity) context);
    }

    public static void toCameraPerviewActivity(final Context context) {
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toCameraPerviewActivity");
        // Same KEY as the three-argument overload, but fromKey and fromValue are absent.
        Small.startAction(intent, (Activity) context);
    }

    public static void toSubChannelLinkListForResult(Activity context, int requestCode) {
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toSubChannelLinkListForResult");
        // The request code goes out as the resultCode extra. No startActivityForResult call is
        // made here, so any result depends on the receiving screen.
        intent.putExtra("resultCode", requestCode);
        Small.startAction(intent, context);
    }

    public static void toMobileLiveWithCidOfGuest(final Context ctx, final long cid) {
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toMobileLiveWithCidOfGuest");
        intent.putExtra("cid", cid);
        // cid is written as a long extra under START_ACTION_MOBILE_LIVE.
        Small.startAction(intent, (Activity) ctx);

    }

    public static void toMobileLiveWithUid(final Context ctx, final long uid, final String livePage, final int liveType) {
        // Opens by uid alone, passing null as the third argument of openLiveByUid. Like the
        // channel routes, it does nothing when no MobileLiveUiHost is registered.
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null)
            CoreManager3.getCore(MobileLiveUiHost.class).getChannelNavigator().openLiveByUid(ctx, uid, null);
    }


    /**
     * 跳转到语音直播页面
     *
     * @param ctx
     */
    public static void toVoiceRoom(final Context ctx) {
        // Unlike the other Small routes, no KEY extra is set; the action alone identifies the
        // target.
        Intent intent = new Intent("START_ACTION_VOICE_HOMEPAGE");
        Small.startAction(intent, (Activity) ctx);
    }


    public static void toUnicomWspxActivity(Context context) {
    }

    public static void toRealNameCertificateWebView(final Activity context, long sid) {
    }

    // Screens of another product version (the ym moment, gallery, profile, search, authority
    // login and shenqu screens). This app gives them no route: the calls below open nothing.

    public static void toPublishMomentActivity(Context context) {
    }

    public static void toMomentDetailActivity(Context context, MomentInfo momentInfo) {
    }

    public static void toMomentDetailActivity(Context context, MomentInfo momentInfo, boolean toComment) {
    }

    public static void toReferMomentActivity(Context context, MomentInfo momentInfo) {
    }

    public static void toCommentMomentActivity(Context context, String momentId) {
    }

    public static void toReplyMomentActivity(Context context, String momentId, long replyUid, String replyNick) {
    }

    public static void toMomentNewListActivity(Context context, int tab, long uid, int from) {
    }

    public static void toGalleryNewDetailActivity(Context context, long anchorId, long albumId, PhotoInfo photoInfo,
                                                  int pageNo, boolean isLastPage, int picSource, int bizType) {
    }

    public static void toGalleryNewPersonPageActivity(Context context, long anchorId, long albumId, PhotoInfo photoInfo,
                                                      ArrayList<PhotoInfo> photos, int picSource, int bizType) {
    }

    public static void toBigGalleryDisplayActivity(Context context, PhotoInfo photoInfo) {
    }

    public static void toGalleryCombineActivity(Context context, PhotoInfo photoInfo, long anchorId, long albumId) {
    }

    public static void toGalleryPickPhotoActivity(Context context, long anchorId, long albumId, boolean isLastPage, int pageNo) {
    }

    public static void toUserGallery(Context context, long uid, boolean isSelf) {
    }

    public static void toUserCareFansActivity(Context context, long uid, int tab, boolean isSelf) {
    }

    public static void toSubscribeYFriend(Context context, long uid) {
    }

    public static void toRecordActivity(Context context, long uid, int tab) {
    }

    public static void toPersonChannelListActivity(Context context, long uid) {
    }

    public static void toRechargeNewActivity(Context context, boolean fromChannel, int from) {
    }

    public static void toSearchGameActivity(Context context, int type, String keyword) {
    }

    public static void toAuthoritiedLoginActivity(Context context, Bundle bundle) {
    }

    public static void toSDKLogin(Context context, Bundle bundle, int requestCode) {
    }

    public static void toShenquDetailViaMain(Activity activity, long resId, String from, String extra) {
    }

    public static void toUGCVideoViaMain(Activity activity, long resId, String from) {
    }

    public static void toUGCVideoViaMain(Activity activity, long resId, String from, String extra) {
    }

    public static void toShenquUserLikedList(Activity activity, String uid) {
    }

    public static void toVideoTopicGroupViaMain(Activity activity, String topic) {
    }

    public static void toNewShenquViaMain(Activity activity) {
    }

    public static void toTurnTableAttachedActivity(Activity activity) {
    }
}
