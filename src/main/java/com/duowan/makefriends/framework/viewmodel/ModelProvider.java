/*
 * Looks up BaseViewModel instances scoped to a fragment or an activity, using the architecture
 * components' ViewModelProvider with the application's AndroidViewModelFactory. Every public
 * overload ends in one of the two getModel methods and then in of, so get, getViewModel and assist
 * are plain aliases. A Context is unwrapped through ContextWrapper layers until a FragmentActivity
 * is found.
 */
package com.duowan.makefriends.framework.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The view model of a fragment or an activity: made on first request (registered with Transfer, then
 * onCreate), the same one afterwards until its owner is gone.
 */
public final class ModelProvider {

    private ModelProvider() {
    }

    private static <T extends BaseViewModel> T of(ViewModelStoreOwner owner, Application app, Class<T> type) {
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(app);
        // ViewModelProvider returns the instance already stored for this owner and class, and
        // creates one only when none is stored.
        T model = new ViewModelProvider(owner, factory).get(type);
        // initModel runs on every lookup, not only on creation, and its return value is what
        // callers receive.
        return model.initModel();
    }

    public static <T extends BaseViewModel> T getModel(Fragment fragment, Class<T> type) {
        // requireActivity throws when the fragment is not attached. The model is scoped to the
        // fragment, not to its activity.
        return of(fragment, fragment.requireActivity().getApplication(), type);
    }

    public static <T extends BaseViewModel> T getModel(FragmentActivity activity, Class<T> type) {
        return of(activity, activity.getApplication(), type);
    }

    /** The view model of the activity that the context belongs to. */
    public static <T extends BaseViewModel> T getModel(Context context, Class<T> type) {
        Context c = context;
        // Unwraps layers such as a theme wrapper around the activity. An Application context ends
        // the loop with no match, because its base context is not a ContextWrapper, so the call
        // throws.
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof FragmentActivity)) {
            throw new IllegalArgumentException("no activity behind " + context);
        }
        return getModel((FragmentActivity) c, type);
    }

    public static <T extends BaseViewModel> T get(Fragment fragment, Class<T> type) {
        return getModel(fragment, type);
    }

    public static <T extends BaseViewModel> T get(FragmentActivity activity, Class<T> type) {
        return getModel(activity, type);
    }

    public static <T extends BaseViewModel> T get(Context context, Class<T> type) {
        return getModel(context, type);
    }

    public static <T extends BaseViewModel> T getViewModel(Fragment fragment, Class<T> type) {
        return getModel(fragment, type);
    }

    public static <T extends BaseViewModel> T getViewModel(FragmentActivity activity, Class<T> type) {
        return getModel(activity, type);
    }

    public static <T extends BaseViewModel> T assist(Fragment fragment, Class<T> type) {
        return getModel(fragment, type);
    }

    public static <T extends BaseViewModel> T assist(FragmentActivity activity, Class<T> type) {
        return getModel(activity, type);
    }
}
