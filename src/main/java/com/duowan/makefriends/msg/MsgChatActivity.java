/*
 * Runs a one-to-one chat screen with a single peer, whose uid comes from the intent's "uid" extra
 * and is kept in mClientUid. onCreate checks the login state and works out the entry route, then
 * initViews builds the message list and input bar, and initData configures the peer and asks
 * MsgModel for stored messages. The stored messages return through onChatMessageBack and are paged
 * into the VLListView by getSubMessageList, freshChatData, addNewMsg and addANewMessage, while
 * live messages take the same path through onChatImMsgArrived. Shared state joins these steps:
 * snSet drops duplicate message ids, and positionMap with the two unread lists drives the invite
 * reminder and the unread badge, which validTimeRunnable rechecks every second. Intimacy callbacks
 * switch the chat background and emotion rain on by level, and hold level-up dialogs back while a
 * PK game is pending.
 */
package com.duowan.makefriends.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.ResizableRelativeLayout;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.supertoast.IToastCallback;
import com.duowan.makefriends.common.ui.input.AlbumFunction;
import com.duowan.makefriends.common.ui.input.EmojiFuction;
import com.duowan.makefriends.common.ui.input.FastInputView;
import com.duowan.makefriends.common.ui.input.ImageFunction;
import com.duowan.makefriends.common.ui.input.InputCallback;
import com.duowan.makefriends.common.ui.input.InputView;
import com.duowan.makefriends.common.ui.input.PKGameFunction;
import com.duowan.makefriends.common.ui.input.TakePhotoFunction;
import com.duowan.makefriends.common.ui.input.TrueMessageFunction;
import com.duowan.makefriends.common.ui.widget.CustomMenu;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.dialog.DialogHelper;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.intimacy.callback.IIntiMacyCallback;
import com.duowan.makefriends.intimacy.dialog.IntiMacyUpLevalDialog;
import com.duowan.makefriends.msg.adapter.VLChatGradeNotifyViewType;
import com.duowan.makefriends.msg.adapter.VLChatMsgInfoCardType;
import com.duowan.makefriends.msg.adapter.VLChatMsgReceiveListViewType;
import com.duowan.makefriends.msg.adapter.VLChatMsgSendListViewType;
import com.duowan.makefriends.msg.adapter.VLChatMsgSysNoticeType;
import com.duowan.makefriends.msg.adapter.VLChatMsgSysSuggestionType;
import com.duowan.makefriends.msg.adapter.VLChatWinPointNotifyViewType;
import com.duowan.makefriends.msg.adapter.VLRoomInvitMsgReceiveListViewType;
import com.duowan.makefriends.msg.adapter.VLRoomInvitMsgSendListViewType;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ChatStatusMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.bean.TipMessage;
import com.duowan.makefriends.msg.bean.TrueWordMessage;
import com.duowan.makefriends.msg.bean.WerewolfNotifyMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.richtext.ImageResolver;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.msg.widget.EmotionRainFastInputView;
import com.duowan.makefriends.msg.widget.EmotionRainView;
import com.duowan.makefriends.msg.widget.IntiMacyLevelView;
import com.duowan.makefriends.msg.widget.MsgReportWithPicDialog;
import com.duowan.makefriends.msg.widget.MsgTopFragment;
import com.duowan.makefriends.msg.widget.MsgUnreadView;
import com.duowan.makefriends.msg.widget.PKGameImView;
import com.duowan.makefriends.msg.widget.PKGameInviteRemindView;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGamePrepareModel;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKLinkMicLogic;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.dialog.PKMsgMicLinkDialog;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.duowan.makefriends.pkgame.widget.MsgChatLinkMicView;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import org.json.JSONObject;

/**
 * The activity is registered whole with NotificationCenter in onCreate and passed directly as
 * listener to the input functions and the unread and remind views. Handlers that receive a uid or
 * toUid compare it with mClientUid and ignore events for other conversations, because the same
 * notifications reach every open chat.
 */
public class MsgChatActivity extends MakeFriendsActivity implements View.OnClickListener, ImageFunction.ImageFunctionListener,
        InputCallback.ResetLinkMicPositionCallback, TrueMessageFunction.TrueMessageFunctionListener,
        IIntiMacyCallback.IntimateChangeNotify, IIntiMacyCallback.SendReportStartReqCallback, IIntiMacyCallback.getIntimacyUserRecordCallBack,
        IIntiMacyCallback.intimateLevelChangePushNotify, IIntiMacyCallback.levelUpDismissCallBack, IIntiMacyCallback.sendGetInfoReqCallBack,
        IIntiMacyCallback.sendGetUpgradePushReqCallBack, IIntiMacyCallback.updateIntimacyInfoCallBack,INotifyMessageCallback.IIMLeaveMessageCallback,
        MsgTopFragmentHandler, MsgCallbacks.ChatImMsgArrivedCallback, MsgCallbacks.FastInputViewCallBack, MsgCallbacks.ImDraftCallback,
        MsgCallbacks.ImInfoCardMessageNotification, MsgCallbacks.ImMessageChanged, MsgCallbacks.ImMessageQueryCallBack, MsgCallbacks.ImMessageStatusCallback,
        MsgCallbacks.MessageBlack, MsgCallbacks.MsgChatStausCallBack, MsgCallbacks.MsgUnreadMessageCallBack,
        MsgCallbacks.PKGameInviteRemindViewCallBack, MsgCallbacks.SendBigEmotionMessage, MsgCallbacks.SendImageCallBack,
        MsgCallbacks.SendMessageCallback, MsgCallbacks.SendTrueWordMessage, MsgCallbacks.WebActivityFinishNotification, RelationCallback.FriendAddedCallback,
        RelationCallback.RemoveFriendCallback, RelationCallback.SendAddFriendCallback, RelationCallback.SetVerifyFriendSucCallback,
        ImageResolver.ImageLoadListener, PersonCallBack.OnPersonInfoListener, IPKCallback.IPKGamePanelCallback, IPKCallback.IPKGameResultDismissCallback,
        IPKCallback.InviteIMCallback, IPKCallback.PKResultUpdateMsgCallback,
        IPKCallback.PKUpdateDecorateCallback, OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    public static final String TAG = "MsgChatActivity";

    // Integer entry code that initData reads into mFrom. The values 12, 13 and 18 and
    // EXTRA_FROM_RANDOM_MATCH each switch on extra setup, and successful sends reset mFrom to 0.
    public static final String EXTRA_FROM = "from";

    // Read only when the peer is not a friend; for friends initData and getFragmentType force
    // Message.FakeType.BOTH_REAL whatever the extra holds.
    public static final String EXTRA_FAKE = "fake";

    public static final String EXTRA_ICON = "icon";

    public static final String EXTRA_ROOM_SID = "roomSid";

    public static final String EXTRA_ROOM_SSID = "roomSsid";

    public static final String EXTRA_ROOM_OWNER = "roomOwner";

    public static final String EXTRA_ROOM_NAME = "roomName";

    // Passed to inputView.setShouldShowKeyBoard in initViews; the default is false.
    public static final String EXTRA_SHOW_KEYBOARD = "showkeyBoard";

    // Only checked when mFrom is 13 and the peer is not blacklisted; it makes initData send a
    // true-word message at once, behind a loading box.
    public static final String EXTRA_SHOULD_SEND_TRUTH = "shouldSendTruth";

    // The boolean route extras are tested in onCreate in a fixed order: photo wall, online friend,
    // face to face, the "activity" string, then Dou TV. The first one set wins, so a later true
    // extra is ignored.
    public static final String EXTRA_FROM_FACETOFACE = "fromFaceToFace";

    public static final String EXTRA_FROM_PHOTO_WALL = "fromPhotoWall";

    public static final String EXTRA_FROM_ONLINE_FRIEND = "fromOnlineFriend";

    public static final String EXTRA_FROM_DOU_TV = "fromDouTv";

    // Not an extra key but a sentinel compared with mFrom; when equal, the add-friend guide is
    // told the chat came from a random match.
    public static final int EXTRA_FROM_RANDOM_MATCH = Integer.MAX_VALUE;

    // When true, the quick-input bar is shown, a local intimacy record lookup runs in initViews,
    // and non-friends get an info-card existence check in initData.
    public static final String EXTRA_FROM_PKGAME = "fromPKGame";

    // Opens the PK game panel in onCreate; EXTRA_AUTO_HIDE_PK_PANEL, which defaults to true, then
    // closes it again after 5000 ms if it is still visible.
    public static final String EXTRA_SHOW_PK_PANEL = "showPkPanel";

    public static final String EXTRA_AUTO_HIDE_PK_PANEL = "autoPKPanel";

    // Read once in onCreate into mChatFromType, handed to PKModel, and forwarded with every text,
    // image, big-emotion and true-word send.
    public static final String EXTRA_CHAT_FROM_TYPE = "chatFromType";

    // Static, so every instance shares it. When onResume finds it true, all input panels and the
    // PK panel are closed instead of resuming the input view; onPause and onPKGamePanelVisibility
    // clear it.
    public static boolean mFromPkGame = false;
    // Static one-shot request: the next onResume opens the PK panel and clears the flag.
    public static boolean mShowPKGameView = false;

    // The peer with this uid gets a reduced screen: no chat join or leave status, no PK tip, only
    // photo, album and emoji input, a fixed title, fragment type 7 and an empty distance text.
    public static final int ASSISTENCE_UID = 10;

    // fromType is static, set in onCreate from the route extras and reset to unknow in onDestroy;
    // when no route extra matches, it keeps its current value.
    public static enum FromType { unknow, fromMatch, fromFaceToface, fromPhotoWall, fromOnlineFriend, fromDouTV }
    public static FromType fromType = FromType.unknow;

    // Per-user storage flag, written before the threshold tip is shown, so the automatic tip in
    // goLogicThresholdTip appears at most once per user store.
    private static final String KEY_SHOWED_THRESHOLDTIP = "intimacy_showed_threshold_tip";
    // Delay before the threshold tip hides itself, 8 × 1000 = 8000 ms; a tap on the tip area hides
    // it sooner.
    private static final int INTIMACY_AUTO_HIDE_MS = 8 * 1000;

    // Receives size changes for inputView, and is the parent to which the emotion rain view is
    // added and from which it is removed.
    ResizableRelativeLayout rootView;

    private VLListView sessionList;
    private VLListHeaderCommon sessionListHeader;
    private LoadingTipBox loadingTipBox;

    private InputView inputView;
    private MsgTopFragment msgTopFragment;
    private ImageView loadingView;
    private RelativeLayout listChatContainer; // 聊天内容列表的父布局

    private MsgModel mMsgModel;
    private long mClientUid; // 聊天对象
    // Forced to BOTH_REAL when the peer is a friend. Together with mClientUid it keys message
    // queries, drafts and read marks, and it filters incoming messages in onChatImMsgArrived.
    private int mFakeType; // 匿名类型, 取值见 Message.FakeType
    // Set in initData from EXTRA_FROM, reset to 0 after any successful send, and passed to the
    // text and image send calls.
    private int mFrom; // 入口
    // Cleared at the start of every freshChatData so that in each rebuild only the first
    // qualifying message shows its timestamp.
    private boolean mHasShowtime;
    // Built only when mFrom is 12; otherwise it keeps its current value, null if never built, and
    // is passed as is to the text and image send calls.
    private ChatMessages.RoomInfo mRoomInfo;
    // Starts from a SharedPreferences file named after the local uid, keyed by the peer uid, and
    // is then kept current by onChatStausChange.
    private boolean isInImChatActivity; // 对方是否在聊天窗口

    // Index in messageList of the oldest message already on screen; each page step moves it back
    // by PER_COUNT until it reaches 0.
    private int mCurrentOffset;
    // Page size: the first query asks for mCurrentOffset + 30 messages, and each pull-down reveals
    // up to 30 older ones.
    private static final int PER_COUNT = 30;
    // Set true on the first pull-down. From then on freshChatData adds rows with flag 0, which
    // keeps those rows out of the unread badge.
    private boolean mIsLoadingMore;

    private MsgUnreadView msgUnreadView;
    private PKGameInviteRemindView pkgameInviteRemindView;
    private ImageView mImListBg;

    private MsgReportWithPicDialog reportWithPicDialog;
    private MsgChatLinkMicView msgChatLinkMicView;

    private View viewFeed;
    private View viewFirstChatTip;
    private AddFriendGuideView mAddFriendGuideView;
    private View topRightView;

    private int mLoadedMsgCount;

    // Holds the whole list from the last onChatMessageBack. getSubMessageList slices it, treating
    // lower indices as older because it prepends them to the rows already shown.
    private List<ImMessage> messageList = new ArrayList<>();
    // Contents of messages whose images may still be loading; onImageLoaded scrolls to the bottom
    // once for each listed url and then removes it.
    private Set<String> unLoadUrl = new HashSet<>();
    // Goes false after this screen asks MsgModel to create an info card. The next type-840 message
    // then makes addANewMessage rerun initData instead of adding that message, and the flag
    // returns to true.
    private boolean isIMinfoCardRefresh = true;
    // Message ids already added since the last freshChatData. It stops the same message from being
    // listed twice when a stored query and a live arrival overlap.
    private Set<Long> snSet = new HashSet<>();
    // Kilometres to the peer, or -1 when either side's location is unknown; onPersonInfo sets it
    // and updateTitle formats it.
    private double distance = -1;

    private PKGameImView mPkGameImView;
    private View mPKInviteTip;
    private View mPKInviteTipCover;
    // Makes sure the PK recommendation message for mFrom 18 is inserted at most once for the life
    // of this activity.
    private boolean mPKMsgInserted = false;

    private IntiMacyLevelView mIntiMacyLevelView;
    private View mIntiMacyTipArea;
    private TextView mIntiMacyTip;
    // Bound by MsgChatActivity_ViewBinding: how the chat was entered.
    TextView msgEnterTypeTv;
    private Runnable mRunnableAutoHideTip;
    // Set when a level-up dialog has to wait for a PK game. It is used up, and the dialog shown,
    // by onResume or by onPKGameResultDismiss with mine false.
    private boolean mShowIntiMacyLevelUpDialogNextTime = false;
    // Carried into the deferred level-up dialog. onSendGetUpgradePushReq ORs into it, while
    // onIntimateLevelChangePushNotify overwrites it.
    private boolean mBecomeFriend = false;
    private EmotionRainView emotionRainView;
    private EmotionRainFastInputView emotionRainFastInputView;
    // Scratch value in dealWithNewMessages: it holds the last unread text that maps to an emotion
    // rain, then goes back to null after that rain is requested.
    private String lastEmotionText;
    // Limits the emotion rain record lookup after a PK result to once for each activity instance.
    private boolean queryFirstEmotionRain  = true;
    // Null until onlineStatusUpdate brings a status for this peer. While it is null, updateTitle
    // shows only the city text.
    private Types.SUserOnlineStatus mOnlineStatus;

    private FastInputView fastInputView;
    // Cleared by onDown and set by onScroll, so the ACTION_UP that ends a drag snaps the mic view
    // to a side, while a tap does not.
    private boolean linkMicScroll = false;
    // Taken from EXTRA_CHAT_FROM_TYPE, default 0, and passed through unchanged to PKModel and to
    // the send calls.
    private int mChatFromType = 0;

    public long getmClientUid() {
        return mClientUid;
    }

    // Runs 100 ms after the level-up dialog closes, and acts only when this peer's intimacy level
    // is exactly 4. It plays the emotion rain for a fixed keyword, swaps the generic quick-input
    // bar for the emotion keyword bar, and saves an intimacy record for this peer in the database.
    @Override
    public void onLevelUpDismiss() {
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Types.SIntimateInfo info = IntiMacyModel.getInstance().getIntiMacy(mClientUid, false);
                if (info != null && info.currentLevel == 4 && info.toUid == mClientUid) {
                    LogFacade.info(TAG, "LevelUp 4");
                    showEmotionRain(IntiMacyModel.getInstance().getEmotionRainInfoByWord("么么哒"));
                    if (inputView != null) {
                        emotionRainFastInputView.setContent(IntiMacyModel.getInstance().getEmotionAllKeyWord());
                        // The list is re-anchored above the emotion keyword bar so that its last
                        // rows are not drawn under the bar.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sessionList.getLayoutParams();
                        params.addRule(RelativeLayout.ABOVE, R.id.msg_emotion_fast_input);
                        sessionList.setLayoutParams(params);
                        inputView.setFastInputViewVisible(View.GONE);
                        emotionRainFastInputView.setVisibility(View.VISIBLE);
                    }
                    DBManager.instance().saveIntimacyUserRecord(mClientUid);
                }
            }
        }, 100);

    }

    // Deletes the stored record before playing the rain, so each saved record gives one rain. The
    // 200 ms delay lets the screen settle first.
    @Override
    public void onGetIntimacyUserRecord(long clientUid) {
        if (clientUid == mClientUid) {
            DBManager.instance().deleteIntimacyUserRecord(mClientUid);
            LogFacade.info(TAG, "onGetIntimacyUserRecord");
            MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showEmotionRain(IntiMacyModel.getInstance().getEmotionRainInfoByWord("666"));
                }
            }, 200);
        }
    }

    // The generic quick-input bar is shown only if three things hold together: the caller asks for
    // VISIBLE, the emotion keyword bar is GONE, and the chat was opened from a PK game. In every
    // other case it is hidden.
    @Override
    public void onFastInputViewVisibility(int visibility) {
        if (visibility == View.VISIBLE && emotionRainFastInputView.getVisibility() == View.GONE && getIntent().getBooleanExtra(EXTRA_FROM_PKGAME, false)) {
            fastInputView.setVisibility(View.VISIBLE);
        } else {
            fastInputView.setVisibility(View.GONE);
        }
    }

    // Only status changes for this peer are used. If the cached online status says offline but the
    // peer has just joined this chat, the status is requested again, because the cached value is
    // out of date.
    @Override
    public void onChatStausChange(ChatStatusMessage stausMessage) {
        if (stausMessage.getUid() == mClientUid) {
            isInImChatActivity = stausMessage.joinConversation;
            // updateTitle needs joinConversation, online and not in game all at once for its third
            // argument, which is why the title is redrawn after each change.
            if (mOnlineStatus != null && !mOnlineStatus.online && isInImChatActivity) {
                OnlineModel.instance.sendOnlineGetUserStatusReq(mClientUid);
            }
            updateTitle(personModel.getPersonBaseInfo(mClientUid));
        }
    }

    @Override
    public void onPKGameRemindViewClick() {
        sessionList.getAllDatas();
        int position = getFirstValidInviteMsgPostion();
        if (position >= 0) {
            sessionList.listView().smoothScrollToPosition(position);
        }
        WereWolfStatistics.reportMsgInviteRemindEvent("invite_notice_click", mClientUid);
    }


    // Finds the first PK message that is still a valid invite and was sent by the peer, and
    // returns -1 when there is none. It adds one to the data index so the result matches the list
    // positions used by smoothScrollToPosition and getFirstVisiblePosition. For example, a valid
    // invite at data index 4 returns 5.
    private int getFirstValidInviteMsgPostion() {
        List<ImMessage> allMsgList = sessionList.getAllDatas();
        int postion = -1;
        for (int i = 0; i < allMsgList.size(); i++) {
            if (allMsgList.get(i) instanceof PKGameMessage && ((PKGameMessage) allMsgList.get(i)).isGameInviteValid() && !((PKGameMessage) allMsgList.get(i)).isSendByMe()) {
                postion = i + 1;
                break;
            }
        }
        return postion;
    }

    // Unlike getFirstValidInviteMsgPostion, this returns the raw data index, and it only matches
    // invites still held in unReadPKMsgList. Callers add one themselves before scrolling.
    private int getFirstValidUnreadInviteMsgPostion() {
        List<ImMessage> allMsgList = sessionList.getAllDatas();
        int postion = -1;
        for (int i = 0; i < allMsgList.size(); i++) {
            if (allMsgList.get(i) instanceof PKGameMessage && ((PKGameMessage) allMsgList.get(i)).isGameInviteValid() && unReadPKMsgList.contains(allMsgList.get(i))) {
                postion = i;
                LogFacade.debug(this, "getFirstValidUnreadInviteMsgPostion position:" + postion);
                break;
            }
        }
        return postion;
    }

    @Override
    public void onResetLinkMicPosition() {
        resetLinkMicPosition();
    }

    // With no unread invites, it jumps to the end. Otherwise it scrolls to the first unread valid
    // invite, and falls back to the end when that invite has expired. Both unread lists are
    // emptied in every case, so the badge starts again from zero.
    @Override
    public void onUnreadViewClik() {
        if (unReadPKMsgList.size() == 0) {
            sessionList.scrollToEnd();
        } else {
            int position = getFirstValidUnreadInviteMsgPostion();
            if (position >= 0) {
                sessionList.listView().smoothScrollToPosition(position + 1);
            } else {
                sessionList.scrollToEnd();
            }
        }
        unReadMsgList.clear();
        unReadPKMsgList.clear();
        WereWolfStatistics.reportMsgInviteRemindEvent("msg_notic_click", mClientUid);
    }

    // Clearing mFromPkGame here means the next onResume resumes the input view normally instead of
    // closing the panels.
    @Override
    public void onPKGamePanelVisibility(boolean pkgamePanelVisibility) {
        mFromPkGame = false;
        if (pkgamePanelVisibility) {
            showPKGameImListView();
        } else {
            hidePKGameImListView();
        }
    }

    @Override
    public void onPKGameResultDismiss(boolean mine) {
        // Only a result dismissal with mine false releases a deferred level-up dialog; the flag is
        // cleared before showing so the dialog appears once.
        if (mShowIntiMacyLevelUpDialogNextTime && !mine) {
            mShowIntiMacyLevelUpDialogNextTime = false;
            IntiMacyUpLevalDialog.showDialog(getSupportFragmentManager(), mClientUid, mBecomeFriend);
        }

        // At level 4 or above, the first such dismissal asks the database for this peer's intimacy
        // record. The answer comes back through onGetIntimacyUserRecord and can start a one-time
        // emotion rain.
        if (!mine && hasEmotionRainPrivilege() && queryFirstEmotionRain) {
            DBManager.instance().getIntimacyUserRecordByUid(mClientUid);
            queryFirstEmotionRain = false;
        }
    }

    // Every received message counted by updateUnReadView goes into unReadMsgList. Only the PK
    // invites among them also go into unReadPKMsgList, which picks the badge style and the scroll
    // target.
    private List<ImMessage> unReadMsgList = new ArrayList<>();
    private List<PKGameMessage> unReadPKMsgList = new ArrayList<>();
    // 每秒清理已失效的PK邀请并刷新提醒
    private TimerTask validTimeRunnable = new TimerTask() {
        @Override
        public void run() {
            // onDestroy cancels the task and sets this field to null. A run that was already
            // posted finds null here and stops without touching views.
            if (validTimeRunnable == null) {
                cancel();
                return;
            }

            // Expired invites are removed from positionMap and from unReadPKMsgList, and then both
            // indicators are refreshed. For example, with two tracked invites of which one
            // expires, one stays and the task runs again in 1 s. When the last one expires, this
            // tick still posts again, and the next tick takes the else branch, refreshes once and
            // stops.
            if (positionMap.size() > 0) {
                Iterator<PKGameMessage> iter = positionMap.keySet().iterator();
                while (iter.hasNext()) {
                    PKGameMessage message = iter.next();
                    if (!message.isGameInviteValid()) {
                        iter.remove();
                    }
                }
                Iterator<PKGameMessage> unReadPKGameIter = unReadPKMsgList.iterator();
                while (unReadPKGameIter.hasNext()) {
                    PKGameMessage message = unReadPKGameIter.next();
                    if (!message.isGameInviteValid()) {
                        unReadPKGameIter.remove();
                    }
                }
                updateRemindView();
                updateUnreadView();
                TaskScheduler.getMainHandler().postDelayed(validTimeRunnable, 1 * 1000);
            } else {
                updateRemindView();
                updateUnreadView();
            }
        }
    };

    // Its keys are the received PK invites that addANewMessage found to be in time. Its size
    // decides whether the reminder can show and whether validTimeRunnable keeps running.
    private HashMap<PKGameMessage, Integer> positionMap = new HashMap<>();
    private static final int LOCATION_UNGET = -1;
    private PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);

    // Posted 3 s after onNewIntent. The emotion keyword bar takes priority; otherwise the generic
    // bar follows the EXTRA_FROM_PKGAME value of the new intent.
    private Runnable fastInputViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (emotionRainFastInputView.getVisibility() == View.VISIBLE) {
                inputView.setFastInputViewVisible(View.GONE);
            } else {
                inputView.setFastInputViewVisible(getIntent().getBooleanExtra(EXTRA_FROM_PKGAME, false) ? View.VISIBLE : View.GONE);
                LogFacade.debug(this, "inputView :" + getIntent().getBooleanExtra(EXTRA_FROM_PKGAME, false));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Anonymous users are sent to the login screen and this activity is finished.
        if (getModel(PreLoginModel.class).isAnonymous()) {
            if (StringUtils.equal(getClass().getName(), "RoomChatActivity")) {
                getModel(PreLoginModel.class).setJoinStatus(1);
            }
            LoginActivity.navigateForm(this);
            finish();
        }

        if (getIntent().getBooleanExtra(EXTRA_FROM_PHOTO_WALL, false)) {
            fromType = FromType.fromPhotoWall;
        } else if (getIntent().getBooleanExtra(EXTRA_FROM_ONLINE_FRIEND, false)) {
            fromType = FromType.fromOnlineFriend;
        } else if (getIntent().getBooleanExtra(EXTRA_FROM_FACETOFACE, false)) {
            fromType = FromType.fromFaceToface;
        } else if (!FP.empty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").contains("PKMatchingActivity")) {
            fromType = FromType.fromMatch;
        } else if (getIntent().getBooleanExtra(EXTRA_FROM_DOU_TV, false)) {
            fromType = FromType.fromDouTV;
        }

        mChatFromType = getIntent().getIntExtra(EXTRA_CHAT_FROM_TYPE, 0);
        PKModel.instance.setMsgFromType(mChatFromType);

        mMsgModel = getModel(MsgModel.class);
        setContentView(R.layout.ww_activity_msg_chat);

        // Registration comes before initViews and initData, which start the message, person-info
        // and intimacy requests whose answers arrive through the callback interfaces.
        NotificationCenter.INSTANCE.addObserver(this);
        WerewolfModel.instance.groupImModel().setImType(1);

        initViews();
        initData();

        // This must run after initData, so the mic view is bound before the gesture is built. The
        // tap handler reads the current mClientUid.
        final MoveGesture moveGesture = new MoveGesture(msgChatLinkMicView, mClientUid);
        final GestureDetector detector = new GestureDetector(MsgChatActivity.this, moveGesture);


        // While the PK panel is open, any touch on the mic view only closes the panel. Otherwise,
        // an ACTION_UP that ends a drag snaps the view to the nearer side, and every other event
        // goes to the GestureDetector for drag and tap handling. Returning true consumes every
        // touch, so the view below never gets it.
        msgChatLinkMicView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPkGameImView.getVisibility() == View.VISIBLE) {
                    hidePKGameImListView();
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP && linkMicScroll) {
                        moveGesture.scrollToOneSide();
                    } else {
                        detector.onTouchEvent(event);
                    }
                }
                return true;
            }
        });

        // The online status request is answered through onlineStatusUpdate, which stores
        // mOnlineStatus and redraws the title.
        if (mClientUid != 0) {
            WerewolfStaticsHelper.reportCommonImEvent("show", mClientUid)
                    .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(mClientUid))
                    .report();

            OnlineModel.instance.sendOnlineGetUserStatusReq(mClientUid);
            LogFacade.debug(this, "mClientUid:" + mClientUid);

        }

        // EXTRA_AUTO_HIDE_PK_PANEL defaults to true, so a panel opened by EXTRA_SHOW_PK_PANEL
        // closes after 5 s unless the caller opts out. The delayed check skips the hide if the
        // user already closed the panel.
        boolean showPKGame = getIntent().getBooleanExtra(EXTRA_SHOW_PK_PANEL, false);
        boolean canHidePanel = getIntent().getBooleanExtra(EXTRA_AUTO_HIDE_PK_PANEL, true);
        if (showPKGame) {
            showPKGameImListView();
            if (canHidePanel) {
                VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPkGameImView != null && mPkGameImView.getVisibility() == View.VISIBLE) {
                            hidePKGameImListView();
                        }
                    }
                }, 5000);
            }
        }

        // The answer comes back through onSendGetUpgradePushReq, which shows a level-up dialog now
        // or defers it while a PK game is pending.
        IntiMacyModel.getInstance().sendGetUpgradePushReq(mClientUid);
        inputView.setFastInputViewVisible(getIntent().getBooleanExtra(EXTRA_FROM_PKGAME, false) ? View.VISIBLE : View.GONE);
        LogFacade.debug(this, "inputView :" + getIntent().getBooleanExtra(EXTRA_FROM_PKGAME, false));

        // Tells the peer that this side has joined the chat; onDestroy sends the matching leave
        // message. The assistant uid is left out of both.
        if (mClientUid != ASSISTENCE_UID) {
            mMsgModel.sendImChatStatusMsg(mClientUid, true);
        }

        // Shows the intimacy threshold tip once per user store when the level is below 1.
        goLogicThresholdTip();
        NotificationCenter.INSTANCE.getObserver(IToastCallback.class).dismissToast();
    }

    // Missing long extras default to 0, and a missing room name or icon stays null.
    private void initRoomInfo() {
        mRoomInfo = new ChatMessages.RoomInfo();
        mRoomInfo.sid = getIntent().getLongExtra(EXTRA_ROOM_SID, 0);
        mRoomInfo.subSid = getIntent().getLongExtra(EXTRA_ROOM_SSID, 0);
        mRoomInfo.owner = getIntent().getLongExtra(EXTRA_ROOM_OWNER, 0);
        mRoomInfo.roomName = getIntent().getStringExtra(EXTRA_ROOM_NAME);
        mRoomInfo.icon = getIntent().getStringExtra(EXTRA_ICON);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, because initData and later handlers read every
        // extra through getIntent(). Without it they would keep seeing the old peer's extras.
        setIntent(intent);
        initData();
        if (intent.getBooleanExtra("fromNotification", false)) {
            StatisticsLogic.getInstance().reportEvent("v2_EnterPush_Message");
        }

        // Updating the quick-input bar is delayed 3 s, so it runs after the refresh that initData
        // started.
        TaskScheduler.getMainHandler().postDelayed(fastInputViewRunnable, 3 * 1000);
    }

    // True while a PK game is running, while leaving one to join another, or while waiting for a
    // game result. In each case a level-up dialog has to be deferred.
    private boolean intiMacyNeedPending() {
        return PKModel.instance.isInGame() || PKModel.instance.isQuitForJoin() || PKModel.instance.needWaitingGameResult();
    }

    @Override
    protected void onResume() {
        LogFacade.debug(MsgChatActivity.this, "[onResume] MsgChatActivity isInGame: %b, isQuitForJoin: %b", PKModel.instance.isInGame(), PKModel.instance.isQuitForJoin());
        super.onResume();
        msgChatLinkMicView.onResume();
        // Tells MsgModel which chat is open; onPause sets it back to 0.
        mMsgModel.setChatUid(mClientUid);
        PushReceiver.clearIm();
        // The saved draft comes back through onImDraft, which fills the input only when it is
        // empty.
        mMsgModel.queryDraft(mClientUid, mFakeType);
        mMsgModel.markMessageRead(mClientUid, mFakeType);

        // Each true-word message already on screen has its time refreshed through MsgModel.
        List<ImMessage> messages = sessionList.getAllDatas();
        if (!FP.empty(messages)) {
            for (ImMessage msg : messages) {
                if (msg instanceof TrueWordMessage) {
                    mMsgModel.updateTrueWordTime((TrueWordMessage) msg);
                }
            }
        }

        if (inputView != null) {
            // Returning with mFromPkGame set closes the input panels and the PK panel instead of
            // restoring the input view.
            if (mFromPkGame) {
                inputView.hideAllInput();
                hidePKGameImListView();
            } else {
                inputView.onResume();
            }
        }

        // A level-up dialog held back during a game is shown now, if no game is pending any more.
        if (mShowIntiMacyLevelUpDialogNextTime && !intiMacyNeedPending()) {
            mShowIntiMacyLevelUpDialogNextTime = false;
            IntiMacyUpLevalDialog.showDialog(getSupportFragmentManager(), mClientUid, mBecomeFriend);
        }
        IntiMacyModel.getInstance().getIntiMacy(mClientUid, true);
        if (fastInputView.getVisibility() == View.VISIBLE) {
            PKModel.instance.updatePKGameResultType();
        }
        PKModel.instance.setmGameResultForMsgChatActivity(null);
        PKGradeModel.checkGameResultDialog();
        PKGamePrepareModel.getInstance().showLoadFailView();
        // A one-shot request from elsewhere to open the PK panel on resume; it goes through
        // onPKGamePanelVisibility, which also clears mFromPkGame.
        if (mShowPKGameView) {
            onPKGamePanelVisibility(true);
            mShowPKGameView = false;
        }
        mPkGameImView.onUpdateGameList();
    }

    // Builds the view tree and its listeners. Several steps here read mClientUid and the intent,
    // and initData repeats the uid-dependent setup once the peer is known.
    private void initViews() {

        msgChatLinkMicView = (MsgChatLinkMicView) findViewById(R.id.msg_chat_mic_view);

        loadingView = (ImageView) findViewById(R.id.iv_chat_loading);
        // The loading spinner stops after 5 s at the latest; onChatMessageBack stops it earlier
        // once messages arrive.
        Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.ww_msg_vllist_loading);
        loadingView.startAnimation(anim);
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }
        }, 5 * 1000);
        inputView = (InputView) findViewById(R.id.input_view);
        inputView.setTheme(0);
        inputView.setDismissView(findViewById(R.id.view_msg_chat_dismiss));
        boolean showkeyBoard = getIntent().getBooleanExtra(EXTRA_SHOW_KEYBOARD, false);
        inputView.setShouldShowKeyBoard(showkeyBoard);

        pkgameInviteRemindView = (PKGameInviteRemindView) findViewById(R.id.pkgame_invite_remind_view);
        pkgameInviteRemindView.setCallBack(this);

        msgUnreadView = (MsgUnreadView) findViewById(R.id.msg_unread_view);
        msgUnreadView.setCallBack(this);

        topRightView = findViewById(R.id.msg_top_right_view);
        rootView = (ResizableRelativeLayout) findViewById(R.id.rl_root);
        rootView.setSizeChangedListener(inputView);
        sendMsgRegister();

        sessionList = (VLListView) findViewById(R.id.lv_chat);
        sessionList.listView().setDivider(null);
        sessionList.registerType(VLChatMsgReceiveListViewType.class);
        sessionList.registerType(VLChatMsgSendListViewType.class);
        sessionList.registerType(VLRoomInvitMsgReceiveListViewType.class);
        sessionList.registerType(VLRoomInvitMsgSendListViewType.class);
        sessionList.registerType(VLChatMsgInfoCardType.class);
        sessionList.registerType(VLChatSquareGreetViewType.class);
        sessionList.registerType(VLChatGradeNotifyViewType.class);
        sessionList.registerType(VLChatWinPointNotifyViewType.class);
        // The header's pull-down marks paging mode and rebuilds the list with one more older page
        // from getSubMessageList.
        sessionListHeader = new VLListHeaderCommon(1);
        sessionListHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                mIsLoadingMore = true;
                freshChatData(getSubMessageList());
            }
        });

        // Any list scroll that the header reports closes the input panels and the PK panel, so
        // they do not cover the rows being read.
        sessionListHeader.setAddScrollEvent(new VLListView.VLListHeader.AddScrollEvent() {
            @Override
            public void onListViewScroll() {
                inputView.hideAllInput();
                hidePKGameImListView();
            }
        });

        sessionList.setOnClickListener(this);
        sessionList.listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    WerewolfStaticsHelper.reportCommonImEvent("dialog_box", mClientUid)
                            .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(mClientUid))
                            .report();
                }
        });
        sessionList.setListHeader(sessionListHeader);
        // TRANSCRIPT_MODE_NORMAL scrolls to new rows only when the list is already at its bottom,
        // so reading older rows is not interrupted.
        sessionList.listView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        sessionList.listView().setSelector(R.color.ww_transparent);

        msgTopFragment = (MsgTopFragment) getSupportFragmentManager().findFragmentById(R.id.msgTopFragment);

        mAddFriendGuideView = new AddFriendGuideView(this);
        msgTopFragment.setmRightBtnArea(mAddFriendGuideView);

        listChatContainer = (RelativeLayout) findViewById(R.id.rl_chat_container);
        viewFeed = findViewById(R.id.rl_chat_banner);
        viewFirstChatTip = findViewById(R.id.ll_first_chat_tip);
        mMsgModel.checkImUtlTokenDisable();

        mPkGameImView = (PKGameImView) findViewById(R.id.pk_im_view);
        initPKInvite();

        mIntiMacyLevelView = (IntiMacyLevelView) findViewById(R.id.intimacy_view);
        if (mClientUid != ASSISTENCE_UID) {
            mIntiMacyLevelView.setOnClickListener(this);
        } else {
            mIntiMacyLevelView.setVisibility(View.GONE);
        }
        mIntiMacyLevelView.setPeerUid(mClientUid);

        mImListBg = (ImageView) findViewById(R.id.rl_chat_bg);

        // Asks the database for this peer's intimacy record; onGetIntimacyUserRecord receives the
        // answer.
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_FROM_PKGAME, false)) {
            LogFacade.info(TAG, "from pkgame");
            DBManager.instance().getIntimacyUserRecordByUid(mClientUid);//读本地数据库记录
        }

        // Both quick-input bars send their choices straight into inputView.
        fastInputView = (FastInputView) findViewById(R.id.msg_fast_input);
        fastInputView.setListener(inputView);
        inputView.setFastInputView(fastInputView);

        emotionRainFastInputView = (EmotionRainFastInputView) findViewById(R.id.msg_emotion_fast_input);
        emotionRainFastInputView.setClientUid(mClientUid);
        emotionRainFastInputView.setListener(inputView);
    }

    // Works out the next page and moves mCurrentOffset back. Example with 75 stored messages:
    // onChatMessageBack sets the offset to 75, and the first call gives indices 45 to 74, with
    // offset 45. One pull-down gives 15 to 44 plus the 30 rows shown, with offset 15. The next
    // gives 0 to 14 plus the 60 shown, sets offset 0 and turns pull-down off.
    private List<ImMessage> getSubMessageList() {
        int size = messageList.size();
        List<ImMessage> subList = new ArrayList<>();
        // At offset 0 or below there is nothing older, so the header is hidden, its listener is
        // removed, and an empty list is returned.
        if (mCurrentOffset <= 0) {
            sessionListHeader.hide();
            sessionListHeader.setPullDownRefreshListener(null);
            subList = new ArrayList<>();
        } else if (mCurrentOffset - PER_COUNT <= 0) {
            sessionListHeader.hide();
            sessionListHeader.setPullDownRefreshListener(null);
            subList.addAll(messageList.subList(0, mCurrentOffset));
            subList.addAll(sessionList.getAllDatas());
            mCurrentOffset = 0;
        } else {
            // Full page: the 30 messages before the offset go in front of the rows already shown.
            mCurrentOffset = mCurrentOffset - PER_COUNT;
            subList.addAll(messageList.subList(mCurrentOffset, mCurrentOffset + PER_COUNT));
            subList.addAll(sessionList.getAllDatas());
            LogFacade.debug(this, "getSubMessageList size" + subList.size());
        }
        return subList;
    }

    private void initPKInvite() {
        mPKInviteTip = findViewById(R.id.im_pk_tip);
        mPKInviteTipCover = findViewById(R.id.im_pk_tip_cover);
        mPKInviteTipCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setPKInviteVisible(false);
                return true;
            }
        });

        // The PK tip is marked as shown before it appears, so it shows once for as long as the
        // preference holds. Touching the cover hides the tip and its cover together.
        if (PreferenceUtil.canShowIMPKInviteTip() && mClientUid != ASSISTENCE_UID) {
            PreferenceUtil.markShowIMPKInviteTip();
            setPKInviteVisible(true);
        }
    }

    private void setPKInviteVisible(boolean visible) {
        mPKInviteTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        mPKInviteTipCover.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hidePKGameImListView() {
        LogFacade.debug(TAG, "javas hidePKGameImListView");

        mPkGameImView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this turns
        // ALIGN_PARENT_BOTTOM on and the input bar drops to the bottom once the panel is gone.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.LayoutParams.MATCH_PARENT);
        inputView.setLayoutParams(lp);
    }

    private void showPKGameImListView() {
        LogFacade.debug(TAG, "javas showPKGameImListView");
        mPkGameImView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The input bar is anchored above the visible panel, so the two never overlap.
        lp.addRule(RelativeLayout.ABOVE, mPkGameImView.getId());
        inputView.setLayoutParams(lp);
    }

    // Every change of peer also requests that peer's face-dance result.
    private void setClientUid(long uid) {
        mClientUid = uid;
        //每次uid变化，更新挑战结果
        FacedanceLogic.getInstance().queryGameResult(mClientUid);
    }

    private void initData() {
        setClientUid(getIntent().getLongExtra("uid", 0L));

        // A missing or zero uid ends the activity, since every later step needs a peer.
        if (0 == mClientUid) {
            finish();
            return;
        }

        // Opening the chat from a notification leaves any PK game that is running.
        boolean fromPush= getIntent().getBooleanExtra("fromNotification", false);
        if (fromPush) {
            if(PKModel.instance.isInPkGame()) {
                PKModel.instance.quitGame(true);
            }
        }
        
        msgChatLinkMicView.setUid(mClientUid);

        // PK user data is requested for both the peer and the local user.
        List<Long> uids = new ArrayList<>();
        uids.add(mClientUid);
        uids.add(personModel.myUid());
        WerewolfModel.instance.userModel().sendBatchPkUserPri(uids);
        // 信息来源
        mFrom = getIntent().getIntExtra(EXTRA_FROM, 0);
        // mFrom 12 builds the room info that sends attach; mFrom equal to EXTRA_FROM_RANDOM_MATCH
        // switches the add-friend guide into match mode.
        if(mFrom == 12) {
            initRoomInfo();
        }
        if(mFrom == EXTRA_FROM_RANDOM_MATCH) {
            mAddFriendGuideView.setFromMatch(true);
        } else {
            mAddFriendGuideView.setFromMatch(false);
        }

        // A friend's chat is always real-named; otherwise the caller's fake type is used,
        // defaulting to BOTH_REAL.
        if (mMsgModel.isFriend(mClientUid)) {
            mFakeType = Message.FakeType.BOTH_REAL;
        } else {
            mFakeType = getIntent().getIntExtra(EXTRA_FAKE, Message.FakeType.BOTH_REAL);
        }

        // With mFrom 13, a blacklisted peer gets an error, otherwise EXTRA_SHOULD_SEND_TRUTH may
        // send a true-word message. The confirm dialog is shown in both cases.
        if (mFrom == 13) {
            if (mMsgModel.isInBlack(mClientUid)) {
                MFToast.showError(this, R.string.ww_str_already_add_black);
            } else if (getIntent().getBooleanExtra(EXTRA_SHOULD_SEND_TRUTH, false)) {
                loadingTipBox = LoadingTipBox.showLoadingTipBox(MsgChatActivity.this, getString(R.string.ww_sending));
                mMsgModel.sendTrueWordMessage(mClientUid, mFakeType,mChatFromType);
            }

            showTrueWordDialog();
        }

        mMsgModel.setChatUid(mClientUid);

        // The assistant's title is a fixed string, its right button is hidden and it offers only
        // photo, album and emoji input. Other peers also get PK game and true-word input, and
        // their title is drawn from cached base info.
        if(mClientUid == ASSISTENCE_UID) {
            if(fromPush) {
                StatisticsLogic.getInstance().reportEvent("XunHuan_Assist_Notification_Click");
            } else {
                StatisticsLogic.getInstance().reportEvent("XunHuan_Assist");
            }
            inputView.setData(mClientUid, WerewolfStaticsHelper.getEnterIMId(mClientUid));
            msgTopFragment.setTitle(getString(R.string.ww_str_assist));
            msgTopFragment.hideRightButton();

            inputView.requestFunction(new TakePhotoFunction(this, 0, mClientUid, this),
                    new AlbumFunction(this, 0, mClientUid, this),
                    new EmojiFuction());
            setPKInviteVisible(false);
        } else {
            inputView.setData(mClientUid, WerewolfStaticsHelper.getEnterIMId(mClientUid));
            Types.SPersonBaseInfo baseInfo = personModel.getPersonBaseInfo(mClientUid);
            if (baseInfo != null) {
                updateTitle(baseInfo);
            }
            inputView.requestFunction(
                    new TakePhotoFunction(this, 0, mClientUid, this),
                    new AlbumFunction(this, 0, mClientUid, this),
                    new PKGameFunction(this),
                    new TrueMessageFunction(0,this),
                    new EmojiFuction());
        }

        // Starts the message query; its result replaces the list through onChatMessageBack.
        initChatSession();
        mPkGameImView.setClientUid(mClientUid);

        // For a non-friend reached from a PK game, it checks whether an info card already exists
        // after the invite time. IsExistinfoCardMessage receives the answer.
        if(!MakeFriendsApplication.instance().getModel(RelationModel.class).isFriend(mClientUid) && Boolean.valueOf(getIntent().getBooleanExtra(EXTRA_FROM_PKGAME, false))) {
            long sendGameIvitTime = PKModel.instance.getmPKImMsgCreateTime();
            // Times are converted from milliseconds to seconds. A stored invite time of 5000 ms
            // gives 5 - 1 = 4 s; with no stored time it uses now minus 3 s.
            long time = sendGameIvitTime == 0 ? System.currentTimeMillis() / 1000 - 3 : sendGameIvitTime / 1000 - 1;
            mMsgModel.isExistInfoCardMessage(mClientUid, time);
            PKModel.instance.clearPKImMsgCreateTime();
        }
        // Reads whether the peer was last known to be in this chat from a preferences file
        // specific to the local uid; onChatStausChange updates it later.
        String IMChatStatusSP = "msgChatStatusSP" + NativeMapModel.myUid();
        isInImChatActivity = getApplication().getSharedPreferences(IMChatStatusSP, MODE_PRIVATE).getBoolean(String.valueOf(mClientUid), false);
        LogFacade.debug(MsgChatActivity.this, "alex isInImChatActivity %b  sp:%s", isInImChatActivity, IMChatStatusSP);
        personModel.getPersonInfo(mClientUid);

        mAddFriendGuideView.setUid(mClientUid);
        PKModel.instance.clearFaceToFaceMatchingResult();
        // Applies the intimacy background from cached data; onIntimateLevelChangePushNotify and
        // onSendGetInfoReq reapply it.
        updateBg();
    }

    // Levels 3 to 5 use the level 3 config and levels 6 and up use level 6. For example, level 4
    // gets the level 3 background. With no config, empty config data or a JSON parse error, the
    // image is hidden. If there is no cached info for this peer, the background is left as it is.
    private void updateBg() {
        Types.SIntimateInfo info = IntiMacyModel.getInstance().getIntiMacy(mClientUid, false);
        if (info != null && info.toUid == mClientUid) {
            Types.SIntimateLevelConfig config = null;
            if (info.currentLevel >= 3 && info.currentLevel < 6) {
                config = IntiMacyModel.getInstance().getIntimacyConfig(3);
            } else if (info.currentLevel >= 6) {
                config = IntiMacyModel.getInstance().getIntimacyConfig(6);
            }
            if (config != null && !StringUtils.isNullOrEmpty(config.data)) {
                try {
                    mImListBg.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject(config.data);
                    String bgUrl = jsonObject.optString("chatBgImg");
                    if (!StringUtils.isNullOrEmpty(bgUrl)) {
                        Image.loadNoDefault(bgUrl, mImListBg);
                    }
                } catch (Exception e) {
                    mImListBg.setVisibility(View.GONE);
                    LogFacade.error(MsgChatActivity.this, "updateBg error = " + e);
                }
            } else {
                mImListBg.setVisibility(View.GONE);
            }
        }
    }

    // Toggles the PK panel. Opening it first closes the input panels and moves a visible mic view
    // back to its default margins.
    public void onClickPKGame() {

        WerewolfStaticsHelper.reportCommonImEvent("pk_game_ent", mClientUid)
                .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(mClientUid))
                .report();

        mPKInviteTip.setVisibility(View.GONE);
        if (mPkGameImView.getVisibility() == View.VISIBLE) {
            hidePKGameImListView();
        } else {
            inputView.hideAllInput();
            showPKGameImListView();
            resetLinkMicPosition();
        }

    }

    private void showTrueWordDialog(){
        showDialog(DialogHelper.createConfirmDialog(MsgChatActivity.this, R.string.ww_congratulations, R.string.ww_tip_true_word_match_success, R.string.ww_oh_yeah));
    }

    // The name is the peer's fake name when the peer is anonymous, and the nickname otherwise.
    // Without online status only the city is shown; with it, a colored state label is added before
    // the distance or the city.
    private void updateTitle(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            String name = "";
            if (mFakeType == Message.FakeType.PEER_ANONYMOUS) {
                name = baseInfo.fakeName;
            } else {
                name = baseInfo.nickname;
            }
            // Distances from 0 up to 0.005 km are raised to 0.01, so "0.00km" never appears. For
            // example, 0.003 km shows as "0.01km". The change is stored back into the field.
            final double minDistance = 0.005;

            if (distance < minDistance && distance >= 0) {
                distance = 0.01;
            }

            // 包含角标和距离的标题栏
            String netDistance = "";
            // The in-game label needs the game to have begun, or gameType 4. Distances from 0 up
            // to 100 km print with two decimals; larger or unknown ones fall back to the city, or
            // to a fixed text when the city is empty.
            if (this.mOnlineStatus != null) {
                if (this.mOnlineStatus.inGame && (this.mOnlineStatus.gameBegin || this.mOnlineStatus.gameType == 4)) {
                    if (distance < 100 && distance >= 0) {
                        netDistance = "<font color='#fd3985'>游戏中</font>" + "/" + String.format("%.2fkm", distance);
                    }else {
                        netDistance = "<font color='#fd3985'>游戏中</font>" + "/" + (FP.empty(baseInfo.lbsCity) ? "火星" : baseInfo.lbsCity);
                    }
                } else if (this.mOnlineStatus.online) {
                    if (distance < 100 && distance >= 0) {
                        netDistance = "<font color='#11b800'>在线</font>" + "/" + String.format("%.2fkm", distance);
                    }else {
                        netDistance = "<font color='#11b800'>在线</font>" + "/" + (FP.empty(baseInfo.lbsCity) ? "火星" : baseInfo.lbsCity);
                    }
                } else if (FP.empty(baseInfo.lbsCity)) {
                    netDistance = "火星";
                } else {
                    netDistance = baseInfo.lbsCity;
                }
            } else {
                if (FP.empty(baseInfo.lbsCity)) {
                    netDistance = "火星";
                } else {
                    netDistance = baseInfo.lbsCity;
                }
            }

            // The assistant never shows location or status.
            if (mClientUid == ASSISTENCE_UID) {
                netDistance = "";
            }
            // The title's third argument is true only when the peer is in this chat, online and
            // not in a game.
            if (this.isInImChatActivity && mOnlineStatus != null && mOnlineStatus.online && mOnlineStatus.inGame == false) {
                msgTopFragment.setTitle(name, netDistance, true);
            }else {
                msgTopFragment.setTitle(name, netDistance, false);
            }
        }
    }

    // The query size grows with the pages already revealed, so a requery covers at least what is
    // on screen; onChatMessageBack then resets the offset to the returned count.
    private void initChatSession() {
        mMsgModel.queryAllImMessage(mClientUid, mFakeType, mCurrentOffset + PER_COUNT);
    }

    // Two-item menu placed under the title bar. The x offset is screen width minus 160 times the
    // density cast to int, minus the right margin. For example, 1080 - 160×3 - 30 = 570.
    private void showMenu() {

        final CustomMenu menu = new CustomMenu(this);
        ArrayList<Integer> menuItems = new ArrayList<>();
        menuItems.add(R.string.ww_user_info);
        menuItems.add(R.string.ww_topic_report);
        float yOffset = getResources().getDimensionPixelOffset(R.dimen.ww_title_bar_height);
        float xOffset = MakeFriendsApplication.instance().screenWidth() - 160 * (int) MakeFriendsApplication.instance().screenDensity() - getResources().getDimensionPixelSize(R.dimen.ww_person_info_item_margin_right);
        menu.showMenu((int) xOffset, (int) yOffset, menuItems, new VLResHandler(0) {
            @Override
            protected void handler(boolean hasResource) {
                if (MsgChatActivity.this.getModel(PreLoginModel.class).isAnonymous()) {
                    LoginActivity.navigateForm(MsgChatActivity.this);
                    menu.dismiss();
                } else {
                    // The handler's param is an Object array holding the menu and the chosen
                    // string resource id.
                    Object[] os = (Object[]) param();
                    CustomMenu menu = (CustomMenu) os[0];
                    int menuItem = (Integer) os[1];
                    if (menuItem == R.string.ww_user_info) {
                        PersonInfoActivity.navigateFrom(getBaseContext(), mClientUid);
                        menu.dismiss();

                        WerewolfStaticsHelper.reportCommonImEvent("user_info_click", mClientUid)
                                .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(mClientUid))
                                .report();

                    } else if (menuItem == R.string.ww_topic_report) {
                        showCaptureScreenDialog();
                        menu.dismiss();

                        WerewolfStaticsHelper.reportCommonImEvent("report_click", mClientUid)
                                .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(mClientUid))
                                .report();
                    } else {
                        menu.dismiss();
                    }
                }
            }
        });
    }

    // Acts only while the activity is resumed, since it captures the window's drawing cache as the
    // report screenshot.
    private void showCaptureScreenDialog() {
        if (getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            View decorView = getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            Rect frame = new Rect();
            decorView.getWindowVisibleDisplayFrame(frame);
            // The status bar is cut off by starting at the visible frame's top. For example, a
            // 1920 px decor with top 60 gives a 1860 px high bitmap taken from y = 60.
            int barHeight = frame.top;
            Bitmap screenBmp = decorView.getDrawingCache();
            if (screenBmp != null) {
                Bitmap bitmap = Bitmap.createBitmap(screenBmp, 0, barHeight, decorView.getMeasuredWidth(), decorView.getMeasuredHeight() - barHeight);
                decorView.destroyDrawingCache();
                reportWithPicDialog = new MsgReportWithPicDialog();
                reportWithPicDialog.bitmap = bitmap;
                Bundle args = new Bundle();
                args.putLong("MSG_CLIENT_UID", mClientUid);
                args.putInt("MSG_FAKE_TYPE", mFakeType);
                reportWithPicDialog.setArguments(args);
                reportWithPicDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    // Rebuilds the whole list from data. snSet and the timestamp flag are reset first, otherwise
    // every message would be dropped as a duplicate and no time would show.
    private void freshChatData(List<ImMessage> data) {
        mHasShowtime = false;
        snSet.clear();

        // On the first rebuild for mFrom 18, a chat that holds only tip messages gets the
        // first-chat tip and an inserted PK game recommendation.
        if (mFrom == 18 && !mPKMsgInserted) {
            mPKMsgInserted = true;

            if (FP.empty(data) || !hasValidMsg(data)) {
                viewFirstChatTip.setVisibility(View.VISIBLE);
                PKModel.instance.insertReceivePKRecommendMsg(mClientUid,
                        PKModel.instance.getRandomRecommendGame(),
                        getString(R.string.ww_pk_create_recommend_msg_tip));
            }
        }

        // An empty result clears the list and commits with flag 2.
        if (data == null || data.isEmpty()) {
            sessionList.dataClear();
            sessionList.dataCommit(2);
        } else {
            sessionList.dataClear();
            // Paging rebuilds use flag 0, which updateUnReadView skips, so older rows never raise
            // the unread badge; normal rebuilds use flag 1.
            if(mIsLoadingMore) {
                addNewMsg(data, 0);
            } else {
                addNewMsg(data, 1);
            }

            // Looks through the rebuilt messages for an unread emotion keyword to play.
            dealWithNewMessages(data);
        }
        sessionListHeader.reset();
    }

    // Returns true at the first message that is not a TipMessage; an empty list returns false.
    private boolean hasValidMsg(List<ImMessage> messages) {
        for (ImMessage imMessage: messages) {
            if (!(imMessage instanceof TipMessage)) {
                return true;
            }
        }
        return false;
    }

    // Adds each allowed message through addANewMessage using flag. It replaces the list's scroll
    // listener on each call and posts validTimeRunnable so expired invites get cleaned up.
    private void addNewMsg(List<ImMessage> data, int flag) {
        LogFacade.debug(this, "addNewMsg size" + FP.size(data));
        int dFlag = flag;
        for (ImMessage item : data) {
            // Messages that isForbidden rejects, given whether their sender is a friend, are never
            // shown.
            if(!item.isForbidden(mMsgModel.isFriend(item.getUid()))) {
                Class viewType = item.getListViewType();
                // A suggestion of type 1 also records an add-friend suggestion for this chat in
                // MsgModel.
                if (item instanceof ChatMessages.SuggestMessage && ((ChatMessages.SuggestMessage) item).getSuggestType() == 1) {
                    mMsgModel.addSuggestionAddFriend(mClientUid, mFakeType);
                }
                addANewMessage(viewType, item, dFlag);
                // A received type-820 message starts an info-card existence check from one second
                // before its send time.
                if (item.getMsgType() == 820) {
                    if (!item.isSendByMe()) {
                        mMsgModel.isExistInfoCardMessage(item.getUid(), item.getSendTime() - 1);
                    }
                }
            }
        }
        sessionList.listView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogFacade.debug(MsgChatActivity.this, "firstVisibleItem:%d getFirstVisiblePosition():%d " +
                                "lastVisibleItem:%d getLastVisiblePosition():%d", firstVisibleItem,
                        sessionList.listView().getFirstVisiblePosition(),
                        firstVisibleItem + visibleItemCount - 1,
                        sessionList.listView().getLastVisiblePosition());
                updateRemindView();
                updateUnreadViewOnScroll();
                // At the bottom of the list everything has been seen, so the badge hides and both
                // unread lists are emptied.
                if (sessionList.hasScrollToEnd()) {
                    msgUnreadView.hide();
                    unReadMsgList.clear();
                    unReadPKMsgList.clear();
                }
            }
        });

        // Each call posts another run of validTimeRunnable, which stops itself once no tracked
        // invites remain.
        TaskScheduler.getMainHandler().post(validTimeRunnable);
    }

    // The badge's PK style depends only on whether any unread invite is still tracked.
    private void updateUnreadView() {
        if (unReadPKMsgList.size() > 0) {
            msgUnreadView.showWithValidPkMsg(true);
        } else {
            msgUnreadView.showWithValidPkMsg(false);
        }
    }

    // Hides the badge once the list shows rows past the first unread valid invite. For example, an
    // invite at data index 10 with last visible position 11 hides it.
    private void updateUnreadViewOnScroll() {
        int position = getFirstValidUnreadInviteMsgPostion();
        if (position >= 0 && sessionList.listView().getLastVisiblePosition() > position) {
            msgUnreadView.hide();
            unReadPKMsgList.clear();
            unReadMsgList.clear();
        }
    }

    // Shows the invite reminder only while the first valid received invite is above the visible
    // rows. For example, invite position 5 with first visible position 8 shows it. The statistic
    // is sent only when the reminder goes from GONE to shown.
    private void updateRemindView() {
        if (positionMap.size() > 0) {
            int position = getFirstValidInviteMsgPostion();
            boolean showRemindView = (position >= 0 && sessionList.listView().getFirstVisiblePosition() > position);
            if (showRemindView) {
                if(pkgameInviteRemindView.getVisibility() == View.GONE) {
                    WereWolfStatistics.reportMsgInviteRemindEvent("invite_notice_show", mClientUid);
                }
                pkgameInviteRemindView.show();
            } else {
                pkgameInviteRemindView.hide();
            }
        } else {
            pkgameInviteRemindView.hide();
        }
    }

    // Checks each text before sending: a blacklisted peer, blank text and text over 1000
    // characters are rejected with a warning. Only type 1 is sent. The new message is echoed
    // locally through onSendMessageCallback, and a non-url text may play an emotion rain.
    private void sendMsgRegister() {
        inputView.setImInputEventListener(new InputView.ImInputEventListener() {
            @Override
            public void onClickSendBtn(int type, String content) {
                if (mMsgModel.isInBlack(mClientUid)) {
                    MFToast.showWarning(MsgChatActivity.this, R.string.ww_str_already_add_black);
                } else {
                    if (StringUtils.isBlank(content)) {
                        MFToast.showWarning(MsgChatActivity.this, R.string.ww_send_message_null);
                    } else if (content.length() > 1000) {
                        MFToast.showWarning(MsgChatActivity.this, R.string.ww_send_message_too_long);
                    } else {
                        StatisticsLogic.getInstance().reportEvent("v2_SendMessage_Message");
                        if (type == 1) {
                            ImMessage item = mMsgModel.sendMessageTo(mFakeType, mClientUid, content, mFrom, mRoomInfo, mChatFromType);
                            onSendMessageCallback(item);
                            if(!MsgUtil.isUrl(item.getContent())) {
                                if (hasEmotionRainPrivilege()) {
                                    isShowEmotionRain(content);
                                }
                            }
                        }
                    }
                }
            }

            // Typing scrolls to the newest message and closes the PK panel.
            @Override
            public void onInput() {
                sessionList.scrollToEnd();
                hidePKGameImListView();
            }
        });
    }

    // Adds one row unless its id is already in snSet. The first message in each rebuild whose type
    // is not 1, 2 or 10 shows its time. A type-840 message while an info card is pending is not
    // listed; its id is recorded and initData runs again instead.
    private void addANewMessage(Class viewType, ImMessage item, int flag) {
        if (!snSet.contains(item.getMsgId())) {
            snSet.add(item.getMsgId());
            if (viewType != VLChatMsgSysNoticeType.class) {
                viewFirstChatTip.setVisibility(View.GONE);
            }
            // 首条普通消息显示时间
            if (item.getMsgType() != 1 && item.getMsgType() != 10 && item.getMsgType() != 2 && !mHasShowtime) {
                mHasShowtime = true;
                item.setShowTime(true);
            }
            if (item.getMsgType() == 840 && !isIMinfoCardRefresh) {
                initData();
                isIMinfoCardRefresh = true;
            } else {
                // The unread check runs before the row is added, so it measures the list without
                // the new row.
                updateUnReadView(item, flag);
                sessionList.dataAddTail(viewType, item);
                sessionList.dataCommit(flag);

                // A received PK invite that is still in time is tracked in positionMap with the
                // row position it has after the commit, and the reminder is updated.
                if (!item.isSendByMe() && item instanceof PKGameMessage) {
                    PKGameMessage gameMessage = (PKGameMessage) item;
                    if (gameMessage.isGameInvitedInTime(gameMessage)) {
                        positionMap.put(gameMessage, sessionList.listView().getCount() - 1);
                        LogFacade.debug(this, "addANewMessage positionMap put key:msgId:%d  position:%d", ((PKGameMessage) item).getMsgId(), sessionList.listView().getCount() - 1);
                        updateRemindView();
                    }
                }
            }
        }
    }

    // Counts a received message as unread only when the list has been laid out, its last row is
    // not visible and flag is not 0. For example, 40 rows with last visible 35 count it; with last
    // visible -1 nothing is counted.
    private void updateUnReadView(ImMessage msg, int flag) {
        if (!msg.isSendByMe()) {
            if (sessionList.listView().getLastVisiblePosition() < sessionList.listView().getCount() - 1 && sessionList.listView().getLastVisiblePosition() != -1) {
                if(flag != 0) {
                    if(msgUnreadView.getVisibility() == View.GONE) {
                        WereWolfStatistics.reportMsgInviteRemindEvent("msg_notice_show", mClientUid);
                    }
                    if (msg instanceof PKGameMessage) {
                        msgUnreadView.onNewUnreadInvite();
                        unReadPKMsgList.add((PKGameMessage) msg);
                    } else {
                        msgUnreadView.onNewUnreadMessage();
                    }
                    unReadMsgList.add(msg);
                }
            }
        }
    }

    // May load mClientUid from the intent if initData has not set it yet, and sets mFakeType with
    // the same rule initData uses. It returns 7 for the assistant, 6 when the local side is
    // anonymous, and 2 otherwise.
    @Override
    public int getFragmentType() {
        if (mClientUid == 0) {
            setClientUid(getIntent().getLongExtra("uid", 0L));
        }
        int type = 2;
        if (mClientUid == ASSISTENCE_UID) {
            type = 7;
        }else{
            if (mMsgModel.isFriend(mClientUid)) {
                mFakeType = Message.FakeType.BOTH_REAL;
            } else {
                mFakeType = getIntent().getIntExtra(EXTRA_FAKE, Message.FakeType.BOTH_REAL);
            }
            if (mFakeType == Message.FakeType.SELF_ANONYMOUS) {
                type = 6;
            }
        }
        return type;
    }

    @Override
    public void onChatImMsgArrived(List<ImMessage> listMsgs) {
        LogFacade.info("MsgChatAcitivity", "OnChatImMsgArrived");
        // Arrivals after finishing are ignored, since the list and views are going away.
        if (isFinishing() || isFinished()) {
            return;
        }

        boolean anyNew = false;
        List<ImMessage> allMessages = sessionList.getAllDatas();
        if (listMsgs.size() > 0) {
            for (ImMessage item : listMsgs) {
                // 已处理过的消息直接跳过
                if (snSet.contains(item.getMsgId())) {
                    continue;
                }
                // Statistics and the replay callback for PK messages run before the peer filter,
                // so invites from other chats are reported too; the replay callback fires only for
                // this peer.
                if (item instanceof PKGameMessage) {
                    if(VLApplication.instance().getModel(RelationModel.class).isFriend(item.getUid())) {
                        WereWolfStatistics.reportPKMessageEvent("show",
                                "mini_game_challenge_friend",
                                item.getUid(),
                                3,
                                ((PKGameMessage) item).gameId);
                    } else {
                        WereWolfStatistics.reportPKMessageEvent("show",
                                "mini_game_challenge_near",
                                item.getUid(),
                                3,
                                ((PKGameMessage) item).gameId);
                    }

                    WereWolfStatistics.reportPKEvent("show",item.getUid(), 3, ((PKGameMessage)item).gameId);
                    if (item.getUid() == mClientUid) {
                        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameReplayCallback.class)
                                .onReplayMessage((PKGameMessage) item);
                    }
                }

                // Only messages from this peer with the current fake type belong in this chat.
                if (item.getUid() != mClientUid || item.getFakeType() != mFakeType) {
                    continue;
                }

                // The time shows when the list is empty or the send times differ by more than 60
                // in either direction, for example 1000 against 1075.
                if (allMessages.isEmpty() || Math.abs(item.getSendTime() - allMessages.get(allMessages.size() - 1).getSendTime()) > 60L) {
                    item.setShowTime(true);
                }

                // Flag 1 at the bottom of the list; flag 3 otherwise, which lets updateUnReadView
                // count the message.
                if(sessionList.hasScrollToEnd()) {
                    addNewMsg(Collections.singletonList(item), 1);
                } else {
                    addNewMsg(Collections.singletonList(item), 3);
                }
                anyNew = true;
                // Image content is added so that a later onImageLoaded scrolls to the bottom.
                unLoadUrl.add(item.getContent());
                if (hasEmotionRainPrivilege() && item.getMsgType() == 0 && !(item instanceof ChatMessages.RoomInviteMessage)
                        && !MsgUtil.isImageMessage(item.getContent()) && !MsgUtil.isUrl(item.getContent())) {
                    isShowEmotionRain(item.getContent());
                }
            }
        }

        // Read is marked once after the loop, and only if something was actually added.
        if (anyNew) {
        	getModel(MsgModel.class).markMessageRead(mClientUid, mFakeType);
        }
    }

    // Ignores results for other chats. Otherwise it stores the list, sets the offset to its size,
    // clears the rows, and shows the newest page through getSubMessageList and freshChatData.
    @Override
    public void onChatMessageBack(long uid, int fakeType, List<ImMessage> messageList) {
        if (uid == mClientUid && fakeType == mFakeType) {
            this.messageList = messageList;
            mCurrentOffset = this.messageList.size();
            sessionList.dataClear();
            sessionList.dataCommit(3);
            // The list was just cleared, so the page holds only the newest slice of up to
            // PER_COUNT messages.
            List<ImMessage> subList = getSubMessageList();
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
            sessionListHeader.reset();
            freshChatData(subList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After removal no callbacks reach this destroyed instance.
        NotificationCenter.INSTANCE.removeObserver(this);
        PKModel.instance.cancelIMInvite();
        fromType = FromType.unknow;
        // Cancelling and setting the field to null stops a run that is already posted, because
        // run() checks the field first.
        validTimeRunnable.cancel();
        validTimeRunnable = null;

        // Sends the leave status that pairs with the join sent in onCreate.
        if (mClientUid != ASSISTENCE_UID) {
            mMsgModel.sendImChatStatusMsg(mClientUid, false);
        }

        // 统一重置连麦状态
        PKLinkMicLogic.getInstance().resetLinkMicStatus();
    }

    @Override
    protected void onPause() {
        msgChatLinkMicView.onPause();
        String input = inputView.getContent();
        // The draft is saved from the input before the chat uid is cleared.
        mMsgModel.updateDraft(mClientUid, mFakeType, input);
        mMsgModel.setChatUid(0);
        if (inputView != null) {
            inputView.onPause();
        }
        // mFromPkGame is cleared so the next resume is handled as a normal return.
        mFromPkGame = false;
        super.onPause();
        fastInputView.setVisibility(View.GONE);
    }

    // Any change reported by MsgModel leads to a full requery and rebuild.
    @Override
    public void onImMessageChanged() {
        initChatSession();
    }

    // Adds one add-friend suggestion for a non-friend chat that is not the assistant and has none
    // yet, once both sides have sent at least three messages. For example, 3 sent and 2 received
    // adds nothing.
    private void checkIsNeedPush() {
        if (mClientUid == ASSISTENCE_UID || mMsgModel.hasSuggestFriend(mClientUid, mFakeType) || mMsgModel.isFriend(mClientUid)) {
            return;
        }
        int sendMsgCount = 0;
        int recvMsgCount = 0;
        for (ImMessage item : sessionList.<ImMessage>getAllDatas()) {
            if (item.isSendByMe()) {
                sendMsgCount++;
            } else {
                recvMsgCount++;
            }
        }

        if (sendMsgCount < 3 || recvMsgCount < 3) {
            return;
        }

        ImMessage item = mMsgModel.addSuggestionMsg(mClientUid, 1, mFakeType);
        addANewMessage(VLChatMsgSysSuggestionType.class, item, 1);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo userBaseInfo) {
        if(userBaseInfo != null) {
            if (userBaseInfo.uid == mClientUid) {
                updateTitle(userBaseInfo);
            }
            // The list is redrawn for any fetched user, while only this peer's info updates the
            // title.
            sessionList.notifyDataSetChangedDelay();
        }
    }

    // 发送图片 Callbacks

    @Override
    public void onSendImageSuccess(ImMessage item) {
        // Hides the upload box that onImageFunctionEvent opened, resets mFrom, and lists the image
        // content so that onImageLoaded scrolls to it.
        if(loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        mFrom = 0;
        unLoadUrl.add(item.getContent());
        onSendMessageCallback(item);
    }

    @Override
    public void onSendImageFail() {
        if(loadingTipBox != null){
            loadingTipBox.hideDialog();
        }
       ToastUtil.show(R.string.ww_person_photo_upload_fail);
    }

    @Override
    public void onSendImageTimeOut() {
        if(loadingTipBox != null){
            loadingTipBox.hideDialog();
        }
        ToastUtil.show(R.string.ww_photo_upload_timeout);
    }

    // Back reaches the activity only when inputView.onBackPressed returns true.
    @Override
    public void onBackPressed() {
        if(inputView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // Results are forwarded so the photo and album input functions receive their picked images.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (inputView != null) {
            inputView.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 发送消息 Callbacks

    @Override
    public void onImMessageStatusChanged(Types.SSendMsgResult result, int status) {
        // Finds the row whose message id equals the result's sn, updates its status and redraws;
        // at most one row changes.
        for (ImMessage item : sessionList.<ImMessage>getAllDatas()) {
            if (item.getMsgId() == result.sn) {
                item.setStatus(status);
                sessionList.notifyDataSetChanged();
                break;
            }
        }

        // A limit result code shows an error toast even when no row matched.
        if (result.rescode == Types.ESendMsgResCode.SendMsgResCode_Limit) {
            MakeFriendsApplication.showToast(Integer.valueOf(R.string.ww_msg_send_result_error));
        }
    }

    // Becoming friends switches the chat to real names and reloads everything through initData.
    @Override
    public void onFriendAdded(long uid) {
        if(uid == mClientUid) {
            mFakeType = Message.FakeType.BOTH_REAL;
            initData();
        }
    }

    @Override
    public void onMessageBlack() {
        MFToast.showError(this, R.string.ww_already_peer_blacklist);
    }

    // Scrolls to the bottom once per listed url, so images from other chats or repeat loads do not
    // move the list.
    @Override
    public void onImageLoaded(String url) {
        if (unLoadUrl.contains(url)) {
            sessionList.scrollToBottom();
            unLoadUrl.remove(url);
        }
    }

    // A friend's messages match whatever their fake type; a non-friend's must also match
    // mFakeType.
    private boolean isChatOn(long uid, int chatType) {
        return mClientUid == uid && (mMsgModel.isFriend(uid) || chatType == mFakeType);
    }

    @Override
    public void onSendMessageCallback(ImMessage item) {
        if (isChatOn(item.getUid(), item.getFakeType())) {
            List<ImMessage> allMsgList = sessionList.getAllDatas();
            // The time shows when the gap to the last row is more than 60, for example 2000 after
            // 1930.
            if (allMsgList.isEmpty() || item.getSendTime() - allMsgList.get(allMsgList.size() - 1).getSendTime() > 60L) {
                item.setShowTime(true);
            }
            // After a send, the entry route no longer applies, and the feed banner and first-chat
            // tip are hidden.
            mFrom = 0;
            viewFeed.setVisibility(View.GONE);
            viewFirstChatTip.setVisibility(View.GONE);
            addNewMsg(Collections.singletonList(item), 1);
        }
    }

    // Assumes the loading box opened when the true-word send started.
    @Override
    public void onSendTrueWordMessageResult(Types.TRoomResultType result) {
        loadingTipBox.hideDialog();
        if (result == Types.TRoomResultType.kRoomResultTypeGetTruthFrequently) {
            MFToast.showError(MsgChatActivity.this, R.string.ww_tip_send_truth_frequently);
        } else if (result != Types.TRoomResultType.kRoomResultTypeOk) {
            MFToast.showError(MsgChatActivity.this, R.string.ww_tip_send_truth_fail);
        }
    }

    // Removing this peer as a friend closes the chat.
    @Override
    public void onRemoveFriendSuccess(long uid) {
        if (mClientUid == uid) {
            finish();
        }
    }

    @Override
    public void onRemoveFriendFail() {

    }

    @Override
    public void onTrueMessageFunctionEvent() {
            if (mMsgModel.isInBlack(mClientUid)) {
                MFToast.showError(MsgChatActivity.this, R.string.ww_str_already_add_black);
            } else {
                StatisticsLogic.getInstance().reportEvent("v2_3_SendTruth_Message");
                // The first time, an explanation box asks for confirmation before sending; after
                // that it sends straight away behind a loading box.
                if (mMsgModel.isFirstTimesUseTruth()) {
                    final MessageBox messageBox = new MessageBox(MsgChatActivity.this);
                    messageBox.setText(R.string.ww_tip_how_to_use_truth);
                    messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.hideMsgBox();
                            loadingTipBox = LoadingTipBox.showLoadingTipBox(MsgChatActivity.this, getString(R.string.ww_sending));
                            mMsgModel.sendTrueWordMessage(mClientUid, mFakeType,mChatFromType);
                        }
                    }, R.string.ww_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.hideMsgBox();
                        }
                    });
                    messageBox.showMsgBox();
                } else {
                    loadingTipBox = LoadingTipBox.showLoadingTipBox(MsgChatActivity.this, getString(R.string.ww_sending));
                    mMsgModel.sendTrueWordMessage(mClientUid, mFakeType,mChatFromType);
                }
            }
    }

    // The loading box stays open until one of the image success, failure or timeout callbacks
    // closes it.
    @Override
    public void onImageFunctionEvent(String image) {
        mMsgModel.sendImageMessageTo(mFakeType, mClientUid, image, mFrom, mRoomInfo, mChatFromType);
        loadingTipBox = LoadingTipBox.showLoadingTipBox(MsgChatActivity.this, getString(R.string.ww_uploading));
    }

    @Override
    public void onImDraft(long uid, int fakeType, String draft) {
        if (uid == mClientUid && fakeType == mFakeType) {
            // The draft is applied only to an empty input, so text already typed is never
            // overwritten.
            if (inputView != null && FP.empty(inputView.getContent())) {
                inputView.setContent(draft);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        try{
            result = super.dispatchTouchEvent(ev);
        }catch (Exception e){
            // An exception during dispatch is logged and the event reported as not consumed.
            LogFacade.exception(this, "dispatchTouchEvent Exception:%s", e);
        }
        return result;
    }

    // A model re-initialization triggers the same full requery as onImMessageChanged.
    @Override
    public void onImInitData() {
        initChatSession();
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> statusInfos, int source) {
        // Only updates from source 0 containing this peer change mOnlineStatus and the title.
        if (source == 0 && !FP.empty(statusInfos)) {
            for (Types.SUserOnlineStatus status : statusInfos) {
                if (status.uid == mClientUid) {
                    mOnlineStatus = status;
                    updateTitle(personModel.getPersonBaseInfo(mClientUid));
                    break;
                }
            }
        }
    }

    // When an invite goes to this peer, it warns if the peer's game has begun, and then closes the
    // panel.
    @Override
    public void onSendInviteIm(long targetUid) {
        if (targetUid == mClientUid) {
            if (mOnlineStatus != null && mOnlineStatus.inGame && mOnlineStatus.gameBegin) {
                ToastUtil.showCenter("对方正在游戏中，可能无法接受邀请");
            }

            hidePKGameImListView();
        }
    }

    public void onInviteAcceptNotify(boolean isBusy, long targetUid) {
        if (targetUid == mClientUid && isBusy == false) {
            ToastUtil.showCenter("对方正忙，可能无法接受邀请");
        }
    }

    // Marks the matching PK message finished with winner, mode and score. Updates about other
    // peers, or with no matching message, are ignored; a missing extra block is created first.
    public void onUpdateMsg(long winUid, long otherUid, String PKId, int gameMode, int score) {
        LogFacade.debug(this, "onUpdateMsg winUid: %d, otherUid: %d, pkId: %s", winUid, otherUid, PKId);
        if (otherUid != mClientUid) {
            return;
        }

        if (sessionList==null){
            return;
        }

        PKGameMessage message = getPkMsgById(PKId);
        if (message == null) {
            return;
        }

        // A message may arrive without an extra block, so one is created before any field is
        // written.
        if (message.extraMsg == null) {
            message.extraMsg = new PKGameMessage.PKGameExtra();
        }

        message.extraMsg.isFinish = true;
        message.extraMsg.winnerUid = winUid;
        message.extraMsg.gameMode = gameMode;
        message.extraMsg.score = score;
        LogFacade.debug(this, "onUpdateMsg notifyDataSetChangedDelay");
        sessionList.notifyDataSetChanged();
    }

    // Marks the PK message with this id finished and stores its rank; only updates sent by this
    // peer apply.
    @Override
    public void onUpdatePkMsgRank(long sender, String PKId, int rank, int score) {
        LogFacade.debug(this, "onUpdatePkMsgRank pkId: %s, rank: %d, score: %d", PKId, rank, score);
        if (sender != mClientUid) {
            return;
        }

        if (sessionList==null){
            return;
        }

        PKGameMessage message = getPkMsgById(PKId);

        if (message == null) {
            return;
        }

        if (message.extraMsg == null) {
            message.extraMsg = new PKGameMessage.PKGameExtra();
        }

        message.extraMsg.isFinish = true;
        message.extraMsg.rank = rank;
        LogFacade.debug(this, "onUpdatePkMsgRank notifyDataSetChangedDelay");
        sessionList.notifyDataSetChanged();
    }

    // Accept and ignore are always set as opposites, and unlike the other updates this one does
    // not check the uid.
    @Override
    public void onUpdatePkMsgAccept(String pkId, boolean isAccept) {
        LogFacade.debug(TAG, "onUpdatePkMsgAccept pkId: %s, isAccept: %b", pkId, isAccept);

        PKGameMessage message = getPkMsgById(pkId);
        if (message == null) {
            return;
        }

        if (message.extraMsg == null) {
            message.extraMsg = new PKGameMessage.PKGameExtra();
        }

        message.extraMsg.isAccept = isAccept;
        message.extraMsg.isIgnore = !isAccept;
        if (sessionList!=null) {
            sessionList.notifyDataSetChanged();
        }
    }

    public void onUpdateInivtedMsg(String PKId) {
        PKGameMessage message = getPkMsgById(PKId);
        if (message == null) {
            return;
        }

        message.timeout = 0l;
        sessionList.notifyDataSetChangedDelay();
    }

    // Linear search for the first PK message whose PKId matches. It returns null when the list is
    // empty or nothing matches, and callers drop the update in that case.
    @Nullable
    private PKGameMessage getPkMsgById(String PKId) {
        List<ImMessage> list = sessionList.getAllDatas();
        if (FP.empty(list)) {
            return null;
        }

        for (ImMessage m : list) {
            if (PKGameMessage.isPKGameMessageType(m.getMsgType()) && m instanceof PKGameMessage) {
                PKGameMessage message = (PKGameMessage) m;
                if (StringUtils.equal(PKId, message.PKId)) {
                    return message;
                }
            }
        }

        return null;
    }

    // Tapping the list closes the PK panel. Tapping the level view shows the threshold tip below
    // level 1 and opens the intimacy web page otherwise. Tapping the tip hides it and cancels its
    // auto-hide.
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lv_chat) {
            hidePKGameImListView();
        } else if (v == mIntiMacyLevelView) {
            Types.SIntimateInfo info = IntiMacyModel.getInstance().getIntiMacy(mClientUid, false);
            if (info == null || info.currentLevel < 1) {
                showThresholdTip();
            } else {

                WerewolfStaticsHelper.reportCommonImEvent("close_info_click", mClientUid)
                        .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(mClientUid))
                        .report();

                Log.d("MsgChatActivity", "mIntiMacyLevelView click:"+HttpConfigUrlProvider.getIntimacyH5UrlByUid(mClientUid));
                WebActivity.navigateFrom(this, HttpConfigUrlProvider.getIntimacyH5UrlByUid(mClientUid));
            }
        } else if (v == mIntiMacyTipArea) {
            mIntiMacyTipArea.setVisibility(View.GONE);
            mIntiMacyTipArea.removeCallbacks(mRunnableAutoHideTip);
            mRunnableAutoHideTip = null;
        }
    }

    private void showThresholdTip() {
        // The stub is inflated only once; afterwards mIntiMacyTipArea is kept and reused.
        if (mIntiMacyTipArea == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.stub_intimacy_tip);
            if (stub != null) {
                mIntiMacyTipArea = stub.inflate();
                mIntiMacyTipArea.setOnClickListener(this);
                mIntiMacyTip = (TextView) mIntiMacyTipArea.findViewById(R.id.intimacy_tip);

                // Defaults of 1 and 10 minutes apply when no common config is loaded.
                int chatTime = 1;
                int gameTime = 10;
                WerewolfCommonConfig.WerewolfCommonConfigData data = WerewolfCommonConfig.getInstance().getConfig();
                if (data != null) {
                    chatTime = data.chatMinutes;
                    gameTime = data.gameMinutes;
                }
                String str = getString(R.string.ww_intimacy_tip, chatTime, gameTime);
                mIntiMacyTip.setText(Html.fromHtml(str));
            }
        }

        // Removing the callback before posting it restarts the 8 s timer on each call instead of
        // stacking several hides.
        if (mRunnableAutoHideTip == null) {
            mRunnableAutoHideTip = new Runnable() {
                @Override
                public void run() {
                    mIntiMacyTipArea.setVisibility(View.GONE);
                    mRunnableAutoHideTip = null;
                }
            };
        }
        mIntiMacyTipArea.setVisibility(View.VISIBLE);
        mIntiMacyTipArea.removeCallbacks(mRunnableAutoHideTip);
        mIntiMacyTipArea.postDelayed(mRunnableAutoHideTip, INTIMACY_AUTO_HIDE_MS);
    }

    // Skips the assistant and chats at level 1 or above. It waits for the user storage to be read,
    // and sets the flag before showing so the automatic tip appears once.
    private void goLogicThresholdTip() {
        if (mClientUid == ASSISTENCE_UID) {
            return;
        }
        Types.SIntimateInfo info = IntiMacyModel.getInstance().getIntiMacy(mClientUid, false);
        if (info == null || info.currentLevel < 1) {
            CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
                @Override
                public void onCallBack(ConfigStorage storage) {
                    boolean showed = storage.getBoolean(KEY_SHOWED_THRESHOLDTIP, false);
                    if (!showed) {
                        storage.putBoolean(KEY_SHOWED_THRESHOLDTIP, true);
                        showThresholdTip();
                    }
                }
            });
        }
    }

    @Override
    public void onIMLeaveMessage(WerewolfNotifyMessage imMessage) {

    }


    // The big emotion message is sent and then echoed into the list like a text message.
    @Override
    public void onSendBigEmotionMessage(Types.SRoomEmotionConfig config, int count) {

        ImMessage item = mMsgModel.sendBigEmotionMessage(mClientUid,mChatFromType,config, count);
        onSendMessageCallback(item);
    }

    @Override
    public void IsExistinfoCardMessage(Boolean aBoolean, long imMessage) {
        LogFacade.debug(this, "IsExistinfoCardMessage "+aBoolean);
        // When no card exists, one is created at the given time, and the next type-840 message
        // triggers a full reload.
        if (!aBoolean) {
            mMsgModel.createInfoCardMessage(mClientUid, imMessage);
            isIMinfoCardRefresh = false;
        }
    }

    // Computes the distance only for this peer's full info and then redraws the title.
    @Override
    public void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo personInfo) {
        if (personInfo != null && personInfo.uid == mClientUid && personInfo.baseInfo != null) {
            double MyLati = LocationLogic.getInstance().getLatitude();
            double MyLong = LocationLogic.getInstance().getLongitude();
            // A 0,0 position on either side counts as unknown and gives -1.
            if ((MyLong == 0 && MyLati == 0) || (personInfo.baseInfo.lang == 0 && personInfo.baseInfo.lat == 0)) {
                distance = -1;
            } else {
                // Metres are converted to kilometres: 2500 m gives 2.5, which shows as "2.50km".
                double mKilometer = LocationLogic.getDistanceFromLongLat(MyLong, MyLati, personInfo.baseInfo.lang, personInfo.baseInfo.lat) / 1000;
                distance = mKilometer;
            }
            if (personModel.getPersonBaseInfo(mClientUid) != null) {
                updateTitle(personModel.getPersonBaseInfo(mClientUid));
            }
        }
    }

    @Override
    public void onUpdateDecorate() {
        sessionList.notifyDataSetChanged();
    }

    // Acts only when verification has made this peer a friend: the guide is hidden and the chat
    // requeried.
    @Override
    public void onSetVerifySuc(long uid) {
        if (mClientUid == uid && VLApplication.instance().getModel(RelationModel.class).isFriend(uid)) {
            mAddFriendGuideView.setVisibility(View.GONE);
            initChatSession();
        }
    }

    @Override
    public void onSendAddFriend(long uid) {
        MFToast.showOK(R.string.ww_person_add_friend_send_success);
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode respCode, long friendUid) {
        // The friend-limit code gets its own message; every other failure gets the generic one.
        if (respCode == Types.TRelationResponseCode.kRelationRespAddFriendLimited) {
            MFToast.showError(R.string.ww_person_add_friend_send_fail_limit);
        } else {
            MFToast.showError(R.string.ww_person_add_friend_send_fail);
        }
    }

    // Inside a PK game, leaving also ends the mic link: it adds a message with the link duration,
    // reports the cancel and quits the game. Outside a game it only finishes.
    public void finishWithMic() {
        if (PKModel.instance.isInPkGame()) {
            finish();
            ToastUtil.show(R.string.ww_mic_close);
            // A zero start time is replaced by now, so the duration is 0. For example, a start of
            // 100000 ms and now 160000 ms give 60 seconds.
            long startTime = PKLinkMicLogic.getInstance().getLinkMicTime();
            if (startTime == 0) {
                startTime = ServerTime.instance.getDate();
            }
            long now = ServerTime.instance.getDate();
            String des = PKMsgMicLinkDialog.getTimeText((now - startTime)/1000);
            VLApplication.instance().getModel(MsgModel.class).addMicExistMsg(mClientUid, des);
            PKLinkMicLogic.getInstance().reportCancelLinkMic(mClientUid);

            PKModel.instance.quitGame(true);
        } else {
            finish();
        }
    }

    // Exceptions thrown by super.finish() are logged instead of propagating to the caller.
    @Override
    public void finish() {
        try {
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "finish exception " + e.getMessage());
        }
    }

    // Only users with rain privilege take part. Of the unread plain texts that map to a rain, only
    // the last in list order plays. For example, two keyword messages give a single rain for the
    // later one.
    private void dealWithNewMessages(List<ImMessage> data) {
        // 收到消息流处理
        if (hasEmotionRainPrivilege()) {
            for (ImMessage item : data) {
                if (!item.isRead() && item.getMsgType() == 0 && !(item instanceof ChatMessages.RoomInviteMessage) && !MsgUtil.isImageMessage(item.getContent()) && !MsgUtil.isUrl(item.getContent())) {
                    IntiMacyModel.EmotionRainInfo info = IntiMacyModel.getInstance().getEmotionRainInfoByWord(item.getContent());
                    if (info != null) {
                        lastEmotionText = item.getContent();
                    }
                }
            }
            if (!TextUtils.isEmpty(lastEmotionText)) {
                isShowEmotionRain(lastEmotionText);
                lastEmotionText = null;
            }
        }
    }

    // Privilege needs intimacy level 4 or higher with info cached for this peer.
    private boolean hasEmotionRainPrivilege() {
        Types.SIntimateInfo info = IntiMacyModel.getInstance().getIntiMacy(mClientUid, false);
        return info != null && info.currentLevel >= 4 && info.toUid == mClientUid;
    }


    private void isShowEmotionRain(String text) {
        LogFacade.info(TAG, "isShowEmotionRain text:%s", text);
        IntiMacyModel.EmotionRainInfo info = IntiMacyModel.getInstance().getEmotionRainInfoByWord(text);
        showEmotionRain(info);
    }

    // Does nothing unless the activity is resumed and info is not null. A rain still on screen is
    // stopped, and the new one starts 100 ms later; the stop listener removes the view from
    // rootView.
    private void showEmotionRain(final IntiMacyModel.EmotionRainInfo info) {
        if (!isResume() || info == null) {
            return;
        }

        if (emotionRainView == null) {
            emotionRainView = new EmotionRainView(this);
        }
        emotionRainView.setOnAnimEventListener(new EmotionRainView.OnAnimEventListener() {
            @Override
            public void onAnimStop(int num) {
                if (emotionRainView.getParent() != null) {
                    rootView.removeView(emotionRainView);
                }
            }

            @Override
            public boolean onGiftClick() {
                return false;
            }
        });
        if (emotionRainView.getParent() != null) {
            emotionRainView.stop();
            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startEmotionRain(info);
                }
            }, 100);
        } else {
            startEmotionRain(info);
        }
    }

    // Resets the view and, when it is not attached, adds it under a 45 dp top margin and above the
    // input bar. The icon is loaded on a background task, and the rain starts on success.
    private void startEmotionRain(final IntiMacyModel.EmotionRainInfo info) {
        emotionRainView.reset();
        if (emotionRainView.getParent() == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, DensityUtil.dipToPx(this, 45.0f), 0, 0);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.input_view);
            rootView.addView(emotionRainView, layoutParams);

            TaskScheduler.execute(new TaskScheduler.Task<Bitmap>() {
                @Override
                public Bitmap doInBackground() {
                    return Image.loadBitmapFromUrl(info.getIcon());
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    emotionRainView.showEmotion(16, bitmap);
                    if(info != null && !FP.empty(info.getKeyword())) {
                        WereWolfStatistics.reportMsgEmotionRainEvent("biaoqingyu", mClientUid, info.getKeyword().get(0));
                    }

                }
            });
        }
    }

    // The back key always goes to finishWithMic and is consumed.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithMic();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // A push answer while a game is pending is deferred, and becomeFriend is ORed so a true value
    // is not lost. Otherwise the dialog shows at once.
    @Override
    public void onSendGetUpgradePushReq(Types.TRoomResultType result, Types.SIntimateGetUpgradePushRes res) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk && res.isPush) {
            if (intiMacyNeedPending()) {
                mBecomeFriend = res.becomeFriend || mBecomeFriend;
                mShowIntiMacyLevelUpDialogNextTime = true;
            } else {
                IntiMacyUpLevalDialog.showDialog(getSupportFragmentManager(), mClientUid, res.becomeFriend);
            }
        }
    }

    @Override
    public void onIntimateLevelChangePushNotify(Types.SIntimateLevelChangePushNotify notify) {
        if (notify.toUid == mClientUid) {
            if (notify.levelUp) {
                // The dialog shows at once only while resumed with no pending game; otherwise it
                // waits, with becomeFriend overwritten.
                if (getActivityState() == VLActivity.ActivityState.ActivityResumed && !intiMacyNeedPending()) {
                    mShowIntiMacyLevelUpDialogNextTime = false;
                    IntiMacyUpLevalDialog.showDialog(getSupportFragmentManager(), mClientUid, notify.becomeFriend);
                } else {
                    mBecomeFriend = notify.becomeFriend;
                    mShowIntiMacyLevelUpDialogNextTime = true;
                }
            }
            // The level view and background refresh on every change for this peer, whether or not
            // it is a level-up.
            mIntiMacyLevelView.setPeerUid(mClientUid);
            updateBg();
        }
    }

    // A successful report-start answer for this peer refreshes the level view.
    @Override
    public void sendReportStartReq(Types.TRoomResultType result, Types.SIntimateReportStartRes res) {

        if (result == Types.TRoomResultType.kRoomResultTypeOk) {

            if (res.info.toUid == mClientUid) {
                mIntiMacyLevelView.setPeerUid(mClientUid);
            }
        }
    }

    // The background is reapplied for every answer; the level view and rows refresh only when the
    // answer contains this peer.
    @Override
    public void onSendGetInfoReq(List<Types.SIntimateInfo> infos) {
        updateBg();
        for (Types.SIntimateInfo info : infos) {
            if (info.toUid == mClientUid) {
                mIntiMacyLevelView.setPeerUid(mClientUid);
                sessionList.notifyDataSetChanged();
                break;
            }
        }
    }

    // Refreshes the level view for this peer only.
    @Override
    public void onUpdateIntimacyInfo(long toUid) {
        if (toUid == mClientUid) {
            mIntiMacyLevelView.setPeerUid(mClientUid);
        }
    }

    // Refreshes the level view for this peer only.
    @Override
    public void onIntimateChangeNotify(Types.SIntimateChangeNotify notify) {
        if (notify.toUid == mClientUid) {
            mIntiMacyLevelView.setPeerUid(mClientUid);
        }
    }

    // Clears all margins of the mic view, putting it back at its layout position; a hidden view is
    // left alone.
    private void resetLinkMicPosition() {
        if (msgChatLinkMicView != null) {
            if (msgChatLinkMicView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgChatLinkMicView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                msgChatLinkMicView.setLayoutParams(params);
            }
        }
    }


    // Drags the 88 dp link-mic view with the finger by turning raw screen coordinates into right
    // and bottom margins. The outer touch listener calls scrollToOneSide to snap the view to an
    // edge when a drag ends.
    private class MoveGesture extends GestureDetector.SimpleOnGestureListener {

        private float xInScreen;
        private float yInScreen;

        private int viewHeight;
        private int viewWidth;

        private int screenWidth;

        private View mView;

        private long uid;

        private int marginBottom;

        /**
         * The view size is fixed at 88 dp by 88 dp and the screen width is read once, so later
         * rotation is not reflected.
         */
        public MoveGesture(View view, long uid) {
            mView = view;
            this.uid = uid;
            screenWidth = DimensionUtil.getScreenWidth();
            viewHeight = DimensionUtil.dpToPx(88);
            viewWidth = DimensionUtil.dpToPx(88);
        }

        /**
         * Records the touch point and clears the drag flag, so a plain tap does not snap.
         */
        @Override
        public boolean onDown(MotionEvent e) {

            xInScreen = e.getRawX();
            yInScreen = e.getRawY();

            linkMicScroll = false;

            return super.onDown(e);
        }

        /**
         * Each scroll step moves the view under the current finger position and marks the gesture
         * as a drag.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            xInScreen = e2.getRawX();
            yInScreen = e2.getRawY();
            updateIconLayout();

            linkMicScroll = true;

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        private void updateIconLayout() {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();

            // Centers the view under the finger and clamps it between 0 and screenWidth -
            // viewWidth. For example, a 1080 px screen, a 264 px view and x = 900 give 1080 - 900
            // - 132 = 48.
            int marginRight = (int) (screenWidth - xInScreen - viewWidth / 2);

            if (marginRight < 0) {

                marginRight = 0;
            } else if (marginRight > (screenWidth - viewWidth - 0)) {

                marginRight = (screenWidth - viewWidth - 0);
            }

            // The bottom margin is measured from the container's bottom, less the height of
            // whichever quick-input bar is visible. For example, height 1600, y 1000 and a 264 px
            // view with no bar give 732.
            if (fastInputView.getVisibility() == View.VISIBLE) {
                marginBottom = (int) (listChatContainer.getHeight() - yInScreen + viewHeight / 2 - fastInputView.getHeight());
            } else if (emotionRainFastInputView.getVisibility() == View.VISIBLE) {
                marginBottom = (int) (listChatContainer.getHeight() - yInScreen + viewHeight / 2 - emotionRainFastInputView.getHeight());
            } else {
                marginBottom = (int) (listChatContainer.getHeight() - yInScreen + viewHeight / 2);
            }
            // The upper limit keeps the view 45 dp plus half its height below the container's top,
            // taking the visible bar into account.
            if (fastInputView.getVisibility() == View.VISIBLE && marginBottom > listChatContainer.getHeight() - DimensionUtil.dipToPx(45) - viewHeight / 2 - fastInputView.getHeight()) {
                marginBottom = listChatContainer.getHeight() - DimensionUtil.dpToPx(45) - viewHeight / 2 - fastInputView.getHeight();
            } else if (emotionRainFastInputView.getVisibility() == View.VISIBLE && marginBottom > listChatContainer.getHeight() - DimensionUtil.dipToPx(45) - viewHeight / 2 - emotionRainFastInputView.getHeight()) {
                marginBottom = listChatContainer.getHeight() - DimensionUtil.dpToPx(45) - viewHeight / 2 - emotionRainFastInputView.getHeight();
            } else if (marginBottom > listChatContainer.getHeight() - DimensionUtil.dipToPx(45) - viewHeight / 2) {
                marginBottom = listChatContainer.getHeight() - DimensionUtil.dipToPx(45) - viewHeight / 2;
            } else if (marginBottom < 0) {
                marginBottom = 0;
            }

            // marginBottom is kept in the field so scrollToOneSide can reuse it after the drag.
            params.setMargins(0, 0, marginRight, marginBottom);
            mView.setLayoutParams(params);
        }

        /**
         * Slides the view to the nearer edge in 50 ms and then sets the final margins to match,
         * because a TranslateAnimation alone does not move the layout.
         */
        public void scrollToOneSide() {

            // A touch at exactly the middle goes left. For example, x = 300 on a 1080 px screen
            // goes left with a shift of -(300 - 132) = -168.
            final boolean toLeft = xInScreen <= screenWidth / 2;
            final float div = toLeft ? -(xInScreen - viewWidth / 2) : screenWidth - xInScreen - viewWidth / 2;
            TranslateAnimation anim = new TranslateAnimation(0, div, 0, 0);
            anim.setDuration(50);
            mView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (mView != null) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                        // Left means marginRight = screenWidth - viewWidth and right means 0,
                        // while marginBottom keeps its value from the last drag.
                        params.setMargins(0, 0, toLeft ? screenWidth - viewWidth : 0, marginBottom);
                        mView.setLayoutParams(params);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The current peer uid is read at tap time, so a new intent is followed. A zero
            // uid means no peer, and no link-mic dialog is shown for it.
            if (mClientUid > 0) {
                PKMsgMicLinkDialog.showLinkMicDialog(mClientUid);
            }
            return super.onSingleTapConfirmed(e);
        }
    }

}
