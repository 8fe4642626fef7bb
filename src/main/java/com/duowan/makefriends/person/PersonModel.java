/*
 * Keeps the signed-in user's profile and a cache of other users' base profiles. Requests go to the
 * native NativeMapModel layer, and its results are re-broadcast to NotificationCenter observers. A
 * base-info lookup tries the memory cache first, then DBManager, then a batched native request;
 * each later stage writes its results back into the memory cache, and the network stage also into
 * the DB. Profile edits are staged in a pending copy that becomes the own profile only when the
 * server answers OK. The class also handles album paging, the play-with-me photo wall with its
 * in-flight and cool-down guards, and server tag groups. It passes charge, follow and black-list
 * calls through to the native layer.
 */
package com.duowan.makefriends.person;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.callback.AlbumUpdateCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.room.RoomCallbacks;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import com.yy.udbauth.AuthEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.TakeTurnsTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomUserModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onCreate registers this object with NotificationCenter, so each callback interface listed here
 * can receive broadcasts. Native requests also pass this object directly as their reply callback,
 * so replies land in the methods of the same name.
 */
public class PersonModel extends VLModel implements NetworkChangeCallbacks, PersonCallBack.queryDBBaseInfoCallback, NativeMapModelCallback.AddBlackNotificationCallback, NativeMapModelCallback.AddFollowNotificationCallback, NativeMapModelCallback.CancelBlackNotificationCallback, NativeMapModelCallback.CancelFollowNotificationCallback, NativeMapModelCallback.ChargeCancelNotificationCallback, NativeMapModelCallback.ChargeFailedNotificationCallback, NativeMapModelCallback.ChargeSuccessedNotificationCallback, NativeMapModelCallback.LoginNotificationCallback, NativeMapModelCallback.MyInfoReadyNotificationCallback, NativeMapModelCallback.QueryDiscountListCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback, NativeMapModelCallback.SendChargeCallback, NativeMapModelCallback.SendDelPhotoReqCallback, NativeMapModelCallback.SendGetPersonInfoReqCallback, NativeMapModelCallback.SendGetPhotoListReqCallback, NativeMapModelCallback.SendGetPlayWithMeListReqCallback, NativeMapModelCallback.SendGetServerTagReqCallback, NativeMapModelCallback.SendPublishPhotoReqCallback, NativeMapModelCallback.SendUpdatePersonInfoReqCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification, SmallRoomUserModelCallback.SendQueryImidByUidCallback, IWWCallback.IServerConnect {

    private static final String TAG = "makefriends.PersonModel";

    /**
     * Nickname used by the profile-completion check. It is cleared on login success and refilled
     * from own-uid base-info broadcasts, or lazily from getMyPersonBaseInfo when the check runs.
     */
    private String mLoginNickName;

    /**
     * 60 × 1000 = 60,000 ms.
     */
    public static final int POST_REQ_TIMEOUT = 60 * 1000;

    /**
     * Own base info. After a profile fetch it is the same object as mMyPersonInfo.baseInfo;
     * own-uid base-info broadcasts and getMyPersonBaseInfo replace it directly.
     */
    private Types.SPersonBaseInfo mMyPersonBaseInfo;
    private Types.SPersonInfo mMyPersonInfo;
    /**
     * Only the most recently fetched profile of a uid other than the own one is held, as a copy; a
     * newer fetch for another uid replaces it.
     */
    private Types.SPersonInfo mOtherPersonInfo;
    /**
     * Pending edited copy of the own profile built by sendUpdatePersonInfoReq. It becomes
     * mMyPersonInfo when the server replies OK, and a failed reply leaves it in place, so the next
     * edit builds on it.
     */
    private Types.SPersonInfo mMyNewPersonInfo;
    /**
     * Hand-off slot for a profile passed to the label screen; it is held by reference, not copied.
     */
    private Types.SPersonInfo mPersonInfoParam1;
    /**
     * Memory cache of base info keyed by uid. updateUserMemoryCache trims it once it passes 500
     * entries.
     */
    private LongSparseArray<Types.SPersonBaseInfo> mCacheUser = new LongSparseArray<Types.SPersonBaseInfo>();
    /**
     * Uids that missed the memory cache, gathered so they go to the DB in one query. The queue is
     * flushed when it passes 10 uids or when the 300 ms timer fires.
     */
    private List<Long> mCacheReqUids = new ArrayList<Long>();
    /**
     * Album photos of the user in mPhotoInfoListOwnerId. Each photo-list reply appends one page to
     * this list.
     */
    private List<Types.SPhotoInfo> photoInfoList = new ArrayList<Types.SPhotoInfo>();
    private long mPhotoInfoListOwnerId = 0L;
    /**
     * Pending 300 ms flush of mCacheReqUids. It is null when no flush is scheduled, and that null
     * is how getCacheBaseInfo knows whether to schedule one.
     */
    private Runnable mCollectionUidTimer;
    private boolean mNewUser = false;
    private String[] mGenders;
    /**
     * Starts equal to the new-user flag and is cleared by setShowCompletePersionInfoActivity. Both
     * isNewUser and the completion check read this value.
     */
    private boolean mShowed = false;
    private AuthEvent.ThirdPartyInfo mThirdPartyInfo;
    /**
     * Per-uid gift lists written by the gift download. getReceivedGifts returns whatever an
     * earlier download left here.
     */
    private HashMap<Long, List<Types.SGiftInfo>> receivedGifts = new HashMap<Long, List<Types.SGiftInfo>>();
    private boolean mIsJumpFromSelectGender = false;
    private HashMap<Long, String> mMapPersonBk = new HashMap<Long, String>();

    /**
     * Photo-wall items from the server. Type 1 entries carry videoInfo and type 2 entries carry
     * photoInfo; every lookup below checks both the type and that field.
     */
    private List<Types.SPlayWithMeItem> mPlayWidthMeItems = new ArrayList<Types.SPlayWithMeItem>();
    /**
     * Holds at most the single latest item the user published, added locally. setPhotosWall
     * removes it once the wall returns the same photo or video.
     */
    private List<Types.SPlayWithMeItem> mMyPublishPhotosVideos = new ArrayList<Types.SPlayWithMeItem>();

    /**
     * Runs on its own HandlerThread, which onCreate starts.
     */
    private Handler mHandler;
    private Runnable mRunnableReqPhotosWallTimeOut;
    /**
     * 0 when idle, 1 for a refresh, 2 for a load-more. The reply handler uses it to choose between
     * replacing and appending the wall.
     */
    private int mRequestPhotosWall = 0;
    /**
     * Uptime of the start of the last photo-wall request, used for the 1000 ms cool-down; 0 means
     * no request yet.
     */
    private long mLastReqPhotosWallTime = 0;

    /**
     * The timeout runnable fires this many milliseconds after a request starts unless a reply
     * cancels it first.
     */
    private final int REQUEST_PHOTOSWALL_TIMEOUTMS = 5000;
    private final int REQUEST_PHOTOSWALL_COLDTIMEMS = 1000;

    public enum LevelSize {SMALL, MIDDLE, LARGE}

    private Types.SServerTag serverTag;
    private List<String> skillLabels;
    private List<String> tagLabels;
    private List<String> interestLabels;
    private int mReqVideoListCount = 0;
    private long mVideoResId = 0;
    private boolean mRequestVideoInfo = false;

    /**
     * Tags of the server tag group with id 1, refilled by each OK tag reply that contains that
     * group.
     */
    private List<String> myselfLabelList = new ArrayList<String>();

    /**
     * Tags of the server tag group with id 2, refilled the same way.
     */
    private List<String> interestLabelList = new ArrayList<String>();

    /**
     * The %s is replaced with the uid by getReceivedGifts.
     */
    private static final String QUERY_GIFT_URL = "http://game.example/person/show_gift_json?channelType=7&version=1&uid=%s";
    /**
     * The file this URL points at is parsed as JSON with male and female sections; see
     * downloadRandomNickFile.
     */
    private static final String RANDOM_NICK_URL = "http://res.example/fts/mobile/makefriends_nickname.txt";
    /**
     * getThumbnailUrl joins the domain, the bucket, the file name and then this suffix, in that
     * order.
     */
    private static final String PHOTO_CUT_SIZE_NAME = "?imageview/0/w/200/h/200";
    private static final String PHOTO_CUT_BUCKET_NAME = "makefriends/";
    private static final String PHOTO_CUT_DOMAIN_NAME = "http://image.example/";
    /**
     * The three *_SAVERS keys select a label list in getServerLabels.
     */
    public static final String TAG_SAVERS = "_tagsSaves";
    public static final String SKILL_SAVERS = "_goodatsSaves";
    public static final String INTEREST_SAVERS = "_interestsSaves";
    public static final String kQueryGiftUrl = "http://gifts.example/person/show_gift_json?uid=";

    /**
     * Static page cursor for album paging, 15 photos per page. A fresh request resets it to 0, and
     * every send advances it by one.
     */
    public static int albumPage = 0;

    @Override
    public void onMessage(int messageId, Object param) {
        // 3: 拉取自己的资料；5: 清空缓存的资料
        if (3 == messageId) {
            // The work runs inside a VLBlock given to VLScheduler. It asks for both the base info
            // (cache path) and the full profile (native request), for the native layer's own uid.
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean sync) {
                    LogFacade.info(TAG, "onMessage %s, NativeMapModel.myUid() = %s", messageId, NativeMapModel.myUid());
                    getPersonBaseInfo(NativeMapModel.myUid());
                    getPersonInfo(NativeMapModel.myUid());
                }
            });
        } else if (5 == messageId) {
            // Drops every held profile, own and other. mCacheUser, the photo wall and the album
            // list are left as they are.
            mMyPersonBaseInfo = null;
            mMyPersonInfo = null;
            mMyNewPersonInfo = null;
            mOtherPersonInfo = null;
        }
    }

    @Override
    public void onConnectSuccess() {
        LogFacade.info(TAG, "onConnectSuccess mMyPersonInfo = " + mMyPersonInfo);
        // Fetches only while no own profile has arrived. Once a fetch has succeeded, later
        // reconnects send nothing.
        if (mMyPersonInfo == null) {
            getPersonBaseInfo(NativeMapModel.myUid());
            getPersonInfo(NativeMapModel.myUid());
        }
    }

    @Override
    public void onNetWorkStateChanged(boolean isConnected) {
        LogFacade.info("NetworkBroadcast", "network is change to " + (isConnected ? "connect" : "not connect"));
    }

    @Override
    protected void onCreate() {
        // Subscribes to the same two message ids that onMessage handles.
        registerMessageIds(3);
        registerMessageIds(5);
        NotificationCenter.INSTANCE.addObserver(this);

        // The thread is started before getLooper is called, since getLooper returns null for a
        // thread that is not alive.
        HandlerThread handlerThread = new HandlerThread("PersonModel");
        handlerThread.start();
        mHandler = new SafeDispatchHandler(handlerThread.getLooper());
        // Index 0 holds the male label and index 1 the female label; getGender relies on this
        // order.
        mGenders = new String[2];
        mGenders[0] = getApplication().getString(R.string.ww_person_male);
        mGenders[1] = getApplication().getString(R.string.ww_person_female);
    }

    @Override
    public void onQueryInitInfoNotification() {
        LogFacade.info(TAG, "onQueryInitInfoNotification");
        // Asks for server tags with an empty version and 65535 as the filter. The reply fills
        // serverTag and the label lists through parseServerTag.
        sendGetServerTagReq("", 65535);

        // Clears the DB base-info cache after 1000 × 60 × 2 = 120,000 ms, that is two minutes
        // after init info arrives.
        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                DBManager.instance().deletePersonBaseInfoCache();
            }
        }, 1000 * 60 * 2);

        // myUid() prefers the uid from a cached profile and falls back to the native uid.
        sendQueryImidByUid(myUid());
    }

    @Override
    public void onMyInfoReadyNotification() {
    }

    @Override
    public void sendGetPersonInfoReq(Types.TResponseCode rescode, final Types.SPersonInfo personInfo) {
        LogFacade.debug(TAG, "sendGetPersonInfoReq code: %s, uid: %d", rescode, personInfo == null ? 0 : personInfo.uid);
        // Non-OK replies and null payloads are dropped, and no observer hears about them.
        if (rescode == Types.TResponseCode.kRespOK && personInfo != null) {
            // The base part goes into the memory and DB caches first, so later getPersonBaseInfo
            // calls for this uid hit without a request.
            updateCacheByPersonInfo(personInfo);
            if (personInfo.uid == NativeMapModel.myUid()) {
                // Stored as a copy, so later edits to the broadcast object do not reach the held
                // profile. mMyPersonBaseInfo then shares the copy's baseInfo object.
                mMyPersonInfo = copyPersonInfo(personInfo);
                mMyPersonBaseInfo = mMyPersonInfo.baseInfo;
            } else {
                mOtherPersonInfo = copyPersonInfo(personInfo);
            }
            // Observers get the original reply object, not the held copy.
            NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnPersonInfoListener.class).onPersonInfo(rescode, personInfo);
        }
    }

    @Override
    public void sendUpdatePersonInfoReq(Types.TResponseCode rescode, String msg, Types.TModifySexType modifySexType) {
        if (rescode == Types.TResponseCode.kRespOK) {
            // A fresh fetch is requested even though the staged copy is promoted just below. When
            // that fetch's reply arrives, it replaces mMyPersonInfo with the server's version.
            getPersonInfo(myUid());

            if (mMyNewPersonInfo != null) {
                // Promotes the staged edit. modifySexType is taken from this reply rather than
                // from what was staged.
                mMyPersonInfo = mMyNewPersonInfo;
                mMyPersonInfo.baseInfo.modifySexType = modifySexType;
                mMyPersonBaseInfo = mMyPersonInfo.baseInfo;
                mMyNewPersonInfo = null;
            }

        } else {
            LogFacade.error(this, "[sendUpdatePersonInfoReq] fail, code: %d", rescode.getValue());
            // A toast is shown only when the server sent a non-empty message.
            if (!TextUtils.isEmpty(msg))
                ToastUtil.show(msg);
        }
        // Observers are told of both outcomes, OK and failure.
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnUpdatePersonInfoListener.class).onUpdatePersonInfo(rescode);
    }

    @Override
    public void sendCharge(int i, Types.TPaymentType tPaymentType, String s, String s1) {
        // Forwards the native charge reply unchanged to OnSendChargeListener observers.
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnSendChargeListener.class).onSendCharge(i, tPaymentType, s, s1);
    }

    @Override
    public void onChargeSuccessedNotification() {
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnChargeResultListener.class).onChargeSuccess();

    }

    @Override
    public void onChargeFailedNotification() {
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnChargeResultListener.class).onChargeFail();
    }

    @Override
    public void onChargeCancelNotification() {
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnChargeResultListener.class).onChargeCancel();
    }

    @Override
    public void queryDiscountList(List<Types.SPropDiscountInfo> list) {
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnQueryDiscountListListener.class).onQueryDiscountList(list);
    }

    @Override
    public void onAddFollowNotification(boolean b) {
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnFollowListener.class).onFollow(b);
    }

    @Override
    public void onCancelFollowNotification() {
        // Always reports true, since this notification carries no result parameter.
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnUnFollowListener.class).onUnFollow(true);
    }

    @Override
    public void onAddBlackNotification(boolean b) {
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnBlackListener.class).onBlack(b);
    }

    @Override
    public void onCancelBlackNotification(boolean b) {
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnUnBlackListener.class).onUnBlack(b);
    }

    @Override
    public void onLoginSucceccedNotification() {
        // A new login drops the own profile and the nickname the completion check uses. Other
        // cached users are kept.
        resetMyPersonInfo();
        mLoginNickName = null;
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginCallbackData) {

    }

    /**
     * Stages the fields named by the dwField bit mask into mMyNewPersonInfo, then sends the full
     * personInfo and the mask to the native layer. The staged copy becomes the own profile when
     * the OK reply arrives. For example, a mask with only the motto and nickname bits copies those
     * two fields and leaves leftField at 0.
     */
    public void sendUpdatePersonInfoReq(Types.SPersonInfo personInfo, int dwField) {
        LogFacade.info(TAG, "sendUpdatePersonInfoReq personInfo = " + personInfo + " mMyNewPersonInfo = " + mMyNewPersonInfo + " mMyPersonInfo = " + mMyPersonInfo);

        // Reuses an existing pending copy, so several edits sent before any reply accumulate. With
        // no own profile yet, copyPersonInfo returns null and nothing is staged, but the request
        // below is still sent.
        if (null == mMyNewPersonInfo) {
            mMyNewPersonInfo = copyPersonInfo(mMyPersonInfo);
        }
        if (null != mMyNewPersonInfo) {
            // 未处理的字段位
            int leftField = dwField;
            if ((dwField & Types.TPersonField.EPersonFieldMotto.getValue()) != 0) {
                mMyNewPersonInfo.baseInfo.motto = personInfo.baseInfo.motto;
                leftField = leftField & ~Types.TPersonField.EPersonFieldMotto.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldNickname.getValue()) != 0) {
                mMyNewPersonInfo.baseInfo.nickname = personInfo.baseInfo.nickname;
                leftField = leftField & ~Types.TPersonField.EPersonFieldNickname.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldBirthday.getValue()) != 0) {
                mMyNewPersonInfo.baseInfo.birthday = personInfo.baseInfo.birthday;
                leftField = leftField & ~Types.TPersonField.EPersonFieldBirthday.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldSex.getValue()) != 0) {
                mMyNewPersonInfo.baseInfo.sex = personInfo.baseInfo.sex;
                leftField = leftField & ~Types.TPersonField.EPersonFieldSex.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldPortrait.getValue()) != 0) {
                mMyNewPersonInfo.baseInfo.portrait = personInfo.baseInfo.portrait;
                leftField = leftField & ~Types.TPersonField.EPersonFieldPortrait.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldGoodAt.getValue()) != 0) {
                // List fields are replaced wholesale: the staged list is cleared and refilled from
                // the caller's list, not merged with it.
                mMyNewPersonInfo.datingInfo.goodat.clear();
                mMyNewPersonInfo.datingInfo.goodat.addAll(personInfo.datingInfo.goodat);
                leftField = leftField & ~Types.TPersonField.EPersonFieldGoodAt.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldTags.getValue()) != 0) {
                mMyNewPersonInfo.datingInfo.tags.clear();
                mMyNewPersonInfo.datingInfo.tags.addAll(personInfo.datingInfo.tags);
                leftField = leftField & ~Types.TPersonField.EPersonFieldTags.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldInterest.getValue()) != 0) {
                mMyNewPersonInfo.datingInfo.interest.clear();
                mMyNewPersonInfo.datingInfo.interest.addAll(personInfo.datingInfo.interest);
                leftField = leftField & ~Types.TPersonField.EPersonFieldInterest.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldPhoto.getValue()) != 0) {
                mMyNewPersonInfo.datingInfo.photos.clear();
                mMyNewPersonInfo.datingInfo.photos.addAll(personInfo.datingInfo.photos);
                leftField = leftField & ~Types.TPersonField.EPersonFieldPhoto.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldDouBan.getValue()) != 0) {
                mMyNewPersonInfo.douBanInfo.movies.clear();
                mMyNewPersonInfo.douBanInfo.movies.addAll(personInfo.douBanInfo.movies);
                mMyNewPersonInfo.douBanInfo.musics.clear();
                mMyNewPersonInfo.douBanInfo.musics.addAll(personInfo.douBanInfo.musics);
                mMyNewPersonInfo.douBanInfo.books.clear();
                mMyNewPersonInfo.douBanInfo.books.addAll(personInfo.douBanInfo.books);
                leftField = leftField & ~Types.TPersonField.EPersonFieldDouBan.getValue();
            }
            if ((dwField & Types.TPersonField.EPersonFieldModifiedSexType.getValue()) != 0) {
                mMyNewPersonInfo.baseInfo.modifySexType = personInfo.baseInfo.modifySexType;
                leftField = leftField & ~Types.TPersonField.EPersonFieldModifiedSexType.getValue();
            }
            // Any bit still set names a field this method does not stage. It is only logged, and
            // the request is still sent with the full mask.
            if (leftField != 0) {
                Log.d(TAG, "sendUpdatePersonInfoReq：更新字段错误");
            }
        }
        boolean bMine = false;
        // bMine is true only when the caller's personInfo has an activity other than EUserActNone.
        if (personInfo.actInfo != null && personInfo.actInfo.actType != Types.TUserActType.EUserActNone) {
            bMine = true;
        }
        NativeMapModel.sendUpdatePersonInfoReq(bMine, dwField, personInfo, this);

        // The square update is told whether the portrait bit was in the mask.
        TakeTurnsTransmit.sendSquareUserInfoUpdateReq((dwField&Types.TPersonField.EPersonFieldPortrait.getValue()) != 0);
    }

    /**
     * Returns a cached entry only when called on the main thread. Off the main thread it returns
     * null and posts the lookup to the UI thread, which broadcasts a hit as
     * UserBaseInfoFetchedNotification. A miss in either case queues the uid for a batched fetch,
     * whose result is broadcast later.
     */
    public Types.SPersonBaseInfo getPersonBaseInfo(final long uid) {
        // Zero and negative uids return null before any cache or request work.
        if (uid <= 0) {
            return null;
        }
        Types.SPersonBaseInfo basicInfo = null;
        if (Thread.currentThread() == VLApplication.instance().getMainHandler().getLooper().getThread()) {
            basicInfo = getCacheBaseInfo(uid);
        } else {
            LogFacade.info(TAG, "getPersonBaseInfo not main thread = " + Thread.currentThread());
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Types.SPersonBaseInfo basicInfo = getCacheBaseInfo(uid);
                    if (null != basicInfo) {
                        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(basicInfo);
                    }
                }
            });
        }

        return basicInfo;
    }


    /**
     * Uses the same thread split as the single-uid form, but misses go straight to the DB query
     * with the listener instead of into the 300 ms batching queue. Off the main thread, or for a
     * null or empty uid list, it returns null.
     */
    public List<Types.SPersonBaseInfo> getPersonBaseInfo(final List<Long> uids, final PersonCallBack.GetBatchUserListener listener) {
        LogFacade.debug(this, "getPersonBaseInfo List size:%s", FP.size(uids));
        List<Types.SPersonBaseInfo> basicInfo = null;

        if (Thread.currentThread() == VLApplication.instance().getMainHandler().getLooper().getThread()) {
            basicInfo = getCacheBaseInfo(uids, listener);
        } else {
            LogFacade.info(TAG, "getPersonBaseInfo not main thread = " + Thread.currentThread());
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    List<Types.SPersonBaseInfo> basicInfo = getCacheBaseInfo(uids, listener);
                    if (!FP.empty(basicInfo)) {
                        for (Types.SPersonBaseInfo pbaseInfo : basicInfo) {
                            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(pbaseInfo);
                        }
                    }
                }
            });
        }
        return basicInfo;
    }

    /**
     * Returns only the memory hits. Misses are handed to the DB query together with the listener,
     * and their results arrive later through the DB and network callbacks.
     */
    private List<Types.SPersonBaseInfo> getCacheBaseInfo(final List<Long> uids, final PersonCallBack.GetBatchUserListener listener) {
        Types.SPersonBaseInfo basicInfo = null;
        List<Types.SPersonBaseInfo> list = null;
        if (FP.empty(uids)) {
            return null;
        }
        list = new ArrayList<Types.SPersonBaseInfo>();
        List<Long> needReqList = new ArrayList<Long>();
        for (long uid : uids) {
            basicInfo = mCacheUser.get(uid);
            if (basicInfo != null) {
                list.add(basicInfo);
            } else {
                needReqList.add(uid);
            }
        }

        getDBBaseInfo(needReqList, listener);
        return list;
    }

    /**
     * Batches cache misses. Each miss joins mCacheReqUids; the queue is flushed at once when it
     * holds more than 10 uids, otherwise by a 300 ms timer that the first miss schedules. For
     * example, 11 misses in a row flush on the 11th call and cancel the pending timer. Calls 2 to
     * 10 only add to the queue.
     */
    private Types.SPersonBaseInfo getCacheBaseInfo(long uid) {
        Types.SPersonBaseInfo basicInfo = null;
        if (uid <= 0) {
            return null;
        }

        basicInfo = mCacheUser.get(uid);
        if (basicInfo == null) {
            if (uid > 0) {
                mCacheReqUids.add(uid);
            }
            if (mCacheReqUids.size() > 10) {
                if (mCollectionUidTimer != null) {
                    TaskScheduler.removeUICallback(mCollectionUidTimer);
                }

                reqGetBaseInfoByUids(mCacheReqUids);
                // The queue is cleared after reqGetBaseInfoByUids has copied it, so the DB query
                // keeps its own snapshot.
                mCacheReqUids.clear();
            } else if (mCollectionUidTimer == null) {
                mCollectionUidTimer = new Runnable() {
                    @Override
                    public void run() {
                        // Flushes whatever has gathered in the 300 ms window, from one uid up to
                        // ten.
                        reqGetBaseInfoByUids(mCacheReqUids);
                        mCacheReqUids.clear();
                    }
                };
                TaskScheduler.runOnUIThread(mCollectionUidTimer, 300);
            }
        }
        return basicInfo;
    }

    /**
     * Clearing mCollectionUidTimer lets the next miss schedule a new timer. The uids are copied
     * because the caller clears the shared queue right after this call.
     */
    private void reqGetBaseInfoByUids(List<Long> uids) {
        mCollectionUidTimer = null;
        if (uids.size() > 0) {
            getDBBaseInfo(new ArrayList<Long>(uids), null);
            LogFacade.info(TAG, "reqGetBaseInfoByUids clear req cache uid");
        }
    }

    /**
     * The listener is passed along so the DB callbacks below can hand results back to the caller
     * that asked. A null listener means results are broadcast instead.
     */
    private void getDBBaseInfo(List<Long> uids, PersonCallBack.GetBatchUserListener listener) {
        DBManager.instance().queryPersonBaseInfo(uids, listener);
    }

    @Override
    public void onGetDBUnCacheUidList(List<Long> uids, PersonCallBack.GetBatchUserListener listener) {
        LogFacade.debug(this, "onGetDBUnCacheUidList size:%d  %s", FP.size(uids), LogUtil.jsonForDebug(uids));
        sendBatchGetBaseInfo(uids, listener);
    }

    @Override
    public void onGetDBCacheList(List<Types.SPersonBaseInfo> baseInfos, PersonCallBack.GetBatchUserListener listener) {
        LogFacade.debug(this, "onGetDBCacheList size:%d", FP.size(baseInfos));
        updateUserMemoryCache(baseInfos);
        RelationModel relationModel = VLApplication.instance().getModel(RelationModel.class);
        relationModel.updateFriendsBaseInfo(baseInfos);
        if (listener == null) {
            if (!FP.empty(baseInfos)) {
                for (Types.SPersonBaseInfo basicInfo : baseInfos) {
                    NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(basicInfo);
                }
            }
        } else {
            listener.onGetDbCacheUsers(baseInfos);
        }
    }

    /**
     * Removes non-positive uids from the caller's list in place, then asks the native layer for
     * the rest. An OK, non-empty reply updates the memory cache, the DB cache and RelationModel,
     * then goes to the listener if it is still reachable, or else is broadcast per user. Other
     * replies are ignored.
     */
    public void sendBatchGetBaseInfo(List<Long> uids, PersonCallBack.GetBatchUserListener listener) {
        if (uids == null || uids.size() == 0) {
            LogFacade.info(TAG, "sendBatchGetBaseInfo uids null = ");
            return;
        }
        Iterator iter = uids.iterator();
        while (iter.hasNext()) {
            long uid = (Long) iter.next();
            if (uid <= 0) {
                iter.remove();
            }
        }

        // The listener is held weakly, so a pending request does not keep it alive. If it has been
        // collected by the time the reply arrives, the result falls back to per-user broadcasts.
        final WeakReference<PersonCallBack.GetBatchUserListener> listenerRef = new WeakReference<PersonCallBack.GetBatchUserListener>(listener);
        LogFacade.info(TAG, "kingking sendBatchGetBaseInfo uids size = " + FP.size(uids));
        NativeMapModel.sendGetBatchBaseInfo(uids, new NativeMapModelCallback.SendGetBatchBaseInfoCallback() {
            @Override
            public void sendGetBatchBaseInfo(Types.TResponseCode rescode, List<Types.SPersonBaseInfo> pers) {
                // The one-shot callback removes itself from the native layer before it handles the
                // reply.
                NativeMapModel.removeCallback(this);

                LogFacade.info(TAG, "kingking sendBatchGetBaseInfo code = " + rescode + ", size = " + FP.size(pers));

                if (rescode == Types.TResponseCode.kRespOK && !FP.empty(pers)) {
                    updateUserMemoryCache(pers);
                    updateUserDBCache(pers);
                    RelationModel relationModel = VLApplication.instance().getModel(RelationModel.class);
                    relationModel.updateFriendsBaseInfo(pers);
                    PersonCallBack.GetBatchUserListener batchListener = listenerRef.get();
                    if (batchListener != null) {
                        batchListener.onGetBatchUser(pers);
                    } else {
                        for (Types.SPersonBaseInfo basicInfo : pers) {
                            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(basicInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Once the cache holds more than 500 entries, entries are removed by index before the new ones
     * are added. LongSparseArray keeps keys in ascending order, so the removed entries come from
     * the lowest uids. A put replaces any entry with the same uid.
     */
    private void updateUserMemoryCache(List<Types.SPersonBaseInfo> persons) {
        if (mCacheUser.size() > 500) {
            for (int i = 0; i < 100; i++) {
                mCacheUser.removeAt(i);
            }
        }
        for (Types.SPersonBaseInfo pinfo : persons) {
            mCacheUser.put(pinfo.uid, pinfo);
        }
    }

    private void updateUserDBCache(List<Types.SPersonBaseInfo> persons) {
        DBManager.instance().savePersonBaseInfo(persons);
    }

    /**
     * Used for full profiles, so their base part also serves later getPersonBaseInfo lookups from
     * memory or DB.
     */
    private void updateCacheByPersonInfo(Types.SPersonInfo personInfo) {
        Types.SPersonBaseInfo basicInfo = personInfo.baseInfo;
        List<Types.SPersonBaseInfo> basicInfos = Collections.singletonList(basicInfo);
        updateUserMemoryCache(basicInfos);
        updateUserDBCache(basicInfos);
    }

    /**
     * Returns a nickname only on a main-thread cache hit. Otherwise it returns an empty string
     * while the fetch is queued.
     */
    public String getUserNameById(long uid) {
        Types.SPersonBaseInfo basicInfo = getPersonBaseInfo(uid);
        if (basicInfo != null) {
            return basicInfo.nickname;
        } else {
            return "";
        }
    }

    public String myNickname() {
        if (mMyPersonBaseInfo != null) {
            return mMyPersonBaseInfo.nickname;
        }
        return "";
    }

    /**
     * The reply arrives in the sendGetPersonInfoReq callback, which caches and broadcasts it.
     */
    public void getPersonInfo(long uid) {
        NativeMapModel.sendGetPersonInfoReq(uid, this);
    }

    public String getLocalSavedLabels(String key) {
        return NativeMapModel.getSetting(key);
    }

    /**
     * Starts a download and at once returns the list an earlier download stored for this uid, or
     * null. The download parses a JSON array of objects with count and propId, keeps entries whose
     * count is positive, sums those counts into total, and broadcasts the list with the total. For
     * example, counts 3, 0 and 2 give two gifts and a total of 5.
     */
    public List<Types.SGiftInfo> getReceivedGifts(final long uid) {
        HttpManager.getManager().download(String.format(QUERY_GIFT_URL, String.valueOf(uid)), new HttpResponse() {
            @Override
            public void onDownload(String url, boolean isSucceed, ByteBuffer buf, String stateString) {
                try {
                    List<Types.SGiftInfo> list = new ArrayList<Types.SGiftInfo>();
                    int total = 0;
                    // Any exception while reading or parsing the response is logged, and no
                    // observer is notified.
                    JSONArray array = new JSONArray(new String(buf.array()));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject giftInfo = array.getJSONObject(i);
                        Types.SGiftInfo gift = new Types.SGiftInfo();
                        gift.count = giftInfo.getInt("count");
                        gift.id = giftInfo.getInt("propId");
                        if (gift.count > 0) {
                            total += gift.count;
                            list.add(gift);
                        }
                        // Each pass stores the same list object, so after the loop the uid's entry
                        // holds the filtered list that is broadcast. An empty array stores
                        // nothing.
                        receivedGifts.put(uid, list);
                    }
                    NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnGetReceivedGiftListener.class).onGetReceivedGift(list, total);
                } catch (Exception e) {
                    LogFacade.error("PersonModel", e.getMessage());
                }
            }
        });
        return receivedGifts.containsKey(uid) ? receivedGifts.get(uid) : null;
    }

    public void sendCharge(Types.TPaymentType type, Types.SPropDiscountInfo discountInfo) {
        // Charges the discount's source amount and cid for the native own uid. The native reply
        // returns through the four-argument sendCharge callback above.
        NativeMapModel.sendCharge(2, type, discountInfo.srcAmount, discountInfo.cid, NativeMapModel.myUid(), "", this);
    }


    public boolean isInFollowList(long uid) {
        return NativeMapModel.isInFollowList(uid);
    }

    public boolean isInBlackList(long uid) {
        return NativeMapModel.isInBlackList(uid);
    }

    public boolean isDefaultPortrait(String url) {
        return NativeMapModel.isDefaultPortrait(url);
    }

    /***
     * 下载随机昵称配置文件
     */
    public void downloadRandomNickFile() {
        // The file is a JSON object whose male and female sections each hold a name string and an
        // adj string, each a '|'-separated list. For example, "a|b|c" becomes three entries. Any
        // failure is swallowed, and no observer is notified.
        HttpManager.getManager().downloadToFile(RANDOM_NICK_URL, true, new HttpResponse() {
            @Override
            public void onDownload(String url, boolean isSucceed, ByteBuffer buf, String stateString) {
                if (isSucceed) {
                    try {
                        JSONObject nicknames = new JSONObject(new String(buf.array()));
                        JSONObject boys = nicknames.getJSONObject("male");
                        JSONObject girls = nicknames.getJSONObject("female");
                        String boysName = boys.getString("name");
                        String boysAdj = boys.getString("adj");
                        String girlsName = girls.getString("name");
                        String girlsAdj = girls.getString("adj");
                        List<String> boysNames = new ArrayList<String>();
                        List<String> boysAdjs = new ArrayList<String>();
                        List<String> girlsNames = new ArrayList<String>();
                        List<String> girlsAdjs = new ArrayList<String>();
                        // String.split takes a regular expression, so the pipe must be escaped.
                        boysNames.addAll(Arrays.asList(boysName.split("\\|")));
                        boysAdjs.addAll(Arrays.asList(boysAdj.split("\\|")));
                        girlsNames.addAll(Arrays.asList(girlsName.split("\\|")));
                        girlsAdjs.addAll(Arrays.asList(girlsAdj.split("\\|")));
                        NotificationCenter.INSTANCE.getObserver(PersonCallBack.OnGetRandomNickListener.class).onGetRandomNick(boysNames, boysAdjs, girlsNames, girlsAdjs);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    public String getMyPortraitUrl() {
        // Prefers the own base info, then the base info inside the full profile, else an empty
        // string.
        return mMyPersonBaseInfo != null ? mMyPersonBaseInfo.portrait : (mMyPersonInfo != null && mMyPersonInfo.baseInfo != null) ? mMyPersonInfo.baseInfo.portrait : "";
    }

    public Types.SPersonBaseInfo getMyPersonBaseInfo() {
        // Looks itself up through the application's model registry and overwrites
        // mMyPersonBaseInfo with the cache result. That result is null off the main thread or on a
        // miss. A copy is returned, so callers cannot change the held object.
        mMyPersonBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(NativeMapModel.myUid());
        return copyPersonBaseInfo(mMyPersonBaseInfo);
    }

    public Types.SPersonInfo getMyPersonInfo() {
        // Returns a copy, so callers can edit it freely; null when no own profile is held.
        return copyPersonInfo(mMyPersonInfo);
    }

    //清空自己的信息
    public void resetMyPersonInfo() {
        mMyPersonBaseInfo = null;
        mMyPersonInfo = null;
    }

    /**
     * Field-by-field copy of the listed fields; each field's value or reference is carried over as
     * it is. Returns null for null input.
     */
    public static Types.SPersonBaseInfo copyPersonBaseInfo(Types.SPersonBaseInfo dewinfo) {
        Types.SPersonBaseInfo winfo = null;
        if (dewinfo != null) {
            winfo = new Types.SPersonBaseInfo();
            winfo.uid = dewinfo.uid;
            winfo.nickname = dewinfo.nickname;
            winfo.portrait = dewinfo.portrait;
            winfo.signature = dewinfo.signature;
            winfo.birthday = dewinfo.birthday;
            winfo.motto = dewinfo.motto;
            winfo.fakeName = dewinfo.fakeName;
            winfo.fakePortrait = dewinfo.fakePortrait;
            winfo.lbsCity = dewinfo.lbsCity;
            winfo.lat = dewinfo.lat;
            winfo.lang = dewinfo.lang;
            winfo.isHighResolutionPortrait = dewinfo.isHighResolutionPortrait;
            winfo.sex = dewinfo.sex;
            winfo.modifySexType = dewinfo.modifySexType;
        }
        return winfo;
    }

    /**
     * Every list is copied into a new ArrayList, so the copy's lists can be cleared and refilled,
     * as sendUpdatePersonInfoReq does, without touching the source. actInfo and datingInfo are
     * always new objects; douBanInfo is created only when the source has one. The list elements
     * themselves are shared, not copied.
     */
    public static Types.SPersonInfo copyPersonInfo(Types.SPersonInfo dewinfo) {
        Types.SPersonInfo winfo = null;
        if (dewinfo != null) {
            winfo = new Types.SPersonInfo();
            winfo.baseInfo = PersonModel.copyPersonBaseInfo(dewinfo.baseInfo);
            winfo.actInfo = new Types.SUserActInfo();
            winfo.datingInfo = new Types.SDatingInfo();
            winfo.uid = dewinfo.uid;
            winfo.lastLoginTime = dewinfo.lastLoginTime;
            winfo.constellation = dewinfo.constellation;
            if (dewinfo.datingInfo != null) {
                winfo.datingInfo.height = dewinfo.datingInfo.height;
                winfo.datingInfo.weight = dewinfo.datingInfo.weight;
                winfo.datingInfo.sexualOrientation = dewinfo.datingInfo.sexualOrientation;
                winfo.datingInfo.country = dewinfo.datingInfo.country;
                winfo.datingInfo.province = dewinfo.datingInfo.province;
                winfo.datingInfo.city = dewinfo.datingInfo.city;
                if (dewinfo.datingInfo.tags != null) {
                    winfo.datingInfo.tags = new ArrayList<>();
                    winfo.datingInfo.tags.addAll(dewinfo.datingInfo.tags);
                }
                if (dewinfo.datingInfo.photos != null) {
                    winfo.datingInfo.photos = new ArrayList<>();
                    winfo.datingInfo.photos.addAll(dewinfo.datingInfo.photos);
                }
                if (dewinfo.datingInfo.goodat != null) {
                    winfo.datingInfo.goodat = new ArrayList<>();
                    winfo.datingInfo.goodat.addAll(dewinfo.datingInfo.goodat);
                }
                if (dewinfo.datingInfo.interest != null) {
                    winfo.datingInfo.interest = new ArrayList<>();
                    winfo.datingInfo.interest.addAll(dewinfo.datingInfo.interest);
                }
            }
            if (dewinfo.actInfo != null) {
                winfo.actInfo.actType = dewinfo.actInfo.actType;
                winfo.actInfo.sid = dewinfo.actInfo.sid;
                winfo.actInfo.ssid = dewinfo.actInfo.ssid;
                winfo.actInfo.roomId = dewinfo.actInfo.roomId;
                winfo.actInfo.isRoomOwner = dewinfo.actInfo.isRoomOwner;
            }
            if (dewinfo.douBanInfo != null) {
                winfo.douBanInfo = new Types.SDouBanInfo();
                if (dewinfo.douBanInfo.movies != null) {
                    winfo.douBanInfo.movies = new ArrayList<>();
                    winfo.douBanInfo.movies.addAll(dewinfo.douBanInfo.movies);
                }
                if (dewinfo.douBanInfo.musics != null) {
                    winfo.douBanInfo.musics = new ArrayList<>();
                    winfo.douBanInfo.musics.addAll(dewinfo.douBanInfo.musics);
                }
                if (dewinfo.douBanInfo.books != null) {
                    winfo.douBanInfo.books = new ArrayList<>();
                    winfo.douBanInfo.books.addAll(dewinfo.douBanInfo.books);
                }
            }
        }
        return winfo;
    }

    /**
     * Only the latest other profile and the own profile are held, so any other uid returns null.
     * Both found cases return copies.
     */
    public Types.SPersonInfo getPersonInfoByUid(long uid) {
        if (mOtherPersonInfo != null && mOtherPersonInfo.uid == uid) {
            return copyPersonInfo(mOtherPersonInfo);
        } else if (mMyPersonInfo != null && mMyPersonInfo.uid == uid) {
            return getMyPersonInfo();
        }

        return null;
    }

    public boolean hasRoom() {
        Types.SRoomInfo myRoombaseInfo = getMyRoomInfo();

        // True only when a room exists and its owner is the native own uid.
        return myRoombaseInfo != null && myRoombaseInfo.ownerInfo.ownerUid == NativeMapModel.myUid();
    }

    public Types.SRoomInfo getMyRoomInfo() {
        return SmallRoomModel.getMyRoomInfo();
    }

    /*
     * 获取服务器标签，包括技能，标签，兴趣
     *
     */

    public List<String> getServerLabels(String key) {
        // Returns a copy of the list the key selects. Returns null for an unknown key or for a
        // list that has not been filled.
        List<String> labels = null;
        if (key.equals(INTEREST_SAVERS) && interestLabels != null) {
            labels = new ArrayList<String>(interestLabels);
        } else if (key.equals(SKILL_SAVERS) && skillLabels != null) {
            labels = new ArrayList<String>(skillLabels);
        } else if (key.equals(TAG_SAVERS) && tagLabels != null) {
            labels = new ArrayList<String>(tagLabels);
        }
        return labels;
    }


    public String[] getGenders() {
        return mGenders;
    }

    public String getGender(int sex) {
        // Any value other than EMale's maps to the female label.
        return sex == Types.TSex.EMale.getValue() ? mGenders[0] : mGenders[1];
    }


    public String getThumbnailUrl(String picUrl) {
        // Keeps only the part after the last '/'. Returns an empty string when the URL is null or
        // empty, has no '/', or ends with '/'. For example, "x/y/abc.jpg" becomes the domain, then
        // "makefriends/abc.jpg", then the size suffix.
        if (StringUtils.isNullOrEmpty(picUrl) || picUrl.lastIndexOf("/") == -1 || picUrl.lastIndexOf("/") >= picUrl.length() - 1) {
            return "";
        } else {
            String path = picUrl.substring(picUrl.lastIndexOf("/") + 1);
            return PHOTO_CUT_DOMAIN_NAME + PHOTO_CUT_BUCKET_NAME + path + PHOTO_CUT_SIZE_NAME;
        }
    }

    public boolean isMySelf(long uid) {
        // uid 0 never counts as the own user.
        return uid == 0 ? false : uid == NativeMapModel.myUid();
    }

    /**
     * Prefers the uid from a cached profile, and falls back to the native layer before any profile
     * has arrived.
     */
    public long myUid() {
        if (mMyPersonBaseInfo != null) {
            return mMyPersonBaseInfo.uid;
        } else if (mMyPersonInfo != null) {
            return mMyPersonInfo.uid;
        } else {
            return NativeMapModel.myUid();
        }
    }

    public void setIsJumpFromSelectGender(boolean fromSelectGender) {
        mIsJumpFromSelectGender = fromSelectGender;
    }

    public boolean isJumpFromSelectGender() {
        return mIsJumpFromSelectGender;
    }

    /**
     * 将魅力值进行格式化  如果超过10万展示为： x.x万
     */
    public static String formatCharm(long charm) {
        if (charm >= 100000) {
            // Dividing by 1000 leaves tenths of 万. For example, 123456 becomes 123 and prints as
            // "12.3万", while 120000 becomes 120 and prints as "12万". Digits below the thousands
            // are truncated, not rounded.
            charm = charm / 1000;
            return charm % 10 == 0 ? String.format("%d万", charm / 10) : String.format("%.1f万", charm / 10.0f);//保留一位小数
        } else {
            return String.format("%d", charm);
        }
    }

    /**
     * 是否还有等级标签显示权限
     */
    public static boolean hasLevelMarkPrivilege(Types.SUserGrownInfo userGrownInfo) {
        return hasPrivilege(userGrownInfo, Types.TPrivilegeId.EPriTypeLevelMark.getValue());
    }

    /**
     * 是否有进房特效权限
     */
    public static boolean hasInSpecialEffectPrivilege(Types.SUserGrownInfo userGrownInfo) {
        return hasPrivilege(userGrownInfo, Types.TPrivilegeId.EPriTypeRoomInSpecialEffect.getValue());
    }

    /**
     * 是否有进出房间提醒权限
     */
    public static boolean hasInOutMarkPrivilege(Types.SUserGrownInfo userGrownInfo) {
        return hasPrivilege(userGrownInfo, Types.TPrivilegeId.EPriTypeRoomInoutMark.getValue());
    }

    /**
     * 是否有活动房进房特效权限
     */
    public static boolean hasRoomActivityRoomInEffect(Types.SUserGrownInfo userGrownInfo) {
        return hasPrivilege(userGrownInfo, Types.TPrivilegeId.EPriTypeRoomActivityRoomInEffect.getValue());
    }

    /**
     * 是否有排队高亮权限
     */
    public static boolean hasRoomQueueHighlightPrivilege(Types.SUserGrownInfo userGrownInfo) {
        return hasPrivilege(userGrownInfo, Types.TPrivilegeId.EPriTypeRoomQueueHighlight.getValue());
    }

    /**
     * 是否有 RoomInUserBack 权限
     */
    public static boolean hasRoomInUserBackPrivilege(Types.SUserGrownInfo userGrownInfo) {
        return hasPrivilege(userGrownInfo, Types.TPrivilegeId.EPriTypeRoomInUserBack.getValue());
    }

    /**
     * 是否具有某种特权
     */
    public static boolean hasPrivilege(Types.SUserGrownInfo userGrownInfo, long pid) {
        // A null info means no privilege. Otherwise priId is copied into a HashSet and searched
        // for pid.
        boolean flag = userGrownInfo != null;
        if (flag)
            flag = new HashSet<Long>(userGrownInfo.priId).contains(pid);
        return flag;
    }

    public static boolean hasPrivilege(int pid) {
        // Checks the native layer's current privilege list for the own user. Returns false when no
        // level details or no privilege list are available.
        Types.SUserLevelDetailInfo info = SmallRoomUserModel.getMyLevelDetailInfo();
        if (info != null && info.nowPrivileges != null) {
            for (Types.SPrivilegeInfo p : info.nowPrivileges) {
                if (pid == p.id) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setParamToPersonLabelActivity(Types.SPersonInfo personInfo) {
        mPersonInfoParam1 = personInfo;
    }

    public Types.SPersonInfo getParamToPersonLabelActivity() {
        return mPersonInfoParam1;
    }

    public String getPersonBk(long uid){
        return mMapPersonBk.get(uid);
    }

    public void setPersonBk(long uid, String k){
        mMapPersonBk.put(uid, k);
    }

    public void setThirdPartyInfo(boolean newuser, AuthEvent.ThirdPartyInfo thirdPartyInfo) {
        // A new user triggers PKModel's invite-code request and sets mShowed, so the completion
        // screen is flagged.
        if (newuser)
            PKModel.instance.sendUidNotFillInviteCodeReq();
        mNewUser = newuser;
        mShowed = mNewUser;
        mThirdPartyInfo = thirdPartyInfo;
    }

    public AuthEvent.ThirdPartyInfo getThirdPartyInfo() {
        return mThirdPartyInfo;
    }

    public void setShowCompletePersionInfoActivity() {
        mShowed = false;
    }

    public boolean isNewUser() {
        // Returns mShowed, so it turns false after setShowCompletePersionInfoActivity, even for a
        // new user.
        return mShowed;
    }

    public boolean isShowCompletePersionInfoActivity() {
        boolean show = false;
        LogFacade.info(TAG, "show:" + mShowed + " mThirdPartyInfo:" + JsonHelper.toJson(mThirdPartyInfo) + " mLoginNickName:" + mLoginNickName);

        // The result starts from the mShowed flag. The prefix test below can only turn it on,
        // never off.
        show = mShowed;
        // The nickname is loaded lazily through getMyPersonBaseInfo. That fills it only on a
        // main-thread cache hit, so before then only mShowed decides the result.
        if (TextUtils.isEmpty(mLoginNickName)) {
            Types.SPersonBaseInfo info = getMyPersonBaseInfo();
            if (null != info) {
                this.mLoginNickName = info.nickname;
            }
        }

        // 昵称带第三方默认前缀时也需要完善资料
        if (!TextUtils.isEmpty(mLoginNickName)) {
            show = show || (mLoginNickName.startsWith("new_qq") || mLoginNickName.startsWith("qq_")
                    || mLoginNickName.startsWith("sina_") || mLoginNickName.startsWith("newqq_")
                    || mLoginNickName.startsWith("xh_user") || mLoginNickName.startsWith("qqu_"));
        }
        return show;
    }

    private void updateThirdParty2PersonInfo() {
        LogFacade.info(this, "updateThirdParty2PersonInfo");
    }

    /**
     * Downloads a portrait and writes it to a temp .jpg under the external storage image folder,
     * then uploads it through CommonModel. When the upload returns a non-empty URL, it sends a
     * portrait-only profile update and rebroadcasts the cached own base info.
     */
    private void updatePortrait(String url) {
        if (!StringUtils.isNullOrEmpty(url)) {
            HttpManager.getManager().downloadToFile(url, true, new HttpResponse() {
                @Override
                public void onDownload(String url, boolean isSucceed, ByteBuffer buf, String stateString) {
                    LogFacade.info(TAG, "download thirdparty portrait, result:" + isSucceed + ", url:" + url);
                    if (isSucceed) {
                        FileOutputStream fos = null;
                        File fil;
                        try {
                            String headIconPathDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yymakefriends/image/";
                            String prefix = "thirdparty_portrait";
                            String signPhotoFileName = prefix + "_" + System.currentTimeMillis();
                            File dir = new File(headIconPathDir);
                            if (!dir.exists()) {
                                // Creates the folder, and any missing parent folders, before
                                // createTempFile needs it.
                                dir.mkdirs();
                            }
                            // createTempFile inserts a unique part between the prefix and ".jpg",
                            // so repeated downloads do not overwrite each other.
                            fil = File.createTempFile(signPhotoFileName, ".jpg", dir);

                            fos = new FileOutputStream(fil);
                            fos.write(buf.array());
                            fos.flush();
                        } catch (Exception ioe) {
                            LogFacade.error(TAG, "copy thirdparty portrait file error");
                            // After a write error the upload is skipped. The finally block still
                            // closes the stream.
                            return;
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        CommonModel commonModel = getModel(CommonModel.class);
                        commonModel.uploadPicture(fil.getAbsolutePath(), new CommonModel.UploadPictureListener() {
                            @Override
                            public void onSuccess(String url) {
                                LogFacade.info(TAG, "upload thirdparty portrait, imageUrl:" + url);
                                if (!StringUtils.isNullOrEmpty(url)) {
                                    Types.SPersonInfo pinfo = new Types.SPersonInfo();
                                    pinfo.uid = NativeMapModel.myUid();
                                    pinfo.baseInfo = new Types.SPersonBaseInfo();
                                    pinfo.baseInfo.portrait = url;
                                    pinfo.baseInfo.uid = NativeMapModel.myUid();
                                    // Only the portrait bit is in the mask, so only the portrait
                                    // is staged into the pending profile.
                                    sendUpdatePersonInfoReq(pinfo, Types.TPersonField.EPersonFieldPortrait.getValue());

                                    // Rebroadcasts only if the own base info is already cached and
                                    // this runs on the main thread; getPersonBaseInfo returns null
                                    // in every other case.
                                    Types.SPersonBaseInfo binfo = getPersonBaseInfo(myUid());
                                    if (binfo != null) {
                                        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(binfo);
                                    }
                                }
                            }

                            @Override
                            public void onFail() {
                                LogFacade.info(TAG, "upload thirdparty portrait fail");
                            }

                            @Override
                            public void onTimeOut() {
                                LogFacade.info(TAG, "upload thirdparty portrait timeout");
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // For the own uid, the broadcast replaces mMyPersonBaseInfo and the login nickname, so the
        // completion check sees the latest name.
        if (baseInfo.uid == NativeMapModel.myUid()) {
            mMyPersonBaseInfo = baseInfo;
            mLoginNickName = baseInfo.nickname;
            updateThirdParty2PersonInfo();
        }
        // Screens listing other users (room lists, mood page) refresh names and portraits.
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.UserNameNotice.class).onUserNameNotice(baseInfo.uid, baseInfo);
    }


    //Photo Interface
    public List<Types.SPhotoInfo> getPhotoInfoList() {
        // Returns the live list, not a copy, so callers see later appends and removals.
        if (photoInfoList != null) {
            return photoInfoList;
        } else {
            photoInfoList = new ArrayList<Types.SPhotoInfo>();
            return photoInfoList;
        }
    }

    /**
     * For each id, removes only the first photo with that id; ids not found are ignored. A null
     * list is replaced by an empty one, and no removal is tried.
     */
    public List<Types.SPhotoInfo> removeItemFromPhotoInfos(List<String> photoIds) {
        if (photoInfoList == null) {
            photoInfoList = new ArrayList<Types.SPhotoInfo>();
            return photoInfoList;
        }
        if (FP.empty(photoIds)) {
            return photoInfoList;
        } else {
            for (String photoid : photoIds) {
                Iterator<Types.SPhotoInfo> iterator = photoInfoList.iterator();
                while (iterator.hasNext()) {
                    Types.SPhotoInfo info = iterator.next();
                    if (info.photoId.equals(photoid)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            return photoInfoList;
        }

    }

    /**
     * Each new photo is inserted at index 0, so the last entry of publishPhotoInfos ends up first.
     * Publish time is the current epoch second, and the like state starts at zero and not liked.
     */
    public List<Types.SPhotoInfo> addItemToPhotoInfos(List<Types.SPublishPhotoInfo> publishPhotoInfos) {
        if (photoInfoList == null) {
            photoInfoList = new ArrayList<Types.SPhotoInfo>();
            return photoInfoList;
        }
        if (FP.empty(publishPhotoInfos)) {
            return photoInfoList;
        } else {
            for (Types.SPublishPhotoInfo pubInfo : publishPhotoInfos) {
                Types.SPhotoInfo info = new Types.SPhotoInfo();
                info.photoId = pubInfo.photoid;
                info.url = pubInfo.photoUrl;
                info.photoWidth = pubInfo.photoWidth;
                info.photoHeight = pubInfo.photoHeight;
                info.likeCount = 0;
                info.publishTime = System.currentTimeMillis() / 1000;
                info.hdPhoto = pubInfo.hdPhoto;
                info.isLiked = false;
                photoInfoList.add(0, info);
            }
        }
        return photoInfoList;
    }

    /**
     * Requests photos from offset albumPage × 15 to (albumPage + 1) × 15, then advances the page.
     * isNew clears the list and restarts at page 0. For example, a fresh call asks for 0 to 15,
     * and the next call for 15 to 30.
     */
    public void sendGetPhotoListReq(long personID, boolean isNew) {
        if (isNew) {
            photoInfoList.clear();
            albumPage = 0;
        }
        mPhotoInfoListOwnerId = personID;
        NativeMapModel.sendGetPhotoListReq(personID, albumPage * 15, (albumPage + 1) * 15, this);
        LogFacade.debug(this, String.format("albumPage range:%d--> %d", albumPage * 15, (albumPage + 1) * 15));
        albumPage++;
    }

    public long getPhotoInfoListOwnerId() {
        return mPhotoInfoListOwnerId;
    }

    @Override
    public void sendGetPhotoListReq(Types.TResponseCode code, List<Types.SPhotoInfo> list) {
        if (code == Types.TResponseCode.kRespOK && list != null) {
            // Appends the page to the list and broadcasts the whole accumulated list, not just the
            // new page.
            photoInfoList.addAll(list);
            NotificationCenter.INSTANCE.getObserver(AlbumUpdateCallback.AlbumDataChange.class).albumDataChange(photoInfoList);
        }
    }

    public void sendPublishPhotoReq(List<Types.SPublishPhotoInfo> photoInfos) {
        NativeMapModel.sendPublishPhotoReq(photoInfos, this);
    }

    @Override
    public void sendPublishPhotoReq(Types.TResponseCode code, Types.SPunishPhotosRes resInfo) {
        LogFacade.debug(TAG, "sendPublishPhotoReq code: %s, resInfo:%s", code, JsonHelper.toJson(resInfo));
        // Only an OK reply with photos is added locally as a published item. Observers are told of
        // every reply.
        if (code == Types.TResponseCode.kRespOK && !resInfo.photoInfos.isEmpty()) {
            addMyPublishPhotos(resInfo.photoInfos);
        }

        NotificationCenter.INSTANCE.getObserver(PersonCallBack.sendPublishPhotoCalbck.class).onSendPublishPhoto(code, resInfo);
    }

    // 填充发布照片信息
    private void addMyPublishPhotos(List<Types.SPublishPhotoInfo> photos) {
        if (photos == null) {
            return;
        }
        // Each photo becomes a type 2 item with the own nickname, portrait and sex (1 for male, 0
        // otherwise). addMyPublish replaces the list each time, so only the last photo stays.
        for (Types.SPublishPhotoInfo o : photos) {
            Types.SPublishPhotoInfo photo = o;
            Types.SPlayWithMeItem item = new Types.SPlayWithMeItem();
            item.type = 2;
            item.uid = NativeMapModel.myUid();
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
            if (personBaseInfo != null) {
                item.nick = personBaseInfo.nickname;
                item.sex = personBaseInfo.sex == Types.TSex.EMale ? 1 : 0;
                item.avatarUrl = personBaseInfo.portrait;
            }
            item.photoInfo = new Types.SPhotoInfo();
            item.photoInfo.hdPhoto = photo.hdPhoto;
            item.photoInfo.isLiked = false;
            item.photoInfo.likeCount = 0;
            item.photoInfo.photoWidth = photo.photoWidth;
            item.photoInfo.photoHeight = photo.photoHeight;
            item.photoInfo.publishTime = System.currentTimeMillis() / 1000;
            item.photoInfo.photoId = photo.photoid;
            item.photoInfo.url = photo.photoUrl;
            addMyPublish(item);
        }
    }

    public void sendDelPhoto(String photoId) {
        List<String> ids = new ArrayList<>();
        ids.add(photoId);
        sendDelPhotos(ids);
    }

    public void sendDelPhotos(List<String> photoIds) {
        LogFacade.info(TAG, "sendDelPhotos id: %s", JsonHelper.toJson(photoIds));
        NativeMapModel.sendDelPhotoReq(photoIds, this);
    }

    @Override
    public void sendDelPhotoReq(Types.TResponseCode code, Types.SDelPhotosRes resInfo) {
        LogFacade.info(TAG, "sendDelPhotoReq code: %s", code);
        // Photos the server confirmed are removed from the wall and published caches. The album
        // list is left as it is.
        if (code == Types.TResponseCode.kRespOK && resInfo != null) {
            LogFacade.info(TAG, "sendDelPhotoReq resInfo size: %d", FP.size(resInfo.photoIds));
            // delete the memory cache photos
            delCachePhotos(resInfo.photoIds);
        }

        NotificationCenter.INSTANCE.getObserver(PersonCallBack.sendDelPhotosCalbck.class).onSendDelPhotos(code, resInfo);
    }

    /**
     * Refuses while a request is in flight or within 1000 ms of the last one. Otherwise it marks a
     * refresh (1), asks for items from offset 0, and starts the 5000 ms timeout.
     */
    public boolean reqFefreshGetPlayWithMeList(int types, int num) {
        if (!isCanRequest()) {
            return false;
        }

        mLastReqPhotosWallTime = SystemClock.uptimeMillis();
        mRequestPhotosWall = 1;
        NativeMapModel.sendGetPlayWithMeListReq(types, 0, num, this);
        startReqPhotosWallTimeOut();
        return true;
    }

    private void stopReqPhotosWallTimeOut() {
        // Does nothing when no timeout runnable has been created yet.
        if (mRunnableReqPhotosWallTimeOut != null) {
            MakeFriendsApplication.instance().getMainHandler().removeCallbacks(mRunnableReqPhotosWallTimeOut);
        }
    }

    public boolean isReqingPhotosWall() {
        return mRequestPhotosWall != 0;
    }

    public boolean isInReqPhotoWallColdTime() {
        // The cool-down holds while now is at most 1000 ms after the last request start. For
        // example, with the last start at 5000, a check at 6000 still blocks and one at 6001
        // passes.
        return (mLastReqPhotosWallTime != 0 && ((mLastReqPhotosWallTime + REQUEST_PHOTOSWALL_COLDTIMEMS) >= SystemClock.uptimeMillis()));
    }

    public boolean isCanRequest() {
        return !isReqingPhotosWall() && !isInReqPhotoWallColdTime();
    }

    private void addMyPublish(Types.SPlayWithMeItem item) {
        // Keeps only the newest item.
        this.mMyPublishPhotosVideos.clear();
        this.mMyPublishPhotosVideos.add(item);
    }

    public void savePhotoLikeCount(String photoId, int count) {
        if (TextUtils.isEmpty(photoId)) return;

        // Updates the first matching photo and marks it liked. The wall is searched before the
        // published list, and the search stops at the first match.
        for (Types.SPlayWithMeItem item : mPlayWidthMeItems) {
            if (item.type == 2 && item.photoInfo != null && !TextUtils.isEmpty(item.photoInfo.photoId) &&
                    item.photoInfo.photoId.equals(photoId)) {
                item.photoInfo.likeCount = count;
                item.photoInfo.isLiked = true;
                return;
            }
        }

        for (Types.SPlayWithMeItem item : mMyPublishPhotosVideos) {
            if (item.type == 2 && item.photoInfo != null && !TextUtils.isEmpty(item.photoInfo.photoId) &&
                    item.photoInfo.photoId.equals(photoId)) {
                item.photoInfo.likeCount = count;
                item.photoInfo.isLiked = true;
                return;
            }
        }
    }

    public void delCachePhotos(List<String> photoIds) {

        for (String photoid : photoIds) {
            delCachePhoto(photoid);
        }
    }

    public void delCachePhoto(String photoid) {
        LogFacade.info(TAG, "delCachePhoto photoid: %s", photoid);
        // Removes every matching photo from both lists, unlike removeItemFromPhotoInfos, which
        // stops at the first match.
        if (TextUtils.isEmpty(photoid)) return;

        Iterator<Types.SPlayWithMeItem> iterator = mPlayWidthMeItems.iterator();
        while (iterator.hasNext()) {
            Types.SPlayWithMeItem item = iterator.next();
            if (item.type == 2 && item.photoInfo != null && !TextUtils.isEmpty(item.photoInfo.photoId) &&
                    item.photoInfo.photoId.equals(photoid)) {
                iterator.remove();
            }
        }

        iterator = mMyPublishPhotosVideos.iterator();
        while (iterator.hasNext()) {
            Types.SPlayWithMeItem item = iterator.next();
            if (item.type == 2 && item.photoInfo != null && !TextUtils.isEmpty(item.photoInfo.photoId) &&
                    item.photoInfo.photoId.equals(photoid)) {
                iterator.remove();
            }
        }

    }

    public void delCacheVideo(long videoId) {

        // Removes the video from both the wall and the published list.
        delVideoInPhotosWall(videoId);
        delVideoInMyPublish(videoId);

    }

    public void delVideoInPhotosWall(long videoId) {

        Iterator<Types.SPlayWithMeItem> iterator = mPlayWidthMeItems.iterator();
        while (iterator.hasNext()) {
            Types.SPlayWithMeItem item = iterator.next();
            if (item.type == 1 && item.videoInfo != null && videoId == item.videoInfo.videoId) {
                iterator.remove();
            }
        }
    }

    // 返回发布视频个数
    private int getVideoCountInMyPublish() {
        // Counts type 1 items that carry videoInfo.
        int count = 0;
        for (Types.SPlayWithMeItem item : mMyPublishPhotosVideos) {
            if (item.type == 1 && item.videoInfo != null) {
                count++;
            }
        }
        return count;
    }

    // 返回照片墙视频个数
    private int getVideoCountInPhotosWall() {
        int count = 0;
        for (Types.SPlayWithMeItem item : mPlayWidthMeItems) {
            if (item.type == 1 && item.videoInfo != null) {
                count++;
            }
        }
        return count;
    }


    private void startReqPhotosWallTimeOut() {

        if (mRunnableReqPhotosWallTimeOut == null) {
            // The runnable is created once and reused for later requests. On timeout it notifies
            // observers and clears the in-flight flag, so isCanRequest allows a new request.
            mRunnableReqPhotosWallTimeOut = new Runnable() {
                @Override
                public void run() {
                    NotificationCenter.INSTANCE.getObserver(PersonCallBack.sendGetPlayWithMeListCalbck.class).onSendGetPlayWithMeTimeOut();
                    mRequestPhotosWall = 0;
                }
            };
        }
        MakeFriendsApplication.instance().getMainHandler().postDelayed(mRunnableReqPhotosWallTimeOut, REQUEST_PHOTOSWALL_TIMEOUTMS);
    }

    /**
     * Uses the same guards as a refresh, but marks a load-more (2) and starts at the current wall
     * size. For example, with 20 items held it asks from offset 20.
     */
    public boolean reqGetMorePlayWithMeList(int types, int num) {
        if (!isCanRequest()) {
            return false;
        }

        mLastReqPhotosWallTime = SystemClock.uptimeMillis();
        mRequestPhotosWall = 2;
        NativeMapModel.sendGetPlayWithMeListReq(types, mPlayWidthMeItems.size(), num, this);
        startReqPhotosWallTimeOut();
        return true;
    }

    @Override
    public void sendGetPlayWithMeListReq(Types.TResponseCode code, List<Types.SPlayWithMeItem> list) {

        // Cancels the timeout first. After that, an OK reply replaces the wall for a refresh and
        // appends to it for a load-more.
        stopReqPhotosWallTimeOut();

        if (code == Types.TResponseCode.kRespOK) {
            // A reply that arrives after the timeout finds the flag at 0 and is not stored, though
            // observers still receive it.
            if (mRequestPhotosWall == 1) {
                setPhotosWall(list, true);
            } else if (mRequestPhotosWall == 2) {
                setPhotosWall(list, false);
            }
        }

        mRequestPhotosWall = 0;
        NotificationCenter.INSTANCE.getObserver(PersonCallBack.sendGetPlayWithMeListCalbck.class).onSendGetPlayWithMeList(code, list);
        for (Types.SPlayWithMeItem item : list) {
            LogFacade.debug(this, JsonHelper.toJson(item));
        }
    }

    private boolean delPhotoInMyPublish(String photoId) {
        boolean del = false;

        // An empty id removes nothing and returns false.
        if (TextUtils.isEmpty(photoId)) return del;

        Iterator<Types.SPlayWithMeItem> iterator = mMyPublishPhotosVideos.iterator();
        while (iterator.hasNext()) {
            Types.SPlayWithMeItem item = iterator.next();
            if (item.type == 2 && item.photoInfo != null && StringUtils.equal(item.photoInfo.photoId, photoId)) {
                del = true;
                iterator.remove();
            }
        }

        return del;
    }

    private boolean delVideoInMyPublish(long videoId) {
        boolean del = false;

        Iterator<Types.SPlayWithMeItem> iterator = mMyPublishPhotosVideos.iterator();
        while (iterator.hasNext()) {
            Types.SPlayWithMeItem item = iterator.next();
            if (item.type == 1 && item.videoInfo != null && item.videoInfo.videoId == videoId) {
                del = true;
                iterator.remove();
            }
        }

        return del;
    }

    /**
     * Before the server items are added, any matching video or photo is removed from the published
     * list. A locally added publish therefore does not appear twice once the server returns it.
     */
    private void setPhotosWall(List<Types.SPlayWithMeItem> items, boolean fefresh) {
        if (fefresh) {
            mPlayWidthMeItems.clear();
        }

        for (int i = 0; i < items.size(); i++) {
            Types.SPlayWithMeItem item = items.get(i);
            if (item.type == 1 && item.videoInfo != null) {
                delVideoInMyPublish(item.videoInfo.videoId);
            } else if (item.type == 2 && item.photoInfo != null) {
                delPhotoInMyPublish(item.photoInfo.photoId);
            }
        }
        mPlayWidthMeItems.addAll(items);
    }

    public List<Types.SPlayWithMeItem> getMyPublishPhotosVideos() {
        // Returns the live list, not a copy.
        return this.mMyPublishPhotosVideos;
    }

    public List<Types.SPlayWithMeItem> getPlayWidthMeItems() {
        return mPlayWidthMeItems;
    }


    public void sendGetServerTagReq(String version, int filter) {
        NativeMapModel.sendGetServerTagReq(version, filter, this);
    }

    @Override
    public void sendGetServerTagReq(Types.TResponseCode rescode, Types.SServerTag serverTag) {
        // Non-OK replies are dropped without notifying observers.
        if (rescode == Types.TResponseCode.kRespOK) {
            this.serverTag = serverTag;
            parseServerTag();

            NotificationCenter.INSTANCE.getObserver(PersonCallBack.sendGetServerTagCallback.class).sendGetServerTag(rescode, serverTag);
        }
    }

    public Types.SServerTag getServerTag() {
        return serverTag;
    }


    /**
     * Only groups with id 1 and id 2 are read. A group found in the reply replaces its list, and a
     * group missing from the reply leaves the old list in place.
     */
    private void parseServerTag() {
        if (serverTag == null) return;
        List<Types.STagGroup> allInfos = serverTag.tagGroupList;

        Types.STagGroup group = null;
        for (int i = 0; i < allInfos.size(); i++) {
            group = allInfos.get(i);
            if (group == null) continue;

            if (group.id == 1) {
                this.myselfLabelList.clear();
                myselfLabelList.addAll(group.tagList);
            } else if (group.id == 2) {
                this.interestLabelList.clear();
                interestLabelList.addAll(group.tagList);
            }
        }
    }

    public List<String> getMyselfLabelList() {
        return myselfLabelList;
    }


    public List<String> getInterestList() {
        return interestLabelList;
    }

    @Nullable
    public List<String> getMyInterestList() {
        // Null when there is no own profile or its interest list is empty. Otherwise it returns
        // the profile's own list, not a copy.
        if (mMyPersonInfo != null && mMyPersonInfo.datingInfo != null && !FP.empty(mMyPersonInfo.datingInfo.interest)) {
            return mMyPersonInfo.datingInfo.interest;
        }

        return null;
    }

    public void sendMyYYId() {
        sendQueryImidByUid(myUid());
    }

    public void sendQueryImidByUid(long uid) {
        LogFacade.info(TAG, "sendQueryImidByUid uid %d", uid);
        // The reply comes back through the two-argument sendQueryImidByUid callback below.
        SmallRoomUserModel.sendQueryImidByUid(uid, this);
    }

    @Override
    public void sendQueryImidByUid(Types.TRoomResultType code, Types.SUserYYId uyid) {
        LogFacade.info(TAG, "sendQueryImidByUid result = " + code + ", yyid = " + JsonHelper.toJson(uyid));
        // Stores the yyid only when it belongs to the own uid, but broadcasts every OK reply that
        // has data.
        if (code == Types.TRoomResultType.kRoomResultTypeOk && uyid != null) {
            if (uyid.uid == myUid()) {
                mMyYYId = uyid.yyid;
            }

            NotificationCenter.INSTANCE.getObserver(PersonCallBack.GetYYIdCallback.class).onGetYYId(uyid);
        }
    }

    public long getMyYYId() {
        return mMyYYId;
    }

    /**
     * Stays 0 until the own yyid reply arrives.
     */
    private long mMyYYId;

    /** The user's balance of the given crystal currency (white or purple), as the native core holds it. */
    public long getCrystalCount(Types.TCurrencyType type) {
        return NativeMapModel.getCrystalCount(type);
    }

    /** The gifts in the user's package (props version 19, as the room gift panel reads them). */
    public List<Types.SGiftInfo> getMyPackageGifts() {
        return NativeMapModel.getPropPackage(19);
    }

    /** The recharge offers (props version 19, as the room gift panel reads them). */
    public List<Types.SPropDiscountInfo> getRechargeItems() {
        return NativeMapModel.getPropDiscountInfoList(19);
    }

    /** Age in years of a birthday as the server sends it (see PersonUtils.getAge). */
    public int getAge(String birthday) {
        return com.duowan.makefriends.common.util.PersonUtils.getAge(birthday);
    }

    /** Constellation name of a birthday (see PersonUtils.getConstellation). */
    public String getConstellation(String birthday) {
        return com.duowan.makefriends.common.util.PersonUtils.getConstellation(birthday);
    }
}
