/*
 * Drives the middle panel of a spy game room: a stage header with day label, tip and countdown, an
 * action panel that replaces the header and chat list during some stages, a chat message list, and
 * a role-guide panel that slides up from below. The constructor registers with NotificationCenter,
 * looks up the views, then applies SpyModel's current operation tip. The countdown is a chain of
 * one-second handler messages whose `what` must equal TIMER_ID, so bumping TIMER_ID cancels a
 * running chain. Incoming system messages of type 20 are diverted to the guide panel, and manual
 * guide closes are counted in user preferences. onDestroy cancels the animators and unregisters
 * the observer.
 */
package com.duowan.makefriends.spy.widget;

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
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.room.widget.MarqueeTextView;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfOperationTip;
import com.duowan.makefriends.werewolf.achievement.AchieveRoomMsg;
import com.duowan.makefriends.werewolf.msg.WerewolfChatMsgAdapter;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.duowan.makefriends.werewolf.widget.TimerListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 谁是卧底界面中部
 * 阶段, 消息
 */
public class SpyMiddleView implements IWWCallback.MsgArrivedNotification, IWWUserCallback.IMultiPlayersAchieveGet {
    /**
     * needShowGuide shows the guide only while this stored value is zero or below; markGuideClose
     * writes NOT_SHOW_GUIDE_COUNT + 1, which is 11, to suppress it.
     */
    public static final String KEY_NOT_SHOW_GUIDE_COUNT = "not_show_guide_count";
    public static final int NOT_SHOW_GUIDE_COUNT = 10;
    /**
     * Counts manual guide closes. It goes back to 0 when it reaches GUIDE_CLOSE_MAX or when the
     * guide hides itself.
     */
    private static final String KEY_GUIDE_CLOSE_MARK = "guild_close_mark";
    private static final int GUIDE_CLOSE_MAX = 2;
    private static final String TAG = "SpyMiddleView";
    /**
     * Receives onTimeout once, when the countdown reaches zero, and is then cleared.
     */
    TimerListener mListener;
    WerewolfChatMsgAdapter chatMsgAdapter;
    SpyModel spyModel;
    ViewGroup mRootView;
    /**
     * Recomputed only when scrolling comes to rest: true if the last row is visible. When the list
     * holds more than two rows, msgListAutoScroll follows new messages only while this is true.
     */
    boolean mbSrcollBottom = true;

    TextView mStageDays;
    TextView mStageTip;
    TextView mStageTimer;
    MarqueeTextView mStageMsg;
    TextView mStageTag;

    View mRoleGuidesContainer;
    TextView mRoleGuidesTv;
    View mGuideClose;
    View normalStage;

    /**
     * Shown in place of both normalStage and the chat list when setData is called with action set.
     */
    ViewGroup actionStage;
    TextView actionStageDays;
    TextView actionStageTip;
    TextView actionStageTimer;
    View actionImg;

    ListView listViewChat;

    private ObjectAnimator mShowAnimator;
    private ObjectAnimator mDisMissAnimator;
    /**
     * Set when the show animation starts; the dismiss task compares it with the clock to tell
     * whether it belongs to the latest showing.
     */
    private long mDisMissedTime;
    private static final int GUIDE_ANIMATOR_TIME = 1 * 1000;
    private static final int GUIDE_ANIMATOR_HOLD_TIME = 10 * 1000;
    private Runnable mDisMissTask;

    private boolean mGuideShowing;
    /**
     * Becomes true only after the posted layout runnable has built mShowAnimator; until then
     * showRoleGuide and disMissGuide do nothing.
     */
    private boolean mGuideInited;
    int normalColor;
    int warningColor;

    public SpyMiddleView(ViewGroup rootView) {
        mRootView = rootView;
        spyModel = SpyModel.instance;
        NotificationCenter.INSTANCE.addObserver(this);
        // Views must be looked up before updateOperationTip, because setData writes to them.
        init();
        updateOperationTip();
        onStageChanged(spyModel.getCurrentStage());

        updateRules();
    }

    /**
     * The colour comes from mRestTime, not from the argument. With mRestTime 10 the timer stays
     * normal, and at 9 both timers turn to the warning colour.
     */
    private void setStageTimer(int time) {
        if (mRestTime < TIME_THRESHOLD) {
            mStageTimer.setTextColor(warningColor);
            actionStageTimer.setTextColor(warningColor);
        } else {
            mStageTimer.setTextColor(normalColor);
            actionStageTimer.setTextColor(normalColor);
        }
        mStageTimer.setText(String.valueOf(time));
        actionStageTimer.setText(String.valueOf(time));
    }

    private void init() {
        initStage();
        initMsgList();
        initActionStage();
    }

    private void initStage() {
        normalStage = mRootView.findViewById(R.id.normal_stage);
        if (CommonModel.VERSION_ONLY_FOR_INTERNAL_REPORT) {
            normalStage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spyModel.quitGame();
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
        // The container's measured height is known only after layout, so the show animator is
        // built in a posted runnable.
        mRoleGuidesContainer.post(new Runnable() {
            @Override
            public void run() {
                // Moves the panel down by its own height, so it starts fully below its resting
                // place.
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
                        // Sets the reference time to now + 20 s. The task is posted when the 1 s
                        // animation ends and runs 10 s later, about 11 s after the start. It then
                        // finds a gap of 9 s, below 10 s, and dismisses. A task left over from an
                        // earlier showing sees a later mDisMissedTime, so its gap is 10 s or more
                        // and it does nothing.
                        mDisMissedTime = System.currentTimeMillis() + GUIDE_ANIMATOR_HOLD_TIME + GUIDE_ANIMATOR_HOLD_TIME;
                        LogFacade.info("RoleGuide", "mShowAnimator height" + mRoleGuidesContainer.getMeasuredHeight());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        LogFacade.info("RoleGuide", "onAnimationEnd");

                        mDisMissTask = new Runnable() {
                            @Override
                            public void run() {
                                LogFacade.info("RoleGuide", "mDisMissedTime" + mDisMissedTime + ";;currentTimeMillis:" + System.currentTimeMillis());
                                long quiteTime = Math.abs(mDisMissedTime - System.currentTimeMillis());
                                if (quiteTime < GUIDE_ANIMATOR_HOLD_TIME) {
                                    if (mGuideShowing) {
                                        disMissGuide();
                                        // An automatic hide clears the close counter, so only
                                        // manual closes with no automatic hide between them lead
                                        // to suppression.
                                        removeGuideClose();
                                    }
                                    LogFacade.info("RoleGuide", "mDisMissAnimator");

                                }
                            }
                        };
                        // Posted only after the slide-in has finished, so the 10 s hold counts
                        // from when the panel is fully up.
                        mRoleGuidesContainer.postDelayed(mDisMissTask, GUIDE_ANIMATOR_HOLD_TIME);
                    }
                });
                mGuideInited = true;

            }
        });
    }

    /**
     * Adds one to the stored close count. When the count reaches 2 it writes the suppression value
     * 11 and stores 0 for the count. For example, a stored 1 becomes 2, which triggers suppression
     * and resets the count.
     */
    private void markGuideClose() {
        SharedPreferences preference = CommonModel.getUserPreference();
        int markTime = preference.getInt(KEY_GUIDE_CLOSE_MARK, 0) + 1;
        if (markTime == GUIDE_CLOSE_MAX) {
            preference.edit().putInt(KEY_NOT_SHOW_GUIDE_COUNT, NOT_SHOW_GUIDE_COUNT + 1).apply();
            markTime = 0;
        }
        preference.edit().putInt(KEY_GUIDE_CLOSE_MARK, markTime).apply();
    }

    private void removeGuideClose() {
        SharedPreferences preference = CommonModel.getUserPreference();
        preference.edit().putInt(KEY_GUIDE_CLOSE_MARK, 0).apply();
    }

    /**
     * A missing key reads as 0, so the guide shows by default.
     */
    private boolean needShowGuide() {
        SharedPreferences preference = CommonModel.getUserPreference();
        int notShowCount = preference.getInt(KEY_NOT_SHOW_GUIDE_COUNT, 0);
        return notShowCount <= 0;
    }

    /**
     * The text is replaced even while the guide is already up, so an open panel shows the newest
     * tip. The slide-in starts only when the panel is hidden and suppression is off. A tip that
     * arrives before layout has finished is dropped entirely.
     */
    private void showRoleGuide(String tips) {
        if (!mGuideInited || mShowAnimator == null) {
            return;
        }
        Spannable guideSpannable = new SpannableString("发言攻略 " + tips);
        // Spans 0 to 4 cover the four-character heading placed before the tip, which is enlarged
        // and coloured separately from the tip text.
        guideSpannable.setSpan(new RelativeSizeSpan(1.09f), 0, 4, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        guideSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fdda35")), 0, 4, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        mRoleGuidesTv.setText(guideSpannable);
        LogFacade.info("RoleGuide", "showRoleGuide" + guideSpannable);

        if (mGuideShowing || !needShowGuide()) {
            return;
        }
        mRoleGuidesContainer.setVisibility(View.VISIBLE);
        mShowAnimator.start();

    }

    /**
     * Returns early while a slide-out is already running, so a close click and the timed task
     * cannot start two slide-outs at once.
     */
    private void disMissGuide() {
        if (mDisMissAnimator != null && mDisMissAnimator.isRunning()) {
            return;
        }
        if (!mGuideInited) {
            return;
        }
        mGuideShowing = false;
        try {
            mDisMissAnimator = ObjectAnimator.ofFloat(mRoleGuidesContainer, "translationY", mRoleGuidesContainer.getTranslationY(), mRoleGuidesContainer.getMeasuredHeight());
            // The duration scales with the distance left to travel. At translation 0 (fully shown)
            // the fraction is 1 and the slide-out takes 1000 ms; at half the height it is 0.5 and
            // takes 500 ms.
            float percentRemaining = 1 - (mRoleGuidesContainer.getTranslationY()) / mRoleGuidesContainer.getMeasuredHeight();
            long remainingTime = (long) (percentRemaining * GUIDE_ANIMATOR_TIME);
            mDisMissAnimator.setDuration(remainingTime);
            mDisMissAnimator.start();
            mDisMissAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The panel is hidden only once it has slid fully out. A later showRoleGuide
                    // makes it visible again.
                    mRoleGuidesContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } catch (Exception e) {
            LogFacade.info("RoleGuide", "disMissGuide error" + e.getMessage());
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
     * Copies the room messages WerewolfModel already holds into a new list, so the chat opens with
     * earlier messages and the adapter keeps its own list.
     */
    private void initMsgList() {
        listViewChat = (ListView) mRootView.findViewById(R.id.werewolf_list_chat);
        List<RoomMessage> baseList = new ArrayList<RoomMessage>();
        baseList.addAll(WerewolfModel.instance.getRoomMessageList());
        chatMsgAdapter = new WerewolfChatMsgAdapter(mRootView.getContext(), baseList, listViewChat);

        listViewChat.setAdapter(chatMsgAdapter);
        listViewChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    mbSrcollBottom = (view.getLastVisiblePosition() == view.getCount() - 1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    private void setBoldText(TextView text) {
        text.getPaint().setFakeBoldText(true);
    }

    public void onStageChanged(int stage) {

    }

    /**
     * The null check covers calls made before initStage has looked the view up.
     */
    public void setNormalStageVisibility(int visibility) {
        if (normalStage != null) {
            normalStage.setVisibility(visibility);
        }
    }

    /**
     * Applies one operation tip: the day label, the tip text, a countdown of timeoutSecod seconds
     * (values of zero or below hide the timer), and which panel is shown.
     */
    public void setData(int day, String msg, long timeoutSecod, boolean action) {
        LogFacade.info(TAG, "[initData] days: %d, tip: %s, timeout: %d, action: %b", day, msg, timeoutSecod, action);
        updateDays(day);
        updateTip(msg, timeoutSecod);
        mRestTime = (int) Math.max(0, timeoutSecod);
        if (mRestTime == 0) {
            mStageTimer.setVisibility(View.GONE);
        } else {
            mStageTimer.setVisibility(View.VISIBLE);
            setStageTimer(mRestTime);
        }
        // Drops ticks queued under the current id. TIMER_ID++ at the end moves to a new id, so any
        // tick already queued under the old id no longer matches in handleMessage.
        if (mHandler != null) {
            mHandler.removeMessages(TIMER_ID);
        }
        int stage = spyModel.getCurrentStage();
        // Stages 1008 and 1011 keep the normal header and list even when action is set. Other
        // stages switch to the action panel, and stages 1006 and 1009 also pick its icon.
        if (action && stage != 1008 && stage != 1011) {
            updateContentShow(false);
            // action icon depends on the current stage
            switch (stage){
                case 1006:
                    actionImg.setBackgroundResource(R.drawable.ww_spy_mute_action);
                    break;
                case 1009:
                    actionImg.setBackgroundResource(R.drawable.ww_werewolf_vote_action);
                    break;

            }
        } else {
            updateContentShow(true);
        }
        TIMER_ID++;
    }

    /**
     * true shows the header and chat list; false swaps both out for the action panel.
     */
    private void updateContentShow(boolean onList) {
        setNormalStageVisibility(onList ? View.VISIBLE : View.GONE);
        actionStage.setVisibility(onList ? View.GONE : View.VISIBLE);
        listViewChat.setVisibility(onList ? View.VISIBLE : View.GONE);
    }

    private void updateTip(String msg, long timeoutSecod) {
        mStageTip.setText(msg);
        mRestTime = (int) Math.max(0, timeoutSecod);
        if (mRestTime <= 0) {
            mStageTimer.setVisibility(View.GONE);
        } else {
            mStageTimer.setVisibility(View.VISIBLE);
            setStageTimer(mRestTime);
        }
        actionStageTip.setText(msg);
    }


    /**
     * Stages 1001 to 1003 get the before-game string, stages 1005 and 1006 the nights format, and
     * every other stage the days format, each filled with day. The header and the action panel
     * receive the same text.
     */
    private void updateDays(int day) {
        int stage = spyModel.getCurrentStage();
        LogFacade.debug(TAG, "[updateDays] days: %d, stage: %d", day, stage);
        if (stage == 1001 || stage == 1003 || stage == 1002) {
            mStageDays.setText(getString(R.string.ww_werewolf_before_game));
            actionStageDays.setText(getString(R.string.ww_werewolf_before_game));
        } else if (stage == 1005 || stage == 1006) {
            mStageDays.setText(getString(R.string.ww_werewolf_stage_nights, day));
            actionStageDays.setText(getString(R.string.ww_werewolf_stage_nights, day));
        } else {
            mStageDays.setText(getString(R.string.ww_werewolf_stage_days, day));
            actionStageDays.setText(getString(R.string.ww_werewolf_stage_days, day));
        }
    }


    /**
     * Setting TIMER_ID to -1 makes handleMessage ignore ticks queued under any earlier id.
     * Clearing mListener prevents a late onTimeout.
     */
    private void stopTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        NotificationCenter.INSTANCE.removeObserver(this);
        TIMER_ID = -1;
        mListener = null;
    }

    private String getString(int stringRes, Object... args) {
        return mRootView.getContext().getString(stringRes, args);
    }

    /**
     * Clears the header and shows the list layout. Bumping TIMER_ID ends any running countdown.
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
     * Sends the first tick one second later under the current TIMER_ID. Nothing starts when
     * mRestTime is 0.
     */
    public void startTimer() {
        if (mHandler != null && mRestTime > 0) {
            mHandler.sendEmptyMessageDelayed(TIMER_ID, 1000);
        }
    }

    /**
     * The role rules are rendered as HTML in the marquee view; an empty value clears it.
     */
    private void updateRules() {
        if (!TextUtils.isEmpty(spyModel.getGameRoleRules())) {
            mStageMsg.setText(Html.fromHtml(spyModel.getGameRoleRules()));
        } else {
            mStageMsg.setText("");
        }
        mStageTag.setText(spyModel.getGameWinRules());
    }

    /**
     * The order matters. setData moves TIMER_ID forward and sets mRestTime before startTimer
     * queues the first tick under the new id, and the listener is set before that tick can time
     * out. With no tip the panel goes back to its empty state.
     */
    public void updateOperationTip() {
        WerewolfOperationTip tip = SpyModel.instance.getOperationTip();
        if (tip != null) {
            setData(spyModel.getDay(), tip.msg, tip.timeout_second, tip.action);
            setTimerListener(tip.timerListener);
            startTimer();
        } else {
            reset();
        }
    }

    public void setTimerListener(TimerListener l) {
        this.mListener = l;
    }

    /**
     * Runs after a post, so the adapter's new rows are already counted. With more than two rows it
     * scrolls only if the user was last at the bottom: it rebinds the adapter, jumps to the last
     * row, then smooth-scrolls there 50 ms later. With two rows or fewer it always scrolls to the
     * end.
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
                } else { //目前的消息个数 小于等于2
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
     * Remaining seconds below this value, that is 9 and under, show the timer in the warning
     * colour.
     */
    static final int TIME_THRESHOLD = 10;

    @Override
    public void onMultiPlayersAchieveGet(AchieveRoomMsg msgItem) {
        chatMsgAdapter.addMsg(msgItem);
        msgListAutoScroll();
        LogFacade.debug(TAG, "onMultiPlayersAchieveGet %s", msgItem.toString());
    }

    /**
     * Removes type-20 messages from the passed-in list itself through the iterator, which changes
     * the caller's list. Each removed message goes to the guide panel, and the rest are added to
     * the chat.
     */
    @Override
    public void onSystemMsgArrived(List<RoomMessage> messages) {
        final Iterator<RoomMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            RoomMessage message = iterator.next();
            // role guide tips are shown in the guide panel, not in the chat list
            if (message.getType() == 20) {
                showRoleGuide(message.getMsgText());
                iterator.remove();
            }
        }
        chatMsgAdapter.addMsgList(messages);
        msgListAutoScroll();

    }

    @Override
    public void onChatMsgArrived(RoomMessage msgItem) {
        chatMsgAdapter.addMsg(msgItem);
        msgListAutoScroll();
    }

    /**
     * Stops the countdown, then cancels both animators and drops their listeners, so no animation
     * callback touches the views afterwards.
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
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Seconds left on the countdown. setData and updateTip set it, and each matching handler tick
     * lowers it.
     */
    int mRestTime;
    /**
     * Used as the `what` of every tick message, so only ticks sent under the current value are
     * handled. Incrementing it or setting it to -1 voids the queued ticks.
     */
    int TIMER_ID = 0;
    /**
     * Each matching tick lowers mRestTime by one and queues the next tick. For example, mRestTime
     * 3 gives ticks at 1 s, 2 s and 3 s, leaving 2, 1 and then 0, and the third tick ends the
     * countdown.
     */
    Handler mHandler = new SafeDispatchHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER_ID) {
                mRestTime--;
                // At zero the timer is hidden, the normal header and list come back, and the
                // listener fires once and is cleared.
                if (mRestTime <= 0) {
                    mStageTimer.setVisibility(View.GONE);
                    updateContentShow(true);
                    setStageTimer(0);
                    if (mListener != null) {
                        mListener.onTimeout();
                        mListener = null;
                    }
                    // Setting TIMER_ID to -1 makes any tick still queued under an older id fall
                    // through without effect.
                    TIMER_ID = -1;
                } else {
                    setStageTimer(mRestTime);
                    sendEmptyMessageDelayed(TIMER_ID, 1000);
                }
            }
        }
    };
}
