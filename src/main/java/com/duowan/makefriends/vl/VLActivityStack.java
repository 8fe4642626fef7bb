/*
 * A process-wide singleton that records each created VLActivity in creation order and which one is
 * current. Activity lifecycle callbacks add, re-point and remove entries, while finish and pop
 * helpers close activities and trim the list. Most operations are skipped when appFlag is false,
 * but the lifecycle callbacks and class lookups always run.
 */
package com.duowan.makefriends.vl;

import android.app.Activity;

import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VLActivityStack {
    /**
     * Creation order: index 0 is the oldest (root) activity and the last index the newest.
     */
    protected List<VLActivity> mActivities = new ArrayList<VLActivity>();
    /**
     * Set on resume, set on create only if nothing is current yet, and moved to the newest
     * remaining entry when the current one is destroyed.
     */
    protected VLActivity mCurrentActivity;
    private boolean        appFlag     = true;

    // 是否启动Activity
    private boolean        hasActivity = false;

    private VLActivityStack() {
    }

    /**
     * Holder class: the instance is built on the first getInstance call, and the JVM's class
     * initialization makes that single creation thread-safe.
     */
    private static class SingletonHandler {
        public static VLActivityStack instance = new VLActivityStack();
    }

    public static VLActivityStack getInstance() {
        return SingletonHandler.instance;
    }

    public void finishAllActivities() {
        if (!getAppFlag()) {
            return;
        }
        for (int n = 0; n < mActivities.size(); ++n) {
            mActivities.get(n).finish();
        }
        // mCurrentActivity is not cleared here; when each finished activity later reports destroy,
        // the list is already empty, so the current one becomes null.
        mActivities.clear();
    }

    public void finishAllActivities(Class clazz) {
        if (!getAppFlag()) {
            return;
        }
        // The iterator's remove avoids a ConcurrentModificationException; every instance of
        // exactly clazz is kept (subclasses are finished) and the last one met becomes current.
        Iterator<VLActivity> it = mActivities.iterator();
        while (it.hasNext()) {
            VLActivity activity = it.next();
            if (activity.getClass() == clazz) {
                mCurrentActivity = activity;
            } else {
                activity.finish();
                it.remove();
            }
        }
    }

    public void dumpActivities() {
        if (!getAppFlag()) {
            return;
        }
        LogFacade.info("DumpActivities", "start to dump activities, size: %d", mActivities.size());
        for (int n = 0; n < mActivities.size(); ++n) {
            LogFacade.info("DumpActivities", "%d. %s", n, mActivities.get(n).getClass().getName());
        }
    }

    public void popToRootActivity() {
        if (!getAppFlag()) {
            return;
        }
        // Walks from the top down to index 1, keeping the root; with 4 entries it finishes and
        // removes indexes 3, 2 and 1.
        for (int n = mActivities.size() - 1; n >= 1; --n) {
            mActivities.get(n).finish();
            mActivities.remove(n);
        }
    }

    public VLActivity getActivityInstance(Class clazz) {
        if (mActivities != null) {
            // Returns the oldest instance of exactly this class, or null when none is tracked.
            Iterator<VLActivity> it = mActivities.iterator();
            while (it.hasNext()) {
                VLActivity activity = it.next();
                if (activity.getClass() == clazz) {
                    return activity;
                }
            }
        }
        return null;
    }

    public boolean isTopActivity(Activity activity) {
        if (!getAppFlag()) {
            return false;
        }
        // An untracked activity gives index -1, so with 3 entries -1 >= 2 is false, but on an
        // empty list -1 >= -1 makes it true.
        return mActivities.indexOf(activity) >= mActivities.size() - 1;
    }

    public boolean hasActivityInStack(Class clazz) {
        for (Activity activity : mActivities) {
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    public void onActivityResume(VLActivity activity) {
        mCurrentActivity = activity;
    }

    public void onActivityCreate(VLActivity activity) {
        mActivities.add(activity);
        hasActivity = true;

        if (mCurrentActivity == null) {
            mCurrentActivity = activity;
        }
    }

    public void onActivityDestroy(VLActivity activity) {
        mActivities.remove(activity);
        // If the destroyed activity was current, the newest survivor takes over; e.g. removing the
        // top of [A, B, C] makes B current.
        if (mCurrentActivity == activity) {
            if (mActivities.size() > 0) {
                mCurrentActivity = mActivities.get(mActivities.size() - 1);
            } else {
                mCurrentActivity = null;
            }
        }
    }

    public void showToast(String productName) {
        if (!getAppFlag()) {
            return;
        }
        if (mCurrentActivity != null) {
            mCurrentActivity.showToast(productName);
        }
    }

    public VLActivity getCurrentActivity() {
        if (!getAppFlag()) {
            return null;
        }
        return mCurrentActivity;
    }

    public String getCurrentActivityName() {
        // Empty string when nothing is current; unlike getCurrentActivity this ignores appFlag.
        return mCurrentActivity == null ? "" : mCurrentActivity.getClass().getName();
    }

    public Activity getActivityForDialog() {
        VLActivity activity = getCurrentActivity();
        LogFacade.info(this, "[getActivityForDialog] act: %s, state: %s", activity, activity == null ? "null" : activity.getActivityState());
        // Only a resumed activity is returned, so dialogs are not attached to a paused or stopped
        // one.
        return activity != null && activity.getActivityState() == VLActivity.ActivityState.ActivityResumed ? activity : null;
    }

    public boolean isHasActivity() {
        return hasActivity;
    }

    public boolean getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
    }
}
