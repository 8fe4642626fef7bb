// Stand-in for the Fragmentation library (me.yokeyword): the stack logic of a hosting activity. Back goes
// first to the top fragment (onBackPressedSupport), then pops the back stack, then ends the activity.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final FragmentActivity activity;
    private final ISupportActivity support;
    private final TransactionDelegate transactionDelegate = new TransactionDelegate();
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            @Override
            public void startDontHideSelf(ISupportFragment toFragment) {
                ISupportFragment top = SupportHelper.getTopFragment(activity.getSupportFragmentManager());
                if (top != null) {
                    transactionDelegate.start(activity.getSupportFragmentManager(), top, toFragment, false);
                }
            }
        };
    }

    public TransactionDelegate getTransactionDelegate() {
        return transactionDelegate;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This stub always returns false, so touches are never blocked; the library returns true
        // while a fragment transition is running, which makes the activity swallow touches until
        // it ends.
        return false;
    }

    public void onBackPressed() {
        ISupportFragment top = SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        support.onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        // This pops whenever any back stack entry is left and finishes only at zero. The library
        // finishes once one entry, the root, is left, because there loadRootFragment gives the
        // root its own back stack entry.
        if (!transactionDelegate.popBack(activity.getSupportFragmentManager())) {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void post(Runnable runnable) {
        transactionDelegate.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        transactionDelegate.loadRootFragment(activity.getSupportFragmentManager(), containerId, toFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        transactionDelegate.popTo(activity.getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }
}
