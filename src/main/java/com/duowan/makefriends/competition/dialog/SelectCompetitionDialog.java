/*
 * Shows a blurred dialog where the user picks the championship or the tribe competition, then
 * swaps to an introduction panel with rewards, rules and a join control for the chosen one. The
 * static entry points pack an Intent of extras, and initUI reads them to decide whether to open
 * directly on an introduction panel. initUI also fires the brief and entrance requests, whose
 * callbacks refresh the entry tiles and panel from the models' cached results. The panel is
 * inflated lazily from a ViewStub shared by both modes, and a non-null mTribeCompetitionJoinView
 * marks tribe mode. Join results, kicks, disbands and race notices arrive through the implemented
 * callback methods, and several of them dismiss the dialog.
 */
package com.duowan.makefriends.competition.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.Pair;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.widget.NoScrollListView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.duowan.makefriends.competition.adapter.CompetitionRuleAdapter;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.repository.PreferencesHelper;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.tribe.competition.callback.ITribeCompetitionCallback;
import com.duowan.makefriends.tribe.competition.data.CompetitionSelectReward;
import com.duowan.makefriends.tribe.competition.holder.CompetitionRewardHolder;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionJoinView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.data.CompetitionData;
import com.duowan.makefriends.werewolf.mainpage.BlurDialogFragment;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.message.AddGroupActivity;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class SelectCompetitionDialog extends BlurDialogFragment implements View.OnClickListener, View.OnTouchListener
        , ICompetitionCallBack.ICompetitionAttend, ICompetitionCallBack.ICompetitionBrief
        , ICompetitionCallBack.ICompetitionDialogHideCallback, ITribeGroupCallback.ITribeBeDisbandCallback
        , ITribeGroupCallback.ITribeBeKickCallback, ITribeCompetitionCallback.IMyJoinResult,
        ITribeCompetitionCallback.ITribeEntrance, ITribeCompetitionCallback.ITribeInviteDialogCallback,
        ITribeCompetitionCallback.ITryToRaceNotify{
    /**
     * Set true in onAttach and false in onDetach, so it tells other code whether an instance is
     * currently attached; being static, it is shared by every instance.
     */
    public static boolean isShow = false;
    private static final String TAG = "SelectCompetitionDialog";
    private static final String PARAMS_SHOW_INTRODUCE = "showIntroduce";
    private static final String COMPETITION_GAME_TYPE_EXTRA = "competitionGameType";
    /**
     * Pages opened in WebActivity from the rank button, the score shop button and the tribe reward
     * separator line, in that order.
     */
    private static final String URL_COMPETITION_RANK = "http://game.example/a/championship/rank.html";
    private static final String URL_COMPETITION_WEB_SHOT = "http://game.example/a/summer_17/shop.html";
    private static final String URL_COMPETITION_REWARD = "http://game.example/a/grouprace/detail.html";
    private ImageView mChapionshipStatus, mTribeStatus;
    private TextView mEnterCompetitionChampionships;
    private TextView mCompetitionTribeText;
    private View mTribeRecommondView;
    /**
     * The global layout listener is never removed and fires on every layout pass, so this flag
     * limits the entrance effect to the first pass.
     */
    private boolean mFirstShow = true;
    /**
     * Loading box shown while a championship join request is pending; hideLoadingDialog clears it
     * when the attend result comes back.
     */
    private LoadingTipBox mJoinCompetitionLoading;
    private View mSelectGameCompetitionArea;
    private View mCompetitionIntroduceArea;
    private BaseRecyclerAdapter rewardListAdapter;
    private TextView mCostHappyDiamond;
    private TextView mCostHappyCoin;
    private TextView mCostFree;
    private View mCompetitionTitleView;

    private CompetitionRuleAdapter ruleAdapter;
    /**
     * Upper bound on the reward grid's column count: 1 to 4 rewards use that many columns, and any
     * other size (0, null or above 4) falls back to 4. For example, 3 rewards give 3 columns,
     * while 6 rewards give 4 columns over two rows.
     */
    private static final int MAX_REWARD_COUNT = 4;
    private TextView mJoinGame;

    private View mTitleView;
    private View mBntClose;
    /**
     * True when the dialog opens directly on an introduction panel; initCompetitionTribe then
     * skips the switch animation, and initUI skips the extra summary requests.
     */
    private boolean showIntroduce;
    /**
     * Non-null only after initCompetitionTribe inflated the tribe join view, so it marks tribe
     * mode for close handling, updateChampionshipsIntroduce and onTribeEntranceUpdate.
     */
    private TribeCompetitionJoinView mTribeCompetitionJoinView;
    private ImageView mLineView;
    /**
     * Created once per loading box and handed over through MemoryHelper.weakPoxy;
     * hideLoadingDialog drops it together with the box.
     */
    private LoadingTipBox.OnTimeoutListener mOnLoadingTimeoutListener;

    /**
     * Opens the dialog in championship mode, game type 1.
     */
    public static void showDialog(boolean blur, boolean isShowIntroduce){
        showDialog(blur, isShowIntroduce, 1);
    }

    /**
     * Opens the dialog blurred and directly on the tribe competition panel, game type 2.
     */
    public static void showJoinTribeDialog(){
        showDialog(true,true, 2);
    }

    /**
     * The click event is reported first; the dialog itself is shown only when a current activity
     * exists and is resumed, and otherwise nothing else happens. The content view and the extras
     * go to the base class's showDialog.
     */
    private static void showDialog(boolean blur, boolean isShowIntroduce, int competitionGameType) {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        WereWolfStatistics.reportClickEvent(82, 1);
        if(activity != null && activity.isMFActivityResumed()) {
            View rootView = activity.findViewById(android.R.id.content);
            Intent param = new Intent();
            param.putExtra(PARAMS_SHOW_INTRODUCE, isShowIntroduce);
            param.putExtra(COMPETITION_GAME_TYPE_EXTRA, competitionGameType);
            showDialog(SelectCompetitionDialog.class, activity.getSupportFragmentManager(), rootView, blur, param);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ww_werewolf_select_competition_dialog;
    }

    @Override
    protected void initUI() {
        mSelectGameCompetitionArea = mRoot.findViewById(R.id.select_game_competition_area);
        mTitleView = mRoot.findViewById(R.id.competition_total_title);

        mBntClose = mRoot.findViewById(R.id.close_bnt);
        mBntClose.setOnClickListener(this);

        mEnterCompetitionChampionships = (TextView) mRoot.findViewById(R.id.werewolf_competition_championships);
        mEnterCompetitionChampionships.setOnClickListener(this);
        mEnterCompetitionChampionships.setOnTouchListener(this);

        View competitionChampionshipsRank = mRoot.findViewById(R.id.werewolf_competition_championships_rank);
        competitionChampionshipsRank.setOnClickListener(this);
        competitionChampionshipsRank.setOnTouchListener(this);

        View goWereWolfScoreShopBtn = mRoot.findViewById(R.id.werewolf_score_shop);
        goWereWolfScoreShopBtn.setOnClickListener(this);
        goWereWolfScoreShopBtn.setOnTouchListener(this);

        View competitionTribeRank = mRoot.findViewById(R.id.competition_tribe_rank);
        competitionTribeRank.setOnClickListener(this);
        competitionTribeRank.setOnTouchListener(this);

        mTribeRecommondView = mRoot.findViewById(R.id.competition_tribe_recommend);
        mTribeRecommondView.setOnClickListener(this);
        // The tribe recommendation entry is shown only to users who have no tribe group.
        mTribeRecommondView.setVisibility(TribeGroupModel.instance.hasGroup()?View.GONE:View.VISIBLE);

        mChapionshipStatus = (ImageView) mRoot.findViewById(R.id.championship_entrance_status);
        mTribeStatus = (ImageView) mRoot.findViewById(R.id.tribe_entrance_status);
        mCompetitionTribeText = (TextView) mRoot.findViewById(R.id.competition_tribe);
        mCompetitionTribeText.setOnClickListener(this);
        mCompetitionTribeText.setOnTouchListener(this);

        // The title and close button start at alpha 0 before the entrance effect, which targets
        // both of them, runs.
        mBntClose.setAlpha(0);
        mTitleView.setAlpha(0);

        // The effect is started from a layout pass so the animated views have been measured before
        // it runs.
        mSelectGameCompetitionArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFirstShow) {
                    mFirstShow = false;
                    List<Pair<View, String>> list = new ArrayList<>();
                    list.add(new Pair<>(mTitleView, "src_bk"));
                    list.add(new Pair<>(mBntClose, "src_bk"));
                    list.add(new Pair<>(mSelectGameCompetitionArea, "scale_area"));
                    EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_select_game9_bk, list, true, null);
                }
            }
        });

        // mParam holds the extras built in showDialog; when it is null, showIntroduce stays false
        // and the selection view is shown.
        if(mParam != null){
            showIntroduce = mParam.getBooleanExtra(PARAMS_SHOW_INTRODUCE, false);
            if(showIntroduce){
                // 1 = championships, otherwise tribe competition
                if(mParam.getIntExtra(COMPETITION_GAME_TYPE_EXTRA, 1) == 1){
                    initChampionshipsIntroduce();
                    updateChampionshipsIntroduce();
                    CompetitionModel.instance.sendCompetitionBriefReq();
                } else {
                    initCompetitionTribe();
                    updateCompetitionTribe();
                    TribeCompetitionModel.instance.sendEntranceReq();
                }

                // The panel replaces the selection area without clickAnim. INVISIBLE keeps the
                // selection area's layout space, so the dialog's size does not change.
                if(mCompetitionIntroduceArea != null && mSelectGameCompetitionArea != null){
                    mSelectGameCompetitionArea.setVisibility(View.INVISIBLE);
                    mCompetitionIntroduceArea.setVisibility(View.VISIBLE);
                }
            }
        }

        // In the selection view, both summaries are requested so both entry tiles can show counts
        // and status.
        if(!showIntroduce){
            TribeCompetitionModel.instance.sendEntranceReq();
            CompetitionModel.instance.sendCompetitionBriefReq();
        }

        // Fills the tribe tile from any cached entrance info right away, before the requested
        // update arrives.
        onTribeEntranceUpdate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isShow = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached brief on every resume, so the tile is current again, for example
        // after returning from a page this dialog opened.
        updateUICompetitionPlayerCount();
    }

    /**
     * Does nothing when no brief is cached. The championship icon shows the entrance image only
     * while the status equals the in-progress value; every other status shows the lock.
     */
    private void updateUICompetitionPlayerCount() {
        Types.SCompetitionBriefResult result = CompetitionModel.instance.getBriefResult();
        if(result != null){
            mEnterCompetitionChampionships.setText(getString(R.string.ww_match_player_count, result.playerCount));
            if(result.status == Types.ECompetitionStatus.ECompetitionStatusIng.getValue()){
                mChapionshipStatus.setImageResource(R.drawable.ww_competition_entrance);
            } else {
                mChapionshipStatus.setImageResource(R.drawable.ww_compeition_lock);
            }
        }
    }

    /**
     * Binds the reward grid, title, rule list and line view shared by both panels. It must run
     * after mCompetitionIntroduceArea is inflated, because the update methods use the adapters and
     * views it assigns.
     */
    private void initCommonView(int columnCount){
        RecyclerView rewardList = (RecyclerView) mCompetitionIntroduceArea.findViewById(R.id.competition_reward_list);
        rewardList.setLayoutManager(new GridLayoutManager(getContext(),columnCount));
        rewardListAdapter = new BaseRecyclerAdapter(getContext());
        rewardListAdapter.registerHolder(CompetitionRewardHolder.class, R.layout.ww_select_competition_introduce_award_item);
        rewardList.setAdapter(rewardListAdapter);

        mCompetitionTitleView = mCompetitionIntroduceArea.findViewById(R.id.competition_title);

        NoScrollListView ruleListView = (NoScrollListView) mCompetitionIntroduceArea.findViewById(R.id.rule_list_view);
        ruleAdapter = new CompetitionRuleAdapter();
        ruleListView.setAdapter(ruleAdapter);

        mLineView = (ImageView) mCompetitionIntroduceArea.findViewById(R.id.reward_used);
    }

    private void initChampionshipsIntroduce() {
        // A ViewStub can be inflated only once, so a panel that already exists is reused. The
        // centered gravity and zero top margin are set on the stub first because the inflated view
        // takes the stub's layout params.
        if(mCompetitionIntroduceArea == null) {
            ViewStub competitionIntroduceStub = (ViewStub) mRoot.findViewById(R.id.viewstub_werewolf_competition_introduce);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) competitionIntroduceStub.getLayoutParams();
            layout.gravity = Gravity.CENTER;
            layout.topMargin = 0;
            competitionIntroduceStub.setLayoutParams(layout);
            mCompetitionIntroduceArea = competitionIntroduceStub.inflate();
        }

        Types.SCompetitionBriefResult briefResult = CompetitionModel.instance.getBriefResult();
        // The column count follows the cached reward count. For example, 2 rewards give a 2-column
        // grid, and a missing brief gives 4 columns.
        if(briefResult != null && FP.size(briefResult.rewards) <= MAX_REWARD_COUNT && FP.size(briefResult.rewards) > 0){
            initCommonView(FP.size(briefResult.rewards));
        } else {
            initCommonView(MAX_REWARD_COUNT);
        }

        mLineView.setImageResource(R.drawable.ww_dialog_line_champetition);
        mCompetitionIntroduceArea.findViewById(R.id.competition_rank_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.navigateFrom(getContext(), URL_COMPETITION_RANK);
            }
        });

        // The championship join controls come from a nested stub; tribe mode inflates
        // tribe_join_stub instead.
        ViewStub joinCompetitionSub = (ViewStub) mCompetitionIntroduceArea.findViewById(R.id.championship_join_stub);
        View joinCompetitionView = joinCompetitionSub.inflate();

        mCostFree = (TextView) joinCompetitionView.findViewById(R.id.free_join_competition_game);
        mCostHappyCoin = (TextView) joinCompetitionView.findViewById(R.id.cost_happy_coin);
        mCostHappyDiamond = (TextView) joinCompetitionView.findViewById(R.id.cost_happy_diamond);
        mJoinGame = (TextView) joinCompetitionView.findViewById(R.id.join_game);
        mJoinGame.setOnClickListener(this);
    }

    private void updateChampionshipsIntroduce() {
        // Skipped until the panel exists and whenever the panel was set up for tribe mode, so a
        // brief arriving in tribe mode leaves the tribe panel untouched.
        if(mCompetitionIntroduceArea != null && mTribeCompetitionJoinView == null) {
            mCompetitionTitleView.setBackgroundResource(R.drawable.ww_summer_holidays_match_title);
            Types.SCompetitionBriefResult result = CompetitionModel.instance.getBriefResult();
            if(result != null){
                ruleAdapter.setItems(result.descriptions);
                // All cost labels are hidden and the join button is reset before one label is
                // chosen, so a refresh after the cost type changes leaves no old label visible and
                // no stale disabled state.
                mCostFree.setVisibility(View.GONE);
                mCostHappyCoin.setVisibility(View.GONE);
                mCostHappyDiamond.setVisibility(View.GONE);
                mJoinGame.setText(R.string.ww_match_join);
                mJoinGame.setEnabled(true);
                // cost type: 1 = free, 2 = happy coin, 3 = happy diamond
                if(result.costType == 1){
                    mJoinGame.setText(R.string.ww_match_free_join);
                    mCostFree.setVisibility(View.VISIBLE);
                } else if(result.costType == 2){
                    mCostHappyCoin.setVisibility(View.VISIBLE);
                    mCostHappyCoin.setText(String.valueOf(result.costCount));
                } else if(result.costType == 3){
                    mCostHappyDiamond.setVisibility(View.VISIBLE);
                    // The diamond cost is shown with a suffix through safeFormat, while the coin
                    // cost is shown as a plain number.
                    mCostHappyDiamond.setText(StringUtils.safeFormat("%d钻",result.costCount));
                } else {
                    mJoinGame.setEnabled(false);
                }

                updateUIRewards(result.rewards);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.werewolf_competition_championships) {
            // During punish time, the tap is ignored without any message.
            if (!WerewolfModel.instance.isInPunishTime()) {
                if (!CompetitionModel.instance.isCompetitionRunning()) {
                    ToastUtil.show("大奖赛暂时关闭，请稍后再来");

                } else {
                    onClickCompetitionMatch();
                    WereWolfStatistics.reportClickEvent(60, 1);
                }
            }

        } else if (viewId == R.id.werewolf_competition_championships_rank) {
            WebActivity.navigateFrom(getContext(), URL_COMPETITION_RANK);
            WereWolfStatistics.reportClickEvent(61, 1);

        } else if (viewId == R.id.werewolf_score_shop) {
            WebActivity.navigateFrom(getContext(), URL_COMPETITION_WEB_SHOT);
            WereWolfStatistics.reportClickEvent(62, 1);
            dismiss();

        } else if (viewId == R.id.join_game) {
            // Without a network the tap does nothing. The two animation preference flags are reset
            // before the cost check, so they are cleared even when canJoin then refuses.
            if(NetworkUtils.isNetworkAvailable()){
                resetPlayCompetitionSvgaData();
                if(canJoin()){
                    // The loading box is shown before the request and hidden again at the start of
                    // onCompetitionAttend.
                    showLoadingDialog();
                    WereWolfStatistics.reportClickEvent(63, 1);
                    CompetitionModel.instance.joinCompetition();
                }
            }

        } else if (viewId == R.id.close_bnt) {
            // A tribe leader who has invited a friend gets a quit confirmation instead of an
            // immediate close. In any other tribe-mode case, the user leaves the competition group
            // before the dialog closes.
            if(TribeCompetitionModel.instance.imMemberLeader() && TribeCompetitionModel.instance.hasInvitedFriend()
                    && mTribeCompetitionJoinView != null){
                CompetitionQuitDialog.showQuitDialog(getContext(), 2);
            } else {
                if(mTribeCompetitionJoinView != null){
                    TribeCompetitionModel.instance.sendCompetitionGroupLeave();
                }
                dismiss();
            }

        } else if (viewId == R.id.competition_tribe_rank) {
            WereWolfStatistics.reportClickEvent(77, 1);
            WebActivity.navigateFrom(getContext(), HttpConfigUrlProvider.getTribeCompetitionRankUrl());

        } else if(viewId == R.id.competition_tribe){
            WereWolfStatistics.reportClickEvent(76, 1);
            if (!WerewolfModel.instance.isInPunishTime()) {
                // A closed entrance only logs a warning. Users with a tribe group send a group
                // join request, while users without one get the tribe panel opened locally through
                // onMyJoinTribeResult as a successful leader.
                if(!TribeCompetitionModel.instance.checkTribeCompetitionEntrance()){
                    Logger.warn(this, "[onClick] tribe competition entrance disable");
                } else if(TribeCompetitionModel.instance.hasTribeGroup()) {
                    // The join way is recorded in the shared statistics field before the join
                    // request is sent.
                    WereWolfStatistics.sJoinWay = 9;
                    TribeCompetitionModel.instance.sendCompetitionGroupJoin(0L, 1);
                } else {
                    onMyJoinTribeResult(true,true);
                }
            }
        } else if(viewId == R.id.reward_used){
            WebActivity.navigateFrom(getContext(), URL_COMPETITION_REWARD);
        } else if(viewId == R.id.competition_tribe_recommend){
            AddGroupActivity.navigateFrom(getContext());
        }
    }

    /**
     * Writes false to two flags in the per-user competitionGame preference group before each join
     * attempt.
     */
    private void resetPlayCompetitionSvgaData(){
        PreferencesHelper.putUserPreference("competitionGame", "competitionGameSvgaOutScore1", false);
        PreferencesHelper.putUserPreference("competitionGame", "competitionGameSvgaFinalPoint", false);
    }

    /**
     * Coin cost is checked against the local gold coin balance, and a shortfall opens
     * MoneyNotEnoughDialog; for example, a cost of 50 with 30 coins returns false. Free and
     * diamond costs pass without a local check, since a diamond shortfall comes back as
     * kResultTypeNoEnoughMoney. A missing brief or an unknown cost type returns false.
     */
    private boolean canJoin() {
        Types.SCompetitionBriefResult result = CompetitionModel.instance.getBriefResult();
        if(result != null) {
            if(result.costType == 2){
                if (WerewolfModel.instance.giftModel().getWerewolfGoldCoinCount() >= result.costCount) {
                    return true;
                } else {
                    MoneyNotEnoughDialog.showMoneyNotEnoughDialog(getContext());
                    return false;
                }
            } else if(result.costType == 3 || result.costType == 1){
                return true;
            }
        }
        return false;
    }

    /**
     * The first call creates a box with a 4000 ms timeout that toasts a server-busy message. A
     * second call before any result reshows the same box with a new 4000 ms timeout.
     */
    private void showLoadingDialog() {
        if(mJoinCompetitionLoading == null){
            if(mOnLoadingTimeoutListener == null){
                mOnLoadingTimeoutListener = new LoadingTipBox.OnTimeoutListener() {
                    @Override
                    public void onTimeout() {
                        MakeFriendsApplication.showToast(R.string.ww_EJoinChannelResultServerBusy);
                    }
                };
            }
            mJoinCompetitionLoading = LoadingTipBox.showLoadingTipBox(getContext(), getString(R.string.ww_please_wait), 4000, MemoryHelper.weakPoxy(mOnLoadingTimeoutListener));
        } else {
            mJoinCompetitionLoading.showDialog(4000);
        }
    }

    /**
     * Does nothing when no box exists. Clearing both fields makes the next join create a fresh box
     * and listener.
     */
    private void hideLoadingDialog() {
        if(mJoinCompetitionLoading != null){
            mJoinCompetitionLoading.hideDialog();
            mJoinCompetitionLoading = null;
            mOnLoadingTimeoutListener = null;
        }
    }

    /**
     * Builds and fills the championship panel, then disables the tile so further taps cannot start
     * the switch again.
     */
    private void onClickCompetitionMatch() {
        initChampionshipsIntroduce();
        updateChampionshipsIntroduce();
        mEnterCompetitionChampionships.setEnabled(false);

        // The switch animation needs the panel as its target, so it runs only when a panel exists.
        if(mCompetitionIntroduceArea != null){
            clickAnim();
        }
    }

    /**
     * Only the first call inflates and wires the panel, with top gravity and the stub's own top
     * margin. Later calls, such as repeated leader join results, only replay the animation when
     * showIntroduce is false.
     */
    private void initCompetitionTribe(){
        if(mCompetitionIntroduceArea == null) {
            ViewStub competitionIntroduceStub = (ViewStub) mRoot.findViewById(R.id.viewstub_werewolf_competition_introduce);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) competitionIntroduceStub.getLayoutParams();
            layout.gravity = Gravity.TOP;
            competitionIntroduceStub.setLayoutParams(layout);
            mCompetitionIntroduceArea = competitionIntroduceStub.inflate();

            Types.SGroupRaceEntranceInfo entranceInfo = TribeCompetitionModel.instance.getTribeEntranceInfo();
            if(entranceInfo != null && FP.size(entranceInfo.rewards) <= MAX_REWARD_COUNT && FP.size(entranceInfo.rewards) > 0){
                initCommonView(FP.size(entranceInfo.rewards));
            } else {
                initCommonView(MAX_REWARD_COUNT);
            }

            mLineView.setImageResource(R.drawable.ww_match_dialog_sep_line);

            // In tribe mode the separator line doubles as the reward detail link handled in
            // onClick.
            mLineView.setOnClickListener(this);
            mCompetitionTitleView.setBackgroundResource(R.drawable.ww_competition_tribe_title);
            mCompetitionIntroduceArea.findViewById(R.id.competition_rank_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.navigateFrom(getContext(), HttpConfigUrlProvider.getTribeCompetitionRankUrl());
                }
            });

            ViewStub tribeCompetitionStub = (ViewStub) mCompetitionIntroduceArea.findViewById(R.id.tribe_join_stub);
            mTribeCompetitionJoinView = (TribeCompetitionJoinView) tribeCompetitionStub.inflate();

            // The join view's action button closes this dialog.
            mTribeCompetitionJoinView.setActionClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // The animation plays only when coming from the selection view; when opened directly,
        // initUI makes the panel visible instead.
        if(!showIntroduce){
            clickAnim();
        }
    }

    /**
     * Binds the selection area to src_bk and the panel to target_bk in the match effect, which
     * drives the switch from one view to the other.
     */
    private void clickAnim() {
        List<Pair<View, String>> animTarget = new ArrayList<>();
        animTarget.add(new Pair<View, String>(mSelectGameCompetitionArea, "src_bk"));
        animTarget.add(new Pair<View, String>(mCompetitionIntroduceArea, "target_bk"));
        EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_match, animTarget, true, null);
    }

    /**
     * Fills rewards and rules from the cached entrance info. ruleAdapter is checked because it
     * exists only after initCommonView, while updateUIRewards does its own adapter check.
     */
    private void updateCompetitionTribe(){
        Types.SGroupRaceEntranceInfo entranceInfo = TribeCompetitionModel.instance.getTribeEntranceInfo();
        if(entranceInfo != null){
            updateUIRewards(entranceInfo.rewards);
            if(ruleAdapter != null){
                ruleAdapter.setItems(entranceInfo.descList);
            }
        }
        if(mTribeCompetitionJoinView != null){
            mTribeCompetitionJoinView.updateContentView();
        }
    }

    /**
     * Gives press feedback by scaling to 0.98 on down and restoring on up or cancel. Returning
     * false lets the click listener still receive the tap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setScaleX(0.98f);
            v.setScaleY(0.98f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setScaleX(1f);
            v.setScaleY(1f);
        }
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * The loading box is hidden for every result. Already-in-game closes the dialog, and system
     * error and no-money results toast. Every other type is handled only when result is non-null
     * and join is true, so anything else has no visible effect beyond hiding the loading box.
     */
    @Override
    public void onCompetitionAttend(Types.TRoomResultType type, Types.SCompetitionAttendResult result) {
        hideLoadingDialog();
        if(type == Types.TRoomResultType.kRoomResultTypeAlreadyInGame){
            dismiss();
        } else if(type == Types.TRoomResultType.kRoomResultTypeSysError){
            MakeFriendsApplication.showToast(R.string.ww_room_server_error);
        } else if(type == Types.TRoomResultType.kResultTypeNoEnoughMoney){
            ToastUtil.show("欢乐钻不足，请充值");
        } else if(result != null && result.join){
            if(type == Types.TRoomResultType.kRoomResultTypeOk){
                // A waiting dialog of type 1 is shown when players are still missing and the
                // status is attend-ok. For example, 3 of 8 players shows 3/8, while 8 of 8 falls
                // through to the later branches.
                if(result.needPlayerCount > 0 && result.playerCount != result.needPlayerCount && result.competitionStatus == Types.ECompetitionAttendOkStatus.ECompetitionAttendOk){
                    CompetitionData compData = new CompetitionData();
                    compData.currentCount = result.playerCount;
                    compData.totalCount = result.needPlayerCount;
                    compData.notice = result.waitNotice;
                    compData.dialogType = 1;
                    CompetitionWaitDialog.showDialog(compData);
                } else if(result.competitionStatus == Types.ECompetitionAttendOkStatus.ECompetitionAttendWait){
                    CompetitionData compData = new CompetitionData();
                    compData.dialogType = 2;
                    compData.currentCount = result.playerCount;
                    compData.totalCount = result.needPlayerCount;
                    compData.notice = result.waitNotice;
                    compData.myScore = 0;
                    CompetitionWaitDialog.showDialog(compData);
                } else {
                    // Otherwise no waiting dialog is shown; only CompetitionWaitDialog's static
                    // flag is set.
                    CompetitionWaitDialog.isShow = true;
                }
                // Every OK result closes this dialog, whichever branch ran.
                dismiss();
            } else if(type == Types.TRoomResultType.kResultTypeCompetitionAttended
                    || type == Types.TRoomResultType.kResultTypeCompetitionNotStarted
                    || type == Types.TRoomResultType.kResultTypeCompetitionStopped){
                if(type == Types.TRoomResultType.kResultTypeCompetitionAttended){
                    MakeFriendsApplication.showToast(R.string.ww_match_can_not_join_again);
                } else {
                    if(type == Types.TRoomResultType.kResultTypeCompetitionNotStarted){
                        MakeFriendsApplication.showToast(R.string.ww_match_not_begin);
                    } else {
                        MakeFriendsApplication.showToast(R.string.ww_match_end);
                    }
                    // For not-started and stopped results the cached brief is cleared, so its old
                    // status is not reused; an already-attended result keeps it.
                    CompetitionModel.instance.clearBriefResult();
                }
            } else {
                MakeFriendsApplication.showToast(R.string.ww_room_server_error);
            }
        }
    }

    @Override
    public void onCompetitionBrief(Types.TRoomResultType type, Types.SCompetitionBriefResult briefResult) {
        // Only OK results refresh anything, and both refreshes read the model's cached brief
        // rather than the briefResult argument.
        if(type == Types.TRoomResultType.kRoomResultTypeOk){
            updateUICompetitionPlayerCount();
            updateChampionshipsIntroduce();
        }
    }

    @Override
    public void onCompetitionDialogHideCallback() {
        Logger.info(TAG, "onCompetitionDialogHideCallback");
        dismiss();
    }

    /**
     * A null or empty list keeps the rewards already shown, and the method does nothing before
     * initCommonView has created the adapter. Each reward string is wrapped in one
     * CompetitionSelectReward item.
     */
    private void updateUIRewards(List<String> rewards){
        if(FP.empty(rewards)){
            return;
        }
        if(rewardListAdapter != null){
            List<CompetitionSelectReward> rewardData = new ArrayList<>();
            for (String reward :rewards) {
                rewardData.add(new CompetitionSelectReward(reward));
            }
            rewardListAdapter.setData(rewardData);
        }
    }

    @Override
    public void onTribeEntranceUpdate() {
        Types.SGroupRaceEntranceInfo entrance = TribeCompetitionModel.instance.getTribeEntranceInfo();
        if(mCompetitionTribeText != null){
            if(entrance != null && entrance.isOpen){
                mCompetitionTribeText.setText(getString(R.string.ww_tribe_player_count, entrance.currentCount));
                mTribeStatus.setImageResource(R.drawable.ww_tribe_entrance);
            } else {
                mCompetitionTribeText.setText(R.string.ww_tribe_race_no_open);
                mTribeStatus.setImageResource(R.drawable.ww_compeition_lock);
            }
        }
        // The panel is refreshed only in tribe mode.
        if(mTribeCompetitionJoinView != null) {
            updateCompetitionTribe();
        }
    }

    @Override
    public void onMyJoinTribeResult(boolean isSuccess, boolean isLeader) {
        if(isSuccess){
            if(isLeader){
                initCompetitionTribe();
                updateCompetitionTribe();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onTryToRace(Types.SGroupRaceToRaceInfo info) {
        if(info != null){
            dismiss();
            CompetitionData compData = new CompetitionData();
            compData.totalCount = info.needPlayerCount;
            compData.currentCount = info.waitingPlayerCount;
            compData.gameType = 2;
            compData.members = info.teamUids;
            compData.dialogType = 1;
            CompetitionWaitDialog.showDialog(compData);
        }
    }

    @Override
    public void onDismissTribeRaceDialog() {
        dismiss();
    }

    @Override
    public void onTribeBeDisband(long gid) {
        dismiss();
        ToastUtil.show(R.string.ww_tribe_be_disband_tip1);
    }

    @Override
    public void onTribeBeKick(long gid) {
        // Unlike a disband, a kick also sends a competition group leave request after closing and
        // toasting.
        dismiss();
        ToastUtil.show(R.string.ww_tribe_be_kick_tip1);
        TribeCompetitionModel.instance.sendCompetitionGroupLeave();
    }
}
