/*
 * Renders the end-of-game result panel: a win/lose title, up to five guard-mission slots, rows of
 * avatars for our team and the enemy team, a radio group that sets what tapping another player's
 * avatar does, and save, share and close buttons. A host inflates it, then calls setGameResult
 * (plus setGuardMissionResult or setRoleWord as needed) and startAnimator. It can also call
 * startTimer for an auto-close countdown. Avatars built while filling the teams are kept in
 * mPersonList keyed by uid, so a radio change or the click-like timeout can update every avatar's
 * operation. Button taps and timer dismissal go out through IWerewolfResultCallback. The model
 * singleton WerewolfResultModel supplies roles, seats and watcher state.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentLinearLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class WerewolfResultView extends PercentLinearLayout implements View.OnClickListener{

    private static final String TAG = "WerewolfResultView";

    /**
     * One slot per guard_result_0..4 view; setGuardMissionResult fills them in index order.
     */
    ImageView[] mGuardResultArray = new ImageView[5];

    PercentLinearLayout mOurTeamContainer;
    PercentLinearLayout mEnemyTeamContainer;
    ImageView mEnemyTip;

    RadioButton mClickLikeRB;
    RadioButton mAddFriendRB;
    RadioButton mReportRB;
    RadioGroup mRadioGroup;

    LinearLayout mGuardResultGroup;
    WerewolfResultTitleView mResultTitleView;
    TextView mTimerView; // 倒计时


    TextView mOurRoleWordTV;
    TextView mEnemyRoleWordTV;

    PercentLinearLayout mOptContainer;
    Button mCloseBtn;

    /**
     * Host hooks: the three button taps, plus doDismiss when the countdown runs out.
     */
    public interface IWerewolfResultCallback {
        void onSaveClick();
        void onShareClick();
        void onCloseClick();
        void doDismiss();
    }

    IWerewolfResultCallback mCallback;

    WerewolfResultModel mShareModel;

    /**
     * Stays -1 until setGameResult stores the code that setResultTip, inflateTeamContainer and
     * imWin read.
     */
    int mGameResult = -1;

    /**
     * Every avatar added by inflateTeamContainer, keyed by player uid; a repeated uid replaces the
     * map entry, but the earlier view stays in its row.
     */
    LongSparseArray<WerewolfPersonView> mPersonList = new LongSparseArray<>();
    Button mSaveBtn;
    Button mShareBtn;

    public WerewolfResultView(Context context) {
        super(context, null);
        init(context);
    }

    public WerewolfResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    PercentLinearLayout mShareContainer;
    private void init (Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ww_layout_werewolf_result, this);
        mShareModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        findAllViews();
        // The content starts fully transparent and only becomes visible when startAnimator fades
        // it in.
        mContainer.setAlpha(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeObserver in onDetachedFromWindow, so registration lasts only while the
        // view is attached.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    View mContainer;
    private void findAllViews() {
        mOurTeamContainer = (PercentLinearLayout) findViewById(R.id.our_team);
        mEnemyTeamContainer = (PercentLinearLayout) findViewById(R.id.enemy_team);
        mEnemyTip = (ImageView) findViewById(R.id.enemy_team_tip);
        mClickLikeRB = (RadioButton) findViewById(R.id.check_click_like);
        initRadioButtonSize(mClickLikeRB);
        mAddFriendRB = (RadioButton) findViewById(R.id.check_add_friend);
        initRadioButtonSize(mAddFriendRB);
        mReportRB = (RadioButton) findViewById(R.id.check_report);
        initRadioButtonSize(mReportRB);

        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mResultTitleView = (WerewolfResultTitleView) findViewById(R.id.result_title_view);
        mContainer = findViewById(R.id.container);
        mOurRoleWordTV = (TextView) findViewById(R.id.our_role_word);
        mEnemyRoleWordTV = (TextView) findViewById(R.id.enemy_role_word);

        mOptContainer = (PercentLinearLayout) findViewById(R.id.opt_container);
        mCloseBtn = (Button) findViewById(R.id.btn_close);
        mCloseBtn.setOnClickListener(this);

        mSaveBtn = (Button) findViewById(R.id.btn_save);
        mSaveBtn.setOnClickListener(this);
        mShareBtn = (Button) findViewById(R.id.btn_share);
        mShareBtn.setOnClickListener(this);
        // The listener fires on every checked change, including clearCheck for watchers, so avatar
        // operations always follow the current selection.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                updateOptType();
            }
        });

        mGuardResultArray[0] = (ImageView) findViewById(R.id.guard_result_0);
        mGuardResultArray[1] = (ImageView) findViewById(R.id.guard_result_1);
        mGuardResultArray[2] = (ImageView) findViewById(R.id.guard_result_2);
        mGuardResultArray[3] = (ImageView) findViewById(R.id.guard_result_3);
        mGuardResultArray[4] = (ImageView) findViewById(R.id.guard_result_4);
        mGuardResultGroup = (LinearLayout) findViewById(R.id.guard_result);
        mTimerView = (TextView) findViewById(R.id.timer);
        mShareContainer = (PercentLinearLayout) findViewById(R.id.share_container);
    }


    /**
     * Makes the button square, with both sides set to DimensionUtil.getRhSize(80). It edits the
     * inflated params in place, or creates new ones if inflation left none.
     */
    private void initRadioButtonSize(RadioButton radioButton) {
        int size = DimensionUtil.getRhSize(80);
        ViewGroup.LayoutParams lp = radioButton.getLayoutParams();
        if (lp != null) {
            lp.width = size;
            lp.height = size;
        } else {
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        }
    }

    CountDownTimer countDownTimer;
    /**
     * Shows the countdown and hides the close button and option area, so the panel can only close
     * through doDismiss once the count ends.
     */
    public void startTimer() {
        mTimerView.setVisibility(VISIBLE);
        mCloseBtn.setVisibility(GONE);
        mOptContainer.setVisibility(GONE);

        // Cancels any earlier timer so two countdowns never call dismissDialog for the same view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogFacade.info(TAG, "[onTick] millisUntilFinished: %d", millisUntilFinished);
                // The shown number is one below the whole seconds left. A tick with 3000 ms left
                // shows 2, and a tick with 1000–1999 ms left shows 0 and dismisses early, before
                // onFinish.
                int time = (int) (millisUntilFinished / 1000 - 1);
                mTimerView.setText(String.valueOf((time)));
                if (time == 0) {
                    LogFacade.info(TAG, "[onTick] do finish, hasTimeout: %b", hasTimeout);
                    if (!hasTimeout) {
                        hasTimeout = true;
                        countDownTimer.cancel();
                        dismissDialog();
                    }
                }
            }

            @Override
            public void onFinish() {
                LogFacade.debug(TAG, "[onFinish] hasTimeout: %b", hasTimeout);
                // Fallback for when no tick landed on 0. hasTimeout keeps doDismiss to a single
                // call per timer run.
                if (!hasTimeout) {
                    hasTimeout = true;
                    dismissDialog();
                }
            }
        };
        countDownTimer.start();
        hasTimeout = false;
    }


    /**
     * Set once the countdown has dismissed; startTimer resets it to false for a new run.
     */
    boolean hasTimeout = false;

    /**
     * An empty or null list leaves the guard row untouched. Otherwise all five slots are set:
     * status 2 shows the man image, 3 the wolf image, anything else or a missing entry the none
     * image. For example, statuses [2,3,1] give man, wolf, none, none, none, and entries beyond
     * five are ignored.
     */
    public void setGuardMissionResult(List<Types.SGuardMissionResult> result) {
        LogFacade.debug(TAG, "[setGuardMissionResult] result: %s", JsonHelper.toJson(result));
        if (!FP.empty(result)) {
            mGuardResultGroup.setVisibility(VISIBLE);
            for (int i=0; i < mGuardResultArray.length; i++) {
                ImageView iv = mGuardResultArray[i];
                Types.SGuardMissionResult res = i < result.size() ? result.get(i) : null;
                int imgRes = res == null ? R.drawable.ww_guard_result_none : (res.status == 2 ? R.drawable.ww_guard_result_man
                        : (res.status == 3 ? R.drawable.ww_guard_result_wolf : R.drawable.ww_guard_result_none));
                iv.setImageResource(imgRes);
            }
            // Pulls our team closer to the guard row. adjustTopMargin writes the same margin, and
            // whichever call comes last decides the value.
            PercentLinearLayout.LayoutParams layoutParams = (LayoutParams) mOurTeamContainer.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
            info.topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.0077279755F,
                    PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
            mOurTeamContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * The order matters: setResultTip fills the title view before adjustTopMargin queries it, and
     * both team containers are built before the watcher check hides the radio group.
     */
    public void setGameResult(int result, int timeout) {
        mGameResult = result;
        setResultTip();
        inflateTeamContainer(true);
        inflateTeamContainer(false);
        adjustTopMargin();
        WerewolfModel.getCurrentModel();
        if (mShareModel.imWatcher()) {
            // For a watcher, clearCheck fires the listener if something was checked, so every
            // avatar drops to operation 0 before the group is hidden.
            mRadioGroup.clearCheck();
            mRadioGroup.setVisibility(View.INVISIBLE);
        }

        if (timeout > 0) {
            // Schedules clickLikeTimeoutBlock to disable the click-like option later. A timeout of
            // 0 or less keeps click-like available for good.
            VLScheduler.instance.schedule(timeout, 0, clickLikeTimeoutBlock);
        }

        if (mShareModel.imWatcher()) {
            mSaveBtn.setVisibility(GONE);
            mShareBtn.setVisibility(GONE);
        }
    }

    /**
     * Both words must be non-empty; otherwise the call only logs and changes nothing. When
     * cacheMyRole is 1, our team gets the wolf word and the enemy gets the man word; any other
     * value swaps them.
     */
    public void setRoleWord(String wolfRoleWord, String manRoleWord) {
        if (TextUtils.isEmpty(wolfRoleWord) || TextUtils.isEmpty(manRoleWord)) {
            LogFacade.error(TAG, "[setRoleWord] wrong args, wolf: %s, man: %s", wolfRoleWord, manRoleWord);
            return;
        }

        String ourRole = mShareModel.cacheMyRole == 1 ? wolfRoleWord : manRoleWord;
        String enemyRole = mShareModel.cacheMyRole != 1 ? wolfRoleWord : manRoleWord;
        mOurRoleWordTV.setVisibility(VISIBLE);
        mOurRoleWordTV.setText(ourRole);
        mEnemyRoleWordTV.setVisibility(VISIBLE);
        mEnemyRoleWordTV.setText(enemyRole);
    }

    /**
     * Two switches on the same result code, 2, 1 or 11. The first picks the main title image for
     * our side, and the second picks the enemy-team tip image for the opposite side. Any other
     * code leaves tipImg at -1, which is logged but still passed to the title view, and leaves
     * mEnemyTip unchanged.
     */
    private void setResultTip() {
        int tipImg = -1;
        switch (mGameResult) {
            case 2:
                tipImg = mShareModel.ImWolf() ? R.drawable.ww_werewolf_result_wolf_win : R.drawable.ww_werewolf_result_man_fail;
                break;

            case 1:
                tipImg = mShareModel.ImWolf() ? R.drawable.ww_werewolf_result_wolf_fail : R.drawable.ww_werewolf_result_man_win;
                break;

            case 11:
                tipImg = mShareModel.ImWolf() ? R.drawable.ww_werewolf_result_wolf_fail : R.drawable.ww_werewolf_result_man_fail;
                break;
        }
        if (tipImg == -1) {
            LogFacade.error(TAG, "[setResultTip] wrong resId, result: %d", mGameResult);
        }
        int secondTip = -1;
        switch (mGameResult) {
            case 2:
                secondTip = mShareModel.ImWolf() ? R.drawable.ww_werewolf_man_team_fail : R.drawable.ww_werewolf_wolf_team_win;
                break;

            case 1:
                secondTip = mShareModel.ImWolf() ? R.drawable.ww_werewolf_man_team_win : R.drawable.ww_werewolf_wolf_team_fail;
                break;

            case 11:
                secondTip = mShareModel.ImWolf() ? R.drawable.ww_werewolf_man_team_fail : R.drawable.ww_werewolf_wolf_team_fail;
                break;
        }
        if (secondTip != -1) {
            mEnemyTip.setImageResource(secondTip);
        }


        // The share label depends on imWin, so a win and a loss get different wording.
        mShareBtn.setText(imWin() ? "炫耀一下" : "喊人报仇");

        // 胜率
        float rate = WerewolfUserModel.getCurrentWinRate();
        // 连胜，连杀
        int combo = WerewolfModel.instance.userModel().getMyCombo(imWin());
        // 胜率变化
        float rateChange = WerewolfModel.instance.userModel().getMyRateChange(imWin());

        // The combo is shown only when the model asks for it and the user is a player, not a
        // watcher.
        mResultTitleView.setData(WerewolfModel.instance.needShowCombo() && !mShareModel.imWatcher(),
                combo, rate, rateChange, tipImg, imWin());
    }


    /**
     * Builds one horizontal row per non-empty inner list. An entry gets an avatar only when its
     * wrapper and seat status are present and its seat maps to a uid above 0. The first avatar in
     * a row has no left margin, and later ones get getHorizontalMargin. Your own avatar gets
     * operation 0 and all others 1 until updateOptType changes them.
     */
    private void inflateTeamContainer(boolean enemyContainer) {
        // 获得自己的角色
        int myRole = mShareModel.getMyRoleWithWatcher();
        List<List<WerewolfResultModel.WerewolfSeatStatusWrapper>> teammate = mShareModel.getTeam(myRole, mGameResult, enemyContainer);
        // For game types 2 and 8 the first two rows are joined into one, so those teams show one
        // fewer row.
        if (mShareModel.getGameType() == 2 || mShareModel.getGameType() == 8) {
            teammate = mergeDataForGame6(teammate);
        }

        if (teammate == null) {
            return;
        }

        // 游戏模板为2或3时，队伍成员的头像不显示具体的角色
        boolean shouldShowRole = WerewolfModel.instance.getGameTemplate() != 3 && WerewolfModel.instance.getGameTemplate() != 2;
        PercentLinearLayout container = enemyContainer ? mEnemyTeamContainer : mOurTeamContainer;
        for (List<WerewolfResultModel.WerewolfSeatStatusWrapper> rowList : teammate) {
            if (rowList != null && rowList.size() > 0) {
                PercentLinearLayout row = generateRow(container);
                for (WerewolfResultModel.WerewolfSeatStatusWrapper statusWrapper : rowList) {
                    long playerUid = 0;
                    if (statusWrapper != null) {
                        playerUid = mShareModel.getUidBySeat(statusWrapper.seat);
                    }

                    if (statusWrapper != null && statusWrapper.seatStatus != null && playerUid > 0) {
                        // A seatStatus of 3 marks the avatar dead; the separate death icon is
                        // turned off in all cases.
                        boolean isDead = statusWrapper.seatStatus.seatStatus == 3;
                        WerewolfPersonView personView = WerewolfPersonView.newInstance(getContext(), 2);
                        personView.enableGrayPortrait(true)
                                .enableOperation(playerUid != NativeMapModel.myUid() ? 1 : 0)
                                .setRole(shouldShowRole ? statusWrapper.seatStatus.role : 0)
                                .enableDeathIcon(false)
                                .setData(playerUid, statusWrapper.seat, isDead);

                        if (row.getChildCount() > 0) {
                            LayoutParams layoutParams = new LayoutParams(getContext(), null);
                            layoutParams.width = LayoutParams.WRAP_CONTENT;
                            layoutParams.height = LayoutParams.WRAP_CONTENT;
                            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
                            info.leftMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(getHorizontalMargin(rowList.size(), statusWrapper.seatStatus.role),
                                    PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
                            personView.setLayoutParams(layoutParams);
                        }
                        row.addView(personView);
                        mPersonList.put(personView.getMyUid(), personView);
                    }
                }
            }
        }
    }

    /**
     * 将前两项的数据合并到一个list
     */
    private List<List<WerewolfResultModel.WerewolfSeatStatusWrapper>> mergeDataForGame6(List<List<WerewolfResultModel.WerewolfSeatStatusWrapper>> teammate) {
        // Returns the input unchanged if it has fewer than two rows or if either of the first two
        // is null. Otherwise it changes the list in place: [[a,b],[c],[d]] becomes [[a,b,c],[d]].
        if ( teammate == null || teammate.size() <= 1 || teammate.get(0) == null || teammate.get(1) == null) {
            return teammate;
        }
        teammate.get(0).addAll(teammate.get(1));
        teammate.remove(1);
        return teammate;
    }


    /**
     * 生成存放一行头像的row
     * @param container 父布局
     */
    private PercentLinearLayout generateRow(PercentLinearLayout container) {
        // Every row after the first gets a top margin of 0.01546 of screen height, so rows are
        // spaced while the first sits flush.
        PercentLinearLayout row = new PercentLinearLayout(getContext(), null);
        row.setOrientation(HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(getContext(), null);
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        if (container.getChildCount() > 0) {
            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
            info.topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.01546F,
                    PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        }
        container.addView(row, layoutParams);
        return row;
    }

    /**
     * Rows of 2 or 3 players get the wider gap 0.03091, about twice 0.01546. Every other row size
     * gets the narrow gap, and so does any role other than 1 when cacheGameType is 7.
     */
    private float getHorizontalMargin(int rowPlayerCount, int role) {
        boolean isPrtDF = mShareModel.cacheGameType == 7 && role != 1;
        if ((rowPlayerCount == 2 || rowPlayerCount == 3) && !isPrtDF) {
            return 0.03091F;
        } else {
            return 0.01546F;
        }
    }

    /**
     * Queries the title view, which setResultTip has already filled. Under template 3 with the
     * protect card showing, the guard row moves down; without the win rate showing, our team moves
     * to 0.02704 of screen height.
     */
    private void adjustTopMargin() {
        if (WerewolfModel.instance.getGameTemplate() == 3 && mResultTitleView.isProtectCardShowing()) {
            PercentLinearLayout.LayoutParams layoutParams = (LayoutParams) mGuardResultGroup.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
            info.topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.0881F,
                    PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
            mGuardResultGroup.setLayoutParams(layoutParams);
        }

        if (!mResultTitleView.isWinRateShowing()) {
            PercentLinearLayout.LayoutParams layoutParams = (LayoutParams) mOurTeamContainer.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
            info.topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.02704F,
                    PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
            mOurTeamContainer.setLayoutParams(layoutParams);
        }
    }

    private boolean imWin() {
        // Decided from the role, which for a watcher comes from getMyRoleWithWatcher, together
        // with the stored result. It is recomputed on each call, so it follows mGameResult.
        return WerewolfResultModel.isWin(mShareModel.getMyRoleWithWatcher(), mGameResult);
    }

    public void setCallback(IWerewolfResultCallback callback) {
        mCallback = callback;
    }


    /**
     * Sends the tap to the callback according to the button id. With no callback set, taps do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            if (mCallback != null) {
                mCallback.onSaveClick();
            }
        } else if (id == R.id.btn_share) {
            if (mCallback != null){
                mCallback.onShareClick();
            }
        } else if (id == R.id.btn_close) {
            if (mCallback != null) {
                mCallback.onCloseClick();
            }
        }
    }

    private void dismissDialog() {
        if (mCallback != null) {
            mCallback.doDismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        VLScheduler.instance.cancel(clickLikeTimeoutBlock, false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * When it fires uncanceled, it moves a checked click-like choice over to add-friend, disables
     * the click-like button, then recomputes avatar operations. A cancel from onDetachedFromWindow
     * skips all of this.
     */
    VLBlock clickLikeTimeoutBlock = new VLBlock() {
        @Override
        protected void process(boolean canceled) {
            if (!canceled) {
                if (mClickLikeRB.isChecked()) {
                    mAddFriendRB.setChecked(true);
                }
                mClickLikeRB.setChecked(false);
                mClickLikeRB.setClickable(false);
                mClickLikeRB.setEnabled(false);
                updateOptType();
            }
        }
    };

    /**
     * Maps the checked button to 1 (click like), 2 (add friend) or 3 (report), or 0 when nothing
     * is checked, and applies it to every stored avatar except your own, which keeps 0.
     */
    private void updateOptType () {
        int optType;
        int id = mRadioGroup.getCheckedRadioButtonId();
        if (id == R.id.check_click_like) {
            optType = 1;
        } else if (id == R.id.check_add_friend) {
            optType = 2;
        } else if (id == R.id.check_report) {
            optType = 3;
        } else {
            optType = 0;
        }

        for (int i=0; i < mPersonList.size(); i++) {
            WerewolfPersonView personView = mPersonList.valueAt(i);
            if (personView != null && personView.getMyUid() != NativeMapModel.myUid()) {
                personView.enableOperation(optType);
            }
        }
    }

    public void startAnimator() {
        mResultTitleView.startAnimation();
        // The content starts one fifth of the screen height lower (384 px on a 1920 px screen) and
        // fully transparent, then slides to 0 and fades to opaque over 500 ms.
        int height = DimensionUtil.getScreenHeight(getContext()) / 5;
        mContainer.setAlpha(0f);
        mContainer.setTranslationY(height);
        PropertyValuesHolder alphaAmin = PropertyValuesHolder.ofFloat("alpha", 1.0f);
        PropertyValuesHolder translateAnim = PropertyValuesHolder.ofFloat("translationY", 0);
        ObjectAnimator animatorSet = ObjectAnimator.ofPropertyValuesHolder(mContainer, alphaAmin, translateAnim);
        animatorSet.setDuration(500).start();
    }
}
