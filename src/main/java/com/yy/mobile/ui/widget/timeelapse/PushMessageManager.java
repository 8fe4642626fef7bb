/*
 * Process-wide owner of one TimeElapseAdapter that shows at most two items and ticks once per
 * second. The adapter is attached to whichever TimeElapseView was registered last. EntMessage
 * events and addData push items into the adapter's waiting queue and start the tick loop.
 * unRegister stops the loop and detaches the adapter from the view. Row creation and binding are
 * delegated to a shared ItemView.
 */
package com.yy.mobile.ui.widget.timeelapse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.EntMessage;

import java.lang.ref.WeakReference;

public class PushMessageManager {
    /**
     * volatile makes the double-checked lock in instance() publish a fully constructed object to
     * other threads.
     */
    private static volatile PushMessageManager sPushMessageManager = null;

    private PushMessageManager() {
        // Runs after the field initializers, so mItemView and mAdapter already exist when the
        // manager is handed to CoreManager.
        CoreManager.register(this);
    }

    public static PushMessageManager instance() {
        if (sPushMessageManager == null) {
            synchronized (PushMessageManager.class) {
                if (sPushMessageManager == null) {
                    sPushMessageManager = new PushMessageManager();
                }
            }
        }

        return sPushMessageManager;
    }

    private ItemView mItemView = new ItemView();

    /**
     * Weak, so this static singleton does not keep a registered view reachable on its own.
     */
    private WeakReference<TimeElapseView> mElapseViewWeakReference = null;

    /**
     * Show size 2 and duration 1. The adapter uses the duration both as the amount subtracted from
     * each item and as the number of seconds between ticks.
     */
    private TimeElapseAdapter<ITimeElapse> mAdapter = new TimeElapseAdapter<ITimeElapse>(2, 1) {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mItemView.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            mItemView.onBindViewHolder(holder, getItem(position), getItemViewType(position));
        }
    };

    public boolean hasPushMessage() {
        return mAdapter.hasMessage();
    }

    public void register(TimeElapseView elapseView) {
        // The previous view's reference is cleared but that view keeps its adapter; only the new
        // view is tracked afterwards.
        if (mElapseViewWeakReference != null && mElapseViewWeakReference.get() != null) {
            mElapseViewWeakReference.clear();
        }
        mElapseViewWeakReference = new WeakReference<>(elapseView);
        if (elapseView.getVisibility() != View.VISIBLE) {
            elapseView.setVisibility(View.VISIBLE);
        }
        elapseView.setAdapter(mAdapter);
    }

    public void unRegister() {
         // Removes the pending tick first; the view's cancel then sets its list's adapter to null.
         mAdapter.cancel();
         if (mElapseViewWeakReference != null && mElapseViewWeakReference.get() != null) {
             mElapseViewWeakReference.get().cancel();
         }
         if (mElapseViewWeakReference != null) {
             mElapseViewWeakReference.clear();
         }
    }

    public void start() {
        mAdapter.start();
    }

    public void addData(ITimeElapse elapse) {
        mAdapter.add(elapse);
        // start() does nothing while the adapter is marked started, so repeated adds do not stack
        // extra ticks.
        mAdapter.start();
    }

    public void removeData(ITimeElapse elapse) {
        mAdapter.remove(elapse);
    }

    public void clear() {
        mAdapter.clear();
    }

    @CoreEvent(eventClass = EntMessage.class)
    public void onReceive(EntMessage message) {
        // The message content is not read; each event adds one random DemoData.
        instance().addData(DemoData.randomData());
    }
}
