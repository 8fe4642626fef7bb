/*
 * Merges plugin entrance items into the home module list of one tab and hands the result to the
 * adapter. insertData checks that the entrance info belongs to the current tab and sub-tab,
 * removes entries it inserted earlier, then inserts each not-yet-inserted item into a banner, tag
 * or topic list, or as a new column row near live modules, and finally calls setAdapterData on the
 * main thread. mPluginsEnterCache keeps, per entrance key, every object this class added, so later
 * calls can find and remove exactly those. mAllLiveCount carries the live module count across
 * successive pages until a call with isClearCahche resets it.
 */
package com.yy.mobile.ui.home;

import android.os.Looper;
import android.text.TextUtils;

import com.yy.mobile.util.log.Logger;
import com.garvato.core.live.livedata.LiveBannerInfo;
import com.garvato.core.live.livedata.ColumnInfo;
import com.garvato.core.live.livedata.LiveDataTypes;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.TagItem;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.plugincenter.PluginsEnterInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeLivePluginsEnterController {
    public static final String TAG = "HomeLivePluginsEnterController";

    /**
     * Live module count accumulated over earlier calls, two per module; used to place column rows
     * by overall position across pages.
     */
    private int mAllLiveCount = 0;
    /**
     * Largest live module count reached by any item in the current call; added to mAllLiveCount on
     * completion.
     */
    private int mLiveCount = 0;

    /**
     * Maps an entrance key to the objects inserted for it, so they can be removed by reference on
     * the next call.
     */
    private Map<String, List<Object>>  mPluginsEnterCache;

    /**
     *  insert plugins enter info the home item info
     * @param tempData the home data list
     * @param info the plugins enter info
     * @param isClearCahche has clear cache
     */
    public void insertPluginsEntranceData(final LivingHomeAdapter adapter, List<HomeItem> tempData, PluginsEnterInfo info, boolean isClearCahche, LiveNavTarget livingNavInfo, SubLiveNavItem subNavInfo) {
        // Exceptions escaping insertData are logged here instead of reaching the caller.
        try {
            insertData(adapter, tempData, info, isClearCahche, livingNavInfo, subNavInfo);
        } catch (Exception e) {
            Logger.logWarn(TAG, " insert plugins enter to home failed。 " + e);
        }
    }

    /**
     * insert plugins enter info the home item info
     * @param tempData the home data list
     * @param pluginsEnterInfo the plugins enter info
     * @param isClearCahche has clear cache
     */
    private void insertData(final LivingHomeAdapter adapter, List<HomeItem> tempData, PluginsEnterInfo pluginsEnterInfo, boolean isClearCahche, LiveNavTarget livingNavInfo, SubLiveNavItem subNavInfo) {
        // Tab mismatch or missing data passes the list to the adapter unchanged; isTabToInsert
        // also returns false for null info, so the dereference below only runs on non-null info.
        if (!isTabToInsert(pluginsEnterInfo, livingNavInfo, subNavInfo) || tempData == null) {

            setAdapterData(adapter, tempData, isClearCahche);
            return;
        }

        // An entrance with no items strips every entry inserted earlier for its key instead of
        // inserting.
        if (pluginsEnterInfo.items == null || pluginsEnterInfo.items.isEmpty()) {

            removePluginsAllEnter(adapter, tempData, pluginsEnterInfo, isClearCahche);
            return;
        }

        // A clearing call starts from the first page, so all items become eligible again and the
        // cross-page live count restarts at 0.
        if (isClearCahche) {
            pluginsEnterInfo.resetInsertState();
            mAllLiveCount = 0;// to reset the live module count
        }

        mLiveCount = 0;

        if (mPluginsEnterCache == null) {
            mPluginsEnterCache = new HashMap<>();
        }

        List<Object> liveItemInfos;
        // The cache list for this key is created once and reused, so insertions from every call
        // accumulate in it until removed.
        if (mPluginsEnterCache.containsKey(pluginsEnterInfo.key)) {
            liveItemInfos = mPluginsEnterCache.get(pluginsEnterInfo.key);
        }else {
            liveItemInfos = new ArrayList<>();
            mPluginsEnterCache.put(pluginsEnterInfo.key, liveItemInfos);
        }

        // Drops earlier top-level column rows from tempData first; nested banner, tag and topic
        // entries are removed below, per module, before inserting.
        removeOldPluginsEnter(liveItemInfos, tempData);

        final List<Object> insertList = liveItemInfos;

        // No scheduler is set, so this stream runs on the calling thread and finishes, onComplete
        // included, before insertData returns.
        Observable.fromIterable(pluginsEnterInfo.items)
                .filter(new Predicate<PluginsEnterInfo.PluginItem>() {
                    @Override
                    public boolean test(@NonNull PluginsEnterInfo.PluginItem item) throws Exception {
                        // Items already placed in an earlier call are skipped, unless the insert
                        // state was reset by a clearing call.
                        return !item.hadInsert;
                    }
                })
                .subscribe(new Observer<PluginsEnterInfo.PluginItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PluginsEnterInfo.PluginItem item) {
                        // sort 3 gives index 2; a sort of 0 or below is clamped to index 0.
                        int index = item.sort - 1;// sort starts at 1
                        if (index < 0) {
                            index = 0;
                        }
                        boolean isInsert = false;
                        HomeItem columnItem = null;
                        int insertColumnIndex = -1;
                        int itemType = item.type; //item of type
                        int moduleID = item.moduleId;
                        // Reset per item, so each item counts the matching live modules it has
                        // passed in this call.
                        int liveCount = 0;// every live module counts as two live items

                        for (int i = 0; i < tempData.size(); i++) {
                            HomeItem homeItem = tempData.get(i);

                            // Only modules whose moduleId equals the item's moduleId are
                            // considered.
                            if(moduleID == homeItem.moduleId){
                                switch (homeItem.type) {
                                    case 1006://insert living banner
                                        if(itemType != homeItem.type) {
                                            break;
                                        }
                                        List<LiveBannerInfo> items = (ArrayList<LiveBannerInfo>) homeItem.data;

                                        removeOldPluginsEnter(insertList, items);
                                        // Clamps to the list size so add does not throw; sort 10
                                        // on four banners appends at index 4.
                                        if (index > items.size()) {
                                            index = items.size();
                                        }

                                        LiveBannerInfo insertInfo = new LiveBannerInfo();
                                        insertInfo.pic = item.thumb;
                                        insertInfo.thumb = item.thumb;
                                        insertInfo.url = item.url;
                                        insertInfo.title = item.name;
                                        insertInfo.tag = 0;
                                        items.add(index, insertInfo);
                                        insertList.add(insertInfo);
                                        isInsert = true;
                                        Logger.logInfo(TAG, "insert Live_MODULE_BANNER_CODE insertIndex = " + index);
                                        break;

                                    case 1011://insert living tags

                                        if(itemType != homeItem.type) {
                                            break;
                                        }
                                        List<TagItem> tagInfos = (List<TagItem>) homeItem.data;

                                        removeOldPluginsEnter(insertList, tagInfos);
                                        if (index > tagInfos.size()) {
                                            index = tagInfos.size();
                                        }

                                        TagItem insertTag = new TagItem(item.moduleId, item.url, 0, 0, item.name, itemType);
                                        tagInfos.add(index, insertTag);
                                        insertList.add(insertTag);
                                        isInsert = true;
                                        Logger.logInfo(TAG, "insert Live_MODULE_TAG_CODE insertIndex = " + index);
                                        break;

                                    case 1003://insert living topics

                                        if(itemType != homeItem.type) {
                                            break;
                                        }
                                        ArrayList<LiveItemInfo2> liveItems = (ArrayList<LiveItemInfo2>) homeItem.data;

                                        removeOldPluginsEnter(insertList, liveItems);

                                        if (index > liveItems.size()) {
                                            index = liveItems.size();
                                        }

                                        LiveItemInfo2 insertLive = new LiveItemInfo2();
                                        insertLive.name = item.name;
                                        insertLive.pic = item.thumb;
                                        insertLive.url = item.url;
                                        insertLive.id = item.moduleId;
                                        liveItems.add(index, insertLive);
                                        insertList.add(insertLive);
                                        isInsert = true;
                                        Logger.logInfo(TAG, "insert Live_MODULE_TOPICS_CODE insertIndex = " + index);
                                        break;

                                    case 1005:
                                    case 1007:
                                    case 1008:
                                    case 1116:

                                        liveCount += 2;

                                        Logger.logDebug(TAG, " liveCount = " + liveCount + " , mAllLiveCount = " + mAllLiveCount + " , index = " + index + " , type = " + itemType + " , subType = " + item.subType +  " , moduleType = " + homeItem.type);

                                        // A column row is made once previous pages plus this pass
                                        // have counted more live items than the index, the item
                                        // type matches the module type and subType is 9. With
                                        // mAllLiveCount 0 and index 3, the first matching module
                                        // gives 2 (not enough) and the second gives 4, so the
                                        // column goes before that second module.
                                        if( mAllLiveCount + liveCount > index && itemType == homeItem.type && item.subType == 9 ){

                                            // The third argument is the 1-based position of type
                                            // 1004 in LiveDataTypes.moduleTypes.
                                            columnItem = new HomeItem(item.moduleId, 1004, LiveDataTypes.moduleTypes.indexOf(Integer.valueOf(1004)) + 1);//推荐位

                                            ColumnInfo column = new ColumnInfo(item.moduleId, item.thumb, item.url, itemType, 0, index, -1, 0);
                                            columnItem.data = column;

                                            isInsert = true;
                                            insertColumnIndex = i;

                                            Logger.logInfo(TAG, "insert LIVING_TYPE_COLUMN_MODULE insertIndex = " + ( mAllLiveCount + liveCount  - 1));
                                        }
                                        break;

                                }
                                // Written on every matching module visited; it stays false when
                                // nothing was inserted, so the item is retried on the next call.
                                item.hadInsert = isInsert;

                                // Keeps the largest live count any item reached in this call, so
                                // onComplete adds it once rather than per item.
                                mLiveCount = mLiveCount < liveCount ? liveCount : mLiveCount;

                                if (isInsert) {

                                    // insertColumnIndex is the current module's index, so the
                                    // column lands just before that module; the loop breaks right
                                    // after, so the shifted list is never rescanned.
                                    if(columnItem != null && insertColumnIndex <= tempData.size() && insertColumnIndex >= 0){
                                        tempData.add(insertColumnIndex, columnItem);
                                        insertList.add(columnItem);
                                    }
                                    // Stops scanning at the first insertion, so each plugin item
                                    // is inserted at most once per call.
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list, possibly partly modified, is still given to the
                        // adapter.
                        setAdapterData(adapter, tempData, isClearCahche);
                    }

                    @Override
                    public void onComplete() {
                        // Carries this call's live count forward, so positions on the next page
                        // continue from the running total.
                        mAllLiveCount = mAllLiveCount + mLiveCount;
                        setAdapterData(adapter, tempData, isClearCahche);
                    }
                });
    }

    /**
     * remove all plugins enter module such as banner, column and so on
     * @param adapter
     * @param tempData the data to remove plugins enter
     * @param pluginsEnterInfo the pluings enter info
     */
    public void removePluginsAllEnter(LivingHomeAdapter adapter, List<HomeItem> tempData, PluginsEnterInfo pluginsEnterInfo) {
        // Always passes isClear as true to the adapter.
        removePluginsAllEnter(adapter, tempData, pluginsEnterInfo, true);
    }

    /**
     * Removes every tracked entry for the key from the top-level rows and from the nested lists of
     * each module, then empties the tracking list; if nothing is tracked, the data is only
     * forwarded to the adapter.
     */
    private void removePluginsAllEnter(LivingHomeAdapter adapter, List<HomeItem> tempData, PluginsEnterInfo pluginsEnterInfo, boolean isClear) {

        List<Object> list = null;

        if (mPluginsEnterCache != null && mPluginsEnterCache.containsKey(pluginsEnterInfo.key)) {
            list = mPluginsEnterCache.get(pluginsEnterInfo.key);
        }

        if (tempData != null && list != null) {

            removeOldPluginsEnter(list, tempData);

            for (int i = 0; i < tempData.size(); i++) {
                HomeItem removedItem = tempData.get(i);
                switch (removedItem.type) {
                    case 1003:
                        ArrayList<LiveItemInfo2> liveItems = (ArrayList<LiveItemInfo2>) removedItem.data;
                        removeOldPluginsEnter(list, liveItems);
                        break;

                    case 1011:
                        List<TagItem> TagItems = (List<TagItem>) removedItem.data;
                        removeOldPluginsEnter(list, TagItems);

                    case 1006:
                        List<LiveBannerInfo> liveBannerInfos = (ArrayList<LiveBannerInfo>) removedItem.data;
                        removeOldPluginsEnter(list, liveBannerInfos);
                        break;
                }
            }

            // Leaves the key in the map with an empty list, so a later insertData reuses it.
            list.clear();

            setAdapterData(adapter, tempData, isClear);
        }else {
            setAdapterData(adapter, tempData, isClear);
        }

    }

    /**
     * check the current navInfo and subNavInfo whether to insert into and existed navigation item or subNavigation item
     * @param pluginsEnterInfo  the pluins enter info
     * @param navInfo  the navigation data
     * @param subNavInfo   the subNavInfo
     * @return  true, insert plugins enter into current navigation
     */
    public boolean isTabToInsert(PluginsEnterInfo pluginsEnterInfo, LiveNavTarget navInfo, SubLiveNavItem subNavInfo) {
        // tabId must be non-empty and equal to the navigation biz; an empty subTabId matches any
        // sub navigation, otherwise subNavInfo must exist and its biz must equal subTabId.
        if ( pluginsEnterInfo != null &&  navInfo != null && !TextUtils.isEmpty(pluginsEnterInfo.tabId) && pluginsEnterInfo.tabId.equals(navInfo.biz)
                && (TextUtils.isEmpty(pluginsEnterInfo.subTabId) || (subNavInfo != null && pluginsEnterInfo.subTabId.equals(subNavInfo.biz)))) {

            Logger.logInfo(TAG, " isTabToInsert navInfo = " + navInfo + " , subNavInfo = " + subNavInfo + " , " + pluginsEnterInfo.tabId + " , true");
            return true;
        }
        return false;
    }

    public void onDestroy() {
        // Drops all tracking; the next insertData creates a new cache, and removals before then
        // find nothing to remove.
        mPluginsEnterCache = null;
    }

    // clear plugins enter cache
    public void clearEnterCache(PluginsEnterInfo pluginsEnterInfo) {
        // Empties the tracking list without touching the home data, so entries already inserted
        // can no longer be removed by later calls.
        if (mPluginsEnterCache != null && pluginsEnterInfo != null && mPluginsEnterCache.containsKey(pluginsEnterInfo.key)) {
            List<Object> list = mPluginsEnterCache.get(pluginsEnterInfo.key);
            if (list != null) {
                list.clear();
            }
        }
    }

    /**
     * Every tracked object is removed from liveItems by equals; only those that were present are
     * dropped from tracking, so entries living in other nested lists stay tracked for later
     * removal.
     */
    private void removeOldPluginsEnter(List<Object> list, List<?> liveItems) {
        if (list != null && liveItems != null) {
            List<Object> hasOldPluginsItems = new ArrayList<>();
            for (Object item : list) {
                if (liveItems.contains(item)) {
                    hasOldPluginsItems.add(item);
                }
                liveItems.remove(item);
            }

            for (Object items : hasOldPluginsItems) {
                list.remove(items);
            }
        }
    }

    private void setAdapterData(final LivingHomeAdapter adapter, final List<HomeItem> data, final boolean isClear) {
        // On the main thread with an adapter, the data is set directly; otherwise it is posted to
        // the main thread, and a null adapter sets nothing.
        if (Looper.myLooper() == Looper.getMainLooper() && adapter != null) {
            adapter.setData(data, isClear);
        }else {
            Observable.just(isClear)
                    .filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(@NonNull Boolean aBoolean) throws Exception {
                            return adapter != null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            adapter.setData(data, isClear);
                        }
                    });
        }
    }
}
