/*
 * Provides the theme title background and text colour by fetching ThemeModel from the application
 * instance on each call, so nothing is cached in this object and every call reflects the model's
 * current state.
 */
package com.yy.mobile.core;

import android.graphics.drawable.BitmapDrawable;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.main.model.ThemeModel;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ThemeTitleProvider;

public class ThemeImpl extends AbstractBaseCore implements ThemeTitleProvider {

    @Override
    public BitmapDrawable getThemeTitleBg() {
        return MakeFriendsApplication.instance().getModel(ThemeModel.class).getTitleBg();
    }

    @Override
    public int getThemeTitleTextColor() {
        return MakeFriendsApplication.instance().getModel(ThemeModel.class).getTitleTextColor();
    }

}
