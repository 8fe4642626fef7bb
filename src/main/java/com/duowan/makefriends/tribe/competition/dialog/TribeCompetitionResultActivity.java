/*
 * Full-screen page that shows the current user's tribe competition result, read from
 * TribeCompetitionModel when the page is created. initData inflates only the win stub or only the
 * fail stub, fills that view and the score panel, and the first onResume starts the view's
 * animation. onAnimEnd then fades in the close box and the score-panel entrance, which switch
 * between the result content and the score panel. The bottom buttons either open the share dialog
 * or close the page and send a join request.
 */
package com.duowan.makefriends.tribe.competition.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.tribe.competition.callback.CommonCompetitionResultViewCallback;
import com.duowan.makefriends.tribe.competition.callback.ITribeCompetitionCallback;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionFailView;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionScoreInfoView;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionWinShareView;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionWinView;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 安卓用户展示公会竞赛赛果的页面
 */
public class TribeCompetitionResultActivity extends MakeFriendsActivity
        implements ShareBaseDialog.OnCommonShareTypeSelectListener,
        CommonCompetitionResultViewCallback.OnAnimationEndCallback,
        CommonCompetitionResultViewCallback.OnBottomActionListener {

    @BindView(value = R.id.stub_comp_result_win)
    ViewStub                     mWinStub;           // win view stub
    @BindView(value = R.id.stub_comp_result_fail)
    ViewStub                     mFailStub;          // fail view stub
    @BindView(value = R.id.comp_result_score_info)
    TribeCompetitionScoreInfoView mScoreInfoView;     // 竞赛分数信息界面
    @BindView(value = R.id.comp_result_close)
    CheckBox                     mCloseCB;           // 关闭按钮
    @BindView(value = R.id.comp_result_score_info_entrance)
    ImageView                    mScoreInfoEntrance; // 分数界面入口


    /**
     * These three stay null until their stub is inflated. Only one stub is inflated per page, so
     * either the first two are set or the last one is.
     */
    TribeCompetitionWinView      mWinView;           // 胜利界面
    TribeCompetitionWinShareView mWinShareView;      // 分享内容界面
    TribeCompetitionFailView     mFailView;          // 失败界面

    /**
     * Assigned only in initData; every later win-or-fail choice reads its result field again.
     */
    Types.SGroupRaceResultInfo mResultInfo;
    boolean                    hasResumed = false;   // 是否已调用onResume进行展示

    /**
     * Opens the page over the current activity, then tells IDismissGameResultDialogCallback
     * observers to dismiss the game result dialog. If there is no current activity, or it is
     * finishing, neither step happens.
     */
    public static void show() {
        Activity ac = MakeFriendsApplication.instance().getCurrentActivity();
        if (ac != null
                && !ac.isFinishing()) {
            navigateFrom(ac);
            NotificationCenter.INSTANCE.getObserver(
                    IWWCallback.IDismissGameResultDialogCallback.class).onDismissGameResultDialog();
        }
    }

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, TribeCompetitionResultActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_tribe_competition_result);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come before initData, because initData inflates through mWinStub and
        // mFailStub and writes to mScoreInfoView.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume starts the animation and schedules the dialog, so returning to
        // this page does not replay them.
        if (!hasResumed) {
            startContentAnim();
            hasResumed = true;

            // Nothing cancels this post, so showFirstDialog runs 2000 ms later whether or not this
            // page is still open.
            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GameDialogManager.instance().showFirstDialog();
                }
            }, 2000);
        }
    }

    @SuppressWarnings("All")
    private void initData() {
        mResultInfo = TribeCompetitionModel.instance.getMyResultInfo();
        // Both the result and its gameInfo are required; without either, the page logs and
        // finishes, and no result view is inflated.
        if (mResultInfo != null
                && mResultInfo.gameInfo != null) {
            // This test picks the stub to inflate. setContentVisibility and startContentAnim
            // repeat it, so they act on the same view.
            if (TribeCompetitionModel.isWin(mResultInfo.result)) {
                // Collects member uids for the share view and skips null entries: three entries
                // whose second is null give two uids, and a null list gives an empty one.
                List<Long> members = new ArrayList<>();
                if (mResultInfo.gameInfo.teamMember != null) {
                    for (Types.SGroupRaceMember member : mResultInfo.gameInfo.teamMember) {
                        if (member != null) {
                            members.add(member.memberUid);
                        }
                    }
                }

                setWinData(mResultInfo.gameInfo.rank,
                        mResultInfo.changeRank,
                        mResultInfo.awardHappyCoinCount,
                        mResultInfo.awardActiveCount,
                        members);
            } else {
                setFailData(mResultInfo.gameInfo.score,
                        mResultInfo.gameInfo.rank);
            }

            // The score panel is filled on both paths; the entrance icon reveals it later.
            setScoreInfo(mResultInfo.groupRank,
                    mResultInfo.changeRank,
                    mResultInfo.gameInfo);

        } else {
            Logger.error(this, "[initData] null data");
            finish();
        }
    }

    /**
     * Tribe logo, name and rank come from the user's tribe group and are skipped when that group
     * is null. Team score, rank and members are set from gameInfo whenever it is present.
     */
    private void setScoreInfo(int groupRank,
                              int groupRankChange,
                              Types.SGroupRaceGameInfo gameInfo) {
        if (gameInfo != null) {
            Types.STribeGroupMeta meta = TribeGroupModel.instance.getMyTribeGroup();
            if (meta != null) {
                mScoreInfoView.setTribeLogo(meta.logo);
                mScoreInfoView.setTribeName(meta.name);
                mScoreInfoView.setTribeRank(groupRank, groupRankChange);
            }

            mScoreInfoView.setTeamScore(gameInfo.score);
            mScoreInfoView.setTeamRank(gameInfo.rank);
            mScoreInfoView.setTeamMembers(gameInfo.teamMember);
        }
    }

    /**
     * Inflates first, because mWinView and mWinShareView are null until then. A missing tribe
     * group leaves the name and logo as empty strings rather than null.
     */
    private void setWinData(int rank, int rankChange, int happyCoin, int activeCount,
                            List<Long> members) {
        inflateWinView();

        Types.STribeGroupMeta meta = TribeGroupModel.instance.getMyTribeGroup();
        String tribeName = "",
                tribeLogo = "";
        if (meta != null) {
            tribeName = meta.name;
            tribeLogo = meta.logo;
        } else {
            Logger.error(this, "[setWindData] null meta");
        }

        if (mWinView != null) {
            mWinView.setTribeName(tribeName);
            mWinView.setRank(rank);
            mWinView.setRankDiff(rankChange);
            mWinView.setRewardValue(happyCoin,
                    activeCount);
        } else {
            Logger.error(this, "[setWinData] null win view");
        }

        if (mWinShareView != null) {
            mWinShareView.setTribeName(tribeName);
            mWinShareView.setTribeLog(tribeLogo);
            mWinShareView.setRank(rank);
            mWinShareView.setMemberList(members);
        } else {
            Logger.error(this, "[setWinData] null share view");
        }
    }

    /**
     * An inflated ViewStub leaves the hierarchy, so a second inflate() on it would throw; clearing
     * mWinStub turns repeat calls into no-ops. The inflated container holds both the win view and
     * the share view, and this activity registers for the win view's button and animation-end
     * callbacks.
     */
    private void inflateWinView() {
        if (mWinStub != null) {
            ViewGroup vp = (ViewGroup) mWinStub.inflate();
            mWinView = (TribeCompetitionWinView) vp.findViewById(R.id.comp_win_view);
            mWinView.setBottomActionListener(this);
            mWinView.setAnimEndCallback(this);
            mWinShareView = (TribeCompetitionWinShareView) vp.findViewById(R.id.comp_win_share);
            mWinStub = null;
        }
    }

    private void setFailData(int score, int rank) {
        inflateFailView();
        if (mFailView != null) {
            mFailView.setScore(score);
            mFailView.setRank(rank);
        } else {
            Logger.error(this, "[setFailData] null fail view");
        }
    }

    /**
     * Unlike the win stub, this stub inflates straight into the fail view. The field is nulled for
     * the same reason: a stub can be inflated only once.
     */
    private void inflateFailView() {
        if (mFailStub != null) {
            mFailView = (TribeCompetitionFailView) mFailStub.inflate();
            mFailView.setBottomActionListener(this);
            mFailView.setAnimEndCallback(this);
            mFailStub = null;
        }
    }

    /**
     * Hides or shows the content root of whichever result view was inflated, so the score panel
     * can take its place. If that view or the result is missing, it only logs.
     */
    private void setContentVisibility(boolean show) {
        if (mResultInfo != null) {
            if (TribeCompetitionModel.isWin(mResultInfo.result)) {
                if (mWinView != null) {
                    if (show) {
                        mWinView.showContentRoot();
                    } else {
                        mWinView.hideContentRoot();
                    }
                } else {
                    Logger.error(this, "[setContentVisibility] null win view");
                }
            } else {
                if (mFailView != null) {
                    if (show) {
                        mFailView.showContentRoot();
                    } else {
                        mFailView.hideContentRoot();
                    }
                } else {
                    Logger.error(this, "[setContentVisibility] null fail view");
                }
            }
        } else {
            Logger.error(this, "[setContentVisibility] null result info");
        }
    }

    /**
     * This activity is registered as the view's animation-end callback, so onAnimEnd follows once
     * the animation finishes.
     */
    private void startContentAnim() {
        if (mResultInfo != null) {
            if (TribeCompetitionModel.isWin(mResultInfo.result)) {
                if (mWinView != null) {
                    mWinView.startAnim();
                } else {
                    Logger.error(this, "[startContentAnim] null win view");
                }
            } else {
                if (mFailView != null) {
                    mFailView.startAnim();
                } else {
                    Logger.error(this, "[startContentAnim] null fail view");
                }
            }
        } else {
            Logger.error(this, "[startContentAnim] null result info");
        }
    }

    /**
     * 主界面动画播放完成的回调
     */
    @Override
    public void onAnimEnd() {
        // The close box and the entrance are made visible here and fade together from alpha 0 to 1
        // over 300 ms.
        mCloseCB.setVisibility(View.VISIBLE);
        ObjectAnimator closeAnim = ObjectAnimator.ofFloat(mCloseCB, View.ALPHA, 0f, 1f);

        mScoreInfoEntrance.setVisibility(View.VISIBLE);
        ObjectAnimator entranceAnim = ObjectAnimator.ofFloat(mScoreInfoEntrance, View.ALPHA, 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(closeAnim, entranceAnim);
        set.start();

        // The share view exists only after a win. Starting image generation now gives onShare a
        // path to use later.
        if (mWinShareView != null) {
            mWinShareView.generateImage();
        }
        NotificationCenter.INSTANCE.getObserver(
                ITribeCompetitionCallback.ITribeCompetitionTeamResultShowCallback.class)
                .onTribeCompetitionTeamResultShow();
    }


    /**
     * 关闭点击按钮
     */
    @OnClick(value = R.id.comp_result_close)
    void onCloseClick() {
        // A click toggles the CheckBox before this handler runs. If the box is now unchecked, the
        // score panel was open (onEntranceClick had checked it), so the panel closes and the
        // content and entrance return. If it is now checked, no panel was open, so the box is
        // reset and the page finishes.
        if (!mCloseCB.isChecked()) {
            mScoreInfoView.setVisibility(View.GONE);
            setContentVisibility(true);
            mCloseCB.setChecked(false);
            mScoreInfoEntrance.setVisibility(View.VISIBLE);
        } else {
            mCloseCB.setChecked(false);
            finish();
        }
    }

    /**
     * 分数信息展开入口点击事件
     */
    @OnClick(value = R.id.comp_result_score_info_entrance)
    void onEntranceClick() {
        mScoreInfoEntrance.setVisibility(View.GONE);
        // The checked box marks the panel as open, so the next close click returns to the result
        // instead of finishing the page.
        mCloseCB.setChecked(true);

        mScoreInfoView.setVisibility(View.VISIBLE);
        setContentVisibility(false);
    }

    /**
     * 继续比赛按钮点击回调
     */
    @Override
    public void onJoinNextClick() {
        Logger.info(this, "[onJoinNextClick]");
        // The page finishes first, and the join request is posted 300 ms later on the UI thread,
        // after the close has been requested.
        finish();

        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                TribeCompetitionModel.instance.sendCompetitionGroupJoin(0, 7);
            }
        }, 300);
    }

    /**
     * 分享按钮点击事件回调
     */
    @Override
    public void onShareClick() {
        Logger.info(this, "[onShareClick]");
        ShareBaseDialog.showDialog(this, true, this);
    }

    @Override
    public void onShare(ShareModel.ShareType shareType) {
        // An empty path means no share image exists yet. Generation is started again and the user
        // is asked to retry, so nothing is shared on this tap.
        if (TextUtils.isEmpty(mWinShareView.getImagePath())) {
            mWinShareView.generateImage();
            MFToast.showWarning("分享内容生成中，请重试");
        } else {
            MakeFriendsApplication.instance().getModel(ShareModel.class)
                    .shareOnlyImage(mWinShareView.getImagePath(), shareType, -1);
        }
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Builds a sample result with four members: uids myUid() plus 0 to 3, ranks 1 to 4 and scores
     * 120 to 123. It posts the result to WWGroupRaceTeamResultNotification observers and then
     * fires IShowCompetitionResultCallback, driving the display through notifications.
     */
    public static void test() {
        Types.SGroupRaceResultInfo info = new Types.SGroupRaceResultInfo();
        info.result = 2;
        info.changeRank = -12;
        info.awardHappyCoinCount = 1000;
        info.awardActiveCount = 100;

        Types.SGroupRaceGameInfo gameInfo = new Types.SGroupRaceGameInfo();
        gameInfo.teamId = 1;
        gameInfo.currentRound = 4;
        gameInfo.leftGameCount = 0;
        gameInfo.score = 263;
        gameInfo.rank = 1;
        gameInfo.totalTeamCount = 9;
        gameInfo.teamMember = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            Types.SGroupRaceMember member = new Types.SGroupRaceMember();
            member.memberUid = NativeMapModel.myUid() + i;
            member.rank = i + 1;
            member.score = i + 120;
            member.status = 2;
            member.sid = 0;
            gameInfo.teamMember.add(member);
        }

        info.gameInfo = gameInfo;

        NotificationCenter.INSTANCE.getObserver(
                NativeMapModelCallback.WWGroupRaceTeamResultNotification.class)
                .onWWGroupRaceTeamResultNotification(info);

        NotificationCenter.INSTANCE.getObserver(
                ITribeCompetitionCallback.IShowCompetitionResultCallback.class)
                .onShowCompetitionResult();
    }
}
