/*
 * Base for app activities. onCreate fetches a logout view model and a reporting view model, then
 * relaunches the app and stops setup if the splash step has not been passed; otherwise it records
 * navigation-bar visibility and height and applies the status-bar style from getStatusBarMode.
 * Resume and pause pass the activity to both models, pause also empties the platform's
 * pending-work finisher queue, and destroy drops input-method references to this activity.
 * BaseFragment reads retainedInstance to decide whether a fragment's view-model store is cleared.
 */
package com.duowan.makefriends.common.ui;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.duowan.makefriends.common.provider.setting.api.ISplash;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.NotchScreenUtils;
import com.duowan.makefriends.framework.util.ReflectUtils;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Becomes true when a non-configuration instance is retained and is never reset;
     * BaseFragment.onDestroy then keeps fragment view models.
     */
    boolean retainedInstance = false;

    private SLogger logger = SLoggerFactory.getLogger("BaseActivity");
    private ImmersionBar immersionBar;
    /**
     * Unset until onCreate passes the splash check; afterwards the layout listener updates it.
     */
    private SafeLiveData<Boolean> navVisible = new SafeLiveData<>();
    private int navHeight = 0;
    /** Kind of screen a subclass sets before super.onCreate (the phone login screen sets 1). */
    protected int activityType;

    private LogoutLogicViewModel logoutViewModel;
    private HiidoLogicViewModel hiidoViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("[onCreate] savedInstanceState: %s, obj: %s", savedInstanceState, this);
        // Both models are obtained before the splash check, so they exist even when onCreate
        // returns early.
        logoutViewModel = ModelProvider.getModel(this, LogoutLogicViewModel.class);
        logoutViewModel.observeLogout(this);
        hiidoViewModel = ModelProvider.getModel(this, HiidoLogicViewModel.class);
        if (!Transfer.getImpl(ISplash.class).isPassSplash()) {
            restartApplication();
            return;
        }
        initNavHiddenData();
        initImmersionBar();
    }

    private void restartApplication() {
        logger.info("restartApplication");
        // CLEAR_TOP drops activities above a matching one in the task; if the package has no
        // launcher intent, nothing happens and this activity stays open.
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        if (i != null) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        logger.info("[onResume] obj: %s", this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        logger.info("[onStop] obj: %s", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears input-method fields that still point at views of
        // this activity.
        InputMethodManagerUtils.fixInputMethodLeak(this);
        logger.info("[onDestroy] obj: %s", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        logoutViewModel.setActivityHash(hashCode());
        hiidoViewModel.onResume(this);
    }

    @Override
    protected void onPause() {
        // Reporting and queue clearing happen before super.onPause, so the finisher queue is
        // already empty when the platform pauses the activity.
        hiidoViewModel.reportPause(this);
        clearQueuedWork();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.info("[onSaveInstanceState] obj: %s", this);
    }

    @Override
    public boolean isDestroyed() {
        // Based on the lifecycle state rather than the platform flag.
        return getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    public void initImmersionBar() {
        // Nothing happens unless StatusBarUtil.isMarshmallowOrLater is true. Modes 1 and 2 apply
        // the library defaults; mode 3 hides the bars for full screen, except on notch screens,
        // which get the defaults. Other modes create the bar object without applying it. Library
        // errors are only logged.
        if (!StatusBarUtil.isMarshmallowOrLater()) {
            return;
        }
        try {
            immersionBar = ImmersionBar.with(this);
            final int statusMode = getStatusBarMode();
            switch (statusMode) {
                //正常页面，沉浸、深色statusbar字体
                case 1:
                    immersionBar.init();
                    break;
                //沉浸、白色statusbar字体
                case 2:
                    immersionBar.init();
                    break;
                //全屏
                case 3:
                    if (NotchScreenUtils.isNotchScreen()) {
                        immersionBar.init();
                    } else {
                        immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
                    }
                    break;
            }

        } catch (Exception e) {
            logger.error("error", e);
        }
    }

    public void destroyImmersionBar() {
        // Null when initImmersionBar returned early or onCreate stopped at the splash check.
        if (immersionBar == null) {
            return;
        }

        try {
            immersionBar.destroy();
        } catch (Exception e) {
            logger.error("error", e);
        }
    }

    /**
     * 设置statusbar的模式，全屏模式等
     */
    public int getStatusBarMode() {
        // Default 2; subclasses return 1, 2 or 3 to pick a style in initImmersionBar.
        return 2;
    }

    private void initNavHiddenData() {
        //初始化，是否显示了虚拟按键
        navVisible.setValue(ImmersionBar.hasNavigationBar(this));
        // Without a content view, no listener is added and the visibility keeps its first value.
        View view = findViewById(android.R.id.content);
        //初始化虚拟键的高度
        navHeight = ImmersionBar.getNavigationBarHeight(this);
        logger.debug("[initNavHiddenData] h: %d, visible: %b", navHeight, navVisible.getValue());
        if (view != null) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    logger.debug("[initNavHiddenData] b: %d, ob: %d, hasData: %b, hasNav: %b",
                            bottom, oldBottom, navVisible.getValue(), ImmersionBar.hasNavigationBar(BaseActivity.this));
                    if (bottom != oldBottom) {
                        navHeight = ImmersionBar.getNavigationBarHeight(BaseActivity.this);
                        // Example: with navHeight 126, bottom going from 1794 to 1920 marks a
                        // visible or unset bar hidden, and 1920 back to 1794 marks it shown.
                        // Shifts of any other size, such as a keyboard, change nothing. oldBottom
                        // > 0 skips the first layout.
                        if (oldBottom > 0 && (bottom - oldBottom == navHeight) &&
                                (navVisible.getValue() == null || (navVisible.getValue()))) {
                            //隐藏了底部虚拟按键
                            navVisible.setValue(false);
                        } else if ((oldBottom - bottom == navHeight) &&
                                (navVisible.getValue() == null || (!navVisible.getValue()))) {
                            //显示了底部虚拟按键
                            navVisible.setValue(true);
                        }
                    }
                }
            });
        }
    }

    private void clearQueuedWork() {
        //clears QueuedWork's pending finishers via reflection
        Object sPendingWorkFinishers = null;
        // sPendingWorkFinishers, read as a ConcurrentLinkedQueue, is tried first; sFinishers, read
        // as a LinkedList, is tried only when that read gives null, since platform releases differ
        // in the field's name and type. Failures are printed and ignored.
        try {
            sPendingWorkFinishers = ReflectUtils.getStaticFieldValue(Class.forName("android.app.QueuedWork"), "sPendingWorkFinishers");
            if (sPendingWorkFinishers != null) {
                ((ConcurrentLinkedQueue) sPendingWorkFinishers).clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (sPendingWorkFinishers == null) {
            try {
                sPendingWorkFinishers = ReflectUtils.getStaticFieldValue(Class.forName("android.app.QueuedWork"), "sFinishers");
                if (sPendingWorkFinishers != null) {
                    ((LinkedList) sPendingWorkFinishers).clear();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    public SafeLiveData<Boolean> getNavVisibleLiveData() {
        return navVisible;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Set before delegating, so the flag is already true when fragments are destroyed during
        // the configuration change.
        retainedInstance = true;
        return super.onRetainCustomNonConfigurationInstance();
    }
}
