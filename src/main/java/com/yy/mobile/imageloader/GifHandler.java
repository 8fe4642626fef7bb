/*
 * Hides GIF drawables in RecycleImageView instances while their fragment is paused, hidden or
 * unselected, and restarts them when it returns, using two view tags as shared state.
 * R.id.yy_gif_auto_pause_id on a fragment's root ViewGroup marks that subtree as paused.
 * R.id.yy_gif_set_visible on an image view records that its GIF was hidden here and awaits a
 * restart. setup installs a BaseFragment listener that sets or clears these marks and forwards
 * every callback to any listener installed earlier. The public drawable hooks use needPauseGif to
 * decide whether a GIF may run, and they return early on API 24 and above.
 */
package com.yy.mobile.imageloader;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;

/**
 * Pauses and restarts gif drawables as fragments go out of and come back into view.
 */

public class GifHandler {
    private static final String TAG = "GifHandler";
    private static BigPicRecycleCallback sRecycler;
    /**
     * The listener installed on BaseFragment by the latest setup call.
     */
    private static BaseFragment.LifeCycleListener sFragmentListener;
    /**
     * Held weakly, but sOldFragmentListenerHolder keeps the previous listener reachable, so
     * forwarding to it continues.
     */
    private static WeakReference<BaseFragment.LifeCycleListener> sOldFragmentListener;
    private static BaseFragment.LifeCycleListener sOldFragmentListenerHolder;

    /**
     * Records recycler, registers activity callbacks below API 24, captures any listener already
     * on BaseFragment as the forwarding target, and then installs its own listener.
     */
    public static void setup(Application application, BigPicRecycleCallback recycler) {
        sRecycler = recycler;
        // Matches the API 24 cut-off in onDrawableShown and onDrawableVisibilityChanged.
        if (Build.VERSION.SDK_INT < 24) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    restartGif(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    stopGif(activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        if (BaseFragment.getLifeCycleListener() != null) {
            // keep the listener registered before, so its callbacks are still forwarded
            sOldFragmentListenerHolder = BaseFragment.getLifeCycleListener();
            sOldFragmentListener = new WeakReference<>(sOldFragmentListenerHolder);
        }
        sFragmentListener = new BaseFragment.LifeCycleListener() {
            @Override
            public void onFragmentResumed(BaseFragment fragment) {
                if (AppConfig.getInstance().isDebuggable()) {
                    LogFacade.debug(TAG, "BaseFragment onResumed:" + fragment.toString());
                }
                restartGif(fragment);
                // GIF handling runs first; the callback then goes to the earlier listener if it is
                // still reachable.
                BaseFragment.LifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onFragmentResumed(fragment);
                }
            }

            @Override
            public void onFragmentPaused(BaseFragment fragment) {
                if (AppConfig.getInstance().isDebuggable()) {
                    LogFacade.debug(TAG, "BaseFragment onpause:" + fragment.toString());
                }
                stopGif(fragment);
                BaseFragment.LifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onFragmentPaused(fragment);
                }
            }

            // Start, stop and destroy events carry no GIF handling and are only forwarded.
            @Override
            public void onFragmentStarted(BaseFragment fragment) {
                BaseFragment.LifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onFragmentStarted(fragment);
                }
            }

            @Override
            public void onFragmentStopped(BaseFragment fragment) {
                BaseFragment.LifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onFragmentStopped(fragment);
                }
            }

            @Override
            public void onFragmentViewDestroyed(BaseFragment fragment) {
                BaseFragment.LifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onFragmentViewDestroyed(fragment);
                }
            }

            @Override
            public void onFragmentDestroyed(BaseFragment fragment) {
                BaseFragment.LifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onFragmentDestroyed(fragment);
                }
            }

            @Override
            public void onFragmentHiddenChanged(BaseFragment fragment, boolean hidden) {
                // Hiding marks the fragment root as paused; showing restarts its GIFs only if
                // restartGif's own checks pass.
                if (hidden) {
                    if (AppConfig.getInstance().isDebuggable()) {
                        LogFacade.debug(TAG, "BaseFragment hidden:" + fragment.toString());
                    }
                    stopGif(fragment);
                } else {
                    if (AppConfig.getInstance().isDebuggable()) {
                        LogFacade.debug(TAG, "BaseFragment shown:" + fragment.toString());
                    }
                    restartGif(fragment);
                }
                BaseFragment.LifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onFragmentHiddenChanged(fragment, hidden);
                }
            }

            @Override
            public void onFragmentSelectedChanged(BaseFragment fragment, boolean selected) {
                // Selection works like visibility: unselected marks the root as paused, and
                // selected tries a restart.
                if (selected) {
                    if (AppConfig.getInstance().isDebuggable()) {
                        LogFacade.debug(TAG, "BaseFragment selected:" + fragment.toString());
                    }
                    restartGif(fragment);
                } else {
                    if (AppConfig.getInstance().isDebuggable()) {
                        LogFacade.debug(TAG, "BaseFragment unselected:" + fragment.toString());
                    }
                    stopGif(fragment);
                }
                BaseFragment.LifeCycleListener oldFragmentListener = getOldFragmentListener();
                if (oldFragmentListener != null) {
                    oldFragmentListener.onFragmentSelectedChanged(fragment, selected);
                }
            }
        };
        // Replaces the current listener. A second setup call would take the first call's listener
        // as the old one, kept reachable by sOldFragmentListenerHolder.
        BaseFragment.setLifeCycleListener(sFragmentListener);
    }

    /**
     * Returns null when setup found no earlier listener or that listener has been collected.
     */
    private static BaseFragment.LifeCycleListener getOldFragmentListener() {
        return sOldFragmentListener != null ? sOldFragmentListener.get() : null;
    }

    private static void stopGif(Activity activity) {
    }

    private static void restartGif(Activity activity) {
    }

    /**
     * Only sets yy_gif_auto_pause_id to true on the root ViewGroup; running drawables are not
     * touched here, and the mark is read later by needPauseGif. A null or non-ViewGroup root is
     * left unmarked.
     */
    private static void stopGif(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        View view = fragment.getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setTag(R.id.yy_gif_auto_pause_id, Boolean.valueOf(true));
        }
    }

    private static void restartGif(BaseFragment fragment) {
        // A restart needs the fragment to be shown, selected and not paused, so a pause mark left
        // by another event survives. A null fragment is logged as "null" through string
        // concatenation.
        if (fragment == null || fragment.isHiddened() || !fragment.isSelected() || fragment.isPaused()) {
            if (AppConfig.getInstance().isDebuggable()) {
                LogFacade.debug(TAG, "restart gif return:" + fragment);
            }
            return;
        }

        if (AppConfig.getInstance().isDebuggable()) {
            LogFacade.debug(TAG, "restart fragment gif:" + fragment.toString());
        }

        View view = fragment.getView();
        if (view instanceof ViewGroup) {
            restartGifsInGroup((ViewGroup) view);
        }
    }

    /**
     * Restarts one GIF only when the view is a RecycleImageView whose yy_gif_set_visible tag is
     * true and needPauseGif now returns false. It then clears the tag and calls setVisible(true,
     * true), whose second argument asks the animation to restart. Returns whether a restart
     * happened.
     */
    private static boolean restartGif(ImageView iv) {
        if (iv == null) {
            return false;
        }
        Drawable drawable = iv.getDrawable();
        if (drawable instanceof GifDrawable && iv instanceof RecycleImageView) {
            boolean needPause = false;
            if (iv.getTag(R.id.yy_gif_set_visible) instanceof Boolean) {
                needPause = (Boolean) iv.getTag(R.id.yy_gif_set_visible);
            }
            if (needPause) {
                if (!needPauseGif((RecycleImageView) iv)) {
                    iv.setTag(R.id.yy_gif_set_visible, Boolean.valueOf(false));
                    drawable.setVisible(true, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears this group's pause mark first and then recurses depth-first, so each nested group is
     * unmarked before its images are checked. Marks on ancestors above viewGroup are left as they
     * are.
     */
    public static void restartGifsInGroup(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }

        viewGroup.setTag(R.id.yy_gif_auto_pause_id, Boolean.valueOf(false));

        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = viewGroup.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof ViewGroup) {
                restartGifsInGroup((ViewGroup) child);
            } else if (child instanceof ImageView) {
                ImageView iv = (ImageView) child;
                restartGif(iv);
            }
        }
    }

    public static void onDrawableSet(RecycleImageView ri, Drawable drawable) {

    }

    /**
     * Below API 24, acts on a shown GIF only when the view is tagged yy_gif_set_visible true. An
     * invisible drawable with no pause in force is made visible with restart and the tag is
     * cleared; an already visible one only has the tag cleared.
     */
    public static void onDrawableShown(RecycleImageView ri, Drawable shownDrawable) {
        if (ri == null || Build.VERSION.SDK_INT >= 24) {
            return;
        }
        if (!(shownDrawable instanceof GifDrawable)) {
            return;
        }
        boolean needPause = false;
        if (ri.getTag(R.id.yy_gif_set_visible) instanceof Boolean) {
            needPause = (Boolean) ri.getTag(R.id.yy_gif_set_visible);
        }
        if (needPause) {
            if (!shownDrawable.isVisible()) {
                if (!needPauseGif(ri)) {
                    ri.setTag(R.id.yy_gif_set_visible, Boolean.valueOf(false));
                    shownDrawable.setVisible(true, true);
                }
            } else {
                ri.setTag(R.id.yy_gif_set_visible, Boolean.valueOf(false));
            }
        }
    }

    /**
     * Below API 24 this is where pausing takes effect. A GIF that turns visible while needPauseGif
     * is true is hidden again with setVisible(false, false), and its view is tagged for a later
     * restart. A GIF that turns invisible is restarted if it was tagged and the pause no longer
     * applies.
     */
    public static void onDrawableVisibilityChanged(RecycleImageView ri, Drawable drawable) {
        if (ri == null || Build.VERSION.SDK_INT >= 24) {
            return;
        }
        if (!(drawable instanceof GifDrawable)) {
            return;
        }
        if (drawable.isVisible()) {
            if (needPauseGif(ri)) {
                drawable.setVisible(false, false);
                ri.setTag(R.id.yy_gif_set_visible, Boolean.valueOf(true));
            } else {
                ri.setTag(R.id.yy_gif_set_visible, Boolean.valueOf(false));
            }
        } else {
            boolean needPause = false;
            if (ri.getTag(R.id.yy_gif_set_visible) instanceof Boolean) {
                needPause = (Boolean) ri.getTag(R.id.yy_gif_set_visible);
            }
            if (needPause && !needPauseGif(ri)) {
                ri.setTag(R.id.yy_gif_set_visible, Boolean.valueOf(false));
                drawable.setVisible(true, true);
            }
        }
    }

    /**
     * Leaving VISIBLE drops any pending restart mark, so onDrawableShown and restartGif skip this
     * view until it is tagged again. recycleImageView must be non-null.
     */
    public static void onViewVisibilityChanged(RecycleImageView recycleImageView, int visibility) {
        if (visibility != View.VISIBLE) {
            recycleImageView.setTag(R.id.yy_gif_set_visible, Boolean.valueOf(false));
        }
    }

    // pause when an ancestor is marked as auto paused or the view is not attached to a window root
    private static boolean needPauseGif(RecycleImageView ri) {
        // For image -> group A -> group B with B marked true, the walk returns true at B. If no
        // ancestor is marked, a parent that is not a ViewGroup, such as the window's view root,
        // gives false. A chain ending in a null parent gives true.
        if (ri == null) {
            return false;
        }
        View root = ri;
        ViewParent parent;
        while ((parent = root.getParent()) != null) {
            if (!(parent instanceof ViewGroup)) {
                return false;
            }
            if (((ViewGroup) parent).getTag(R.id.yy_gif_auto_pause_id) instanceof Boolean) {
                if ((Boolean) ((ViewGroup) parent).getTag(R.id.yy_gif_auto_pause_id)) {
                    return true;
                }
            }
            root = (View) parent;
        }
        return true;
    }
}
