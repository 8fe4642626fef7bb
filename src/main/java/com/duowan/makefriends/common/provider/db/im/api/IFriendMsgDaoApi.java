/*
 * Contract for the locally stored friend message rows, with every operation wrapped in an RxJava
 * Single. Saves come in two forms, a varargs replace and a List save-or-skip, while reads and
 * counts filter on who sent a row and its status code. Status can also be set for all rows of one
 * uid, and rows from the other side can be marked read in bulk.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean;

import io.reactivex.Single;

import java.util.List;

/**
 * 好友会话框相关
 */
public interface IFriendMsgDaoApi extends ICoreApi {
    /**
     * Takes no filter, so it acts on the whole friend message store and reports an Integer result.
     */
    Single<Integer> clearFriendMsg();

    /**
     * 拉取所有的会话信息
     */
    Single<List<FriendMsgDBBean>> getAllFriendMsg();

    /**
     * 增删改查 最好一次性传入多个。 不要多次传入单个，一定要压缩数据库操作的次数。
     */
    Single<Boolean> saveOrReplaceFriendMsg(FriendMsgDBBean... friends);

    /**
     * Unlike saveOrReplaceFriendMsg, this takes a List rather than varargs, and its name says rows
     * that already exist are skipped rather than replaced.
     */
    Single<Boolean> saveOrSkipFriendMsg(List<FriendMsgDBBean> msgs);

    /**
     * 通过发送者状态和消息状态获取最新一条消息
     * @param isSendByMe 是否为自用户发送
     * @param status     消息状态
     */
    Single<FriendMsgDBBean> getLatestFriendMsgByStatus(boolean isSendByMe, int status);

    /**
     *  标记所有的来自对方的消息为已读
     */
    Single<Integer> markAllFriendMsgRead();

    /**
     * 获取未读信息个数
     */
    Single<Integer> getUnReadFriendMsgCount();


    /**
     * 通过uid更新FriendMsg消息状态
     */
    Single<Integer> setFriendMsgStatus(long uid, int status);
    /**
     * 通过发送者状态和消息状态获取消息个数
     */
    Single<Integer> getFriendMsgCountByStatus(boolean isSendByMe, int status);
}
