/*
 * Shows the werewolf task screen: a recycler of task, title, progress and treasure-box rows, a
 * coin counter, a reward counter and red points. MyTaskListPresenter fills all of these through
 * the IMyTaskListView callbacks. onCreate wires the views and fires the first queries, and
 * onResume re-reads coins and rebuilds the list from the presenter's data. Completing a task flies
 * a coin from the row to the counter, then a timer counts the counter up to mEndTotalCoin, while
 * updateCoin keeps presenter coin pushes from overwriting it. Long-pressing a box asks the
 * presenter for tip text and shows it as a bubble above the pressed view.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.bean.OpenedBoxInfo;
import com.duowan.makefriends.werewolf.tasklist.presenter.IMyTaskListView;
import com.duowan.makefriends.werewolf.tasklist.presenter.MyTaskListPresenter;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.TaskBoxHolder;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.TaskItemHolder;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.TaskProgressItemHolder;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.TaskTitleHolder;
import com.yy.mobile.main.personalcenter.IPersonAccount;
import com.yy.mobile.main.personalcenter.PersonAccountManager;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;
import java.util.Locale;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Serves as the presenter's view, the rows' MyTaskCallback, a phone-bind listener and an init-info
 * listener, so one instance receives completion, bind-state and readiness callbacks.
 */
public class MyTaskListActivity extends MakeFriendsActivity implements
        MyTaskCallback, IMyTaskListView,
        IPersonAccount.IAccountBind,
        NativeMapModelCallback.QueryInitInfoNotificationCallback {

    private static final String TAG = "MyTaskListActivity";

    /**
     * Returns without any feedback when there is no network; anonymous users are sent to login
     * instead of this screen.
     */
    public static void navigateFrom(Context context) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            LoginActivity.navigateForm(context);
        } else {
            Intent intent = new Intent(context, MyTaskListActivity.class);
            // The new-task flag lets a Context that is not an Activity start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Number of steps the count-up animation is split into; startCoinAnim divides the earned coins
     * by it to get the step size.
     */
    private static final int INTERVAL_COUNT = 30;
    /**
     * False while a coin animation is in flight, so setMyWerewolfCoin does not replace the
     * animated count with the presenter's value.
     */
    private boolean updateCoin = true;
    private TaskAnimControl taskAnimControl;
    private Handler mMainHandler;

    private View boxTipView;
    private ObjectAnimator boxTipShowAnimation;
    private ObjectAnimator boxTipHideAnimation;
    private View longClickPressView;
    private TextView mBoxTipTitle;
    private TextView mBoxTipContent;

    private View myTaskPoint;
    private View myCoinPoint;
    private MyTaskListPresenter presenter;
    private RecyclerView recyclerViewTaskList;
    private BaseRecyclerAdapter taskListRecyclerAdapter;
    private EmptyView taskEmptyView;
    private TextView coinCountView;
    private TextView rewardCountView;
    /**
     * Value shown at the current animation step; mEndTotalCoin is the target the timer counts up
     * to.
     */
    private long mCurrentCoin;
    private long mEndTotalCoin;
    private int interval;
    /**
     * While it still holds its initial 1000, the first bind-state callback only records the state
     * and changes no task.
     */
    private int mLastBindPhoneState = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainHandler = VLApplication.instance().getMainHandler();
        setContentView(R.layout.ww_activity_my_task_list);

        boxTipView = findViewById(R.id.box_tip);
        // Both fades last 500 ms; onStop and onDestroy cancel them so they do not run on a hidden
        // screen.
        boxTipShowAnimation = ObjectAnimator.ofFloat(boxTipView,"alpha",0f,1f);
        boxTipShowAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        boxTipShowAnimation.setDuration(500);
        boxTipHideAnimation = ObjectAnimator.ofFloat(boxTipView,"alpha",1f,0f);
        boxTipHideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        boxTipHideAnimation.setDuration(500);

        RelativeLayout mRootView = (RelativeLayout) findViewById(R.id.rl_task_root);
        taskAnimControl = new TaskAnimControl(this, mRootView);
        MFTitle tasklist_titlebar = (MFTitle) findViewById(R.id.tasklist_titlebar);
        tasklist_titlebar.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tasklist_titlebar.setTitle("开箱夺宝");

        // The right title button appears only when the user model enables its packet entry, and it
        // opens that entry's web target.
        if (WerewolfModel.instance.userModel().isAlipayPacketEnable()) {
            tasklist_titlebar.setRightTextBtn(WerewolfModel.instance.userModel().getAlipayPacketStr(),
                    R.color.ww_werewolf_deep_black, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.navigateFrom(MyTaskListActivity.this,
                            WerewolfModel.instance.userModel().getAlipayPacketTarget());
                }
            });
        }

        mBoxTipContent = (TextView) findViewById(R.id.tip_content);
        mBoxTipTitle = (TextView) findViewById(R.id.tip_title);
        myTaskPoint = findViewById(R.id.iv_rewords_point);
        myCoinPoint = findViewById(R.id.iv_coin_point);
        taskEmptyView = (EmptyView) findViewById(R.id.task_empty);
        coinCountView = (TextView) findViewById(R.id.iv_coins);
        rewardCountView = (TextView) findViewById(R.id.tv_reward_count);
        recyclerViewTaskList = (RecyclerView) findViewById(R.id.recycleview_task_list);
        recyclerViewTaskList.setLayoutManager(new LinearLayoutManager(this));
        taskListRecyclerAdapter = new BaseRecyclerAdapter(this);
        taskListRecyclerAdapter.registerHolder(TaskItemHolder.class,
                R.layout.ww_layout_tasklist_item);
        taskListRecyclerAdapter.registerHolder(TaskTitleHolder.class,
                R.layout.ww_layout_tasklist_title_item);
        taskListRecyclerAdapter.registerHolder(TaskProgressItemHolder.class,
                R.layout.ww_layout_tasklist_progress_item);
        taskListRecyclerAdapter.registerHolder(TaskBoxHolder.class, R.layout.ww_layout_treasurebox_panel);
        recyclerViewTaskList.setAdapter(taskListRecyclerAdapter);
        presenter = new MyTaskListPresenter(this);

        // Shows the presenter's current coin count at once, before any query has replied.
        updateCoinCountView(presenter.getMyCoins());

        findViewById(R.id.rl_rewards_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WereWolfStatistics.reportTaskEvent("see_reward", 0, 0);
                PrivilegeListActivity.navigateFrom(MyTaskListActivity.this);
            }
        });


        findViewById(R.id.rl_coin_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCoinPoint.setVisibility(View.GONE);
                // Written to the shared user model before navigating, so the value is already set
                // when MyCoinActivity starts.
                WerewolfModel.instance.userModel().jumpMyCoinFrom = 1;
                MyCoinActivity.navigateFrom(MyTaskListActivity.this);
            }
        });
        // If the SDK server is not ready yet, the same queries run later through
        // onQueryInitInfoNotification.
        if(SdkWrapper.instance().isServerReady()) {
            queryInitInfo();
        }
        presenter.sendGetMyPrivs();
    }

    private void queryInitInfo() {
        if(presenter != null) {
            presenter.sendGetUserBox();
            presenter.sendGetMyTaskList();
            presenter.sendQueryConfig();
        }
    }

    /**
     * Ignored without network or for non-positive ids. The coin animation runs only if the
     * presenter accepts the completion and the id is not 11.
     */
    public void completeTask(int taskId, View sourceView,int coins) {
        LogFacade.debug(TAG, "taskId:" + taskId);
        if(!NetworkUtils.isNetworkAvailable() || taskId <= 0) {
            return;
        }
        int awardMultiplier = WerewolfModel.instance.userModel().getAwardMultiplier();
        // Multipliers of 1 or less leave coins unchanged; for example 10 coins with a multiplier
        // of 3 animate as 30.
        if(awardMultiplier > 1){
            coins *= awardMultiplier;
        }
        if (presenter.completeTask(taskId) && taskId != 11) {

            // If an earlier animation is still counting, the count jumps to that animation's
            // target first. For example, a current count of 100 with an end of 150 and 20 new
            // coins gives a new end of 170, so the new coins are added on top and none are lost.
            if (mEndTotalCoin >  0) {
                mCurrentCoin = mEndTotalCoin;
            }
            mEndTotalCoin = mCurrentCoin + coins;
            translateAnimCoin(sourceView, coins);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.queryMyWerewolfProps();
        // Resets both counters to the presenter's value, which drops any animation target left
        // from before the screen was hidden.
        mCurrentCoin = presenter.getMyCoins();
        mEndTotalCoin = mCurrentCoin;
        updateView(presenter.getMyAllList());
        presenter.checkHaveNewCard();
        presenter.getRewardCount();
        // 查询用户狼人杀红点
        presenter.getCoinRed();

        PersonAccountManager.getInstance().reqPhoneBindState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops pending tip hiding, both fades and the count-up timer when the screen stops being
        // visible.
        boxTipView.removeCallbacks(hideTipTimer);
        boxTipHideAnimation.cancel();
        boxTipShowAnimation.cancel();
        if(mMainHandler != null) {
            mMainHandler.removeCallbacks(coinAnimTimer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (boxTipView != null) {
            boxTipView.removeCallbacks(hideTipTimer);
        }
        if (presenter != null) {
            presenter.destroy();
        }
        if (boxTipHideAnimation != null) {
            boxTipHideAnimation.cancel();
        }
        if (boxTipShowAnimation != null) {
            boxTipShowAnimation.cancel();
        }
        if(mMainHandler != null) {
            mMainHandler.removeCallbacks(coinAnimTimer);
        }
    }



    @Override
    public void setMyWerewolfCoin(long coins) {
        // During a flying or counting animation, this push is skipped, and the timer's final step
        // shows the end total instead.
        if (updateCoin && presenter != null) { // 没有飞金币
            mCurrentCoin = presenter.getMyCoins();
            mEndTotalCoin = mCurrentCoin;
            updateCoinCountView(presenter.getMyCoins());
        }

        // Reset so that the next push is applied. A running count-up sets the flag to false again
        // on its next tick.
        updateCoin = true;
    }

    private void updateCoinCountView(long coins) {
        if (coinCountView != null) {
            String text = String.format(Locale.getDefault(), "%d", coins);
            // Counts of more than four characters are capped, so 12345 shows as 9999+.
            if (text.length() > 4) {
                text = "9999" + "+";
            }
            coinCountView.setText(text);
        }
    }

    public void translateAnimCoin(View sourceView, final int coins) {
        if(taskAnimControl != null) {
            // Cleared before the flight starts, so coin pushes that arrive during the flight do
            // not overwrite the counter.
            updateCoin = false;
            taskAnimControl.startCoinTranslateAnim(sourceView, coinCountView,
                    new TaskAnimControl.OnAnimFinishedListener() {
                        @Override
                        public void onFinish() {
                            startCoinAnim(coins);
                        }
                    });
        }
    }

    /**
     * Each tick shows the current count and adds interval, reposting every 20 ms until the count
     * reaches mEndTotalCoin. It then clamps to the end total and re-enables coin pushes.
     */
    private Runnable coinAnimTimer = new Runnable() {
        @Override
        public void run() {
            if (mMainHandler == null) {
                return;
            }
            // Removing itself first keeps only one pending tick, even when startCoinAnim has just
            // posted another.
            mMainHandler.removeCallbacks(this);
            if(mCurrentCoin >= mEndTotalCoin) {
                updateCoin = true;
                mCurrentCoin = mEndTotalCoin;
                updateCoinCountView(mEndTotalCoin);
            } else {
                updateCoin = false;
                updateCoinCountView(mCurrentCoin);
                mCurrentCoin += interval;
                mMainHandler.postDelayed(this, 20);
            }
        }
    };

    private void startCoinAnim(final int coins) {
        // Step is coins / 30 with a floor of 1. For example, 90 coins step by 3, so a count from
        // 100 to 190 shows 100, 103 … 187 and then 190. 10 coins give 0 and step by 1.
        interval = coins / INTERVAL_COUNT <= 0 ? 1 : coins / INTERVAL_COUNT;
        updateCoinCountView(mCurrentCoin);
        mMainHandler.removeCallbacks(coinAnimTimer);
        mMainHandler.postDelayed(coinAnimTimer, 20);
    }

    @Override
    public void openBox(OpenedBoxInfo info) {
        if (taskAnimControl != null && info != null) {
            taskAnimControl.startOpenBoxAnim(info);
        }
    }

    @Override
    public void showPoint(boolean show) {
        myTaskPoint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the open-box animation is showing.
        if (taskAnimControl == null || !taskAnimControl.showingOpenAnim()) {
            super.onBackPressed();
        }
    }

    @Override
    public void updateView(List<BaseAdapterData> data) {


        // An empty or missing list hides the recycler and shows the empty view with theme 14.
        if (!FP.empty(data)) {
            if (taskListRecyclerAdapter != null) {
                taskListRecyclerAdapter.setData(data);
            }
            recyclerViewTaskList.setVisibility(View.VISIBLE);
            taskEmptyView.setVisibility(View.GONE);
        } else {
            recyclerViewTaskList.setVisibility(View.GONE);
            taskEmptyView.setVisibility(View.VISIBLE);
            taskEmptyView.changeEmptyTheme(14);
        }

    }

    @Override
    public void updateBoxTip(int boxGrade) {
        // Nothing is shown when the presenter has no tip text for this grade.
        if (presenter == null
                || StringUtils.isNullOrEmpty(presenter.getBoxTip(boxGrade))) {
            return;
        }
        String title = presenter.getBoxTitle(boxGrade);
        showBoxTip(longClickPressView, title, presenter.getBoxTip(boxGrade));
    }

    @Override
    public void updateRewardsCount(int count) {
        if (rewardCountView != null) {
            rewardCountView.setText(String.valueOf(count));
        }
    }

    @Override
    public void updateCoinRed(int showRedPoint) {
        if (myCoinPoint != null) {
            myCoinPoint.setVisibility(showRedPoint > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The pressed view is stored before the request because updateBoxTip, called when the tip
     * arrives, anchors the bubble to it.
     */
    public void boxLongPressed(View sourceView, int boxGrade) {
        if(presenter != null) {
            longClickPressView = sourceView;
            presenter.sendGetBoxTip(boxGrade);
        }
    }

    private void showBoxTip(View baseView, String title, String tip) {
        if (baseView == null
                || mBoxTipContent == null
                || mBoxTipTitle == null
                || boxTipView == null) {
            return;
        }
        mBoxTipTitle.setText(title);
        mBoxTipContent.setText(tip);
        // The tip is made visible but transparent and positioned on a later post, so the width and
        // height read during positioning are from the laid-out view.
        boxTipView.setVisibility(View.VISIBLE);
        boxTipView.setAlpha(0f);
        boxTipView.postDelayed(new DelayShowTipRunnable(baseView), 0);
    }

    class DelayShowTipRunnable implements Runnable {
        View baseView;
        DelayShowTipRunnable(View v) {
            baseView = v;
        }
        @Override
        public void run() {
            showBoxTip(baseView);
        }
    }

    /**
     * Centres the tip horizontally over the pressed view, 25 dp above it, clamped to the screen
     * width. It fades in and hides after 2 s.
     */
    private void showBoxTip(View longPressBtn) {
        if (isFinishing()) {
            return;
        }
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) boxTipView.getLayoutParams();

        int[] location = new int[2];
        longPressBtn.getLocationOnScreen(location);
        // A view that is partly off screen, for example scrolled above the top, gets no tip.
        if (location[0] < 0 || location[1] < 0) {
            return;
        }
        // For example, a 100 px button at x = 40 and a 200 px tip give an offset of -50 and a
        // margin of -10, which is clamped to 0.
        int leftOffset = (longPressBtn.getWidth() - boxTipView.getWidth()) / 2;
        rlp.topMargin = location[1] - boxTipView.getHeight() - DimensionUtil.dipToPx(25);
        rlp.leftMargin = location[0] + leftOffset;
        if(rlp.leftMargin < 0) {
            rlp.leftMargin = 0;
        }
        int screenWidth = com.yy.androidlib.util.sdk.DimensionUtil.getScreenWidth(this);
        if(rlp.leftMargin + boxTipView.getWidth() > screenWidth) {
            rlp.leftMargin = screenWidth - boxTipView.getWidth();
        }
        // Dropping the earlier hide timer restarts the 2 s window on each new long press.
        boxTipView.removeCallbacks(hideTipTimer);
        boxTipView.requestLayout();
        boxTipView.setVisibility(View.VISIBLE);
        boxTipShowAnimation.start();
        boxTipView.postDelayed(hideTipTimer, 2000);
    }

    /**
     * Releasing the press hides the tip at once instead of waiting for the timer.
     */
    public void boxCancelPressed() {
        if (boxTipView != null) {
            boxTipView.removeCallbacks(hideTipTimer);
            hideBoxTip();
        }
    }

    private Runnable hideTipTimer = new Runnable() {
        @Override
        public void run() {
            if (boxTipView != null) {
                boxTipView.setVisibility(View.GONE);
            }
        }
    };

    private void hideBoxTip() {
        boxTipView.setVisibility(View.GONE);
        boxTipHideAnimation.start();
    }

    @Override
    public void onQueryInitInfoNotification() {
        queryInitInfo();
    }

    @Override
    public void onAcountBindState(int phoneState) {
        LogFacade.info(TAG, "onAcountBindState, state:%d", phoneState);
        // Reacts only to a change to state 0 from a known non-zero state. It then marks daily task
        // 100 with status 1 in the model's own list objects and rebuilds the rows.
        if(phoneState == 0 && mLastBindPhoneState != 1000 && mLastBindPhoneState != 0) {
            List<Types.SWerewolfDailyTaskInfo> taskInfos =  WerewolfModel.instance.userModel().getDailyTaskInfo();
            if(taskInfos == null) {
                return;
            }
            for (Types.SWerewolfDailyTaskInfo item : taskInfos) {
                if (item.taskId == 100) {
                    item.taskStatus = 1;
                }
            }
            updateView(presenter.getMyAllList());
        }
        // Recorded on every callback, so the same state repeated triggers nothing.
        mLastBindPhoneState = phoneState;
    }

    @Override
    public void onPhoneBinded(int bindWay) {
        LogFacade.info(TAG, "onPhoneBinded, bind way: %d", bindWay);
        if(bindWay != -1) {
            WereWolfStatistics.reportPhoneBindedEvent(bindWay);
        }
    }

    @Override
    public void onCompleteTask(int taskId, View sourceView, int coins) {
        completeTask(taskId, sourceView, coins);
    }
}
