/*
 * Schedules one-shot timeouts on the main looper and lets callers cancel them by id. startTimeout
 * wraps the listener in a TimeoutRunnable, which takes its id from the outer counter TimeoutCount.
 * It stores the runnable in timeoutList under that id and posts it delayed. cancelTimeout looks
 * the runnable up by id to remove the pending post. When the delay elapses, the runnable hands its
 * own id to the listener.
 */
package com.duowan.makefriends.rank;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.duowan.makefriends.scheduler.SafeDispatchHandler;

/**
 * 激活|撤销一个超时|完成超时
 */
public class TimeoutHandler{

    public static final int TIMEOUT_CANCEL = -1;
    public static final int TIMEOUT_DONE = -2;
    private final int DEFAULT_TIMEOUT_LENGTH = 20000;     //默认超时时长（单位ms）

    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private SparseArray<TimeoutRunnable> timeoutList = new SparseArray<>();
    /**
     * This counter is read and advanced only in the TimeoutRunnable constructor, so ids start at 0
     * and rise by one for each timeout.
     */
    private int TimeoutCount;

    /**
    * 激活一个超时
    * @param millis 超时时长，<0时为默认时长
    * @param listener  超时监听
    * @return timeoutId
    * */
    public int startTimeout(int millis, OnTimeoutListener listener){
        // A negative length falls back to 20000 ms; zero is kept and runs as soon as the main
        // looper reaches it.
        if (millis < 0){
            millis = DEFAULT_TIMEOUT_LENGTH;
        }
        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(listener);
        int timeoutId = timeoutRunnable.getTimeoutId();
        timeoutList.put(timeoutId, timeoutRunnable);
        mHandler.postDelayed(timeoutRunnable, millis);
        return timeoutId;
    }

    public int startTimeout( OnTimeoutListener listener){
        return startTimeout(DEFAULT_TIMEOUT_LENGTH, listener);
    }


    /**撤销一个超时*/
    public void cancelTimeout(int timeoutId){
        // Ids handed out are never negative, so negative values such as TIMEOUT_CANCEL or
        // TIMEOUT_DONE do nothing here.
        if (timeoutId >= 0){
            mHandler.removeCallbacks(timeoutList.get(timeoutId));
            timeoutList.remove(timeoutId);
        }
    }

    public class TimeoutRunnable implements Runnable{

        private int timeoutId;
        private OnTimeoutListener listener;

        public TimeoutRunnable(OnTimeoutListener listener) {
            this.listener = listener;
            this.timeoutId = TimeoutCount ++;
        }

        public int getTimeoutId() {
            return timeoutId;
        }

        @Override
        public void run() {
            if (listener != null)
            listener.onTimeout(timeoutId);
        }
    }

    public interface OnTimeoutListener{
        void onTimeout(int timeoutId);
    }
}
