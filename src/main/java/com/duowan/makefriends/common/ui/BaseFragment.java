/*
 * Base for app fragments. onCreateView inflates getLayoutId with ButterKnife binding, calls
 * initData, initViews and initBeforeView in that order, and on a fresh creation pushes toast tags
 * and download-switch states onto shared stacks; onDestroyView unbinds and pops them unless
 * onSaveInstanceState ran since the last onStart. Overridable flags steer both the root's top
 * padding, applied in onCreateView, and the status-bar style set by setupImmersionBar or
 * setStatusBar. onDestroy releases the bar, hands the fragment to a leak watcher and, under a
 * BaseActivity host that is not being retained, clears the fragment's view-model store.
 */
package com.duowan.makefriends.common.ui;

import android.arch.lifecycle.ViewModelStore;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadSwitch;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.common.provider.home.ISuperToastStack;
import com.duowan.makefriends.common.provider.leakcheck.ILeak;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.NotchScreenUtils;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends RxFragment {

    /**
     * While true, onDestroyView leaves the toast and download-switch stacks untouched.
     */
    protected boolean isStateSaved;
    protected Unbinder unbinder;

    /**
     * Null when getLayoutId is 0 or less; initViews and onCreateView then see null.
     */
    protected View rootView;

    /**
     * Set only by the fresh-creation push and handed to pop as is, so it is null for a fragment
     * restored from saved state.
     */
    protected List<String> toastTags;

    private SLogger logger = SLoggerFactory.getLogger("BaseFragment");

    /**
     * Created by setupImmersionBar or setStatusBar and released in onDestroy.
     */
    private ImmersionBar immersionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("[onCreate] obj: %s, act: %s", this, getActivityDesc());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.info("[onCreateView] obj: %s, act: %s", this, getActivityDesc());
        // A value of 0 or less skips both inflation and binding.
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        initData();
        initViews(rootView);
        initBeforeView();
        // Pushes happen only without saved state; the download-switch push runs even when
        // shouldPushToastStack turns the toast push off.
        if (savedInstanceState == null) {
            if (shouldPushToastStack()) {
                toastTags = createToastTags();
                Transfer.getImpl(ISuperToastStack.class).push(toastTags);
            }
            Transfer.getImpl(IDownloadSwitch.class).push(createSwitchStates(), getDownloadSwitchTag());
        }
        // Runs after the init hooks and does nothing for a null root.
        applyStatusBarPadding(rootView);
        return rootView;
    }

    protected boolean shouldPushToastStack() {
        return true;
    }

    protected List<String> createToastTags() {
        return new ArrayList<>();
    }

    /**
     * Default of two false states; onDestroyView pops with a freshly built array, not the one that
     * was pushed.
     */
    protected boolean[] createSwitchStates() {
        return new boolean[2];
    }

    protected String getDownloadSwitchTag() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.info("[onStart] obj: %s, act: %s", this, getActivityDesc());
        // Reset so that a fragment which saved state and was shown again pops normally at its next
        // view teardown.
        isStateSaved = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.info("[onStop] obj: %s, act: %s", this, getActivityDesc());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.info("[onDestroyView] obj: %s, act: %s", this, getActivityDesc());
        if (unbinder != null) {
            unbinder.unbind();
        }
        // With state saved, the stacks keep this fragment's entries; otherwise the stored toast
        // tags, possibly null, are popped.
        if (!isStateSaved) {
            Transfer.getImpl(ISuperToastStack.class).pop(toastTags);
            Transfer.getImpl(IDownloadSwitch.class).pop(createSwitchStates());
        } else {
            logger.info("don't pop IDownloadSwitch");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("[onDestroy] obj: %s, act: %s", this, getActivityDesc());
        destroyImmersionBar();
        Transfer.getImpl(ILeak.class).watch(this);
        Context context = getContext();
        boolean retainedInstance = false;
        ViewModelStore vms = null;
        // The store is looked up only with a BaseActivity host, and cleared only if found and that
        // activity is not retaining a non-configuration instance, so view models outlive a
        // configuration change.
        if (context != null && context instanceof BaseActivity) {
            vms = FragmentationHelper.a(this);
            retainedInstance = ((BaseActivity) context).retainedInstance;
        }
        if (!retainedInstance && vms != null) {
            vms.clear();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.info("[onSaveInstanceState] obj: %s, act: %s", this, getActivityDesc());
        // Read when the view is torn down. onStart sets it back to false.
        isStateSaved = true;
    }

    protected void initData() {

    }

    /**
     * 获取内容根视图
     */
    protected View getRootView2() {
        return rootView;
    }

    /**
     * @param rootView 根视图
     */
    protected void initViews(View rootView) {

    }

    /**
     * 初始化部分View，此方法在{@link #initViews(View)}之后
     */
    protected void initBeforeView() {

    }


    /**
     * Default 2; overrides return 1, 2 or 3 for setupImmersionBar and applyStatusBarPadding.
     */
    public int getStatusBarMode() {
        return 2;
    }

    /**
     * Used in mode 3: bars are hidden on screens without a notch, and also on notch screens while
     * isLandScapeGame is true.
     */
    protected boolean shouldHideStatusBar() {
        return !NotchScreenUtils.isNotchScreen() || Transfer.getImpl(IOrientation.class).isLandScapeGame();
    }

    /**
     * 判断当前的statusbar的字体颜色，默认是浅色，false表示深色
     */
    public boolean isDarkFont() {
        // Passed straight to statusBarDarkFont, so the default true requests dark status-bar text.
        return true;
    }

    /**
     * 是否强制statusbar为白色
     */
    public boolean isForceWhiteStatusBar() {
        // Consulted only in mode 2, where it adds a white bar colour if root padding is also on.
        return true;
    }

    /**
     * 是否设置statusbar的默认颜色
     */
    public boolean isDefaultEnabled() {
        return true;
    }

    /**
     * 判断是否把statusbar的颜色设置到开屏页上
     */
    public boolean isDecorateWindow() {
        // False turns off setupImmersionBar, setStatusBar and the padding for modes other than 3.
        return true;
    }


    /**
     * Whether the root view gets a top padding of the status bar height
     */
    public boolean isRootPaddingTop() {
        // Ignored in mode 3, where padding depends only on a notch screen outside a landscape
        // game.
        return true;
    }



    protected void applyStatusBarPadding(View view) {
        if (view == null) {
            return;
        }

        if (!StatusBarUtil.isMarshmallowOrLater()) {
            return;
        }

        boolean isRootPaddingTop = isRootPaddingTop();
        int statusBarMode = getStatusBarMode();
        boolean isDecorateWindow = isDecorateWindow();
        String tag = "[" + BaseFragment.this.getClass().getSimpleName() + "]";
        logger.debug(tag + "setRootPaddingTop:" + isRootPaddingTop + ",statusMode:" +
                statusBarMode + ",isDecorateWindow:" + isDecorateWindow);
        // Example: the defaults (mode 2, both flags true) give padding; mode 3 gives it only on a
        // notch screen while isLandScapeGame is false, whatever the two flags say. When padding is
        // set, left, right and bottom become 0; otherwise the view's padding is untouched.
        boolean paddingTop = isRootPaddingTop && statusBarMode != 3 && isDecorateWindow;
        boolean notch = statusBarMode == 3 && NotchScreenUtils.isNotchScreen() && !Transfer.getImpl(IOrientation.class).isLandScapeGame();
        if (paddingTop || notch) {
            view.setPadding(0,
                    StatusBarUtil.getStatusBarHeight(),
                    0, 0);
        }
    }

    public void setupImmersionBar() {
        // Skipped unless isMarshmallowOrLater is true and isDecorateWindow is true; immersionBar
        // then keeps its previous value.
        if (!StatusBarUtil.isMarshmallowOrLater() || !isDecorateWindow()) {
            return;
        }

        try {
            immersionBar = ImmersionBar.with(this);
            final int statusMode = getStatusBarMode();
            final boolean darkFont = isDarkFont();
            final boolean isRootPaddingTop = isRootPaddingTop();
            boolean forceWhiteStatusBar = isForceWhiteStatusBar();
            String tag = "[" + BaseFragment.this.getClass().getSimpleName() + "]";
            logger.debug(tag + "setRootPaddingTop:" + isRootPaddingTop + ",statusMode:" +
                    statusMode + ",darkFont:" + darkFont +
                    ",forceWhiteStatusBar:" + forceWhiteStatusBar);
            // Mode 1 fits system windows with a white bar. Mode 2 uses a transparent bar, adding
            // white only when root padding and forced white are both on. Mode 3 hides bars when
            // shouldHideStatusBar agrees, else sets a transparent bar to white. Other modes create
            // the bar without applying it; errors are only logged.
            switch (statusMode) {
                //正常页面，沉浸、深色statusbar字体
                case 1:
                    immersionBar.fitsSystemWindows(true).statusBarDarkFont(darkFont).statusBarColor(R.color.fw_white).init();
                    break;
                //沉浸、白色statusbar字体
                case 2:
                    if (isRootPaddingTop && forceWhiteStatusBar) {
                        immersionBar.transparentStatusBar().statusBarDarkFont(darkFont).statusBarColor(R.color.fw_white).init();
                    } else {
                        immersionBar.transparentStatusBar().statusBarDarkFont(darkFont).init();
                    }
                    break;
                //全屏
                case 3:
                    if (shouldHideStatusBar()) {
                        immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
                    } else {
                        immersionBar.transparentStatusBar().statusBarDarkFont(darkFont).statusBarColor(R.color.fw_white).init();
                    }
                    break;
            }

        } catch (Exception e) {
            logger.error("error", e);
        }
    }

    public void destroyImmersionBar() {
        if (immersionBar == null) {
            return;
        }

        try {
            immersionBar.destroy();
        } catch (Exception e) {
            logger.error("error", e);
        }
    }

    protected void setStatusBar(boolean beFullWindow, boolean isDarkFont, @ColorRes int color) {
        if (!StatusBarUtil.isMarshmallowOrLater() || !isDecorateWindow()) {
            return;
        }

        try {
            // Reuses the bar from setupImmersionBar when present, so the call reconfigures that
            // same object.
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this);
            }
            immersionBar.fitsSystemWindows(beFullWindow)
                    .statusBarDarkFont(isDarkFont)
                    .statusBarColor(color).init();
        } catch (Exception e) {
            logger.error("setStatusBar", e);
        }
    }

    protected abstract int getLayoutId();

    protected void keepScreenOn() {
        // Does nothing when getActivity() yields null.
        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    protected void clearKeepScreenOn() {
        // Also does nothing without an activity.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private String getActivityDesc() {
        FragmentActivity activity = getActivity();
        // Log text only; detached fragments show as null.
        return activity == null ? "null" : activity.toString();
    }



}
