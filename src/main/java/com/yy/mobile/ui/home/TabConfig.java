/*
 * Holds the home tab configuration. parse stores the raw JSON string, turns it into a list of
 * HomeTabInfo sorted by location, and schedules a write of the raw string to Tab.json in the cache
 * directory on the io scheduler 10 seconds later. Calling parse again before the write runs
 * cancels the pending write. Only the latest string is written.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页Tab的配置，内容为JSON数组，每项包含 name、tab、location、thumb、selectedThumb
 */

public class TabConfig {
    private static final String TAG = "TabConfig";
    public String TabLocation;
    public List<HomeTabInfo> mList;
    public Disposable mDisposable;
    public Runnable mSaveDataToFile;

    public void parse(String data){
        this.TabLocation = data;
        Logger.debug(this,"TabLocation = " + TabLocation);
        parseToList(TabLocation);
        saveDataToFile();
    }

    /**
     * Null or empty input leaves mList as it was. A bad element stops the loop, but mList keeps
     * the entries added before it, because the list is created before the loop. A null array
     * element still adds a default HomeTabInfo.
     */
    private void parseToList(String data) {
        if (data ==null || CollectionUtils.isEmpty(data))
            return;
        try {
            JSONArray array = new JSONArray(data);
            mList = new ArrayList<>();
            for (int i = 0;i < array.length();i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                HomeTabInfo tabInfo = new HomeTabInfo();
                if (jsonObject !=null) {
                    tabInfo.setTitle(jsonObject.getString("name"));
                    tabInfo.setTabId(HomeTabId.getTabId(jsonObject.getString("tab")));
                    tabInfo.setLocation(jsonObject.getInt("location"));
                    tabInfo.setThumb(jsonObject.getString("thumb"));
                    tabInfo.setSelectThumb(jsonObject.getString("selectedThumb"));
                }
                mList.add(tabInfo);
            }
        }catch (Throwable e) {
            Logger.error(TAG, e);
        }
        // Null only when no input has ever reached the array-creation step.
        if (mList == null)
            return;
        // Sorts ascending by location; for example, locations 3, 1 and 2 end up as 1, 2 and 3.
        Collections.sort(mList, new Comparator<HomeTabInfo>() {
            @Override
            public int compare(HomeTabInfo o1, HomeTabInfo o2) {
                return o1.getLocation() > o2.getLocation() ? 1 : -1;
            }
        });
    }

    private void saveDataToFile() {
        // write to cache file.
        if (mSaveDataToFile == null) {
            // The runnable is created once and reused, so each call reschedules the same write,
            // which reads TabLocation when it runs.
            mSaveDataToFile = new Runnable() {
                @Override
                public void run() {
                    if (AppEnvironment.getInstance().getCacheDir().exists()) {
                        File file = new File(AppEnvironment.getInstance().getCacheDir().getAbsolutePath() + "/" + "Tab" + ".json");
                        FileUtils2.writeStringToFile(TabLocation == null ? "" : TabLocation, file.getAbsolutePath());
                    }
                    // Cleared after running so a later call does not dispose a task that has
                    // already finished.
                    mDisposable = null;
                }
            };
        } else if (mDisposable != null) {
            // A write still pending from an earlier parse is cancelled, so only the latest string
            // is written.
            mDisposable.dispose();
        }

        mDisposable = Schedulers.io().scheduleDirect(mSaveDataToFile, 10000, TimeUnit.MILLISECONDS);
    }

    @Override
    public String toString() {
        return "Data{" +
                "TabLocation='" + TabLocation + '\'' +
                '}';
    }
}
