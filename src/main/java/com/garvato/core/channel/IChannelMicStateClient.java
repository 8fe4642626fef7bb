package com.garvato.core.channel;

import android.support.v4.util.LongSparseArray;

import com.garvato.core.ICoreClient;

/**
 * Every callback except onMicTuorenFailure gets the current ChannelInfo first, so a listener can
 * tell which channel the event belongs to. onMicTuorenFailure gets only longs and a serial.
 * channelMicStateFirstMicStopTenUpdateClock receives its play time as an int, while
 * channelMicStateFirstMicStopUpdateClock receives a long.
 */
public interface IChannelMicStateClient extends ICoreClient {
    /**
     * 收到是否混嘛回调*
     * @param uid
     * @param isMuti
     */
    void channelMicStateisMuti(ChannelInfo curChannelInfo,
                               long uid, boolean isMuti);

    /**
     * 收到服务器混屏初始化的信息*
     * @param mutiSetListMap*/
    void channelMicStateisMutiList(ChannelInfo curChannelInfo,
                                   LongSparseArray<Long> mutiSetListMap);

    /**
     * 收到上麦时间回调*
     * @param uid
     * @param isTimeOut
     */
    void channelMicStateTimeOut(ChannelInfo curChannelInfo,
                                long uid, boolean isTimeOut);

    /**
     * 收到主播是否禁言的回调*
     * @param isDisable    true, 禁言主播麦；false, 解禁主播麦。*
     */
    void channelMicStateDisable(ChannelInfo curChannelInfo, boolean isDisable, long micuid);


    /**
     * This callback and the three after it pass nothing but the channel, so the event itself names
     * no user or mic.
     */
    void channelMicStateisOpen(ChannelInfo curChannelInfo);

    void channelMicStateisColse(ChannelInfo curChannelInfo);

    void channelMicStateisClear(ChannelInfo curChannelInfo);

    void channelMicStateisLeave(ChannelInfo curChannelInfo);

    /**
     * 踢人下麦*
     * @param otherUid    被请下麦的用户UID*
     */
    void channelMicStateMicKickLeave(ChannelInfo curChannelInfo, long otherUid);

    /**麦序改变*
     * @param uidResetMic*/
    void channelMicStateMicTurn(ChannelInfo curChannelInfo, long uid, long uidResetMic);

    /**
     * 第一麦更新秒表通知
     *
     * @param service
     */
    void channelMicStateFirstMicUpdateClock(ChannelInfo curChannelInfo, long service);


    /**
     * 前10 在第一麦时更新秒表通知
     *
     * @param firstMicPlayTime
     */
    void channelMicStateFirstMicStopTenUpdateClock(ChannelInfo curChannelInfo, int firstMicPlayTime);

    /**
     * 第一麦结束或主播下麦更新秒表通知
     */
    void channelMicStateFirstMicStopUpdateClock(ChannelInfo curChannelInfo, long firstMicPlayTime);

    /**
     * 群众第一次上麦通知
     *
     * @param loopstate
     */
    void channelMicStateFirstAddMic(ChannelInfo curChannelInfo, long loopstate);

    /**
     * 已上麦的群众-拖动上麦通知
     *
     * @param uid
     * @param micIndex
     */
    void channelMicStateDragAddMic(ChannelInfo curChannelInfo, long uid, long micIndex);

    /**
     * 上麦操作失败回调
     * @param res
     * @param reason
     */
    void channelMicaddMicOperaFailed(ChannelInfo curChannelInfo, int res, int reason);

    /**
     * 关麦或开麦回调*
     * @param isOpen
     * @param MicNo1
     */
    void channelMicStateControlMic(ChannelInfo curChannelInfo, boolean isOpen, long MicNo1, long serial);

    /**
     * 处理 主播 回复 观众下麦请求 的结果*
     * @param channelMicUserInfo
     * @param uid*/
    void onMicTuorenFailure(long channelMicUserInfo, long uid,long serial);

    /*回复多人邀请,即观众操作
     * @param fromUid
     */
    void channelMicMutiReplyMutiInvi(ChannelInfo curChannelInfo, long fromUid, boolean isAgree);

    /*
     * 多人邀请
     */
    void channelMicMutiInvite(ChannelInfo curChannelInfo, long toUid);

}// end class
