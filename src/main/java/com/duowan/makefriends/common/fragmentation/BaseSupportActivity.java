/*
 * Hosts a fragment stack by forwarding lifecycle, touch, back and animation calls to a
 * Fragmentation SupportActivityDelegate, and loads a BaseRootFragment into the window content on
 * creation. Navigation calls go to the active fragment support: the top fragment if it reports a
 * positive container id, otherwise the root fragment; failures are logged rather than thrown. It
 * also offers a temporary touch block. initNavHiddenData swallows all touches for up to five
 * seconds and clearQueuedWork ends the block early; BaseSupportFragment uses both around
 * startWithPopTo. Key presses are offered to the top fragment through dispatchKeyDown.
 */
package com.duowan.makefriends.common.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseSupportActivity extends BaseActivity implements BaseRootFragment.IBaseRootCallback, IFragmentSupport, ISupportActivity {

    /**
     * Built as a field initializer, so it exists before the constructor creates the logic
     * companion and before any lifecycle call reaches it.
     */
    final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);
    /**
     * Handed to BaseRootFragment.newInstance in onCreate, so it must be changed before onCreate
     * runs to affect the root fragment.
     */
    public int containerId = 2;

    private BaseSupportActivityLogicCompanion logicCompanion;

    /**
     * While true, dispatchTouchEvent consumes every touch without delivering it; the timer from
     * initNavHiddenData or a call to clearQueuedWork resets it.
     */
    private boolean clickBlocked = false;

    /**
     * The pending unblock timer; it is disposed when a new block starts or when the block is
     * cleared early.
     */
    private Disposable blockClickDisposable;

    public BaseSupportActivity() {
        logicCompanion = new BaseSupportActivityLogicCompanion(this);
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        logicCompanion.hookDelegate(supportDelegate);
        return supportDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return supportDelegate.extraTransaction();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);
        // Runs after the delegate's onCreate so the delegate is ready before the root fragment is
        // loaded into android.R.id.content.
        initRootFragment(android.R.id.content, containerId);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        supportDelegate.onDestroy();
        destroyImmersionBar();
        logicCompanion.clearCallbacks();
        super.onDestroy();
    }

    /**
     * Short-circuit evaluation means a blocked touch reaches neither the delegate nor the views.
     * Otherwise the delegate gets the first chance, and normal dispatch runs only if the delegate
     * declines.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 屏蔽点击期间直接消费所有触摸事件
        return clickBlocked ||
                supportDelegate.dispatchTouchEvent(ev) ||
                super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onBackPressed() {
        supportDelegate.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        supportDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return supportDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        supportDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        supportDelegate.post(runnable);
    }

    /**
     * 加载根Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, @NonNull ISupportFragment toFragment) {
        supportDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * A new root is created only when no BaseRootFragment is already in the fragment manager, so a
     * restored root is reused instead of duplicated. fragmentType becomes that root's status bar
     * mode.
     */
    protected void initRootFragment(@IdRes int containerId, int fragmentType) {
        ISupportFragment curFragment = findFragment(BaseRootFragment.class);
        if (curFragment == null) {
            curFragment = BaseRootFragment.newInstance(fragmentType);
            loadRootFragment(containerId, curFragment);
        }
    }

    @Override
    public void start(ISupportFragment toFragment) {
        // A null active support throws here, and the catch only logs it; the other start variants
        // below follow the same pattern.
        try {
            getActiveFragmentSupport().start(toFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportActivity", "[start]", e);
        }
    }

    public void popTo(Class<? extends ISupportFragment> stackClassToPopTo, boolean includeSelf) {
        supportDelegate.popTo(stackClassToPopTo, includeSelf);
    }

    @Override
    public void start(ISupportFragment toFragment, int launchMode) {
        try {
            getActiveFragmentSupport().start(toFragment, launchMode);
        } catch (Exception e) {
            SLog.error("BaseSupportActivity", "[start]", e);
        }
    }

    @Override
    public void startWithPop(ISupportFragment toFragment) {
        try {
            getActiveFragmentSupport().startWithPop(toFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportActivity", "[startWithPop]", e);
        }
    }

    @Override
    public void startNotHideSelf(ISupportFragment toFragment) {
        try {
            getActiveFragmentSupport().startNotHideSelf(toFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportActivity", "[startNotHideSelf]", e);
        }
    }

    @Override
    public void startWithPopTo(ISupportFragment toFragment,
                               Class<? extends ISupportFragment> targetFragmentClass,
                               boolean includeTargetFragment) {
        try {
            getActiveFragmentSupport().startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
        } catch (Exception e) {
            SLog.error("BaseSupportActivity", "[startWithPopTo]", e);
        }
    }


    @Override
    public int getContainerId() {
        // Returns 0 when there is neither a qualifying top fragment nor a root fragment.
        return getActiveFragmentSupport() != null ? getActiveFragmentSupport().getContainerId() : 0;
    }

    /**
     * 获取栈内的fragment对象
     */
    public ISupportFragment restartApplication() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    @Override
    public <T extends ISupportFragment> T findFragment(Class<T> clazz) {
        return SupportHelper.findFragment(getSupportFragmentManager(), clazz);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ISupportFragment topFragment = restartApplication();
        boolean consumed = false;
        if (topFragment instanceof BaseSupportFragment) {
            consumed = ((BaseSupportFragment) topFragment).dispatchKeyDown(keyCode, event);
        }
        // The non-short-circuit OR makes super.onKeyDown always run. The key counts as handled if
        // either side handled it: fragment true and super false gives true.
        return super.onKeyDown(keyCode, event) | consumed;
    }

    @Nullable
    @Override
    public IFragmentSupport getDefaultRoot() {
        return findFragment(BaseRootFragment.class);
    }

    @Nullable
    private IFragmentSupport getActiveFragmentSupport() {
        // The top fragment is looked up again for each check. It is used only if it implements
        // IFragmentSupport and reports a container id above 0; a fragment whose container id is 0
        // falls back to the root, which may itself be null.
        return (restartApplication() instanceof IFragmentSupport)
                && ((IFragmentSupport) restartApplication()).getContainerId() > 0
                ? (IFragmentSupport) restartApplication() : getDefaultRoot();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // If the top fragment is not a BaseSupportFragment, the cast throws
            // ClassCastException, which the catch below logs.
            BaseSupportFragment topFragment = (BaseSupportFragment) restartApplication();
            if (topFragment == null) {
                return;
            }
            if (topFragment.isDefaultEnabled()) {
                topFragment.setupImmersionBar();
            }
        } catch (Exception e) {
            SLog.error("BaseSupportActivity", "onWindowFocusChanged", e);
        }
    }

    @Override
    public void onBaseRootReady() {

    }

    @Override
    public BaseSupportFragment getSupportFragment() {
        return (BaseSupportFragment) getDefaultRoot();
    }

    /**
     * 屏蔽点击事件，5秒后自动解除
     */
    public void initNavHiddenData() {
        SLog.info("BaseSupportActivity", "[blockClickEvent]");
        clickBlocked = true;
        // Any earlier timer is cancelled so only the latest countdown applies. Blocking at 0s and
        // again at 3s unblocks at 8s, not 5s.
        if (blockClickDisposable != null && !blockClickDisposable.isDisposed()) {
            blockClickDisposable.dispose();
        }

        // bindUntilEvent ends the timer with the activity's DESTROY event. The tick is observed on
        // the main thread, where dispatchTouchEvent reads clickBlocked.
        blockClickDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<Long>() {
                    @Override
                    public void safeAccept(Long aLong) throws Exception {
                        SLog.info("BaseSupportActivity", "[blockClickEvent] time out task");
                        clickBlocked = false;
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.error("BaseSupportActivity", "[blockClickEvent]", throwable);
                        // The block is also lifted on error, so a failed timer cannot leave
                        // touches blocked.
                        clickBlocked = false;
                    }
                });
    }

    public void clearQueuedWork() {
        SLog.info("BaseSupportActivity", "[unlockClickEvent]");
        // The flag is cleared at once even if no timer is running, and the timer is then dropped
        // so it cannot fire later.
        clickBlocked = false;
        if (blockClickDisposable != null && !blockClickDisposable.isDisposed()) {
            blockClickDisposable.dispose();
            blockClickDisposable = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
