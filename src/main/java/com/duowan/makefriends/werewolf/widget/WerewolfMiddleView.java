/*
 * Drives the middle strip of a werewolf game room: the day/night label, the stage tip with a
 * per-second countdown, an action panel that replaces the regular panel when the player must act,
 * the chat list, a sliding role-guide banner and a lazily inflated VS view. The constructor
 * registers with NotificationCenter, finds the views, then pulls the current operation tip, stage
 * and rules from the WerewolfModel singleton. Later updates arrive through the callback methods
 * and through updateOperationTip. The countdown is a Handler message loop keyed by TIMER_ID.
 * onDestroy must be called to stop it, cancel the banner animators and unregister the observer.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.room.widget.MarqueeTextView;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfOperationTip;
import com.duowan.makefriends.werewolf.achievement.AchieveRoomMsg;
import com.duowan.makefriends.werewolf.callbacks.WerewolfAnimationCallbacks;
import com.duowan.makefriends.werewolf.msg.WerewolfChatMsgAdapter;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 中间部分 包括天数，提示信息，计时，聊天消息等
public class WerewolfMiddleView implements IWWCallback.ICleanChatCallback, IWWCallback.IVsCallback, IWWCallback.MsgArrivedNotification,
                                           IWWUserCallback.IMultiPlayersAchieveGet {
    private static final String TAG = "WerewolfMiddleView";
    /**
     * Preference key whose stored value gates the role guide banner: needShowGuide allows the
     * banner only while the value is zero or below.
     */
    public static final String KEY_NOT_SHOW_GUIDE_COUNT="not_show_guide_count";
    public static final int NOT_SHOW_GUIDE_COUNT = 10;
    /**
     * Preference key counting how many times the user closed the banner by hand. It wraps back to
     * zero on reaching GUIDE_CLOSE_MAX or when the banner auto-dismisses.
     */
    private static final String KEY_GUIDE_CLOSE_MARK = "guild_close_mark";
    private static final int GUIDE_CLOSE_MAX = 2;

    TextView mStageDays;
    TextView mStageTip;
    TextView mStageTimer;
    MarqueeTextView mStageMsg;
    TextView mStageTag;
    View normalStage;

    VsView vsRoot;

    ViewGroup actionStage;
    TextView actionStageDays, actionStageTip, actionStageTimer;
    View actionImg;

    ViewGroup mRootView;

    ListView listViewChat;

    WerewolfChatMsgAdapter chatMsgAdapter;
    Animation mSelectRateHideAnim;

    View mCompetitionRulesRoot;
    TextView mCompetitionRulesText;
    TextView mCompetitionMyCurrentScore;
    TextView mFirstScore;
    WerewolfModel werewolfModel;
    /**
     * True while the chat list rests on its last row. It starts true so the first messages scroll
     * into view, and it is recomputed only when scrolling stops.
     */
    boolean mbSrcollBottom = true;
    TimerListener mListener;
    /**
     * Seconds left on the countdown. It is written by setData and updateTip and decremented once
     * per accepted timer message.
     */
    int mRestTime;

    /**
     * The what value the countdown messages carry. Removing pending messages and then bumping it
     * makes any straggling message from an earlier countdown fail the check in handleMessage, so
     * it is ignored. -1 marks a finished or stopped countdown.
     */
    int TIMER_ID = 0;
    //10秒
    static final int TIME_THRESHOLD = 10;
    int normalColor, warningColor;
    /**
     * 顶部发言攻略
     */
    View mRoleGuidesContainer;
    TextView mRoleGuidesTv;
    View mGuideClose;
    private boolean mGuideInited;
    private ObjectAnimator mShowAnimator;
    private boolean mGuideShowing;
    private ObjectAnimator mDisMissAnimator;
    /**
     * Wall-clock deadline set when the show animation starts. The delayed dismiss task compares it
     * with the current time before hiding the banner.
     */
    private long mDisMissedTime;
    private Runnable mDisMissTask;
    private static final int GUIDE_ANIMATOR_TIME = 1000;
    private static final int GUIDE_ANIMATOR_HOLD_TIME = 10000;

    /**
     * Countdown loop: each accepted message takes one second off mRestTime and reposts itself a
     * second later. With 3 seconds the shown text goes 3, 2, 1. On the third tick the timer hides,
     * the regular panel comes back, the text is set to 0, and the listener fires once and is
     * cleared.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER_ID) {
                mRestTime--;
                // Reaching zero ends the loop by not reposting. TIMER_ID becomes -1, so nothing
                // still queued under the old id matches.
                if (mRestTime <= 0) {
                    mStageTimer.setVisibility(View.GONE);
                    updateContentShow(true);
                    setStageTimer(0);

                    if (mListener != null) {
                        mListener.onTimeout();
                        mListener = null;
                    }
                    TIMER_ID = -1;
                } else {
                    setStageTimer(mRestTime);
                    sendEmptyMessageDelayed(TIMER_ID, 1000);
                }
            }
        }
    };

    /**
     * Writes the same number to both the regular and the action timer. The color depends on
     * mRestTime, not on sec, and turns to the warning color below 10 seconds, so 9 shows the
     * warning color and 10 the normal one.
     */
    private void setStageTimer(int sec) {
        if (mRestTime < TIME_THRESHOLD) {
            mStageTimer.setTextColor(warningColor);
            actionStageTimer.setTextColor(warningColor);
        } else {
            mStageTimer.setTextColor(normalColor);
            actionStageTimer.setTextColor(normalColor);
        }

        mStageTimer.setText(String.valueOf(sec));
        actionStageTimer.setText(String.valueOf(sec));
    }

    /**
     * Order matters: the observer is registered first, then init looks up the views so that
     * updateOperationTip, onStageChanged and updateRules can write to them.
     */
    public WerewolfMiddleView(ViewGroup view) {
        mRootView = view;
        werewolfModel = WerewolfModel.instance;

        NotificationCenter.INSTANCE.addObserver(this);
        init();
        updateOperationTip();
        onStageChanged(werewolfModel.getCurrentStage());
        updateRules();
    }

    private void init() {
        initStage();
        initMsgList();
        initActionStage();
    }

    /**
     * Joins the rules into one text, one bulleted line each. An empty list or a missing rules view
     * leaves the current text untouched.
     */
    private void updateCompetitionRules(List<String> rules) {
        if (FP.empty(rules)) return;
        if (mCompetitionRulesText == null) return;
        StringBuilder sb = new StringBuilder();
        for (String rule : rules) {
            sb.append("· ").append(rule).append("\n");
        }
        mCompetitionRulesText.setText(sb.toString());
    }

    /**
     * Inflates the VS view from its ViewStub on first use and keeps it; later calls reuse the
     * inflated view.
     */
    private void initVSView() {
        if (vsRoot == null) {
            ViewStub stub = (ViewStub) mRootView.findViewById(R.id.vs_stub_root);
            vsRoot = (VsView) stub.inflate();
        }
    }

    private void initStage() {
        normalStage = mRootView.findViewById(R.id.normal_stage);
        // In builds flagged for internal reporting, tapping the stage quits the game and asks the
        // proxy for a new room in the same game mode.
        if (CommonModel.VERSION_ONLY_FOR_INTERNAL_REPORT) {
            normalStage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int mode = WerewolfModel.instance.getGameMode();
                    WerewolfModel.instance.quitGame();
                    WerewolfModel.instance.sendGetGameRoomFromProxy(1, mode, 0);
                }
            });
        }
        mStageDays = (TextView) mRootView.findViewById(R.id.stage_days);
        setBoldText(mStageDays);
        mStageTip = (TextView) mRootView.findViewById(R.id.stage_tip);
        mStageTimer = (TextView) mRootView.findViewById(R.id.stage_timer);
        setBoldText(mStageTimer);
        mStageMsg = (MarqueeTextView) mRootView.findViewById(R.id.stage_msg);
        mStageTag = (TextView) mRootView.findViewById(R.id.stage_tag);
        normalColor = mRootView.getContext().getResources().getColor(R.color.ww_werewolf_timer_color);
        warningColor = mRootView.getContext().getResources().getColor(R.color.ww_werewolf_timer_warning_color);

        mRoleGuidesContainer = mRootView.findViewById(R.id.werewolf_role_guides);
        mRoleGuidesTv = (TextView) mRootView.findViewById(R.id.guide_tv);
        mGuideClose = mRootView.findViewById(R.id.guide_close);
        mGuideClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissGuide();
                markGuideClose();
            }
        });
        // Deferred until after layout so the banner has a measured height. The banner is parked
        // one full height down, and the show animator slides it up to zero. Until this runs,
        // mGuideInited is false and showRoleGuide returns without doing anything.
        mRoleGuidesContainer.post(new Runnable() {
            @Override
            public void run() {
                mRoleGuidesContainer.setTranslationY(mRoleGuidesContainer.getMeasuredHeight());
                mShowAnimator = ObjectAnimator.ofFloat(mRoleGuidesContainer, "translationY", mRoleGuidesContainer.getMeasuredHeight(), 0);
                mShowAnimator.setDuration(GUIDE_ANIMATOR_TIME);
                mShowAnimator.removeAllListeners();
                mShowAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mGuideShowing = true;
                        mRoleGuidesContainer.setTranslationY(mRoleGuidesContainer.getMeasuredHeight());
                        // The deadline is now plus twice the hold time, 20 seconds ahead.
                        mDisMissedTime = System.currentTimeMillis() + GUIDE_ANIMATOR_HOLD_TIME + GUIDE_ANIMATOR_HOLD_TIME;
                        LogFacade.info("RoleGuide", "mShowAnimator height" + mRoleGuidesContainer.getMeasuredHeight());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        LogFacade.info("RoleGuide", "onAnimationEnd");
                        // Runs 10 seconds after the show ends. Worked through: the show starts at
                        // t, the deadline is t+20000, the show ends at t+1000 and the task runs at
                        // t+11000. The difference of 9000 is under 10000, so a still-showing
                        // banner is dismissed and the manual-close count is reset.
                        mDisMissTask = new Runnable() {
                            @Override
                            public void run() {
                                LogFacade.info("RoleGuide", "mDisMissedTime"+mDisMissedTime + ";;currentTimeMillis:"+System.currentTimeMillis() );
                                if (Math.abs(mDisMissedTime-System.currentTimeMillis()) < GUIDE_ANIMATOR_HOLD_TIME) {
                                        if (mGuideShowing) {
                                            disMissGuide();
                                            removeGuideClose();
                                        }
                                    LogFacade.info("RoleGuide", "mDisMissAnimator");
                                }
                            }
                        };
                        mRoleGuidesContainer.postDelayed(mDisMissTask, GUIDE_ANIMATOR_HOLD_TIME);
                    }
                });
                mGuideInited = true;
            }
        });
    }

    /**
     * Counts manual closes. On the second close (mark reaching 2) it writes 11 into the gate key,
     * which hides the banner while that value stays above zero, and it restarts the count at zero.
     */
    private void markGuideClose() {
        SharedPreferences userPreference = CommonModel.getUserPreference();
        int mark = userPreference.getInt(KEY_GUIDE_CLOSE_MARK, 0);
        mark += 1;
        if (mark == GUIDE_CLOSE_MAX) {
            userPreference.edit().putInt(KEY_NOT_SHOW_GUIDE_COUNT, NOT_SHOW_GUIDE_COUNT+1).apply();
            mark = 0;
        }
        userPreference.edit().putInt(KEY_GUIDE_CLOSE_MARK, mark).apply();
    }

    private void removeGuideClose() {
        CommonModel.getUserPreference().edit().putInt(KEY_GUIDE_CLOSE_MARK, 0).apply();
    }

    private boolean needShowGuide() {
        return CommonModel.getUserPreference().getInt(KEY_NOT_SHOW_GUIDE_COUNT,0) <= 0 ;
    }

    /**
     * Always updates the banner text, but starts the slide-in only when the banner is not already
     * showing and the preference gate allows it.
     */
    private void showRoleGuide(String msgText) {
        if (!mGuideInited||mShowAnimator==null) return;
        String prefix = "发言攻略 ";
        Spannable guide = new SpannableString(prefix + msgText);
        // highlight the four title characters, not the trailing space
        guide.setSpan(new RelativeSizeSpan(1.09f), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        guide.setSpan(new ForegroundColorSpan(Color.parseColor("#fdda35")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRoleGuidesTv.setText(guide);
        LogFacade.info("RoleGuide", "showRoleGuide"+guide);
        if (!mGuideShowing&&needShowGuide()) {
            mRoleGuidesContainer.setVisibility(View.VISIBLE);
            mShowAnimator.start();
        }
    }

    /**
     * Does nothing while a dismiss is already running or before the banner is initialized. The
     * slide-down time is scaled by how much of the banner is still visible: fully shown
     * (translation 0) takes the full 1000 ms, and half hidden takes 500 ms. The banner becomes
     * GONE once the slide ends.
     */
    private void disMissGuide() {
        if (mDisMissAnimator == null || !mDisMissAnimator.isRunning()) {
            if (mGuideInited) {
                mGuideShowing = false;
                try {
                    mDisMissAnimator = ObjectAnimator.ofFloat(mRoleGuidesContainer, "translationY",
                            mRoleGuidesContainer.getTranslationY(),mRoleGuidesContainer.getMeasuredHeight());
                    float factor = mRoleGuidesContainer.getTranslationY() / mRoleGuidesContainer.getMeasuredHeight();
                    mDisMissAnimator.setDuration((long)(GUIDE_ANIMATOR_TIME * (1-factor)));
                    mDisMissAnimator.start();
                    mDisMissAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mRoleGuidesContainer.setVisibility(View.GONE);
                        }
                    });
                }catch (Exception e) {
                    // An exception is only logged, and the banner stays where it is with
                    // mGuideShowing already false.
                    LogFacade.info("RoleGuide", "disMissGuide error"+e.getMessage());
                }
            }
        }
    }

    private void initActionStage() {
        actionStage = (ViewGroup) mRootView.findViewById(R.id.action_stage);
        actionStageDays = (TextView) mRootView.findViewById(R.id.action_stage_days);
        setBoldText(actionStageDays);

        actionStageTip = (TextView) mRootView.findViewById(R.id.action_stage_tip);

        actionStageTimer = (TextView) mRootView.findViewById(R.id.action_stage_timer);
        setBoldText(actionStageTimer);

        actionImg = mRootView.findViewById(R.id.action_img);
    }

    /**
     * The adapter gets a copy of the model's current message list, so later messages reach the
     * chat through addMsg and addMsgList rather than through the model's list.
     */
    private void initMsgList() {
        listViewChat = (ListView) mRootView.findViewById(R.id.werewolf_list_chat);
        List<RoomMessage> roomMessages = new ArrayList<RoomMessage>();
        roomMessages.addAll(WerewolfModel.instance.getRoomMessageList());

        chatMsgAdapter = new WerewolfChatMsgAdapter(mRootView.getContext(), roomMessages, listViewChat);
        listViewChat.setAdapter(chatMsgAdapter);

        listViewChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Only the idle state updates the flag, so a list mid-fling keeps the value from
                // its last rest.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    mbSrcollBottom = absListView.getLastVisiblePosition() == absListView.getCount() - 1;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {

            }
        });
    }

    /**
     * Sets fake bold on the paint, which bolds the text without needing a bold typeface.
     */
    private void setBoldText(TextView textView) {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
    }

    private void showRateAndScoreView(boolean show) {
        if (mFirstScore != null) {
            mFirstScore.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resets the countdown for a new tip. Pending messages under the current TIMER_ID are removed
     * and the id is bumped at the end, so startTimer, called afterwards, posts under the new id. A
     * zero or negative timeout hides the timer.
     */
    public void setData(int days, String msg, long timeout, boolean action, boolean showSelectRate) {
        LogFacade.info(TAG, "[initData] days: %d, tip: %s, timeout: %d, action: %b, showCompetitionRate: %b"
                , days, msg, timeout, action, showSelectRate);
        mRestTime = (int) Math.max(0, timeout);
        if (mRestTime == 0) {
            mStageTimer.setVisibility(View.GONE);
        } else {
            mStageTimer.setVisibility(View.VISIBLE);
            setStageTimer(mRestTime);
        }
        if (mHandler != null) {
            mHandler.removeMessages(TIMER_ID);
        }
        updateTip(msg, msg, timeout);
        updateDays(days);
        int stage = werewolfModel.getCurrentStage();
        // Stage 12 always uses the regular panel even when action is true. For other action stages
        // the action image is picked per stage, and for stage 4 it is picked by the player's role.
        // A role or stage without a case keeps the image from before.
        if (action && stage != 12) {
            updateContentShow(false);
            switch (stage) {
                case 6: // 上警阶段
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_attendpolice_action);
                    break;
                case 15: // 投票阶段
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_votepolice_action);
                    break;
                case 10: // 警长发言顺序阶段
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_policespeakorder_aciton);
                    break;
                case 11: // 警长移交阶段
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_policeforward_action);
                    break;
                case 13: // 普通投票阶段
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_vote_action);
                    break;
                case 9: // 猎人开枪阶段
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_hunt_action);
                    break;
                case 5: // 女巫阶段
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_witch_action);
                    break;
                case 16:
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_avenger_action);
                    break;
                case 4: // 狼人阶段
                    switch (werewolfModel.getMyRole()) {
                        case 1: {
                            actionImg.setBackgroundResource(R.drawable.ww_werewolf_kill_action);
                        }
                        break;
                        case 3: {
                            actionImg.setBackgroundResource(R.drawable.ww_werewolf_prophet_action);
                        }
                        break;
                        case 6: {
                            actionImg.setBackgroundResource(R.drawable.ww_werewolf_guard_action);
                        }
                        break;
                    }
            }

        } else {
            updateContentShow(true);
        }
        TIMER_ID++;
    }

    /**
     * The regular page shows the normal stage and chat and hides the action panel. The action page
     * does the reverse and also hides the competition rules, which this method never shows again.
     */
    private void updateContentShow(boolean isShowRegularPage) {
        setNormalStageVisibility(isShowRegularPage ? View.VISIBLE : View.GONE);
        actionStage.setVisibility(isShowRegularPage ? View.GONE : View.VISIBLE);
        listViewChat.setVisibility(isShowRegularPage ? View.VISIBLE : View.GONE);

        if (!isShowRegularPage && mCompetitionRulesRoot != null) {
            mCompetitionRulesRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The regular tip changes only for a non-empty text, so an empty tip leaves the old one in
     * place, while the action tip is always overwritten.
     */
    private void updateTip(String actionTip, String tip, long timeout) {
        if (!StringUtils.isNullOrEmpty(tip)) {
            mStageTip.setText(tip);
        }
        mRestTime = (int) Math.max(0, timeout);
        if (mRestTime <= 0) {
            mStageTimer.setVisibility(View.GONE);
        } else {
            mStageTimer.setVisibility(View.VISIBLE);
            setStageTimer(mRestTime);
        }
        actionStageTip.setText(actionTip);
    }

    /**
     * Stages 1 and 3 show the pre-game label, stages above 5 use the day format, and stages 2, 4
     * and 5 use the night format, each with the day number. If the model has no key info or stage
     * info, both labels keep their text.
     */
    private void updateDays(int days) {
        if (WerewolfModel.instance.mKeyInfo != null && WerewolfModel.instance.mKeyInfo.stageInfo != null) {
            int dataStage = WerewolfModel.instance.mKeyInfo.stageInfo.stage;
            if (dataStage == 1 || dataStage == 3) {
                mStageDays.setText(getString(R.string.ww_werewolf_before_game));
                actionStageDays.setText(getString(R.string.ww_werewolf_before_game));
            } else {
                if (dataStage > 5) {
                    mStageDays.setText(getString(R.string.ww_werewolf_stage_days, days));
                    actionStageDays.setText(getString(R.string.ww_werewolf_stage_days, days));
                } else {
                    mStageDays.setText(getString(R.string.ww_werewolf_stage_nights, days));
                    actionStageDays.setText(getString(R.string.ww_werewolf_stage_nights, days));
                }
            }
        }
    }

    /**
     * The role rules are parsed as HTML; an empty value clears the marquee.
     */
    private void updateRules() {
        if (!TextUtils.isEmpty(werewolfModel.getGameRoleRules())) {
            mStageMsg.setText(Html.fromHtml(werewolfModel.getGameRoleRules()));
        } else {
            mStageMsg.setText("");
        }
        mStageTag.setText(werewolfModel.getGameWinRules());
    }

    private String getString(int resId, Object... formatArgs) {
        return mRootView.getContext().getString(resId, formatArgs);
    }

    /**
     * Clears the stage texts and stops the countdown the same way setData does, by removing
     * pending messages and then bumping TIMER_ID. It returns to the chat view with the action
     * panel hidden, and leaves the normal stage visibility unchanged.
     */
    public void reset() {
        mStageDays.setText("");
        mStageTip.setText("");
        mStageTimer.setVisibility(View.GONE);
        if (mHandler != null) {
            mHandler.removeMessages(TIMER_ID);
        }
        TIMER_ID++;
        actionStage.setVisibility(View.GONE);
        listViewChat.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the first tick one second out; nothing is posted when no time remains.
     */
    public void startTimer() {
        if (mHandler != null) {
            if (mRestTime > 0) {
                mHandler.sendEmptyMessageDelayed(TIMER_ID, 1000);
            }
        }
    }

    /**
     * Besides stopping the countdown, it unregisters from NotificationCenter and drops the timeout
     * listener. TIMER_ID of -1 makes any queued tick fail the id check.
     */
    private void stopTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        NotificationCenter.INSTANCE.removeObserver(this);
        TIMER_ID = -1;
        mListener = null;
    }

    /**
     * Pulls the model's current operation tip. With a tip, the order is setData, then the
     * listener, then startTimer, so the first tick uses the new TIMER_ID. Without one, the panel
     * is reset.
     */
    public void updateOperationTip() {
        WerewolfOperationTip tip = WerewolfModel.instance.getOperationTip();
        if (tip != null) {
            setData(WerewolfModel.instance.getDay(), tip.msg, tip.timeout_second, tip.action, tip.selectRate);
            setTimerListener(tip.timerListener);
            startTimer();
        } else {
            reset();
        }
    }

    public void setTimerListener(TimerListener listener) {
        mListener = listener;
    }

    /**
     * Posted so the adapter's new rows are counted. With more than two rows it scrolls only when
     * the user was at the bottom, re-setting the adapter before jumping to the last row. With two
     * or fewer rows it always jumps. The smooth scroll 50 ms later settles the list on the last
     * row.
     */
    private void msgListAutoScroll() {
        listViewChat.post(new Runnable() {
            @Override
            public void run() {
                if (listViewChat.getCount() > 2) {
                    if (mbSrcollBottom) {
                        listViewChat.setAdapter(chatMsgAdapter);
                        listViewChat.setSelection(listViewChat.getCount() - 1);
                        listViewChat.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listViewChat.smoothScrollToPosition(listViewChat.getCount() - 1);
                            }
                        }, 50);
                    }
                } else {
                    listViewChat.setSelection(listViewChat.getCount() - 1);
                    listViewChat.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listViewChat.smoothScrollToPosition(listViewChat.getCount() - 1);
                        }
                    }, 50);
                }
            }
        });
    }

    /**
     * Entries of type 20 go to the banner and are removed from the passed list itself, so the
     * caller's list also loses them. The remaining entries are added to the chat in one batch.
     */
    @Override
    public void onSystemMsgArrived(List<RoomMessage> msgs) {
        Iterator<RoomMessage> it = msgs.iterator();
        while (it.hasNext()) {
            RoomMessage msg = it.next();
            // role guide messages go to the guide banner instead of the chat list
            if (msg.getType() == 20) {
                showRoleGuide(msg.getMsgText());
                it.remove();
            }
        }
        chatMsgAdapter.addMsgList(msgs);
        msgListAutoScroll();
    }

    @Override
    public void onChatMsgArrived(RoomMessage msg) {
        chatMsgAdapter.addMsg(msg);
        msgListAutoScroll();
    }

    /**
     * Stops the countdown and unregisters, then cancels both banner animators and drops their
     * listeners.
     */
    public void onDestroy() {
        stopTimer();
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
            mShowAnimator.removeAllListeners();
            mRoleGuidesTv.removeCallbacks(mDisMissTask);
        }
        if (mDisMissAnimator != null) {
            mDisMissAnimator.cancel();
            mDisMissAnimator.removeAllListeners();
        }
        if (mSelectRateHideAnim != null) {
            mSelectRateHideAnim.cancel();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Stages 1, 3 and 8 get the day background, and 4 and 5 the night background; any other stage
     * keeps the current one.
     */
    public void onStageChanged(int stage) {
        switch (stage) {
            case 1:
                normalStage.setBackgroundResource(R.drawable.ww_werewolf_stage_day_bg);
                break;
            case 3:
                normalStage.setBackgroundResource(R.drawable.ww_werewolf_stage_day_bg);
                break;
            case 8:
                normalStage.setBackgroundResource(R.drawable.ww_werewolf_stage_day_bg);
                break;
            case 4:
                // 狼人 女巫 预言家
                normalStage.setBackgroundResource(R.drawable.ww_werewolf_stage_night_bg);
                break;
            case 5:
                // 狼人 女巫 预言家
                normalStage.setBackgroundResource(R.drawable.ww_werewolf_stage_night_bg);
                break;
        }
    }

    /**
     * The VS view follows the normal stage only when the model allows VS and a game is playing or
     * the stage is 3. In that case it is inflated and initialized on demand, with
     * updateView(false) on the first init, and listeners of VsAnimationCallback are told the new
     * visibility. Otherwise an existing VS view is hidden.
     */
    public void setNormalStageVisibility(int visibility) {
        if (normalStage != null) {
            normalStage.setVisibility(visibility);

            if (WerewolfModel.instance.canShowVS()
                    && (WerewolfModel.instance.isGamePlaying() || WerewolfModel.instance.isCurrentStage(3))) {
                initVSView();
                if (!vsRoot.hasInit()) {
                    vsRoot.init();
                    vsRoot.updateView(false);
                }
                vsRoot.setVisibility(visibility);
                NotificationCenter.INSTANCE.getObserver(WerewolfAnimationCallbacks.VsAnimationCallback.class).onVsVisible(visibility);
            } else {
                if (vsRoot != null) {
                    vsRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Inflates and initializes the VS view, but shows it only if the normal stage is currently
     * visible.
     */
    @Override
    public void onVsInit() {
        initVSView();
        vsRoot.init();
        if (normalStage == null || normalStage.getVisibility() != View.VISIBLE) {
            return;
        }
        vsRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes only a visible VS view; a hidden one is left as is.
     */
    @Override
    public void onVsUpdate() {
        if (vsRoot != null && vsRoot.getVisibility() == View.VISIBLE) {
            vsRoot.updateView(true);
        }
    }

    @Override
    public void onVsClear() {
        if (vsRoot != null) {
            vsRoot.clear();

            vsRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the VS view's center in window coordinates, or null when the view was never inflated
     * or is not visible.
     */
    public int[] getVSCenterPosition() {
        if (vsRoot == null || vsRoot.getVisibility() != View.VISIBLE) {
            return null;
        }
        return ViewUtils.getCenterOfViewLocationInWindow(vsRoot);
    }

    @Override
    public void onCleanChat() {
        if (chatMsgAdapter != null) {
            chatMsgAdapter.cleanData();
        }
    }

    /**
     * Achievement messages go into the chat like ordinary chat messages and trigger the same
     * auto-scroll.
     */
    @Override
    public void onMultiPlayersAchieveGet(AchieveRoomMsg msg) {
        chatMsgAdapter.addMsg(msg);
        msgListAutoScroll();
        LogFacade.d(TAG, "onMultiPlayersAchieveGet %s", msg.toString());
    }
}
