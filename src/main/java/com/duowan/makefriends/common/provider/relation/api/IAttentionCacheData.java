package com.duowan.makefriends.common.provider.relation.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IAttentionCacheData extends ICoreApi {
    /**
     * Called on logout so data cached for one account is not kept for the next.
     */
    void onLogout();
    /**
     *
     * @return 返回主播关注列表
     */
    List<AttentionData> getMyFollowsList();

    /**
     * The list size is reported separately by getMyFansNum.
     */
    List<AttentionData> getMyFansList();

    /**
     * Kept as a Set of uids, so several pushes for the same fan count once.
     */
    Set<Long> getMyNewFansList();

    /**
     *
     * @return 返回有时间等级的动态
     */
    Collection<AttentionData> getMyStartTheShowList();

    /**
     *
     * @return 返回关注主播数量
     */
    long getMyFollowNum();

    /**
     *  返回粉丝列表长度
     */
    long getMyFansNum();
    /**
     * 设置关注与被关注数量
     * @param uid 关注者yyId
     * @param myFollowNum 自己关注的主播
     * @param myFansNum 自己的粉丝
     */
    void setAttentionNum(long uid, long myFollowNum, long myFansNum);

    /**
     * 增加关注数量
     */
    void incrementAttentionNum();

    /**
     * 取消关注更新主播关注列表
     */
    void decrementAttentionNum(long uid);

    /**
     * 设置主播关注列表
     * @param pageIndex 页码
     * @param followsList 主播关注列表
     */
    void setFollowslist(long pageIndex, List<AttentionData> followsList);

    /**
     * 设置粉丝列表
     * @param pageIndex 页码
     * @param fansList 粉丝列表
     */
    void setFansList(long pageIndex, List<AttentionData> fansList);

    /**
     *通过推送获取新增粉丝
     */
    void saveNewFansAttentions(long newFansUid);

    /**
     *通过离线消息获取新增粉丝
     */
    void saveNewFansAttentionsOffLine(Map<Long, Long> newFansUids);

    /**
     * 清除新粉丝数据
     */
    void clearNewFansAttentions();


    /**
     * 保存离线粉丝动态数据
     */
    void saveFansFeedOffLineTime(long time);

    /**
     *获取离线粉丝动态数据
     */
    long getFansFeedOffLineTime();


    /**
     * 保存关注主播动态 主播房间 直播时长
     */
    void saveStartTheShowAttentions(List<AttentionData> startTheShows);


    /**
     * Decides from the anchor push's uid, room id and type whether the red point should show.
     */
    boolean showRedPonitByAnchorPush(long uid, long roomid, long type);
}
