/*
 * Drives the middle panel of a guard game room: a stage tip with a seconds countdown, a board of
 * numbers with a slide-down panel of opened entries, an action stage showing a selected/team-size
 * count, and a chat list. The constructor registers the view with NotificationCenter, builds every
 * widget, then pulls the current operation tip from GuardModel through updateOperationTip, which
 * calls setData and then startTimer. The countdown runs on mHandler as one delayed message per
 * second whose what value must equal TIMER_ID, so changing TIMER_ID abandons a tick already in
 * flight. Chat and achievement callbacks append to the chat adapter and may scroll the list to its
 * newest row. onDestroy stops the timer, drops the observer and cancels both animators.
 */
package com.duowan.makefriends.guard.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.guard.holder.BoardNum;
import com.duowan.makefriends.guard.holder.BoardNumHolder;
import com.duowan.makefriends.guard.holder.BoardOpenNumHolder;
import com.duowan.makefriends.guard.holder.BoardOpened;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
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
import java.util.Locale;

public class GuardMiddleView implements IWWCallback.ICleanChatCallback, IWWCallback.MsgArrivedNotification, IWWUserCallback.IMultiPlayersAchieveGet {
    public static final String KEY_NOT_SHOW_GUIDE_COUNT = "not_show_guide_count";
    ViewGroup mRootView;

    TextView actionStageTip;
    ViewGroup actionStage;
    TextView actionStageTimer;
    ListView listViewChat;
    WerewolfChatMsgAdapter chatMsgAdapter;
    /**
     * Whether the chat list was resting on its last row when scrolling last stopped; starts true
     * so early messages scroll into view.
     */
    boolean mbSrcollBottom = true;
    TextView mStageTip;
    TextView mStageTimer;
    RecyclerView mBoardRecycleNum;
    RecyclerView mBoardOpenRecycleView;
    BaseRecyclerAdapter mBoardNumAdapter;
    BaseRecyclerAdapter mBoardOpenAdaper;
    /**
     * Seconds left on the stage countdown, never negative once set by setData or updateTip.
     */
    int mRestTime;
    TimerListener mListener;
    private static final String TAG = "GuardMiddleView";
    /**
     * Generation token used as the Message.what of each countdown tick; setData and reset
     * increment it, and stopTimer and a finished countdown set it to -1.
     */
    int TIMER_ID = 0;
    TextView mSelectedNumView;
    GuardModel guardModel;
    ObjectAnimator mShowAnimator;
    ObjectAnimator mHideAnimator;
    View mBoardCloseBtn;
    View mBoardOpenBtn;
    View mBoardOpenView;
    View normalStage;
    View actionImg;
    int normalColor;
    int warningColor;


    /**
     * Widgets must be bound by init before updateOperationTip runs, because setData writes to the
     * timer, tip and action views.
     */
    public GuardMiddleView(final ViewGroup rootView) {
        this.mRootView = rootView;
        guardModel = GuardModel.instance;
        NotificationCenter.INSTANCE.addObserver(this);
        init();
        updateOperationTip(false);
    }

    /**
     * Colour follows mRestTime rather than the time argument, so with TIME_THRESHOLD 10 a
     * remaining 9 shows warningColor and 10 shows normalColor.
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

    /**
     * initStage must come before initAnim, which reads mBoardOpenView found there.
     */
    private void init() {
        initStage();
        initMsgList();
        initActionStage();
        initAnim();
    }

    /**
     * Both animators slide the opened-board panel over 250 ms between half the screen height above
     * its place and its place; on a 1920 px screen that is translationY -960 to 0.
     */
    private void initAnim() {
        final int availableWindowH = DimensionUtil.getScreenHeight(mBoardOpenView.getContext()) / 2;
        mShowAnimator = ObjectAnimator.ofFloat(mBoardOpenView, "translationY", -availableWindowH, 0);
        mShowAnimator.setDuration(250);
        mShowAnimator.setInterpolator(new LinearInterpolator());
        mShowAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationEnd(Animator animator) {

            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            // Made visible at the start so the panel can be seen while sliding in.
            public void onAnimationStart(Animator animator) {
                mBoardOpenView.setVisibility(View.VISIBLE);
            }
        });
        mHideAnimator = ObjectAnimator.ofFloat(mBoardOpenView, "translationY", 0, -availableWindowH);
        mHideAnimator.setDuration(250);
        mHideAnimator.setInterpolator(new LinearInterpolator());
        mHideAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationEnd(Animator animator) {
                // Hidden only once the slide out finishes, so the panel stays drawn during the
                // motion.
                mBoardOpenView.setVisibility(View.GONE);
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
    }

    private void initStage() {
        normalStage = mRootView.findViewById(R.id.guard_normal_stage);
        // Only in the internal report build, tapping the normal stage quits the game.
        if (CommonModel.VERSION_ONLY_FOR_INTERNAL_REPORT) {
            normalStage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guardModel.quitGame();
                }
            });
        }
        mBoardRecycleNum = (RecyclerView) mRootView.findViewById(R.id.guard_board_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRootView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBoardRecycleNum.setLayoutManager(linearLayoutManager);
        mBoardNumAdapter = new BaseRecyclerAdapter(mRootView.getContext());
        mBoardNumAdapter.registerHolder(BoardNumHolder.class, R.layout.ww_guard_board_num_item);
        mBoardRecycleNum.setAdapter(mBoardNumAdapter);

        mBoardOpenRecycleView = (RecyclerView) mRootView.findViewById(R.id.guard_open_board_recycler_view);
        mBoardOpenAdaper = new BaseRecyclerAdapter(mRootView.getContext());
        mBoardOpenAdaper.registerHolder(BoardOpenNumHolder.class, R.layout.ww_guard_board_opened_item);
        mBoardOpenRecycleView.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        mBoardOpenRecycleView.setAdapter(mBoardOpenAdaper);
        mBoardOpenView = mRootView.findViewById(R.id.ll_guard_board_open);
        mBoardCloseBtn = mRootView.findViewById(R.id.iv_guard_board_close);
        mBoardOpenBtn =  mRootView.findViewById(R.id.iv_guard_board_open);
        mBoardCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideOpenBoard();
            } });
        mBoardOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOpenBoard();
            } });
        mStageTip = (TextView) mRootView.findViewById(R.id.guard_stage_tip);
        mStageTimer = (TextView) mRootView.findViewById(R.id.guard_stage_timer);
        setBoldText(mStageTimer);
        normalColor = mRootView.getContext().getResources().getColor(R.color.ww_werewolf_timer_color);
        warningColor = mRootView.getContext().getResources().getColor(R.color.ww_werewolf_timer_warning_color);
    }

    private void showOpenBoard() {
        if (mShowAnimator != null) {
            mShowAnimator.start();
        }
    }

    private void hideOpenBoard() {
        if (mHideAnimator != null) {
            mHideAnimator.start();
        }
    }

    private void initActionStage() {
        mSelectedNumView = (TextView)mRootView.findViewById(R.id.guard_action_stage_selected_num);
        actionStage = (ViewGroup) mRootView.findViewById(R.id.guard_action_stage);
        actionStageTip = (TextView) mRootView.findViewById(R.id.guard_action_stage_tip);
        actionStageTimer = (TextView) mRootView.findViewById(R.id.guard_action_stage_timer);
        setBoldText(actionStageTimer);
        actionImg = mRootView.findViewById(R.id.guard_action_img);
    }

    private void initMsgList() {
        listViewChat = (ListView) mRootView.findViewById(R.id.guard_list_chat);
        List<RoomMessage> msgList = new ArrayList<>();
        msgList.addAll(WerewolfModel.instance.getRoomMessageList());
        chatMsgAdapter = new WerewolfChatMsgAdapter(mRootView.getContext(), msgList, listViewChat);
        listViewChat.setAdapter(chatMsgAdapter);
        listViewChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    mbSrcollBottom = view.getLastVisiblePosition() == view.getCount() - 1;
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Fake bold is drawn by the paint, without needing a bold typeface.
     */
    private void setBoldText(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
    }

    /**
     * With action and showChooseMemberDialog both true, only the selected count text is refreshed,
     * for example "3/5" for 3 chosen of a team of 5, and tip, timer and layout stay as they were.
     * Otherwise the tip and countdown are rewritten, any pending tick for the current TIMER_ID is
     * removed, the action or normal layout is picked, and TIMER_ID is incremented so a later
     * startTimer posts under a fresh id.
     */
    public void setData(List<BoardNum> boardNumList, List<BoardOpened> openList,String stageDesc, long timeoutSecond, boolean action, boolean showChooseMemberDialog) {
        LogFacade.info(TAG, "[initData], tip: %s, timeout: %d, action: %b, showChooseMemberDialog %b",
           stageDesc, timeoutSecond, action, showChooseMemberDialog);
        int selectedNum = GuardModel.instance.getCurrentMemberCount();
        int teamSize = GuardModel.instance.getCurrentTeamSize();
        if (action && showChooseMemberDialog) {
            mSelectedNumView.setText(String.format(Locale.getDefault(), "%d/%d", selectedNum, teamSize));
        } else {
            updateTip(stageDesc, timeoutSecond);
            // A negative timeout is clamped to 0, which hides the timer instead of showing a
            // negative count.
            mRestTime = (int) Math.max(0, timeoutSecond);
            if (mRestTime == 0) {
                mStageTimer.setVisibility(View.GONE);
            } else {
                mStageTimer.setVisibility(View.VISIBLE);
                setStageTimer(mRestTime);
            }
            if (mHandler != null) {
                mHandler.removeMessages(TIMER_ID);
            }
            int stage = guardModel.getCurrentStage();
            // The action layout is used only while action is set and the model's stage is not 8;
            // any other case shows the board.
            if (action && stage != 8) {
                updateContentShow(false);
                actionImg.setBackgroundResource(R.drawable.ww_guard_team_choose_ic);
                mSelectedNumView.setText(String.format(Locale.getDefault(), "%d/%d", selectedNum, teamSize));
            } else {
                updateContentShow(true);
                // An empty or null list leaves the adapter's earlier data in place rather than
                // clearing it.
                if (!FP.empty(boardNumList)) {
                    mBoardNumAdapter.setData(boardNumList);
                }
                if (!FP.empty(openList)) {
                    mBoardOpenAdaper.setData(openList);
                }
            }
             // Incremented after removeMessages so the removal targets the id that ticks were
             // posted with.
             TIMER_ID++;
        }

    }

    /**
     * The normal stage shows the board and chat together; the action stage hides both and also
     * collapses the opened-board panel.
     */
    private void updateContentShow(boolean isNormalStage) {
        normalStage.setVisibility(isNormalStage ? View.VISIBLE : View.GONE);
        actionStage.setVisibility(isNormalStage ? View.GONE : View.VISIBLE);
        listViewChat.setVisibility(isNormalStage? View.VISIBLE : View.GONE);
        if (!isNormalStage) {
            mBoardOpenView.setVisibility(View.GONE);
        }
    }

    private void updateTip(String stageDesc, long timeoutSecond) {
        mStageTip.setText(stageDesc);
        mRestTime = (int) Math.max(0, timeoutSecond);
        if (mRestTime <= 0) {
            mStageTimer.setVisibility(View.GONE);
        } else {
            mStageTimer.setVisibility(View.VISIBLE);
            setStageTimer(mRestTime);
        }
        actionStageTip.setText(stageDesc);
    }

    /**
     * Used when the model has no operation tip: clears the tip, stops the countdown by removing
     * the current tick and bumping TIMER_ID, and returns to the chat view.
     */
    public void reset() {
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
     * Posts only the first tick, one second out, tagged with the current TIMER_ID; nothing is
     * posted when mRestTime is 0, so the listener is never called for a zero timeout.
     */
    public void startTimer() {
        if (mHandler != null) {
            if (mRestTime > 0) {
                mHandler.sendEmptyMessageDelayed(TIMER_ID, 1000);
            }
        }
    }

    /**
     * Setting TIMER_ID to -1 makes any tick still queued under an older id fail the check in
     * handleMessage.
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
     * Each tick whose what still equals TIMER_ID takes one second off; starting from 3, ticks
     * after 1, 2 and 3 seconds show 2, 1 and then finish. Finishing hides the timer, returns to
     * the normal stage, calls the listener once and clears it, and sets TIMER_ID to -1 so no tick
     * is reposted.
     */
    Handler mHandler = new SafeDispatchHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER_ID) {
                mRestTime--;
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
     * When showChooseMemberDialog is true the listener and timer are left untouched, so a
     * countdown already running keeps going; a null tip falls back to reset.
     */
    public void updateOperationTip(boolean showChooseMemberDialog) {
        WerewolfOperationTip tip = GuardModel.instance.getOperationTip();
        List<BoardNum> boardNumList = GuardModel.instance.getOperationNumList();
        List<BoardOpened> openList = GuardModel.instance.getOperationOpenedList();
        if (tip != null) {
            setData(boardNumList, openList, tip.msg, tip.timeout_second, tip.action, showChooseMemberDialog);
            if (!showChooseMemberDialog) {
                setTimerListener(tip.timerListener);
                startTimer();
            }
        } else {
            reset();
        }
    }

    public void setTimerListener(TimerListener listener) {
        mListener = listener;
    }

    static final int TIME_THRESHOLD = 10;

    /**
     * Posted so it runs after the adapter change has reached the list. With more than 2 rows it
     * scrolls only if the user was already at the bottom; with 2 or fewer it always moves to the
     * last row. The jump by setSelection is followed 50 ms later by a smooth scroll to the same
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
                            public void run() {
                                listViewChat.smoothScrollToPosition(listViewChat.getCount() - 1);
                            }
                        }, 50L);
                    }
                } else {
                    listViewChat.setSelection(listViewChat.getCount() - 1);
                    listViewChat.postDelayed(new Runnable() {
                        public void run() {
                            listViewChat.smoothScrollToPosition(listViewChat.getCount() - 1);
                        }
                    }, 50L);
                }
            }
        });
    }

    /**
     * Achievement messages are shown in the chat list like ordinary chat.
     */
    @Override
    public void onMultiPlayersAchieveGet(AchieveRoomMsg msg) {
        chatMsgAdapter.addMsg(msg);
        msgListAutoScroll();
        LogFacade.debug(TAG, "onMultiPlayersAchieveGet %s", msg.toString());
    }


    /**
     * Messages of type 20 are removed from the list passed in, so the caller's list is changed as
     * well, before the remainder is appended to the chat.
     */
    @Override
    public void onSystemMsgArrived(List<RoomMessage> msgList) {
        Iterator<RoomMessage> it = msgList.iterator();
        while (it.hasNext()) {
            RoomMessage msg = it.next();
            if (msg.getType() == 20) {
                it.remove();
            }
        }
        chatMsgAdapter.addMsgList(msgList);
        msgListAutoScroll();

    }

    @Override
    public void onChatMsgArrived(RoomMessage msg) {
        chatMsgAdapter.addMsg(msg);
        msgListAutoScroll();
    }

    /**
     * Guarded because the callback may arrive when the adapter has not been built.
     */
    @Override
    public void onCleanChat() {
        if (chatMsgAdapter != null) {
            chatMsgAdapter.cleanData();
        }
    }

    /**
     * Animator listeners are removed before cancel, so cancelling does not run the hide listener's
     * visibility change.
     */
    public void onDestroy() {
        stopTimer();
        if (mShowAnimator != null) {
            mShowAnimator.removeAllUpdateListeners();
            mShowAnimator.removeAllListeners();
            mShowAnimator.cancel();
        }
        if (mHideAnimator != null) {
            mHideAnimator.removeAllUpdateListeners();
            mHideAnimator.removeAllListeners();
            mHideAnimator.cancel();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }


}
