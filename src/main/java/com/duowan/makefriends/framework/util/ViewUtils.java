/*
 * Static helpers for Android views: a timed re-enable driven by an RxJava timer, coordinate
 * conversions between a view and its window, the screen or a root view, compound drawable setup,
 * Glide request pausing tied to RecyclerView scroll state, scroll-position checks, and a ViewPager
 * scroll duration set by swapping its private scroller through reflection. The methods don't call
 * one another; the only shared state is the static scroller field, which each setScrollerSpeed
 * call replaces.
 */
package com.duowan.makefriends.framework.util;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class ViewUtils {

    private static int[] tmpLocation = new int[2];

    /**
     * Only the scroller from the latest setScrollerSpeed call is kept here; pagers set earlier
     * still hold their own instances.
     */
    private static FixedSpeedScroller scroller;
    /**
     * The returned Disposable is dropped, hence the CheckResult suppression; only the
     * cancelWhenOnPause transformer can stop the timer.
     */
    @SuppressLint("CheckResult")
    public static void enableAfterDelay(final View view, ObservableTransformer<?super Long,? extends Long> cancelWhenOnPause){
        // The view is disabled at once and re-enabled on the main thread after 400 ms; if the
        // transformer ends the stream before the timer fires, it stays disabled.
        view.setEnabled(false);
        Observable.timer(400, TimeUnit.MILLISECONDS)
                .compose(cancelWhenOnPause)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<Long>() {
                    @Override
                    public void safeAccept(Long aLong) throws Exception {
                        view.setEnabled(true);
                    }
                });
    }

    public static int[] getWindowLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // y is measured from below the status bar, e.g. y 300 in the window with a 72 px bar gives
        // 228.
        location[1] -= DimensionUtil.getStatusBarHeight();
        return location;
    }

    public static int[] getCenterInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Compound assignment casts the float sum back to int, truncating, e.g. x 10 and width 101
        // give 60.
        location[0] += view.getWidth()/2f;
        location[1] += view.getHeight()/2f;
        return location;
    }

    public static void setDrawables(TextView mTextView, int left, int top, int right, int bottom) {
        // Only the first non-zero id in the order left, top, right, bottom is used and the other
        // sides are cleared; all zero removes every drawable. setBounds is needed because
        // setCompoundDrawables draws with the bounds it is given.
        if(left != 0){
            Drawable drawable = mTextView.getResources().getDrawable(left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextView.setCompoundDrawables(drawable, null,null,null);
        }else if(top != 0){
            Drawable drawable = mTextView.getResources().getDrawable(top);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextView.setCompoundDrawables(null, drawable,null,null);
        }else if(right != 0){
            Drawable drawable = mTextView.getResources().getDrawable(right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextView.setCompoundDrawables(null, null,drawable,null);
        }else if(bottom != 0){
            Drawable drawable = mTextView.getResources().getDrawable(bottom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextView.setCompoundDrawables(null, null,null,drawable);
        }else{
            mTextView.setCompoundDrawables(null, null,null,null);
        }
    }



    public static void addGlideScrollListener(RecyclerView recyclerView, final FragmentActivity activity) {

        // The weak reference keeps the listener from holding the activity alive; once it is
        // cleared, both branches do nothing.
        final WeakReference activityRef = new WeakReference<FragmentActivity>(activity);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Requests pause while the list is dragged or settling and resume when it goes
                    // idle, each only while the activity is RESUMED; exceptions are logged, not
                    // thrown.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            FragmentActivity activity = (FragmentActivity) activityRef.get();
                            if(activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                                Glide.with(activity).pauseRequests();
                            }
                        }catch (Exception e){
                            SLog.info("viewUtils", "error %s", e.getMessage());
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            FragmentActivity activity = (FragmentActivity) activityRef.get();
                            if(activity != null && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                                Glide.with(activity).resumeRequests();
                            }
                        }catch (Exception e){
                            SLog.info("viewUtils", "error %s", e.getMessage());
                        }
                        break;
                }
            }

        });
    }


    public static boolean canScrollInDirection(RecyclerView recyclerView, int direction) {
        int pastContent = recyclerView.computeVerticalScrollOffset();
        // allContent is the largest possible offset; zero means the content fits, so neither
        // direction can scroll.
        int allContent = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (allContent == 0) {
            return false;
        }
        if (direction < 0) { // 向上滑动
            return pastContent > 0;
        } else { // 向下滑动
            // Downward needs at least 2 px left, e.g. range 2000 and extent 800 give a maximum of
            // 1200, so offset 1199 already counts as the end.
            return pastContent < allContent - 1;
        }
    }

    public static boolean isAtBottom(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    public static Point getCenterOffset(View view, View root) {
        int[] location = new int[2];
        // Both positions are on-screen, so the result is the view's center in the root's
        // coordinates; integer halves drop odd pixels.
        view.getLocationOnScreen(location);
        int w = view.getWidth();
        int h = view.getHeight();
        location[0] += w / 2;
        location[1] += h / 2;

        int[] screenLocation = new int[2];
        root.getLocationOnScreen(screenLocation);
        return new Point(location[0] - screenLocation[0], location[1] - screenLocation[1]);
    }

    /**
     * 获取view相对于指定 root view的 左上角和右下角的坐标,宽，高都是以此为基准的
     * @param view
     * @param root
     * @return
     */
    public static Rect getBoundsRelativeTo(View view, View root) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int w = view.getWidth();
        int h = view.getHeight();

        int[] screenLocation = new int[2];
        root.getLocationOnScreen(screenLocation);
        // E.g. a 50×20 view at screen (100, 400) inside a root at (0, 200) gives Rect(100, 200,
        // 150, 220).
        return new Rect(location[0]-screenLocation[0], location[1]-screenLocation[1],
                location[0]-screenLocation[0] + w, location[1] - screenLocation[1] + h);
    }

    public static void setScrollerSpeed(Context context,ViewPager pager, int time){
        try{
            // Replaces the private mScroller field of ViewPager with a FixedSpeedScroller using a
            // linear interpolator and the given duration; if the field can't be found or set, the
            // stack trace is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new FixedSpeedScroller(context,
                    new LinearInterpolator());

            scroller.setDuration(time);
            field.set(pager, scroller);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
