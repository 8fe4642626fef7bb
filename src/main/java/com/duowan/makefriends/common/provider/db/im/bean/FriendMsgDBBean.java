package com.duowan.makefriends.common.provider.db.im.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

/**
 * 好友会话.
 */
@Entity(tableName = "FriendMessage",
        indices = {
                @Index(value = {"uid"}),
                @Index(value = {"timestamp"})}
)
public class FriendMsgDBBean {
    /**
     * 本地id号，自增主键。
     */
    @NotNull
    @PrimaryKey(autoGenerate = true)
    public long localMsgKey;

    /*好友的uid*/
    public long uid;
    /*会话时间*/
    public long timestamp;
    /*好友名称*/
    public String nickname;
    /*好友备注*/
    public String remark;
    /*会话内容*/
    public String text;
    /*图片地址*/
    public String imageUrl;
    /*该条消息是否是自己发送的*/
    public boolean isSendByMe;
    /*对方好友头像*/
    public String avatarUrl;
    /** 消息状态 */
    public int status;
    /** 消息内容 */
    public String content;
    /** 是否已读 */
    public boolean isRead;
    /** 自定义类型 */
    public String extraJson;
    /* Columns of the FriendMessage table as FriendMessageDao_Impl reads and writes them: row id,
       message text, fake flag, extra and the spare columns val0 to val4. */
    public long id;
    public String info;
    public boolean fake;
    public String extra;
    public String val0;
    public String val1;
    public String val2;
    public String val3;
    public String val4;
}
