/*
 * Keeps one shared countdown queue of TimeElapseItem entries and drives it with a one-second task
 * on a main-thread Handler. New entries go to a waiting list; each tick counts every entry down,
 * drops expired ones, and moves waiting entries into the showing list until it holds maxShowSize.
 * Registered UpdateListeners then get the removed positions, the showing list and the count of
 * newly shown entries, and the TimeoutListener gets the expired showing entries. The task reposts
 * itself while either list holds data and stops itself once both are empty, so add restarts it
 * through start.
 */
package com.garvato.core.playtogether.anchor.timeelapse;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.ListUtils;
import com.yy.mobile.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 时间消逝数据的管理类
 * 每秒更新一次数据中的剩余时间
 * 数据显示方式,使用{@link TimeElapseRecyclerView}组件
 */
public enum TimeElapseMessageManager {

    INSTANCE;

    /**
     * 还未得到展示的数据
     */
    private List<TimeElapseItem> mWaitingData = new LinkedList<>();

    /**
     * 已经得到展示的数据
     */
    private List<TimeElapseItem> mShowingData = new LinkedList<>();

    /**
     * 已超时数据的下标
     */
    private List<Integer> mDelIndex = new ArrayList<>();

    /**
     * 已超时的数据(可以用来作为回调参数)
     */
    private List<TimeElapseItem> mDelData = new ArrayList<>();

    /**
     * ui是否处于过渡状态(处于过渡状态时,下一次更新不改动展示数据)
     */
    private boolean mUiInTransition = false;

    /**
     * 数据超时被移除时的回调
     */
    TimeoutListener mTimeListener;

    /**
     * 当数据更新的时候,会更新对应的view
     */
    private Map<Integer, UpdateListener> mUpdateListenerHashMap = new HashMap<>();

    /**
     * 最大显示条数
     * 默认显示两条数据
     */
    private int maxShowSize = 2;

    /**
     * 每次更新的间隔(秒)
     */
    private final int duration = 1;

    /**
     * 是否开始了更新任务
     */
    private boolean mStarted = false;

    private Handler mHandler;

    /**
     * 更新任务
     */
    Runnable updateTask;

    /**
     * The Handler is bound to the main looper, so every tick, and every listener callback made
     * from it, runs on the main thread.
     */
    TimeElapseMessageManager() {

        mHandler = new Handler(Looper.getMainLooper());

        updateTask = new Runnable() {
            @Override
            public void run() {

                // mStarted is cleared here, when both lists are empty, so that the next add can
                // post the task again through start().
                if (mWaitingData.isEmpty() && mShowingData.isEmpty()) {
                    /**
                     * 如果已经没有showing也没有waiting的数据的时候，结束timer运行
                     */
                    mStarted = false;
                } else {
                    mStarted = true;
                    timeElapse();
                    /**
                     * 有数据没更新完，延时duration时间更新
                     */
                    mHandler.postDelayed(this, 1000 * duration);
                }
            }
        };
    }

    /**
     * 添加需要被更新的view
     */
    public void addUpdateListener(int viewHash, UpdateListener listener) {
        // Keyed by the view's hash code, so registering again with the same key replaces the
        // earlier listener.
        mUpdateListenerHashMap.put(viewHash, listener);
    }

    /**
     * 删除view对应的更新
     */
    public void removeUpdateListener(int viewHash) {
        mUpdateListenerHashMap.remove(viewHash);
    }

    /**
     * 添加超时监听
     */
    public void setTimeListener(TimeoutListener timeListener) {
        mTimeListener = timeListener;
    }

    /**
     * 设置最大的消息显示条数
     * 默认为两条
     */
    public void setMaxShowSize(int maxItem) {
        // Read by timeElapse on every tick, so a new limit takes effect at the next fill and
        // applies to every view using this singleton.
        this.maxShowSize = maxItem;
    }

    public void add(TimeElapseItem item) {

        LogUtil.info(this, "push data ack:" + item.toString());
        // contains relies on the item's equals, so an equal entry already waiting or showing is
        // ignored and the timer is not touched.
        if (!mWaitingData.contains(item) && !mShowingData.contains(item)) {
            // New entries never show directly; the next tick counts them down once and then moves
            // them to showing if there is room.
            mWaitingData.add(item);

            /**
             * 只有数据不在等待和展示列表中时,才添加数据并启动timer
             */
            start();
        }
    }

    @Override
    public String toString() {

        return "waiting list size:" + mWaitingData.size() + ", showing list size:" + mShowingData.size();
    }

    /**
     * 移除数据
     */
    public void remove(TimeElapseItem item) {
        /**
         * 接受到服务器的结束条件,直接设置该条数据的时间为负数,减少散开逻辑
         */
        item.setRemainingSeconds(item.getRemainingSeconds() * 2);
        // Cancelling the pending tick and posting it again runs a tick at once and restarts the
        // one-second schedule from now.
        mHandler.removeCallbacks(updateTask);
        mHandler.post(updateTask);

    }

    /**
     * Finds the first entry with this id in the showing list and, separately, in the waiting list,
     * passes twice its remaining seconds to setRemainingSeconds, then forces an immediate tick.
     */
    public void remove(long id) {

        for (TimeElapseItem item : mShowingData) {
            if (item.getId() == id) {
                /**
                 * 接受到服务器的结束条件,直接设置该条数据的时间为负数,减少散开逻辑
                 */
                item.setRemainingSeconds(item.getRemainingSeconds() * 2);
                break;
            }
        }
        for (TimeElapseItem item : mWaitingData) {
            if (item.getId() == id) {
                /**
                 * 接受到服务器的结束条件,直接设置该条数据的时间为负数,减少散开逻辑
                 */
                item.setRemainingSeconds(item.getRemainingSeconds() * 2);
                break;
            }
        }

        mHandler.removeCallbacks(updateTask);
        mHandler.post(updateTask);
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // No TimeoutListener call is made for cleared entries; the task stops itself on its next
        // tick when it finds both lists empty.
        mShowingData.clear();
        mWaitingData.clear();
        for (UpdateListener listener : mUpdateListenerHashMap.values()) {
            listener.onDataCleared();
        }
    }

    /**
     * ui发起的过渡态,下一次更新时跳过时间消逝
     */
    public void uiTransition() {
        // Only one tick is skipped: timeElapse resets the flag, makes no listener calls on that
        // tick, and the task still reposts itself.
        mUiInTransition = true;
    }

    /**
     * 开始运行
     */
    public void start() {

        /**
         * 除非消息全被停止运行,不需要自己调用
         */
        if (!mStarted) {
            mStarted = true;
            // post, rather than a direct call, runs the first tick on the main thread after the
            // current message finishes.
            mHandler.post(updateTask);

        }
    }

    /**
     * 结束运行
     */
    public void stop() {
        /**
         * 停止运行,并且清除所有listener
         */
        mStarted = false;
        // Removes every view listener; the TimeoutListener is left in place.
        mUpdateListenerHashMap.clear();
    }

    /**
     * 每秒触发一次的方法,用于时间减少,检查数据填补,超时数据移除,view更新
     */
    private void timeElapse() {

        if (mUiInTransition) {
            /**
             * ui 过渡态,直接不更新数据
             */
            mUiInTransition = false;
        } else {
            /**
             * 将所有数据的时间-1,并且将小于0的移除.
             */
            Iterator<TimeElapseItem> iterator = mWaitingData.iterator();

            while (iterator.hasNext()) {
                TimeElapseItem item = iterator.next();
                item.setRemainingSeconds(1);
                if (item.getRemainingSeconds() < 0) {
                    // Waiting entries that expire are dropped silently: they never enter mDelData,
                    // so no listener hears of them.
                    iterator.remove();
                }

            }

            // Both lists are reused across ticks and handed to listeners by reference, so their
            // contents hold only until the next tick.
            mDelIndex.clear();
            mDelData.clear();
            /**
             * 使用Iterator无法直接获得index,所以用计数记录被移除数据的index,
             * 同时将被移除的数据保存到delData中
             */
            Iterator<TimeElapseItem> newIterator = mShowingData.iterator();
            int i = 0;
            while (newIterator.hasNext()) {
                TimeElapseItem item = newIterator.next();
                item.setRemainingSeconds(1);
                if (item.getRemainingSeconds() < 0) {

                    mDelData.add(item);
                    newIterator.remove();
                    // i counts every position, removed or not, so indexes refer to the list before
                    // removal and come out ascending; showing [A, B, C] with A and C expired gives
                    // [0, 2].
                    mDelIndex.add(i);
                }
                i++;
            }

            /**
             * 如果showing的容量不足,从waiting中填补进来,直到填满,或者waiting中数量为0
             */
            int showSubSize = 0;
            // New entries are appended at the end; with maxShowSize 2, one entry still showing and
            // three waiting, one entry moves, showSubSize is 1 and it sits at index 1.
            while (mShowingData.size() < maxShowSize && !mWaitingData.isEmpty()) {
                showSubSize++;
                TimeElapseItem sift = mWaitingData.remove(0);
                mShowingData.add(sift);
            }


            /**
             * 根据前面的移除的数据结果,增加到showing中的数据量,更新view
             */
            for (UpdateListener listener : mUpdateListenerHashMap.values()) {
                // Called on every non-skipped tick, even when nothing was added or removed, which
                // is how views redraw the changing remaining times.
                listener.onDataUpdated(mDelIndex, mShowingData, showSubSize);
                LogUtil.info(this, "push view update");
            }
            /**
             * 如果有超时数据,通知超时监听
             */
            if (mTimeListener != null && !ListUtils.listEmpty(mDelData)) {
                mTimeListener.onTimeout(mDelData);
                LogUtil.info(this, "push view time out");
            }

        }
    }

    /**
     * 数据的更新监听,会用在显示的view上
     */
    public interface UpdateListener {
        /**
         * 数据更新,包括移除数据,新增数据,时间减少的情况
         *
         * @param delIndex    被移除数据的下标
         * @param showingData 当前展示的数据
         * @param newShowSize 新增到展示列表中的数据条数
         */
        void onDataUpdated(List<Integer> delIndex, List<TimeElapseItem> showingData, int newShowSize);

        /**
         * 数据被清空的时候回调
         */
        void onDataCleared();
    }

    /**
     * 超时监听,在时间消逝导致数据被移除的时候回调
     * 回调内容为被移除的数据
     */
    public interface TimeoutListener {

        void onTimeout(List<TimeElapseItem> list);
    }
}
