/*
 * Bridges calls from web page scripts to native app actions: each @JavascriptInterface method is
 * callable from JavaScript once an instance is registered on a WebView. Such calls arrive on a
 * WebView background thread, so methods that touch UI either post to a main-thread handler or hand
 * work to TaskScheduler, while slow image work runs in the background. Most methods look up the
 * foreground activity through VLApplication.instance().getCurrentActivity() and then navigate,
 * call a model, or forward the request to an observer fetched from NotificationCenter. Methods
 * that "get" a value return void; the answer reaches the page through those observers. getConfig
 * is the only method that returns a value directly.
 */
package com.duowan.makefriends.common.web;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.RecordAacManager;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.permission.PermissionsManager;
import com.duowan.makefriends.common.permission.PermissionsResultAction;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.gift.RechargeActivity;
import com.duowan.makefriends.main.RoomMatchActivity;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.pkgame.PKGameActivity;
import com.duowan.makefriends.pkgame.samescreen.SameScreenCallBack;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.dialog.SmallInfoCardDialog;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomCreateActivity;
import com.duowan.makefriends.room.password.RoomPasswordDialog;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.toprush.ITopRushCallback;
import com.duowan.makefriends.toprush.NoNavWebActivity;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.bean.RechargeExpand;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeDialog;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MySendCoinActivity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.main.personalcenter.PersonAccountManager;
import com.yy.mobile.message.AddGroupActivity;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.log.LogFacade;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomModelCallback;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class JavascriptProxy {

    private static final String TAG = "JavascriptProxy";

    public static final String JAVASCRIPT_MODEL_NAME = "nativeApp";
    public static final String JAVASCRIPT_MODE_NAME_EXTERNAL = "external";
    public static final String JAVASCRIPT_MODEL_NAME_TZ = "TzOpen";

    public static final String JS_CONFIG_FILE = "JS_Key_Value_Config";


    /**
     * Codes read by toRecharge(int): 1 opens RechargeActivity and 2 opens
     * WerewolfRechargeActivity; for a logged-in user any other value opens nothing.
     */
    public static final int RECHARGE_XUNHUAN = 1;
    public static final int RECHARGE_WEREWOLF = 2;
    public static final int RECHARGE_Y = 3;

    /**
     * Type codes read by openUrl: 1 notifies the OnOpenWebActivityCallback observer, 2 the
     * OnOpenWebDialogCallback observer, and other values open nothing.
     */
    public static final int OPEN_WEB_ACTIVITY = 1;
    public static final int OPEN_WEB_DIALOG = 2;

    private long mStartGameTimeStamp;

    /**
     * Builds a VIEW intent for the given URL and starts it from the foreground activity. Any
     * failure, such as a null activity or no app able to handle the URI, is caught and logged, so
     * nothing is thrown back to the page.
     */
    @JavascriptInterface
    public void nativeOpenUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            VLApplication.instance().getCurrentActivity().startActivity(intent);
        } catch (Throwable t) {
            LogFacade.exception("JavascriptProxy", "nativeOpenUrl failed", t);
        }
    }

    /**
     * Resolves the activity on the calling thread and posts the navigation to the main handler,
     * because bridge calls do not run on the UI thread. With no network the call silently does
     * nothing; a user who is not logged in is sent to login instead.
     */
    @JavascriptInterface
    public void toRecharge() {
        final VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity == null) {
            LogFacade.error(this, "toRecharge get null activity");
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (SdkWrapper.instance().isUserLogin()) {
                        RechargeActivity.navigateFrom(activity);
                    } else {
                        LoginActivity.navigateForm(activity);
                    }

                }
            });
        }
    }

    /**
     * Same flow as toRecharge(), but the type code picks the screen. For example, type 2 while
     * logged in opens WerewolfRechargeActivity, and type 3 while logged in opens nothing.
     */
    @JavascriptInterface
    public void toRecharge(final int type) {
        final VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity == null) {
            LogFacade.error(this, "toRecharge get null activity");
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (SdkWrapper.instance().isUserLogin()) {
                        if (type == RECHARGE_XUNHUAN) {
                            RechargeActivity.navigateFrom(activity);
                        } else if (type == RECHARGE_WEREWOLF) {
                            WerewolfRechargeActivity.navigateFrom(activity);
                        }
                    } else {
                        LoginActivity.navigateForm(activity);
                    }
                }
            });
        }
    }

    /**
     * Opens the profile of uid on the main thread once the network check passes, or opens login if
     * no user is logged in. The network check here is the variant that takes the activity.
     */
    @JavascriptInterface
    public void toPersonInfo(final long uid) {
        final VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity == null) {
            LogFacade.error(this, "toPersonInfo get null activity");
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (SdkWrapper.instance().isUserLogin()) {
                        PersonInfoActivity.navigateFrom(activity, uid);
                    } else {
                        LoginActivity.navigateForm(activity);
                    }

                }
            });
        }
    }

    /**
     * Asks the small-room model which room uid is in, then acts in the asynchronous callback. The
     * activity captured here is reused when the reply arrives.
     */
    @JavascriptInterface
    public void toSmallRoom(final long uid) {
        final VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity == null) {
            LogFacade.error(this, "toSmallRoom get null activity");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        // The request API takes a list, so the single uid is wrapped in a one-element list.
        List<Long> uidList = new ArrayList<>();
        uidList.add(uid);
        SmallRoomModel.sendGetRoomInfoForUidRequest(uidList, new SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback() {
            @Override
            public void sendGetRoomInfoForUidRequest(Types.TRoomResultType result, List<Types.SRoomInfo> infos) {
                // Unregisters this callback from both SmallRoomModel and NotificationCenter as the
                // first step of handling the reply.
                SmallRoomModel.removeCallback(this);
                NotificationCenter.INSTANCE.removeObserver(this);
                Types.SRoomInfo info = null;
                // Only a reply with exactly one room is used. An empty list or one holding two or
                // more rooms leaves info null, and the branch below logs an error.
                if (infos != null && infos.size() == 1) {
                    info = infos.get(0);
                }
                if (result != Types.TRoomResultType.kRoomResultTypeOk) {
                    LogFacade.error(this, "toSmallRoom get room info fail result:%s", result.name());
                } else if (info == null) {
                    LogFacade.error(this, "toSmallRoom get null room info");
                } else if (info.locked) {
                    RoomPasswordDialog.newInstance(info.roomId.sid, info.roomId.ssid, "", false).show(activity);
                } else {
                    RoomChatActivity.navigateFrom(activity, info.roomId, "");
                }
            }
        });
    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        try {
            // A null current activity or any other failure lands in the empty catch, so the copy
            // fails silently. The clip is stored as plain text under the label "webPaste".
            ClipboardManager clipboardManager = (ClipboardManager) VLApplication.instance().getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("webPaste", text);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Throwable e) {
        }
    }


    /**
     * Shorthand that supplies a fixed default link and delegates to the four-argument overload.
     */
    @JavascriptInterface
    public void nativeShare(final int type, final String title, final String content) {
        nativeShare(type, title, content, "http://xh.yy.com");
    }

    @JavascriptInterface
    public void refreshGrowthInfo() {
        LogFacade.debug("Javascript", "receive refreshGrowthInfo call");

        // Sends the level-detail query for the logged-in user. The callback ignores both result
        // and data and only unregisters itself.
        SmallRoomUserModel.sendQueryUserLevelDetailReq(NativeMapModel.myUid(), new SmallRoomUserModelCallback.SendQueryUserLevelDetailReqCallback() {
            @Override
            public void sendQueryUserLevelDetailReq(Types.TRoomResultType result, Types.SUserLevelDetailInfo data) {
                NativeMapModel.removeCallback(this);
            }
        });
    }

    /**
     * 分享
     * type_wx_friends = 1,    // 1微信好友
     * type_wx_moment = 2,     // 2微信朋友圈
     * type_qq_friends = 3,    // 3qq好友
     * type_sina_moblog = 4,   // 4微博
     * 5:qq空间
     *
     * @param content 分享的图片（网址或base64数据）
     * @param base64  content是否为base64数据
     */
    @JavascriptInterface
    public void shareOnlyImage(final int type, final String content, final boolean base64) {
        // Saves the image to a local file on a TaskScheduler thread, then shares that file.
        // Decoding or downloading the bitmap must stay off the bridge call's caller.
        LogFacade.info("JavascriptProxy", "shareOnlyImage type：%d base64:%b", type, base64);
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                String path = "";
                try {
                    // Base64 input is decoded to bytes and then to a Bitmap, and saved with a null
                    // format. URL input is downloaded and saved explicitly as JPEG. Both overwrite
                    // the same "web_share_image" name.
                    if (base64) {
                        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT)));
                        path = YYImageUtils.saveImgToLocal(bitmap, "web_share_image", null);
                    } else {
                        Bitmap bitmap = Image.loadBitmapFromUrl(content);
                        path = YYImageUtils.saveImgToLocal(bitmap, "web_share_image", Bitmap.CompressFormat.JPEG);
                    }
                } catch (Throwable e) {
                    LogFacade.error("JavascriptProxy", "shareOnlyImage " + e);
                    path = "";
                }
                // The default is WXFriends, so a code outside 1 to 5, such as 0 or 6, is shared as
                // WXFriends rather than rejected.
                ShareModel.ShareType shareType = ShareModel.ShareType.WXFriends;
                switch (type) {
                    case 1:
                        shareType = ShareModel.ShareType.WXFriends;
                        break;
                    case 2:
                        shareType = ShareModel.ShareType.WXZone;
                        break;
                    case 3:
                        shareType = ShareModel.ShareType.QQFriends;
                        break;
                    case 4:
                        shareType = ShareModel.ShareType.SinaWB;
                        break;
                    case 5:
                        shareType = ShareModel.ShareType.QQZone;
                        break;
                }
                ShareModel shareModel = VLApplication.instance().getModel(ShareModel.class);
                // Toast type 100 is the same value nativeShare uses when isShowSucDialog is true.
                shareModel.shareOnlyImage(path, shareType, 100);
            }
        });
    }

    /**
     * 分享
     * type_wx_friends = 1,    // 1微信好友
     * type_wx_moment = 2,     // 2微信朋友圈
     * type_qq_friends = 3,    // 3qq好友
     * type_sina_moblog = 4,   // 4微博
     * 5:qq空间
     *
     * @param content 分享的内容
     * @param link    点击连接跳转到的网址
     */
    @JavascriptInterface
    public void nativeShare(final int type, final String title, final String content, final String link) {
        // Fills in the default logo image URL and enables the success dialog before delegating to
        // the six-argument overload.
        LogFacade.debug("Javascript", "type=%d, title=%s, content=%s, link=%s", type, title, content, link);
        nativeShare(type, title, content, link, "http://makefriends.bs2dl.yy.com/werewolf_logo_150.png", true);
    }


    /**
     * 分享
     * type_wx_friends = 1,    // 1微信好友
     * type_wx_moment = 2,     // 2微信朋友圈
     * type_qq_friends = 3,    // 3qq好友
     * type_sina_moblog = 4,   // 4微博
     * 5:qq空间
     *
     * @param content 分享的内容
     * @param link    点击连接跳转到的网址
     */
    @JavascriptInterface
    public void nativeShare(final int type, final String title, final String content, final String link, final String imgUrl, final boolean isShowSucDialog) {
        // Runs on a TaskScheduler thread because loadBitmapFromUrl may block while it fetches the
        // image. The activity is read there and may be null when passed to ShareModel.
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                ShareModel shareModel = VLApplication.instance().getModel(ShareModel.class);
                VLActivity activity = VLApplication.instance().getCurrentActivity();
                if (shareModel != null) {
                    Bitmap pic = null;
                    // Only types 1 and 2 receive a Bitmap. Types 3 to 5 are given imgUrl as a
                    // string, and pic stays null for them.
                    if (type == 1 || type == 2) {
                        LogFacade.verbose("JavascriptProxy", "shareTime startTime " + System.currentTimeMillis());
                        Bitmap shareLogoBitmap = shareModel.getShareLogoBitmap();
                        // When imgUrl is exactly the default logo URL, the bitmap ShareModel
                        // already holds is reused instead of loading it again. Any other URL is
                        // loaded fresh.
                        pic = "http://makefriends.bs2dl.yy.com/werewolf_logo_150.png".equals(imgUrl) ? shareLogoBitmap : Image.loadBitmapFromUrl(imgUrl);
                        LogFacade.verbose("JavascriptProxy", "shareTime endTime " + System.currentTimeMillis());
                    }
                    // 100 shows the success dialog after sharing; 101 is passed when the page
                    // asked to suppress it.
                    int toastType = 100;
                    if (!isShowSucDialog) {
                        toastType = 101;
                    }
                    // Unknown type codes, or a null ShareModel, share nothing and give no
                    // feedback.
                    switch (type) {
                        case 1:
                            shareModel.shareToWXFriends(activity, title, content, pic, link, toastType);
                            break;
                        case 2:
                            shareModel.shareToWXZone(activity, title, content, pic, link, toastType);
                            break;
                        case 3:
                            shareModel.shareToQQFriends(activity, title, content, imgUrl, link, toastType);
                            break;
                        case 4:
                            shareModel.shareToSinaWB(activity, title, content, imgUrl, link, toastType);
                            break;
                        case 5:
                            shareModel.shareToQQZone(activity, title, content, imgUrl, link, toastType);
                            break;
                    }
                }
            }
        });
    }


    /**
     * A WebActivity in the foreground is finished directly. Otherwise the OnCloseWindowCallback
     * observer is notified, so other hosts of the page can close it themselves. toWolfRoom calls
     * this before it starts a game.
     */
    @JavascriptInterface
    public void closeWindow() {
        Activity currentActivity = VLApplication.instance().getCurrentActivity();
        if (currentActivity instanceof WebActivity) {
            currentActivity.finish();
        } else {
            NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnCloseWindowCallback.class).onCloseWindow();
        }
    }

    /**
     * Opens room creation only when the page is hosted in a WebActivity, passing 299 as given;
     * other hosts ignore the call.
     */
    @JavascriptInterface
    public void createRoom() {
        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        if (currentActivity instanceof WebActivity) {
            RoomCreateActivity.navigateFrom(currentActivity, 299);
        }
    }


    /**
     * Forwards the URL untouched to the OnCloseWindowWithUrlCallback observer.
     */
    @JavascriptInterface
    public void closeWindowWithUrl(String url) {
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnCloseWindowWithUrlCallback.class).OnCloseWindowWithUrl(url);
    }

    /**
     * gameVersion is not read. Observers are told the game list was fetched, with a null list.
     */
    @JavascriptInterface
    public void toOneScreenGame(String gameVersion) {
        NotificationCenter.INSTANCE.getObserver(SameScreenCallBack.GameList.class).onGameListsFetched(null);
    }

    /**
     * The order matters here: a non-empty closeUrl is announced first, then app deep links are
     * tried, and only then is the URL opened as a web page.
     */
    @JavascriptInterface
    public void openUrl(final String url, final int type, final String closeUrl) {
        LogFacade.info(this, "[openUrl] url: %s, type: %d, close: %s", url, type, closeUrl);
        if(!StringUtils.isNullOrEmpty(closeUrl)) {
            NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnCloseWindowWithUrlCallback.class).OnCloseWindowWithUrl(closeUrl);
        }
        if (!StringUtils.isNullOrEmpty(url) && (url.startsWith("garvato://") || url.startsWith("makefriends://"))) {
            final VLActivity activity = VLApplication.instance().getCurrentActivity();
            if (activity != null) {
                LogFacade.info("JavascriptProxy", "handleNavString urlString = " + url);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavRestHandler.getInstance().handleNavString(activity, url);
                    }
                });
                return;
            }
        }
        if (!StringUtils.isNullOrEmpty(url)) {
            switch (type) {
                case OPEN_WEB_ACTIVITY:
                    NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnOpenWebActivityCallback.class).OnOpenWebActivity(url);
                    break;
                case OPEN_WEB_DIALOG:
                    NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnOpenWebDialogCallback.class).OnOpenWebDialog(url, "", true, true, true, true);
                    break;
            }
        }
    }

    @JavascriptInterface
    public void refreshMyProps() {
        // Waits 1000 ms on the main handler, then refreshes props through both NativeMapModel
        // (with the argument 19 and no callback) and the werewolf gift model.
        VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NativeMapModel.queryMyPropsInfo(19, null);
                WerewolfModel.instance.giftModel().sendQueryMyProps();
            }
        }, 1000);
    }

    /**
     * apply() writes to the user preferences asynchronously. A value saved here can be read back
     * by getConfig.
     */
    @JavascriptInterface
    public void saveConfig(String key, String val) {
        CommonModel.getUserPreference().edit().putString(key, val).apply();
    }

    @JavascriptInterface
    public String getConfig(String key) {
        // Returns "" when the key was never saved, so the page cannot tell a missing key from a
        // saved empty string.
        return CommonModel.getUserPreference().getString(key, "");
    }

    @JavascriptInterface
    public void reqSignAward() {
        // Fires the sign-in award request. Any result comes back through the model, not as a
        // return value here.
        SmallRoomUserModel.sendGetSignInAwardReq();
        Log.i("nativeApp", "sendDailyCheckIn");
    }

    /**
     * Sends two requests in sequence: general privileges first, then PK privileges.
     */
    @JavascriptInterface
    public void sendGetMyPriv() {
        LogFacade.debug("javascript", "sendGetMyPriv");
        WerewolfModel.instance.userModel().sendGetMyPriv();
        WerewolfModel.instance.userModel().sendMyPkPri();
    }

    @JavascriptInterface
    public void sendCommand(String cmd) {
        // Every command is logged at error level. Only "bindSucc" has an effect, and it finishes
        // the page when the page is a WebActivity.
        LogFacade.error("JavaScript", cmd);
        if (StringUtils.equal(cmd, "bindSucc")) {
            VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
            if (currentActivity instanceof WebActivity) {
                currentActivity.finish();
            }
        }
    }


    /**
     * 根据网络地址或base64数据保存图片到本地，保存完成后通知保存结果
     **/
    @JavascriptInterface
    public void saveImageToLocal(final String url, final boolean shouldSaveToAlbum, final boolean base64) {
        LogFacade.debug("javascript", "saveImageToLocal");

        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                String path = "";
                // A null or empty url skips both the save and the OnSaveImageCallback
                // notification, so the page gets no reply at all.
                if (!StringUtils.isNullOrEmpty(url)) {
                    try {
                        if (base64) {
                            // The file name suffix differs by source: base64 input uses
                            // milliseconds and URL input uses seconds. For example, 12345678 ms
                            // gives "web_image_12345678" and "web_image_12345" respectively.
                            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(url, Base64.DEFAULT)));
                            path = YYImageUtils.saveImgToAlbum(bitmap, "web_image_" + System.currentTimeMillis(), null, shouldSaveToAlbum);
                        } else {
                            Bitmap bitmap = Image.loadBitmapFromUrl(url);
                            path = YYImageUtils.saveImgToAlbum(bitmap, "web_image_" + System.currentTimeMillis() / 1000, null, shouldSaveToAlbum);
                        }
                    } catch (Throwable e) {
                        LogFacade.error("JavascriptProxy", "saveImageToLocal " + e);
                        path = "";
                    }
                    // Success means only that a non-empty path came back; any caught exception
                    // forces the path to "", which reports failure.
                    boolean isSuccess = !StringUtils.isNullOrEmpty(path);
                    NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnSaveImageCallback.class).onSaveImage(isSuccess);
                }
            }
        });
    }

    /**
     * 关闭当前网页页面
     */
    @JavascriptInterface
    public void call(String phoneNumber) {
        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        if (currentActivity instanceof WebActivity) {
            currentActivity.finish();
        }
    }


    /**
     * Posted to the main thread. A WebActivity is finished with result code 502 when type is 0 and
     * 501 for any other type. Other activities are left open.
     */
    @JavascriptInterface
    public void finish(final int type) {
        Log.d("JavaScript", "java script call finish() type" + type);
        VLApplication.instance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
                if (currentActivity instanceof WebActivity) {
                    if (type == 0) {
                        currentActivity.setResult(502);
                    } else {
                        currentActivity.setResult(501);
                    }

                    currentActivity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void startRecord(int maxDuring) {
        LogFacade.info(this, "JavaScript startRecord maxDuring = " + maxDuring);
        // maxDuring is passed through to RecordAacManager without checking.
        RecordAacManager.instance().startRecord(maxDuring);
    }

    /**
     * Stops recording first, then, only inside a WebActivity, posts recordData() to the main
     * thread. The activity captured before posting is the one that receives the data.
     */
    @JavascriptInterface
    public void stopRecord() {
        LogFacade.info(this, "JavaScript stopRecord");
        RecordAacManager.instance().stopRecord();
        final VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity instanceof WebActivity) {
            VLApplication.instance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ((WebActivity) activity).recordData();
                }
            });
        }
    }

    /**
     * Returns nothing; the bind URL is delivered by whichever OnThirdBindCallback observer is
     * registered.
     */
    @JavascriptInterface
    public void getThirdBindUrl() {
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnThirdBindCallback.class).onGetThirdBindUrl();
    }

    /**
     * Like getThirdBindUrl, the answer goes back through the OnThirdBindCallback observer rather
     * than a return value.
     */
    @JavascriptInterface
    public void isThirdLogin() {
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnThirdBindCallback.class).onIsThirdLogin();
    }

    /**
     * Closes the current page first, then schedules the room request with VLScheduler using the
     * arguments 100 and 0. sJoinWay is set to 3 just before the request, so statistics see that
     * value when the game room is requested.
     */
    @JavascriptInterface
    public void toWolfRoom(final int gameMode, final int gameType, final int region) {
        LogFacade.info("JavascriptProxy", "[startGame] gameType: %d", gameType);
        closeWindow();
        VLScheduler.instance.schedule(100, 0, new VLBlock() {
            @Override
            protected void process(boolean obsolete) {
                WereWolfStatistics.sJoinWay = 3;
                WerewolfModel.instance.sendGetGameRoomFromProxy(gameMode, gameType, region);
            }
        });
    }

    /**
     * Navigates directly from the calling thread without a network or login check. With no
     * activity it returns silently.
     */
    @JavascriptInterface
    public void toSendFriendCoin() {
        final VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        MySendCoinActivity.navigateFrom(activity);
    }

    /**
     * Adds the friend through the relation model only, with an empty second argument.
     * addFriendInGame also reports the event and notifies the werewolf model.
     */
    @JavascriptInterface
    public void addFriend(long uid) {
        RelationModel m = VLApplication.instance().getModel(RelationModel.class);
        m.addFriend(uid, "");
    }

    @JavascriptInterface
    public void toSmallCardInfo(String json) {
        SmallInfoCardDialog.showDialog(json);
    }

    @JavascriptInterface
    public void canAddFriendsInGame(String json) {
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnGameReplay.class).onCanAddFriendsInGame(json);
    }

    /**
     * Rejects a uid of 0 or less with an error log. A valid uid is reported as an "add_friend"
     * event with page_id "0", added through RelationModel, and then applied in WerewolfModel, in
     * that order.
     */
    @JavascriptInterface
    public void addFriendInGame(long uid) {
        if (uid <= 0) {
            LogFacade.error("JavascriptProxy", "[addFriend] wrong uid: %d", uid);
        } else {
            PKStaticsHelper.reportAddFriendEvent("add_friend", uid).appendKeyValue("page_id", "0").report();
            RelationModel m = MakeFriendsApplication.instance().getModel(RelationModel.class);
            m.addFriend(uid, "");
            WerewolfModel.instance.applyAddFriend(uid);
        }
    }

    /**
     * Does nothing when there is no current activity.
     */
    @JavascriptInterface
    public void toBindPhone() {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null) {
            PersonAccountManager.navBindPhoneNumberWeb(activity);
        }
    }

    /**
     * The device getters below return nothing; each asks the OnDeviceCallback observer to produce
     * the value and deliver it to the page.
     */
    @JavascriptInterface
    public void getIMEI() {
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnDeviceCallback.class).onGetIMEI();
    }

    /**
     * 获取硬件唯一信息码
     */
    @JavascriptInterface
    public void getHDID() {
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnDeviceCallback.class).onGetHDID();
    }

    @JavascriptInterface
    public void getAppVersion() {
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnDeviceCallback.class).onGetVersion();
    }

    @JavascriptInterface
    public void getMac() {
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnDeviceCallback.class).onGetMac();
    }

    @JavascriptInterface
    public void getYYID() {
        // Delivered through the OnYYIDCallback observer rather than OnDeviceCallback.
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnYYIDCallback.class).onGetYYID();
    }

    @JavascriptInterface
    public void getLbs(boolean autoLocation) {
        // With autoLocation, the coarse location permission is requested (request code 1) and the
        // location is refreshed only once it is granted. Denial does nothing, and with no activity
        // nothing happens. Without autoLocation, the OnDeviceCallback observer supplies the
        // location it already has.
        if (autoLocation) {
            VLActivity activity = VLApplication.instance().getCurrentActivity();
            if (activity != null) {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        LocationLogic.getInstance().getRealRecentLocation();
                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                }, 1);
            }
        } else {
            NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnDeviceCallback.class).onGetLbs();
        }
    }

    @JavascriptInterface
    public void toIm(final long toUid, String fromType) {
        LogFacade.info("JavascriptProxy", "toIm uid:%d fromtype:%s", toUid, fromType);
        // Checks the foreground activity on the main thread. It opens the chat unless the activity
        // is a MsgChatActivity that is not also a PKGameActivity. fromType is only logged.
        TaskScheduler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                VLActivity activity = VLApplication.instance().getCurrentActivity();
                if (activity != null && (!(activity instanceof MsgChatActivity) || activity instanceof PKGameActivity)) {
                    MsgUtil.visitMsgChatFromDouTV(activity, toUid);
                }
            }
        });

    }

    @JavascriptInterface
    public void buyGiftPacks(final long itemId, final int ordinaryType) {
        LogFacade.info("JavascriptProxy", "buyGiftPacks, type %d, propId %d", ordinaryType, itemId);
        // The pack id is stored on the gift model before either path runs. A positive
        // ordinaryType, such as 2, sends sendChargeActGift directly; 0 or a negative value opens
        // WerewolfRechargeDialog for itemId when an activity exists.
        WerewolfModel.instance.giftModel().setBuyGiftPackId(itemId);
        if (ordinaryType > 0) {
            WerewolfModel.instance.giftModel().sendChargeActGift(itemId, ordinaryType);
        } else {
            VLActivity activity = VLApplication.instance().getCurrentActivity();
            if (activity != null) {
                WerewolfRechargeDialog.show(activity, itemId);
            }
        }
    }

    @JavascriptInterface
    public void deathRecharge(String thirdPartyNo, int payAppId, int payChannel, float accoutInfo) {
        LogFacade.info("JavascriptProxy", "[deathRecharge] cid: %d, type: %d, amount: %f", payAppId, payChannel, accoutInfo);
        // Builds a RechargeExpand with src set to 1, then passes channel, amount and app id to
        // recharge() in that order, which differs from this method's parameter order.
        RechargeExpand expand = new RechargeExpand();
        expand.src = 1;
        WerewolfModel.instance.giftModel().recharge(payChannel, accoutInfo, payAppId, expand);
    }

    @JavascriptInterface
    public void toTribes() {
        // Opens the group-joining screen when a current activity exists; otherwise the call does
        // nothing.
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null) {
            AddGroupActivity.navigateFrom(activity);
        }
    }

    @JavascriptInterface
    public void toTribeInfo(long tribeId) {
        // Opens the detail page of tribeId when a current activity exists.
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null) {
            TribeDetailActivity.navigateFrom(activity, tribeId);
        }
    }

    @JavascriptInterface
    public void logInfo(String msg) {
        // Logs at info level and forwards the text tagged "I"; logError does the same with "E".
        LogFacade.info("JavascriptProxy", "logInfo, log msg = " + msg);
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnJsLogCallback.class).onJsLogText("I", msg);
    }

    @JavascriptInterface
    public void logError(String msg) {
        LogFacade.error("JavascriptProxy", "logError msg = " + msg);
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnJsLogCallback.class).onJsLogText("E", msg);
    }

    @JavascriptInterface
    public void getEasterCard(final int times) {
        LogFacade.info("JavascriptProxy", "[getEasterCard] money: %d", times);
        // Forwards times to the top-rush revive-card share observer; the log labels it as money.
        NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushH5ReviveCardShareCallback.class).onTopRushH5ReviveCardShare(times);
    }

    @JavascriptInterface
    public void openNoTitleWebPage(String url) {
        final VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // Skips navigation when the current activity is null or already finishing.
        if (activity != null && !activity.isFinishing()) {
            NoNavWebActivity.navigateFrom(activity, url);
        }
    }

    @JavascriptInterface
    public void toRushTop() {
        LogFacade.info("JavascriptProxy", "[toRushTop]");
        // Forwards the join request to the top-rush observer.
        NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushH5JoinCallback.class).onTopRushH5Join();
    }

    @JavascriptInterface
    public void getSystemPush() {
        // Returns nothing; the push setting reaches the page through the OnNativeSystemCallback
        // observer.
        NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnNativeSystemCallback.class).onGetSystemPush();
    }

    @JavascriptInterface
    public void toSysAuthorizationPage() {
        // Delegates to CommonUtils, which opens the system authorization page.
        CommonUtils.toSysAuthorizationPage();
    }

    @JavascriptInterface
    public void refreshSignStatus() {
        LogFacade.info("JavascriptProxy", "[refreshSignStatus]");
        // Waits 2000 ms on the UI thread before requesting the sign hot-dot state.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                WerewolfModel.instance.userModel().sendSignHotDotReq();
            }
        }, 2000);
    }

    /**
     * Same network, login and main-thread pattern as toRecharge(): when online it opens random
     * room matching for a logged-in user, or login otherwise.
     */
    @JavascriptInterface
    public void randomJoinSmallRoom() {
        LogFacade.debug(this, "randomJoinSmallRoom");
        final VLActivity context = VLApplication.instance().getCurrentActivity();
        if (context == null) {
            LogFacade.error(this, "context not found");
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (SdkWrapper.instance().isUserLogin()) {
                        RoomMatchActivity.navigateFrom(context);
                    } else {
                        LoginActivity.navigateForm(context);
                    }
                }
            });
        }
    }
}
