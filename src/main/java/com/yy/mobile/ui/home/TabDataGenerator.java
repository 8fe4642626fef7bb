/*
 * Builds the home tab list from a tabs.json file saved from the server, falling back to built-in
 * tab ids, and replaces tab icons with two-state images downloaded from the network.
 * defaultHomeData starts a refresh of the file and parses the current copy with Gson into
 * mTabConfig. The sub-tab methods read mTabConfig, so they see no config until defaultHomeData has
 * run. Icon updates collect each downloaded bitmap in a listener that hands back one selector
 * drawable once all have arrived.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.ErrorCallback;
import com.yy.mobile.http.HttpSuccessCallback;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.DensityUtils;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.ShareConstants;
import com.garvato.core.utils.HttpRequestFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TabDataGenerator {
    private static final String TAG = "TabDataGenerator";
    private static TabDataGenerator instance = null;
    private TabNetConfig mTabConfig;
    private Gson testGson = new Gson();
    /**
     * Fallback main tabs used when no usable config exists.
     */
    private TabId[] mTabIds = {HomeTabId.WEREWOLF, HomeTabId.MESSAGE, HomeTabId.ME};

    public static TabDataGenerator getInstance() {
        TabDataGenerator tabDataGenerator;
        // Locking on the class keeps two threads from creating separate instances.
        synchronized (TabDataGenerator.class) {
            if (instance == null) {
                instance = new TabDataGenerator();
            }
            tabDataGenerator = instance;
        }
        return tabDataGenerator;
    }

    public List<HomeTabInfo> defaultHomeData(Context mContext) {
        // The fetch's success callback rewrites tabs.json; the read below uses the file as it
        // stands at this point, so fetched data may only show on a later call.
        updateTabsConfig();
        File fileDir = AppEnvironment.getInstance().getDir("TabConfig");
        File file = new File(fileDir.getAbsolutePath() + "/tabs.json");
        List<HomeTabInfo> homeTab = null;
        if (file.exists()) {
            Logger.i(TAG, "file.getAbsolutePath() = " + file.getAbsolutePath());
            String response = FileUtils2.readFile(file.getAbsolutePath());
            this.mTabConfig = parseTabsConfig(mContext, response);
            if (this.mTabConfig != null) {
                homeTab = this.mTabConfig.getHomeTab();
            }
            // Only a config with exactly four home tabs is used; anything else, including a parse
            // failure, gives the built-in tabs.
            if (homeTab == null || homeTab.isEmpty() || homeTab.size() != 4) {
                return parseTabInfo(mContext, this.mTabIds);
            }
            HomeTabInfo tabInfo = parseTabInfo(mContext, HomeTabId.MOBILELIVE);
            // Inserts the mobile live tab in the middle, e.g. tabs A B C D become A B live C D.
            homeTab.add(2, tabInfo);
            return homeTab;
        }
        return parseTabInfo(mContext, this.mTabIds);
    }

    public static List<HomeTabInfo> parseTabInfo(Context mContext, TabId[] tabIds) {
        List<HomeTabInfo> tabInfoList = new ArrayList<>();
        for (int i = 0; i < tabIds.length; i++) {
            HomeTabInfo info = new HomeTabInfo();
            info.setTitle(mContext.getString(tabIds[i].getTitleResId()));
            info.setTabId(tabIds[i]);
            // A zero resource id means the tab has no icon.
            if (tabIds[i].getIconResId() != 0) {
                info.setIcon(mContext.getResources().getDrawable(tabIds[i].getIconResId()));
            }
            // Tabs without a fragment are built but left out of the result.
            if (tabIds[i].getFragment() != null) {
                tabInfoList.add(info);
            }
        }
        return tabInfoList;
    }

    /**
     * Unlike the array form, returns the tab whether or not it has a fragment.
     */
    public static HomeTabInfo parseTabInfo(Context mContext, TabId tabId) {
        HomeTabInfo info = new HomeTabInfo();
        info.setTitle(mContext.getString(tabId.getTitleResId()));
        info.setTabId(tabId);
        if (tabId.getIconResId() != 0) {
            info.setIcon(mContext.getResources().getDrawable(tabId.getIconResId()));
        }
        if (tabId.getFragment() != null) {
        }
        return info;
    }

    public void updateIconNetworkData(final Context context, final HomeTabInfo info, final TextView iconTag) {
        String[] bitmapUrls = info.getNetBitmapUrls();
        // Needs at least two URLs: index 0 is the normal icon and index 1 the selected one;
        // further URLs are loaded but not used in the selector.
        if (bitmapUrls != null && bitmapUrls.length > 1) {
            final SelectorResponseListenrer listener = new SelectorResponseListenrer(bitmapUrls) {
                @Override
                protected void onResponse(Drawable drawable) {
                    // The selector is sized to 32 dp square before it replaces the icon on the tab
                    // info and above the text.
                    drawable.setBounds(new Rect(0, 0, DensityUtils.dipToPx(context, 32.0f), DensityUtils.dipToPx(context, 32.0f)));
                    info.setIcon(drawable);
                    iconTag.setCompoundDrawables(null, drawable, null, null);
                }
            };
            for (int i = 0; i < bitmapUrls.length; i++) {
                final String theUrl = bitmapUrls[i];
                ImageLoader.loadImage(AppEnvironment.getInstance().getContext(), theUrl, new ImageLoader.ImageLoadCallback() {
                    // A failed load is ignored, so doneCount never reaches the URL count and the
                    // icon stays as it was.
                    @Override
                    public void onFailure(Exception e) {
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(AppEnvironment.getInstance().getContext().getResources(), bitmap);
                            // Cached under its URL before the listener takes it.
                            ImageLoader.cacheDrawable(theUrl, drawable);
                            listener.onResourceReady(drawable, theUrl);
                        }
                    }
                });
            }
        }
    }

    /**
     * Stores drawables by URL position and calls onResponse once every position has been counted.
     */
    private abstract class SelectorResponseListenrer {
        int doneCount = 0;
        Drawable[] drawables;
        String[] urls;

        protected abstract void onResponse(Drawable drawable);

        public SelectorResponseListenrer(String[] urls) {
            this.urls = urls;
            this.drawables = new Drawable[urls.length];
        }

        private void onAllDone() {
            StateListDrawable stateListDrawable = new StateListDrawable();
            // android.R.attr.state_selected
            stateListDrawable.addState(new int[]{16842913}, this.drawables[1]);
            // The empty state set matches any state, so it must come after the selected entry,
            // since StateListDrawable uses the first entry that matches.
            stateListDrawable.addState(new int[0], this.drawables[0]);
            onResponse(stateListDrawable);
        }

        public void onResourceReady(Drawable drawable, String theUrl) {
            if (drawable != null) {
                // Every slot holding this URL is filled, so a duplicate URL counts more than once;
                // with URLs {a, a} the first bitmap fills both slots and doneCount reaches 2.
                for (int i = 0; i < this.urls.length; i++) {
                    if (this.urls[i].equals(theUrl)) {
                        this.drawables[i] = drawable;
                        this.doneCount++;
                    }
                }
            }
            // An exact match, so once doneCount passes the URL count, e.g. the second callback for
            // {a, a} raising it to 4, onAllDone does not run again.
            if (this.doneCount == this.urls.length) {
                onAllDone();
            }
        }
    }

    public void updateTabsConfig() {
        // Sent with empty params; the response body is written as is, without parsing.
        HttpRequest request = HttpRequestFactory.create();
        request.setParams(new RequestParams());
        HttpRequestManager.getInstance().request(ShareConstants.URL_TABS, request, new HttpSuccessCallback<String>() {
            @Override
            public void onSuccess(String str) {
                onResponse(str);
            }

            public void onResponse(String response) {
                File fileDir = AppEnvironment.getInstance().getDir("TabConfig");
                FileUtils2.writeFile(response, new File(fileDir.getAbsolutePath() + "/tabs.json").getAbsolutePath());
            }
        }, new ErrorCallback() {
            @Override
            public void onError(RequestError error) {
                // Failures are only logged, and the existing file is not touched.
                Logger.e(TabDataGenerator.TAG, "[updateTabsConfig].[Failure].[Error]" + error);
            }
        });
    }

    public TabNetConfig parseTabsConfig(Context mContext, String response) {
        TabNetConfig result = null;
        try {
            // Returns null when Gson throws, logging the raw response.
            result = this.testGson.fromJson(response, TabNetConfig.class);
        } catch (Exception ex) {
            Logger.e(TAG, "home tab gson error! response = " + response);
        }
        return result;
    }

    public List<HomeTabInfo> getSubTabInfos(TabId tabId) {
        return getSubTabInfos(tabId, null, null);
    }

    /**
     * Reads mTabConfig from the last defaultHomeData call; when it has no discover tabs and tabIds
     * is given, the built-in tabs are returned instead. The one-argument form passes null tabIds,
     * so it can return null.
     */
    public List<HomeTabInfo> getSubTabInfos(TabId tabId, Context mContext, TabId[] tabIds) {
        List<HomeTabInfo> discoverTab = null;
        if (this.mTabConfig != null) {
            discoverTab = this.mTabConfig.getDiscoverTab();
        }
        if ((discoverTab == null || discoverTab.isEmpty()) && tabIds != null) {
            return parseTabInfo(mContext, tabIds);
        }
        return discoverTab;
    }

    public boolean containSubTab(TabId tabId, TabId subTabId) {
        List<HomeTabInfo> subTabs = null;
        if (this.mTabConfig != null) {
            subTabs = this.mTabConfig.getDiscoverTab();
        }
        if (subTabs != null) {
            // Compares TabId by reference; false when no config or no discover tabs were loaded.
            for (HomeTabInfo info : subTabs) {
                TabId return_tabId = info.getTabId();
                if (return_tabId == subTabId) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int getSelectedIndex(List<HomeTabInfo> mTabInfos) {
        int selectIndex = 0;
        // The last selected entry wins; 0 when none is selected or the list is empty.
        for (int i = 0; i < mTabInfos.size(); i++) {
            HomeTabInfo info = mTabInfos.get(i);
            if (info.selected) {
                selectIndex = i;
            }
        }
        return selectIndex;
    }
}
