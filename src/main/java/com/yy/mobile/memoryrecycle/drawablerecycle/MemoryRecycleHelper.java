package com.yy.mobile.memoryrecycle.drawablerecycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.graphics.drawable.Drawable;

import com.yy.mobile.memoryrecycle.views.Recyclable;
import com.yy.mobile.memoryrecycle.views.RecyclableImage;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Frees the background of recyclable views while they are detached or hidden, and sets it again from
 * its resource id when they come back (or when the background is read). Only backgrounds that came
 * from a resource can be set again, so only those are freed; nothing is freed while recycling is off.
 */
public class MemoryRecycleHelper {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static volatile boolean sRecycleEnabled = false;
    private static final Map<View, Integer> sBackgroundRes = new WeakHashMap<>();

    public static void setRecycleEnabled(boolean enabled) {
        sRecycleEnabled = enabled;
    }

    public static void setAutoRecycleEnabled(boolean enabled) {
        setRecycleEnabled(enabled);
    }

    public static boolean isRecycleEnabled() {
        return sRecycleEnabled;
    }

    /** Remembers the background resource given in the layout. */
    public static void initFromAttributes(Context context, View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, "background", 0);
        if (resId != 0) {
            synchronized (sBackgroundRes) {
                sBackgroundRes.put(view, resId);
            }
        }
    }

    /** A background set as a drawable has no resource to come back from. */
    public static void onBackgroundDrawableSet(View view, Drawable background) {
        synchronized (sBackgroundRes) {
            sBackgroundRes.remove(view);
        }
    }

    public static void onBackgroundResourceSet(View view, int resId) {
        synchronized (sBackgroundRes) {
            if (resId != 0) {
                sBackgroundRes.put(view, resId);
            } else {
                sBackgroundRes.remove(view);
            }
        }
    }

    public static void onViewAttached(View view) {
        restore(view);
    }

    public static void onViewDetached(View view) {
        recycle(view);
    }

    public static void onVisibilityChanged(View view, int visibility) {
        if (visibility == View.VISIBLE) {
            restore(view);
        } else {
            recycle(view);
        }
    }

    public static void beforeGetBackground(View view) {
        restore(view);
    }

    public static void afterGetBackground(View view) {
    }

    private static Integer backgroundRes(View view) {
        synchronized (sBackgroundRes) {
            return sBackgroundRes.get(view);
        }
    }

    private static void recycle(View view) {
        if (!sRecycleEnabled || !(view instanceof Recyclable)) {
            return;
        }
        Recyclable recyclable = (Recyclable) view;
        if (!recyclable.canRecycle()) {
            return;
        }
        if (backgroundRes(view) != null && recyclable.getBackgroundInner() != null) {
            recyclable.clearBackground();
        }
        if (view instanceof RecyclableImage) {
            ((RecyclableImage) view).releaseImage();
        }
    }

    private static void restore(View view) {
        if (!(view instanceof Recyclable)) {
            return;
        }
        Integer resId = backgroundRes(view);
        if (resId != null && ((Recyclable) view).getBackgroundInner() == null) {
            view.setBackgroundResource(resId);
        }
    }
}
