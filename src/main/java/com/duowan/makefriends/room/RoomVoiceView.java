/*
 * Builds and drives the voice-room screen inside a RoomChatActivity: the owner panel, seat grid,
 * chat list, toolbar, gift and emotion animations, a song widget and an optional floating web
 * entry. While attached, the view is registered with NotificationCenter and reacts to room, seat,
 * queue, mic, gift, emotion and music notifications. It does so by re-reading state from RoomModel
 * and the SmallRoom* models and refreshing the matching widgets. Toolbar clicks and the plugin
 * dialog send requests through those models, and the replies come back to MyCallBack or to this
 * view. Emotions flow from onSendEmotionBro through LoadDrawalbeTask to showEmotion, with
 * MultiAnimTimer scheduling per-slot stops on the main looper.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ILifeCycle;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.PointImageView;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.LoadingTip;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.common.web.JavaScripteProxyCallbacks;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.gift.GiftCallback;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.gift.bean.SendGiftInfo;
import com.duowan.makefriends.gift.widget.RoomGiftAnimationController;
import com.duowan.makefriends.gift.widget.RoomGiftView;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.model.RoomNightTeaseSettings;
import com.duowan.makefriends.room.model.RoomTheme;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.room.msg.RoomSimpleChatAdapter;
import com.duowan.makefriends.room.password.RoomPasswordActivity;
import com.duowan.makefriends.room.plugin.EmotionUtil;
import com.duowan.makefriends.room.plugin.PluginsAdapter;
import com.duowan.makefriends.room.plugin.RoomPluginDialog;
import com.duowan.makefriends.room.plugin.ToolAdapter;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.room.plugin.music.RoomSongWidget;
import com.duowan.makefriends.room.voicepanel.LoadDrawalbeTask;
import com.duowan.makefriends.room.voicepanel.RoomEngagementOwnerPanel;
import com.duowan.makefriends.room.voicepanel.RoomInOutWidget;
import com.duowan.makefriends.room.voicepanel.RoomOwnerPanel;
import com.duowan.makefriends.room.voicepanel.RoomQueueDialog;
import com.duowan.makefriends.room.voicepanel.RoomSeatsWrapper;
import com.duowan.makefriends.room.voicepanel.RoomSendLureDialog;
import com.duowan.makefriends.room.voicepanel.RoomTemplateUIData;
import com.duowan.makefriends.room.widget.RoomNightGuideDialog;
import com.duowan.makefriends.room.widget.SendGiftAnimationView;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomFansModel;
import nativemap.java.SmallRoomGiftModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPlayModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.SmallRoomTemplateModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomFansModelCallback;
import nativemap.java.callback.SmallRoomGiftModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;
import nativemap.java.callback.SmallRoomPlayModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;

/**
 * A RelativeLayout that implements the callback interfaces itself, so that
 * NotificationCenter.addObserver(this) in onAttachedToWindow routes each notification type to the
 * matching method here; of the ILifeCycle methods only onResume does work, by calling updateUI.
 */
public class RoomVoiceView extends RelativeLayout implements View.OnClickListener, ILifeCycle,
        JavaScripteProxyCallbacks.OnCloseWindowCallback, JavaScripteProxyCallbacks.OnCloseWindowWithUrlCallback,
        GiftCallback.GiftUpdate, GiftCallback.RoomSendGift, RelationCallback.AddBlackCallback,
        RelationCallback.CancelBlackCallback, RoomCallbacks.MusicActionNotification,
        RoomCallbacks.OnGetRoomThemeListener, RoomCallbacks.OnSongPlayStateChangeListener,
        RoomCallbacks.RoomChatMsgArrivedNotification, RoomCallbacks.VolumeChangedNotification,
        LoadDrawalbeTask.OnLoadedListener, NativeMapModelCallback.GrownInfoQueriedNotification,
        NativeMapModelCallback.HandsFreeStateChangedNotification,
        NativeMapModelCallback.KAuidoMicUserVolumeNotification, NativeMapModelCallback.MicStateInfoEventNotification,
        NativeMapModelCallback.PluginSendEmotionNotification,
        NativeMapModelCallback.PluginSendEmotionTogetherNotification, NativeMapModelCallback.RoomGiftCallJSNotification,
        NativeMapModelCallback.RoomGiftScoreChangedNotification, NativeMapModelCallback.RoomGiftSendNotification,
        NativeMapModelCallback.RoomTemplateInfoNotification, NativeMapModelCallback.SmallRoomAutoTakeSeatNotification,
        NativeMapModelCallback.SmallRoomOwnerMicOpenedNotification,
        NativeMapModelCallback.SmallRoomQueueChangedNotification,
        NativeMapModelCallback.SmallRoomRoleChangedNotification, NativeMapModelCallback.SmallRoomSeatsInfoNotification,
        NativeMapModelCallback.SmallRoomTemplateChangedNotification,
        NativeMapModelCallback.StopSpeakNotificationCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification,
        SmallRoomGiftModelCallback.SendGiveGiftReqCallback, SmallRoomModelCallback.SendMuteSeatRequestCallback {

    static final String TAG = "RoomVoiceView";

    // Gift fly animation settings, in milliseconds and scale factors, passed unchanged to
    // SendGiftAnimationView.startGiftAnimation; the delay is applied by addAnimatorGiftView before
    // the overlay is prepared.
    static final int GIFT_ANIMAION_MIDDLE_DURATION = 100;
    static final float GIFT_ANIMATION_MAX_SCALE = 1.7f;
    static final float GIFT_ANIMATION_MIN_SCALE = 0.3f;
    static final int GIFT_ANIMATION_IN_DURATION = 800;
    static final int GIFT_ANIMATION_DELAY_TIME = 800;
    static final int GIFT_ANIMATION_OUT_DURATION = 800;

    // Nine emotion slots: indices 0 to 7 are seat views and index 8 (ALL_SEAT_USER_COUNT - 1) is
    // the owner panel, both in showEmotion and MultiAnimTimer; it is also the minimum entry count
    // for a together-emotion broadcast.
    static final int ALL_SEAT_USER_COUNT = 9;

    // Whether the chat list was resting on its last item when scrolling last stopped; new messages
    // auto-scroll only while this is true, once the list has more than two items.
    boolean mbSrcollBottom = true;

    RoomInOutWidget roomInOutWidget;

    // Loading dialog used by the night-tease tool; created once in init.
    private LoadingTip mLoading;

    RoomSongWidget roomSongWidget;
    // Floating web entry built by initCollectIcon; null when no entry exists or after
    // closeWebView, so every user of it checks for null first.
    WebView mWebViewIcon;

    RoomQueueDialog queueDialog;
    LinearLayout ownerContentLayout;
    // Controller of the owner panel currently inside ownerContentLayout; replaced by
    // initOwnerPanel when the template type changes, and most owner-area updates go through it.
    RoomOwnerPanel.OwnerPanelControler ownerPanelControler;
    RoomSeatsWrapper roomSeatsWrapper;
    RoomTheme mRoomTheme;

    // Built during field initialisation, before the constructor body runs; its runnables read
    // roomSeatsWrapper and mActivity only when they fire, by which time both are set.
    MultiAnimTimer multiAnimTimer = new MultiAnimTimer();

    // Tracks window attachment; MyHandler and onDrawableLoaded drop their work while this is
    // false.
    boolean isAttached = false;

    TextView toolQueue;
    PointImageView toolIcon;
    ImageView toolMute;
    ImageView toolGift;
    ImageView toolEmotion;
    ImageView toolTxtChat;
    ImageView activityEntrance;

    // Spacer views; updateToolbar shows exactly one of the two depending on the user's role.
    View toolBlank1;
    View toolBlank2;
    // Created lazily by getGiftView; null until the gift panel is first needed, so refresh and
    // hide calls check it.
    RoomGiftView giftView;
    // One overlay reused for every gift and join fly animation; added as a full-size child when an
    // animation starts and removed when it ends.
    SendGiftAnimationView mSendGiftAnimationView;

    ImageView joinBtn;

    RoomChatActivity mActivity;
    private RoomGiftAnimationController mGiftAnimationControl;
    ListView listViewChat;
    RoomSimpleChatAdapter chatAdapter;

    JavascriptProxy mJavascriptProxy;
    private PluginModel pluginModel;

    // Set through setIsQuit; while true, onMicStateInfoEventNotification ignores mic events.
    boolean isQuit = false;

    // Result of the last successful night-tease query; openLureDialog picks the display-only
    // dialog or the send path from it.
    private boolean mNightTeaseOpen = false;
    // Pending night-tease query callback, kept so a repeated tap or a detach can unregister it
    // from SmallRoomPlayModel.
    private SmallRoomPlayModelCallback.SendQueryMyNightTeaseMsgReqCallback mSendQueryMyNightTeaseMsgReqCallback;

    private RoomModel mRoomModel;

    // Starts at 0 and is assigned R.id.owner_name in init.
    int SEAT_TAG_USER = 0;
    // Screen width in pixels, read once when the view is built; FloatingGesture clamps the dragged
    // entry's right margin against it.
    private int screenWidth = getResources().getDisplayMetrics().widthPixels;
    // Last raw touch coordinates of a floating-entry drag, shared by every FloatingGesture
    // instance of this view.
    private float xInScreen;
    private float yInScreen;

    // The context must be a RoomChatActivity, since it is cast and used for models and room state.
    // mHandler and callBack are created before init, and init runs before onResume, because
    // updateUI uses the toolbar views, owner panel controller and seat wrapper that init sets up.
    public RoomVoiceView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout a child of this view, which is why
        // findViewById on this finds the same views as on view.
        View view = inflater.inflate(R.layout.ww_room_voice_fragment, this, true);
        mHandler = new MyHandler(this);
        callBack = new MyCallBack(this);

        mActivity = (RoomChatActivity) getContext();
        mRoomModel = mActivity.getModel(RoomModel.class);
        pluginModel = mActivity.getModel(PluginModel.class);

        roomSeatsWrapper = new RoomSeatsWrapper(view, mActivity);
        init(view);
        onResume();
    }

    // Observers are added here and removed in onDetachedFromWindow, so notifications reach this
    // view only between attach and detach.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        roomSeatsWrapper.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    // Undoes onAttachedToWindow and releases resources: unregisters callBack and the observers,
    // stops the song rotation and in/out widget, destroys gift banners, drops any pending
    // night-tease callback and destroys the web entry.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        NativeMapModel.removeCallback(callBack);
        NotificationCenter.INSTANCE.removeObserver(this);

        if (roomSongWidget != null) {
            roomSongWidget.stopRotate();
        }

        roomInOutWidget.stop();

        if(mGiftAnimationControl != null){
            mGiftAnimationControl.onDestroy();
        }
        roomSeatsWrapper.onDetachedFromWindow();

        // A night-tease query still waiting for its reply is unregistered so its callback cannot
        // run after detach.
        if(mSendQueryMyNightTeaseMsgReqCallback!=null){
            SmallRoomPlayModel.removeCallback(mSendQueryMyNightTeaseMsgReqCallback);
        }

        closeWebView();
    }


    // Rebuilds the owner panel only when none exists or its template type differs, so repeated
    // notifications with the same type keep the current panel. ETemplateTypeAppointment gets
    // RoomEngagementOwnerPanel and every other type RoomOwnerPanel; the old panel view is removed
    // first so the layout holds one panel, and the new controller is given the owner uid.
    private void initOwnerPanel(Types.TTemplateType type) {
        if (ownerPanelControler == null || ownerPanelControler.getTemplateType() != type) {

            if ( ownerPanelControler != null ) {
                ownerContentLayout.removeView( ownerPanelControler.getView() );
            }
            switch (type) {
                case ETemplateTypeAppointment:
                {
                    RoomEngagementOwnerPanel roomOwnerPanel = new RoomEngagementOwnerPanel(mActivity);
                    ownerContentLayout.addView(roomOwnerPanel);
                    ownerPanelControler = roomOwnerPanel.getControler();
                } break;
                default:
                {
                    RoomOwnerPanel roomOwnerPanel = new RoomOwnerPanel(mActivity);
                    ownerContentLayout.addView(roomOwnerPanel);
                    ownerPanelControler = roomOwnerPanel.getControler();
                } break;
            }
            ownerPanelControler.setOwner(mActivity.ownerUid);
        }
    }


    // Binds views and click listeners from the inflated layout. initOwnerPanel must run before
    // onTemplateInfoChange, since ownerPanelControler is null until then.
    private void init(View view) {
        ownerContentLayout = (LinearLayout) view.findViewById(R.id.owner_portrait_panel);

        initOwnerPanel(mRoomModel.getTemplateType());
        ownerPanelControler.onTemplateInfoChange(SmallRoomTemplateModel.getRoomTemplateInfo());

        roomInOutWidget = new RoomInOutWidget((TextView) view.findViewById(R.id.room_in_out_msg));

        listViewChat = (ListView) view.findViewById(R.id.list_chat);
        chatAdapter = new RoomSimpleChatAdapter(mActivity, mActivity.roomChatMsgList);
        listViewChat.setAdapter(chatAdapter);

        // The bottom flag is updated only when scrolling stops (SCROLL_STATE_IDLE), so a fling in
        // progress does not change it. Example: 50 items with last visible position 49 equals
        // getCount() - 1, so the list counts as at the bottom.
        listViewChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int lastItemIndex = view.getLastVisiblePosition();
                    if (lastItemIndex == view.getCount() - 1) //说明滑动到了最底部
                    {
                        mbSrcollBottom = true;
                    } else {
                        mbSrcollBottom = false;
                    }
                }

            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });

        // Posted so the jump to the newest message runs after the list has been laid out with its
        // adapter.
        listViewChat.post(new Runnable() {
            @Override
            public void run() {
                listViewChat.setSelection(listViewChat.getCount() - 1);
            }
        });

        toolMute = (ImageView) view.findViewById(R.id.room_mute);
        toolMute.setOnClickListener(this);

        toolQueue = (TextView) view.findViewById(R.id.room_queue);
        toolQueue.setOnClickListener(this);

        toolGift = (ImageView) view.findViewById(R.id.room_gift);
        toolGift.setOnClickListener(this);

        toolIcon = (PointImageView) view.findViewById(R.id.room_tool);
        toolIcon.setOnClickListener(this);

        toolEmotion = (ImageView) view.findViewById(R.id.room_emotion);
        toolEmotion.setOnClickListener(this);

        toolTxtChat = (ImageView) view.findViewById(R.id.room_txt_chat);
        toolTxtChat.setOnClickListener(this);

        toolBlank1 = view.findViewById(R.id.room_tool_blank_1);
        toolBlank2 = view.findViewById(R.id.room_tool_blank_2);
        SEAT_TAG_USER = R.id.owner_name;
        mRoomTheme = mRoomModel.getRoomTheme();
        initActivityEntranceView();

        // Looked up on this rather than view; both work because the layout was attached to this
        // view.
        joinBtn = (ImageView) findViewById(R.id.room_join);
        joinBtn.setOnClickListener(this);
        // mLoading is null only on the first init, so one LoadingTip is kept for the view's
        // lifetime.
        if (mLoading == null) {
            mLoading = new LoadingTip(mActivity);
        }

    }

    // Decides how the activity entry appears, and only when SmallRoomGiftModel reports a gift
    // activity. A web entry with a non-empty webUrl hides the image and builds a floating WebView
    // through initCollectIcon; otherwise the icon image is loaded and made draggable and tappable.
    // No activity, or no activity info, hides the image.
    private void initActivityEntranceView(){
        activityEntrance = (ImageView) findViewById(R.id.room_activity_entrance);
        if (SmallRoomGiftModel.isGiftActivityOn()) {
            Types.SRoomActivityInfo info = SmallRoomGiftModel.getActivityInfo();
            if (info != null) {
                if(info.hasWebEntry &&
                        info.webEntry != null &&
                        !StringUtils.isNullOrEmpty(info.webEntry.webUrl)) {
                    activityEntrance.setVisibility(View.GONE);
                    initCollectIcon(info);
                }else {
                    Image.loadRoomAcitivityEntranceIcon(info.entryIconUrl, activityEntrance);
                    // clickable is true here, so a confirmed single tap opens info.webUrl; long
                    // press is turned off so holding the icon does not fire a long-press event
                    // during a drag.
                    final GestureDetector floatingGesture = new GestureDetector(getContext(), new FloatingGesture(activityEntrance, info.webUrl, true));
                    floatingGesture.setIsLongpressEnabled(false);
                    // Returning true consumes every touch so the detector sees the whole gesture,
                    // including the moves that drag the icon.
                    activityEntrance.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            floatingGesture.onTouchEvent(motionEvent);
                            return true;
                        }
                    });
                }

            } else {
                activityEntrance.setVisibility(View.GONE);
            }
        } else {
            activityEntrance.setVisibility(View.GONE);
        }
    }

    // Only the owner's base info triggers a refresh; updateOwnHeap(null) redraws the owner area
    // from mActivity.roomOwnerInfo with no room info.
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        if (sPersonBaseInfo.uid == mActivity.ownerUid) {
            if (sPersonBaseInfo != null)
                updateOwnHeap(null);
        }


    }

    // Creates the gift panel on first use, adds it over the whole layout and hides it; later calls
    // return the same instance.
    private RoomGiftView getGiftView() {
        if (giftView == null) {
            giftView = new RoomGiftView(mActivity);
            LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(giftView, p);
            giftView.setVisibility(GONE);
        }
        return giftView;
    }


    // The type value is handed to RoomGiftView.show unchanged.
    public void showGiftView(long uid, int type) {
        RoomGiftView giftView = getGiftView();
        giftView.show(uid, type);
    }

    public void hideGiftView() {
        if (giftView != null)
            giftView.hide();
    }


    // Returns true when the back press was spent closing an open gift panel, telling the caller to
    // stop there; false otherwise.
    public boolean onBackPressed() {
        // 1. check to hide gift view
        boolean result = false;
        if (giftView != null && giftView.isShown()) {
            hideGiftView();
            result = true;
        }

        return result;

    }

    // Holds the view through a WeakReference so delayed messages do not keep it reachable, and
    // ignores messages once the view is gone or detached.
    static class MyHandler extends Handler {
        static final int MSG_STOP_MARQUEE = 1;
        /**
         * Delay in milliseconds after a song starts before the topic area goes back to the room
         * subject.
         */
        static final int MARQUEE_DURATION = 5000;

        WeakReference<RoomVoiceView> wRFragment;

        public MyHandler(RoomVoiceView fragment) {
            wRFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomVoiceView frag = wRFragment.get();
            if (frag == null || !frag.isAttached)
                return;
            switch (msg.what) {
                // Restores the topic text to the current room subject, or to empty text when there
                // is no room info; the case then falls into the empty default.
                case MSG_STOP_MARQUEE: {
                    Types.SRoomInfo sRoomInfo = SmallRoomModel.getCurrentRoomInfo();
                    String subject = sRoomInfo != null ? sRoomInfo.subject : "";
                    frag.ownerPanelControler.setTopicTxt(subject, false);
                }
                default: {

                }
                break;
            }
        }
    }

    // Receives replies to requests this view sends with callBack: seat change, fans call, seat
    // status and emotion requests. It holds the view weakly, and only seat-change and fans-call
    // results lead to any action.
    static class MyCallBack implements SmallRoomFansModelCallback.SendCallFansReqCallback,
            SmallRoomModelCallback.SendChangeSeatRequestCallback,
            SmallRoomModelCallback.SendSetSeatUserStatusRequestCallback,
            SmallRoomPluginModelCallback.SendEmotionReqCallback,
            SmallRoomPluginModelCallback.SendEmotionTogetherReqCallback {
        WeakReference<RoomVoiceView> wRFragment;

        public MyCallBack(RoomVoiceView fragment) {
            wRFragment = new WeakReference<>(fragment);
        }

        @Override
        public void sendEmotionReq(Types.TRoomResultType resultType, Types.SRoomEmotion emotion) {
        }

        @Override
        public void sendEmotionTogetherReq(Types.TRoomResultType resultType) {
        }

        @Override
        public void sendSetSeatUserStatusRequest(Types.TRoomResultType resultType, long uid,
                                                 Types.TRoomSeatUserStatus status, List<Types.SRoomSeatInfo> seats) {
        }

        @Override
        public void sendChangeSeatRequest(Types.TRoomResultType resultType, Types.TRoomChangeSeatType changeType,
                                          long seatId, List<Types.SRoomSeatInfo> seats) {
            RoomVoiceView frag = wRFragment.get();
            // Seat-change toasts are skipped once the view is gone or the activity is not resumed.
            if (frag == null || !frag.mActivity.isResume())
                return;
            switch (resultType) {
                case kRoomResultTypeSeatOccupied:
                    MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                            frag.mActivity.getString(R.string.ww_room_seat_occupy), 2000).show();
                    break;
                // A disabled seat shows a toast and then sends a join-waiting-queue request.
                case kRoomResultTypeSeatDisable:
                    MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                            frag.mActivity.getString(R.string.ww_room_forbid_take_seat), 2000).show();
                    RoomModel.instance().sendJoinWaitQueueReq();
                    break;
                case kRoomResultTypeRoomSafeModeOpenDeny:
                    MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                            MakeFriendsApplication.getApplication().getString(R.string.ww_room_safe_mode_forbid),
                            2000).show();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void sendCallFansReq(Types.TRoomResultType resultType) {
            // The fans-call result uses the application context and so is shown without checking
            // whether the view still exists.
            if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_call_fans_successful);
            } else {
                ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_call_fans_failure);
            }
        }
    }

    // Handler built on the constructing thread's looper; carries the marquee reset messages and
    // the 200 ms mic refresh posts.
    Handler mHandler;

    // Re-reads the template info and, when it has a type, switches the open queue dialog and the
    // song widget, rebuilds the owner panel if the type changed, hands it the info and updates the
    // join button. The gift panel is refreshed and hidden even when the info is missing.
    @Override
    public void onSmallRoomTemplateChangedNotification() {
        Types.SRoomTemplateInfo sRoomTemplateInfo = SmallRoomTemplateModel.getRoomTemplateInfo();
        Log.d(TAG, "onSmallRoomTemplateChangedNotification" + (sRoomTemplateInfo != null ? sRoomTemplateInfo.templateType + " " + sRoomTemplateInfo.actionInfo : null));
        if (sRoomTemplateInfo != null && sRoomTemplateInfo.templateType != null) {
            if (queueDialog != null && queueDialog.isShowing())
                queueDialog.switchTemplateType(sRoomTemplateInfo.templateType);
            if (roomSongWidget != null)
                roomSongWidget.switchTTemplateType(sRoomTemplateInfo.templateType);
            initOwnerPanel( sRoomTemplateInfo.templateType );
            ownerPanelControler.onTemplateInfoChange( sRoomTemplateInfo );
            updateJoinBtn();
        }
        if (giftView != null) {
            giftView.refresh();
            giftView.hide();
        }
    }

    // Passes the new template info to the owner panel; non-owners also refresh the queue button,
    // whose visibility depends on the template action info.
    @Override
    public void onRoomTemplateInfoNotification(Types.SRoomTemplateInfo sRoomTemplateInfo) {
        Log.d(TAG, "onRoomTemplateInfoNotification " + sRoomTemplateInfo.templateType.toString() + " " + sRoomTemplateInfo.actionInfo.toString());
        ownerPanelControler.onTemplateInfoChange( sRoomTemplateInfo );
        if (!mActivity.isOwner) {
            updateQueueBtn();
        }
    }

    @Override
    public void onGiftUpdate() {
        if (giftView != null) giftView.refresh();
    }

    // Only wakes an existing gift panel; nothing is created here.
    public void refreshGift() {
        // 1. refresh gift
        if (giftView != null)
            giftView.wake();
    }

    public boolean isAttached() {
        return isAttached;
    }

    // Any grown-info result redraws an open queue list and the chat list. When it belongs to the
    // room owner, the owner level is updated and the owner area redrawn with the owner's base info
    // from PersonModel.
    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo sUserGrownInfo) {
        if (queueDialog != null && queueDialog.isShowing()) {
            Types.SRoomInfo info = SmallRoomModel.getCurrentRoomInfo();
            queueDialog.showQueueList(info.templateType);
        }
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }

        if (sUserGrownInfo.uid == mActivity.ownerUid) {
            ownerPanelControler.updateOwnerLevel( sUserGrownInfo );
            Types.SRoomInfo sRoomInfo = SmallRoomModel.getCurrentRoomInfo();
            if ( sRoomInfo != null && sRoomInfo.ownerInfo != null ) {

                Types.SPersonBaseInfo ownerInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(sRoomInfo.ownerInfo.ownerUid);
                ownerPanelControler.updateOwnerHeap( sRoomInfo, ownerInfo );
            }
        }
    }

    // The theme argument is not used; the theme is re-read from RoomModel and the chat list
    // redrawn.
    @Override
    public void OnGetRoomTheme(RoomTheme theme) {
        mRoomTheme = mRoomModel.getRoomTheme();
        if (chatAdapter != null)
            chatAdapter.notifyDataSetChanged();
    }

    // Replaces the adapter's items with the activity's shared message list.
    public void refreshChatMsg() {
        chatAdapter.refreshItems(mActivity.roomChatMsgList);
    }

    @Override
    public void onSmallRoomRoleChangedNotification() {
    }

    // Runs the given text as JavaScript in the floating web entry by prefixing "javascript:";
    // nothing happens when no entry WebView exists.
    @Override
    public void onRoomGiftCallJSNotification(String webGiftInfo) {
        if ( mWebViewIcon != null) {
            mWebViewIcon.loadUrl("javascript:"+webGiftInfo);
            Log.i(TAG,"onRoomGiftCallJSNotification script:" + webGiftInfo);
        }
    }

    @Override
    public void onCloseWindow() {
        closeWebView();
    }

    // Closes the entry only when its current URL contains the given text, a substring match, so a
    // fragment of the URL is enough.
    @Override
    public void OnCloseWindowWithUrl(String url) {
        if (mWebViewIcon != null && mWebViewIcon.getUrl().contains(url)) {
            closeWebView();
        }
    }

    // Loading is stopped and the view detached from its parent before destroy, and the field is
    // cleared so later calls and onRoomGiftCallJSNotification see no WebView. The parent check
    // covers a WebView that initCollectIcon created but never added.
    void closeWebView() {
        if (mWebViewIcon != null) {
            mWebViewIcon.stopLoading();
            mWebViewIcon.removeAllViews();
            ViewGroup parent = (ViewGroup) mWebViewIcon.getParent();
            if (parent != null) {
                parent.removeView(mWebViewIcon);
            }
            mWebViewIcon.destroy();
            mWebViewIcon = null;
        }
    }

    // A seat change can alter whether this user may speak, has to queue or can join, so the mic,
    // queue and join buttons are all refreshed.
    @Override
    public void onSmallRoomSeatsInfoNotification(Types.SSmallRoomSeatInfo data) {
        Log.d(TAG, "onSmallRoomSeatsInfoNotification");
        updateMyMicChange();
        updateQueueBtn();
        updateJoinBtn();
    }


    // The ViewStub is inflated at most once: afterwards roomSongWidget is non-null and the stub is
    // never looked up again. ViewPager swiping is disabled while the widget is shown and
    // re-enabled when it hides.
    private RoomSongWidget inflateSongWidget() {
        if (roomSongWidget == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.room_viewstub_song_widget);
            viewStub.inflate();
            ViewGroup container = (ViewGroup) findViewById(R.id.room_song_widget);
            roomSongWidget = new RoomSongWidget(container);
            roomSongWidget.setVisibilityListener(new RoomSongWidget.SongWidgetVisibilityListener() {
                @Override
                public void onShow() {
                    mActivity.mViewPager.setSwipeEnabled(false);
                }

                @Override
                public void onDissmiss() {
                    mActivity.mViewPager.setSwipeEnabled(true);
                }
            });
            // A new widget starts with the current template type; later changes come through
            // onSmallRoomTemplateChangedNotification.
            Types.TTemplateType templateType = mRoomModel.getTemplateType();
            roomSongWidget.switchTTemplateType(templateType);
        }
        return roomSongWidget;
    }

    @Override
    public void onPluginSendEmotionNotification(Types.SRoomEmotion sRoomEmotion) {
        onSendEmotionBro(sRoomEmotion, sRoomEmotion.senderUid);
    }

    // A together emotion needs at least nine entries: entry i is played on seat i when that seat
    // has a user (userId > 0), and entry 8 on the owner. Example: with seats 0 and 3 occupied,
    // entries 0, 3 and 8 are played. Fewer than nine entries are only logged.
    @Override
    public void onPluginSendEmotionTogetherNotification(List<Types.SRoomEmotion> emotions) {
        if (emotions != null && emotions.size() >= ALL_SEAT_USER_COUNT ) {
            Types.SRoomInfo roomInfo = mRoomModel.getCurrentChatRoom();
            if (roomInfo != null && roomInfo.seatInfos != null) {
                for (int i = 0; i < roomInfo.seatInfos.size(); i++) {
                    Types.SRoomEmotion emotion = emotions.get(i);
                    Types.SRoomSeatInfo seat = roomInfo.seatInfos.get(i);
                    if (seat.userId > 0) {
                        onSendEmotionBro(emotion, seat.userId);
                    }
                }
            }
            onSendEmotionBro(emotions.get(ALL_SEAT_USER_COUNT - 1), mActivity.ownerUid);
        } else {
            LogFacade.error(this, "onPluginSendEmotionTogetherNotification emotions < 9" );
        }
    }

    public boolean isSubjectModified(String subject) {
        return ownerPanelControler.isSubjectModified(subject);
    }

    // Refreshes everything taken from room info: owner portrait and mic, lock state, topic and
    // this user's mic button. info must be non-null, since updateRoomLock reads info.locked.
    public void onSmallRoomInfoUpdated(Types.SRoomInfo info) {
        updateOwnHeap(info);
        updateRoomLock(info);
        ownerPanelControler.updateTopic(info);
        updateMyMicChange();

    }


    @Override
    public void onSmallRoomOwnerMicOpenedNotification() {
        updateOwnHeapMic();
        updateMyMicChange();
    }

    @Override
    public void onHandsFreeStateChangedNotification() {

    }

    // On start the topic area shows "songName-singer" and a reset message is queued 5000 ms later
    // to bring back the subject. On stop any queued reset is removed and one is sent with no
    // delay, so the subject returns at once. The song widget is refreshed in both cases.
    @Override
    public void onSongPlayStateChange(Types.SSongInfo songInfo, Types.TRoomMusicAction action) {

        if (action == Types.TRoomMusicAction.kRoomMusicStart) {
            String st = songInfo.songName + "-" + songInfo.singer;
            ownerPanelControler.setTopicTxt(st, true);
            mHandler.sendEmptyMessageDelayed(MyHandler.MSG_STOP_MARQUEE, MyHandler.MARQUEE_DURATION);
        } else if (action == Types.TRoomMusicAction.kRoomMusicStop) {
            mHandler.removeMessages(MyHandler.MSG_STOP_MARQUEE);
            mHandler.sendEmptyMessageDelayed(MyHandler.MSG_STOP_MARQUEE, 0);
        }
        updateMusicPlayer();

    }

    // Music action notifications take the same path as play-state changes.
    @Override
    public void onMusicActionNotification(Types.SSongInfo songInfo, Types.TRoomMusicAction action) {
        onSongPlayStateChange(songInfo, action);
    }

    // The percentage is computed in float and then truncated: volume 7 of max 15 gives 100*7/15 =
    // 46.67, stored as 46. Only owners and managers pass it to the song widget, and
    // inflateSongWidget creates the widget if needed.
    @Override
    public void onVolumeChanged(int volume, int maxVolume) {
        int volumePercent = (int) ((100f * volume / maxVolume));
        if (mActivity.isOwnerOrManager()) {
            RoomSongWidget songWidget = inflateSongWidget();
            songWidget.setVolume(volumePercent);
        }

    }

    // Builds a SendGiftInfo from the broadcast for the banner queue, looking up the gift by giftId
    // in GiftModel. The chat system message is pushed only when both sender and receiver base info
    // are available from PersonModel.
    @Override
    public void onRoomGiftSendNotification(Types.SRoomGiftSendInfo info) {
        Log.i(TAG, "send chrimas gift success");
        SendGiftInfo giftData = new SendGiftInfo();
        giftData.setToUid(info.toUid);
        giftData.setFromUid(info.fromUid);
        giftData.setAmount((int) info.giftInfo.giftCount);
        giftData.setGift(MakeFriendsApplication.instance().getModel(GiftModel.class).getGiftInfo(info.giftInfo.giftId));
        addGiftBannerAnimation(giftData);

        Types.SPersonBaseInfo fromPerson = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.fromUid);
        Types.SPersonBaseInfo toPerson = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.toUid);
        if (fromPerson != null && toPerson != null) {
            mRoomModel.pushSystemMsg(mActivity.getString(R.string.ww_room_send_chrimas_gif_screen,
                    RoomModel.getMsgHtmlText(fromPerson.nickname),
                    RoomModel.getMsgHtmlText(toPerson.nickname),
                    info.giftInfo.giftCount));
        }
    }

    // A local send with known gift info gets both the portrait-to-portrait fly animation and the
    // banner; a send without gift info is ignored.
    @Override
    public void onRoomSendGift(SendGiftInfo info) {
        if (info != null) {
            if (info.getGift() != null) {
                showGiftAnimation(info.getToUid(), info.getFromUid(), info.getGift().getIcon());
                addGiftBannerAnimation(info);
            }
        }
    }

    // When this user enters the queue in an appointment room, the join icon flies from the join
    // button to the queue button (type 1) and the animation hides and later restores joinBtn;
    // every other change updates joinBtn directly. An open queue dialog is redrawn, and scrolls to
    // the top when this user was moved to the top of the queue.
    @Override
    public void onSmallRoomQueueChangedNotification(Types.SRoomQueueChangeInfo info) {
        if(info != null){
            boolean isSelf = info.uid == NativeMapModel.myUid();
            if (isSelf) {
                if (info.type == Types.TChangeRoomQueueType.EChangeRoomQueueTypeEnterQueue && mRoomModel.getTemplateType() == Types.TTemplateType.ETemplateTypeAppointment) {
                    addAnimatorGiftView(joinBtn, toolQueue, Image.resIdToUri(mActivity, R.drawable.ww_room_join), 1);
                } else {
                    updateJoinBtn();
                }
            } else {
                updateJoinBtn();
            }
            updateQueueBtn();

            if (queueDialog != null && queueDialog.isShowing()) {
                Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
                queueDialog.showQueueList(roomInfo.templateType);
                if (isSelf && info.type == Types.TChangeRoomQueueType.EChangeRoomQueueTypeTopQueue) {
                    queueDialog.scrollTop();
                }
            }
        }
    }

    // An automatic seat assignment closes an open queue dialog.
    @Override
    public void onSmallRoomAutoTakeSeatNotification() {
        if (queueDialog != null && queueDialog.isShowing()) {
            queueDialog.dismiss();
        }

    }

    @Override
    public void onStart() {

    }

    // Also called at the end of the constructor, so a newly built view is refreshed once.
    @Override
    public void onResume() {
        updateUI();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    // Full refresh from current model state, in order: toolbar by role, room info (owner, lock,
    // topic, mic), seats, queue and join buttons, mic button, song widget and a reset of the gift
    // panel. SmallRoomModel.getCurrentRoomInfo() must be non-null here because its seatInfos are
    // read.
    public void updateUI() {
        updateToolbar();
        Types.SRoomInfo sRoomInfo = SmallRoomModel.getCurrentRoomInfo();
        onSmallRoomInfoUpdated(sRoomInfo);
        roomSeatsWrapper.onResume();
        roomSeatsWrapper.onSeatsInfoChange(sRoomInfo.seatInfos);
        updateQueueBtn();
        updateJoinBtn();
        updateMyMicChange();
        updateMusicPlayer();
        if (giftView != null) {
            giftView.refresh();
            giftView.hide();
        }
    }

    // The tool button is shown to the owner only; called again after a night-tease query returns.
    private void updateToolIcon() {
        if(mActivity.isOwner) {
            toolIcon.setVisibility(VISIBLE);
        } else {
            toolIcon.setVisibility(GONE);
        }
    }

    // The role sets the toolbar: the owner gets the tool button and no emotion button, managers
    // and other users get the emotion button, and regular users use the second spacer. The queue
    // button and tool icon are refreshed afterwards.
    private void updateToolbar() {
        if (mActivity.isOwner) {
            toolIcon.setVisibility(View.VISIBLE);
            toolEmotion.setVisibility(View.GONE);
            toolBlank1.setVisibility(View.VISIBLE);
            toolBlank2.setVisibility(View.GONE);
        } else if (mActivity.isManager) {
            toolIcon.setVisibility(View.GONE);
            toolEmotion.setVisibility(View.VISIBLE);
            toolBlank1.setVisibility(View.VISIBLE);
            toolBlank2.setVisibility(View.GONE);
        } else {
            toolIcon.setVisibility(View.GONE);
            toolEmotion.setVisibility(View.VISIBLE);
            toolBlank1.setVisibility(View.GONE);
            toolBlank2.setVisibility(View.VISIBLE);
        }

        updateQueueBtn();
        updateToolIcon();
    }

    // The join button shows only for a non-owner in an appointment room who has neither a seat
    // (getSeatIndex < 0) nor a queue place (getRoomQueueIndex < 0).
    private void updateJoinBtn() {
        if (mActivity.isOwner) {
            joinBtn.setVisibility(GONE);
            return;
        }
        if (mRoomModel.getTemplateType() == Types.TTemplateType.ETemplateTypeAppointment) {
            int seatIndex = mRoomModel.getSeatIndex(mActivity.uid, null);
            if (seatIndex < 0 && mRoomModel.getRoomQueueIndex() < 0) {
                joinBtn.setVisibility(VISIBLE);
            } else {
                joinBtn.setVisibility(GONE);
            }
        } else {
            joinBtn.setVisibility(GONE);
        }
    }

    // The owner sees the waiting-queue size, hidden when the queue is empty. A non-owner without a
    // seat sees the button when the template action is EActionInfoPublic or every seat is taken;
    // it shows a 1-based queue position or the default text. Example: queue index 0 shows "1",
    // index -1 shows ww_room_queue_txt.
    private void updateQueueBtn() {
        if (mActivity.isOwner) {
            // show number;
            List queue = SmallRoomModel.getWaitQueue();
            if (queue != null && queue.size() > 0) {
                toolQueue.setText("" + queue.size());
                toolQueue.setVisibility(View.VISIBLE);
            } else {
                toolQueue.setVisibility(View.GONE);
            }
        }
        else {
            Types.TActionInfo templateActionInfo = mRoomModel.getTemplateActionInfo();
            if (templateActionInfo != null && templateActionInfo == Types.TActionInfo.EActionInfoPublic  &&
                mRoomModel.getSeatIndex(mActivity.uid, null) < 0 ){
                int queueIndex = mRoomModel.getRoomQueueIndex();
                if (queueIndex > -1) {
                    toolQueue.setText("" + (queueIndex + 1));
                } else {
                    toolQueue.setText(R.string.ww_room_queue_txt);
                }
                toolQueue.setVisibility(View.VISIBLE);
            }
            else if (mRoomModel.isAllSeatOccupied() && mRoomModel.getSeatIndex(mActivity.uid, null) < 0) {
                int roomQueueIndex = mRoomModel.getRoomQueueIndex();
                if (roomQueueIndex > -1) {
                    toolQueue.setText("" + (roomQueueIndex + 1));
                } else {
                    toolQueue.setText(R.string.ww_room_queue_txt);
                }
                toolQueue.setVisibility(View.VISIBLE);
            }
            else {
                toolQueue.setVisibility(View.GONE);
                // Once a non-owner is seated the button is hidden and an open queue dialog is
                // closed.
                if (mRoomModel.getSeatIndex(mActivity.uid, null) >= 0 && queueDialog != null && queueDialog.isShowing()) {
                    queueDialog.dismiss();
                }
            }
        }
    }


    // The dialog is created once and reused; each call redraws its list for the room's template
    // type.
    private void showQueueList() {
        if (queueDialog == null) {
            queueDialog = new RoomQueueDialog(mActivity);
        }
        Types.SRoomInfo info = SmallRoomModel.getCurrentRoomInfo();
        queueDialog.showQueueList(info.templateType);
    }

    MyCallBack callBack;

    // Dispatches toolbar clicks by view id; the queue and gift actions need a logged-in user and
    // open login otherwise.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.room_mute) {
            // userWantMute is flipped after onMuteClick returns; the 200 ms delayed
            // updateMyMicChange that onMuteClick may post then reads the new value and keeps a
            // seated user's mic in line with it.
            onMuteClick();
            mRoomModel.userWantMute = !mRoomModel.userWantMute;
        } else if (id == R.id.room_queue) {
            if (SdkWrapper.instance().isUserLogin()) {
                showQueueList();
            } else {
                LoginActivity.navigateForm(mActivity);
            }
        } else if (id == R.id.room_gift) {
            StatisticsLogic.getInstance().reportEvent("v3.0_Givegiftinroom_Room");
            if (SdkWrapper.instance().isUserLogin()) {
                showGiftView(mActivity.ownerUid, 10);
            } else {
                LoginActivity.navigateForm(mActivity);
            }
        } else if (id == R.id.room_tool) {
            StatisticsLogic.getInstance().reportEvent("v3_9_click_room_ownertool");
            showPluginDialog();
            ViewUtils.setClickInterval(toolIcon);
        } else if (id == R.id.room_txt_chat) {
            mActivity.mViewPager.setCurrentItem(2, true);
        } else if (id == R.id.room_emotion) {
            showPluginDialog();
            ViewUtils.setClickInterval(toolEmotion);
        } else if (id == R.id.room_join) {
            onJoinClick(v);
        }
    }

    // Does nothing while RoomModel reports that safe mode forbids joining. Anonymous users go to
    // login with join status 1. Otherwise a full room sends a join-waiting-queue request, and a
    // room with a free seat sends a take-seat request whose reply goes to
    // MyCallBack.sendChangeSeatRequest.
    private void onJoinClick(View v) {
        if (!mRoomModel.isSafeModeForbid()) {
            if (SdkWrapper.instance().isAnonymousLogin()) {
                mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                LoginActivity.navigateForm(mActivity);
            } else {
                if (mRoomModel.isAllSeatOccupied()){
                    // if all seat is occupied, need join queue
                    mRoomModel.sendJoinWaitQueueReq();
                } else {
                    SmallRoomModel.sendChangeSeatRequest(Types.TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat, 100, callBack);
                }
            }
        }

    }

    // One RoomPluginDialog is reused, its tool list and emotion config refreshed on every call;
    // only the first show passes the action bar height. While the dialog is open the owner's tool
    // icon or the others' emotion icon shows its selected image, and the dismiss listener puts the
    // normal image back.
    private void showPluginDialog() {
        if (pluginDialog != null) {
            pluginDialog.updateData(getToolItem(), pluginModel.getCommonEmotionConfig());
            pluginDialog.show();
        } else {
            pluginDialog = new RoomPluginDialog(mActivity);
            int height = getResources().getDimensionPixelSize(R.dimen.ww_room_actionbar_height);
            pluginDialog.updateData(getToolItem(), pluginModel.getCommonEmotionConfig());
            pluginDialog.setItemClickListener(new MyItemClickListener());
            pluginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 恢复icon
                    if (mActivity.isOwner) {
                        toolIcon.setImageResource(R.drawable.ww_room_tool);
                    } else {
                        toolEmotion.setImageResource(R.drawable.ww_room_emotion_tool);
                    }
                }
            });
            pluginDialog.show(height);
        }
        if (mActivity.isOwner) {
            toolIcon.setImageResource(R.drawable.ww_room_tool_select);
        } else {
            toolEmotion.setImageResource(R.drawable.ww_room_emotion_tool_select);
        }
    }

    private void dissmissPluginDialog() {
        pluginDialog.dismiss();
    }

    RoomPluginDialog pluginDialog;

    // Only the owner gets tools, so non-owners get an empty list. The numbers are the types
    // handled in MyItemClickListener.onToolClickListener: 1 lock, 2 call fans, 3 dice, 8 manager,
    // 9 night tease, followed by the template entries from RoomTemplateUIData.
    private ArrayList<ToolAdapter.ToolData> getToolItem() {
        ArrayList<ToolAdapter.ToolData> list = new ArrayList<>();
        if (mActivity.isOwner) {
            list.add(new ToolAdapter.ToolData(1, R.string.ww_room_lock, R.drawable.ww_room_lock));
            list.add(new ToolAdapter.ToolData(2, R.string.ww_room_call_fans, R.drawable.ww_icon_call_fans));
            list.add(new ToolAdapter.ToolData(3, R.string.ww_room_together_dice, R.drawable.ww_room_together_dice));
            list.add(new ToolAdapter.ToolData(8, R.string.ww_room_tool_manager, R.drawable.ww_room_tool_manager));
            list.add(new ToolAdapter.ToolData(9, R.string.ww_room_late_night_lure, R.drawable.ww_room_lure_icon));
            list.addAll(RoomTemplateUIData.getToolDatas(SmallRoomTemplateModel.getRoomTemplateInfo()));
        }
        return list;
    }

    // When speaking is not allowed (SmallRoomModel.canOpenMic false), or a non-owner has no seat,
    // the mic button is hidden and nothing else happens. Otherwise the mic is flipped, a
    // statistics event chosen by the previous state is reported, and the seat or owner mic display
    // is refreshed 200 ms later.
    private void onMuteClick() {
        boolean canOpenMic = SmallRoomModel.canOpenMic();
        boolean isInSeat = false;
        if (!mActivity.isOwner) {
            int seatIndex = mRoomModel.getSeatIndex(mActivity.uid, null);
            isInSeat = (seatIndex >= 0);
        }
        if (!canOpenMic || (!isInSeat && !mActivity.isOwner)) {
            toolMute.setVisibility(View.GONE);
        } else {
            // This holds the result of isMicOpened, so openMic(!preIsMute, true) flips the mic:
            // open becomes closed and closed becomes open.
            boolean preIsMute = RoomModel.isMicOpened();
            RoomModel.openMic(!preIsMute, true);
            if (!preIsMute) {
                StatisticsLogic.getInstance().reportEvent("v2_MuteOff_Room");
            } else {
                StatisticsLogic.getInstance().reportEvent("v2_MuteOn_Room");
            }
            // The delayed refresh re-reads the seat index instead of using the one computed above,
            // so a seat change in the meantime is respected.
            if (isInSeat) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateMyMicChange();
                        int seatIndex = mRoomModel.getSeatIndex(mActivity.uid, null);
                        if (seatIndex >= 0) {
                            roomSeatsWrapper.updateSeatView(seatIndex);
                        }
                    }
                }, 200);
            } else if (mActivity.isOwner) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateMyMicChange();
                        updateOwnHeapMic();
                    }
                }, 200);
            }

            // setClickInterval is applied only while the button is still visible.
            if (toolMute.getVisibility() == View.VISIBLE) {
                ViewUtils.setClickInterval(toolMute);
            }
        }
    }

    // When speaking is allowed the button is shown and, for non-owners, the mic follows
    // userWantMute: opened if closed and not muted by choice, closed if open and muted by choice.
    // The icon uses isMicOpen as read at the start of this call. When speaking is not allowed an
    // open mic is closed and the button hidden.
    public void updateMyMicChange() {
        if (SmallRoomModel.canOpenMic()) {
            toolMute.setVisibility(View.VISIBLE);
            boolean isMicOpen = RoomModel.isMicOpened();
            if (!mActivity.isOwner) {
                // 队员如果没手动关麦，上麦后就自动开麦
                if (!isMicOpen && !mRoomModel.userWantMute) {
                    RoomModel.openMic(true, true);
                } else if (isMicOpen && mRoomModel.userWantMute) {
                    RoomModel.openMic(false, true);
                }

            }
            if (!isMicOpen) {
                toolMute.setImageResource(R.drawable.ww_room_mute);
            } else {
                toolMute.setImageResource(R.drawable.ww_room_not_mute);
            }

        } else {
            if (RoomModel.isMicOpened()) {
                RoomModel.openMic(false, false);
            }
            toolMute.setVisibility(View.GONE);
        }
    }


    /**
     * update song widget
     */
    private void updateMusicPlayer() {
        // The widget is built when a song is playing or the user is owner or manager; otherwise it
        // is only refreshed if it already exists, so other users never create it without a song.
        MusicModel musicModel = MakeFriendsApplication.instance().getModel(MusicModel.class);
        Types.SSongInfo currentSong = musicModel.getCurrentSong();

        if ((currentSong != null) || mActivity.isOwnerOrManager()) {
            RoomSongWidget roomSongWidget = inflateSongWidget();
            roomSongWidget.updateWidget();
        } else {
            if (roomSongWidget != null) {
                RoomSongWidget songWidget = inflateSongWidget();

                if (songWidget != null) {
                    songWidget.updateWidget();
                }
            }
        }

    }

    // Passes the room info, which may be null, and the activity's cached owner info to the panel,
    // then refreshes the owner mic indicator.
    public void updateOwnHeap(final Types.SRoomInfo cacheInfo) {
        ownerPanelControler.updateOwnerHeap(cacheInfo, mActivity.roomOwnerInfo );
        updateOwnHeapMic();
    }

    @Override
    public void onMicStateInfoEventNotification() {
        if (isQuit)
            return;
        updateOwnHeapMic();
        updateMyMicChange();
    }

    private void updateOwnHeapMic() {
        ownerPanelControler.updateOwnHeapMic();
    }

    void addInOutMsg(String gender, String name, Types.SSmallRoomUserChangeInfo info) {
        roomInOutWidget.addString(gender, name, info);
    }


    // Keeps the activity's message list bounded: when it holds more than 100 entries, the 30
    // oldest are removed before the new one is added. Example: 101 messages drop to 71, and the
    // new message makes 72. next is called before each remove because Iterator.remove needs a
    // preceding next.
    @Override
    public void onRoomChatMsgArrived(RoomMessage imMessage) {
        LogFacade.debug(TAG, "onRoomChatMsgArrived imMessage = " + imMessage.getMsgText());
        // trim the oldest messages once the list grows past 100
        if( mActivity.roomChatMsgList.size() > 100) {
            int removeSize = 30;
            int removeCount = 0;
            Iterator<RoomMessage> iter = mActivity.roomChatMsgList.listIterator(0);
            iter.next();
            while(removeCount < removeSize){
                iter.remove();
                removeCount++;
                iter.next();
            }
        }
        mActivity.roomChatMsgList.add(imMessage);
        chatAdapter.addItem(imMessage);
        chatAdapter.notifyDataSetChanged();
        // Posted so scrolling runs after the list has taken in the new item. With more than two
        // items the list follows only if the user was at the bottom; with two or fewer it always
        // jumps to the last item.
        listViewChat.post(new Runnable() {
            @Override
            public void run() {
                if (listViewChat.getCount() > 2) {
                    if (mbSrcollBottom) {
                        listViewChat.setSelection(listViewChat.getCount() - 1);
                    }
                } else {
                    listViewChat.setSelection(listViewChat.getCount() - 1);
                }
            }
        });

    }

    // volumes maps uid to volume. A positive volume for this user refreshes the mic button, and
    // also the owner mic indicator when this user is the owner. The owner ripple starts when
    // RoomModel.isExceedVolumeThreshold accepts the owner's value, which is null when the owner is
    // absent from the map.
    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> volumes) {
        if (volumes != null) {
            Long volume = volumes.get(mActivity.uid);
            if (volume != null && volume > 0) {
                if (mActivity.isOwner) {
                    updateOwnHeapMic();
                }
                updateMyMicChange();

            }


            // 更新房主音量
            Long oValue = volumes.get(mActivity.ownerUid);

            if (mRoomModel.isExceedVolumeThreshold(oValue)) {
                ownerPanelControler.startRipple();
            }
        }

    }


    // Only failures are shown: a gift-count limit gets its own message and any other non-OK result
    // a generic failure.
    @Override
    public void sendGiveGiftReq(Types.TRoomResultType resultType) {
        if (resultType != Types.TRoomResultType.kRoomResultTypeOk) {
            if (resultType == Types.TRoomResultType.kRoomResultTypeGiftCountLimit) {
                MFToast.showError(mActivity, R.string.ww_christmas_hat_not_enough);
            } else {
                MFToast.showError(mActivity, R.string.ww_christmas_hat_send_fail);
            }
        }
    }

    @Override
    public void onRoomGiftScoreChangedNotification(long score) {

    }

    // Only the owner's stop-speaking event clears the ripple at once.
    @Override
    public void onStopSpeakNotification(long uid) {
        if (mActivity.ownerUid == uid) {
            ownerPanelControler.stopRippleImmediately();
        }
    }

    // Drawables arrive from LoadDrawalbeTask; results that come in after detach are dropped.
    @Override
    public void onDrawableLoaded(Types.SRoomEmotion emotion, long toId, ArrayList<Drawable> drawables) {
        if (isAttached)
            showEmotion(emotion, toId, drawables);
    }

    // Handles taps inside the plugin dialog. An emotion is sent only when the user is seated or is
    // the owner, when an owner is not sending a guest-count-random emotion into a room with every
    // seat empty, and when any required privilege is held; the dialog closes after every emotion
    // tap.
    public class MyItemClickListener implements PluginsAdapter.ItemClickListener {

        @Override
        public void onEmotionClickListener(Types.SRoomEmotionConfig config) {
            if (!mActivity.isOwner && mRoomModel.getSeatIndex(mActivity.uid, null) < 0) {
                MFToast.makeText(mActivity, 4, mActivity.getString(R.string.ww_room_please_join),
                        2000).show();
            } else if (config.type == Types.TRoomEmotionType.ERoomEmotionTypeGuestCountRandom &&
                    mActivity.isOwner && mRoomModel.isAllSeatEmpty()) {
                MFToast.makeText(mActivity, 4, mActivity.getString(R.string.ww_room_all_seat_empty),
                        2000).show();
            } else if(config.needPrivilegeId != 0 && !PersonModel.hasPrivilege((int)config.needPrivilegeId)){
                ToastUtil.show(mActivity, R.string.ww_room_level_not_enough);
            } else {
                // The reply goes to MyCallBack.sendEmotionReq, which takes no action on it.
                SmallRoomPluginModel.sendEmotionReq(config.emotionId, callBack);
                StatisticsLogic.getInstance().reportEvent("v3_Emoji_Room");
            }

            if (pluginDialog != null) {
                dissmissPluginDialog();
            }
        }

        /**
         * Runs the owner tool for toolData.type. The paths that return (3 without a dice config,
         * and 4) leave the dialog open; every other path, including unknown types, reaches the
         * dismiss at the end.
         */
        @Override
        public void onToolClickListener(ToolAdapter.ToolData toolData) {
            switch (toolData.type) {
                case 1:
                    RoomPasswordActivity.navigateFrom(mActivity);
                    break;
                // Anonymous users are sent to login instead; otherwise a confirm box sends the
                // fans-call request, whose result toast comes from MyCallBack.sendCallFansReq.
                case 2:
                    if (mActivity.getModel(PreLoginModel.class).isAnonymous()) {
                        mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(mActivity);
                        break;
                    }
                    final MessageBox msgBox = new MessageBox(mActivity);
                    msgBox.setText(R.string.ww_room_call_fans_tip);
                    msgBox.setButtonText(R.string.ww_room_call_fans_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsLogic.getInstance().reportEvent("v3.0_Callfans_Room");
                            SmallRoomFansModel.sendCallFansReq(callBack);
                            msgBox.dismiss();
                        }
                    }, R.string.ww_common_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            msgBox.dismiss();
                        }
                    });
                    msgBox.showMsgBox();
                    break;
                case 3:
                    // The dice emotion is requested for everyone at once through
                    // sendEmotionTogetherReq; without its config the method returns and the dialog
                    // stays open.
                    Types.SRoomEmotionConfig emotionConfig = pluginModel.getCommonEmotionConfig( PluginModel.DICE_EMOTION_ID );
                    if ( emotionConfig != null ) {
                        SmallRoomPluginModel.sendEmotionTogetherReq(emotionConfig.emotionId, callBack);
                        break;
                    }
                    return;
                case 4:
                    pluginDialog.toEmoiton();
                    return;
                // Starts an appointment only from EActionInfoNotStartOrEnd, and only when some
                // seat is occupied and RoomModel.hasOppositeSex is true; otherwise a tip names the
                // failed check.
                case 5: {
                    Types.SRoomTemplateInfo info = SmallRoomTemplateModel.getRoomTemplateInfo();
                    if (info != null && info.actionInfo == Types.TActionInfo.EActionInfoNotStartOrEnd) {
                        if (mRoomModel.isAllSeatEmpty()) {
                            MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                                    mActivity.getString(R.string.ww_room_cannot_start_engagement_tip1),
                                    2000).show();
                        } else if (!mRoomModel.hasOppositeSex(Types.TTemplateType.ETemplateTypeAppointment)) {
                            MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                                    mActivity.getString(R.string.ww_room_cannot_start_engagement_tip2),
                                    2000).show();
                        } else {
                            mRoomModel.sendChangeActionInfoReq(Types.TActionInfo.EActionInfoStart);
                        }
                    }
                }
                break;
                // Moves a started appointment to EActionInfoPublic; other states are left as they
                // are.
                case 6: {
                    Types.SRoomTemplateInfo info = SmallRoomTemplateModel.getRoomTemplateInfo();
                    if (info != null && info.actionInfo == Types.TActionInfo.EActionInfoStart) {
                        mRoomModel.sendChangeActionInfoReq(Types.TActionInfo.EActionInfoPublic);
                    }
                }
                break;
                // Ends a public appointment, going back to EActionInfoNotStartOrEnd, unless the
                // activity's explosion light animation is still running.
                case 7: {
                    if (mActivity.mExplosionLightAnimationView != null && mActivity.mExplosionLightAnimationView.isRunning()) {
                        // engagement cannot end while the explosion light animation is running
                        ToastUtil.show(mActivity, R.string.ww_room_cannot_end_engagement_tip);
                    } else {
                        Types.SRoomTemplateInfo info = SmallRoomTemplateModel.getRoomTemplateInfo();
                        if (info != null && info.actionInfo == Types.TActionInfo.EActionInfoPublic) {
                            mRoomModel.sendChangeActionInfoReq(Types.TActionInfo.EActionInfoNotStartOrEnd);
                        }
                    }
                }
                break;
                case 8: {
                    RoomManagerActivity.navigateFrom(mActivity);
                } break;
                // Shows a loading tip for up to 5000 ms and queries the night-tease state. An
                // earlier pending callback is removed first, and the new one removes itself on
                // reply. On OK the result goes into mNightTeaseOpen: open calls openLureDialog,
                // closed shows the guide page from settings or else a guide dialog. A limit result
                // and other failures show toasts, other failures also clearing mNightTeaseOpen.
                case 9: {
                    StatisticsLogic.getInstance().reportEvent("v3_9_click_ownertool_night");
                    mLoading.showDialog(5000);
                    mLoading.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                        @Override
                        public void onTimeout() {
                            Toast.makeText(MakeFriendsApplication.instance().getCurrentActivity(), R.string.ww_room_web_time_out, Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (mSendQueryMyNightTeaseMsgReqCallback != null) {
                        SmallRoomPlayModel.removeCallback(mSendQueryMyNightTeaseMsgReqCallback);
                    }
                    mSendQueryMyNightTeaseMsgReqCallback = new SmallRoomPlayModelCallback.SendQueryMyNightTeaseMsgReqCallback() {
                        @Override
                        public void sendQueryMyNightTeaseMsgReq(Types.TRoomResultType type, final boolean isNightOpen, final String startTime, final String endTime, final String contextStr, Types.SNightTeaseMsg nightTeaseMsg) {
                            SmallRoomPlayModel.removeCallback(this);
                            if (mLoading != null && mLoading.isShowing()) {
                                mLoading.hideDialog();
                            }

                            if (type == Types.TRoomResultType.kRoomResultTypeOk) {
                                mNightTeaseOpen = isNightOpen;
                                if (isNightOpen) {
                                    openLureDialog(startTime, endTime, contextStr, nightTeaseMsg);
                                    updateToolIcon();
                                } else {
                                    final RoomNightTeaseSettings settings = mActivity.getModel(PluginModel.class).getNightTeaseSettings();
                                    if (settings != null && !TextUtils.isEmpty(settings.guideUrl)) {
                                        WebActivity.navigateWebDialog(settings.guideUrl, null, false, false, true, false);
                                    } else {
                                        RoomNightGuideDialog dialog = new RoomNightGuideDialog(false);
                                        dialog.setBannerTime(startTime, endTime);
                                        dialog.show(MakeFriendsApplication.instance().getCurrentActivity().getSupportFragmentManager(), "");
                                    }
                                    updateToolIcon();
                                }
                            } else if (type == Types.TRoomResultType.kRoomResultTypeNightTeaseMsgLimit) {
                                Toast.makeText(MakeFriendsApplication.instance().getCurrentActivity(), R.string.ww_room_night_limit, Toast.LENGTH_SHORT).show();
                            } else {
                                mNightTeaseOpen = false;
                                Toast.makeText(MakeFriendsApplication.instance().getCurrentActivity(), R.string.ww_room_night_request_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    SmallRoomPlayModel.sendQueryMyNightTeaseMsgReq(mSendQueryMyNightTeaseMsgReqCallback);
                }
                break;
            }
            if (pluginDialog != null) {
                dissmissPluginDialog();
            }
        }

    }


    // info must be non-null; only its locked flag is passed to the panel.
    void updateRoomLock(Types.SRoomInfo info) {
        ownerPanelControler.updateRoomLock( info.locked );
    }

    // With night tease off, a display-only lure dialog is shown. With it on, a message whose
    // remainTime is above 0 is shown with a callback that closes the dialog, sets remainTime to 0
    // and calls this method again, which then opens RoomSendLureDialog; a successful send stores
    // the new cold time in RoomModel. A null message shows nothing while on.
    void openLureDialog(final String startTime, final String endTime, final String contextStr, final Types.SNightTeaseMsg msg) {
        if (!mNightTeaseOpen) {
            final RoomShowLureDialog dialog = new RoomShowLureDialog(mActivity);
            dialog.show(false, startTime, endTime, contextStr, msg, null);
        } else {   // show LureView
            if (msg != null) {
                if (msg.remainTime > 0) {
                    final RoomShowLureDialog dialog = new RoomShowLureDialog(mActivity);
                    dialog.show(true, startTime, endTime, contextStr, msg, new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            msg.remainTime = 0;
                            openLureDialog(startTime, endTime, contextStr, msg);
                        }
                    });
                } else {
                    RoomSendLureDialog dialog = new RoomSendLureDialog(mActivity, new RoomSendLureDialog.OnSendNightTeaseSuccessListener() {
                        @Override
                        public void onSendNightTeaseSuccess(Types.SNightTeaseMsg nightTeaseMsg) {
                            mRoomModel.setNightTeaseColdTime(nightTeaseMsg.remainTime);
                        }
                    });
                    dialog.show(startTime, endTime, contextStr);
                }

            }
        }
    }

    // Picks the views for the fly animation: the target is the seat of toId when seated, else the
    // owner portrait; the source is the owner portrait for the owner, the seat for a seated
    // sender, and the activity title view otherwise.
    public void showGiftAnimation(long toId, long fromId, String palyUrl) {
        View toView = ownerPanelControler.getPortrait();

        int toSeatIndex = mRoomModel.getSeatIndex(toId, null);
        if (toSeatIndex >= 0) {
            toView = roomSeatsWrapper.getPortrait(toSeatIndex);
        }
        View fromView ;
        if (fromId == mActivity.ownerUid){
            fromView = ownerPanelControler.getPortrait();
        } else {
            int fromSeatIndex = mRoomModel.getSeatIndex(fromId, null);
            fromView = (fromSeatIndex >= 0) ? roomSeatsWrapper.getPortrait(fromSeatIndex) : mActivity.txtTitle;
        }
        addAnimatorGiftView(fromView, toView, palyUrl, 0);
    }

    // Runs 800 ms later (GIFT_ANIMATION_DELAY_TIME) and only when both views exist. The overlay is
    // created once and added back whenever it is not a child, since each animation end removes it.
    // Type 1 is the join animation: joinBtn is hidden while it runs and re-evaluated when it ends.
    private void addAnimatorGiftView(final View fromView, final View toView, final String palyUrl,
                                     final int type) {
        if (fromView != null && toView != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mSendGiftAnimationView == null){
                        mSendGiftAnimationView = new SendGiftAnimationView(mActivity);
                    }
                    if (indexOfChild(mSendGiftAnimationView) == -1) {
                        addView(mSendGiftAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    mSendGiftAnimationView.setOnAnimationListener(new SendGiftAnimationView.OnAnimationListener() {
                        @Override
                        public void onAnimationStart() {
                            if (type == 1) {
                                joinBtn.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationEnd() {
                            removeView(mSendGiftAnimationView);
                            if (type == 1) {
                                updateJoinBtn();
                            }
                        }
                    });
                    addAnimationChildView(fromView, toView, palyUrl, type);
                }
            }, GIFT_ANIMATION_DELAY_TIME);
        }
    }

    // Skipped when the activity is finishing or not resumed. Positions are the window coordinates
    // of each view's centre, shifted by half the icon size so the icon is centred on it; a centre
    // at x = 300 with a 60 px icon starts at x = 270. Gifts pass through the centre of this view,
    // while the join animation goes straight from source to target.
    private void addAnimationChildView(View fromView, View toView, String palyUrl, int type) {
        if (mActivity.isFinishing() || !mActivity.isResume() || mSendGiftAnimationView == null) {
            return;
        }

        int iconWidth = getResources().getDimensionPixelSize(R.dimen.ww_room_animator_gift_size);

        int[] locationFrom = ViewUtils.getCenterOfViewLocationInWindow(fromView);
        int[] locationCenter = ViewUtils.getCenterOfViewLocationInWindow(this);
        int[] locationTo = ViewUtils.getCenterOfViewLocationInWindow(toView);

        int fromX = locationFrom[0] - iconWidth / 2;
        int fromY = locationFrom[1] - iconWidth / 2;

        int minX = locationCenter[0] - iconWidth / 2;
        int minY = locationCenter[1] - iconWidth / 2;

        int toX = locationTo[0] - iconWidth / 2;
        int toY = locationTo[1] - iconWidth / 2;

        if (type == 1) {
            mSendGiftAnimationView.startJoinAnimation(palyUrl, fromX, fromY, toX, toY,
                    0.4f, 1000L);
        } else {
            mSendGiftAnimationView.startGiftAnimation(palyUrl,fromX, fromY, minX, minY, toX, toY,
                    GIFT_ANIMATION_MIN_SCALE, GIFT_ANIMATION_MAX_SCALE, GIFT_ANIMATION_IN_DURATION,
                    GIFT_ANIMATION_OUT_DURATION, GIFT_ANIMAION_MIDDLE_DURATION);
        }

    }

    // Only gifts with a non-zero level go to the banner controller, which is created on first
    // need.
    private void addGiftBannerAnimation(SendGiftInfo data) {
        if(data.getLevel() != 0) {
            if (mGiftAnimationControl == null) {
                mGiftAnimationControl = new RoomGiftAnimationController(mActivity, this);
            }
            mGiftAnimationControl.addGift(data);
        }
    }

    // The owner maps to slot 8 and other users to their seat index. Without a resumed activity, a
    // valid slot or any drawables, emotion sending is re-enabled and nothing plays. Pending stop
    // and result runnables for the slot are cancelled before the new animation is posted.
    public void showEmotion(final Types.SRoomEmotion emotion, final long toId, final ArrayList<Drawable> drawables) {
        int toSeatIndex ;
        final Types.SRoomEmotionConfig mEmotionInfo = pluginModel.getCommonEmotionConfig(emotion.emotionID);

        if (mActivity.ownerUid == toId ) {
            toSeatIndex = 8;
        } else {
            toSeatIndex = mRoomModel.getSeatIndex(toId,null);
        }

        if (!mActivity.isResume() || toSeatIndex < 0 || drawables == null || drawables.size() == 0) {
            setEmotionReceive(true);
            return;
        }
        if( multiAnimTimer != null ) {
            multiAnimTimer.clearEmotion( toSeatIndex );
        }
        final int finalIndex = toSeatIndex;
         mHandler.post( new Runnable() {
            @Override
            public void run() {
                    // drawables[0] must be an AnimationDrawable, the animation itself; an optional
                    // drawables[1] is the result image shown after it.
                    AnimationDrawable curDrawable = (AnimationDrawable) drawables.get(0);
                    Drawable result = null;
                    if( drawables.size() > 1 ) {
                        result = drawables.get(1);
                    }
                    int emotionSizeRes = R.dimen.ww_room_normal_emotion_size;
                    ImageView imageEmotion = null;
                    if ( mActivity.ownerUid == toId ){
                        imageEmotion = ownerPanelControler.getEmotionView();
                        if ( ownerPanelControler.getTemplateType() == Types.TTemplateType.ETemplateTypeAppointment)
                            emotionSizeRes = R.dimen.ww_room_owner_emgagement_emotion_size;
                        else
                            emotionSizeRes = R.dimen.ww_room_owner_emotion_size;
                    } else {
                        // A non-owner target on slot 8 or above has no seat view, so sending is
                        // re-enabled and nothing plays.
                        if (finalIndex >= ALL_SEAT_USER_COUNT - 1) {
                            setEmotionReceive(true);
                            return;
                        }
                        View view = roomSeatsWrapper.getSeatView(finalIndex);
                        if (view != null && view.getTag() != null) {
                            RoomSeatsWrapper.ViewHolder viewHolder = (RoomSeatsWrapper.ViewHolder) view.getTag();
                            imageEmotion = viewHolder.mEmotion;
                        }
                    }

                    if (imageEmotion == null) {
                        setEmotionReceive(true);
                        return;
                    }
                    // An earlier animation still in the view is stopped and cleared before the new
                    // one is set.
                    if (imageEmotion.getDrawable() instanceof AnimationDrawable) {
                        AnimationDrawable anim = (AnimationDrawable) imageEmotion.getDrawable();
                        anim.stop();
                        imageEmotion.setImageDrawable(null);
                    }
                    if (emotion.isBigEmotion) {
                        imageEmotion.setPadding(0,0,0,0);
                    } else {
                        int padding = EmotionUtil.getEmotionPadding(emotionSizeRes);
                        imageEmotion.setPadding(padding, padding, padding, padding);
                    }
                    imageEmotion.setVisibility(View.VISIBLE);
                    //设置动感图片资源
                    imageEmotion.setImageDrawable(curDrawable);
                    // The stop is scheduled after repeatCount times animationDuration minus
                    // EmotionUtil.getEmotionFrameTime; for example 3 × 500 − 100 = 1400 ms. A
                    // result image, when present, then stays for resultDuration ms.
                    setEmotionStatus(finalIndex, curDrawable, mEmotionInfo.repeatCount * mEmotionInfo.animationDuration - EmotionUtil.getEmotionFrameTime(mEmotionInfo), result, mEmotionInfo.resultDuration);

            }
        });
    }

    // Schedules either the stop or the result swap followed by a stop for the slot, then starts
    // the animation; with no animation nothing is scheduled.
    private void setEmotionStatus(final int index, AnimationDrawable emotionAnim, final long delayMillis,
                                  Drawable resultDrawable, final long resultDelayed) {
        if (emotionAnim != null) {
            if( multiAnimTimer != null ){
                if( resultDrawable == null) {
                    multiAnimTimer.setScheduleStop(index, delayMillis);
                } else {
                    multiAnimTimer.setScheduleShowAndStop(index, delayMillis, resultDrawable,resultDelayed );
                }
            }
            emotionAnim.start();
        }

    }

    // Drops emotions with no config, or aimed at a user who is neither seated nor the owner, and
    // logs why. Otherwise the frames are loaded on AsyncTask.THREAD_POOL_EXECUTOR and come back
    // through onDrawableLoaded.
    public void onSendEmotionBro(Types.SRoomEmotion emotion, long uid) {
        if ( null == emotion ) {
            LogFacade.error(TAG, "onSendEmotionBro null == SRoomEmotion ");
            return;
        }
        Types.SRoomEmotionConfig mEmotionInfo = pluginModel.getCommonEmotionConfig(emotion.emotionID);
        int toSeatIndex = mRoomModel.getSeatIndex(uid, null);

        if ((mEmotionInfo == null)
                || (toSeatIndex < 0 && !(mActivity.ownerUid == uid))) {
            LogFacade.error(TAG, "onSendEmotionBro null == mEmotionInfo || (toSeatIndex < 0 && !(mActivity.ownerUid == toUid))" );
            return;
        }

        new LoadDrawalbeTask(this,  emotion, uid ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mEmotionInfo);
    }

    // Per-slot delayed stops for emotion animations, all posted on a SafeDispatchHandler bound to
    // the main looper. runnables[0..7] clear seat views, runnables[8] clears the owner panel, and
    // runnablesWithResult holds one reusable result-swap runnable per slot. Because these are
    // fixed objects, clearEmotion can cancel a slot's pending work with removeCallbacks.
    class MultiAnimTimer {

        Handler handler;
        ArrayList<Runnable> runnables;
        ArrayList<ShowResultDrawableRunnable> runnablesWithResult;
        public MultiAnimTimer (){
            handler = new SafeDispatchHandler(Looper.getMainLooper());
            runnables = new ArrayList<>();
            runnablesWithResult = new ArrayList<>(ALL_SEAT_USER_COUNT);
            for( int i = 0; i < ALL_SEAT_USER_COUNT - 1; i ++ ) {
                final int index = i;
                runnables.add(new Runnable() {
                    @Override
                    public void run() {
                        // Stops, clears and hides the seat's emotion image when the seat view and
                        // its holder exist.
                        if (roomSeatsWrapper.getSeatView(index) != null && roomSeatsWrapper.getSeatView(index).getTag() != null) {

                            RoomSeatsWrapper.ViewHolder viewHolder = (RoomSeatsWrapper.ViewHolder) roomSeatsWrapper.getSeatView(index).getTag();

                            if (viewHolder.mEmotion.getDrawable() instanceof AnimationDrawable) {
                                AnimationDrawable anim = (AnimationDrawable) viewHolder.mEmotion.getDrawable();
                                anim.stop();
                                viewHolder.mEmotion.setImageDrawable(null);
                            } else {
                                viewHolder.mEmotion.setImageDrawable(null);
                            }
                            viewHolder.mEmotion.setVisibility(View.GONE);
                        }
                        // The uid read here is mActivity.uid, the current user, so sending is
                        // re-enabled only when the cleared seat is this user's own.
                        long ownerUid = mActivity.uid;
                        if (mRoomModel.getSeatIndex(ownerUid, null) == index) {
                            setEmotionReceive(true);
                        }
                    }
                });
            }

            // for owner
            runnables.add( new Runnable() {
                @Override
                public void run() {
                    owEmotionStop();
                }
            });
            for( int i = 0; i < ALL_SEAT_USER_COUNT; i ++) {
                runnablesWithResult.add( new ShowResultDrawableRunnable() );
            }
        }

        /**
         * Swaps a still-running animation for its result image and schedules the slot's final
         * clear after stopDelayMillis. If the animation is already gone the view is cleared
         * instead, and sending re-enabled when the slot is this user's seat, or slot 8 for an
         * owner. setData overwrites earlier values, which is why showEmotion cancels the slot
         * first.
         */
        class ShowResultDrawableRunnable implements Runnable {
            int finalIndex;
            long stopDelayMillis;
            Drawable drawable;
            void setData( int finalIndex, long stopDelayMillis, Drawable drawable ){
                this.finalIndex = finalIndex;
                this.stopDelayMillis = stopDelayMillis;
                this. drawable = drawable;
            }
            @Override
            public void run() {

                if ( finalIndex == ALL_SEAT_USER_COUNT - 1 ) {
                    ImageView emotionView = ownerPanelControler.getEmotionView();
                    if (emotionView.getDrawable() instanceof AnimationDrawable) {
                        AnimationDrawable anim = (AnimationDrawable) emotionView.getDrawable();
                        anim.stop();
                        emotionView.setImageDrawable(drawable);

                        setScheduleStop(ALL_SEAT_USER_COUNT - 1, stopDelayMillis);
                    } else {
                        emotionView.setImageDrawable(null);
                        if (mActivity.isOwner) {
                            setEmotionReceive(true);
                        }
                    }
                } else {
                    if (roomSeatsWrapper.getSeatView(finalIndex) != null && roomSeatsWrapper.getSeatView(finalIndex).getTag() != null) {
                        RoomSeatsWrapper.ViewHolder viewHolder = (RoomSeatsWrapper.ViewHolder) roomSeatsWrapper.getSeatView(finalIndex).getTag();

                        if (viewHolder.mEmotion.getDrawable() instanceof AnimationDrawable) {
                            AnimationDrawable anim = (AnimationDrawable) viewHolder.mEmotion.getDrawable();
                            anim.stop();
                            viewHolder.mEmotion.setImageDrawable(drawable);

                            setScheduleStop(finalIndex, stopDelayMillis);
                        } else {
                            viewHolder.mEmotion.setImageDrawable(null);
                            long ownerUid = mActivity.uid;
                            if (mRoomModel.getSeatIndex(ownerUid, null) == finalIndex) {
                                setEmotionReceive(true);
                            }
                        }
                    }
                }
            }
        }

        /**
         * An index outside 0 to 8 is replaced by 0 before the stop runnable is posted.
         */
        public void setScheduleStop (int seatIndex, long delayMillis) {
            if ( seatIndex < 0 || seatIndex > ALL_SEAT_USER_COUNT - 1) {
                seatIndex = 0;
            }
            if ( runnables.size() > seatIndex )
                handler.postDelayed(runnables.get(seatIndex), delayMillis );
        }

        /**
         * Uses the same index clamping; the slot's result runnable is filled with the index, the
         * drawable and how long the result stays, then posted after delayMillis.
         */
        public void setScheduleShowAndStop (int index, long delayMillis, Drawable drawable, long resultDelayMillis)
        {
            if ( index < 0 || index > ALL_SEAT_USER_COUNT - 1) {
                index = 0;
            }
            ShowResultDrawableRunnable curResult = runnablesWithResult.get(index);
            curResult.setData( index, resultDelayMillis, drawable );
            handler.postDelayed( curResult, delayMillis );
        }

        /**
         * Schedules every slot's clear 1 ms from now.
         */
        public void stopAllEmotions () {
            for( int i = 0; i < ALL_SEAT_USER_COUNT; i ++ ) {
                setScheduleStop(i, 1);
            }
        }

        /**
         * Cancels both pending runnables of a slot; index is not clamped here, so it must lie in 0
         * to 8.
         */
        public void clearEmotion (int index) {
            handler.removeCallbacks(runnables.get(index));
            handler.removeCallbacks(runnablesWithResult.get(index));
        }
    }

    // Stops and hides the owner panel's emotion; when this user is the owner, emotion sending is
    // re-enabled.
    private void owEmotionStop() {
        ImageView imageView = ownerPanelControler.getEmotionView();
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
            anim.stop();
        }
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);

        if (mActivity.isOwner) {
            setEmotionReceive(true);
        }

    }


    // Passes the same effect file to the owner panel and to the seat wrapper.
    public void addHallowmasSeatEffect( String urlfile ) {
        ownerPanelControler.addHallowmasSeatEffect( urlfile );
        roomSeatsWrapper.addHallowmasSeatEffect( urlfile );
    }

    /**
     * 设置按钮是否可点
     *
     * @param clickable
     */
    private void setEmotionReceive(boolean clickable) {
        // Has no effect before the plugin dialog exists.
        if (pluginDialog != null) {
            pluginDialog.setEmotionReceive(clickable);
        }
    }

    // Blacklist results only show a success or failure toast.
    @Override
    public void onAddBlack(long uid) {
        MFToast.showOK(mActivity, R.string.ww_person_add_black_success);
    }

    @Override
    public void onAddBlackFail(long uid) {
        MFToast.showError(mActivity, R.string.ww_person_add_black_failed);
    }

    @Override
    public void onBlackCancel(long uid) {
        MFToast.showOK(mActivity, R.string.ww_person_remove_black_success);
    }

    @Override
    public void onBlackCancelFail(long uid) {
        MFToast.showError(mActivity, R.string.ww_person_remove_black_failed);
    }

    @Override
    public void sendMuteSeatRequest(long uid, boolean mute) {

    }

    public void setIsQuit(boolean isQuit) {
        this.isQuit = isQuit;
    }


    // Drag and tap handling for a floating entry. Dragging moves the view by changing its right
    // and bottom margins. A confirmed single tap opens webUrl when clickable is set, sending
    // anonymous users to login instead.
    private class FloatingGesture extends GestureDetector.SimpleOnGestureListener {
        private View mView;
        private int mViewRight;
        private int mEventToViewRight;
        private int mViewBottom;
        private int mEventToViewBottom;

        private String webUrl;
        private boolean clickable;

        public FloatingGesture(View view, String webUrl, boolean clickable){
            mView = view;
            this.webUrl = webUrl;
            this.clickable = clickable;
        }

        /**
         * Records the finger's offset from the view's right and bottom edges at touch-down, so the
         * view keeps that offset from the finger while dragged.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            xInScreen = event.getRawX();
            yInScreen = event.getRawY();

            mViewRight = mView.getRight();
            mViewBottom = mView.getBottom();
            mEventToViewRight = (int) (mViewRight - xInScreen);
            mEventToViewBottom = (int) (mViewBottom - yInScreen);
            return super.onDown(event);
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            xInScreen = e2.getRawX();
            yInScreen = e2.getRawY();
            updateIconLayout();
            // Once a drag starts, the parent is told not to intercept the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * Right margin = screenWidth − finger x − stored offset, clamped to 0 … screenWidth − view
         * width; with a 1080 px screen, finger at x 900 and offset 20 it is 160. The bottom margin
         * is computed the same way from this view's measured height and clamped between 40 dp and
         * that height − 45 dp − view height.
         */
        private void updateIconLayout() {
            LayoutParams params = (LayoutParams) mView.getLayoutParams();
            int newRight = (int) (screenWidth - xInScreen - mEventToViewRight);
            newRight = newRight < 0 ? 0 : newRight;

            if(newRight > screenWidth - mView.getWidth()){
                newRight = screenWidth - mView.getWidth();
            }

            int newBottom = (int) (getMeasuredHeight() - yInScreen - mEventToViewBottom);

            if(newBottom > (getMeasuredHeight() - DimensionUtil.dipToPx(45.0f) - mView.getHeight())){
                newBottom = getMeasuredHeight() - DimensionUtil.dipToPx(45.0f) - mView.getHeight();
            }else if(newBottom < DimensionUtil.dipToPx(40.0f)){
                newBottom = DimensionUtil.dipToPx(40.0f);
            }

            params.setMargins(0,0, newRight, newBottom);
            mView.setLayoutParams(params);
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (clickable) {
                StatisticsLogic.getInstance().reportEvent("v3.0_Activity_Room");
                if (mActivity.getModel(PreLoginModel.class).isAnonymous()) {
                    mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                    LoginActivity.navigateForm(mActivity);
                } else {
                    StatisticsLogic.getInstance().reportEvent("ActivityEntrance_Room");
                    WebActivity.navigateFrom(mActivity, webUrl);
                }
            }
            return super.onSingleTapConfirmed(event);
        }
    }

    // Compares hosts ignoring case; a URL without a host never matches.
    private static boolean isSameHost(String url, String baseUrl) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    // Builds the floating WebView entry from dp values in the activity info; any negative size or
    // position leaves it unused. Width and height are capped to the screen and the right and
    // bottom margins pulled in so it stays on screen: screen 1080 px, width 300 px and right 900
    // px make right 780. JavaScript and DOM storage are enabled, the background is transparent and
    // the page loads with a web token appended.
    private void initCollectIcon(Types.SRoomActivityInfo info) {

        // Creating a WebView can throw; failure is logged and the entry skipped.
        try{
            mWebViewIcon = new WebView(MakeFriendsApplication.getApplication());
        }catch (Throwable throwable){
            LogFacade.error(TAG, "initCollectIcon error");
            return;
        }

        if(info.webEntry.height < 0 || info.webEntry.width < 0 || info.webEntry.x < 0 || info.webEntry.y < 0){
            return;
        }

        // clickable is false, so this detector only drags the entry and taps are left to the page.
        final GestureDetector floatingGesture = new GestureDetector(getContext(), new FloatingGesture(mWebViewIcon, info.webUrl, false));
        floatingGesture.setIsLongpressEnabled(false);

        DisplayMetrics displayMetrics = MakeFriendsApplication.getApplication().getResources().getDisplayMetrics();

        int width = DimensionUtil.dipToPx(info.webEntry.width);
        int height = DimensionUtil.dipToPx(info.webEntry.height);
        int right = DimensionUtil.dipToPx(info.webEntry.x);
        int bottom = DimensionUtil.dipToPx(info.webEntry.y);

        if(width > displayMetrics.widthPixels){
            width = displayMetrics.widthPixels;
        }

        if(right + width > displayMetrics.widthPixels){
            right = displayMetrics.widthPixels - width;
        }

        if(height > displayMetrics.heightPixels){
            height = displayMetrics.heightPixels;
        }
        if(bottom + height > displayMetrics.heightPixels){
            bottom = displayMetrics.heightPixels - height;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, right, bottom);
        mWebViewIcon.setLayoutParams(layoutParams);

        this.addView(mWebViewIcon, layoutParams);

        WebSettings settings = mWebViewIcon.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        mWebViewIcon.setBackgroundColor(0);
        mWebViewIcon.loadUrl(WebUtils.appendWebToken(info.webEntry.webUrl, "", true, true, true));

        final String entryUrl = info.webEntry.webUrl;
        // Only URLs on the entry's host are loaded, and inside this WebView; other links are not
        // opened, since true is returned in both cases.
        mWebViewIcon.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(url, entryUrl)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError webResourceError) {
                super.onReceivedError(webview, request, webResourceError);
                LogFacade.error(TAG, "[WebViewIcon#onReceivedError], %s", webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // do not load pages with invalid certificates
                handler.cancel();
            }
        });

        // Exposed to page scripts under the name "nativeApp".
        mJavascriptProxy = new JavascriptProxy();
        mWebViewIcon.addJavascriptInterface(mJavascriptProxy, "nativeApp");

        mWebViewIcon.setHorizontalScrollBarEnabled(false);
        mWebViewIcon.setVerticalScrollBarEnabled(false);

        mWebViewIcon.setWebChromeClient(new WebChromeClient() {
        });

        // Returning false lets the WebView still handle every touch for its page while the
        // detector drags it.
        mWebViewIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                floatingGesture.onTouchEvent(motionEvent);
                return false;
            }
        });
    }

}
