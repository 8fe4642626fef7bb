// Stand-in for the Fragmentation library (me.yokeyword): the stack and visibility logic of one fragment,
// called from the fragment's lifecycle methods. Visible means resumed, not hidden and user-visible; the
// first time a fragment becomes visible it gets onLazyInitView. No transition animations are run.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment supportF;
    private final Fragment fragment;
    private final TransactionDelegate transactionDelegate = new TransactionDelegate();
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private boolean resumed;
    private boolean userVisible = true;
    private boolean visible;
    private boolean lazyInited;
    Bundle newBundle;
    private int resultCode;
    private Bundle resultBundle;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        supportF = support;
        fragment = (Fragment) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            @Override
            public void startDontHideSelf(ISupportFragment toFragment) {
                transactionDelegate.start(fragment.getFragmentManager(), supportF, toFragment, false);
            }
        };
    }

    public void onAttach(Activity activity) {
        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = supportF.onCreateFragmentAnimator();
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onActivityCreated(final Bundle savedInstanceState) {
        transactionDelegate.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    supportF.onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        resumed = true;
        updateVisible();
    }

    public void onPause() {
        resumed = false;
        updateVisible();
    }

    public void onDestroyView() {
        resumed = false;
        updateVisible();
    }

    public void onDestroy() {
        transactionDelegate.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        updateVisible();
    }

    private void updateVisible() {
        boolean now = resumed && userVisible && !fragment.isHidden();
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            if (!lazyInited) {
                lazyInited = true;
                // This stub always passes null here. The library passes on the saved instance
                // state it kept from the lifecycle.
                supportF.onLazyInitView(null);
            }
            supportF.onSupportVisible();
        } else {
            supportF.onSupportInvisible();
        }
    }

    public void enqueueAction(Runnable runnable) {
        transactionDelegate.enqueue(runnable);
    }

    public void post(Runnable runnable) {
        transactionDelegate.post(runnable);
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return visible;
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        // The values are only stored, and nothing here reads them. In the library, when a fragment
        // started for a result is popped, these are delivered to the starting fragment's
        // onFragmentResult.
        this.resultCode = resultCode;
        this.resultBundle = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        transactionDelegate.loadRootFragment(fragment.getChildFragmentManager(), containerId, toFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(final ISupportFragment toFragment, final int launchMode) {
        // Like the library's action queue: the start runs after what is already posted (a dismiss's pop).
        transactionDelegate.post(new Runnable() {
            @Override
            public void run() {
                transactionDelegate.start(fragment.getFragmentManager(), supportF, toFragment, launchMode);
            }
        });
    }

    public void startWithPop(ISupportFragment toFragment) {
        transactionDelegate.startWithPop(fragment.getFragmentManager(), supportF, toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        transactionDelegate.popTo(fragment.getFragmentManager(), targetFragmentClass, includeTargetFragment);
        ISupportFragment top = SupportHelper.getTopFragment(fragment.getFragmentManager());
        transactionDelegate.start(fragment.getFragmentManager(), top != null ? top : supportF, toFragment, true);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        transactionDelegate.popTo(fragment.getFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        transactionDelegate.showHideFragment(fragment.getChildFragmentManager(), showFragment, hideFragment);
    }
}
