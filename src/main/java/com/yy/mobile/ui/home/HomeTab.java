/*
 * Describes one home tab: its title and icon resources, plus an optional url and fragment class,
 * either of which may be null.
 */
package com.yy.mobile.ui.home;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

public interface HomeTab {


    @StringRes
    int getTitleResId();

    @DrawableRes
    int getIconResId();

    @Nullable
    String getTabUrl();

    @Nullable
    Class<? extends Fragment> getFragmentClass();

}
