/*
 * Core API for the face-to-face flow. It covers a from-face-to-face flag with its getter and
 * setter, join and leave requests, and two entry points that take in notify and join-result data.
 */
package com.duowan.makefriends.relation.api;

import com.duowan.makefriends.common.provider.ICoreApi;

import java.util.List;

public interface INearby extends ICoreApi {

    /**
     * 设置面对面来源
     * @param isFaceToFaceFrom 是否来自面对面
     */
    void setFaceToFaceFrom(boolean isFaceToFaceFrom);

    /**
     * 是否来自面对面
     */
    boolean isFaceToFaceFrom();

    /**
     * 发送申请PK面对面
     */
    void sendFaceToFaceJoinReq(int type);

    void sendFaceToFaceLeaveReq();

    /**
     * 接收面对面成功通知
     *
     * @param faceToFaceJoinPeers 成员uid
     */
    void onFaceToFaceNotify(List<Long> faceToFaceJoinPeers);

    /**
     * Receives the join type, the result code and the peer uids of a join request.
     */
    void onSendFaceToFaceJoinReq(int jointype, int resultcode, List<Long> faceToFaceJoinPeers);
}
