/*
 * Declares relation operations on a user identified by a long uid, on top of CoreApi. Only
 * getVerifyStatus returns a value, an int. setFollowState also takes a boolean follow flag, and
 * the other methods return nothing.
 */
package com.garvato.core.user;

import com.garvato.core.CoreApi;

public interface UserRelationManager extends CoreApi {

    /**
     * 增加Vip信息
     */
    void addVip(long uid);

    /**
     * 删除Vip
     */
    void requestTieziInfo(long uid);

    /**
     * 查询VIP状态
     */
    void requestTinyVideoDescCount(long uid);

    /**
     * 增加关注
     */
    void addFollower(long uid);

    /**
     * 关注列表信息
     */
    void syncFollow(long uid);

    /**
     * 获取关注状态
     */
    int getVerifyStatus(long uid);

    /**
     * 设置关注状态
     */
    void setFollowState(long uid,boolean isFollowed);

    /**
     * 删除关注
     */
    void requestGalleryInfo(long uid);

    /**
     * 清空关注
     */
    void queryRealNameVerifyStatus(long uid);

    /**
     * 添加黑名单
     */
    void addBlacklist(long uid);

    /**
     * 删除黑名单
     */
    void removeBlacklist(long uid);
}
