/*
 * Runs one global queue of top snackbar views so that they show one at a time. enqueue adds a
 * toast and starts scheduling when nothing is current. scheduleNext2 polls the next toast, drops
 * any whose type ISuperToastStack rejects, and passes it to SuperToastHelper with the toast itself
 * as callback. When the helper calls onDismiss, the view is detached and the next toast is
 * scheduled, so the chain runs until the queue is empty. The static current and queue are shared
 * by all instances.
 */
package com.duowan.makefriends.common.provider.toast;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.common.provider.home.ISuperToastStack;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.topsnackbar.BussinessCallback;
import com.duowan.makefriends.framework.util.SuperToastHelper;

import java.util.ArrayDeque;

/**
 * 这个是用来做弹窗出队 执行的功能
 */

public class SuperToast implements BussinessCallback {

    /**
     * Toast being shown, or null when idle; enqueue checks for null to decide whether to start the
     * chain.
     */
    private static SuperToast current;
    /**
     * Pending toasts in first-in, first-out order, shared by all instances.
     */
    private static final ArrayDeque<SuperToast> queue = new ArrayDeque<>();

    private View view;
    private Activity activity;

    /**
     * 显示方式: -1、0、-2 各对应一种固定方式, 大于0时作为显示时长传给 SuperToastHelper
     */
    int duration;

    String type = SuperToastType.ALL;

    int gravity;

    private SuperToast(Activity activity, View view, int timeout, String type) {
        this.activity = activity;
        this.view = view;
        this.duration = timeout;
        this.type = type;
        // Detaches the view from any earlier parent so the helper can attach it; Android throws
        // when adding a view that still has a parent.
        removeFromParent(view);
    }

    /**
     * The fixed duration 5000 is positive, so scheduleNext2 routes it to the timed
     * showTopSnackbar; gravity stays 0 unless set from this package.
     */
    public static SuperToast create(Activity activity, View view, @SuperToastType String type) {
        return new SuperToast(activity, view, 5000, type);
    }

    /**
     * Sets current to the polled head before any check, so an empty queue leaves current null and
     * lets the next enqueue restart the chain.
     */
    private static void scheduleNext2() {
        current = queue.poll();
        if (current == null) {
            SLog.info("SuperToast", "SuperToast scheduleNext() stop");
            return;
        }
        // A blocked toast is dropped, not requeued; the recursion moves on down the queue, one
        // call per skipped toast.
        if(!canShow(current)) {
            SLog.info("SuperToast", "SuperToast currentPage can not show, scheduleNext()");
            scheduleNext2();
            return;
        }
        SLog.info("SuperToast", "SuperToast scheduleNext() start");
        // Duration picks the helper method: -1 full width, 0 pinned to the top, above 0 timed (for
        // example 5000 from create), -2 wrapped height.
        if(current.duration == -1) {
            SuperToastHelper.showTopSnackbarFullWidth(current.activity, current.view, current.gravity, current);
        }else if(current.duration == 0){
            SuperToastHelper.showTopSnackbarTop(current.activity, current.view, current.gravity, current);
        }else if(current.duration > 0){
            SuperToastHelper.showTopSnackbar(current.activity, current.view, current.gravity, current.duration, current);
        }else if(current.duration == -2){
            SuperToastHelper.showTopSnackbarWrapHeight(current.activity, current.view, current.gravity, current);
        }
    }

    private static boolean canShow(SuperToast toast) {
        // Asks the ISuperToastStack implementation obtained through Transfer whether this toast's
        // type may show right now.
        return Transfer.getImpl(ISuperToastStack.class).checkSuperToastTypeCanShow(toast.type);
    }

    public static void dismissIfBlocked() {
        // Re-checks the toast on screen against the current rules and, if its type is now blocked,
        // asks the helper to dismiss it; the queue advances only when onDismiss is called back.
        if(current != null && !canShow(current)) {
            current.cancel();
        }
    }

    private void removeFromParent(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /**
     * Each call adds one entry, so enqueuing the same instance twice queues it twice.
     */
    public void enqueue() {
        queue.offer(this);
        // Starts scheduling only when idle; otherwise the toast waits until the current one's
        // onDismiss moves the queue on.
        if (current == null) {
            scheduleNext2();
        }
    }

    @Override
    public void onShow() {
        // Logs the view's visibility and parent only; queue state is untouched here.
        SLog.info("SuperToast", "SuperToast toastview isVisible=" + (view.getVisibility() == View.VISIBLE) + "toastview getParent=" + view.getParent());
    }

    @Override
    public void onDismiss() {
        SLog.info("SuperToast", "SuperToast toastview isVisible=" + (view.getVisibility() == View.VISIBLE) + "toastview getParent=" + view.getParent());
        // Detach first so the view holds no parent if it is shown again.
        removeFromParent(view);
        // Besides enqueue, this callback is the only outside path that moves the queue forward.
        scheduleNext2();
    }

    public void cancel() {
        // The helper call takes no reference to this toast, so it dismisses whichever top snackbar
        // the helper is showing.
        SuperToastHelper.dismissTopSnackbar();
    }
}
