/*
 * Carries one feed post as a Serializable set of public fields: author data, message list,
 * counters, share details and, for a repost, the referred post's id, author, messages and delete
 * flag. Share fields start as 0 or empty strings and shareTab as NORMAL, so unset share data never
 * reads null. toString puts every field into one string.
 */
package com.garvato.core.moment;

import com.garvato.core.moment.msgParser.msg.Msg;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes both Msg lists, so it throws NotSerializableException if any
 * element's class is not Serializable. With no serialVersionUID declared, Java derives one from
 * the class shape, so adding or removing a field makes older serialized data unreadable.
 */
public class MomentInfo implements Serializable {
    /**
     * 动态模板id
     */
    public int mTemplateId;
    /*
     * 动态id
     */
    public String mid;

    /**
     * 用户id
     */
    public long uid;
    /**
     * 用户昵称
     */
    public String name;
    /*
     * 用户头像
     */
    public String icon;
    /*
     * 用户认证
     */
    public int identity;
    /*
     * 动态是否被删除
     */
    public int isDelete;
    /*
     * 动态内容
     */
    public List<Msg> MsgList;
    /*
     * 时间戳
     */
    public long timeStamp;
    /*
     * 点赞数
     */
    public int loveNum;
    /*
     * 评论数
     */
    public int commNum;
    /*
     * 转发数
     */
    public int shareNum;
    // 是否点赞过
    public boolean isMyLove;
    /*
     * 内容长度
     */
    public int originContentLength;
    public int originReferContentLength;
    // 分享相关信息
    public long shareResId = 0;
    /**
     * These empty-string defaults differ from referMid, referName and referIcon, which start null.
     */
    public String shareTitle = "";
    public String shareContent = "";
    public String shareVideoUrl = "";
    public String shareReplayPid = "";

    /**
     * Java serializes enum constants by name, so renaming a constant stops stored instances
     * holding it from reading back.
     */
    public enum ShareTab {
        NORMAL,
        REPLAY,
        SHORTVIDEO,
        LIVE;
    }

    /**
     * 分享的类型
     */
    public ShareTab shareTab = ShareTab.NORMAL;

    /**
     * 转发的动态id
     */
    public String referMid;

    /**
     * 被转发动态用户id
     */
    public long referUid;
    /**
     * 被转发人的昵称
     */
    public String referName;
    /**
     * 被转发人的头像
     */
    public String referIcon;

    /**
     * 被转发内容信息
     */
    public List<Msg> referMsgList;
    /**
     * 被转发动态是否被删除
     */
    public int referIsDelete;
    /**
     * 直播频道人数
     */
    public long usercount;

    /**
     * Field order differs from declaration order, with shareTab last, and the Msg lists print
     * through List.toString.
     */
    @Override
    public String toString() {
        return "MomentInfo{" + "mTemplateId=" + mTemplateId + ", mid='"
                + mid + '\'' + ", uid=" + uid + ", name='"
                + name + '\'' + ", icon='"
                + icon + '\'' + ", identity="
                + identity + ", isDelete=" + isDelete + ", MsgList="
                + MsgList + ", timeStamp=" + timeStamp + ", loveNum=" + loveNum
                + ", commNum=" + commNum + ", shareNum=" + shareNum + ", isMyLove="
                + isMyLove + ", originContentLength=" + originContentLength + ", originReferContentLength=" + originReferContentLength +
                ", shareResId=" + shareResId + ", shareTitle='" + shareTitle + '\'' + ", shareContent='" + shareContent + '\'' + ", shareVideoUrl='" + shareVideoUrl + '\'' + ", shareReplayPid='" + shareReplayPid + '\'' +
                ", referMid='" + referMid + '\'' + ", referUid=" + referUid + ", referName='" + referName + '\'' + ", referIcon='" + referIcon + '\'' + ", referMsgList=" +
                referMsgList + ", referIsDelete=" + referIsDelete + ", usercount=" + usercount + ", shareTab=" + shareTab + '}';
    }


}
