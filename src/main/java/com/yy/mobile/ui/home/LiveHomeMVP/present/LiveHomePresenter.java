/*
 * Presents one live-home tab. It loads cached items and asks LiveNavCore for the home page using a
 * throttled model index. The constructor registers it with CoreManager so core events reach it.
 * Responses are accepted only when their tag matches TAG, which requestHomePage updates on each
 * request, and a timeout task posted before paging tells the view when no answer arrives in time.
 * Each accepted page is indexed by anchor uid and event id, and for a logged-in user those uids
 * are subscribed and the event ids synced.
 */
package com.yy.mobile.ui.home.LiveHomeMVP.present;

import android.support.annotation.NonNull;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.home.LiveHomeMVP.view.ILiveHomeMvpView;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.statistic.StatisticManager;
import com.garvato.core.subscribe.SubscribeCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiveHomePresenter extends BasePresent {
    private ILiveHomeMvpView mDirectRoomListView;
    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    private LiveNavCore liveCore = CoreManager2.getCore(LiveNavCore.class);
    /**
     * Tag of the last request; onRequestHomePage drops responses whose tag differs, and the cache
     * and paging lookups key on it.
     */
    private String TAG = "";
    /**
     * Stays -1 unless the constructor is given another value; checkCondition treats -1 as not set
     * up.
     */
    private int mIndex = -1;
    /**
     * Filled only by loadDataFromCache; onReservationProgramReq updates follow flags in these
     * items, not in the items handed to the view by onRequestHomePage.
     */
    private List<HomeItem> mData = new ArrayList();
    /**
     * Throttling state for loadDataFromHttp: firstReqTime starts the window in which count cycles
     * through model indexes, reqTime is the last request and unreqTime the time of the current
     * call.
     */
    private long firstReqTime = 0;
    private long reqTime = 0;
    private long unreqTime = 0;
    /**
     * Loaded by initHttpConfig; with modCount 0 no throttling happens and every request uses model
     * 0.
     */
    private long zeroInterval = 0;
    private long reqInterval = 0;
    private int count = 0;
    private int modCount = 0;
    /**
     * Rebuilt from each accepted page, mapping an anchor uid to every item of type 1009 with that
     * uid.
     */
    private Map<Long, List<LiveItemInfo2>> mItemMapIndex = new HashMap();
    /**
     * Event ids from event blocks; cleared when the view is on page 1, otherwise appended across
     * pages.
     */
    private List<Integer> mEventIds = new ArrayList();
    /**
     * Posted by startCheckRequestTimeoutTask and removed when a response passes checkCondition, so
     * the view hears of a timeout only if no such response beat the delay.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            LiveHomePresenter.this.mDirectRoomListView.onReponseOverTimeCall();
        }
    };

    public LiveHomePresenter(@NonNull ILiveHomeMvpView directRoomListView, LiveNavTarget liveNavInfo, SubLiveNavItem subNavInfo, String TAG, int index) {
        this.mDirectRoomListView = directRoomListView;
        this.mNavInfo = liveNavInfo;
        this.mSubNavInfo = subNavInfo;
        this.TAG = TAG;
        this.mIndex = index;
        // Registration lets the core deliver the @CoreEvent callbacks below to this instance.
        CoreManager.registerClient(this);
        initHttpConfig();
    }

    private void initHttpConfig() {
        HashMap<String, String> config = CoreManager2.getCore(LiveNavCore.class).getRequestConfig();
        // All three values stay 0 when the config is empty; a value that fails to parse stops the
        // remaining keys, e.g. a bad modCount leaves zeroInterval and reqInterval at 0 as well.
        try {
            if (!CollectionUtils.isEmpty(config)) {
                if (config.containsKey("modCount")) {
                    this.modCount = Integer.parseInt(config.get("modCount"));
                }
                if (config.containsKey("zeroInterval")) {
                    this.zeroInterval = Long.parseLong(config.get("zeroInterval"));
                }
                if (config.containsKey("reqInterval")) {
                    this.reqInterval = Long.parseLong(config.get("reqInterval"));
                }
            }
        } catch (Exception e) {
            Logger.warn(this, "initConfig error");
        }
    }

    public List<HomeItem> loadDataFromCache() {
        // A fresh list on each call, so a list returned earlier keeps its old contents.
        this.mData = new ArrayList();
        if (CoreManager2.getCore(LiveNavCore.class).getCachedItems(this.TAG) != null) {
            this.mData.addAll(CoreManager2.getCore(LiveNavCore.class).getCachedItems(this.TAG));
        }
        return this.mData;
    }

    public void loadDataFromHttp() {
        // Returning here also keeps the modulo below from dividing by zero.
        if (this.modCount == 0) {
            StatisticManager.getInstance().setBiz(this.mNavInfo.biz).report();
            requestHomePage(this.mNavInfo, this.mSubNavInfo, 0, this.TAG);
            return;
        }
        boolean isReqFlag = true;
        // The first call skips both checks because firstReqTime is still 0.
        if (this.firstReqTime != 0) {
            this.unreqTime = System.currentTimeMillis();
            // A call within reqInterval of the last request is deferred rather than dropped.
            if (this.unreqTime - this.reqTime < this.reqInterval) {
                isReqFlag = false;
            }
            // Once zeroInterval has passed since the window start, the model index restarts at 0.
            if (this.unreqTime - this.firstReqTime > this.zeroInterval) {
                this.count = 0;
                this.firstReqTime = this.reqTime;
            }
        }
        if (isReqFlag) {
            StatisticManager.getInstance().setBiz(this.mNavInfo.biz).report();
            this.reqTime = System.currentTimeMillis();
            // With modCount 3 and calls spaced beyond reqInterval but within zeroInterval, the
            // model indexes go 0, 1, 2, 0.
            requestHomePage(this.mNavInfo, this.mSubNavInfo, this.count % this.modCount, this.TAG);
        } else {
            // The deferred task reads count when it runs, which is after the increment at the end
            // of this method.
            TaskExecutor.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StatisticManager.getInstance().setBiz(LiveHomePresenter.this.mNavInfo.biz).report();
                    LiveHomePresenter.this.reqTime = System.currentTimeMillis();
                    LiveHomePresenter liveHomePresenter = LiveHomePresenter.this;
                    liveHomePresenter.requestHomePage(liveHomePresenter.mNavInfo, LiveHomePresenter.this.mSubNavInfo, LiveHomePresenter.this.count % LiveHomePresenter.this.modCount, LiveHomePresenter.this.TAG);
                }
            }, this.reqInterval);
        }
        // Each time count lands on a multiple of modCount the window restarts at reqTime; for a
        // deferred call reqTime still holds the previous request's time.
        if (this.count % this.modCount == 0) {
            this.firstReqTime = this.reqTime;
        }
        this.count++;
    }

    public void requestHomePage(LiveNavTarget bizNav, SubLiveNavItem subNav, int modelInto, String currTag) {
        this.liveCore.loadHomePage(bizNav, subNav, modelInto, currTag);
        // Storing the tag makes onRequestHomePage accept only the answer to this request.
        this.TAG = currTag;
    }

    public void startCheckRequestTimeoutTask(int delayed) {
        TaskExecutor.getInstance().postDelayed(this.checkRequestTimeoutTask, delayed);
    }

    public void removeCheckRequestTimeoutTask() {
        TaskExecutor.getInstance().removeCallbacks(this.checkRequestTimeoutTask);
    }

    @CoreEvent(library = ILiveCoreClient.class)
    public void onRequestHomePage(List<HomeItem> data, String tag, int hasMore) {
        int i;
        // A presenter without nav, sub nav or index ignores responses and leaves any timeout task
        // in place.
        if (!checkCondition()) {
            return;
        }
        removeCheckRequestTimeoutTask();
        StringBuilder sb = new StringBuilder();
        sb.append("onRequestHomePage size=");
        if (data == null) {
            i = 0;
        } else {
            i = data.size();
        }
        sb.append(i);
        sb.append(",tag=");
        sb.append(tag);
        sb.append(",has=");
        sb.append(hasMore);
        Logger.warn(this, sb.toString());
        // The timeout is already cancelled even when the tag does not match.
        if (!this.TAG.equals(tag)) {
            return;
        }
        // Called before the empty check, so it runs for empty and non-empty pages alike.
        this.mDirectRoomListView.setHasRequest(false);
        if (CollectionUtils.isEmpty(data)) {
            this.mDirectRoomListView.onDataNullReponse();
            return;
        }
        this.mDirectRoomListView.onValidDataResponse(data, hasMore);
        ArrayList<Long> list = new ArrayList<>();
        assignItemMapIndexAndEventId(data, list);
        // Subscription and event sync need a logged-in uid; the uid list can repeat a uid when
        // several items share an anchor.
        if (LoginUtil.isLogin()) {
            if (!CollectionUtils.isEmpty(list)) {
                long uid = LoginUtil.getUid();
                CoreManager.getCore(SubscribeCore.class).subscribe(uid, list);
            }
            if (!CollectionUtils.isEmpty(this.mEventIds)) {
                CoreManager.getCore(LiveNavCore.class).syncEventIds(this.mEventIds);
            }
        }
    }

    public void requestHomeData() {
        // Skipped while the core is loading or the network is down; nothing is queued for later.
        if (!CoreManager2.getCore(LiveNavCore.class).isLoading() && isNetworkAvailable()) {
            CoreManager2.getCore(LiveNavCore.class).requestNav();
            CoreManager2.getCore(LiveNavCore.class).requestSubNav();
            CoreManager2.getCore(LiveNavCore.class).requestConfig();
            CoreManager2.getCore(LiveNavCore.class).requestBanner();
            CoreManager2.getCore(LiveNavCore.class).requestRecommend();
        }
    }

    public List<Integer> getPageableIds(String TAG) {
        return CoreManager2.getCore(LiveNavCore.class).getPageableIds(this.TAG);
    }

    public Map<Long, List<LiveItemInfo2>> getItemMapIndex() {
        return this.mItemMapIndex;
    }

    public List<Integer> getEventIds() {
        return this.mEventIds;
    }

    /**
     * Items of type 1009 are grouped by uid, and each one appends its uid to uidList; blocks of
     * type 10021 or 10022 hold event lists whose ids go into mEventIds. Other types are skipped.
     */
    private void assignItemMapIndexAndEventId(List<HomeItem> data, List<Long> uidList) {
        this.mItemMapIndex.clear();
        ArrayList<LiveItemInfo2> eventList = null;
        for (int i = 0; i < data.size(); i++) {
            int type = data.get(i).type;
            if (type == 1009) {
                LiveItemInfo2 item = (LiveItemInfo2) data.get(i).data;
                if (this.mItemMapIndex.containsKey(Long.valueOf(item.uid))) {
                    this.mItemMapIndex.get(Long.valueOf(item.uid)).add(item);
                } else {
                    List<LiveItemInfo2> eachList = new ArrayList<>();
                    eachList.add(item);
                    this.mItemMapIndex.put(Long.valueOf(item.uid), eachList);
                }
                uidList.add(Long.valueOf(item.uid));
            } else if (type == 10021 || type == 10022) {
                eventList = (ArrayList) data.get(i).data;
                if (this.mDirectRoomListView.getPageNo() == 1) {
                    this.mEventIds.clear();
                }
                Iterator<LiveItemInfo2> it = eventList.iterator();
                while (it.hasNext()) {
                    LiveItemInfo2 event = it.next();
                    this.mEventIds.add(Integer.valueOf(event.eventId));
                }
            }
        }
    }

    public boolean loadMorePage(int pageType, String TAG) {
        boolean result;
        // The 10-second timeout is posted even when no request follows, e.g. when there are no
        // pageable ids.
        startCheckRequestTimeoutTask(10000);
        List<Integer> pageIds = CoreManager2.getCore(LiveNavCore.class).getPageableIds(this.TAG);
        try {
            if (!CollectionUtils.isEmpty(pageIds)) {
                // The view's pageable count picks the page id; an index past the end throws, which
                // is logged and still returns true.
                CoreManager2.getCore(LiveNavCore.class).loadMorePage(this.mNavInfo, this.mSubNavInfo, pageIds.get(this.mDirectRoomListView.getPageableCount()).intValue(), this.mDirectRoomListView.getPageNo(), pageType, TAG);
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            Logger.error(this, e);
            result = true;
        }
        return result;
    }

    @CoreEvent(library = ILiveCoreClient.class)
    public void onReservationProgramReq(Map<Integer, Boolean> map) {
        // Nothing changes, and the view is not refreshed, unless events were seen and the map has
        // entries.
        if (CollectionUtils.isEmpty(this.mEventIds) || CollectionUtils.isEmpty(map)) {
            return;
        }
        for (int i = 0; i < this.mData.size(); i++) {
            int type = this.mData.get(i).type;
            if ((type == 10021 || type == 10022) && this.mData.get(i).data != null) {
                ArrayList<LiveItemInfo2> eventList = (ArrayList) this.mData.get(i).data;
                if (!CollectionUtils.isEmpty(eventList)) {
                    Iterator<LiveItemInfo2> it = eventList.iterator();
                    while (it.hasNext()) {
                        LiveItemInfo2 event = it.next();
                        if (map.containsKey(Integer.valueOf(event.eventId))) {
                            // Only events named in the map change; the rest keep their flag.
                            event.isFollow = map.get(Integer.valueOf(event.eventId)).booleanValue();
                        }
                    }
                }
            }
        }
        this.mDirectRoomListView.updateAllFollowState();
    }

    public int getSubNavSelected() {
        int subNavSelect = CoreManager2.getCore(LiveNavCore.class).getSubNavSelectedIndex(this.mNavInfo.biz);
        // -1 means no selection was stored; 0 is saved so later calls return it.
        if (subNavSelect == -1) {
            CoreManager2.getCore(LiveNavCore.class).setSubNavSelected(this.mNavInfo.biz, 0);
            return 0;
        }
        return subNavSelect;
    }

    public boolean checkCondition() {
        // True only when the constructor got non-null nav and sub nav and an index other than -1.
        return (this.mNavInfo == null || this.mSubNavInfo == null || this.mIndex == -1) ? false : true;
    }
}
