/*
 * Builds and shows a TopSnackBar through a chained builder, and keeps a weak static handle to the
 * bar it showed last. Callers start with from(view), set optional values, and finish with show(),
 * which passes the collected values to TopSnackBar.make and then styles the bar's view. The static
 * dismiss, getCurrentView and addView2 all work on that shared handle, so they act on the bar from
 * the latest show() only, and only while it is still reachable.
 */
package com.duowan.makefriends.framework.topsnackbar;

import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.design.widget.BaseTransientBottomBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * TopSnackBar 的简化 api
 */

public final class TopSnackbarUtils {

    /**
     * Sentinel that the color fields are compared against; a real color with this exact int value
     * would be treated as unset.
     */
    private static final int NO_COLOR_SPECIFIED = -16777217;

    private CharSequence text;
    private int textColor;
    private int backgroundColor;
    private int backgroundRes;
    private int duration;
    private CharSequence actionText;
    private int actionTextColor;
    private View.OnClickListener actionListener;
    private int topMargin;
    private int bottomMargin;

    private View view;

    /**
     * Shared by every instance; each show() replaces it, and dismiss() sets it to null.
     */
    private static WeakReference<TopSnackBar> currentBar;

    /**
     * @param view 用于获取 Snackbar 寄宿父容器
     */
    private TopSnackbarUtils(View view) {
        initDefaults();
        this.view = view;
    }

    /**
     * @param view 用于寻找父容器的 view
     */
    public static TopSnackbarUtils from(@NonNull View view) {
        return new TopSnackbarUtils(view);
    }

    /**
     * Does nothing when no bar has been shown, when it was dismissed here already, or when the bar
     * has been garbage-collected.
     */
    public static void dismiss() {
        if (currentBar == null || currentBar.get() == null) {
            return;
        }
        currentBar.get().dismiss();
        currentBar = null;
    }

    public static View getCurrentView() {
        // Both the reference and its target can be null, so each is checked before the view is
        // read.
        TopSnackBar bar = currentBar == null ? null : currentBar.get();
        if (bar == null) {
            return null;
        }
        return bar.getView();
    }

    /**
     * Does nothing when there is no current bar. Otherwise it clears the bar's padding so the
     * added child can use the whole frame.
     */
    public static void addView2(@NonNull View child, @NonNull final ViewGroup.LayoutParams params) {
        final View view = getCurrentView();
        if (view != null) {
            view.setPadding(0, 0, 0, 0);
            ((TopSnackBar.SnackBarLayout) view).addView(child, params);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    /**
     * Minus one marks backgroundRes as unset for show(), and duration starts at -1 and is passed
     * unchanged to make().
     */
    private void initDefaults() {
        text = "";
        textColor = NO_COLOR_SPECIFIED;
        backgroundColor = NO_COLOR_SPECIFIED;
        backgroundRes = -1;
        duration = -1;
        actionText = "";
        actionTextColor = NO_COLOR_SPECIFIED;
        bottomMargin = 0;
        topMargin = 0;
    }

    /**
     * @param color Snackbar 背景色
     */
    public TopSnackbarUtils setBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * @param duration 展示时间长度
     */
    public TopSnackbarUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * @param topMargin 顶部 margin
     */
    public TopSnackbarUtils setTopMargin(@IntRange(from = 1) int topMargin) {
        // show() applies a margin only when it is nonzero, so 0 leaves the bar's layout params
        // alone.
        this.topMargin = topMargin;
        return this;
    }

    /**
     * 展示 Snackbar
     */
    public void show() {
        // A builder made with a null view shows nothing and leaves currentBar unchanged.
        if (view == null) {
            return;
        }

        // With a text color set, the whole text is wrapped in one color span (from 0 to length),
        // because make() only accepts the text.
        if (textColor != NO_COLOR_SPECIFIED) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
            spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // make() throws IllegalArgumentException when no CoordinatorLayout or FrameLayout is
            // found above the view.
            currentBar = new WeakReference<>(TopSnackBar.make(view, spannableString, duration));
        } else {
            currentBar = new WeakReference<>(TopSnackBar.make(view, text, duration));
        }

        TopSnackBar sb = currentBar.get();
        // The listener reads the callback field when each event fires, so a later setCallback on
        // this builder changes what gets called.
        if (callback != null) {
            sb.addCallback(new BaseTransientBottomBar.BaseCallback<TopSnackBar>() {
                @Override
                public void onDismissed(TopSnackBar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    callback.onDismiss();
                }

                @Override
                public void onShown(TopSnackBar sb) {
                    super.onShown(sb);
                    callback.onShow();
                }
            });
        }
        View snackbarView = sb.getView();
        // A background resource takes precedence over a background color; when neither is set, the
        // layout's own background stays.
        if (backgroundRes != -1) {
            snackbarView.setBackgroundResource(backgroundRes);
        } else if (backgroundColor != NO_COLOR_SPECIFIED) {
            snackbarView.setBackgroundColor(backgroundColor);
        }
        // The margins cast the bar's layout params to MarginLayoutParams, so the parent found by
        // make() must hand out margin-capable params.
        if (bottomMargin != 0) {
            ((ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams()).bottomMargin = bottomMargin;
        }
        if (topMargin != 0) {
            ((ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams()).topMargin = topMargin;
        }

        // The action is added only when it has both text and a listener, which matches the case
        // where TopSnackBar.setAction would show it.
        if (actionText.length() > 0 && actionListener != null) {
            if (actionTextColor != NO_COLOR_SPECIFIED) {
                sb.setActionTextColor(actionTextColor);
            }
            sb.setAction(actionText, actionListener);
        }
        sb.show();
    }

    private BussinessCallback callback;

    public TopSnackbarUtils setCallback(BussinessCallback callback) {
        this.callback = callback;
        return this;
    }

}
