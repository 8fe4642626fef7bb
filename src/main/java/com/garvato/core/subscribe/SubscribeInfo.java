/*
 * Holds the profile and live-channel fields of one followed user, as a plain data object with
 * public fields and no checks. It does not override equals or hashCode, so two objects are equal
 * only when they are the same reference.
 */
package com.garvato.core.subscribe;

public class SubscribeInfo {
    /**
     * 头像URL前缀
     */
    public String portraitUrl;
    /**
     * 头像标志
     */
    public int portraitIndex;
    /**
     * 昵称
     */
    public String name;
    /**
     * 用户ID
     */
    public long uid;
    public int shenjia;
    /**
     * 主播等级
     */
    public int anchorLevel;
    /**
     * 是否正在开播
     */
    public boolean isLiving;
    /**
     * 粉丝等级
     */
    public int fanRank;
    /**
     * 亲密度等级
     */
    public int intimacyLevel;
    /**
     * 顶级频道ID
     */
    public long topCid;
    /**
     * 子频道ID
     */
    public long subCid;
    /**
     * 粉丝数
     */
    public int fansCount;
    /**
     * 主播认证版本号
     */
    public int anchorAuthV;
    /**
     * 预留字段
     */
    public String reserve;
    /**
     * The name the user gave this friend; the friend list shows it when name is empty.
     */
    public String alias;

    /**
     * Lists every field except alias, so an alias set on this object never appears in text built
     * from toString.
     */
    @Override
    public String toString() {
        return "SubscribeInfo{" +
                "portraitUrl='" + portraitUrl + '\'' +
                ", portraitIndex=" + portraitIndex +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                ", shenjia=" + shenjia +
                ", anchorLevel=" + anchorLevel +
                ", isLiving=" + isLiving +
                ", fanRank=" + fanRank +
                ", intimacyLevel=" + intimacyLevel +
                ", topCid=" + topCid +
                ", subCid=" + subCid +
                ", fansCount=" + fansCount +
                ", anchorAuthV=" + anchorAuthV +
                ", reserve=" + reserve +
                '}';
    }
}
