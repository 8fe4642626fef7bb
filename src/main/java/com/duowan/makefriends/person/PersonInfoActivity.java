/*
 * Shows one user's profile page, either the viewer's own page with edit and upload controls or
 * another user's page with chat, friend, like and report controls. onCreate reads the uid and a
 * JUMP_FROM_* mode from the intent, binds views and builds each section, then request() sends many
 * independent asynchronous queries: gifts, relation, person info, fan count, charm and money
 * ranks, level, online status and likes. Replies come back through the implemented callback
 * interfaces, and each handler checks the reply's uid against mUid before touching views. Shared
 * fields such as mIsMe, the blacklist flags, mMode, mPersonInfo and photoInfoList are combined by
 * updateDetailAbstract and the other update methods, which rebuild visibility from current state
 * so replies may arrive in any order. Avatar and album uploads go from a chooser dialog to a
 * picker activity, then onActivityResult, a resize, an upload and a server update, with a loading
 * box shown while they run.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.RecyclerviewItemSpace;
import com.duowan.makefriends.common.ui.widget.CustomMenu;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.msg.widget.MsgReportWithTextDialog;
import com.duowan.makefriends.person.adapter.GameGiftListAdapter;
import com.duowan.makefriends.person.adapter.GameGiftListAdapter.ItemData;
import com.duowan.makefriends.person.adapter.PersonInfoPhotoAdapter;
import com.duowan.makefriends.person.adapter.RecentlyPlayListAdapter;
import com.duowan.makefriends.person.callback.AlbumUpdateCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.data.PersonListPhotoData;
import com.duowan.makefriends.person.data.PersonPhotoEditData;
import com.duowan.makefriends.person.data.PersonPhotoMoreData;
import com.duowan.makefriends.person.data.RecentlyPlayData;
import com.duowan.makefriends.person.label.FlowLayout;
import com.duowan.makefriends.person.label.LabelAdapter;
import com.duowan.makefriends.person.label.LabelData;
import com.duowan.makefriends.person.label.LabelFlowLayout;
import com.duowan.makefriends.person.label.LabelUtils;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.PersonScaleScrollView;
import com.duowan.makefriends.photo.PhotoController;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKRankLogic;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfGameTypeUtils;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfReportDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel.UserPropsDetail;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel.UserPropsDetailAck;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel.UserPropsGeneral;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel.UserPropsGeneralAck;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel.WerewolfEmotionInfo;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.mainpage.presenter.FollowRoomPresenter;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.widget.SvgaView;
import com.opensource.svgaplayer.SVGACallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.StatisticCoreHolder;
import com.garvato.core.CoreManager3;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomBillboardModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.Types.SBoardUserInfo;
import nativemap.java.Types.SGetGradeInfo;
import nativemap.java.Types.SIntimateInfo;
import nativemap.java.Types.SLikeNum;
import nativemap.java.Types.SLikeState;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SPersonInfo;
import nativemap.java.Types.SPhotoInfo;
import nativemap.java.Types.SPublishPhotoInfo;
import nativemap.java.Types.SPunishPhotosRes;
import nativemap.java.Types.SUserLevelDetailInfo;
import nativemap.java.Types.SUserYYId;
import nativemap.java.Types.TBoardType;
import nativemap.java.Types.TFriendStatus;
import nativemap.java.Types.TPersonField;
import nativemap.java.Types.TRelationResponseCode;
import nativemap.java.Types.TResponseCode;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TSex;
import nativemap.java.Types.TTimeType;
import nativemap.java.Types.TUserActType;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.RelationModelCallback;
import nativemap.java.callback.SmallRoomBillboardModelCallback;
import nativemap.java.callback.SmallRoomUserModelCallback;

/**
 * Each implemented callback interface carries the reply to a request sent from onCreate,
 * request(), a click handler or the upload flow. Every handler either filters on mUid or only
 * refreshes state that is recomputed from fields. That filtering is what keeps a reply meant for
 * another profile from changing this page.
 */
public class PersonInfoActivity
        extends MakeFriendsActivity
        implements View.OnClickListener, View.OnTouchListener,
        RelationCallback.AddBlackCallback, RelationCallback.CancelBlackCallback, RelationCallback.FansCount,
        RelationCallback.FriendAddedCallback, AlbumUpdateCallback.AlbumDataChange,
        PersonCallBack.GetYYIdCallback,
        PersonCallBack.OnPersonInfoListener,
        PersonCallBack.OnUpdatePersonInfoListener,
        PersonCallBack.sendPublishPhotoCalbck,
        IPKCallback.IPKGradeFetchCallback,

        IWWCallback.IGameMasterNotify,
        IWWCallback.IKicked,
        IWWCallback.IWWGameRole,

        IWWGiftCallback.IGetUserPropGeneralCallback,
        IWWGiftCallback.IGetUserPropListCallback,
        ITakTurnsCallback.sendGetLastActivityTimeCallback,
        ITakTurnsCallback.sendGetLikeNumReqCallBack,
        ITakTurnsCallback.sendGetLikeStateReqCallBack,
        ITakTurnsCallback.sendLikeOneReqCallBack,

        OnlineModelCallback.sendOnlineGetGamingFriendReqCallback,
        PersonInfoStatisticHelper.OnEntranceClearCallback,

        NativeMapModelCallback.UserBaseInfoFetchedNotification,
        RelationModelCallback.SendCheckRelationReqCallback,

        SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback,
        SmallRoomUserModelCallback.SendQueryUserLevelDetailReqCallback

{
    /**
     * Intent extra key for the profile owner's uid; onCreate reads it with a default of 0.
     */
    public static final String PERSON_INFO_UID_KEY = "uid";
    /**
     * Intent extra key for one of the JUMP_FROM_* values. It is read into mMode and read again
     * from the intent when a friend request is sent.
     */
    private static final String PERSON_MODE = "PERSON_MODE";
    /**
     * Entry modes that decide which bottom controls appear and whether second-level pages open.
     * canJumpToSecondPage accepts NORMAL, NEARBY, SEARCH and SQUARE, and rejects WEREWOLF and
     * IM_HEADER.
     */
    public static final int JUMP_FROM_IM_HEADER = 5;
    public static final int JUMP_FROM_WEREWOLF = 1;
    public static final int JUMP_FROM_SEARCH = 2;
    public static final int JUMP_FROM_NEARBY = 3;
    public static final int JUMP_FROM_SQUARE = 4;
    public static final int JUMP_FROM_NORMAL = 0;
    /**
     * Largest number of album thumbnails shown inline. When the album holds more, updateViewPhoto2
     * appends one extra "more" tile after the eighth.
     */
    public static final int PHOTO_COUNT_MAX = 8;
    /**
     * Positions of the two entries built in showSelectPortraitDialog: index 0 is the album and
     * index 1 the camera. toChoosePhoto compares against the literal values 0 and 1.
     */
    private static final int CHOOSE_PHOTO_ID = 0;
    private static final int TAKE_PHOTO_ID = 1;

    private static final String TAG = PersonInfoActivity.class.getSimpleName();
    /**
     * Request codes returned to onActivityResult; they separate the avatar upload (one path extra)
     * from the album upload (a list extra).
     */
    public static final int REQUEST_CODE_UPLOAD_HEAD = 101;
    private static final int REQUEST_CODE_UPLOAD_PHOTO = 201;

    @BindView(value = R.id.sv_person_info)
    protected PersonScaleScrollView mScrollView;
    @BindView(R.id.portrait)
    protected ImageView mPortraitImageView;
    @BindView(R.id.kick_werewolf_game)
    protected View mKickGame;
    @BindView(R.id.title_bk)
    protected TextView mTitleBk;
    @BindView(R.id.person_vid)
    protected TextView mPersonVid;

    @BindView(R.id.personinfo_complete_percent)
    protected TextView mCompletePercent;
    @BindView(R.id.back_to_front)
    protected ImageView mBack;
    @BindView(R.id.menu)
    protected ImageView mMenu;
    @BindView(R.id.edit)
    protected ImageView mEdit;
    @BindView(R.id.title_layout)
    protected View mTitleLayout;

    @BindView(R.id.tv_manifesto_of_love)
    protected TextView mMotto;
    @BindView(R.id.add_friend)
    protected View mAddFriend;
    @BindView(R.id.add_friend_title)
    protected TextView mAddFriendTitle;
    @BindView(R.id.add_friend_icon)
    protected View mAddFriendIcon;
    @BindView(R.id.layout_gender_age)
    protected PersonGenderAgeLayout mGenderAgeLayout;
    @BindView(R.id.person_constellation)
    protected TextView mConstellation;
    @BindView(R.id.person_address)
    protected TextView mAddress;

    @BindView(R.id.online_divider)
    protected View mOnlineDivider;
    @BindView(R.id.online_status)
    protected TextView mOnlineStatus;
    private int mLastDelta = 0;
    /**
     * likeCount is the number shown next to the heart. likeState becomes true once the server
     * reports a like or accepts one. isClickLike becomes true after the first tap on this screen,
     * so later taps cannot raise the count again.
     */
    private int likeCount = 0;
    private boolean likeState = false;
    private boolean isClickLike = false;

    @BindView(R.id.popular_value)
    protected TextView mPopularValue;
    private LayoutInflater mInflater;
    @BindView(R.id.empty_label)
    protected View emptyLabelView;
    @BindView(R.id.label_flow_layout)
    protected LabelFlowLayout labelFlowLayout;
    @BindView(R.id.label_title)
    protected TextView labelTitle;
    @BindView(R.id.chat_text)
    protected TextView mChatTextView;
    @BindView(R.id.rl_chat)
    protected View mChatView;
    @BindView(R.id.like)
    protected ImageView likeIv;
    @BindView(R.id.like_count)
    protected TextView likeCountTv;
    @BindView(R.id.like_svga)
    public SvgaView mLikeSvga;
    @BindView(R.id.like_layout)
    protected View likeLayout;

    @BindView(R.id.photos_list)
    protected RecyclerView mPhotosList;
    private PersonInfoPhotoAdapter mPersonInfoPhotoAdapter;

    @BindView(R.id.distance)
    protected TextView mDistance;

    private LoadingTipBox mLoadingTipBox;

    /**
     * Set once in onCreate. It stays false when the intent carries no uid, so a uid of 0 is
     * treated as somebody else's page.
     */
    private boolean mIsMe = false;
    /**
     * These two flags are set to true only by sendCheckRelationReq and are never reset while the
     * activity lives. They make isAbstractPersonInfo show the add-friend button even to friends.
     */
    private boolean mIsInHisBlackList = false;
    private boolean mBothInBlackList = false;

    @BindView(R.id.recently_play_list)
    protected RecyclerView mRecentlyPlayList;
    private RecentlyPlayListAdapter mRecentlyPlayListAdapter;
    private PersonInfoRecentlyPlayPresenter mPersonInfoRecentlyPlayPresenter;

    @BindView(R.id.xunhuan_area)
    protected  View mXunHuanArea;
    @BindView(R.id.xunhuan_data_area)
    protected View mXunHuanDataArea;
    @BindView(R.id.game_gift_area)
    protected View mGameGiftArea;
    @BindView(R.id.bottom_float_area)
    protected View mBottomFloatArea;
    @BindView(R.id.game_gift_list)
    protected RecyclerView mGameGiftList;
    private GameGiftListAdapter mGameGiftListAdapter;
    @BindView(R.id.xunhuan_right_arrow)
    protected  View mXunHuanRightArrow;
    @BindView(R.id.xunhuan_right_arrow1)
    protected  View mXunHuanRightArrow1;
    @BindView(R.id.game_gift_list_area)
    protected  View mGameGiftListArea;
    @BindView(R.id.game_gift_right_arrow)
    protected  View mGameGiftRightArrow;
    @BindView(R.id.game_gift_right_arrow1)
    protected  View mGameGiftRightArrow1;

    @BindView(R.id.pk_container)
    LinearLayout mPkContainer;

    @BindView(R.id.pk_string)
    TextView mPkString;

    @BindView(R.id.person_grade_text)
    TextView mPersonGradeText;

    @BindView(R.id.person_grade_star)
    TextView mPersonGradeStar;

    /**
     * Counts for the stats area, kept as display strings. Each is null until its reply arrives,
     * and isDataEmpty treats null, "" and "0" alike as no data.
     */
    private String mFansCount;
    private String mCharmCount;
    private String mTreasureCount;
    private String mGradeCount;
    private PersonModel mPersonModel;
    private RelationModel mRelationModel;
    private Types.SUserOnlineStatus mUserOnlineStatus;
    /**
     * Null until the first cached or fetched person info. The like click, photo click, portrait
     * click, upload flow and PK text all check it before use.
     */
    private Types.SPersonInfo mPersonInfo = null;
    /**
     * Null means the album has not loaded yet, which is different from an empty list.
     * updateUIInfoPercent waits on null and computes on an empty list.
     */
    List<SPhotoInfo> photoInfoList = null;
    /**
     * Set only just before this screen sends a portrait update. onUpdatePersonInfo therefore shows
     * a success or failure toast only for updates started here, then clears the flag.
     */
    private boolean mSendingUpdatePersoninfo = false;
    private long mUid = 0;
    private long mVid = 0;
    /**
     * Remembers which upload kind the last chooser dialog was opened for. showUploadPhotoFailTip
     * uses it to pick the avatar or album failure text.
     */
    private int mUploadCode = REQUEST_CODE_UPLOAD_HEAD;
    /**
     * Set when showProgressDialog runs while the activity is not resumed. onResume then shows the
     * deferred loading box once and clears the flag.
     */
    boolean mShowOnResume = false;
    private int mMode = JUMP_FROM_NORMAL;

    private boolean mAllowVideo = true;
    private long mGroupid = 0;
    private Boolean mPhotoEmpty = null;
    private Boolean mVideoEmpty = null;
    /**
     * Shared with labelAdapter. updateUILabel changes it in place and then notifies the adapter,
     * so the list object must never be replaced.
     */
    private List<LabelData> mLabelList = new ArrayList<>();
    private LabelAdapter labelAdapter;
    /**
     * Views for the "currently in a game or room" banner. They are inflated from a ViewStub the
     * first time updateViewActViewState needs them and are null before that.
     */
    private TextView mMakeFriendsActName;
    private View mMakeFriendsActingView;
    /**
     * Entrance id captured in onPause and zeroed in onDestroy. onEntranceClear writes it back when
     * the helper clears the entrance, provided it is non-zero.
     */
    private int mPendingEntranceId = 0;
    private FollowRoomPresenter mFollowRoomPresenter;

    private TextView mFansNum;
    private TextView mCharmNum;
    private TextView mTreasureNum;
    private TextView mGradeNum;
    private View myAddLabelView;

    /**
     * Scroll offset at which the title bar switches between transparent and white. It is 0 until
     * the delayed runnable in onCreate measures the portrait.
     */
    private int titleBarChangeHeight = 0;

    /**
     * Each public entry point below fixes the mode. Search gives SEARCH, no-chat gives WEREWOLF,
     * PK gives NEARBY, square gives SQUARE, IM header gives IM_HEADER and the plain call gives
     * NORMAL.
     */
    public static void navigateFromSearchDialog(Context context, long uid) {
        PersonInfoActivity.navigateFrom(context, uid, PersonInfoActivity.JUMP_FROM_SEARCH);
    }

    public static void navigateFromWithNoChat(Context context, long uid) {
        PersonInfoActivity.navigateFrom(context, uid, PersonInfoActivity.JUMP_FROM_WEREWOLF);
    }

    public static void navigateFromWithPK(Context context, long uid) {
        PersonInfoActivity.navigateFrom(context, uid, PersonInfoActivity.JUMP_FROM_NEARBY);
    }

    public static void navigateFrom(Context context, long uid) {
        PersonInfoActivity.navigateFrom(context, uid, PersonInfoActivity.JUMP_FROM_NORMAL);
    }

    public static void navigateFromSquare(Context context, long uid) {
        PersonInfoActivity.navigateFrom(context, uid, PersonInfoActivity.JUMP_FROM_SQUARE);
    }

    /** The author of a feed: an anonymous one opens the anonymous profile page, any other the normal one. */
    public static void navigateFrom(Context context, long uid, boolean anonymous) {
        if (anonymous) {
            PersonAnonymousInfoActivity.navigateFrom(context, uid);
        } else {
            PersonInfoActivity.navigateFrom(context, uid);
        }
    }

    public static void navigateFromIMHead(Context context, long uid) {
        PersonInfoActivity.navigateFrom(context, uid, PersonInfoActivity.JUMP_FROM_IM_HEADER);
    }

    /**
     * Mode-only overload; it always passes allow_video as true.
     */
    private static void navigateFrom(Context context, long uid, int mode) {
        PersonInfoActivity.navigateFrom(context, uid, mode, true);
    }

    /**
     * Does nothing when the network is unavailable. For an anonymous session it opens the login
     * screen instead of the profile. FLAG_ACTIVITY_NEW_TASK lets callers start the page from a
     * non-activity Context.
     */
    private static void navigateFrom(Context context, long uid, int mode, boolean allowVideo) {
        if (NetworkUtils.isNetworkAvailable()) {
            if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
                LoginActivity.navigateForm(context);
            }
            else {
                Intent intent = new Intent(context, PersonInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(PERSON_INFO_UID_KEY, uid);
                intent.putExtra(PERSON_MODE, mode);
                intent.putExtra("allow_video", allowVideo);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens in NORMAL mode with allow_video set to false; the vid argument is not placed in the
     * intent.
     */
    public static void navigateFromRoom(Context context, long uid, long vid) {
        PersonInfoActivity.navigateFrom(context, uid, PersonInfoActivity.JUMP_FROM_NORMAL, false);
    }

    /**
     * The order matters here. Models and extras are read first, so mIsMe is known before the views
     * use it. The view-building steps and the first updateDetailAbstract come next, and request()
     * runs last so every reply finds its views already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel = getModel(PersonModel.class);
        mRelationModel = getModel(RelationModel.class);
        mMode = getIntent().getIntExtra(PERSON_MODE, JUMP_FROM_NORMAL);
        mUid = getIntent().getLongExtra(PERSON_INFO_UID_KEY, 0);
        mAllowVideo = getIntent().getBooleanExtra("allow_video", mAllowVideo);

        // With no uid extra the page cannot belong to the viewer, so the comparison with the
        // viewer's own uid is skipped.
        if (mUid != 0) {
            mIsMe = mUid == NativeMapModel.myUid();
        }
        setContentView(R.layout.ww_activity_person_info);
        // Binding must come before any init* call, because those methods use the bound view fields
        // directly.
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        initScrollView();
        initLike();

        initUIPhotos();
        initUILabel();
        initUIRecentlyPlay();
        initUIXunHuanArea();
        initUIGameGift();
        initGrade();
        initOnlineStatus();
        getWindow().setBackgroundDrawable(null);
        // First pass over the header controls, using only the mode and mIsMe; relation and
        // person-info replies call it again later.
        updateDetailAbstract();
        updateUIFromMode();
        // Registers for onEntranceClear and logs the page-show event for this uid.
        PersonInfoStatisticHelper.addClearCallback(this);
        PersonInfoStatisticHelper.start()
                .addActUid(mUid)
                .addFunctionId("show")
                .addPageId(2)
                .end();

        request();
        // The portrait has no height until layout, so it is measured after 500 ms. For example, a
        // 600 px portrait with a 150 px title gives a threshold of 450 px.
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
               titleBarChangeHeight = mPortraitImageView.getHeight() - getResources().getDimensionPixelSize(R.dimen.ww_common_title_height);
            }
        }, 500);
        mPersonModel.sendQueryImidByUid(mUid);
    }

    /**
     * The listener acts only when a scroll crosses the threshold, not on every event. With a
     * threshold of 450, going from oldTop 440 to top 460 switches to a white bar with dark icons,
     * and scrolling back below 450 restores the transparent bar with light icons.
     */
    private void initScrollView() {
        mScrollView.setOnScrollListener(new PersonScaleScrollView.OnScrollListener() {
            @Override
            public void onScroll( int l, int top, int oldl, int oldTop) {
                if(top >= titleBarChangeHeight&&oldTop<titleBarChangeHeight) {
                    mTitleLayout.setBackgroundResource(R.color.color_white);
                    mTitleBk.setTextColor(0xFF0B0505);
                    mPersonVid.setTextColor(0xFF999999);
                    mBack.setImageResource(R.drawable.ww_common_back);
                    mMenu.setImageResource(R.drawable.ww_common_more_ic);
                    mEdit.setImageResource(R.drawable.ww_person_info_edit_black);
                }
                if(top < titleBarChangeHeight&&oldTop>=titleBarChangeHeight) {
                    mTitleLayout.setBackgroundResource(R.color.ww_transparent);
                    mTitleBk.setTextColor(0xFFFFFFFF);
                    mPersonVid.setTextColor(0x73FFFFFF);
                    mBack.setImageResource(R.drawable.ww_person_back);
                    mMenu.setImageResource(R.drawable.ww_person_more_ic);
                    mEdit.setImageResource(R.drawable.ww_person_info_edit_new);
                }
            }

            @Override
            public void onMove(int scrollY) {

            }

            @Override
            public void onUp(int scrollY) {

            }

            @Override
            public void onScrollToBottom() {
            }

            @Override
            public void onScrollToTop() {
                if(mTitleBk!=null){

                }
            }
        });
        mScrollView.setInterceptTouchEvent(true);
    }

    /**
     * Sends every profile query at once. The relation check is skipped on one's own page.
     * requestPersonInfo also paints cached data before its own requests go out.
     */
    private void request() {
        WerewolfModel.instance.giftModel().queryUserPropsGeneral(mUid);
        if(!mIsMe){
            nativemap.java.RelationModel.sendCheckRelationReq(mUid, this);
        }
        requestPersonInfo();
        WerewolfModel.instance.giftModel().queryUserPropsDetail(mUid);
        mRelationModel.queryFansCount(mUid);

        // Charm and money ranks share one callback, sendQueryUserRankReq, which tells them apart
        // by board type.
        SmallRoomBillboardModel.sendQueryUserRankReq(Types.TBoardType.EBoardTypeCharm, Types.TTimeType.ETimeTypeAll, mUid, this);
        SmallRoomBillboardModel.sendQueryUserRankReq(Types.TBoardType.EBoardTypeMoney, Types.TTimeType.ETimeTypeAll, mUid, this);
        SmallRoomUserModel.sendQueryUserLevelDetailReq(mUid, this);

        // The online-status and like requests take a list, but only this page's uid is put in it.
        List<Long> uids = new ArrayList<>();
        uids.add(mUid);

        OnlineModel.instance.sendOnlineGetUserStatusReq(uids);
        TakeTurnsModel.getInstance().sendGetLikeNumReq(uids);
        TakeTurnsModel.getInstance().sendGetLikeStateReq(uids);
        // Location is started here when the first-location flag is false, so the like greeting and
        // the distance label have coordinates to use.
        if(!LocationLogic.getInstance().isShowFirstLocation()){
            LocationLogic.getInstance().start();
        }
    }

    /**
     * The photo list is requested on every resume, so album changes made on other screens show
     * when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPersonModel.sendGetPhotoListReq(mUid, true);

        if (mShowOnResume) {
            mShowOnResume = false;
            if (mLoadingTipBox != null) {
                // 60000 ms is the loading box timeout. When it expires, the listener set in
                // showProgressDialog shows a timeout toast.
                mLoadingTipBox.showDialog(60000);
            }
        }

        if (mPersonInfoRecentlyPlayPresenter != null) {
            mPersonInfoRecentlyPlayPresenter.addObserver();
        }
    }

    /**
     * Saves the current statistics entrance for onEntranceClear and pauses the recently-played
     * presenter. onResume calls addObserver on it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPendingEntranceId = PersonInfoStatisticHelper.getCurEntrance();
        if (mPersonInfoRecentlyPlayPresenter != null) {
            mPersonInfoRecentlyPlayPresenter.stop();
        }
    }

    /**
     * Only the owner can add photos; the chosen image comes back under REQUEST_CODE_UPLOAD_PHOTO
     * without cropping.
     */
    private void onClickUploadPhoto() {
        if (mIsMe) {
            StatisticCoreHolder.getStatisticCore().personalPageClickAddPhoto();
            showSelectPortraitDialog(getResources().getString(R.string.ww_person_add_photo), REQUEST_CODE_UPLOAD_PHOTO, false);
        }
    }

    /**
     * Opens the album viewer at the tapped position. It is ignored until person info with
     * datingInfo has loaded.
     */
    private void onClickPhoto(Integer position) {
        if (mPersonInfo != null && mPersonInfo.datingInfo != null) {
            StatisticsLogic.getInstance().reportEvent("v2_SeePhoto_PeopleInfo");
            PersonAlbumDetailActivity.navigateFrom(this, photoInfoList, mUid, position, true);
        }
    }

    private void onClickMorePhoto() {
        PersonAlbumActivity.navigateFrom(this, mUid);
    }

    /**
     * A distance of -1 signals that the location is unknown. Square mode uses the square-specific
     * greeting send.
     */
    private void sendGreetMessage(double distance) {
        MsgModel model = MakeFriendsApplication.instance().getModel(MsgModel.class);
        if(mMode == JUMP_FROM_SQUARE){
            model.sendSquareGreetMessage(mUid, distance);
        }else{
            model.sendGreetMessage(mUid, distance);
        }
    }

    /**
     * Wires the heart button and the one-loop animation that covers it.
     */
    private void initLike() {

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap on a page not yet liked records a like. Every tap, including
                // later ones, replays the animation.
                if(!likeState&&!isClickLike) {
                    PersonInfoStatisticHelper.start()
                            .addActUid(mUid)
                            .addFunctionId("square_info_like")
                            .addPageId(2)
                            .end();

                    // The server like and greeting are sent only when the user is not in the other
                    // person's blacklist, the page is not one's own and the profile has loaded.
                    // Even without a send, the heart fills and the count goes up locally.
                    if (!mIsInHisBlackList&&mUid != NativeMapModel.myUid()&&mPersonInfo != null && mPersonInfo.baseInfo != null) {
                        TakeTurnsModel.getInstance().sendLikeOneReq(mUid);
                        double lat = LocationLogic.getInstance().getLatitude();
                        double lang =  LocationLogic.getInstance().getLongitude();
                        // A zero latitude and longitude on either side counts as unknown, which
                        // gives a greeting distance of -1.
                        if((lang==0&&lat==0)||(mPersonInfo.baseInfo.lang== 0&&mPersonInfo.baseInfo.lat== 0)) {
                            sendGreetMessage(-1);
                        }else{
                            // The result is divided by 1000 to match the km label used elsewhere.
                            // For example, 2500 becomes a distance of 2.5.
                            double distance = LocationLogic.getDistanceFromLongLat(lang,
                                    lat,
                                    mPersonInfo.baseInfo.lang,
                                    mPersonInfo.baseInfo.lat)/1000.0;
                            sendGreetMessage(distance);
                        }
                    }
                    likeIv.setImageDrawable(getResources().getDrawable(R.drawable.ww_personal_heart_ed));
                    likeCount += 1;
                    // The formatted count is followed by a fixed suffix, the same way
                    // onSendGetLikeNumReq writes it.
                    likeCountTv.setText(formatLikeCount(getResources(), likeCount) + "赞");
                    isClickLike = true;
                }
                startLikeSvga();
            }
        });

        // The animation plays once, and onFinished swaps the static heart back in.
        mLikeSvga.setLoops(1);
        mLikeSvga.setSVGACallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                mLikeSvga.setVisibility(View.GONE);
                likeIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    /**
     * Loads the animation on first use, hides the heart and shows the animation view in its place
     * until onFinished reverses the swap.
     */
    public void startLikeSvga(){
        if (!mLikeSvga.isLoadDone()) {
            mLikeSvga.loadSvga(null);
        }
        likeIv.setVisibility(View.GONE);
        mLikeSvga.playSvga(false);
        mLikeSvga.setVisibility(View.VISIBLE);
        mLikeSvga.playSvga(true);
    }

    /**
     * Horizontal thumbnail strip whose items are built by updateViewPhoto2.
     */
    private void initUIPhotos() {
        mPhotosList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPersonInfoPhotoAdapter = PersonInfoPhotoAdapter.createInstance(this, mUid);

        mPersonInfoPhotoAdapter.setOnUploadPhotoListener(new ICallBackTemplate.IP0() {
            @Override
            public void onCallBack() {
                if (mIsMe) {
                    // On one's own page the edit tile is always item 0. A count of 1 means there
                    // are no photos, so the tap goes straight to upload; otherwise it opens the
                    // album page.
                    if (mPersonInfoPhotoAdapter.getItemCount() == 1) {
                        onClickUploadPhoto();
                    }
                    else {
                        onClickMorePhoto();
                    }
                }
            }
        });
        mPersonInfoPhotoAdapter.setOnClickPhoto(new ICallBackTemplate.IP1<Integer>() {
            @Override
            public void onCallBack(Integer position) {
                onClickPhoto(position);
            }
        });
        mPersonInfoPhotoAdapter.setOnMorePhotoListener(new ICallBackTemplate.IP0() {
            @Override
            public void onCallBack() {
                onClickMorePhoto();
            }
        });
        mPhotosList.setLayoutManager(layoutManager);
        mPhotosList.setAdapter(mPersonInfoPhotoAdapter);
        // Spacing: the first item gets 10 dp on the left, the others 5 dp, and the last item also
        // gets 10 dp on the right.
        mPhotosList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DimensionUtil.dpToPx(10, PersonInfoActivity.this);
                }
                else {
                    outRect.left = DimensionUtil.dpToPx(5, PersonInfoActivity.this);
                }
                if (position == mPersonInfoPhotoAdapter.getItemCount() - 1) {
                    outRect.right = DimensionUtil.dpToPx(10, PersonInfoActivity.this);
                }
            }
        });
    }

    /**
     * Label ids 1, 2 and 3 pick the item layout and background. Any other id, or null data,
     * returns a null view.
     */
    private void initUILabel() {
        labelAdapter = new LabelAdapter<LabelData>(mLabelList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData data) {
                View view = null;
                if (data != null) {
                    int id = data.getId();
                    if (id == 1) {
                        view =  mInflater.inflate(R.layout.ww_label_item, labelFlowLayout, false);
                        TextView textView = (TextView) view;
                        textView.setText(data.getLabel());
                        textView.setBackgroundResource(R.drawable.ww_bg_label_item_myself_description);
                    }
                    else if (id == 2) {
                        view = mInflater.inflate(R.layout.ww_label_item, labelFlowLayout, false);
                        TextView textView = (TextView) view;
                        textView.setText(data.getLabel());
                        textView.setBackgroundResource(R.drawable.ww_bg_label_item_interest);
                    }
                    else if (id == 3) {
                        view =  mInflater.inflate(R.layout.ww_label_item_self_without_drawable, labelFlowLayout, false);
                        TextView textView = (TextView) view;
                        textView.setText(data.getLabel());
                        textView.setBackgroundResource(R.drawable.ww_bg_label_item_self_definition);
                    }
                }
                return view;
            }
        };
        labelFlowLayout.setAdapter(labelAdapter);
        // Starts in the empty state until tags arrive through updateUILabel.
        setEmptyLabelView(true);
    }

    /**
     * The null check means the list, adapter and presenter are built only once.
     */
    private void initUIRecentlyPlay() {
        if (mRecentlyPlayListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecentlyPlayList.setHasFixedSize(true);
            mRecentlyPlayList.setLayoutManager(layoutManager);
            mRecentlyPlayListAdapter = RecentlyPlayListAdapter.createInstance(this);
            mRecentlyPlayList.setAdapter(mRecentlyPlayListAdapter);
            mRecentlyPlayList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // Spacing: the first item has no left gap, later items 10 dp, and the last
                    // also gets 15 dp on the right.
                    if (position == 0) {
                        outRect.left = 0;
                    }
                    else {
                        outRect.left = DimensionUtil.dpToPx(10, PersonInfoActivity.this);
                    }
                    if (position == mRecentlyPlayListAdapter.getItemCount() - 1) {
                        outRect.right = DimensionUtil.dpToPx(15, PersonInfoActivity.this);
                    }
                }
            });
            mRecentlyPlayListAdapter.setOnClickItem(new ICallBackTemplate.IP1<RecentlyPlayListAdapter.RecentlyPlayType>() {
                @Override
                public void onCallBack(RecentlyPlayListAdapter.RecentlyPlayType recentlyPlayType) {
                    // Per-game detail pages open only in modes where canJumpToSecondPage holds.
                    // MORE_INFO and PKGAME both hand the adapter's full data to PKRankLogic and
                    // open the recently-played page in every mode.
                    switch (recentlyPlayType) {
                        case RECENTLY_PLAY_TYPE_WEREWOLF:
                            if (canJumpToSecondPage()) {
                                StatisticCoreHolder.getStatisticCore().personalPageClickWerewolf();
                                WerewolfPersonInfoActivity.navigateFrom(PersonInfoActivity.this, mUid);
                            }
                            break;
                        case RECENTLY_PLAY_TYPE_SPY:
                            if (canJumpToSecondPage()) {
                                SpyPersonInfoActivity.navigateFrom(PersonInfoActivity.this, mUid);
                            }
                            break;
                        case RECENTLY_PLAY_TYPE_GUARD:
                            if (canJumpToSecondPage()) {
                                GuardPersonInfoActivity.navigateFrom(PersonInfoActivity.this, mUid);
                            }
                            break;
                        case RECENTLY_PLAY_TYPE_MORE_INFO:
                            PKRankLogic.getInstance().setRecentlyPlayDataList(RecentlyPlayData.generateRecentlyPlayDatas(mRecentlyPlayListAdapter.getAllDatas()));
                            RecentlyPlayActivity.navigateFrom(PersonInfoActivity.this, mUid);
                            break;
                        case RECENTLY_PLAY_TYPE_PKGAME:
                            PKRankLogic.getInstance().setRecentlyPlayDataList(RecentlyPlayData.generateRecentlyPlayDatas(mRecentlyPlayListAdapter.getAllDatas()));
                            RecentlyPlayActivity.navigateFrom(PersonInfoActivity.this, mUid);
                            break;
                    }
                }
            });
            // The presenter fills mRecentlyPlayListAdapter. It is started here once, stopped in
            // onPause and re-observed in onResume.
            mPersonInfoRecentlyPlayPresenter = PersonInfoRecentlyPlayPresenter.createInstance(mUid, mRecentlyPlayListAdapter);
            mPersonInfoRecentlyPlayPresenter.start();
        }
    }

    /**
     * False for WEREWOLF and IM_HEADER. Those modes keep the visitor on this page: no detail
     * pages, no press scaling and no activity banner.
     */
    private boolean canJumpToSecondPage() {
        return (mMode == JUMP_FROM_NORMAL || mMode == JUMP_FROM_NEARBY || mMode == JUMP_FROM_SEARCH || mMode == JUMP_FROM_SQUARE);
    }

    /**
     * The grade reply is handled in onPKGradeFetch.
     */
    private void initGrade() {
        PKGradeModel.getInstance().sendGetGradeReq(mUid);
    }

    /**
     * Hides online status, divider and distance on one's own page; for others the layout's own
     * visibility is kept.
     */
    private void initOnlineStatus() {
        if (mIsMe) {
            setOnLineStatusVisible(false);
        }
    }

    /**
     * The gift list's left margin is reduced by the same 5 dp that the item decoration adds, so
     * the first item lines up with the content. For example, a 15 dp margin becomes 10 dp.
     */
    private void initUIGameGift() {
        if (mGameGiftListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mGameGiftList.setHasFixedSize(true);
            mGameGiftList.setLayoutManager(layoutManager);
            mGameGiftListAdapter = GameGiftListAdapter.createInstance(this);
            mGameGiftList.setAdapter(mGameGiftListAdapter);
            int space = DimensionUtil.dpToPx(5, this);
            // If the list's layout params are not MarginLayoutParams, the cast throws and the
            // margin is left as it was.
            try{
                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) mGameGiftList.getLayoutParams();
                param.setMargins(param.leftMargin - space, param.topMargin, param.rightMargin, param.bottomMargin);
                mGameGiftList.setLayoutParams(param);
            }catch (Exception e){

            }

            mGameGiftList.addItemDecoration(new RecyclerviewItemSpace(space, 0));
            // Tapping any gift item behaves like tapping the whole gift area.
            mGameGiftListAdapter.setOnClickItem(new ICallBackTemplate.IP0() {
                @Override
                public void onCallBack() {
                    onClickGameGiftArea();
                }
            });
        }
    }

    /**
     * The four stat cells reuse one item layout with the same inner ids. Each cell's title is set
     * here, and its value view is kept for updateUIXunHuanArea.
     */
    private void initUIXunHuanArea() {
        View myFansArea = findViewById(R.id.xunhuan_fans_area);
        TextView myFansTitle = (TextView) myFansArea.findViewById(R.id.xunhuan_data_item_type);
        myFansTitle.setText(R.string.ww_person_fans_title);
        mFansNum = (TextView) myFansArea.findViewById(R.id.xunhuan_data_item_value);
        View charmArea = findViewById(R.id.xunhuan_charm_area);
        TextView charmTitle = (TextView) charmArea.findViewById(R.id.xunhuan_data_item_type);
        charmTitle.setText(R.string.ww_person_charm_title);
        mCharmNum = (TextView) charmArea.findViewById(R.id.xunhuan_data_item_value);
        View treasureArea = findViewById(R.id.xunhuan_treasure_area);
        TextView treasureTitle = (TextView) treasureArea.findViewById(R.id.xunhuan_data_item_type);
        treasureTitle.setText(R.string.ww_person_treasure_title);
        mTreasureNum = (TextView) treasureArea.findViewById(R.id.xunhuan_data_item_value);
        View gradeArea = findViewById(R.id.xunhuan_level_area);
        TextView gradeTitle = (TextView) gradeArea.findViewById(R.id.xunhuan_data_item_type);
        gradeTitle.setText(R.string.ww_person_grade_title);
        mGradeNum = (TextView) gradeArea.findViewById(R.id.xunhuan_data_item_value);
    }

    /**
     * Menu entries are built from the current relation state. Delete appears only for friends, and
     * block or unblock depends on the block list. Report is always present, and forbid-device
     * appears for super users.
     */
    public void showMenu() {
        CustomMenu menu = new CustomMenu(this);
        ArrayList<Integer> data = new ArrayList<>();
        if(mRelationModel.isFriend(mUid)){
            data.add(R.string.ww_delete_friend);
        }
        if (mRelationModel.isInBlack(mUid)) {
            data.add(R.string.ww_person_unblack);
        }else {
            data.add(R.string.ww_person_black);
        }
        data.add(R.string.ww_topic_report);

        if(getModel(RoomModel.class).isSuperUser()) {
            data.add(R.string.ww_topic_forbid_device);
        }

        // The x position is the menu's right edge minus 160 times the density, cast to int, minus
        // a margin; y is the menu's bottom. For example, with right 1080, density 3.0 and a 45 px
        // margin, x is 1080 - 480 - 45 = 555.
        menu.showMenu(mMenu.getRight() - (int) MakeFriendsApplication.instance().screenDensity() * 160 - getResources().getDimensionPixelSize(R.dimen.ww_person_info_item_margin_right), mMenu.getBottom(), data, new VLResHandler(0) {
            @Override
            protected void handler(boolean ok) {
                // The second element of the handler's param array is the string resource id of the
                // chosen entry. That id is compared below to choose the action.
                int text = (Integer) ((Object[]) param())[1];
                if(text == R.string.ww_delete_friend) {
                    // A cached intimacy record with intimateStarted set selects the stronger
                    // confirmation text before a friend is removed.
                    SIntimateInfo cache = IntiMacyModel.getInstance().getIntiMacyCache(mUid);
                    final boolean isRelationed = cache != null && cache.intimateStarted;
                    int tip  = isRelationed ? R.string.ww_tip_remove_friend : R.string.ww_tip_remove_friend2;
                    final MessageBox messageBox = new MessageBox(PersonInfoActivity.this);
                    messageBox.setText(tip);
                    messageBox.setButtonText(R.string.ww_conform,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MakeFriendsApplication
                                            .instance()
                                            .getModel(RelationModel.class)
                                            .removeFriend(mUid);
                                    messageBox.hideMsgBox();
                                }
                            },
                            R.string.ww_cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageBox.hideMsgBox();
                                }
                            });
                    messageBox.showMsgBox();

                } else if (text == R.string.ww_person_unblack) {
                    // Unblocking requires network and a confirmation. The result arrives in
                    // onBlackCancel or onBlackCancelFail.
                    if (NetworkUtils.isNetworkAvailable(PersonInfoActivity.this)) {
                        final MessageBox messageBox = new MessageBox(PersonInfoActivity.this);
                        messageBox.setText(R.string.ww_tip_remove_from_black);
                        messageBox.setButtonText(R.string.ww_conform,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mRelationModel.removeBlack(mUid);
                                        messageBox.hideMsgBox();
                                    }
                                },
                                R.string.ww_cancel,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        messageBox.hideMsgBox();
                                    }
                                });
                        messageBox.showMsgBox();
                    }
                } else if (text == R.string.ww_person_black) {
                    if (NetworkUtils.isNetworkAvailable(PersonInfoActivity.this)) {
                        // Blocking happens only when the user confirms. The reply goes to
                        // onAddBlack or onAddBlackFail.
                        MessageBox.showOkCancelMessageBox(PersonInfoActivity.this, R.string.ww_person_add_black, new VLResHandler(0) {
                            @Override
                            protected void handler(boolean ok) {
                                if (ok) {
                                    StatisticsLogic.getInstance().reportEvent("v2_BadPeople_PeopleInfo");
                                    mRelationModel.addBlack(mUid, false);
                                }
                            }
                        });
                    }
                } else if (text == R.string.ww_topic_report) {
                    // Werewolf mode uses the game-specific report dialog; every other mode uses
                    // the text report dialog.
                    if (mMode == JUMP_FROM_WEREWOLF) {
                        showWerewolfReport();
                    }
                    else {
                        showReportMenu();
                    }
                } else if (text == R.string.ww_topic_forbid_device) {
                    MakeFriendsApplication.instance().getModel(CommonModel.class).reportDevice(mUid);
                }
            }
        });
    }

    /**
     * Returns early when the activity is not resumed, so no dialog is attached to a hidden screen.
     * A uid of 0 shows a loading toast instead.
     */
    private void showWerewolfReport() {
        if (!isMFActivityResumed()) {
            return;
        }
        if (mUid == 0) {
            ToastUtil.show(R.string.ww_werewolf_report_loading);
            return;
        }
        WerewolfReportDialog dialog = new WerewolfReportDialog(this, mUid);
        dialog.show();
    }

    /**
     * The report dialog receives the reported uid, a message type of 2 and mVid as the room id.
     */
    private void showReportMenu() {
        if (!isMFActivityResumed()) {
            return;
        }
        MsgReportWithTextDialog dialog = new MsgReportWithTextDialog();
        Bundle data = new Bundle();
        data.putLong("MSG_CLIENT_UID", mUid);
        data.putInt("MSG_TYPE", 2);
        data.putLong("ROOM_ID", mVid);
        dialog.setArguments(data);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Clears the pending entrance so a late onEntranceClear restores nothing. It then drops
     * registrations with the statistics helper and the native models, and releases the follow
     * presenter and the animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPendingEntranceId = 0;
        SmallRoomUserModel.removeCallback(this);
        PersonInfoStatisticHelper.clearSearchDialogEntrance();
        PersonInfoStatisticHelper.removeCallback(this);
        CoreManager3.unregisterAll(this);
        nativemap.java.NativeMapModel.removeCallback(this);
        if(mFollowRoomPresenter != null) {
            mFollowRoomPresenter.onDestroy();
        }
        if(mLikeSvga!=null){
            mLikeSvga.destorySvga();
        }
    }

    /**
     * Every touch on this screen resets the werewolf idle-day counter before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        WerewolfModel.instance.resetNoOperateDays();
        return super.dispatchTouchEvent(ev);
    }

    private void onClickGameGiftArea() {
        if (canJumpToSecondPage()) {
            GameGiftActivity.navigateFrom(this, mUid);
        }
    }

    /**
     * Scales a pressed view to 96% as press feedback, only where navigation is allowed. It returns
     * false so the click still goes through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (canJumpToSecondPage()) {
                v.setScaleX(0.96f);
                v.setScaleY(0.96f);
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (canJumpToSecondPage()) {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
        }
        return false;
    }

    /**
     * A not-in-board result counts as success, so its score is still formatted. Any other result,
     * a time range other than all-time, or a different uid stores "0". Either way the stats area
     * is refreshed.
     */
    @Override
    public void sendQueryUserRankReq(TRoomResultType result, TBoardType type, TTimeType time, SBoardUserInfo info) {
        if (type == TBoardType.EBoardTypeCharm) {
            Log.i(TAG, "Query Charm Rank  " + result + " " + info.score);
            if ((result == TRoomResultType.kRoomResultTypeOk || result == TRoomResultType.kRoomResultTypeNotInBoard)&& time == TTimeType.ETimeTypeAll && info.uid == mUid) {
                mCharmCount = PersonModel.formatCharm(info.score);
            }else{
                mCharmCount = "0";
            }
            updateUIXunHuanArea();
        }
        else if (type == TBoardType.EBoardTypeMoney) {
            Log.i(TAG, "Query Money Rank  " + result + " " + info.score);
            if ((result == TRoomResultType.kRoomResultTypeOk || result == TRoomResultType.kRoomResultTypeNotInBoard)&& time == TTimeType.ETimeTypeAll && info.uid == mUid) {
                mTreasureCount = PersonModel.formatCharm(info.score);
            }else{
                mTreasureCount = "0";
            }
            updateUIXunHuanArea();
        }
    }

    /**
     * Ignores failures and replies for other uids, which matters because other profiles can
     * trigger the same notification.
     */
    @Override
    public void onPersonInfo(TResponseCode rescode, SPersonInfo personInfo) {
        if (rescode == TResponseCode.kRespOK && personInfo != null && personInfo.uid == mUid) {
            updateViewPersonInfo(personInfo);
        }
    }

    @Override
    public void sendQueryUserLevelDetailReq(TRoomResultType roomResult, SUserLevelDetailInfo userLevelInfo) {
        if (roomResult == TRoomResultType.kRoomResultTypeOk && userLevelInfo.uid == mUid) {
            updateViewLevel(userLevelInfo);
        }
    }

    /**
     * The level is shown as a plain number in the grade cell.
     */
    private void updateViewLevel(SUserLevelDetailInfo userLevelDetailInfo) {
        if (userLevelDetailInfo != null) {
            mGradeCount = String.valueOf(userLevelDetailInfo.level);
            updateUIXunHuanArea();
        }
    }

    @Override
    public void onBlackCancel(long uid) {
        MFToast.showOK(PersonInfoActivity.this, R.string.ww_person_remove_black_success);
    }

    @Override
    public void onBlackCancelFail(long uid) {
        MFToast.showError(PersonInfoActivity.this, R.string.ww_person_remove_black_failed);
    }

    /**
     * Only a successful check with one of the two blacklist statuses changes a flag. Any success
     * then re-runs updateDetailAbstract so the add-friend button reflects the status.
     */
    @Override
    public void sendCheckRelationReq(TRelationResponseCode result, long hisUid, TFriendStatus friendStatus) {
        if (result == TRelationResponseCode.kRelationRespOk) {
            if (friendStatus == TFriendStatus.kFriendStatusInHisBlacklist) {
                mIsInHisBlackList = true;
            }
            else if (friendStatus == TFriendStatus.kFriendStatusInBothBlacklist) {
                mBothInBlackList = true;
            }
            updateDetailAbstract();
        }
    }

    /**
     * Refreshes the header after a block without checking the uid, then confirms it with a toast.
     */
    @Override
    public void onAddBlack(long uid) {
        updateDetailAbstract();
        MFToast.showOK(R.string.ww_person_add_black_success);
    }

    @Override
    public void onAddBlackFail(long uid) {
        MFToast.showError( R.string.ww_person_add_black_failed);
    }

    @Override
    public void onFriendAdded(long uid) {
        if (uid == mUid) {
            updateDetailAbstract();
        }
    }

    /**
     * A result of 1 is treated as success. The popularity value is placed into a formatted string
     * resource.
     */
    @Override
    public void onGetUserGeneralProp(UserPropsGeneralAck ack) {
        if (ack != null && ack.result == 1 && ack.userPropsGeneral != null && ack.uid == mUid) {
            UserPropsGeneral prop = ack.userPropsGeneral;
            mPopularValue.setText(getString(R.string.ww_werewolf_game_charm_count2, prop.popularValue));
        }
    }
    /**
     * Game role and game-master changes affect the kick button in werewolf mode, so the header is
     * recomputed.
     */
    @Override
    public void onRoleNotify(int gameId, boolean on) {
        updateDetailAbstract();
    }

    @Override
    public void onBeingKicked(String reason) {
        finish();
    }

    /**
     * Stores the fan count only for this uid and refreshes the stats area.
     */
    @Override
    public void onFansCount(long uid, int count) {
        if (uid == mUid) {
            mFansCount = String.valueOf(count);
            updateUIXunHuanArea();
        }
    }
    @Override
    public void onGameMasterNotify(int result, int notifyUid) {
        updateDetailAbstract();
    }

    /**
     * Base info pushed from elsewhere updates the header only for this uid.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo baseInfo) {
        if (baseInfo != null && baseInfo.uid==mUid) {
            updateViewBaseInfo(baseInfo);
        }
    }

    /**
     * Paints cached full info and base info at once, then asks for fresh base info and full info.
     * The full info reply arrives in onPersonInfo.
     */
    private void requestPersonInfo() {
        SPersonInfo personInfo = mPersonModel.getPersonInfoByUid(mUid);
        if (personInfo != null) {
            updateViewPersonInfo(personInfo);
        }
        SPersonBaseInfo baseInfo = mPersonModel.getPersonBaseInfo(mUid);
        if(baseInfo != null){
            updateViewBaseInfo(baseInfo);
        }
        List<Long> uids = new ArrayList<Long>();
        uids.add(mUid);
        NativeMapModel.sendGetBatchBaseInfo(uids, new NativeMapModelCallback.SendGetBatchBaseInfoCallback() {
            @Override
            public void sendGetBatchBaseInfo(TResponseCode res, List<SPersonBaseInfo> baseInfos) {
                // The anonymous callback removes itself first, so it handles a single reply.
                NativeMapModel.removeCallback(this);
                if(res == TResponseCode.kRespOK && !FP.empty(baseInfos)){
                    SPersonBaseInfo info = baseInfos.get(0);
                    updateViewBaseInfo(info);
                }
            }
        });
        mPersonModel.getPersonInfo(mUid);
    }

    /**
     * Stores the info first, because the steps after it read mPersonInfo: the activity banner
     * reads actInfo, the PK text reads sex, and the labels read datingInfo.
     */
    private void updateViewPersonInfo(SPersonInfo personInfo) {
        if (personInfo != null) {
            mPersonInfo = personInfo;
            updateViewBaseInfo(personInfo.baseInfo);
            updateViewActViewState();
            updateUIInfoPercent(personInfo);
            updateDetailAbstract();
            updateUILabel(personInfo);
        }
    }

    /**
     * Fills motto, nickname, portrait, gender and age, constellation and city. On other users'
     * pages it also fills the distance label.
     */
    private void updateViewBaseInfo(SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            if (TextUtils.isEmpty(baseInfo.motto)) {
                mMotto.setText(R.string.ww_person_default_motto);
            }else{
                mMotto.setText(baseInfo.motto);
            }
            mTitleBk.setText(baseInfo.nickname);


            Image.load(baseInfo.portrait, mPortraitImageView);
            // Age and constellation are both derived from the birthday field by PersonUtils.
            mGenderAgeLayout.setGenderAgeView(baseInfo.sex.getValue(), PersonUtils.getAge(baseInfo.birthday));
            mConstellation.setText(PersonUtils.getConstellation(baseInfo.birthday));
            // The male background applies only to EMale; any other sex value gets the female
            // background.
            if (baseInfo.sex == Types.TSex.EMale) {
                mConstellation.setBackgroundResource(R.drawable.ww_main_me_bg_gender_male);
            }else {
                mConstellation.setBackgroundResource(R.drawable.ww_main_me_bg_gender_female);
            }

            if (!TextUtils.isEmpty(baseInfo.lbsCity)) {
                mAddress.setText(baseInfo.lbsCity);
            } else {
                mAddress.setText(R.string.ww_topic_default_city);
            }
            if (baseInfo.sex == TSex.EMale) {
                mAddress.setBackgroundResource(R.drawable.ww_main_me_bg_gender_male);
            }else {
                mAddress.setBackgroundResource(R.drawable.ww_main_me_bg_gender_female);
            }
            // The device location is used first. If it is zero on both axes, the viewer's own
            // stored profile coordinates are used instead.
            if(!mIsMe) {
                float latitude = (float) LocationLogic.getInstance().getLatitude();
                float longitude = (float) LocationLogic.getInstance().getLongitude();
                if (longitude == 0 && latitude == 0) {
                    Types.SPersonBaseInfo myBaseInfo = mPersonModel.getMyPersonBaseInfo();
                    if (myBaseInfo != null) {
                        longitude = (float) myBaseInfo.lang;
                        latitude = (float) myBaseInfo.lat;
                    }
                }
                // Both the divider and the distance are hidden when either side has no location.
                if ((longitude == 0 && latitude == 0) || (baseInfo.lang == 0 && baseInfo.lat == 0)) {
                    mDistance.setVisibility(View.GONE);
                    mOnlineDivider.setVisibility(View.GONE);
                }else{
                    double distance = LocationLogic.getDistanceFromLongLat(longitude, latitude,
                            baseInfo.lang,
                            baseInfo.lat)/1000.0;
                    // Very short distances are shown as 0.01 km rather than 0.00. For example, 3 m
                    // gives 0.003, which shows as "0.01km", while 1234 m shows as "1.23km".
                    if(distance <= 0.01){
                        distance = 0.01;
                    }
                    mDistance.setText(String.format("%.2fkm", distance));
                    mOnlineDivider.setVisibility(View.VISIBLE);
                }



            }
        } else {
            // Without base info, only the city falls back to its default text.
            mAddress.setText(R.string.ww_topic_default_city);
        }
    }

    /**
     * The handler's param array holds the chosen index at element 1. The request code is saved in
     * mUploadCode before the picker starts, so a later failure toast names the right upload kind.
     */
    public void showSelectPortraitDialog(String tip, final int uploadcode, final boolean canCrop) {
        SelectDialog device = new SelectDialog(this);
        ArrayList<Object> items = new ArrayList<>();
        items.add(R.string.ww_person_select_from_album);
        items.add(R.string.ww_person_select_from_camera);

        device.showSelectDialog(tip, items, new VLResHandler() {
            @Override
            protected void handler(boolean ok) {
                int actionType = (Integer) ((Object[]) param())[1];
                mUploadCode = uploadcode;
                toChoosePhoto(actionType, canCrop, mUploadCode);
            }
        });
    }

    /**
     * Index 1 opens the camera and 0 the album; any other value does nothing. The request code
     * comes back to onActivityResult.
     */
    private void toChoosePhoto(int actionType, boolean canCrop, int requestCode) {
        Intent intent;
        if (actionType == 1) {// 1拍摄
            intent = new Intent(this, TakePhotoActivity.class);
        }else if (actionType == 0) {
            intent = new Intent(this, SelectPhotoActivity.class);
        }
        else {
            return;
        }
        intent.putExtra("can_crop", canCrop);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the strip's items from photoInfoList. For example, 10 photos on one's own page give
     * edit + 8 photos + more = 10 items, and 0 photos give just the edit tile.
     */
    private void updateViewPhoto2() {
        if (photoInfoList != null && mPersonInfoPhotoAdapter != null) {
            List<BaseAdapterData> datas = new ArrayList<>();
            if (photoInfoList != null) {
                for (int i = 0; i < Math.min(photoInfoList.size(), PHOTO_COUNT_MAX); ++i) {
                    datas.add(new PersonListPhotoData(photoInfoList.get(i).url));
                }
                if (photoInfoList.size() > PHOTO_COUNT_MAX) {
                    datas.add(new PersonPhotoMoreData());
                }
            }


            // The edit tile goes at index 0, which the upload listener relies on when it checks
            // for a count of 1.
            if (mUid == NativeMapModel.myUid()) {
                datas.add(0, new PersonPhotoEditData());
            }

            // The adapter receives the full album size, not the number of tiles shown.
            mPersonInfoPhotoAdapter.setCount(photoInfoList.size());
            mPersonInfoPhotoAdapter.setPhotosData(datas);
        }
    }

    /**
     * A null or empty tag list leaves the current labels as they are. Tags that map to no label
     * data switch the section to its empty state.
     */
    private void updateUILabel(SPersonInfo person) {
        if (person != null && person.datingInfo != null) {
            if (!FP.empty(person.datingInfo.tags)) {
                List<LabelData> label = LabelUtils.getLabelDataList(person.datingInfo.tags, mPersonModel);
                if (!FP.empty(label)) {
                    setEmptyLabelView(false);
                    mLabelList.clear();
                    mLabelList.addAll(label);
                    labelAdapter.notifyDataChanged();
                } else {
                    mLabelList.clear();
                    setEmptyLabelView(true);
                }
            }
        }
    }

    /**
     * One's own page gets an add-label prompt instead of the plain empty text. Its ViewStub can
     * inflate only once, so the inflated view is cached in myAddLabelView.
     */
    private void setEmptyLabelView(boolean isEmpty) {
        if (isEmpty) {
            if (mUid == NativeMapModel.myUid()) {
                if (myAddLabelView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.my_empty_label_viewstub);
                    View view = viewStub.inflate();
                    myAddLabelView = view.findViewById(R.id.root);
                    View addLabel = myAddLabelView.findViewById(R.id.add_label_layout);
                    // Clicks on the add-label prompt reach onClick through the add_label_layout
                    // case.
                    addLabel.setOnClickListener(this);
                }
                myAddLabelView.setVisibility(View.VISIBLE);
                emptyLabelView.setVisibility(View.GONE);
            } else {
                if (myAddLabelView != null) {
                    myAddLabelView.setVisibility(View.GONE);
                }
                emptyLabelView.setVisibility(View.VISIBLE);
            }
            labelFlowLayout.setVisibility(View.GONE);
        } else {
            if (myAddLabelView != null) {
                myAddLabelView.setVisibility(View.GONE);
            }
            emptyLabelView.setVisibility(View.GONE);
            labelFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses a single loading box. When the activity is not resumed, showing it is deferred to
     * onResume through mShowOnResume.
     */
    private void showProgressDialog() {
        if (mLoadingTipBox == null) {
            mLoadingTipBox = new LoadingTipBox(this);
        }
        mLoadingTipBox.setText(R.string.ww_person_post_req_ing);
        mLoadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(PersonInfoActivity.this, R.string.ww_person_post_timeout, Toast.LENGTH_SHORT).show();
            }
        });
        if (isMFActivityResumed()) {
            mShowOnResume = false;
            mLoadingTipBox.showDialog(60000);
        }
        else {
            mShowOnResume = true;
        }
    }

    private void showUploadPhotoFailTip() {
        if (mUploadCode == REQUEST_CODE_UPLOAD_HEAD) {
            MFToast.makeText(3, getString(R.string.ww_person_upload_info_fail), 2000).show();
        } else {
            MFToast.makeText(3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
        }
    }

    /**
     * A non-OK result is only logged. Both OK branches check the path first, so an invalid pick
     * never leaves a spinner on screen.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            LogFacade.info(TAG, "onActivityResult result code: %d", resultCode);
        } else {
            final String path;
            CommonModel model = getModel(CommonModel.class);
            switch (requestCode) {
                case REQUEST_CODE_UPLOAD_HEAD:
                    // The avatar picker returns one path string. A missing intent gives "", which
                    // then fails the image check.
                    path = (data != null) ? data.getStringExtra("selectedImages") : "";

                    if (!YYImageUtils.isImage(path)) {
                        LogFacade.error(this, "%s is not a valid portrait file, do not upload", path);
                        break;
                    }
                    showProgressDialog();
                    LogFacade.debug(this, "bitmap size beform resize = " + JsonHelper.toJson(YYImageUtils.decodeBmpSize(path)));
                    // The controller delivers a resized copy at correctPath. That copy is deleted
                    // after every upload outcome: success, failure or timeout.
                    PhotoController controller = new PhotoController(PersonInfoActivity.this, new PhotoController.LoadPhotoListener() {
                        @Override
                        public void onPreLoad() {
                        }

                        @Override
                        public void onPostLoad(final String correctPath, Bitmap originalBitmap) {
                            LogFacade.debug(this, "bitmap size after resize = " + JsonHelper.toJson(YYImageUtils.decodeBmpSize(correctPath)));
                            VLApplication.instance().getModel(CommonModel.class).uploadPicture(correctPath, new CommonModel.UploadPictureListener() {
                                @Override
                                public void onSuccess(String url) {
                                    LogFacade.info(TAG, "upload head onSuccess");
                                    if (mLoadingTipBox != null) {
                                        mLoadingTipBox.hideDialog();
                                    }
                                    // A URL only updates the cached mPersonInfo portrait, and only
                                    // the portrait field is sent. onUpdatePersonInfo later shows
                                    // the toast and refreshes the views.
                                    if (!StringUtils.isNullOrEmpty(url) && mPersonInfo != null) {
                                        mPersonInfo.baseInfo.portrait = url;
                                        mSendingUpdatePersoninfo = true;
                                        mPersonModel.sendUpdatePersonInfoReq(mPersonInfo, TPersonField.EPersonFieldPortrait.getValue());
                                    } else {
                                        showUploadPhotoFailTip();
                                    }
                                    FileUtils.rm(correctPath);
                                }

                                @Override
                                public void onFail() {
                                    LogFacade.info(TAG, "upload head onFail");
                                    if (mLoadingTipBox != null) {
                                        mLoadingTipBox.hideDialog();
                                    }
                                    MFToast.makeText(3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
                                    FileUtils.rm(correctPath);
                                }

                                @Override
                                public void onTimeOut() {
                                    LogFacade.info(TAG, "upload head onTimeOut");
                                    if (mLoadingTipBox != null) {
                                        mLoadingTipBox.hideDialog();
                                    }
                                    MFToast.makeText(3, getString(R.string.ww_photo_upload_timeout), 2000).show();
                                    FileUtils.rm(correctPath);
                                }
                            });
                        }

                    });
                    controller.loadImage(path, true);
                    break;
                case REQUEST_CODE_UPLOAD_PHOTO:
                    String imagePath = "";
                    // The album picker returns a list, and only its first entry is uploaded.
                    List<String> imageList = data != null ? data.getStringArrayListExtra("selectedImages") : null;
                    if (!FP.empty(imageList)) {
                        imagePath = imageList.get(0);
                    }
                    if (!YYImageUtils.isImage(imagePath)) {
                        LogFacade.error(this, "%s is not a valid portrait file, do not upload", imagePath);
                        break;
                    }
                    showProgressDialog();
                    PhotoController imageController = new PhotoController(PersonInfoActivity.this, new PhotoController.LoadPhotoListener() {
                        @Override
                        public void onPreLoad() {
                        }

                        @Override
                        public void onPostLoad(final String correctPath, Bitmap originalBitmap) {
                            LogFacade.debug(this, "bitmap size after resize = " + JsonHelper.toJson(YYImageUtils.decodeBmpSize(correctPath)));
                            VLApplication.instance().getModel(CommonModel.class).uploadPicture(correctPath, new CommonModel.UploadPictureListener() {
                                @Override
                                public void onSuccess(String url) {
                                    LogFacade.info(TAG, "uploadPicture onSuccess");
                                    if (mLoadingTipBox != null) {
                                        mLoadingTipBox.hideDialog();
                                    }
                                    if (!StringUtils.isNullOrEmpty(url)) {
                                        int width = 0;
                                        int height = 0;
                                        // The width and height sent with the photo are decoded
                                        // from the resized file that was uploaded.
                                        Rect bmpRct = YYImageUtils.decodeBmpSize(correctPath);
                                        width = bmpRct.width();
                                        height = bmpRct.height();

                                        List<SPublishPhotoInfo> infos = new ArrayList<>();
                                        SPublishPhotoInfo info = new SPublishPhotoInfo();
                                        info.photoUrl = url;
                                        info.photoSource = 2;
                                        info.photoWidth = width;
                                        info.photoHeight = height;
                                        infos.add(info);
                                        // Publishes the photo and re-requests person info. The
                                        // publish reply is handled in onSendPublishPhoto.
                                        mPersonModel.sendPublishPhotoReq(infos);
                                        mPersonModel.getPersonInfo(mUid);
                                    }
                                    else {
                                        MFToast.makeText(PersonInfoActivity.this, 3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
                                    }
                                    FileUtils.rm(correctPath);
                                }

                                @Override
                                public void onFail() {
                                    LogFacade.info(TAG, "uploadPicture onFail");
                                    if (mLoadingTipBox != null) {
                                        mLoadingTipBox.hideDialog();
                                    }
                                    MFToast.makeText(PersonInfoActivity.this, 3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
                                    FileUtils.rm(correctPath);
                                }

                                @Override
                                public void onTimeOut() {
                                    LogFacade.info(TAG, "uploadPicture onTimeOut");
                                    if (mLoadingTipBox != null) {
                                        mLoadingTipBox.hideDialog();
                                    }
                                    MFToast.makeText(PersonInfoActivity.this, 3, getString(R.string.ww_photo_upload_timeout), 2000).show();
                                    FileUtils.rm(correctPath);
                                }
                            });
                        }
                    });
                    imageController.loadImage(imagePath, true);
                    break;
            }
        }
    }

    /**
     * Hides the loading box in both outcomes and clears the sending flag. It then repaints from
     * the model's cache; a null cache entry leaves the views as they are.
     */
    @Override
    public void onUpdatePersonInfo(Types.TResponseCode rescode) {
        if (rescode == TResponseCode.kRespOK) {
            if (mSendingUpdatePersoninfo) {
                MFToast.makeText(this, 2, getString(R.string.ww_person_upload_success), 2000).show();
            }
            if (mLoadingTipBox != null && mLoadingTipBox.isShowing()) {
                mLoadingTipBox.hideDialog();
            }
        } else {
            if (mSendingUpdatePersoninfo) {
                MFToast.makeText(this, 2, getString(R.string.ww_person_upload_fail), 2000).show();
            }
            if (mLoadingTipBox != null && mLoadingTipBox.isShowing()) {
                mLoadingTipBox.hideDialog();
            }
        }
        mSendingUpdatePersoninfo = false;
        SPersonInfo info = mPersonModel.getPersonInfoByUid(mUid);
        updateViewPersonInfo(info);
    }

    /**
     * True only on another user's page when the user is not a friend or some blacklist flag is
     * set. For example, a friend with no flags gives false, which hides the add-friend button.
     */
    private boolean isAbstractPersonInfo() {
        return !mIsMe && (!mRelationModel.isFriend(mUid) || mIsInHisBlackList || mBothInBlackList);
    }

    /**
     * Runs in three stages: owner or visitor controls, then per-mode controls, then the bottom bar
     * and chat text. It is recomputed from fields each time, so any number of calls in any order
     * ends in the same state.
     */
    private void updateDetailAbstract() {
        if (mIsMe) {
            mEdit.setVisibility(View.VISIBLE);
            mMenu.setVisibility(View.GONE);
            setBottomAreaVisibility(View.GONE);
            mAddFriend.setVisibility(View.GONE);
            mChatView.setVisibility(View.GONE);
        }
        else {
            mEdit.setVisibility(View.GONE);
            mMenu.setVisibility(View.VISIBLE);
            mAddFriend.setVisibility(isAbstractPersonInfo() ? View.VISIBLE : View.GONE);
        }
        // IM_HEADER and SQUARE fall to default, so chat, kick and PK keep whatever visibility they
        // already had.
        switch (mMode) {
            case JUMP_FROM_NORMAL:
                mChatView.setVisibility(mIsMe ? View.GONE : View.VISIBLE);
                mKickGame.setVisibility(View.GONE);
                mPkContainer.setVisibility(View.GONE);
                break;
            case JUMP_FROM_WEREWOLF:
                mChatView.setVisibility(View.GONE);
                // The kick button appears only while the viewer is game master and no game is
                // running.
                mKickGame.setVisibility((WerewolfModel.instance.imIGameMaster() && !WerewolfModel.instance.isGamePlaying()) ? View.VISIBLE : View.GONE);
                if (WerewolfModel.instance.hadApplied(mUid)) {
                    updateUIAddFriendSended();
                }
                mPkContainer.setVisibility(View.GONE);
                break;
            case JUMP_FROM_SEARCH:
                mChatView.setVisibility(View.VISIBLE);
                mKickGame.setVisibility(View.GONE);
                mPkContainer.setVisibility(View.GONE);
                break;
            case JUMP_FROM_NEARBY:
                mChatView.setVisibility(View.GONE);
                mKickGame.setVisibility(View.GONE);
                mPkContainer.setVisibility(View.VISIBLE);
                // The PK text uses the female wording only once loaded info says EFemale; before
                // that the male wording is used.
                mPkString.setText((mPersonInfo != null && mPersonInfo.baseInfo != null && mPersonInfo.baseInfo.sex == TSex.EFemale) ? R.string.ww_pk_her : R.string.ww_pk_his);
                break;
            default:
                break;
        }

        // The bottom bar is hidden when none of its four controls is visible.
        if (mChatView.getVisibility() != View.VISIBLE
                && mKickGame.getVisibility() != View.VISIBLE
                && mAddFriend.getVisibility() != View.VISIBLE
                && mPkContainer.getVisibility() != View.VISIBLE
                ) {
            setBottomAreaVisibility(View.GONE);
        }
        else {
            setBottomAreaVisibility(View.VISIBLE);
        }

        // This checks the visibility of the text view itself, not of the chat container.
        if (mChatTextView.getVisibility() == View.VISIBLE) {
            if (mRelationModel.isFriend(mUid)) {
                mChatTextView.setText(R.string.ww_person_message_send);
            } else {
                mChatTextView.setText(R.string.ww_person_say_hello);
            }
        }
    }

    /**
     * Greys the button and makes it unclickable after a request, or when werewolf mode finds one
     * already sent.
     */
    private void updateUIAddFriendSended() {
        mAddFriendIcon.setVisibility(View.GONE);
        mAddFriendTitle.setText(R.string.ww_person_add_friend_sended);
        mAddFriendTitle.setTextColor(0xFF999999);
        mAddFriend.setClickable(false);
    }

    private void setBottomAreaVisibility(int visibility) {
        mBottomFloatArea.setVisibility(visibility);
    }

    /**
     * Werewolf mode always shows the gift list area with no arrows. Other modes show the second
     * arrow and the list when the list has items, and otherwise the first arrow alone.
     */
    private void updateUIGameGiftRightArrow() {
        switch (mMode) {
            case JUMP_FROM_WEREWOLF:
                mGameGiftListArea.setVisibility(View.VISIBLE);
                mGameGiftRightArrow.setVisibility(View.GONE);
                mGameGiftRightArrow1.setVisibility(View.GONE);
                break;
            default:
                if (isShowGameGiftList()) {
                    mGameGiftRightArrow.setVisibility(View.GONE);
                    mGameGiftRightArrow1.setVisibility(View.VISIBLE);
                    mGameGiftListArea.setVisibility(View.VISIBLE);
                }
                else {
                    mGameGiftRightArrow.setVisibility(View.VISIBLE);
                    mGameGiftRightArrow1.setVisibility(View.GONE);
                    mGameGiftListArea.setVisibility(View.GONE);
                }
                break;
        }
    }

    private boolean isShowGameGiftList() {
        return mGameGiftList.getVisibility() == View.VISIBLE;
    }

    private void requestGift() {
    }

    /**
     * A null received-gift list skips everything, including the arrow update. Each item's price is
     * the first entry of its emotion config's pricing list, when that config exists.
     */
    @Override
    public void onGetUserPropList(UserPropsDetailAck ack) {
        if (ack != null && ack.result == 1 && ack.userPropsDetail != null && ack.uid == mUid) {
            UserPropsDetail prop = ack.userPropsDetail;
                if (prop.propRecvDataList != null) {
                    if (prop.propRecvDataList.isEmpty()) {
                        mGameGiftList.setVisibility(View.GONE);
                    } else {
                        List<ItemData> itemDatas = new ArrayList<>();
                        for (UserPropsDetail.PropRecvDataListBean bean : prop.propRecvDataList) {
                            ItemData itemData = new ItemData();
                            itemData.bean = bean;
                            WerewolfEmotionInfo emotionInfo = WerewolfModel.instance.giftModel().getEmotionConfig(bean.propId);
                            if (emotionInfo != null) {
                                if (!emotionInfo.pricingList.isEmpty()) {
                                    itemData.price = emotionInfo.pricingList.get(0);
                                }
                            }
                            itemDatas.add(itemData);
                        }

                        mGameGiftListAdapter.setItemDatas(itemDatas);
                        mGameGiftList.setVisibility(View.VISIBLE);
                    }

                    updateUIGameGiftRightArrow();
                }
        }
    }

    /**
     * Runs once in onCreate before any data has arrived. Later replies refresh the arrows through
     * updateUIXunHuanArea and onGetUserPropList.
     */
    private void updateUIFromMode() {
        updateUIXunHuanRightArrow();
        updateUIGameGiftRightArrow();
        if (!canJumpToSecondPage()) {
        }
        else {
        }
    }

    /**
     * Computed only on one's own page, and only after photoInfoList has loaded, because the photo
     * count is part of the percentage. At 80 or above the hint is hidden; for example, 65 shows
     * the hint with 65.
     */
    private void updateUIInfoPercent(SPersonInfo personInfo) {
        if (mIsMe) {
            LogFacade.debug(TAG, "updateUIInfoPercent");
            if (photoInfoList == null) {
                LogFacade.debug(TAG, "updateUIInfoPercent data not ready");
                return;
            }
            int percent = PersonUtils.getInfoFullPercent(personInfo, FP.size(photoInfoList));
            if (percent >= 80) {
                mCompletePercent.setVisibility(View.GONE);
            }
            else {
                mCompletePercent.setVisibility(View.VISIBLE);

                mCompletePercent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                mCompletePercent.setText(getString(R.string.ww_person_complete_percent, percent));
            }
        }
        else {
            mCompletePercent.setVisibility(View.GONE);
        }
    }

    /**
     * Being in a non-PK game takes priority over being in a voice room. The banner appears only in
     * navigable modes and opens the game or the room when tapped.
     */
    private void updateViewActViewState() {
        String text = "";
        boolean isPlayingGame = false;
        if (mUserOnlineStatus != null) {
            LogFacade.debug(TAG, "updateViewActViewState, user online status: %s", JsonHelper.toJson(mUserOnlineStatus));

            if (mUserOnlineStatus.inGame && !PKModel.instance.isPkGame(mUserOnlineStatus.gameType)) {
                isPlayingGame = true;
                text = WerewolfGameTypeUtils.getGameTypeStr(mUserOnlineStatus.gameType, mUserOnlineStatus.gameMode);
            }
        }

        boolean isInRoom = false;
        if (!isPlayingGame && mPersonInfo != null && mPersonInfo.actInfo != null) {
            LogFacade.debug(TAG, "updateViewActViewState, TUserActType: %s", mPersonInfo.actInfo.actType);
            if (mPersonInfo.actInfo.actType == TUserActType.EUserActInRoom) {
                isInRoom = true;
                text = getString(R.string.ww_person_voice_room);
            }
        }

        if (canJumpToSecondPage() && (isInRoom || isPlayingGame)) {
            // The banner's background is chosen only when the stub first inflates; later calls
            // change just the text and the click target.
            if (mMakeFriendsActingView == null) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.stub_person_act_area);
                if (viewStub != null) {
                    View view = viewStub.inflate();
                    mMakeFriendsActingView = view.findViewById(R.id.make_friends_act_area);
                    if (isPlayingGame) {
                        mMakeFriendsActingView.setBackgroundResource(R.drawable.ww_person_act_gaming_bk);
                    }
                    else if (isInRoom) {
                        mMakeFriendsActingView.setBackgroundResource(R.drawable.ww_person_act_xunhuan_bk);
                    }
                    mMakeFriendsActName = (TextView) mMakeFriendsActingView.findViewById(R.id.make_friends_act_name);
                }
                if (mMakeFriendsActingView != null) {
                    // Hidden right after inflation, so the check below sees it as not visible and
                    // logs the first game show.
                    mMakeFriendsActingView.setVisibility(View.GONE);
                }
            }
            if (mMakeFriendsActingView != null) {
                mMakeFriendsActName.setText(text);
                // The game-show event is logged only when the banner changes from not visible to
                // visible.
                if (isPlayingGame && mMakeFriendsActingView.getVisibility() != View.VISIBLE) {
                    PersonInfoStatisticHelper.start()
                            .addActUid(mUid)
                            .addFunctionId("game_ent_show")
                            .addPageId(2)
                            .end();
                }
                mMakeFriendsActingView.setVisibility(View.VISIBLE);
                // The listener captures these values as they are at this call. A later call
                // replaces the listener with fresh values.
                final boolean bInGame_copy = isPlayingGame;
                final boolean bInVoiceRoom_copy = isInRoom;
                mMakeFriendsActingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bInGame_copy) {
                            PersonInfoStatisticHelper.start()
                                    .addActUid(mUid)
                                    .addFunctionId("game_ent_click")
                                    .addPageId(2)
                                    .end();
                            if (NetworkUtils.isNetworkAvailable()) {
                                if (mUserOnlineStatus != null) {
                                    // The previous presenter is passed in to reCreateInstance, and
                                    // the presenter returned is started.
                                    mFollowRoomPresenter = FollowRoomPresenter.reCreateInstance(mFollowRoomPresenter, PersonInfoActivity.this, mUid);
                                    mFollowRoomPresenter.start(false);
                                }
                            }
                        }
                        else if (bInVoiceRoom_copy) {
                            if (NetworkUtils.isNetworkAvailable()) {
                                if (mPersonInfo != null && mPersonInfo.actInfo != null && mPersonInfo.actInfo.actType == TUserActType.EUserActInRoom) {
                                    // The room to enter is built from the act info's sid, ssid and
                                    // roomId.
                                    Types.SRoomId roomId = new Types.SRoomId();
                                    roomId.sid = mPersonInfo.actInfo.sid;
                                    roomId.ssid = mPersonInfo.actInfo.ssid;
                                    roomId.vid = mPersonInfo.actInfo.roomId;
                                    Context context = v.getContext();
                                    RoomChatActivity.navigateFrom(context, roomId, mPersonInfo.baseInfo != null ? mPersonInfo.baseInfo.portrait : "");
                                }
                            }
                        }
                    }
                });
            }
        } else if (mMakeFriendsActingView != null) {
            mMakeFriendsActingView.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the first status entry matching this uid. The text line is updated only on other users'
     * pages.
     */
    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> status, int reason) {
        if (status != null) {
            for (Types.SUserOnlineStatus userOnlineStatus : status) {
                if (userOnlineStatus.uid == mUid) {
                    mUserOnlineStatus = userOnlineStatus;
                    updateViewActViewState();

                    if (!mIsMe) {
                        updateOnlineStatus();
                    }
                    break;
                }
            }
        }
    }

    /**
     * In-game wins over online. When the user is neither, the last-activity time is requested and
     * its reply written in onSendGetLastActivityTime.
     */
    private void updateOnlineStatus() {
        if (mUserOnlineStatus != null) {
            if (mUserOnlineStatus.inGame) {
                mOnlineStatus.setText(getString(R.string.ww_person_in_game));
                mOnlineStatus.setTextColor(0xFFFD3985);
            } else if(mUserOnlineStatus.online) {
                mOnlineStatus.setText(getString(R.string.ww_person_online));
                mOnlineStatus.setTextColor(0xFF11B800);
            }else {
                TakeTurnsModel.getInstance().sendGetLastActivityTime(mUid);
            }
        }
    }

    private void setOnLineStatusVisible(boolean visible) {
        if (visible) {
            mOnlineStatus.setVisibility(View.VISIBLE);
            mOnlineDivider.setVisibility(View.VISIBLE);
            mDistance.setVisibility(View.VISIBLE);
        } else {
            mOnlineStatus.setVisibility(View.GONE);
            mOnlineDivider.setVisibility(View.GONE);
            mDistance.setVisibility(View.GONE);
        }
    }

    /**
     * An empty tip leaves the previous status text in place.
     */
    @Override
    public void onSendGetLastActivityTime(TRoomResultType result, long uPastTime) {
        if (result == TRoomResultType.kRoomResultTypeOk) {
            String text = TimeUtil.getTimeTips3(uPastTime);
            if (!TextUtils.isEmpty(text)) {
                mOnlineStatus.setText(text);
            }
        }
    }

    /**
     * Treats null, "" and "0" alike as no data.
     */
    private static boolean isDataEmpty(String data) {
        if (TextUtils.isEmpty(data) || data.equals("0")) {
            return true;
        }
        else {
            return false;
        }
    }

    private void updateUIXunHuanRightArrow() {
        if (canJumpToSecondPage()) {
            if (isShowXunHuanAreaData()) {
                mXunHuanRightArrow.setVisibility(View.GONE);
                mXunHuanRightArrow1.setVisibility(View.VISIBLE);
            } else {
                mXunHuanRightArrow.setVisibility(View.VISIBLE);
                mXunHuanRightArrow1.setVisibility(View.GONE);
            }
        }
        else {
            mXunHuanRightArrow.setVisibility(View.GONE);
            mXunHuanRightArrow1.setVisibility(View.GONE);
        }
    }

    /**
     * True when any of the four counts has data. For example, fans "0" with charm "12" shows the
     * area.
     */
    boolean isShowXunHuanAreaData() {
        return !isDataEmpty(mFansCount) || !isDataEmpty(mCharmCount) || !isDataEmpty(mTreasureCount) || !isDataEmpty(mGradeCount);
    }

    /**
     * Writes only non-empty strings, so a "0" is still shown when some other count has data.
     */
    private void updateUIXunHuanArea() {

        updateUIXunHuanRightArrow();
        if (!isShowXunHuanAreaData()) {
            mXunHuanDataArea.setVisibility(View.GONE);
        } else {
            mXunHuanDataArea.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mFansCount)) {
                mFansNum.setText(mFansCount);
            }
            if (!TextUtils.isEmpty(mCharmCount)) {
                mCharmNum.setText(mCharmCount);
            }
            if (!TextUtils.isEmpty(mTreasureCount)) {
                mTreasureNum.setText(mTreasureCount);
            }
            if (!TextUtils.isEmpty(mGradeCount)) {
                mGradeNum.setText(mGradeCount);
            }
        }
    }


    /**
     * Replaces the local count with the server's count for this uid, which may override a tap made
     * before the reply arrived.
     */
    @Override
    public void onSendGetLikeNumReq(TRoomResultType result, List<SLikeNum> likeNums) {
        if (result == TRoomResultType.kRoomResultTypeOk && !FP.empty(likeNums)) {
            for (int i = 0 ;i < likeNums.size() ;i++) {
                if (likeNums.get(i).uid == mUid) {
                    likeCount = likeNums.get(i).likeNum;
                    likeCountTv.setText(formatLikeCount(getResources(), likeCount) + "赞");
                }
            }
        }
    }


    /**
     * From 10000 up, the count is divided into a double for the shorter format: 12500 passes 1.25,
     * while 9999 uses the integer format unchanged.
     */
    public static String formatLikeCount(Resources resources,int likeNum) {
        String likeCount = "";
        if (likeNum >= 10000) {
            likeCount = resources.getString(R.string.ww_person_like_count_double, (double) likeNum / 10000);
        } else {
            likeCount = resources.getString(R.string.ww_person_like_count, likeNum);
        }
        return likeCount;
    }

    /**
     * Any entry carrying this uid is taken as already liked; no other field of the entry is read.
     */
    @Override
    public void onSendGetLikeStateReq(TRoomResultType result, List<SLikeState> likeStates) {
        if (result == TRoomResultType.kRoomResultTypeOk && !FP.empty(likeStates)) {
            for (int i = 0 ;i < likeStates.size() ;i++) {
                if (likeStates.get(i).uid == mUid) {
                    likeState = true;
                    likeIv.setImageDrawable(getResources().getDrawable(R.drawable.ww_personal_heart_ed));
                    break;
                }
            }
        }
    }


    /**
     * A successful reply for this uid marks the page as liked, so later taps skip the request.
     */
    @Override
    public void onSendLikeOneReq(TRoomResultType result, SLikeNum likeNum) {
        if (result == TRoomResultType.kRoomResultTypeOk && likeNum.uid == mUid) {
            likeState = true;
        }
    }

    /**
     * Stores the album, rebuilds the strip and recomputes the completion hint, which was waiting
     * for photos to load.
     */
    @Override
    public void albumDataChange(List<Types.SPhotoInfo> infos) {
        LogFacade.debug(this, "albumDataChange " + infos.size());

        photoInfoList = infos;
        updateViewPhoto2();
        updateUIInfoPercent(mPersonInfo);

    }


    /**
     * Hides the loading box and shows a result toast; the storage-limit case uses a literal
     * message. It then merges the returned photos into the model and passes the model's full list
     * to AlbumDataChange observers.
     */
    @Override
    public void onSendPublishPhoto(final TResponseCode res, SPunishPhotosRes info) {
        LogFacade.debug(this, "sendPublishPhotoReq  resultcode:" + res);
        if (mLoadingTipBox != null && mLoadingTipBox.isShowing()) {
            mLoadingTipBox.hideDialog();
        }
        if (res == TResponseCode.kRespOK) {
            MFToast.makeText(2, getString(R.string.ww_person_upload_success), 2000).show();
        }else if(res == Types.TResponseCode.kRespUploadAlbumLimit){
            MFToast.makeText(3, "上传失败，最多允许存在1000张照片", 2000).show();
        } else {
            MFToast.makeText(3, getString(R.string.ww_person_upload_fail), 2000).show();
        }
        mPersonModel.addItemToPhotoInfos(info.photoInfos);
        NotificationCenter.INSTANCE.getObserver(AlbumUpdateCallback.AlbumDataChange.class)
                .albumDataChange(mPersonModel.getPhotoInfoList());
    }


    /**
     * Restores the entrance captured in onPause for both statistics helpers, but only when one was
     * captured.
     */
    @Override
    public void onEntranceClear() {
        if (mPendingEntranceId != 0) {
            PersonInfoStatisticHelper.setCurEntrance(mPendingEntranceId);
            PKStaticsHelper.setCurEntrance(mPendingEntranceId);
        }
    }

    /**
     * ButterKnife routes the listed view ids here. add_label_layout is reached instead through the
     * listener set in setEmptyLabelView.
     */
    @Override
    @OnClick(value = {
            R.id.portrait,
            R.id.game_gift_area,
            R.id.rl_chat,
            R.id.kick_werewolf_game,
            R.id.add_friend,
            R.id.pk_container,
            R.id.xunhuan_area,
            R.id.menu,
            R.id.back_to_front,
            R.id.edit

    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.portrait:
                // The owner gets the avatar chooser with cropping enabled. Visitors get a
                // full-screen view of the portrait once base info has loaded.
                if (mIsMe) {
                    showSelectPortraitDialog(v.getResources().getString(R.string.ww_person_please_upload_real_info), REQUEST_CODE_UPLOAD_HEAD, true);
                    PersonInfoStatisticHelper.start()
                            .addActUid(mUid)
                            .addFunctionId("header_click")
                            .addPageId(2)
                            .end();
                } else {
                    if (mPersonInfo != null && mPersonInfo.baseInfo != null) {
                        PhotoUtil.visitPhotoView(this, false, mPersonInfo.baseInfo.portrait);
                        PersonInfoStatisticHelper.start()
                                .addActUid(mUid)
                                .addFunctionId("header_click")
                                .addPageId(2)
                                .end();
                    }
                }
                break;
            case R.id.game_gift_area:
                onClickGameGiftArea();
                break;
            case R.id.rl_chat:
                // Without network the tap does nothing. Otherwise chat opens, square mode through
                // its own path, and two statistics events are logged.
                if (NetworkUtils.isNetworkAvailable()) {
                    if(mMode == JUMP_FROM_SQUARE){
                        MsgUtil.visitMsgChatFromSquare(PersonInfoActivity.this, mUid);
                    }else {
                        MsgUtil.visitMsgChat(PersonInfoActivity.this, mUid, false);
                    }
                    PersonInfoStatisticHelper.start()
                            .addActUid(mUid)
                            .addFunctionId("play")
                            .addPageId(2)
                            .end();
                    PersonInfoStatisticHelper.start()
                            .addActUid(mUid)
                            .addFunctionId("talk_click")
                            .addPageId(2)
                            .end();
                }
                break;
            case R.id.kick_werewolf_game:
                if (NetworkUtils.isNetworkAvailable()) {
                    // The seat index is looked up before the checks. A successful kick also closes
                    // this page.
                    int index = WerewolfModel.instance.getSeatIndexByUid(mUid);
                    if (WerewolfModel.instance.isGamePlaying()) {
                        MakeFriendsApplication.showToast(R.string.ww_werewolf_kick_fail_ingame);
                    }
                    else if (!WerewolfModel.instance.imIGameMaster()) {
                        MakeFriendsApplication.showToast(R.string.ww_werewolf_kick_fail_not_mater);
                    }
                    else {
                        WerewolfModel.instance.sendGameMasterKick(index, false);
                        finish();
                    }
                }
                break;
            case R.id.add_friend:
                if (NetworkUtils.isNetworkAvailable()) {
                    if (isMFActivityResumed()) {
                        // A user on the block list gets an error. A request already sent gets a
                        // warning and a disabled button. Otherwise the request is sent and the
                        // button is disabled.
                        if(mRelationModel.isInBlack(mUid)) {
                            MFToast.showError(R.string.ww_person_add_friend_send_fail1);
                        } else {

                            if(WerewolfModel.instance.hadApplied(mUid)) {
                                MFToast.showWarning("已经发送过申请了");
                            }else {

                                // The IM-header mode sets statistics entrance 15 before the
                                // add-friend event is reported.
                                if(mMode == JUMP_FROM_IM_HEADER) {
                                    PKStaticsHelper.setCurEntrance(15);
                                }
                                PKStaticsHelper.reportAddFriendEvent("add_friend",mUid).appendKeyValue("page_id","2")
                                .report();
                                // The source type comes from the relation model. A value of 0 is
                                // replaced with 2 for search and 3 for square; other modes keep
                                // what the model returned.
                                int from = getIntent().getIntExtra(PERSON_MODE,JUMP_FROM_NORMAL);
                                int froms = mRelationModel.getAddFriendFromTypeByUid(mUid);
                                switch (from) {
                                    case JUMP_FROM_SEARCH:
                                        if (froms == 0) {
                                            froms = 2;
                                        }
                                        break;
                                    case JUMP_FROM_SQUARE:
                                        if (froms == 0) {
                                            froms = 3;
                                        }
                                        break;
                                }
                                mRelationModel.addFriend(mUid, "",froms);
                                MFToast.showOK("好友申请已发出");
                                // In non-navigable modes the request is also recorded in
                                // WerewolfModel. That record is what hadApplied checks on later
                                // visits.
                                if (!canJumpToSecondPage()) {
                                    WerewolfModel.instance.applyAddFriend(mUid);
                                }
                            }
                            updateUIAddFriendSended();
                        }
                    }
                }
                break;
            case R.id.pk_container:
                // The PK control opens the chat with this user, and the PK click is logged only in
                // nearby mode.
                MsgUtil.visitMsgChat(this, mUid);
                if(mMode == JUMP_FROM_NEARBY) {
                    PKStaticsHelper.reportPKGameHomeEvent("people_way_near_people_pk_click",null,mUid+"").report();
                }
                break;
            case R.id.xunhuan_area:
                if (canJumpToSecondPage()) {
                    StatisticCoreHolder.getStatisticCore().personalPageClickSmallRooms();
                    XunHuanPersonInfoActivity.navigateFrom(this, mUid);
                }
                break;
            case R.id.back_to_front:
                finish();
                break;
            case R.id.menu:
                if (NetworkUtils.isNetworkAvailable()) {
                    showMenu();
                }
                break;
            case R.id.edit:
                StatisticCoreHolder.getStatisticCore().personalPageClickEditProfile();
                if (NetworkUtils.isNetworkAvailable()) {
                    PersonEditActivity.navigateFromPersonInfoActivity(this);
                }
                break;
            case R.id.add_label_layout:
                PersonLabelEditActivity.navigateFrom(this);
            default:
                break;
        }
    }

    /**
     * The grade text is the grade name followed by its level written as a Roman numeral. The star
     * count is placed into a format string.
     */
    @Override
    public void onPKGradeFetch(SGetGradeInfo info) {
        if (info != null) {
            if (info.uid == mUid && mPersonGradeText != null) {
                PKGradeModel.setGradeAndIcon(mPersonGradeText, info.gradeInfo.gradeId, 32, true);
                mPersonGradeText.setText(info.gradeInfo.gradeText + CommonUtils.getRomeNumber(info.gradeInfo.gradeLevel));
            }
            if (info.uid == mUid && mPersonGradeStar != null) {
                mPersonGradeStar.setText(String.format(getString(R.string.ww_grade_star_text), info.gradeInfo.currentStarNum));
            }
        }
    }

    /**
     * Replies for other uids are ignored. A positive info.yyid is shown, and otherwise the label
     * is hidden.
     */
    @Override
    public void onGetYYId(final SUserYYId info) {
        if (info == null || info.uid != mUid || mPersonVid == null) {
            return;
        }
        if (info.yyid > 0) {
            mPersonVid.setVisibility(View.VISIBLE);
            mPersonVid.setText(String.valueOf(info.yyid));
        }
        else {
            mPersonVid.setVisibility(View.GONE);
        }
    }

}
