package com.duowan.makefriends.framework.topsnackbar;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.design.widget.SnackbarContentLayout;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;

/**
 * A snackbar shown from the top. Its content is a SnackbarContentLayout inflated from a layout and
 * held as child 0 of the bar's view, and every setter below reads it from there.
 */
public final class TopSnackBar extends BaseTransientBottomBar<TopSnackBar> {

    private TopSnackBar(ViewGroup parent, View content, android.support.design.snackbar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /** The bar's frame is this class's SnackBarLayout (TopSnackbarUtils.addView2 casts the view to it). */
    @Override
    protected int getSnackbarBaseLayoutResId() {
        return R.layout.p10a_top_snackbar_layout;
    }

    /**
     * Make a Snackbar to display a message
     * <p/>
     * <p>Snackbar will try and find a parent view to hold Snackbar's view from the value given
     * to {@code view}. SnackBar will walk up the view tree trying to find a suitable parent,
     * which is defined as a {@link CoordinatorLayout} or the window decor's content view,
     * whichever comes first.</p>
     *
     * @param view     The view to find a parent from.
     * @param text     The text to show. Can be formatted text.
     * @param duration How long to display the message.
     */
    @NonNull
    public static TopSnackBar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        // This is null only when the walk from the view meets neither a CoordinatorLayout nor any
        // FrameLayout. That case throws rather than returning a bar.
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SnackbarContentLayout content =
                (SnackbarContentLayout) inflater.inflate(R.layout.fw_design_layout_top_snackbar_include, parent, false);
        // The content layout is passed twice, once as the content view and once as its
        // ContentViewCallback.
        final TopSnackBar snackbar = new TopSnackBar(parent, content, content);
        snackbar.setText2(text);
        snackbar.setDuration(duration);
        return snackbar;
    }

    /**
     * Walks from the view toward the root. A CoordinatorLayout is returned at once, then the decor
     * content view. Every other FrameLayout overwrites the fallback, so the fallback is the one
     * nearest the root. Returns null if nothing matched.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            // A null view passed in skips every check and ends the loop after one pass, giving a
            // null result.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // A parent that is not a View is the top of the tree, so the walk stops there.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    /**
     * Update the text in this {@link TopSnackBar}.
     *
     * @param text The new text for this {@link TopSnackBar}.
     */
    @NonNull
    public TopSnackBar setText2(@NonNull CharSequence text) {
        // Relies on child 0 of the bar view being the inflated SnackbarContentLayout; anything
        // else fails the cast.
        final SnackbarContentLayout contentLayout = (SnackbarContentLayout) view.getChildAt(0);
        final TextView tv = contentLayout.getMessageView();
        tv.setText(text);
        return this;
    }

    /**
     * Set the action to be displayed in this {@link TopSnackBar}; an empty text or a null
     * listener hides the action.
     */
    @NonNull
    public TopSnackBar setAction(CharSequence text, final View.OnClickListener listener) {
        final SnackbarContentLayout contentLayout = (SnackbarContentLayout) view.getChildAt(0);
        final TextView tv = contentLayout.getActionView();

        // Hiding also clears the click listener, so a hidden action keeps no earlier handler.
        if (TextUtils.isEmpty(text) || listener == null) {
            tv.setVisibility(View.GONE);
            tv.setOnClickListener(null);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller's listener runs before the dismiss is dispatched.
                    listener.onClick(view);
                    // Now dismiss the SnackBar with the action event
                    dispatchDismiss(1);
                }
            });
        }
        return this;
    }

    /**
     * Update the text color of the action for this {@link TopSnackBar}.
     *
     * @param color A color to update the action text to.
     */
    @NonNull
    public TopSnackBar setActionTextColor(@ColorInt int color) {
        final SnackbarContentLayout contentLayout = (SnackbarContentLayout) view.getChildAt(0);
        final TextView tv = contentLayout.getActionView();
        tv.setTextColor(color);
        return this;
    }

    /**
     * Callback class for {@link TopSnackBar} instances.
     */
    public static class Callback extends BaseTransientBottomBar.BaseCallback<TopSnackBar> {
        /**
         * Both methods are empty, so subclasses override only the events they need.
         */
        @Override
        public void onDismissed(TopSnackBar transientBottomBar, int event) {
        }

        @Override
        public void onShown(TopSnackBar sb) {
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static final class SnackBarLayout extends BaseTransientBottomBar.SnackbarBaseLayout {
        public SnackBarLayout(Context context) {
            super(context);
        }

        public SnackBarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The super pass must run first so getMeasuredWidth and each child's measured height
            // are set before the second pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Re-measure match_parent children to the available width inside the padding
            final int childCount = getChildCount();
            // This is the width inside the padding. For example, 1080 measured with 24 padding on
            // each side gives 1032.
            final int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                // Only MATCH_PARENT children are measured again. Their height is fixed with
                // EXACTLY to what the first pass gave.
                if (child.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
            }

        }
    }

}
