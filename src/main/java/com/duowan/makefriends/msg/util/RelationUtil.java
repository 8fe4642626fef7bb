/*
 * Packs the protocol fields of one friend message into a new Types.SFriendMessage: the request id
 * becomes uid, and the text, status and timestamp are copied unchanged with nothing checked.
 */
package com.duowan.makefriends.msg.util;

import nativemap.java.Types;

/**
 *  关系功能中常用的一些解析如下的解析、内部处理的一些方法
 */

public class RelationUtil {

    /**
     * 把协议返回的字段转为 SFriendMessage
     */
    public static Types.SFriendMessage parseSFriendMessage(long requestId, String messageInfo, long timestamps, Types.TFriendMessageStatus status){
        // 对Msg 数据 进行封装
        Types.SFriendMessage friendMessage = new Types.SFriendMessage();
        friendMessage.messageInfo = messageInfo;
        friendMessage.uid = requestId;
        friendMessage.messageStatus = status;
        friendMessage.timestamp = timestamps;
        return friendMessage;
    }
}
