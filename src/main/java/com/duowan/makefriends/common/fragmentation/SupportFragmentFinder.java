/*
 * Looks up a fragment of a given class for a Context that is, or directly wraps, a
 * BaseSupportActivity. findFragment asks SupportHelper to search the activity's support fragment
 * manager. If that fails, it searches the child manager of the activity's default root, when that
 * root is a BaseSupportFragment. findFragmentSafely instead walks the active fragments itself
 * through findInFragmentManager, recursing into child managers, and catches any exception. Both
 * log an error and return null when no match is found.
 */
package com.duowan.makefriends.common.fragmentation;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentationMagician;

import com.duowan.makefriends.framework.slog.SLog;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

public class SupportFragmentFinder {


    /**
     * support 版本不能跨 Activity 使用
     */
    public static <T extends BaseSupportFragment> BaseSupportFragment findFragment(Context context, Class<T> clazz) {
        // Only one wrapper layer is removed: if the base context is another wrapper rather than
        // the activity, the check below fails and null is returned.
        if (!(context instanceof BaseSupportActivity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        BaseSupportFragment fragment = null;
        if (context instanceof BaseSupportActivity) {
            BaseSupportActivity act = ((BaseSupportActivity)context);
            fragment = SupportHelper.findFragment(act.getSupportFragmentManager(), clazz);
            // Fragments added under the default root live in its child manager, which the
            // activity-level search does not reach.
            if(fragment == null) {
                IFragmentSupport rootFragment = act.getDefaultRoot();
                if(rootFragment instanceof BaseSupportFragment) {
                    BaseSupportFragment root = (BaseSupportFragment)rootFragment;
                    fragment = SupportHelper.findFragment(root.getChildFragmentManager(), clazz);
                }
            }
        }

        if (fragment == null) {
            SLog.e("SupportFragmentFinder", "[findSupport] can not find for %s", clazz == null ? "" : clazz.getSimpleName());
        }
        return fragment;
    }

    public static <T extends BaseSupportFragment> BaseSupportFragment findFragmentSafely(Context context, Class<T> clazz) {
        BaseSupportFragment fragment = null;
        try {
            if (!(context instanceof BaseSupportActivity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof BaseSupportActivity) {
                BaseSupportActivity act = ((BaseSupportActivity) context);
                fragment = findInFragmentManager(clazz, act.getSupportFragmentManager());
            }
            if (fragment == null) {
                SLog.e("SupportFragmentFinder", "[findSupport] can not find for %s", clazz == null ? "" : clazz.getSimpleName());
            }
        } catch (Exception e) {
            SLog.error("SupportFragmentFinder", "[findSupport] can not find for %s", e,
                    new Object[]{clazz == null ? "" : clazz.getSimpleName()});
        }
        return fragment;
    }

    // Searches from the top of the manager's fragments, descending into each child fragment manager.
    static <T extends ISupportFragment> T findInFragmentManager(Class<T> clazz, FragmentManager fm) {
        List<Fragment> list = FragmentationMagician.getActiveFragments(fm);
        if (list == null) {
            return null;
        }

        // Walking from the last index lets later entries win; each fragment's whole child tree is
        // searched before the previous sibling, so the first depth-first match is returned.
        for (int i = list.size() - 1; i >= 0; i--) {
            final Fragment child = list.get(i);
            if(child != null) {
                // Exact class names are compared, so a subclass of clazz never matches; the
                // ISupportFragment check keeps non-support fragments out of the unchecked cast.
                if((child instanceof ISupportFragment) && child.getClass().getName().equals(clazz.getName())) {
                    return (T)child;
                }
                T fragment = findInFragmentManager(clazz, child.getChildFragmentManager());
                if (fragment != null) {
                    return fragment;
                }
            }

        }
        return null;
    }
}
