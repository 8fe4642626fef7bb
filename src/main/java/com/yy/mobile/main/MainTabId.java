/*
 * Lists the main screen's tabs, each pairing a string id with the fragment class to show and the
 * string and drawable resources for its label and icon. getTabId maps a stored id string back to
 * its constant. Each constant is a single shared instance, so a Bundle attached with setBundle is
 * seen by every holder of that constant and stays until it is replaced.
 */
package com.yy.mobile.main;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.duowan.makefriends.R;
import com.yy.mobile.main.personalcenter.PersonalCenterFragment;
import com.yy.mobile.ui.home.ITabId;
import com.yy.mobile.ui.home.LivingPagerFragment;
import com.yy.mobile.ui.shenqu.SmallVideoFragment;

public enum MainTabId implements ITabId {
    WEREWOLF("werewolf", WerewolfMainFragment.class, R.string.ww_main_tab_werewolf,
            R.drawable.ww_main_tab_werewolf),
    SMALLVIDEO("smallvideo", SmallVideoFragment.class, R.string.ww_main_tab_small_video,
            R.drawable.ww_main_tab_small_video),
    GAMELIVE("gamelive", LivingPagerFragment.class, R.string.ww_main_tab_game_live, R.drawable.ww_main_tab_game_live),
    ME("me", PersonalCenterFragment.class, R.string.ww_main_tab_me, R.drawable.ww_main_tab_me);

    private String Id;
    /**
     * Not set by the constructor, so it is null until setBundle is called.
     */
    private Bundle bundle;
    private int drawableId;
    private int fragmentNameId;
    private Class<? extends android.support.v4.app.Fragment> fragment;

    MainTabId(String id, Class<? extends android.support.v4.app.Fragment> fragment,
                     @StringRes int fragmentNameId, @DrawableRes int drawableId) {
        Id = id;
        this.fragment = fragment;
        this.fragmentNameId = fragmentNameId;
        this.drawableId = drawableId;
    }

    @Override
    public int getFragmentNameId() {
        return fragmentNameId;
    }

    @Override
    public int getDrawableId() {
        return drawableId;
    }

    @Override
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Bundle getBundle() {
        return this.bundle;
    }

    @Override
    public String getId() {
        return Id;
    }

    @Override
    public Class<? extends Fragment> getFragment() {
        return fragment;
    }

    /**
     * Scans every constant and compares ids with equals, returning the first match; an unknown id,
     * or a null argument, falls through to null, so callers must check the result.
     */
    public static MainTabId getTabId(String tabId) {
        for (MainTabId tabIds : MainTabId.values()) {
            if (tabIds.getId().equals(tabId)) {
                return tabIds;
            }
        }
        return null;
    }
}
