/*
 * Shows the full-screen result of a finished PK game: player portraits and outcome, the grade,
 * score and win-point panel, a score and star animation from pre-game to post-game values, and
 * buttons to replay, accept an invite or change game. The static show builds one dialog, passes it
 * the result, grade summary and any pending invite, then opens it; onCreate binds the views and
 * fills them through helper objects that each own part of the layout. While shown, the dialog
 * observes NotificationCenter and forwards later notifications to those helpers. Detaching
 * unregisters it and stops the helpers' timers and animations.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CommonFullScreenDialog;
import com.duowan.makefriends.common.ui.widget.CommonStrokeTextView;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.msg.bean.ChatStatusMessage;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKRankLogic;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.statiscs.PKGameResultStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;


/**
 * The dialog registers itself with NotificationCenter for these callbacks in onCreate and
 * unregisters in onDetachedFromWindow.
 */
public class PKGameResultDialog extends CommonFullScreenDialog implements MsgCallbacks.MsgChatStausCallBack,
        IPKCallback.IPKGameMessageCallback, IPKCallback.IPKGameReplayCallback,
        IPKCallback.IPKGameSummaryNotify, IPKCallback.IPKTransitionDialogCallback, IPKCallback.PKGameWinPointNotify,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * A tap on the root view that no clickable child consumes dismisses the dialog through
     * onRootViewClick.
     */
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.pk_result_score)
    TextView mScoreView;
    @BindView(R.id.pk_result_my_portrait)
    View mPortraitView;
    @BindView(R.id.pk_result_other_portrait)
    View mOtherPortraitView;
    @BindView(R.id.pk_result_score_detail)
    View mScoreDetailView;
    /**
     * Separator between the two portraits; updateUIStyle swaps its image and side margins per game
     * mode.
     */
    @BindView(R.id.view_vs)
    ImageView mVsView;
    @BindView(R.id.pk_result_score_tip)
    View mScoreTipView;
    @BindView(R.id.layout_info_container)
    View mPanelView;
    /**
     * Same id that PK2V2PortraitLogic hides when it switches to the team layout.
     */
    @BindView(R.id.pk_result_participator_container)
    View mPortraitContainerView;

    /**
     * Helpers are created in onCreate, each binding its own part of the layout; pk2V2Logic stays
     * null unless the game mode is 3.
     */
    GameReplayLogic gameReplayLogic;
    PortraitLogic myPorLogic;
    PortraitLogic otherPorLogic;
    GradeInfoLogic gradeLogic;
    AnimationLogic animLogic;
    PK2V2PortraitLogic pk2V2Logic;

    /**
     * Set through the setters before show; inflateData reads them in onCreate, and mGradeSummary
     * is replaced when a later grade summary arrives.
     */
    Types.SPKGameResult mGameResult;
    Types.SPKUserGradeSummary mGradeSummary;
    /**
     * Static, so isDialogShowing answers without an instance; true from onCreate until the window
     * detaches.
     */
    private static boolean isShowing = false;

    /**
     * Replay invite handed in before the dialog opened; onShow replays it, and a newer invite
     * clears it.
     */
    PKGameMessage mPendingGame;

    /**
     * Reported to dismiss listeners in onDismiss; set to true only when the user accepts a replay
     * invite.
     */
    private boolean willEnterGame = false;
    private final static String TAG = "PKGameResultDialog";

    public PKGameResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
        NotificationCenter.INSTANCE.addObserver(this);
        setContentView(R.layout.ww_dialog_pk_game_result);
        ButterKnife.bind(this);

        // A clickable panel consumes its own taps, so touches inside it do not fall through to the
        // root view's dismiss click.
        mPanelView.setClickable(true);

        // Both portrait helpers bind the same ids under different roots, one per player.
        myPorLogic = new PortraitLogic(mPortraitView);
        otherPorLogic = new PortraitLogic(mOtherPortraitView);
        gradeLogic = new GradeInfoLogic(mScoreDetailView);
        animLogic = new AnimationLogic(mRootView);
        gameReplayLogic = new GameReplayLogic(this);

        // Must come after the helpers exist, since it calls into them, and relies on setGameResult
        // having run before show.
        inflateData();
    }

    /**
     * Does nothing without a game result, leaving the layout in its default state.
     */
    private void inflateData() {
        if (mGameResult != null) {
            // Style goes first: setPKMode inside updateUIStyle sets the banner visibility that
            // setPkResult, called from setPlayers, then copies onto the win star.
            updateUIStyle(mGameResult.gameMode);
            mScoreView.setText(CommonUtils.getImageNumberStr(mGameResult.score, R.array.ww_pk_score_number));
            setPlayers();
            // The game id must be set before the grade info, because initWinPoint looks it up and
            // setWinPointInfo compares against it.
            gradeLogic.setGameId(mGameResult.gameId);
            gradeLogic.setGradeInfo(mGradeSummary);

            // A pending win-point notify carries both the change and the total; without one only
            // the cached total is shown, and a negative value leaves the text unchanged.
            Types.SPKWinPointNotify notify = PKRankLogic.getInstance().getWinPointNotify();
            if (notify != null) {
                gradeLogic.setWinPointInfo(notify);
            } else {
                int cache = PKRankLogic.getInstance().getWinPointCache(gradeLogic.getGameId());
                gradeLogic.updateCurWinPoint(cache);
            }
            // Picks the replay target and records the game id that later tells a repeat invite
            // from a change invite.
            gameReplayLogic.setFinishNotify(mGameResult);

            // 3: 2v2 mode
            if (mGameResult.gameMode == 3) {
                // Constructing this hides the 1v1 portrait container and shows the two team
                // containers.
                pk2V2Logic = new PK2V2PortraitLogic(mRootView);
                pk2V2Logic.setGameResult(mGameResult);
            }
        }
    }

    /**
     * me is the player whose uid equals the local uid and other is any other non-null player; the
     * scan stops once both are found, so with more than two players the one kept as other depends
     * on list order.
     */
    private void setPlayers() {
        Types.SPKPlayer me = null, other = null;
        if (mGameResult.players != null) {
            for (Types.SPKPlayer player : mGameResult.players) {
                if (player != null) {
                    if (player.uid == NativeMapModel.myUid()) {
                        me = player;
                    } else {
                        other = player;
                    }
                    if (me != null && other != null) {
                        break;
                    }
                }
            }
        }

        // pk result: 1 win, 2 lose, 3 draw
        if (me != null) {
            // setUid also loads the cached portrait; when me is missing, the local uid stays unset
            // and no portrait loads for it.
            myPorLogic.setUid(me.uid);
            // A draw overrides the win flag, so a drawn game yields 3 whatever me.win holds.
            myPorLogic.setPkResult(mGameResult.draw ? 3 : (me.win ? 1 : 2));
        } else if (other != null) {
            // 通过对方的结果来预测自己的结果
            myPorLogic.setPkResult(mGameResult.draw ? 3 : (other.win ? 2 : 1));
        }

        // Example: with no draw and other.win true, the opponent gets 1, and if no local player
        // was found the local side was already given 2.
        if (other != null) {
            otherPorLogic.setUid(other.uid);
            otherPorLogic.setPkResult(mGameResult.draw ? 3 : (other.win ? 1 : 2));
        } else if (me != null) {
            // 通过自己的结果来预测对方的结果
            otherPorLogic.setPkResult(mGameResult.draw ? 3 : (me.win ? 2 : 1));
        }
    }

    /**
     * Starts from the 1v1 PK layout values and overrides them for mode 2 (cooperate) and mode 3
     * (2v2); any other mode keeps the defaults.
     */
    private void updateUIStyle(int gameMode) {
        int height = DimensionUtil.getPixelSize(R.dimen.ww_pk_result_pk_h);
        int portraitContainerMargin = DimensionUtil.getPixelSize(R.dimen.ww_pk_result_pk_portrait_margin_b);
        int panelBgRes = R.drawable.ww_im_over_bg;
        int vsLogoRes = R.drawable.ww_pk_result_vs;
        // The separator has no side margin except in cooperate mode.
        int margin = 0;
        int scoreDetailMargin = DimensionUtil.getPixelSize(R.dimen.ww_pk_result_grade_win_point_margin_b);

        // game mode: 2 cooperate, 3 2v2
        if (gameMode == 2) {
            height = DimensionUtil.getPixelSize(R.dimen.ww_pk_result_cooperate_h);
            margin = DimensionUtil.getPixelSize(R.dimen.ww_pk_result_and_margin);
            panelBgRes = R.drawable.ww_im_cooperate_over_bg;
            vsLogoRes = R.drawable.ww_pk_result_and;
            portraitContainerMargin = DimensionUtil.getPixelSize(R.dimen.ww_pk_result_cooperation_portrait_margin_b);
            scoreDetailMargin = DimensionUtil.getPixelSize(R.dimen.ww_pk_result_grade_margin_b);
        } else if (gameMode == 3) {
            height = DimensionUtil.getPixelSize(R.dimen.ww_pk_result_2v2_h);
            panelBgRes = R.drawable.ww_2v2_result_bg;
            vsLogoRes = R.drawable.ww_pk_result_vs;
        }

        mVsView.setImageResource(vsLogoRes);
        ((ViewGroup.MarginLayoutParams) mVsView.getLayoutParams()).leftMargin = margin;
        ((ViewGroup.MarginLayoutParams) mVsView.getLayoutParams()).rightMargin = margin;

        ((RelativeLayout.LayoutParams) mPortraitContainerView.getLayoutParams()).bottomMargin = portraitContainerMargin;

        mPanelView.setBackgroundResource(panelBgRes);
        ((ViewGroup.MarginLayoutParams) mPanelView.getLayoutParams()).height = height;
        ((RelativeLayout.LayoutParams) mScoreDetailView.getLayoutParams()).bottomMargin = scoreDetailMargin;

        // The score number and its tip appear only in cooperate mode, while the win-point row is
        // hidden only there.
        mScoreView.setVisibility(gameMode == 2 ? View.VISIBLE : View.GONE);
        mScoreTipView.setVisibility(gameMode == 2 ? View.VISIBLE : View.GONE);
        gradeLogic.setWinPointVisible(gameMode != 2);

        // Sets banner and win-star visibility per mode; setPlayers runs afterwards and adjusts the
        // win star from the actual result.
        myPorLogic.setPKMode(gameMode);
        otherPorLogic.setPKMode(gameMode);
    }


    /**
     * A positive grade or level change counts as a level-up; then the panel shows post-game values
     * and configAnim plays no score or star animation.
     */
    private static boolean isLevelUp(Types.SPKUserGradeSummary summary) {
        return summary != null && (summary.gradeChange > 0 || summary.levelChange > 0);
    }

    /**
     * Called from onShow and again whenever a grade summary arrives; it opens the level-up dialog
     * only when the summary reports a level-up.
     */
    private void tryShowGradeLevelUp() {
        if (isLevelUp(mGradeSummary)) {
            PKGradeLevelUpDialog.show(mGradeSummary);
        }
    }

    private void setWillEnterGame(boolean willEnterGame) {
        this.willEnterGame = willEnterGame;
    }

    //<editor-fold desc="Property">
    public void setGameResult(Types.SPKGameResult result) {
        this.mGameResult = result;
    }

    public void setGradeSummary(Types.SPKUserGradeSummary summary) {
        this.mGradeSummary = summary;
    }

    public void setPendingGame(PKGameMessage message) {
        this.mPendingGame = message;
    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    @Override
    public void onShow(DialogInterface dialog) {
        // configAnim reads the progress bar's pre-game value and maximum set by inflateData, so it
        // must run after onCreate.
        PKGameResultStatisticHelper.start()
                .reportFunc("show")
                .end();
        animLogic.configAnim(mGradeSummary);
        // A replay invite handed to show is replayed now that the replay views exist.
        if (mPendingGame != null && gameReplayLogic != null) {
            gameReplayLogic.onReplayPKMessage(mPendingGame);
        }
        tryShowGradeLevelUp();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // Each fetched profile goes to every portrait helper, and each helper ignores profiles
        // whose uid is not its own.
        myPorLogic.setBaseInfo(baseInfo);
        otherPorLogic.setBaseInfo(baseInfo);
        if (pk2V2Logic != null) {
            pk2V2Logic.setPersonInfo(baseInfo);
        }
    }

    @Override
    public void onReplayMessage(PKGameMessage message) {
        // Clearing the pending invite keeps onShow from replaying it over this newer one.
        mPendingGame = null;
        if (gameReplayLogic != null) {
            gameReplayLogic.onReplayPKMessage(message);
        }
    }

    @Override
    public void onPKGameMessageCancel(String pkId) {
        // The cancel takes effect only when pkId matches the invite currently shown.
        if (gameReplayLogic != null) {
            gameReplayLogic.onCancelReplayMessage(pkId);
        }
    }

    /**
     * 对方退队时
     */
    @Override
    public void onChatStausChange(ChatStatusMessage chatStatusMessage) {
        if (chatStatusMessage != null && otherPorLogic != null) {
            // Only status changes for the opponent's uid matter; joinConversation false means the
            // opponent left, which shows the leave marker, clears any invite and disables replay.
            if (chatStatusMessage.getUid() == otherPorLogic.getUid()) {
                otherPorLogic.setLeave(!chatStatusMessage.joinConversation ? true : false);
                gameReplayLogic.onOtherLeaveStatus(!chatStatusMessage.joinConversation ? true : false);
            }
        }
    }

    @Override
    public void onPKGameWinPointNotify() {
        if (gradeLogic != null) {
            // Re-reads the latest notify from PKRankLogic; GradeInfoLogic drops it unless its game
            // id matches this result.
            gradeLogic.setWinPointInfo(PKRankLogic.getInstance().getWinPointNotify());
        }
    }

    @Override
    public void onGameSummaryNotify(Types.SPKGameSummaryNotify notify) {
        // notify is dereferenced directly, so it must be non-null; configAnim below still animates
        // at most once because of its hasAnimated flag.
        mGradeSummary = notify.gradeSummary;
        if (gradeLogic != null) {
            gradeLogic.setGradeInfo(mGradeSummary);
        }
        if (animLogic != null) {
            animLogic.configAnim(mGradeSummary);
        }
        tryShowGradeLevelUp();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the static instance so the next show does not dismiss this detached dialog.
        mDialog = null;
        isShowing = false;
        NotificationCenter.INSTANCE.removeObserver(this);
        // Stops the invite expiry timer and the animations so no scheduled runnable or endless
        // animator outlives the window.
        if (gameReplayLogic != null) {
            gameReplayLogic.onDestroy();
        }
        if (animLogic != null) {
            animLogic.onDestroy();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Events">
    @OnClick(R.id.btn_im_close)
    void onCloseClick() {
        dismiss();
    }

    /**
     * Taps on the panel never reach here because the panel is clickable and consumes them.
     */
    @OnClick(R.id.root_view)
    void onRootViewClick() {
        dismiss();
    }

    @Override
    public void onPKTransitionDialogShow() {
        dismiss();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells the observer whether dismissal leads into a game, which is true only after an
        // accepted replay invite.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameResultDismissCallback.class)
                .onPKGameResultDismiss(willEnterGame);
    }

    //</editor-fold>

    //<editor-fold desc="inner class">
    public static class PortraitLogic {
        @BindView(R.id.view_portrait)
        PersonCircleImageView mPortraitView;
        @BindView(R.id.view_leave)
        View mLeaveView;
        @BindView(R.id.game_result_banner)
        ImageView mResultBanner;
        @BindView(R.id.win_star_view)
        ImageView mWinStarView;

        /**
         * mGameResult is the last result code (1 win, 2 lose, 3 draw, 0 before any is set) and
         * mMode the last game mode; setPKMode reads the former.
         */
        int mGameResult;
        int mMode;

        /**
         * Binds the four views found under the given root, so each instance drives one player's
         * portrait block.
         */
        public PortraitLogic(View view) {
            ButterKnife.bind(this, view);
        }

        long mUid;

        public void setUid(long uid) {
            mUid = uid;
            // Loads whatever profile PersonModel already holds for the uid; a profile fetched
            // later reaches setBaseInfo again through the dialog's base-info notification.
            setBaseInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mUid));
        }

        public long getUid() {
            return mUid;
        }

        public void setBaseInfo(Types.SPersonBaseInfo personBaseInfo) {
            // Profiles for other uids are ignored, and nothing loads until a positive uid has been
            // set.
            if (personBaseInfo != null && personBaseInfo.uid == mUid && mUid > 0) {
                Image.loadPortrait(personBaseInfo.portrait, mPortraitView);
            }
        }

        public void setPkResult(int result) {
            mGameResult = result;
            // 1 win, 2 lose, 3 draw
            switch (result) {
                case 2:
                    mResultBanner.setImageResource(R.drawable.ww_pk_result_loser_ribbon);
                    break;
                case 3:
                    mResultBanner.setImageResource(R.drawable.ww_pk_result_tie_ribbon);
                    break;
                case 1:
                    mResultBanner.setImageResource(R.drawable.ww_pk_result_winer_ribbon);
                    break;
            }

            // A winner's star follows the banner; otherwise it is INVISIBLE while the banner
            // shows, keeping its space, or GONE when the banner is hidden. Example: in cooperate
            // mode the banner is GONE, so even a win gives GONE.
            if (result == 1) {
                mWinStarView.setVisibility(mResultBanner.getVisibility());
            } else {
                mWinStarView.setVisibility(mResultBanner.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
            }
        }

        public void setLeave(boolean leave) {
            mLeaveView.setVisibility(leave ? View.VISIBLE : View.GONE);
        }

        /**
         * Before setPkResult runs, mGameResult is 0, so the win star starts INVISIBLE in
         * non-cooperate modes until a result arrives.
         */
        public void setPKMode(int mode) {
            mMode = mode;
            // 2: cooperate mode
            if (mMode == 2) {
                mResultBanner.setVisibility(View.GONE);
                mWinStarView.setVisibility(View.GONE);
            } else {
                mResultBanner.setVisibility(View.VISIBLE);
                mWinStarView.setVisibility(mGameResult == 1 ?
                        View.VISIBLE : View.INVISIBLE);
            }
        }

    }

    public static class PK2V2PortraitLogic {
        @BindView(R.id.pk_result_participator_container)
        View pkPortraitContainer;

        @BindView(R.id.pk_2v2_myteam_container)
        View myTeamContainer;
        @BindView(R.id.pk_2v2_result_myteam_win_bg)
        ImageView myTeamWinBgView;
        @BindView(R.id.pk_2v2_result_teammate_portrait)
        PersonCircleImageView teammatePortraitView;
        @BindView(R.id.pk_2v2_result_teammate_leave)
        View teammateLeaveView;
        @BindView(R.id.pk_2v2_result_my_portrait)
        PersonCircleImageView myPortraitView;
        @BindView(R.id.pk_2v2_result_my_leave)
        View myLeaveView;
        @BindView(R.id.pk_2v2_myteam_result)
        ImageView myTeamResultView;

        @BindView(R.id.pk_2v2_otherteam_container)
        View otherTeamContainer;
        @BindView(R.id.pk_2v2_result_otherteam_win_bg)
        ImageView otherTeamWinBg;
        @BindView(R.id.pk_2v2_result_other_portrait1)
        PersonCircleImageView otherTeamPortrait1;
        @BindView(R.id.pk_2v2_result_other_portrait2)
        PersonCircleImageView otherTeamPortrait2;
        @BindView(R.id.pk_2v2_result_otherteam_result)
        TextView otherTeamResultTextView;

        /**
         * Filled by makeTeam from the result; any of them may stay null, in which case later steps
         * log an error and skip that part.
         */
        private Types.SPKPlayer myPlayer;
        private Types.SPKPlayer teamMate;
        private Types.SPKPlayer enemyPlayer1;
        private Types.SPKPlayer enemyPlayer2;

        /**
         * Local player's team id; stays empty until makeTeam finds the local player.
         */
        private String mTeamId = "";

        /**
         * Switches the layout from the single pair of portraits to the two team containers.
         */
        public PK2V2PortraitLogic(View view) {
            ButterKnife.bind(this, view);
            pkPortraitContainer.setVisibility(View.GONE);
            myTeamContainer.setVisibility(View.VISIBLE);
            otherTeamContainer.setVisibility(View.VISIBLE);
        }

        public void setGameResult(Types.SPKGameResult result) {
            if (result != null) {
                // makeTeam must run first, since every later step reads the players it assigns.
                makeTeam(result);
                updateGameResult(result);
                setTeamPortrait();

                setEnemyGameResult(result);
                setEnemyPortrait();
            }
        }

        private void updateGameResult(Types.SPKGameResult result) {
            Types.SPKPlayer player = myPlayer;
            if (result != null && player != null) {
                // A draw overrides the local player's win flag, and the win background appears
                // only on a win.
                myTeamResultView.setImageResource(result.draw ? R.drawable.ww_2v2_result_draw_ribbon :
                        player.win ? R.drawable.ww_2v2_result_win_ribbon : R.drawable.ww_2v2_result_lose_ribbon);
                myTeamWinBgView.setVisibility(player.win ? View.VISIBLE : View.GONE);
            } else {
                LogFacade.error(this, "[setGameResult] null player");
            }
        }

        private void setEnemyGameResult(Types.SPKGameResult result) {
            // The other team's outcome is read from the first enemy only; the text colour follows
            // that player's win flag, while the label checks for a draw first.
            Types.SPKPlayer player = enemyPlayer1;
            if (result != null && player != null) {
                otherTeamWinBg.setVisibility(player.win ? View.VISIBLE : View.GONE);
                otherTeamResultTextView.setTextColor(CommonUtils.getColor(player.win ? R.color.ww_pk_2v2_other_result_win
                        : R.color.ww_pk_2v2_other_result_fail));
                otherTeamResultTextView.setText(result.draw ? "平局" : player.win ? "胜利" : "失败");
            }
        }

        private void setTeamPortrait() {
            Types.SPKPlayer player = myPlayer;
            Types.SPKPlayer mate = teamMate;
            if (player != null && mate != null) {
                // Loads cached profiles; setPersonInfo routes each one to its view by uid, and
                // later fetched profiles take the same path through the dialog's notification.
                setPersonInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(player.uid));
                setPersonInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mate.uid));
            } else {
                LogFacade.error(this, "[setTeamPortrait] null player");
            }
        }

        private void setEnemyPortrait() {
            Types.SPKPlayer enemy1 = enemyPlayer1;
            Types.SPKPlayer enemy2 = enemyPlayer2;
            if (enemy1 != null && enemy2 != null) {
                setPersonInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(enemy1.uid));
                setPersonInfo(MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(enemy2.uid));
            } else {
                LogFacade.error(this, "[setEnemyPortrait] null player");
            }
        }

        private void setPersonInfo(Types.SPersonBaseInfo info) {
            if (info != null) {
                PersonCircleImageView imageView = null;
                // Matches the uid against the four players in this order; a profile for anyone
                // else is dropped.
                if (myPlayer != null && myPlayer.uid == info.uid) {
                    imageView = myPortraitView;
                } else if (teamMate != null && teamMate.uid == info.uid) {
                    imageView = teammatePortraitView;
                } else if (enemyPlayer1 != null && enemyPlayer1.uid == info.uid) {
                    imageView = otherTeamPortrait1;
                } else if (enemyPlayer2 != null && enemyPlayer2.uid == info.uid) {
                    imageView = otherTeamPortrait2;
                }

                if (imageView != null) {
                    Image.loadPortrait(info.portrait, imageView);
                }
            }
        }

        /**
         * Splits the players into the local player, a teammate and enemies by comparing each team
         * id with the local player's.
         */
        private void makeTeam(Types.SPKGameResult result) {
            LongSparseArray<String> uid2TeamId = new LongSparseArray<>();
            LongSparseArray<Types.SPKPlayer> uid2Player = new LongSparseArray<>();
            if (result != null && result.players != null) {
                for (Types.SPKPlayer player : result.players) {
                    if (player != null) {
                        if (player.uid == NativeMapModel.myUid()) {
                            mTeamId = player.teamId;
                            myPlayer = player;
                        } else {
                            uid2TeamId.put(player.uid, player.teamId);
                            uid2Player.put(player.uid, player);
                        }
                    }
                }
            }

            // Without the local team id nobody else is assigned, so the teammate and enemy
            // portraits and the enemy result stay unset.
            if (TextUtils.isEmpty(mTeamId)) {
                LogFacade.error(this, "[makeTeam] empty teamId for uid: %d", NativeMapModel.myUid());
            } else {
                // LongSparseArray iterates keys in ascending order, so enemyPlayer1 is the enemy
                // with the smaller uid; a third other-team player would replace enemyPlayer2, and
                // a second same-team player would replace teamMate.
                for (int i = 0; i < uid2TeamId.size(); i++) {
                    long uid = uid2TeamId.keyAt(i);
                    String teamId = uid2TeamId.valueAt(i);
                    Types.SPKPlayer player = uid2Player.get(uid);

                    if (mTeamId.equals(teamId)) {
                        teamMate = player;
                    } else {
                        if (enemyPlayer1 == null) {
                            enemyPlayer1 = player;
                        } else {
                            enemyPlayer2 = player;
                        }
                    }
                }
            }
        }
    }

    //<editor-fold desc="GradeInfoLogic">
    public static class GradeInfoLogic {
        @BindView(R.id.grade_star_bridge)
        GradeStarsBridgeView mStarsView;
        @BindView(R.id.grade_icon)
        ImageView mGradeIcon;
        @BindView(R.id.grade_name)
        TextView mGradeName;
        @BindView(R.id.pk_score_progress_value)
        CommonStrokeTextView mScoreProgressValue;
        @BindView(R.id.pk_score_progress)
        ProgressBar mScoreProgress;
        @BindView(R.id.star_for_king)
        TextView mKingStar;
        @BindView(R.id.pk_result_win_point_div)
        View mWinPointDiv;
        @BindView(R.id.pk_result_game_item)
        ImageView mGameIcon;
        @BindView(R.id.pk_result_score_win_point_tip)
        TextView mWinPointTip;
        @BindView(R.id.pk_result_score_current_win_point)
        TextView mCurWinPoint;
        @BindView(R.id.pk_result_win_point_change)
        TextView mWinPointChangeTV;
        @BindView(R.id.pk_result_win_point_container)
        View mWinPointContainer;
        @BindViews({R.id.grade_score_item_0, R.id.grade_score_item_1, R.id.grade_score_item_2})
        View[] mScoreItem;

        /**
         * Game id of the shown result; win-point notifies for any other game are ignored.
         */
        String curGameId = "";

        public GradeInfoLogic(View view) {
            ButterKnife.bind(this, view);
        }

        public void setGameId(String gameId) {
            curGameId = gameId;
        }

        /**
         * Latest grade summary; null leaves the grade and score views as laid out.
         */
        Types.SPKUserGradeSummary mGradeSummary;

        /**
         * Order is fixed: grade stars first, then score rows and progress, then the game name and
         * icon of the win-point row.
         */
        public void setGradeInfo(Types.SPKUserGradeSummary summary) {
            mGradeSummary = summary;
            updateGrade();
            updateScore();
            initWinPoint();
        }

        public void setWinPointInfo(Types.SPKWinPointNotify notify) {
            // Example: a null notify, or one for another game, changes nothing.
            if (notify != null && TextUtils.equals(notify.gameId, curGameId)) {
                updateWinPointDiff(notify.winPointDiff);
                updateCurWinPoint(notify.curWinPoint);
            }
        }

        private void initWinPoint() {
            // Only the game name and rounded icon are filled; an unknown id leaves them as they
            // are.
            Types.SPKGameInfoItem item = PKModel.instance.getGameInfoItemById(curGameId);
            if (item != null) {
                mWinPointTip.setText(item.gameName);
                Image.loadRoundImage(item.gameUrl, mGameIcon, DimensionUtil.getPixelSize(R.dimen.ww_rhythm_10));
            }
        }

        private void updateWinPointDiff(int diff) {
            mWinPointChangeTV.setTextColor(CommonUtils.getColor(diff >= 0 ?
                    R.color.ww_pk_result_score_plus : R.color.ww_pk_result_score_minus));
            // %+d always prints a sign, so 5 shows as +5 and 0 as +0, in the plus colour.
            mWinPointChangeTV.setText(String.format("%+d", diff));
        }

        private void updateCurWinPoint(int totalPoint) {
            // Negative totals are skipped and leave the previous text.
            if (totalPoint >= 0) {
                mCurWinPoint.setText(CommonUtils.getString(R.string.ww_current_win_point, totalPoint));
            }
        }

        private void updateGrade() {
            if (mGradeSummary != null && mGradeSummary.gradeInfo != null) {
                // Grade id 6 shows a count label in place of the star bridge.
                if (mGradeSummary.gradeInfo.gradeId == 6) {
                    mKingStar.setVisibility(View.VISIBLE);
                    mStarsView.setVisibility(View.GONE);
                    mKingStar.setText(String.format("x%d", mGradeSummary.gradeInfo.currentStarNum));
                } else {
                    mKingStar.setVisibility(View.GONE);
                    mStarsView.setVisibility(View.VISIBLE);
                    mStarsView.setStarCount(mGradeSummary.gradeInfo.nexGradeStarNum);
                    // Without a level-up the bridge starts at the pre-game count so the star
                    // animation can fill or empty the difference. Example: currentStarNum 3 and
                    // starChange 1 shine 2 stars, and the animation adds the third.
                    int count = mGradeSummary.gradeInfo.currentStarNum -
                            (isLevelUp(mGradeSummary) ? 0 : mGradeSummary.starChange);
                    LogFacade.info(TAG, "[updateGrade] count: %d", count);
                    mStarsView.shineStar(count);
                }

                mGradeIcon.setImageDrawable(PKGradeModel.getGradeIconDrawable(mGradeSummary.gradeInfo.gradeId,
                        120));
                mGradeName.setText(PKGradeModel.getGradeNameWithLevel(mGradeSummary.gradeInfo.gradeText,
                        mGradeSummary.gradeInfo.gradeLevel));
            }
        }

        private void updateScore() {
            Types.SPKGradeInfo gradeInfo = mGradeSummary != null ? mGradeSummary.gradeInfo : null;
            List<Types.SPKScoreItem> list = mGradeSummary != null ? mGradeSummary.gradeScoreList : null;
            if (gradeInfo != null) {
                int totalScore = 0;
                if (list != null) {
                    // At most three rows are filled, one per bound row view; further list entries
                    // are ignored, and rows for null entries are left as laid out.
                    for (int i = 0; i < list.size() && i < mScoreItem.length; i++) {
                        Types.SPKScoreItem scoreItem = list.get(i);
                        if (scoreItem != null) {
                            mScoreItem[i].setVisibility(View.VISIBLE);
                            TextView tvName = (TextView) mScoreItem[i].findViewById(R.id.score_item_name);
                            TextView tvValue = (TextView) mScoreItem[i].findViewById(R.id.score_item_value);
                            tvName.setText(scoreItem.text);
                            // Type 1 items show their name with an empty value and do not count
                            // toward the total.
                            if (scoreItem.type == 1) {
                                tvValue.setText("");
                            } else {
                                tvValue.setTextColor(CommonUtils.getColor(scoreItem.score >= 0
                                        ? R.color.ww_pk_result_score_plus : R.color.ww_pk_result_score_minus));
                                tvValue.setText(String.format("%+d", scoreItem.score));
                                totalScore += scoreItem.score;
                            }
                        }
                    }
                }

                // Max is set before progress because ProgressBar clamps progress to the current
                // max.
                mScoreProgress.setMax(gradeInfo.nexStarScore);
                // Without a level-up the bar starts at the pre-game score, which AnimationLogic
                // later moves forward by the same total.
                int curScore = isLevelUp(mGradeSummary) ? gradeInfo.currentScore :
                        getBeforeScore(gradeInfo.currentScore, totalScore, gradeInfo.nexStarScore);
                LogFacade.info(TAG, "[updateScore] curScore: %d", curScore);
                mScoreProgress.setProgress(curScore);
                mScoreProgressValue.setText(CommonUtils.getString(R.string.ww_grade_score,
                        curScore, gradeInfo.nexStarScore));
            }
        }

        /**
         * Works back from the current score and this game's total to the score before the game, on
         * a bar that wraps every limitScore points. Example: curScore 30, totalScore 50, limit 100
         * gives addedScore 20 and a result of 80, since 80 + 50 wraps to 30. Java's % keeps the
         * sign, so curScore 70, totalScore 20 gives addedScore -50, then 150 % 100 = 50.
         */
        public static int getBeforeScore(int curScore, int totalScore, int limitScore) {
            int beforeScore;
            // An int % by zero throws ArithmeticException, so a zero limit returns the current
            // score unchanged.
            if (limitScore == 0) {
                beforeScore = curScore;
                LogFacade.error("PKGameResultDialog", "getBeforeScore score limit:" + limitScore);
            } else {
                int addedScore = (totalScore - curScore) % limitScore;
                beforeScore = limitScore - addedScore;
                beforeScore = beforeScore % limitScore;
            }

            return beforeScore;
        }

        /**
         * Shows or hides the divider and the win-point row together.
         */
        private void setWinPointVisible(boolean isVisible) {
            mWinPointDiv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            mWinPointContainer.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
        }

        private String getGameId() {
            return curGameId;
        }
    }
    //</editor-fold>

    //<editor-fold desc="AnimationLogic">
    public static class AnimationLogic {
        /**
         * Scale at which the flying star starts before growing to twice this value.
         */
        final float SCALE_RADIUS = 2f;

        /**
         * Looked up from the root view under the same ids as GradeInfoLogic's star bridge and
         * progress bar, so this animates from the values that logic set.
         */
        @BindView(R.id.grade_star_bridge)
        GradeStarsBridgeView mStarBridge;
        @BindView(R.id.pk_score_progress)
        ProgressBar mScoreProgress;
        @BindView(R.id.pk_score_progress_value)
        CommonStrokeTextView mScoreProgressValue;
        @BindView(R.id.grade_anim_star)
        View mAnimStarView;

        /**
         * Running score animation, kept so onDestroy can cancel it; star animators are not stored,
         * so onDestroy stops them only by setting isDestroy, which prevents further rounds.
         */
        Animator set;
        boolean isDestroy = false;

        public AnimationLogic(View view) {
            ButterKnife.bind(this, view);
        }

        public void onDestroy() {
            isDestroy = true;
            if (set != null) {
                set.cancel();
            }
            mAnimStarView.clearAnimation();
        }

        /**
         * Makes the score and star animation play at most once per dialog, however many summaries
         * arrive.
         */
        boolean hasAnimated = false;

        /**
         * Skips when the player levelled up, when there is no grade info, or when nothing changed.
         * Type 1 score items are left out of the total, as in the score rows.
         * Grade 6 has no star bridge, so its star change is ignored.
         */
        public void configAnim(Types.SPKUserGradeSummary summary) {
            LogFacade.info(TAG, "[configAnim] summary: %s, hasAnimated: %b",
                    JsonHelper.toJson(summary), hasAnimated);
            if (!hasAnimated && summary != null && summary.gradeInfo != null
                    && !isLevelUp(summary)) {// 升级了就不动画了
                int totalScore = 0;
                if (summary.gradeScoreList != null) {
                    for (Types.SPKScoreItem item : summary.gradeScoreList) {
                        if (item != null) {
                            if (item.type == 1) {
                                continue;
                            } else {
                                totalScore += item.score;
                            }
                        }
                    }
                }

                int starDiff = summary.gradeInfo.gradeId == 6 ? 0 : summary.starChange;

                // hasAnimated is set only when something moves, so a later summary with real
                // changes can still animate.
                if (starDiff != 0 || totalScore != 0) {
                    hasAnimated = true;
                    playAnim(starDiff, totalScore);
                }
            }
        }

        /**
         * Runs the score animation first and starts the star step only when it ends.
         */
        public void playAnim(final int starDiff, final int totalScore) {
            set = getProgressAnim(totalScore);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    playStarAnim(starDiff);
                }
            });
            set.start();
        }

        private Animator getProgressAnim(int totalScore) {
            // Starts from the progress and max already on the bar, so updateScore must have set
            // the pre-game value first.
            int curScore = mScoreProgress.getProgress();
            int limitScore = mScoreProgress.getMax();
            // duration clamped to 1000..3000 ms
            int time = totalScore * 100 / 2;

            // Duration is 50 ms per point before clamping. Example: 30 points give 1500 ms, 10
            // points or any loss give 1000 ms, and 80 points give 3000 ms.
            if (time < 1000) {
                time = 1000;
            } else if (time > 3000) {
                time = 3000;
            }

            AnimatorSet set = new AnimatorSet();
            // The whole set waits one second after start before moving.
            set.setStartDelay(1000);
            // Two animators share range and timing: this one drives the text, the one below drives
            // the bar.
            ValueAnimator valueAnim = ValueAnimator.ofInt(curScore, curScore + totalScore);
            valueAnim.setDuration(time);
            valueAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animValue = (Integer) animation.getAnimatedValue();
                    // Wraps the raw value onto the bar. Example with limit 100: moving from 80 by
                    // +50 reads 80 to 99, then 0 to 30; a raw -20 reads 100 - 20 = 80. A zero
                    // limit always shows 0.
                    int score = limitScore == 0 ? 0 : (animValue >= 0 ? animValue % limitScore
                            : limitScore - Math.abs(animValue) % limitScore);
                    mScoreProgressValue.setText(CommonUtils.getString(R.string.ww_grade_score,
                            score, limitScore));
                }
            });

            ValueAnimator progressAnim = ValueAnimator.ofInt(curScore, curScore + totalScore);
            progressAnim.setDuration(time);
            progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animValue = (Integer) animation.getAnimatedValue();
                    int score = limitScore == 0 ? 0 : (animValue >= 0 ? animValue % limitScore
                            : limitScore - Math.abs(animValue) % limitScore);
                    mScoreProgress.setProgress(score);
                }
            });

            // Played together so the bar and its label stay in step.
            set.playTogether(progressAnim, valueAnim);

            return set;
        }

        /**
         * A zero difference plays no star step.
         */
        private void playStarAnim(int starDiff) {
            if (starDiff > 0) {
                playAddStarAnim(Math.abs(starDiff));
            } else if (starDiff < 0) {
                playMinusStarAnim(Math.abs(starDiff));
            }
        }

        /**
         * Flies one star into the next empty slot of the bridge, lights it, then repeats for the
         * remaining count while the logic is not destroyed; returns at once when there is no next
         * slot.
         */
        private void playAddStarAnim(final int count) {
            ImageView nextStar = mStarBridge.getNextStar();
            if (nextStar == null || count <= 0) {
                return;
            }

            // Places the flying star outside the next slot before the flight target is measured.
            configAddAnimStar();

            AnimatorSet set = new AnimatorSet();

            // First phase: the star grows from 2x to 4x over 200 ms and becomes visible as it
            // starts.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mAnimStarView, View.SCALE_X,
                    SCALE_RADIUS, 2 * SCALE_RADIUS);
            scaleXAnimator.setDuration(200);
            scaleXAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mAnimStarView.setVisibility(View.VISIBLE);
                }
            });

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mAnimStarView, View.SCALE_Y,
                    SCALE_RADIUS, 2 * SCALE_RADIUS);
            scaleYAnimator.setDuration(200);

            set.playTogether(scaleXAnimator, scaleYAnimator);

            // The offset is measured after configAddAnimStar moved the star, so the flight runs
            // from that outer point to the slot's centre.
            int[] starPos = ViewUtils.getCenterOfViewLocationInWindow(mAnimStarView);
            int[] targetPos = ViewUtils.getCenterOfViewLocationInWindow(nextStar);

            ObjectAnimator translateX = ObjectAnimator.ofFloat(mAnimStarView, View.TRANSLATION_X,
                    mAnimStarView.getTranslationX() + (targetPos[0] - starPos[0]));
            ObjectAnimator translateY = ObjectAnimator.ofFloat(mAnimStarView, View.TRANSLATION_Y,
                    targetPos[1] - starPos[1] + mAnimStarView.getTranslationY());
            ObjectAnimator scaleDownXAnimator = ObjectAnimator.ofFloat(mAnimStarView, View.SCALE_X,
                    0.5f);
            ObjectAnimator scaleDownYAnimator = ObjectAnimator.ofFloat(mAnimStarView, View.SCALE_Y,
                    0.5f);

            // Second phase starts after the first: the star moves onto the slot while shrinking to
            // half size, at the default animator duration.
            set.play(translateX).with(translateY)
                    .with(scaleDownXAnimator).with(scaleDownYAnimator)
                    .after(scaleXAnimator);

            // Third phase: the star springs back to normal scale with a strong overshoot over 200
            // ms.
            ObjectAnimator restoreScaleXAnim = ObjectAnimator.ofFloat(mAnimStarView, View.SCALE_X, 1);
            restoreScaleXAnim.setInterpolator(new OvershootInterpolator(7f));
            restoreScaleXAnim.setDuration(200);
            ObjectAnimator restoreScaleYAnim = ObjectAnimator.ofFloat(mAnimStarView, View.SCALE_Y, 1);
            restoreScaleYAnim.setInterpolator(new OvershootInterpolator(7f));
            restoreScaleYAnim.setDuration(200);

            restoreScaleXAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The flying star hides and the bridge lights one more star; the next round
                    // starts only while count remains and the logic is not destroyed.
                    mAnimStarView.setVisibility(View.INVISIBLE);
                    mStarBridge.shineStar(mStarBridge.getShineCount() + 1);
                    int newCount = count - 1;
                    if (newCount > 0 && !isDestroy) {
                        playAddStarAnim(newCount);
                    }
                }
            });

            // The third phase follows the second, keyed on translateX.
            set.play(restoreScaleXAnim).with(restoreScaleYAnim).after(translateX);
            set.start();
        }

        /**
         * Moves the flying star to a point one bridge radius from the next slot, along that slot's
         * angle, and copies the slot's rotation. Example: an angle of 90 gives cos 0 and sin 1, so
         * the point lies r pixels below the slot centre, since window y grows downward.
         */
        private void configAddAnimStar() {
            ImageView nextStar = mStarBridge.getNextStar();
            int nextIndex = mStarBridge.getNextIndex();
            if (nextStar == null || nextIndex < 0) {
                return;
            }

            mAnimStarView.setRotation(nextStar.getRotation());

            float childAngle = mStarBridge.getChildAngle(nextIndex);

            // r, dx and dy are truncated to whole pixels.
            int r = (int) (mStarBridge.getRadius() * 1f);
            int dx = (int) (r * Math.cos(childAngle * Math.PI / 180));
            int dy = (int) (r * Math.sin(childAngle * Math.PI / 180));
            int[] starCenter = ViewUtils.getCenterOfViewLocationInWindow(nextStar);
            int[] targetPos = {dx + starCenter[0], starCenter[1] + dy};

            int[] posInWindow = ViewUtils.getCenterOfViewLocationInWindow(mAnimStarView);

            // Translation is adjusted by the window-space difference because it is relative to the
            // view's laid-out position.
            mAnimStarView.setTranslationX(mAnimStarView.getTranslationX() + (targetPos[0] - posInWindow[0]));
            mAnimStarView.setTranslationY(targetPos[1] - posInWindow[1] + mAnimStarView.getTranslationY());
        }

        /**
         * Removes a star: places the flying star on the current slot at normal size, blows it up
         * to 5x over 300 ms, then lights one star fewer and repeats for the rest; returns at once
         * when there is no current star.
         */
        private void playMinusStarAnim(final int count) {
            ImageView curStar = mStarBridge.getCurStar();
            if (curStar == null || count <= 0) {
                return;
            }

            mAnimStarView.setRotation(curStar.getRotation());
            mAnimStarView.setScaleX(1f);
            mAnimStarView.setScaleY(1f);

            int[] posInWindow = ViewUtils.getCenterOfViewLocationInWindow(mAnimStarView);
            int[] targetPosInWindow = ViewUtils.getCenterOfViewLocationInWindow(curStar);

            mAnimStarView.setTranslationX(mAnimStarView.getTranslationX() + (targetPosInWindow[0] - posInWindow[0]));
            mAnimStarView.setTranslationY(targetPosInWindow[1] - posInWindow[1] + mAnimStarView.getTranslationY());

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mAnimStarView, View.SCALE_X,
                    5f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mAnimStarView, View.SCALE_Y,
                    5f);
            scaleYAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mAnimStarView.setVisibility(View.INVISIBLE);
                    mStarBridge.shineStar(mStarBridge.getShineCount() - 1);
                    int newCount = count - 1;
                    if (newCount > 0 && !isDestroy) {
                        playMinusStarAnim(newCount);
                    }
                }
            });

            scaleXAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mAnimStarView.setVisibility(View.VISIBLE);
                }
            });

            set.play(scaleXAnimator).with(scaleYAnimator);
            // setDuration on the set applies to both child animators.
            set.setDuration(300);
            set.start();
        }
    }
    //</editor-fold>

    //<editor-fold desc="GameReplayLogic">
    public static class GameReplayLogic {
        @BindView(R.id.btn_game_repeat)
        Button mGameRepeatBtn;
        @BindView(R.id.game_change_invite_tip)
        ImageView mGameChangeInviteTip;
        @BindView(R.id.game_repeat_invite_tip)
        ImageView mGameRepeatInviteTip;
        @BindView(R.id.btn_game_check)
        Button mGameResponseBtn;
        @BindView(R.id.light_game_response)
        ImageView mGameResponseLight;
        @BindView(R.id.light_game_accept)
        ImageView mGameRepeatLight;
        @BindView(R.id.game_change_container)
        View mGameChangeContainer;

        /**
         * Endless pulsing light animators; null when not running.
         */
        ObjectAnimator mResponseLightAnim;
        ObjectAnimator mRepeatLightAnim;

        /**
         * Every button handler dismisses this dialog.
         */
        PKGameResultDialog mDialog;

        /**
         * curPKId is the invite on show, empty once invalidated; targetUid is the player invites
         * and accepts go to; curGameId is the finished game's id.
         */
        String curPKId;
        long targetUid;
        String curGameId;

        public GameReplayLogic(PKGameResultDialog dialog) {
            mDialog = dialog;
            // Binding against the dialog lets the buttons be found anywhere in its content.
            ButterKnife.bind(this, dialog);
            // Clickable tips consume their own taps so those do not reach the views beneath.
            mGameRepeatInviteTip.setClickable(true);
            mGameChangeInviteTip.setClickable(true);
        }

        public void onDestroy() {
            // Cancels the pending expiry runnable first, then clears the invite state and
            // animations.
            stopGameCheckTimer();
            invalidateReplayGame();
        }

        /**
         * Records the game id and picks targetUid: in 2v2 mode the first other player sharing the
         * local player's non-empty team id, otherwise the first other player with a positive uid.
         * If the local player is not found in 2v2, it falls back to the first other player. With
         * no match, targetUid keeps its old value, 0 on a fresh instance.
         */
        public void setFinishNotify(Types.SPKGameResult notify) {
            if (notify != null) {
                curGameId = notify.gameId;
                if (notify.players != null) {
                    Types.SPKPlayer self = null;
                    // 3: 2v2 mode, the target is the teammate
                    if (notify.gameMode == 3) {
                        for (Types.SPKPlayer player : notify.players) {
                            if (player != null && player.uid == NativeMapModel.myUid() && player.uid > 0) {
                                self = player;
                                break;
                            }
                        }
                    }

                    for (Types.SPKPlayer player : notify.players) {
                        if (player != null && player.uid != NativeMapModel.myUid() && player.uid > 0) {
                            if (self == null) {
                                targetUid = player.uid;
                                return;
                            } else if (!TextUtils.isEmpty(player.teamId) && player.teamId.equals(self.teamId)) {
                                targetUid = player.uid;
                                return;
                            }
                        }
                    }
                }
            }
        }

        /**
         * A leaving opponent clears any shown invite and disables replay; a return enables it
         * again.
         */
        public void onOtherLeaveStatus(boolean leave) {
            if (leave) {
                invalidateReplayGame();
                mGameRepeatBtn.setEnabled(false);
            } else {
                mGameRepeatBtn.setEnabled(true);
            }
        }

        public void onReplayPKMessage(PKGameMessage message) {
            LogFacade.debug(TAG, "[onReplayPKMessage] gameId: %s, msg: %s",
                    curGameId, LogUtil.jsonForDebug(message));
            if (message != null) {
                curPKId = message.PKId;
                // Each invite restarts the expiry timer with its remaining time; when it fires,
                // the invite is cleared.
                startGameCheckTimer(message.getRestMS());
                // An invite for the same game turns the repeat button into an accept button; an
                // invite for any other game pops in the check button and points the tip at the
                // change container.
                if (!FP.empty(message.gameId) && message.gameId.equals(curGameId)) {
                    // The showing flags keep a repeated invite of the same kind from restarting
                    // its animations or reporting again.
                    if (!isShowingAnimForRepeat()) {
                        PKGameResultStatisticHelper.start()
                                .reportFunc("accept_show")
                                .end();
                        stopAnimForChange();
                        stopInviteTipAnim();
                        startInviteTipAnim(mGameRepeatBtn, mGameRepeatInviteTip);
                        startAnimForRepeat();
                    }
                } else {
                    if (!isShowingAnimForChange()) {
                        PKGameResultStatisticHelper.start()
                                .reportFunc("see_show")
                                .end();
                        stopAnimForRepeat();
                        stopInviteTipAnim();
                        startInviteTipAnim(mGameChangeContainer, mGameChangeInviteTip);
                        startAnimForChange();
                    }
                }
            }
        }

        public void onCancelReplayMessage(String pkId) {
            // Empty or non-matching ids are ignored, so only the invite on show is cancelled.
            if (!FP.empty(pkId) && pkId.equals(curPKId)) {
                invalidateReplayGame();
            }
        }

        private void stopGameCheckTimer() {
            TaskScheduler.removeUICallback(invalidateReplayGameRunnable);
        }

        /**
         * Removing the previous runnable first leaves only the latest expiry pending.
         */
        private void startGameCheckTimer(long delay) {
            stopGameCheckTimer();
            TaskScheduler.runOnUIThread(invalidateReplayGameRunnable, delay);
        }

        /**
         * Held in a field so the same instance can be removed from the scheduler.
         */
        Runnable invalidateReplayGameRunnable = new Runnable() {
            @Override
            public void run() {
                invalidateReplayGame();
            }
        };

        private void invalidateReplayGame() {
            stopGameCheckTimer();
            // With the flags cleared below, a later repeat click sends a new invite rather than
            // accepting.
            curPKId = "";
            stopInviteTipAnim();
            stopAnimForRepeat();
            stopAnimForChange();
        }

        @OnClick(R.id.btn_game_change)
        void onGameChangeClick() {
            PKGameResultStatisticHelper.start()
                    .reportFunc("change_game_click")
                    .end();
            // Asks the observer to show the game panel before closing.
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGamePanelCallback.class)
                    .onPKGamePanelVisibility(true);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @OnClick(R.id.btn_game_check)
        void onGameCheckClick() {
            PKGameResultStatisticHelper.start()
                    .reportFunc("see_click")
                    .end();
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @OnClick(R.id.btn_game_repeat)
        void onGameRepeatClick() {
            // 该按钮有2重逻辑，一为邀请，而为应答
            if (isShowingAnimForRepeat()) {
                PKGameResultStatisticHelper.start()
                        .reportFunc("accept_click")
                        .end();
                // Accepting needs the invite id; without it nothing is sent and willEnterGame
                // stays false, but the dialog still closes.
                if (!FP.empty(curPKId)) {
                    PKModel.instance.sendPKGameIMPKAcceptReq(curGameId, targetUid, curPKId, true, true);
                    if (mDialog != null) {
                        mDialog.setWillEnterGame(true);
                    }
                } else {
                    LogFacade.error(TAG, "[onGameRepeatClick] empty current pk id");
                }
            } else {
                PKGameResultStatisticHelper.start()
                        .reportFunc("play_again")
                        .end();
                // Sends a new invite for the same game to targetUid.
                PKModel.instance.sendPKGameIMPKReq(targetUid, curGameId, 1);
            }
            // Every path through this handler closes the dialog.
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * The flag lives in the button's tag, and a missing tag reads as false.
         */
        private boolean isShowingAnimForRepeat() {
            return mGameRepeatBtn.getTag() != null && (boolean) mGameRepeatBtn.getTag();
        }

        private void markAnimForRepeat(boolean enabled) {
            mGameRepeatBtn.setTag(enabled);
        }

        /**
         * Aligns the tip horizontally over baseView and pops it in: scale is reset to 1 so the
         * centres are measured at full size, then set to 0 and animated back to 1 over 500 ms
         * while the tip bobs 20 px down and up every 700 ms without end.
         */
        private void startInviteTipAnim(View baseView, final View tipView) {
            tipView.setScaleX(1);
            tipView.setScaleY(1);
            tipView.setVisibility(View.INVISIBLE);
            int[] windowPos = ViewUtils.getCenterOfViewLocationInWindow(tipView);
            int[] windowPos2 = ViewUtils.getCenterOfViewLocationInWindow(baseView);
            float currentTranslationX = tipView.getTranslationX();
            // Only X is aligned; Y stays under the bobbing animator.
            tipView.setTranslationX(windowPos2[0] - windowPos[0] + currentTranslationX);
            tipView.setScaleX(0);
            tipView.setScaleY(0);

            // Only one tip animation runs at a time.
            if (mInviteAnim != null) {
                mInviteAnim.cancel();
                mInviteAnim = null;
            }

            ObjectAnimator animShowX = ObjectAnimator.ofFloat(tipView, View.SCALE_X, 1f);
            animShowX.setDuration(500);
            ObjectAnimator animShowY = ObjectAnimator.ofFloat(tipView, View.SCALE_Y, 1f);
            animShowY.setDuration(500);

            ObjectAnimator animVery = ObjectAnimator.ofFloat(tipView, View.TRANSLATION_Y, 0, 20, 0);
            animVery.setDuration(700);
            animVery.setInterpolator(new AccelerateDecelerateInterpolator());
            animVery.setRepeatCount(ValueAnimator.INFINITE);

            mInviteAnim = new AnimatorSet();
            mInviteAnim.playTogether(animShowX, animShowY, animVery);

            mInviteAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tipView.setVisibility(View.VISIBLE);
                }
            });

            mInviteAnim.start();
        }

        private void stopInviteTipAnim() {
            // Runs at once on the UI thread; from any other thread it is posted there.
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mInviteAnim != null) {
                        mInviteAnim.cancel();
                    }
                    mGameRepeatInviteTip.setVisibility(View.INVISIBLE);
                    mGameChangeInviteTip.setVisibility(View.INVISIBLE);
                }
            });
        }

        /**
         * Endless tip animation, cancelled by stopInviteTipAnim or by the next startInviteTipAnim.
         */
        AnimatorSet mInviteAnim;

        /**
         * Marks the accept state, swaps the button background and pulses the light; an existing
         * animator is restarted rather than rebuilt.
         */
        private void startAnimForRepeat() {
            markAnimForRepeat(true);
            mGameRepeatBtn.setBackgroundResource(R.drawable.ww_btn_im_game_accept_bg);

            // 邀请开始动画，渐变
            if (mRepeatLightAnim != null) {
                mRepeatLightAnim.start();
            } else {
                mRepeatLightAnim = ObjectAnimator.ofFloat(mGameRepeatLight, View.ALPHA, 0f, 1f);
                mRepeatLightAnim.setRepeatCount(ValueAnimator.INFINITE);
                mRepeatLightAnim.setRepeatMode(ValueAnimator.REVERSE);
                mRepeatLightAnim.start();
            }
        }

        /**
         * Resetting alpha to 0 hides the light once the animator no longer drives it.
         */
        private void stopAnimForRepeat() {
            markAnimForRepeat(false);
            mGameRepeatBtn.setBackgroundResource(R.drawable.ww_btn_im_game_repeat_bg);

            if (mRepeatLightAnim != null) {
                mRepeatLightAnim.cancel();
                mRepeatLightAnim = null;
                mGameRepeatLight.setAlpha(0f);
            }
        }

        /**
         * Rebuilds the light pulse each time and pops the check button in from zero scale; the
         * scale animators use the default duration.
         */
        private void startAnimForChange() {
            markAnimForChange(true);

            // 未点击状态，渐变+缩放动画
            if (mResponseLightAnim != null) {
                mResponseLightAnim.cancel();
                mResponseLightAnim = null;
            }

            mResponseLightAnim = ObjectAnimator.ofFloat(mGameResponseLight, View.ALPHA, 0f, 1f);
            mResponseLightAnim.setRepeatCount(ValueAnimator.INFINITE);
            mResponseLightAnim.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator animX = ObjectAnimator.ofFloat(mGameResponseBtn, View.SCALE_X, 0f, 1f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(mGameResponseBtn, View.SCALE_Y, 0f, 1f);

            AnimatorSet animSet = new AnimatorSet();
            // The light pulse repeats without end, so this set never reaches its end.
            animSet.playTogether(animX, animY, mResponseLightAnim);
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mGameResponseBtn.setVisibility(View.VISIBLE);
                }
            });
            animSet.start();
        }

        /**
         * The check button is hidden only when a light animator existed.
         */
        private void stopAnimForChange() {
            markAnimForChange(false);

            if (mResponseLightAnim != null) {
                mResponseLightAnim.cancel();
                mResponseLightAnim = null;
                mGameResponseLight.setAlpha(0f);
                mGameResponseBtn.setVisibility(View.GONE);
            }
        }

        /**
         * The flag is stored in the change container's tag, and a missing tag reads as false.
         */
        private boolean isShowingAnimForChange() {
            return mGameChangeContainer.getTag() != null && (boolean) mGameChangeContainer.getTag();
        }

        private void markAnimForChange(boolean enabled) {
            mGameChangeContainer.setTag(enabled);
        }
    }
    //</editor-fold>

    private static PKGameResultDialog mDialog;

    /**
     * Reads the static flag, which is true for any instance between onCreate and window detach.
     */
    public static boolean isDialogShowing() {
        return isShowing;
    }

    /**
     * At most one dialog is kept: an existing one is dismissed before a new one is built. Nothing
     * opens when the result or its game id is empty, or when no activity can host the dialog.
     */
    public static void show(Types.SPKGameResult notify, Types.SPKUserGradeSummary gradeSummary,
                            PKGameMessage message) {
        LogFacade.debug(TAG, "[show] notify: %s, grade: %s, lastGame: %s",
                JsonHelper.toJson(notify), JsonHelper.toJson(gradeSummary), JsonHelper.toJson(message));
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (notify != null && !TextUtils.isEmpty(notify.gameId)) {
            Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
            if (activity != null) {
                // The setters run before show because show triggers onCreate, where inflateData
                // reads these values.
                mDialog = new PKGameResultDialog(activity);
                mDialog.setGameResult(notify);
                mDialog.setGradeSummary(gradeSummary);
                mDialog.setPendingGame(message);
                mDialog.show();
            } else {
                LogFacade.error(TAG, "[show] null activity");
            }
        } else {
            LogFacade.error(TAG, "[show] null notify");
        }
    }
    //</editor-fold>
}
