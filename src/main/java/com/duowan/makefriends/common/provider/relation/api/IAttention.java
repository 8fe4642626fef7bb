package com.duowan.makefriends.common.provider.relation.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pairs void request methods for follow state, counts, follower and following pages, dynamic state
 * and offline fan feeds with on-prefixed methods whose parameters carry results such as result
 * codes, AttentionData lists and counts. The request methods return void, so a result is never
 * handed back by the call that asked for it. Observable state is exposed separately through the
 * SafeLiveData from getOnFansOffline.
 */
public interface IAttention extends ICoreApi {
    void checkFollowed(long uid);


    /**
     * 改变关注/取消关注
     *
     * @param type   改变的类型（0：取消关注，1：加关注）
     * @param uid    要变化关注关系的用户yyid
     * @param roomId 直播房间ID 最好每次都传，因为某些地方有可能直接切换房间没调用主播详情来加关注
     */
    void changeAttentionStatus(int type, long uid, int roomId);

    void getAttentionNum(long uid);

    void getFollowsList(long uid, int pageindex, int pagesize);

    void getFansList(long uid, int pageindex, int pagesize);

    void getDynamicAttentionState();

    /**
     * Returns a SafeLiveData holding a set of Long ids, which callers observe rather than fetch
     * once.
     */
    SafeLiveData<Set<Long>> getOnFansOffline();

    void callFans();

    void getFansFeedOffLine();

    void getFansFeedListOffLine(int type);


    void onCheckFollowed(long uid, boolean followed);

    void onNewFansAttention(long uid);

    /**
     * Takes the same type, target uid and roomId values as changeAttentionStatus, plus a resCode
     * result code.
     */
    void onChangeAttentionStatus(int resCode, long targetUId, int type, int roomId);

    void onGetFanslist(final long uid, final List<AttentionData> fansInfos);

    void onGetFollowslist(final long uid, final List<AttentionData> followInfos);

    void onAttentionNum(long uid, long yyId, long attentionNum);

    void onGetDynamicAttentionState(final List<AttentionData> dynamicAttentionData);

    void onFansFeedOffLine(long time);

    /**
     * Takes a Long-to-Long map, the same shape IAttentionCacheData.saveNewFansAttentionsOffLine
     * accepts.
     */
    void onFansFeedListOffLine(Map<Long, Long> fansFeedUids);
}
