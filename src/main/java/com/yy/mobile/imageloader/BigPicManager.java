/*
 * Frees large bitmaps held by image views of stopped activities and restores them when the
 * activity resumes, but only on Android versions below N. install registers lifecycle callbacks.
 * onActivityStopped posts an idle task that walks the decor view tree and asks the registered
 * callback to recycle each RecycleImageView whose bitmap passes a screen-based size threshold.
 * onActivityResumed or onActivityDestroyed first cancel a still-pending task for that activity,
 * and resume then walks the tree again so the callback can recover views tagged as recycled. The
 * yy_bigpic_recycled view tag records this state on the decor view and on each image view.
 */
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;

/**
 * 管理大图的显示与回收
 *
 */

public class BigPicManager {

    /**
     * Volatile, so a change made by setBigPicConfig on one thread is seen by the next recycle or
     * recovery pass on another.
     */
    private static volatile boolean sBigImageAutoRecycle = true;    // 是否自动回收大图功能

    /**
     * With the default 5 on a 1080x1920 screen, the base threshold is 2073600 * 0.1 = 207360, so
     * getBitmapSize must reach 1036800.
     */
    private static volatile int sBigRecycleSizeMultiplier = 5;      // 大图阈值的倍数

    /**
     * Set only by install on pre-N devices, so on N and later it stays null and no image view is
     * ever recycled or recovered.
     */
    private static BigPicRecycleCallback sRecycler;

    /**
     * Idle tasks posted for stopped activities that have not run yet. Each one carries its
     * activity as arg, so resume or destroy can find it by identity and cancel it.
     */
    private static final ArrayList<YYTaskExecutor.ActivityTask> sRunnables = new ArrayList<>(12);

    /**
     * 安装大图的回收监听（仅在Android N以下生效）
     */
    public static void install(Application application, BigPicRecycleCallback recycler) {
        // On N and later, install returns before storing the callback or registering any lifecycle
        // listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            sRecycler = recycler;
        } else {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing inside the for-each is followed at once by break, so the iterator never
                // advances over the changed list. Only the first task found for this activity is
                // cancelled.
                for (YYTaskExecutor.ActivityTask item : sRunnables) {
                    if (item.getArg() == activity) {
                        YYTaskExecutor.removeMainIdle(item);
                        sRunnables.remove(item);
                        break;
                    }
                }
                // restore images in recycled views.
                recoveryBigPicIfNeed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Recycling is not done inside onStop but deferred through postMainIdle. The task
                // recycles only if its arg is an Activity, then removes itself from sRunnables.
                YYTaskExecutor.ActivityTask task = new YYTaskExecutor.ActivityTask() {
                    @Override
                    public void run() {
                        if (getArg() instanceof Activity) {
                            // set empty bitmap in recycled views.
                            recycleBigPicIfNeed((Activity) getArg());
                        }
                        sRunnables.remove(this);
                    }
                };
                // The stored activity lets the resume and destroy callbacks match this task by
                // reference.
                task.setArg(activity);
                sRunnables.add(task);
                YYTaskExecutor.postMainIdle(task);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cancelling here stops a pending task from walking the views of a destroyed
                // activity and drops the list's reference to it.
                for (YYTaskExecutor.ActivityTask item : sRunnables) {
                    if (item.getArg() == activity) {
                        YYTaskExecutor.removeMainIdle(item);
                        sRunnables.remove(item);
                        break;
                    }
                }
            }
        });

    }

    /**
     * 设置检查大图的配置参数.<br/>
     * @param autoRecycle       true是启用自动回收大图，否则不启用
     * @param recycleMultiplier 大图阈值的倍数，位图大小达到阈值的recycleMultiplier倍时算做大图
     */
    public static void setBigPicConfig(boolean autoRecycle, int recycleMultiplier) {
        // Takes effect on the next pass. Turning auto-recycle off stops new recycling, but
        // already-recycled content can still be recovered because recovery also runs when the
        // decor view is tagged as recycled.
        sBigImageAutoRecycle = autoRecycle;
        sBigRecycleSizeMultiplier = recycleMultiplier;
    }

    private static void recycleBigPicIfNeed(Activity activity) {
        if (sBigImageAutoRecycle && activity != null) {
            if (AppConfig.getInstance().isDebuggable() && YyImageLoader.debugLog) {
                LogFacade.debug("BigPicRecycler", "recycleBigPic activity:" + activity.toString());
            }
            // Recycling starts from the decor view. Afterwards the decor view is tagged, so
            // recovery knows this activity's content was recycled.
            View view = activity.getWindow().getDecorView();
            if (view instanceof ViewGroup) {
                recycleBigPicIfNeed((ViewGroup) view);
                // mark activity's contents has been recycled.
                view.setTag(R.id.yy_bigpic_recycled, true);
            }
        }
    }

    private static void recoveryBigPicIfNeed(Activity activity) {
        if (activity != null) {
            View view = activity.getWindow().getDecorView();
            // The ViewGroup check applies to the whole parenthesised OR. Recovery runs when the
            // decor tag is true, or whenever auto-recycle is on even without the tag. With
            // auto-recycle off and the tag false, nothing is recovered.
            if (view instanceof ViewGroup
                    && ((view.getTag(R.id.yy_bigpic_recycled) instanceof Boolean
                    && (Boolean) view.getTag(R.id.yy_bigpic_recycled)) || sBigImageAutoRecycle)) {
                if (AppConfig.getInstance().isDebuggable() && YyImageLoader.debugLog) {
                    LogFacade.debug("BigPicRecycler", "recovery:" + activity.toString());
                }
                recoveryBigPicIfNeed((ViewGroup) view);
                // mark activity's contents has not been recycled.
                view.setTag(R.id.yy_bigpic_recycled, false);
            }
        }
    }

    /**
     * Depth-first walk that recurses into nested groups, passes each ImageView leaf to the
     * ImageView overload and skips null children.
     */
    private static void recycleBigPicIfNeed(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof ViewGroup) {
                recycleBigPicIfNeed((ViewGroup) child);
            } else if (child instanceof ImageView) {
                recycleBigPicIfNeed((ImageView) child);
            }
        }
    }

    /**
     * Only RecycleImageView instances are considered. Views with no drawable or a Glide
     * GifDrawable are left untouched.
     */
    private static void recycleBigPicIfNeed(ImageView child) {
        if (child != null && child instanceof RecycleImageView) {
            RecycleImageView imageView = (RecycleImageView) child;
            // 位图大小达到按屏幕面积计算的阈值才计为大图
            Drawable drawable = imageView.getImageDrawableInner();
            if (drawable == null || drawable instanceof GifDrawable) {
                return;
            }
            Bitmap bitmap = YyImageLoader.getBitmapFromDrawable(drawable);
            // Small screens use a fixed floor: 480x800 = 384000 is below 777600, so the base is
            // 77760 rather than 38400. At exactly 720x1080 = 777600, 10% gives the same 77760, so
            // the two branches meet.
            float screenArea = ImageConfig.getInstance().getConfig().getScreenWidth() * ImageConfig.getInstance().getConfig().getScreenHeight();
            // 小屏幕使用固定的最小阈值
            float minBigPicArea = screenArea < 777600f ? 77760f : screenArea * 0.1f;

            // The view is tagged recycled only when the callback reports success. Without a
            // callback, nothing is recycled or tagged.
            if (BitmapLoader.getBitmapSize(bitmap) >= minBigPicArea * sBigRecycleSizeMultiplier) {
                if (sRecycler != null && sRecycler.recycleImageView(imageView)) {
                    imageView.setTag(R.id.yy_bigpic_recycled, true);
                    LogFacade.info("BigPicRecycler", "recycle imageView:" + imageView.toString());
                }
            }
        }
    }

    /**
     * Mirrors the recycle walk, sending each ImageView leaf to the recovery overload.
     */
    private static void recoveryBigPicIfNeed(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof ViewGroup) {
                recoveryBigPicIfNeed((ViewGroup) child);
            } else if (child instanceof ImageView) {
                recoveryBigPicIfNeed((ImageView) child);
            }
        }
    }

    private static void recoveryBigPicIfNeed(ImageView child) {
        if (child != null && child instanceof RecycleImageView) {
            RecycleImageView imageView = (RecycleImageView) child;
            boolean isRecycled = false;
            // Recovery is tried only on views that currently show no drawable. A view given a new
            // image since stopping keeps that image, and its tag is left as it was.
            if (imageView.getImageDrawableInner() == null) {
                // 未设置图片时，才尝试恢复
                Object tag = imageView.getTag(R.id.yy_bigpic_recycled);
                isRecycled = tag instanceof Boolean ? (boolean) tag : false;
                // The return value of recoverImageView is ignored. The tag is cleared either way,
                // so this view is not tried again on a later resume.
                if (isRecycled && sRecycler != null) {
                    sRecycler.recoverImageView(imageView);
                    child.setTag(R.id.yy_bigpic_recycled, false);
                    LogFacade.info("BigPicRecycler", "recovery imageView:" + imageView.toString());
                }
            }
        }
    }

}
