/*
 * Shows the two player portraits, the title, rotating tips and game cost while a PK opponent is
 * searched for, and animates the change to the matched state. bindModel stores the game id, type
 * and view model, picks a colour set through PortraitResource, puts the view into the Matching
 * state and then observes the view model's status. When a MatchSuccess status arrives, the view
 * re-reads the game id and type from the shared game data provider and switches to MatchSuccess.
 * It then posts the matching-animation-done callback 1500 ms later on the main-looper handler,
 * which also drives the 3-second tip countdown. updateMatchingStatus routes each state change to
 * the helper methods that set the visible views.
 */
package com.duowan.makefriends.game.match.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.framework.SafeDispatchHandler;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper.PercentLayoutInfo;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper.PercentLayoutParams;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.config.IPKConfig;
import com.duowan.makefriends.game.gamelogic.provider.PKGameLogicApiImpl;
import com.duowan.makefriends.game.main.widget.decoratehead.PKDecorateHead;
import com.duowan.makefriends.game.match.viewmodel.PKMatchViewModel;
import com.duowan.makefriends.game.util.PKUtils;
import com.duowan.makefriends.pkgame.IPKCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * 匹配中/成功界面的头像UI
 * <p>
 * 1 搜索对手界面的各种头像显示
 * 2 头像间距变化的动画
 * 3 拔剑动画
 * 4 等待对手时的动画
 */
public class PKMatchPortraitView extends RelativeLayout {
    @BindView(R.id.pk_matching_title)
    TextView mTitle;
    @BindView(R.id.pk_matching_success_star)
    ImageView mMatchingSuccessStar;
    @BindView(R.id.pk_matching_subtitle)
    TextView mSubTitle;
    @BindView(R.id.stub_pk_game_matching_success_icon)
    ImageView mSwordView;
    @BindView(R.id.pk_matching_success_top_two)
    View mPortraitRootView;
    @BindView(R.id.pk_matching_success_area1)
    View mMyPortraitRoot;
    @BindView(R.id.pk_matching_result_person_1)
    PKDecorateHead mMyPortrait;
    @BindView(R.id.pk_matching_my_portrait_border)
    View mMyPortraitBorder;
    @BindView(R.id.pk_matching_result_name_1)
    TextView mMyName;
    @BindView(R.id.pk_matching_success_area2)
    View mOtherPortraitRoot;
    @BindView(R.id.pk_matching_result_person_2)
    PKDecorateHead mOtherPortrait;
    @BindView(R.id.pk_matching_other_portrait_border)
    View mOtherPortraitBorder;
    @BindView(R.id.pk_matching_other_portrait_waiting_anim)
    ImageView mOtherPortraitWaitingAnim;
    @BindView(R.id.pk_matching_result_name_2)
    TextView mOhterName;
    @BindView(R.id.pk_matching_success_tip)
    TextView mSuccessTips;
    @BindView(R.id.pk_matching_success_bg)
    View mMatchingSuccessBg;
    @BindView(R.id.pk_matching_game_mode)
    TextView mMatchingGameMode;

    @BindView(R.id.pk_view_game_cost_area)
    View mGameCostArea;

    @BindView(R.id.pk_view_game_cost)
    TextView mGameCost;

    /**
     * Border, name-icon and waiting-animation drawables for the current mode. initTargetPortraitUI
     * and resetTargetName read it, so it must be set, as bindModel does, before
     * updateMatchingStatus(Matching) runs. It is resolved again when MatchSuccess arrives.
     */
    private PortraitResource portraitResource;

    /**
     * True when PKUtils.isPlaceholder accepts the game id. It forces the gray resources and a
     * 70%rw gap, and hides the sword and game mode while matching. It is also the only case in
     * which resetTargetPortrait and startSuccessAnimation do anything.
     */
    private boolean grayMode;

    /**
     * myPortraitLocation and successViewLocation receive {x, y} screen coordinates from
     * getMyMatchingPortraitParam.
     */
    int[] myPortraitLocation = new int[2];
    int[] otherPortraitLocation = new int[2];
    int[] successViewLocation = new int[2];
    float myPortraitOffset = 0;
    float myPortraitHeight = 0;

    /**
     * Last value passed to updateMatchingStatus.
     */
    private int matchStatus = EPKMatchingStatus.Matching;
    /**
     * Holds -1 until the first Matching state, which resets it to 0. A MatchSuccess status then
     * sets it to the status's targetUid.
     */
    private long targetUid = -1;
    private long gamerUid_1 = 0;
    private long gamerUid_2 = 0;

    private String tips;
    private String gameId;

    int gameType;

    private PKMatchViewModel viewModel;
    private LifecycleOwner lifecycleOwner;
    private AnimationDrawable waitingAnim;

    public PKMatchPortraitView(Context context) {
        this(context, null);
    }

    public PKMatchPortraitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKMatchPortraitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: grayMode and portraitResource must be resolved before the Matching UI is
     * built from them. The observer is attached last, so a success status that LiveData delivers
     * on registration finds the Matching state already in place.
     */
    public void bindModel(String gameId, int gameType, PKMatchViewModel model, LifecycleOwner lifecycleOwner) {
        this.viewModel = model;
        this.lifecycleOwner = lifecycleOwner;
        this.gameId = gameId;
        this.gameType = gameType;
        grayMode = PKUtils.isPlaceholder(this.gameId);
        portraitResource = PortraitResource.resolve(grayMode, this.gameType);

        updateMatchingStatus(EPKMatchingStatus.Matching);
        observeMatchStatus();
    }

    /**
     * Inflates with attachToRoot true before ButterKnife.bind, because binding looks up the
     * inflated children by id. The Transfer registration is undone in onDetachedFromWindow.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_view_pk_game_matching_success, this, true);
        ButterKnife.bind(this);
        Transfer.register(this);
    }

    private void observeMatchStatus() {
        // Without a model, status live data or owner, nothing is observed and the view stays in
        // Matching.
        if (viewModel == null || viewModel.getStatusLiveData() == null || lifecycleOwner == null) {
            return;
        }
        viewModel.getStatusLiveData().observe(lifecycleOwner, new android.arch.lifecycle.Observer<PKMatchViewStatus>() {
            @Override
            public void onChanged(@Nullable PKMatchViewStatus matchViewStatus) {
                if (matchViewStatus == null) {
                    return;
                }
                // Only MatchSuccess (2) is acted on; other codes, such as the default 1 from
                // createDefault, are ignored.
                if (matchViewStatus.status == PKMatchViewStatus.EPKMatchViewStatus.MatchSuccess) {
                    targetUid = matchViewStatus.targetUid;
                    // Game id and type come from the shared provider rather than from bindModel,
                    // and resources are resolved with gray off, so the success colours follow the
                    // matched type. The grayMode field keeps its bindModel value.
                    gameId = PKGameLogicApiImpl.getSharedGameDataProvider().getGameId();
                    gameType = PKGameLogicApiImpl.getSharedGameDataProvider().getGameType();
                    tips = matchViewStatus.tips;
                    SLog.info("PKMatchPortraitView", "chingNotify targetUid: %d, gameId: %s, tips: %s", targetUid, gameId, tips);
                    portraitResource = PortraitResource.resolve(false, gameType);
                    updateMatchingStatus(EPKMatchingStatus.MatchSuccess);
                    // doneRunnable fires after 1500 ms unless releaseHandler clears the handler
                    // first.
                    handler.postDelayed(doneRunnable, 1500);
                }
            }
        });
    }

    /**
     * Public entry for both states; any other value only updates matchStatus and the log.
     */
    public void updateMatchingStatus(int status) {
        SLog.info("PKMatchPortraitView", "updateMatchingStatus status: %d", status);
        matchStatus = status;
        switch (status) {
            case EPKMatchingStatus.Matching:
                // Matching clears target and tips, then starts a tip rotation with a fresh tip. It
                // also shows my info, shows the waiting animation in the opponent slot and sets
                // the gap for the current mode.
                resetState();
                mTitle.setText(R.string.game_matching);
                mMatchingSuccessStar.setVisibility(GONE);
                startCountdown(3);
                hideSuccessTips();
                updateMyPersonInfo();
                initTargetPortraitUI();
                updateMargins();
                updateSwordVisibility();
                updateGameMode();
                updateGameCost();
                break;
            case EPKMatchingStatus.MatchSuccess:
                mTitle.setText(R.string.game_matching_success);
                mMatchingSuccessStar.setVisibility(VISIBLE);
                // Removing the pending countdown runnable matters here: otherwise its next
                // startCountdown would make the subtitle visible again with a new tip.
                stopCountdown();
                showSuccessTip();
                // The reset runs before updateTargetPersonInfo, which makes the opponent head
                // visible again.
                resetTargetPortrait();
                startSuccessAnimation();
                updateTargetPersonInfo();
                showGameMode();
                updateGameCost();
                break;

        }
    }

    private void updateGameCost() {
        // Only game type 1 shows the cost, formatted as "x" plus the per-game bean cost; for
        // example, a cost of 5 shows x5.
        if (gameType == 1){
            mGameCostArea.setVisibility(VISIBLE);
            mGameCost.setText(String.format(Locale.CHINA,"x%d",Transfer.getImpl(IPTask.class).getCostBeanPreGame()));
        }else {
            mGameCostArea.setVisibility(GONE);
        }
    }

    private void resetState() {
        targetUid = 0;
        tips = "";
    }

    private void initTargetPortraitUI() {
        SLog.debug("PKMatchPortraitView", "initTargetPortraitUI");
        // INVISIBLE rather than GONE keeps the opponent head's space while the waiting frame
        // animation plays.
        mOtherPortrait.setVisibility(INVISIBLE);
        mOtherPortraitBorder.setBackgroundResource(portraitResource.borderRes);
        resetTargetName();
        mOtherPortraitWaitingAnim.setImageResource(portraitResource.waitingRes);
        // The cast requires waitingRes to be an animation-list drawable; the started animation is
        // kept in waitingAnim.
        waitingAnim = (AnimationDrawable) mOtherPortraitWaitingAnim.getDrawable();
        waitingAnim.start();
    }

    private void resetTargetName() {
        mOhterName.setText("");
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; the mode's default icon then sits right of the empty name.
        final Drawable other = getResources().getDrawable(portraitResource.nameRes);
        other.setBounds(0, 0, other.getMinimumWidth(), other.getMinimumHeight());
        mOhterName.setCompoundDrawables(null, null, other, null);
    }

    private void resetTargetPortrait() {
        // Only in gray mode: hides the opponent head and restores the border and name icon. These
        // use portraitResource, which on success was resolved for the matched type.
        if (!grayMode) return;
        mOtherPortrait.setVisibility(INVISIBLE);
        mOtherPortraitBorder.setBackgroundResource(portraitResource.borderRes);
        resetTargetName();
    }

    /**
     * Sets the gap by writing the same percent to my root's right margin and the opponent root's
     * left margin. For example, type 2 outside gray mode puts 125%rw on both sides.
     */
    private void updateMargins() {
        if (mMyPortraitRoot == null || mOtherPortraitRoot == null) return;
        PercentLayoutInfo myInfo = ((PercentLayoutParams) mMyPortraitRoot.getLayoutParams()).getPercentLayoutInfo();
        PercentLayoutInfo otherInfo = ((PercentLayoutParams) mOtherPortraitRoot.getLayoutParams()).getPercentLayoutInfo();

        String marginPercent = getPortraitMarginPercent();
        SLog.debug("PKMatchPortraitView", "marginPercent: %s", marginPercent);
        myInfo.rightMarginPercent = PercentLayoutHelper.getPercentVal(marginPercent, true);
        otherInfo.leftMarginPercent = PercentLayoutHelper.getPercentVal(marginPercent, true);
        updateNameWidth();
    }

    private void updateNameWidth() {
        // Type 2 widens both name labels to 135%rw, alongside its 125%rw gap.
        if (gameType == 2) {
            ((PercentLayoutParams) mMyName.getLayoutParams()).getPercentLayoutInfo().widthPercent = PercentLayoutHelper.getPercentVal("135%rw", true);
            ((PercentLayoutParams) mOhterName.getLayoutParams()).getPercentLayoutInfo().widthPercent = PercentLayoutHelper.getPercentVal("135%rw", true);
        }
    }

    /**
     * 两个头像的边距（相对宽度的百分比）
     */
    private String getPortraitMarginPercent() {
        // Gray mode takes precedence over type, so a placeholder game of type 2 still gets 70%rw.
        if (grayMode) {
            return "70%rw";
        }
        switch (gameType) {
            case 1:
                return "14%rw";
            case 2:
                return "125%rw";
            default:
                return "14%rw";
        }
    }

    /**
     * Runs only in gray mode: type 1 narrows the gap with the sword, type 2 widens it, and other
     * types do nothing.
     */
    private void startSuccessAnimation() {
        if (!grayMode) return;
        switch (gameType) {
            case 1:
                startSwordAnimation();
                break;
            case 2:
                startTargetAnim();
                break;
        }
    }

    private void startSwordAnimation() {
        final PercentLayoutInfo myInfo = ((PercentLayoutParams) mMyPortraitRoot.getLayoutParams()).getPercentLayoutInfo();
        final PercentLayoutInfo otherInfo = ((PercentLayoutParams) mOtherPortraitRoot.getLayoutParams()).getPercentLayoutInfo();

        // Starts from the int value of the current right-margin percent and moves toward 14 over
        // 500 ms.
        int from = (int) myInfo.rightMarginPercent.percent;
        int to = 14;
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        SLog.debug("PKMatchPortraitView", "startSuccessBgAnim from: %d, to: %d", from, to);
        animator.setDuration(500);
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Each step writes the same value to both facing margins and requests layout on
                // their shared parent, so both portraits move together.
                myInfo.rightMarginPercent = PercentLayoutHelper.getPercentVal(value + "%rw", true);
                otherInfo.leftMarginPercent = PercentLayoutHelper.getPercentVal(value + "%rw", true);
                mPortraitRootView.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
        // The sword scale animation runs alongside the margin animation. The sword is made visible
        // here because updateSwordVisibility hid it in gray mode.
        final Animation scaleSword = AnimationUtils.loadAnimation(getContext(), R.anim.game_anim_scale_big_to_small_to_origin);
        mSwordView.startAnimation(scaleSword);
        mSwordView.setVisibility(VISIBLE);
    }

    /**
     * Public variant that moves the gap toward 125 over 500 ms, first applying the type-2 name
     * width when gameType is 2.
     */
    public void startTargetAnim() {
        updateNameWidth();
        final PercentLayoutInfo myInfo = ((PercentLayoutParams) mMyPortraitRoot.getLayoutParams()).getPercentLayoutInfo();
        final PercentLayoutInfo otherInfo = ((PercentLayoutParams) mOtherPortraitRoot.getLayoutParams()).getPercentLayoutInfo();

        int from = (int) myInfo.rightMarginPercent.percent;
        int to = 125;
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        SLog.debug("PKMatchPortraitView", "startSuccessBgAnim from: %d, to: %d", from, to);
        animator.setDuration(500);
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                myInfo.rightMarginPercent = PercentLayoutHelper.getPercentVal(value + "%rw", true);
                otherInfo.leftMarginPercent = PercentLayoutHelper.getPercentVal(value + "%rw", true);
                mPortraitRootView.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    private void updateSwordVisibility() {
        // The sword shows only for type 1 outside gray mode; INVISIBLE keeps its layout space.
        boolean hidden = grayMode || gameType != 1;
        mSwordView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    private void updateGameMode() {
        if (mMatchingGameMode == null) return;
        // While matching, the mode label is hidden in gray mode; showGameMode shows it
        // unconditionally on success using the re-read id and type.
        mMatchingGameMode.setVisibility(grayMode ? GONE : VISIBLE);
        mMatchingGameMode.setText(PKUtils.getModeName(gameId, gameType));
    }

    private void showGameMode() {
        if (mMatchingGameMode == null) return;
        mMatchingGameMode.setVisibility(VISIBLE);
        mMatchingGameMode.setText(PKUtils.getModeName(gameId, gameType));
    }

    /**
     * Public override of the tip visibility; the next state change sets it again.
     */
    public void setSuccessTipsVisival(int visibility) {
        mSuccessTips.setVisibility(visibility);
    }

    /**
     * Binds at once when cached user info exists, otherwise waits on lifecycleOwner, which
     * bindModel must have set. A null live data leaves my head and name unchanged.
     */
    private void updateMyPersonInfo() {
        SLog.debug("PKMatchPortraitView", "updateMyPersonInfo");
        long uid = Transfer.getImpl(ILogin.class).getMyUid();
        SafeLiveData<UserInfo> liveData = Transfer.getImpl(IPersonal.class).getUserInfo(uid);
        if (liveData == null) {
            SLog.info("PKMatchPortraitView", "live data is null.");
            return;
        }
        if (liveData.getSafeValue() != null) {
            bindPersonInfo(liveData.getSafeValue(), mMyPortrait, mMyName);
        } else {
            liveData.observe(lifecycleOwner, new android.arch.lifecycle.Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    bindPersonInfo(userInfo, mMyPortrait, mMyName);
                }
            });
        }
    }

    private void updateTargetPersonInfo() {
        SLog.debug("PKMatchPortraitView", "updateTargetPersonInfo");
        mOtherPortrait.setVisibility(VISIBLE);
        // The opponent uid comes from the shared provider, not from the targetUid field set from
        // the status.
        long uid = PKGameLogicApiImpl.getSharedGameDataProvider().getTargetUid();
        SafeLiveData<UserInfo> liveData = Transfer.getImpl(IPersonal.class).getUserInfo(uid);
        if (liveData == null) {
            SLog.info("PKMatchPortraitView", "live data is null.");
            return;
        }
        if (liveData.getSafeValue() != null) {
            bindPersonInfo(liveData.getSafeValue(), mOtherPortrait, mOhterName);
        } else {
            liveData.observe(lifecycleOwner, new android.arch.lifecycle.Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    bindPersonInfo(userInfo, mOtherPortrait, mOhterName);
                }
            });
        }
    }

    /**
     * The head is made visible even when userInfo is null. With data, it sets the head image, the
     * nickname and a sex icon right of the name.
     */
    private void bindPersonInfo(UserInfo userInfo, PKDecorateHead portrait, TextView portraitName) {
        if (portrait == null) return;
        portrait.setVisibility(VISIBLE);
        if (userInfo == null) {
            return;
        }
        portrait.setHeadData(userInfo.portrait, userInfo.uid);
        if (portraitName != null) {
            portraitName.setText(userInfo.nickname);
            Drawable sex = getResources().getDrawable(PKUtils.getSexIcon(userInfo.sex));
            sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
            portraitName.setCompoundDrawables(null, null, sex, null);

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the Transfer.register in initView.
        Transfer.unregister(this);
    }

    /**
     * Records my head's and this view's screen positions and my head's height; getHeight returns 0
     * before the first layout.
     */
    private void getMyMatchingPortraitParam() {
        mMyPortrait.getLocationOnScreen(myPortraitLocation);
        getLocationOnScreen(successViewLocation);
        SLog.debug("PKMatchPortraitView", "startAction my portrait position, x: %d, y: %d", myPortraitLocation[0], myPortraitLocation[1]);
        SLog.debug("PKMatchPortraitView", "startAction Matching Success View x: %d, y: %d", successViewLocation[0], successViewLocation[1]);
        myPortraitHeight = mMyPortrait.getHeight();
    }

    private void hideSuccessTips() {
        mSuccessTips.setVisibility(INVISIBLE);
    }

    private void showSuccessTip() {
        SLog.debug("PKMatchPortraitView", "showSuccessTip tips: %s", tips);
        // Empty tips keep the line invisible; otherwise the tips are rendered as HTML.
        if (StringUtils.isEmpty(tips)) {
            mSuccessTips.setVisibility(INVISIBLE);
        } else {
            mSuccessTips.setVisibility(VISIBLE);
            mSuccessTips.setText(Html.fromHtml(tips));
        }
    }

    /**
     * Main-looper handler shared by the countdown and doneRunnable, so releaseHandler cancels
     * both.
     */
    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());

    /* 匹配中随机提示刷新前的倒数秒数 */
    private int countdown = 3;
    /**
     * Ticks once per second. Starting from 3, the ticks leave 2, 1, then 0, which calls
     * startCountdown(3) to show a new random tip, so tips change every 3 seconds while matching.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown <= 0) {
                startCountdown(3);
            } else {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    /**
     * Non-positive seconds or a missing subtitle do nothing. Otherwise it shows the subtitle, sets
     * a fresh tip and posts the first tick.
     */
    private void startCountdown(int second) {
        if (second <= 0 || mSubTitle == null) {
            return;
        }
        mSubTitle.setVisibility(VISIBLE);
        countdown = second;
        updateRandomTips();
        handler.postDelayed(countdownRunnable, 1000);
    }

    private void updateRandomTips(){
        mSubTitle.setText(Transfer.getImpl(IPKConfig.class).getRandomMatchingTips());
    }

    private void stopCountdown() {
        // Removes only the countdown; a pending doneRunnable stays queued.
        handler.removeCallbacks(countdownRunnable);
        if (mSubTitle != null){
            mSubTitle.setVisibility(GONE);
        }
    }

    /**
     * Removes every pending runnable and message on the handler, including the countdown and the
     * 1500 ms done callback.
     */
    public void releaseHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Notifies registered IPKMatchingAnimationDoneCallback listeners through Transfer.
     */
    private Runnable doneRunnable = new Runnable() {
        @Override
        public void run() {
            Transfer.getCallback(IPKCallback.IPKMatchingAnimationDoneCallback.class).onPKMatchingAnimationDone();
        }
    };

    /**
     * Groups the three drawable ids that change together with the mode.
     */
    static class PortraitResource {
        /**
         * 人物头像的边框
         */
        public int borderRes;
        /**
         * 用户名旁的默认图标
         */
        public int nameRes;
        /**
         * 正在等待对手的动画
         */
        public int waitingRes;

        public PortraitResource(int border, int name, int waiting) {
            borderRes = border;
            nameRes = name;
            waitingRes = waiting;
        }

        /**
         * 根据不同的gameMode返回不同的icon资源
         */
        public static PortraitResource resolve(boolean grayMode, int gameType) {
            // Gray mode wins over type; type 1 is blue, type 2 is red, and any other type falls
            // back to the gray set.
            if (grayMode) {
                return new PortraitResource(R.drawable.game_pk_matching_portrait_border_gray,
                        R.drawable.game_pk_matching_portrait_name_default_gray,
                        R.drawable.game_anim_pk_matching_waiting_gray);
            }
            switch (gameType) {
                case 1:
                    return new PortraitResource(R.drawable.game_pk_matching_portrait_border_blue,
                            R.drawable.game_pk_matching_portrait_name_default_blue,
                            R.drawable.game_anim_pk_matching_waiting_blue);
                case 2:
                    return new PortraitResource(R.drawable.game_pk_matching_portrait_border_red,
                            R.drawable.game_pk_matching_portrait_name_default_red,
                            R.drawable.game_anim_pk_matching_waiting_red);
            }

            return new PortraitResource(R.drawable.game_pk_matching_portrait_border_gray,
                    R.drawable.game_pk_matching_portrait_name_default_gray,
                    R.drawable.game_anim_pk_matching_waiting_gray);
        }
    }

    /**
     * Source-only state codes for updateMatchingStatus: 1 for Matching, 2 for MatchSuccess.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface EPKMatchingStatus {
        int Matching = 1;
        int MatchSuccess = 2;
    }
}
