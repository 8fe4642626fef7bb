/*
 * Builds and drives the personal center screen: a header with avatar, name, follow, fan and moment
 * counts, badges and noble status, plus a grid of entry tiles with red-dot hints. onResume,
 * onHiddenChanged(false) and onLoginSucceed call queryDatas, which resets the hint flags and fires
 * asynchronous requests to the cores. Results return through the @CoreEvent handlers, and most of
 * them first check the uid against the logged-in user before touching views. Tiles live in
 * mItemList, rebuilt by generateItemList and drawn by GridAdapter, whose dots read showRedDot,
 * mType and showRedDotOfMyWallet. Logout and failed login states reset the header and IM counters,
 * and two static helpers keep a per-day dismissal record in CommonPref.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.duowan.mobile.utils.PortraitUploadUtils;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.ui.NotifyMsgUpdateEventArgs;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptionsFactory;
import com.yy.mobile.image.ImageManager;
import com.yy.mobile.statistic.StatisticDataContainer;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.channel.sendheart.LevelHelp;
import com.yy.mobile.ui.channelhear.IChannelHeartBaseClient;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.messagenotifycenter.MessageNotifyManager;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.shenqu.videoplayer.ShenquPersonInfoHandler;
import com.yy.mobile.ui.startask.RechargeTaskProgressController;
import com.yy.mobile.ui.utils.EntIdentityIconSet;
import com.yy.mobile.ui.utils.ImageUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.DimenUtils;
import com.yy.mobile.util.NumberParser;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.auth.BindPhoneAfterLoginClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.authv.IAuthVClient;
import com.garvato.core.authv.AuthVCore;
import com.garvato.core.cavalier.CavalierInfo;
import com.garvato.core.cavalier.ICavalierClient;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager;
import com.garvato.core.UrlConstants;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleProtocol;
import com.garvato.core.CoreManager;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileDetailClient;
import com.garvato.core.statistic.UserCenterLoadStatistic;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.truelove.ITrueLoveClient;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveProtocol;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityCore;
import com.yy.mobile.util.StringUtils2;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, BindPhoneAfterLoginClient {

    /**
     * Tag for every Logger call in this class except the two static helpers and the
     * Logger.info(this, ...) calls, which pass their own tag.
     */
    private final String LOG_TAG = "MeFragment";

    private SimpleTitleBar mTitleBar;
    private View mUserInfoLayout;
    private GridView mGridView;
    private GridAdapter mGridAdapter;
    private TextView mConcernCountTv;
    private TextView mFansCountTv;
    private TextView mMomentCountTv;
    private View mMomentRedDot;
    private RecycleImageView mUserLogoIv;
    private RecycleImageView mAddvIv;
    private TextView mUserNameTv;
    private View mLoginLayout;
    private RecycleImageView mKnightIV;
    private RecycleImageView knightIv_number;
    private RecycleImageView officialIcon;
    private RecycleImageView comboTaskIv;
    private RecycleImageView mGradeIv;
    private ScrollView me_srcollView;
    private View me_scrollview_container;
    private RecycleImageView noble_bg;
    private RecycleImageView nobleView;
    RelativeLayout rechargeTask_Container_rl;
    private ImageView kaitongguizubtn;
    /**
     * Set by doWithNobleOverDue when the noble term is close to ending; merged with isTrueLoveShow
     * into showRedDot by refreshPrivilegeRedDot.
     */
    boolean isNobleDotShow = false;
    /**
     * Set by showDueTime when a true-love anchor entry is within its renewal window and the dot
     * has not been clicked.
     */
    boolean isTrueLoveShow = false; // 真爱计划
    /**
     * The value GridAdapter actually reads for the me_tequan tile; only refreshPrivilegeRedDot and
     * queryDatas write it.
     */
    boolean showRedDot = false;
    /**
     * Mirror of the ME_GRIDVIEW_PERSONAL_ITEM preference; when true, initPersonalItem inserts the
     * me_personal tile before the wallet tile.
     */
    boolean isPersonalShow = false;
    /**
     * Backing list of GridAdapter; it is cleared and refilled in place, so the adapter always sees
     * the same list object and only needs notifyDataSetChanged.
     */
    private List<GridItem> mItemList = new ArrayList<>();
    /**
     * Preference key for the wallet tile dot; it is read in onCreate with a default of true and
     * written false once the wallet tile is tapped.
     */
    static final String KEY_OF_SHOW_WALLET = "key_of_show_wallet";

    /**
     * Count from onQuerySubscribeNumResult; the follow counter shows this plus
     * mHisCareNumberCountYFriend.
     */
    private long mHisCareNumberCount = 0;
    /**
     * Count from onQueryAttentionFriendNumResult, the second half of the follow counter sum.
     */
    private long mHisCareNumberCountYFriend = 0;
    private boolean toUserDeatilFlag = false;

    /**
     * Parallel to GRID_TITLES by index; generateItemList reads both arrays with the same index, so
     * adding a logo without a title at the same position throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] GRID_LOGOS = {
            R.drawable.me_channel,
            R.drawable.personalcenter_ico_im,
            R.drawable.me_tequan,
            R.drawable.me_profit,
            R.drawable.personalcenter_ico_shortshot,
            R.drawable.me_feedback
    };

    /**
     * One title per entry of GRID_LOGOS, in the same order.
     */
    private static final String[] GRID_TITLES = {"我的频道", "我的聊天", "特权中心", "我的钱包", "我的小视频", "帮助与反馈"};
    /**
     * Preference key holding a JSON map from a yyyy-MM-dd string to a boolean, written by
     * dismissMeRedDot and read by isClickMeRedDot.
     */
    private static final String ME_TAB_RED_DOT_NOTICE = "me_tab_red_dot_notice";
    /**
     * Preference key for the switch that onBroadcastPersonalSwitch stores and initPersonalItem
     * reads.
     */
    private static final String ME_GRIDVIEW_PERSONAL_ITEM = "me_geidview_posonal_item";
    private static final String mPersonalTitle = "签约公会";
    private static final String mRenTitle = "我的人品值";
    /**
     * Read in queryDatas from a per-user preference; values 0 and 1 make GridAdapter show the dot
     * on the short-video tile, while the default -1 shows none.
     */
    private int mType = -1;
    CavalierInfo cavalierInfo;
    private UserInfo userInfo;
    private TextView treasureMedal;
    View mMsgRedDotView;

    /**
     * Factory returning a fresh fragment with no arguments.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * Starts the page-load statistic, which onResume closes with onLoadEnd, and requests the
     * profile config that later drives onBroadcastPersonalSwitch. The adapter is created here,
     * before onCreateView, because initView attaches it to the grid.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticDataContainer.getInstance().getStatistic(UserCenterLoadStatistic.class).onLoadBegin();
        Logger.info(LOG_TAG, "user center page load count begin");
        CoreManager.getCore(ProfileDetailClient.class).requestProfileConfig(UrlConstants.PROFILE_CONFIG_URL);
        mGridAdapter = new GridAdapter();
        // Default true, so a user with no stored value sees the wallet dot until
        // dismissWalletRedDotView writes false.
        showRedDotOfMyWallet = CommonPref.instance().getBoolean(KEY_OF_SHOW_WALLET, true);
    }

    /**
     * Every subscription made by registerMsgUpDataListener lands here and is disposed in
     * onDestroy.
     */
    private List<Disposable> mDisposableList = new ArrayList();

    /**
     * Subscribes to notify-message update events; the subscription is bound to rootView through
     * RxLifecycle, so it ends when that view goes away, and it is also kept in mDisposableList for
     * onDestroy.
     */
    private void registerMsgUpDataListener(View rootView) {
        Disposable disposable = EventBus.getDefault()
                .register(NotifyMsgUpdateEventArgs.class)
                .compose(RxLifecycleAndroid.bindView(rootView))
                .subscribe(new Consumer<NotifyMsgUpdateEventArgs>() {
                    @Override
                    public void accept(@NonNull NotifyMsgUpdateEventArgs eventArgs) throws Exception {
                        Logger.debug(LOG_TAG, "onNotifyMsgUpdate");
                        // Only untargeted events are handled, and only while logged in; each one
                        // re-queries the unread count for the title-bar dot.
                        if (eventArgs.getTarget() == null && isLogined()) {
                            queryNotifyMsgRedDot();
                        }
                    }
                });
        mDisposableList.add(disposable);
    }

    /**
     * Asks MessageNotifyManager for the unread notification count and shows the title-bar dot when
     * it is above zero; errors are only logged and leave the dot as it was.
     */
    private void queryNotifyMsgRedDot() {
        Logger.debug(LOG_TAG, "queryNotifyMsgRedDot");
        MessageNotifyManager.INSTANCE.queryRedDot(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                Logger.debug(LOG_TAG, "ytab--MessageNotify onSubscribe ");
            }

            public void onNext(Integer num) {
                Logger.debug(LOG_TAG, "ytab--MessageNotify num = " + num);
                // For example a count of 3 shows the dot and 0 hides it; the hidden state is
                // INVISIBLE, so the dot keeps its layout space.
                showRedDotView(num.intValue() > 0);
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug(LOG_TAG, "refreshAndQueryRedDot error=" + e);
            }

            @Override
            public void onComplete() {
                Logger.debug(LOG_TAG, "ytab--MessageNotify onComplete ");
            }
        });
    }

    /**
     * Inflates without a parent; if inflation throws, including OutOfMemoryError, the error is
     * logged and null is returned before initView or any listener runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = null;
        try {
            mainView = inflater.inflate(R.layout.fragment_me, null);
        } catch (InflateException e) {
            Logger.error(LOG_TAG, "onCreateView", e);
            return mainView;
        } catch (OutOfMemoryError e) {
            Logger.error(LOG_TAG, "onCreateView", e);
            return mainView;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "onCreateView", e);
            return mainView;
        }

        // initView must run before the visibility toggles below, because it assigns
        // mUserInfoLayout, mLoginLayout and the noble views they use.
        initView(mainView);
        // A session that is connected or only disconnected after a login counts as signed in here,
        // so the user block shows even while offline.
        if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
            mUserInfoLayout.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);
        } else {
            mLoginLayout.setVisibility(View.VISIBLE);
            mUserInfoLayout.setVisibility(View.GONE);
        }
        // Draws the noble header from the cached EntIdentity.MyNobleInfo so it shows at once;
        // onNobleInfoRsp redraws it with the same rules when fresh data arrives.
        if (isLogined() && EntIdentity.MyNobleInfo.nobleType > 0) {
            nobleView.setImageResource(EntIdentityIconSet.getIconResId(
                    EntIdentity.MyNobleInfo.nobleType, 120));
            // isOverdue == 0 means the term is active: lit background and visible icon; any other
            // value uses the dimmed background and hides the icon.
            if (EntIdentity.MyNobleInfo.isOverdue == 0) {
                ImageManager.instance().loadImage(R.drawable.noble_background_yes,
                        noble_bg, ImageOptionsFactory.defaultOptions());
                nobleView.setVisibility(View.VISIBLE);
            } else {
                ImageManager.instance().loadImage(R.drawable.noble_background_no,
                        noble_bg, ImageOptionsFactory.defaultOptions());
                nobleView.setVisibility(View.GONE);
            }

            // The button image goes by priority: an actNobleType badge first, then the recharge
            // image for current nobles, else the open-noble image.
            if (EntIdentity.MyNobleInfo.actNobleType > 0) {
                kaitongguizubtn.setImageResource(R.drawable.act_noble_text_icon);
            } else {
                if (EntIdentity.isNoble()) {
                    kaitongguizubtn.setImageResource(R.drawable.noble_text_icon_charge);
                } else {
                    kaitongguizubtn.setImageResource(R.drawable.noble_text_icon_open);
                }
            }
        } else {
            // Not logged in or no noble type: dimmed background, no icon, and only the recharge or
            // open image is chosen.
            ImageManager.instance().loadImage(R.drawable.noble_background_no,
                    noble_bg, ImageOptionsFactory.defaultOptions());
            nobleView.setVisibility(View.GONE);
            if (EntIdentity.isNoble()) {
                kaitongguizubtn.setImageResource(R.drawable.noble_text_icon_charge);
            } else {
                kaitongguizubtn.setImageResource(R.drawable.noble_text_icon_open);
            }
        }
        // Registered last so the listener only exists once the views it will update are in place.
        registerMsgUpDataListener(mainView);
        return mainView;
    }

    /**
     * If the view passed in is null the fragment removes itself with commitAllowingStateLoss,
     * which does not throw when the activity's state is already saved.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view == null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * On success the avatar is reloaded from the icons map entry keyed "100*100";
     * PortraitUploadUtils.onPortraitUploaded is called whether or not the upload failed.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onUploadPortrait(String picUrl, Map<String, String> icons, RequestError error) {
        if (error != null) {
            Logger.info(LOG_TAG, "on onUploadPortrait error =" + error);
        } else {
            Logger.info(LOG_TAG, "on onUploadPortrait response icons =" + icons);
            FaceHelper.aiby(icons.get("100*100"),
                    -1, FaceHelperFactory.FaceType.FriendFace,
                    mUserLogoIv, ImageOptionsFactory.defaultOptions(), R.drawable.default_portrait);
        }
        PortraitUploadUtils.onPortraitUploaded(picUrl);
    }

    /**
     * Resets the header to a signed-out look: counters show "0", the avatar goes back to the
     * default portrait and every badge image is cleared.
     */
    private void clearProfileData() {
        mConcernCountTv.setText(String.valueOf(0));
        mMomentCountTv.setText(String.valueOf(0));
        mFansCountTv.setText(String.valueOf(0));
        mUserLogoIv.setImageResource(R.drawable.default_portrait);
        mUserNameTv.setText("");
        mKnightIV.setImageDrawable(null);
        knightIv_number.setImageDrawable(null);
        officialIcon.setImageDrawable(null);
        comboTaskIv.setImageDrawable(null);
        mGradeIv.setImageDrawable(null);
        noble_bg.setImageDrawable(null);

        mAddvIv.setImageDrawable(null);
        treasureMedal.setText("");
    }

    /**
     * Rebuilds the grid and resets all three privilege-dot flags before issuing requests, so a dot
     * only comes back if a fresh response sets it again. Every network query sits behind
     * isLogined(); the sketch type at the end is read either way, using the current user id, which
     * may not be a real user when logged out.
     */
    private void queryDatas() {
        Logger.debug(LOG_TAG, "queryDatas");
        generateItemList();
        mGridAdapter.notifyDataSetChanged();
        isNobleDotShow = false;
        isTrueLoveShow = false;
        showRedDot = false;
        if (isLogined()) {
            officialIcon.setVisibility(View.GONE);
            requestRedDotOrIMMessage();
            CoreManager.getCore(SubscribeCore.class).querySubscribeNum(getUserId());
            CoreManager.getCore(SubscribeCore.class).queryAttentionFriendNum(getUserId());
            CoreManager.getCore(MomentCore.class).queryMomentCountByUid(getUserId());
            requestAuthVInfo();
            // MobileLiveCore can be absent, so the task query is skipped rather than risking a
            // null dereference.
            if (CoreManager.getCore(MobileLiveCore.class) != null) {
                CoreManager.getCore(MobileLiveCore.class).queryUserTaskInfo(getUserId());
            }
            queryNobleDatas();

            queryKnightDatas();
            // Runs synchronously on the cached noble info, so the noble dot can appear before any
            // network reply; onNobleOverDue repeats the same check with server data.
            doWithNobleOverDue(EntIdentity.MyNobleInfo.isOverdue, EntIdentity.MyNobleInfo.overTime,
                    EntIdentity.MyNobleInfo.nowTime, EntIdentity.MyNobleInfo.renewNum);
            TrueLoveCore trueLoveClient = CoreManager.getCore(TrueLoveCore.class);
            if (trueLoveClient != null) {
                trueLoveClient.queryDefaultMedal(CoreManager.getCore(IAuthCore.class).getUserId());
            }
            // Both listeners fill the header; the first sets the avatar and nickname, the second
            // only decides which core is asked for the fan count.
            ShenquPersonInfoHandler.newInstance().requestUserInfo(getUserId(), new ShenquPersonInfoHandlerApi.UserInfoListener() {

                @Override
                public void onRetrieve(UserInfo hisUserInfo) {
                    userInfo = hisUserInfo;
                    // The callback can arrive before initView has assigned the views, so it stores
                    // userInfo and stops instead of writing to null views.
                    if (mUserNameTv == null) {
                        Logger.debug(LOG_TAG, "onRetrieve mUserNameTv == null return");
                        return;
                    }
                    mNickName = hisUserInfo.nickName;
                    FaceHelper.aiby(hisUserInfo.iconUrl_100_100,
                            hisUserInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                            mUserLogoIv, ImageOptionsFactory.defaultOptions(), R.drawable.default_portrait);
                    mUserNameTv.setText(hisUserInfo.nickName);
                }
            });

            ShenquPersonInfoHandler.newInstance().requestEntUserInfo(getUserId(), new ShenquPersonInfoHandlerApi.EntInfoListener() {
                @Override
                public void onRetrieve(EntUserInfo hisEntInfo) {
                    // userType 1 asks ProfileDetailClient for the fan count and any other type
                    // asks ArtistCore; either reply is written into mFansCountTv.
                    if (hisEntInfo.userType == 1) {
                        CoreManager.getCore(ProfileDetailClient.class).queryFansNum(hisEntInfo.uid);
                    } else {
                        CoreManager.getCore(ArtistCore.class).queryUserFansNum(hisEntInfo.uid);
                    }
                }
            });
        }
        // The preference key is the user id followed by the fixed suffix, so each account keeps
        // its own value; the default -1 means no short-video dot.
        mType = CommonPref.instance().getInt(CoreManager.getCore(IAuthCore.class).getUserId() + "pref_sketch_save_tpye", -1);
    }

    /**
     * Last nickname shown in the header, kept in step with mUserNameTv by both user-info paths.
     */
    private String mNickName;

    /**
     * Any IM user-info change is passed on without checking that userId is the logged-in user.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onImUserInfoChanged(long userId, UserInfo userInfo) {
        refreshUserInfo(userInfo);
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo(UserInfo userInfo) {
        // A null userInfo is only logged; when the header views are not built yet the info is
        // still stored so the EditHeadActivity intent can carry it.
        if (userInfo != null) {
            Logger.debug(LOG_TAG, "onImUserInfoChanged : " + userInfo.toString());
            this.userInfo = userInfo;
            if (mUserNameTv != null) {
                mNickName = userInfo.nickName;
                FaceHelper.aiby(userInfo.iconUrl_100_100,
                        userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                        mUserLogoIv, ImageOptionsFactory.defaultOptions(), R.drawable.default_portrait);
                mUserNameTv.setText(userInfo.nickName);
            }
        } else {
            Logger.debug(LOG_TAG, "onImUserInfoChanged UserInfo null");
        }
    }

    /**
     * Local and remote results are handled alike; only the logged-in user's own record with a
     * non-null info updates the header.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDetailUserInfo(long userId, UserInfo userInfo, boolean isFromLocal, CoreError e) {
        Logger.info(this, "onRequestDetailUserInfo userId=" + userId + ",isLocalData=" + isFromLocal);
        if (CoreManager.getCore(IAuthCore.class).isLogined()
                && CoreManager.getCore(IAuthCore.class).getUserId() == userId) {
            if (userInfo != null) {
                refreshUserInfo(userInfo);
            }
        }
    }

    /**
     * The outer test also admits offline sessions, but the inner test means
     * MessageNotifyManager.refresh runs only when fully logged in.
     */
    public void requestRedDotOrIMMessage() {
        Logger.debug(LOG_TAG, "requestRedDotOrIMMessage");
        if (CoreManager.getCore(IAuthCore.class).isLogined()
                || ((CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined() && !isNetworkAvailable()))) {
            if (CoreManager.getCore(IAuthCore.class).isLogined()) {
                MessageNotifyManager.INSTANCE.refresh();
                Logger.debug(LOG_TAG, "requestRedDotOrIMMessage -- refresh");
            }
        }
    }

    /**
     * Ignores results for other users or when logged out; otherwise picks the entertainment level
     * drawable for entLevel and loads it into the grade icon.
     */
    @CoreEvent(coreClientClass = IChannelHeartBaseClient.class)
    public void onQueryUserInfoSucceed(long uid, int onlineState, int entIdentity, int entLevel, int noble, int glamourLevel, int glamourLevelIndex) {
        if (!isLogined() || getUserId() != uid) {
            return;
        }
        Logger.debug(LOG_TAG, "onQueryUserInfoSucceed");
        ImageManager.instance().loadImage(LevelHelp.getEntertainmentLevelDrawable(entLevel), mGradeIv, ImageOptionsFactory.defaultOptions());
    }

    /**
     * A ts of 0 triggers a fresh moment count for the current user; any other value is ignored.
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onDeleteMomentRsp(long ts) {
        if (ts == 0) {
            CoreManager.getCore(MomentCore.class).queryMomentCountByUid(CoreManager.getCore(IAuthCore.class).getUserId());
        }
    }

    /**
     * Requires a signed-in session and a positive uid; the answer arrives in onGetAuthVList.
     */
    private void requestAuthVInfo() {
        if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined() && CoreManager.getCore(IAuthCore.class).getUserId() > 0) {
            CoreManager.getCore(AuthVCore.class).queryAuthVList(CoreManager.getCore(IAuthCore.class).getUserId(), null);
        }
    }

    /**
     * Looks up and wires every header and grid view; the title bar gets inflated left and right
     * views, each clicking into this fragment or the message center.
     */
    private void initView(View mainView) {
        mMomentRedDot = mainView.findViewById(R.id.discovery_redDot);
        mTitleBar = (SimpleTitleBar) mainView.findViewById(R.id.meTitleBar);
        mTitleBar.setTitlte(getString(R.string.my));
        // The right view passes clicks to onClick with its own id, so which branch handles it
        // depends on the id set in that layout.
        View rightView = getActivity().getLayoutInflater().inflate(R.layout.layout_me_title_right, null);
        mTitleBar.setRightView(rightView);
        mTitleBar.setBottomLineVisibility(false);
        mTitleBar.setBg(R.color.white);
        rightView.setOnClickListener(this);
        View viewLeft = getActivity().getLayoutInflater().inflate(R.layout.fragment_me_left_view, null);
        mMsgRedDotView = viewLeft.findViewById(R.id.img_notice_red_dot);
        // When logged out, login is opened with the tag that onLoginSucceedFrom later checks, so a
        // successful login continues to the message center.
        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogined()) {
                    CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50201", "0007");
                    NavigationUtils.toMessageCenterActivity(getContext());
                } else {
                    NavigationUtils.toLoginFrom(getContext(), "LOGIN_SUCCEED_FROM_MES_CENTER");
                }
            }
        });
        mTitleBar.setLeftView(viewLeft);

        // The grid is not focusable, so it does not take focus from the surrounding scroll view.
        mGridView = (GridView) mainView.findViewById(R.id.me_gridView);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setFocusable(false);

        // The login and user-info blocks are alternatives; onCreateView, onLoginSucceed, onLogout
        // and onKickOff always set one visible and the other gone.
        mLoginLayout = mainView.findViewById(R.id.login_layout);
        mLoginLayout.findViewById(R.id.me_login_tv).setOnClickListener(this);
        mUserInfoLayout = mainView.findViewById(R.id.userInfo_layout);
        mUserInfoLayout.findViewById(R.id.userInfoBlock1).setOnClickListener(this);
        mUserInfoLayout.findViewById(R.id.concernPart).setOnClickListener(this);
        mUserInfoLayout.findViewById(R.id.fansPart).setOnClickListener(this);
        mUserInfoLayout.findViewById(R.id.momentPart).setOnClickListener(this);

        mUserNameTv = (TextView) mUserInfoLayout.findViewById(R.id.userNameTv);
        mUserLogoIv = (RecycleImageView) mUserInfoLayout.findViewById(R.id.userLogo);
        mUserInfoLayout.findViewById(R.id.arrowRight).setOnClickListener(this);
        mConcernCountTv = (TextView) mUserInfoLayout.findViewById(R.id.concernCountTv);
        mFansCountTv = (TextView) mUserInfoLayout.findViewById(R.id.fansCountTv);
        mMomentCountTv = (TextView) mUserInfoLayout.findViewById(R.id.momentCountTv);
        mAddvIv = (RecycleImageView) mUserInfoLayout.findViewById(R.id.addvIv);
        mUserLogoIv.setOnClickListener(this);
        mUserNameTv.setOnClickListener(this);
        mKnightIV = (RecycleImageView) mUserInfoLayout.findViewById(R.id.knightIv);
        mKnightIV.setOnClickListener(this);
        knightIv_number = (RecycleImageView) mUserInfoLayout.findViewById(R.id.knightIv_number);
        officialIcon = (RecycleImageView) mUserInfoLayout.findViewById(R.id.official_icon);
        comboTaskIv = (RecycleImageView) mUserInfoLayout.findViewById(R.id.comboTaskIv);
        rechargeTask_Container_rl = (RelativeLayout) mainView.findViewById(R.id.rechargeTask_Container_rl);
        // rechargeTaskProgressController stays null when MobileLiveCore is missing, which is why
        // every later use of it is null-checked.
        if (CoreManager.getCore(MobileLiveCore.class) != null) {
            rechargeTaskProgressController = CoreManager.getCore(MobileLiveCore.class).createRechargeTaskController(getActivity(), rechargeTask_Container_rl);
        }
        me_srcollView = (ScrollView) mainView.findViewById(R.id.me_srcollView);
        me_scrollview_container = mainView.findViewById(R.id.me_scrollview_container);
        mGradeIv = (RecycleImageView) mUserInfoLayout.findViewById(R.id.gradeIv);
        mUserInfoLayout.findViewById(R.id.noble_layout).setOnClickListener(this);
        noble_bg = (RecycleImageView) mUserInfoLayout.findViewById(R.id.noble_bg);
        nobleView = (RecycleImageView) mUserInfoLayout.findViewById(R.id.header_noble_icon);
        kaitongguizubtn = (ImageView) mUserInfoLayout.findViewById(R.id.nobleText);
        treasureMedal = (TextView) mUserInfoLayout.findViewById(R.id.fragment_me_treasure);
        // The medal label has its own listener rather than this fragment's onClick.
        treasureMedal.setOnClickListener(treasureMedalClick);
    }

    /**
     * Only the true-love anchor query is sent; its reply arrives in onAllTloveAnchor, which may
     * raise the privilege dot.
     */
    private void queryNobleDatas() {
        Logger.debug(LOG_TAG, "onThisVisible login");
        Vector<Uint32> uid_list = new Vector<Uint32>();
        uid_list.add(Uint32.toUInt(getUserId()));
        TrueLoveCore trueLoveClient = CoreManager.getCore(TrueLoveCore.class);
        if (trueLoveClient != null) {
            trueLoveClient.queryAllTloveAnchor(CoreManager.getCore(IAuthCore.class).getUserId());
        }
        Logger.debug(LOG_TAG, "queryAllTloveAnchor");
    }

    /**
     * A phoneNum of 0 turns on the moment dot; tapping the moment area in onClick hides it again.
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onMomentNotify(long phoneNum) {
        if (phoneNum == 0) {
            if (mMomentRedDot != null) {
                mMomentRedDot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pairs with the left title view: only a login started with the
     * "LOGIN_SUCCEED_FROM_MES_CENTER" tag opens the message center afterwards.
     */
    @Override
    public void onLoginSucceedFrom(long uid, String from) {
        Logger.debug(LOG_TAG, "onLoginSucceedFrom tag=" + from);
        if (from != null && from.length() > 0 && "LOGIN_SUCCEED_FROM_MES_CENTER".equals(from)) {
            NavigationUtils.toMessageCenterActivity(getContext());
        }
    }


    /**
     * Returns early when the view is not built or when uid, anchorid or the map is missing, so the
     * label keeps its previous state.
     */
    @CoreEvent(coreClientClass = ITrueLoveClient.class)
    public void onQueryGetMedalDefault(String uid, String anchorid, Map<String, String> map) {
        if (treasureMedal == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(anchorid) || map == null) {
            return;
        }
        // "0" in either id means there is no default medal, so the label is hidden.
        if (uid.equals("0") || anchorid.equals("0")) {
            treasureMedal.setVisibility(View.GONE);
        } else {
            treasureMedal.setVisibility(View.VISIBLE);
            treasureMedal.setText(map.get("medal"));
            // Type "1" gets the special background, white text and 10sp; every other type gets the
            // basic background, a theme colour and 9sp.
            if (map.get("type") != null && "1".equals(map.get("type"))) {
                treasureMedal.setTextColor(Color.parseColor("#ffffff"));
                treasureMedal.setBackgroundResource(R.drawable.truelove_special_cba_bg);
                treasureMedal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            } else {
                treasureMedal.setTextColor(ContextCompat.getColor(getContext(), com.ixnofen.R.color.live_common_color_9));
                treasureMedal.setBackgroundResource(R.drawable.bg_treasure_basic);
                treasureMedal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            }
        }
    }

    /**
     * Only forwards to the recharge task controller when MobileLiveCore created one.
     */
    private void queryKnightDatas() {
        if (rechargeTaskProgressController != null) {
            rechargeTaskProgressController.requestData();
        }
    }

    /**
     * The first string is parsed as the end time and the second as the current time, both in
     * seconds; a non-numeric value makes Long.parseLong throw NumberFormatException out of this
     * method.
     */
    private void doWithNobleOverDue(int result, String uiListenTime, String overTime, int day) {
        long total = Long.parseLong(uiListenTime);
        long left = Long.parseLong(overTime);
        // With result 0 the dot is raised when 0 < total - left <= 604800 seconds and the me page
        // click is not yet recorded; for example total = left + 86400 gives one day left and shows
        // it, while a non-zero result clears it.
        if (result == 0) {
            Logger.info("hsj", "overTime=" + TimeUtils.formatTime(total * 1000) + ",nowTime=" + TimeUtils.formatTime(left * 1000));
            // 距离到期不超过7天时显示红点
            if (total - left > 0 && total - left <= 7 * 24 * 3600) {
                if (!CoreManager.getCore(MobileLiveCore.class).isClicked("click_type_me")) {
                    isNobleDotShow = true;
                }
            }
        } else {
            isNobleDotShow = false;
        }
        // Always pushes the outcome to the grid, even when the flag did not change.
        refreshPrivilegeRedDot();
    }

    /**
     * Only successful results for the current user are applied; the third to sixth arguments are
     * passed straight to doWithNobleOverDue.
     */
    @CoreEvent(coreClientClass = IEntIdentityClient.class)
    public void onNobleOverDue(int result, long userId, int isOverDue, String uiListenTime, String overTime, int day) {
        Logger.info(LOG_TAG, "onNobleOverDue result=" + result + ",uid=" + userId + ",isOverdue=" + isOverDue + ",overtime=" + uiListenTime
                + ",nowtime=" + overTime + ",renewNum=" + day);
        if (result == 0 && getUserId() == userId) {
            doWithNobleOverDue(isOverDue, uiListenTime, overTime, day);
        }
    }


    /**
     * The size of mAchorList is logged before any check, so the map is expected to be non-null
     * here.
     */
    @CoreEvent(coreClientClass = ITrueLoveClient.class)
    public void onAllTloveAnchor(Uint32 result,
                                 long userId,
                                 Map<Uint32, TrueLoveProtocol.AnchorInfo> mAchorList,
                                 Map<String, String> extendInfo) {
        Logger.debug(LOG_TAG, "onAllTloveAnchor," + "result=" + result.intValue() + ",uid=" + userId + ",mAchorList=" + mAchorList.size() + ",extendInfo=" + extendInfo);
        // Replies for other users are ignored; a missing "type" entry is treated as an empty
        // string so the equals test below cannot hit null.
        if (userId == CoreManager.getCore(IAuthCore.class).getUserId()) {
            String type;
            if (extendInfo.get("type") == null) {
                type = "";
            } else {
                type = extendInfo.get("type");
            }
            Logger.info(LOG_TAG, "onAllTloveAnchor type=" + type);
            showDueTime(mAchorList);//显示到期时间
            // Type "1" with a non-empty anchor id, while logged in, asks SubscribeCore for that
            // anchor's info; the id must be a decimal number for Long.parseLong.
            if (type.equals("1")) {
                String anchorid = extendInfo.get("anchorid");
                if (!StringUtils2.isEmpty(anchorid) && CoreManager.getCore(IAuthCore.class).isLogined()) {
                    long longanchorid = Long.parseLong(anchorid);
                    CoreManager.getCore(SubscribeCore.class).queryAnchorInfo(longanchorid);
                }
            }
        }
    }

    /**
     * 显示真爱计划红点
     */
    private void showDueTime(Map<Uint32, TrueLoveProtocol.AnchorInfo> mAchorList) {
        // Walks every anchor entry; one with renewClick 0 and fewer than 8 days left raises
        // isTrueLoveShow unless the core is missing or the dot was already clicked, while one with
        // a non-zero renewClick clears it, so with several anchors the last matching entry in map
        // order decides.
        Logger.info(LOG_TAG, "showDueTime");
        Iterator iterator = mAchorList.keySet().iterator();
        while (iterator.hasNext()) {
            Uint32 anchorid = (Uint32) iterator.next();
            final TrueLoveProtocol.AnchorInfo
                    anchor = mAchorList.get(anchorid);
            if (anchor != null) {
                Logger.debug(LOG_TAG, "showDueTime anchorId=" + anchorid.intValue()
                        + ",xufei_click=" + anchor.renewClick.intValue() + ",leftDay="
                        + anchor.leftDay.intValue());
                // For example leftDay 5 with renewClick 0 shows the dot; leftDay 10 leaves the
                // flag as it was.
                if (anchor.renewClick.intValue() == 0) {
                    if (anchor.leftDay.intValue() < 8) {
                        if (CoreManager.getCore(TrueLoveCore.class) == null
                                || CoreManager.getCore(TrueLoveCore.class).isRedDotClicked()) {

                        } else {
                            isTrueLoveShow = true;
                            refreshPrivilegeRedDot();
                        }
                    }
                } else {//不显示真爱计划

                    // Clearing goes through dismissTrueLoveRedDot so the grid is refreshed as
                    // well.
                    dismissTrueLoveRedDot();
                }
            }
        }
    }


    /**
     * Does nothing when the title bar has not been built yet.
     */
    private void showRedDotView(boolean showOrDismiss) {
        if (mMsgRedDotView == null) {
            return;
        }
        mMsgRedDotView.setVisibility(showOrDismiss ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 让真爱和贵族的红点提示刷新
     */

    private void refreshPrivilegeRedDot() {
        // The tile dot is the OR of the noble and true-love flags; both branches notify the
        // adapter, so a cleared flag also redraws the grid.
        if (isNobleDotShow || isTrueLoveShow) {
            showRedDot = true;
            mGridAdapter.notifyDataSetChanged();
        } else {
            showRedDot = false;
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the counts on the chat tile item and redraws the grid; the adapter null check matters
     * for calls before onCreate.
     */
    private void refreshImMsgRedDot(int strong, int weak) {
        updateImMsgItem(strong, weak);
        if (mGridAdapter != null) {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also a core event, so the true-love core can clear the dot directly besides showDueTime.
     */
    @CoreEvent(coreClientClass = ITrueLoveClient.class)
    public void dismissTrueLoveRedDot() {
        isTrueLoveShow = false;
        refreshPrivilegeRedDot();
    }

    /**
     * A grow-up card reply is handled by redrawing the noble header from cached data, as if a
     * successful info reply had arrived.
     */
    @CoreEvent(coreClientClass = IEntIdentityClient.class)
    public void onNobelGrowupCardRsp(NobleProtocol.GrowupCardRsp data) {
        onNobleInfoRsp(0, null);
    }

    /**
     * Skips work when the views are not built; non-zero results change nothing.
     */
    @CoreEvent(coreClientClass = IEntIdentityClient.class)
    public void onNobleInfoRsp(int result, List<Map<Uint32, String>> resultList) {
        if (nobleView == null || kaitongguizubtn == null) {
            return;
        }
        if (result == 0) {
            Logger.debug(LOG_TAG, "onNobleInfoRsp 0");
            // The header is lit for a current noble, for an overdue noble that has renewals left,
            // or for an act noble type.
            if (isLogined() && (EntIdentity.MyNobleInfo.nobleType > 0 ||
                    (EntIdentity.MyNobleInfo.isOverdue == 1 && EntIdentity.MyNobleInfo.renewNum > 0) ||
                    EntIdentity.MyNobleInfo.actNobleType > 0)) {
                // nobleType wins over actNobleType for the icon; with only a renewable overdue
                // term neither branch runs and the old icon stays, though it is hidden below.
                if (EntIdentity.MyNobleInfo.nobleType > 0) {
                    nobleView.setImageResource(EntIdentityIconSet.getIconResId(
                            EntIdentity.MyNobleInfo.nobleType,
                            120));
                } else if (EntIdentity.MyNobleInfo.actNobleType > 0) {
                    nobleView.setImageResource(EntIdentityIconSet.getIconResId(
                            EntIdentity.MyNobleInfo.actNobleType,
                            120));
                }
                // Active terms use the lit background and show the icon; overdue terms use the
                // dimmed one and hide it.
                if (EntIdentity.MyNobleInfo.isOverdue == 0) {
                    ImageManager.instance().loadImage(R.drawable.noble_background_yes, noble_bg, ImageOptionsFactory.defaultOptions());
                    nobleView.setVisibility(View.VISIBLE);
                } else {
                    ImageManager.instance().loadImage(R.drawable.noble_background_no, noble_bg, ImageOptionsFactory.defaultOptions());
                    nobleView.setVisibility(View.GONE);
                }
                if (EntIdentity.MyNobleInfo.actNobleType > 0) {
                    kaitongguizubtn.setImageResource(R.drawable.act_noble_text_icon);
                } else {
                    if (EntIdentity.isNoble()) {
                        kaitongguizubtn.setImageResource(R.drawable.noble_text_icon_charge);
                    } else {
                        kaitongguizubtn.setImageResource(R.drawable.noble_text_icon_open);
                    }
                }
            } else {
                ImageManager.instance().loadImage(R.drawable.noble_background_no, noble_bg, ImageOptionsFactory.defaultOptions());
                nobleView.setVisibility(View.GONE);
                if (EntIdentity.isNoble()) {
                    kaitongguizubtn.setImageResource(R.drawable.noble_text_icon_charge);
                } else {
                    kaitongguizubtn.setImageResource(R.drawable.noble_text_icon_open);
                }
            }
        }
    }

    /**
     * The follow counter is the sum of two counts; whichever reply arrives first is shown with the
     * other half still at its last value, for example 30 friends with 5 subscriptions ends as 35.
     */
    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryAttentionFriendNumResult(long userId, long count) {
        Logger.debug(LOG_TAG, "onQueryAttentionFriendNumResult uid=" + userId + ", count=" + count);
        if (userId == getUserId()) {
            mHisCareNumberCountYFriend = count;
            long hisCareNumberCount = mHisCareNumberCount + mHisCareNumberCountYFriend;
            mConcernCountTv.setText(wrapShowData(hisCareNumberCount));
        }
    }

    /**
     * Same sum as onQueryAttentionFriendNumResult, updating the subscription half.
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onQuerySubscribeNumResult(long userId, long count) {
        Logger.debug(LOG_TAG, " onQuerySubscribeNumResult uid=" + userId + ", count=" + count);
        if (userId == getUserId()) {
            mHisCareNumberCount = count;
            long hisCareNumberCount = mHisCareNumberCount + mHisCareNumberCountYFriend;
            mConcernCountTv.setText(wrapShowData(hisCareNumberCount));
        }
    }

    /**
     * Only a successful non-empty map is used; if the current user is absent the V badge keeps its
     * previous state.
     */
    @CoreEvent(coreClientClass = IAuthVClient.class)
    public void onGetAuthVList(int code, HashMap<Long, Uint32> map, Map<String, String> extendInfo) {
        if (code == 0 && map != null && map.size() > 0) {
            long userId = CoreManager.getCore(IAuthCore.class).getUserId();
            if (map.containsKey(userId)) {
                // Value 1 and value 2 each select a different badge image; any other value hides
                // the badge.
                if (map.get(userId).intValue() == 1) {
                    mAddvIv.setVisibility(View.VISIBLE);
                    mAddvIv.setImageResource(R.drawable.common_portrait_auth_v_1_noring);
                } else if (map.get(userId).intValue() == 2) {
                    mAddvIv.setVisibility(View.VISIBLE);
                    mAddvIv.setImageResource(R.drawable.common_portrait_auth_v_10_noring);
                } else {
                    mAddvIv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The blocks only switch when the login is for the user id the auth core reports, but
     * queryDatas runs for every login event.
     */
    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        if (uid == getUserId()) {
            if (mUserInfoLayout != null) {
                mUserInfoLayout.setVisibility(View.VISIBLE);
            }
            if (mLoginLayout != null) {
                mLoginLayout.setVisibility(View.GONE);
            }
        }
        queryDatas();
    }

    /**
     * Clears the moment dot and the stored moment flag, switches to the login block, zeroes the IM
     * counts and wipes the header data.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        mMomentRedDot.setVisibility(View.GONE);
        CoreManager.getCore(MomentCore.class).setMomentInfo(false);
        mUserInfoLayout.setVisibility(View.GONE);
        mLoginLayout.setVisibility(View.VISIBLE);
        refreshImMsgRedDot(0, 0);
        clearProfileData();
    }

    /**
     * Same as onLogout except that the header fields are left as they are.
     */
    @Override
    public void onKickOff(byte[] bytes, int i) {
        super.onKickOff(bytes, i);
        mMomentRedDot.setVisibility(View.GONE);
        CoreManager.getCore(MomentCore.class).setMomentInfo(false);
        mUserInfoLayout.setVisibility(View.GONE);
        mLoginLayout.setVisibility(View.VISIBLE);
        refreshImMsgRedDot(0, 0);
    }

    /**
     * Not logged in, disconnected and failed states all hide the title-bar dot and zero the chat
     * tile counts; other states are only passed to the base class.
     */
    @Override
    public void onLoginStateChange(IAuthCore.LoginState state) {
        super.onLoginStateChange(state);
        if (state == IAuthCore.LoginState.NotLogin
                || state == IAuthCore.LoginState.Disconnect
                || state == IAuthCore.LoginState.Failed) {
            Logger.debug(LOG_TAG, "ytab--LoginStateChange state: " + state.name());
            showRedDotView(false);
            refreshImMsgRedDot(0, 0);
        }
    }

    /**
     * Lets the recharge task controller pause with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (rechargeTaskProgressController != null) {
            rechargeTaskProgressController.onPause();
        }
    }

    /**
     * Sets the scroll position to the absolute height difference between scroll view and content;
     * for example a 1200 px view over 1800 px content scrolls to 600, and becoming visible then
     * refreshes data and scrolls back to the top.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (me_srcollView != null && me_scrollview_container != null) {
            int mistake = me_srcollView.getHeight() - me_scrollview_container.getHeight();
            me_srcollView.setScrollY(Math.abs(mistake));
        }
        if (hidden) {
            if (rechargeTaskProgressController != null) {
                rechargeTaskProgressController.onHidden();
            }
        } else {
            queryDatas();
            if (me_srcollView != null) {
                me_srcollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }
        // The controller gets the generic change call after the hidden-specific call, whichever
        // way the state went.
        if (rechargeTaskProgressController != null) {
            rechargeTaskProgressController.onHiddenChanged(hidden);
        }
    }

    /**
     * Resets toUserDeatilFlag and only refreshes when the fragment is not hidden; onHiddenChanged
     * covers the reveal of a hidden fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        toUserDeatilFlag = false;
        if (!isHidden()) {
            queryNotifyMsgRedDot();
            queryDatas();
        }
        if (rechargeTaskProgressController != null) {
            rechargeTaskProgressController.onResume(isHidden());
        }
        // Closes the load statistic begun in onCreate; it runs on every resume, not just the
        // first.
        StatisticDataContainer.getInstance().getStatistic(UserCenterLoadStatistic.class).onLoadEnd();
        Logger.info(LOG_TAG, "user center page load count end");
        // Asks the identity clients for the vulgar level; the answer arrives in
        // onResponseVulgarInfo.
        if (CoreManager.getCore(IAuthCore.class).isLogined()) {
            CoreManager.notifyClients(IEntIdentityClient.class, "onNotifyVulgarInfo");
        }
    }

    /**
     * Dispatches header clicks by view id; most entries need a signed-in or offline-signed-in
     * session and fall back to the login screen otherwise.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.me_login_tv) {
            NavigationUtils.toLogin(getContext(), true, false);
        } else if (id == R.id.me_setting) {
            CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0014");
            NavigationUtils.toSetting(getActivity());
        } else if (id == R.id.concernPart) {
            // The third argument selects the list to open: 0 here for the follow list, 1 in the
            // fans branch.
            if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0003");
                NavigationUtils.toUserCareFansActivity(getActivity(), getUserId(), 0, false);
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        } else if (id == R.id.fansPart) {
            if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0002");
                NavigationUtils.toUserCareFansActivity(getActivity(), getUserId(), 1, false);
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        } else if (id == R.id.momentPart) {
            // The moment list opens without a login check and hides the moment dot first.
            if (mMomentRedDot != null) {
                mMomentRedDot.setVisibility(View.GONE);
            }
            CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50502", "0002");
            NavigationUtils.toMomentNewListActivity(getActivity(), -1, getUserId(), 1);
        } else if (id == R.id.userLogo) {
            // Opens the avatar editor with the last fetched userInfo, which is null if no user
            // info has arrived yet; the request code is 0.
            Intent intent = new Intent();
            intent.putExtra("user_info", userInfo);
            intent.setClass(getActivity(), EditHeadActivity.class);
            startActivityForResult(intent, 0);
        } else if (id == R.id.userNameTv || id == R.id.arrowRight || id == R.id.userInfoBlock1) {
            CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50201", "0006");
            if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
                NavigationUtils.toPersonPage(getActivity(), CoreManager.getCore(IAuthCore.class).getUserId());
            } else {
                NavigationUtils.toLogin(getContext(), true, false);
            }
        } else if (id == R.id.noble_layout) {
            // Only the statistic differs by noble status; navigation always goes through
            // navToNoble with entry 0.
            if (EntIdentity.isNoble()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0016");
            } else {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0001");
            }
            navToNoble(0);
        }
    }

    /**
     * Dispatch goes by the tile's drawable id rather than by position, so inserting the personal
     * tile does not shift the actions; tapping a blank filler tile matches no branch.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int drawableId = mItemList.get(position).drawableResId;
        if (drawableId == R.drawable.me_channel) {
            // Both branches send the same statistic; the third argument to toRecordActivity is 0
            // when signed in and 2 when not.
            if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0009");
                NavigationUtils.toRecordActivity(getActivity(), getUserId(), 0);

            } else {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0009");
                NavigationUtils.toRecordActivity(getActivity(), getUserId(), 2);
            }
        } else if (drawableId == R.drawable.me_shenqu) {
            if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0010");
                NavigationUtils.toMyShenquInfo(getActivity(), getUserId());
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        } else if (drawableId == R.drawable.me_duanpai) {
            if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0005");
                NavigationUtils.toQuPaiProduction(getContext(), getUserId());
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        } else if (drawableId == R.drawable.me_gallery) {
            if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0008");
                NavigationUtils.toUserGallery(getActivity(), getUserId(), false);
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        } else if (drawableId == R.drawable.me_tequan) {
            // Tapping privileges clears the noble flag and marks the true-love dot clicked, so
            // both sources stay off until new data raises them again.
            isNobleDotShow = false;
            TrueLoveCore trueLoveClient = CoreManager.getCore(TrueLoveCore.class);
            if (trueLoveClient != null) {
                trueLoveClient.setRedDotClicked();
            }
            if (isLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0011");
                navToNoble(1);
                // After navigation, a further statistic is sent for nobles, or for users who are
                // neither nobles nor cached true-love users.
                if (EntIdentity.myIdentity != null && EntIdentity.myIdentity.nobleLevel > 0) {
                    CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "1603", "0001");
                } else {
                    Uint32 uidUint32 = new Uint32(CoreManager.getCore(IAuthCore.class).getUserId());
                    if (!TrueLoveProtocol.TrueLoveCache.isTrueLoveUser(uidUint32)) {
                        CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "1603", "0002");
                    }
                }
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        } else if (drawableId == R.drawable.me_live) {
            if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "0403", "0017");
                NavigationUtils.toMobileLivePersonalReplayActivity(getActivity(), getUserId(), MobileLiveConstants.REPLAY_FROM_PERSONAL);
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        } else if (drawableId == R.drawable.me_profit) {
            if (isLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50201", "0009");
                NavigationUtils.toRechargeNewActivity(getActivity(), false, 0);
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
            // The wallet dot is dismissed on any tap, logged in or not.
            if (mGridAdapter != null) {
                mGridAdapter.dismissWalletRedDotView();
            }
        } else if (drawableId == R.drawable.me_feedback) {
            CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50201", "0003");
            NavigationUtils.toFeedBack(getActivity(), null);
        } else if (drawableId == R.drawable.me_personal) {
            if (isLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "51401", "0006");
                // The current time in milliseconds is appended as a query value, so each opened
                // URL differs.
                StringBuffer sb = new StringBuffer(UrlConstants.SIGNED_GUILD_URL).append("?&t=" + Calendar.getInstance().getTimeInMillis());
                NavigationUtils.toJSSupportedWebView(getActivity(), sb.toString());
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        } else if (drawableId == R.drawable.personalcenter_ico_im) {
            if (isLogined()) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "50201", "0008");
                NavigationUtils.toMyMessage(getActivity());
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        }else if (drawableId == R.drawable.personalcenter_ico_shortshot) {
            if (isLogined()) {
                NavigationUtils.toMeVideo(getActivity(), "from_me");
            } else {
                NavigationUtils.toLogin(getActivity(), true, false);
            }
        }
    }


    /**
     * Only the reply with requestId 0 for the current user updates the moment counter, shown
     * through wrapShowData.
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onQueryMomentCountByUidRsp(int requestId, long uid, int count) {
        Logger.info(this, requestId + " " + uid + " " + count);
        if (requestId == 0 && uid == getUserId()) {
            mMomentCountTv.setText(wrapShowData(count));
        }
    }

    /**
     * Negative counts and failed results are ignored, as are replies for other users or when
     * logged out.
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onQueryFansNum(int result, long uid, int num) {
        Logger.debug(LOG_TAG, "onQueryFansNum");
        if (!isLogined() || getUserId() != uid) {
            return;
        }
        if (result == 0 && num >= 0) {
            mFansCountTv.setText(wrapShowData(num));
        }
    }

    /**
     * Same checks as onQueryFansNum for the ArtistCore reply path.
     */
    @CoreEvent(coreClientClass = IArtistClient.class)
    public void onUserFansNumRsp(int result, long uid, int num) {
        Logger.debug(LOG_TAG, "onUserFansNumRsp result=" + result + ",uid=" + uid + ",count=" + num);
        if (!isLogined()) {
            return;
        }
        if (result == 0 && uid == getUserId() && num >= 0) {
            mFansCountTv.setText(wrapShowData(num));
        }
    }


    /**
     * Reads the id on every call from the auth core, so it changes with login state.
     */
    private long getUserId() {
        return CoreManager.getCore(IAuthCore.class).getUserId();
    }

    /**
     * Needs a signed-in or offline-signed-in session, else opens login. Entry 1 opens the profile
     * privilege page; entry 0 opens the open-noble page or the recharge page; any other value
     * leaves the URL empty.
     */
    private void navToNoble(int fromType) {
        if (CoreManager.getCore(IAuthCore.class).isDisconnectButHaveLogined()) {
            String nobleUrl = "";
            if (fromType == 1) {
                nobleUrl = EntIdentity.getWebUrl(EntIdentity.WebEntry.profile,
                        CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                        CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                        getUserId());
            } else if (fromType == 0) {
                // && binds before ||, so the open page is chosen when myIdentity is non-null with
                // nobleLevel 0, or whenever needOpenNoble() is true.
                if (EntIdentity.myIdentity != null && EntIdentity.myIdentity.nobleLevel == 0 || EntIdentity.needOpenNoble()) {
                    nobleUrl = EntIdentity.getWebUrl(EntIdentity.WebEntry.open_noble,
                            CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                            CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                            CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                            getUserId());
                } else {
                    nobleUrl = EntIdentity.getWebUrl(EntIdentity.WebEntry.channelNobleRecharge,
                            CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                            CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                            CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid,
                            getUserId());
                }
            }
            Logger.info(LOG_TAG, "kaitongguizu url=" + nobleUrl);
            NavigationUtils.toJSSupportedWebView(getActivity(), nobleUrl, "我的特权");
            // Recording the me click here is what stops doWithNobleOverDue from raising the noble
            // dot again.
            CoreManager.getCore(MobileLiveCore.class).setClicked("click_type_me", true);
        } else {
            NavigationUtils.toLogin(getActivity(), true, false);
        }
    }

    /**
     * Rebuilds the six base tiles as new objects, so IM counts stored on the old chat item are
     * reset to 0, then adds the personal tile if enabled.
     */
    private void generateItemList() {
        mItemList.clear();
        for (int i = 0; i < GRID_LOGOS.length; i++) {
            GridItem item;
            // Only the chat tile uses GridImItem; updateImMsgItem and updateRedDotView find it by
            // that type.
            if (GRID_LOGOS[i] == R.drawable.personalcenter_ico_im) {
                item = new GridImItem();
            } else {
                item = new GridOtherItem();
            }
            item.drawableResId = GRID_LOGOS[i];
            item.title = GRID_TITLES[i];
            mItemList.add(item);
        }
        initPersonalItem();
    }

    /**
     * Pads the list to a multiple of three with blank items; for example 7 items give 7 % 3 = 1,
     * so 2 blanks are added to reach 9, while 6 items add none.
     */
    private void fillLackItem() {
        int lackCount = mItemList.size() % 3 == 0 ? 0 : 3 - mItemList.size() % 3;
        for (int index = 0; index < lackCount; index++) {
            GridItem item = new GridItem();
            mItemList.add(item);
        }
    }

    /**
     * Counts of 10000 or more are shown in units of 万 with one decimal, rounded half up: 12345
     * gives round(12.345) = 12, then 1.2, then "1.2万"; 100000 gives "10.0万"; 9999 stays "9999".
     */
    private String wrapShowData(long cnt) {
        String showcunt = "" + cnt;
        double jslj = cnt / 10000.0;
        if (jslj >= 1) {
            float nnn = (int) Math.round(jslj * 10);
            nnn = nnn / 10;
            showcunt = nnn + "万";
        }
        return showcunt;
    }

    /**
     * Renders mItemList into the grid; each tile's dot is set by updateRedDotView from the
     * fragment's flags at draw time.
     */
    private class GridAdapter extends BaseAdapter {

        /**
         * Holds the wallet tile's dot from its latest getView, so dismissWalletRedDotView can hide
         * it without a full redraw.
         */
        ImageView taskDotOfWallet;

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public GridItem getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItem item = getItem(position);

            // A new item view is inflated on every call; convertView is not used.
            View itemView = View.inflate(getContext(), R.layout.fragment_me_grid_itemview, null);
            RecycleImageView logo = (RecycleImageView) itemView.findViewById(R.id.me_item_logo);
            TextView title = (TextView) itemView.findViewById(R.id.me_item_title);
            ImageView redDotView = (ImageView) itemView.findViewById(R.id.iv_dot);
            // Blank filler items have drawableResId 0 and keep the layout's empty logo and title.
            if (item.drawableResId > 0) {
                logo.setImageResource(item.drawableResId);
                title.setText(item.title);
            }
            updateRedDotView((TextView) itemView.findViewById(R.id.chat_dot), redDotView, item);
            if (item.drawableResId == R.drawable.me_profit) {
                taskDotOfWallet = redDotView;
            }
            return itemView;
        }

        public void updateRedDotView(TextView textRedDotView, ImageView redDotView, GridItem item) {
            // Dot priority: the chat tile uses its unread counts; otherwise privileges follow
            // showRedDot, the short-video tile follows mType 0 or 1, and the wallet tile follows
            // showRedDotOfMyWallet; every other tile hides the plain dot.
            if (item instanceof GridImItem) {
                int mUnreadStrongImMsgCount = ((GridImItem) item).mUnreadStrongImMsgCount;
                int mUnreadWeakImMsgCount = ((GridImItem) item).mUnreadWeakImMsgCount;
                int count = mUnreadStrongImMsgCount + mUnreadWeakImMsgCount;
                if (count > 0) {
                    // Strong unread messages show a number badge and take precedence over weak
                    // ones, which only show the plain dot.
                    if (mUnreadStrongImMsgCount > 0) {
                        redDotView.setVisibility(View.GONE);
                        textRedDotView.setVisibility(View.VISIBLE);
                        // 1 to 9 use the small badge with 4dp side padding, for example "5"; 10 to
                        // 99 use the wide badge with 7dp, for example "42"; above 99 the text is
                        // "99+".
                        if (mUnreadStrongImMsgCount < 10) {
                            textRedDotView.setBackgroundResource(R.drawable.dian_normal);
                            textRedDotView.setText(String.valueOf(mUnreadStrongImMsgCount));
                            textRedDotView.setPadding(DimenUtils.dipToPx(getActivity(), 4f), 0, DimenUtils.dipToPx(getActivity(), 4f), 0);
                        } else if (mUnreadStrongImMsgCount > 99) {
                            textRedDotView.setBackgroundResource(R.drawable.discovery_message_nums);
                            textRedDotView.setText("99+");
                            textRedDotView.setPadding(DimenUtils.dipToPx(getActivity(), 7f), 0, DimenUtils.dipToPx(getActivity(), 7f), 0);
                        } else {
                            textRedDotView.setBackgroundResource(R.drawable.discovery_message_nums);
                            textRedDotView.setText(String.valueOf(mUnreadStrongImMsgCount));
                            textRedDotView.setPadding(DimenUtils.dipToPx(getActivity(), 7f), 0, DimenUtils.dipToPx(getActivity(), 7f), 0);
                        }
                    } else if (mUnreadWeakImMsgCount > 0) {
                        textRedDotView.setVisibility(View.GONE);
                        redDotView.setVisibility(View.VISIBLE);
                    }
                } else {
                    textRedDotView.setVisibility(View.GONE);
                    redDotView.setVisibility(View.GONE);
                }
            } else if (showRedDot && item.drawableResId == R.drawable.me_tequan) {
                redDotView.setVisibility(View.VISIBLE);
            } else if (((mType == 1) || (mType == 0)) && item.drawableResId == R.drawable.personalcenter_ico_shortshot) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                if (item.drawableResId == R.drawable.me_profit && showRedDotOfMyWallet) {
                    redDotView.setVisibility(View.VISIBLE);
                } else {
                    redDotView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Only acts after the wallet tile has been drawn; it then hides the dot, clears the flag
         * and stores false so the dot stays off after a restart.
         */
        public void dismissWalletRedDotView() {
            if (taskDotOfWallet != null) {
                taskDotOfWallet.setVisibility(View.GONE);
                showRedDotOfMyWallet = false;
                CommonPref.instance().putBoolean(KEY_OF_SHOW_WALLET, false);
            }
        }
    }

    /**
     * Loaded in onCreate from KEY_OF_SHOW_WALLET; read by the adapter for the wallet tile.
     */
    boolean showRedDotOfMyWallet = false;

    /**
     * A tile: drawable id and title; the base class itself is only used for blank fillers.
     */
    private class GridItem {
        int drawableResId;
        String title;
    }

    /**
     * The chat tile, which also carries strong and weak unread counts for its badge.
     */
    private class GridImItem extends GridItem {
        int mUnreadStrongImMsgCount;
        int mUnreadWeakImMsgCount;
    }

    /**
     * Any tile other than chat; it adds no fields and only separates item kinds by type.
     */
    private class GridOtherItem extends GridItem {
    }

    /**
     * Stores a new map with only today's key set to true, replacing any earlier days.
     */
    public static void dismissMeRedDot() {
        Map dismissMap = new HashMap();
        Date date = new Date();
        dismissMap.put(DateFormatUtils.getFormat("yyyy-MM-dd").format(date), true);
        CommonPref.instance().putString(ME_TAB_RED_DOT_NOTICE, JsonParser.toJson(dismissMap));
    }

    /**
     * Returns true only when the stored JSON has today's yyyy-MM-dd key set to true; a dismissal
     * from an earlier day gives false.
     */
    public static boolean isClickMeRedDot() {
        String obtionData = CommonPref.instance().getString(ME_TAB_RED_DOT_NOTICE);
        Logger.debug("MeFragment", "isClickMeRedDot : " + obtionData);
        // An empty or missing value means no dismissal was ever stored.
        if (NumberParser.isNullOrEmpty(obtionData)) {
            return false;
        }
        try {
            // Malformed JSON is logged and treated as not dismissed; keys whose values are not
            // booleans read as false through optBoolean.
            JSONObject json = new JSONObject(obtionData);
            Map mActivityDismissList = new HashMap();
            if (json != null) {
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    boolean value = json.optBoolean(key);
                    mActivityDismissList.put(key, value);
                }
            }
            if (mActivityDismissList != null) {
                Date date = new Date();
                Boolean isDismiss = (Boolean) mActivityDismissList.get(DateFormatUtils.getFormat("yyyy-MM-dd").format(date));

                if (isDismiss != null && isDismiss) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (JSONException e) {
            Logger.warn("MeFragment", e.getMessage());
        }
        return false;
    }

    /**
     * Notifications are accepted and ignored.
     */
    @Override
    public void onNotify(NotifyInfo notifyInfo) {
    }

    /**
     * Inserts the personal tile in front of the first wallet tile, for example at index 3 of the
     * base six, pushing the wallet to index 4; if no wallet tile exists nothing is added.
     */
    private void initPersonalItem() {
        isPersonalShow = CommonPref.instance().getBoolean(ME_GRIDVIEW_PERSONAL_ITEM, false);
        if (isPersonalShow) {
            for (int i = 0; i < mItemList.size(); i++) {
                GridItem gridItem = mItemList.get(i);
                if (gridItem != null && gridItem.drawableResId == R.drawable.me_profit) {
                    gridItem = new GridOtherItem();
                    gridItem.drawableResId = R.drawable.me_personal;
                    gridItem.title = mPersonalTitle;
                    mItemList.add(i, gridItem);
                    return;
                }
            }
        }
    }

    /**
     * Only the first chat item is updated; if the list has none the counts are dropped.
     */
    private void updateImMsgItem(int strong, int weak) {
        for (GridItem item : mItemList) {
            if (item instanceof GridImItem) {
                ((GridImItem) item).mUnreadStrongImMsgCount = strong;
                ((GridImItem) item).mUnreadWeakImMsgCount = weak;
                return;
            }
        }
    }

    /**
     * A non-null v ending in "1" turns the personal tile on and any other ending turns it off; a
     * null v keeps the stored value. The grid is rebuilt only when the value changes, and the new
     * value is saved first.
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onBroadcastPersonalSwitch(String v, String bizTicket) {
        boolean needUpdate = false;
        isPersonalShow = CommonPref.instance().getBoolean(ME_GRIDVIEW_PERSONAL_ITEM, false);
        boolean showDiretor = isPersonalShow;
        if (v != null) {
            showDiretor = v.endsWith("1");
        }
        if (isPersonalShow != showDiretor) {
            needUpdate = true;
            isPersonalShow = showDiretor;
            CommonPref.instance().putBoolean(ME_GRIDVIEW_PERSONAL_ITEM, isPersonalShow);
        }
        if (needUpdate) {
            generateItemList();
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When the network comes back from unavailable, the profile config is requested again, since
     * the one from onCreate may have failed offline.
     */
    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState currentState) {
        super.onConnectivityChange(oldState, currentState);
        if (oldState == IConnectivityCore.ConnectivityState.NetworkUnavailable
                && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            CoreManager.getCore(ProfileDetailClient.class).requestProfileConfig(UrlConstants.PROFILE_CONFIG_URL);
        }
    }

    /**
     * The number image is always hidden; the level badge shows only for levels 1 to 8 and only for
     * non-nobles, so level 0 or below, nobles and unmapped levels such as 9 all hide it.
     */
    @CoreEvent(coreClientClass = IEntIdentityClient.class)
    public void onResponseVulgarInfo(int vulgarLv) {
        Logger.info(this, "wwd onResponseVulgarInfo vulgarLv=" + vulgarLv);
        knightIv_number.setVisibility(View.GONE);
        if (vulgarLv <= 0) {
            mKnightIV.setVisibility(View.GONE);
            return;
        }

        int res = vulgarResId(vulgarLv);
        if (EntIdentity.isNoble()) {
            mKnightIV.setVisibility(View.GONE);
            return;
        }

        if (res > 0) {
            Logger.info(this, "wwd onResponseVulgarInfo setVulgarLv");
            mKnightIV.setVisibility(View.VISIBLE);
            mKnightIV.setImageResource(res);
        } else {
            mKnightIV.setVisibility(View.GONE);
        }
    }

    /**
     * Maps levels 1 to 8 to their 20-size badge drawables; any other level returns 0, which the
     * caller treats as no badge.
     */
    private int vulgarResId(int vulgarLv) {
        int res = 0;
        switch (vulgarLv) {
            case 1:
                res = R.drawable.icon_noble_min_20_1;
                break;
            case 2:
                res = R.drawable.icon_noble_min_20_2;
                break;
            case 3:
                res = R.drawable.icon_noble_min_20_3;
                break;
            case 4:
                res = R.drawable.icon_noble_lord_20;
                break;
            case 5:
                res = R.drawable.icon_noble_baron_20;
                break;
            case 6:
                res = R.drawable.icon_noble_viscount_20;
                break;
            case 7:
                res = R.drawable.icon_noble_bocount_20;
                break;
            case 8:
                res = R.drawable.icon_noble_marquis_20;
                break;
        }
        return res;
    }

    /**
     * A positive combo level shows the matching icon as the view background; 0 or less hides it.
     */
    @CoreEvent(coreClientClass = ICavalierClient.class)
    public void onQueryCalavierInfo(CavalierInfo cavalierInfo) {
        if (cavalierInfo.comboLevel > 0) {
            comboTaskIv.setVisibility(View.VISIBLE);
            comboTaskIv.setBackgroundResource(ImageUtils.getComboTaskIconId(cavalierInfo.comboLevel));
        } else {
            comboTaskIv.setVisibility(View.GONE);
        }
    }

    /**
     * Disposes the event subscriptions before the base teardown, then stops the recharge task
     * controller.
     */
    @Override
    public void onDestroy() {
        for (Disposable disposable : mDisposableList) {
            disposable.dispose();
        }
        super.onDestroy();
        if (rechargeTaskProgressController != null) {
            rechargeTaskProgressController.onDestroy();
        }
    }

    /**
     * Created in initView when MobileLiveCore exists and forwarded the pause, hidden, resume and
     * destroy lifecycle calls.
     */
    RechargeTaskProgressController rechargeTaskProgressController;

    /**
     * Logged in, it opens the true-love center page built from the current channel's ids and the
     * user id; logged out, it asks for login with a dialog. Each step is skipped if the API it
     * needs is not registered.
     */
    private View.OnClickListener treasureMedalClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (CoreManager.getCore(IAuthCore.class).isLogined()) {
                String url = EntIdentity.getWebUrl(EntIdentity.WebEntry.true_love_person_center_web, CoreManager.getChannelLinkCore().getCurrentTopMicId(), CoreManager.getChannelLinkCore().getCurrentChannelInfo()
                        .topSid, CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid, getUserId());
                if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
                }
            } else {
                if (CoreApiManager.getInstance() != null) {
                    if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText(getActivity(), "请先登录");
                    }
                }
            }
        }
    };

    /**
     * Bind-phone navigation is only started while the main activity is in front.
     */
    @Override
    public void onNavToBindPhone() {
        if (GlobalActivityManager.INSTANCE.getCurrentActivity() instanceof MainActivity) {
            NavigationUtils.toBindPhoneNumberWithoutBack(getActivity());
        }
    }

    /**
     * Nothing is done after a successful phone bind.
     */
    @Override
    public void onBindPhoneSuccess() {

    }
}
