/*
 * Measures the status bar and moves or grows views by that amount. getStatusBarHeight reads the
 * system dimension and is the only source of the offset. addStatusBarMargin adds it to a view's
 * top margin, and increaseHeightByStatusBar adds it to the view's measured height; both write the
 * result back through setLayoutParams. The two view helpers act only on API 23 and later, while
 * the height lookup already answers from API 19. Each helper catches its own exceptions.
 */
package com.duowan.makefriends.framework.util;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.makefriends.framework.context.AppContext;

public class StatusBarUtil {

    /**
     * Returns pixels, or 0 below API 19, when the platform has no status_bar_height dimension, or
     * when any lookup throws.
     */
    public static int getStatusBarHeight() {
        int result = 0;
        try {
        // KITKAT以下的版本不做处理
        if (Build.VERSION.SDK_INT < 19) {
            return result;
        }

        // getIdentifier returns 0 for an unknown name, and the next check treats that as no status
        // bar.
        int resourceId = AppContext.instance.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = AppContext.instance.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        } catch (Exception e) {
        }
        return result;
    }

    // 把布局的内容下移状态栏高度，依次尝试 RelativeLayout、FrameLayout、LinearLayout 的布局参数
    public static void addStatusBarMargin(View view) {
        if (!isMarshmallowOrLater()) {
            return;
        }
        // A ClassCastException, or a NullPointerException when the view has no params yet, falls
        // through to the next type. For example, a top margin of 10 with a 72 px bar becomes 82,
        // and a second call adds the bar again.
        try {
            RelativeLayout.LayoutParams toastParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            toastParams.setMargins(
                    toastParams.leftMargin,
                    toastParams.topMargin + getStatusBarHeight(),
                    toastParams.rightMargin,
                    toastParams.bottomMargin);
            view.setLayoutParams(toastParams);
        } catch (Exception e) {
            try {
                FrameLayout.LayoutParams toastParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                toastParams.setMargins(
                        toastParams.leftMargin,
                        toastParams.topMargin + getStatusBarHeight(),
                        toastParams.rightMargin,
                        toastParams.bottomMargin);
                view.setLayoutParams(toastParams);
            } catch (Exception e1) {
                try {
                    LinearLayout.LayoutParams toastParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    toastParams.setMargins(
                            toastParams.leftMargin,
                            toastParams.topMargin + getStatusBarHeight(),
                            toastParams.rightMargin,
                            toastParams.bottomMargin);
                    view.setLayoutParams(toastParams);
                } catch (Exception e2) {

                }
            }
        }
    }


    // 把布局的高度增加状态栏高度
    public static void increaseHeightByStatusBar(View view) {
        if (!isMarshmallowOrLater()) {
            return;
        }

        try {
            // The measured height is used, not the current params height, so an unmeasured view
            // ends up only as tall as the bar; measured 150 plus 72 gives 222.
            int h = view.getMeasuredHeight();
            ViewGroup.LayoutParams toastParams = view.getLayoutParams();
            toastParams.height = h + getStatusBarHeight();
            view.setLayoutParams(toastParams);
        } catch (Exception e) {

        }
    }
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
