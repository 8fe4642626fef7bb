/*
 * Coalesces adapter refresh requests: startNotify posts this runnable on the main handler 300 ms
 * later only when none is pending, so many calls inside that window cause one
 * notifyDataSetChanged. run clears the pending flag and refreshes the adapter, directly on the
 * main thread or through VLScheduler otherwise; removeNotify cancels a pending run.
 */
package com.duowan.makefriends.common;

import android.os.Handler;
import android.widget.BaseAdapter;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.vl.VLUtils;
import com.yy.mobile.util.log.LogFacade;

public class NotifyDataSetChangedDelayRunnable implements Runnable {
    private static final String TAG = "NotifyDataSetChangedDelayRunnable";

    /**
     * True from startNotify's post until run or removeNotify; prevents a second post while one is
     * pending.
     */
    private boolean isWaiting = false;
    private BaseAdapter mAdapter;
    Handler mainHandler;

    public NotifyDataSetChangedDelayRunnable(BaseAdapter adapter) {
        this.mAdapter = adapter;
        this.mainHandler = MakeFriendsApplication.instance().getMainHandler();
    }

    public void startNotify() {
        if (!isWaiting) {
            LogFacade.info(TAG, "startNotify");
            isWaiting = true;
            this.mainHandler.postDelayed(this, 300);
        }
    }

    public void run() {
        // Refreshes only when startNotify armed this run.
        if (isWaiting) {
            LogFacade.info(TAG, "notify");
            isWaiting = false;
            // The adapter refresh is done on the main thread directly; off it, the work is handed
            // to VLScheduler.
            if (VLUtils.threadInMain()) {
                try {
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LogFacade.exception(TAG, "notify with error: %s", e);
                }
            } else {
                VLScheduler.instance.schedule(0, 0, new VLBlock() {

                    @Override
                    protected void process(boolean canceled) {
                        try {
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogFacade.exception(TAG, "notify width error: %s", e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Drops a pending run and clears isWaiting, so a later startNotify posts again.
     */
    public void removeNotify() {
        mainHandler.removeCallbacks(this);
        isWaiting = false;
    }
}
