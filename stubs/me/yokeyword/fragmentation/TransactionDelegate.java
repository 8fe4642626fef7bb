// Stand-in for the Fragmentation library (me.yokeyword): does the fragment transactions of the stacks.
// Each started fragment is added to its container under its class name, hiding the one below, and its
// transaction is kept on the back stack under that name, so popTo can go back to a class.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.queue.ActionQueue;

public class TransactionDelegate {
    static final String FRAGMENTATION_ARG_CONTAINER = "fragmentation_arg_container";

    /** Replaced by reflection in the app's BaseSupportActivityLogicCompanion. */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ActionQueue mActionQueue = new ActionQueue(mHandler);

    void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    void enqueue(Runnable runnable) {
        mActionQueue.enqueue(runnable);
    }

    private static Bundle args(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    static int containerOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args == null ? 0 : args.getInt(FRAGMENTATION_ARG_CONTAINER);
    }

    void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        args(fragment).putInt(FRAGMENTATION_ARG_CONTAINER, containerId);
        fm.beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }

    void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, boolean hideFrom) {
        Fragment toFragment = (Fragment) to;
        Fragment fromFragment = (Fragment) from;
        int containerId = containerOf(fromFragment);
        args(toFragment).putInt(FRAGMENTATION_ARG_CONTAINER, containerId);
        String tag = toFragment.getClass().getName();
        // No transition animation is set here, while the library animates a start with the
        // fragment's FragmentAnimator.
        FragmentTransaction ft = fm.beginTransaction().add(containerId, toFragment, tag);
        if (hideFrom && fromFragment.isAdded()) {
            ft.hide(fromFragment);
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, int launchMode) {
        if (launchMode == ISupportFragment.SINGLETOP || launchMode == ISupportFragment.SINGLETASK) {
            ISupportFragment existing = launchMode == ISupportFragment.SINGLETOP
                    ? SupportHelper.getTopFragment(fm) : SupportHelper.findFragment(fm, to.getClass());
            if (existing != null && existing.getClass() == to.getClass()) {
                if (launchMode == ISupportFragment.SINGLETASK) {
                    popTo(fm, existing.getClass(), false);
                }
                SupportFragmentDelegate toDelegate = to.getSupportDelegate();
                Bundle newBundle = toDelegate != null && toDelegate.newBundle != null
                        ? toDelegate.newBundle : ((Fragment) to).getArguments();
                existing.onNewBundle(newBundle);
                return;
            }
        }
        start(fm, from, to, true);
    }

    void startWithPop(FragmentManager fm, ISupportFragment from, ISupportFragment to) {
        Fragment fromFragment = (Fragment) from;
        Fragment toFragment = (Fragment) to;
        int containerId = containerOf(fromFragment);
        args(toFragment).putInt(FRAGMENTATION_ARG_CONTAINER, containerId);
        String tag = toFragment.getClass().getName();
        fm.beginTransaction().remove(fromFragment).add(containerId, toFragment, tag)
                .addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Pops the back stack down to the newest fragment of targetClass (and it too when inclusive). */
    void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        int count = fm.getBackStackEntryCount();
        for (int i = count - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (targetClass.getName().equals(entry.getName())) {
                fm.popBackStack(entry.getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // The target is a root fragment (loaded without a back stack entry): pop everything above it.
        if (count > 0 && !includeTarget && SupportHelper.findFragment(fm, asSupport(targetClass)) != null) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends ISupportFragment> asSupport(Class<?> type) {
        return (Class<? extends ISupportFragment>) type;
    }

    void showHideFragment(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        } else {
            List<Fragment> fragments = fm.getFragments();
            for (Fragment f : fragments) {
                if (f != show && f instanceof ISupportFragment) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Back for an activity: the top fragment's stack pops, and the activity ends when nothing is left. */
    boolean popBack(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }
}
