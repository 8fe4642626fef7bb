/*
 * Countdown list adapter. New items wait in mWaitingData, and up to mShowSize of them are moved
 * into mData and displayed. A main-thread Runnable subtracts mDuration from every item every
 * mDuration seconds. Items below zero are dropped, freed slots are refilled from the waiting queue
 * in arrival order, and RecyclerView is told of removals, insertions or a full change. start()
 * posts the first tick, the task reposts itself while either queue is non-empty, and cancel()
 * removes it.
 */
package com.yy.mobile.ui.widget.timeelapse;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class TimeElapseAdapter<T extends ITimeElapse> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items currently shown, in arrival order; only the tick's refill loop adds to it, and never
     * beyond mShowSize. LinkedBlockingQueue iterators support remove(), which the tick uses.
     */
    Queue<T> mData = new LinkedBlockingQueue<>();

    Queue<T> mWaitingData = new LinkedBlockingQueue<>();

    /**
     * Positions in mData removed during the current tick, recorded in ascending order.
     */
    private List<Integer> mDelIndex = new CopyOnWriteArrayList<>();

    Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final int mShowSize;

    private final int mDuration;

    private Runnable mTask;

    private int mShowingSize = 0;

    private boolean isStarted = false;

    /**
     * duration is in seconds. For example, showSize 2 with duration 1 gives two visible rows and a
     * one-second tick.
     */
    public TimeElapseAdapter(final int showSize, final int duration) {
        this.mShowSize = showSize;
        this.mDuration = duration;
        mTask = new Runnable() {
            @Override
            public void run() {
                mDelIndex.clear();
                // Waiting items count down too, so an item can expire before it is ever shown.
                for (Iterator<T> iterator = mWaitingData.iterator(); iterator.hasNext();) {
                    ITimeElapse elapse = iterator.next();
                    elapse.timeElapse(mDuration);
                    if (elapse.getRemainTime() < 0) {
                        iterator.remove();
                    }
                }

                int index = 0;
                for (Iterator<T> iterator = mData.iterator(); iterator.hasNext();) {
                    ITimeElapse elapse = iterator.next();
                    elapse.timeElapse(mDuration);
                    if (elapse.getRemainTime() < 0) {
                        iterator.remove();
                        // index advances after a removal as well, so recorded positions refer to
                        // the list before this tick. Removing the first two items records 0 and 1.
                        mDelIndex.add(index);
                    }
                    index++;
                }

                // Refill happens before notifying, so moved items are already in mData when the
                // removal branch reports its range change.
                while (mData.size() < mShowSize && !mWaitingData.isEmpty()) {
                    mData.offer(mWaitingData.poll());
                }
                if (mDelIndex.size() > 0) {
                    // Notifying from the highest position down keeps each earlier position valid,
                    // because removing a later row does not shift earlier ones.
                    Collections.reverse(mDelIndex);
                    Iterator<Integer> iterator = mDelIndex.iterator();
                    int delIndex;
                    while(iterator.hasNext()) {
                        delIndex = iterator.next();
                        notifyItemRemoved(delIndex);
                    }
                    notifyItemRangeChanged(0, getItemCount());
                } else if (mShowingSize < mShowSize && mData.size() > mShowingSize) {
                    while (mShowingSize < mData.size() && mShowingSize < mShowSize) {
                        mShowingSize++;
                        notifyItemInserted(0);
                    }
                    notifyItemRangeChanged(0, getItemCount());
                } else {
                    // Covers ticks with no size change, so rows rebind and show the new remaining
                    // times.
                    notifyDataSetChanged();
                }
                mShowingSize = getItemCount();
                // Dropping any pending copy first keeps at most one tick queued; nothing is
                // reposted once both queues are empty.
                mMainHandler.removeCallbacks(this);
                if (hasMessage()) {
                    mMainHandler.postDelayed(this, mDuration*1000);
                }
            }
        };
    }

    public boolean hasMessage()  {
        return !mData.isEmpty() || !mWaitingData.isEmpty();
    }

    /**
     * Walks mData from the front and returns null when index is not below its size.
     */
    public T getItem(int index) {
        T result = null;
        int i = 0;
        for (Iterator<T> iterator = mData.iterator(); iterator.hasNext();) {
            ITimeElapse elapse = iterator.next();
            if (i == index) {
                result = (T) elapse;
                break;
            }
            i++;
        }
        return result;
    }

    /**
     * Replaces only the waiting queue; shown items stay until they expire or are removed.
     */
    public void setData(Collection<T> data) {
        mWaitingData.clear();
        if (data != null) {
            mWaitingData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void add(T elapse) {
        // Not shown until a later tick moves it into mData.
        mWaitingData.offer(elapse);
    }

    public void remove(T elapse) {
        int i = 0;
        // Only mData is searched and changed, and the waiting queue is left as is. If no element
        // equals elapse, i ends at mData's size.
        for (Iterator<T> iterator = mData.iterator(); iterator.hasNext();) {
            if (iterator.next().equals(elapse)) {
                break;
            }
            i++;
        }
        mData.remove(elapse);
        notifyItemRemoved(i);
        notifyItemRangeChanged(0, getItemCount());
    }

    public void clear() {
        mWaitingData.clear();
        mData.clear();
        notifyDataSetChanged();
    }

    public void start() {
        // The flag keeps a second start() from posting another first tick; delay 0 runs the tick
        // on the next main-loop pass.
        if (!isStarted) {
            mMainHandler.removeCallbacks(mTask);
            mMainHandler.postDelayed(mTask, 0);
            isStarted = true;
        }
    }

    public void cancel() {
        // Clearing the flag lets a later start() post the tick again.
        mMainHandler.removeCallbacks(mTask);
        isStarted = false;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at mShowSize.
        return mShowSize < mData.size() ? mShowSize : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType();
    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
