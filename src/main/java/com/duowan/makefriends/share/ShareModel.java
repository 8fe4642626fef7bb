/*
 * Builds share parameters for several social platforms, hands them to the share API, and reacts to
 * the outcome. Each share entry point fills a BasePlatform.ShareParams and calls share, which
 * records the origin code in curShareTab, stops if the target app is missing or the network is
 * down, and otherwise calls ShareApi.shareDirect with a listener. On success
 * SharePlatformActionListener updates a one-time counter, per-user "shared" flags in
 * SharedPreferences and a mission report, shows a toast, and resets curShareTab to UnCare. The
 * class also checks installed packages, lazily caches a logo bitmap, and fetches a remote config
 * used for third-party friend sharing.
 */
package com.duowan.makefriends.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.JavaScripteProxyCallbacks;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.msg.MsgRoomInviteActivity;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.data.CommonShareConfig;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.ylink.bridge.CoreApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ShareModel extends VLModel {
    private static final String TAG = "ShareModel";
    /**
     * Preference key for the counter kept by statisticsWolfMagicCount in the user preferences.
     */
    public static final String WOLF_MAGIC = "wolf_magic";
    public static final String SHARE_ME_LANGRENSHA_TARGET_URL = "http://home.example/";

    public static final String SHARE_LOGO_URL = "http://cdn.example/werewolf_logo_150.png";
    /**
     * Format template whose placeholders must be filled in this order: three integers for roomId,
     * cid and ssid, a string for guestId, then an integer for onlineUser.
     */
    public static final String SHARE_ROOM_TARGET_URL = "http://page.example/xh_share/room.html?roomId=%d&cid=%d&ssid=%d&guestId=%s&onlineUser=%d";
    public static final String SHARE_ME_TARGET_URL = "http://site.example";
    public static final String SHARE_INVITE_FRIEND_URL = "http://game.example/a/share/shareToRoom.html?uid=%d&roomId=%d";
    /**
     * Same address as SHARE_INVITE_FRIEND_URL up to the query separator, without any parameters.
     */
    public static final String SHARE_INVITE_FRIEND_URL_prefix = "http://game.example/a/share/shareToRoom.html?";
    public static final String SHARE_TOPIC_TARGET_URL = "http://page.example/xh_share/feed.html?id=%d";
    /**
     * This template and SHARE_PKGAME_URL hold only a path and query starting with "/", so a host
     * has to be prepended before they can be opened.
     */
    public static final String SHARE_MY_GROUP_TARGET_ULR = "/a/clan_gather_17/index.html?uid=%d&gid=%d";
    public static final String SHARE_PKGAME_URL = "/a/gameshare/index.html?pkCode=%s&gameId=%s&uid=%d&pkId=%s";
    /**
     * Mission ids sent through SmallRoomUserModel.sendCompleteMission after a successful share;
     * platforms without an id here report mission 0.
     */
    static final int WECHAT_ID = 1;
    static final int MOMENTS_ID = 2;
    static final int QZONE_ID = 3;

    /**
     * Origin codes passed as shareFrom and stored in curShareTab; they are matched only by
     * equality. UnCare is what the overloads without a from argument pass.
     */
    public static final int UnCare = -1;
    public static final int FromMainPage = 1;
    public static final int FromWereWolfResult = 2;
    public static final int FromWereWolfMagic = 3;
    public static final int FromWereWolfPrivateRoom = 4;
    public static final int FromWereWolfScreenShot = 5;
    public static final int FromAchievementShare = 6;
    public static final int FromCompetitionShare = 7;
    public static final int FromGroupFriendShare = 10;
    public static final int FromTribeCompetitionShare = 11;
    public static final int FromPKHome = 12;
    public static final int FromPKGame = 13;
    public static final int FromHomeSearchThirdFriend = 14;
    public static final int FromAddFriendThird = 15;
    public static final int FromGradeLevelUp = 16;
    public static final int FromFacedanceIMResult = 17;
    public static final int FromPKRankResult = 18;
    public static final int FromTopRushCountdown = 19;
    public static final int FromTopRushAliveCard = 20;
    public static final int FromTopRushWinDialog = 21;
    public static final int FromTopRushH5 = 23;
    public static final int FromRedPacketPrepare = 24;
    public static final int FromRedPacketResultFlaunt = 25;
    public static final int FromRedPacketResultNormal = 26;
    /**
     * FromWeb and FromWebNoToast both fire the JavaScript share-succeeded callback; only
     * FromWebNoToast also suppresses the success toast.
     */
    public static final int FromWeb = 100;
    public static final int FromWebNoToast = 101;

    /**
     * Decoded on first use by getShareLogoBitmap and then kept for the life of this model
     * instance.
     */
    private Bitmap SHARE_LOGO_BITMAP;

    /**
     * The first call decodes the drawable resource; later calls return the same Bitmap object
     * without decoding again.
     */
    public Bitmap getShareLogoBitmap() {
        if (SHARE_LOGO_BITMAP == null) {
            SHARE_LOGO_BITMAP = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.ww_share_logo);
        }
        return SHARE_LOGO_BITMAP;
    }

    /**
     * Marker for int values that hold one of the From... origin codes; it has no members and
     * SOURCE retention, so it is absent at runtime and checks nothing by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareTab {
    }

    /**
     * Origin of the share in progress, shared between share and SharePlatformActionListener; share
     * overwrites it on every call, and only a successful completion resets it to UnCare.
     */
    private int curShareTab = UnCare;

    public void setShareTab(@ShareTab int tab) {
        this.curShareTab = tab;
    }

    public void clearShareTab() {
        curShareTab = UnCare;
    }

    @ShareTab
    public int getShareTab() {
        return curShareTab;
    }

    /**
     * Maps the ShareType to a platform and shares a single image. WolfFriend opens the in-app
     * invite screen with the image URL instead of sharing, so it then reaches the null-platform
     * branch below.
     */
    public void shareOnlyImage(String imageUrl, ShareType shareType, int from) {
        LogFacade.info(TAG, "[shareOnlyImage] imgUrl: %s, type: %s, from: %d", imageUrl, shareType, from);
        SharePlatform platform = null;
        switch (shareType) {
            case WXFriends:
                platform = SharePlatform.Wechat;
                break;
            case WXZone:
                platform = SharePlatform.WechatMoments;
                break;
            case QQFriends:
                platform = SharePlatform.QQ;
                break;
            case QQZone:
                platform = SharePlatform.QZone;
                break;
            case SinaWB:
                platform = SharePlatform.Sina_Weibo;
                break;
            case WolfFriend:
                VLActivity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
                if (currentActivity != null) {
                    MsgRoomInviteActivity.navigateFromWerewolf(currentActivity, imageUrl);
                }
                break;
            default:
                break;
        }
        // Reached for WolfFriend and for any type not handled above; in both cases an error is
        // logged and nothing is sent to the share API.
        if (platform == null) {
            LogFacade.error(TAG, "[shareOnlyImage] url: %s, type: %s, from: %d", imageUrl, shareType, from);
            return;
        }
        BasePlatform.ShareParams sp = new BasePlatform.ShareParams();
        sp.set("imagePath", imageUrl);
        sp.set("shareType", 2);
        // When the Weibo app is missing, a hashtag text built from the app name and a link are
        // added so the share still carries text and a URL.
        if (platform == SharePlatform.Sina_Weibo && !isSinaInstalled()) {
            String text = "#" + MakeFriendsApplication.getContext().getString(R.string.ww_app_name) + "#";
            sp.set("text", text);
            sp.set("url", "http://game.example");
        }
        // QZone shares get a site label taken from the app name string resource.
        if (platform == SharePlatform.QZone) {
            sp.set("site", MakeFriendsApplication.getContext().getString(R.string.ww_app_name));
        }
        share(platform, sp, new SharePlatformActionListener(from, platform), from);
    }

    /**
     * Convenience overload that records the origin as UnCare.
     */
    public void shareToWXFriends(Activity activity, String title, String text, Bitmap imgbitmap, String targeturl) {
        shareToWXFriends(activity, title, text, imgbitmap, targeturl, UnCare);
    }

    /**
     * Sends the bitmap itself under "imageData" rather than a URL or path, together with title,
     * text and link, to the Wechat platform.
     */
    public void shareToWXFriends(Activity activity, String title, String text, Bitmap imgbitmap, String targeturl, int from) {
        BasePlatform.ShareParams sp = new BasePlatform.ShareParams();
        sp.set("shareType", 4);
        sp.set("imageData", imgbitmap);
        sp.set("title", title);
        sp.set("text", text);
        sp.set("url", targeturl);
        SharePlatform platform = SharePlatform.Wechat;
        share(platform, sp, new SharePlatformActionListener(from, platform), from);
    }

    public void shareToWXZone(Activity activity, String title, String text, Bitmap imgbitmap, String targeturl) {
        shareToWXZone(activity, title, text, imgbitmap, targeturl, UnCare);
    }

    /**
     * Same parameters as shareToWXFriends, sent to the WechatMoments platform instead.
     */
    public void shareToWXZone(Activity activity, String title, String text, Bitmap imgbitmap, String targeturl, int from) {
        BasePlatform.ShareParams sp = new BasePlatform.ShareParams();
        sp.set("shareType", 4);

        sp.set("imageData", imgbitmap);

        sp.set("title", title);
        sp.set("text", text);
        sp.set("url", targeturl);
        SharePlatform platform = SharePlatform.WechatMoments;
        share(platform, sp, new SharePlatformActionListener(from, platform), from);
    }

    public void shareToSinaWB(Activity activity, String title, String text, String imgpath, String targeturl) {
        shareToSinaWB(activity, title, text, imgpath, targeturl, UnCare);
    }

    /**
     * Always treats imgpath as a remote URL by passing isLocalImage as false.
     */
    public void shareToSinaWB(Activity activity, String title, String text, String imgpath, String targeturl, int from) {
        shareToSinaWBImg(activity, title, text, imgpath, targeturl, from, false);
    }

    /**
     * isLocalImage decides which key carries the image: true sends it as "imagePath", false sends
     * it as "imageUrl".
     */
    public void shareToSinaWBImg(Activity activity, String title, String text, String imgpath, String targeturl, int from, boolean isLocalImage) {
        if (isLocalImage) {
            shareToSinaWBLocalImg(activity, title, text, imgpath, targeturl, from);
        } else {
            shareToSinaWBUrlImg(activity, title, text, imgpath, targeturl, from);
        }
    }

    public void shareToSinaWBUrlImg(Activity activity, String title, String text, String imgUrl, String targeturl, int from) {
        LogFacade.debug(TAG, "title: %s, content: %s, img: %s, target: %s", title, text, imgUrl, targeturl);
        BasePlatform.ShareParams sp = new BasePlatform.ShareParams();
        sp.set("imageUrl", imgUrl);
        sp.set("text", text);
        sp.set("title", title);
        sp.set("url", targeturl);
        SharePlatform platform = SharePlatform.Sina_Weibo;
        share(platform, sp, new SharePlatformActionListener(from, platform), from);
    }

    public void shareToSinaWBLocalImg(Activity activity, String title, String text, String imgPath, String targeturl, int from) {
        LogFacade.debug(TAG, "title: %s, content: %s, img: %s, target: %s", title, text, imgPath, targeturl);
        BasePlatform.ShareParams sp = new BasePlatform.ShareParams();
        sp.set("imagePath", imgPath);
        sp.set("text", text);
        sp.set("title", title);
        sp.set("url", targeturl);
        SharePlatform platform = SharePlatform.Sina_Weibo;
        share(platform, sp, new SharePlatformActionListener(from, platform), from);
    }

    /**
     * Shares a prebuilt parameter set to Sina_Weibo, for example one from
     * makeRedPacketWeiboShareParam; the parameters are logged as JSON first.
     */
    public void shareToSinaWB(BasePlatform.ShareParams sp, int from) {
        LogFacade.info(TAG, "shareToSinaWB %s", JsonHelper.toJson(sp));
        SharePlatform platform = SharePlatform.Sina_Weibo;
        share(platform, sp, new SharePlatformActionListener(from, platform), from);
    }

    public void shareToQQFriends(Activity activity, String title, String text, String imageUrl, String inviteurl) {
        shareToQQFriends(activity, title, text, imageUrl, inviteurl, UnCare);
    }

    /**
     * The link goes under "titleUrl" rather than "url", unlike the Wechat and Weibo builders.
     */
    public void shareToQQFriends(Activity activity, String title, String text, String imageUrl, String inviteurl, int from) {
        BasePlatform.ShareParams sp = new BasePlatform.ShareParams();
        sp.set("shareType", 4);
        sp.set("imageUrl", imageUrl);
        sp.set("title", title);
        sp.set("text", text);
        sp.set("titleUrl", inviteurl);
        SharePlatform platform = SharePlatform.QQ;
        share(platform, sp, new SharePlatformActionListener(from, platform), from);
    }

    public void shareToQQZone(Activity activity, String title, String text, String imageUrl, String inviteurl) {
        shareToQQZone(activity, title, text, imageUrl, inviteurl, UnCare);
    }

    /**
     * Same as shareToQQFriends but sent to QZone and with a fixed site label added.
     */
    public void shareToQQZone(Activity activity, String title, String text, String imageUrl, String inviteurl, int from) {
        BasePlatform.ShareParams sp = new BasePlatform.ShareParams();
        sp.set("shareType", 4);
        sp.set("imageUrl", imageUrl);
        sp.set("title", title);
        sp.set("text", text);
        sp.set("titleUrl", inviteurl);
        sp.set("site", "开心斗");
        SharePlatform platform = SharePlatform.QZone;
        share(platform, sp, new SharePlatformActionListener(from, platform), from);
    }

    /**
     * The preference file is named after the current user's uid, so flags are per user. For uid
     * 12345 and WXZone the code reads key "WXZone" from file "12345"; a missing key gives false.
     */
    public boolean isShared(ShareType type) {
        SharedPreferences pref = getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
        return pref.getBoolean(type.name(), false);
    }

    /**
     * Writes the flag with apply, which commits to disk asynchronously; setShared(WXZone, true)
     * for uid 12345 sets "WXZone" in file "12345".
     */
    private void setShared(ShareType type, boolean shared) {
        SharedPreferences pref = getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(type.name(), shared);
        editor.apply();
    }


    /**
     * Counts only when curShareTab is FromWereWolfMagic, so it must run before clearShareTab. The
     * value is capped at 1: a stored 0 becomes 1, and later calls leave 1 unchanged.
     */
    private void statisticsWolfMagicCount() {
        if (curShareTab == FromWereWolfMagic) {
            SharedPreferences pref = CommonModel.getUserPreference();
            int value = pref.getInt(WOLF_MAGIC, 0);
            if (value < 1) {
                SharedPreferences.Editor editor = pref.edit();
                value += 1;
                editor.putInt(WOLF_MAGIC, value);
                editor.apply();
            }
        }
    }

    /**
     * Each constant's name() is the preference key used by isShared and setShared, so renaming a
     * constant makes previously stored flags unreadable.
     */
    public enum ShareType {
        WXFriends,  /*朋友*/
        WXZone,/*朋友圈*/
        SinaWB,
        QQFriends,/*QQ好友*/
        QQZone,/*QQ空间*/
        WolfFriend,/*微狼好友*/
    }

    /**
     * Central entry point used by every builder in this class; platformActionListener may be null,
     * in which case a default listener that only shows toasts is used.
     */
    public void share(SharePlatform platform, BasePlatform.ShareParams sp, BasePlatformActionListener platformActionListener, @ShareTab int shareFrom) {
        // The origin is recorded before the checks, so when a check fails curShareTab keeps this
        // value until the next share overwrites it.
        setShareTab(shareFrom);

        LogFacade.info(TAG, "share from: %d", shareFrom);
        // The && short-circuits: the network is checked only after the install check passes, and
        // each failing check shows its own warning toast.
        if (checkInstallSharePlatform(platform) && checkNetwork()) {
            if (platform == null) {
                LogFacade.error(TAG, "share platform null, can't share");
                return;
            }
            if (platformActionListener == null) {
                // Default listener: it shows a success or failure toast and does none of the
                // bookkeeping that SharePlatformActionListener performs.
                platformActionListener = new BasePlatformActionListener() {
                    @Override
                    public void onComplete(BasePlatform platform, int action, HashMap<String, Object> keyValHash) {
                        LogFacade.info(TAG, "default share onComplete: " + platform.getName() + " , action = " + action + " , " + keyValHash);
                        // Observable.just with observeOn(mainThread) moves the toast onto the
                        // Android main thread whatever thread the callback arrives on.
                        Observable.just(R.string.ww_share_success)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(@NonNull Integer integer) throws Exception {
                                        MFToast.showOK(integer);
                                    }
                                });
                    }

                    @Override
                    public void onError(BasePlatform platform, int action, Throwable e) {
                        LogFacade.error(TAG, "default share error: " + platform.getName() + " , " + e);
                        Observable.just(R.string.ww_share_fail)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(@NonNull Integer integer) throws Exception {
                                        MFToast.showError(integer);
                                    }
                                });
                    }

                    @Override
                    public void onCancel(BasePlatform platform, int action) {
                        LogFacade.info(TAG, "default share onCancel: " + platform.getName() + " , action = " + action);
                    }
                };
            }
            LogFacade.verbose(TAG, "shareTime shareApi starTime " + System.currentTimeMillis());
            // If no ShareApi is registered, nothing is shared and no listener callback fires. A
            // Throwable from shareDirect is logged only and is not passed to the listener.
            ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
            if (shareApi != null) {
                try {
                    shareApi.shareDirect(getApplication(), platform, sp, platformActionListener);
                } catch (Throwable th) {
                    LogFacade.exception(TAG, "[share]", th);
                }
            }
            LogFacade.verbose(TAG, "shareTime shareApi endTime " + System.currentTimeMillis());

        }

    }

    /**
     * Success listener created by every builder in this class; it keeps the origin code and the
     * target platform given at construction.
     */
    class SharePlatformActionListener implements BasePlatformActionListener {
        SharePlatform platform;
        int shareFrom;

        public SharePlatformActionListener(@ShareTab int shareFrom, SharePlatform p) {
            this.shareFrom = shareFrom;
            platform = p;
        }

        @Override
        public void onComplete(BasePlatform platform, int action, HashMap<String, Object> keyValHash) {
            // The platform argument supplies the log name, while the branching below uses the
            // platform field stored at construction.
            LogFacade.info(TAG, ShareModel.this.curShareTab + " share onComplete : " + platform.getName() + " , " + keyValHash + " , getApplication() = " + getApplication());
            // Runs while curShareTab still holds this share's origin; clearShareTab comes later in
            // this method.
            ShareModel.this.statisticsWolfMagicCount();
            WerewolfModel.instance.userModel().checkWerewolfShare();
            // Stays 0 for QQ and Sina_Weibo, which set no mission id and no shared flag below.
            long missionId = 0;
            if (this.platform == SharePlatform.Wechat) {
                missionId = WECHAT_ID;
                ShareModel.this.setShared(ShareType.WXFriends, true);
                WerewolfModel.reportShareEvent(shareFrom, 3, 3);
            } else if (this.platform == SharePlatform.WechatMoments) {
                missionId = MOMENTS_ID;
                ShareModel.this.setShared(ShareType.WXZone, true);
                WerewolfModel.reportShareEvent(shareFrom, 3, 4);
            } else if (this.platform == SharePlatform.QQ) {
                WerewolfModel.reportShareEvent(shareFrom, 3, 1);
            } else if (this.platform == SharePlatform.QZone) {
                missionId = QZONE_ID;
                ShareModel.this.setShared(ShareType.QQZone, true);
                WerewolfModel.reportShareEvent(shareFrom, 3, 2);
            } else if (this.platform == SharePlatform.Sina_Weibo) {
                WerewolfModel.reportShareEvent(shareFrom, 3, 5);
            }
            // Resets the origin before the mission report and toasts, so later reads see UnCare.
            ShareModel.this.clearShareTab();
            // The callback removes itself from SmallRoomUserModel on its first reply; the result
            // is only logged.
            SmallRoomUserModel.sendCompleteMission(missionId, new SmallRoomUserModelCallback.SendCompleteMissionCallback() {
                @Override
                public void sendCompleteMission(Types.TRoomResultType result) {
                    SmallRoomUserModel.removeCallback(this);
                    if (Types.TRoomResultType.kRoomResultTypeOk == result) {
                        LogFacade.info(TAG, "sendCompleteMission is Suc");
                    } else {
                        LogFacade.info(TAG, "sendCompleteMission: error, result:" + result);
                    }
                }
            });
            // 增加toast提醒
            if (shareFrom != FromWebNoToast) {
                // FromPKGame gets its own success message; every other origin except
                // FromWebNoToast gets the generic one.
                if (shareFrom == FromPKGame) {
                    MFToast.showOK(R.string.ww_share_pk_game_success);
                } else {
                    MFToast.showOK(R.string.ww_share_success);
                }

            }

            // Web-initiated shares tell the JavaScript side through NotificationCenter, including
            // when the toast was suppressed.
            if (shareFrom == FromWeb || shareFrom == FromWebNoToast) {
                NotificationCenter.INSTANCE.getObserver(JavaScripteProxyCallbacks.OnShareSucceedCallback.class).onShareSucceed();
            }
        }

        @Override
        public void onError(BasePlatform platform, int action, Throwable e) {
            LogFacade.exception(TAG, "share onError, platform: %s", e, platform.getName());
            // The failure toast is dispatched through VLScheduler rather than shown directly from
            // the callback.
            VLScheduler.instance.run(0, new VLBlock() {
                @Override
                protected void process(boolean isAsync) {
                    MFToast.showError(R.string.ww_share_fail);
                }
            });
        }

        @Override
        public void onCancel(BasePlatform platform, int action) {
            LogFacade.info(TAG, " share onCancel : " + platform.getName() + " , " + action);
        }
    }

    /**
     * Returns false with no toast for a null platform. Wechat and WechatMoments need the app
     * checked by isWXInstalled, QQ and QZone need the one checked by isQQInstalled, and any other
     * platform, such as Sina_Weibo, passes. Warnings are posted to the main handler.
     */
    public static boolean checkInstallSharePlatform(SharePlatform platform) {
        boolean installed = false;
        if (platform != null) {
            if (((platform == SharePlatform.Wechat || platform == SharePlatform.WechatMoments) && !isWXInstalled())) {
                VLApplication.instance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MFToast.showWarning(R.string.ww_not_install_weixin);
                    }
                });
            } else if ((platform == SharePlatform.QQ || platform == SharePlatform.QZone) && !isQQInstalled()) {
                VLApplication.instance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MFToast.showWarning(R.string.ww_not_install_qq);
                    }
                });
            } else {
                installed = true;
            }
        }
        return installed;
    }

    /**
     * Unlike the install warnings, this toast is shown directly on the calling thread.
     */
    public static boolean checkNetwork() {
        boolean ok = true;
        if (!NetworkUtils.isNetworkAvailable(getApplication())) {
            MFToast.showWarning(R.string.ww_network_not_available);
            ok = false;
        }
        return ok;
    }

    public static boolean isWXInstalled() {
        String PACKAGE = "com.tencent.mm";
        return isApkInstalled(PACKAGE);
    }

    public static boolean isQQInstalled() {
        String PACKAGE = "com.tencent.mobileqq";
        return isApkInstalled(PACKAGE);
    }

    public static boolean isQQZoneInstalled() {
        return isApkInstalled("com.qzone");
    }

    /**
     * Appends mGroupKey unencoded to the end of a fixed deep-link URI and starts it. Returns false
     * if startActivity throws, for example when no app handles the URI.
     */
    public static boolean joinQQGroup(Context ctx, String mGroupKey, boolean isActivity) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + mGroupKey));
        if (!isActivity) {
            // NEW_TASK is needed when ctx is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static boolean isSinaInstalled() {
        String PACKAGE = "com.sina.weibo";
        return isApkInstalled(PACKAGE);
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which leaves
     * installed false. GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but
     * kept their data.
     */
    private static boolean isApkInstalled(String name) {
        boolean installed = false;
        try {
            getApplication().getPackageManager().getApplicationInfo(name, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    //第三方好友请求数据
    private CommonShareConfig config;
    /**
     * Requests the config only while config is null. A failure leaves it null so the next call
     * retries, and once a response is stored the config is never refreshed.
     */
    public void getShareThirdAddFriend() {
        if(config == null)
            HttpClient.getAsync(HttpConfigUrlProvider.getShareThirdAddFriendUrl(), new HttpClient.CallBack<CommonShareConfig>() {
                @Override
                public void onFailure(Call call, Exception e) {

                    if (e != null) {
                        LogFacade.error(TAG, "getShareThirdAddFriend onFailure" + e);
                    } else {
                        LogFacade.error(TAG, "getShareThirdAddFriend onFailure");
                    }
                }

                @Override
                public void onSucceed(Call call, Response response, CommonShareConfig data) {
                    if(data != null){
                        config = data;
                        // The icon bitmap is loaded from data.icon and stored on the same config
                        // object that getShareThirdAddFriendConfig returns.
                        config.iconBitmap = Image.loadBitmapFromUrl(data.icon);
                    }
                }
            });
    }

    /**
     * Returns null until a fetch started by getShareThirdAddFriend has succeeded.
     */
    public CommonShareConfig getShareThirdAddFriendConfig() {
        return config;
    }

    /**
     * Builds Weibo parameters with a local image path, fixed promotional text ending in an
     * app-name hashtag, and a link; pass the result to shareToSinaWB(sp, from).
     */
    public BasePlatform.ShareParams makeRedPacketWeiboShareParam(String imgpath) {
        BasePlatform.ShareParams sp = new BasePlatform.ShareParams();
        sp.set("imagePath", imgpath);
        String text = "快乐大本营推荐游戏，春节玩开心斗，100%拿现金红包。#" +
                MakeFriendsApplication.getContext().getString(R.string.ww_app_name) + "#";
        sp.set("text", text);
        sp.set("url", "http://promo.example");
        return sp;
    }
}
