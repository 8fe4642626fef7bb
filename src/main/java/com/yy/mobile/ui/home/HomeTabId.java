/*
 * Lists the home tabs. Each constant keeps one router path, which serves as its id, tag and URL,
 * along with title and icon resources. getFragmentClass resolves that path through ARouter on
 * first use and caches the destination class in the constant. The static getTabId maps a URL back
 * to the first constant whose path is a prefix of it.
 */
package com.yy.mobile.ui.home;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.R;

public enum HomeTabId implements HomeTab {

    LIVE("/YY5LiveIndex/Home", R.string.main_page, R.drawable.main_tab_live),
    NEAR("/Nearby/HomeTab", R.string.nearby, R.drawable.main_tab_nearby),
    /**
     * MOBILELIVE shares NEAR's path. Because NEAR is declared first, getTabId returns NEAR for any
     * URL under that path, and both constants resolve to the same fragment class.
     */
    MOBILELIVE("/Nearby/HomeTab", R.string.mobilelive, R.drawable.bg_mobile_live_tab),
    DISCOVER("/Discovery/Home", R.string.discovery, R.drawable.main_tab_interact),
    WEREWOLF("/HomeTabWolf/werewolf", R.string.w_main_tab_werewolf, R.drawable.w_main_tab_werewolf),
    ME("/HomeTabWolf/me", R.string.w_main_tab_me, R.drawable.w_main_tab_me),
    MESSAGE("/HomeTabWolf/message",R.string.w_main_message,R.drawable.w_main_tab_msg);

    private String Id;
    /**
     * This cache stays null until a lookup yields a destination, so while it is null each call to
     * getFragmentClass repeats the router lookup.
     */
    private Class mFragment;
    private int fragmentNameId;
    private int drawableId;

    HomeTabId(String tabId, @StringRes int id, @DrawableRes int drawableRes) {
        Id = tabId;
        fragmentNameId = id;
        drawableId = drawableRes;
    }

    /** The tab's url, which is also the tag of its fragment. */
    public String getTag() {
        return Id;
    }

    public String getId() {
        return Id;
    }

    public String getTabId() {
        return Id;
    }

    @Override
    public int getTitleResId() {
        return fragmentNameId;
    }

    @Override
    public int getIconResId() {
        return drawableId;
    }

    @Override
    public String getTabUrl() {
        return Id;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        // LogisticsCenter.completion fills the postcard's destination from the route table. A
        // missing route or a handler error is printed and swallowed, and the method then returns
        // whatever the cache holds, which may be null.
        if (mFragment == null) {
            Postcard postcard = null;
            try {
                postcard = ARouter.getInstance().build(getTabUrl());
                LogisticsCenter.completion(postcard);
            } catch (NoRouteFoundException e) {
                e.printStackTrace();
            } catch (HandlerException e) {
                e.printStackTrace();
            }
            if (postcard != null) {
                mFragment = postcard.getDestination();
            }
        }
        return mFragment;
    }

    /**
     * The scan runs in declaration order and the first prefix match wins. For example,
     * "/Discovery/Home?x=1" gives DISCOVER. It returns null when nothing matches, and url must not
     * be null.
     */
    public static HomeTabId getTabId(String url) {
        for (HomeTabId tabId : HomeTabId.values()) {
            if (url.startsWith(tabId.getTabUrl())) {
                return tabId;
            }
        }

        return null;
    }
}
