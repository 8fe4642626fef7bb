/*
 * Central model for the in-app voice chat room. It listens for native room notifications such as
 * join, quit, kicks, seat drags, chat messages, safe mode and user changes, and passes many of
 * them on to UI observers through NotificationCenter. It also wraps SmallRoom*Model requests: each
 * request's one-shot callback removes itself when the answer arrives and reports either to a
 * weakly held VLResHandler or to observers. Session state lives in fields and is reset on quit,
 * logout or login, including safe mode, themes, picked gifts, the grown-info cache, night tease
 * maps and cold time, the super-user flag and the user's own room vid. Joining a room registers
 * the headset, volume and phone-call listeners, and quitting unregisters them. The phone listener
 * mutes the mic and audio player for the length of a call and then restores them.
 */
package com.duowan.makefriends.room;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.duowan.makefriends.ForegroundService;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.ChannelPcmPushHelper;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.misc.FavouriteLogic;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.push.NotificationUtil;
import com.duowan.makefriends.room.model.FlowerInfo;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.model.RoomNightTeaseSettings;
import com.duowan.makefriends.room.model.RoomTheme;
import com.duowan.makefriends.room.msg.RoomGiftMessage;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.room.voicepanel.RoomSendLureDialog;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.shenqu.IShenquClient;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomBillboardModel;
import nativemap.java.SmallRoomGiftModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPlayModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.SmallRoomTemplateModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomBillboardModelCallback;
import nativemap.java.callback.SmallRoomGiftModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;
import nativemap.java.callback.SmallRoomPlayModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;
import nativemap.java.callback.SmallRoomTemplateModelCallback;
import nativemap.java.callback.SmallRoomUserModelCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance implements every callback interface, so it can be passed directly as the listener
 * to native requests (for example sendLabelsRequest(0, 20, this)). onCreate registers it with
 * NotificationCenter and CoreManager3, and instance() returns that same object through a static
 * field.
 */
public class RoomModel extends VLModel implements MakeFriendsApplication.AppBackgroundCallback,
        LocationCallback.OnLocationUpdate, RelationCallback.AddBlackCallback,
        NativeMapModelCallback.ChannelFullInfoArrivedNotificationCallback,
        NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback,
        NativeMapModelCallback.JoinChannelSuccessNotificationCallback, NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LoginStateChangedNotificationCallback, NativeMapModelCallback.LogoutNotificationCallback,
        NativeMapModelCallback.MyRoomInfoFetchedNotification,
        NativeMapModelCallback.OnSubChannelChangeFailNotificationCallback,
        NativeMapModelCallback.PluginSendFlowerNotification, NativeMapModelCallback.PluginTrueWordsNotification,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.QuitChannelNotificationCallback, NativeMapModelCallback.RoomTemplateInfoNotification,
        NativeMapModelCallback.SetTextMessageDelegateCallback, NativeMapModelCallback.SmallRoomActivityNotification,
        NativeMapModelCallback.SmallRoomAutoTakeSeatNotification,
        NativeMapModelCallback.SmallRoomBeingDraggedNotification,
        NativeMapModelCallback.SmallRoomBeingKickedNotification, NativeMapModelCallback.SmallRoomChatMessageArrived,
        NativeMapModelCallback.SmallRoomJoinSuccessNotification,
        NativeMapModelCallback.SmallRoomQueueChangedNotification, NativeMapModelCallback.SmallRoomQuitNotification,
        NativeMapModelCallback.SmallRoomSafeModeChangedNotification,
        NativeMapModelCallback.SmallRoomStateChangeNotification, NativeMapModelCallback.SmallRoomUserChangeNotification,
        SmallRoomModelCallback.SendCloseSeatRequestCallback, SmallRoomModelCallback.SendKickUserOutRoomRequestCallback,
        SmallRoomModelCallback.SendLabelsRequestCallback, SmallRoomModelCallback.SendMuteSeatRequestCallback,
        SmallRoomModelCallback.SendOwnerDragUserRequestCallback, SmallRoomModelCallback.SendQueryMyVidCallback,
        SmallRoomModelCallback.SendSetSeatUserStatusRequestCallback {
    static final int ROOM_NAME_SIZE_LIMIT = 15;
    // getUrl fills the three %s slots in order with the prefix ("room" or "operation"), the api
    // name and the current web token. Any JSON data parameter is appended after this formatted
    // string.
    static final String URL_FORMAT = "http://web.example/r/%s/android/%s?appId=YOUR_APP_ID&sign=%s";

    // These three arrays are indexed by the night status num minus one, and only nums from 1 to 4
    // reach them. They supply the fallback seat label and adjectives when PluginModel has no seat
    // settings for that index. Their length of four matches the 1..4 range checks in
    // onSmallRoomUserChangeNotification.
    private static final String[] DAFANG_NUM = {"大房", "二房", "三房", "四房"};
    private static final String[] DAFANG_ENTER_ADJ = {"一丝不挂", "香香", "羞嗒嗒", "安静"};
    private static final String[] DAFANG_LEAVE_ADJ = {"落寞", "悄悄", "无情", "不开心"};

    // A seat whose userId equals this value counts as empty in isAllSeatEmpty and
    // isAllSeatOccupied. The userId != 0 checks in forbidVoice, openVoice and hasOppositeSex rely
    // on the same sentinel.
    public static final long EMPTY_SEAT_USER_ID = 0L;
    public static final int SEAT_USER_COUNT = 8;

    private static final String TAG = "RoomModel";
    // Integer division makes this 15. isExceedVolumeThreshold is therefore true for volumes of 15
    // and above: a volume of 14 gives false and 15 gives true.
    static final long VOLUME_THRESHOLD = 150 / 10;

    // Both handlers and the thread are created in onCreate. postIoThread, postUiThread,
    // playAutoSeatMp3 and onAppBackground all need onCreate to have run first, because before then
    // these fields are null.
    Handler ioHandler;
    Handler uiHandler;
    HandlerThread ioThread;
    HeadsetPlugReceiver headsetPlugReceiver;
    VolumeChangedReceiver volumeChangedReceiver;
    // Starts at -1. getHeadsetPlugState returns it unchanged, and no method in this class writes
    // to it.
    int headsetPlugState = -1;
    MusicModel mMusicModel;
    // Holds the drag-onto-seat dialog weakly so this long-lived model does not keep the dialog or
    // its activity alive. It is reset to null whenever the dialog is dismissed or found not
    // showing.
    WeakReference<MessageBox> sitSeatMessageBoxWR;

    // refreshRoomTheme replaces the whole list after each successful query. getRoomTheme returns
    // the first entry that matches, so the order of this list decides which theme wins.
    private ArrayList<RoomTheme> roomThemes = new ArrayList<RoomTheme>();
    // Reset to 0 on each room join. It grows by the first gift's count after each successful pick
    // request and by any offset passed to addPickGifts.
    volatile int pickGifts;
    // A template_type with this value matches every template type in getRoomTheme, so such a theme
    // applies whatever the current template is.
    public static final int ALL_TYPE_ROOM_THEME = 10000;
    // Set when the user is dragged onto a seat while the current activity is not resumed.
    // onAppBackground(false) checks it later, shows the deferred dialog and clears it.
    // dismissSitSeatMessageBox also clears it.
    boolean needShowSitSeatMessageBox = false;
    // Becomes true only when the operation check returns code 1 and flag 1. It is cleared at the
    // start of every check, on logout and when the login state turns to logged out. setTopRoom,
    // setBottomRoom and setPrivateRoom do nothing while it is false.
    private boolean isSuperUser;

    private RoomGiftMessage lastGiftMessage;

    // From here to isFirstTime: a snapshot taken at the first ringing or off-hook event of a call.
    // The CALL_STATE_IDLE branch restores the mic, the user's mute wish and the audio player from
    // these values.
    private boolean isMicOpen = false;
    private boolean isUserWantMute = false;
    private boolean isSafeMode = false;
    private boolean enableAudio = false;
    private boolean isFirstTime = true;
    /**
     * 该用户允许的模板类型
     */
    private List<Types.TTemplateType> templateTypes = new ArrayList<>();

    // Grown info cached per uid by addGrownInfo. getGrownInfo can consume an entry, and
    // onQuitChannelNotification clears the whole cache.
    private LongSparseArray<Types.SUserGrownInfo> grownInfoSparseArray = new LongSparseArray<>();

    public static final String PREFERENCE_NAME = "RoomModel";
    private static final String IS_FIRST_VISIT_OTHERSROOM_DAILY = "IS_FIRST_VISIT_OTHERSROOM_DAILY";
    private static final String IS_FIRST_VISIT_MYSELFROOM_DAILY = "IS_FIRST_VISIT_MYSELFROOM_DAILY";
    public static final String IS_FIRST_VISIT_LATE_NIGHT_LURE = "IS_FIRST_VISIT_LATE_NIGHT_LURE";
    public static final String SHOW_SELECT_DIALOG_DAY = "showSelectDialogDay";

    // Assigned in onCreate. instance() returns null until that has run.
    static RoomModel thisRoomModel;

    // Set to true while the seat dialog is up and during a phone call, and false when a dialog
    // button is pressed or the channel is quit. The call listener saves and restores it around
    // each call.
    public boolean userWantMute = false;

    // Stores the handsfree state from before a call so the idle branch can restore it after the
    // call forces handsfree off.
    public static boolean isHandsFree = false;
    public static final int PHONE_NOT_START = 0;
    public static final int PHONE_CALLING = 1;
    public static final int PHONE_END = 2;
    // Moves from PHONE_NOT_START to PHONE_CALLING to PHONE_END. The idle branch only restores
    // state when the status is PHONE_CALLING. An idle event with no call before it therefore
    // changes nothing and does not reset anything.
    public static int phoneStatus = PHONE_NOT_START;

    // Set to true on every room join. Callers read and clear it through isSendEnterSmallRoomTip
    // and setSendEnterSmallRoomTip.
    private boolean sendEnterSmallRoomTip = false;

    // phone call
    TelephonyManager mTelephonyManager = (TelephonyManager) VLApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    // onSmallRoomJoinSuccessNotification starts this listener with LISTEN_CALL_STATE, and
    // onSmallRoomQuitNotification stops it with LISTEN_NONE, so calls are only tracked while the
    // user is in a room.
    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                // RINGING falls through to OFFHOOK. For an incoming call that rings and is then
                // answered, both events land here, but isFirstTime lets only the ringing event
                // take the snapshot.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // only handle the first ringing/offhook state of a call
                    if (isFirstTime) {
                        // The order of steps matters. Handsfree, mic and mute states are read
                        // before they are switched off, so the values restored later are the ones
                        // from before the call, not the forced ones.
                        phoneStatus = PHONE_CALLING;
                        RoomModel.isHandsFree = SdkWrapper.instance().isHandsfree();
                        RoomModel.handsfree(false);
                        isFirstTime = false;
                        // close mic and player
                        isMicOpen = RoomModel.isMicOpened();
                        isUserWantMute = getModel(RoomModel.class).userWantMute;
                        // Observers hear about the call before the mic is closed and the player is
                        // disabled.
                        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnPhoneCallStopNotification.class).onPhoneCallStop();
                        enableAudio = ChannelPcmPushHelper.instance().isEnableAudioPlayer();
                        getModel(RoomModel.class).userWantMute = true;
                        openMic(false, true);
                        // Any exception from disabling the audio player is logged and swallowed.
                        // The call handling has already changed the mic and mute state, and that
                        // change stays in effect.
                        try {
                            ChannelPcmPushHelper.instance().enableAudioPlayer(false);
                        } catch (Exception e) {
                            LogFacade.exception("RoomModel", "[onCallStateChanged] first time", e);
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // State is restored only if this listener took a snapshot, which prevents an
                    // idle event at registration from opening the mic.
                    if (phoneStatus == PHONE_CALLING) {
                        phoneStatus = PHONE_END;
                        // resume mic and player
                        getModel(RoomModel.class).userWantMute = isUserWantMute;
                        // The mute wish is restored before the mic is reopened, using the mic-open
                        // value saved at call start. Handsfree and the player come back
                        // afterwards.
                        openMic(isMicOpen, true);
                        handsfree(RoomModel.isHandsFree);
                        try {
                            ChannelPcmPushHelper.instance().enableAudioPlayer(enableAudio);
                        } catch (Exception e) {
                            LogFacade.exception("RoomModel", "[onCallStateChanged] calling", e);
                        }
                    }
                    // Reset on every idle event so the next call takes a fresh snapshot.
                    isFirstTime = true;
                    break;
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers this model with CoreManager3. The @CoreEvent methods near the end of the class
        // are declared with the IShenquClient event value.
        CoreManager3.addClient(this);

        thisRoomModel = this;

        // A dedicated background thread. playAutoSeatMp3 creates and starts its MediaPlayer on
        // this thread, and postIoThread lets callers queue work on it.
        ioThread = new HandlerThread("IoThread");
        ioThread.start();

        // ioHandler runs work on the background thread and uiHandler on the main looper. Both are
        // SafeDispatchHandler instances.
        ioHandler = new SafeDispatchHandler(ioThread.getLooper());
        uiHandler = new SafeDispatchHandler(Looper.getMainLooper());

        // Registers the callback interfaces this class implements with NotificationCenter so it
        // receives the matching notifications.
        NotificationCenter.INSTANCE.addObserver(this);
        this.mMusicModel = MakeFriendsApplication.instance().getModel(MusicModel.class);
    }

    public static RoomModel instance() {
        return thisRoomModel;
    }

    // The delay is in milliseconds, as with Handler.postDelayed. A delay of 0 just queues the task
    // behind any work already posted.
    public void postIoThread(Runnable runnable, long delay) {
        ioHandler.postDelayed(runnable, delay);
    }

    public void postUiThread(Runnable runnable, long delay) {
        uiHandler.postDelayed(runnable, delay);
    }

    // When temp is true, the receiver is unregistered but the instance is kept, so a later
    // registerHeadsetPlugReceiver reuses it. When temp is false, the instance is dropped as well.
    // Unregistering a receiver that is not registered throws, and that exception is logged here.
    public void unRegisterHeadsetPlugReceiver(boolean temp) {
        try {
            if (headsetPlugReceiver != null) {
                MakeFriendsApplication.getApplication().unregisterReceiver(headsetPlugReceiver);
                if (temp != true) {
                    headsetPlugReceiver = null;
                }
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "unRegisterHeadsetPlugReceiver " + e.getMessage());
        }
    }

    public void registerHeadsetPlugReceiver() {
        try {
            // The receiver is created lazily and reused. Every call registers it again with a
            // fresh HEADSET_PLUG filter, and any failure is only logged.
            if (headsetPlugReceiver == null) {
                headsetPlugReceiver = new HeadsetPlugReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
            MakeFriendsApplication.getApplication().registerReceiver(headsetPlugReceiver, intentFilter);
        } catch (Exception e) {
            LogFacade.error(TAG, "registerHeadsetPlugReceiver " + e.getMessage());
        }
    }

    // Same pattern as the headset receiver: temp true keeps the instance for re-registration, and
    // exceptions are logged.
    public void unRegisterVolumeChangedReceiver(boolean temp) {
        try {
            if (volumeChangedReceiver != null) {
                MakeFriendsApplication.getApplication().unregisterReceiver(volumeChangedReceiver);
                if (temp != true) {
                    volumeChangedReceiver = null;
                }
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "unRegisterHeadsetPlugReceiver " + e.getMessage());
        }
    }

    // Only room owners and managers reach this, from the join handler. The receiver instance is
    // reused and is registered for the VOLUME_CHANGED_ACTION broadcast.
    public void registerVolumeChangedReceiver() {
        try {
            if (volumeChangedReceiver == null) {
                volumeChangedReceiver = new VolumeChangedReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            MakeFriendsApplication.getApplication().registerReceiver(volumeChangedReceiver, intentFilter);
        } catch (Exception e) {
            LogFacade.error(TAG, "registerVolumeChangedReceiver " + e.getMessage());
        }
    }

    public int getHeadsetPlugState() {
        return headsetPlugState;
    }

    /**
     * 修改房间信息
     */
    public void editChatRoom(Types.SRoomInfo room, final VLResHandler handler) {
        // A null room fails synchronously with code -3 and sends no request. This path calls
        // handler.handlerError on the handler without a null check.
        if (room == null) {
            handler.handlerError(-3, "room is null");
            return;
        }
        // Only a weak reference goes into the async callback, so a pending request does not keep
        // the handler, and possibly its screen, alive. If the handler has been collected, the
        // result is only logged.
        final WeakReference<VLResHandler> resHandlerWeakReference = new WeakReference<VLResHandler>(handler);
        SmallRoomModel.sendUpdateRoomInfoRequest(room, new SmallRoomModelCallback.SendUpdateRoomInfoRequestCallback() {
            @Override
            public void sendUpdateRoomInfoRequest(Types.TRoomResultType resultType) {
                    LogFacade.info(TAG, "update room info result: %s", resultType);
                // The callback unregisters itself first, so each request is answered once. On
                // failure the result type is passed to the handler as its param.
                SmallRoomModel.removeCallback(this);
                VLResHandler handler = resHandlerWeakReference.get();
                if (handler != null) {
                    if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                        handler.handlerSuccess();
                    } else {
                        handler.setParam(resultType);
                        handler.handlerError();
                    }
                }
            }
        });

    }

    // Builds a request URL from URL_FORMAT, filled with prefix, api and the current web token.
    // Optional pairs in data must alternate a String key and its value. They are packed into one
    // JSON object and URL-encoded as the data parameter. For example, ("vid", 5L) appends &data=
    // followed by the encoded {"vid":5}.
    // The super-user operations (top/bottom/private room, operation check) go under the
    // "operation" prefix, other calls under "room".
    private String genUrl(String api, boolean operation, Object... data) {
        return getUrl(api, operation ? "operation" : "room", data);
    }

    private static final String TRUTH_GUIDE_SHOWED = "truth_guide_showed";

    /** True until the truth-or-dare guide has been shown once on this device. */
    public boolean isFirstShowTruthGuide() {
        return !getAppPreference().getBoolean(TRUTH_GUIDE_SHOWED, false);
    }

    // Records that the guide was shown in the account-independent preference file. apply() writes
    // to disk asynchronously.
    public void setTruthGuideShowed() {
        getAppPreference().edit().putBoolean(TRUTH_GUIDE_SHOWED, true).apply();
    }

    private String getUrl(String api, String prefix, Object... data) {
        // The web token is read on every call, so each URL carries the current token.
        String url = String.format(URL_FORMAT, prefix, api, SdkWrapper.instance().getWebToken());
        // Pairs are only encoded when the data length is even. An odd count drops the whole data
        // parameter, not just the unmatched item. With no data at all, the length is 0, so
        // judgeIsOperation gets &data= followed by the encoding of {}.
        if (data.length % 2 == 0) {
            JSONObject json = new JSONObject();
            for (int i = 0; i < data.length; i += 2) {
                try {
                    String key = (String) data[i];
                    Object value = data[i + 1];

                    // An empty list is left out of the JSON. When the first element is a String or
                    // an Integer, the list goes straight into a JSONArray. Otherwise each element
                    // is serialized with JsonPreference and parsed back as a JSONObject. Only the
                    // first element's type is checked.
                    if (value instanceof List<?>) {
                        List listValue = (List) value;
                        if (listValue.size() > 0) {
                            if (listValue.get(0) instanceof String || listValue.get(0) instanceof Integer) {
                                json.putOpt(key, new JSONArray(listValue));
                            } else {
                                JSONArray array = new JSONArray();
                                for (Object obj : listValue) {
                                    array.put(new JSONObject(JsonPreference.toJson(obj)));
                                }
                                json.putOpt(key, array);
                            }
                        }
                    } else {
                        // putOpt skips the pair when the key or value is null. A key that is not a
                        // String throws ClassCastException, which the catch logs before moving on
                        // to the next pair.
                        json.putOpt(key, value);
                    }
                } catch (Exception e) {
                    LogFacade.error(this, "getUrl error! %s ,params: %s", api, data, e);
                }
            }
            try {
                // The JSON text is URL-encoded as UTF-8 so characters such as quotes and braces
                // survive in the query string. For example, {"vid":5} becomes %7B%22vid%22%3A5%7D.
                url += "&data=" + URLEncoder.encode(json.toString(), "UTF-8");
            } catch (Exception e) {
                LogFacade.exception(this, "getUrl", e);
            }
        }
        return url;
    }

    @Override
    public void onOnSubChannelChangeFailNotification(int reason) {
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.SubChannelChangeFailNotification.class).onSubChannelChangeFailNotification(reason);
    }

    private SharedPreferences getGlobalPreference() {
        // The preference file is named after the current uid, so the daily visit markers below are
        // kept separately for each account. getAppPreference uses one shared file for all
        // accounts.
        return getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
    }

    private SharedPreferences getAppPreference() {
        return getApplication().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean hadVisitOthersRoomDaily() {
        // Today is compared with the stored "yy-MM-dd" string. The default empty string never
        // equals a formatted date, so this returns false until setFirstVisitOthersRoomDaily has
        // run on the same day.
        String now = DateFormat.format("yy-MM-dd", new Date()).toString();

        SharedPreferences sharedPreferences = getGlobalPreference();
        String day = sharedPreferences.getString(IS_FIRST_VISIT_OTHERSROOM_DAILY, "");
        return day.equals(now);
    }

    public void setFirstVisitOthersRoomDaily() {
        // Stores today's "yy-MM-dd" string. From then until the date changes,
        // hadVisitOthersRoomDaily returns true.
        String now = DateFormat.format("yy-MM-dd", new Date()).toString();
        SharedPreferences sharedPreferences = getGlobalPreference();
        sharedPreferences.edit().putString(IS_FIRST_VISIT_OTHERSROOM_DAILY, now).apply();
    }

    public boolean hadVisitMySelfRoomDaily() {
        // Same daily check as for others' rooms, but under the key for the user's own room.
        String now = DateFormat.format("yy-MM-dd", new Date()).toString();
        SharedPreferences sharedPreferences = getGlobalPreference();
        String day = sharedPreferences.getString(IS_FIRST_VISIT_MYSELFROOM_DAILY, "");
        return day.equals(now);
    }

    public void setFirstVisitMySelRoomDaily() {
        String now = DateFormat.format("yy-MM-dd", new Date()).toString();
        SharedPreferences sharedPreferences = getGlobalPreference();
        sharedPreferences.edit().putString(IS_FIRST_VISIT_MYSELFROOM_DAILY, now).apply();
    }

    @Override
    public void onSmallRoomChatMessageArrived(Types.ImMessage imMessage) {
        // Also called directly by the push* helpers below, so messages created locally take the
        // same formatting and observer path as server messages.
        LogFacade.debug(TAG, "onSmallRoomChatMessageArrived " + imMessage.msgText);
        RoomMessage msg = RoomMessage.format(imMessage);
        // The most recent gift message is remembered for getLastGiftMessage.
        // onQuitChannelNotification clears it.
        if ( msg instanceof RoomGiftMessage) {
            lastGiftMessage = (RoomGiftMessage) msg ;
        }
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.RoomChatMsgArrivedNotification.class).onRoomChatMsgArrived(msg);
    }

    @Nullable
    public Types.TSendTextResult sendRoomChatTextMsg(String message) {
        // The result may be null, which callers such as sendRoomImageMsg treat as a failure.
        return NativeMapModel.sendTextMessage(message);
    }

    public void sendRoomImageMsg(String path) {
        // The image is uploaded first. Its URL is then wrapped by MsgUtil.createImageMsg and sent
        // as an ordinary text message. Only a result of ESendTextResultOk counts as success, and
        // timeouts are reported separately from failures.
        getModel(CommonModel.class).uploadPicture(path, new CommonModel.UploadPictureListener() {
            @Override
            public void onSuccess(String url) {
                Types.TSendTextResult result = sendRoomChatTextMsg(MsgUtil.createImageMsg(url));
                if (result != null && result == Types.TSendTextResult.ESendTextResultOk) {
                    NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageSuccess(null);
                } else {
                    NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageFail();
                }
            }

            @Override
            public void onFail() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageFail();
            }

            @Override
            public void onTimeOut() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageTimeOut();
            }
        });

    }

    public List<RoomMessage> getChatRoomMessages() {
        // Builds a new list on each call, converting every native message with RoomMessage.format.
        // The list is empty when the native side has none.
        List<Types.ImMessage> list = SmallRoomModel.getChatRoomMessage();
        List<RoomMessage> roomMessages = new ArrayList<RoomMessage>();
        if (!FP.empty(list)) {
            for (Types.ImMessage item : list) {
                roomMessages.add(RoomMessage.format(item));
            }
        }
        return roomMessages;
    }

    @Override
    public void onChannelFullInfoArrivedNotification(long sid) {
        // Forwards the channel sid unchanged to ChannelFullInfoCallback observers.
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.ChannelFullInfoCallback.class).onChannelFullInfo(sid);
    }

    public Types.SUserGrownInfo getGrownInfo(long uid, boolean delete) {
        // When delete is true, a found entry is removed after it is read, so the cached value can
        // be consumed once. A miss returns null and removes nothing.
        Types.SUserGrownInfo grownInfo = grownInfoSparseArray.get(uid);
        if (grownInfo != null && delete) {
            grownInfoSparseArray.remove(uid);
        }
        return grownInfo;
    }

    public void addGrownInfo(long uid, Types.SUserGrownInfo grownInfo) {
        grownInfoSparseArray.put(uid, grownInfo);
    }

    public boolean isInRoom() {
        // Being in a room requires a small-room channel type, a current room, and non-zero values
        // for both sid and ssid. For example, sid 100 with ssid 0 counts as not in a room.
        if (NativeMapModel.getChannelType() == Types.EJoinRoomType.EJoinRoomSmallRoom) {
            Types.SRoomInfo info = SmallRoomModel.getCurrentRoomInfo();
            if (info != null && info.roomId != null && info.roomId.sid != 0 && info.roomId.ssid != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRoomOwner(long uid) {
        // Compares the given uid with the current room's owner. This is false when no room info or
        // owner info is available.
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (roomInfo != null && roomInfo.ownerInfo != null
                && roomInfo.ownerInfo.ownerUid == uid) {
            return true;
        }
        return false;
    }

    public static boolean isRoomOwner() {
        // Same check as isRoomOwner(long), using the logged-in uid.
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (roomInfo != null && roomInfo.ownerInfo != null
                && roomInfo.ownerInfo.ownerUid == NativeMapModel.myUid()) {
            return true;
        }
        return false;
    }

    public static boolean isRoomManager() {
        return SmallRoomModel.isRoomManager();
    }

    public static boolean isRoomVip() {
        // Returns at the first role entry that carries the user's uid. Only that entry's role
        // decides the answer, and later entries are never examined. A null role list means false.
        List<Types.SRoomRoleInfo> roomRoles =  SmallRoomModel.getRoomRoles();
        long uid = NativeMapModel.myUid();
        if(roomRoles == null){
            return false;
        }
        int size = roomRoles.size();
        for(int i =0; i < size;i++){
            if(uid == roomRoles.get(i).uid){
                if (roomRoles.get(i).role == Types.TRoomRole.ERoomRoleVip) {
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isRoomOwnerOrManager() {
        // isRoomOwner is evaluated first. isRoomManager is only consulted when the user is not the
        // owner.
        return isRoomOwner() || isRoomManager();
    }

    public boolean isSameRoom(Types.SRoomId roomId) {
        // Rooms are compared only by sid and ssid, so vid plays no part. A null id or a missing
        // current room gives false.
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        return roomId != null && roomInfo != null && roomInfo.roomId != null && roomId.sid == roomInfo.roomId.sid
                && roomId.ssid == roomInfo.roomId.ssid;

    }

    public void sendLabelsRequest() {
        // The answer arrives in the sendLabelsRequest overload below, which forwards the result
        // and the labels to GetLabelsCallback observers.
        SmallRoomModel.sendLabelsRequest(0, 20, this);
    }

    public List<Types.SRoomLabel> getAllLabels() {
        return SmallRoomModel.getAllLabels();
    }

    @Override
    public void sendLabelsRequest(Types.TRoomResultType trt, List<Types.SRoomLabel> labels) {
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.GetLabelsCallback.class).onGetLabels(trt, labels);
    }

    public Types.SRoomInfo getCurrentChatRoom() {
        Types.SRoomInfo info = SmallRoomModel.getCurrentRoomInfo();
        return info;
    }

    public void showNotification(Context context) {
        // The intent carries the "room_state" command so HomeActivity can route back to the room.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code.
        Intent intent = new Intent(getApplication(), HomeActivity.class);
        intent.putExtra("cmd", "room_state");
        intent.putExtra("fromNotification", true);
        PendingIntent pIntent = PendingIntent.getActivity(getApplication(), 136, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationUtil.NotificationInfo notificationInfo = new NotificationUtil.NotificationInfo();
        // The same value, 136, serves as both the PendingIntent request code and the notification
        // id. The title and the ticker both use the current room's name.
        notificationInfo.init(136, getApplication(),
                pIntent, R.drawable.ww_werewolf_icon, null, getApplication().getString(R.string.ww_room_notification, getCurrentChatRoom().name),
                getApplication().getString(R.string.ww_room_chat_back), getApplication().getString(R.string.ww_room_notification, getCurrentChatRoom().name), false, false);
        NotificationUtil.sendNotification(notificationInfo);
    }

    public Types.SRoomInfo getMyRoomInfo() {
        return SmallRoomModel.getMyRoomInfo();
    }

    public long getMyRoomId(){
        // The value is 0 until sendQueryMyVid receives an answer for the user's own uid, and it
        // goes back to 0 on logout.
        return myRoomVid;
    }

    public void queryRoomPluginInfo(final VLResHandler handler) {
        // Fails at once, without a request, when there is no network or no current room id.
        if (!NativeMapModel.hasNetwork()) {
            handler.handlerError();
            return;
        }
        Types.SRoomInfo info = getCurrentChatRoom();
        if (info == null || info.roomId == null) {
            handler.handlerError();
            return;
        }

        final WeakReference<VLResHandler> resHandlerWeakReference = new WeakReference<VLResHandler>(handler);
        SmallRoomPluginModel.sendGetPluginInfoReq(info.roomId,
                new SmallRoomPluginModelCallback.SendGetPluginInfoReqCallback() {
                    @Override
                    public void sendGetPluginInfoReq(Types.TRoomResultType trt,
                                                     Types.SRoomId roomId, long flowerPrice, long bigFlowerPrice) {
                        // This callback is removed through NativeMapModel, not through
                        // SmallRoomPluginModel. On success the handler's param is an Object[]
                        // holding flowerPrice and then bigFlowerPrice.
                        NativeMapModel.removeCallback(this);
                        VLResHandler handler = resHandlerWeakReference.get();
                        if (handler != null) {
                            if (trt == Types.TRoomResultType.kRoomResultTypeOk) {
                                handler.setParam(new Object[]{flowerPrice, bigFlowerPrice});
                                handler.handlerSuccess();
                            } else {
                                handler.handlerError();
                            }
                        }
                    }
                });
    }

    public void sendFlower(long toUid, final VLResHandler handler) {
        // The offline path accepts a null handler. The weak reference below also tolerates a null
        // handler, since get() then returns null and the result is only logged.
        if (!NativeMapModel.hasNetwork()) {
            if (handler != null) {
                handler.handlerError();
            }
            return;
        }

        final WeakReference<VLResHandler> resHandlerWeakReference = new WeakReference<VLResHandler>(handler);
        SmallRoomPluginModel.sendFlowerReq(toUid, new SmallRoomPluginModelCallback.SendFlowerReqCallback() {
            @Override
            public void sendFlowerReq(Types.TRoomResultType resultType, Types.SRoomFlowerStatus status) {
                LogFacade.info(TAG, "sendFlower result: %s", resultType);
                NativeMapModel.removeCallback(this);
                VLResHandler handler = resHandlerWeakReference.get();
                if (handler != null) {
                    if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                        handler.handlerSuccess();
                    } else {
                        handler.setParam(resultType);
                        handler.handlerError();
                    }
                }
            }
        });

    }

    public boolean isDisableVoice(long uid) {
        // True unless the uid sits on a seat with a normal user status. A missing room, missing
        // seats or an unseated uid all count as voice disabled.
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (roomInfo != null && roomInfo.seatInfos != null) {
            for (Types.SRoomSeatInfo seatInfo : roomInfo.seatInfos) {
                if (seatInfo.userId == uid) {
                    return seatInfo.userStatus == Types.TRoomSeatUserStatus.ERoomSeatUserSattusFobidSpeak;
                }
            }
            return true;
        }
        return true;
    }

    public boolean isSeatMute(int seatIndex) {
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        // An index past the end of the seat list, or missing room data, is logged and treated as
        // not muted.
        if (roomInfo == null || roomInfo.seatInfos == null || roomInfo.seatInfos.size() <= seatIndex) {
            LogFacade.error(this, "roomInfo wrong, seatIndex: %d", seatIndex);
            return false;
        }
        return roomInfo.seatInfos.get(seatIndex).muteStatus == Types.TRoomSeatMuteStatus.ERoomSeatStatusMute;
    }

    public void generateRoomName(final VLResHandler handler) {
        final WeakReference<VLResHandler> resHandlerWeakReference = new WeakReference<VLResHandler>(handler);
        // Success requires both an OK result and a non-empty name list. The handler's param is
        // then the list of candidate names.
        SmallRoomModel.sendRandomNameRequest(new SmallRoomModelCallback.SendRandomNameRequestCallback() {
            @Override
            public void sendRandomNameRequest(Types.TRoomResultType trt, List<String> roomNames) {
                LogFacade.info(TAG, "randomNameResp, size: %d", FP.size(roomNames));
                NativeMapModel.removeCallback(this);
                VLResHandler handler = resHandlerWeakReference.get();
                if (handler != null) {
                    if (trt == Types.TRoomResultType.kRoomResultTypeOk
                            && !FP.empty(roomNames)) {
                        handler.setParam(roomNames);
                        handler.handlerSuccess();
                    } else {
                        handler.handlerError();
                    }
                }
            }
        });
    }

    public boolean isUserInSeat(long userId) {
        // The owner counts as seated even without a seat entry. Everyone else must appear in
        // seatInfos.
        Types.SRoomInfo info = getCurrentChatRoom();
        if (info == null || info.ownerInfo == null) {
            return false;
        }
        if (info.ownerInfo.ownerUid == userId) {
            return true;
        }
        if (FP.empty(info.seatInfos)) {
            return false;
        }
        for (Types.SRoomSeatInfo item : info.seatInfos) {
            if (item.userId == userId) {
                return true;
            }
        }
        return false;
    }

    public long getMasterUid() {
        // Returns 0 when no room or owner info is known.
        Types.SRoomInfo info = getCurrentChatRoom();
        if (info == null || info.ownerInfo == null) {
            return 0;
        }
        return info.ownerInfo.ownerUid;
    }

    /**
     * 取消收藏该房间
     */
    public void cancelFollowCurrentRoom() {
        LogFacade.info(this, "cancelFollowCurrentRoom");
        // Without a current room, only an error is logged and no favourite is removed.
        Types.SRoomInfo info = getCurrentChatRoom();
        if (info != null) {
            FavouriteLogic.getInstance().delRoomFavourite(info.roomId);
        } else {
            LogFacade.error(this, "cancelFollowCurrentRoom,info == null");
        }
    }

    public void leaveSeat(int seatId) {
        // A fire-and-forget leave request, since it passes a null callback.
        SmallRoomModel.sendChangeSeatRequest(Types.TRoomChangeSeatType.ERoomChangeSeatTypeLeaveSeat, seatId, null);
    }

    /**
     * 收藏该房间
     */
    public void followCurrentRoom() {
        LogFacade.info(this, "followCurrentRoom");
        // The current room is passed as-is, even when it is null.
        FavouriteLogic.getInstance().addRoomFavourite(getCurrentChatRoom());
    }

    /**
     * 禁言
     */
    public void forbidVoice(long userId, long seatIndex) {
        // The seat is always muted. The user status is changed only for an occupied seat, because
        // userId 0 means an empty seat. Both replies go to the logging overrides on this instance.
        LogFacade.info(this, "forbidVoice uid:%d,seatId:%d", userId, seatIndex);
        SmallRoomModel.sendMuteSeatRequest(true, seatIndex, this);
        if (userId != 0) {
            SmallRoomModel.sendSetSeatUserStatusRequest(userId, Types.TRoomSeatUserStatus.ERoomSeatUserSattusFobidSpeak, this);
        }
    }

    /**
     * 取消禁言
     */
    public void openVoice(long userId, long seatIndex) {
        // Mirrors forbidVoice: unmutes the seat and, when the seat is occupied, resets that user's
        // status to normal.
        LogFacade.info(this, "openVoice uid:%d,seatId:%d", userId, seatIndex);
        SmallRoomModel.sendMuteSeatRequest(false, seatIndex, this);
        if (userId != 0) {
            SmallRoomModel.sendSetSeatUserStatusRequest(userId, Types.TRoomSeatUserStatus.ERoomSeatUserStatusNormal, this);
        }
    }

    /**
     * 踢人
     */
    public void kickOut(long userId) {
        LogFacade.info(this, "kickOut uid:%d", userId);
        // Wraps the single uid in an immutable list. The reply is only logged in
        // sendKickUserOutRoomRequest.
        SmallRoomModel.sendKickUserOutRoomRequest(Collections.singletonList(userId), this);
    }

    /**
     * 开麦/封麦
     */
    public void openOrCloseSeat(long seatIndex, boolean close) {
        LogFacade.info(this, "openOrCloseSeat close:%b,seatId:%d", close, seatIndex);
        // The statistics event is reported before the request is sent, whatever the outcome.
        StatisticsLogic.getInstance().reportEvent("v2.2_CloseSet_Room");
        SmallRoomModel.sendCloseSeatRequest(close, seatIndex, this);
    }

    /**
     * 拖动
     */
    public void dragUserOutSeat(long uid, int seatIndex) {
        LogFacade.info(this, "dragUserOutSeat uid:%d,seatId:%d", uid, seatIndex);
        // Passes false for the flag that the reply's log calls takeSeat. The reply notifies
        // DragUserOutSeatCallback observers.
        SmallRoomModel.sendOwnerDragUserRequest(uid, false, seatIndex, this);
    }

    public boolean hasFlower() {
        // Reads the flower count cached on the native side, and returns true only when it is above
        // zero.
        return SmallRoomPluginModel.getFlowerCount() > 0;
    }

    @Override
    public void onMyRoomInfoFetchedNotification() {
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.MyRoomInfoFetchedNotification.class).onMyRoomInfoFetched();
    }

    public boolean hasRoom() {
        Types.SRoomInfo roomInfo = getMyRoomInfo();
        // Having a room means the user's own room info exists and has a non-zero sid.
        return roomInfo != null && roomInfo.roomId != null && roomInfo.roomId.sid != 0;
    }

    public boolean isSuperUser() {
        return isSuperUser;
    }

    public static void handsfree(boolean handsfree) {
        SdkWrapper.instance().handsfree(handsfree);
    }

    public boolean isExceedVolumeThreshold(Long volume) {
        // A null volume is never over the threshold.
        return volume != null && volume >= VOLUME_THRESHOLD;
    }


    @Override
    public void onChannelKickedByOtherClientNotification() {
        // The toast appears only when the room screen is not the resumed foreground activity. The
        // seat dialog is dismissed in every case.
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (!(activity instanceof RoomChatActivity) || activity.getActivityState() != VLActivity.ActivityState.ActivityResumed) {
            MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                    MakeFriendsApplication.getApplication().getString(R.string.ww_room_join_other_channel), 2000).show();
        }
        dismissSitSeatMessageBox();
    }

    @Override
    public void onSmallRoomBeingKickedNotification() {
        // Shows the kick image toast and closes any pending seat dialog.
        MFToast.makeImageToast(MakeFriendsApplication.getApplication(), R.drawable.ww_room_kick, 2000).show();
        dismissSitSeatMessageBox();

    }

    @Override
    public void onSmallRoomJoinSuccessNotification() {
        // Joining starts device listeners, the phone-call listener and music queries. Owners and
        // managers also load the song list and watch volume changes, while every member asks for
        // the current music.
        registerHeadsetPlugReceiver();
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        if (isRoomOwnerOrManager()) {
            mMusicModel.sendGetSongListReq();
            registerVolumeChangedReceiver();
            mMusicModel.sendGetCurrentMusicReq();
        } else {
            mMusicModel.sendGetCurrentMusicReq();
        }
        // Per-room state is reset before the theme and safe mode are queried again for this room.
        pickGifts = 0;
        refreshRoomTheme();
        refreshRoomSafeMode();
        // The privilege answer is not used here. The callback only unregisters itself.
        SmallRoomUserModel.sendQueryUserPrivilegeReq(NativeMapModel.myUid(), new SmallRoomUserModelCallback.SendQueryUserPrivilegeReqCallback() {
            @Override
            public void sendQueryUserPrivilegeReq(Types.TRoomResultType trt,
                                                  long uid, List<Long> privileges) {
                SmallRoomUserModel.removeCallback(this);
            }
        });
        sendEnterSmallRoomTip = true;
        // This comes last: loadNightTeaseData clears the previous room's night data and reloads it
        // only when the user owns this room.
        loadNightTeaseData();
    }

    @Override
    public void onJoinChannelSuccessNotification() {
        // Reinstalled on each channel join. Channel text then reaches the setTextMessageDelegate
        // override, which forwards it to observers.
        NativeMapModel.setTextMessageDelegate(this);
    }

    @Override
    public void setTextMessageDelegate(long channelId, Types.TChannelTextType textType, String text, String attachText) {
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.TextMessageDelegateCallBack.class).onTextMessageDelegateCallBack(channelId, textType, text, attachText);
    }

    private void refreshRoomSafeMode() {
        // The flag is cleared before the query, so a failed query leaves safe mode off until a
        // later notification changes it.
        isSafeMode = false;
        SmallRoomModel.sendQueryRoomSafeMode(new SmallRoomModelCallback.SendQueryRoomSafeModeCallback() {
            @Override
            public void sendQueryRoomSafeMode(Types.TRoomResultType trt, boolean isEnable) {
                NativeMapModel.removeCallback(this);
                if (trt == Types.TRoomResultType.kRoomResultTypeOk) {
                    isSafeMode = isEnable;
                }
            }
        });
    }

    public void setRoomSafeMode(final boolean enable) {
        // The flag and the success toast change only after the server confirms. A denied or failed
        // request leaves isSafeMode unchanged and shows nothing.
        SmallRoomModel.sendSetRoomSafeMode(enable, new SmallRoomModelCallback.SendSetRoomSafeModeCallback() {
            @Override
            public void sendSetRoomSafeMode(Types.TRoomResultType trt) {
                NativeMapModel.removeCallback(this);
                if (trt == Types.TRoomResultType.kRoomResultTypeOk) {
                    isSafeMode = enable;
                    if (enable) {
                        ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_open_safe_mode_success);
                    } else {
                        ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_close_safe_mode_success);
                    }
                } else if (trt == Types.TRoomResultType.kRoomResultTypeRoomSafeModeOpenDeny) {
                }
            }
        });
    }

    public void refreshRoomTheme() {
        Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (roomInfo == null || roomInfo.ownerInfo == null) {
            return;
        }
        // The screen height-to-width ratio is rounded half-up to two decimals and sent as text.
        // For example, 1920/1080 = 1.7777… becomes "1.78", and 2340/1080 = 2.1666… becomes "2.17".
        double ratio = (double) DimensionUtil.getScreenHeight(MakeFriendsApplication.getApplication())
                / (double) DimensionUtil.getScreenWidth(MakeFriendsApplication.getApplication());
        BigDecimal dec = new BigDecimal(ratio).setScale(2, BigDecimal.ROUND_HALF_UP);
        ratio = dec.doubleValue();
        SmallRoomModel.sendQueryRoomThemeReq(roomInfo.ownerInfo.ownerUid, "" + ratio, new SmallRoomModelCallback.SendQueryRoomThemeReqCallback() {
            @Override
            public void sendQueryRoomThemeReq(Types.TRoomResultType result, String config) {
                NativeMapModel.removeCallback(this);
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    List<RoomTheme> themes = (List<RoomTheme>) JsonPreference.toObject(config, new TypeToken<List<RoomTheme>>() {
                    }.getType());
                    // The current theme is captured before the list is cleared, so
                    // RoomTheme.hasFresh can compare old and new. Observers are told only when it
                    // reports a change.
                    RoomTheme old = getRoomTheme();
                    roomThemes.clear();
                    if (themes != null) {
                        roomThemes.addAll(themes);
                    }
                    RoomTheme newTheme = getRoomTheme();
                    if (RoomTheme.hasFresh(old, newTheme)) {
                        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnGetRoomThemeListener.class).OnGetRoomTheme(newTheme);
                    }
                } else {
                    // On failure the existing themes are kept and only a debug line is logged.
                    if (config == null) {
                        config = "";
                    }
                    LogFacade.debug(TAG, "sendQueryRoomThemeReq error result = " + result + " config = " + config);
                }
            }

        });
    }

    public RoomTheme getRoomTheme() {
        // The room's template type comes from getTemplateType, which defaults to normal. The first
        // non-null theme whose type matches, or whose type is ALL_TYPE_ROOM_THEME, wins. The
        // result is null when none matches.
        Types.TTemplateType templateType = getTemplateType();
        for (RoomTheme item : roomThemes) {
            if (item != null && (item.template_type == templateType.getValue() ||
                    item.template_type == ALL_TYPE_ROOM_THEME)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onSmallRoomStateChangeNotification(Types.SSmallRoomStatChangeInfo info) {
        // An illegal state for the room the user is currently in makes the client quit and show
        // the forbidden-room toast. Notices about other rooms are ignored.
        if (info != null && info.state == Types.TRoomStat.ERoomStatIllegal && isSameRoom(info.roomId)) {
            SmallRoomModel.quitSmallRoom();
            MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                    MakeFriendsApplication.getApplication().getString(R.string.ww_room_is_forbidden), 2000).show();
        }
    }

    @Override
    public void onSmallRoomQuitNotification() {
        // Undoes what the join handler set up. Handsfree is switched back on, the receivers are
        // unregistered but kept for reuse, and call tracking stops.
        handsfree(true);
        unRegisterHeadsetPlugReceiver(true);
        unRegisterVolumeChangedReceiver(true);
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        clearNightTeaseData();
        mMusicModel.onRoomQuit();
    }

    @Override
    public void onQuitChannelNotification() {
        // Channel-level state is reset here: the mute wish, the last gift, any pending seat
        // dialog, music state and the grown-info cache.
        userWantMute = false;
        lastGiftMessage = null;
        dismissSitSeatMessageBox();
        mMusicModel.onRoomQuit();
        grownInfoSparseArray.clear();
    }

    public void pushSystemMsg(String text) {
        // Empty text is ignored. The message is saved to the native store, so it appears again in
        // getChatRoomMessages, and then it is delivered like a received message. msgId reuses
        // sendTime in seconds.
        if (!TextUtils.isEmpty(text)) {
            Types.ImMessage message = new Types.ImMessage();
            message.senderNickName = MakeFriendsApplication.getApplication().getString(R.string.ww_room_system_msg);
            message.peerUid = 0;
            message.msgText = text;
            message.sendTime = System.currentTimeMillis() / 1000;
            message.msgId = message.sendTime;
            message.isSendByMe = false;
            message.useHtmlParse = true;
            SmallRoomModel.saveRoomMessage(message);
            onSmallRoomChatMessageArrived(message);
        }
    }

    public void pushTypeMsg(int messageType, long senderUid, String senderNickName, String text) {
        // Like pushSystemMsg, but the caller supplies the sender and the type, which
        // TMsgType.valueOf converts from an int. useHtmlParse is left at its default.
        if (!TextUtils.isEmpty(text)) {
            Types.ImMessage message = new Types.ImMessage();
            message.senderNickName = senderNickName;
            message.peerUid = senderUid;
            message.msgText = text;
            message.msgType = Types.TMsgType.valueOf(messageType);
            message.sendTime = System.currentTimeMillis() / 1000;
            message.msgId = message.sendTime;
            message.isSendByMe = false;
            SmallRoomModel.saveRoomMessage(message);
            onSmallRoomChatMessageArrived(message);
        }
    }

    public void pushPromptMsg(String text) {
        // Unlike the other push helpers, this message is not saved, so only observers listening
        // right now see it.
        if (!TextUtils.isEmpty(text)) {
            Types.ImMessage message = new Types.ImMessage();
            message.senderNickName = MakeFriendsApplication.getApplication().getString(R.string.ww_room_system_msg);
            message.peerUid = 0;
            message.msgText = text;
            message.sendTime = System.currentTimeMillis() / 1000;
            message.msgId = message.sendTime;
            message.isSendByMe = false;
            onSmallRoomChatMessageArrived(message);
        }
    }

    public void pushNotificationMsg(String text) {
        // Saved and delivered like a system message, except that useHtmlParse is explicitly false,
        // so the text is shown without HTML parsing.
        if (!TextUtils.isEmpty(text)) {
            long now = System.currentTimeMillis() / 1000;

            Types.ImMessage message = new Types.ImMessage();
            message.sendTime = now;
            message.senderNickName = MakeFriendsApplication.getApplication().getString(R.string.ww_room_system_msg);
            message.peerUid = 0;
            message.isSendByMe = false;
            message.msgText = text;
            message.msgId = now;
            message.useHtmlParse = false;
            SmallRoomModel.saveRoomMessage(message);
            onSmallRoomChatMessageArrived(message);
        }
    }

    @Override
    public void onSmallRoomActivityNotification(Types.SSmallRoomActivityInfo info) {
        // A null notification is ignored. Only type 7001 shows its own content. Any other type
        // shows the update-to-newest-version prompt.
        if (info == null) {
            return;
        }
        LogFacade.info(this, "onSmallRoomActivityNotification,type:%d,content:%s", info.type, info.content);
        if (info.type == 7001L) {
            pushSystemMsg(info.content);
        } else {
            pushSystemMsg(MakeFriendsApplication.getApplication().getString(R.string.ww_please_update_newest_version));
        }
    }

    // 获取seatIndex
    public int getSeatIndex(long uid, List<Types.SRoomSeatInfo> seatInfos) {
        // A null list falls back to the current room's seats. The result is the seat's position in
        // the list, or -1 when the uid is absent or no seats are known.
        if (seatInfos == null) {
            Types.SRoomInfo info = SmallRoomModel.getCurrentRoomInfo();
            if (info != null) {
                seatInfos = info.seatInfos;
            }
        }
        if (seatInfos != null) {
            int i = 0;
            for (int size = seatInfos.size(); i < size; ++i) {
                if (seatInfos.get(i).userId == uid) {
                    return i;
                }
            }
        }
        return -1;
    }

    public boolean isAllSeatEmpty() {
        // Also true when there is no room or seat list, because the loop then never runs.
        Types.SRoomInfo roomInfo = getCurrentChatRoom();
        if (roomInfo != null && roomInfo.seatInfos != null) {
            for (int i = 0; i < roomInfo.seatInfos.size(); i++) {
                if (EMPTY_SEAT_USER_ID != roomInfo.seatInfos.get(i).userId) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isAllSeatOccupied() {
        // A closed seat counts as occupied even when it is empty. With no room data this returns
        // true. For example, seats {user, empty-closed} give true, while {user, empty-open} give
        // false.
        Types.SRoomInfo roomInfo = getCurrentChatRoom();
        if (roomInfo != null && roomInfo.seatInfos != null) {
            for (int i = 0; i < roomInfo.seatInfos.size(); i++) {
                Types.SRoomSeatInfo seatInfo = roomInfo.seatInfos.get(i);
                if (EMPTY_SEAT_USER_ID == seatInfo.userId
                        && seatInfo.seatStatus != Types.TRoomSeatStatus.ERoomSeatStatusClosed) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onSmallRoomBeingDraggedNotification(Types.TRoomChangeSeatType seatType) {
        // Being removed from a seat shows a toast and closes the dialog. Being put onto a seat
        // shows the dialog at once when the current activity is resumed, and otherwise defers it
        // through needShowSitSeatMessageBox.
        switch (seatType) {
            case ERoomChangeSeatTypeLeaveSeat:
                ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_get_user_out_toast);
                dismissSitSeatMessageBox();
                break;
            case ERoomChangeSeatTypeTakeSeat:
                if (MakeFriendsApplication.instance().getCurrentActivity().getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                    showSitSeatMessageBox();
                    needShowSitSeatMessageBox = false;
                } else {
                    needShowSitSeatMessageBox = true;
                }
                break;
            default:
                break;
        }
    }

    private void showSitSeatMessageBox() {
        // The mute wish is set before the dialog appears. If a dialog is still showing, no second
        // one is created.
        userWantMute = true;
        if (sitSeatMessageBoxWR != null) {
            MessageBox messageBox = sitSeatMessageBoxWR.get();
            if (messageBox != null && messageBox.isShowing()) {
                return;
            }
            sitSeatMessageBoxWR = null;
        }

        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // A finishing activity gets no dialog, but userWantMute stays true until a later button
        // press or quit clears it.
        if (activity.isFinishing()) {
            return;
        }
        MessageBox messageBox = new MessageBox(activity);
        sitSeatMessageBoxWR = new WeakReference<MessageBox>(messageBox);
        messageBox.setText(activity.getResources().getString(R.string.ww_common_tips),
                activity.getResources().getString(R.string.ww_room_get_user_in_toast));
        // The first button opens the mic and starts speaking. The second leaves the seat, if the
        // user still holds one. Both clear the mute wish and close the dialog.
        messageBox.setButtonText(activity.getResources().getString(R.string.ww_room_begin_chat),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userWantMute = false;
                        openMic(true, true);
                        dismissSitSeatMessageBox();
                    }
                },
                activity.getResources().getString(R.string.ww_room_to_sit_on),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int seatIndex = getSeatIndex(NativeMapModel.myUid(), null);
                        userWantMute = false;
                        if (seatIndex >= 0) {
                            SmallRoomModel.sendChangeSeatRequest(Types.TRoomChangeSeatType.ERoomChangeSeatTypeLeaveSeat, seatIndex, null);
                        }
                        dismissSitSeatMessageBox();
                    }
                }
        );
        messageBox.showMsgBox();
    }

    private void dismissSitSeatMessageBox() {
        // The deferred flag is cleared here too, so a dialog dismissed for a kick or a quit is not
        // shown again when the app returns to the foreground.
        needShowSitSeatMessageBox = false;
        if (sitSeatMessageBoxWR != null) {
            MessageBox messageBox = sitSeatMessageBoxWR.get();
            if (messageBox != null && messageBox.isShowing()) {
                messageBox.dismiss();
            }
            sitSeatMessageBoxWR = null;
        }
    }

    @Override
    public void onLocationUpdateSuccess() {
        // Passes the province and city numbers from CommonModel to the native room layer after
        // each successful location update.
        SmallRoomModel.setProvCity(MakeFriendsApplication.instance().getModel(CommonModel.class).getProvinceNum(),
                MakeFriendsApplication.instance().getModel(CommonModel.class).getCityNum());
        LogFacade.debug("bad", "bibu location good");
    }

    @Override
    public void onLocationUpdateFail() {
        LogFacade.debug("bad", "bibu location failed");
    }

    private void cancelRoomNotification() {
        // The foreground service is stopped only while in a room, and any failure to stop it is
        // ignored.
        if (isInRoom()) {
            try {
                Intent intent = new Intent(MakeFriendsApplication.getApplication(), ForegroundService.class);
                MakeFriendsApplication.getApplication().stopService(intent);
            } catch (Exception e) {
                // stopping the service may fail; ignore
            }
        }
    }

    public void sendPickGiftReq(String roomToken, final List<Types.SRoomGiftInfo> giftInfos) {
        Log.e("sendPickGiftReq", " ");
        // On success only the first gift info's count is added to pickGifts. Both outcomes are
        // reported to SendPickGiftReqCallback observers before the callback unregisters itself.
        SmallRoomGiftModel.sendPickGiftReq(roomToken, giftInfos, new SmallRoomGiftModelCallback.SendPickGiftReqCallback() {
            @Override
            public void sendPickGiftReq(Types.TRoomResultType resultType) {

                Log.e("sendPickGiftReq", "TRoomResultType " + resultType);
                if (Types.TRoomResultType.kRoomResultTypeOk == resultType) {
                    NotificationCenter.INSTANCE.getObserver(RoomCallbacks.SendPickGiftReqCallback.class).onSendPickGift(true);
                    pickGifts += giftInfos.get(0).giftCount;
                } else {
                    NotificationCenter.INSTANCE.getObserver(RoomCallbacks.SendPickGiftReqCallback.class).onSendPickGift(false);
                }
                NativeMapModel.removeCallback(this);
            }
        });


    }

    public int getPickGifts() {
        return pickGifts;
    }

    public void addPickGifts(int offset) {
        pickGifts += offset;
    }

    @Override
    public void onPluginTrueWordsNotification(Types.STrueWordsInfo info) {
        // The question is posted only when the sender's base info is already cached in
        // PersonModel. Otherwise the notice is dropped.
        Types.SPersonBaseInfo personBase = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.senderUid);
        if (personBase != null) {
            Types.ImMessage message = new Types.ImMessage();
            message.msgType = Types.TMsgType.EMsgTypeTrueWords;
            message.senderNickName = personBase.nickname;
            message.peerUid = info.senderUid;
            message.msgText = info.question;
            message.sendTime = System.currentTimeMillis() / 1000;
            message.msgId = message.sendTime;
            // The message is marked as sent by the user when the sender uid matches the logged-in
            // uid.
            message.isSendByMe = NativeMapModel.myUid() == info.senderUid;
            SmallRoomModel.saveRoomMessage(message);
            onSmallRoomChatMessageArrived(message);
        }

    }


    /**
     * 开麦
     */
    public static void openMic(boolean open, boolean forced) {
        // MusicModel gets the first chance to switch the mic. SmallRoomModel is called only when
        // MusicModel returns false.
        if (!MakeFriendsApplication.instance().getModel(MusicModel.class).openMic(open, forced)) {
            SmallRoomModel.openMic(open, forced);
        }
    }

    public static boolean isMicOpened() {
        // Mic state is read from MusicModel, not from the native room layer.
        return MakeFriendsApplication.instance().getModel(MusicModel.class).isMicOpen();

    }

    /**
     * 获取圣诞礼物的giftId
     *
     * @return 圣诞礼物的id, -1：gifPackDataMap为空
     */
    public static long getChristmasGiftId() {
        // Takes the first key in the map's iteration order as the gift id. The result is -1 when
        // the map is null or empty.
        Map<Long, Long> gifPackDataMap = SmallRoomGiftModel.getGiftPack();// giftId(长整型),个数(长整型)

        if (gifPackDataMap != null && !gifPackDataMap.isEmpty()) {
            Set<Long> keySet = gifPackDataMap.keySet();
            if ((keySet != null) && (!keySet.isEmpty())) {
                Object[] objects = keySet.toArray();
                if (objects.length > 0) {
                    Long christmasGift = (Long) objects[0];// 获得包裹中的圣诞礼物
                    return christmasGift.longValue();
                }
            }
        }
        return -1;
    }

    public RoomGiftMessage getLastGiftMessage(){
        return lastGiftMessage;
    }

    /**
     * 获取包裹中圣诞礼物的个数
     *
     * @return 个数, -1：gifPackDataMap为空，不代表个数为0
     */
    public static long getChristmasGiftCount() {
        // Takes the first value in the map's iteration order as the count. A result of -1 means no
        // data, not zero gifts.
        Map<Long, Long> gifPackDataMap = SmallRoomGiftModel.getGiftPack();// giftId(长整型),个数(长整型)

        if (gifPackDataMap != null && !gifPackDataMap.isEmpty()) {
            Collection<Long> values = gifPackDataMap.values();
            if ((values != null) && (!values.isEmpty())) {
                Object[] objects = values.toArray();
                if (objects.length > 0) {
                    Long christmasGiftCount = (Long) objects[0];// 获得包裹中的圣诞礼物个数
                    return christmasGiftCount.longValue();
                }
            }
        }
        return -1;
    }

    @Override
    public void onLogoutNotification() {
        // Logout clears the super-user flag, the lure dialog cache and the user's own room vid.
        mMusicModel.onLogout();
        isSuperUser = false;
        RoomSendLureDialog.clearCache();
        myRoomVid = 0;
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }
    private void queryMyRoomVid(){
        // The answer comes back to the sendQueryMyVid override on this instance.
        SmallRoomModel.sendQueryMyVid(NativeMapModel.myUid(),this);
    }

    @Override
    public void onLoginSucceccedNotification() {
        // The super-user check is repeated for the new account. Clearing the night data and
        // nulling the cold time lets loadNightTeaseColdTime query again for this account.
        mMusicModel.onLogin();
        checkSuperUser();
        clearNightTeaseData();
        mNightTeaseColdTime = null;
    }

    @Override
    public void onLoginStateChangedNotification(boolean loggedIn) {
        // Only the logged-out transition clears state here. A logged-in change is handled by
        // onLoginSucceccedNotification.
        if (!loggedIn) {
            mMusicModel.onLogout();
            isSuperUser = false;
        }
    }

    @Override
    public void sendCloseSeatRequest(long seatIndex, boolean bClose) {
        LogFacade.info(this, "sendCloseSeatRequest,seatId,%d,isClosed:%b", seatIndex, bClose);
        // Forwards the seat index and the closed flag to CloseSeatCallback observers.
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.CloseSeatCallback.class).onCloseSeat(seatIndex, bClose);
    }

    @Override
    public void sendOwnerDragUserRequest(Types.TRoomResultType resultType, boolean bSetSeatIndex, final long uid, final long seatIndex) {
        LogFacade.info(this, "sendCloseSeatRequest,result,%s,takeSeat:%b,uid:%d,seatIndex:%d",
                resultType, bSetSeatIndex, uid, seatIndex);

        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.DragUserOutSeatCallback.class).onUserDrag();
    }

    @Override
    public void sendKickUserOutRoomRequest(Types.TRoomResultType resultType, List<Long> userList) {
        LogFacade.info(this, "sendKickUserOutRoomRequest,result:" + resultType);

    }

    @Override
    public void sendSetSeatUserStatusRequest(Types.TRoomResultType resultType, long userId, Types.TRoomSeatUserStatus roomSeatUserStatus, List<Types.SRoomSeatInfo> seatInfoList) {
        LogFacade.info(this, "sendSetSeatUserStatusRequest,result:%s,uid:%d,status:%s",
                resultType, userId, roomSeatUserStatus.toString());
    }

    @Override
    public void sendMuteSeatRequest(long seatIndex, boolean isMute) {
        LogFacade.info(this, "sendMuteSeatRequest,seatid:%d,isMute:%b", seatIndex, isMute);
    }

    private void playAutoSeatMp3() {
        // The sound is created and started on the background thread. MediaPlayer.create returns
        // null on failure, and then nothing plays.
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaPlayer mp;
                mp = MediaPlayer.create(MakeFriendsApplication.getApplication(), R.raw.auto_seat);
                if (mp != null) {
                    // The player is released 50 ms after completion. If the sleep is interrupted,
                    // release is skipped.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            try {
                                Thread.sleep(50);
                                mediaPlayer.release();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    mp.start();
                }
            }
        });
    }

    public boolean isCanSendText() {
        boolean canSend = false;
        // The server reports seconds left before text is allowed. These are rounded up to whole
        // minutes for the toast: 61 seconds show as 2 minutes and 60 seconds as 1.
        int ret = SmallRoomPluginModel.waitSecondsBeforeCanSendText();
        if (ret > 0) {
            int mins = (int) Math.ceil(ret / (float) 60);
            ToastUtil.show(MakeFriendsApplication.getApplication(), MakeFriendsApplication.getApplication().getString(R.string.ww_room_forbid_text_input_tip,
                    mins));
        } else {
            canSend = true;
        }
        return canSend;
    }

    @Override
    public void onSmallRoomQueueChangedNotification(Types.SRoomQueueChangeInfo queueChangeInfo) {
    }

    @Override
    public void onSmallRoomAutoTakeSeatNotification() {
        playAutoSeatMp3();
    }

    public void sendJoinWaitQueueReq(){
        // Safe mode may block the user, in which case isSafeModeForbid shows a toast. A user
        // already in the queue (index 0 or more) sends nothing.
        if (isSafeModeForbid()) {
            return;
        }
        int index = getRoomQueueIndex();
        if(index < 0){
            SmallRoomModel.sendJoinWaitQueueReq(new SmallRoomModelCallback.SendJoinWaitQueueReqCallback() {
                @Override
                public void sendJoinWaitQueueReq(Types.TRoomResultType resultType) {
                    // Each result gets its own toast: joined, queue limit reached, blocked by safe
                    // mode, or a general failure.
                    switch (resultType) {
                        case kRoomResultTypeOk:
                            ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_queue_success);
                            break;
                        case kResultTypeRoomQueueLimit:
                            ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_queue_limit_fail);
                            break;
                        case kRoomResultTypeRoomSafeModeOpenDeny:
                            MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                                    MakeFriendsApplication.getApplication().getString(R.string.ww_room_safe_mode_forbid), 2000).show();
                            break;
                        default:
                            ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_queue_fail);
                            break;
                    }
                    NativeMapModel.removeCallback(this);
                }
            });
        }
    }

    public int getRoomQueueIndex(){
        List<Long> queueList = SmallRoomModel.getWaitQueue();
        int index = -1;
        if(queueList != null){
            // The logged-in uid is boxed to a Long, so indexOf matches by value. The result is -1
            // when the user is not queued or the queue is unknown.
            index = queueList.indexOf(NativeMapModel.myUid());
        }
        return index;
    }

    public void sendQuitWaitQueueReq() {
        // The result is only turned into a success or failure toast. The queue itself comes from
        // later queue-change data.
        SmallRoomModel.sendQuitWaitQueueReq(new SmallRoomModelCallback.SendQuitWaitQueueReqCallback() {
            @Override
            public void sendQuitWaitQueueReq(Types.TRoomResultType resultType) {
                if (Types.TRoomResultType.kRoomResultTypeOk == resultType) {
                    ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_cancel_queue_success);
                } else {
                    ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_cancel_queue_fail);
                }
                NativeMapModel.removeCallback(this);
            }
        });
    }

    public void sendMoveTopWaitQueueReq(Long uid) {
        // Moves the given uid to the front of the wait queue and shows a success or failure toast.
        SmallRoomModel.sendMoveTopWaitQueueReq(uid, new SmallRoomModelCallback.SendMoveTopWaitQueueReqCallback() {
            @Override
            public void sendMoveTopWaitQueueReq(Types.TRoomResultType resultType) {
                if (Types.TRoomResultType.kRoomResultTypeOk == resultType) {
                    ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_top_queue_success);
                } else {
                    ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_top_queue_fail);
                }
                NativeMapModel.removeCallback(this);
            }
        });
    }

    public void sendSetTextPermissionReq(long uid, final boolean allowText) {
        // Grants or revokes text chat for one user. Only a generic success or failure toast is
        // shown.
        SmallRoomPluginModel.sendSetTextPermissionReq(uid, allowText, new SmallRoomPluginModelCallback.SendSetTextPermissionReqCallback() {
            @Override
            public void sendSetTextPermissionReq(Types.TRoomResultType resultType) {
                if (Types.TRoomResultType.kRoomResultTypeOk == resultType) {
                    ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_common_action_successful);
                } else {
                    ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_common_action_failure);
                }
                NativeMapModel.removeCallback(this);
            }
        });
    }

    @Override
    public void onAddBlack(long uid) {
        // A user added to the blacklist is kicked only when the current room has the same ssid as
        // the user's own room.
        Types.SRoomInfo info = getCurrentChatRoom();
        Types.SRoomInfo myRoomInfo = SmallRoomModel.getMyRoomInfo();
        if (myRoomInfo != null && info != null && myRoomInfo.roomId.ssid == info.roomId.ssid) {
            kickOut(uid);
        }
    }

    @Override
    public void onAddBlackFail(long uid) {
    }

    public void sendQueryUserRoomGiftHistoryReq(final Types.TTimeType timeType, final long uid) {
        // The fixed arguments are 0 and 3. Observers are told only on success with a non-null
        // list, and failures stay silent.
        SmallRoomBillboardModel.sendQueryUserRoomGiftHistoryReq(timeType, uid, 0, 3, new SmallRoomBillboardModelCallback.SendQueryUserRoomGiftHistoryReqCallback() {
            @Override
            public void sendQueryUserRoomGiftHistoryReq(Types.TRoomResultType resultType, List<Types.SBoardGiftInfo> giftHistoryInfos) {
                if (resultType == Types.TRoomResultType.kRoomResultTypeOk && giftHistoryInfos != null) {
                    NotificationCenter.INSTANCE.getObserver(RoomCallbacks.QueryUserRoomGiftHistory.class).onQueryUserRoomGiftHistory(timeType, uid, giftHistoryInfos);
                }
            }
        });
    }

    private long getCurrendRoomId() {
        // Returns the current room's vid, or 0 when it is unknown. The top and bottom room calls
        // skip the request when the value is 0.
        Types.SRoomInfo roomInfo = getCurrentChatRoom();
        if (roomInfo != null && roomInfo.roomId != null) {
            return roomInfo.roomId.vid;
        }
        return 0;
    }

    public void setTopRoom() {
        final long roomId = getCurrendRoomId();
        if(isSuperUser && roomId!=0){
            // For example, vid 5 builds a URL with the "operation" prefix, api "setTopRoom" and
            // data {"vid":5}. The reply is only logged, and a data code other than 1 is logged as
            // an error.
            HttpClient.getAsync(genUrl("setTopRoom", true, "vid", roomId), new HttpClient.CallBack<String>() {
                @Override
                public void onFailure(final Call call, final Exception e) {
                    LogFacade.error(RoomModel.this, "setTopRoomFail fail " + e);
                }

                @Override
                public void onSucceed(final Call call, final Response response, final String result) {
                    LogFacade.info(RoomModel.this, "setTopRoom success,result:%s,roomId:%d,,", result, roomId);
                    try {
                        JSONObject root = new JSONObject(result);
                        JSONObject data = root.getJSONObject("data");
                        if (data.getInt("code") != 1) {
                            LogFacade.error(RoomModel.this, "setTopRoomFail,data:data", data.toString());
                        }
                    } catch (Exception e) {
                        LogFacade.error(RoomModel.this, "setTopRoomFail fail json error,%s", e.getMessage());
                    }
                }
            });
        }
    }

    public void setBottomRoom() {
        final long roomId = getCurrendRoomId();
        if(isSuperUser&&roomId!=0){
            // Same flow as setTopRoom, with api "setBottomRoom". It needs super-user status and a
            // non-zero vid.
            HttpClient.getAsync(genUrl("setBottomRoom", true, "vid", roomId), new HttpClient.CallBack<String>() {
                @Override
                public void onFailure(final Call call, final Exception e) {
                    LogFacade.error(RoomModel.this, "setBottomRooml fail " + e);

                }

                @Override
                public void onSucceed(final Call call, final Response response, final String s) {
                    LogFacade.info(RoomModel.this, "setBottomRoom success,result:%s,roomId:%d,", s, roomId);
                    try {
                        JSONObject root = new JSONObject(s);
                        JSONObject data = root.getJSONObject("data");
                        if (data.getInt("code") != 1) {
                            LogFacade.error(RoomModel.this, "setBottomRoomFail,data:data", data.toString());
                        }
                    } catch (Exception e) {
                        LogFacade.error(RoomModel.this, "setBottomRoom fail json error,%s", e.getMessage());
                    }
                }
            });
        }

    }

    public void setPrivateRoom(final long userId){
        if(isSuperUser&&userId!=0){
            // Keyed by uid rather than vid. It needs super-user status and a non-zero uid, and the
            // reply is only logged.
            HttpClient.getAsync(genUrl("setPrivateRoom", true, "uid", userId), new HttpClient.CallBack<String>() {
                @Override
                public void onFailure(final Call call, final Exception e) {
                    LogFacade.error(RoomModel.this, "setPrivateRoom fail " + e);
                }

                @Override
                public void onSucceed(final Call call, final Response response, final String result) {
                    LogFacade.info(RoomModel.this, "setPrivateRoom success,result:%s,uid:%d,", result, userId);
                    try {
                        JSONObject root = new JSONObject(result);
                        JSONObject data = root.getJSONObject("data");
                        if (data.getInt("code") != 1) {
                            LogFacade.error(RoomModel.this, "setPrivateRoomFail,data:%s", data.toString());
                        }
                    } catch (Exception e) {
                        LogFacade.error(RoomModel.this, "setPrivateRoom fail json error,%s", e.getMessage());
                    }
                }
            });
        }
    }
    public void checkSuperUser() {
        // The flag is cleared first. Only snapshot builds ask the server, so in all other builds
        // it stays false.
        isSuperUser = false;
        if (VersionUtils.isSnapShot()) {
            HttpClient.getAsync(genUrl("judgeIsOperation", true), new HttpClient.CallBack<String>() {
                @Override
                public void onFailure(final Call call, final Exception e) {
                    LogFacade.error(RoomModel.this, "checkSuperUser fail " + e);
                }

                @Override
                public void onSucceed(final Call call, final Response response, final String s) {
                    LogFacade.info(RoomModel.this, "checkSuperUser success,result:%s,,", s);

                    try {
                        JSONObject root = new JSONObject(s);
                        JSONObject data = root.getJSONObject("data");
                        if (data.getInt("code") == 1) {
                            // A code of 1 means the reply is valid, and a flag of 1 then grants
                            // super-user status. JSON errors leave the flag false.
                            isSuperUser = data.getInt("flag") == 1;
                        } else {
                            LogFacade.error(RoomModel.this, "setPrivateRoomFail,data:data", data.toString());
                        }
                    } catch (Exception e) {
                        LogFacade.error(RoomModel.this, "checkSuperUser fail json error,%s", e.getMessage());
                    }
                }
            });
        }
    }

    public void loadAllContribution(final long ownerId, int pageOffset, int pageSize){
        // Fetches one page of the all-time contribution board. Observers get the list, or null on
        // failure, together with ownerId.
        SmallRoomBillboardModel.sendQueryBoardReq(Types.TBoardType.EBoardTypeRoomContribute, Types.TTimeType.ETimeTypeAll, pageOffset, pageSize, new SmallRoomBillboardModelCallback.SendQueryBoardReqCallback() {
            @Override
            public void sendQueryBoardReq(Types.TRoomResultType resultType, Types.TBoardType boardType, Types.TTimeType timeType, List<Types.SBoardUserInfo> infos) {
                if (resultType == Types.TRoomResultType.kRoomResultTypeOk && infos != null) {
                    NotificationCenter.INSTANCE.getObserver(RoomCallbacks.ContributionRank.class).onLoadedAllContributionRank(ownerId, infos);
                } else {
                    NotificationCenter.INSTANCE.getObserver(RoomCallbacks.ContributionRank.class).onLoadedAllContributionRank(ownerId, null);
                }
            }
        });
    }

    public void refreshContribution(final long ownerId, int pageSize1, int pageSize2){
        // Both queries share this state object. The first success stores its list and moves to
        // STATE_COMPLETE_ONE, and the second success notifies with both lists. The first failure
        // notifies once with nulls and moves to STATE_ERROR.
        final RefreshContributionState refreshContributionState = new RefreshContributionState();
        // today
        SmallRoomBillboardModelCallback.SendQueryBoardReqCallback todayCallback = new SmallRoomBillboardModelCallback.SendQueryBoardReqCallback() {
            @Override
            public void sendQueryBoardReq(Types.TRoomResultType resultType, Types.TBoardType boardType, Types.TTimeType timeType, List<Types.SBoardUserInfo> infos) {
                if (resultType == Types.TRoomResultType.kRoomResultTypeOk && infos != null) {
                    // Trace: if today succeeds first, its list is stored. If all then fails, nulls
                    // are sent. If today fails first, nulls are sent and the state is ERROR, so a
                    // later success for all matches no case and sends nothing.
                    switch (refreshContributionState.state) {
                        case RefreshContributionState.STATE_START: {
                            refreshContributionState.state = RefreshContributionState.STATE_COMPLETE_ONE;
                            refreshContributionState.todayList = infos;
                            break;
                        }
                        case RefreshContributionState.STATE_COMPLETE_ONE: {
                            NotificationCenter.INSTANCE.getObserver(RoomCallbacks.ContributionRank.class).onRefreshContributionRank(ownerId, infos, refreshContributionState.allList);
                            break;
                        }
                    }
                } else if (RefreshContributionState.STATE_ERROR != refreshContributionState.state) {
                    refreshContributionState.state = RefreshContributionState.STATE_ERROR;
                    NotificationCenter.INSTANCE.getObserver(RoomCallbacks.ContributionRank.class).onRefreshContributionRank(ownerId, null, null);
                }
            }};
        SmallRoomBillboardModelCallback.SendQueryBoardReqCallback allCallback = new SmallRoomBillboardModelCallback.SendQueryBoardReqCallback() {
            @Override
            public void sendQueryBoardReq(Types.TRoomResultType resultType, Types.TBoardType boardType, Types.TTimeType timeType, List<Types.SBoardUserInfo> infos) {
                if (resultType == Types.TRoomResultType.kRoomResultTypeOk && infos != null) {
                    switch (refreshContributionState.state) {
                        case RefreshContributionState.STATE_START: {
                            refreshContributionState.state = RefreshContributionState.STATE_COMPLETE_ONE;
                            refreshContributionState.allList = infos;
                            break;
                        }
                        case RefreshContributionState.STATE_COMPLETE_ONE: {
                            NotificationCenter.INSTANCE.getObserver(RoomCallbacks.ContributionRank.class).onRefreshContributionRank(ownerId, refreshContributionState.todayList, infos);
                            break;
                        }
                    }
                } else if (RefreshContributionState.STATE_ERROR != refreshContributionState.state) {
                    refreshContributionState.state = RefreshContributionState.STATE_ERROR;
                    NotificationCenter.INSTANCE.getObserver(RoomCallbacks.ContributionRank.class).onRefreshContributionRank(ownerId, null, null);
                }
            }};

        // Both requests go out back to back. Either reply can arrive first, which is why each
        // callback handles both orders.
        SmallRoomBillboardModel.sendQueryBoardReq(Types.TBoardType.EBoardTypeRoomContribute, Types.TTimeType.ETimeTypeDay, 0, pageSize1, todayCallback);
        SmallRoomBillboardModel.sendQueryBoardReq(Types.TBoardType.EBoardTypeRoomContribute, Types.TTimeType.ETimeTypeAll, 0, pageSize2, allCallback);
    }

    @Override
    public void onPluginSendFlowerNotification(Types.SRoomSendFlowerInfo flowerInfo) {
        // The notice is posted only when both users' base infos are cached. The big-flower flag
        // picks the string, and the flower name comes from the sender's config or falls back to
        // the default rose text.
        Types.SPersonBaseInfo personBaseFrom = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(flowerInfo.fromUid);
        Types.SPersonBaseInfo personBaseTo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(flowerInfo.toUid);
        if (personBaseFrom != null && personBaseTo != null) {
            int resId = flowerInfo.isBig ? R.string.ww_room_send_big_flower_to : R.string.ww_room_send_flower_to;
            FlowerInfo flower = getFlowerInfo(flowerInfo.fromUid);
            String flowerName = flower != null && !TextUtils.isEmpty(flower.name) ? flower.name :
                    MakeFriendsApplication.getApplication().getString(R.string.ww_room_rose);
            pushSystemMsg(MakeFriendsApplication.getApplication().getString(resId,
                    personBaseFrom.nickname, personBaseTo.nickname, flowerName));
        }
    }

    public FlowerInfo getFlowerInfo(long uid) {
        FlowerInfo result = null;
        // Parses the sender's flower config JSON. The result is null when no config string is set.
        String value = SmallRoomPluginModel.getConfigString(uid, Types.TConfigType.EConfigTypeFlower);
        if (!TextUtils.isEmpty(value)) {
            result = (FlowerInfo) JsonPreference.toObject(value, FlowerInfo.class);
        }
        return result;
    }

    public static String getMsgHtmlText(String msgText) {
        // Wraps the raw text in a font-colour tag for messages shown with HTML parsing.
        String ret = "<font color='#0bc1f0'>" + msgText + "</font>";
        return ret;
    }

    @Override
    public void onQueryInitInfoNotification() {
    }

    public void onDelayInitInfoNotification() {

        // Passing null makes the check itself return false. The call exists to reload the allowed
        // templates. The own-room vid query is also sent here.
        haveTemplateType(null, true);
        queryMyRoomVid();
    }
    @Override
    public void onAppBackground(boolean background) {
        // In the background while in a room, the room notification is shown through
        // ForegroundService.
        if (background && isInRoom()) {
            // 切换到后台通知
            ForegroundService.showRoomNotification();
        } else if (!background) {
            // Back in the foreground, after a delay of 400 ms (200 * 2), the notification service
            // is stopped and any deferred seat dialog is shown, provided the user is still in a
            // room.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelRoomNotification();
                    if (needShowSitSeatMessageBox) {
                        needShowSitSeatMessageBox = false;
                        if (isInRoom()) {
                            showSitSeatMessageBox();
                        }
                    }
                }
            }, 200 * 2);
        }
    }

    @Override
    public void onRoomTemplateInfoNotification(Types.SRoomTemplateInfo roomTemplateInfo) {
        // A template change can change which theme applies, so the themes are fetched again.
        refreshRoomTheme();
    }

    @Override
    public void onSmallRoomSafeModeChangedNotification(boolean isSafeMode) {
        // Server pushes keep the local flag in step between explicit queries and changes.
        this.isSafeMode = isSafeMode;
    }

    public boolean isSafeMode() {
        return isSafeMode;
    }

    /**
     *
     * @return true: no allow join or operate the room
     */
    public boolean isSafeModeForbid() {
        // Blocks only when safe mode is on and the user is not marked by isTrustedUser, not the
        // owner or a manager, and not a VIP. The toast is a side effect of this check.
        if (isSafeMode() && !SmallRoomUserModel.isTrustedUser() &&
                !isRoomOwnerOrManager() && !isRoomVip()) {
            MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                    MakeFriendsApplication.getApplication().getString(R.string.ww_room_safe_mode_forbid), 2000).show();
            return true;
        }
        return false;
    }

    // Shared between the two callbacks in refreshContribution. The state moves from START to
    // COMPLETE_ONE on the first success, or to ERROR on the first failure.
    static class RefreshContributionState {
        static final int STATE_START = 0;
        static final int STATE_COMPLETE_ONE = 1;
        static final int STATE_ERROR = 2;

        int state;
        List<Types.SBoardUserInfo> todayList;
        List<Types.SBoardUserInfo> allList;

        RefreshContributionState() {
            state = STATE_START;
        }
    }
    private long myRoomVid;
    @Override
    public void sendQueryMyVid(Types.TRoomResultType resultType, long roomVid,
                               long anchorUid) {
        // Only an OK answer for the user's own uid updates myRoomVid and notifies
        // MyRoomVidNotification observers.
        if(resultType == Types.TRoomResultType.kRoomResultTypeOk){
            if(anchorUid == NativeMapModel.myUid()){
                myRoomVid = roomVid;
                NotificationCenter.INSTANCE.getObserver(RoomCallbacks.MyRoomVidNotification.class).onMyRoomVid();
            }
        }
    }


    public String getSetting(String name) {
        // Thin pass-through to the native settings store. toMyRoomWithTemplateCheck uses it for
        // the per-user date of the last dialog.
        return NativeMapModel.getSetting(name);
    }

    public void setSetting(String key, String value) {
        NativeMapModel.setSetting(key, value);
    }

    public String getSysDay() {
        // The date is formatted in the default locale as year, month and day. Only equality with a
        // stored value is checked, so the exact text matters only for consistency between the two
        // calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String today = format.format(new Date(System.currentTimeMillis()));
        return today;
    }

    public void toMyRoomWithTemplateCheck() {
        final Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity == null) {
            LogFacade.error(TAG, "[toMyRoomWithTemplateCheck] null activity");
            return;
        }
        // The key is the constant followed by the uid, for example "showSelectDialogDay42" for uid
        // 42. The dialog appears at most once a day, and only when the appointment template is
        // allowed.
        String day = getSetting(SHOW_SELECT_DIALOG_DAY + NativeMapModel.myUid());
        String today = getSysDay();
        if (!today.equals(day) && haveTemplateType(Types.TTemplateType.ETemplateTypeAppointment, false)) {
            showSelectTemplateDialog(activity);
        } else {
            RoomChatActivity.gotoMyChatRoom(activity,
                    getModel(PersonModel.class).getMyPortraitUrl());
        }
    }

    public void showSelectTemplateDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        SelectDialog selectDialog = new SelectDialog(activity);
        ArrayList<Object> list = new ArrayList<>();
        list.add(R.string.ww_free_room);
        list.add(R.string.ww_blind_room);
        // The handler's param is an Object[] whose second element is the chosen position. Position
        // 0 opens the user's room with the normal template, and position 1 opens an introduction
        // web page. Either choice stores today's date.
        selectDialog.showSelectDialog(R.string.ww_select_room_type, list, new VLResHandler() {
            @Override
            protected void handler(boolean success) {
                Object[] ret = (Object[]) param();
                int pos = (Integer) ret[1];
                RoomModel model = MakeFriendsApplication.instance().getModel(RoomModel.class);
                if (pos == 0) {
                    String portraitUrl = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl();
                    model.goMyTemplateRoom(activity, portraitUrl, Types.TTemplateType.ETemplateTypeNormal);
                } else if (pos == 1) {
                    WebActivity.navigateFromRoomDate(activity, "http://page.example/xh_sovenir_card/xq_introduce.html");
                }
                String today = model.getSysDay();
                model.setSetting(SHOW_SELECT_DIALOG_DAY + NativeMapModel.myUid(), today);
            }
        });
    }

    public void goMyTemplateRoom(final Context context, String portraitUrl, Types.TTemplateType lastTemplateType) {
        // The template type must be set before the room is opened so the join uses it.
        SmallRoomModel.setJoinRoomTemplateType(lastTemplateType);
        RoomChatActivity.gotoMyChatRoom(context, portraitUrl);
    }

    public Types.TTemplateType getTemplateType() {
        // A missing template info counts as the normal template.
        Types.SRoomTemplateInfo templateInfo = SmallRoomTemplateModel.getRoomTemplateInfo();
        if (templateInfo == null) {
            return Types.TTemplateType.ETemplateTypeNormal;
        }
        return templateInfo.templateType;
    }

    public Types.TActionInfo getTemplateActionInfo() {
        Types.SRoomTemplateInfo templateInfo = SmallRoomTemplateModel.getRoomTemplateInfo();
        if (templateInfo == null) {
            return null;
        }
        return templateInfo.actionInfo;
    }

    public void sendSetTemplateType(Types.TTemplateType templateType) {
        // The result is ignored apart from removing the callback.
        SmallRoomModel.sendSetTemplateType(templateType, new SmallRoomModelCallback.SendSetTemplateTypeCallback() {
            @Override
            public void sendSetTemplateType(Types.TRoomResultType trt) {
                if (Types.TRoomResultType.kRoomResultTypeOk == trt) {
                }
                SmallRoomTemplateModel.removeCallback(this);
            }
        });
    }

    public void sendChangeActionInfoReq(Types.TActionInfo actionInfo) {
        // As with sendSetTemplateType, only the callback removal depends on the reply.
        SmallRoomTemplateModel.sendChangeActionInfoReq(actionInfo, new SmallRoomTemplateModelCallback.SendChangeActionInfoReqCallback() {
            @Override
            public void sendChangeActionInfoReq(Types.TRoomResultType trt,
                                                Types.SRoomTemplateInfo info) {
                if (Types.TRoomResultType.kRoomResultTypeOk == trt) {
                }
                SmallRoomTemplateModel.removeCallback(this);
            }
        });
    }


    /**
     * 相亲房麦上是否同时有男女用户
     */
    public boolean hasOppositeSex(Types.TTemplateType templateType) {
        boolean hasMale = false;
        boolean hasFFemale = false;
        Types.SRoomInfo room = SmallRoomModel.getCurrentRoomInfo();
        // Only appointment rooms are checked. It returns true as soon as occupied seats include
        // both a male and a female user, and users of any other gender are skipped.
        if (templateType == Types.TTemplateType.ETemplateTypeAppointment && room != null) {
            for (Types.SRoomSeatInfo item : room.seatInfos) {
                if (item.userId != 0) {
                    switch (item.gender) {
                        case EFemale:
                            if (hasMale) {
                                return true;
                            }
                            hasFFemale = true;
                            break;
                        case EMale:
                            if (hasFFemale) {
                                return true;
                            }
                            hasMale = true;
                            break;
                        default:
                            break;
                    }
                }
            }

        }
        return false;
    }

    /**
     * 是否有相应的权限
     *
     * @param templateType 如果为空，视为无权限
     */
    public boolean haveTemplateType(Types.TTemplateType templateType, boolean reload) {
        // The reload is asynchronous, so the answer below comes from the cached list and the
        // reload only affects later calls. A failed reload keeps the old list, and a null list
        // clears it.
        if (reload) {
            SmallRoomUserModel.sendQueryAllowedTemplates(new SmallRoomUserModelCallback.SendQueryAllowedTemplatesCallback() {
                @Override
                public void sendQueryAllowedTemplates(Types.TRoomResultType result, List<Long> typeList) {
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                        templateTypes.clear();
                        if (typeList != null) {
                            for (Long type : typeList) {
                                templateTypes.add(Types.TTemplateType.valueOf(type.intValue()));
                            }
                        }
                    }
                    SmallRoomTemplateModel.removeCallback(this);
                }
            });
        }

        // A null template type is treated as not allowed.
        if (templateType != null) {
            for (Types.TTemplateType type : templateTypes) {
                if (type == templateType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 离开夜话朵地
     */
    public void sendLeaveNightTeaseZoneReq() {
        // Only logs the result and unregisters the callback.
        SmallRoomPlayModel.sendLeaveNightTeaseZoneReq(new SmallRoomPlayModelCallback.SendLeaveNightTeaseZoneReqCallback() {
            @Override
            public void sendLeaveNightTeaseZoneReq(Types.TRoomResultType resultType) {
                SmallRoomPlayModel.removeCallback(this);
                LogFacade.info(this, "sendLeaveNightTeaseZoneReq result:%d", resultType);
            }
        });
    }

    public boolean isSendEnterSmallRoomTip() {
        return sendEnterSmallRoomTip;
    }

    public void setSendEnterSmallRoomTip(boolean sendEnterSmallRoomTip) {
        this.sendEnterSmallRoomTip = sendEnterSmallRoomTip;
    }

    /**
     * 返回进入房间是显示夜话弹窗
     * 记录房间大房信息，来判断是否给出确认弹窗
     */
    public boolean isNightTeaseRoomExitMsgBoxShow() {
        // True only once night history has loaded, while the cold time runs, for the owner, and
        // with fewer than four users recorded in the history map.
        return mRoomNightStatusHistory != null
                && isInNightTeaseColdTime()
                && isRoomOwner()
                && mRoomNightStatusHistory.size() < 4;
    }

    public boolean isInNightTeaseColdTime() {
        // Compared with elapsedRealtime, so wall-clock changes have no effect. The 0L placeholder
        // set in loadNightTeaseColdTime never counts as active.
        return mNightTeaseColdTime != null && SystemClock.elapsedRealtime() < mNightTeaseColdTime;
    }

    /**
     * 大房进入房间时是否显示Toast
     */
    public void setNightTeaseDafangEnterToast(boolean showToast) {
        mNightTeaseDafangEnterToast = showToast;
    }

    @Override
    public void onSmallRoomUserChangeNotification(Types.SSmallRoomUserChangeInfo info) {
        // A join counts only for the night play type with a num from 1 to 4. It is recorded in
        // both the history and the online maps, and the maps are created if they are null.
        if (info.isJoin) {
            if (info.playType == Types.TPlayType.EPlayTypeNight
                    && info.nightStatusInfo != null
                    && info.nightStatusInfo.num >= 1 && info.nightStatusInfo.num <= 4) {
                if (mRoomNightStatusHistory == null) {
                    mRoomNightStatusHistory = new HashMap<>();
                }
                mRoomNightStatusHistory.put(info.nightStatusInfo.uid, info.nightStatusInfo);

                if (mRoomNightStatusOnLine == null) {
                    mRoomNightStatusOnLine = new HashMap<>();
                }
                mRoomNightStatusOnLine.put(info.nightStatusInfo.uid, info.nightStatusInfo);
                Log.d(TAG, "onSmallRoomUserChangeNotification " + mRoomNightStatusHistory.size());


                if (isRoomOwner()) {
                    Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.uid);

                    if (baseInfo != null) {
                        String name;
                        // Nicknames longer than 6 characters are cut to their first 5. A
                        // 7-character name shows 5 characters, while a 6-character name stays
                        // whole.
                        if (baseInfo.nickname.length() > 6) {
                            name = baseInfo.nickname.substring(0, 5);
                        }else {
                            name = baseInfo.nickname;
                        }

                        // Seat settings from PluginModel take priority. The four-entry fallback
                        // arrays are used only when none exist for index num - 1.
                        RoomNightTeaseSettings.NightTeaseSeatInfo seatSettings = getModel(PluginModel.class).getNightTeaseSeatInfo((int)info.nightStatusInfo.num - 1);
                        if (seatSettings == null) {
                            pushNotificationMsg(MakeFriendsApplication.getApplication().getString(R.string.ww_room_lure_dafang_enter_room_tip,
                                    DAFANG_NUM[(int)info.nightStatusInfo.num - 1],
                                    name,
                                    DAFANG_ENTER_ADJ[(int)info.nightStatusInfo.num - 1]));
                        } else {
                            pushNotificationMsg(MakeFriendsApplication.getApplication().getString(R.string.ww_room_lure_dafang_enter_room_tip,
                                    seatSettings.name,
                                    name,
                                    seatSettings.enterStr));
                        }
                    }

                    // The owner-only toast appears only after setNightTeaseDafangEnterToast(true).
                    // clearNightTeaseData resets that setting.
                    if (mNightTeaseDafangEnterToast) {
                        Toast.makeText(MakeFriendsApplication.getApplication(), R.string.ww_room_lure_dafang_enter_toast, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }else {
            // Leave notices go only to the owner during cold time, and only for users tracked as
            // online.
            if (isRoomOwner() && isInNightTeaseColdTime()){
                int num = getOnLineDafangNum(info.uid);
                Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.uid);
                if (num >= 1 && num <= 4 && baseInfo != null) {
                    // The user is removed from the online map before posting, so a repeated leave
                    // for the same uid finds num 0 and posts nothing.
                    removeOnLineDafang(info.uid);

                    String name;
                    if (baseInfo.nickname.length() > 6) {
                        name = baseInfo.nickname.substring(0, 5);
                    }else {
                        name = baseInfo.nickname;
                    }

                    RoomNightTeaseSettings.NightTeaseSeatInfo seatSettings = getModel(PluginModel.class).getNightTeaseSeatInfo(num - 1);
                    if (seatSettings == null) {
                        pushNotificationMsg(MakeFriendsApplication.getApplication().getString(R.string.ww_room_lure_dafang_leave_room_tip,
                                DAFANG_NUM[num - 1],
                                name,
                                DAFANG_LEAVE_ADJ[num - 1]));
                    } else {
                        pushNotificationMsg(MakeFriendsApplication.getApplication().getString(R.string.ww_room_lure_dafang_leave_room_tip,
                                seatSettings.name,
                                name,
                                seatSettings.outStr));
                    }


                }
            }
        }
    }

    /**
     *
     * @param coldTime 单位：秒
     */
    public void setNightTeaseColdTime(long coldTime) {
        // The cold time is given in seconds and stored as an elapsedRealtime deadline in
        // milliseconds. For example, 30 gives now + 30000.
        mNightTeaseColdTime = SystemClock.elapsedRealtime() + coldTime * 1000;
    }

    private static HashMap<Long, Types.SUserNightStatusInfo> genHashMap(List<Types.SUserNightStatusInfo> uids) {
        // A later entry with the same uid overwrites an earlier one.
        HashMap<Long, Types.SUserNightStatusInfo> usersHashMap = new HashMap<>();
        for (Types.SUserNightStatusInfo userInfo : uids) {
            usersHashMap.put(userInfo.uid, userInfo);
        }
        return usersHashMap;
    }

    private void loadNightTeaseData() {
        // The previous room's data and pending callbacks are always cleared. Only an owner starts
        // new queries.
        clearNightTeaseData();

        if (isRoomOwner()) {
            Log.d(TAG, "loadNightTeaseData");
            loadNightTeaseColdTime();

            // Any earlier pending status callback is unregistered before the field is replaced, so
            // only the newest query can fill the maps.
            SmallRoomPlayModel.removeCallback(mSendQueryUserNightStatusInfosReqCallback);
            mSendQueryUserNightStatusInfosReqCallback = new SmallRoomPlayModelCallback.SendQueryUserNightStatusInfosReqCallback() {
                @Override
                public void sendQueryUserNightStatusInfosReq(Types.TRoomResultType resultType,
                                                             List<Types.SUserNightStatusInfo> onLineList,
                                                             List<Types.SUserNightStatusInfo> leaveList) {
                    SmallRoomPlayModel.removeCallback(this);
                    if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                        Log.d(TAG, "sendQueryUserNightStatusInfosReq size" + leaveList.size());
                        // The history map holds left users plus online users. On a duplicate uid
                        // the online entry overwrites the left one.
                        mRoomNightStatusOnLine = genHashMap(onLineList);
                        mRoomNightStatusHistory = genHashMap(leaveList);
                        mRoomNightStatusHistory.putAll(mRoomNightStatusOnLine);
                    }
                }
            };
            SmallRoomPlayModel.sendQueryUserNightStatusInfosReq(mSendQueryUserNightStatusInfosReqCallback);
        }
    }

    public void loadNightTeaseColdTime() {
        // 0L marks the query as sent, so repeated calls do not resend it. Only a successful login
        // resets the field to null.
        if (mNightTeaseColdTime == null) {
            mNightTeaseColdTime = 0L; // 避免重复调用
            mSendQueryMyNightTeaseMsgReqCallback_ColdTime = new SmallRoomPlayModelCallback.SendQueryMyNightTeaseMsgReqCallback() {
                @Override
                public void sendQueryMyNightTeaseMsgReq(Types.TRoomResultType resultType, boolean isReviewing,
                                                        String schemeUrl, String title, String imageUrl, Types.SNightTeaseMsg lastNightTeaseMsg) {
                    SmallRoomPlayModel.removeCallback(this);
                    // A deadline is set only while the last message is under review and still has
                    // remaining time. Otherwise the value stays 0L and no cold time is active.
                    if (resultType == Types.TRoomResultType.kRoomResultTypeOk && isReviewing) {
                        if (lastNightTeaseMsg != null && lastNightTeaseMsg.remainTime > 0) { // 设置冷却时间
                            setNightTeaseColdTime(lastNightTeaseMsg.remainTime);
                        }
                    }
                }
            };
            SmallRoomPlayModel.sendQueryMyNightTeaseMsgReq(mSendQueryMyNightTeaseMsgReqCallback_ColdTime);
        }
    }

    private void clearNightTeaseData() {
        Log.d(TAG, "clearNightTeaseData");

        // Cancels both pending night queries and drops the maps. The cold time is kept, because
        // only login resets it.
        SmallRoomPlayModel.removeCallback(mSendQueryMyNightTeaseMsgReqCallback_ColdTime);
        SmallRoomPlayModel.removeCallback(mSendQueryUserNightStatusInfosReqCallback);

        mRoomNightStatusOnLine = null;
        mRoomNightStatusHistory = null;
        mNightTeaseDafangEnterToast = false;
    }

    private HashMap<Long, Types.SUserNightStatusInfo> mRoomNightStatusOnLine;
    // Filled only when the user owns the room, from the status query and from later joins. Its
    // size limits isNightTeaseRoomExitMsgBoxShow.
    private HashMap<Long, Types.SUserNightStatusInfo> mRoomNightStatusHistory; // 记录进房间大房
    private Long mNightTeaseColdTime;
    private boolean mNightTeaseDafangEnterToast = false;
    private SmallRoomPlayModelCallback.SendQueryUserNightStatusInfosReqCallback mSendQueryUserNightStatusInfosReqCallback;
    private SmallRoomPlayModelCallback.SendQueryMyNightTeaseMsgReqCallback mSendQueryMyNightTeaseMsgReqCallback_ColdTime;

    public int getOnLineDafangNum(long uid) {
        // Returns 0 when the maps are unloaded or the uid is not online.
        if (mRoomNightStatusOnLine != null) {
            Types.SUserNightStatusInfo userInfo = mRoomNightStatusOnLine.get(uid);
            if (userInfo != null) {
                return (int)userInfo.num;
            }
        }
        return 0;
    }

    public void removeOnLineDafang(long uid){
        if (mRoomNightStatusOnLine != null) {
            mRoomNightStatusOnLine.remove(uid);
        }
    }

    // Reported message ids, kept in memory per logged-in uid so accounts do not share them.
    // Nothing here saves them across restarts.
    HashMap<Long, List<Long>> mNightTeaseReported = new HashMap<>();

    public void addNightTeaseMsgReport(long msgId) {
        // The list is created for the current uid on first use, and adding an id that is already
        // present has no effect.
        List<Long> msgIds = mNightTeaseReported.get(NativeMapModel.myUid());
        if (msgIds == null) {
            msgIds = new ArrayList<>();
            mNightTeaseReported.put(NativeMapModel.myUid(), msgIds);
        }
        if (!msgIds.contains(msgId)) {
            msgIds.add(msgId);
        }
    }

    public void removeNightTeaseMsgReport(List<Types.SNightTeaseMsg> msgs) {
        // Keeps only the ids that still appear in the given messages, so reports for messages no
        // longer listed are forgotten.
        List<Long> msgIds = mNightTeaseReported.get(NativeMapModel.myUid());
        if (msgIds != null) {
            Iterator<Long> idItor = msgIds.iterator();
            while (idItor.hasNext()) {
                Long id = idItor.next();
                boolean hasId = false;
                for(Types.SNightTeaseMsg msg : msgs) {
                    if (msg.msgId == id) {
                        hasId = true;
                        break;
                    }
                }
                if (!hasId) {
                    idItor.remove();
                }
            }

        }
    }

    /**
     * @param withRemoveReport 是否删除过期的报告记录
     */
    public List<Types.SNightTeaseMsg> filterNightTeaseMsg(List<Types.SNightTeaseMsg> nightTeaseMsgs, boolean withRemoveReport) {
        // The list passed in is modified in place and returned. Stale reports are pruned first
        // when asked, then reported messages are removed.
        if (withRemoveReport) {
            removeNightTeaseMsgReport(nightTeaseMsgs);
        }

        Iterator<Types.SNightTeaseMsg> itor = nightTeaseMsgs.iterator();
        while(itor.hasNext()) {
            Types.SNightTeaseMsg msg = itor.next();
            if (isNightTeaseMsgReport(msg.msgId)) {
                itor.remove();
            }
        }
        return nightTeaseMsgs;
    }

    public boolean isNightTeaseMsgReport(long msgId) {
        // False when the current uid has no reports yet.
        List<Long> msgIds = mNightTeaseReported.get(NativeMapModel.myUid());
        return msgIds != null && msgIds.contains(msgId);
    }


    @CoreEvent(value = IShenquClient.class)
    public void onSmallVideoPlayStart(long roomId) {
        LogFacade.info(TAG, "onSmallVideoPlayStart uid:%d", roomId);
        // Starting a small video while in a room makes the client quit the room.
        if (isInRoom()) {
            SmallRoomModel.quitSmallRoom();
        }
    }

    @CoreEvent(value = IShenquClient.class)
    public void onSmallVideoPlayStop(long roomId) {
        LogFacade.info(TAG, "onSmallVideoPlayStop uid:%d", roomId);
    }

    public static String getJoinChannelErrorDescription(Types.TJoinChannelResult code) {
        // Maps each join failure code to a localized string. The two proxy codes share one
        // message, and any unmapped code falls back to the general join failure text.
        Context context = MakeFriendsApplication.getApplication();
        String message;
        switch (code) {
            case EJoinChannelASidRecycled:
                message = context.getString(R.string.ww_EJoinChannelASidRecycled);
                break;
            case EJoinChannelResultBadTicket:
                message = context.getString(R.string.ww_EJoinChannelResultBadTicket);
                break;
            case EJoinChannelChargeLimit:
                message = context.getString(R.string.ww_EJoinChannelChargeLimit);
                break;
            case EJoinChannelGuestAccessLimit:
                message = context.getString(R.string.ww_EJoinChannelGuestAccessLimit);
                break;
            case EJoinChannelResultBannedId:
                message = context.getString(R.string.ww_EJoinChannelResultBannedId);
                break;
            case EJoinChannelResultBannedIp:
                message = context.getString(R.string.ww_EJoinChannelResultBannedIp);
                break;
            case EJoinChannelResultBannedPc:
                message = context.getString(R.string.ww_EJoinChannelResultBannedPc);
                break;
            case EJoinChannelResultFail:
                message = context.getString(R.string.ww_EJoinChannelResultFail);
                break;
            case EJoinChannelResultFrozen:
                message = context.getString(R.string.ww_EJoinChannelResultFrozen);
                break;
            case EJoinChannelResultFull:
                message = context.getString(R.string.ww_EJoinChannelResultFull);
                break;
            case EJoinChannelResultJoinedTooOften:
                message = context.getString(R.string.ww_EJoinChannelResultJoinedTooOften);
                break;
            case EJoinChannelResultKickOff:
                message = context.getString(R.string.ww_EJoinChannelResultKickOff);
                break;
            case EJoinChannelResultLocked:
                message = context.getString(R.string.ww_EJoinChannelResultLocked);
                break;
            case EJoinChannelResultMoved:
                message = context.getString(R.string.ww_EJoinChannelResultMoved);
                break;
            case EJoinChannelResultNonexistent:
                message = context.getString(R.string.ww_EJoinChannelResultNonexistent);
                break;
            case EJoinChannelResultProxyANeedKickOtherClient:
                message = context.getString(R.string.ww_EJoinChannelResultProxyANeedKickOtherClient);
                break;
            case EJoinChannelResultProxyANonExistent:
            case EJoinChannelResultProxyAInvalidReq:
                message = context.getString(R.string.ww_EJoinChannelResultProxyAInvalidReq);
                break;
            case EJoinChannelResultProxyASessionRemoved:
                message = context.getString(R.string.ww_EJoinChannelResultProxyASessionRemoved);
                break;
            case EJoinChannelResultServerBusy:
                message = context.getString(R.string.ww_EJoinChannelResultServerBusy);
                break;
            case EJoinChannelResultTimeout:
                message = context.getString(R.string.ww_EJoinChannelResultTimeout);
                break;
            case EJoinChannelResultUnkown:
                message = context.getString(R.string.ww_EJoinChannelResultUnkown);
                break;
            case EJoinChannelSubSidFull:
                message = context.getString(R.string.ww_EJoinChannelSubSidFull);
                break;
            case EJoinChannelSubSidLimit:
                message = context.getString(R.string.ww_EJoinChannelSubSidLimit);
                break;
            case EJoinChannelUserNeedPasswd:
                message = context.getString(R.string.ww_EJoinChannelUserNeedPasswd);
                break;
            case EJoinChannelVipLimit:
                message = context.getString(R.string.ww_EJoinChannelVipLimit);
                break;

            default:
                message = context.getString(R.string.ww_room_join_fail);
                break;

        }
        return message;
    }

    public static String getRoomCodeDescription(Types.SJoinRoomFailReason reason) {
        // Maps room result codes to messages. An invalid room code falls through to the
        // channel-level description from reason.channelCode.
        Context context = MakeFriendsApplication.getApplication();
        String message;
        switch (reason.roomCode) {
            case kRoomResultTypeRoomLocked:
                message = context.getString(R.string.ww_room_locked);
                break;

            case kRoomResultTypeRoomPermissionDeny:
                message = context.getString(R.string.ww_room_no_enter_channel);
                break;

            case kRoomResultTypeBlackListDeny:
                message = context.getString(R.string.ww_room_in_black_list);
                break;

            case kRoomResultTypeRoomStatIllegal:
                message = context.getString(R.string.ww_room_is_forbidden);
                break;

            case kRoomResultTypeSysError:
                message = context.getString(R.string.ww_room_system_error);
                break;
            case kRoomResultTypeExceedLimit:
                message = context.getString(R.string.ww_room_join_fail);
                break;
            case kRoomResultTypeInvalid:
                message = RoomModel.getJoinChannelErrorDescription(reason.channelCode);
                break;
            default:
                message = context.getString(R.string.ww_room_join_fail);
        }

        return message;
    }
}
