/*
 * Shows a dialog where the user picks one of up to four werewolf game modes or enters a
 * competition, with links to its rank and shop web pages and a rules panel that can join it. Game
 * entries come from MainPageConfig's JSON data, and competition details come from
 * CompetitionModel's cached brief result. initUI requests a fresh brief, and onCompetitionBrief
 * then redraws the game entries, the player count and the rules panel. The rules panel is inflated
 * lazily from a ViewStub, either at start when the showIntroduce extra is true or when the match
 * button is tapped. Joining shows a loading box, which onCompetitionAttend hides before it acts on
 * the server's result code.
 */
package com.duowan.makefriends.werewolf.summerholidaysmatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.Pair;
import com.duowan.makefriends.animplayer.effect.EffectHelper;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.duowan.makefriends.competition.dialog.CompetitionWaitDialog;
import com.duowan.makefriends.werewolf.data.CompetitionData;
import com.duowan.makefriends.werewolf.mainpage.BlurDialogFragment;
import com.duowan.makefriends.werewolf.mainpage.MainPageConfig;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.WereWolfMainPageView;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class SelectMatchDialog extends BlurDialogFragment implements View.OnClickListener, View.OnTouchListener
        , ICompetitionCallBack.ICompetitionAttend, ICompetitionCallBack.ICompetitionBrief, ICompetitionCallBack.ICompetitionDialogHideCallback {
    private final static String URL_COMPETITION_RANK = "http://game.example/a/championship/rank.html";
    private final static String URL_COMPETITION_WEB_SHOT = "http://game.example/a/summer_17/shop.html";

    private static final String PARAMS_SHOW_INTRODUCE = "showIntroduce";//是否显示比赛介绍
    private static final String TAG = "SelectMatchDialog";
    /**
     * Four fixed slots matching werewolf_game1 to werewolf_game4; updateUIGameEnter stores each
     * visible slot's game type in its tag, and onClick reads it back.
     */
    private ImageView[] mGameEnter = new ImageView[4];
    private TextView mEnterMatch;
    private View mSelectGameMatchArea, mSelectGameArea, mTitleArea;
    private View mBntClose;
    /**
     * The global layout listener is never removed and fires on every layout pass, so this flag
     * limits the entrance effect to the first pass.
     */
    private boolean mFirstShow = true;
    /**
     * Null when no box exists yet or after hideLoadingDialog, which clears this field together
     * with the listener.
     */
    private LoadingTipBox mJoinCompetitionLoading;
    /**
     * Held here for as long as the box exists; the box itself only receives it wrapped by
     * MemoryHelper.weakPoxy.
     */
    private LoadingTipBox.OnTimeoutListener mOnLoadingTimeoutListener;


    private View mMatchIntroduceArea;
    /**
     * Rule text slots filled in order from the brief's descriptions; descriptions beyond the
     * fourth are not shown.
     */
    private TextView[] mRules = new TextView[4];
    private TextView mCostCoin;
    private ImageView mRewardImage;

    /**
     * The two overloads differ only in the background source, a View or a Bitmap; the flag travels
     * in an Intent that initUI reads back as mParam.
     */
    public static void showDialog(FragmentManager fm, View bkView, boolean showBottom, boolean showIntroduce) {
        Intent intent = new Intent();
        intent.putExtra(PARAMS_SHOW_INTRODUCE, showIntroduce);
        showDialog(SelectMatchDialog.class, fm, bkView, showBottom, intent);
    }

    public static void showDialog(FragmentManager fm, Bitmap bkView, boolean showBottom, boolean showIntroduce) {
        Intent intent = new Intent();
        intent.putExtra(PARAMS_SHOW_INTRODUCE, showIntroduce);
        showDialog(SelectMatchDialog.class, fm, bkView, showBottom, intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ww_werewolf_select_match_dialog;
    }

    /**
     * Clicks go to onClick and touches to onTouch for the pressed-scale feedback; the same pair of
     * listeners is set on the match, rank and shop buttons.
     */
    private ImageView initUIGameEnter(int id) {
        ImageView img = mRoot.findViewById(id);
        img.setOnClickListener(this);
        img.setOnTouchListener(this);
        return img;
    }

    @Override
    protected void initUI() {
        mSelectGameMatchArea = mRoot.findViewById(R.id.select_game_match_area);
        mSelectGameArea = mRoot.findViewById(R.id.select_game_area);
        mTitleArea = mRoot.findViewById(R.id.title_area);
        mBntClose = mRoot.findViewById(R.id.close_bnt);
        // Clicks that reach the root itself close the dialog; buttons with their own click
        // listener handle their own taps.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGameEnter[0] = initUIGameEnter(R.id.werewolf_game1);
        mGameEnter[1] = initUIGameEnter(R.id.werewolf_game2);
        mGameEnter[2] = initUIGameEnter(R.id.werewolf_game3);
        mGameEnter[3] = initUIGameEnter(R.id.werewolf_game4);

        mEnterMatch = mRoot.findViewById(R.id.werewolf_match);
        mEnterMatch.setOnClickListener(this);
        mEnterMatch.setOnTouchListener(this);

        View enterMatchRank = mRoot.findViewById(R.id.werewolf_match_rank);
        enterMatchRank.setOnClickListener(this);
        enterMatchRank.setOnTouchListener(this);

        View enterScoreShop = mRoot.findViewById(R.id.werewolf_score_shop);
        enterScoreShop.setOnClickListener(this);
        enterScoreShop.setOnTouchListener(this);

        // The title and close button start transparent and are handed to the entrance effect below
        // under the "src_bk" key, along with the selection area as "scale_area".
        mBntClose.setAlpha(0.0f);
        mTitleArea.setAlpha(0.0f);
        // The effect starts only once the selection area has been laid out, so the views it
        // animates already have their sizes.
        mSelectGameArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFirstShow) {
                    mFirstShow = false;
                    List<Pair<View, String>> views = new ArrayList<>();
                    views.add(new Pair<>(mTitleArea, "src_bk"));
                    views.add(new Pair<>(mBntClose, "src_bk"));
                    views.add(new Pair<>(mSelectGameArea, "scale_area"));
                    EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_select_game9_bk, views, true, null);
                }
            }
        });
        // The entries are drawn from whatever config is loaded now; the brief reply arrives later
        // in onCompetitionBrief, which redraws them.
        updateUIGameEnter();
        requestCompetitionBrief();
        // mParam may be null when shown without extras. When the rules are requested up front, the
        // views are swapped directly with no transition; INVISIBLE keeps the selection area's
        // layout space.
        if (mParam != null && mParam.getBooleanExtra(PARAMS_SHOW_INTRODUCE, false)) {
            instanceMatchIntroduce();
            if (mMatchIntroduceArea != null && mSelectGameMatchArea != null) {
                mSelectGameMatchArea.setVisibility(View.INVISIBLE);
                mMatchIntroduceArea.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestCompetitionBrief() {
        CompetitionModel.instance.sendCompetitionBriefReq();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUIMathPlayerCount();
    }

    /**
     * With no cached brief (before the first reply, or after clearBriefResult), the button keeps
     * its current text.
     */
    private void updateUIMathPlayerCount() {
        Types.SCompetitionBriefResult result = CompetitionModel.instance.getBriefResult();
        if (result != null) {
            mEnterMatch.setText(getString(R.string.ww_match_player_count, result.playerCount));
        }
    }

    /**
     * This does nothing until the panel has been inflated, which is why instanceMatchIntroduce
     * calls it right after inflation. Example: with two descriptions, rule1 and rule2 show the
     * parsed HTML, and rule3 and rule4 are GONE.
     */
    private void updateUIMatchIntroduce() {
        if (mMatchIntroduceArea != null) {
            MainPageConfig.JsonData data = MainPageConfig.getInstance().getJsonData();
            if (data != null) {
                MainPageConfig.loadImageCompetitionAward(mRewardImage, data.competAward);
            }
            Types.SCompetitionBriefResult result = CompetitionModel.instance.getBriefResult();
            if (result != null) {
                for (int i = 0; i < mRules.length; ++i) {
                    if (i < result.descriptions.size()) {
                        mRules[i].setVisibility(View.VISIBLE);
                        mRules[i].setText(Html.fromHtml(result.descriptions.get(i)));
                    } else {
                        mRules[i].setVisibility(View.GONE);
                    }
                }
                mCostCoin.setText(String.valueOf(result.costCount));
            }
        }
    }

    /**
     * This must run before updateUIMatchIntroduce, which reads mRules, mRewardImage and mCostCoin.
     * The first three reward images are fixed drawables; the fourth is loaded from config.
     */
    private void initUIMatchIntroduce() {
        if (mMatchIntroduceArea != null) {
            mRules[0] = mMatchIntroduceArea.findViewById(R.id.rule1);
            mRules[1] = mMatchIntroduceArea.findViewById(R.id.rule2);
            mRules[2] = mMatchIntroduceArea.findViewById(R.id.rule3);
            mRules[3] = mMatchIntroduceArea.findViewById(R.id.rule4);

            // Each row pairs a view id with the drawable to put in it.
            int[][] imgViews = new int[][] {
                    {R.id.reward1, R.drawable.ww_werewolf_match_reward1},
                    {R.id.reward2, R.drawable.ww_werewolf_match_reward2},
                    {R.id.reward3, R.drawable.ww_werewolf_match_reward3}
            };
            for (int i = 0; i < imgViews.length; ++i) {
                ((ImageView) mMatchIntroduceArea.findViewById(imgViews[i][0])).setImageResource(imgViews[i][1]);
            }

            mRewardImage = mMatchIntroduceArea.findViewById(R.id.reward4);
            mCostCoin = mMatchIntroduceArea.findViewById(R.id.cost_coin);
            mMatchIntroduceArea.findViewById(R.id.join_game).setOnClickListener(this);
        }
    }

    /**
     * ViewStub.inflate removes the stub from the hierarchy, so a second lookup would return null;
     * the null check on mMatchIntroduceArea makes sure inflation happens at most once.
     */
    private void instanceMatchIntroduce() {
        if (mMatchIntroduceArea == null) {
            ViewStub stub = mRoot.findViewById(R.id.viewstub_werewolf_match_introduce);
            if (stub != null) {
                mMatchIntroduceArea = stub.inflate();
                initUIMatchIntroduce();
                updateUIMatchIntroduce();
            }
        }
    }

    /**
     * Example: if the config lists three game types, slots 0 to 2 become visible and tagged, and
     * slot 3 is GONE. Types beyond the fourth are ignored, and with no usable config all four
     * slots are hidden.
     */
    private void updateUIGameEnter() {
        MainPageConfig.JsonData data = MainPageConfig.getInstance().getJsonData();
        if (data != null && data.game6v19 != null && data.game6v19.gametypes != null) {
            for (int i=0; i < mGameEnter.length; ++i) {
                if (i < data.game6v19.gametypes.size()) {
                    int gameType = data.game6v19.gametypes.get(i);
                    MainPageConfig.GameModeItem gameItem = data.findGameModeSmallItem(gameType);
                    mGameEnter[i].setVisibility(View.VISIBLE);
                    mGameEnter[i].setTag(gameType);
                    WereWolfMainPageView.loadImageWerewolfGameEnter(mGameEnter[i], gameItem, -1, false, gameType);
                } else {
                    mGameEnter[i].setVisibility(View.GONE);
                }
            }
        } else {
            for (int i=0; i < mGameEnter.length; ++i) {
                mGameEnter[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tag read here is the game type Integer stored by updateUIGameEnter. A forbidden type
        // leaves the dialog open, while an allowed one starts that game and dismisses.
        if (id == R.id.werewolf_game1 || id == R.id.werewolf_game2 || id == R.id.werewolf_game3 || id == R.id.werewolf_game4) {
            try {
                int type = (int)v.getTag();
                if (!WereWolfMainPageView.hitForbidden(type)) {
                    onClickGameType(type, null);
                    dismiss();
                }
            } catch (Exception e) {

            }
        } else if (id == R.id.werewolf_match) {
            // This keeps the dialog open and switches it to the rules panel.
            onClickMatch();
            WereWolfStatistics.reportClickEvent(60, 1);
        } else if (id == R.id.werewolf_match_rank) {
            // The rank page leaves this dialog open behind it, but the shop page below dismisses
            // it.
            WebActivity.navigateFrom(getContext(), URL_COMPETITION_RANK);
            WereWolfStatistics.reportClickEvent(61, 1);
        } else if (id == R.id.werewolf_score_shop) {
            WebActivity.navigateFrom(getContext(), URL_COMPETITION_WEB_SHOT);
            WereWolfStatistics.reportClickEvent(62, 1);
            dismiss();
        } else if (id == R.id.join_game) {
            // When offline the tap does nothing. Otherwise the outcome arrives through
            // onCompetitionAttend, which hides the box shown here.
            if (NetworkUtils.isNetworkAvailable()) {
                showLoadingDialog();
                WereWolfStatistics.reportClickEvent(63, 1);
                CompetitionModel.instance.joinCompetition();
            }
        }
    }

    /**
     * On the first call this creates the box with a 4000 timeout whose listener shows a
     * server-busy toast. Later calls re-show the same box with the same timeout until
     * hideLoadingDialog discards it.
     */
    private void showLoadingDialog() {
        if (mJoinCompetitionLoading == null) {
            if (mOnLoadingTimeoutListener == null) {
                mOnLoadingTimeoutListener = () ->
                        MakeFriendsApplication.showToast(R.string.ww_EJoinChannelResultServerBusy);
            }
            mJoinCompetitionLoading = LoadingTipBox.showLoadingTipBox(getContext(), getString(R.string.ww_please_wait),
                    4000, MemoryHelper.weakPoxy(mOnLoadingTimeoutListener));
        } else {
            mJoinCompetitionLoading.showDialog(4000);
        }
    }
    /**
     * Clearing both fields means the next showLoadingDialog builds a fresh box and listener.
     */
    private void hideLoadingDialog() {
        if (mJoinCompetitionLoading != null) {
            mJoinCompetitionLoading.hideDialog();
            mJoinCompetitionLoading = null;
            mOnLoadingTimeoutListener = null;
        }
    }

    /**
     * The button stays disabled for the rest of the dialog's life, so repeated taps cannot restart
     * the transition. The effect moves from the selection area ("src_bk") to the rules panel
     * ("target_bk").
     */
    private void onClickMatch() {
        instanceMatchIntroduce();
        mEnterMatch.setEnabled(false);
        if (mMatchIntroduceArea != null) {
            List<Pair<View, String>> views = new ArrayList<>();
            views.add(new Pair<>(mSelectGameMatchArea, "src_bk"));
            views.add(new Pair<>(mMatchIntroduceArea, "target_bk"));
            EffectHelper.makeEffectFromXmlRes(R.raw.ww_effect_werewolf_match, views, true, null);
        }
    }

    private static void onClickGameType(int gameType, View view) {
        WereWolfMainPageView.onClickGameType(gameType, 500, null);
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 开始触摸
            view.setScaleX(0.98f);
            view.setScaleY(0.98f);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 停止触摸
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);

        }
        return false;
    }

    @Override
    public void onCompetitionAttend(Types.TRoomResultType resultType, Types.SCompetitionAttendResult result) {
        // The box is hidden before anything else. Checks run in order: already-in-game dismisses
        // even with a null result, and a system error shows a toast. Every other code is handled
        // only when result is non-null and join is true; otherwise nothing more happens.
        hideLoadingDialog();
        if (resultType == Types.TRoomResultType.kRoomResultTypeAlreadyInGame) {
            dismiss();
        } else if (resultType == Types.TRoomResultType.kRoomResultTypeSysError) {
            MakeFriendsApplication.showToast(R.string.ww_room_server_error);
        } else if (result != null && result.join) {
            if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
                // Example: playerCount 3, needPlayerCount 6 and status Ok give a type 1 wait
                // dialog showing 3 of 6. At 6 of 6, or with needPlayerCount 0, the else branch
                // below runs instead.
                if (result.needPlayerCount > 0 && result.playerCount != result.needPlayerCount &&
                        result.competitionStatus == Types.ECompetitionAttendOkStatus.ECompetitionAttendOk) {
                    CompetitionData data = new CompetitionData();
                    data.currentCount = result.playerCount;
                    data.totalCount = result.needPlayerCount;
                    data.notice = result.waitNotice;
                    data.dialogType = 1;
                    CompetitionWaitDialog.showDialog(data);
                } else {
                    // A Wait status gives a type 2 dialog with myScore 0; any other status only
                    // sets CompetitionWaitDialog.isShow.
                    if (result.competitionStatus == Types.ECompetitionAttendOkStatus.ECompetitionAttendWait) {
                        CompetitionData data = new CompetitionData();
                        data.dialogType = 2;
                        data.currentCount = result.playerCount;
                        data.totalCount = result.needPlayerCount;
                        data.notice = result.waitNotice;
                        data.myScore = 0;
                        CompetitionWaitDialog.showDialog(data);
                    } else {
                        CompetitionWaitDialog.isShow = true;
                    }
                }
                // Every Ok outcome closes this dialog, whichever wait-dialog branch ran.
                dismiss();
            } else if (resultType == Types.TRoomResultType.kResultTypeCompetitionAttended) {
                MakeFriendsApplication.showToast(R.string.ww_match_can_not_join_again);
            } else if (resultType == Types.TRoomResultType.kResultTypeNoEnoughMoney) {
                MakeFriendsApplication.showToast(R.string.ww_match_not_enough_coin);
            } else if (resultType == Types.TRoomResultType.kResultTypeCompetitionNotStarted) {
                MakeFriendsApplication.showToast(R.string.ww_match_not_begin);
                // The cached brief is cleared when the competition has not started or has ended,
                // so later count refreshes stop showing stale numbers.
                CompetitionModel.instance.clearBriefResult();
            } else if (resultType == Types.TRoomResultType.kResultTypeCompetitionStopped) {
                MakeFriendsApplication.showToast(R.string.ww_match_end);
                CompetitionModel.instance.clearBriefResult();
            } else {
                MakeFriendsApplication.showToast(R.string.ww_room_server_error);
            }
        }
    }

    @Override
    public void onCompetitionBrief(Types.TRoomResultType resultType, Types.SCompetitionBriefResult result) {
        // Non-Ok replies are ignored, so the dialog keeps showing what it had before.
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            updateUIGameEnter();
            updateUIMathPlayerCount();
            updateUIMatchIntroduce();
        }
    }

    @Override
    public void onCompetitionDialogHideCallback() {
        // The dialog is dismissed every time the model reports this callback.
        Logger.info(TAG, "onCompetitionDialogHideCallback");
        dismiss();
    }
}
