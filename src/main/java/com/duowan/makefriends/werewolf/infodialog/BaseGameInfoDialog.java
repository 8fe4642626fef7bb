/*
 * Shows a full-width profile card for one player in a werewolf or spy game room, as a dialog
 * fragment whose shared behaviour game-specific subclasses reuse. getGameInfoDialog picks the
 * subclass by game type. onCreate registers the dialog as a NotificationCenter observer and
 * captures the current game model. onCreateView reads mSeatIndex and mUid, binds views, wires the
 * click handlers and starts several asynchronous requests: game user info, popularity props,
 * current popularity and the showed achievement. Results come back through the implemented
 * callback interfaces, which drop data for other uids, and onDestroy removes the observer.
 */
package com.duowan.makefriends.werewolf.infodialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.httputil.HttpCallBack;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.achievement.bean.ShowedAchievementWrapper;
import com.duowan.makefriends.werewolf.achievement.biz.AchievementBiz;
import com.duowan.makefriends.werewolf.dialog.WerewolfReportDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.gift.ui.GameGiftView;
import com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.star.IRoomStarCallback;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The callback interfaces carry results of the requests made in onCreateView, plus gift and role
 * events; onMarkedRole and onSendGiftClick only close the card.
 */
public abstract class BaseGameInfoDialog extends SafeDialogFragment
        implements IWWCallback.IMarkedRole, IWWGiftCallback.IGetUserPropGeneralCallback, IWWGiftCallback.ISendGiftEnable,
        GameGiftView.SendGiftClick, IRoomStarCallback.ICurrentPopularCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    protected static final String TAG = BaseGameInfoDialog.class.getSimpleName();
    @BindView(R.id.ww_info_dialog_main)
    View mainBgView;
    private WWSendGiftModel mWWSendGiftModel;
    protected IWWModelInterface mModelInterface;
    protected PersonCircleImageView mPortraitView;
    protected ImageView mPortraitDecorate;
    protected TextView mAddFriend;
    protected TextView mNickName;
    protected TextView mWinTotalCount;
    protected TextView mWinPencent;
    protected TextView mReportTV;
    protected TextView mArea;
    protected View mKickOut;
    @BindView(R.id.ww_person_charm_value)
    TextView mCharmValue;
    @BindView(R.id.ww_person_charm_current_value)
    TextView mCurrentCharValue;
    @BindView(R.id.ww_person_age)
    TextView mPersonAge;
    @BindView(R.id.ww_person_gender)
    View mPersonGender;
    @BindView(R.id.ww_person_gift)
    GameGiftView mGameGiftView;
    protected ImageView mShowedAchieve;
    protected TextView mShowedAchieveTip;
    protected View mRootView;
    // 特权标示.(top和bottom)
    protected ImageView mWerewolfPrivPersonalInfoSkinTop;
    protected ImageView mWerewolfPrivPersonalInfoSkinBottom;
    /**
     * A value of -1 means the user has no seat. The view setup then builds a placeholder player
     * and hides the seat-only decoration, the skin and the kick button.
     */
    protected int mSeatIndex = -1;
    /**
     * -1 means no user; the game user info request is skipped for it. The report button treats 0
     * as profile still loading.
     */
    protected long mUid = -1;
    /**
     * Assigned in onCreateView only when mUid is non-zero; otherwise it keeps false.
     */
    protected boolean mIsMe = false;

    /**
     * Type 1 maps to the werewolf dialog, and types 2 and 3 both map to the spy dialog. Any other
     * type falls through and returns null, so callers need a null check.
     */
    public static BaseGameInfoDialog getGameInfoDialog(int gameType, int index, long uid) {
        BaseGameInfoDialog gameInfoDialog = null;
        switch (gameType) {
            case 1:
                gameInfoDialog = WerewolfGameInfoDialog.newInstance(index, uid);
                break;
            case 2:
                gameInfoDialog = SpyGameInfoDialog.newInstance(index, uid);
                break;
            case 3:
                gameInfoDialog = SpyGameInfoDialog.newInstance(index, uid);
                break;
        }
        return gameInfoDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeObserver in onDestroy, so notifications stop once the fragment is
        // destroyed.
        NotificationCenter.INSTANCE.addObserver(this);
        setStyle(STYLE_NO_TITLE, R.style.ww_style_werewolf_info_dialog);
        setCancelable(true);
        // Captured once; later used for the master, playing and seat checks and for the user info
        // request.
        mModelInterface = WerewolfModel.getCurrentModel();
        mWWSendGiftModel = VLModelManager.getModel(WWSendGiftModel.class);
        // srcType is static, so this assignment applies to every user of WWSendGiftModel, not only
        // this dialog.
        WWSendGiftModel.srcType = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The gift view is only bound in onCreateView, so it can still be null here.
        if (null != mGameGiftView) {
            mGameGiftView.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mGameGiftView) {
            mGameGiftView.destroy();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the window to the screen width while keeping the height already set in the
            // window attributes.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow()
                    .getAttributes().height);
            getDialog().getWindow().setWindowAnimations(R.style.ww_werewolf_person_info_dialog);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // Logs the show event with mUid, so mUid has to be set before the view is created.
        PersonInfoStatisticHelper.start()
                .addActUid(mUid)
                .addFunctionId("show")
                .addPageId(1).end();
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        View rootView = layoutInflater.inflate(R.layout.ww_werewolf_info_dialog, viewGroup);
        // Only the @BindView fields are filled by ButterKnife; the other views are looked up by id
        // below.
        ButterKnife.bind(this, rootView);
        mRootView = rootView;

        // A tap on any part of the root that no child consumes closes the card.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A failed background load only logs, so the card still opens without it.
        try {
            mainBgView.setBackgroundResource(R.drawable.ww_werewolf_info_dialog_bk);
        } catch (Throwable e) {
            LogFacade.info(TAG, "load bg error " + e);
        }

        mGameGiftView.setGift(VLModelManager.getModel(WWSendGiftModel.class).getGiftData());
        mGameGiftView.setSendGiftClickListener(this);
        mAddFriend = (TextView) rootView.findViewById(R.id.werewolf_add_friend);
        mPortraitView = (PersonCircleImageView) rootView.findViewById(R.id.portrait);
        mPortraitDecorate = (ImageView) rootView.findViewById(R.id.portrait_decorate);
        mNickName = (TextView) rootView.findViewById(R.id.nick_name);
        mWinTotalCount = (TextView) rootView.findViewById(R.id.game_total_count);
        mWinPencent = (TextView) rootView.findViewById(R.id.game_win_pencent);
        mKickOut = rootView.findViewById(R.id.bnt_kick_out);
        mReportTV = (TextView) rootView.findViewById(R.id.werewolf_info_dialog_report_tv);
        mArea = (TextView) rootView.findViewById(R.id.person_address);

        mWerewolfPrivPersonalInfoSkinTop = (ImageView) rootView.findViewById(R.id.iv_bk_top);
        mWerewolfPrivPersonalInfoSkinBottom = (ImageView) rootView.findViewById(R.id.iv_bk_bottom);

        // A decode failure here is treated as memory pressure: it logs, asks for a garbage
        // collection and keeps the layout's default images.
        try {
            mAddFriend.setBackgroundResource(R.drawable.ww_add_friends_werewolf);
            mWerewolfPrivPersonalInfoSkinTop.setImageResource(R.drawable.ww_werewolf_avatar_small_card_bk_top);
            mWerewolfPrivPersonalInfoSkinBottom.setImageResource(R.drawable.ww_werewolf_avatar_small_card_bk_botton);
        } catch (Throwable e) {
            LogFacade.error(TAG, "load image pic oom " + e);
            System.gc();
        }
        mShowedAchieve = (ImageView) rootView.findViewById(R.id.ww_showed_achieve);
        mShowedAchieveTip = (TextView) rootView.findViewById(R.id.werewolf_info_achieve_tip);
        // The report entry is hidden on the user's own card.
        mReportTV.setVisibility(mUid == NativeMapModel.myUid() ? View.GONE : View.VISIBLE);
        mReportTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid 0 means the profile is not known yet, so a loading toast is shown instead of
                // the report dialog.
                if (mUid == 0) {
                    Toast.makeText(VLApplication.getApplication(), getContext().getString(R.string.ww_werewolf_report_loading), Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    new WerewolfReportDialog(getContext(), mUid).show();
                }
            }
        });
        // Relies on mSeatIndex, which updateGiftView passes to the shared gift model.
        updateGiftView();

        // The portrait and its shadow open the full profile page. On the user's own card the click
        // does nothing and the dialog stays open.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonModel personmodel = MakeFriendsApplication.instance()
                        .getModel(PersonModel.class);
                if (personmodel != null) {
                    if (personmodel.myUid() != mUid) {
                        dismiss();
                        PersonInfoActivity.navigateFromWithNoChat(getContext(), mUid);
                        PersonInfoStatisticHelper.start()
                                .addActUid(mUid)
                                .addFunctionId("header_click")
                                .addPageId(1).end();
                    }
                }
            }
        };
        rootView.findViewById(R.id.portrait_shadow).setOnClickListener(onClickListener);
        mPortraitView.setOnClickListener(onClickListener);
        // A seated player is taken from the current model's player list by seat index. Otherwise a
        // placeholder carrying only the uid and fixed default fields is built, so the code below
        // can read player.uid.
        Types.SWerewolfPlayerInfo player = null;
        if (mSeatIndex > -1) {
            List<Types.SWerewolfPlayerInfo> players = WerewolfModel.getCurrentModel().getPlayers();
            if (null != players) {
                player = players.get(mSeatIndex);
            }
        } else {
            player = new Types.SWerewolfPlayerInfo();
            player.uid = mUid;
            player.offline = false;
            player.dieReason = 1;
            player.isCaptain = false;
            player.role = 0;
            player.status = 1;
            player.stageTag = 1;
        }
        if (player != null) {
            // If no cached info exists, the views stay empty until
            // onUserBaseInfoFetchedNotification delivers info for this uid.
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance()
                    .getModel(PersonModel.class).getPersonBaseInfo(player.uid);
            if (personBaseInfo != null) {
                updateUIPersonInfo(personBaseInfo);
            }
            // The decoration source is chosen in priority order: first the room star config URI,
            // then the room star drawable, then privilege 18's image, and finally
            // setPriConfigImage with the default seat decoration.
            String uriStr = WerewolfRoomStarModel.instance.getRoomStarPrivConfig(mUid, 6);
            int drawableId = WerewolfRoomStarModel.instance.getRoomStarDecorate(mUid);
            if (!StringUtils.isNullOrEmpty(uriStr)) {
                Image.loadSummerHead(uriStr, mPortraitDecorate);
            } else if (drawableId != -1) {
                mPortraitDecorate.setImageResource(drawableId);
            } else if (WerewolfModel.instance.userModel().hasPriv(mUid, 18)) {
                mPortraitDecorate.setImageResource(R.drawable.ww_tribe_portrait_pri);
            } else {
                WerewolfModel.instance.userModel().setPriConfigImage(mUid, R.drawable.ww_werewolf_game_seat_avatar_decorate, mPortraitDecorate, 6);
            }
            //普通的观众就不显示了
            if (mSeatIndex > -1 && (WerewolfModel.instance.userModel().hasPriv(mUid, 6)
                    || WerewolfModel.instance.userModel().hasPriv(mUid, 18)
                    || !StringUtils.isNullOrEmpty(uriStr)) || drawableId != -1) {
                mPortraitDecorate.setVisibility(View.VISIBLE);
            } else {
                mPortraitDecorate.setVisibility(View.GONE);
            }

            // The privilege skin frames the card only for seated users who have it.
            if (WerewolfModel.instance.haveWerewolfPrivPersonalInfoSkin(mUid) && mSeatIndex > -1) {
                mWerewolfPrivPersonalInfoSkinTop.setVisibility(View.VISIBLE);
                mWerewolfPrivPersonalInfoSkinBottom.setVisibility(View.VISIBLE);
            } else {
                mWerewolfPrivPersonalInfoSkinTop.setVisibility(View.GONE);
                mWerewolfPrivPersonalInfoSkinBottom.setVisibility(View.GONE);
            }
        }

        // 是不是房主点头像弹出个人详情页
        if (mModelInterface.isGameMaster() && !mModelInterface.isGamePlaying()
                && !mModelInterface.isMySeat(mSeatIndex) && mSeatIndex > -1) {
            mKickOut.setVisibility(View.VISIBLE);
            mKickOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IWWModelInterface currentModel = WerewolfModel.getCurrentModel();
                    // The seat is rechecked at click time because the room can change while the
                    // card is open. The last report argument is 1 when that seat is ready and 0
                    // otherwise.
                    if (currentModel.isValidSeat(mSeatIndex)) {
                        currentModel.sendGameMasterKick(mSeatIndex, false);
                        WereWolfStatistics
                                .reportHostEvent(SpyModel.instance.getGameID(), 19,
                                        mUid, SpyModel.instance.isReady(mSeatIndex) ? 1 : 0);
                    }
                    // Runs whether or not a kick was sent, so the card always closes.
                    BaseGameInfoDialog.this.dismiss();
                }
            });
        } else {
            mKickOut.setVisibility(View.GONE);
        }

        // Nothing is sent when the user is already a friend or an application is pending.
        // Otherwise the handler records the application, reports it, sends a request with an empty
        // message and switches the button to its applied state.
        mAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                WereWolfStatistics.reportRoomClickEvent(2, 9);
                RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
                if (!relationModel.isFriend(mUid)) {
                    if (!WerewolfModel.instance.hadApplied(mUid)) {
                        WerewolfModel.instance.applyAddFriend(mUid);
                        PKStaticsHelper.reportAddFriendEvent("add_friend", mUid).appendKeyValue("page_id", "1").report();
                        relationModel.addFriend(mUid, "");
                        updateAddFriendButton();
                    }
                }
            }
        });
        // Skipped for the -1 no-user value.
        if (mUid != -1) {
            mModelInterface.sendGetGameUserInfo(mUid);
        }
        updateAddFriendButton();
        if (mUid != 0) {
            mIsMe = mUid == NativeMapModel.myUid();
        }
        // The achievement badge is only fetched for users without the personal info skin;
        // otherwise it keeps the layout's default visibility.
        if (!WerewolfModel.instance.haveWerewolfPrivPersonalInfoSkin(mUid)) {
            AchievementBiz.getShowedAchievementByUid(mUid, new HttpCallBack<HttpBasicVo<ShowedAchievementWrapper>>() {
                @Override
                public void onFailure(Call call, Exception e) {
                    LogFacade.info(TAG, "getShowedAchievementByUid error");
                    mShowedAchieve.setVisibility(View.GONE);
                }
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void onSuccess(Call call, Response response, final HttpBasicVo<ShowedAchievementWrapper> result) {
                    // A null body is handled like a failure: the badge is hidden.
                    if (result == null) {
                        mShowedAchieve.setVisibility(View.GONE);
                        LogFacade.info(TAG, "getShowedAchievementByUid result is null");
                        return;
                    }
                    if (result.getCode() == 1 && result.getData() != null
                            && result.getData().showAchievement != null) {
                        // An achievement id of 0 or a missing medal URL returns early and leaves
                        // the badge's visibility unchanged.
                        if (result.getData().showAchievement.getAid() == 0 || result.getData().showAchievement.getMedalUrl() == null) {
                            return;
                        }
                        Image.load(result.getData().showAchievement.getMedalUrl(), mShowedAchieve);
                        LogFacade.info(TAG, "getShowedAchievementByUid url %s", result.getData().showAchievement.getMedalUrl());
                        mShowedAchieve.setVisibility(View.VISIBLE);
                        PersonInfoStatisticHelper.start()
                                .addActUid(mUid)
                                .addFunctionId("badges_show")
                                .addPageId(1)
                                .addBadge(result.getData().showAchievement.getAid()).end();
                        // Returning true on press makes the view receive the matching release.
                        // Pressing shows the tip with the achievement name and subtitle, and
                        // releasing hides it.
                        mShowedAchieve.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        String text = "<font color='#ff9900'><b>"
                                                + result.getData().showAchievement.getName()
                                                + "</b></font><font color='#ffffff'>成就勋章" + "\n"
                                                + result.getData().showAchievement.getPopSubTitle()
                                                + "</font>";
                                        mShowedAchieveTip.setText(Html.fromHtml(text));
                                        mShowedAchieveTip.setVisibility(View.VISIBLE);
                                        PersonInfoStatisticHelper.start()
                                                .addActUid(mUid)
                                                .addFunctionId("badges_click")
                                                .addPageId(1)
                                                .addBadge(result.getData().showAchievement.getAid()).end();
                                        return true;
                                    case MotionEvent.ACTION_UP:
                                        mShowedAchieveTip.setVisibility(View.GONE);
                                        return true;
                                }
                                return false;
                            }
                        });
                    } else {
                        mShowedAchieve.setVisibility(View.GONE);
                        LogFacade.error(TAG, "sendGetAchievementConfig result error, code:%d, message:%s", result.getCode(), result.getMessage());
                    }
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // The prop query is answered in onGetUserGeneralProp, and the popularity request is
        // answered in onCurrentPopularUpdate.
        requestHot();
        WerewolfRoomStarModel.instance.sendQueryCurrentPopularReq(1);
        return rootView;
    }

    private void requestHot() {
        WerewolfModel.instance.giftModel().queryUserPropsGeneral(mUid);
    }

    @Override
    public void onGetUserGeneralProp(WerewolfGiftModel.UserPropsGeneralAck userPropsGeneralAck) {
        // Failed acks, empty acks and acks for any uid other than the one shown are ignored, so
        // the charm value is only ever set for this card's user.
        if (userPropsGeneralAck == null
                || userPropsGeneralAck.result != 1
                || userPropsGeneralAck.userPropsGeneral == null
                || userPropsGeneralAck.uid != mUid) {
            return;
        }
        WerewolfGiftModel.UserPropsGeneral userPropsGeneral = userPropsGeneralAck.userPropsGeneral;
        final String avgPopularValue = "" + userPropsGeneral.popularValue;
        mCharmValue.setText(avgPopularValue);
    }

    /**
     * 检查是否应该展示礼品界面
     */
    private void updateGiftView() {

        // The seat must be stored in the shared gift model before canSendGift is asked. INVISIBLE
        // keeps the panel's space in the layout.
        mWWSendGiftModel.setSelectedSeatIndex(mSeatIndex);
        if (mWWSendGiftModel.canSendGift()) {
            mGameGiftView.setVisibility(View.VISIBLE);
        } else {
            mGameGiftView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A simpler decoration rule that only looks at privilege 6 and always uses the default
     * decoration image.
     */
    protected void updateUIPortrait() {
        if (WerewolfModel.instance.userModel().hasPriv(mUid, 6)) {
            mPortraitDecorate.setVisibility(View.VISIBLE);
            mPortraitDecorate.setImageResource(R.drawable.ww_werewolf_game_seat_avatar_decorate);
        } else {
            mPortraitDecorate.setVisibility(View.GONE);
        }
    }

    /**
     * For a friend, the handler clears the background and shows a text label; for a pending
     * application, it shows the applied background. In any other case it leaves the button as it
     * is.
     */
    protected void updateAddFriendButton() {
        RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        if (relationModel.isFriend(mUid)) {
            mAddFriend.setBackgroundResource(0);
            mAddFriend.setText("• 你们已经是好友啦 •");
        } else if (WerewolfModel.instance.hadApplied(mUid)) {
            mAddFriend.setBackgroundResource(R.drawable.ww_applied);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the portrait, nickname, age, gender and area from base info; a null argument changes
     * nothing.
     */
    protected void updateUIPersonInfo(Types.SPersonBaseInfo pbi) {
        if (pbi != null) {
            Image.loadCirclePortrait(pbi.portrait, mPortraitView, pbi.sex == Types.TSex.EMale);
            mNickName.setText(pbi.nickname);
            int genderType = pbi.sex.getValue();
            int age = PersonUtils.getAge(pbi.birthday);
            mPersonAge.setText(String.valueOf(age));
            // Any sex other than male gets the female icon.
            mPersonGender.setBackgroundResource(genderType == Types.TSex.EMale.getValue() ?
                    R.drawable.ww_gender_male : R.drawable.ww_gender_female);

            StringBuilder stringBuilder = new StringBuilder();
            // An empty city shows the default city string. A city longer than 6 characters is cut,
            // so an 8-character name keeps its first 6 plus "... ", and a shorter one is followed
            // by a space.
            if (StringUtils.isNullOrEmpty(pbi.lbsCity)) {
                stringBuilder.append(getResources().getString(R.string.ww_main_rooms_list_default_city));
            } else if (pbi.lbsCity.length() > 6) {
                stringBuilder.append(pbi.lbsCity.substring(0, 6)).append("... ");
            } else {
                stringBuilder.append(pbi.lbsCity).append(" ");
            }

            // Only in region 501 is a distance appended, and only when it is not effectively zero
            // (its absolute value is above 0.00001).
            if (WerewolfModel.instance.getGameRegion() == 501) {
                double dist = WerewolfModel.instance.getNearbyUserDist(pbi.uid);
                if (Math.abs(dist) > 0.00001) {
                    String distStr = NearbyRoomModel.getDistKMStr(dist);
                    stringBuilder.append(distStr);
                }
            }
            mArea.setText(stringBuilder.toString());
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Base info notifications for other users are ignored.
        if (info == null || mUid != info.uid) {
            return;
        }
        updateUIPersonInfo(info);
    }

    protected void updateViewGameData(String total, String pencent) {
        mWinTotalCount.setText(total);
        mWinPencent.setText(pencent);
    }

    @Override
    public void onSendGiftEnable(boolean b) {
        // The gift view only exists while the fragment is added, so updates arriving after removal
        // are dropped.
        if (isAdded()) {
            updateGiftView();
        }
    }

    @Override
    public void onMarkedRole() {
        dismiss();
    }

    @Override
    public void onSendGiftClick() {
        dismiss();
    }

    @Override
    public void onCurrentPopularUpdate(List<Types.SPopularInfo> popularInfos) {
        // A null or empty list leaves the current popularity label as it is.
        if (FP.empty(popularInfos)) {
            return;
        }
        for (int i = 0; i < popularInfos.size(); i++) {
            Types.SPopularInfo popularInfo = popularInfos.get(i);
            // Only the first entry for this uid counts. A value of 5 shows "本场+5", -3 shows "本场-3"
            // because the sign comes from the number, and 0 hides the label.
            if (popularInfo.uid == mUid) {
                if (popularInfo.value > 0) {
                    mCurrentCharValue.setText("本场+" + popularInfo.value);
                    mCurrentCharValue.setVisibility(View.VISIBLE);
                } else {
                    if (popularInfo.value < 0) {
                        mCurrentCharValue.setText("本场" + popularInfo.value);
                        mCurrentCharValue.setVisibility(View.VISIBLE);
                    } else {
                        mCurrentCharValue.setVisibility(View.GONE);
                    }
                }
                break;
            }
            if (i == popularInfos.size()) {
                mCurrentCharValue.setText("本场+0");
                mCurrentCharValue.setVisibility(View.VISIBLE);
            }
        }
    }
}
