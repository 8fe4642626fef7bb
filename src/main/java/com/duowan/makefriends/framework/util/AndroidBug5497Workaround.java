/*
 * assist attaches a global-layout listener to the content view. On each layout pass, while the
 * static flag is on, the listener sets the height of the content view's first child from the
 * window's visible frame. The listener keeps its instance alive, and the one flag gates every
 * attached instance at once.
 */
package com.duowan.makefriends.framework.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Works around Android bug 5497 (adjustResize ignored in full-screen windows): while enabled, the content
 * view's first child is resized to the visible area whenever the soft keyboard opens or closes.
 */
public final class AndroidBug5497Workaround {

    /**
     * Static, so setEnabled pauses or resumes resizing for every attached window in the process.
     */
    private static boolean enabled = true;

    private final View child;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(View content) {
        child = ((ViewGroup) content).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (enabled) {
                    resizeChild();
                }
            }
        });
    }

    public static void setEnabled(boolean enabled) {
        AndroidBug5497Workaround.enabled = enabled;
    }

    /** content: the window's android.R.id.content view. */
    public static void assist(View content) {
        // Content views without a child are skipped, because child 0 is the view that gets
        // resized.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            new AndroidBug5497Workaround(content);
        }
    }

    private void resizeChild() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Acting only on a changed visible height stops the requestLayout below from starting an
        // endless chain of layouts.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int total = child.getRootView().getHeight();
        int keyboard = total - usableHeightNow;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // The keyboard counts as open when the covered part exceeds a quarter of the root height.
        // With root 2000: visible 1200 leaves 800 > 500, so height 1200; visible 1900 leaves 100,
        // so height stays 2000.
        params.height = keyboard > total / 4 ? total - keyboard : total;
        child.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
