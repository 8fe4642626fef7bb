/*
 * Room entity for a saved login account, stored in table TbAccountInfo with one row per uid
 * because uid is the primary key. Its fields hold the account name, login credentials (passSha1 or
 * sessionToken), device id, third-party login type, source identifiers, last login time and IP,
 * and a remark. Rows are read and written through IAccountInfoDaoApi.
 */
package com.duowan.makefriends.common.provider.db.accountinfo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "TbAccountInfo")
public class AccountInfo {

    /**
     * yy uid
     */
    @PrimaryKey
    public long uid;

    public String countryCode;

    /**
     * 登录的帐号 帐号登录使用
     */
    public String account;

    /**
     * IM登录 唯一设备id
     */
    public String deviceId;

    /**
     * 登录密码
     */
    public String passSha1;

    /**
     * 登录凭证, 帐号登录使用, 与passSha1字段二选一填充一个
     */
    public String sessionToken;

    /**
     * 验证码登录使用，与account字段配合使用
     * 验证码 非登录使用
     */
    public String tokenId;

    public String credit;

    /**
     * @see AccountInfoConst 填充true
     */
    public String source;

    /**
     * @see AccountInfoConst 填充true
     */
    public String subSource;

    /**
     * @see AccountInfoConst 填充true
     */
    public String appKey;

    /**
     * partnerUid
     */
    public String partnerUid;

    /**
     * 第三方平台登录
     */
    public String requestType;

    /**
     * 上次的登录时间
     */
    public long lastLoginTime;

    /**
     * 最近登录ip
     */
    public String loginIp;

    /**
     * 账号备注
     */
    public String remark;

    @Override
    public String toString() {
        // Lists only some of the fields: it leaves out countryCode, deviceId, sessionToken,
        // loginIp and remark, and prints tokenId under the label tokenid.
        return "AccountInfo{"
                + "uid=" + uid
                + ", account='" + account + '\''
                + ", passSha1='" + passSha1 + '\''
                + ", credit='" + credit + '\''
                + ", source='" + source + '\''
                + ", subSource='" + subSource + '\''
                + ", appKey='" + appKey + '\''
                + ", tokenid='" + tokenId + '\''
                + ", partnerUid='" + partnerUid + '\''
                + ", requestType='" + requestType + '\''
                + ", lastLoginTime=" + lastLoginTime
                + '}';
    }
}
