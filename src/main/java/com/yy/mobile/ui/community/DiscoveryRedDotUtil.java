/*
 * Singleton that, once registered with CoreManager, receives showRedDotInfo events, stores the
 * server value in times and tells each weakly held listener whether to show a red dot. The answer
 * is true when the last-seen value stored under TEMES is below the server value. The listener list
 * is created by the first add and dropped by unRegisterClient. Separate preference helpers keep
 * the last-seen value and a reference count.
 */
package com.yy.mobile.ui.community;

import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.community.IDiscoveryRedDotClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryRedDotUtil {
    private static DiscoveryRedDotUtil instance;
    private List<WeakReference<DiscoveryRedDotListener>> mListeners;
    public static final String DISCOVERY_RED_DOT_FIRST ="discovery_red_dot_first";

    public static final String TEMES ="discovery_red_dot_times";
    public static final String TEMES_REFRENCE_COUNT ="discovery_app_red_dot_count";
    public int times;
    public static final boolean SHOW_RED_DOT =true;
    public static final boolean UNSHOW_RED_DOT =false;

    public static DiscoveryRedDotUtil getInstance(){
        // Creation is guarded by the class lock so concurrent first calls share one instance.
        synchronized (DiscoveryRedDotUtil.class){
            if (instance ==null){
                instance=new DiscoveryRedDotUtil();
            }
        }
        return instance;
    }


    public void registerClient() {
        CoreManager.addClient(this);
    }

    /**
     * Clears and drops the listener list, so listeners must be added again after re-registering.
     */
    public void unRegisterClient() {
        if (mListeners != null) {
            mListeners.clear();
            mListeners = null;
        }
        CoreManager.removeClient(this);
    }

    public void addDiscoveryRedDotListener(DiscoveryRedDotListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        WeakReference<DiscoveryRedDotListener> l = null;
        // Listeners are held weakly, so one that is garbage collected just stops being notified,
        // while its empty reference stays in the list.
        l = new WeakReference<>(listener);
        mListeners.add(l);
    }

    /**
     * Needs the list to exist, meaning an add since the last unregister. It compares by identity
     * and removes only the first match; breaking right after remove avoids continuing a for-each
     * over a modified ArrayList, which would throw ConcurrentModificationException.
     */
    public void removeDiscoveryRedDotListener(DiscoveryRedDotListener listener) {
        for (WeakReference<DiscoveryRedDotListener> l : mListeners) {
            if (l.get() == listener) {
                mListeners.remove(l);
                break;
            }
        }
    }

    @CoreEvent(coreClientClass = IDiscoveryRedDotClient.class)
    public void showRedDotInfo(int code, int data) {
        // A non-zero code is ignored, leaving times and the listeners untouched.
        if (code == 0) {
               setTimes(data);
             Logger.info(this, "tobas showRedDotInfo data=%d, localData=%d", data, getLastTime());
            if (mListeners == null) {
                return;
            }
            for (WeakReference<DiscoveryRedDotListener> l : mListeners) {
                DiscoveryRedDotListener listener = l.get();
                if (listener != null) {
                    // For example, stored 3 and data 5 give true, while stored 5 and data 5 give
                    // false.
                    listener.showRedDot(getLastTime() < data);
                }
            }
        }
    }


    public interface DiscoveryRedDotListener {
        void showRedDot(boolean discoveryModule);
    }

    public void saveLastTime(int time){
        PreferenceHelper.instance().putInt(TEMES, time);
    }

    public int getLastTime(){
        // Reads 0 when nothing was saved, so any positive server value shows the dot.
        return PreferenceHelper.instance().getInt(TEMES,0);
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }



    public void setRefAppCounts(int refAppCounts) {
        PreferenceHelper.instance().putInt(TEMES_REFRENCE_COUNT, refAppCounts);
    }

    public int getRefAppCounts() {
        return PreferenceHelper.instance().getInt(TEMES_REFRENCE_COUNT, 0);
    }
}
