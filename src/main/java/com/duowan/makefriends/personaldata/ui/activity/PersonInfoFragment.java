/*
 * Renders one user's profile page for the uid passed in the arguments, switching between an
 * editable own-profile layout and a visitor layout with friend, chat, follow, blacklist, report
 * and flower actions. initViews reads the arguments, fetches the view models and attaches many
 * LiveData observers and server queries, all keyed by targetUid. initBeforeView uses viewModel and
 * targetUid, so it relies on initViews having run first; it draws the cached user info and redraws
 * on every update. Flower replies reach the IXhFtsPluginCallback methods after Transfer.register
 * in initData, and flowerReady, flowerCount and flowerCountDownTimer carry the five-minute sending
 * cooldown between them. Picked pictures come back through onActivityResult, which uploads an
 * avatar or an album photo.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.data.UserGiftDetail;
import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.common.provider.personaldata.data.LabelData;
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi;
import com.duowan.makefriends.common.provider.privilege.data.CarItemData;
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelInfo;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback;
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus;
import com.duowan.makefriends.common.provider.xunhuan.data.Plugininfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey;
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHeadViewModel;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.diffadapter.BaseMutableData;
import com.duowan.makefriends.framework.adapter.diffadapter.DiffAdapter;
import com.duowan.makefriends.framework.context.AppResources;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.kt.TaskExKtKt;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.ui.dialog.SelectDialog;
import com.duowan.makefriends.framework.ui.widget.CircleProgressView;
import com.duowan.makefriends.framework.ui.widget.LevelTagView;
import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.framework.ui.widget.layout.label.FlowLayout;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelAdapter;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.PersonUtils;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.AlbumPictureInfo;
import com.duowan.makefriends.personaldata.bean.PersonRoomItem;
import com.duowan.makefriends.personaldata.bean.PhotoData;
import com.duowan.makefriends.personaldata.bean.RecentlyGameData;
import com.duowan.makefriends.personaldata.car.PersonInfoCarAreaView;
import com.duowan.makefriends.personaldata.http.IGetPersonalBackgroupService;
import com.duowan.makefriends.personaldata.statics.PersonInfoStatics;
import com.duowan.makefriends.personaldata.ui.adapter.PersonInfoPhotoAdapter;
import com.duowan.makefriends.personaldata.ui.adapter.PersonRecordGameRecyclerAdapter;
import com.duowan.makefriends.personaldata.ui.adapter.PersonRoomHolder;
import com.duowan.makefriends.personaldata.ui.adapter.RoomItemDecoration;
import com.duowan.makefriends.personaldata.ui.dialog.MsgReportWithTextDialog;
import com.duowan.makefriends.personaldata.ui.fragment.FunListFragment;
import com.duowan.makefriends.personaldata.ui.fragment.LevelInfoFragment;
import com.duowan.makefriends.personaldata.ui.fragment.PersonalContributeFragment;
import com.duowan.makefriends.personaldata.ui.holder.GiftRecord;
import com.duowan.makefriends.personaldata.ui.holder.GiftRecordHolder;
import com.duowan.makefriends.personaldata.ui.view.PersonRoomItemView;
import com.duowan.makefriends.personaldata.ui.view.PersonScaleScrollView;
import com.duowan.makefriends.personaldata.viewmodel.PersonInfoFragmentViewModel;
import com.duowan.makefriends.personaldata.viewmodel.PersonInfoViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements the two flower plugin callbacks so that flower status, send results and plugin info
 * can update the flower button; they only arrive while the fragment is registered through
 * Transfer, from initData until onDestroyView.
 */
public class PersonInfoFragment extends BaseSupportFragment implements IXhFtsPluginCallback.IFlowerCallback, IXhFtsPluginCallback.IPlgininfoCallback {

    private static final String LOG_TAG = "PersonInfoFragment";

    /**
     * Uid of the profile on screen, read from the "target_uid" argument and 0 when that argument
     * is missing. Every query and observer filter in this class keys on it, and it is
     * package-private so RoomEnterClickListener can read it.
     */
    long targetUid;

    /**
     * Latest profile delivered by the view model's user LiveData; it stays null until the first
     * value arrives, which is why updateUserUi and showCommonUi return early on null. The avatar
     * observer writes a new portrait into it before the server confirms the change.
     */
    private UserInfo userInfo;

    @BindView(R.id.portrait_img)
    ImageView portraitImg;
    @BindView(R.id.edit_img)
    ImageView mEditImg;
    @BindView(R.id.portrait_header)
    ImageView portraitHeader;
    @BindView(R.id.menu_img)
    ImageView mMenuImg;
    @BindView(R.id.people_name)
    TextView peopleName;
    @BindView(R.id.gender_and_age)
    PersonGenderAgeLayout genderAndAge;
    @BindView(R.id.constellation)
    TextView constellation;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.imId_tv)
    TextView imIdTv;
    @BindView(R.id.p_motto)
    TextView motto;
    @BindView(R.id.levelTag)
    LevelTagView levelTag;
    @BindView(R.id.levelNum)
    TextView levelNum;
    @BindView(R.id.stub_empty_label_view)
    View emptyLabelView;
    @BindView(R.id.labelFlowLayout)
    LabelFlowLayout labelFlowLayout;
    @BindView(R.id.bottom_container)
    View mBottomContianer;
    @BindView(R.id.room_view)
    PersonRoomItemView roomView;
    @BindView(R.id.room_list)
    RecyclerView roomList;
    @BindView(R.id.interaction_layout)
    View mAddFriendContainer;
    @BindView(R.id.add_option_img)
    ImageView mAddFriendImg;
    @BindView(R.id.interaction_title_txt)
    TextView mAddFriendTitleTv;
    @BindView(R.id.chat)
    View chatView;
    @BindView(R.id.send_msg_txt)
    TextView mChatTv;
    @BindView(R.id.pb_complete_percent)
    TextView mCompletePercentTv;
    @BindView(R.id.personal_fans_num)
    TextView mFansNum;
    @BindView(R.id.h_stub_label)
    ViewStub mLabelViewStub;
    @BindView(R.id.rv_person_game_record)
    RecyclerView mGameRecordRv;
    @BindView(R.id.rv_person_gift_record)
    RecyclerView mGiftRecordRv;
    @BindView(R.id.tv_gift_record_count)
    TextView mReceivedCount;
    @BindView(R.id.personal_follow_icon)
    ImageView mFollowIcon;
    @BindView(R.id.personal_follow_text)
    TextView mFollowText;
    @BindView(R.id.person_info_money_text)
    TextView personInfoMoneyText;
    @BindView(R.id.person_info_money_num)
    TextView personInfoMoneyNum;
    @BindView(R.id.person_info_charm_text)
    TextView personInfoCharmText;
    @BindView(R.id.person_info_charm_num)
    TextView personInfoCharmNum;
    @BindView(R.id.online_status_txt)
    TextView mOnlineStatusTv;
    @BindView(R.id.person_grade_txt)
    TextView mPersonGradeTv;
    @BindView(R.id.person_grade_star_txt)
    TextView mPersonGradeStarTv;

    @BindView(R.id.person_album_photo_list_rv)
    RecyclerView mPhotoListRv;
    /**
     * Package-private so RoomEnterClickListener can call enterRoom on it; it is only set inside
     * initViews, so nothing may use it before that.
     */
    PersonInfoViewModel viewModel;
    private PersonInfoFragmentViewModel fragmentViewModel;
    private AvatarFrameHeadViewModel avatarFrameViewModel;
    /**
     * Moves the floating flower label up by 40dp over 500 ms; it is created only when viewing
     * someone else's profile, and onSendFlower checks it for null, so no send animation plays on
     * the viewer's own page.
     */
    ObjectAnimator flowerAnimator;
    /**
     * Timer for the current flower cooldown; onDestroyView cancels it so onFinish does not run
     * against a destroyed view.
     */
    CountDownTimer flowerCountDownTimer;
    /**
     * True when the viewer may send a flower. onGetFlowerStatus and the countdown's onFinish set
     * it; a click that sends and onSendFlower clear it.
     */
    boolean flowerReady = false;
    /**
     * Number shown in flowerNum; onGetPlugininfo replaces it with the server's count and each
     * successful send adds one.
     */
    int flowerCount = 0;
    @BindView(R.id.ps_flower_cur_status)
    ImageView flowerCurStatus;
    @BindView(R.id.ps_flower_anima)
    TextView flowerAnima;
    @BindView(R.id.ps_flower_progress)
    CircleProgressView flowProgress;
    @BindView(R.id.ps_flower_num)
    TextView flowerNum;
    @BindView(R.id.inroom_tip)
    View inRoomTip;

    @BindView(R.id.pb_room_title)
    TextView roomTitleTv;

    @BindView(R.id.ps_status_bar)
    View mStatusBar;

    private PersonRecordGameRecyclerAdapter gameRecordAdapter;
    private PersonInfoPhotoAdapter photoAdapter;
    private LayoutInflater inflater;
    private LabelAdapter labelAdapter;
    private View labelEditView;
    private View rootView;
    private LinearLayoutManager linearLayoutManager;
    private PersonInfoCarAreaView carView;

    /**
     * From the KEY_HIDE_CHAT argument; when true, updateUserUi also calls updateFriendView to trim
     * the bottom bar.
     */
    private boolean hideChat = false;
    /**
     * Becomes true once loadBackground finds a custom background picture. After that, avatar
     * changes stop reloading portraitImg and portraitHeader, so the custom background is not
     * overwritten by the blurred avatar.
     */
    private boolean customPortraitSet = false;

    @BindView(R.id.ps_flower_btn)
    CardView flowerBtn;
    @BindView(R.id.ps_flower_popTips)
    TextView popTips;
    @BindView(R.id.loading_nsv)
    PersonScaleScrollView scaleScrollView;
    @BindView(R.id.iv_personal_portrait_avatar_frame)
    ImageView portraitAvatarFrame;
    @BindView(R.id.person_info_gift_record_more)
    View moreGift;
    @BindView(R.id.tv_gift_empty_tip)
    TextView giftEmptyTip;


    /**
     * Builds the argument bundle with the same keys readArguments reads and pushes a new instance
     * through the given support. Any exception thrown while starting is logged and swallowed, so
     * callers never see a failure.
     */
    public static void show(@NonNull IFragmentSupport fragmentSupport, long uid, boolean hideChat) {
        try {
            Bundle args = new Bundle();
            args.putLong("target_uid", uid);
            args.putBoolean("KEY_HIDE_CHAT", hideChat);
            PersonInfoFragment fragment = new PersonInfoFragment();
            fragment.setArguments(args);
            fragmentSupport.start(fragment);
        } catch (Exception e) {
            SLog.logException(LOG_TAG, "navigateFrom error!", e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pd_activity_person_info;
    }

    /**
     * The order matters: readArguments must run before setTargetUid and before every init call,
     * because they all pass targetUid to queries; observeViewModel must run before initPhotoList
     * and initGameRecord only in the sense that its observers fire later, when the adapters these
     * create already exist.
     */
    @Override
    protected void initViews(View rootView) {
        SLog.info(LOG_TAG, "initViews");
        this.rootView = rootView;
        readArguments();

        viewModel = ModelProvider.get(this, PersonInfoViewModel.class);
        fragmentViewModel = ModelProvider.get(this, PersonInfoFragmentViewModel.class);
        // Created directly rather than through ModelProvider; initAvatarFrame adds it as a
        // lifecycle observer of this fragment.
        avatarFrameViewModel = new AvatarFrameHeadViewModel();
        viewModel.setTargetUid(targetUid);
        // Cached for initLabels, which inflates one view per label.
        inflater = LayoutInflater.from(getContext());

        observeViewModel();
        initPhotoList();

        initGameRecord();
        initRoomTip();
        initFans();
        initFollowStatus();
        initCharm();
        // Only triggers the room list load; the result is drawn by the room items observer set up
        // in observeViewModel.
        this.requestPersonData();
        initMoney();
        initLevel();
        initRoomEnter();
        initFlower();
        // Grows the spacer view by the status bar height so the header content starts below the
        // system status bar.
        StatusBarUtil.increaseHeightByStatusBar(mStatusBar);
        initCarAndLevel();
        scaleScrollView.setInterceptTouchEvent(true);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Passes 0 for both the enter and exit animation resources, so this page is pushed and
        // popped without a transition.
        return new FragmentAnimator(0,0);
    }

    /**
     * Shows the in-room tip when the target is currently acting in a room (non-zero actionType and
     * roomId) and is not the viewer; tapping it joins that room through a RoomKey built from sid,
     * ssid and roomId. initRoomTip can set a listener on the same tip, and whichever onChanged
     * runs last decides where a tap goes.
     */
    private void initRoomEnter() {
        Transfer.getImpl(IPersonal.class).getRoomActionInfo(targetUid).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable final UserInfo userInfo) {
                SLog.info(LOG_TAG, "initXhRoomEnter onChanged:userInfo = [" + userInfo + "]");
                if(userInfo.actionType != 0 && userInfo.roomId != 0 && !viewModel.isMe(targetUid)) {
                    inRoomTip.setVisibility(View.VISIBLE);
                    inRoomTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RoomKey roomKey = new RoomKey(userInfo.sid, userInfo.ssid, userInfo.roomId);
                            Transfer.getImpl(IXhRoomApi.class).joinRoom(PersonInfoFragment.this, false, roomKey, null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the target's level number. A value whose uid differs from targetUid is shown as "0"
     * rather than someone else's level.
     */
    private void initLevel() {
        Transfer.getImpl(IXhPrivilegeApi.class).getUserLevelInfo(targetUid).observe(this, new Observer<XhUserLevelInfo>() {
            @Override
            public void onChanged(@Nullable XhUserLevelInfo xhUserLevelInfo) {
                if(xhUserLevelInfo.getUid() == targetUid) {
                    levelNum.setText(xhUserLevelInfo.getLevel() + "");
                } else {
                    levelNum.setText("0");
                }
            }
        });
    }

    /**
     * Same uid check as initLevel; a matching score is shortened by formatCount, so 250000 shows
     * as "25.0万".
     */
    private void initMoney() {
        Transfer.getImpl(IXhRoomApi.class).getMoney(targetUid).observe(this, new Observer<BoardUserInfo>() {
            @Override
            public void onChanged(@Nullable BoardUserInfo boardUserInfo) {
                if(boardUserInfo.getUid() == targetUid) {
                    personInfoMoneyNum.setText(formatCount(boardUserInfo.getScore()));
                } else {
                    personInfoMoneyNum.setText("0");
                }
            }
        });
    }

    /**
     * Only called when hideChat is set. Friends lose the whole bottom bar; non-friends keep the
     * bar but lose the chat button.
     */
    private void updateFriendView() {
        if (Transfer.getImpl(IFriend.class).isFriend(targetUid)) {
            mBottomContianer.setVisibility(View.GONE);
        } else {
            chatView.setVisibility(View.GONE);
        }
    }

    /**
     * Registration is what makes the flower callbacks of this class reachable; onDestroyView
     * undoes it.
     */
    @Override
    protected void initData() {
        super.initData();
        Transfer.register(this);
    }

    /**
     * Reads the current value first so cached profile data is drawn at once, then observes for
     * later changes. Because LiveData also delivers its latest value when the observer becomes
     * active, the same data can be drawn twice, and loadBackground then issues a request each
     * time.
     */
    @Override
    protected void initBeforeView() {
        SLog.info(LOG_TAG, "afterViewCreated");
        SafeLiveData<UserInfo> userLiveData = viewModel.getUserInfoLiveData(targetUid);
        userInfo = userLiveData.getValue();
        if (userInfo != null) {
            updateUserUi();
            showCommonUi();
            loadBackground();
        }

        userLiveData.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                // Each update replaces the shared userInfo that the label, distance and avatar
                // code read later.
                PersonInfoFragment.this.userInfo = userInfo;
                updateUserUi();
                showCommonUi();
                loadBackground();
            }
        });
        // Visitors see a different section title than the owner's default layout text.
        if (!viewModel.isMe(targetUid)) {
            roomTitleTv.setText("Ta的房间");
        }
        // Defers initGiftRecord by 500 ms; the task is tied to this fragment's lifecycle, so it
        // does not run after the fragment is gone.
        TaskExKtKt.postTaskWithLifecycle(PersonInfoFragment.this, 500, java.util.concurrent.TimeUnit.MILLISECONDS, null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PersonInfoFragment.this.initGiftRecord();
                return null;
            }
        });
    }

    /**
     * Resets the progress ring and cancels the cooldown timer before the views are released, so a
     * pending onFinish cannot touch them; unregistering first stops further flower callbacks.
     */
    @Override
    public void onDestroyView() {
        Transfer.unregister(this);
        if (flowProgress != null) {
            flowProgress.setProgress(0);
            flowProgress.setVisibility(View.GONE);
        }
        if (flowerCountDownTimer != null) {
            flowerCountDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Fetches the profile background for targetUid on an io thread and reduces the reply to one
     * URL, or "" when the code is not 1, the list is empty, the first picUrl is empty or reading
     * and parsing throws. On the main thread a URL is loaded into portraitImg; otherwise the
     * user's own portrait is used as a blurred background, except for two fixed portrait URLs that
     * get a local default picture.
     */
    private void loadBackground() {
        HttpHelper.getLongPollService(IGetPersonalBackgroupService.class).getPersonalBackgroup(targetUid+"")
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<ResponseBody>, String>() {
                    @Override
                    public String apply(Response<ResponseBody> response) throws Exception {
                        try {
                            String result = response.body().string();
                            JSONObject object = new JSONObject(result);// {"data":{"code":1,"message":"","list":[{"picUrl":""}]}}
                            object = object.getJSONObject("data");
                            int code = object.getInt("code");
                            // Any code other than 1 counts as a failure; the server message is
                            // only logged and the blurred portrait fallback is used.
                            if (code != 1) {
                                String message = object.getString("message");
                                SLog.error(LOG_TAG, "requestBk fail：" + message + " code=" + code);
                                return "";
                            } else {
                                JSONArray list = object.getJSONArray("list");

                                // Only the first list entry is used; later entries are ignored.
                                if (list.length() > 0) {
                                    JSONObject object1 = list.getJSONObject(0);
                                    String picUrl = object1.getString("picUrl");
                                    if (!FP.isEmpty(picUrl)) {
                                        return picUrl;
                                    }
                                }
                            }
                        } catch (Throwable e1) {
                            SLog.error(LOG_TAG, "->JSONException" + e1);
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<String>() {
                    @Override
                    public void safeAccept(String s) throws Exception {
                        if (!TextUtils.isEmpty(s)) {
                            // Recorded before the load so later avatar changes leave this custom
                            // background in place.
                            customPortraitSet = true;
                            Images.with(PersonInfoFragment.this)
                                    .load(s)
                                    .into(portraitImg);
                        } else if (userInfo.portrait.equals("http://avatars.example/avatar1.png") || userInfo.portrait.equals("http://avatars.example/avatar0.png")) {
                            portraitImg.setImageResource(R.drawable.pd_default_person_bg);
                        } else {
                            Images.with(PersonInfoFragment.this)
                                    .load(userInfo.portrait)
                                    .transformBlur(160)
                                    .into(portraitImg);
                        }
                    }
                });
    }

    /**
     * Wires the view model outputs that do not depend on the profile loading first: completion
     * percent, avatar changes, toasts and the room list, plus the calls in observeUserData.
     */
    private void observeViewModel() {
        observeUserData();
        viewModel.getFullPercentLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer percent) {
                // A null percent leaves the label as it was.
                if (percent == null) {
                    return;
                }
                // At 80 percent or more the completion hint is hidden; at 75 it shows the
                // formatted string with 75.
                if (percent >= 80) {
                    mCompletePercentTv.setVisibility(View.GONE);
                } else {
                    mCompletePercentTv.setVisibility(View.VISIBLE);
                    mCompletePercentTv.setText(AppResources.getString(R.string.pd_complete_percent, percent));
                }
            }
        });
        viewModel.getAvatarUrlLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String portrait) {
                // An empty or null URL is taken as a rejected upload and only shows a minimum-size
                // warning; the current portrait stays.
                if (portrait == null || TextUtils.isEmpty(portrait)) {
                    MFToast.showWarning("请上传尺寸不小于300*300的照片");
                    return;
                }
                // Without a loaded profile there is nothing to update, so the new URL is dropped.
                if(userInfo == null) {
                    return;
                }

                // The old URL is kept so both images can be put back if the server rejects the
                // update.
                final String oldPortrait = userInfo.portrait;
                // The new portrait is written into userInfo before the server replies, so the UI
                // and the update request both use it.
                userInfo.portrait = portrait;
                // Images are only reloaded when no custom background took over portraitImg; with a
                // custom background both portraitImg and portraitHeader are left unchanged here.
                if (!customPortraitSet) {
                    if (userInfo.portrait.equals("http://avatars.example/avatar1.png") && userInfo.portrait.equals("http://avatars.example/avatar0.png")) {
                        portraitImg.setImageResource(R.drawable.pd_default_person_bg);
                    } else {
                        // The blurred copy fills the background and the circular copy fills the
                        // header, both with a portrait placeholder while loading.
                        Images.with(PersonInfoFragment.this)
                                .loadPortrait(portrait)
                                .transformBlur(160)
                                .portraitPlaceholder(true)
                                .into(portraitImg);
                        Images.with(PersonInfoFragment.this)
                                .load(portrait)
                                .transformCircle()
                                .portraitPlaceholder(true)
                                .into(portraitHeader);
                    }

                }
                // Sends the changed profile; a result of 0 means success and shows a success
                // toast, any other result shows the server message and reloads the old portrait
                // into both views.
                viewModel.updateUserInfo(userInfo).observe(PersonInfoFragment.this, new Observer<UpdateUserInfoResp>() {
                    @Override
                    public void onChanged(@Nullable UpdateUserInfoResp resp) {
                        // resp is read without a null check, so this observer expects a non-null
                        // response.
                        if (resp.result != 0) {
                            MFToast.showWarning(resp.message);
                            if (!customPortraitSet) {
                                if (userInfo.portrait.equals("http://avatars.example/avatar1.png") && userInfo.portrait.equals("http://avatars.example/avatar0.png")) {
                                    portraitImg.setImageResource(R.drawable.pd_default_person_bg);
                                } else {
                                    Images.with(PersonInfoFragment.this)
                                            .load(oldPortrait)
                                            .transformBlur(160)
                                            .into(portraitImg);
                                    Images.with(PersonInfoFragment.this)
                                            .load(oldPortrait)
                                            .transformCircle()
                                            .portraitPlaceholder(true)
                                            .into(portraitHeader);
                                }

                            }
                        } else {
                            MFToast.showSuccess("上传成功");
                        }
                    }
                });
            }
        });
        viewModel.getToastResLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer error) {
                // The value is a string resource id; null is skipped.
                if (error != null) {
                    ToastUtil.showStringResToast(error);
                }
            }
        });

        // Lays out the target's rooms: none hides the whole section including its title and icon,
        // exactly one uses the single roomView, and two or more use the horizontal roomList with a
        // fresh DiffAdapter on each update.
        viewModel.getRoomItemsLiveData().observe(this, new Observer<List<PersonRoomItem>>() {
            @Override
            public void onChanged(@Nullable final List<PersonRoomItem> items) {
                if (items == null || items.isEmpty()) {
                    // Looked up by id each time rather than bound as fields.
                    rootView.findViewById(R.id.pb_room_title).setVisibility(View.GONE);
                    rootView.findViewById(R.id.pb_room_icon).setVisibility(View.GONE);
                    roomView.setVisibility(View.GONE);
                    roomList.setVisibility(View.GONE);
                    return;
                }
                if (items.size() == 1) {
                    roomView.setVisibility(View.VISIBLE);
                    // Captured as final so the click listener enters this exact room even if the
                    // list changes later.
                    final PersonRoomItem item = items.get(0);
                    roomView.setRoomData(item);
                    roomList.setVisibility(View.GONE);
                    roomView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterRoom(item);
                        }
                    });
                }
                else{
                    roomView.setVisibility(View.GONE);
                    roomList.setVisibility(View.VISIBLE);
                    // A new adapter is built for every update, so the list always reflects the
                    // latest items without diffing against older data.
                    DiffAdapter adapter = new DiffAdapter(PersonInfoFragment.this);
                    roomList.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL, false));
                    roomList.setAdapter(adapter);
                    roomList.addItemDecoration(new RoomItemDecoration());
                    adapter.registerViewHolder(PersonRoomHolder.class, items);
                    adapter.setHolderClickListener(new DiffAdapter.HolderClickListener() {
                        @Override
                        public void onHolderClicked(int pos, BaseMutableData data) {
                            // The holder data is cast back to PersonRoomItem because
                            // registerViewHolder was given the same list.
                            PersonRoomItem item = (PersonRoomItem) data;
                            enterRoom(item);
                        }
                    });
                }
            }
        });
    }

    /**
     * Room items carry one of two kinds of room info: a RoomItemInfo enters by its owner uid with
     * 0 as the last argument, a RoomInfo joins by its key. Any other kind of room info does
     * nothing.
     */
    private void enterRoom(PersonRoomItem item) {
        final Object roomInfo = item.getRoomInfo();
        if (roomInfo instanceof PersonInfoViewModel.RoomItemInfo) {
            viewModel.enterRoom(PersonInfoFragment.this, ((PersonInfoViewModel.RoomItemInfo) roomInfo).ownerUid, 0);
        } else if (roomInfo instanceof RoomInfo) {
            viewModel.joinRoom(PersonInfoFragment.this, ((RoomInfo) roomInfo).getKey());
        }
    }


    /**
     * Builds the horizontal photo strip. The decoration gives the first item 10dp on the left,
     * every other item 5dp, and the last item 10dp on the right; with three items the left offsets
     * are 10, 5, 5 and only the third gets the right margin.
     */
    private void initPhotoList() {
        // Fixed size lets the RecyclerView skip relayout of itself when only its items change.
        mPhotoListRv.setHasFixedSize(true);
        mPhotoListRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        photoAdapter = new PersonInfoPhotoAdapter(getContext());
        mPhotoListRv.setAdapter(photoAdapter);
        mPhotoListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = DimensionUtil.dipToPx(10);
                } else {
                    outRect.left = DimensionUtil.dipToPx(5);
                }
                // Compared with the adapter's current count at layout time, so the right margin
                // follows the last item as the list changes.
                if (pos == photoAdapter.getItemCount() - 1) {
                    outRect.right = DimensionUtil.dipToPx(10);
                }
            }
        });

        // Dispatches on the kind of item tapped: a picture opens the preview at its own position
        // in the album list, the more item opens the album screen, and the edit item opens the
        // picker for an album photo without cropping. Any other kind of item is ignored.
        photoAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener() {
            @Override
            public void onHolderClicked(int position, BaseAdapterData data) {
                if (data instanceof PhotoData.ImageData) {
                    final PhotoData.ImageData imageData = (PhotoData.ImageData) data;
                    AlbumPreviewFragment.navigateToPreviewList(PersonInfoFragment.this, targetUid, viewModel.getAlbumPictures(), imageData.getPosition());
                } else if (data instanceof PhotoData.MoreData) {
                    PersonAlbumActivity.start(getContext(), targetUid);
                } else if (data instanceof PhotoData.EditData){
                    openPictureSelector(REQUEST_CODE_ALBUM, false);
                }
            }
        });
    }

    /**
     * Sets up the horizontal recent-games strip. Any tap opens the recently played screen for the
     * target, whichever item was hit. Offsets: first item 0 on the left, others 10dp, last item
     * 15dp on the right.
     */
    private void initGameRecord() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGameRecordRv.setLayoutManager(linearLayoutManager);
        gameRecordAdapter = new PersonRecordGameRecyclerAdapter(getContext());
        gameRecordAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener() {
            @Override
            public void onHolderClicked(int position, BaseAdapterData data) {
                RecentlyPlayFragment.navigate(getContext(), targetUid);
            }
        });
        mGameRecordRv.setAdapter(gameRecordAdapter);
        mGameRecordRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = DimensionUtil.dipToPx(10);
                }
                if (pos == gameRecordAdapter.getItemCount() - 1) {
                    outRect.right = DimensionUtil.dipToPx(15);
                }
            }
        });
    }

    /**
     * Shows received gifts in a four-column grid. The observer is attached before queryGiftRecord
     * so the reply is not missed. An empty list shows an empty tip that depends on whether the
     * viewer owns the profile; otherwise each detail becomes one GiftRecord and the header shows
     * the summed count, so details with counts 3 and 2 give two cells and a total of 5.
     */
    private void initGiftRecord() {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mGiftRecordRv.setLayoutManager(manager);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(this);
        adapter.registerHolder(GiftRecordHolder.class, GiftRecordHolder.Companion.getLayoutRes());
        mGiftRecordRv.setAdapter(adapter);

        Transfer.getImpl(IGiftProvider.class).giftRecords().observe(this, new Observer<List<UserGiftDetail>>() {
            @Override
            public void onChanged(@Nullable List<UserGiftDetail> userGiftDetails) {
                // Null means nothing has arrived yet, so the current view is kept.
                if(userGiftDetails == null) {
                    return;
                }

                if(userGiftDetails.isEmpty()) {
                    if(viewModel.isMe(targetUid)) {
                        mReceivedCount.setText("我收到的礼物");
                    } else {
                        mReceivedCount.setText("Ta收到的礼物");
                    }
                    giftEmptyTip.setVisibility(View.VISIBLE);
                    mGiftRecordRv.setVisibility(View.GONE);

                    if(viewModel.isMe(targetUid)) {
                        giftEmptyTip.setText("宝宝不能一个礼物都没有！");
                    } else {
                        giftEmptyTip.setText("争取做第一个送Ta礼物的人儿！");
                    }
                } else {
                    giftEmptyTip.setVisibility(View.GONE);
                    mGiftRecordRv.setVisibility(View.VISIBLE);

                    List<GiftRecord> records = new ArrayList<>();
                    int c  = 0;
                    for(UserGiftDetail detail : userGiftDetails) {
                        records.add(new GiftRecord(detail.propsId, detail.iconUrl, detail.count, true));
                        // Sums item counts, not distinct gifts, for the header total.
                        c += detail.count;
                    }
                    if(viewModel.isMe(targetUid)){
                        mReceivedCount.setText("我收到的礼物（"+c+")");
                    } else {
                        mReceivedCount.setText("Ta收到的礼物（"+c+")");
                    }
                    SLog.info(LOG_TAG, "initRecordGift %s", records.size());
                    adapter.setData(records);
                }
            }
        });
        Transfer.getImpl(IGiftProvider.class).queryGiftRecord(targetUid);
        moreGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftRecordFragment.navigate(PersonInfoFragment.this, targetUid);
            }
        });
        // Also requests charm data for the target at this point, 500 ms after the view is set up.
        Transfer.getImpl(IGiftProvider.class).sendQueryCharm(targetUid);
    }

    /**
     * Same uid check and formatting as initMoney; the trailing concatenation only turns the
     * formatted text into a String again.
     */
    private void initCharm() {
        Transfer.getImpl(IXhRoomApi.class).getCharm(targetUid).observe(this, new Observer<BoardUserInfo>() {
            @Override
            public void onChanged(@Nullable BoardUserInfo boardUserInfo) {
                if(boardUserInfo.getUid() == targetUid) {
                    personInfoCharmNum.setText(formatCount(boardUserInfo.getScore())+"");
                } else {
                    personInfoCharmNum.setText("0");
                }
            }
        });
    }

    /**
     * Only loads room items; profile data itself comes through the user LiveData observed in
     * initBeforeView.
     */
    private void requestPersonData() {
        viewModel.loadRoomItems(targetUid);
    }

    /**
     * Requests car data and shows it in a lazily inflated area: on the viewer's own profile the
     * area appears even for an empty list, on other profiles only when there is at least one car.
     * A level of null or -1 hides the level tag. The own profile also watches a reload flag and,
     * when it is set, requests car data again with true and clears the flag so each signal causes
     * one reload.
     */
    private void initCarAndLevel() {
        fragmentViewModel.reqCarInfo(targetUid, false);
        fragmentViewModel.getLiveDataCar().observe(this, new Observer<List<CarItemData>>() {
            @Override
            public void onChanged(@Nullable List<CarItemData> carItemData) {
                if(carItemData == null) return;
                if(targetUid == Transfer.getImpl(ILogin.class).getMyUid()) {
                    ensureCarArea();
                    carView.setData(carItemData);
                } else {
                    if(carItemData.isEmpty()) {
                        return;
                    }
                    ensureCarArea();
                    carView.setData(carItemData);
                }
            }
        });
        fragmentViewModel.getLevelLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                if(aLong == null || aLong == -1) {
                    levelTag.setVisibility(View.GONE);
                } else {
                    levelTag.setVisibility(View.VISIBLE);
                    levelTag.setLevel(aLong);
                }
            }
        });

        if(targetUid == Transfer.getImpl(ILogin.class).getMyUid()) {
            fragmentViewModel.getLiveDataReqCarInfoAfterResume().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean needReload) {
                    if(needReload != null && needReload) {
                        fragmentViewModel.reqCarInfo(targetUid, true);
                        fragmentViewModel.clearReqCarInfoAfterResume();
                    }
                }
            });
        }
    }

    /**
     * Inflates the car stub on first use and keeps carView, so the stub is inflated at most once;
     * after inflation the stub id no longer resolves, which is why the cached view is checked
     * first.
     */
    private void ensureCarArea() {
        if(carView == null) {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.stub_personinfo_car_area);
            if(stub != null) {
                View inflated = stub.inflate();
                carView = inflated.findViewById(R.id.personinfo_car_area);
                // The area receives this fragment once, at inflation.
                carView.initView(this);
            }
        }
    }

    /**
     * Skipped for a non-positive uid and for the viewer's own profile. Uses the voice room
     * RoomInfo type, not the xunhuan one imported above, and shows the in-room tip only for a
     * positive room id.
     */
    private void initRoomTip() {
        if(targetUid > 0 && !viewModel.isMe(targetUid)) {
            viewModel.findRoomByUid(targetUid).observe(this, new Observer<com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo>() {
                @Override
                public void onChanged(@Nullable final com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo roomInfo) {
                    if(roomInfo == null) return;
                    if(roomInfo.getRoomId() > 0 && !viewModel.isMe(targetUid)) {
                        inRoomTip.setVisibility(View.VISIBLE);
                        inRoomTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Enters by room id together with the target uid, unlike
                                // initRoomEnter, which joins by RoomKey.
                                viewModel.enterRoom(PersonInfoFragment.this, roomInfo.getRoomId(), targetUid);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Asks for the viewer's flower status and the target's plugin info; the replies arrive later
     * through onGetFlowerStatus and onGetPlugininfo. The send button is only live when the
     * viewer's own info is loaded and differs from the target; otherwise the button is disabled,
     * the progress ring hidden and the active icon shown.
     */
    private void initFlower() {
        Transfer.getImpl(ITrueWord.class).sendPGetFlowerStatusReq();
        Transfer.getImpl(ITrueWord.class).sendPlugininfoReq(targetUid);

        if(Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue() != null && targetUid != Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue().uid) {
            flowerAnimator = new ObjectAnimator();
            // Floats the label from its place to 40dp above it; the listener shows it for the run
            // and hides it at the end.
            flowerAnimator = ObjectAnimator.ofFloat(flowerAnima, "translationY", 0, -DimensionUtil.dipToPx(40));
            flowerAnimator.setDuration(500);
            flowerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if(flowerAnima != null) {
                        flowerAnima.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(flowerAnima != null) {
                        flowerAnima.setVisibility(View.GONE);
                    }
                }
            });

            flowerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A ready flower is sent at once and flowerReady is cleared so a second tap
                    // before the reply cannot send another.
                    if(flowerReady) {
                        Transfer.getImpl(ITrueWord.class).sendFlowerReq(targetUid, 1, false);
                        flowerReady = false;
                    } else {
                        if (popTips != null) {
                            // The two-second hide is only scheduled when the tip is hidden, so
                            // repeated taps while it is showing do not queue more hides.
                            if (popTips.getVisibility() == View.GONE) {
                                flowerBtn.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (popTips != null) {
                                            popTips.setVisibility(View.GONE);
                                        }
                                    }
                                }, 2000);
                            }
                            popTips.setVisibility(View.VISIBLE);
                            // Seconds since the last flower, with the stored timestamp treated as
                            // seconds. If the last flower was sent 120 s ago, the tip waits 300 -
                            // 120 = 180 s, passed on as 180000 ms and formatted as minutes and
                            // seconds.
                            long curCount = System.currentTimeMillis() / 1000 - Transfer.getImpl(ITrueWord.class).getSendFlowerTimeStamp();
                            popTips.setText("等待" + TimeUtil.formatTimeTemplate((300 - curCount) * 1000, "min:sec") + ",可送出一朵花");
                        }
                    }
                }
            });
        } else {
            flowerBtn.setClickable(false);
            flowProgress.setProgress(0);
            flowProgress.setVisibility(View.GONE);
            flowerCurStatus.setImageResource(R.drawable.pd_flower_activate);
        }
    }

    /**
     * Sends the fan count request and then shows every value the LiveData delivers as plain text.
     */
    private void initFans() {
        viewModel.requestAttentionNum(targetUid);
        viewModel.getAttentionNumLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long fans) {
                mFansNum.setText(fans + "");

            }
        });
    }

    /**
     * Each follow state change swaps the follow icon and label.
     */
    private void initFollowStatus() {
        viewModel.getFollowStatusLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFollow) {
                SLog.info(LOG_TAG, "initFollowStatus: %b", isFollow);
                updateFollowButton(isFollow);
            }
        });
    }

    /**
     * True shows the followed icon with the cancel text, false the follow icon with the follow
     * text.
     */
    private void updateFollowButton(boolean isFollow) {
        if (isFollow) {
            mFollowIcon.setImageResource(R.drawable.pd_had_follow_icon);
            mFollowText.setText(R.string.pd_person_cancel_follow);
        } else {
            mFollowIcon.setImageResource(R.drawable.pd_follow_icon);
            mFollowText.setText(R.string.pd_person_follow);
        }
    }

    /**
     * Starts the relation and online status queries and attaches observers for the IM id, recent
     * games, friend requests, blacklist state and online status.
     */
    private void observeUserData() {
        viewModel.checkRelationInfo(targetUid);
        viewModel.queryOnlineStatus(targetUid);
        viewModel.queryImid(targetUid).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long imId) {
                imIdTv.setText("ID " + imId);
            }
        });
        viewModel.loadRecentGames(this, targetUid).observe(this, new Observer<List<RecentlyGameData.RecentlyGameItem>>() {
            @Override
            public void onChanged(@Nullable List<RecentlyGameData.RecentlyGameItem> items) {
                // Null leaves the list alone; an empty list is replaced by a single EmptyItem so
                // the strip shows an empty card instead of nothing.
                if (items != null) {
                    if (!items.isEmpty()) {
                        gameRecordAdapter.setData(items);
                    } else {
                        gameRecordAdapter.setData(java.util.Collections.singletonList(new RecentlyGameData.EmptyItem()));
                    }
                }
            }
        });
        viewModel.getAddFriendSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                // Only an explicit true marks the request as sent and shows the confirmation
                // toast.
                if (success != null && success) {
                    markFriendRequestSent();
                    ToastUtil.show6(AppResources.getString(R.string.pd_person_add_friend_send_suceess));
                }
            }
        });
        viewModel.getInBlacklistLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean inBlacklist) {
                // Once the target is found in the blacklist, the add friend entry is hidden.
                if (inBlacklist !=null && inBlacklist) {
                    mAddFriendContainer.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getOnlineStatusLiveData(targetUid).observe(this, new Observer<OnlineStatus>() {
            @Override
            public void onChanged(@Nullable OnlineStatus onlineStatus) {
                // Replies for other uids are ignored. Away wins over online, so an away user who
                // is also online shows the in-game text; a user who is neither falls back to the
                // last activity time.
                if (onlineStatus != null && onlineStatus.uid == targetUid) {
                    if (onlineStatus.away) {
                        mOnlineStatusTv.setText(R.string.pd_in_game);
                        mOnlineStatusTv.setTextColor(AppResources.getResources().getColor(R.color.pd_online_in_game_text_color));
                    } else if (onlineStatus.online) {
                        mOnlineStatusTv.setText(R.string.pd_online);
                        mOnlineStatusTv.setTextColor(AppResources.getResources().getColor(R.color.pd_online_online_text_color));
                    } else {
                        showLastOnline();
                    }
                }
            }
        });
    }

    /**
     * Puts the add friend entry into its sent state: icon hidden, grey smaller text, and the
     * container no longer clickable so it cannot send again.
     */
    private void markFriendRequestSent() {
        mAddFriendImg.setVisibility(View.GONE);
        mAddFriendTitleTv.setText(R.string.pd_person_add_friend_sended);
        mAddFriendTitleTv.setTextColor(0xFF999999);
        mAddFriendTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.getResources().getDimensionPixelSize(R.dimen.fw_font20px));
        mAddFriendContainer.setClickable(false);
    }

    /**
     * Shows the album strip from a server photo list. Null is ignored. On the viewer's own profile
     * the completion percent is recomputed with the photo count and the strip stays visible even
     * when empty; on other profiles an empty list hides the strip with its icon and title.
     */
    private void updatePhotos(List<YyfriendsWwuserinfo.PhotoInfo> news) {
        if (news == null) {
            return ;
        }
        if(viewModel.isMe(targetUid)) {
            viewModel.updateFullPercent(userInfo, news.size());
        }
        if (FP.isEmpty(news) && !viewModel.isMe(targetUid)) {
            mPhotoListRv.setVisibility(View.GONE);
            rootView.findViewById(R.id.picture_list_icon).setVisibility(View.GONE);
            rootView.findViewById(R.id.picture_list_title).setVisibility(View.GONE);
        } else {
            mPhotoListRv.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.picture_list_icon).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.picture_list_title).setVisibility(View.VISIBLE);

            List<AlbumPictureInfo> albumPictures = new ArrayList<>();
            List<PhotoData.ImageData> datas = new ArrayList<>();
            // Photos with an empty URL are skipped but the index i from news is kept, so for [a,
            // empty, c] the image items carry positions 0 and 2 while albumPictures holds two
            // entries.
            for (int i = 0; i < news.size(); i++) {
                if (!FP.isEmpty(news.get(i).getUrl())) {
                    albumPictures.add(AlbumPictureInfo.fromPhotoInfo(news.get(i)));
                    datas.add(new PhotoData.ImageData(news.get(i).getUrl(), i));
                }
            }
            // Stored on the view model so the preview opened from a photo tap reads the same list.
            viewModel.setAlbumPictures(albumPictures);
            photoAdapter.setData(viewModel.buildPhotoItems(targetUid, datas));
        }
    }

    /**
     * Observes the target's last activity time and shows it as short relative text; a null time or
     * an empty formatted string keeps the current text.
     */
    private void showLastOnline() {
        viewModel.getLastActivityTimeLiveData(targetUid).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                if (time != null) {
                    String s = TimeUtil.formatShortRelativeTime(time);
                    if (!TextUtils.isEmpty(s)) {
                        mOnlineStatusTv.setText(s);
                    }
                }
            }
        });
    }

    /**
     * Builds the label cloud from the current userInfo. Label id 1 and 2 use the normal item
     * layout with different backgrounds, id 3 uses the layout without a drawable, and any other id
     * or null label produces null. Runs on every showCommonUi, each time with a new adapter.
     */
    private void initLabels() {
        List<LabelData> labels = viewModel.getLabels(userInfo);
        labelAdapter = new LabelAdapter<LabelData>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, LabelData labelData) {
                if (labelData != null) {
                    int type = labelData.getLabelId();
                    TextView view;
                    if (type == 1) {
                        view = (TextView) inflater.inflate(R.layout.pd_label_item, labelFlowLayout, false);
                        view.setText(labelData.getLabelName());
                        view.setBackgroundResource(R.drawable.pd_bg_label_item_myself_description);
                        return view;
                    } else if (type == 2) {
                        view = (TextView) inflater.inflate(R.layout.pd_label_item, labelFlowLayout, false);
                        view.setText(labelData.getLabelName());
                        view.setBackgroundResource(R.drawable.pd_bg_label_item_interest);
                        return view;
                    } else if (type == 3) {
                        view = (TextView) inflater.inflate(R.layout.pd_label_item_self_without_drawable, labelFlowLayout, false);
                        view.setText(labelData.getLabelName());
                        view.setBackgroundResource(R.drawable.pd_bg_label_item_self_definition);
                        return view;
                    }
                }
                return null;
            }
        };
        labelFlowLayout.setAdapter(labelAdapter);
        // Visibility is decided from the list passed to the adapter, so an empty list switches to
        // the empty or edit view.
        updateLabelVisibility(labels.isEmpty());
    }

    /**
     * Three cases: no labels on the own profile shows an edit entry, no labels on another profile
     * shows the empty placeholder, and any labels show the flow layout. The edit entry is inflated
     * from its stub on first need and then reused.
     */
    private void updateLabelVisibility(boolean shouldEmpty) {
        if (shouldEmpty) {
            if (viewModel.isMe(targetUid)) {
                if (labelEditView == null) {
                    View inflatedView = mLabelViewStub.inflate();
                    labelEditView = inflatedView.findViewById(R.id.root);
                    labelEditView.findViewById(R.id.add_label_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Labels are read again at click time so the editor receives the
                            // profile as it is then, not as it was when the entry was built.
                            final List<LabelData> labels = viewModel.getLabels(userInfo);
                            PersonLabelEditActivity.start(getActivity(), labels);
                        }
                    });
                }
                labelEditView.setVisibility(View.VISIBLE);
                emptyLabelView.setVisibility(View.GONE);
            } else {
                if (labelEditView != null) {
                    labelEditView.setVisibility(View.GONE);
                }
                emptyLabelView.setVisibility(View.VISIBLE);
            }
            labelFlowLayout.setVisibility(View.GONE);
        } else {
            if (labelEditView != null) {
                labelEditView.setVisibility(View.GONE);
            }
            emptyLabelView.setVisibility(View.GONE);
            labelFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Missing arguments leave targetUid at 0 and hideChat false.
     */
    private void readArguments() {
        final Bundle args = getArguments();
        if(args != null) {
            targetUid = args.getLong("target_uid", 0L);
            SLog.info(LOG_TAG, "Target uid = " + targetUid);
            hideChat = args.getBoolean("KEY_HIDE_CHAT");
        }
    }

    /**
     * Chooses the own or visitor layout by comparing targetUid with the viewer, then trims the
     * bottom bar when hideChat is set; it does nothing while userInfo is null.
     */
    private void updateUserUi() {
        if (userInfo == null) {
            return;
        }
        SLog.info(LOG_TAG, "uid = " + userInfo.uid);
        if (viewModel.isMe(targetUid)) {
            showSelfProfile();
        } else {
            showOtherProfile();
        }
        if (hideChat) {
            updateFriendView();
        }

    }

    /**
     * The own profile shows edit instead of menu, hides the bottom bar and in-room tip, and always
     * shows the online text.
     */
    private void showSelfProfile() {
        SLog.info(LOG_TAG, "showSelfPersonal");
        mEditImg.setVisibility(View.VISIBLE);
        mMenuImg.setVisibility(View.GONE);
        mBottomContianer.setVisibility(View.GONE);
        mOnlineStatusTv.setText(R.string.pd_online);
        mOnlineStatusTv.setTextColor(AppResources.getResources().getColor(R.color.pd_online_online_text_color));

        inRoomTip.setVisibility(View.GONE);
    }

    /**
     * The visitor layout shows the menu and bottom bar. Friends get no add friend entry;
     * non-friends get it, already greyed out if a request was sent earlier. The chat button text
     * also depends on friendship.
     */
    private void showOtherProfile() {
        SLog.info(LOG_TAG, "showOthersPersonal");
        mMenuImg.setVisibility(View.VISIBLE);
        mEditImg.setVisibility(View.GONE);
        mBottomContianer.setVisibility(View.VISIBLE);

        if (viewModel.isFriend(targetUid)) {
            mAddFriendContainer.setVisibility(View.GONE);
        } else {
            mAddFriendContainer.setVisibility(View.VISIBLE);
            if (viewModel.hadSendAddRequest(targetUid)) {
                markFriendRequestSent();
            }
        }
        mChatTv.setText(viewModel.isFriend(targetUid) ? R.string.pd_person_send_msg : R.string.pd_person_say_hello);
        mOnlineStatusTv.setVisibility(View.VISIBLE);
        // Visitors never see the profile completion hint.
        mCompletePercentTv.setVisibility(View.GONE);
    }

    /**
     * Fills the fields shared by both layouts, then runs updateDistance, initGrade and initLabels,
     * which read the same userInfo.
     */
    private void showCommonUi() {
        if (userInfo == null) {
            return;
        }
        SLog.info(LOG_TAG, "showCommonUI");
        peopleName.setText(userInfo.nickname);

        // The URL is kept as the header's tag so an unchanged portrait is not reloaded on each
        // update; the first time the tag is null and the load runs.
        if (!userInfo.portrait.equals(portraitHeader.getTag())) {
            Images.with(this)
                    .load(userInfo.portrait)
                    .transformCircle()
                    .portraitPlaceholder(true)
                    .into(portraitHeader);
            portraitHeader.setTag(userInfo.portrait);
        }

        initAvatarFrame();

        // Age is derived from the birthday by PersonUtils.
        genderAndAge.setGenderAgeView(userInfo.sex.getValue(), PersonUtils.getAge(userInfo.birthday));

        constellation.setText(PersonUtils.getConstellation(userInfo.birthday));
        // Every value other than EMale gets the female background.
        if (userInfo.sex == TSex.EMale) {
            constellation.setBackgroundResource(R.drawable.fw_main_me_bg_gender_male);
        } else {
            constellation.setBackgroundResource(R.drawable.fw_main_me_bg_gender_female);
        }

        // An empty city shows a fixed fallback text; updateDistance may replace this a few lines
        // later.
        address.setText(TextUtils.isEmpty(userInfo.lbsCity) ? "火星" : userInfo.lbsCity);

        // A motto that is empty or only whitespace is replaced by a default line.
        if (!FP.isEmpty(userInfo.motto) && !FP.isEmpty(userInfo.motto.trim())) {
            motto.setText(userInfo.motto);
        } else {
            motto.setText("本宝宝正在设计自己的签名中。");
        }
        updateDistance();
        initGrade();
        initLabels();
    }

    /**
     * Adds the frame view model as a lifecycle observer, loads the frame for the profile uid and
     * shows the frame image, or hides the frame when the URL is empty. It runs on every
     * showCommonUi.
     */
    private void initAvatarFrame() {
        this.getLifecycle().addObserver(avatarFrameViewModel);
        avatarFrameViewModel.loadAvatarFrame(userInfo.uid);
        avatarFrameViewModel.getAvatarFrameUrl().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if(StringUtils.isEmpty(s)) {
                    portraitAvatarFrame.setVisibility(View.GONE);
                    return;
                }
                portraitAvatarFrame.setVisibility(View.VISIBLE);
                Images.with(PersonInfoFragment.this)
                        .load(s)
                        .into(portraitAvatarFrame);
            }
        });
    }

    /**
     * Only for visitors and only once both profiles are loaded. When both users report the same
     * city, the address shows the distance with two decimals, so 3.456 becomes "3.46km"; otherwise
     * the city, or the fallback text when it is empty.
     */
    private void updateDistance() {
        if (!viewModel.isMe(targetUid)) {
            UserInfo myInfo = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
            if (userInfo == null || myInfo == null) {
                return;
            }
            if (userInfo.lbsCity.equals(myInfo.lbsCity)) {
                double distance = viewModel.calcDistanceKm(userInfo);
                String km = String.format("%.2fkm", distance);
                address.setText(km);
            } else {
                address.setText(TextUtils.isEmpty(userInfo.lbsCity) ? "火星" : userInfo.lbsCity);
            }
        }
    }

    /**
     * Draws the grade icon, name and star count for a reply that matches targetUid and has a
     * grade.
     */
    private void initGrade() {
        viewModel.getGradeInfoLiveData(targetUid).observe(this, new Observer<GradeInfo>() {
            @Override
            public void onChanged(@Nullable GradeInfo gradeInfo) {
                if (gradeInfo != null && gradeInfo.uid == targetUid && gradeInfo.grade != null) {
                    Drawable drawable = viewModel.getGradeIcon(gradeInfo.grade, 32);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first or the icon would not be drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mPersonGradeTv.setCompoundDrawables(drawable, null, null, null);
                    mPersonGradeTv.setText(gradeInfo.grade.gradeText);
                    mPersonGradeStarTv.setText(String.format(AppResources.getString(R.string.pd_grade_star_text), gradeInfo.grade.currentStarNum));
                }
            }
        });
    }

    /**
     * Only the owner can change the avatar by tapping the background; this opens the picker with
     * cropping enabled.
     */
    @OnClick(R.id.portrait_img)
    public void onPortraitClick() {
        if (viewModel.isMe(targetUid)) {
            openPictureSelector(REQUEST_CODE_AVATAR, true);
        }
    }

    /**
     * While the viewer is in a voice room, two extra toast tags are used in place of the default
     * set.
     */
    @Override
    protected List<String> createToastTags() {
        if (viewModel.isMeInVoiceRoom()) {
            return Arrays.asList("game_invite", "last_3days_invite");
        }
        return super.createToastTags();
    }

    @OnClick(R.id.back)
    public void backFront() {
        popSelf();
    }

    @OnClick(R.id.menu_img)
    public void showMenu(View view) {
        SLog.info(LOG_TAG, "showMenu");
        // Despite the name, this opens the action menu.
        getTargetDelegate();
    }

    @OnClick({R.id.ps_relationship_bar})
    public void showEditPersonInfoActivity(View view) {
        // Offline taps are ignored without a message.
        if(!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        viewModel.navigateToEdit(getActivity());
    }

    @OnClick(R.id.chat)
    public void showIM(View view) {
        viewModel.navigateToIm((IFragmentSupport) this, targetUid);
    }

    /**
     * Checks in order: blacklisted targets get a failure toast, a pending request gets a reminder,
     * and only otherwise is a friend request sent.
     */
    @OnClick(R.id.interaction_layout)
    public void doAddFriend(View view) {
        if (viewModel.isInBlacklist(targetUid)) {
            ToastUtil.show6(AppResources.getString(R.string.pd_person_add_friend_send_fail1));
        } else if (viewModel.hadSendAddRequest(targetUid)) {
            ToastUtil.showStringResToast(R.string.pd_person_already_send_add_friend);
        } else {
            viewModel.addFriend(targetUid);
        }
    }

    @OnClick(R.id.personal_follow_layout)
    public void changeFollowStatus(View view) {
        viewModel.changeFollowStatus();
    }

    @OnClick({R.id.personal_fans, R.id.personal_fans_num})
    public void toFanList(View view) {
        // Opens the fan list and reports the action for statistics.
        start(FunListFragment.newInstance(targetUid));
        PersonInfoStatics.getInstance().getFollowAndFansReport().report(targetUid, "2");
    }

    @OnClick({R.id.level_name, R.id.levelTag})
    public void toLevelFragment(View view) {
        LevelInfoFragment.start(this, targetUid);
    }

    /**
     * Builds the action menu: delete only for friends, block or unblock by the current blacklist
     * state, and report always. The choice is matched by comparing the tapped text with the same
     * resource strings, not by position, so the order can vary. Block and unblock are skipped
     * offline, and delete, block and unblock each ask for confirmation first.
     */
    public void getTargetDelegate() {
        final SelectDialog selectDialog = new SelectDialog(getContext());
        List<Object> items = new ArrayList<>();
        if (viewModel.isFriend(targetUid)) {
            items.add(AppResources.getString(R.string.pd_delete_friend));
        }

        items.add(AppResources.getString(viewModel.isInBlacklist(targetUid) ? R.string.pd_person_unblack : R.string.pd_person_black));
        items.add(AppResources.getString(R.string.pd_topic_report));
        selectDialog.showList(null, items, new SelectDialog.OnListener() {
            @Override
            public void onItemClick(SelectDialog dialog, int position, String text) {
                selectDialog.dismiss();
                if (AppResources.getString(R.string.pd_delete_friend).equals(text)) {
                    MessageBox.show5(getContext(),
                            AppResources.getString(R.string.pd_tip_remove_friend),
                            new MessageBox.MsgBoxCallback() {


                                @Override
                                public void onSure() {

                                    viewModel.removeFriend(targetUid);
                                }

                                @Override
                                public void onCancle() {

                                }
                            });
                } else if (AppResources.getString(R.string.pd_person_black).equals(text)) {
                    if(!NetworkUtils.isNetworkAvailable()) {
                        return;
                    }
                    MessageBox.show5(getContext(),
                            R.string.pd_person_add_black,
                            new MessageBox.MsgBoxCallback() {

                                @Override
                                public void onSure() {

                                    viewModel.addToBlacklist(targetUid);
                                }

                                @Override
                                public void onCancle() {

                                }
                            });
                } else if (AppResources.getString(R.string.pd_person_unblack).equals(text)) {
                    if(!NetworkUtils.isNetworkAvailable()) {
                        return;
                    }
                    MessageBox.show5(getContext(),
                            R.string.pd_tip_remove_from_black,
                            new MessageBox.MsgBoxCallback() {

                                @Override
                                public void onSure() {


                                    viewModel.removeFromBlacklist(targetUid);
                                }

                                @Override
                                public void onCancle() {

                                }
                            });
                } else if (AppResources.getString(R.string.pd_topic_report).equals(text)) {
                    showReportDialog();
                }
            }
        });
    }

    /**
     * Opens the report dialog for the target with a fixed business type and no tag.
     */
    private void showReportDialog() {
        MsgReportWithTextDialog d = new MsgReportWithTextDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("MSG_CLIENT_UID", targetUid);
        bundle.putInt("BIZ_TYPE", 4);
        d.setArguments(bundle);
        d.show(getFragmentManager(), "");
    }

    /**
     * Tells onActivityResult whether the picked picture is a new avatar or an album photo.
     */
    private static final int REQUEST_CODE_AVATAR = 1;
    private static final int REQUEST_CODE_ALBUM = 2;


    /**
     * Opens a single-image picker with camera and compression, a 1:1 crop only when enableCrop is
     * true, and returns to onActivityResult with requestCode. Nothing opens while the fragment has
     * no activity.
     */
    private void openPictureSelector(int requestCode, boolean enableCrop) {
        if (getActivity() != null) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(1)
                    .previewImage(false)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .enableCrop(enableCrop)
                    .rotateEnabled(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .previewEggs(true)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(null)
                    .forResult(requestCode);
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            // Only the first picked item is used; the picker allows one.
            final LocalMedia media= PictureSelector.obtainMultipleResult(data).get(0);
            viewModel.uploadImage(media.getCompressPath())
                    .compose(bindToLifecycle())
                    .subscribe(new Consumer<ImageUploadStatus>() {

                        @Override
                        public void accept(ImageUploadStatus imageUploadStatus) throws Exception {
                            // A non-empty URL means the upload worked; the photo is then published
                            // with its width and height, and on reply the photo list is fetched
                            // again and drawn through photoObserver.
                            if (!FP.isEmpty(imageUploadStatus.url)) {
                                // 图片上传成功
                                SLog.info(LOG_TAG, "upload success %s", imageUploadStatus.url);
                                viewModel.publishAlbumPhoto(imageUploadStatus.url, media.getWidth(), media.getHeight()).observe(PersonInfoFragment.this, new Observer<PublishPhotoResp>() {
                                    @Override
                                    public void onChanged(@Nullable PublishPhotoResp resp) {
                                        SLog.info(LOG_TAG, "sendUploadAlbumReq ok");
                                        MFToast.showSuccess("上传成功");
                                        viewModel.getPhotoListLiveData(targetUid, 0, 9).observe(PersonInfoFragment.this, photoObserver);
                                    }
                                });

                            } else {
                                // 图片上传失败
                                SLog.info(LOG_TAG, "upload fail %s", imageUploadStatus.msg);
                            }
                        }
                    });
        }
        else if (requestCode == REQUEST_CODE_AVATAR) {
            LocalMedia media= PictureSelector.obtainMultipleResult(data).get(0);
            // Only starts the upload; the new URL is handled by the avatar observer set up in
            // observeViewModel.
            viewModel.uploadAvatar(media.getCompressPath());
        }
    }

    /**
     * Kept as one field so every photo list observe call passes the same observer instance to
     * updatePhotos.
     */
    private Observer<List<YyfriendsWwuserinfo.PhotoInfo>> photoObserver = new Observer<List<YyfriendsWwuserinfo.PhotoInfo>>() {

        @Override
        public void onChanged(@Nullable List<YyfriendsWwuserinfo.PhotoInfo> photoInfos) {
            handlePhotos(photoInfos);
        }

        public void handlePhotos(@Nullable List<YyfriendsWwuserinfo.PhotoInfo> photoInfos) {
            updatePhotos(photoInfos);
        }
    };

    /**
     * Refreshes the album each time the page becomes visible, so photos added on the album screen
     * show when returning here.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        viewModel.getPhotoListLiveData(targetUid, 0, 9).observe(this, photoObserver);
    }

    @OnClick({R.id.tv_person_info_charm_more_room, R.id.tv_person_info_charm})
    public void onCharmClick(View v) {
        PersonalContributeFragment.Companion.startCharm(PersonInfoFragment.this, targetUid);
    }

    @OnClick({R.id.tv_person_info_money_more_room, R.id.tv_person_info_money})
    public void onMoneyClick(View v) {
        PersonalContributeFragment.Companion.startMoney(PersonInfoFragment.this, targetUid);
    }

    // counts from 100000 upward are shown in units of ten thousand
    public String formatCount(long count) {
        String result = "";
        if (count >= 100000) {
            // 123456 gives 123456 / 10000.0 = 12.3456, printed as "12.3万"; 99999 stays "99999".
            result = String.format("%.1f万", count / 10000.0);
            return result;
        } else {
            result = String.format("%d", count);
            return result;
        }
    }

    /**
     * Starts a cooldown of the given milliseconds; ticks do nothing and onFinish hides the
     * progress ring, marks a flower ready and shows the active icon. The null checks cover an end
     * after the views are released.
     */
    private void startFlowerCountdown(long l){
        flowerCountDownTimer = new CountDownTimer(l, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(flowProgress != null) {
                    flowProgress.setProgress(0);
                    flowProgress.setVisibility(View.GONE);
                }
                flowerReady = true;
                if(flowerCurStatus != null) {
                    flowerCurStatus.setImageResource(R.drawable.pd_flower_activate);
                }
            }
        };
        flowerCountDownTimer.start();
    }

    @Override
    public void onSendFlower(long l, int i, @NotNull FlowerStatus flowerStatus) {
        // Only flower state 0 with a positive i starts the cooldown, and only on a page that
        // created the animator.
        if(flowerStatus.getFlowerState() == 0) {
            if(flowerAnimator != null && i > 0) {
                flowProgress.setVisibility(View.VISIBLE);
                flowerAnimator.start();
                flowerCurStatus.setImageResource(R.drawable.pd_flower_deactivate);
                flowProgress.setProgress(0);
                // The ring runs from 0 to full over 300000 ms, the same five minutes as the
                // countdown started below.
                flowProgress.setProgressAnimation(1, 300000, new LinearInterpolator());
                flowerReady = false;
                startFlowerCountdown(300000);
                flowerCount++;
                flowerNum.setText(flowerCount+"");
            }
        }
    }

    @Override
    public void onGetFlowerStatus(@NotNull FlowerStatus flowerStatus) {
        // Nothing happens until the viewer's own info is loaded.
        if(Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue() != null && targetUid != Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue().uid) {
            // A positive count makes a flower available at once.
            if(flowerStatus.getCurFlowerCount() > 0) {
                flowProgress.setProgress(0);
                flowProgress.setVisibility(View.GONE);

                flowerCurStatus.setImageResource(R.drawable.pd_flower_activate);
                flowerReady = true;
            } else if(flowerStatus.getCurFlowerCount() == 0) {
                flowerReady = false;
                // seconds since the last flower was sent; a new one is available after 300 s
                long curCount = System.currentTimeMillis()/1000 - Transfer.getImpl(ITrueWord.class).getSendFlowerTimeStamp();
                flowerCurStatus.setImageResource(R.drawable.pd_flower_deactivate);
                flowProgress.setVisibility(View.VISIBLE);
                flowProgress.setProgress((float)curCount/300);
                flowProgress.setProgressAnimation(1, (300 - curCount)*1000, new LinearInterpolator());
                startFlowerCountdown((300 - curCount)*1000);
            }
        }
    }

    @Override
    public void onGetPlugininfo(@NotNull Plugininfo plugininfo) {
        // The count is only applied while the flower view is bound.
        if(flowerNum != null) {
            flowerCount = plugininfo.getMasterFlowerCount();
            flowerNum.setText(flowerCount+"");
        }
    }

    @Override
    public void onPSendFlowerBroadcast(long l, long l1, int i, boolean b) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press to default handling instead of consuming it here.
        return false;
    }
}
