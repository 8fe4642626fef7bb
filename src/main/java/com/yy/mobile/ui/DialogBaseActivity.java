/*
 * Base activity that gives subclasses a dialog manager, a main-looper handler and an optional push
 * overlay placed above every content view. Each setContentView overload first calls the superclass
 * and then initPushView, so the overlay is added to the decor view after the layout. Every such
 * call builds a new overlay and points pushView at it. onStart registers with the foreground
 * tracker and starts overlay updates. onStop unregisters, clears messages and stops updates, and
 * onDestroy dismisses dialogs and drains the handler.
 */
package com.yy.mobile.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.yy.android.small.Small;
import com.yy.mobile.ui.utils.AppForegroundStateManager;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.DimenUtils;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseMessageManager;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseRecyclerView;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseViewHolderMapper;
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseItemViewFactory;

public abstract class DialogBaseActivity extends RxFragmentActivity implements DialogHost {

    /**
     * Created in onCreate and recreated on demand by getDialogLinkManager; set to null in
     * onDestroy after its dialogs are dismissed.
     */
    private DialogLinkManager mDialogLinkManager;

    /**
     * Bound to the main looper; onDestroy removes all its pending callbacks and messages so none
     * of them run after teardown.
     */
    private Handler mHandler = new UiHandler(Looper.getMainLooper());

    /**
     * Overlay for push items; it stays null when no item factory is registered under the key, so
     * every use checks for null.
     */
    protected TimeElapseRecyclerView pushView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialogLinkManager = new DialogLinkManager(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is attached, so the overlay is inserted on top of it in the decor
        // view.
        initPushView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initPushView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initPushView();
    }

    /**
     * 初始化推送控件
     */
    private void  initPushView() {
        View rootView = getWindow().getDecorView();
        // Only a ViewGroup decor view can host the overlay; otherwise nothing is added.
        if (rootView != null && rootView instanceof ViewGroup) {
            TimeElapseItemViewFactory itemView = TimeElapseViewHolderMapper.INSTANCE.get("play_together_push");
            // With no factory registered, no overlay is built and pushView keeps its previous
            // value.
            if (itemView != null) {
                pushView = new TimeElapseRecyclerView(rootView.getContext());
                pushView.setItemView(itemView);

                ViewGroup vp = (ViewGroup) rootView;
                vp.addView(pushView);

                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = DimenUtils.dp2px(this, 300);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);

                int margin = DimenUtils.dp2px(this, 10);
                // The overlay fills the width minus 10 dp on each side and is a fixed 300 dp tall;
                // its top margin equals the status bar height, so it starts just below the bar.
                lp.setMargins(margin, DimenUtils.getStatusBarHeight(this), margin, margin);

                pushView.setLayoutParams(lp);
                // Keeps the overlay drawn above the content views added earlier.
                vp.bringChildToFront(pushView);
            }
        }
    }

    @Override
    public DialogLinkManager getDialogLinkManager() {
        // Rebuilds the manager if it was cleared in onDestroy or requested before onCreate ran.
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(this);
        }

        return mDialogLinkManager;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Plugin resources are refreshed before the superclass dispatches the new configuration.
        Small.updateResource();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppForegroundStateManager.getInstance().register(this);

        if (pushView != null) {
            // Limits the overlay to one item before updates begin.
            pushView.setMaxShowSize(1);
            pushView.registerUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the message manager about a UI transition on every pause.
        TimeElapseMessageManager.INSTANCE.uiTransition();
    }

    @Override
    protected void onStop() {
        super.onStop();

        AppForegroundStateManager.getInstance().unregister(this);

        // Clearing only happens if the tracker still reports the app as foreground; see
        // clearTimeElapseMessages.
        clearTimeElapseMessages();

        if (pushView != null) {
            pushView.unregisterUpdates();
        }
    }

    /**
     * 清除所有的推送消息
     */
    protected void clearTimeElapseMessages() {
        // Messages are dropped only while the app counts as foreground; otherwise they are kept.
        if (AppForegroundStateManager.getInstance().isForeground()) {
            TimeElapseMessageManager.INSTANCE.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogLinkManager != null) {
            // A failure while dismissing is logged, so the handler cleanup below still runs.
            try {
                mDialogLinkManager.dismissAll();
            } catch (Exception e) {
                Logger.error(this, "onDestroy dismiss dialog error.", e);
            }
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        mDialogLinkManager = null;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean isBindingYYAccount() {
        return false;
    }

    /**
     * Kicked-off defaults: return to the main screen but do not finish automatically; subclasses
     * may override these.
     */
    @Override
    public boolean needBackToMainWhenKickedOff() {
        return true;
    }

    @Override
    public boolean needAutoFinishWhenKickedOff() {
        return false;
    }

}
