/*
 * Room entity for one chat message row in the ImMessage table, identified by the pair of peer uid
 * and msgId rather than by either one alone. Alongside the text, image and audio fields it carries
 * type and subtype codes, send time, a status and a separate send status, a read flag, a direction
 * flag and a seqNo.
 */
package com.duowan.makefriends.common.provider.db.im.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.support.annotation.NonNull;

/**
 * With the composite key, one msgId stored under two different uids makes two rows; msgId is
 * marked NonNull because Room does not accept a nullable primary key column. The four
 * single-column indices serve lookups by peer, by message id, by direction and by send time.
 */
@Entity(tableName = "ImMessage",
        primaryKeys = {"uid", "msgId"},
        indices = {
                @Index(value = {"uid"}),
                @Index(value = {"msgId"}),
                @Index(value = {"isSendByMe"}),
                @Index(value = {"sendTime"})
        })
public class ImMessageDBBean {
    /**
     * 对方uid
     * 双主键联合主键
     */
    public long uid;
    /**
     * 消息ID
     * 双主键联合主键
     */
    @NonNull
    public String msgId;

    /**
     * 消息类型
     */
    public int msgType;

    /**
     * 消息子类型
     */
    public int subType;

    /**
     * 消息发送时间
     */
    public long sendTime;

    /**
     * 消息状态
     */
    public int status;
    /**
     * 消息发送状态
     */
    public int sendStatus;

    /**
     * 消息是否已读
     */
    public boolean isRead;


    /**
     * 是否是发出消息  true：发出消息， false：接收消息
     */
    public boolean isSendByMe;

    /**
     * 用户昵称
     */
    public String nickname;

    /**
     * 用户备注
     */
    public String remark;

    /**
     * 用户头像url
     */
    public String avatarUrl;

    /**
     * 消息内容
     */
    public String msgTxt = "";

    /**
     * 图片地址
     */
    public String imageUrl;
    /**
     * 语音存储地址
     */
    public String audioUrl;

    /**
     * 消息SeqNo
     * */
    public long seqNo;
    public String extra;
}
