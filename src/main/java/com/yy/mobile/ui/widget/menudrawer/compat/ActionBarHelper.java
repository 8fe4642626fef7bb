package com.yy.mobile.ui.widget.menudrawer.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

/**
 * Helper class for using and configuring an {@link android.app.ActionBar}.
 */
final class ActionBarHelper {
    private static final String TAG = "ActionBarHelperNative";

    private ActionBarHelper() {
    }

    /**
     * ActionBar methods that we attempt to find, or the home ImageView used as a fallback.
     */
    private static class ActionBarDelegate {
        public ImageView homeImageView;
        // The following methods *may* be present, depending on the Android
        // version running on the device.
        public Method homeAsUpIndicatorMethod;
        public Method homeActionContentDescriptionMethod;

        /**
         * If either lookup throws, the home view's sibling ImageView is used instead. A lookup
         * that completed before the throw keeps its Method.
         */
        ActionBarDelegate(Activity activity) {
            try {
                homeAsUpIndicatorMethod = ActionBar.class.getDeclaredMethod("setHomeAsUpIndicator",
                        new Class[] { Drawable.class });
                homeActionContentDescriptionMethod = ActionBar.class.getDeclaredMethod(
                        "setHomeActionContentDescription", new Class[] { Integer.TYPE });
            } catch (Throwable t) {
                // Couldn't find the methods so we try to grab the ImageView
                View home = activity.findViewById(android.R.id.home);

                if (home == null) {
                    return;
                }

                ViewGroup upView = (ViewGroup) home.getParent();
                final int childCount = upView.getChildCount();

                // This only works when the parent holds exactly the home view and the up
                // indicator. Any other layout leaves homeImageView null, so setUpIndicator does
                // nothing.
                if (childCount != 2) {
                    return;
                }

                final View first = upView.getChildAt(0);
                final View second = upView.getChildAt(1);
                // Takes whichever of the two children is not android.R.id.home, whatever their
                // order.
                final View up = first.getId() == android.R.id.home ? second : first;

                if (up instanceof ImageView) {
                    homeImageView = (ImageView)up;
                }
            }
        }
    }

    /**
     * Wrapper around {@link android.app.ActionBar#setHomeAsUpIndicator} and content description
     * methods.
     */
    public static void setUpIndicator(Object delegateParam, Activity activity, Drawable drawable, int contentDescRes) {
        // delegateParam must come from createDelegate, or this cast throws ClassCastException.
        ActionBarDelegate delegate = (ActionBarDelegate) delegateParam;
        // The reflective path takes precedence. The ImageView is used only when the lookup failed.
        if (delegate.homeAsUpIndicatorMethod != null) {
            try {
                ActionBar bar = activity.getActionBar();
                // getActionBar may return null. Invoking on a null target throws, and the catch
                // below swallows it.
                delegate.homeAsUpIndicatorMethod.invoke(bar, drawable);
                delegate.homeActionContentDescriptionMethod.invoke(bar, contentDescRes);
            } catch (Throwable t) {
                // Something went wrong attempting to invoke the methods; ignore it.
            }
        } else if (delegate.homeImageView != null) {
            // Otherwise we use the ImageView version.
            delegate.homeImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Wrapper around {@link android.app.ActionBar#setHomeActionContentDescription}.
     */
    public static void setHomeActionDescription(Object delegateParam, Activity activity, int description) {
        ActionBarDelegate delegate = (ActionBarDelegate) delegateParam;
        // Nothing is set on the ImageView fallback path.
        if (delegate.homeAsUpIndicatorMethod != null) {
            try {
                ActionBar bar = activity.getActionBar();
                delegate.homeActionContentDescriptionMethod.invoke(bar, description);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * This holds a single attribute, so the drawable is read at index 0.
     */
    private static final int[] THEME_ATTRS = new int[] {android.R.attr.homeAsUpIndicator};

    public static Drawable getThemeUpIndicator(Object delegate, Activity activity) {
        // Get the upIndicator from the current theme.
        final TypedArray a = activity.obtainStyledAttributes(THEME_ATTRS);
        // This is null when the theme does not define homeAsUpIndicator.
        final Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    /**
     * The delegate is returned untyped. Hand it back unchanged to setUpIndicator and
     * setHomeActionDescription.
     */
    public static Object createDelegate(Activity activity) {
        return new ActionBarDelegate(activity);
    }

    public static void setHomeAsUpEnabled(Activity activity, boolean enabled) {
        ActionBar actionBar = activity.getActionBar();
        // This does nothing for activities without an action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
