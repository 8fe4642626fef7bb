/*
 * Stores one signed-in account as an ORMLite table row keyed by uid. A row holds either a plain
 * account name with a password hash, or source and token fields, plus helpers to classify the
 * record and clear it.
 */
package com.duowan.makefriends.prelogin.account;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.pushsvc.util.StringUtil;
import com.yy.udbauth.AuthSDK;

@DatabaseTable
public class AccountInfo {

    /**
     * Primary key; DBAccountCache.save replaces any stored row with the same uid.
     */
    @DatabaseField(id = true)
    public long uid;
    @DatabaseField
    public String account;

    @DatabaseField
    public String passSha1;

    /**
     * 来源
     */
    @DatabaseField
    public String source;
    /**
     * 子来源
     */
    @DatabaseField
    public String subSource;

    /**
     * 第三方登录
     */
    @DatabaseField
    public String appKey;
    @DatabaseField
    public String tokenid;
    @DatabaseField
    public String partnerUid;
    @DatabaseField
    public String requestType;

    /**
     * True only when account holds a non-empty string.
     */
    public boolean isNormalAccount(){
        return !StringUtil.isNullOrEmpty(account);
    }

    public boolean canCreditLogin(){
        // The uid is turned into its decimal string, so 12345 becomes "12345", to look up a stored
        // credit string in AuthSDK; uid 0 short-circuits to false.
        return uid!=0 && !StringUtil.isNullOrEmpty(AuthSDK.getCreditString("" + uid));
    }

    /**
     * Strings become empty rather than null, so after reset both isNormalAccount and
     * canCreditLogin return false.
     */
    public void reset() {
        this.uid = 0;
        this.account = "";
        this.passSha1 = "";
        this.source = "";
        this.subSource = "";
        this.appKey = "";
        this.tokenid = "";
        this.partnerUid = "";
        this.requestType = "";
    }
}
