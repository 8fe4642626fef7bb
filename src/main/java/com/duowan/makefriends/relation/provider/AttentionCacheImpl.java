/*
 * Holds the logged-in user's follow and fan counts, the latest fans and follows pages, the
 * followed users now in the broadcast feed keyed by uid, and the set of new-fan uids. As that
 * state changes it raises red-point events through IAttentionCallback.IRedPointCallback. Callers
 * fill it with server results, and the list and count setters drop data whose query uid is not the
 * current user. onCreate must run first, because it creates the collections and reloads new-fan
 * uids from PrefNewFans, while onLogout empties the in-memory state. The new-fan set is the only
 * part written back to preferences.
 */
package com.duowan.makefriends.relation.provider;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.util.ArrayMap;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.relation.api.IAttention;
import com.duowan.makefriends.common.provider.relation.api.IAttentionCacheData;
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData;
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.relation.model.PrefNewFans;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

@HubInject(api = IAttentionCacheData.class)
public class AttentionCacheImpl implements IAttentionCacheData {

    // 我的关注数和粉丝数，以及粉丝和关注列表
    private AtomicLong followNum = new AtomicLong(0);
    private AtomicLong fansNum = new AtomicLong(0);
    private List<AttentionData> fansList;
    private List<AttentionData> followsList;
    private ArrayMap<Long, AttentionData> startTheShowMap;  // 开播的关注列表UID到startTheShowInfo
    /**
     * Uids of fans not yet cleared; saveNewFansList mirrors them in PrefNewFans as a ';'-joined
     * string, and loadNewFansList reads that string back once at start.
     */
    private Set<Long> newFansUids;

    private long fansFeedOffLineTime;    // 最后一次离线拉取fans feed list时使用的离线时间

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onCreate() {
        // The collections are created here rather than at declaration, so every other method
        // relies on onCreate having run first.
        fansList = new ArrayList<>();
        followsList = new ArrayList<>();
        startTheShowMap = new ArrayMap<>();
        newFansUids = new HashSet<>();

        // Must come after the set is created, because loading adds straight into newFansUids.
        loadNewFansList();
    }

    private void loadNewFansList() {
        String savedUids = SharedPreferenceHelper.getPreference(PrefNewFans.class).getNewFansList();
        if (savedUids == null) return;
        // Example: a saved "12;34;" splits into ["12", "34"] because String.split drops trailing
        // empty pieces, giving the set {12, 34}; an empty saved string yields one empty piece,
        // which the blank check below skips.
        String[] uids = savedUids.split(";");
        if (uids == null || uids.length <= 0) return;
        for (String uid : uids) {
            if (!uid.trim().equals("")) {
                // The piece is parsed untrimmed, so any piece that is not a plain decimal number
                // makes Long.valueOf throw NumberFormatException out of onCreate.
                newFansUids.add(Long.valueOf(uid));
            }
        }
        // When saved uids remain, the red point is restored at startup with argument 2, the same
        // one saveNewFansAttentions and saveFansFeedOffLineTime raise.
        if (newFansUids.size() > 0) {
            SLog.info("Attention_CacheImpl", "initFromPrefFans() init onRedPointShow");
            Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(2, true);
        }
    }

    private void saveNewFansList() {
        // The constructor argument is only an initial capacity; the buffer grows as needed.
        StringBuffer fansUids = new StringBuffer(newFansUids.size());
        for (Iterator<Long> iterator = newFansUids.iterator(); iterator.hasNext(); ) {
            Long next = iterator.next();
            fansUids.append(next);
            // The separator is written only between entries, so {12, 34} becomes "12;34" (order
            // follows HashSet iteration) and an empty set stores an empty string.
            if (iterator.hasNext())
                fansUids.append(";");
        }
        SharedPreferenceHelper.getPreference(PrefNewFans.class).setNewFansList(fansUids.toString());
    }

    private void clearSavedNewFansList() {
        SharedPreferenceHelper.getPreference(PrefNewFans.class).setNewFansList("");
    }

    @Override
    public void onLogout() {
        SLog.info("Attention_CacheImpl", "onLogout() called");
        fansList.clear();
        followsList.clear();
        followNum.set(0);
        fansNum.set(0);
        startTheShowMap.clear();
        // Only the in-memory set is cleared here; the preference string changes only through
        // saveNewFansList and clearSavedNewFansList, so saved uids reload on the next onCreate.
        newFansUids.clear();
        fansFeedOffLineTime = 0;
    }

    @Override
    public void setFansList(long queryUid, List<AttentionData> fansdata) {
        // Results for other users pass through uncached; only the current user's pages are kept.
        if (isNotCurrentUser(queryUid)) return;

        if (!fansdata.isEmpty()) {
            SLog.debug("Attention_CacheImpl", "setFansList[0]:" + fansdata.get(0).toString());
        }

        // Replaces rather than appends, so the cache always holds just the most recent page
        // received.
        fansList.clear();
        fansList.addAll(fansdata);
    }

    private boolean isNotCurrentUser(long uid) {
        return uid != Transfer.getImpl(ILogin.class).getMyUid();
    }

    @Override
    public void setFollowslist(long queryUid, List<AttentionData> followsData) {
        if (isNotCurrentUser(queryUid)) return;

        if (!followsData.isEmpty()) {
            SLog.debug("Attention_CacheImpl", "setFollowslist[0]:" + followsData.get(0).toString());
        }

        followsList.clear();
        followsList.addAll(followsData);
    }

    @Override
    public void setAttentionNum(long queryUid, long follows, long fans) {
        // Same current-user filter as the list setters; counts for other users are ignored.
        if (isNotCurrentUser(queryUid)) return;
        SLog.debug("Attention_CacheImpl", "setAttentionNum() followNum:" + follows + ",fansNum:" + fans);

        followNum.set(follows);
        fansNum.set(fans);
    }

    @Override
    public void saveStartTheShowAttentions(List<AttentionData> attentionData) {
        // An empty feed empties the map and clears red point 1, so the next non-empty feed goes
        // through the init branch below.
        if (attentionData.size() == 0) {
            startTheShowMap.clear();
            SLog.debug("Attention_CacheImpl", "saveStartTheShowAttentions size: 0");
            Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(1, false);
            return;
        }
        SLog.debug("Attention_CacheImpl", "saveStartTheShowAttentions[0]:" + attentionData.get(0).toString());

        // An empty map means there is no earlier feed to compare with, so any entry with a
        // non-zero room id raises red point 1.
        if (startTheShowMap.size() == 0) {
            // 初始化
            SLog.info("Attention_CacheImpl", "saveStartTheShowAttentions: init");
            for (AttentionData attention : attentionData) {
                if (attention.getRoomId() != 0) {
                    SLog.info("Attention_CacheImpl", "saveStartTheShowAttentions: init onRedPointShow");
                    Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(1, true);
                    // The break keeps the dispatch to at most one per call.
                    break;
                }
            }
            // The map is filled even when no entry has a room, so the next non-empty call takes
            // the update branch.
            for (AttentionData attention : attentionData) {
                startTheShowMap.put(attention.getUid(), attention);
            }
        } else {
            // 局部更新
            SLog.info("Attention_CacheImpl", "saveStartTheShowAttentions: update");
            for (AttentionData attention : attentionData) {
                // Example: the map holds uid 5 with room id 0 and the new feed has uid 5 with room
                // id 88; isNotBroadcasting(5) is true and the room id is non-zero, so red point 1
                // is raised. A uid already cached with a non-zero room id raises nothing.
                boolean notExist = isNotBroadcasting(attention.getUid());

                boolean notStartBroadcasting = attention.getRoomId() != 0;
                if (notStartBroadcasting && notExist) {
                    SLog.info("Attention_CacheImpl", "saveStartTheShowAttentions: update onRedPointShow");
                    Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(1, true);
                    break;
                }
            }
            // The comparison must finish before this point; the whole map is then replaced by the
            // new feed, dropping uids missing from it.
            startTheShowMap.clear();
            for (AttentionData attention : attentionData) {
                startTheShowMap.put(attention.getUid(), attention);
            }
        }
    }


    /**
     * Handles a push about a followed anchor and returns true exactly when it raises red point 1.
     */
    @Override
    public boolean showRedPonitByAnchorPush(long targetUid, long roomId, long roomType) {
        SLog.info("Attention_CacheImpl", "showRedPonitByAnchorPush() called with: targetUid = [" + targetUid + "], " +
                "roomId = [" + roomId + "], roomType = [" + roomType + "]");
        // A zero room id or zero room type never raises anything.
        if (roomId == 0 || roomType == 0) {
            return false;
        } else {
            AttentionData startTheShowData = startTheShowMap.get(targetUid);
            // A uid not in the feed map raises the red point but is not added to the map.
            if (startTheShowData == null) {
                Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(1, true);
                return true;
            } else {
                // If the cached entry has no room, or has the same room type, the entry is updated
                // in place and the red point is raised.
                if (startTheShowData.getRoomId() == 0 || startTheShowData.getRoomType() == roomType) {
                    SLog.info("Attention_CacheImpl", "Anchor change state: targetUid = [" + targetUid + "], " +
                            "roomId = [" + roomId + "], roomType = [" + roomType + "]");
                    startTheShowData.updateRoom(roomId, roomType);
                    Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(1, true);
                    return true;
                } else {
                    // With a different room type on a cached room, only a different room id
                    // counts. Example: cached room 10 with type 1; a push of room 10 with type 2
                    // returns false, while a push of room 11 with type 2 updates the entry and
                    // returns true.
                    if (roomId != startTheShowData.getRoomId()) {
                        SLog.info("Attention_CacheImpl", "Anchor change room: targetUid = [" + targetUid + "], " +
                                "roomId = [" + roomId + "], roomType = [" + roomType + "]");
                        startTheShowData.updateRoom(roomId, roomType);
                        Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(1, true);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    private boolean isNotBroadcasting(long targetUid) {
        AttentionData startTheShowData = startTheShowMap.get(targetUid);
        boolean notExist = startTheShowData == null;
        // The result is true both for uids missing from the map and for cached entries whose room
        // id is 0.
        boolean notStartBroadcasting = notExist ? false : startTheShowData.getRoomId() == 0;

        SLog.info("Attention_CacheImpl", "notStartBroadcasting:" + notStartBroadcasting + ",notExist:" + notExist);
        return notStartBroadcasting || notExist;
    }

    @Override
    public void saveNewFansAttentions(long targetUid) {
        SLog.info("Attention_CacheImpl", "saveNewFansAttentions() called with: uid = [" + targetUid + "]");
        newFansUids.add(targetUid);
        Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(2, true);
        // Written after every addition so the set survives a restart; the red point is raised even
        // if the uid was already present.
        saveNewFansList();
    }

    @Override
    public void clearNewFansAttentions() {
        SLog.info("Attention_CacheImpl", "clearNewFansAttentions() called");
        newFansUids.clear();
        // Clears both memory and the saved string, but dispatches no red-point change.
        clearSavedNewFansList();
    }

    @Override
    public void incrementAttentionNum() {
        // incrementAndGet returns the new value, so listeners get the count after the change,
        // together with the unchanged fans count, for the current uid.
        long fNum = followNum.incrementAndGet();
        SLog.info("Attention_CacheImpl", "incrementAttentionNum() followNum:" + fNum);
        long selfUid = Transfer.getImpl(ILogin.class).getMyUid();
        Transfer.getDispatcher(IAttentionCallback.INumCallback.class)
                .onAttentionNum(selfUid, fNum, fansNum.get());
    }

    @Override
    public void decrementAttentionNum(long targetUid) {
        long fNum = followNum.decrementAndGet();
        SLog.info("Attention_CacheImpl", "decrementAttentionNum() followNum:" + fNum);
        long selfUid = Transfer.getImpl(ILogin.class).getMyUid();
        Transfer.getDispatcher(IAttentionCallback.INumCallback.class)
                .onAttentionNum(selfUid, fNum, fansNum.get());
        // Besides the count change, the unfollowed uid is dropped from the broadcast feed map and
        // from the cached follows page.
        removeCache(targetUid);
    }

    @Override
    public void saveFansFeedOffLineTime(long incrementTime) {
        // Zero or negative times do nothing; every positive time raises red point 2.
        if (incrementTime > 0) {
            Transfer.getDispatcher(IAttentionCallback.IRedPointCallback.class).onRedPointShow(2, true);

            // Only the first positive time after start or logout is stored and starts the offline
            // fetch; later ones just raise the red point.
            if (fansFeedOffLineTime == 0) {
                SLog.info("Attention_CacheImpl", "saveFansFeedOffLineTime init:" + incrementTime);
                fansFeedOffLineTime = incrementTime;
                // The field is set first because IAttention.getFansFeedListOffLine reads it back
                // through getFansFeedOffLineTime to build the request; 49 is passed as the page
                // size.
                Transfer.getImpl(IAttention.class).getFansFeedListOffLine(49);
            }
        }
    }

    @Override
    public void saveNewFansAttentionsOffLine(Map<Long, Long> uids) {
        Set<Long> uidset = uids.keySet();
        SLog.info("Attention_CacheImpl", "saveNewFansAttentionsOffLine() called with: uids = [" + (uidset == null ? 0 : uids.size()) + "]");
        long lastOffLineTime = -1;
        for (Long uid : uidset) {
            newFansUids.add(uid);
            // Each uid joins the new-fan set, and the stored time becomes the value of whichever
            // key the map iterates last; a null value would throw on unboxing.
            lastOffLineTime = uids.get(uid);
        }
        // -1 remains only for an empty map, which leaves the stored time unchanged.
        if (lastOffLineTime != -1) {
            fansFeedOffLineTime = lastOffLineTime;
            SLog.info("Attention_CacheImpl", "saveNewFansAttentionsOffLine lastOffLineFansFeedTime: " + fansFeedOffLineTime);
        }
    }

    private void removeCache(final long targetUid) {
        SLog.info("Attention_CacheImpl", "removeCache() called with: targetUid = [" + targetUid + "]");

        startTheShowMap.remove(targetUid);

        for (Iterator<AttentionData> iter = followsList.iterator(); iter.hasNext(); ) {
            AttentionData cacheUid = iter.next();
            // Only the first entry with a matching uid is removed; removing through the iterator
            // avoids ConcurrentModificationException during the loop.
            if (cacheUid.getUid() == targetUid) {
                iter.remove();
                break;
            }
        }
    }

    @Override
    public long getMyFollowNum() {
        return followNum.get();
    }

    @Override
    public long getMyFansNum() {
        return fansNum.get();
    }

    @Override
    public List<AttentionData> getMyFansList() {
        // Returns the cached list itself, so callers see later clears and replacements made by
        // setFansList and onLogout.
        return fansList;
    }

    @Override
    public List<AttentionData> getMyFollowsList() {
        return followsList;
    }

    @Override
    public Collection<AttentionData> getMyStartTheShowList() {
        return startTheShowMap.values();
    }

    @Override
    public Set<Long> getMyNewFansList() {
        // Returns the live set, so callers see later additions and clears.
        return newFansUids;
    }

    @Override
    public long getFansFeedOffLineTime() {
        return fansFeedOffLineTime;
    }
}
