/*
 * Base for stack fragments: it forwards lifecycle, visibility, animation, result and bundle calls
 * to a Fragmentation SupportFragmentDelegate. Its navigation methods log, call the ICrashFixer
 * hook where present, and swallow errors. Navigation runs on this fragment's own delegate when its
 * container id, read from arguments or saved state, is above 0; otherwise it runs on the
 * activity's root fragment. startWithPopTo works with BaseSupportActivity's touch block: it marks
 * the target with KEY_BLOCK_CLICK and blocks touches, and the target lifts the block when its
 * enter animation ends. Show, hide and popSelf defer their work through the delegate's post.
 */
package com.duowan.makefriends.common.fragmentation;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentationHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.provider.crash.api.ICrashFixer;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.AndroidBug5497Workaround;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseSupportFragment extends BaseFragment implements IFragmentSupport, ISupportFragment {
    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);
    /**
     * Set in onAttach from the delegate. The click-block handshake acts only when this is a
     * BaseSupportActivity.
     */
    protected FragmentActivity hostActivity;

    /**
     * A value of 0 means this fragment has no container of its own, so getTargetDelegate routes
     * navigation through the root fragment.
     */
    private int containerId = 0;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return supportDelegate.extraTransaction();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        supportDelegate.onAttach(context);
        hostActivity = supportDelegate.getActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        if (rootView != null) {
            // A clickable root consumes the touches that reach it, so taps on empty areas are not
            // passed to views of fragments beneath it in the same container.
            rootView.setClickable(true);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);

        // Bundle.getInt gives 0 for a missing key, so a fragment without the container argument
        // ends up with containerId 0.
        Bundle args = getArguments();
        if (args != null) {
            this.containerId = args.getInt("fragmentation_arg_container");
            SLog.info("BaseSupportFragment", "[onCreate] from argument, this: %s, container: %d",
                    this, containerId);
        }

        // Saved state is read second and wins: arguments of 5 with a saved state of 7 give 7. A
        // saved state without the key resets the id to 0.
        if (savedInstanceState != null) {
            this.containerId = savedInstanceState.getInt("fragmentation_arg_container");
            SLog.info("BaseSupportFragment", "[onCreate] from saveInstanceState, this: %s, container: %d",
                    this, containerId);
        }
    }

    /**
     * 若参数中带有屏蔽点击标记，则解除宿主Activity的点击屏蔽
     */
    protected void getActivityDesc() {
        // Called from onEnterAnimationEnd, so the block set by startWithPopTo lasts until this
        // fragment's enter animation ends or the five-second timer fires.
        Bundle args = getArguments();
        if (args != null) {
            boolean unlock = args.getBoolean("KEY_BLOCK_CLICK");
            SLog.info("BaseSupportFragment", "[onCreate] fragment: %s, act: %s, unlock: %b",
                    this, hostActivity, unlock);

            if (unlock && hostActivity instanceof BaseSupportActivity) {
                ((BaseSupportActivity) hostActivity).clearQueuedWork();
                // Resetting the flag means only the first enter-animation end after the block
                // clears it; later ones leave the activity's state alone.
                args.putBoolean("KEY_BLOCK_CLICK", false);
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        supportDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Set before any teardown, so isReleased already reports true while the delegate and base
        // class run their destroy steps.
        released = true;
        supportDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取宿主Activity
     */
    public Activity getAttachedActivity() {
        return getSupportDelegate().getActivity();
    }

    @Deprecated
    @Override
    public void enqueueAction(Runnable runnable) {
        supportDelegate.enqueueAction(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        supportDelegate.post(runnable);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        supportDelegate.onEnterAnimationEnd(savedInstanceState);
        // Runs after the delegate has handled the animation end, so the touch block is lifted only
        // once the enter transition is done.
        getActivityDesc();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        supportDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        // Each time this fragment becomes visible, AndroidBug5497Workaround is re-enabled and the
        // immersion bar is reapplied, after the delegate updates visibility.
        AndroidBug5497Workaround.setEnabled(true);
        supportDelegate.onSupportVisible();
        setupImmersionBar();
    }

    @Override
    public void onSupportInvisible() {
        supportDelegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Every subclass gets the same common enter and exit animations unless it overrides this.
        return new FragmentAnimator(R.anim.common_h_fragment_enter, R.anim.common_h_fragment_exit);
    }

    /**
     * 得到当前Fragment的动画实体类
     */
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    /**
     * Set Fragment animation
     */
    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        supportDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public boolean onBackPressedSupport() {
        return supportDelegate.onBackPressedSupport();
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        supportDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        supportDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle args) {
        supportDelegate.onNewBundle(args);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        supportDelegate.putNewBundle(newBundle);
    }

    @Override
    public void start(ISupportFragment toFragment) {
        SLog.info("BaseSupportFragment", "[start] from: %s, to: %s", this, toFragment);
        try {
            // getTargetDelegate may return null; the call then throws, and the catch only logs, so
            // nothing is started.
            getTargetDelegate().start(toFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportFragment", "[start]", e);
        }
    }

    @Override
    public void start(ISupportFragment toFragment, int launchMode) {
        SLog.info("BaseSupportFragment", "[start] from: %s, to: %s, launchMode: %d", this, toFragment, launchMode);
        try {
            getTargetDelegate().start(toFragment, launchMode);
        } catch (Exception e) {
            SLog.error("BaseSupportFragment", "[start1]", e);
        }
    }

    @Override
    public void startNotHideSelf(ISupportFragment toFragment) {
        SLog.info("BaseSupportFragment", "[startNotHideSelf] from: %s, to: %s", this, toFragment);
        try {
            // Uses the delegate's extra transaction and its startDontHideSelf rather than a plain
            // start.
            getTargetDelegate().extraTransaction().startDontHideSelf(toFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportFragment", "[startNotHide]", e);
        }
    }

    @Override
    public void startWithPopTo(ISupportFragment toFragment, Class<? extends ISupportFragment> targetFragmentClass, boolean includeTargetFragment) {
        SLog.info("BaseSupportFragment", "[startWithPopTo] from: %s, to: %s, pop: %s, include: %b",
                this, toFragment, targetFragmentClass, includeTargetFragment);
        try {
            // Only BaseSupportFragment targets get the block flag and trigger the activity's touch
            // block; other targets start without blocking.
            if (toFragment instanceof BaseSupportFragment) {
                ((BaseSupportFragment) toFragment).setBlockClickArg();
                if (hostActivity instanceof BaseSupportActivity) {
                    ((BaseSupportActivity) hostActivity).initNavHiddenData();
                }
            }
            // The crash fixer runs with this fragment's manager before the delegate pops and
            // starts.
            Transfer.getImpl(ICrashFixer.class).fixActionStartWithPopTo(targetFragmentClass, includeTargetFragment, getFragmentManager());
            getTargetDelegate().startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportFragment", "[startWithPopTo]", e);
            // Without this unblock, touches would stay blocked until the five-second timer fires,
            // because the target that would lift the block never appears.
            if (hostActivity instanceof BaseSupportActivity) {
                // 结束任务抛出异常时，清除之前可能进入的blockClickTask
                ((BaseSupportActivity) hostActivity).clearQueuedWork();
            }
        }
    }

    @Override
    public void startWithPop(ISupportFragment toFragment) {
        SLog.info("BaseSupportFragment", "[startWithPop] from: %s, to: %s", this, toFragment);
        try {
            // The crash fixer gets the target's own class, true, and this fragment's manager
            // before the delegate runs.
            Transfer.getImpl(ICrashFixer.class).fixActionStartWithPop(toFragment.getClass(), true, getFragmentManager());
            getTargetDelegate().startWithPop(toFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportFragment", "[startWithPop]", e);
        }
    }

    public void popToWhileTop(Class<? extends ISupportFragment> targetFragmentClass, boolean includeTargetFragment) {
        SLog.info("BaseSupportFragment", "[popToWhileTop] this: %s, clz: %s, include: %b",
                this, targetFragmentClass, includeTargetFragment);
        FragmentActivity activity = getActivity();
        // Pops only when this fragment is the top fragment of the activity's manager; a call from
        // a covered fragment is logged and ignored.
        if (activity != null && activity.getSupportFragmentManager() != null) {
            ISupportFragment topFragment = SupportHelper.getTopFragment(activity.getSupportFragmentManager());
            if (topFragment == this) {
                popTo(targetFragmentClass, includeTargetFragment);
            } else {
                SLog.info("BaseSupportFragment", "[popToWhileTop] not top, top: %s", topFragment);
            }
        } else {
            SLog.info("BaseSupportFragment", "[popToWhileTop] fail, activity or manager is null");
        }

    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    public void popTo(Class<? extends ISupportFragment> targetFragmentClass, boolean includeTargetFragment) {
        SLog.info("BaseSupportFragment", "[popTo] this: %s, clz: %s, include: %b",
                this, targetFragmentClass, includeTargetFragment);
        try {
            Transfer.getImpl(ICrashFixer.class).fixActionPopTo(targetFragmentClass, includeTargetFragment, getFragmentManager());
            getTargetDelegate().popTo(targetFragmentClass, includeTargetFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportFragment", "[popTo]", e);
        }
    }

    public void popSelf() {
        // Deferred through the delegate's post, so every check below runs when the runnable
        // executes, not when popSelf is called.
        supportDelegate.post(new Runnable() {
            @Override
            public void run() {
                SLog.info("BaseSupportFragment", "[popSelf] self: %s", BaseSupportFragment.this);
                try {
                    FragmentActivity topActivity = getActivity();
                    if (!(topActivity instanceof BaseSupportActivity)) {
                        SLog.warn("BaseSupportFragment", "[popSelf] can not find activity");
                        return;
                    }

                    final ISupportFragment topFragment = SupportHelper.getTopFragment(topActivity.getSupportFragmentManager());
                    // Gives up if this fragment's own manager is missing or destroyed.
                    if (getFragmentManager() == null || getFragmentManager().isDestroyed()) {
                        SLog.warn("BaseSupportFragment", "[popSelf] not top fragment, top fragment: %s",
                                topFragment.toString());
                        return;
                    }

                    // 自身或其父Fragment位于栈顶时才出栈
                    Fragment fragment = BaseSupportFragment.this;
                    // Climbs from this fragment through its parents. If this is a child of the top
                    // fragment, one step reaches the top and the loop ends; if the parent chain
                    // runs out, fragment ends as null.
                    while (fragment != topFragment) {
                        fragment = fragment.getParentFragment();
                        if (fragment == null) {
                            break;
                        }
                    }

                    if (fragment == topFragment) {
                        FragmentationHelper.a(getFragmentManager());
                    }
                } catch (Exception e) {
                    SLog.error("BaseSupportFragment", "[popSelf]", e);
                }
            }
        });
    }

    @Override
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        FragmentActivity activity = getActivity();
        // Searches the activity's fragment manager, not this fragment's child manager, and returns
        // null when detached.
        if (activity != null) {
            return SupportHelper.findFragment(activity.getSupportFragmentManager(), fragmentClass);
        }
        return null;
    }

    @Nullable
    @Override
    public IFragmentSupport getDefaultRoot() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseSupportActivity) {
            // Asks the activity, so every fragment under a BaseSupportActivity shares its
            // BaseRootFragment as the default root; for other hosts, or when detached, the result
            // is null.
            return ((BaseSupportActivity) activity).getDefaultRoot();
        }
        return null;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Nullable
    private SupportFragmentDelegate getTargetDelegate() {
        // Own id 3 uses this delegate. Own id 0 with a root reporting id 2 uses the root's
        // delegate. If both are 0 or there is no root, the result is null, and the navigation call
        // throws into its catch.
        return getContainerId() > 0 ? supportDelegate :
                (getDefaultRoot() instanceof ISupportFragment
                        && getDefaultRoot().getContainerId() > 0)
                        ? ((ISupportFragment) getDefaultRoot()).getSupportDelegate() : null;
    }

    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }

    public void hideFragment(ISupportFragment hideFragment) {
        SLog.info("BaseSupportFragment", "[hideFragment] hide: %s", hideFragment);
        // Only BaseSupportFragment instances are hidden; anything else is logged and ignored.
        if (!(hideFragment instanceof BaseSupportFragment)) {
            return;
        }

        BaseSupportFragment hideFragmentImpl = (BaseSupportFragment) hideFragment;
        // The manager is captured at call time; if it is null, the posted task does nothing.
        FragmentManager fragmentManager = getFragmentManager();
        supportDelegate.post(new Runnable() {
            @Override
            public void run() {
                if (fragmentManager != null && hideFragmentImpl != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.hide(hideFragmentImpl);
                    FragmentationHelper.a(fragmentManager, transaction);
                }
            }
        });
    }

    /**
     * Mirrors hideFragment, showing the fragment instead of hiding it, with the same type check
     * and posted transaction.
     */
    public void showFragment(ISupportFragment showFragment) {
        SLog.info("BaseSupportFragment", "[showFragment] show: %s", showFragment);
        if (!(showFragment instanceof BaseSupportFragment)) {
            return;
        }

        BaseSupportFragment showFragmentImpl = (BaseSupportFragment) showFragment;
        FragmentManager fragmentManager = getFragmentManager();
        supportDelegate.post(new Runnable() {
            @Override
            public void run() {
                if (fragmentManager != null && showFragmentImpl != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.show(showFragmentImpl);
                    FragmentationHelper.a(fragmentManager, transaction);
                }
            }
        });
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SLog.info("BaseSupportFragment", "[showHideFragment] show: %s, hide: %s", showFragment, hideFragment);
        // Unlike show and hide above, this goes straight to the delegate, without posting or a
        // type check.
        supportDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * Called on the target in startWithPopTo; the target's getActivityDesc later reads and resets
     * the flag.
     */
    private void setBlockClickArg() {
        Bundle args = getArguments();
        // With no arguments yet, a new Bundle is set as the arguments before the flag is set.
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putBoolean("KEY_BLOCK_CLICK", true);
    }

    /** True once this fragment has been destroyed. */
    private boolean released;

    public boolean isReleased() {
        return released;
    }

    /** The view made in onCreateView (null before it runs). */
    @Nullable
    public View rootView() {
        return rootView;
    }

    /** The fragment's resources, or null while it is not attached to a context. */
    @Nullable
    public Resources resources() {
        return getContext() != null ? getResources() : null;
    }

    /**
     * By default the key is left unhandled. BaseSupportActivity.onKeyDown offers each key press to
     * the top fragment here, and subclasses override this to consume it.
     */
    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public BaseSupportFragment getSupportFragment() {
        return this;
    }
}
